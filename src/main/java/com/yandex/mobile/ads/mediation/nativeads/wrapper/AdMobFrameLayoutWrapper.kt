/*
 * The FrameLayout keeps its own place in its parent, so nothing above it changes; only its
 * children are reparented, keeping their order, and adMobView is added to fill it.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/**
 * Moves the FrameLayout's children into AdMob's view and makes that view its only child; unwrapping
 * moves them back.
 */
class AdMobFrameLayoutWrapper : AdMobViewWrapper {

    fun wrapAdView(adView: FrameLayout, adMobView: NativeAdView, mediationDataParser: AdMobMediationDataParser) {
        moveChildren(adView, adMobView)
        adView.addView(adMobView, MATCH_PARENT, MATCH_PARENT)
    }

    fun unwrapAdView(adView: FrameLayout) {
        // Only the first NativeAdView child is taken; with none the call does nothing.
        val adMobView = (0 until adView.childCount).map(adView::getChildAt).filterIsInstance<NativeAdView>().firstOrNull()
            ?: return
        adView.removeView(adMobView)
        moveChildren(adMobView, adView)
    }

    private fun moveChildren(from: FrameLayout, to: FrameLayout) {
        while (from.childCount > 0) {
            // Always taking index 0 keeps the original order, e.g. A, B, C arrive as A, B, C.
            val child = from.getChildAt(0)
            from.removeViewAt(0)
            to.addView(child)
        }
    }
}
