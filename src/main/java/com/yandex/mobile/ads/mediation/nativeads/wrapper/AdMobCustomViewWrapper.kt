/*
 * Wrapping swaps adView for adMobView in the parent at the same index with the same layout params,
 * then nests adView inside it; unwrapping undoes this through the same replace.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/**
 * Puts AdMob's view in the ad view's place in its parent, with the ad view inside it; unwrapping
 * puts the ad view back. An ad view with no parent is left as it is.
 */
class AdMobCustomViewWrapper : AdMobViewWrapper {

    fun wrapAdView(adView: View, adMobView: NativeAdView, mediationDataParser: AdMobMediationDataParser) {
        val parent = adView.parent as? ViewGroup ?: return
        replace(parent, adView, adMobView)
        // Legal only because replace already removed adView from the parent; a view may have just
        // one parent.
        adMobView.addView(adView, MATCH_PARENT, MATCH_PARENT)
    }

    fun unwrapAdView(adView: View) {
        val adMobView = adView.parent as? NativeAdView ?: return
        val parent = adMobView.parent as? ViewGroup ?: return
        adMobView.removeView(adView)
        replace(parent, adMobView, adView)
    }

    private fun replace(parent: ViewGroup, oldView: View, newView: View) {
        val index = parent.indexOfChild(oldView)
        // Read before removal, so e.g. index 2 gets the replacement with the old view's size
        // rules.
        val layoutParams = oldView.layoutParams
        parent.removeViewAt(index)
        parent.addView(newView, index, layoutParams)
    }
}
