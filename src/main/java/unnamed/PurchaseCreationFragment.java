/*
 * Renders a purchase confirmation screen from view-model state and sends user actions back to a
 * PurchaseViewModel. onViewCreated looks up every view into fields, creates the coupon and
 * payment-method adapters, wires clicks and the bonuses switch to view-model methods, and builds
 * the clickable offer and policy texts. It then subscribes to the view model's product and user
 * flows on the main thread. The bind and set methods redraw parts of the screen from UI models.
 * bindPurchaseState chooses the coupon, bonus and payment-button layouts by the subtype of each
 * state it receives. Every view field is null until onViewCreated runs and each update null-checks
 * it. onDestroyView detaches the switch listener, drops the adapters and disposes both
 * subscriptions.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.whisperarts.period.tracker.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.rx2.RxConvertKt;

import ru.rustore.sdk.pay.internal.presentation.ui.view.SdkPaySwitchView;
import ru.rustore.sdk.pay.model.Url;

/**
 * Each view field below starts null, is assigned in onViewCreated and is read by the bind methods.
 * Every write is guarded by a null check, so a view absent from the layout leaves that part of the
 * screen untouched.
 */
public final class PurchaseCreationFragment extends Fragment {
    /**
     * Created on first getValue. The store provider hands createViewModelLazy this fragment's
     * ViewModelStore, so the view model lives as long as the fragment. The factory lambda builds
     * it with the hosting activity's Application.
     */
    public final Lazy viewModelLazy;

    /**
     * Holds the resolved accent colour int once it is computed. The first access calls
     * requireContext, so it must happen while the fragment is attached.
     */
    public final Lazy accentColorLazy;

    public View progressIndicatorLayout;

    public TextView testModeMarker;

    public View testModeMarkerSpacer;

    public LinearLayout contentLayout;

    public ImageView productImage;

    public TextView productTitle;

    public TextView productSubtitle;

    public View priceCell;

    public TextView price;

    public TextView originalPrice;

    public TextView purchaseInterval;

    public TextView originalPriceDetails;

    public ImageView detailsDiscountIcon;

    public View priceDetailsLayout;

    public View discountPriceLayout;

    public View bonusesDiscountLayout;

    public TextView discountPrice;

    public TextView bonusesDiscountPrice;

    public TextView totalPrice;

    public View rootDiscountLayout;

    public View couponsCellLayout;

    public View couponContentLayout;

    public TextView couponSelectionTitle;

    public TextView couponsCount;

    public View selectedCouponNominalLayout;

    public TextView selectedCouponNominal;

    public View unselectCouponIcon;

    public View openCouponListIcon;

    public RecyclerView couponList;

    public TextView couponSelectionHint;

    public View bonusesCellLayout;

    public View bonusesTopSpace;

    public View bonusesDivider;

    public TextView bonusesTotalCount;

    public TextView bonusesWithdrawCount;

    public TextView bonusesStatusText;

    public SdkPaySwitchView bonusesSwitcher;

    public View bonusesAccumulateView;

    public TextView bonusesAccumulateCount;

    public LinearLayout paymentMethodBlock;

    public RecyclerView paymentMethodList;

    public FrameLayout basicPurchaseButtonLayout;

    public Button purchaseButton;

    public FrameLayout sbpPurchaseButton;

    public TextView sbpPurchaseButtonPrice;

    public FrameLayout sberPayPurchaseButton;

    public TextView sberPayPurchaseButtonPrice;

    public TextView offerConsent;

    public TextView unauthorizedConditions;

    public LinearLayout userInfoLayout;

    public TextView userName;

    public ImageView userAvatar;

    public ImageView userInfoActionIcon;

    /**
     * Recreated in every onViewCreated and set to null in onDestroyView. bindPaymentMethods checks
     * it for null before submitting a list.
     */
    public PaymentMethodAdapter paymentMethodAdapter;

    /**
     * Same lifecycle as paymentMethodAdapter: made in onViewCreated and nulled in onDestroyView,
     * with a null check before each submitList.
     */
    public CouponAdapter couponAdapter;

    public View discountErrorAnchor;

    public View startTariffCell;

    public TextView startTariffInterval;

    public TextView startTariffPrice;

    public View standardTariffCell;

    public TextView standardTariffInterval;

    public TextView standardTariffPrice;

    public View promoTariffCell;

    public TextView promoTariffInterval;

    public TextView promoTariffPrice;

    public View subscriptionTariffsLayout;

    public TextView subscriptionTotalPrice;

    public View subscriptionPromoTariffContent;

    public TextView subscriptionPromoTariffText;

    /**
     * Handle for the product flow subscription made in onViewCreated. It is disposed in
     * onDestroyView so emissions stop once the view is gone.
     */
    public Disposable productSubscription;

    /**
     * Handle for the user flow subscription, disposed on its own in onDestroyView.
     */
    public Disposable userSubscription;

    public PurchaseCreationFragment() {
        // Passing the layout id to Fragment makes the default onCreateView inflate it, so
        // onViewCreated receives the already inflated hierarchy.
        super(R.layout.sdk_pay_purchase_creation_layout);

        // The owner provider returns this fragment and the store provider reads its ViewModelStore
        // on demand. Nothing touches the store until the lazy is first read.
        final ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(this);
        final ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(ownerProvider);
        // The factory lambda calls requireActivity, which throws if the fragment is not attached
        // when the view model is first requested.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(PurchaseViewModel.class), viewModelStoreProvider, () -> new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()));

        // Resolves the themed accent text colour on first access
        final class AccentColorFactory extends Lambda implements Function0 {
            public AccentColorFactory() {
                // Arity 0, because the Kotlin lazy calls invoke with no arguments.
                super(0);
            }

            @Override
            public final Object invoke() {
                final Context context = requireContext();
                // resolveColorRes yields a colour resource id for the accent attribute, with the
                // light colour as its second argument. getColor turns that id into an ARGB int,
                // which invoke returns boxed as Integer.
                return context.getColor(ThemeResources.resolveColorRes(requireContext(), R.attr.sdk_pay_text_accent, R.color.sdk_pay_text_accent_light));
            }
        }

        // LazyKt.lazy with no mode argument is synchronized, so the factory runs at most once even
        // if two threads read the value.
        this.accentColorLazy = LazyKt.lazy(new AccentColorFactory());
    }

    /**
     * Uppercases only the first char, using Locale.ROOT so the result does not depend on the
     * device language, and keeps the rest as given: "monthly plan" becomes "Monthly plan". An
     * empty string is returned as it is, and a null argument throws NullPointerException on
     * length().
     */
    public static String capitalize(String text) {
        if (text.length() > 0) {
            final String firstChar = String.valueOf(text.charAt(0));
            String upperFirstChar = firstChar.toUpperCase(Locale.ROOT);
            text = upperFirstChar + text.substring(1);
        }
        return text;
    }

    /**
     * A non-zero count shows the accumulate view with a plus prefix, so 25 becomes "+25". Zero
     * hides the view but leaves the previous text in the count label.
     */
    public final void setAccumulateCount(int count) {
        if (count != 0) {
            if (bonusesAccumulateView != null) {
                bonusesAccumulateView.setVisibility(View.VISIBLE);
            }
            if (bonusesAccumulateCount != null) {
                bonusesAccumulateCount.setText("+" + count);
            }
        } else if (bonusesAccumulateView != null) {
            bonusesAccumulateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // The switch listener holds the view-model method reference. Clearing it first stops the
        // switch from calling into the view model while the view is torn down.
        if (bonusesSwitcher != null) {
            bonusesSwitcher.setListener(null);
        }
        // Adapters belong to the current view hierarchy, and a new pair is built in the next
        // onViewCreated.
        couponAdapter = null;
        paymentMethodAdapter = null;
        // Disposing ends both flow subscriptions, so no later emission reaches views of the
        // destroyed hierarchy. super runs last, after this cleanup.
        if (productSubscription != null) {
            productSubscription.dispose();
        }
        if (userSubscription != null) {
            userSubscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All lookups must finish before the click, span and subscription steps below, because
        // those steps read the fields assigned here.
        super.onViewCreated(view, savedInstanceState);

        testModeMarker = view.findViewById(R.id.test_mode_marker);
        testModeMarkerSpacer = view.findViewById(R.id.test_mode_marker_spaser);

        progressIndicatorLayout = view.findViewById(R.id.progress_indicator_layout);

        contentLayout = view.findViewById(R.id.content_layout);

        productImage = view.findViewById(R.id.product_image);
        productTitle = view.findViewById(R.id.product_title);
        productSubtitle = view.findViewById(R.id.product_subtitle);

        priceCell = view.findViewById(R.id.price_cell);
        price = view.findViewById(R.id.price);
        originalPrice = view.findViewById(R.id.original_price);
        purchaseInterval = view.findViewById(R.id.purchase_interval);

        originalPriceDetails = view.findViewById(R.id.sdk_pay_details_original_price);
        detailsDiscountIcon = view.findViewById(R.id.details_discount_icon);

        priceDetailsLayout = view.findViewById(R.id.price_details_layout);

        discountPriceLayout = view.findViewById(R.id.sdk_pay_price_discount_layout);
        bonusesDiscountLayout = view.findViewById(R.id.sdk_pay_price_bonuses_discount_layout);
        discountPrice = view.findViewById(R.id.sdk_pay_discount);
        bonusesDiscountPrice = view.findViewById(R.id.sdk_pay_bonuses_discount);
        totalPrice = view.findViewById(R.id.sdk_pay_total_price);

        rootDiscountLayout = view.findViewById(R.id.sdk_pay_root_discount_layout);

        couponsCellLayout = view.findViewById(R.id.coupons_cell_layout);
        couponContentLayout = view.findViewById(R.id.coupon_content_layout);
        couponSelectionTitle = view.findViewById(R.id.coupon_selection_title);
        couponsCount = view.findViewById(R.id.coupons_count);
        selectedCouponNominalLayout = view.findViewById(R.id.selected_coupon_nominal_layout);
        selectedCouponNominal = view.findViewById(R.id.selected_coupon_nominal);
        unselectCouponIcon = view.findViewById(R.id.unselect_coupon_icon);
        openCouponListIcon = view.findViewById(R.id.open_coupon_list_icon);
        couponList = view.findViewById(R.id.sdk_pay_coupon_list);
        // Built like a Kotlin bound function reference: arity 1, the view model as receiver, then
        // owner class, method name, JVM signature and flags. Invoking it with a CouponUiModel
        // calls changeCouponStatus on the view model.
        couponAdapter = new CouponAdapter(new CouponStatusFunction(1, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "changeCouponStatus", "changeCouponStatus(Lru/rustore/sdk/pay/internal/presentation/model/CouponUiModel;)V", 0));
        couponList.setAdapter(couponAdapter);
        // The three pixel sizes come from spacer_l, spacer_xs and spacer_l, the same values used
        // for the payment method list below.
        couponList.addItemDecoration(new SpacingItemDecoration(
                couponList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_l),
                couponList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_xs),
                couponList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_l)
        ));
        // With no item animator, list updates from submitList are drawn at once instead of with
        // the default change animations.
        couponList.setItemAnimator(null);
        couponSelectionHint = view.findViewById(R.id.sdk_pay_coupon_selection_hint);

        bonusesCellLayout = view.findViewById(R.id.sdk_pay_bonuses_cell_layout);
        bonusesTopSpace = view.findViewById(R.id.sdk_pay_bonuses_top_space);
        bonusesDivider = view.findViewById(R.id.sdk_pay_bonuses_divider);
        bonusesTotalCount = view.findViewById(R.id.sdk_pay_bonuses_total_count);
        bonusesWithdrawCount = view.findViewById(R.id.sdk_pay_bonuses_withdraw_count);
        bonusesStatusText = view.findViewById(R.id.sdk_pay_bonuses_status_text);
        bonusesSwitcher = view.findViewById(R.id.sdk_pay_bonuses_switcher);
        bonusesAccumulateView = view.findViewById(R.id.sdk_pay_bonuses_accumulate_view);
        bonusesAccumulateCount = view.findViewById(R.id.sdk_pay_bonuses_accumulate_count);

        basicPurchaseButtonLayout = view.findViewById(R.id.basic_purchase_button_layout);
        purchaseButton = view.findViewById(R.id.purchase_button);

        sbpPurchaseButton = view.findViewById(R.id.sbp_purchase_button);
        sberPayPurchaseButton = view.findViewById(R.id.sber_pay_purchase_button);

        // The price labels are looked up inside their button containers. If a container is
        // missing, its label stays null and bindPurchaseState skips that text.
        sbpPurchaseButtonPrice = sbpPurchaseButton != null ? sbpPurchaseButton.findViewById(R.id.sbp_purchase_button_price) : null;
        sberPayPurchaseButtonPrice = sberPayPurchaseButton != null ? sberPayPurchaseButton.findViewById(R.id.sber_pay_purchase_button_price) : null;

        paymentMethodBlock = view.findViewById(R.id.payment_method_block);
        paymentMethodList = view.findViewById(R.id.payment_methods);
        // Same function-reference shape as the coupon one; invoking it with a PaymentMethod calls
        // setActivePaymentMethod on the view model.
        paymentMethodAdapter = new PaymentMethodAdapter(new PaymentMethodFunction(1, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "setActivePaymentMethod", "setActivePaymentMethod(Lru/rustore/sdk/pay/internal/payment/method/domain/PaymentMethod;)V", 0));
        paymentMethodList.setAdapter(paymentMethodAdapter);
        paymentMethodList.addItemDecoration(new SpacingItemDecoration(
                paymentMethodList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_l),
                paymentMethodList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_xs),
                paymentMethodList.getResources().getDimensionPixelSize(R.dimen.sdk_pay_spacer_l)
        ));
        paymentMethodList.setItemAnimator(null);

        offerConsent = view.findViewById(R.id.offer_consent);
        unauthorizedConditions = view.findViewById(R.id.unauthorized_conditions);

        discountErrorAnchor = view.findViewById(R.id.discount_error_anchor);

        promoTariffCell = view.findViewById(R.id.promo_tariff_cell);
        promoTariffInterval = view.findViewById(R.id.promo_tariff_interval);
        promoTariffPrice = view.findViewById(R.id.promo_tariff_price);

        startTariffCell = view.findViewById(R.id.start_tariff_cell);
        startTariffInterval = view.findViewById(R.id.start_tariff_interval);
        startTariffPrice = view.findViewById(R.id.start_tariff_price);

        standardTariffCell = view.findViewById(R.id.standard_tariff_cell);
        standardTariffInterval = view.findViewById(R.id.standard_tariff_interval);
        standardTariffPrice = view.findViewById(R.id.standard_tariff_price);

        subscriptionTariffsLayout = view.findViewById(R.id.subscription_tariffs_layout);
        subscriptionTotalPrice = view.findViewById(R.id.subscription_total_price);
        subscriptionPromoTariffContent = view.findViewById(R.id.subscription_promo_tariff_purchase_content);
        // Looked up inside the promo tariff container, so it stays null when that container is
        // absent.
        subscriptionPromoTariffText = subscriptionPromoTariffContent != null ? subscriptionPromoTariffContent.findViewById(R.id.subscription_promo_tariff_text) : null;

        userInfoLayout = view.findViewById(R.id.user_info);
        // Name, avatar and action icon are searched only inside user_info. Without that layout all
        // three stay null, and bindUser changes only the views that exist.
        userName = userInfoLayout != null ? userInfoLayout.findViewById(R.id.user_name) : null;
        userAvatar = userInfoLayout != null ? userInfoLayout.findViewById(R.id.user_avatar) : null;

        userInfoActionIcon = userInfoLayout != null ? userInfoLayout.findViewById(R.id.user_info_action_icon) : null;

        // Each listener is attached only if its view exists, and each receives this fragment as
        // its target.
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(new PurchaseClickListener(this));
        }

        if (sbpPurchaseButton != null) {
            sbpPurchaseButton.setOnClickListener(new SbpClickListener(this));
        }

        if (sberPayPurchaseButton != null) {
            sberPayPurchaseButton.setOnClickListener(new SberClickListener(this));
        }

        if (couponsCellLayout != null) {
            couponsCellLayout.setOnClickListener(new CouponsClickListener(this));
        }

        if (bonusesSwitcher != null) {
            // Signature (Z)V: the switch passes its new checked boolean straight to
            // changeBonusesStatus.
            bonusesSwitcher.setListener(new BonusesStatusFunction(1, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "changeBonusesStatus", "changeBonusesStatus(Z)V", 0));
        }

        if (selectedCouponNominalLayout != null) {
            selectedCouponNominalLayout.setOnClickListener(new CouponNominalClickListener(this));
        }

        if (priceCell != null) {
            priceCell.setOnClickListener(new PriceClickListener(this));
        }

        if (paymentMethodBlock != null) {
            paymentMethodBlock.setOnClickListener(new PaymentMethodClickListener(this));
        }

        if (userInfoLayout != null) {
            userInfoLayout.setOnClickListener(new UserInfoClickListener(this));
        }

        String linkText;

        // Turn the offer and policy parts of the conditions text into clickable links
        final String personalPurchaseConditions = requireContext().getString(R.string.sdk_pay_unauthorized_user_purchase_conditions);
        // A SpannableString is needed because setSpan below marks ranges inside the text, which a
        // plain String cannot carry.
        final SpannableString unauthorizedConditionsSpannableText = new SpannableString(personalPurchaseConditions);
        // Calls openOffer on the view model when the offer phrase is tapped.
        final OpenOfferFunction openOfferConditionsAction = new OpenOfferFunction(0, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "openOffer", "openOffer()V", 0);
        linkText = requireContext().getString(R.string.sdk_pay_offer_link_text);
        final int offerAgreementStartIndex = personalPurchaseConditions.indexOf(linkText);
        final int offerAgreementEndIndex = linkText.length() + offerAgreementStartIndex;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
        unauthorizedConditionsSpannableText.setSpan(new LinkSpan(openOfferConditionsAction, this), offerAgreementStartIndex, offerAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final OpenTermsFunction openPolicyConditionsAction = new OpenTermsFunction(0, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "openTermsAndConditions", "openTermsAndConditions()V", 0);
        // Same procedure for the policy phrase, whose span calls openTermsAndConditions.
        linkText = requireContext().getString(R.string.sdk_pay_unauthorized_user_purchase_conditions_policy);
        final int policyAgreementStartIndex = personalPurchaseConditions.indexOf(linkText);
        final int policyAgreementEndIndex = linkText.length() + policyAgreementStartIndex;
        unauthorizedConditionsSpannableText.setSpan(new LinkSpan(openPolicyConditionsAction, this), policyAgreementStartIndex, policyAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unauthorizedConditions != null) {
            unauthorizedConditions.setText(unauthorizedConditionsSpannableText);
        }

        // LinkMovementMethod makes the TextView pass taps to the clickable spans; without it the
        // spans are drawn but never fire.
        if (unauthorizedConditions != null) {
            unauthorizedConditions.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A separate function object for the consent text. It also calls openOffer, and its link
        // phrase is the same sdk_pay_offer_link_text used above.
        final OpenOfferConsentFunction openConsentOfferAction = new OpenOfferConsentFunction(0, (PurchaseViewModel) viewModelLazy.getValue(), PurchaseViewModel.class, "openOffer", "openOffer()V", 0);
        final String text = requireContext().getString(R.string.sdk_pay_offer_consent);
        final SpannableString consentSpannableText = new SpannableString(text);
        String consentOfferText = requireContext().getString(R.string.sdk_pay_offer_link_text);
        // Same index arithmetic as above, so the consent string must contain the offer link
        // phrase.
        final int consentStartIndex = text.indexOf(consentOfferText);
        final int consentEndIndex = consentOfferText.length() + consentStartIndex;
        consentSpannableText.setSpan(new LinkSpan(openConsentOfferAction, this), consentStartIndex, consentEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (offerConsent != null) {
            offerConsent.setText(consentSpannableText);
        }

        if (offerConsent != null) {
            offerConsent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // asObservable turns the view model's coroutine flow into an Rx Observable, using an empty
        // coroutine context.
        final Observable productObservable = RxConvertKt.asObservable(((PurchaseViewModel) viewModelLazy.getValue()).productFlow, EmptyCoroutineContext.INSTANCE);
        // observeOn delivers each product emission on the Android main thread, where views may be
        // changed. A new subscription is made each time the view is created.
        this.productSubscription = productObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ProductCollector(this));

        // The user flow handle is disposed together with productSubscription.
        this.userSubscription = RxConvertKt.asObservable(((PurchaseViewModel) viewModelLazy.getValue()).userFlow, EmptyCoroutineContext.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserCollector(this));
    }

    /**
     * Moves from loading to content: every call hides the progress indicator and shows the content
     * layout. The test mode spacer follows isSubscriptionInTestMode, not testModeMarkerVisible, so
     * the marker and its spacer can show independently.
     */
    public final void setContentVisibility(boolean testModeMarkerVisible, boolean offerConsentVisible, boolean unauthorizedConditionsVisible, boolean isSubscriptionInTestMode, boolean subscriptionPromotionTariffVisible) {
        if (progressIndicatorLayout != null) {
            progressIndicatorLayout.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (testModeMarker != null) {
            testModeMarker.setVisibility(testModeMarkerVisible ? View.VISIBLE : View.GONE);
        }

        if (testModeMarkerSpacer != null) {
            testModeMarkerSpacer.setVisibility(isSubscriptionInTestMode ? View.VISIBLE : View.GONE);
        }

        if (offerConsent != null) {
            offerConsent.setVisibility(offerConsentVisible ? View.VISIBLE : View.GONE);
        }

        if (unauthorizedConditions != null) {
            unauthorizedConditions.setVisibility(unauthorizedConditionsVisible ? View.VISIBLE : View.GONE);
        }

        if (subscriptionPromoTariffContent != null) {
            subscriptionPromoTariffContent.setVisibility(subscriptionPromotionTariffVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * bindPurchaseState passes whether the coupon cell is visible, so the bonuses top space and
     * divider appear only when coupons are shown.
     */
    public final void setDividerVisible(boolean visible) {
        if (bonusesTopSpace != null) {
            bonusesTopSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (bonusesDivider != null) {
            bonusesDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Feeds the payment method list and scrolls it to the selected method.
     */
    public final void bindPaymentMethods(List<PaymentMethodItem> items, SelectedPaymentState selectedPaymentMethod) {
        if (paymentMethodAdapter != null) {
            // The whole list goes to the adapter's differ on each call, and the selection search
            // below walks the same list.
            paymentMethodAdapter.differ.submitList(items, null);
        }

        // Index of the item matching the selected payment method, -1 if none
        final Iterator<PaymentMethodItem> iterator = items.iterator();
        // Linear search comparing each item's selection with the selected state. For selections
        // [A, B, C] with B selected, the loop stops at index 1. With no match, including an empty
        // list, it ends at -1. Objects.equals lets a null selection match a null state.
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (Objects.equals(iterator.next().selection, selectedPaymentMethod)) {
                break;
            }
            selectedIndex++;
        }

        // A missing selection (-1) is clamped to 0, so the list scrolls to its first item instead
        // of to an invalid position.
        final int selectedPaymentMethodPosition = Math.max(selectedIndex, 0);

        if (paymentMethodList != null) {
            paymentMethodList.smoothScrollToPosition(selectedPaymentMethodPosition);
        }
    }

    /**
     * Loads the image with a placeholder and the corner radius from
     * sdk_pay_bottom_sheet_image_product_radius, read in pixels by getDimension. Title and
     * subtitle are set as given, and a null value clears the text.
     */
    public final void bindProduct(String imageUrl, String name, String annotation) {
        if (productImage != null) {
            ImageBinding.loadProductImage(productImage, imageUrl, R.drawable.sdk_pay_ic_product_image_placeholder, getResources().getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius));
        }

        if (productTitle != null) {
            productTitle.setText(name);
        }

        if (productSubtitle != null) {
            productSubtitle.setText(annotation);
        }
    }

    /**
     * A null user hides the whole user block and its action icon. A non-null user shows both and
     * fills in the name.
     */
    public final void bindUser(UserUiModel user) {
        if (user != null) {
            if (userName != null) {
                userName.setText(user.name);
            }

            Url avatarUrl = user.avatarUrl;
            // The avatar is loaded only when a URL exists; otherwise the image view keeps whatever
            // it showed before.
            if (avatarUrl != null) {
                if (userAvatar != null) {
                    ImageBinding.loadAvatar(userAvatar, avatarUrl.getValue(), R.drawable.sdk_pay_no_user_avatar);
                }
            }

            if (userInfoLayout != null) {
                userInfoLayout.setVisibility(View.VISIBLE);
            }

            if (userInfoActionIcon != null) {
                userInfoActionIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (userInfoLayout != null) {
                userInfoLayout.setVisibility(View.GONE);
            }

            if (userInfoActionIcon != null) {
                userInfoActionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws the screen from one state snapshot in this order: price block, coupon cell, bonuses
     * cell, discount container, payment list and purchase buttons. Each branch sets every
     * visibility it depends on, because views keep whatever the previous call left. Subscription
     * tariffs are always hidden here, and the interval label always shows the one-time purchase
     * title.
     */
    public final void bindPurchaseState(PurchaseUiModel product,
                                        CouponsUiState coupons,
                                        BonusesUiState bonuses,
                                        List<PaymentMethodItem> items,
                                        SelectedPaymentState selectedPaymentMethod,
                                        boolean isSubscriptionProcessedPurchaser) {
        // product.title is the text shown as the undiscounted price, both in the price cell and in
        // the details block.
        final String nominal = product.title;

        if (subscriptionTariffsLayout != null) {
            subscriptionTariffsLayout.setVisibility(View.GONE);
        }

        if (purchaseInterval != null) {
            purchaseInterval.setText(getString(R.string.sdk_pay_one_time_purchase_title));
        }

        if (priceDetailsLayout != null) {
            priceDetailsLayout.setVisibility(product.showPriceDetails ? View.VISIBLE : View.GONE);
        }

        if (originalPriceDetails != null) {
            originalPriceDetails.setText(nominal);
        }

        final String discount = product.discount;
        final String total = product.total;
        final String bonusesDiscount = product.bonusesDiscount;

        // With neither discount, the main price is the nominal and both discount rows are hidden.
        // Otherwise the main price is the total and the nominal is struck through. For example,
        // nominal 1000, discount 100 and total 900 show 900 as the price and 1000 struck through,
        // with the discount row visible and the bonuses row hidden.
        if (discount == null && bonusesDiscount == null) {
            if (price != null) {
                price.setText(nominal);
            }

            if (originalPrice != null) {
                originalPrice.setVisibility(View.GONE);
            }

            if (discountPriceLayout != null) {
                discountPriceLayout.setVisibility(View.GONE);
            }

            if (bonusesDiscountLayout != null) {
                bonusesDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            if (price != null) {
                price.setText(total);
            }

            if (originalPrice != null) {
                originalPrice.setVisibility(View.VISIBLE);
                // OR-ing keeps the TextView's other paint flags and adds strike-through.
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(nominal);
            }

            if (discountPriceLayout != null) {
                discountPriceLayout.setVisibility(discount != null ? View.VISIBLE : View.GONE);
            }

            if (discountPrice != null) {
                discountPrice.setText(discount);
            }

            if (bonusesDiscountLayout != null) {
                bonusesDiscountLayout.setVisibility(bonusesDiscount != null ? View.VISIBLE : View.GONE);
            }

            if (bonusesDiscountPrice != null) {
                bonusesDiscountPrice.setText(bonusesDiscount);
            }
        }

        // The total row is filled in both cases, with or without discounts.
        if (totalPrice != null) {
            totalPrice.setText(total);
        }

        // The coupon state decides the coupon cell. Loading only shows the progress indicator and
        // leaves coupon views as the previous call set them; any other subtype changes nothing.
        final boolean couponsHidden = coupons instanceof CouponsUiState.Hidden;

        if (couponsHidden) {
            if (couponsCellLayout != null) {
                couponsCellLayout.setVisibility(View.GONE);
            }
        } else if (coupons instanceof CouponsUiState.NotSelected) {
            final CouponsUiState.NotSelected notSelected = (CouponsUiState.NotSelected) coupons;
            final boolean expanded = notSelected.expanded;
            final ArrayList couponItems = notSelected.coupons;

            if (couponsCellLayout != null) {
                couponsCellLayout.setVisibility(View.VISIBLE);
            }

            if (couponContentLayout != null) {
                couponContentLayout.setVisibility(View.VISIBLE);
            }

            if (openCouponListIcon != null) {
                openCouponListIcon.setVisibility(View.VISIBLE);
            }

            if (selectedCouponNominalLayout != null) {
                selectedCouponNominalLayout.setVisibility(View.GONE);
            }

            if (couponsCount != null) {
                couponsCount.setVisibility(View.VISIBLE);
            }

            if (couponSelectionTitle != null) {
                couponSelectionTitle.setVisibility(View.VISIBLE);

                String title;

                // More than one coupon uses the plural title, and one or none uses the single
                // title. With 3 coupons the count label reads "3".
                if (couponItems.size() > 1) {
                    title = requireContext().getString(R.string.sdk_pay_coupon_not_selected_title);
                } else {
                    title = requireContext().getString(R.string.sdk_pay_coupon_single_not_selected_title);
                }

                couponSelectionTitle.setText(title);
            }

            if (couponsCount != null) {
                couponsCount.setText(String.valueOf(couponItems.size()));
            }

            if (couponAdapter != null) {
                couponAdapter.differ.submitList(couponItems, null);
            }

            // The expanded flag shows or hides the coupon list and the hint together.
            final int visibility;
            if (expanded) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            if (couponList != null) {
                couponList.setVisibility(visibility);
            }

            if (couponSelectionHint != null) {
                couponSelectionHint.setVisibility(visibility);
            }
        } else if (coupons instanceof CouponsUiState.Selected) {
            // In the selected state, the count is hidden and the selected coupon's nominal and the
            // unselect icon are shown in its place.
            final CouponsUiState.Selected selected = (CouponsUiState.Selected) coupons;
            final boolean expanded = selected.expanded;
            final CouponNominal selectedCoupon = selected.selectedCoupon;
            final DiscountType discountType = selectedCoupon.type;
            final ArrayList couponItems = selected.coupons;

            if (couponsCellLayout != null) {
                couponsCellLayout.setVisibility(View.VISIBLE);
            }

            if (couponContentLayout != null) {
                couponContentLayout.setVisibility(View.VISIBLE);
            }

            if (openCouponListIcon != null) {
                openCouponListIcon.setVisibility(View.VISIBLE);
            }

            if (couponsCount != null) {
                couponsCount.setVisibility(View.GONE);
            }

            if (selectedCouponNominalLayout != null) {
                selectedCouponNominalLayout.setVisibility(View.VISIBLE);
            }

            if (unselectCouponIcon != null) {
                unselectCouponIcon.setVisibility(View.VISIBLE);
            }

            if (couponSelectionTitle != null) {
                couponSelectionTitle.setVisibility(View.VISIBLE);

                String title;

                // The plural selected title is formatted with the coupon count, so 4 coupons pass
                // 4 as its argument.
                if (couponItems.size() > 1) {
                    title = requireContext().getString(R.string.sdk_pay_coupon_selected_title, couponItems.size());
                } else {
                    title = requireContext().getString(R.string.sdk_pay_coupon_single_selected_title);
                }

                couponSelectionTitle.setText(title);
            }

            if (selectedCouponNominal != null) {
                // Prefixes an en dash to the label, so "10%" is shown as "–10%".
                selectedCouponNominal.setText("\u2013".concat(selectedCoupon.label));

                final Context context = requireContext();
                final int selectedCouponNominalColor;

                // The coupon colour depends on its discount type
                switch (discountType.ordinal()) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        selectedCouponNominalColor = ThemeResources.resolveColorRes(context,
                                R.attr.sdk_pay_rainbow_purple,
                                R.color.sdk_pay_rainbow_purple_light
                        );
                        break;
                    case 1:
                        selectedCouponNominalColor = ThemeResources.resolveColorRes(context,
                                R.attr.sdk_pay_rainbow_violet,
                                R.color.sdk_pay_rainbow_violet_light
                        );
                        break;
                    case 2:
                        selectedCouponNominalColor = ThemeResources.resolveColorRes(context,
                                R.attr.sdk_pay_rainbow_raspberry_pink,
                                R.color.sdk_pay_rainbow_raspberry_pink_light
                        );
                        break;
                    case 3:
                        selectedCouponNominalColor = ThemeResources.resolveColorRes(context,
                                R.attr.sdk_pay_rainbow_green,
                                R.color.sdk_pay_rainbow_green_light
                        );
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                Drawable[] icons = selectedCouponNominal.getCompoundDrawables();

                // SRC_IN recolours each compound drawable (left, top, right, bottom) to the chosen
                // colour while its alpha keeps the shape. Empty slots are null and are skipped.
                for (Drawable icon : icons) {
                    if (icon != null) {
                        icon.setColorFilter(new PorterDuffColorFilter(requireContext().getColor(selectedCouponNominalColor), PorterDuff.Mode.SRC_IN));
                    }
                }
            }

            if (selectedCouponNominalLayout != null) {
                final int backgroundColor;
                final Context context = requireContext();

                // Same ordinal grouping as the text colour above, but with subdued shades. The two
                // switches must stay in step for the label and its background to match.
                switch (discountType.ordinal()) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        backgroundColor = ThemeResources.resolveColorRes(requireContext(), R.attr.sdk_pay_rainbow_purple_subdued, R.color.sdk_pay_rainbow_purple_subdued_light);
                        break;
                    case 1:
                        backgroundColor = ThemeResources.resolveColorRes(requireContext(), R.attr.sdk_pay_rainbow_violet_subdued, R.color.sdk_pay_rainbow_violet_subdued_light);
                        break;
                    case 2:
                        backgroundColor = ThemeResources.resolveColorRes(requireContext(), R.attr.sdk_pay_rainbow_raspberry_pink_subdued, R.color.sdk_pay_rainbow_raspberry_pink_subdued_light);
                        break;
                    case 3:
                        backgroundColor = ThemeResources.resolveColorRes(requireContext(), R.attr.sdk_pay_rainbow_green_subdued, R.color.sdk_pay_rainbow_green_subdued_light);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // getColor converts the resolved resource id into the ARGB int that setTint needs.
                // A layout without a background is left untouched.
                final int color = context.getColor(backgroundColor);

                Drawable background = selectedCouponNominalLayout.getBackground();

                if (background != null) {
                    background.setTint(color);
                }
            }

            // Both coupon states submit the full coupon list, not only the selected coupon.
            if (couponAdapter != null) {
                couponAdapter.differ.submitList(couponItems, null);
            }

            final int visibility;
            if (expanded) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            if (couponList != null) {
                couponList.setVisibility(visibility);
            }

            if (couponSelectionHint != null) {
                couponSelectionHint.setVisibility(visibility);
            }
        } else if (coupons instanceof CouponsUiState.Loading) {
            // While coupons load, only the progress indicator is shown; the content layout is not
            // hidden here.
            if (progressIndicatorLayout != null) {
                progressIndicatorLayout.setVisibility(View.VISIBLE);
            }
        }

        // Loading counts as visible here, since only Hidden removes the coupon cell.
        final boolean couponsVisible = !couponsHidden;
        final boolean bonusesHidden = bonuses instanceof BonusesUiState.Status.Hidden;

        // Hidden also hides the accumulate view, which every other visible bonus state sets
        // through setAccumulateCount.
        if (bonusesHidden) {
            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.GONE);
            }

            if (bonusesAccumulateView != null) {
                bonusesAccumulateView.setVisibility(View.GONE);
            }
        } else if (bonuses instanceof BonusesUiState.Status.Active) {
            // Active shows a status line instead of the withdraw count. Its text and icon turn
            // negative when the state says so, and the switch mirrors switchChecked.
            final BonusesUiState.Status.Active active = (BonusesUiState.Status.Active) bonuses;
            final boolean isNegative = active.negative;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setText(requireContext().getString(R.string.sdk_pay_bonuses_total_count, 0));
            }

            if (bonusesTotalCount != null) {
                tintPriceText(bonusesTotalCount, isNegative);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.GONE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.VISIBLE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setText(getString(R.string.sdk_pay_bonuses_nothing_to_redeem));
            }

            if (bonusesStatusText != null) {
                tintPriceText(bonusesStatusText, isNegative);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.VISIBLE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setChecked(active.switchChecked);
            }

            // Called in each visible bonus state so the accumulate badge follows the latest count.
            setAccumulateCount(active.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Status.CouponMaxDiscount) {
            // CouponMaxDiscount hides both counts and shows the coupon max discount message,
            // tinted by its negative flag.
            final BonusesUiState.Status.CouponMaxDiscount couponMaxDiscount = (BonusesUiState.Status.CouponMaxDiscount) bonuses;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.GONE);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.GONE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.VISIBLE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setText(getString(R.string.sdk_pay_bonuses_coupon_max_discount));
            }

            if (bonusesStatusText != null) {
                tintPriceText(bonusesStatusText, couponMaxDiscount.negative);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.VISIBLE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setChecked(couponMaxDiscount.switchChecked);
            }

            setAccumulateCount(couponMaxDiscount.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Status.MinPrice) {
            // MinPrice uses the same layout as CouponMaxDiscount, with the minimum price message.
            final BonusesUiState.Status.MinPrice minPrice = (BonusesUiState.Status.MinPrice) bonuses;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.GONE);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.GONE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.VISIBLE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setText(getString(R.string.sdk_pay_bonuses_min_price));
            }

            if (bonusesStatusText != null) {
                tintPriceText(bonusesStatusText, minPrice.negative);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.VISIBLE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setChecked(minPrice.switchChecked);
            }

            setAccumulateCount(minPrice.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Status.Unavailable) {
            // Unavailable always uses the non-negative tint and hides the switch, so bonuses
            // cannot be toggled in this state.
            final BonusesUiState.Status.Unavailable unavailable = (BonusesUiState.Status.Unavailable) bonuses;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.GONE);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.GONE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.VISIBLE);
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setText(getString(R.string.sdk_pay_bonuses_unavailable));
            }

            if (bonusesStatusText != null) {
                tintPriceText(bonusesStatusText, false);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.GONE);
            }

            setAccumulateCount(unavailable.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Enabled) {
            // Enabled shows the total and withdraw counts instead of a status line and forces the
            // switch on. Partial below is the same except that it forces the switch off.
            final BonusesUiState.Enabled enabled = (BonusesUiState.Enabled) bonuses;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                // Each count is inserted as the format argument of its string, so a totalCount of
                // 500 fills the total string with 500.
                bonusesTotalCount.setText(requireContext().getString(R.string.sdk_pay_bonuses_total_count, enabled.totalCount));
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.VISIBLE);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setText(requireContext().getString(R.string.sdk_pay_bonuses_withdraw_count, enabled.withdrawCount));
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.GONE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.VISIBLE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setChecked(true);
            }

            setAccumulateCount(enabled.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Partial) {
            final BonusesUiState.Partial partial = (BonusesUiState.Partial) bonuses;
            setDividerVisible(couponsVisible);

            if (bonusesCellLayout != null) {
                bonusesCellLayout.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setVisibility(View.VISIBLE);
            }

            if (bonusesTotalCount != null) {
                bonusesTotalCount.setText(requireContext().getString(R.string.sdk_pay_bonuses_total_count, partial.totalCount));
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setVisibility(View.VISIBLE);
            }

            if (bonusesWithdrawCount != null) {
                bonusesWithdrawCount.setText(requireContext().getString(R.string.sdk_pay_bonuses_withdraw_count, partial.withdrawCount));
            }

            if (bonusesStatusText != null) {
                bonusesStatusText.setVisibility(View.GONE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setVisibility(View.VISIBLE);
            }

            if (bonusesSwitcher != null) {
                bonusesSwitcher.setChecked(false);
            }

            setAccumulateCount(partial.accumulateCount);
        } else if (bonuses instanceof BonusesUiState.Loading) {
            // Like coupon Loading, this only reveals the progress indicator.
            if (progressIndicatorLayout != null) {
                progressIndicatorLayout.setVisibility(View.VISIBLE);
            }
        }

        // The shared discount container is hidden only when both coupons and bonuses are Hidden;
        // Loading states keep it visible.
        if (couponsHidden && bonusesHidden) {
            if (rootDiscountLayout != null) {
                rootDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            if (rootDiscountLayout != null) {
                rootDiscountLayout.setVisibility(View.VISIBLE);
            }
        }

        // Payment methods are bound from the same snapshot, after the discount sections.
        bindPaymentMethods(items, selectedPaymentMethod);

        if (purchaseButton != null) {
            // The same total string fills every button. isSubscriptionProcessedPurchaser switches
            // the basic button to the proceed wording.
            purchaseButton.setText(isSubscriptionProcessedPurchaser ? getString(R.string.sdk_pay_proceed_purchase_button, total) : getString(R.string.sdk_pay_purchase_button, total));
        }

        if (sbpPurchaseButtonPrice != null) {
            sbpPurchaseButtonPrice.setText(getString(R.string.sdk_pay_purchase_button, total));
        }

        if (sberPayPurchaseButtonPrice != null) {
            sberPayPurchaseButtonPrice.setText(getString(R.string.sdk_pay_purchase_button, total));
        }

        // At most one button block shows per selection. Card, SavedCard or Default show the basic
        // button; the SbpSelected singleton or SbpOther show sbpPurchaseButton; SberSelected shows
        // sberPayPurchaseButton. Any other state, or null, hides all three.
        final boolean isCardPayment = selectedPaymentMethod instanceof SelectedPaymentState.Card
                || selectedPaymentMethod instanceof SelectedPaymentState.SavedCard;

        if (basicPurchaseButtonLayout != null) {
            basicPurchaseButtonLayout.setVisibility(isCardPayment || selectedPaymentMethod instanceof SelectedPaymentState.Default ? View.VISIBLE : View.GONE);
        }

        if (sbpPurchaseButton != null) {
            sbpPurchaseButton.setVisibility(Objects.equals(selectedPaymentMethod, SelectedPaymentState.SbpSelected.INSTANCE) || selectedPaymentMethod instanceof SelectedPaymentState.SbpOther ? View.VISIBLE : View.GONE);
        }

        if (sberPayPurchaseButton != null) {
            sberPayPurchaseButton.setVisibility(Objects.equals(selectedPaymentMethod, SelectedPaymentState.SberSelected.INSTANCE) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the plural resource by period unit and passes the count both as the plural quantity
     * and as its format argument. Months(3) therefore selects the months form for 3 and inserts 3.
     * A null or unknown period throws NoWhenBranchMatchedException.
     */
    public final String describePeriod(PeriodUiModel period) {
        if (period instanceof PeriodUiModel.Days) {
            int daysCount = ((PeriodUiModel.Days) period).count;
            return ThemeResources.getPluralString(requireContext(), R.plurals.sdk_pay_days_count, daysCount, new Object[]{daysCount});
        } else if (period instanceof PeriodUiModel.Months) {
            int monthsCount = ((PeriodUiModel.Months) period).count;
            return ThemeResources.getPluralString(requireContext(), R.plurals.sdk_pay_months_count, monthsCount, new Object[]{monthsCount});
        } else if (period instanceof PeriodUiModel.Years) {
            int yearsCount = ((PeriodUiModel.Years) period).count;
            return ThemeResources.getPluralString(requireContext(), R.plurals.sdk_pay_years_count, yearsCount, new Object[]{yearsCount});
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Colours a label and its compound icons. A negative state uses the negative text and icon
     * attributes; otherwise the text is secondary and the icons use the accent. Each pair holds an
     * attribute and a light colour resource, both handed to resolveColorRes.
     */
    public final void tintPriceText(TextView priceView, boolean isNegativePrice) {
        final Pair<Integer, Integer> textColor;
        if (isNegativePrice) {
            textColor = new Pair<>(R.attr.sdk_pay_text_negative, R.color.sdk_pay_text_negative_light);
        } else {
            textColor = new Pair<>(R.attr.sdk_pay_text_secondary, R.color.sdk_pay_text_secondary_light);
        }

        final int textAttrRes = textColor.first;
        final int textColorRes = textColor.second;

        // The colour int is resolved twice, once for the text and once for the icons, because the
        // two pairs differ.
        int color = requireContext().getColor(ThemeResources.resolveColorRes(requireContext(), textAttrRes, textColorRes));

        priceView.setTextColor(color);

        final Pair<Integer, Integer> iconTintColor;

        if (isNegativePrice) {
            iconTintColor = new Pair<>(R.attr.sdk_pay_icon_negative, R.color.sdk_pay_text_negative_light);
        } else {
            iconTintColor = new Pair<>(R.attr.sdk_pay_icon_accent, R.color.sdk_pay_icon_accent_light);
        }

        final int iconAttrRes = iconTintColor.first;
        final int iconColorRes = iconTintColor.second;

        color = requireContext().getColor(ThemeResources.resolveColorRes(requireContext(), iconAttrRes, iconColorRes));

        // A single-colour ColorStateList tints every compound drawable the same way in all view
        // states.
        priceView.setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }
}
