// Stand-in for the billing service behind the pay SDK (one for PayHost and the purchase screen):
// it serves only what the caller gave it, takes no payment, and answers unknown ids with errors.
package ru.rustore.sdk.pay.internal.backend

class BackendError(message: String) : Exception(message)

object PayBackend {

    /** type: CONSUMABLE_PRODUCT, NON_CONSUMABLE_PRODUCT or SUBSCRIPTION; price in minor units. */
    class Product(
        val id: String,
        val type: String,
        val title: String,
        val description: String? = null,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val price: Long? = null,
        val currency: String? = null,
        val amountLabel: String? = null,
    )

    /** purchaseType: ONE_STEP or TWO_STEP; status as the SDK's purchase status names. */
    class Purchase(
        val id: String,
        val productId: String,
        val productType: String,
        val purchaseType: String,
        var status: String,
        val quantity: Int = 1,
        val amount: Long? = null,
        val currency: String? = null,
        val orderId: String? = null,
        val developerPayload: String? = null,
    )

    class User(val id: String, val name: String? = null)

    /** The service's address as the SDK is configured with it. */
    @Volatile
    var url: String = "https://pay.backend.test"

    /** The signed-in user; null when nobody is signed in. */
    @Volatile
    var user: User? = null

    @Volatile
    var purchasesAvailable: Boolean = false

    val products: MutableMap<String, Product> = LinkedHashMap()
    val purchases: MutableMap<String, Purchase> = LinkedHashMap()

    @Synchronized
    fun reset() {
        url = "https://pay.backend.test"
        user = null
        purchasesAvailable = false
        products.clear()
        purchases.clear()
    }

    @Synchronized
    fun product(id: String): Product = products[id] ?: throw BackendError("Unknown product id: $id")

    @Synchronized
    fun purchase(id: String): Purchase = purchases[id] ?: throw BackendError("Unknown purchase id: $id")

    /** A null filter matches every purchase. */
    @Synchronized
    fun purchases(productType: String?, status: String?): List<Purchase> = purchases.values.filter {
        (productType == null || it.productType == productType) && (status == null || it.status == status)
    }

    /** Opens an invoice for the product; it stays unpaid. */
    @Synchronized
    fun createPurchase(
        productId: String,
        quantity: Int,
        twoStep: Boolean,
        orderId: String? = null,
        developerPayload: String? = null,
    ): Purchase {
        val product = product(productId)
        val purchase = Purchase(
            id = "purchase-${purchases.size + 1}",
            productId = productId,
            productType = product.type,
            purchaseType = if (twoStep) "TWO_STEP" else "ONE_STEP",
            status = "INVOICE_CREATED",
            quantity = quantity,
            amount = product.price?.times(quantity),
            currency = product.currency,
            orderId = orderId,
            developerPayload = developerPayload,
        )
        purchases[purchase.id] = purchase
        return purchase
    }

    /** Only a paid two-step purchase can be confirmed. */
    @Synchronized
    fun confirm(purchaseId: String): Purchase {
        val purchase = purchase(purchaseId)
        if (purchase.purchaseType != "TWO_STEP" || purchase.status != "PAID") {
            throw BackendError("Purchase $purchaseId is ${purchase.status}, not a paid two-step purchase")
        }
        purchase.status = "CONFIRMED"
        return purchase
    }

    /** An unpaid invoice or a paid two-step purchase can be cancelled. */
    @Synchronized
    fun cancel(purchaseId: String): Purchase {
        val purchase = purchase(purchaseId)
        if (purchase.status != "INVOICE_CREATED" && !(purchase.purchaseType == "TWO_STEP" && purchase.status == "PAID")) {
            throw BackendError("Purchase $purchaseId is ${purchase.status} and cannot be cancelled")
        }
        purchase.status = "CANCELLED"
        return purchase
    }
}
