// Stand-in for the Google Mobile Ads SDK's native ad classes: NativeAd with its Image and
// MediaContent, NativeAdView (binding an ad makes its asset views and itself report clicks to the
// ad's AdListener, and the view reports one impression once it is attached to a window) and MediaView.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener

/**
 * Any code can construct this ad with fixed asset values, unlike the SDK, where NativeAd is
 * abstract and instances come from its loader.
 */
class NativeAd(
    val headline: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val icon: Image? = null,
    val images: List<Image> = emptyList(),
    val price: String? = null,
    val starRating: Double? = null,
    val store: String? = null,
    val advertiser: String? = null,
    val mediaContent: MediaContent? = null,
) {
    /** Set by the loader that delivered the ad; destroy() releases it. */
    internal var adListener: AdListener? = null

    fun destroy() {
        adListener = null
    }

    class Image(val drawable: Drawable?, val uri: Uri?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class MediaContent(val aspectRatio: Float, private val videoContent: Boolean) {
    fun hasVideoContent() = videoContent
}

class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: MediaContent? = null
}

class NativeAdView(context: Context) : FrameLayout(context) {
    private val assetViews = mutableListOf<View>()

    fun setHeadlineView(view: View?) = register(view)
    fun setBodyView(view: View?) = register(view)
    fun setCallToActionView(view: View?) = register(view)
    fun setIconView(view: View?) = register(view)
    fun setPriceView(view: View?) = register(view)
    fun setStarRatingView(view: View?) = register(view)
    fun setStoreView(view: View?) = register(view)
    fun setAdvertiserView(view: View?) = register(view)
    fun setMediaView(view: MediaView?) = register(view)

    fun setNativeAd(nativeAd: NativeAd) {
        (assetViews + this).forEach { view -> view.setOnClickListener { nativeAd.adListener?.onAdClicked() } }
        if (isAttachedToWindow) {
            nativeAd.adListener?.onAdImpression()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    removeOnAttachStateChangeListener(this)
                    nativeAd.adListener?.onAdImpression()
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })
        }
    }

    private fun register(view: View?) {
        if (view != null) assetViews += view
    }
}
