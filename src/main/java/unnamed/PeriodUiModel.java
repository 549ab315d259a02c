/*
 * The unit lives in the subclass type, not in a field, so callers branch on the subclass. Each
 * subclass holds only its count, and nothing here checks its range.
 */
package unnamed;

/** A subscription period: a count of days, months or years. */
public abstract class PeriodUiModel {
    public static final class Days extends PeriodUiModel {
        public final int count;

        public Days(int count) {
            this.count = count;
        }
    }

    public static final class Months extends PeriodUiModel {
        public final int count;

        public Months(int count) {
            this.count = count;
        }
    }

    public static final class Years extends PeriodUiModel {
        public final int count;

        public Years(int count) {
            this.count = count;
        }
    }
}
