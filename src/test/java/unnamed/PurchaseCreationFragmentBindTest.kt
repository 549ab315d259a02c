/*
 * Drives PurchaseCreationFragment's bindPurchaseState, bindUser and describePeriod directly with
 * hand-built UI states, then checks which views show and their texts, text colours, icon tint and
 * paint flags. Every test binds one state after another on the same fragment, so many asserts also
 * check that a later state hides or resets what an earlier one showed. The bind helper fills each
 * argument with a neutral default, so a call names only the part under test. The small view
 * helpers fail the test through !! when a view reference is null.
 */
package unnamed

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.whisperarts.period.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rustore.sdk.pay.internal.backend.PayBackend

/** The branches of the bind methods, on a fragment whose back end has no invoice to publish. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCreationFragmentBindTest {
    /**
     * Built once per test instance. The back end is reset before the fragment is added with
     * commitNow, so its view exists on return. The main looper is then idled, so the work the
     * fragment posts on start has run before the first bind.
     */
    private val f = PurchaseCreationFragment().also {
        PayBackend.reset()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Nominal and total are both "500" and both discount amounts are null; this is the no-discount
     * case, in which only the nominal shows.
     */
    private val plain = PurchaseUiModel("500", false, null, "500", null)
    private val coupon = CouponNominal("a", "10%", DiscountType.PERCENT, true)
    /**
     * Two coupons, so the title of a selected coupon counts "2 available".
     */
    private val two = arrayListOf(coupon, CouponNominal("b", "50", DiscountType.AMOUNT, false))

    /**
     * The fourth argument is always an empty list here, and proceed false keeps the plain pay
     * label.
     */
    private fun bind(
        price: PurchaseUiModel = plain,
        coupons: CouponsUiState = CouponsUiState.Hidden.INSTANCE,
        bonuses: BonusesUiState = BonusesUiState.Status.Hidden.INSTANCE,
        payment: SelectedPaymentState = SelectedPaymentState.Default.INSTANCE,
        proceed: Boolean = false,
    ) = f.bindPurchaseState(price, coupons, bonuses, emptyList(), payment, proceed)

    /**
     * Only VISIBLE counts as shown, so GONE and INVISIBLE both read as hidden.
     */
    private fun shown(view: View?) = view!!.visibility == View.VISIBLE
    private fun text(view: TextView?) = view!!.text.toString()
    private fun color(res: Int) = f.requireContext().getColor(res)

    @Test
    fun couponStatesAndTheSelectedCouponsColourByDiscountType() {
        // The defaults leave the coupons cell and the discount block hidden.
        bind()
        assertFalse(shown(f.couponsCellLayout) || shown(f.rootDiscountLayout))
        // NotSelected with its flag true and one coupon shows the list and the hint, a singular
        // title and a count of 1, while the selected nominal stays hidden.
        bind(coupons = CouponsUiState.NotSelected(true, arrayListOf(coupon)))
        assertTrue(shown(f.couponsCellLayout) && shown(f.couponList) && shown(f.couponSelectionHint) && shown(f.rootDiscountLayout))
        assertEquals("Coupon available" to "1", text(f.couponSelectionTitle) to text(f.couponsCount))
        assertFalse(shown(f.selectedCouponNominalLayout))
        // With the flag false, the list and the hint hide again and the title changes.
        bind(coupons = CouponsUiState.NotSelected(false, two))
        assertEquals("Choose a coupon", text(f.couponSelectionTitle))
        assertFalse(shown(f.couponList) || shown(f.couponSelectionHint))
        // A 4×4 ColorDrawable becomes the nominal's left drawable so the test can read the filter
        // the bind puts on it; setCompoundDrawables uses the drawable's bounds as they are set,
        // hence setBounds first.
        val icon = ColorDrawable(0).apply { setBounds(0, 0, 4, 4) }
        f.selectedCouponNominal!!.setCompoundDrawables(icon, null, null, null)
        val colours = listOf(R.color.sdk_pay_rainbow_purple_light, R.color.sdk_pay_rainbow_violet_light,
            R.color.sdk_pay_rainbow_raspberry_pink_light, R.color.sdk_pay_rainbow_green_light)
        // zip pairs DiscountType values in declaration order with the four colours and stops at
        // the shorter list, so the first four types are checked. Each gets a Selected bind that
        // must tint the icon with its colour in SRC_IN mode.
        DiscountType.values().zip(colours).forEach { (type, colour) ->
            bind(coupons = CouponsUiState.Selected(false, CouponNominal("a", "10%", type, true), two))
            assertEquals(PorterDuffColorFilter(color(colour), PorterDuff.Mode.SRC_IN), icon.colorFilter)
        }
        // The last bind in the loop had two coupons, so the title counts them, and the nominal
        // "10%" gains a leading dash; the count view hides while a coupon is selected.
        assertEquals("Coupon applied, 2 available" to "\u201310%", text(f.couponSelectionTitle) to text(f.selectedCouponNominal))
        assertTrue(shown(f.selectedCouponNominalLayout) && shown(f.unselectCouponIcon))
        assertFalse(shown(f.couponsCount))
        // With one coupon in the list, the title drops the count.
        bind(coupons = CouponsUiState.Selected(false, coupon, arrayListOf(coupon)))
        assertEquals("Coupon applied", text(f.couponSelectionTitle))
        // The progress layout is hidden by hand first, so only the Loading bind can make it
        // visible again.
        f.progressIndicatorLayout!!.visibility = View.GONE
        bind(coupons = CouponsUiState.Loading.INSTANCE)
        assertTrue(shown(f.progressIndicatorLayout))
    }

    @Test
    fun bonusStatesSwitchStatusTextAndAccumulateCount() {
        val selected = CouponsUiState.Selected(false, coupon, two)
        // With a coupon selected and the first flag true, Active shows the total "Bonuses: 0", a
        // status in the negative colour, the divider and the cell, but neither the withdraw count
        // nor the accumulate view.
        bind(coupons = selected, bonuses = BonusesUiState.Status.Active(true, false, 0))
        assertEquals("Bonuses: 0" to "No bonuses to redeem yet", text(f.bonusesTotalCount) to text(f.bonusesStatusText))
        assertEquals(color(R.color.sdk_pay_text_negative_light), f.bonusesStatusText!!.currentTextColor)
        assertTrue(shown(f.bonusesDivider) && shown(f.bonusesCellLayout))
        assertFalse(shown(f.bonusesWithdrawCount) || shown(f.bonusesAccumulateView))
        // Coupons fall back to hidden here, and the divider is expected hidden with them. With the
        // second flag true the switch is checked, the accumulate view shows the third value as
        // "+5", and the status takes the secondary colour.
        bind(bonuses = BonusesUiState.Status.CouponMaxDiscount(false, true, 5))
        assertEquals("The coupon already gives the largest discount" to "+5", text(f.bonusesStatusText) to text(f.bonusesAccumulateCount))
        assertEquals(color(R.color.sdk_pay_text_secondary_light), f.bonusesStatusText!!.currentTextColor)
        assertTrue(f.bonusesSwitcher!!.isChecked && shown(f.bonusesAccumulateView) && shown(f.rootDiscountLayout))
        assertFalse(shown(f.bonusesDivider))
        // MinPrice with both flags false leaves the switch unchecked and the accumulate view
        // hidden.
        bind(bonuses = BonusesUiState.Status.MinPrice(false, false, 0))
        assertEquals("The price is at its minimum already", text(f.bonusesStatusText))
        assertFalse(f.bonusesSwitcher!!.isChecked || shown(f.bonusesAccumulateView))
        // Unavailable hides the switch itself, not just its checked state.
        bind(bonuses = BonusesUiState.Status.Unavailable(0))
        assertEquals("Bonuses are unavailable now", text(f.bonusesStatusText))
        assertFalse(shown(f.bonusesSwitcher))
        // Enabled checks and shows the switch, writes the balance 40 and the withdrawal 30, and
        // hides the status text; Partial with the same numbers only unchecks the switch.
        bind(bonuses = BonusesUiState.Enabled(40, 30, 0))
        assertEquals("Bonuses: 40" to "Pay 30 with bonuses", text(f.bonusesTotalCount) to text(f.bonusesWithdrawCount))
        assertTrue(f.bonusesSwitcher!!.isChecked && shown(f.bonusesSwitcher) && shown(f.bonusesWithdrawCount))
        assertFalse(shown(f.bonusesStatusText))
        bind(bonuses = BonusesUiState.Partial(40, 30, 0))
        assertFalse(f.bonusesSwitcher!!.isChecked)
        // Hidden removes the bonus cell and keeps the accumulate view hidden.
        bind(bonuses = BonusesUiState.Status.Hidden.INSTANCE)
        assertFalse(shown(f.bonusesCellLayout) || shown(f.bonusesAccumulateView))
        f.progressIndicatorLayout!!.visibility = View.GONE
        bind(bonuses = BonusesUiState.Loading.INSTANCE)
        assertTrue(shown(f.progressIndicatorLayout))
    }

    @Test
    fun nominalAloneWithoutDiscountTotalAndStruckNominalWithDiscounts() {
        // Without discounts only the nominal shows: no struck price, no discount rows and no
        // details.
        bind()
        assertEquals("500", text(f.price))
        assertFalse(shown(f.originalPrice) || shown(f.discountPriceLayout) || shown(f.bonusesDiscountLayout) || shown(f.priceDetailsLayout))
        // With both discounts, the main price shows the total 420 (500 − 50 − 30), the nominal
        // moves to the struck original price, and each discount and the total fill their own rows.
        bind(price = PurchaseUiModel("500", true, "-50", "420", "-30"))
        assertEquals(listOf("420", "500", "-50", "-30", "420"), listOf(f.price, f.originalPrice, f.discountPrice, f.bonusesDiscountPrice, f.totalPrice).map { text(it) })
        assertTrue(shown(f.originalPrice) && shown(f.discountPriceLayout) && shown(f.bonusesDiscountLayout) && shown(f.priceDetailsLayout))
        // A bit test, since paintFlags holds other flags besides strike-through.
        assertTrue(f.originalPrice!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // The second argument false hides the coupon discount row even though a bonus discount of
        // -30 remains, with a total of 470 (500 − 30).
        bind(price = PurchaseUiModel("500", false, null, "470", "-30"))
        assertFalse(shown(f.discountPriceLayout))
    }

    @Test
    fun eachPaymentStateShowsExactlyOneButtonFamilyLabelledWithTheTotal() {
        // Six states, in the order the expected families below list them.
        val states = listOf(SelectedPaymentState.Card.INSTANCE, SelectedPaymentState.SavedCard("c1"), SelectedPaymentState.Default.INSTANCE,
            SelectedPaymentState.SbpSelected.INSTANCE, SelectedPaymentState.SbpOther("bank"), SelectedPaymentState.SberSelected.INSTANCE)
        val families = states.map { state ->
            bind(payment = state)
            listOf(f.basicPurchaseButtonLayout, f.sbpPurchaseButton, f.sberPayPurchaseButton).map { shown(it) }
        }
        val basic = listOf(true, false, false)
        val sbp = listOf(false, true, false)
        // Card, SavedCard and Default share the basic button, both SBP states use the SBP button,
        // and SberSelected uses the SberPay button.
        assertEquals(listOf(basic, basic, basic, sbp, sbp, listOf(false, false, true)), families)
        // The last bind showed only SberPay, yet all three buttons carry "Pay 500", so every label
        // is written whichever family is shown.
        assertEquals(listOf("Pay 500", "Pay 500", "Pay 500"), listOf(f.purchaseButton, f.sbpPurchaseButtonPrice, f.sberPayPurchaseButtonPrice).map { text(it) })
        // proceed true swaps the basic button's label to the continue form, still with the total.
        bind(proceed = true)
        assertEquals("Continue, 500", text(f.purchaseButton))
    }

    @Test
    fun userRowHiddenWithoutUserAndPeriodsThroughTheirPlurals() {
        // A user with a name shows the row and its action icon; null hides both.
        f.bindUser(UserUiModel("Ann", null))
        assertTrue(shown(f.userInfoLayout) && shown(f.userInfoActionIcon))
        assertEquals("Ann", text(f.userName))
        f.bindUser(null)
        assertFalse(shown(f.userInfoLayout) || shown(f.userInfoActionIcon))
        // Each period takes the plural form its count calls for: 1 day, 3 months, 2 years.
        assertEquals(listOf("1 day", "3 months", "2 years"),
            listOf(PeriodUiModel.Days(1), PeriodUiModel.Months(3), PeriodUiModel.Years(2)).map { f.describePeriod(it) })
    }
}
