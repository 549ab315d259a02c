/*
 * Takes each Content the view model publishes and pushes it into the fragment in three calls:
 * visibility flags, then product texts, then price, coupons, bonuses and payment methods.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** Binds each screen state of the view model's product flow into the fragment. */
public final class ProductCollector implements Consumer<PurchaseViewModel.Content> {
    private final PurchaseCreationFragment fragment;

    public ProductCollector(PurchaseCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PurchaseViewModel.Content content) {
        // authorized and its negation fill the second and third flags. Every other flag is always
        // false here.
        fragment.setContentVisibility(false, content.authorized, !content.authorized, false, false);
        fragment.bindProduct(content.imageUrl, content.name, content.annotation);
        fragment.bindPurchaseState(content.price, content.coupons, content.bonuses, content.paymentMethods, content.selectedPayment, false);
    }
}
