/*
 * Models the active payment method as values. Kinds without an id are singletons, and kinds tied
 * to a saved card or a bank are built per id. of maps the back end's kind string to its state.
 * Equality goes by class and id, so a state rebuilt from a fresh method list matches the one the
 * view model holds.
 */
package unnamed;

import java.util.Objects;

/**
 * A payment method as the back end names it (kind, and the saved card's or bank's id). Default is
 * the state with no method offered.
 */
public abstract class SelectedPaymentState {
    public final String kind;
    public final String id;

    SelectedPaymentState(String kind, String id) {
        this.kind = kind;
        this.id = id;
    }

    /**
     * Never returns Default, and throws IllegalArgumentException for any kind outside these five.
     * E.g. of("SAVED_CARD", "c1") gives a new SavedCard equal to every other SavedCard with id c1.
     */
    public static SelectedPaymentState of(String kind, String id) {
        switch (kind) {
            case "CARD":
                return Card.INSTANCE;
            case "SAVED_CARD":
                return new SavedCard(id);
            case "SBP":
                return SbpSelected.INSTANCE;
            case "SBP_BANK":
                return new SbpOther(id);
            case "SBER_PAY":
                return SberSelected.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown payment method " + kind);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares class rather than kind, since each subclass has one fixed kind. Two SbpOther
        // with ids a and b differ.
        return other != null && other.getClass() == getClass() && Objects.equals(((SelectedPaymentState) other).id, id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal states share a class and so a kind.
        return Objects.hash(kind, id);
    }

    public static final class Default extends SelectedPaymentState {
        public static final Default INSTANCE = new Default();

        private Default() {
            super("DEFAULT", null);
        }
    }

    public static final class Card extends SelectedPaymentState {
        public static final Card INSTANCE = new Card();

        private Card() {
            super("CARD", null);
        }
    }

    public static final class SavedCard extends SelectedPaymentState {
        public SavedCard(String id) {
            super("SAVED_CARD", id);
        }
    }

    public static final class SbpSelected extends SelectedPaymentState {
        public static final SbpSelected INSTANCE = new SbpSelected();

        private SbpSelected() {
            super("SBP", null);
        }
    }

    /** SBP through a bank other than the default one. */
    public static final class SbpOther extends SelectedPaymentState {
        public SbpOther(String id) {
            super("SBP_BANK", id);
        }
    }

    public static final class SberSelected extends SelectedPaymentState {
        public static final SberSelected INSTANCE = new SberSelected();

        private SberSelected() {
            super("SBER_PAY", null);
        }
    }
}
