package unnamed;

/** One row of the payment method list. */
public final class CouponItem {
    public final SelectedPaymentState selection;
    public final String title;
    public final boolean selected;

    public CouponItem(SelectedPaymentState selection, String title, boolean selected) {
        this.selection = selection;
        this.title = title;
        this.selected = selected;
    }
}
