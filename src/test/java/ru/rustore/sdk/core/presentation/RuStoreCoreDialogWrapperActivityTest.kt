/*
 * Checks RuStoreCoreDialogWrapperActivity. Its intent carries a confirmation Intent as a one-shot
 * immutable PendingIntent, next to a ResultReceiver. When opened, the activity starts that
 * confirmation, then forwards the confirmation's result code and extras to the callback and
 * finishes. The received list records every callback call, so each test can assert exactly one
 * call with its code and bundle. If nothing can handle the confirmation, the callback gets code 2
 * with no data.
 */
package ru.rustore.sdk.core.presentation

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RuStoreCoreDialogWrapperActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val confirmation = Intent("test.CONFIRM")
    private val received = mutableListOf<Pair<Int, Bundle?>>()

    /**
     * Defaults to the application context, a non-activity context, for which the intent asks for
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private fun wrapperIntent(context: Context = app) = RuStoreCoreDialogWrapperActivity.createIntentWithCallback(
        context, { code, data -> received += code to data }, confirmation
    )

    private fun open() = Robolectric.buildActivity(RuStoreCoreDialogWrapperActivity::class.java, wrapperIntent()).setup()

    @Test
    fun createIntentWrapsTheConfirmationBesideTheReceiver() {
        val intent = wrapperIntent()
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertTrue(intent.getParcelableExtra<ResultReceiver>("RESULT_RECEIVER") is ResultReceiver)
        // The shadow exposes the PendingIntent's saved intent and flags. The wrapped confirmation
        // is compared with filterEquals, which checks action, data, type, class and categories but
        // not extras.
        val pending = shadowOf(intent.getParcelableExtra<PendingIntent>("CONFIRMATION_PENDING_INTENT"))
        assertTrue(pending.isActivityIntent)
        assertTrue(confirmation.filterEquals(pending.savedIntent))
        assertEquals(PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE, pending.flags)
        // From an activity no new task is asked for.
        assertEquals(0, wrapperIntent(Robolectric.buildActivity(Activity::class.java).get()).flags)
    }

    @Test
    fun launchesTheConfirmationAndForwardsItsResult() {
        val activity = open().get()
        assertTrue(confirmation.filterEquals(shadowOf(app).nextStartedActivity))
        // Request code 0 is accepted, unlike 7 in the test below, and the result extras reach the
        // callback as its bundle.
        shadowOf(activity).callOnActivityResult(0, Activity.RESULT_OK, Intent().putExtra("token", "t1"))
        assertEquals(Activity.RESULT_OK, received.single().first)
        assertEquals("t1", received.single().second!!.getString("token"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreationDoesNotLaunchAgainAndStillForwards() {
        val controller = open()
        // Reading the first launch takes it off the queue, so the null check after recreate sees
        // only launches made by the new instance.
        shadowOf(app).nextStartedActivity
        controller.recreate()
        assertNull(shadowOf(app).nextStartedActivity)
        // The recreated instance still forwards a result that has no data intent, passing null as
        // the bundle.
        shadowOf(controller.get()).callOnActivityResult(0, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED to null, received.single())
    }

    @Test
    fun resultsForOtherRequestCodesAreIgnored() {
        val activity = open().get()
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null)
        assertTrue(received.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun nothingToHandleTheConfirmationSendsCode2() {
        shadowOf(app).checkActivities(true)
        val activity = open().get()
        assertEquals(2 to null, received.single())
        assertTrue(activity.isFinishing)
    }
}
