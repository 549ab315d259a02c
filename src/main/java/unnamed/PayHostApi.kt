/*
 * Declares the calls a host can make, grouped by area, and the result types carrying each answer
 * back. Answers cross as plain values: PayResults turns products and purchases into string-keyed
 * maps, enums into their names and wrapped ids into raw values. deliver joins a PaySingle to a
 * HostResult, converting the success value first, while the converter and adapter classes below
 * are the same conversions as function objects.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.Purchase
import ru.rustore.sdk.pay.model.PurchaseAvailability
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.UserAuthorizationStatus

/** The host's pay calls, as PayHost serves them. Calls that need the pay client throw until it exists. */
interface PayHostApi {
    fun getPurchaseAvailability(callback: PurchaseAvailabilityResult)

    fun getUserAuthorizationStatus(result: AuthorizationStatusResult)
}

interface PayProductsHostApi {
    fun getProducts(productIds: List<String>, result: ProductsResult)
}

interface PayPurchasesHostApi {
    fun getPurchases(productType: ProductTypeOption?, purchaseStatus: PurchaseStatusOption?, result: PurchasesResult)

    fun getPurchase(purchaseId: String, result: PurchaseInfoResult)

    fun purchase(
        productId: String,
        orderId: String?,
        quantity: Long?,
        developerPayload: String?,
        appUserId: String?,
        appUserEmail: String?,
        type: PurchaseTypeOption?,
        theme: ThemeOption?,
        result: PurchaseResult,
    )

    /**
     * Takes the same options as purchase except type, and answers through its own
     * TwoStepPurchaseResult.
     */
    fun purchaseTwoStep(
        productId: String,
        orderId: String?,
        quantity: Long?,
        developerPayload: String?,
        appUserId: String?,
        appUserEmail: String?,
        theme: ThemeOption?,
        result: TwoStepPurchaseResult,
    )

    /**
     * Answers with Unit, so success says only that the call completed.
     */
    fun confirmTwoStepPurchase(purchaseId: String, developerPayload: String?, result: ConfirmPurchaseResult)

    fun cancelPurchase(purchaseId: String, result: CancelPurchaseResult)
}

interface PayStoreHostApi {
    /**
     * Only the installed check answers; the three open calls return nothing.
     */
    fun isRuStoreInstalled(): Boolean

    fun openRuStore()

    fun openRuStoreDownload()

    fun openRuStoreAuthorization()
}

/** A call's answer to the host: one success or one error. Products and purchases come as maps. */
interface HostResult<T> {
    fun success(value: T)

    fun error(error: Throwable)
}

/**
 * Each alias fixes only the payload type, so one helper taking HostResult, such as deliver or
 * ErrorCallbackAdapter, serves them all.
 */
interface ProductsResult : HostResult<List<Map<String, Any?>>>
interface PurchasesResult : HostResult<List<Map<String, Any?>>>
interface PurchaseInfoResult : HostResult<Map<String, Any?>>
interface PurchaseResult : HostResult<Map<String, Any?>>
interface TwoStepPurchaseResult : HostResult<Map<String, Any?>>
interface ConfirmPurchaseResult : HostResult<Unit>
interface CancelPurchaseResult : HostResult<Unit>

/** isAvailable, and the cause's message when purchases are unavailable. */
interface PurchaseAvailabilityResult : HostResult<Map<String, Any?>>

/** true when a user is signed in. */
interface AuthorizationStatusResult : HostResult<Boolean>

enum class ProductTypeOption { CONSUMABLE_PRODUCT, NON_CONSUMABLE_PRODUCT, SUBSCRIPTION }

enum class PurchaseStatusOption {
    INVOICE_CREATED, CANCELLED, PROCESSING, REJECTED, CONFIRMED, REFUNDED, REFUNDING, EXECUTING, EXPIRED, PAID, REVERSED,
    ACTIVE, PAUSED, TERMINATED, CLOSED,
}

/**
 * Taken only by purchase; purchaseTwoStep has no such parameter.
 */
enum class PurchaseTypeOption { ONE_STEP, TWO_STEP }

enum class ThemeOption { LIGHT, DARK }

/** The host's listener for purchase events that come before the result. */
interface PurchaseCallbackHolder {
    fun onPurchaseCreated(purchaseId: String)
}

/**
 * Unwraps the PurchaseId to its raw string before the host's holder sees it.
 */
class CallbackImpl(private val holder: PurchaseCallbackHolder) : PurchaseCallback {
    override fun onPurchaseCreated(purchaseId: PurchaseId) = holder.onPurchaseCreated(purchaseId.value)
}

object PayResults {
    /** DARK stays dark; LIGHT and no theme are light. */
    @JvmStatic
    fun toSdkTheme(theme: ThemeOption?): SdkTheme = if (theme == ThemeOption.DARK) SdkTheme.DARK else SdkTheme.LIGHT

    @JvmStatic
    fun <S, H> deliver(result: HostResult<H>, converter: (S) -> H, single: PaySingle<S>) {
        // The converter runs only on success, e.g. two products become two maps before
        // result.success; an error reaches result.error unchanged.
        single.subscribe({ result.success(converter(it)) }, result::error)
    }

    /**
     * A missing imageUrl stays as a null entry rather than a missing key, so every product map has
     * the same eight keys.
     */
    fun product(product: Product): Map<String, Any?> = mapOf(
        "productId" to product.productId.value,
        "type" to product.type.name,
        "title" to product.title,
        "description" to product.description,
        "imageUrl" to product.imageUrl?.value,
        "price" to product.price,
        "currency" to product.currency,
        "amountLabel" to product.amountLabel,
    )

    /**
     * orderId and developerPayload likewise give null entries when absent, so every purchase map
     * has the same ten keys.
     */
    fun purchase(purchase: Purchase): Map<String, Any?> = mapOf(
        "purchaseId" to purchase.purchaseId.value,
        "productId" to purchase.productId.value,
        "productType" to purchase.productType.name,
        "purchaseType" to purchase.purchaseType.name,
        "status" to purchase.status.name,
        "quantity" to purchase.quantity.value,
        "amount" to purchase.amount,
        "currency" to purchase.currency,
        "orderId" to purchase.orderId?.value,
        "developerPayload" to purchase.developerPayload?.value,
    )
}

// Converters and adapters between the pay SDK's answers and the host's results.

class ProductsConverter : (List<Product>) -> List<Map<String, Any?>> {
    /**
     * Maps element by element, so order is kept and an empty list gives an empty list.
     */
    override fun invoke(products: List<Product>) = products.map(PayResults::product)
}

class PurchasesConverter : (List<Purchase>) -> List<Map<String, Any?>> {
    override fun invoke(purchases: List<Purchase>) = purchases.map(PayResults::purchase)
}

class PurchaseInfoConverter : (Purchase) -> Map<String, Any?> {
    override fun invoke(purchase: Purchase) = PayResults.purchase(purchase)
}

class AuthorizationStatusConverter : (UserAuthorizationStatus) -> Boolean {
    /**
     * Any status but AUTHORIZED counts as not signed in.
     */
    override fun invoke(status: UserAuthorizationStatus) = status == UserAuthorizationStatus.AUTHORIZED
}

class SuccessCallbackAdapter(private val result: HostResult<Unit>) : (Any?) -> Unit {
    /**
     * The value is dropped; the host learns only that the call succeeded.
     */
    override fun invoke(value: Any?) = result.success(Unit)
}

open class ErrorCallbackAdapter(private val result: HostResult<*>) : (Throwable) -> Unit {
    /**
     * Open so the purchase and availability error adapters reuse it under their own names; the
     * throwable passes on unchanged.
     */
    override fun invoke(error: Throwable) = result.error(error)
}

class PurchaseSuccessAdapter(private val result: HostResult<Map<String, Any?>>) : (Any?) -> Unit {
    /**
     * The value must be a Purchase; the cast throws ClassCastException for anything else.
     */
    override fun invoke(value: Any?) = result.success(PayResults.purchase(value as Purchase))
}

class PurchaseErrorAdapter(result: HostResult<*>) : ErrorCallbackAdapter(result)

class AvailabilitySuccessAdapter(private val callback: PurchaseAvailabilityResult) : (PurchaseAvailability) -> Unit {
    /**
     * isAvailable is true only for Available; cause is null when available or when the cause has
     * no message.
     */
    override fun invoke(availability: PurchaseAvailability) = callback.success(
        mapOf(
            "isAvailable" to (availability is PurchaseAvailability.Available),
            "cause" to (availability as? PurchaseAvailability.Unavailable)?.cause?.message,
        ),
    )
}

class AvailabilityErrorAdapter(callback: PurchaseAvailabilityResult) : ErrorCallbackAdapter(callback)

object PackageChecks {
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (exception: PackageManager.NameNotFoundException) {
        false
    }
}
