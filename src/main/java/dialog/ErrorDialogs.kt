/*
 * Turns an ErrorDialogState into an alert whose message and positive label follow its error type,
 * and returns the user's choice through two callbacks. onConfirm gets the whole state back, so the
 * confirm handler still knows the error type, while onDismiss gets nothing.
 */
package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import dialogstate.ErrorDialogState
import resources.R
import state.AvailabilityErrorType

object ErrorDialogs {

    /**
     * The positive button confirms; the negative button and cancelling (back, outside touch)
     * dismiss.
     */
    fun showErrorDialog(
        activity: Activity,
        state: ErrorDialogState,
        onConfirm: (ErrorDialogState) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The when is used as a value, so it must cover every AvailabilityErrorType; a new
        // constant does not compile until it gets a message and action.
        val (message, action) = when (state.errorType) {
            AvailabilityErrorType.USER_UNAUTHORIZED ->
                R.string.billing_error_user_unauthorized to R.string.billing_action_sign_in
            AvailabilityErrorType.NOT_INSTALLED ->
                R.string.billing_error_not_installed to R.string.billing_action_install
            AvailabilityErrorType.OUTDATED ->
                R.string.billing_error_outdated to R.string.billing_action_update
            AvailabilityErrorType.UNKNOWN ->
                R.string.billing_error_unknown to android.R.string.ok
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.billing_error_title)
            .setMessage(message)
            .setPositiveButton(action) { _, _ -> onConfirm(state) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDismiss() }
            .setOnCancelListener { onDismiss() }
            .show()
    }
}
