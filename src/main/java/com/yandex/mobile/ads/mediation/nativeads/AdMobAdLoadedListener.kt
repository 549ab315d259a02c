/*
 * Turns a loaded AdMob NativeAd into a mediated native ad and reports it to the listener. It
 * builds the assets first, then a renderer, and wraps both with the SDK ad in AdMobNativeAd. The
 * built assets then decide whether the ad is reported as app install or content.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer

class AdMobAdLoadedListener(
    private val mediatedAdAssetsCreator: AdMobMediatedAdAssetsCreator,
    private val mediationDataParser: AdMobMediationDataParser,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val mediatedNativeAdAssets = mediatedAdAssetsCreator.createMediatedNativeAdAssets(nativeAd)
        val adMobAdRenderer = AdMobAdRenderer(nativeAd, mediationDataParser)
        val mediatedNativeAd = AdMobNativeAd(nativeAd, adMobAdRenderer, mediatedNativeAdAssets)
        // The same AdMobNativeAd instance is passed in both branches; only the listener callback
        // differs.
        if (isAppInstallAd(mediatedNativeAdAssets)) {
            mediatedNativeAdapterListener.onAppInstallAdLoaded(mediatedNativeAd)
        } else {
            mediatedNativeAdapterListener.onContentAdLoaded(mediatedNativeAd)
        }
    }

    /**
     * A rating is present only when the star rating is non-null and non-zero, so a rated ad is
     * treated as app install and anything else as content.
     */
    private fun isAppInstallAd(assets: MediatedNativeAdAssets) = assets.rating != null
}
