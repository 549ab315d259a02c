/*
 * Copies the fields of an AdMob NativeAd into MediatedNativeAdAssets. Text fields pass through
 * unchanged. Images, media and rating are filtered first, and each helper returns null when its
 * asset is unusable, leaving that asset unset.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd

class AdMobMediatedAdAssetsCreator {

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets {
        return MediatedNativeAdAssets.Builder()
            .setBody(nativeAd.body)
            .setCallToAction(nativeAd.callToAction)
            .setDomain(nativeAd.getDomain())
            .setIcon(getIcon(nativeAd.icon))
            .setImage(getImage(nativeAd.images))
            .setMedia(getMedia(nativeAd))
            .setPrice(nativeAd.price)
            .setRating(getStarRating(nativeAd))
            .setTitle(nativeAd.headline)
            .build()
    }

    /**
     * Store takes priority, and advertiser is used only when store is null.
     */
    private fun NativeAd.getDomain(): String? = store ?: advertiser

    private fun getIcon(imageAsset: NativeAd.Image?): MediatedNativeAdImage? {
        return if (imageAsset != null) getNativeAdImage(imageAsset) else null
    }

    private fun getImage(imageAssets: List<NativeAd.Image>?): MediatedNativeAdImage? {
        // Only the first image in the list is used. A null or empty list gives no image.
        return imageAssets?.firstOrNull()?.let { firstImage -> getNativeAdImage(firstImage) }
    }

    /**
     * A media asset is produced only for video content and carries just the aspect ratio.
     * Non-video content or missing media content gives null.
     */
    private fun getMedia(nativeAd: NativeAd): MediatedNativeAdMedia? {
        return nativeAd.mediaContent?.let { adMobMediaContent ->
            return@let if (adMobMediaContent.hasVideoContent()) {
                val aspectRatio = adMobMediaContent.aspectRatio
                MediatedNativeAdMedia.Builder(aspectRatio).build()
            } else null
        }
    }

    /**
     * An image is kept only if it has both a drawable and a non-empty URI string. Width and height
     * are taken from the drawable's intrinsic size, which can be -1 when the drawable has none.
     */
    private fun getNativeAdImage(imageAsset: NativeAd.Image): MediatedNativeAdImage? {
        val url = imageAsset.uri?.toString()
        val drawable = imageAsset.drawable
        return if (drawable != null && !url.isNullOrEmpty()) {
            MediatedNativeAdImage.Builder(url).apply {
                setWidth(drawable.intrinsicWidth)
                setHeight(drawable.intrinsicHeight)
                setDrawable(drawable)
            }.build()
        } else {
            null
        }
    }

    /**
     * A rating of exactly 0.0 counts as absent. For example, 4.5 becomes "4.5", 0.0 becomes null
     * and a null rating stays null. This result also decides the app-install check.
     */
    private fun getStarRating(nativeAd: NativeAd): String? {
        return nativeAd.starRating.takeIf { it != INVALID_RATING }?.toString()
    }

    companion object {
        private const val INVALID_RATING = 0.0
    }
}
