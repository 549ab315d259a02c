/*
 * Classifies a failure for ErrorDialogs by its exact BillingClientException subclass.
 */
package state

import exception.BillingClientException

enum class AvailabilityErrorType {
    USER_UNAUTHORIZED,
    NOT_INSTALLED,
    OUTDATED,
    UNKNOWN;

    companion object {
        /**
         * Any other throwable, a plain BillingClientException included, becomes UNKNOWN; a cause
         * inside it is not examined.
         */
        fun fromThrowable(throwable: Throwable): AvailabilityErrorType = when (throwable) {
            is BillingClientException.UserUnauthorized -> USER_UNAUTHORIZED
            is BillingClientException.NotInstalled -> NOT_INSTALLED
            is BillingClientException.Outdated -> OUTDATED
            else -> UNKNOWN
        }
    }
}
