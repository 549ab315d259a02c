/*
 * Exposes a loaded AdMob native ad as a MediatedNativeAd. Binding and unbinding views go to the
 * renderer, and destroy releases the underlying SDK ad.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class AdMobNativeAd(
    private val nativeAd: NativeAd,
    private val adRenderer: AdMobAdRenderer,
    override val mediatedNativeAdAssets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    /**
     * Unbind should receive the same binder so that clean undoes what render set up.
     */
    override fun bindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.render(viewBinder)
    }

    override fun unbindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.clean(viewBinder)
    }

    override fun destroy() {
        nativeAd.destroy()
    }
}
