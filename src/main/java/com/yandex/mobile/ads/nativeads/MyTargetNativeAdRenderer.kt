/*
 * Binds a myTarget native ad by registering the binder's root view with it. Before that, if the
 * binder has a media view, a myTarget media ad view built from the root view's context is placed
 * inside it. clean unregisters the ad first and then unwraps the media view, which is the reverse
 * of render's order.
 */
package com.yandex.mobile.ads.nativeads

import android.view.View
import com.my.target.nativeads.NativeAd as MyTargetNativeAd
import com.my.target.nativeads.factories.NativeViewsFactory
import com.yandex.mobile.ads.mediation.nativeads.MyTargetMediaViewWrapper

class MyTargetNativeAdRenderer(
    private val nativeAd: MyTargetNativeAd,
) {
    private val myTargetMediaViewWrapper = MyTargetMediaViewWrapper()

    fun render(viewBinder: NativeAdViewBinder) {
        // Despite its name, this is the binder's root View, not a Context. Its context is used to
        // build the media ad view.
        val viewContext = viewBinder.nativeAdView
        wrapMyTargetMediaAdViewWithYandexMediaView(viewBinder, viewContext)

        // Registration happens only after the optional media view has been wrapped.
        nativeAd.registerView(viewContext)
    }

    fun clean(viewBinder: NativeAdViewBinder) {
        nativeAd.unregisterView()
        unwrapMyTargetMediaAdViewWithYandexMediaView(viewBinder)
    }

    private fun wrapMyTargetMediaAdViewWithYandexMediaView(
        viewBinder: NativeAdViewBinder,
        viewContext: View,
    ) {
        viewBinder.mediaView?.also { myTargetMediaView ->
            val myTargetMediaAdView = NativeViewsFactory.getMediaAdView(viewContext.context)
            myTargetMediaViewWrapper.wrapMyTargetMediaView(myTargetMediaAdView, myTargetMediaView)
        }
    }

    private fun unwrapMyTargetMediaAdViewWithYandexMediaView(viewBinder: NativeAdViewBinder) {
        // This does nothing when the binder has no media view, the same condition under which
        // render wrapped nothing.
        viewBinder.mediaView?.also { myTargetMediaView ->
            myTargetMediaViewWrapper.unwrapMyTargetView(myTargetMediaView)
        }
    }

}
