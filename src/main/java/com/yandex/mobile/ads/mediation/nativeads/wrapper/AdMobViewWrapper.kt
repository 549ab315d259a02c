package com.yandex.mobile.ads.mediation.nativeads.wrapper

/**
 * A way of putting AdMob's NativeAdView around the mediation SDK's ad view and taking it away.
 */
interface AdMobViewWrapper
