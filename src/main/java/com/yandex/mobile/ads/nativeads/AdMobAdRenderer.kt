/*
 * Binds a Google Mobile Ads native ad to the views supplied by a NativeAdViewBinder by building a
 * new NativeAdView whose asset slots point at the binder's views. render builds that NativeAdView,
 * places an AdMob MediaView inside the binder's media view, applies the view corrector, binds the
 * ad, then applies the post-bind corrector. clean reverses the corrector's changes on the binder's
 * root view and then unwraps the media view. The corrector and media-view wrapper are created once
 * per renderer, and both render and clean use those same instances.
 */
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.mediation.nativeads.AdMobPostBindViewCorrector
import com.yandex.mobile.ads.mediation.nativeads.AdMobViewCorrector
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobMediaViewWrapper

class AdMobAdRenderer(
    private val nativeAd: NativeAd,
    private val mediationDataParser: AdMobMediationDataParser,
) {

    private val adMobViewCorrector = AdMobViewCorrector()
    private val adMobPostBindViewCorrector = AdMobPostBindViewCorrector()
    private val mediaViewWrapper = AdMobMediaViewWrapper()

    /**
     * The media view and the first correction are set up before setNativeAd, so the ad is bound to
     * the final set of views. The post-bind correction runs only after binding.
     */
    fun render(viewBinder: NativeAdViewBinder) {
        val adView = viewBinder.nativeAdView
        val viewContext = adView.context
        val nativeAdView = createNativeAdView(viewBinder)

        wrapAdMobMediaViewWithYandexMediaView(viewContext, viewBinder, nativeAdView)

        adMobViewCorrector.correctAdView(adView, nativeAdView, mediationDataParser)
        nativeAdView.setNativeAd(nativeAd)

        adMobPostBindViewCorrector.correctAdView(nativeAdView)
    }

    fun clean(viewBinder: NativeAdViewBinder) {
        adMobViewCorrector.cleanAdView(viewBinder.nativeAdView)

        unwrapAdMobMediaViewFromYandexMediaView(viewBinder)
    }

    /**
     * The NativeAdView is created with the context of the binder's root view. Here it only records
     * which of the binder's views hold which asset and is not added to any layout. Null binder
     * views are passed through as they are.
     */
    private fun createNativeAdView(viewBinder: NativeAdViewBinder): NativeAdView {
        val view = viewBinder.nativeAdView
        val viewContext = view.context
        val nativeAdView = NativeAdView(viewContext).apply {
            setBodyView(viewBinder.bodyView)
            setCallToActionView(viewBinder.callToActionView)
            setHeadlineView(viewBinder.titleView)
            setIconView(viewBinder.iconView)
            setPriceView(viewBinder.priceView)
            setStarRatingView(viewBinder.ratingView)
            setDomainView(this, viewBinder.domainView)
        }
        return nativeAdView
    }

    /**
     * When the ad's store is non-null, the domain view becomes the store view; otherwise it becomes
     * the advertiser view. A null domainView is passed through either way.
     */
    private fun setDomainView(nativeAdView: NativeAdView, domainView: View?) {
        if (nativeAd.store != null) {
            nativeAdView.setStoreView(domainView)
        } else {
            nativeAdView.setAdvertiserView(domainView)
        }
    }

    private fun wrapAdMobMediaViewWithYandexMediaView(
        viewContext: Context,
        viewBinder: NativeAdViewBinder,
        nativeAdView: NativeAdView,
    ) {
        // This is skipped when the binder has no media view, so the NativeAdView then has no media
        // view. Each render creates a new AdMob MediaView.
        viewBinder.mediaView?.also { view ->
            val adMobMediaView = MediaView(viewContext)
            mediaViewWrapper.wrapAdMobMediaView(nativeAd, adMobMediaView, view)
            nativeAdView.setMediaView(adMobMediaView)
        }
    }

    private fun unwrapAdMobMediaViewFromYandexMediaView(viewBinder: NativeAdViewBinder) {
        // This mirrors the wrap step and does nothing when the binder has no media view.
        viewBinder.mediaView?.also { view ->
            mediaViewWrapper.unwrapAdMobMediaView(view)
        }
    }
}
