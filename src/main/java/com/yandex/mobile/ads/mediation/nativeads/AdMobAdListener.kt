/*
 * Adapts the AdMob AdListener for native ads to the mediation native listener. It forwards clicks,
 * impressions and load failures, and ignores open and close events.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter

class AdMobAdListener(
    private val adMobAdapterErrorConverter: AdMobAdapterErrorConverter,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener,
) : AdListener() {

    /**
     * Each AdMob click is reported twice, as a click and as leaving the application, in that
     * order.
     */
    override fun onAdClicked() {
        mediatedNativeAdapterListener.onAdClicked()
        mediatedNativeAdapterListener.onAdLeftApplication()
    }

    /**
     * Close events have no mediation counterpart, so they are ignored.
     */
    override fun onAdClosed() = Unit

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only the numeric code decides the reported error.
        val requestError = adMobAdapterErrorConverter.convertAdMobErrorCode(loadAdError.code)
        mediatedNativeAdapterListener.onAdFailedToLoad(requestError)
    }

    override fun onAdImpression() {
        mediatedNativeAdapterListener.onAdImpression()
    }

    override fun onAdOpened() = Unit
}
