/*
 * Turns off clickability on the AdMob NativeAdView after binding.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAdView

class AdMobPostBindViewCorrector {

    fun correctAdView(nativeAdView: NativeAdView) {
        nativeAdView.isClickable = NOT_CLICKABLE
    }

    companion object {
        private const val NOT_CLICKABLE = false
    }
}
