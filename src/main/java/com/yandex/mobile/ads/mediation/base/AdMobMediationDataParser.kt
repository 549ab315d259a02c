/*
 * A missing ad_unit_id key yields null, which each adapter reports as a load failure before
 * calling AdMob.
 */
package com.yandex.mobile.ads.mediation.base

/**
 * Reads what AdMob needs from the mediation data's server extras.
 */
class AdMobMediationDataParser(private val serverExtras: Map<String, String>) {

    fun parseAdUnitId(): String? = serverExtras[AD_UNIT_ID]

    companion object {
        private const val AD_UNIT_ID = "ad_unit_id"
    }
}
