/*
 * Checks how PayHost reaches the store app under Robolectric: when the store counts as installed,
 * which package openRuStore launches, the download and sign-in URIs it opens, the toast each call
 * shows when no activity takes its intent, and that handleIntent starts nothing for the intents
 * and payment types tried here. Packages are installed through the shadow package manager, and
 * started activities are read back from the shadow application's queue. setUp puts the shared
 * theme back to LIGHT and creates the client holder with the same "payapp" value the last test's
 * deep link uses as its scheme, so every test starts from the same shared state.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.rustore.sdk.pay.model.SdkTheme

/**
 * Its startActivity always throws ActivityNotFoundException, as when no installed app handles an
 * intent, so the store calls take their fallback path.
 */
class NoHandlerActivity : FragmentActivity() {
    override fun startActivity(intent: Intent?) = throw ActivityNotFoundException()
}

@RunWith(RobolectricTestRunner::class)
class PayHostStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per test, so each test gets its own PayHost, and its
     * activity stays unset unless the test sets one.
     */
    private val host = PayHost()

    @Before
    fun setUp() {
        PayHost.currentTheme.set(SdkTheme.LIGHT)
        PayClientHolder.create(app, "payapp")
    }

    /**
     * Registers the package plus a launcher activity named "<package>.Main", so a MAIN/LAUNCHER
     * intent limited to that package resolves to a component whose package the launch test
     * compares.
     */
    private fun install(packageName: String) {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().also { it.packageName = packageName })
        val launcher = ResolveInfo().also {
            it.activityInfo = ActivityInfo().also { info ->
                info.packageName = packageName
                info.name = "$packageName.Main"
            }
        }
        packages.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName),
            launcher,
        )
    }

    /**
     * Takes the next started activity off the shadow application's queue, or null if there is
     * none; each call consumes one entry.
     */
    private fun opened(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Without an activity the calls start nothing, and isRuStoreInstalled is false even though the
     * store package is installed.
     */
    @Test
    fun withoutAnActivityTheStoreCallsDoNothing() {
        install("ru.vk.store")
        host.openRuStore()
        host.openRuStoreDownload()
        host.openRuStoreAuthorization()
        assertFalse(host.isRuStoreInstalled())
        assertNull(opened())
    }

    @Test
    fun theStoreIsInstalledWhenEitherPackageIs() {
        host.activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(host.isRuStoreInstalled())
        install("ru.vk.store.qa")
        assertTrue(host.isRuStoreInstalled())
        // The qa package is removed first, so each check sees only one of the two packages.
        shadowOf(app.packageManager).removePackage("ru.vk.store.qa")
        install("ru.vk.store")
        assertTrue(host.isRuStoreInstalled())
    }

    /**
     * With only the store package installed the launch goes there; once the qa package is
     * installed as well, the qa package wins.
     */
    @Test
    fun openRuStoreLaunchesTheQaStoreFirstThenTheStore() {
        host.activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        install("ru.vk.store")
        host.openRuStore()
        assertEquals("ru.vk.store", opened()!!.component!!.packageName)
        install("ru.vk.store.qa")
        host.openRuStore()
        assertEquals("ru.vk.store.qa", opened()!!.component!!.packageName)
    }

    @Test
    fun theDownloadLinkAndTheSignInDeepLinkAreOpened() {
        host.activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.openRuStoreDownload()
        assertEquals(Uri.parse("https://trk.mail.ru/c/fd4xl1"), opened()!!.data)
        host.openRuStoreAuthorization()
        // The sign-in deep link carries the host app's package name as its packageName query
        // parameter.
        assertEquals(Uri.parse("rustore://auth/sdk_flow?packageName=${app.packageName}"), opened()!!.data)
    }

    @Test
    fun eachFallbackRunsWhenNoActivityTakesTheIntent() {
        // NoHandlerActivity makes every start these calls attempt throw, and the second case
        // removes the qa package so that the plain store package is the one tried.
        host.activity = Robolectric.buildActivity(NoHandlerActivity::class.java).setup().get()
        // Each lambda resets the toast shadow before it runs, so each entry is the text of the
        // toast that call showed, or null if it showed none.
        val toasts = listOf(
            { install("ru.vk.store.qa"); host.openRuStore() },
            { shadowOf(app.packageManager).removePackage("ru.vk.store.qa"); install("ru.vk.store"); host.openRuStore() },
            { host.openRuStoreDownload() },
            { host.openRuStoreAuthorization() },
        ).map { call ->
            ShadowToast.reset()
            call()
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(
            listOf(
                "The store app could not be opened",
                "The store app could not be opened",
                "No app can open the store's download page",
                "The store app could not open sign-in",
            ),
            toasts,
        )
    }

    @Test
    fun otherIntentsAndPaymentTypesStartNothing() {
        // The holder is reached through the instance setUp created; the !! calls fail the test if
        // no instance exists.
        val holder = PayClientHolder.instance!!.facade.value.intentInteractor.handler.paymentTypeStore.holder
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("payapp://pay/return"))
        // The deep link is sent first with whatever payment type the holder already had, then with
        // SberPay; after that, with Card set, a non-view intent and a view with another scheme are
        // sent.
        PayHost.handleIntent(deepLink)
        holder.paymentType = PaymentType.SberPay
        PayHost.handleIntent(deepLink)
        holder.paymentType = PaymentType.Card
        PayHost.handleIntent(Intent(Intent.ACTION_MAIN))
        PayHost.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.test/return")))
        assertNull(opened())
    }
}
