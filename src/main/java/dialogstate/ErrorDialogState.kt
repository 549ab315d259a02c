/*
 * Holds only the error type, which ErrorDialogs reads to choose the dialog's texts.
 */
package dialogstate

import state.AvailabilityErrorType

data class ErrorDialogState(val errorType: AvailabilityErrorType)
