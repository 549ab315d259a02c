/*
 * Each invoke casts the receiver given to the constructor to PurchaseViewModel, casts its argument
 * to the type that method takes, makes one call and returns Unit.INSTANCE, the value Kotlin's
 * function types expect. The flags and signature matter only to reflection and equality of the
 * references. Invoking with a receiver or argument of another type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// References to view model methods, as the fragment hands them to its adapters, switch and links:
// arity, receiver, owner, name, signature and flags, as Kotlin's FunctionReferenceImpl takes them.

final class CouponStatusFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * The receiver must be the PurchaseViewModel the reference acts on, because invoke casts
     * getBoundReceiver to it.
     */
    CouponStatusFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * The coupon's selected flag from the last refresh decides whether the view model selects the
     * coupon or drops it.
     */
    @Override
    public Object invoke(Object coupon) {
        ((PurchaseViewModel) getBoundReceiver()).changeCouponStatus((CouponNominal) coupon);
        return Unit.INSTANCE;
    }
}

/**
 * Receives a whole row and passes on only its selection, so the title and selected flag are
 * ignored.
 */
final class PaymentMethodFunction extends FunctionReferenceImpl implements Function1 {
    PaymentMethodFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Setting the method also folds the method list in the view model.
     */
    @Override
    public Object invoke(Object item) {
        ((PurchaseViewModel) getBoundReceiver()).setActivePaymentMethod(((PaymentMethodItem) item).selection);
        return Unit.INSTANCE;
    }
}

/**
 * The argument arrives boxed and is unboxed to Boolean for changeBonusesStatus.
 */
final class BonusesStatusFunction extends FunctionReferenceImpl implements Function1 {
    BonusesStatusFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object enabled) {
        ((PurchaseViewModel) getBoundReceiver()).changeBonusesStatus((Boolean) enabled);
        return Unit.INSTANCE;
    }
}

/**
 * Takes no argument. Both offer references below call openOffer.
 */
final class OpenOfferFunction extends FunctionReferenceImpl implements Function0 {
    OpenOfferFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((PurchaseViewModel) getBoundReceiver()).openOffer();
        return Unit.INSTANCE;
    }
}

/**
 * Calls the same openOffer as OpenOfferFunction, so consent and offer links open one url.
 */
final class OpenOfferConsentFunction extends FunctionReferenceImpl implements Function0 {
    OpenOfferConsentFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((PurchaseViewModel) getBoundReceiver()).openOffer();
        return Unit.INSTANCE;
    }
}

/**
 * Opens the back end's terms url, or nothing when that url is null.
 */
final class OpenTermsFunction extends FunctionReferenceImpl implements Function0 {
    OpenTermsFunction(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((PurchaseViewModel) getBoundReceiver()).openTermsAndConditions();
        return Unit.INSTANCE;
    }
}
