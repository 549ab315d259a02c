/*
 * Runs a confirmation flow for a result. createIntent builds an intent carrying a ResultReceiver
 * and a one-shot, immutable PendingIntent for the confirmation intent. onCreate launches that
 * PendingIntent for a result, and the outcome, or code 2 when no activity can handle it, is sent
 * to the receiver before the activity finishes. createIntentWithCallback adapts a ResultListener
 * into such a receiver.
 */
package ru.rustore.sdk.core.presentation

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log

internal class RuStoreCoreDialogWrapperActivity : Activity() {

    private lateinit var resultReceiver: ResultReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read on every creation, including recreation, because the result can arrive after it; a
        // missing extra throws.
        resultReceiver = requireNotNull(
            intent.getParcelableExtra(EXTRA_KEY_RESULT_RECEIVER)
        )
        // Launches only on first creation; after recreation the earlier launch still reports back
        // through onActivityResult.
        if (savedInstanceState == null) {
            val intentSender = requireNotNull(
                intent.getParcelableExtra<PendingIntent>(EXTRA_KEY_CONFIRMATION_PENDING_INTENT)
            ).intentSender
            try {
                @Suppress("DEPRECATION")
                startIntentSenderForResult(intentSender, REQUEST_CODE, null, 0, 0, 0)
            } catch (e: ActivityNotFoundException) {
                // Code 2 is what the receiver gets when nothing can handle the intent.
                sendResultAndFinish(2, null)
            }
        }
    }

    private fun sendResultAndFinish(resultCode: Int, bundle: Bundle?) {
        Log.d(TAG, "Finishing RuStoreCoreDialogWrapperActivity")
        resultReceiver.send(resultCode, bundle)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are not forwarded, and the activity stays open.
        if(requestCode == REQUEST_CODE) {
            sendResultAndFinish(resultCode, data?.extras)
        }
    }

    companion object {
        private const val TAG = "RuStoreCoreDialogWrapperActivity"
        private const val REQUEST_CODE = 0
        private const val EXTRA_KEY_RESULT_RECEIVER = "RESULT_RECEIVER"
        private const val EXTRA_KEY_CONFIRMATION_PENDING_INTENT = "CONFIRMATION_PENDING_INTENT"

        fun createIntent(
            context: Context,
            resultReceiver: ResultReceiver,
            confirmationIntent: Intent
        ): Intent = Intent(
            context,
            RuStoreCoreDialogWrapperActivity::class.java
        ).apply {
            // Если context - Application
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            putExtra(EXTRA_KEY_RESULT_RECEIVER, resultReceiver)
            // The PendingIntent can be sent only once, and its intent cannot be changed by the
            // sender.
            putExtra(
                EXTRA_KEY_CONFIRMATION_PENDING_INTENT,
                PendingIntent.getActivity(
                    context,
                    0,
                    confirmationIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        fun createIntentWithCallback(
            context: Context,
            onReceiveResult: ResultListener,
            confirmationIntent: Intent
        ): Intent {
            return createIntent(
                context,
                CallbackResultReceiver(onReceiveResult),
                confirmationIntent
            )
        }
    }

    /**
     * Built without a Handler, so results are not posted to a particular thread; each result is
     * passed on to the listener.
     */
    private class CallbackResultReceiver(
        private val callback: ResultListener
    ) : ResultReceiver(null) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            callback.onReceiveResult(resultCode, resultData)
        }
    }
}
