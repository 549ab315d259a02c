/*
 * Loading reads the ad unit id, asks AdMob for an interstitial and waits on an anonymous callback.
 * A loaded ad first gets a full-screen callback wired to the shared error handler and the
 * mediation listener, then is stored, then is reported loaded; every failure goes to that handler.
 * The stored ad is the only state linking the load to showInterstitial.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/**
 * The interstitial adapter that the mediation SDK instantiates: loads an AdMob interstitial for the
 * ad unit in the server extras and shows it.
 */
class AdMobInterstitialAdapter : MediatedInterstitialAdapter() {

    private val interstitialErrorHandler = AdMobInterstitialErrorHandler()
    private var interstitialAd: InterstitialAd? = null

    override fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val adUnitId = AdMobMediationDataParser(serverExtras).parseAdUnitId()
        // No request is made here; the handler gets the message string instead of a LoadAdError.
        if (adUnitId == null) {
            interstitialErrorHandler.handleOnAdFailedToLoad(NO_AD_UNIT_ID, mediatedInterstitialAdapterListener)
            return
        }
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.fullScreenContentCallback =
                    AdMobInterstitialAdCallback(interstitialErrorHandler, mediatedInterstitialAdapterListener)
                // The qualified name is needed because the callback's parameter shadows this
                // field.
                this@AdMobInterstitialAdapter.interstitialAd = interstitialAd
                mediatedInterstitialAdapterListener.onInterstitialLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialErrorHandler.handleOnAdFailedToLoad(loadAdError, mediatedInterstitialAdapterListener)
            }
        })
    }

    override fun showInterstitial(activity: Activity) {
        // Before any successful load the null check skips show, and the listener hears nothing.
        interstitialAd?.show(activity)
    }

    companion object {
        private const val NO_AD_UNIT_ID = "Invalid ad request parameters: no AdMob ad unit id"
    }
}
