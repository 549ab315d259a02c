/*
 * Runs the pay flow against the in-memory PayBackend. A purchase call fails with an invoice error
 * and starts PayActivity, and the payment screen pays that invoice with the chosen method. The
 * return deep link then reopens PayActivity with the stored payment type and theme. The second
 * test shows PurchaseViewModel storing a PaymentType for each selected method, in a holder reached
 * through the client, which the deep link then reuses. setUp resets the backend, theme and client,
 * since all three are shared static state.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.pay.internal.backend.PayBackend
import ru.rustore.sdk.pay.internal.presentation.ui.PayActivity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme

@RunWith(RobolectricTestRunner::class)
class PayFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Uses the same scheme the client is created with in setUp.
     */
    private val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("payapp://pay/return"))

    @Before
    fun setUp() {
        PayBackend.reset()
        PayHost.currentTheme.set(SdkTheme.LIGHT)
        PayClientHolder.create(app, "payapp")
        PayBackend.products["coins"] = PayBackend.Product("coins", "CONSUMABLE_PRODUCT", "Coins", price = 9900, currency = "RUB")
    }

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun purchaseOpensThePaymentScreenOnTheInvoiceAndTheDeepLinkReopensItWithThePaymentType() {
        PayBackend.paymentMethods += PayBackend.PaymentMethod("SBP", "SBP")
        // purchase ends with a ProductPurchaseException, not a value. Its purchaseId is the
        // invoice the payment screen then pays.
        val answer = PurchaseAnswer().also { PayHost().purchase("coins", null, null, null, null, null, null, ThemeOption.DARK, it) }.await()
        val invoiceId = (answer.error as RuStorePaymentException.ProductPurchaseException).purchaseId.value
        val intent = started()!!
        assertEquals(PayActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        // Idling lets the fragment transaction commit, so exactly one PurchaseCreationFragment is
        // present.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.single() as PurchaseCreationFragment
        assertEquals("Coins", screen.productTitle!!.text.toString())
        screen.sbpPurchaseButton!!.performClick()
        // The backend's single payment is for that same invoice and uses the SBP method added
        // above.
        assertEquals(invoiceId to "SBP", PayBackend.payments.single().let { it.purchaseId to it.method })

        PayHost.handleIntent(deepLink)
        val reopened = started()!!
        assertEquals(PayActivity::class.java.name, reopened.component!!.className)
        // The reopened intent carries the type stored by the SBP click and the DARK theme given to
        // purchase, not the LIGHT theme set in setUp.
        assertEquals(PaymentType.Sbp, reopened.getSerializableExtra("PAYMENT_TYPE_TAG"))
        assertEquals(SdkTheme.DARK, reopened.getSerializableExtra("SDK_THEME_TAG"))
    }

    @Test
    fun eachPaymentMethodStoresItsTypeAndNoMethodOrNoClientStoresNothing() {
        PayBackend.createPurchase("coins", 1, false)
        val holder = PayClientHolder.instance!!.facade.value.intentInteractor.handler.paymentTypeStore.holder
        val model = PurchaseViewModel(app)
        model.purchase()
        // With no method selected yet, purchase stores no type.
        assertNull(holder.paymentType)
        val cases = listOf(
            SelectedPaymentState.Card.INSTANCE to PaymentType.Card,
            SelectedPaymentState.SbpOther("bank-1") to PaymentType.Sbp,
            SelectedPaymentState.SberSelected.INSTANCE to PaymentType.SberPay,
            SelectedPaymentState.SavedCard("card-1") to PaymentType.Card,
        )
        // Each selection overwrites the previous type, and both a plain card and a saved card
        // store Card.
        for ((method, type) in cases) {
            model.setActivePaymentMethod(method)
            model.purchase()
            assertEquals(type, holder.paymentType)
        }
        // The last stored type, Card from the saved card, is what the deep link carries.
        PayHost.handleIntent(deepLink)
        assertEquals(PaymentType.Card, started()!!.getSerializableExtra("PAYMENT_TYPE_TAG"))
        // With the client gone, purchaseWithSberPay leaves the stored Card untouched instead of
        // writing SberPay.
        PayClientHolder.instance = null
        model.purchaseWithSberPay()
        assertEquals(PaymentType.Card, holder.paymentType)
    }
}
