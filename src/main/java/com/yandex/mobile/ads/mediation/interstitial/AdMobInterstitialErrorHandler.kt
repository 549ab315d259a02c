/*
 * Turns AdMob interstitial failures into mediation request errors and passes them to the given
 * listener. The public overloads accept a plain message, a LoadAdError or an AdError. The last two
 * reduce to the private code-based overload, so the converter decides which error is reported.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

class AdMobInterstitialErrorHandler {

    private val adMobAdapterErrorConverter = AdMobAdapterErrorConverter()

    /**
     * Handles failures that come only as text, so the converter builds the error from the message
     * rather than from a code. The message may be null.
     */
    fun handleOnAdFailedToLoad(
        errorMessage: String?,
        interstitialAdapterListener: MediatedInterstitialAdapterListener,
    ) {
        interstitialAdapterListener.onInterstitialFailedToLoad(adMobAdapterErrorConverter.convertToRequestError(errorMessage))
    }

    /**
     * Only the numeric code of the load error is used. Its message and domain are dropped.
     */
    fun handleOnAdFailedToLoad(
        loadAdError: LoadAdError,
        interstitialAdapterListener: MediatedInterstitialAdapterListener,
    ) {
        handleOnAdFailedToLoad(loadAdError.code, interstitialAdapterListener)
    }

    fun handleOnAdFailedToLoad(
        adError: AdError,
        interstitialAdapterListener: MediatedInterstitialAdapterListener,
    ) {
        handleOnAdFailedToLoad(adError.code, interstitialAdapterListener)
    }

    /**
     * Shared end point for both code-based overloads, so load and show failures map the same way.
     */
    private fun handleOnAdFailedToLoad(
        errorCode: Int,
        listener: MediatedInterstitialAdapterListener,
    ) {
        listener.onInterstitialFailedToLoad(adMobAdapterErrorConverter.convertAdMobErrorCode(errorCode))
    }
}
