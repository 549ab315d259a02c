// Stand-in for the Yandex mobile ads SDK's NativeAdViewBinder, which hands an adapter the app's ad
// view and its asset views, and for its media view.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdViewBinder(
    val nativeAdView: View,
    val titleView: View? = null,
    val bodyView: View? = null,
    val callToActionView: View? = null,
    val iconView: View? = null,
    val priceView: View? = null,
    val ratingView: View? = null,
    val domainView: View? = null,
    val mediaView: MediaView? = null,
)

class MediaView(context: Context) : FrameLayout(context)
