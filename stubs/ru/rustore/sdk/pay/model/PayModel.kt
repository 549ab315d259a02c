// Stand-in for the RuStore pay SDK's model types that PayHost hands in and gets back.
package ru.rustore.sdk.pay.model

data class ProductId(val value: String)
data class PurchaseId(val value: String)
data class OrderId(val value: String)
data class Quantity(val value: Int)
data class DeveloperPayload(val value: String)
data class AppUserId(val value: String)
data class AppUserEmail(val value: String)

enum class ProductType { CONSUMABLE_PRODUCT, NON_CONSUMABLE_PRODUCT, SUBSCRIPTION }

enum class PreferredPurchaseType { ONE_STEP, TWO_STEP }

enum class SdkTheme { LIGHT, DARK }

/** The status filter and a purchase's status: a product's or a subscription's. */
sealed interface PurchaseStatus {
    val name: String
}

enum class ProductPurchaseStatus : PurchaseStatus {
    INVOICE_CREATED, CANCELLED, PROCESSING, REJECTED, CONFIRMED, REFUNDED, REFUNDING, EXECUTING, EXPIRED, PAID, REVERSED,
}

enum class SubscriptionPurchaseStatus : PurchaseStatus { ACTIVE, PAUSED, TERMINATED, CLOSED }

class ProductPurchaseParams(
    val productId: ProductId,
    val quantity: Quantity?,
    val orderId: OrderId?,
    val developerPayload: DeveloperPayload?,
    val appUserId: AppUserId?,
    val appUserEmail: AppUserEmail?,
)

data class Product(
    val productId: ProductId,
    val type: ProductType,
    val title: String,
    val description: String?,
    val imageUrl: Url?,
    val price: Long?,
    val currency: String?,
    val amountLabel: String?,
)

data class Purchase(
    val purchaseId: PurchaseId,
    val productId: ProductId,
    val productType: ProductType,
    val purchaseType: PreferredPurchaseType,
    val status: PurchaseStatus,
    val quantity: Quantity,
    val amount: Long?,
    val currency: String?,
    val orderId: OrderId?,
    val developerPayload: DeveloperPayload?,
)

sealed interface PurchaseAvailability {
    object Available : PurchaseAvailability
    class Unavailable(val cause: Throwable) : PurchaseAvailability
}

enum class UserAuthorizationStatus { AUTHORIZED, UNAUTHORIZED }

sealed class RuStorePaymentException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    class RuStorePayClientNotCreated(message: String) : RuStorePaymentException(message)
    class InvalidBackendHost : RuStorePaymentException("The backend host failed validation")
    class ProductPurchaseException(val purchaseId: PurchaseId, message: String) : RuStorePaymentException(message)
    class PurchasesUnavailable(message: String) : RuStorePaymentException(message)
    class RuStorePaymentCommonException(message: String?, cause: Throwable?) : RuStorePaymentException(message, cause)
}
