// Stand-in for the Google Mobile Ads SDK's core classes (errors, listeners, request, native ad
// loader) and, in StandInAdServer, for AdMob's ad servers: a loader delivers the ad that the caller
// served for its ad unit, else it reports no fill.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdClicked() = Unit
    open fun onAdClosed() = Unit
    open fun onAdFailedToLoad(loadAdError: LoadAdError) = Unit
    open fun onAdImpression() = Unit
    open fun onAdOpened() = Unit
}

abstract class FullScreenContentCallback {
    open fun onAdImpression() = Unit
    open fun onAdShowedFullScreenContent() = Unit
    open fun onAdDismissedFullScreenContent() = Unit
    open fun onAdFailedToShowFullScreenContent(adError: AdError) = Unit
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

/** The ads AdMob would serve, by ad unit id; each is delivered once. */
object StandInAdServer {
    val nativeAds = mutableMapOf<String, NativeAd>()
    val interstitialAds = mutableMapOf<String, InterstitialAd>()

    internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")
}

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    /**
     * Answers before loadAd returns and ignores the request and the builder's context, unlike the
     * SDK, which loads in the background and calls back later.
     */
    fun loadAd(adRequest: AdRequest) {
        val nativeAd = StandInAdServer.nativeAds.remove(adUnitId)
        if (nativeAd != null && nativeAdLoadedListener != null) {
            nativeAd.adListener = adListener
            nativeAdLoadedListener.onNativeAdLoaded(nativeAd)
        } else {
            adListener?.onAdFailedToLoad(StandInAdServer.noFill())
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeAdLoadedListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, nativeAdLoadedListener, adListener)
    }
}
