/*
 * Checks PurchaseAvailabilityResult, whose Available case carries an optional Long and whose
 * Unavailable case carries a throwable. Both cases must survive a Parcel round trip. toResult must
 * turn billing exceptions into AvailabilityResult values and throw any other cause.
 */
package ru.rustore.sdk.billingclient.model.availability

import android.os.Parcel
import android.os.Parcelable
import exception.BillingClientException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AvailabilityResult
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult.Available
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult.Unavailable

@RunWith(RobolectricTestRunner::class)
class PurchaseAvailabilityResultTest {

    /**
     * Writes the value, then rewinds the parcel to position 0 so the creator reads from the start.
     * The parcel is recycled only once the copy exists.
     */
    private fun <T : Parcelable> throughParcel(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun comesBackEqualThroughAParcel() {
        assertEquals(Available(42L), throughParcel(Available(42L), Available.CREATOR))
        // A null Long must come back as null, not as 0.
        assertEquals(Available(null), throughParcel(Available(null), Available.CREATOR))
        // A deserialized throwable is a new instance: its class and message come back.
        val cause = throughParcel(Unavailable(BillingClientException.Outdated()), Unavailable.CREATOR).cause
        assertTrue(cause is BillingClientException.Outdated)
        assertEquals(BillingClientException.Outdated().message, cause.message)
    }

    @Test
    fun toResultMapsBillingCausesAndRethrowsOthers() {
        assertSame(AvailabilityResult.Available, Available(null).toResult())
        val cause = BillingClientException.NotInstalled()
        assertEquals(AvailabilityResult.Unavailable(cause), Unavailable(cause).toResult())
        val other = IllegalStateException()
        // assertSame shows the original exception object is thrown, not a wrapper around it.
        assertSame(other, assertThrows(IllegalStateException::class.java) { Unavailable(other).toResult() })
    }
}
