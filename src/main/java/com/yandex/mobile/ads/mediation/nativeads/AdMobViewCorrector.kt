/*
 * Wraps or unwraps a mediation ad view with the AdMob NativeAdView, using the wrapper the provider
 * picks for that view. A custom-view wrapper is used for any view, while a frame-layout wrapper
 * applies only when the view is a FrameLayout. In every other case, including a null wrapper,
 * nothing is done.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobCustomViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobFrameLayoutWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapperProvider

class AdMobViewCorrector {

    private val wrapperProvider = AdMobViewWrapperProvider()

    /**
     * Undoes correctAdView. It picks the wrapper the same way, so the unwrap should match the
     * earlier wrap.
     */
    fun cleanAdView(adView: View) {
        val adMobWrapper: AdMobViewWrapper? = wrapperProvider.getAdMobWrapper(adView)
        if (adMobWrapper is AdMobCustomViewWrapper) {
            adMobWrapper.unwrapAdView(adView)
        } else if (adMobWrapper is AdMobFrameLayoutWrapper && adView is FrameLayout) {
            adMobWrapper.unwrapAdView(adView)
        }
    }

    /**
     * Places the view inside adMobView using the selected wrapper. The parser is passed through to
     * the wrapper.
     */
    fun correctAdView(adView: View, adMobView: NativeAdView, mediationDataParser: AdMobMediationDataParser) {
        val adMobWrapper: AdMobViewWrapper? = wrapperProvider.getAdMobWrapper(adView)
        if (adMobWrapper is AdMobCustomViewWrapper) {
            adMobWrapper.wrapAdView(adView, adMobView, mediationDataParser)
        } else if (adMobWrapper is AdMobFrameLayoutWrapper && adView is FrameLayout) {
            adMobWrapper.wrapAdView(adView, adMobView, mediationDataParser)
        }
    }
}
