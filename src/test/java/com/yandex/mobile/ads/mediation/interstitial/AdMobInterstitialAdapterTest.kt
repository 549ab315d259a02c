/*
 * Drives AdMobInterstitialAdapter under Robolectric. Ads are stored in StandInAdServer by ad unit
 * id before loading, and a recording listener checks which callbacks arrive and in what order.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.StandInAdServer
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdMobInterstitialAdapterTest {
    private val listener = RecordingListener()
    private val adapter = AdMobInterstitialAdapter()

    /**
     * The default extras name the unit that the tests store ads under. Passing emptyMap leaves out
     * ad_unit_id.
     */
    private fun load(serverExtras: Map<String, String> = mapOf("ad_unit_id" to "interstitial-unit")) {
        adapter.loadInterstitial(RuntimeEnvironment.getApplication(), listener, emptyMap(), serverExtras)
    }

    @Test
    fun loadsShowsAndForwardsFullScreenEventsAndFailureToShowAgain() {
        // Storing an ad under the unit before loading is what lets the load succeed. The second
        // test, with nothing stored, gets NO_FILL.
        StandInAdServer.interstitialAds["interstitial-unit"] = InterstitialAd()
        load()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        adapter.showInterstitial(activity)
        // Dismissing the shown dialog and idling the main looper delivers the dismissal before the
        // second show.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the same ad again fails, and the adapter reports that through
        // onInterstitialFailedToLoad with UNKNOWN_ERROR.
        adapter.showInterstitial(activity)

        // Impression comes after shown, and the second show's failure comes last.
        assertEquals(listOf("loaded", "shown", "impression", "dismissed", "failed"), listener.events)
        assertEquals(MediatedAdRequestError.UNKNOWN_ERROR, listener.errors.single().code)
    }

    @Test
    fun noFillAndMissingAdUnitIdFailTheLoad() {
        load()
        // Without ad_unit_id the load fails with UNKNOWN_ERROR rather than NO_FILL.
        load(serverExtras = emptyMap())

        assertEquals(listOf("failed", "failed"), listener.events)
        assertEquals(listOf(MediatedAdRequestError.NO_FILL, MediatedAdRequestError.UNKNOWN_ERROR), listener.errors.map { it.code })
    }

    /**
     * Records each callback as a short name, and each error separately, so tests can assert both
     * order and codes.
     */
    private class RecordingListener : MediatedInterstitialAdapterListener {
        val events = mutableListOf<String>()
        val errors = mutableListOf<MediatedAdRequestError>()

        override fun onInterstitialLoaded() {
            events += "loaded"
        }

        override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) {
            events += "failed"
            errors += error
        }

        override fun onInterstitialShown() {
            events += "shown"
        }

        override fun onInterstitialDismissed() {
            events += "dismissed"
        }

        override fun onAdImpression() {
            events += "impression"
        }
    }
}
