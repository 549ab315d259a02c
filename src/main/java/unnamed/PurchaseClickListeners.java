/*
 * Each listener holds the fragment and fetches the view model from the fragment's viewModelLazy on
 * every click, cast to PurchaseViewModel. The view model then changes its state and emits a new
 * Content, which ProductCollector binds back into the fragment. The three pay listeners differ
 * only in which method they pay with.
 */
package unnamed;

import android.view.View;

// The fragment's click listeners, each forwarding to one view model method.

abstract class FragmentClickListener implements View.OnClickListener {
    final PurchaseCreationFragment fragment;

    FragmentClickListener(PurchaseCreationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads viewModelLazy on every call instead of caching the result, so all listeners act on
     * whatever the fragment's lazy holds.
     */
    PurchaseViewModel viewModel() {
        return (PurchaseViewModel) fragment.viewModelLazy.getValue();
    }
}

final class PurchaseClickListener extends FragmentClickListener {
    PurchaseClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Pays with the method that is active in the view model, which may be Default when none is
        // offered.
        viewModel().purchase();
    }
}

final class SbpClickListener extends FragmentClickListener {
    SbpClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Keeps a chosen SBP bank. Any other selection is replaced by plain SBP for this payment
        // only.
        viewModel().purchaseWithSbp();
    }
}

final class SberClickListener extends FragmentClickListener {
    SberClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Pays with SberPay whatever method is selected, and leaves the selection unchanged.
        viewModel().purchaseWithSberPay();
    }
}

final class CouponsClickListener extends FragmentClickListener {
    CouponsClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Opens or folds the coupon list. Choosing a coupon also folds it.
        viewModel().toggleCoupons();
    }
}

final class CouponNominalClickListener extends FragmentClickListener {
    CouponNominalClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Drops the coupon but, unlike choosing from the list, leaves the list open or folded as
        // it was.
        viewModel().unselectCoupon();
    }
}

final class PriceClickListener extends FragmentClickListener {
    PriceClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().togglePriceDetails();
    }
}

final class PaymentMethodClickListener extends FragmentClickListener {
    PaymentMethodClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().togglePaymentMethods();
    }
}

final class UserInfoClickListener extends FragmentClickListener {
    UserInfoClickListener(PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        // Opens the back end's profile url in a new task, or does nothing when there is none.
        viewModel().openUserProfile();
    }
}
