/*
 * Each resolve call builds one intent for its error and hands it to start, the only place an
 * activity is launched, so every path gets the same catch. The sign-in intent carries the calling
 * app's package name as a query parameter of a custom-scheme URI.
 */
package resolution

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the store app's screen that resolves an availability error. */
object AvailabilityErrorResolver {

    private const val STORE_PACKAGE = "ru.vk.store"

    fun resolveUserUnauthorized(activity: Activity) {
        start(
            activity,
            Intent(Intent.ACTION_VIEW, Uri.parse("rustore://auth/sdk_flow?packageName=${activity.packageName}")),
        )
    }

    fun resolveNotInstalled(activity: Activity) {
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://trk.mail.ru/c/fd4xl1")))
    }

    /** The store app updates itself once opened; without a launch intent nothing is started. */
    fun resolveOutdated(activity: Activity) {
        start(activity, activity.packageManager.getLaunchIntentForPackage(STORE_PACKAGE) ?: return)
    }

    // The activity finishes right after, so a screen nothing can open is skipped rather than
    // crashing it.
    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing to open.
        }
    }
}
