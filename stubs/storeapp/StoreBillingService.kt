// Stands in for the store app's billing service, which answers whether this app's user can make
// purchases. No store app runs here: the answer comes from what the device shows.
package storeapp

import android.content.Context
import android.content.pm.PackageManager
import exception.BillingClientException
import ru.rustore.sdk.billingclient.model.availability.PurchaseAvailabilityResult

object StoreBillingService {

    private const val STORE_PACKAGE = "ru.vk.store"

    /** What an installed store app answers; only a test's own call sets it. Unset: unavailable. */
    @Volatile
    var storeAnswer: PurchaseAvailabilityResult? = null

    fun getPurchaseAvailability(context: Context): PurchaseAvailabilityResult {
        try {
            context.packageManager.getPackageInfo(STORE_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return PurchaseAvailabilityResult.Unavailable(BillingClientException.NotInstalled())
        }
        return storeAnswer ?: PurchaseAvailabilityResult.Unavailable(
            BillingClientException("The store app's billing service is not reachable")
        )
    }
}
