/*
 * Forwards the interstitial full-screen callbacks from the AdMob SDK to the mediation adapter
 * listener. Impression, shown and dismissed events pass straight through, while a failure to show
 * goes through the shared error handler.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

class AdMobInterstitialAdCallback(
    private val interstitialErrorHandler: AdMobInterstitialErrorHandler,
    private val mediatedInterstitialAdapterListener: MediatedInterstitialAdapterListener,
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        mediatedInterstitialAdapterListener.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        mediatedInterstitialAdapterListener.onInterstitialShown()
    }

    override fun onAdDismissedFullScreenContent() {
        mediatedInterstitialAdapterListener.onInterstitialDismissed()
    }

    /**
     * The show failure is converted by the error handler's AdError overload, which maps the AdMob
     * error code and reports it through onInterstitialFailedToLoad.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        interstitialErrorHandler.handleOnAdFailedToLoad(adError, mediatedInterstitialAdapterListener)
    }
}
