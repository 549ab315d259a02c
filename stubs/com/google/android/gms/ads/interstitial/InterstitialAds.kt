// Stand-in for the Google Mobile Ads SDK's interstitial classes: load delivers the ad served for
// the ad unit (StandInAdServer) or no fill; show opens it as a full-screen dialog on the activity,
// once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.StandInAdServer

class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown."))
            return
        }
        shown = true
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setOnDismissListener { callback?.onAdDismissedFullScreenContent() }
            show()
        }
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
    }

    companion object {
        private const val ERROR_CODE_AD_REUSED = 1

        /**
         * Calls back before load returns and ignores the context and the request, unlike the SDK,
         * which loads in the background and calls back later.
         */
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            val interstitialAd = StandInAdServer.interstitialAds.remove(adUnitId)
            if (interstitialAd != null) {
                loadCallback.onAdLoaded(interstitialAd)
            } else {
                loadCallback.onAdFailedToLoad(StandInAdServer.noFill())
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) = Unit
    open fun onAdFailedToLoad(loadAdError: LoadAdError) = Unit
}
