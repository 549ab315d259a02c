/*
 * Gives the adapters one place to build MediatedAdRequestError, either keeping a failure message
 * as it is or folding an AdMob code into two categories.
 */
package com.yandex.mobile.ads.mediation.base

import com.google.android.gms.ads.AdRequest

/**
 * Turns AdMob's error codes and the adapter's own error messages into mediation request errors.
 * AdMob's no fill stays no fill; every other failure is an unknown error.
 */
class AdMobAdapterErrorConverter {

    fun convertToRequestError(errorMessage: String?): MediatedAdRequestError {
        return MediatedAdRequestError(MediatedAdRequestError.UNKNOWN_ERROR, errorMessage)
    }

    fun convertAdMobErrorCode(errorCode: Int): MediatedAdRequestError {
        val code = if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            MediatedAdRequestError.NO_FILL
        } else {
            MediatedAdRequestError.UNKNOWN_ERROR
        }
        // The raw code stays in the message, since folding leaves every code but no fill
        // indistinguishable.
        return MediatedAdRequestError(code, "AdMob error code $errorCode")
    }
}
