/*
 * Each load reads the ad unit id and builds a fresh AdLoader that sends a loaded native ad to
 * AdMobAdLoadedListener and load failures to AdMobAdListener, both reporting to the same mediation
 * listener. The converter field is shared by the missing-id path and AdMobAdListener.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/**
 * The native adapter that the mediation SDK instantiates: loads an AdMob native ad for the ad unit
 * in the server extras and reports it through the mediation listener.
 */
class AdMobNativeAdapter : MediatedNativeAdapter() {

    private val adMobAdapterErrorConverter = AdMobAdapterErrorConverter()

    override fun loadMediatedNativeAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val mediationDataParser = AdMobMediationDataParser(serverExtras)
        val adUnitId = mediationDataParser.parseAdUnitId()
        if (adUnitId == null) {
            // Without an id no AdLoader is built; the failure is reported at once as UNKNOWN_ERROR
            // carrying this message.
            mediatedNativeAdapterListener.onAdFailedToLoad(adMobAdapterErrorConverter.convertToRequestError(NO_AD_UNIT_ID))
            return
        }
        // The same parser is handed on, so the loaded listener reads the same server extras.
        val adLoadedListener = AdMobAdLoadedListener(AdMobMediatedAdAssetsCreator(), mediationDataParser, mediatedNativeAdapterListener)
        val adListener = AdMobAdListener(adMobAdapterErrorConverter, mediatedNativeAdapterListener)
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(adLoadedListener)
            .withAdListener(adListener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        private const val NO_AD_UNIT_ID = "Invalid ad request parameters: no AdMob ad unit id"
    }
}
