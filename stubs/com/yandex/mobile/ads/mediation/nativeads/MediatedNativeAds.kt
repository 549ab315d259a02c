// Stand-in for the Yandex mobile ads mediation API's native ad side: the adapter the mediation SDK
// instantiates, its listener, the mediated ad, and its assets, images and media with their builders.
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import android.graphics.drawable.Drawable
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

abstract class MediatedNativeAdapter {
    abstract fun loadMediatedNativeAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    )
}

interface MediatedNativeAdapterListener {
    fun onAppInstallAdLoaded(mediatedNativeAd: MediatedNativeAd)
    fun onContentAdLoaded(mediatedNativeAd: MediatedNativeAd)
    fun onAdFailedToLoad(error: MediatedAdRequestError)
    fun onAdClicked()
    fun onAdLeftApplication()
    fun onAdImpression()
}

interface MediatedNativeAd {
    val mediatedNativeAdAssets: MediatedNativeAdAssets
    fun bindNativeAd(viewBinder: NativeAdViewBinder)
    fun unbindNativeAd(viewBinder: NativeAdViewBinder)
    fun destroy()
}

class MediatedNativeAdAssets private constructor(
    val body: String?,
    val callToAction: String?,
    val domain: String?,
    val icon: MediatedNativeAdImage?,
    val image: MediatedNativeAdImage?,
    val media: MediatedNativeAdMedia?,
    val price: String?,
    val rating: String?,
    val title: String?,
) {
    class Builder {
        private var body: String? = null
        private var callToAction: String? = null
        private var domain: String? = null
        private var icon: MediatedNativeAdImage? = null
        private var image: MediatedNativeAdImage? = null
        private var media: MediatedNativeAdMedia? = null
        private var price: String? = null
        private var rating: String? = null
        private var title: String? = null

        fun setBody(body: String?) = apply { this.body = body }
        fun setCallToAction(callToAction: String?) = apply { this.callToAction = callToAction }
        fun setDomain(domain: String?) = apply { this.domain = domain }
        fun setIcon(icon: MediatedNativeAdImage?) = apply { this.icon = icon }
        fun setImage(image: MediatedNativeAdImage?) = apply { this.image = image }
        fun setMedia(media: MediatedNativeAdMedia?) = apply { this.media = media }
        fun setPrice(price: String?) = apply { this.price = price }
        fun setRating(rating: String?) = apply { this.rating = rating }
        fun setTitle(title: String?) = apply { this.title = title }

        /**
         * This stub's assets and builder have no age, favicon, review count, sponsored or warning
         * fields, while the Yandex mediation SDK's native ad assets builder also takes those.
         */
        fun build() = MediatedNativeAdAssets(body, callToAction, domain, icon, image, media, price, rating, title)
    }
}

class MediatedNativeAdImage private constructor(val url: String, val width: Int, val height: Int, val drawable: Drawable?) {
    class Builder(private val url: String) {
        private var width = 0
        private var height = 0
        private var drawable: Drawable? = null

        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setDrawable(drawable: Drawable?) = apply { this.drawable = drawable }

        fun build() = MediatedNativeAdImage(url, width, height, drawable)
    }
}

class MediatedNativeAdMedia private constructor(val aspectRatio: Float) {
    class Builder(private val aspectRatio: Float) {
        fun build() = MediatedNativeAdMedia(aspectRatio)
    }
}
