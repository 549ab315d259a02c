/*
 * Each kind is a nested final class under an abstract base, holding public final fields set once
 * in its constructor. Loading and Status.Hidden are single shared instances reached through
 * INSTANCE, so they can be compared by identity; the other kinds override no equals, so two
 * instances with equal counts are still unequal objects. The kind alone tells Enabled from
 * Partial, which carry the same counts, as Active, CouponMaxDiscount and MinPrice also share one
 * set of fields.
 */
package unnamed;

/**
 * The bonuses cell. Enabled and Partial show the balance and the bonuses that can be withdrawn,
 * with the switch on or off; the Status kinds show a status text instead.
 */
public abstract class BonusesUiState {
    public static final class Loading extends BonusesUiState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Enabled extends BonusesUiState {
        public final int totalCount;
        public final int withdrawCount;
        public final int accumulateCount;

        /**
         * The counts are stored as given, with no range checks, so any relation between them is
         * for the code that builds the state to keep.
         */
        public Enabled(int totalCount, int withdrawCount, int accumulateCount) {
            this.totalCount = totalCount;
            this.withdrawCount = withdrawCount;
            this.accumulateCount = accumulateCount;
        }
    }

    public static final class Partial extends BonusesUiState {
        public final int totalCount;
        public final int withdrawCount;
        public final int accumulateCount;

        public Partial(int totalCount, int withdrawCount, int accumulateCount) {
            this.totalCount = totalCount;
            this.withdrawCount = withdrawCount;
            this.accumulateCount = accumulateCount;
        }
    }

    /** Bonuses that cannot be withdrawn now; negative marks a switch the user turned on in vain. */
    public abstract static class Status extends BonusesUiState {
        public static final class Hidden extends Status {
            public static final Hidden INSTANCE = new Hidden();
        }

        /**
         * Keeps only accumulateCount, with no negative flag or switch state, unlike the other
         * Status kinds that hold counts.
         */
        public static final class Unavailable extends Status {
            public final int accumulateCount;

            public Unavailable(int accumulateCount) {
                this.accumulateCount = accumulateCount;
            }
        }

        /** Nothing to redeem: the balance is zero. */
        public static final class Active extends Status {
            public final boolean negative;
            public final boolean switchChecked;
            public final int accumulateCount;

            /**
             * Both flags are stored as given; e.g. new Active(true, true, 40) is a switch turned
             * on with a zero balance, and accumulateCount 40.
             */
            public Active(boolean negative, boolean switchChecked, int accumulateCount) {
                this.negative = negative;
                this.switchChecked = switchChecked;
                this.accumulateCount = accumulateCount;
            }
        }

        /** The selected coupon already brings the price to its minimum. */
        public static final class CouponMaxDiscount extends Status {
            public final boolean negative;
            public final boolean switchChecked;
            public final int accumulateCount;

            public CouponMaxDiscount(boolean negative, boolean switchChecked, int accumulateCount) {
                this.negative = negative;
                this.switchChecked = switchChecked;
                this.accumulateCount = accumulateCount;
            }
        }

        /** The price is at its minimum already. */
        public static final class MinPrice extends Status {
            public final boolean negative;
            public final boolean switchChecked;
            public final int accumulateCount;

            public MinPrice(boolean negative, boolean switchChecked, int accumulateCount) {
                this.negative = negative;
                this.switchChecked = switchChecked;
                this.accumulateCount = accumulateCount;
            }
        }
    }
}
