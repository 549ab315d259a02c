package unnamed;

import android.view.View;

// The fragment's click listeners, each forwarding to one view model method. The int each
// constructor takes is the id the compiled calls pass; it selects nothing.

abstract class FragmentClickListener implements View.OnClickListener {
    final PurchaseCreationFragment fragment;

    FragmentClickListener(PurchaseCreationFragment fragment) {
        this.fragment = fragment;
    }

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
        viewModel().purchase();
    }
}

final class SbpClickListener extends FragmentClickListener {
    SbpClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().purchaseWithSbp();
    }
}

final class SberClickListener extends FragmentClickListener {
    SberClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().purchaseWithSberPay();
    }
}

final class CouponsClickListener extends FragmentClickListener {
    CouponsClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().toggleCoupons();
    }
}

final class CouponNominalClickListener extends FragmentClickListener {
    CouponNominalClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().unselectCoupon();
    }
}

final class PriceClickListener extends FragmentClickListener {
    PriceClickListener(PurchaseCreationFragment fragment, int id) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().togglePriceDetails();
    }
}

final class PaymentMethodClickListener extends FragmentClickListener {
    PaymentMethodClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().togglePaymentMethods();
    }
}

final class UserInfoClickListener extends FragmentClickListener {
    UserInfoClickListener(int id, PurchaseCreationFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View view) {
        viewModel().openUserProfile();
    }
}
