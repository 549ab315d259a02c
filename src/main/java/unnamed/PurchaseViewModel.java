/*
 * Keeps the screen's choices as fields: coupon, bonus request, open or folded lists and payment
 * method. Every action changes a field and calls refresh. refresh re-reads the user, newest open
 * invoice, product, coupons, bonuses and methods from the back end and emits one Content built
 * from all of them. pay sends the stored choices, including the bonus count that the last refresh
 * computed, then records the payment type and refreshes.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.rustore.sdk.pay.internal.backend.PayBackend;
import ru.rustore.sdk.pay.model.Url;

/**
 * The purchase screen's state and actions. It shows the newest open invoice of the pay back end
 * with the user's coupons, bonuses and payment methods, and publishes nothing on productFlow
 * while there is no open invoice. Each action updates the state and publishes it again.
 */
public final class PurchaseViewModel extends AndroidViewModel {
    /** Everything the screen binds for one invoice. */
    public static final class Content {
        public final boolean authorized;
        public final String imageUrl;
        public final String name;
        public final String annotation;
        public final PurchaseUiModel price;
        public final CouponsUiState coupons;
        public final BonusesUiState bonuses;
        public final List<PaymentMethodItem> paymentMethods;
        public final SelectedPaymentState selectedPayment;

        Content(boolean authorized, String imageUrl, String name, String annotation, PurchaseUiModel price, CouponsUiState coupons,
                BonusesUiState bonuses, List<PaymentMethodItem> paymentMethods, SelectedPaymentState selectedPayment) {
            this.authorized = authorized;
            this.imageUrl = imageUrl;
            this.name = name;
            this.annotation = annotation;
            this.price = price;
            this.coupons = coupons;
            this.bonuses = bonuses;
            this.paymentMethods = paymentMethods;
            this.selectedPayment = selectedPayment;
        }
    }

    /**
     * Minor units one bonus is worth. Withdrawable bonuses are the headroom above the minimum
     * price divided by this, and the discount is bonuses times this.
     */
    private static final long BONUS_VALUE = 100;

    /**
     * Replays the last Content to new collectors and drops the oldest when full, so tryEmit never
     * fails and a new collector gets the current screen at once.
     */
    public final MutableSharedFlow<Content> productFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    /**
     * refresh sets this before the invoice check, so the user row updates even when no invoice is
     * open.
     */
    public final MutableStateFlow<Optional<UserUiModel>> userFlow = StateFlowKt.MutableStateFlow(Optional.empty());

    private final PayBackend backend = PayBackend.INSTANCE;
    /**
     * The last entry of the open-invoice list from the latest refresh, or null when there is none.
     * pay does nothing while it is null.
     */
    private PayBackend.Purchase invoice;
    /**
     * Kept across refreshes. A coupon counts as selected only when the back end's list still holds
     * this id.
     */
    private String selectedCouponId;
    private boolean couponsExpanded;
    private boolean bonusesRequested;
    /**
     * Set only by refresh. It is zero unless bonuses are requested and some can be withdrawn, and
     * pay sends it as is.
     */
    private int bonusesWithdrawn;
    private boolean priceDetailsShown;
    private boolean paymentMethodsExpanded;
    /**
     * Null until the first refresh picks the first offered method, or Default when none is
     * offered. Later refreshes keep it even if the list changes.
     */
    private SelectedPaymentState selectedPayment;

    public PurchaseViewModel(Application application) {
        super(application);
        // Publishes the first state at creation, so the screen can bind before any action.
        refresh();
    }

    public void purchase() {
        pay(selectedPayment);
    }

    public void purchaseWithSbp() {
        pay(selectedPayment instanceof SelectedPaymentState.SbpOther ? selectedPayment : SelectedPaymentState.SbpSelected.INSTANCE);
    }

    public void purchaseWithSberPay() {
        pay(SelectedPaymentState.SberSelected.INSTANCE);
    }

    public void toggleCoupons() {
        couponsExpanded = !couponsExpanded;
        refresh();
    }

    /** Selects the coupon, or drops it when it is the selected one, and folds the list. */
    public void changeCouponStatus(CouponNominal coupon) {
        selectedCouponId = coupon.selected ? null : coupon.id;
        couponsExpanded = false;
        refresh();
    }

    public void unselectCoupon() {
        selectedCouponId = null;
        refresh();
    }

    public void changeBonusesStatus(boolean enabled) {
        bonusesRequested = enabled;
        refresh();
    }

    public void togglePriceDetails() {
        priceDetailsShown = !priceDetailsShown;
        refresh();
    }

    /** Shows every payment method, or only the active one. */
    public void togglePaymentMethods() {
        paymentMethodsExpanded = !paymentMethodsExpanded;
        refresh();
    }

    public void setActivePaymentMethod(SelectedPaymentState method) {
        // Folds the list, so after a choice only that method's row is listed.
        selectedPayment = method;
        paymentMethodsExpanded = false;
        refresh();
    }

    public void openOffer() {
        open(backend.getOfferUrl());
    }

    public void openTermsAndConditions() {
        open(backend.getTermsUrl());
    }

    public void openUserProfile() {
        open(backend.getProfileUrl());
    }

    private void open(String url) {
        if (url != null) {
            // Starting an activity from the application context rather than an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Sends the payment request and stores its payment type where the deep-link return reads it. */
    private void pay(SelectedPaymentState method) {
        if (invoice != null) {
            // The coupon id and bonus count are those of the latest refresh, which is why
            // bonusesWithdrawn is recomputed there and not here.
            backend.pay(invoice.getId(), method.kind, method.id, selectedCouponId, bonusesWithdrawn);
            final PayClient client = PayClientHolder.instance;
            final PaymentType type = paymentTypeOf(method);
            // Default maps to no type. Nothing is stored while PayClientHolder has no instance.
            if (client != null && type != null) {
                client.getFacade().getValue().getIntentInteractor().getHandler().getPaymentTypeStore().getHolder().setPaymentType(type);
            }
            // If the invoice has left INVOICE_CREATED, invoice becomes null and no new Content is
            // emitted.
            refresh();
        }
    }

    private static PaymentType paymentTypeOf(SelectedPaymentState method) {
        // Uses the kind strings of SelectedPaymentState.of, so both card kinds give Card and both
        // SBP kinds give Sbp.
        switch (method.kind) {
            case "CARD":
            case "SAVED_CARD":
                return PaymentType.Card.INSTANCE;
            case "SBP":
            case "SBP_BANK":
                return PaymentType.Sbp.INSTANCE;
            case "SBER_PAY":
                return PaymentType.SberPay.INSTANCE;
            default:
                return null;
        }
    }

    private void refresh() {
        final PayBackend.User user = backend.getUser();
        // A user without a name is shown by id. A missing avatar url gives a null avatar.
        userFlow.setValue(user == null ? Optional.empty()
                : Optional.of(new UserUiModel(user.getName() != null ? user.getName() : user.getId(), user.getAvatarUrl() != null ? new Url(user.getAvatarUrl()) : null)));

        final List<PayBackend.Purchase> invoices = backend.purchases(null, "INVOICE_CREATED");
        // An empty list ends the refresh here, after the user is set but before any Content.
        invoice = invoices.isEmpty() ? null : invoices.get(invoices.size() - 1);
        if (invoice == null) {
            return;
        }
        final PayBackend.Product product = backend.product(invoice.getProductId());
        // A missing amount counts as 0 and a missing currency as empty, so money then prints 0.00
        // with no unit.
        final long nominal = invoice.getAmount() != null ? invoice.getAmount() : 0;
        final String currency = invoice.getCurrency() != null ? invoice.getCurrency() : "";

        final ArrayList<CouponNominal> coupons = new ArrayList<>();
        CouponNominal selectedCoupon = null;
        long couponDiscount = 0;
        for (PayBackend.Coupon coupon : backend.getCoupons()) {
            final DiscountType type = DiscountType.valueOf(coupon.getDiscountType());
            // A null selectedCouponId never matches, so no coupon is selected.
            final CouponNominal item = new CouponNominal(coupon.getId(), coupon.getLabel(), type, coupon.getId().equals(selectedCouponId));
            coupons.add(item);
            if (item.selected) {
                selectedCoupon = item;
                // Only the selected coupon's discount counts. If two entries share the selected
                // id, the later one wins.
                couponDiscount = type.discount(nominal, coupon.getValue());
            }
        }
        // Hidden when the back end offers no coupons, whatever selectedCouponId holds.
        final CouponsUiState couponsState = coupons.isEmpty() ? CouponsUiState.Hidden.INSTANCE
                : selectedCoupon == null ? new CouponsUiState.NotSelected(couponsExpanded, coupons)
                : new CouponsUiState.Selected(couponsExpanded, selectedCoupon, coupons);

        final long afterCoupon = nominal - couponDiscount;
        final PayBackend.Bonuses bonuses = backend.getBonuses();
        final BonusesUiState bonusesState;
        // Reset on every refresh so that a count from an earlier state never reaches pay.
        bonusesWithdrawn = 0;
        if (bonuses == null) {
            bonusesState = BonusesUiState.Status.Hidden.INSTANCE;
        } else if (!bonuses.getAvailable()) {
            bonusesState = new BonusesUiState.Status.Unavailable(bonuses.getAccrual());
        } else if (bonuses.getBalance() == 0) {
            // A zero balance skips the calculation and withdraws nothing, whatever
            // bonusesRequested says.
            bonusesState = new BonusesUiState.Status.Active(bonusesRequested, bonusesRequested, bonuses.getAccrual());
        } else {
            // E.g. afterCoupon 45000, minPrice 10000 and balance 300 give (45000 - 10000) / 100 =
            // 350, capped to 300. An afterCoupon at or below minPrice gives 0.
            final int withdrawable = (int) Math.min(bonuses.getBalance(), Math.max(afterCoupon - bonuses.getMinPrice(), 0) / BONUS_VALUE);
            if (withdrawable == 0) {
                // With nothing to withdraw, the state is CouponMaxDiscount when a coupon is
                // selected and MinPrice when not. Both withdraw nothing.
                bonusesState = selectedCoupon != null
                        ? new BonusesUiState.Status.CouponMaxDiscount(bonusesRequested, bonusesRequested, bonuses.getAccrual())
                        : new BonusesUiState.Status.MinPrice(bonusesRequested, bonusesRequested, bonuses.getAccrual());
            } else if (bonusesRequested) {
                bonusesWithdrawn = withdrawable;
                bonusesState = new BonusesUiState.Enabled(bonuses.getBalance(), withdrawable, bonuses.getAccrual());
            } else {
                // Partial carries the withdrawable count, but bonusesWithdrawn stays 0, so pay
                // sends no bonuses.
                bonusesState = new BonusesUiState.Partial(bonuses.getBalance(), withdrawable, bonuses.getAccrual());
            }
        }
        final long bonusesDiscount = bonusesWithdrawn * BONUS_VALUE;

        final List<PayBackend.PaymentMethod> methods = backend.getPaymentMethods();
        if (selectedPayment == null) {
            // of throws IllegalArgumentException on an unknown kind, here and in the loop below,
            // which ends the refresh without emitting.
            selectedPayment = methods.isEmpty() ? SelectedPaymentState.Default.INSTANCE : SelectedPaymentState.of(methods.get(0).getKind(), methods.get(0).getId());
        }
        final List<PaymentMethodItem> items = new ArrayList<>();
        for (PayBackend.PaymentMethod method : methods) {
            final SelectedPaymentState state = SelectedPaymentState.of(method.getKind(), method.getId());
            // When folded, only the row equal to selectedPayment is listed. If that method is no
            // longer offered, the folded list is empty.
            if (paymentMethodsExpanded || state.equals(selectedPayment)) {
                items.add(new PaymentMethodItem(state, method.getTitle(), state.equals(selectedPayment)));
            }
        }

        // With the numbers above (nominal 50000, coupon 5000, 300 bonuses) this gives title
        // 500.00, discount -50.00, total 150.00 and bonusesDiscount -300.00.
        final PurchaseUiModel price = new PurchaseUiModel(money(nominal, currency), priceDetailsShown,
                selectedCoupon != null ? "-" + money(couponDiscount, currency) : null,
                money(afterCoupon - bonusesDiscount, currency),
                bonusesDiscount > 0 ? "-" + money(bonusesDiscount, currency) : null);
        // authorized reflects the user read in this same refresh.
        productFlow.tryEmit(new Content(user != null, product.getImageUrl(), product.getTitle(), product.getSubtitle(), price,
                couponsState, bonusesState, items, selectedPayment));
    }

    private static String money(long minor, String currency) {
        // Splits minor units into whole and two-digit fraction, e.g. 12305 gives 123.05. trim
        // drops the trailing space when currency is empty.
        return String.format(Locale.ROOT, "%d.%02d %s", minor / 100, minor % 100, currency).trim();
    }
}
