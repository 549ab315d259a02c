/*
 * Either purchases are available, or they are not and the billing exception tells why.
 */
package result

import exception.BillingClientException

sealed class AvailabilityResult {
    object Available : AvailabilityResult()

    data class Unavailable(val cause: BillingClientException) : AvailabilityResult()
}
