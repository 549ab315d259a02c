/*
 * Runs PurchaseCreationFragment against the in-memory PayBackend. Each test seeds the back end's
 * product, purchase, user, payment methods, coupons, bonuses or document URLs, attaches the
 * fragment, then clicks its views and checks both the views and what the back end recorded.
 * PayBackend is a single shared object, so it is reset before each test. Clicks are followed by
 * idle(), so the main-looper work they post lands before the asserts; the test that opens the
 * payment method list uses settle() instead.
 */
package unnamed

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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

@RunWith(RobolectricTestRunner::class)
class PurchaseCreationFragmentTest {
    /**
     * Built per test instance, so every test attaches to a fresh activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = PurchaseCreationFragment()
    private val backend = PayBackend

    @Before
    fun resetBackend() = backend.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs posted work until the differs' background diffs have landed too. */
    private fun settle() = repeat(20) { Thread.sleep(5); idle() }

    /**
     * commitNow creates the view before returning, and idle() lets the fragment's first posted
     * binds run; the fragment field is fixed, so open is called once per test.
     */
    private fun open(): PurchaseCreationFragment {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /**
     * Seeds product p1 priced 50000 in RUB and creates a purchase for it; the fragment shows 50000
     * as "500.00 RUB", so prices are in hundredths.
     */
    private fun invoice() {
        backend.products["p1"] = PayBackend.Product("p1", "NON_CONSUMABLE_PRODUCT", "Atlas", subtitle = "Maps offline", price = 50000, currency = "RUB")
        backend.createPurchase("p1", 1, false)
    }

    private fun visible(view: View?) = view!!.visibility == View.VISIBLE
    private fun text(view: TextView?) = view!!.text.toString()
    /**
     * Returns all LinkSpans over the whole text; the cast fails the test if the text is not
     * Spanned.
     */
    private fun links(view: TextView?) = (view!!.text as Spanned).getSpans(0, view.length(), LinkSpan::class.java)
    /**
     * Returns the data URI of the next started activity, or null. Each call takes one entry off
     * the queue, so repeated calls read successive starts.
     */
    private fun opened() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString()

    /**
     * No invoice is seeded, so the progress stays up and the content stays hidden, while the lists
     * already have their adapters and the conditions text already carries its two links.
     */
    @Test
    fun opensWithListsLinksAndProgressUntilContentArrives() {
        val f = open()
        assertTrue(visible(f.progressIndicatorLayout))
        assertEquals(View.GONE, f.contentLayout!!.visibility)
        assertTrue(f.couponList!!.adapter === f.couponAdapter && f.paymentMethodList!!.adapter === f.paymentMethodAdapter)
        // Maps each span to the text it covers, in span order.
        assertEquals(listOf("offer", "privacy policy"), links(f.unauthorizedConditions).map {
            val s = f.unauthorizedConditions!!.text as Spanned
            s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString()
        })
        assertEquals(1, links(f.offerConsent).size)
    }

    @Test
    fun bindsTheInvoiceAndUserFromTheBackEnd() {
        invoice()
        backend.user = PayBackend.User("u1", "Ann")
        backend.paymentMethods += PayBackend.PaymentMethod("CARD", "Card")
        val f = open()
        assertEquals(View.GONE, f.progressIndicatorLayout!!.visibility)
        assertTrue(visible(f.contentLayout) && visible(f.offerConsent))
        // With a user present, the unauthorized conditions hide and the offer consent shows.
        assertEquals(View.GONE, f.unauthorizedConditions!!.visibility)
        assertEquals("Atlas" to "Maps offline", text(f.productTitle) to text(f.productSubtitle))
        // 50000 hundredths shows as "500.00 RUB", and the pay button repeats the amount.
        assertEquals("500.00 RUB", text(f.price))
        assertEquals("Pay 500.00 RUB", text(f.purchaseButton))
        assertEquals("Ann", text(f.userName))
        assertEquals(1, f.paymentMethodAdapter!!.itemCount)
    }

    @Test
    fun cellsCouponsAndBonusesReachTheViewModel() {
        invoice()
        backend.coupons += PayBackend.Coupon("c1", "PERCENT", 10, "10%")
        backend.bonuses = PayBackend.Bonuses(balance = 30, accrual = 5)
        val f = open()
        f.priceCell!!.performClick(); idle()
        assertTrue(visible(f.priceDetailsLayout))
        f.couponsCellLayout!!.performClick(); idle()
        assertTrue(visible(f.couponList))
        // The holder is created and bound by hand at position 0 rather than taken from the list,
        // then clicked to select coupon c1.
        val holder = f.couponAdapter!!.createViewHolder(f.couponList!!, 0)
        f.couponAdapter!!.onBindViewHolder(holder, 0)
        holder.itemView.performClick(); idle()
        assertEquals("\u201310%", text(f.selectedCouponNominal))
        // 10% off 500 gives 450.
        assertEquals("450.00 RUB", text(f.price))
        f.bonusesSwitcher!!.performClick(); idle()
        assertEquals("Pay 30 with bonuses", text(f.bonusesWithdrawCount))
        // Turning bonuses on takes the balance of 30 off: 450 − 30 = 420.
        assertEquals("420.00 RUB", text(f.price))
        f.selectedCouponNominalLayout!!.performClick(); idle()
        assertTrue(visible(f.couponsCount))
        // Clearing the coupon through its nominal layout brings the count back, and only the bonus
        // deduction remains: 500 − 30 = 470.
        assertEquals("470.00 RUB", text(f.price))
    }

    @Test
    fun paymentsUserRowAndLinksReachTheViewModel() {
        invoice()
        backend.user = PayBackend.User("u1", "Ann")
        backend.paymentMethods += listOf(PayBackend.PaymentMethod("CARD", "Card"), PayBackend.PaymentMethod("SBP", "SBP"), PayBackend.PaymentMethod("SBER_PAY", "SberPay"))
        backend.offerUrl = "https://docs.test/offer"
        backend.termsUrl = "https://docs.test/terms"
        backend.profileUrl = "https://id.test/me"
        val f = open()
        // With the default card selection, the pay button records the CARD payment.
        f.purchaseButton!!.performClick()
        // Opening the block refreshes the method list, whose differ diffs off the main thread,
        // hence settle().
        f.paymentMethodBlock!!.performClick(); settle()
        assertEquals(3, f.paymentMethodAdapter!!.itemCount)
        val holder = f.paymentMethodAdapter!!.createViewHolder(f.paymentMethodList!!, 0)
        // Position 1 is SBP, the second method seeded; clicking it must switch the buttons to the
        // SBP family.
        f.paymentMethodAdapter!!.onBindViewHolder(holder, 1)
        holder.itemView.performClick(); idle()
        assertTrue(visible(f.sbpPurchaseButton))
        f.sbpPurchaseButton!!.performClick()
        // The SberPay button is clicked while hidden; performClick does not check visibility, so
        // its listener still records SBER_PAY.
        f.sberPayPurchaseButton!!.performClick()
        assertEquals(listOf("CARD", "SBP", "SBER_PAY"), backend.payments.map { it.method })
        // The three payments are recorded, but the single purchase stays at INVOICE_CREATED.
        assertEquals("INVOICE_CREATED", backend.purchases.values.single().status)
        f.userInfoLayout!!.performClick()
        assertEquals("https://id.test/me", opened())
        // Spans are clicked in text order, offer then terms, and the consent's only link opens the
        // offer again.
        links(f.unauthorizedConditions).forEach { it.onClick(f.unauthorizedConditions!!) }
        links(f.offerConsent).single().onClick(f.offerConsent!!)
        assertEquals(listOf("https://docs.test/offer", "https://docs.test/terms", "https://docs.test/offer"), listOf(opened(), opened(), opened()))
    }

    @Test
    fun destroyingTheViewDropsListenerAdaptersAndBothSubscriptions() {
        invoice()
        backend.bonuses = PayBackend.Bonuses(balance = 30, accrual = 0)
        val f = open()
        activity.supportFragmentManager.beginTransaction().remove(f).commitNow()
        // The click after removal must not reach the view model, so the replayed product state
        // keeps the Partial bonuses it loaded with.
        f.bonusesSwitcher!!.performClick()
        assertTrue((f.viewModelLazy.value as PurchaseViewModel).productFlow.replayCache.single().bonuses is BonusesUiState.Partial)
        assertNull(f.couponAdapter)
        assertNull(f.paymentMethodAdapter)
        assertTrue(f.productSubscription!!.isDisposed && f.userSubscription!!.isDisposed)
    }
}
