/*
 * Loading until an answer arrives; Loaded holds the billing client's result, which may be null.
 */
package state

import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult

sealed class AvailabilityState {
    object Loading : AvailabilityState()

    data class Loaded(val result: PurchaseAvailabilityResult?) : AvailabilityState()
}
