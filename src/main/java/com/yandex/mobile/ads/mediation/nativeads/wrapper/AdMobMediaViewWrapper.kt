/*
 * Wrap and unwrap are paired only by type: unwrapping removes every AdMob MediaView child, not
 * only the one wrapping added.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Puts AdMob's MediaView, showing the ad's media content, inside the mediation SDK's media view;
 * unwrapping takes it out again.
 */
class AdMobMediaViewWrapper {

    fun wrapAdMobMediaView(nativeAd: NativeAd, adMobMediaView: MediaView, mediaView: com.yandex.mobile.ads.nativeads.MediaView) {
        adMobMediaView.mediaContent = nativeAd.mediaContent
        mediaView.addView(adMobMediaView, MATCH_PARENT, MATCH_PARENT)
    }

    fun unwrapAdMobMediaView(mediaView: com.yandex.mobile.ads.nativeads.MediaView) {
        // Going from the last index down keeps the unvisited indices valid after each removal,
        // e.g. AdMob views at 1 and 2 go as 2, then 1.
        for (index in mediaView.childCount - 1 downTo 0) {
            if (mediaView.getChildAt(index) is MediaView) mediaView.removeViewAt(index)
        }
    }
}
