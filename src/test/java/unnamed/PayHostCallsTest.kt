/*
 * Calls each PayHost entry point against the in-memory PayBackend and checks the maps, errors,
 * backend changes and analytics events that come back. Answer and its subclasses implement the
 * host's callback interfaces, and await blocks the test until success or error arrives from any
 * thread. setUp resets the backend, the shared theme and the client, then seeds one product, since
 * all are static and shared across tests. Purchase calls never succeed here; they fail with a
 * ProductPurchaseException naming the created invoice.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rustore.sdk.pay.internal.backend.PayBackend
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The latch opens on the first success or error call. Until the matching call sets them, value and
 * error stay null.
 */
open class Answer<T> : HostResult<T> {
    private val latch = CountDownLatch(1)
    var value: T? = null
    var error: Throwable? = null

    override fun success(value: T) {
        this.value = value
        latch.countDown()
    }

    override fun error(error: Throwable) {
        this.error = error
        latch.countDown()
    }

    /**
     * Fails the test if no answer arrives within 5 seconds, and returns this answer so value or
     * error can be read in one chain.
     */
    fun await() = apply { assertTrue(latch.await(5, TimeUnit.SECONDS)) }
}

/**
 * Each subclass only names the result interfaces it is passed as. PurchaseAnswer serves both
 * purchase kinds, and ConfirmAnswer serves both confirm and cancel.
 */
class ProductsAnswer : Answer<List<Map<String, Any?>>>(), ProductsResult
class PurchasesAnswer : Answer<List<Map<String, Any?>>>(), PurchasesResult
class PurchaseInfoAnswer : Answer<Map<String, Any?>>(), PurchaseInfoResult
class PurchaseAnswer : Answer<Map<String, Any?>>(), PurchaseResult, TwoStepPurchaseResult
class ConfirmAnswer : Answer<Unit>(), ConfirmPurchaseResult, CancelPurchaseResult
class AvailabilityAnswer : Answer<Map<String, Any?>>(), PurchaseAvailabilityResult
class AuthorizationAnswer : Answer<Boolean>(), AuthorizationStatusResult

@RunWith(RobolectricTestRunner::class)
class PayHostCallsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = PayHost()

    @Before
    fun setUp() {
        PayBackend.reset()
        PayHost.currentTheme.set(SdkTheme.LIGHT)
        PayClientHolder.create(app, "payapp")
        PayBackend.products["coins"] = PayBackend.Product(
            "coins", "CONSUMABLE_PRODUCT", "Coins", "100 coins", imageUrl = "https://img.test/coins.png",
            price = 9900, currency = "RUB", amountLabel = "99 RUB",
        )
    }

    /**
     * The last event recorded by the tracker reached through the created client, as a pair of
     * event name and parameter map.
     */
    private fun tracked() =
        PayClientHolder.instance!!.facade.value.purchaseInteractor.payComponent.analytics.tracker.events.last()

    /**
     * The parameters every tracked purchase event must carry; only purchaseId varies between
     * calls.
     */
    private fun eventParams(purchaseId: String) = mapOf(
        "sdkName" to "ru.rustore.sdk:pay", "sdkType" to "KOTLIN", "sdkVersion" to "10.3.1", "sandbox" to "0",
        "without_rustore" to "true", "package_name" to app.packageName, "purchaseId" to purchaseId,
    )

    /**
     * Reads the failure that ends a purchase call, which carries the new invoice id.
     */
    private fun failure(answer: Answer<*>) = answer.await().error as RuStorePaymentException.ProductPurchaseException

    @Test
    fun productsComeForTheirIdsAndAnUnknownIdFails() {
        // Each product comes back as a map of its fields, with the price as a Long.
        val products = ProductsAnswer().also { host.getProducts(listOf("coins"), it) }.await().value!!
        assertEquals(
            listOf(
                mapOf(
                    "productId" to "coins", "type" to "CONSUMABLE_PRODUCT", "title" to "Coins", "description" to "100 coins",
                    "imageUrl" to "https://img.test/coins.png", "price" to 9900L, "currency" to "RUB", "amountLabel" to "99 RUB",
                ),
            ),
            products,
        )
        val unknown = ProductsAnswer().also { host.getProducts(listOf("coins", "gems"), it) }.await()
        // A single unknown id fails the whole call, and the message names that id.
        assertTrue(unknown.error!!.message!!.contains("gems"))
    }

    @Test
    fun eachFilterOptionSelectsItsPurchasesAndNullLeavesTheFilterOff() {
        val types = ProductTypeOption.entries
        // Purchases p0 to p14 get one status each, and take product types in turn by index modulo
        // 3, so each type owns every third purchase.
        PurchaseStatusOption.entries.forEachIndexed { i, status ->
            PayBackend.purchases["p$i"] = PayBackend.Purchase("p$i", "coins", types[i % 3].name, "ONE_STEP", status.name)
        }
        fun purchases(type: ProductTypeOption?, status: PurchaseStatusOption?) =
            PurchasesAnswer().also { host.getPurchases(type, status, it) }.await().value!!
        for (status in PurchaseStatusOption.entries) {
            assertEquals(listOf(status.name), purchases(null, status).map { it["status"] })
        }
        types.forEachIndexed { t, type ->
            val expected = PurchaseStatusOption.entries.indices.filter { it % 3 == t }.map { "p$it" }
            assertEquals(expected, purchases(type, null).map { it["purchaseId"] })
        }
        // With both filters null, all 15 purchases come back.
        assertEquals(15, purchases(null, null).size)
    }

    @Test
    fun getPurchaseGivesThePurchaseAndAnUnknownIdFails() {
        val id = PayBackend.createPurchase("coins", 2, false, "order-1", "payload").id
        val purchase = PurchaseInfoAnswer().also { host.getPurchase(id, it) }.await().value!!
        // The amount is price times quantity, 9900 × 2 = 19800, and a new purchase starts as
        // INVOICE_CREATED.
        assertEquals(listOf(id, "INVOICE_CREATED", 2, 19800L, "order-1"), listOf("purchaseId", "status", "quantity", "amount", "orderId").map(purchase::get))
        assertTrue(PurchaseInfoAnswer().also { host.getPurchase("nope", it) }.await().error is RuStorePaymentException)
    }

    @Test
    fun purchaseOpensAnUnpaidInvoiceOneStepWhenNoTypeIsGivenAndTwoStepWhenPreferred() {
        val created = mutableListOf<String>()
        // The callback holder receives the created invoice id, which must match the id in the
        // failure.
        host.callbackHolder = object : PurchaseCallbackHolder {
            override fun onPurchaseCreated(purchaseId: String) {
                created.add(purchaseId)
            }
        }
        val oneStep = failure(PurchaseAnswer().also { host.purchase("coins", null, 3, null, null, null, null, ThemeOption.DARK, it) })
        assertEquals(listOf(oneStep.purchaseId.value), created)
        val stored = PayBackend.purchase(oneStep.purchaseId.value)
        assertEquals(listOf("ONE_STEP", "INVOICE_CREATED", 3), listOf(stored.purchaseType, stored.status, stored.quantity))
        // The theme passed to purchase is stored, and a later call with a null theme puts LIGHT
        // back.
        assertEquals(SdkTheme.DARK, PayHost.currentTheme.get())
        val twoStep = failure(PurchaseAnswer().also { host.purchase("coins", null, null, null, null, null, PurchaseTypeOption.TWO_STEP, null, it) })
        assertEquals("TWO_STEP", PayBackend.purchase(twoStep.purchaseId.value).purchaseType)
        assertEquals(SdkTheme.LIGHT, PayHost.currentTheme.get())
        // An unknown product fails, with its id in the message.
        assertTrue(PurchaseAnswer().also { host.purchase("gems", null, null, null, null, null, null, null, it) }.await().error!!.message!!.contains("gems"))
    }

    @Test
    fun purchaseTwoStepOpensAnUnpaidTwoStepInvoice() {
        val failure = failure(PurchaseAnswer().also { host.purchaseTwoStep("coins", "order-7", null, "payload", null, null, ThemeOption.DARK, it) })
        val stored = PayBackend.purchase(failure.purchaseId.value)
        assertEquals(listOf("TWO_STEP", "order-7", "payload"), listOf(stored.purchaseType, stored.orderId, stored.developerPayload))
        assertEquals(SdkTheme.DARK, PayHost.currentTheme.get())
    }

    @Test
    fun anInvalidBackendHostEndsPurchasesWithoutARequest() {
        // The space makes the host invalid, so both purchase kinds fail before any invoice is
        // created.
        PayBackend.url = "https://user@pay backend"
        val one = PurchaseAnswer().also { host.purchase("coins", null, null, null, null, null, null, null, it) }.await()
        val two = PurchaseAnswer().also { host.purchaseTwoStep("coins", null, null, null, null, null, null, it) }.await()
        assertTrue(one.error is RuStorePaymentException.InvalidBackendHost)
        assertTrue(two.error is RuStorePaymentException.InvalidBackendHost)
        assertTrue(PayBackend.purchases.isEmpty())
    }

    @Test
    fun confirmTracksTheEventThenConfirmsThePaidPurchase() {
        PayBackend.purchases["p1"] = PayBackend.Purchase("p1", "coins", "CONSUMABLE_PRODUCT", "TWO_STEP", "PAID")
        // The purchase is already PAID and TWO_STEP; confirming moves it to CONFIRMED and replaces
        // its payload.
        val answer = ConfirmAnswer().also { host.confirmTwoStepPurchase("p1", "final", it) }.await()
        assertEquals(Unit, answer.value)
        assertEquals("paySheet.purchaseProduct.confirmed" to eventParams("p1"), tracked())
        assertEquals(listOf("CONFIRMED", "final"), PayBackend.purchase("p1").let { listOf(it.status, it.developerPayload) })
    }

    @Test
    fun cancelTracksTheEventEvenWhenTheCancelFails() {
        val id = PayBackend.createPurchase("coins", 1, false).id
        assertEquals(Unit, ConfirmAnswer().also { host.cancelPurchase(id, it) }.await().value)
        assertEquals("CANCELLED", PayBackend.purchase(id).status)
        // The cancelled event is tracked with the given id even though no purchase has that id.
        val failed = ConfirmAnswer().also { host.cancelPurchase("nope", it) }.await()
        assertTrue(failed.error is RuStorePaymentException && failed.error!!.message!!.contains("nope"))
        assertEquals("paySheet.purchaseProduct.cancelled" to eventParams("nope"), tracked())
    }

    @Test
    fun purchaseAvailabilityFollowsTheBackEnd() {
        val unavailable = AvailabilityAnswer().also { host.getPurchaseAvailability(it) }.await().value!!
        // By default, the backend reports purchases as unavailable, with this cause.
        assertEquals(mapOf("isAvailable" to false, "cause" to "Purchases are not available"), unavailable)
        PayBackend.purchasesAvailable = true
        assertEquals(true, AvailabilityAnswer().also { host.getPurchaseAvailability(it) }.await().value!!["isAvailable"])
    }

    @Test
    fun authorizationStatusIsTrueOnlyWithASignedInUser() {
        assertEquals(false, AuthorizationAnswer().also { host.getUserAuthorizationStatus(it) }.await().value)
        // Any non-null user counts as signed in.
        PayBackend.user = PayBackend.User("u1")
        assertEquals(true, AuthorizationAnswer().also { host.getUserAuthorizationStatus(it) }.await().value)
    }

    @Test
    fun everyClientCallThrowsUntilTheClientIsCreated() {
        // Clearing the holder makes every entry point, handleIntent included, throw
        // RuStorePayClientNotCreated at the call instead of reaching its callback.
        PayClientHolder.instance = null
        val calls = listOf<() -> Unit>(
            { host.getProducts(listOf("coins"), ProductsAnswer()) },
            { host.getPurchases(null, null, PurchasesAnswer()) },
            { host.getPurchase("p1", PurchaseInfoAnswer()) },
            { host.purchase("coins", null, null, null, null, null, null, ThemeOption.DARK, PurchaseAnswer()) },
            { host.purchaseTwoStep("coins", null, null, null, null, null, null, PurchaseAnswer()) },
            { host.confirmTwoStepPurchase("p1", null, ConfirmAnswer()) },
            { host.cancelPurchase("p1", ConfirmAnswer()) },
            { host.getPurchaseAvailability(AvailabilityAnswer()) },
            { host.getUserAuthorizationStatus(AuthorizationAnswer()) },
            { PayHost.handleIntent(android.content.Intent()) },
        )
        // Index 3 is the purchase call, the only one given a theme.
        calls.forEachIndexed { i, call ->
            assertThrows(RuStorePaymentException.RuStorePayClientNotCreated::class.java, call)
            // purchase stores its theme before the client check
            if (i == 3) assertEquals(SdkTheme.DARK, PayHost.currentTheme.get())
        }
        assertNull(PayClientHolder.instance)
        // None of the failing calls created a purchase.
        assertTrue(PayBackend.purchases.isEmpty())
    }
}
