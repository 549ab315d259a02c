/*
 * Pairs a payment method's state with its title. The view model sets selected only on the row
 * equal to its active method.
 */
package unnamed;

/** One row of the payment method list. */
public final class PaymentMethodItem {
    public final SelectedPaymentState selection;
    public final String title;
    public final boolean selected;

    public PaymentMethodItem(SelectedPaymentState selection, String title, boolean selected) {
        this.selection = selection;
        this.title = title;
        this.selected = selected;
    }
}
