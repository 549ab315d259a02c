/*
 * Holds a single process-wide set of lazily built service, repository and use-case objects for
 * billing and payments, wired together by constructor injection. Callers must set contextRef, and
 * where needed applicationId, deeplink, headers, callback, eventListener and debug, before the
 * first access of any dependent object. Each lazy delegate reads those values only once, so later
 * changes do not reach objects that were already built. Because objects are resolved on first
 * access, declaration order does not matter, and several delegates refer to properties declared
 * further down.
 */
package unnamed

import android.content.Context
import com.sdkit.paylib.paylibdomain.api.products.ProductsInteractor
import com.sdkit.paylib.paylibpayment.api.config.BackendUrlProvider
import com.sdkit.paylib.paylibpayment.api.domain.PaylibTokenProvider
import com.sdkit.paylib.paylibsdk.client.PaylibSdkClient
import java.lang.ref.WeakReference
import ru.rustore.sdk.billingclient.model.common.ConsoleApplicationId

class ServiceLocator private constructor() {
    /**
     * Throws IllegalStateException when contextRef is null or its referent has been collected. Any
     * lazy initializer that reads it then fails, and Kotlin's lazy stays uninitialized, so the
     * next access tries again.
     */
    private val context: Context
        get() = checkNotNull(contextRef?.get())

    private val settings by lazy { Settings() }
    private val storage by lazy { Storage() }
    private val networkClient by lazy { NetworkClient(context, settings) }
    /**
     * The package name is cached on first read and reused by localDataSource, authRepo,
     * subscriptionUseCase and checkoutUseCase.
     */
    private val packageName by lazy { context.packageName }
    private val storageClient by lazy { StorageClient(context, storage) }
    private val contextHelper by lazy { ContextHelper(context) }
    private val preferences by lazy { Preferences(contextHelper) }
    private val vault by lazy { Vault() }
    private val httpFactory by lazy { HttpFactory() }
    private val logger by lazy { Logger() }
    private val retryPolicy by lazy { RetryPolicy() }

    private val sessionRepo by lazy { SessionRepository(preferences, vault) }
    private val paymentRepo by lazy {
        PaymentRepository(networkClient, storageClient, httpFactory, logger, retryPolicy)
    }
    private val cardMapper by lazy { CardMapper(httpFactory) }
    private val orderRepo by lazy { OrderRepository(sessionRepo, paymentRepo) }

    /**
     * paymentLauncher, productRepo, networkDataSource, requestFactory and paymentUseCase are
     * declared later, and they are built here on first access.
     */
    private val paymentConfig by lazy {
        PaymentConfig(
            paymentLauncher,
            productRepo,
            networkDataSource,
            requestFactory,
            paymentUseCase,
            context.packageName
        )
    }

    private val deviceInfo by lazy { DeviceInfo() }
    private val paymentLauncher by lazy { PaymentLauncher(keyStore, deviceInfo, context) }
    private val keyStore by lazy { KeyStoreProvider.getInstance(context).keyStore }
    /**
     * The headers map is read once, possibly as null, when the factory is first built, so
     * assigning headers afterwards has no effect on it.
     */
    private val requestFactory by lazy { RequestFactory(owe(6), HeadersProvider(headers), oz1(14)) }
    private val networkDataSource by lazy { NetworkDataSource(NetworkService(context)) }
    private val deepLinkHandler by lazy { DeepLinkHandler(sessionIdGenerator, context) }
    private val cardRepo by lazy { CardRepository(contextStore) }
    private val contextStore by lazy { ContextStore(context) }
    private val sessionIdGenerator by lazy { SessionIdGenerator() }

    private val serializer by lazy { Serializer(zr4(7)) }
    private val productRepo by lazy {
        ProductRepository(productApi)
    }

   private val productApi by lazy { ProductApi(context) }
    private val dispatcher by lazy { Dispatcher(DispatcherExecutor()) }
    private val httpClient by lazy {
        HttpClient(
            r4a(
                3,
                context
            )
        )
    }
    private val apiService by lazy { ApiService(httpClient) }
    private val billingRepo by lazy { BillingRepository(dispatcher) }
    private val purchaseRepo by lazy { PurchaseRepository(localDataSource) }
    private val localDataSource by lazy { LocalDataSource(LocalDatabase(context), packageName) }
    private val guard by lazy { Guard() }

    private val productUseCase by lazy { ProductUseCase(serializer) }
    private val purchaseUseCase by lazy { PurchaseUseCase(dispatcher, serializer) }
    private val invoiceMapper by lazy { InvoiceMapper(dispatcher) }
    private val orderUseCase by lazy { OrderUseCase(dispatcher, billingRepo, apiService) }
    private val paymentUseCase by lazy { PaymentUseCase(productRepo, paymentRepo, dispatcher) }
    private val checkoutUseCase by lazy {
        CheckoutUseCase(
            productRepo,
            purchaseRepo,
            orderRepo,
            cryptoService,
            packageName
        )
    }
    private val refundUseCase by lazy { RefundUseCase(productRepo, dispatcher, purchaseRepo) }

    private val guardToken by lazy {
        // The guard is initialized before the token is created.
        guard
        // The block yields only the t35(8) value, and the guard reference above serves just to
        // force its lazy initialization first.
        t35(8)
    }
    private val browserLauncher by lazy { BrowserLauncher(context) }
    private val webViewFactory by lazy {
        WebViewFactory(
            productRepo,
            requestFactory,
            paymentLauncher,
            context
        )
    }

    private val sessionStore by lazy { SessionStore() }
    /**
     * Throws IllegalStateException if applicationId is still null on first access. The application
     * context and id are then fixed for the rest of the process.
     */
    private val sdkConfig by lazy {
        val applicationContext = context.applicationContext
        SdkConfig(
            checkNotNull(applicationId).value,
            applicationContext
        )
    }
    private val appState by lazy { AppState() }
    private val productsInteractor by lazy {
        val config = sdkConfig
        // Installs the SDK client with sbpUseCase as its PaylibTokenProvider and uuidGenerator as
        // its BackendUrlProvider, which in turn builds tokenRepo, authService, authUseCase and
        // authRepo.
        val interactor: ProductsInteractor = PaylibSdkClient.installDefault(
            config.context,
            sbpUseCase,
            uuidGenerator,
            logger = AppIdProvider(config.applicationId)
        ).productsInteractor()
        // Makes sure the products module is initialized.
        ProductsModule.lazyInstance
        ProductsGateway(interactor)
    }
    private val tokenCache by lazy { TokenCache() }
    private val cartRepo by lazy { CartRepository(productsInteractor, tokenCache) }
    private val cartUseCase by lazy { CartUseCase(sessionStore, cartRepo) }
    private val cryptoService by lazy { CryptoService() }
    private val paymentFlow by lazy { PaymentFlow(appState, sessionStore, dispatcher) }
    private val authRepo by lazy { AuthRepository(deepLinkHandler, cardRepo, AuthHelper(), packageName) }
    private val authUseCase by lazy { AuthUseCase(authRepo, xk1(10)) }
    private val authService by lazy { AuthService(authUseCase) }
    private val tokenRepo by lazy { TokenRepository(authService) }

    private val sbpService by lazy { SbpService(cardService) }
    private val cardService by lazy { CardService(sbpRepo) }
    /**
     * This reuses the interactor from productsInteractor, so any access to sbpService, cardService
     * or sbpRepo also triggers that SDK installation.
     */
    private val sbpRepo by lazy { SbpRepository(productsInteractor, SbpMapper()) }
    private val sbpUseCase: PaylibTokenProvider by lazy { AppTokenProvider(tokenRepo) }
    private val uuidGenerator: BackendUrlProvider by lazy { AppBackendUrlProvider() }
    private val subscriptionUseCase by lazy {
        SubscriptionUseCase(cardRepo, requestFactory, deepLinkHandler, packageName)
    }
    private val refundHandler by lazy { RefundHandler(refundUseCase) }
    /**
     * Reading deeplink throws UninitializedPropertyAccessException if it was never assigned.
     * applicationId must also be non-null, or checkNotNull throws.
     */
    private val sdkInstaller by lazy {
        val currentContext = context
        val appId = checkNotNull(applicationId).value
        val currentDeeplink = deeplink
        val config = paymentConfig
        PaylibSdkClient.installDefault(
            currentContext.applicationContext,
            SdkTokenProvider(SdkTokenSource(), currentContext.applicationContext, currentContext.packageName),
            SdkBackendUrlProvider(),
            DeeplinkProvider(currentDeeplink, currentContext.applicationContext),
            clientInfoProvider = CallbackAdapter(callback),
            logger = AppIdProvider(appId),
            rafExchangeInfoProvider = PaymentDelegate(config, PaymentDelegateMapper()),
            paylibDelegate = eventListener?.let(::EventListenerAdapter),
            developerMode = debug
        )
    }

    companion object {
        fun getInstance(): ServiceLocator {
            return instance
        }

        /**
         * The default lazy mode is synchronized, so concurrent callers of getInstance share one
         * instance, and the private constructor prevents any other.
         */
        private val instance: ServiceLocator by lazy {
            ServiceLocator()
        }
    }

    /**
     * Only a weak reference is kept, so the locator does not keep the Context alive. Objects
     * already built keep whatever context they received.
     */
    var contextRef: WeakReference<Context>? = null
        set(value) {
            field = value
        }

    var applicationId: ConsoleApplicationId? = null

    var headers: Map<String, Any>? = null

    var eventListener: EventListener? = null

    var callback: Callback? = null

    /**
     * This must be assigned before sdkInstaller is first accessed, because a lateinit property has
     * no default value.
     */
    lateinit var deeplink: String

    /**
     * The flag is passed as developerMode only when sdkInstaller is first built.
     */
    var debug: Boolean = false
}
