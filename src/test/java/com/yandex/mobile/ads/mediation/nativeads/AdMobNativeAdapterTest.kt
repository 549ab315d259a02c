/*
 * Checks how AdMobNativeAdapter turns a NativeAd stored in StandInAdServer into mediated assets
 * and picks the app-install or content callback. It also checks how binding wraps the caller's
 * views in a NativeAdView and unbinding restores them. Each test loads through a fresh adapter but
 * shares one recording listener, which keeps the last loaded ad and every event in call order.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.StandInAdServer
import com.google.android.gms.ads.nativead.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdMobNativeAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val listener = RecordingListener()
    /**
     * A fixed 48 by 32 intrinsic size lets the icon test check the width the adapter takes from
     * the drawable.
     */
    private val drawable = GradientDrawable().apply { setSize(48, 32) }
    private val iconUri = Uri.parse("https://ads.example/icon.png")

    private fun load(nativeAd: NativeAd?, serverExtras: Map<String, String> = mapOf("ad_unit_id" to "native-unit")) {
        // A null ad stores nothing, so the load sees only what is already under native-unit.
        nativeAd?.let { StandInAdServer.nativeAds["native-unit"] = it }
        AdMobNativeAdapter().loadMediatedNativeAd(context, listener, emptyMap(), serverExtras)
    }

    @Test
    fun ratedAdLoadsAsAppInstallAdWithItsAssets() {
        load(
            NativeAd(
                headline = "Title", body = "Body", callToAction = "Install", price = "Free", starRating = 4.5,
                store = "Store", advertiser = "Acme", icon = NativeAd.Image(drawable, iconUri),
                images = listOf(NativeAd.Image(drawable, Uri.parse("https://ads.example/image.png"))),
                mediaContent = MediaContent(1.78f, true),
            ),
        )

        // A positive star rating makes this an app-install ad. Its rating becomes the string 4.5
        // and its domain comes from the store, not the advertiser.
        assertEquals(listOf("appInstall"), listener.events)
        val assets = listener.ad!!.mediatedNativeAdAssets
        assertEquals("Title", assets.title)
        assertEquals("4.5", assets.rating)
        assertEquals("Store", assets.domain)
        assertEquals("https://ads.example/icon.png", assets.icon!!.url)
        // The width comes from the drawable's intrinsic size set above, not from the uri.
        assertEquals(48, assets.icon!!.width)
        assertEquals("https://ads.example/image.png", assets.image!!.url)
        assertEquals(1.78f, assets.media!!.aspectRatio)
    }

    @Test
    fun zeroOrAbsentRatingLoadsAsContentAdWithAdvertiserAsDomain() {
        // Both zero and a missing rating give a content ad with no rating, and the advertiser then
        // fills domain.
        for (rating in listOf(0.0, null)) {
            // The same listener serves both rounds, so its events are cleared before each.
            listener.events.clear()
            load(NativeAd(headline = "Title", starRating = rating, advertiser = "Acme"))

            assertEquals(listOf("content"), listener.events)
            assertNull(listener.ad!!.mediatedNativeAdAssets.rating)
            assertEquals("Acme", listener.ad!!.mediatedNativeAdAssets.domain)
        }
    }

    @Test
    fun absentTextAssetsStayUnset() {
        load(NativeAd())

        val assets = listener.ad!!.mediatedNativeAdAssets
        // An ad with no text assets leaves each field null rather than empty.
        assertEquals(listOf(null, null, null, null, null), listOf(assets.title, assets.body, assets.callToAction, assets.price, assets.domain))
    }

    @Test
    fun iconWithoutDrawableOrUriIsLeftOut() {
        // An icon needs both a drawable and a uri. Missing either one drops the icon, while the ad
        // still loads.
        for (icon in listOf(NativeAd.Image(null, iconUri), NativeAd.Image(drawable, null))) {
            load(NativeAd(headline = "Title", icon = icon))

            assertNull(listener.ad!!.mediatedNativeAdAssets.icon)
        }
    }

    @Test
    fun noFillAndMissingAdUnitIdFailTheLoad() {
        load(null)
        // The ad is stored, yet the load fails with UNKNOWN_ERROR for want of ad_unit_id.
        load(NativeAd(headline = "Title"), serverExtras = emptyMap())
        // Clearing the map keeps the ad stored above from reaching later loads.
        StandInAdServer.nativeAds.clear()

        assertEquals(listOf("failed", "failed"), listener.events)
        assertEquals(listOf(MediatedAdRequestError.NO_FILL, MediatedAdRequestError.UNKNOWN_ERROR), listener.errors.map { it.code })
    }

    @Test
    fun bindWrapsFrameLayoutAndMediaViewUnbindUndoesBothAndDestroyReleasesTheAd() {
        val adView = FrameLayout(context)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(adView)
        val title = TextView(context).also(adView::addView)
        val mediaView = MediaView(context).also(adView::addView)
        val binder = NativeAdViewBinder(adView, titleView = title, mediaView = mediaView)
        load(NativeAd(headline = "Title", mediaContent = MediaContent(1.5f, true)))
        val ad = listener.ad!!

        ad.bindNativeAd(binder)
        // Binding moves adView's children into one NativeAdView, which becomes adView's only child
        // and is itself not clickable.
        val adMobView = adView.getChildAt(0) as NativeAdView
        assertEquals(1, adView.childCount)
        assertSame(adMobView, title.parent)
        assertFalse(adMobView.isClickable)
        // The given MediaView receives the platform's MediaView as its child.
        assertTrue(mediaView.getChildAt(0) is com.google.android.gms.ads.nativead.MediaView)
        title.performClick()
        // A click on a bound asset reports impression, click and leaving the app, in that order,
        // after the load's content event.
        assertEquals(listOf("content", "impression", "clicked", "leftApplication"), listener.events)

        ad.unbindNativeAd(binder)
        // Unbinding moves the children back into adView in their original order and empties the
        // MediaView.
        assertEquals(listOf(title, mediaView), listOf(adView.getChildAt(0), adView.getChildAt(1)))
        assertEquals(0, mediaView.childCount)

        ad.destroy()
        title.performClick()
        // After destroy a click adds no events, so the count stays at the four from before.
        assertEquals(4, listener.events.size)
    }

    @Test
    fun customViewWithoutMediaViewIsWrappedInItsParentAndPutBack() {
        val parent = FrameLayout(context)
        val adView = LinearLayout(context).also(parent::addView)
        val binder = NativeAdViewBinder(adView, titleView = TextView(context).also(adView::addView))
        load(NativeAd(headline = "Title"))

        listener.ad!!.bindNativeAd(binder)
        // Here the NativeAdView goes around the LinearLayout itself and takes its slot in the
        // parent.
        assertSame(parent.getChildAt(0), adView.parent)
        assertTrue(adView.parent is NativeAdView)

        listener.ad!!.unbindNativeAd(binder)
        assertSame(parent, adView.parent)
        // Unbinding puts the layout back as the parent's only child, with no wrapper left.
        assertEquals(1, parent.childCount)
    }

    private class RecordingListener : MediatedNativeAdapterListener {
        val events = mutableListOf<String>()
        val errors = mutableListOf<MediatedAdRequestError>()
        /**
         * Holds the most recently loaded ad, of either kind, so tests can inspect, bind and
         * destroy it.
         */
        var ad: MediatedNativeAd? = null

        override fun onAppInstallAdLoaded(mediatedNativeAd: MediatedNativeAd) {
            events += "appInstall"
            ad = mediatedNativeAd
        }

        override fun onContentAdLoaded(mediatedNativeAd: MediatedNativeAd) {
            events += "content"
            ad = mediatedNativeAd
        }

        override fun onAdFailedToLoad(error: MediatedAdRequestError) {
            events += "failed"
            errors += error
        }

        override fun onAdClicked() {
            events += "clicked"
        }

        override fun onAdLeftApplication() {
            events += "leftApplication"
        }

        override fun onAdImpression() {
            events += "impression"
        }
    }
}
