/*
 * A new wrapper is made on every call, and since the interface declares no methods, its wrap and
 * unwrap are reached through the concrete type.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout takes AdMob's view inside itself; any other view is put inside AdMob's view.
 */
class AdMobViewWrapperProvider {

    fun getAdMobWrapper(adView: View): AdMobViewWrapper =
        if (adView is FrameLayout) AdMobFrameLayoutWrapper() else AdMobCustomViewWrapper()
}
