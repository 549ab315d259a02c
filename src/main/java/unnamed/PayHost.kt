/*
 * Connects a host-facing payment API to the RuStore pay SDK client. Each request method first
 * takes the client from PayClientHolder and throws RuStorePayClientNotCreated if it is missing. It
 * then walks the client facade down to a component or repository and builds a chain of singles
 * whose outcome reaches the caller's result object. The activity field must be set before the open
 * methods and isRuStoreInstalled can do anything. When callbackHolder is set, purchases receive it
 * as extended params. purchase and purchaseTwoStep store their theme in the shared currentTheme,
 * which handleIntent reads later when a deeplink brings the user back.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import ru.rustore.sdk.pay.internal.presentation.ui.PayActivity
import ru.rustore.sdk.pay.model.AppUserEmail
import ru.rustore.sdk.pay.model.AppUserId
import ru.rustore.sdk.pay.model.DeveloperPayload
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.PreferredPurchaseType
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseStatus
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus
import ru.rustore.sdk.pay.model.Url
import java.util.concurrent.atomic.AtomicReference

class PayHost : PayHostApi, PayProductsHostApi, PayPurchasesHostApi, PayStoreHostApi {

    /**
     * Activity used to start external screens and to check installed packages. While it is null,
     * every open method returns at once and isRuStoreInstalled reports false.
     */
    @JvmField
    var activity: FragmentActivity? = null

    /**
     * When non-null, each purchase wraps it in a CallbackImpl inside PurchaseExtendedParams. When
     * null, the purchase receives null extended params.
     */
    @JvmField
    var callbackHolder: PurchaseCallbackHolder? = null

    companion object {

        /**
         * Holds the theme from the latest purchase or purchaseTwoStep call and is shared by all
         * instances through AtomicReference. It starts as LIGHT, so a deeplink that arrives before
         * any purchase still has a theme to apply.
         */
        @JvmField
        val currentTheme: AtomicReference<SdkTheme> = AtomicReference(SdkTheme.LIGHT)

        // Reopens the payment screen when the app is entered again through the payment deeplink.
        @JvmStatic
        fun handleIntent(intent: Intent) {
            // Read first, so the relaunched screen uses the theme chosen by the most recent
            // purchase call, not one passed with the intent.
            val theme = currentTheme.get()

            // As in every SDK call in this class, a missing client is reported by throwing
            // synchronously, never through a callback.
            val payClient = PayClientHolder.instance
                ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                    "To get an instance of the RuStorePayClient, you must first initialize it",
                )
            val handler = payClient.facade.value.intentInteractor.handler
            // A null payment type means no payment is in progress, and the rest of the method is
            // skipped.
            val paymentType = handler.paymentTypeStore.holder.paymentType

            paymentType?.let {
                val data = intent.data
                // The intent counts as a deeplink return only when the text of its data URI
                // contains the configured scheme, compared case-sensitively. An intent without
                // data never qualifies.
                val startedFromDeepLink = if (data != null) {
                    val scheme = handler.deeplinkSchemeProvider.get().value
                    data.toString().contains(scheme, false)
                } else {
                    false
                }

                // Only card and Sbp payments are reopened. Any other payment type, or an intent
                // that is not a deeplink return, is ignored.
                if (
                    startedFromDeepLink &&
                    (
                            it is PaymentType.Card ||
                                    it is PaymentType.Sbp
                            )
                ) {
                    // The theme goes both into the handler's theme store and into the intent
                    // extras below, so the two agree on the same value.
                    handler.themeStore.holder.theme.set(theme)
                    val context: Context = handler.contextProvider.context
                    val payIntent = Intent(context, PayActivity::class.java)
                    // The context comes from a provider and need not be an Activity. Android
                    // requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                    // context.
                    payIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    payIntent.putExtra("PAYMENT_TYPE_TAG", it)
                    payIntent.putExtra("SDK_THEME_TAG", theme)
                    context.startActivity(payIntent)
                }
            }
        }
    }

    /**
     * Wraps each raw id in ProductId without any check, so an empty list runs the same chain.
     * ProductsRequest runs inside a CallableSingle on the background scheduler, and its output is
     * parsed by ProductsResponseParser.
     */
    override fun getProducts(productIds: List<String>, result: ProductsResult) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val productInteractor = payClient.facade.value.productInteractor
        val ids = productIds.map { ProductId(it) }
        val productsComponent = productInteractor.productsComponent
        val useCase = productsComponent.useCase
        val repository = useCase.repository
        val dataSource = repository.dataSource
        val api = dataSource.api
        val request = ProductsRequest(api, ids)
        val single = CallableSingle(request)
        val scheduler = PaySchedulers.background()
        // The same background scheduler instance is passed in both scheduler positions of
        // SingleScheduling.schedule.
        val response = SingleChains.chain(
            SingleScheduling.schedule(scheduler, single, scheduler),
            ProductsResponseParser(api),
        )
        val executor = ProductsRequestExecutor(api)
        // Steps run from the inside out: flat-mapping through ProductsRequestExecutor, then
        // DataSourceResponseMapper, then RepositoryResultMapper, and finally SingleResults.wrap
        // around the whole chain.
        val products = SingleResults.wrap(
            SingleChains.chain(
                SingleChains.chain(
                    FlatMappedSingle(response, executor),
                    DataSourceResponseMapper(dataSource),
                ),
                RepositoryResultMapper(repository),
            ),
        )
        // Delivery to the caller goes through PayResults.deliver, with ProductsConverter shaping
        // the products for the result object.
        PayResults.deliver(result, ProductsConverter(), products)
    }

    /**
     * Launches the store app. The package ending in .qa is preferred whenever it is installed, and
     * the other package is tried only when the .qa one is absent.
     */
    override fun openRuStore() {
        val currentActivity = activity ?: return
        if (PackageChecks.isInstalled(currentActivity, "ru.vk.store.qa")) {
            val failureCallback = QaStoreLaunchFallback(currentActivity)
            // getLaunchIntentForPackage returns null when the package has no launcher entry. In
            // that case nothing starts and the fallback is not called either.
            val intent = currentActivity.packageManager.getLaunchIntentForPackage("ru.vk.store.qa")
            if (intent != null) {
                try {
                    currentActivity.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    failureCallback.invoke()
                }
            }
        } else {
            // Same flow as the branch above, using StoreLaunchFallback for the non-.qa package.
            val failureFallback = StoreLaunchFallback(currentActivity)
            val intent = currentActivity.packageManager.getLaunchIntentForPackage("ru.vk.store")
            if (intent != null) {
                try {
                    currentActivity.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    failureFallback.invoke()
                }
            }
        }
    }

    /**
     * Tracks a cancelled analytics event, then cancels through the cancel component's remote
     * source. The event is tracked before the request chain is even built, so it is sent whether
     * or not the cancellation later succeeds.
     */
    override fun cancelPurchase(purchaseId: String, result: CancelPurchaseResult) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        val id = PurchaseId(purchaseId)
        val payComponent = purchaseInteractor.payComponent
        val analytics = payComponent.analytics
        val sdkInfo = analytics.sdkInfoComponent.provider.get()
        // The parameters are the shared SDK fields plus purchaseId. For example, sandbox on with a
        // store state other than Available gives sandbox=1 and without_rustore=true.
        val eventParams = buildMap<String, String> {
            putAll(
                buildMap<String, String> {
                    putAll(
                        mapOf(
                            "sdkName" to "ru.rustore.sdk:pay",
                            "sdkType" to sdkInfo.sdkType,
                            "sdkVersion" to "10.3.1",
                        ),
                    )
                    // Sandbox is sent as "1" or "0", unlike without_rustore, which is sent as
                    // "true" or "false".
                    val sandbox = analytics.sandboxProvider.get().enabled
                    put("sandbox", if (sandbox) "1" else "0")
                    val storeAvailability =
                        analytics.storeComponent.interactor.repository.state.get()
                    // Reports "true" for every store state that is not
                    // StoreAvailability.Available.
                    put("without_rustore", (storeAvailability !is StoreAvailability.Available).toString())
                    put("package_name", analytics.context.packageName)
                },
            )
            put("purchaseId", id.value)
        }
        analytics.tracker.track("paySheet.purchaseProduct.cancelled", eventParams)

        val cancelComponent = payComponent.cancelComponent
        val repository = cancelComponent.repository
        val remoteSource = repository.remoteSource
        val api = remoteSource.api
        val single = CallableSingle(CancelPurchaseRequest(id))
        val scheduler = PaySchedulers.background()
        val scheduled = SingleScheduling.schedule(scheduler, single, scheduler)
        val executor = CancelRequestExecutor(api.requestFactory)
        // Steps run from the inside out: flat-mapping through CancelRequestExecutor, then
        // RemoteResponseMapper, then CancelResultMapper, and last CancelStateUpdater for this id
        // and component.
        val cancelled = SingleResults.wrap(
            SingleChains.chain(
                SingleChains.chain(
                    SingleChains.chain(
                        FlatMappedSingle(scheduled, executor),
                        RemoteResponseMapper(remoteSource),
                    ),
                    CancelResultMapper.instance,
                ),
                CancelStateUpdater(id, cancelComponent),
            ),
        )
        // Success and error are subscribed separately. Each subscription passes null for the
        // handler it does not use.
        cancelled.subscribe(SuccessCallbackAdapter(result), null)
        cancelled.subscribe(null, ErrorCallbackAdapter(result))
    }

    /**
     * Opens the download link with ACTION_VIEW. When no installed app can handle it,
     * DownloadLinkFallback runs instead.
     */
    override fun openRuStoreDownload() {
        val currentActivity = activity ?: return
        val failureFallback = DownloadLinkFallback(currentActivity)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://trk.mail.ru/c/fd4xl1"),
        )
        try {
            currentActivity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            failureFallback.invoke()
        }
    }

    /**
     * Starts a purchase using the preferred flow. A null type defaults to ONE_STEP.
     */
    override fun purchase(
        productId: String,
        orderId: String?,
        quantity: Long?,
        developerPayload: String?,
        appUserId: String?,
        appUserEmail: String?,
        type: PurchaseTypeOption?,
        theme: ThemeOption?,
        result: PurchaseResult,
    ) {
        // Stored globally so that a later handleIntent relaunch uses this theme.
        val sdkTheme = PayResults.toSdkTheme(theme)
        currentTheme.set(sdkTheme)

        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        // Absent optional arguments stay null. Quantity is narrowed with toInt, which keeps only
        // the low 32 bits, so 4294967297 becomes 1 and 3000000000 becomes negative.
        val productPurchaseParams = ProductPurchaseParams(
            productId = ProductId(productId),
            quantity = quantity?.let { Quantity(it.toInt()) },
            orderId = orderId?.let(::OrderId),
            developerPayload = developerPayload?.let(::DeveloperPayload),
            appUserId = appUserId?.let(::AppUserId),
            appUserEmail = appUserEmail?.let(::AppUserEmail),
        )
        val preferredPurchaseType = when (type) {
            PurchaseTypeOption.ONE_STEP -> PreferredPurchaseType.ONE_STEP
            PurchaseTypeOption.TWO_STEP -> PreferredPurchaseType.TWO_STEP
            null -> PreferredPurchaseType.ONE_STEP
        }
        // Computed from the same theme argument as sdkTheme, so the two values always match.
        val purchaseTheme = PayResults.toSdkTheme(theme)
        val extendedParams = callbackHolder?.let { holder ->
            PurchaseExtendedParams(
                callback = CallbackImpl(holder),
            )
        }
        val payComponent = purchaseInteractor.payComponent
        val url: Url = payComponent.backendUrlProvider.get()
        val host = url.value.substringAfter("://", "")
        val single: ResultSingle<*>
        // A backend host that fails validation ends the purchase without a request.
        if (!HostValidator.isAllowed(host)) {
            // The failure is emitted into a fresh ResultSingle, so the caller still receives it
            // through the same two subscriptions below.
            val invalidHostFailure = InvalidHostFailure.instance
            val failed = ResultSingle<Any>()
            invalidHostFailure.invoke(failed.Emitter())
            single = failed
        } else {
            // The preference is mapped again into the PurchaseFlow object that
            // payComponent.purchase takes.
            val purchaseFlow = when (preferredPurchaseType) {
                PreferredPurchaseType.ONE_STEP -> PurchaseFlow.Preferred.OneStep
                PreferredPurchaseType.TWO_STEP -> PurchaseFlow.Preferred.TwoStep
            }
            single = payComponent.purchase(productPurchaseParams, purchaseFlow, purchaseTheme, extendedParams)
        }
        // PurchaseSuccessAdapter and PurchaseErrorAdapter are subscribed separately, each passing
        // null for the other side.
        single.subscribe(PurchaseSuccessAdapter(result), null)
        single.subscribe(null, PurchaseErrorAdapter(result))
    }

    /**
     * Fetches one purchase by id. The request runs on the background scheduler and is flat-mapped
     * through PurchaseInfoExecutor. The remote response is then mapped, errors pass through the
     * repository's error handler, and PurchaseInfoConverter shapes the delivered result.
     */
    override fun getPurchase(purchaseId: String, result: PurchaseInfoResult) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        val id = PurchaseId(purchaseId)
        val purchaseInfoComponent = purchaseInteractor.payComponent.purchaseInfoComponent
        val repository = purchaseInfoComponent.repository
        val remoteSource = repository.remoteSource
        val api = remoteSource.api
        val single = CallableSingle(PurchaseInfoRequest(id))
        val scheduler = PaySchedulers.background()
        val scheduled = SingleScheduling.schedule(scheduler, single, scheduler)
        val executor = PurchaseInfoExecutor(api.requestFactory)
        val purchase = SingleResults.wrap(
            SingleChains.chain(
                SingleChains.chain(
                    FlatMappedSingle(scheduled, executor),
                    PurchaseResponseMapper(remoteSource),
                ),
                ResultErrorMapper(repository.errorHandler),
            ),
        )
        PayResults.deliver(result, PurchaseInfoConverter(), purchase)
    }

    /**
     * Unlike the other requests, no CallableSingle or scheduler is set up here. The request
     * source's execute call supplies the single, errors are mapped, and AvailabilityResultMapper
     * then maps the response.
     */
    override fun getPurchaseAvailability(callback: PurchaseAvailabilityResult) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val repository = payClient.facade.value.availabilityInteractor.component.repository
        val requestSource = repository.requestSource
        val response = SingleChains.chain(
            requestSource.execute(AuthorizedRequest(requestSource)),
            ResultErrorMapper(repository.errorHandler),
        )
        val resultMapper = AvailabilityResultMapper.instance
        val availability = SingleResults.wrap(MappedSingle(response, resultMapper))
        availability.subscribe(AvailabilitySuccessAdapter(callback), null)
        availability.subscribe(null, AvailabilityErrorAdapter(callback))
    }

    /**
     * Asks the store app to start its SDK authorization flow, passing this app's package name as
     * the packageName query parameter. For package com.app, the URI ends in packageName=com.app.
     */
    override fun openRuStoreAuthorization() {
        val currentActivity = activity ?: return
        val failureFallback = AuthorizationFallback(currentActivity)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("rustore://auth/sdk_flow?packageName=${currentActivity.packageName}"),
        )
        try {
            currentActivity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            failureFallback.invoke()
        }
    }

    /**
     * Executes an authorized request from the authorization component and maps the response, then
     * the result. Delivery uses AuthorizationStatusConverter.
     */
    override fun getUserAuthorizationStatus(result: AuthorizationStatusResult) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val requestSource =
            payClient.facade.value.purchaseInteractor.payComponent.authorizationComponent.requestSource
        val response = SingleChains.chain(
            requestSource.execute(AuthorizedRequest(requestSource)),
            AuthorizationResponseMapper.instance,
        )
        val resultMapper = AuthorizationResultMapper.instance
        val status = SingleResults.wrap(MappedSingle(response, resultMapper))
        PayResults.deliver(result, AuthorizationStatusConverter(), status)
    }

    /**
     * Confirms a two-step purchase. Like cancelPurchase, it tracks its analytics event before the
     * request chain is built, so the event is sent even if confirmation fails.
     */
    override fun confirmTwoStepPurchase(
        purchaseId: String,
        developerPayload: String?,
        result: ConfirmPurchaseResult,
    ) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        val id = PurchaseId(purchaseId)
        // A null payload stays null inside ConfirmPurchaseRequest.
        val payload = developerPayload?.let(::DeveloperPayload)
        val payComponent = purchaseInteractor.payComponent
        val analytics = payComponent.analytics
        val sdkInfo = analytics.sdkInfoComponent.provider.get()
        // Same shared SDK fields as in cancelPurchase, plus purchaseId.
        val eventParams = buildMap<String, String> {
            putAll(
                buildMap<String, String> {
                    putAll(
                        mapOf(
                            "sdkName" to "ru.rustore.sdk:pay",
                            "sdkType" to sdkInfo.sdkType,
                            "sdkVersion" to "10.3.1",
                        ),
                    )
                    val sandbox = analytics.sandboxProvider.get().enabled
                    put("sandbox", if (sandbox) "1" else "0")
                    val storeAvailability =
                        analytics.storeComponent.interactor.repository.state.get()
                    put("without_rustore", (storeAvailability !is StoreAvailability.Available).toString())
                    put("package_name", analytics.context.packageName)
                },
            )
            put("purchaseId", id.value)
        }
        analytics.tracker.track("paySheet.purchaseProduct.confirmed", eventParams)

        val confirmComponent = payComponent.confirmComponent
        val repository = confirmComponent.repository
        val remoteSource = repository.remoteSource
        val api = remoteSource.api
        val single = CallableSingle(ConfirmPurchaseRequest(id, payload))
        val scheduler = PaySchedulers.background()
        val scheduled = SingleScheduling.schedule(scheduler, single, scheduler)
        // The flat-map calls the request factory's createRequest directly instead of going through
        // an executor wrapper. The response mapper, ConfirmResultMapper and ConfirmStateUpdater
        // then follow in that order.
        val confirmed = SingleResults.wrap(
            SingleChains.chain(
                SingleChains.chain(
                    SingleChains.chain(
                        FlatMappedSingle(scheduled, api.requestFactory::createRequest),
                        ConfirmResponseMapper(remoteSource),
                    ),
                    ConfirmResultMapper.instance,
                ),
                ConfirmStateUpdater(id, confirmComponent),
            ),
        )
        confirmed.subscribe(SuccessCallbackAdapter(result), null)
        confirmed.subscribe(null, ErrorCallbackAdapter(result))
    }

    /**
     * Same steps as purchase, but there is no type option: the flow is always TwoStepPurchaseFlow.
     */
    override fun purchaseTwoStep(
        productId: String,
        orderId: String?,
        quantity: Long?,
        developerPayload: String?,
        appUserId: String?,
        appUserEmail: String?,
        theme: ThemeOption?,
        result: TwoStepPurchaseResult,
    ) {
        val rustoreTheme = PayResults.toSdkTheme(theme)
        currentTheme.set(rustoreTheme)

        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        val productPurchaseParams = ProductPurchaseParams(
            productId = ProductId(productId),
            quantity = quantity?.let { Quantity(it.toInt()) },
            orderId = orderId?.let(::OrderId),
            developerPayload = developerPayload?.let(::DeveloperPayload),
            appUserId = appUserId?.let(::AppUserId),
            appUserEmail = appUserEmail?.let(::AppUserEmail),
        )
        val purchaseTheme = PayResults.toSdkTheme(theme)
        val extendedParams = callbackHolder?.let { holder ->
            PurchaseExtendedParams(
                callback = CallbackImpl(holder),
            )
        }
        val payComponent = purchaseInteractor.payComponent
        val url: Url = payComponent.backendUrlProvider.get()
        val host = url.value.substringAfter("://", "")
        // As in purchase, the host validation below decides between an immediate failure and a
        // real request.
        val single: ResultSingle<*>
        // A backend host that fails validation ends the purchase without a request.
        if (!HostValidator.isAllowed(host)) {
            val invalidHostFailure = InvalidHostFailure.instance
            val failed = ResultSingle<Any>()
            invalidHostFailure.invoke(failed.Emitter())
            single = failed
        } else {
            single = payComponent.purchase(productPurchaseParams, TwoStepPurchaseFlow, purchaseTheme, extendedParams)
        }
        single.subscribe(PurchaseSuccessAdapter(result), null)
        single.subscribe(null, PurchaseErrorAdapter(result))
    }

    /**
     * Both filters are optional. A null or unlisted option becomes a null filter in
     * PurchasesRequest.
     */
    override fun getPurchases(
        productType: ProductTypeOption?,
        purchaseStatus: PurchaseStatusOption?,
        result: PurchasesResult,
    ) {
        val payClient = PayClientHolder.instance
            ?: throw RuStorePaymentException.RuStorePayClientNotCreated(
                "To get an instance of the RuStorePayClient, you must first initialize it",
            )
        val purchaseInteractor = payClient.facade.value.purchaseInteractor
        val type: ProductType? = when (productType) {
            ProductTypeOption.CONSUMABLE_PRODUCT ->
                ProductType.CONSUMABLE_PRODUCT
            ProductTypeOption.NON_CONSUMABLE_PRODUCT ->
                ProductType.NON_CONSUMABLE_PRODUCT
            ProductTypeOption.SUBSCRIPTION ->
                ProductType.SUBSCRIPTION
            else -> null
        }
        // Product statuses and subscription statuses share one PurchaseStatus filter. For example,
        // PAID maps to ProductPurchaseStatus.PAID, while ACTIVE maps to
        // SubscriptionPurchaseStatus.ACTIVE.
        val status: PurchaseStatus? = when (purchaseStatus) {
            PurchaseStatusOption.INVOICE_CREATED ->
                ProductPurchaseStatus.INVOICE_CREATED
            PurchaseStatusOption.CANCELLED ->
                ProductPurchaseStatus.CANCELLED
            PurchaseStatusOption.PROCESSING ->
                ProductPurchaseStatus.PROCESSING
            PurchaseStatusOption.REJECTED ->
                ProductPurchaseStatus.REJECTED
            PurchaseStatusOption.CONFIRMED ->
                ProductPurchaseStatus.CONFIRMED
            PurchaseStatusOption.REFUNDED ->
                ProductPurchaseStatus.REFUNDED
            PurchaseStatusOption.REFUNDING ->
                ProductPurchaseStatus.REFUNDING
            PurchaseStatusOption.EXECUTING ->
                ProductPurchaseStatus.EXECUTING
            PurchaseStatusOption.EXPIRED ->
                ProductPurchaseStatus.EXPIRED
            PurchaseStatusOption.PAID ->
                ProductPurchaseStatus.PAID
            PurchaseStatusOption.REVERSED ->
                ProductPurchaseStatus.REVERSED
            PurchaseStatusOption.ACTIVE ->
                SubscriptionPurchaseStatus.ACTIVE
            PurchaseStatusOption.PAUSED ->
                SubscriptionPurchaseStatus.PAUSED
            PurchaseStatusOption.TERMINATED ->
                SubscriptionPurchaseStatus.TERMINATED
            PurchaseStatusOption.CLOSED ->
                SubscriptionPurchaseStatus.CLOSED
            else -> null
        }
        val repository = purchaseInteractor.payComponent.purchasesComponent.repository
        val remoteSource = repository.remoteSource
        val api = remoteSource.api
        val single = CallableSingle(PurchasesRequest(type, status))
        val scheduler = PaySchedulers.background()
        val scheduled = SingleScheduling.schedule(scheduler, single, scheduler)
        // The request runs on the background scheduler and is flat-mapped through createRequest.
        // PurchasesResponseMapper and then PurchasesResultMapper follow, and PurchasesConverter
        // shapes the delivered list.
        val purchases = SingleResults.wrap(
            SingleChains.chain(
                SingleChains.chain(
                    FlatMappedSingle(scheduled, api.requestFactory::createRequest),
                    PurchasesResponseMapper(remoteSource),
                ),
                PurchasesResultMapper(repository),
            ),
        )
        PayResults.deliver(result, PurchasesConverter(), purchases)
    }

    /**
     * Returns true when either store package is installed. The .qa package is checked first, and
     * the || skips the second check when it is found.
     */
    override fun isRuStoreInstalled(): Boolean {
        val currentActivity = activity ?: return false
        return PackageChecks.isInstalled(currentActivity, "ru.vk.store.qa") ||
                PackageChecks.isInstalled(currentActivity, "ru.vk.store")
    }
}
