/*
 * Drives RuStoreBillingClientActivity through Robolectric. It shows a progress bar until the
 * store's availability answer arrives, then finishes with RESULT_OK for Available, or shows a
 * dialog for Unavailable. Confirming the dialog runs a resolver chosen by the exception type;
 * cancelling or the negative button finishes with no resolver. Either way, the result intent
 * carries the PurchaseAvailabilityResult. The answer comes from StoreBillingService.storeAnswer,
 * which is static and is reset after every test so one test's answer cannot leak into the next.
 */
package ru.rustore.sdk.billingclient.presentation

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import exception.BillingClientException
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import resources.R
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult
import storeapp.StoreBillingService

@RunWith(RobolectricTestRunner::class)
class RuStoreBillingClientActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetStore() {
        StoreBillingService.storeAnswer = null
    }

    /**
     * Registers a package with a launcher activity in the shadow package manager, so the activity
     * finds the store installed and can start its main activity. Without this call, the
     * missing-store path is taken.
     */
    private fun installStore() {
        val launcher = ComponentName(STORE, "$STORE.Main")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = STORE })
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(
                launcher,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /** Opens the activity and lets the store's answer arrive. */
    private fun openLoaded(): Activity =
        Robolectric.buildActivity(RuStoreBillingClientActivity::class.java).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Idling after the click runs anything the click queued on the main looper before the result
     * is read.
     */
    private fun click(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every path finishes with RESULT_OK, whether the result is Available or Unavailable. The
     * outcome lives only in the parcelable extra, and null comes back if that extra is absent.
     */
    private fun finishedWith(activity: Activity): PurchaseAvailabilityResult? {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
            .getParcelableExtra(RuStoreBillingClientActivity.PURCHASE_AVAILABILITY_RESULT_KEY)
    }

    @Test
    fun showsProgressWhileLoadingThenFinishesWithAvailable() {
        installStore()
        StoreBillingService.storeAnswer = PurchaseAvailabilityResult.Available(7L)
        // Started but not yet made visible, which would idle the main looper.
        val activity = Robolectric.buildActivity(RuStoreBillingClientActivity::class.java).create().start().resume().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        assertFalse(activity.isFinishing)
        // Only after the looper idles does the answer arrive and the activity finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PurchaseAvailabilityResult.Available(7L), finishedWith(activity))
    }

    @Test
    fun confirmingRunsTheErrorTypesResolverThenFinishes() {
        // Store app missing: NOT_INSTALLED opens the download page.
        var activity = openLoaded()
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue((finishedWith(activity) as PurchaseAvailabilityResult.Unavailable).cause is BillingClientException.NotInstalled)
        assertEquals("https://trk.mail.ru/c/fd4xl1", shadowOf(activity).nextStartedActivity.dataString)

        // From here on the store is installed, so each remaining cause reaches its own resolver
        // instead of the not-installed one.
        installStore()
        // Each cause is paired with what its resolver starts. That is a data string for a link,
        // the component class name for the store's launcher activity, or null when nothing is
        // started.
        val cases = listOf(
            BillingClientException.UserUnauthorized() to "rustore://auth/sdk_flow?packageName=${app.packageName}",
            BillingClientException.Outdated() to "$STORE.Main",
            BillingClientException("other") to null,
        )
        for ((cause, opened) in cases) {
            StoreBillingService.storeAnswer = PurchaseAvailabilityResult.Unavailable(cause)
            activity = openLoaded()
            click(DialogInterface.BUTTON_POSITIVE)
            assertEquals(PurchaseAvailabilityResult.Unavailable(cause), finishedWith(activity))
            val next = shadowOf(activity).nextStartedActivity
            // dataString is tried first and the class name only when there is no data, so one
            // expected value covers both kinds of launch.
            assertEquals(opened, next?.run { dataString ?: component?.className })
        }
    }

    @Test
    fun aResolverScreenNothingCanOpenStillFinishes() {
        // checkActivities makes a start with no matching handler fail, so the resolver's launch
        // cannot succeed. The activity must still finish with its Unavailable result.
        shadowOf(app).checkActivities(true)
        val activity = openLoaded()
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(finishedWith(activity) is PurchaseAvailabilityResult.Unavailable)
    }

    @Test
    fun dismissingFinishesWithTheResultAndNoResolver() {
        installStore()
        val unavailable = PurchaseAvailabilityResult.Unavailable(BillingClientException.UserUnauthorized())
        StoreBillingService.storeAnswer = unavailable
        // Cancelling (back, outside touch) and the negative button.
        for (dismiss in listOf({ dialog().cancel() }, { click(DialogInterface.BUTTON_NEGATIVE) })) {
            val activity = openLoaded()
            dismiss()
            // Idled again because cancel, unlike click, does not idle by itself.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(unavailable, finishedWith(activity))
            // No resolver ran, even though confirming with UserUnauthorized would open the sign-in
            // link.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    private companion object {
        const val STORE = "ru.vk.store"
    }
}
