/*
 * Shows a progress bar while AvailabilityViewModel loads, then returns the
 * PurchaseAvailabilityResult to the caller as an Intent extra with RESULT_OK and finishes. An
 * Available result finishes at once. An Unavailable result first shows an error dialog: confirming
 * it runs the matching resolver and then finishes, and dismissing it just finishes. The result
 * code is RESULT_OK in both cases, so the caller has to read the extra to tell them apart.
 */
package ru.rustore.sdk.billingclient.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import dialog.ErrorDialogs
import dialogstate.ErrorDialogState
import resolution.AvailabilityErrorResolver
import resources.R
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import state.AvailabilityErrorType
import state.AvailabilityState
import viewmodel.AvailabilityViewModel

class RuStoreBillingClientActivity : AppCompatActivity(R.layout.activity_billing_client) {

    /**
     * The view model is created lazily on first use in onCreate, with the application-scoped
     * factory. ViewModelProvider keeps the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(AvailabilityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, and every emitted state is rendered
        // again in full.
        viewModel.state.observe(this) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: AvailabilityState) {
        // The !! throws if the layout has no progressBar view.
        findViewById<View>(R.id.progressBar)!!.isVisible = state is AvailabilityState.Loading
        if (state is AvailabilityState.Loaded) {
            val result = state.result
            // A loaded state with no result leaves the activity open, waiting for a later state.
            if (result == null) {
                return
            } else if (result is PurchaseAvailabilityResult.Available) {
                setResultAndFinish(result)
            } else if (result is PurchaseAvailabilityResult.Unavailable) {
                val errorType = AvailabilityErrorType.fromThrowable(result.cause)
                val dialogState = ErrorDialogState(errorType)
                // Both callbacks finish with the same result. The action callback runs the
                // resolver first.
                ErrorDialogs.showErrorDialog(this, dialogState, {
                    handleUnavailableReason(it.errorType)
                    setResultAndFinish(result)
                }, onDismiss = { setResultAndFinish(result) })
            }
        }
    }

    private fun setResultAndFinish(result: PurchaseAvailabilityResult) {
        val intent = Intent().putExtra(PURCHASE_AVAILABILITY_RESULT_KEY, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun handleUnavailableReason(type: AvailabilityErrorType) {
        // Error types without a resolver fall through, so the activity only finishes.
        when (type) {
            AvailabilityErrorType.USER_UNAUTHORIZED -> AvailabilityErrorResolver.resolveUserUnauthorized(this)
            AvailabilityErrorType.NOT_INSTALLED -> AvailabilityErrorResolver.resolveNotInstalled(this)
            AvailabilityErrorType.OUTDATED -> AvailabilityErrorResolver.resolveOutdated(this)
            else -> Unit
        }
    }

    companion object {
        /**
         * The caller uses this key to read the result extra.
         */
        const val PURCHASE_AVAILABILITY_RESULT_KEY = "PURCHASE_AVAILABILITY_RESULT_KEY"
    }
}
