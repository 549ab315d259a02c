// Stand-in for the Yandex mobile ads mediation API's interstitial adapter, which the mediation SDK
// instantiates, loads and shows, and its listener.
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError

abstract class MediatedInterstitialAdapter {
    abstract fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )

    abstract fun showInterstitial(activity: Activity)

    interface MediatedInterstitialAdapterListener {
        fun onInterstitialLoaded()
        fun onInterstitialFailedToLoad(error: MediatedAdRequestError)
        fun onInterstitialShown()
        fun onInterstitialDismissed()
        fun onAdImpression()
    }
}
