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
        var developerPayload: String? = null,
    )

    class User(val id: String, val name: String? = null, val avatarUrl: String? = null)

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
        coupons.clear()
        bonuses = null
        paymentMethods.clear()
        payments.clear()
        offerUrl = null
        termsUrl = null
        profileUrl = null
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
            id = generateSequence(purchases.size + 1) { it + 1 }.map { "purchase-$it" }.first { it !in purchases },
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

    /** Only a paid two-step purchase can be confirmed; a given payload replaces the stored one. */
    @Synchronized
    fun confirm(purchaseId: String, developerPayload: String? = null): Purchase {
        val purchase = purchase(purchaseId)
        if (purchase.purchaseType != "TWO_STEP" || purchase.status != "PAID") {
            throw BackendError("Purchase $purchaseId is ${purchase.status}, not a paid two-step purchase")
        }
        purchase.status = "CONFIRMED"
        if (developerPayload != null) purchase.developerPayload = developerPayload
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

    // The purchase screen's part: what the service offers the user for an invoice, the payment
    // requests it takes, and the addresses of its documents and of the user's profile.

    /** discountType: PERCENT, AMOUNT, FIXED_PRICE or FREE; value in percent or minor units. */
    class Coupon(val id: String, val discountType: String, val value: Long, val label: String)

    /** One bonus is worth 100 minor units; bonuses bring an invoice down to minPrice at most. */
    class Bonuses(val balance: Int, val accrual: Int, val available: Boolean = true, val minPrice: Long = 0)

    /** kind: CARD, SAVED_CARD, SBP, SBP_BANK or SBER_PAY; id names the saved card or the bank. */
    class PaymentMethod(val kind: String, val title: String, val id: String? = null)

    class Payment(val purchaseId: String, val method: String, val methodId: String?, val couponId: String?, val bonuses: Int)

    val coupons: MutableList<Coupon> = ArrayList()

    /** null when the user is in no bonus programme. */
    @Volatile
    var bonuses: Bonuses? = null

    val paymentMethods: MutableList<PaymentMethod> = ArrayList()
    val payments: MutableList<Payment> = ArrayList()

    @Volatile
    var offerUrl: String? = null

    @Volatile
    var termsUrl: String? = null

    @Volatile
    var profileUrl: String? = null

    /** Takes a payment request and records it; no money moves, so the invoice stays unpaid. */
    @Synchronized
    fun pay(purchaseId: String, method: String, methodId: String?, couponId: String?, bonuses: Int): Purchase {
        val purchase = purchase(purchaseId)
        payments += Payment(purchaseId, method, methodId, couponId, bonuses)
        return purchase
    }
}
