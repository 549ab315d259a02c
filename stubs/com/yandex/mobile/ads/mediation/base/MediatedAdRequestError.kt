// Stand-in for the Yandex mobile ads mediation API's request error: why an adapter's load failed.
package com.yandex.mobile.ads.mediation.base

class MediatedAdRequestError(val code: Int, val description: String?) {
    companion object {
        const val UNKNOWN_ERROR = 1
        const val NO_FILL = 2
    }
}
