// Stand-in for the pay SDK's client as PayHost reaches into it: the client and its holder, the
// facade, interactors, components, repositories, requests, mappers, executors, the host check,
// analytics, the store fallbacks and the intent handler's stores. Requests go to PayBackend.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import ru.rustore.sdk.pay.internal.backend.PayBackend
import ru.rustore.sdk.pay.internal.presentation.ui.PayActivity
import ru.rustore.sdk.pay.model.DeveloperPayload
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.PreferredPurchaseType
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.Purchase
import ru.rustore.sdk.pay.model.PurchaseAvailability
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseStatus
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus
import ru.rustore.sdk.pay.model.Url
import ru.rustore.sdk.pay.model.UserAuthorizationStatus
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier

// The client and its start.

object PayClientHolder {
    @JvmField
    @Volatile
    var instance: PayClient? = null

    /** Creates the pay client that the pay calls use; deeplinkScheme is the app's payment return scheme. */
    @JvmStatic
    @JvmOverloads
    fun create(context: Context, deeplinkScheme: String, sdkType: String = "KOTLIN", sandbox: Boolean = false): PayClient =
        PayClient(context.applicationContext, deeplinkScheme, sdkType, sandbox).also { instance = it }
}

class PayClient(context: Context, deeplinkScheme: String, sdkType: String, sandbox: Boolean) {
    val facade: Lazy<PayFacade> = lazy { PayFacade(context, deeplinkScheme, sdkType, sandbox) }
}

class PayFacade(context: Context, deeplinkScheme: String, sdkType: String, sandbox: Boolean) {
    private val errors = ErrorHandler()
    private val requests = RequestFactory(errors)
    private val themeStore = ThemeStore(ThemeHolder(AtomicReference(SdkTheme.LIGHT)))

    val intentInteractor = IntentInteractor(
        IntentHandler(PaymentTypeStore(PaymentTypeHolder()), Supplier { Url(deeplinkScheme) }, themeStore, ContextProvider(context)),
    )
    val productInteractor =
        ProductInteractor(ProductsComponent(ProductsUseCase(ProductsRepository(ProductsDataSource(PayApi(requests)), errors))))
    val purchaseInteractor = PurchaseInteractor(PayComponent(context, requests, errors, themeStore, sdkType, sandbox))
    val availabilityInteractor = AvailabilityInteractor(
        AvailabilityComponent(AvailabilityRepository(RequestSource(requests) { PayBackend.purchasesAvailable }, errors)),
    )
}

class IntentInteractor(val handler: IntentHandler)
class IntentHandler(
    val paymentTypeStore: PaymentTypeStore,
    val deeplinkSchemeProvider: Supplier<Url>,
    val themeStore: ThemeStore,
    val contextProvider: ContextProvider,
)
class PaymentTypeStore(val holder: PaymentTypeHolder)

/** The payment type of the payment in progress, set while the user pays outside the app. */
class PaymentTypeHolder {
    @Volatile
    var paymentType: PaymentType? = null
}
class ThemeStore(val holder: ThemeHolder)
class ThemeHolder(val theme: AtomicReference<SdkTheme>)
class ContextProvider(val context: Context)

sealed class PaymentType : Serializable {
    data object Card : PaymentType()
    data object Sbp : PaymentType()
    data object SberPay : PaymentType()
}

class ProductInteractor(val productsComponent: ProductsComponent)
class ProductsComponent(val useCase: ProductsUseCase)
class ProductsUseCase(val repository: ProductsRepository)
class ProductsRepository(val dataSource: ProductsDataSource, val errorHandler: ErrorHandler)
class ProductsDataSource(val api: PayApi)

class PurchaseInteractor(val payComponent: PayComponent)
class AvailabilityInteractor(val component: AvailabilityComponent)
class AvailabilityComponent(val repository: AvailabilityRepository)
class AvailabilityRepository(val requestSource: RequestSource, val errorHandler: ErrorHandler)
class AuthorizationComponent(val requestSource: RequestSource)

class PayComponent(
    private val context: Context,
    requests: RequestFactory,
    private val errors: ErrorHandler,
    private val themeStore: ThemeStore,
    sdkType: String,
    sandbox: Boolean,
) {
    private val remote = RemoteRepository(RemoteSource(PayApi(requests)), errors)
    val analytics = Analytics(context, sdkType, sandbox)
    val cancelComponent = PurchaseStateComponent(remote)
    val confirmComponent = PurchaseStateComponent(remote)
    val purchaseInfoComponent = PurchaseStateComponent(remote)
    val purchasesComponent = PurchaseStateComponent(remote)
    val authorizationComponent = AuthorizationComponent(RequestSource(requests) { user -> user != null })
    val backendUrlProvider: Supplier<Url> = Supplier { Url(PayBackend.url) }

    /**
     * Opens an invoice for the product in the back end, tells the callback and opens the payment
     * screen on it; the back end never takes the payment, so the purchase ends with
     * ProductPurchaseException for that invoice.
     */
    fun purchase(
        params: ProductPurchaseParams,
        flow: PurchaseFlow,
        theme: SdkTheme,
        extendedParams: PurchaseExtendedParams?,
    ): ResultSingle<Purchase> {
        themeStore.holder.theme.set(theme)
        val result = ResultSingle<Purchase>()
        val emitter = result.Emitter()
        PaySchedulers.background().execute {
            try {
                val invoice = PayBackend.createPurchase(
                    params.productId.value,
                    params.quantity?.value ?: 1,
                    flow != PurchaseFlow.Preferred.OneStep,
                    params.orderId?.value,
                    params.developerPayload?.value,
                )
                val purchaseId = PurchaseId(invoice.id)
                extendedParams?.callback?.onPurchaseCreated(purchaseId)
                context.startActivity(Intent(context, PayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // The error is emitted as soon as the payment screen has been started, without
                // waiting for anything the user does there, whereas the pay SDK's purchase answers
                // only once the payment flow on that screen has ended.
                emitter.error(RuStorePaymentException.ProductPurchaseException(purchaseId, "The invoice was not paid"))
            } catch (error: Exception) {
                emitter.error(errors.map(error))
            }
        }
        return result
    }
}

sealed interface PurchaseFlow {
    sealed interface Preferred : PurchaseFlow {
        data object OneStep : Preferred
        data object TwoStep : Preferred
    }
}

data object TwoStepPurchaseFlow : PurchaseFlow

interface PurchaseCallback {
    fun onPurchaseCreated(purchaseId: PurchaseId)
}

class PurchaseExtendedParams(val callback: PurchaseCallback?)

/** Keeps the last status the client saw for each purchase it confirmed or cancelled. */
class PurchaseStateComponent(val repository: RemoteRepository) {
    val statuses: MutableMap<PurchaseId, PurchaseStatus> = ConcurrentHashMap()
}
class RemoteRepository(val remoteSource: RemoteSource, val errorHandler: ErrorHandler)
class RemoteSource(val api: PayApi)

// Requests: each is created on the background scheduler and names its call to the back end.

fun interface ApiCall {
    fun send(): Any?
}

class RequestFactory(private val errors: ErrorHandler) {
    /** The back end's errors come out as the SDK's exceptions. */
    fun createRequest(call: ApiCall): PaySingle<Any?> = ErrorMappedSingle(CallableSingle(call::send), errors::map)
}

class PayApi(val requestFactory: RequestFactory) {
    fun toProduct(raw: PayBackend.Product) = Product(
        ProductId(raw.id),
        ProductType.valueOf(raw.type),
        raw.title,
        raw.description,
        raw.imageUrl?.let(::Url),
        raw.price,
        raw.currency,
        raw.amountLabel,
    )

    fun toPurchase(raw: PayBackend.Purchase) = Purchase(
        PurchaseId(raw.id),
        ProductId(raw.productId),
        ProductType.valueOf(raw.productType),
        PreferredPurchaseType.valueOf(raw.purchaseType),
        statusOf(raw.status),
        Quantity(raw.quantity),
        raw.amount,
        raw.currency,
        raw.orderId?.let(::OrderId),
        raw.developerPayload?.let(::DeveloperPayload),
    )

    private fun statusOf(name: String): PurchaseStatus =
        ProductPurchaseStatus.entries.firstOrNull { it.name == name } ?: SubscriptionPurchaseStatus.valueOf(name)
}

class ProductsRequest(api: PayApi, private val ids: List<ProductId>) : () -> ApiCall {
    override fun invoke() = ApiCall { ids.map { PayBackend.product(it.value) } }
}

class PurchasesRequest(private val type: ProductType?, private val status: PurchaseStatus?) : () -> ApiCall {
    override fun invoke() = ApiCall { PayBackend.purchases(type?.name, status?.name) }
}

class PurchaseInfoRequest(private val id: PurchaseId) : () -> ApiCall {
    override fun invoke() = ApiCall { PayBackend.purchase(id.value) }
}

class ConfirmPurchaseRequest(private val id: PurchaseId, private val payload: DeveloperPayload?) : () -> ApiCall {
    override fun invoke() = ApiCall { PayBackend.confirm(id.value, payload?.value) }
}

class CancelPurchaseRequest(private val id: PurchaseId) : () -> ApiCall {
    override fun invoke() = ApiCall { PayBackend.cancel(id.value) }
}

/** Sends the signed-in user's request: the source reads its answer with that user. */
class AuthorizedRequest(source: RequestSource) {
    val call = ApiCall { source.answer(PayBackend.user) }
}

class RequestSource(private val requests: RequestFactory, val answer: (PayBackend.User?) -> Any?) {
    fun execute(request: AuthorizedRequest): PaySingle<Any?> =
        SingleScheduling.schedule(PaySchedulers.background(), requests.createRequest(request.call), PaySchedulers.background())
}

// Executors send a created request through the request factory.

open class RequestExecutor(private val requests: RequestFactory) : (ApiCall) -> PaySingle<Any?> {
    override fun invoke(call: ApiCall) = requests.createRequest(call)
}
class CancelRequestExecutor(requests: RequestFactory) : RequestExecutor(requests)
class PurchaseInfoExecutor(requests: RequestFactory) : RequestExecutor(requests)
class ProductsRequestExecutor(api: PayApi) : RequestExecutor(api.requestFactory)

// Mappers: the steps of the chains.

/** Makes the products call read the back end's answer as products. */
class ProductsResponseParser(private val api: PayApi) : ValueStep<ApiCall, ApiCall>() {
    override fun map(value: ApiCall) = ApiCall { (value.send() as List<*>).map { api.toProduct(it as PayBackend.Product) } }
}

class DataSourceResponseMapper(dataSource: ProductsDataSource) : ValueStep<Any?, List<Product>>() {
    override fun map(value: Any?) = (value as List<*>).map { it as Product }
}

/** Hands errors on as the pay SDK's exceptions. */
class ErrorHandler {
    fun map(error: Throwable): Throwable =
        error as? RuStorePaymentException ?: RuStorePaymentException.RuStorePaymentCommonException(error.message, error)
}

open class ErrorHandlerStep<T>(private val errorHandler: ErrorHandler) : ErrorStep<T>() {
    override fun map(error: Throwable) = errorHandler.map(error)
}
class RepositoryResultMapper(repository: ProductsRepository) : ErrorHandlerStep<List<Product>>(repository.errorHandler)
class ResultErrorMapper<T>(errorHandler: ErrorHandler) : ErrorHandlerStep<T>(errorHandler)
class PurchasesResultMapper(repository: RemoteRepository) : ErrorHandlerStep<List<Purchase>>(repository.errorHandler)

open class PurchaseResponseMapper(private val remoteSource: RemoteSource) : ValueStep<Any?, Purchase>() {
    override fun map(value: Any?) = remoteSource.api.toPurchase(value as PayBackend.Purchase)
}
class ConfirmResponseMapper(remoteSource: RemoteSource) : PurchaseResponseMapper(remoteSource)
class RemoteResponseMapper(remoteSource: RemoteSource) : PurchaseResponseMapper(remoteSource)

class PurchasesResponseMapper(private val remoteSource: RemoteSource) : ValueStep<Any?, List<Purchase>>() {
    override fun map(value: Any?) = (value as List<*>).map { remoteSource.api.toPurchase(it as PayBackend.Purchase) }
}

/** Reads the status the back end gave the purchase. */
open class StatusMapper : ValueStep<Purchase, PurchaseStatus>() {
    override fun map(value: Purchase) = value.status
}
class ConfirmResultMapper : StatusMapper() {
    companion object {
        @JvmField
        val instance = ConfirmResultMapper()
    }
}
class CancelResultMapper : StatusMapper() {
    companion object {
        @JvmField
        val instance = CancelResultMapper()
    }
}

open class StateUpdater(private val id: PurchaseId, private val component: PurchaseStateComponent) :
    ValueStep<PurchaseStatus, Unit>() {
    override fun map(value: PurchaseStatus) {
        component.statuses[id] = value
    }
}
class ConfirmStateUpdater(id: PurchaseId, component: PurchaseStateComponent) : StateUpdater(id, component)
class CancelStateUpdater(id: PurchaseId, component: PurchaseStateComponent) : StateUpdater(id, component)

class AvailabilityResultMapper : (Any?) -> PurchaseAvailability {
    override fun invoke(answer: Any?) = if (answer == true) {
        PurchaseAvailability.Available
    } else {
        PurchaseAvailability.Unavailable(RuStorePaymentException.PurchasesUnavailable("Purchases are not available"))
    }

    companion object {
        @JvmField
        val instance = AvailabilityResultMapper()
    }
}

class AuthorizationResponseMapper : ValueStep<Any?, Boolean>() {
    override fun map(value: Any?) = value == true

    companion object {
        @JvmField
        val instance = AuthorizationResponseMapper()
    }
}

class AuthorizationResultMapper : (Boolean) -> UserAuthorizationStatus {
    override fun invoke(authorized: Boolean) =
        if (authorized) UserAuthorizationStatus.AUTHORIZED else UserAuthorizationStatus.UNAUTHORIZED

    companion object {
        @JvmField
        val instance = AuthorizationResultMapper()
    }
}

// The backend host check.

object HostValidator {
    private val host = Regex("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(:[0-9]+)?(/.*)?")

    /** True for a host name, with an optional port and path; false for anything else. */
    @JvmStatic
    fun isAllowed(text: String): Boolean = host.matches(text)
}

class InvalidHostFailure : (ResultSingle<Any>.Emitter) -> Unit {
    override fun invoke(emitter: ResultSingle<Any>.Emitter) = emitter.error(RuStorePaymentException.InvalidBackendHost())

    companion object {
        @JvmField
        val instance = InvalidHostFailure()
    }
}

// Analytics.

class Analytics(val context: Context, sdkType: String, sandbox: Boolean) {
    val sdkInfoComponent = SdkInfoComponent(Supplier { SdkInfo(sdkType) })
    val sandboxProvider: Supplier<Sandbox> = Supplier { Sandbox(sandbox) }
    val storeComponent = StoreComponent(StoreInteractor(StoreRepository(AtomicReference(StoreAvailability.of(context)))))
    val tracker = EventTracker()
}
class SdkInfoComponent(val provider: Supplier<SdkInfo>)
class SdkInfo(val sdkType: String)
class Sandbox(val enabled: Boolean)
class StoreComponent(val interactor: StoreInteractor)
class StoreInteractor(val repository: StoreRepository)
class StoreRepository(val state: AtomicReference<StoreAvailability>)

sealed class StoreAvailability {
    data object Available : StoreAvailability()
    data object NotInstalled : StoreAvailability()

    companion object {
        fun of(context: Context): StoreAvailability =
            if (PackageChecks.isInstalled(context, "ru.vk.store")) Available else NotInstalled
    }
}

/** Keeps every tracked event in order. */
class EventTracker {
    val events: MutableList<Pair<String, Map<String, String>>> = java.util.Collections.synchronizedList(mutableListOf())

    fun track(name: String, params: Map<String, String>) {
        events.add(name to params)
    }
}

// Fallbacks when no activity takes the store's intents: they tell the user.

open class StoreFallback(private val activity: Activity, private val message: String) : () -> Unit {
    override fun invoke() = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
class QaStoreLaunchFallback(activity: Activity) : StoreFallback(activity, "The store app could not be opened")
class StoreLaunchFallback(activity: Activity) : StoreFallback(activity, "The store app could not be opened")
class DownloadLinkFallback(activity: Activity) : StoreFallback(activity, "No app can open the store's download page")
class AuthorizationFallback(activity: Activity) : StoreFallback(activity, "The store app could not open sign-in")
