/*
 * Wires the pay SDK's object graph. The constructor stores the context, console application id and
 * parameter map, then gives each vb6 field either a new vb6 built around a local Function0 creator
 * or the result of fg.d. Each creator's invoke asks sibling holders for their values with
 * getValue, casts them and passes them to one constructor. Requests run from the four client
 * fields through interactors and use cases into repositories, which combine remote sources over
 * PayApiClient or BaseApiClient with local sources over caches, storages and the database. Several
 * creators cast this to PayComponent, so the runtime object must be one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;

import ru.rustore.sdk.pay.model.ConsoleApplicationId;

/**
 * Lazily created dependencies of the pay SDK. Every entry is built on first access.
 */
public abstract class BasePayComponent {
    /**
     * Creators that need Android services get this reference directly rather than through a
     * holder. That covers device and network info, resources, user agent, preferences, the
     * shared-service locator, device id, installed apps, lifecycle, theme wrapper, navigation,
     * package info, log configuration and the scope holder, so all of them see this one object.
     */
    public final Context context;
    /**
     * Read only inside the ConsoleApplicationApi creator, where it is passed together with
     * BaseApiClient's value; no other creator here receives it.
     */
    public final ConsoleApplicationId consoleApplicationId;
    /**
     * Read by exactly two creators: SdkParams receives it as it is, and HttpClientFactory wraps it
     * in an SdkParamsInterceptor, so both work from the reference stored here.
     */
    public final Map<String, Object> parameters;
    /**
     * Entry point for purchases: its creator needs only payInteractor. That interactor's creator
     * requests sixteen values, reaching down through repositories and API clients to the TLS
     * setup, so the first request for this value can build a large part of the graph.
     */
    public final vb6 payClient;
    public final vb6 applicationClient;
    public final vb6 sdkInfoClient;
    public final vb6 configClient;
    public final vb6 payFlowCoordinator;
    public final vb6 payInteractor;
    public final vb6 applicationInteractor;
    public final vb6 configInteractor;
    public final vb6 sdkInfoInteractor;
    public final vb6 deviceInfoProvider;
    public final vb6 resourceProvider;
    public final vb6 errorTextProvider;
    public final vb6 trustedCertificatePems;
    public final vb6 certificateParser;
    public final vb6 keyStoreFactory;
    public final vb6 trustStoreLoader;
    public final vb6 deeplinkLauncher;
    public final vb6 analyticsSender;
    public final vb6 sslSocketFactory;
    public final vb6 trustedCertificates;
    public final vb6 certificateVerifier;
    public final vb6 responseSignatureValidator;
    public final vb6 networkMonitor;
    public final vb6 userAgentProvider;
    public final vb6 publicCertificatePrefs;
    /**
     * Only the PaymentApi and OrderApi creators request this value, so the process-wide locator
     * registration in its creator is triggered through one of those two APIs.
     */
    public final vb6 sharedServiceRepository;
    public final vb6 deviceIdProvider;
    public final vb6 certificatePinner;
    public final vb6 hostnameVerifier;
    /**
     * Backs ProductsApi, PurchasesApi, PaymentApi, InvoiceApi, OrderApi, FeatureFlagsApi, BanksApi
     * and SubscriptionsApi; the PurchaseApiMapper creator also requests it.
     */
    public final vb6 payApiClient;
    /**
     * Backs EventApi, ConsoleApplicationApi and PublicCertificateApi, the three APIs whose client
     * is built without the response signature validator.
     */
    public final vb6 baseApiClient;
    public final vb6 productsApi;
    public final vb6 eventApi;
    public final vb6 purchasesApi;
    public final vb6 purchaseApiMapper;
    public final vb6 paymentApi;
    public final vb6 invoiceApi;
    public final vb6 orderApi;
    public final vb6 consoleApplicationApi;
    public final vb6 publicCertificateParser;
    public final vb6 publicCertificateApi;
    public final vb6 featureFlagsApi;
    public final vb6 banksApi;
    public final vb6 sessionState;
    public final vb6 authorizationState;
    public final vb6 promoPriceMapper;
    public final vb6 invoiceMapper;
    public final vb6 priceMapper;
    public final vb6 purchasesResponseMapper;
    public final vb6 purchaseErrorMapper;
    public final vb6 durationParser;
    public final vb6 periodMapper;
    public final vb6 trialPeriodMapper;
    public final vb6 introPeriodMapper;
    public final vb6 subscriptionPeriodsMapper;
    public final vb6 productMapper;
    public final vb6 productsResponseMapper;
    public final vb6 consoleApplicationMapper;
    public final vb6 paymentResponseMapper;
    public final vb6 orderMapper;
    public final vb6 publicCertificateMapper;
    public final vb6 signatureChecker;
    public final vb6 deeplinkParser;
    public final vb6 deeplinkHandler;
    public final vb6 errorLogger;
    public final vb6 purchaseEventsBus;
    public final vb6 sdkStateHolder;
    public final vb6 selectedPaymentMethodHolder;
    public final vb6 screenStateHolder;
    public final vb6 sdkParams;
    public final vb6 purchaseResultFactory;
    public final vb6 purchaseStatusMapper;
    public final vb6 purchasesRemoteSource;
    public final vb6 consoleApplicationRemoteSource;
    public final vb6 paymentRemoteSource;
    public final vb6 invoiceRemoteSource;
    public final vb6 orderRemoteSource;
    public final vb6 paymentStatusMapper;
    public final vb6 publicCertificateStorage;
    public final vb6 publicCertificateRemoteSource;
    public final vb6 productsRemoteSource;
    public final vb6 purchaseStateMapper;
    public final vb6 productEntityMapper;
    public final vb6 purchasesLocalSource;
    public final vb6 purchaseStorage;
    public final vb6 purchaseEntityMapper;
    public final vb6 payDatabase;
    public final vb6 orderStorage;
    public final vb6 inMemoryCache;
    public final vb6 cachePolicy;
    public final vb6 consoleApplicationLocalSource;
    public final vb6 paymentLocalSource;
    public final vb6 sessionRepository;
    public final vb6 orderLocalSource;
    public final vb6 orderEntityMapper;
    public final vb6 paymentDao;
    public final vb6 invoiceLocalSource;
    public final vb6 publicCertificateEntityMapper;
    public final vb6 productStorage;
    public final vb6 productDao;
    public final vb6 productDbMapper;
    public final vb6 priceDao;
    public final vb6 productsLocalStorage;
    public final vb6 productsLocalSource;
    public final vb6 productsCache;
    public final vb6 themeDefaults;
    public final vb6 themeResolver;
    public final vb6 themeSettings;
    public final vb6 themeProvider;
    public final vb6 paymentFormMapper;
    public final vb6 getThemeUseCase;
    public final vb6 saveThemeUseCase;
    public final vb6 themeContextWrapper;
    public final vb6 purchaseEventsRepository;
    public final vb6 errorResponseParser;
    public final vb6 configRepository;
    public final vb6 configMapper;
    public final vb6 purchaseResultMapper;
    public final vb6 purchasesRepository;
    public final vb6 purchaseSyncService;
    public final vb6 sessionInteractor;
    public final vb6 authorizationRepository;
    public final vb6 selectedPaymentMethodRepository;
    public final vb6 screenStateRepository;
    public final vb6 sdkParamsRepository;
    public final vb6 sdkStateRepository;
    public final vb6 consoleApplicationRepository;
    public final vb6 invoiceRepository;
    public final vb6 paymentRepository;
    public final vb6 orderRepository;
    public final vb6 publicCertificateRepository;
    public final vb6 subscriptionsCache;
    public final vb6 subscriptionsApi;
    public final vb6 subscriptionsRemoteSource;
    public final vb6 subscriptionsRepository;
    public final vb6 productsRepository;
    public final vb6 productFilter;
    public final vb6 productSorter;
    public final vb6 purchaseResultHandler;
    public final vb6 observePurchaseEventsUseCase;
    public final vb6 getPurchaseResultUseCase;
    public final vb6 checkAuthorizationUseCase;
    public final vb6 authorizeUseCase;
    public final vb6 getPurchasesUseCase;
    public final vb6 getPurchaseUseCase;
    public final vb6 confirmPurchaseUseCase;
    public final vb6 emitPurchaseEventUseCase;
    public final vb6 statusTextProvider;
    public final vb6 buttonTextProvider;
    public final vb6 mapPurchaseResultUseCase;
    public final vb6 createPaymentUseCase;
    public final vb6 parsePurchaseResultUseCase;
    public final vb6 cancelPaymentUseCase;
    public final vb6 titleTextProvider;
    public final vb6 getConsoleApplicationUseCase;
    public final vb6 cardPaymentInteractor;
    public final vb6 sbpPaymentInteractor;
    public final vb6 getPaymentStatusUseCase;
    public final vb6 getPublicCertificateUseCase;
    public final vb6 purchaseJsonParser;
    public final vb6 createOrderUseCase;
    public final vb6 getOrderUseCase;
    public final vb6 deletePurchaseUseCase;
    public final vb6 getProductsUseCase;
    public final vb6 getSubscriptionsUseCase;
    public final vb6 installedAppsRepository;
    public final vb6 httpClientFactory;
    public final vb6 cardScreenLauncher;
    public final vb6 sbpScreenLauncher;
    public final vb6 errorScreenLauncher;
    public final vb6 productScreenLauncher;
    public final vb6 loadingScreenLauncher;
    public final vb6 paymentScreenLauncher;
    public final vb6 screenAnimations;
    public final vb6 screenTransitions;
    public final vb6 productViewMapper;
    public final vb6 productListInteractor;
    public final vb6 navigationArgsSerializer;
    public final vb6 navigationArgsCodec;
    public final vb6 featureFlagsRemoteSource;
    public final vb6 featureFlagsRepository;
    public final vb6 getFeatureFlagsUseCase;
    public final vb6 dialogTextProvider;
    public final vb6 appLifecycleRepository;
    public final vb6 observeAppLifecycleUseCase;
    public final vb6 invoicePaymentInteractor;
    public final vb6 purchaseConfirmationMapper;
    public final vb6 priceTextProvider;
    public final vb6 sdkEventBus;
    public final vb6 paymentErrorMapper;
    public final vb6 receiptMapper;
    public final vb6 receiptParser;
    public final vb6 receiptInteractor;
    public final vb6 sendSdkEventUseCase;
    public final vb6 observeSdkEventsUseCase;
    public final vb6 paymentResultParser;
    public final vb6 resultJsonAdapter;
    public final vb6 subscriptionViewMapper;
    public final vb6 subscriptionScreenInteractor;
    public final vb6 subscriptionListInteractor;
    public final vb6 paymentFlowInteractor;
    public final vb6 successScreenLauncher;
    public final vb6 dateTextProvider;
    public final vb6 payNavigator;
    public final vb6 externalAppLauncher;
    public final vb6 sdkScope;
    public final vb6 paymentSheetInteractor;
    public final vb6 paySettings;
    public final vb6 periodTextProvider;
    public final vb6 walletScreenLauncher;
    public final vb6 paymentTextProvider;
    public final vb6 webScreenLauncher;
    public final vb6 banksRepository;
    public final vb6 bankIconLoader;
    public final vb6 descriptionTextProvider;
    public final vb6 invoiceStatusInteractor;
    public final vb6 logConfig;
    public final vb6 sdkLogger;
    public final vb6 hintTextProvider;
    public final vb6 bankScreenLauncher;
    public final vb6 packageInfoProvider;
    public final vb6 deviceIdRepository;
    public final vb6 deviceInfoCollector;
    public final vb6 payScreenFactory;
    public final vb6 labelTextProvider;
    public final vb6 walletPaymentInteractor;
    public final vb6 infoScreenLauncher;
    public final vb6 payResultFactory;
    public final vb6 messageTextProvider;
    public final vb6 invoiceCancelInteractor;

    /**
     * The three arguments are stored before any creator exists, because creators read them through
     * BasePayComponent.this when they run. The body itself calls getValue on no holder; every
     * getValue sits inside an invoke method. If a creator were run during construction, fields
     * assigned further down would still be null, and its getValue call on them would throw
     * NullPointerException.
     */
    public BasePayComponent(Context context, ConsoleApplicationId consoleApplicationId,
            Map<String, ? extends Object> parameters) {
        this.context = context;
        this.consoleApplicationId = consoleApplicationId;
        // The cast is unchecked and makes no copy: the field refers to the caller's own map with a
        // wider static element type, so later changes the caller makes to that map are visible
        // through it.
        this.parameters = (Map<String, Object>) parameters;
        final class CoordinatorCallbackCreator extends oc3 implements Function0 {
            public CoordinatorCallbackCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent.this.payFlowCoordinator.getValue();
                return new tt0(2);
            }
        }
        CoordinatorCallbackCreator coordinatorCallbackCreator = new CoordinatorCallbackCreator();
        // Built but never stored.
        new vb6<>(coordinatorCallbackCreator);
        final class PayClientCreator extends oc3 implements Function0 {
            public PayClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // PayClient gets nothing but payInteractor's value, so requesting payClient
                // resolves the purchase graph through that one holder. As with every cast here,
                // ClassCastException follows if the holder yields a value of another type.
                return new PayClient((PayInteractor) BasePayComponent.this.payInteractor.getValue());
            }
        }
        PayClientCreator payClientCreator = new PayClientCreator();
        payClient = new vb6<>(payClientCreator);
        final class ApplicationClientCreator extends oc3 implements Function0 {
            public ApplicationClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Application data reaches the client through three layers: this interactor,
                // GetConsoleApplicationUseCase, then ConsoleApplicationRepository. That repository
                // combines a remote source built on consoleApplicationId and BaseApiClient with a
                // local source over the in-memory cache and cache policy.
                return new ApplicationClient((ApplicationInteractor) BasePayComponent.this.applicationInteractor.getValue());
            }
        }
        ApplicationClientCreator applicationClientCreator = new ApplicationClientCreator();
        applicationClient = new vb6<>(applicationClientCreator);
        final class SdkInfoClientCreator extends oc3 implements Function0 {
            public SdkInfoClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // SdkInfoInteractor combines sdkEventBus, sdkParamsRepository (over the caller's
                // parameter map), sdkStateRepository (over sdkStateHolder) and deviceInfoProvider
                // (over the context). It reaches none of the API clients through the creators in
                // this constructor.
                return new SdkInfoClient((SdkInfoInteractor) BasePayComponent.this.sdkInfoInteractor.getValue());
            }
        }
        SdkInfoClientCreator sdkInfoClientCreator = new SdkInfoClientCreator();
        sdkInfoClient = new vb6<>(sdkInfoClientCreator);
        final class ConfigClientCreator extends oc3 implements Function0 {
            public ConfigClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Configuration comes from ConfigRepository, which pairs the JSON converter taken
                // from PayComponent with configMapper, and passes through ConfigInteractor into
                // this client.
                return new ConfigClient((ConfigInteractor) BasePayComponent.this.configInteractor.getValue());
            }
        }
        ConfigClientCreator configClientCreator = new ConfigClientCreator();
        configClient = new vb6<>(configClientCreator);
        final class PayFlowCoordinatorCreator extends oc3 implements Function0 {
            public PayFlowCoordinatorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // These six requests discard their results. They make sure
                // emitPurchaseEventUseCase, checkAuthorizationUseCase, productListInteractor,
                // deviceInfoProvider, sdkStateRepository and sdkLogger are requested before the
                // coordinator exists. An error while building any of them therefore leaves this
                // creator before PayFlowCoordinator is constructed, even though its constructor
                // takes no arguments.
                component.emitPurchaseEventUseCase.getValue();
                component.checkAuthorizationUseCase.getValue();
                component.productListInteractor.getValue();
                component.deviceInfoProvider.getValue();
                component.sdkStateRepository.getValue();
                component.sdkLogger.getValue();
                return new PayFlowCoordinator();
            }
        }
        PayFlowCoordinatorCreator payFlowCoordinatorCreator = new PayFlowCoordinatorCreator();
        payFlowCoordinator = new vb6<>(payFlowCoordinatorCreator);
        final class PayInteractorCreator extends oc3 implements Function0 {
            public PayInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Values are requested in the order written, so this is also the order in which
                // their creators can first run. getPurchasesUseCase is asked first and pulls in
                // PurchasesRepository with both its remote and local sources.
                BasePayComponent component = BasePayComponent.this;
                GetPurchasesUseCase getPurchasesUseCase = (GetPurchasesUseCase) component.getPurchasesUseCase.getValue();
                GetPurchaseUseCase getPurchaseUseCase = (GetPurchaseUseCase) component.getPurchaseUseCase.getValue();
                PurchaseJsonParser purchaseJsonParser = (PurchaseJsonParser) component.purchaseJsonParser.getValue();
                CreateOrderUseCase createOrderUseCase = (CreateOrderUseCase) component.createOrderUseCase.getValue();
                GetOrderUseCase getOrderUseCase = (GetOrderUseCase) component.getOrderUseCase.getValue();
                EmitPurchaseEventUseCase emitPurchaseEventUseCase =
                        (EmitPurchaseEventUseCase) component.emitPurchaseEventUseCase.getValue();
                CheckAuthorizationUseCase checkAuthorizationUseCase =
                        (CheckAuthorizationUseCase) component.checkAuthorizationUseCase.getValue();
                ProductListInteractor productListInteractor =
                        (ProductListInteractor) component.productListInteractor.getValue();
                PaySettings paySettings = (PaySettings) component.paySettings.getValue();
                DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) component.deviceInfoProvider.getValue();
                PaymentScreenLauncher paymentScreenLauncher =
                        (PaymentScreenLauncher) component.paymentScreenLauncher.getValue();
                SdkStateRepository sdkStateRepository = (SdkStateRepository) component.sdkStateRepository.getValue();
                SessionInteractor sessionInteractor = (SessionInteractor) component.sessionInteractor.getValue();
                SdkLogger sdkLogger = (SdkLogger) component.sdkLogger.getValue();
                SdkParamsRepository sdkParamsRepository = (SdkParamsRepository) component.sdkParamsRepository.getValue();
                PayResultFactory payResultFactory = (PayResultFactory) component.payResultFactory.getValue();
                // The PayInteractor parameter order decides where each value lands, not the fetch
                // order above. sdkStateRepository is passed before deviceInfoProvider and
                // paymentScreenLauncher although it was fetched after them. When adding a
                // dependency, follow the constructor signature rather than the order of the local
                // variables.
                return new PayInteractor(getPurchasesUseCase, getPurchaseUseCase, purchaseJsonParser, createOrderUseCase,
                        getOrderUseCase, emitPurchaseEventUseCase, checkAuthorizationUseCase, productListInteractor,
                        paySettings, sdkStateRepository, deviceInfoProvider, paymentScreenLauncher, sessionInteractor,
                        sdkLogger, sdkParamsRepository, payResultFactory);
            }
        }
        PayInteractorCreator payInteractorCreator = new PayInteractorCreator();
        payInteractor = new vb6<>(payInteractorCreator);
        final class ApplicationInteractorCreator extends oc3 implements Function0 {
            public ApplicationInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ApplicationInteractor(
                        (GetConsoleApplicationUseCase) BasePayComponent.this.getConsoleApplicationUseCase.getValue());
            }
        }
        ApplicationInteractorCreator applicationInteractorCreator = new ApplicationInteractorCreator();
        applicationInteractor = new vb6<>(applicationInteractorCreator);
        final class ConfigInteractorCreator extends oc3 implements Function0 {
            public ConfigInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ConfigInteractor((ConfigRepository) BasePayComponent.this.configRepository.getValue());
            }
        }
        ConfigInteractorCreator configInteractorCreator = new ConfigInteractorCreator();
        configInteractor = new vb6<>(configInteractorCreator);
        final class SdkInfoInteractorCreator extends oc3 implements Function0 {
            public SdkInfoInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // sdkParamsRepository and sdkStateRepository are read from the same holders
                // PayInteractor reads, so SDK info and the purchase flow work from values produced
                // by one creator each.
                return new SdkInfoInteractor((SdkEventBus) component.sdkEventBus.getValue(),
                        (SdkParamsRepository) component.sdkParamsRepository.getValue(),
                        (SdkStateRepository) component.sdkStateRepository.getValue(),
                        (DeviceInfoProvider) component.deviceInfoProvider.getValue());
            }
        }
        SdkInfoInteractorCreator sdkInfoInteractorCreator = new SdkInfoInteractorCreator();
        sdkInfoInteractor = new vb6<>(sdkInfoInteractorCreator);
        final class DeviceInfoProviderCreator extends oc3 implements Function0 {
            public DeviceInfoProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built from the context alone. The PayFlowCoordinator, PayInteractor and
                // SdkInfoInteractor creators request it. deviceInfoCollector is a separate holder,
                // assembled instead from device id, package info, SDK state and the network
                // monitor.
                return new DeviceInfoProvider(BasePayComponent.this.context);
            }
        }
        DeviceInfoProviderCreator deviceInfoProviderCreator = new DeviceInfoProviderCreator();
        deviceInfoProvider = new vb6<>(deviceInfoProviderCreator);
        final class ResourceProviderCreator extends oc3 implements Function0 {
            public ResourceProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Thirteen text-provider creators request this value, from error and status texts
                // to hint, label and message texts, so each of them works from the resources of
                // this component's context.
                return new ResourceProvider(BasePayComponent.this.context);
            }
        }
        ResourceProviderCreator resourceProviderCreator = new ResourceProviderCreator();
        resourceProvider = new vb6<>(resourceProviderCreator);
        final class ErrorTextProviderCreator extends oc3 implements Function0 {
            public ErrorTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The PaymentFlowInteractor creator is the only one that requests this provider,
                // and it pairs the provider with errorScreenLauncher.
                return new ErrorTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        ErrorTextProviderCreator errorTextProviderCreator = new ErrorTextProviderCreator();
        errorTextProvider = new vb6<>(errorTextProviderCreator);
        // Reads the bundled certificates from raw resources and keeps the non-empty texts.
        final class TrustedCertificatePemsCreator extends oc3 implements Function0 {
            public TrustedCertificatePemsCreator() {
                super(0);
            }

            /**
             * Builds the result in two passes. First each resource is read into a string in list
             * order, then strings of length zero are dropped, so the returned list keeps resource
             * order without the empty entries. Any failure in either pass, such as an unknown
             * resource id or a read error, ends the whole call rather than skipping one
             * certificate.
             */
            @Override
            public final Object invoke() {
                try {
                    Context context = BasePayComponent.this.context;
                    // Nine resource ids, read in exactly this order. Adding a certificate means
                    // adding its id to this array, and its position decides only its place in the
                    // returned list.
                    Iterable resourceIds = zr4.m(new Integer[]{com.whisperarts.period.tracker.R.raw.ministry_of_digital_root,
                            com.whisperarts.period.tracker.R.raw.ministry_of_digital_sub,
                            com.whisperarts.period.tracker.R.raw.ca_globalsign_root,
                            com.whisperarts.period.tracker.R.raw.ca_globalsign_intermediate,
                            com.whisperarts.period.tracker.R.raw.harica_dv_tls_rsa,
                            com.whisperarts.period.tracker.R.raw.harica_tls_rsa_root,
                            com.whisperarts.period.tracker.R.raw.mail_ru_infrastructure_root,
                            com.whisperarts.period.tracker.R.raw.vk_ca, com.whisperarts.period.tracker.R.raw.vk_mail_ca});
                    ArrayList pems = new ArrayList<>(dl0.v(resourceIds, 10));
                    // The ids are boxed Integer values, so viewing each entry as a Number holds
                    // for every element, and intValue recovers the raw resource id.
                    for (Number number : (Iterable<Number>) resourceIds) {
                        int resourceId = number.intValue();
                        // openRawResource throws Resources.NotFoundException when an id has no
                        // resource, and that exception leaves the loop through the outer catch.
                        InputStream stream = context.getResources().openRawResource(resourceId);
                        String pem;
                        try {
                            Charset charset = vg0.b;
                            // The whole stream becomes one string through an InputStreamReader
                            // that decodes with the charset held in vg0.b; that string is the
                            // certificate text kept for this resource id.
                            pem = dp.o(new InputStreamReader(stream, charset));
                        } catch (Throwable error) {
                            // On a read failure the same throwable is rethrown. The finally block
                            // first hands the stream and that throwable to gd0.j, so that call
                            // runs before the error leaves the loop.
                            try {
                                throw error;
                            } finally {
                                gd0.j(stream, error);
                            }
                        }
                        // Reached only when reading succeeded. The explicit close is the success
                        // path's cleanup, while the failure path goes through gd0.j above. An
                        // IOException from close also ends the whole call.
                        stream.close();
                        pems.add(pem);
                    }
                    // Second pass: copies only entries whose length is greater than zero. For
                    // example, if the nine reads give eight certificate texts and one empty file,
                    // the returned list has eight entries in resource order.
                    ArrayList nonEmptyPems = new ArrayList<>();
                    int size = pems.size();
                    int index = 0;
                    while (index < size) {
                        Object item = pems.get(index);
                        index++;
                        if (((String) item).length() > 0) {
                            nonEmptyPems.add(item);
                        }
                    }
                    // The raw ArrayList holds only String values, because each added item came
                    // from the String read for one resource.
                    return nonEmptyPems;
                } catch (Throwable undeclared) {
                    // invoke cannot declare checked exceptions such as IOException, so they leave
                    // through sneakyThrow. The caller of invoke receives the original throwable,
                    // not a wrapper.
                    throw sneakyThrow(undeclared);
                }
            }

            /**
             * The type parameter is inferred at the call site and the cast to T is erased, so this
             * throws its argument exactly as given. The RuntimeException return type lets callers
             * write throw in front of the call, which tells the compiler that the branch never
             * completes.
             */
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        TrustedCertificatePemsCreator trustedCertificatePemsCreator = new TrustedCertificatePemsCreator();
        trustedCertificatePems = new vb6<>(trustedCertificatePemsCreator);
        certificateParser = fg.d(e98$j0.h);
        keyStoreFactory = fg.d(e98$c1.h);
        trustStoreLoader = fg.d(e98$v2.h);
        final class DeeplinkLauncherCreator extends oc3 implements Function0 {
            public DeeplinkLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Gets its own DefaultTimeProvider instance; the EventApi creator makes a separate
                // one, so the two never share a time provider object. The handler it receives is
                // built from deeplinkParser, and both take sdkLogger.
                return new DeeplinkLauncher(component.context, new DefaultTimeProvider(),
                        (DeeplinkHandler) component.deeplinkHandler.getValue());
            }
        }
        DeeplinkLauncherCreator deeplinkLauncherCreator = new DeeplinkLauncherCreator();
        deeplinkLauncher = new vb6<>(deeplinkLauncherCreator);
        final class AnalyticsSenderCreator extends oc3 implements Function0 {
            public AnalyticsSenderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Events go out through EventApi, whose client is built without the response
                // signature validator. The EventLogger is created inline for this sender alone,
                // around sdkLogger's value.
                return new AnalyticsSender((EventApi) component.eventApi.getValue(),
                        new EventLogger((SdkLogger) component.sdkLogger.getValue()));
            }
        }
        AnalyticsSenderCreator analyticsSenderCreator = new AnalyticsSenderCreator();
        analyticsSender = new vb6<>(analyticsSenderCreator);
        final class SslSocketFactoryCreator extends oc3 implements Function0 {
            public SslSocketFactoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // trustManager is declared on PayComponent, so this creator needs the runtime
                    // object to be one. The value must also be an X509TrustManager, or the cast
                    // throws.
                    X509TrustManager trustManager =
                            (X509TrustManager) ((PayComponent) BasePayComponent.this).trustManager.getValue();
                    // Asking for a named protocol throws NoSuchAlgorithmException when no provider
                    // supports it; that checked exception leaves through sneakyThrow unchanged.
                    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    // Null key managers mean the client presents no certificate of its own. The
                    // single trust manager decides which server chains are accepted, and a null
                    // SecureRandom lets the context use its default source.
                    sslContext.init(null, (TrustManager[]) new X509TrustManager[]{trustManager}, null);
                    // Both PayApiClient and BaseApiClient are handed this factory, so every API
                    // built on either client receives a factory built on this one trust manager.
                    return sslContext.getSocketFactory();
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        SslSocketFactoryCreator sslSocketFactoryCreator = new SslSocketFactoryCreator();
        sslSocketFactory = new vb6<>(sslSocketFactoryCreator);
        trustedCertificates = fg.d(e98$e1.h);
        final class CertificateVerifierCreator extends oc3 implements Function0 {
            public CertificateVerifierCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines two inputs: certificates reached through GetPublicCertificateUseCase,
                // whose repository sits over PublicCertificateApi, a SharedPreferences storage and
                // an entity mapper, and the trustedCertificates holder.
                return new CertificateVerifier((GetPublicCertificateUseCase) component.getPublicCertificateUseCase.getValue(),
                        (TrustedCertificates) component.trustedCertificates.getValue());
            }
        }
        CertificateVerifierCreator certificateVerifierCreator = new CertificateVerifierCreator();
        certificateVerifier = new vb6<>(certificateVerifierCreator);
        final class ResponseSignatureValidatorCreator extends oc3 implements Function0 {
            public ResponseSignatureValidatorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Requesting this validator builds CertificateVerifier, which goes through
                // GetPublicCertificateUseCase, PublicCertificateRepository and
                // PublicCertificateRemoteSource to PublicCertificateApi. That API is built on
                // BaseApiClient, which needs no validator, so the chain ends there. PayApiClient
                // takes this validator, so switching PublicCertificateApi to PayApiClient would
                // make PayApiClient's construction require itself.
                return new ResponseSignatureValidator((CertificateVerifier) component.certificateVerifier.getValue(),
                        (SignatureChecker) component.signatureChecker.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        ResponseSignatureValidatorCreator responseSignatureValidatorCreator = new ResponseSignatureValidatorCreator();
        responseSignatureValidator = new vb6<>(responseSignatureValidatorCreator);
        final class NetworkMonitorCreator extends oc3 implements Function0 {
            public NetworkMonitorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built from the context alone. PayApiClient, BaseApiClient, InvoiceApi and
                // DeviceInfoCollector are the four creators that request it.
                return new NetworkMonitor(BasePayComponent.this.context);
            }
        }
        NetworkMonitorCreator networkMonitorCreator = new NetworkMonitorCreator();
        networkMonitor = new vb6<>(networkMonitorCreator);
        final class UserAgentProviderCreator extends oc3 implements Function0 {
            public UserAgentProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by both API client creators, so PayApiClient and BaseApiClient get
                // their user agent value from this one holder.
                return new UserAgentProvider(BasePayComponent.this.context);
            }
        }
        UserAgentProviderCreator userAgentProviderCreator = new UserAgentProviderCreator();
        userAgentProvider = new vb6<>(userAgentProviderCreator);
        final class PublicCertificatePrefsCreator extends oc3 implements Function0 {
            public PublicCertificatePrefsCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The file name is a fixed literal, and mode 0 is Context.MODE_PRIVATE, so only
                // this app can open the file. PublicCertificateStorage is the one creator that
                // reads this holder, and it casts the value to SharedPreferences.
                return BasePayComponent.this.context.getSharedPreferences("PublicCertificatePrefs", 0);
            }
        }
        PublicCertificatePrefsCreator publicCertificatePrefsCreator = new PublicCertificatePrefsCreator();
        publicCertificatePrefs = new vb6<>(publicCertificatePrefsCreator);
        // Registers the process-wide locator; a second registration throws.
        final class SharedServiceRepositoryCreator extends oc3 implements Function0 {
            public SharedServiceRepositoryCreator() {
                super(0);
            }

            /**
             * Registers a new SharedServiceLocator for the context and wraps the locator's client
             * in a repository. The registration changes static state, so running this creator
             * again in the same process while SharedServiceLocator.instance is set fails.
             */
            @Override
            public final Object invoke() {
                try {
                    Context context = BasePayComponent.this.context;
                    new SharedServiceLocator.Companion();
                    SharedServiceLocator locator;
                    // The check and the assignment share one lock on the Companion class object,
                    // so two threads running this at once cannot both see null: one registers and
                    // the other gets AlreadyInitialized.
                    synchronized (SharedServiceLocator.Companion.class) {
                        if (SharedServiceLocator.instance != null) {
                            throw new SdkErrors.AlreadyInitialized();
                        }
                        // The chained assignment stores the new locator in the static field and in
                        // the local variable inside the lock. The lookup below therefore uses
                        // exactly the instance that was registered.
                        locator = SharedServiceLocator.instance = new SharedServiceLocator(context);
                    }
                    // The locator's client comes from its own holder and is read after the lock is
                    // released.
                    SharedServiceClient client = (SharedServiceClient) locator.client.getValue();
                    return new SharedServiceRepository(client);
                } catch (Throwable undeclared) {
                    // Any throwable, AlreadyInitialized included, leaves through sneakyThrow as
                    // itself, so callers requesting PaymentApi or OrderApi see the original error.
                    throw sneakyThrow(undeclared);
                }
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        SharedServiceRepositoryCreator sharedServiceRepositoryCreator = new SharedServiceRepositoryCreator();
        sharedServiceRepository = new vb6<>(sharedServiceRepositoryCreator);
        final class DeviceIdProviderCreator extends oc3 implements Function0 {
            public DeviceIdProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // EventApi and DeviceIdRepository request this provider. The ib0 instance it takes
                // is created inline for it.
                return new DeviceIdProvider(new ib0(7), BasePayComponent.this.context);
            }
        }
        DeviceIdProviderCreator deviceIdProviderCreator = new DeviceIdProviderCreator();
        deviceIdProvider = new vb6<>(deviceIdProviderCreator);
        certificatePinner = fg.d(e98$x2.h);
        hostnameVerifier = fg.d(e98$w5.h);
        final class PayApiClientCreator extends oc3 implements Function0 {
            public PayApiClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Collects eight values. The fetch order requests HttpClientFactory and then the
                // socket factory, with its trust manager, before the JSON converter and signature
                // validator. The PayApiClient call below takes them in its own order, with
                // jsonConverter second.
                HttpClientFactory httpClientFactory = (HttpClientFactory) component.httpClientFactory.getValue();
                SSLSocketFactory sslSocketFactory = (SSLSocketFactory) component.sslSocketFactory.getValue();
                // The one cast to PayComponent serves both jsonConverter and requestSigner, which
                // are declared there rather than in this class.
                PayComponent payComponent = (PayComponent) component;
                JsonConverter jsonConverter = (JsonConverter) payComponent.jsonConverter.getValue();
                NetworkMonitor networkMonitor = (NetworkMonitor) component.networkMonitor.getValue();
                UserAgentProvider userAgentProvider = (UserAgentProvider) component.userAgentProvider.getValue();
                // This value is what sets PayApiClient apart from BaseApiClient. Requesting it
                // builds the certificate verifier and, through GetPublicCertificateUseCase, the
                // certificate chain backed by BaseApiClient.
                ResponseSignatureValidator responseSignatureValidator =
                        (ResponseSignatureValidator) component.responseSignatureValidator.getValue();
                RequestSigner requestSigner = (RequestSigner) payComponent.requestSigner.getValue();
                CertificatePinner certificatePinner = (CertificatePinner) component.certificatePinner.getValue();
                return new PayApiClient(httpClientFactory, jsonConverter, sslSocketFactory, networkMonitor,
                        userAgentProvider, responseSignatureValidator, requestSigner, certificatePinner);
            }
        }
        PayApiClientCreator payApiClientCreator = new PayApiClientCreator();
        payApiClient = new vb6<>(payApiClientCreator);
        final class BaseApiClientCreator extends oc3 implements Function0 {
            public BaseApiClientCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes six of PayApiClient's eight inputs, lacking only the JSON converter and
                // the response signature validator. The shared inputs come from the same holders:
                // HTTP client factory, socket factory, network monitor, user agent, request signer
                // and certificate pinner.
                return new BaseApiClient((HttpClientFactory) component.httpClientFactory.getValue(),
                        (SSLSocketFactory) component.sslSocketFactory.getValue(),
                        (NetworkMonitor) component.networkMonitor.getValue(),
                        (UserAgentProvider) component.userAgentProvider.getValue(),
                        (RequestSigner) ((PayComponent) component).requestSigner.getValue(),
                        (CertificatePinner) component.certificatePinner.getValue());
            }
        }
        BaseApiClientCreator baseApiClientCreator = new BaseApiClientCreator();
        baseApiClient = new vb6<>(baseApiClientCreator);
        final class ProductsApiCreator extends oc3 implements Function0 {
            public ProductsApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The ProductsRemoteSource creator is the only one that requests ProductsApi, and
                // it pairs the API with ProductsResponseMapper.
                return new ProductsApi((PayApiClient) BasePayComponent.this.payApiClient.getValue());
            }
        }
        ProductsApiCreator productsApiCreator = new ProductsApiCreator();
        productsApi = new vb6<>(productsApiCreator);
        final class EventApiCreator extends oc3 implements Function0 {
            public EventApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                BaseApiClient baseApiClient = (BaseApiClient) component.baseApiClient.getValue();
                DefaultTimeProvider timeProvider = new DefaultTimeProvider();
                Context context = component.context;
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider) component.deviceIdProvider.getValue();
                // EventApi takes the time provider second and the device id provider third, so the
                // argument order differs from the fetch order above. The context comes last,
                // straight from the field.
                return new EventApi(baseApiClient, timeProvider, deviceIdProvider, context);
            }
        }
        EventApiCreator eventApiCreator = new EventApiCreator();
        eventApi = new vb6<>(eventApiCreator);
        final class PurchasesApiCreator extends oc3 implements Function0 {
            public PurchasesApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Two creators request PurchasesApi: PurchasesRemoteSource, and
                // PurchaseSyncService through the PurchasesPager it builds inline.
                return new PurchasesApi((PayApiClient) BasePayComponent.this.payApiClient.getValue());
            }
        }
        PurchasesApiCreator purchasesApiCreator = new PurchasesApiCreator();
        purchasesApi = new vb6<>(purchasesApiCreator);
        final class PurchaseApiMapperCreator extends oc3 implements Function0 {
            public PurchaseApiMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The client value is requested only so that it is resolved, and PurchaseApiMapper
                // is built without arguments. Requesting this mapper can therefore build the whole
                // TLS and certificate stack behind PayApiClient.
                BasePayComponent.this.payApiClient.getValue();
                return new PurchaseApiMapper();
            }
        }
        PurchaseApiMapperCreator purchaseApiMapperCreator = new PurchaseApiMapperCreator();
        purchaseApiMapper = new vb6<>(purchaseApiMapperCreator);
        final class PaymentApiCreator extends oc3 implements Function0 {
            public PaymentApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Needs sharedServiceRepository in addition to PayApiClient, so building it
                // requests the holder whose creator registers the process-wide
                // SharedServiceLocator. OrderApi has the same pair of dependencies.
                return new PaymentApi((PayApiClient) component.payApiClient.getValue(),
                        (SharedServiceRepository) component.sharedServiceRepository.getValue());
            }
        }
        PaymentApiCreator paymentApiCreator = new PaymentApiCreator();
        paymentApi = new vb6<>(paymentApiCreator);
        final class InvoiceApiCreator extends oc3 implements Function0 {
            public InvoiceApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The only API creator that also takes NetworkMonitor; it shares that holder with
                // both API clients and DeviceInfoCollector.
                return new InvoiceApi((PayApiClient) component.payApiClient.getValue(),
                        (NetworkMonitor) component.networkMonitor.getValue());
            }
        }
        InvoiceApiCreator invoiceApiCreator = new InvoiceApiCreator();
        invoiceApi = new vb6<>(invoiceApiCreator);
        final class OrderApiCreator extends oc3 implements Function0 {
            public OrderApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Same two dependencies as PaymentApi, so the shared-service registration can be
                // triggered through either API, whichever is requested first.
                return new OrderApi((PayApiClient) component.payApiClient.getValue(),
                        (SharedServiceRepository) component.sharedServiceRepository.getValue());
            }
        }
        OrderApiCreator orderApiCreator = new OrderApiCreator();
        orderApi = new vb6<>(orderApiCreator);
        final class ConsoleApplicationApiCreator extends oc3 implements Function0 {
            public ConsoleApplicationApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The only creator that uses consoleApplicationId. It pairs the id with
                // BaseApiClient and a ura instance created inline for this API alone.
                return new ConsoleApplicationApi(component.consoleApplicationId,
                        (BaseApiClient) component.baseApiClient.getValue(), new ura(9));
            }
        }
        ConsoleApplicationApiCreator consoleApplicationApiCreator = new ConsoleApplicationApiCreator();
        consoleApplicationApi = new vb6<>(consoleApplicationApiCreator);
        final class PublicCertificateParserCreator extends oc3 implements Function0 {
            public PublicCertificateParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // One of eight creators that take the JSON converter from PayComponent; the
                // parser's result feeds PublicCertificateApi.
                return new PublicCertificateParser(
                        (JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        PublicCertificateParserCreator publicCertificateParserCreator = new PublicCertificateParserCreator();
        publicCertificateParser = new vb6<>(publicCertificateParserCreator);
        final class PublicCertificateApiCreator extends oc3 implements Function0 {
            public PublicCertificateApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Has to stay on BaseApiClient. The certificate verifier inside PayApiClient's
                // response signature validator ends up needing this API, so building it on
                // PayApiClient would make PayApiClient depend on itself.
                return new PublicCertificateApi((BaseApiClient) component.baseApiClient.getValue(),
                        (PublicCertificateParser) component.publicCertificateParser.getValue());
            }
        }
        PublicCertificateApiCreator publicCertificateApiCreator = new PublicCertificateApiCreator();
        publicCertificateApi = new vb6<>(publicCertificateApiCreator);
        final class FeatureFlagsApiCreator extends oc3 implements Function0 {
            public FeatureFlagsApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Feature flags pass from this API through FeatureFlagsRemoteSource and
                // FeatureFlagsRepository to GetFeatureFlagsUseCase, each built by its own creator
                // further down.
                return new FeatureFlagsApi((PayApiClient) BasePayComponent.this.payApiClient.getValue());
            }
        }
        FeatureFlagsApiCreator featureFlagsApiCreator = new FeatureFlagsApiCreator();
        featureFlagsApi = new vb6<>(featureFlagsApiCreator);
        final class BanksApiCreator extends oc3 implements Function0 {
            public BanksApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Only the BanksRepository creator requests this API, wrapping it in a
                // BanksRemoteSource that it builds inline.
                return new BanksApi((PayApiClient) BasePayComponent.this.payApiClient.getValue());
            }
        }
        BanksApiCreator banksApiCreator = new BanksApiCreator();
        banksApi = new vb6<>(banksApiCreator);
        sessionState = fg.d(e98$s4.h);
        authorizationState = fg.d(e98$f.h);
        promoPriceMapper = fg.d(e98$n4.h);
        invoiceMapper = fg.d(e98$a6.h);
        priceMapper = fg.d(e98$v.h);
        purchasesResponseMapper = fg.d(e98$j4.h);
        purchaseErrorMapper = fg.d(e98$l6.h);
        durationParser = fg.d(e98$x4.h);
        final class PeriodMapperCreator extends oc3 implements Function0 {
            public PeriodMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built from durationParser's value. SubscriptionPeriodsMapper then combines it
                // with the trial and intro period mappers.
                return new PeriodMapper((DurationParser) BasePayComponent.this.durationParser.getValue());
            }
        }
        PeriodMapperCreator periodMapperCreator = new PeriodMapperCreator();
        periodMapper = new vb6<>(periodMapperCreator);
        trialPeriodMapper = fg.d(e98$b0.h);
        introPeriodMapper = fg.d(e98$u0.h);
        final class SubscriptionPeriodsMapperCreator extends oc3 implements Function0 {
            public SubscriptionPeriodsMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // ProductsResponseMapper and SubscriptionsRemoteSource both request this mapper,
                // so products and subscriptions map their periods through values from one holder.
                return new SubscriptionPeriodsMapper((PeriodMapper) component.periodMapper.getValue(),
                        (TrialPeriodMapper) component.trialPeriodMapper.getValue(),
                        (IntroPeriodMapper) component.introPeriodMapper.getValue());
            }
        }
        SubscriptionPeriodsMapperCreator subscriptionPeriodsMapperCreator = new SubscriptionPeriodsMapperCreator();
        subscriptionPeriodsMapper = new vb6<>(subscriptionPeriodsMapperCreator);
        final class ProductMapperCreator extends oc3 implements Function0 {
            public ProductMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built from priceMapper's value and then used inside ProductsResponseMapper
                // together with the subscription periods mapper.
                return new ProductMapper((PriceMapper) BasePayComponent.this.priceMapper.getValue());
            }
        }
        ProductMapperCreator productMapperCreator = new ProductMapperCreator();
        productMapper = new vb6<>(productMapperCreator);
        final class ProductsResponseMapperCreator extends oc3 implements Function0 {
            public ProductsResponseMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Used only by ProductsRemoteSource, so product responses from ProductsApi are
                // mapped through this pair of mappers.
                return new ProductsResponseMapper((ProductMapper) component.productMapper.getValue(),
                        (SubscriptionPeriodsMapper) component.subscriptionPeriodsMapper.getValue());
            }
        }
        ProductsResponseMapperCreator productsResponseMapperCreator = new ProductsResponseMapperCreator();
        productsResponseMapper = new vb6<>(productsResponseMapperCreator);
        consoleApplicationMapper = fg.d(e98$r4.h);
        paymentResponseMapper = fg.d(e98$b6.h);
        orderMapper = fg.d(e98$t5.h);
        publicCertificateMapper = fg.d(e98$w.h);
        signatureChecker = fg.d(e98$d5.h);
        final class DeeplinkParserCreator extends oc3 implements Function0 {
            public DeeplinkParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Takes sdkLogger's value. DeeplinkHandler requests this parser, and
                // DeeplinkLauncher in turn requests that handler.
                return new DeeplinkParser((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        DeeplinkParserCreator deeplinkParserCreator = new DeeplinkParserCreator();
        deeplinkParser = new vb6<>(deeplinkParserCreator);
        final class DeeplinkHandlerCreator extends oc3 implements Function0 {
            public DeeplinkHandlerCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Both arguments use sdkLogger's value, since the parser it wraps was built with
                // the same logger holder.
                return new DeeplinkHandler((DeeplinkParser) component.deeplinkParser.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        DeeplinkHandlerCreator deeplinkHandlerCreator = new DeeplinkHandlerCreator();
        deeplinkHandler = new vb6<>(deeplinkHandlerCreator);
        final class ErrorLoggerCreator extends oc3 implements Function0 {
            public ErrorLoggerCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ErrorLogger((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        ErrorLoggerCreator errorLoggerCreator = new ErrorLoggerCreator();
        errorLogger = new vb6<>(errorLoggerCreator);
        purchaseEventsBus = fg.d(e98$i.h);
        sdkStateHolder = fg.d(e98$b3.h);
        selectedPaymentMethodHolder = fg.d(e98$h.h);
        screenStateHolder = fg.d(e98$f3.h);
        final class SdkParamsCreator extends oc3 implements Function0 {
            public SdkParamsCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Receives the same map reference that SdkParamsInterceptor wraps, so values read
                // through SdkParamsRepository and those given to the interceptor come from one
                // map.
                return new SdkParams(BasePayComponent.this.parameters);
            }
        }
        SdkParamsCreator sdkParamsCreator = new SdkParamsCreator();
        sdkParams = new vb6<>(sdkParamsCreator);
        final class PurchaseResultFactoryCreator extends oc3 implements Function0 {
            public PurchaseResultFactoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Both results are discarded; the requests only resolve the two mappers before
                // PurchaseResultFactory is built without arguments. PurchaseApiMapper's creator in
                // turn requests PayApiClient, so building this factory can build the network
                // stack.
                component.purchaseApiMapper.getValue();
                component.promoPriceMapper.getValue();
                return new PurchaseResultFactory();
            }
        }
        PurchaseResultFactoryCreator purchaseResultFactoryCreator = new PurchaseResultFactoryCreator();
        purchaseResultFactory = new vb6<>(purchaseResultFactoryCreator);
        purchaseStatusMapper = fg.d(e98$l1.h);
        final class PurchasesRemoteSourceCreator extends oc3 implements Function0 {
            public PurchasesRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines PurchasesApi with the response mapper and the error mapper, whose
                // holders are obtained from fg.d.
                return new PurchasesRemoteSource((PurchasesApi) component.purchasesApi.getValue(),
                        (PurchasesResponseMapper) component.purchasesResponseMapper.getValue(),
                        (PurchaseErrorMapper) component.purchaseErrorMapper.getValue());
            }
        }
        PurchasesRemoteSourceCreator purchasesRemoteSourceCreator = new PurchasesRemoteSourceCreator();
        purchasesRemoteSource = new vb6<>(purchasesRemoteSourceCreator);
        final class ConsoleApplicationRemoteSourceCreator extends oc3 implements Function0 {
            public ConsoleApplicationRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The remote half of ConsoleApplicationRepository; it carries consoleApplicationId
                // through ConsoleApplicationApi.
                return new ConsoleApplicationRemoteSource((ConsoleApplicationApi) component.consoleApplicationApi.getValue(),
                        (ConsoleApplicationMapper) component.consoleApplicationMapper.getValue());
            }
        }
        ConsoleApplicationRemoteSourceCreator consoleApplicationRemoteSourceCreator =
                new ConsoleApplicationRemoteSourceCreator();
        consoleApplicationRemoteSource = new vb6<>(consoleApplicationRemoteSourceCreator);
        final class PaymentRemoteSourceCreator extends oc3 implements Function0 {
            public PaymentRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // paymentResponseMapper is requested here and by OrderRemoteSource, so payment and
                // order responses use values from one mapper holder.
                return new PaymentRemoteSource((PaymentApi) component.paymentApi.getValue(),
                        (PaymentResponseMapper) component.paymentResponseMapper.getValue());
            }
        }
        PaymentRemoteSourceCreator paymentRemoteSourceCreator = new PaymentRemoteSourceCreator();
        paymentRemoteSource = new vb6<>(paymentRemoteSourceCreator);
        final class InvoiceRemoteSourceCreator extends oc3 implements Function0 {
            public InvoiceRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // InvoiceApi's value already includes the network monitor; this source adds the
                // invoice mapper and feeds InvoiceRepository.
                return new InvoiceRemoteSource((InvoiceApi) component.invoiceApi.getValue(),
                        (InvoiceMapper) component.invoiceMapper.getValue());
            }
        }
        InvoiceRemoteSourceCreator invoiceRemoteSourceCreator = new InvoiceRemoteSourceCreator();
        invoiceRemoteSource = new vb6<>(invoiceRemoteSourceCreator);
        final class OrderRemoteSourceCreator extends oc3 implements Function0 {
            public OrderRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes the order API and two mappers. The payment response mapper is the same
                // holder PaymentRemoteSource reads.
                return new OrderRemoteSource((OrderApi) component.orderApi.getValue(),
                        (PaymentResponseMapper) component.paymentResponseMapper.getValue(),
                        (OrderMapper) component.orderMapper.getValue());
            }
        }
        OrderRemoteSourceCreator orderRemoteSourceCreator = new OrderRemoteSourceCreator();
        orderRemoteSource = new vb6<>(orderRemoteSourceCreator);
        paymentStatusMapper = fg.d(e98$m2.h);
        final class PublicCertificateStorageCreator extends oc3 implements Function0 {
            public PublicCertificateStorageCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The preferences holder's creator opens the private file, so the storage sees
                // only what this app wrote; the cast requires a SharedPreferences value.
                SharedPreferences preferences =
                        (SharedPreferences) BasePayComponent.this.publicCertificatePrefs.getValue();
                return new PublicCertificateStorage(preferences);
            }
        }
        PublicCertificateStorageCreator publicCertificateStorageCreator = new PublicCertificateStorageCreator();
        publicCertificateStorage = new vb6<>(publicCertificateStorageCreator);
        final class PublicCertificateRemoteSourceCreator extends oc3 implements Function0 {
            public PublicCertificateRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The network half of PublicCertificateRepository, built on the
                // BaseApiClient-backed certificate API.
                return new PublicCertificateRemoteSource((PublicCertificateApi) component.publicCertificateApi.getValue(),
                        (PublicCertificateMapper) component.publicCertificateMapper.getValue());
            }
        }
        PublicCertificateRemoteSourceCreator publicCertificateRemoteSourceCreator =
                new PublicCertificateRemoteSourceCreator();
        publicCertificateRemoteSource = new vb6<>(publicCertificateRemoteSourceCreator);
        final class ProductsRemoteSourceCreator extends oc3 implements Function0 {
            public ProductsRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The remote half of ProductsRepository; ProductsCache provides the other half.
                return new ProductsRemoteSource((ProductsApi) component.productsApi.getValue(),
                        (ProductsResponseMapper) component.productsResponseMapper.getValue());
            }
        }
        ProductsRemoteSourceCreator productsRemoteSourceCreator = new ProductsRemoteSourceCreator();
        productsRemoteSource = new vb6<>(productsRemoteSourceCreator);
        final class PurchaseStateMapperCreator extends oc3 implements Function0 {
            public PurchaseStateMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Both results are discarded; they only resolve the entity mapper and purchase
                // storage before PurchaseStateMapper is built without arguments.
                component.purchaseEntityMapper.getValue();
                component.purchaseStorage.getValue();
                return new PurchaseStateMapper();
            }
        }
        PurchaseStateMapperCreator purchaseStateMapperCreator = new PurchaseStateMapperCreator();
        purchaseStateMapper = new vb6<>(purchaseStateMapperCreator);
        productEntityMapper = fg.d(e98$e0.h);
        final class PurchasesLocalSourceCreator extends oc3 implements Function0 {
            public PurchasesLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Collects seven values. The in-memory cache is the same holder
                // ConsoleApplicationLocalSource and PaymentLocalSource read, so these local
                // sources share cached data from one holder.
                InMemoryCache inMemoryCache = (InMemoryCache) component.inMemoryCache.getValue();
                PurchaseStorage purchaseStorage = (PurchaseStorage) component.purchaseStorage.getValue();
                ProductStorage productStorage = (ProductStorage) component.productStorage.getValue();
                OrderStorage orderStorage = (OrderStorage) component.orderStorage.getValue();
                PurchaseEntityMapper purchaseEntityMapper = (PurchaseEntityMapper) component.purchaseEntityMapper.getValue();
                PayDatabase payDatabase = (PayDatabase) component.payDatabase.getValue();
                SdkLogger sdkLogger = (SdkLogger) component.sdkLogger.getValue();
                // PurchasesLocalSource takes the database third and the product storage sixth,
                // unlike the fetch order above, so new parameters must follow its constructor
                // signature.
                return new PurchasesLocalSource(inMemoryCache, purchaseStorage, payDatabase, purchaseEntityMapper,
                        orderStorage, productStorage, sdkLogger);
            }
        }
        PurchasesLocalSourceCreator purchasesLocalSourceCreator = new PurchasesLocalSourceCreator();
        purchasesLocalSource = new vb6<>(purchasesLocalSourceCreator);
        final class PurchaseStorageCreator extends oc3 implements Function0 {
            public PurchaseStorageCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by PurchasesLocalSource, PaymentLocalSource and InvoiceLocalSource,
                // and by the PurchaseStateMapper creator, so all of them reach purchase data
                // through one holder.
                return new PurchaseStorage((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        PurchaseStorageCreator purchaseStorageCreator = new PurchaseStorageCreator();
        purchaseStorage = new vb6<>(purchaseStorageCreator);
        purchaseEntityMapper = fg.d(e98$x5.h);
        payDatabase = fg.d(e98$s7.h);
        final class OrderStorageCreator extends oc3 implements Function0 {
            public OrderStorageCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by PurchasesLocalSource, OrderLocalSource and PurchaseSyncService, so
                // orders written by the sync service go through the same holder the local sources
                // read.
                return new OrderStorage((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        OrderStorageCreator orderStorageCreator = new OrderStorageCreator();
        orderStorage = new vb6<>(orderStorageCreator);
        inMemoryCache = fg.d(e98$n.h);
        cachePolicy = fg.d(e98$e6.h);
        final class ConsoleApplicationLocalSourceCreator extends oc3 implements Function0 {
            public ConsoleApplicationLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines the in-memory cache with the cache policy; this is the local half of
                // ConsoleApplicationRepository.
                return new ConsoleApplicationLocalSource((InMemoryCache) component.inMemoryCache.getValue(),
                        (CachePolicy) component.cachePolicy.getValue());
            }
        }
        ConsoleApplicationLocalSourceCreator consoleApplicationLocalSourceCreator =
                new ConsoleApplicationLocalSourceCreator();
        consoleApplicationLocalSource = new vb6<>(consoleApplicationLocalSourceCreator);
        final class PaymentLocalSourceCreator extends oc3 implements Function0 {
            public PaymentLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // PaymentLocalSource depends on OrderLocalSource, so requesting it also builds the
                // order storage, the order entity mapper and the logger.
                InMemoryCache inMemoryCache = (InMemoryCache) component.inMemoryCache.getValue();
                PurchaseStorage purchaseStorage = (PurchaseStorage) component.purchaseStorage.getValue();
                PaymentDao paymentDao = (PaymentDao) component.paymentDao.getValue();
                OrderLocalSource orderLocalSource = (OrderLocalSource) component.orderLocalSource.getValue();
                // The constructor takes paymentDao second and purchaseStorage last, not in fetch
                // order. PaymentRepository and OrderRepository both request this local source.
                return new PaymentLocalSource(inMemoryCache, paymentDao, orderLocalSource, purchaseStorage);
            }
        }
        PaymentLocalSourceCreator paymentLocalSourceCreator = new PaymentLocalSourceCreator();
        paymentLocalSource = new vb6<>(paymentLocalSourceCreator);
        final class SessionRepositoryCreator extends oc3 implements Function0 {
            public SessionRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // sessionStorage is declared on PayComponent, so this creator also needs the
                // runtime object to be one. The repository is shared by PaymentRepository and
                // OrderRepository.
                return new SessionRepository(
                        (SessionStorage) ((PayComponent) BasePayComponent.this).sessionStorage.getValue());
            }
        }
        SessionRepositoryCreator sessionRepositoryCreator = new SessionRepositoryCreator();
        sessionRepository = new vb6<>(sessionRepositoryCreator);
        final class OrderLocalSourceCreator extends oc3 implements Function0 {
            public OrderLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes order storage, the entity mapper and the logger; PaymentLocalSource is the
                // creator that requests it.
                return new OrderLocalSource((OrderStorage) component.orderStorage.getValue(),
                        (OrderEntityMapper) component.orderEntityMapper.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        OrderLocalSourceCreator orderLocalSourceCreator = new OrderLocalSourceCreator();
        orderLocalSource = new vb6<>(orderLocalSourceCreator);
        orderEntityMapper = fg.d(e98$w6.h);
        final class PaymentDaoCreator extends oc3 implements Function0 {
            public PaymentDaoCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Built on payDatabase's value, which PurchasesLocalSource and PurchaseSyncService
                // also request.
                return new PaymentDao((PayDatabase) BasePayComponent.this.payDatabase.getValue());
            }
        }
        PaymentDaoCreator paymentDaoCreator = new PaymentDaoCreator();
        paymentDao = new vb6<>(paymentDaoCreator);
        final class InvoiceLocalSourceCreator extends oc3 implements Function0 {
            public InvoiceLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Works over purchase storage rather than a database, and is the local half of
                // InvoiceRepository.
                return new InvoiceLocalSource((PurchaseStorage) component.purchaseStorage.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        InvoiceLocalSourceCreator invoiceLocalSourceCreator = new InvoiceLocalSourceCreator();
        invoiceLocalSource = new vb6<>(invoiceLocalSourceCreator);
        publicCertificateEntityMapper = fg.d(e98$x0.h);
        productStorage = fg.d(e98$t.h);
        final class ProductDaoCreator extends oc3 implements Function0 {
            public ProductDaoCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Takes only the logger; ProductsLocalStorage combines it with product storage and
                // the product database mapper.
                return new ProductDao((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        ProductDaoCreator productDaoCreator = new ProductDaoCreator();
        productDao = new vb6<>(productDaoCreator);
        productDbMapper = fg.d(e98$g5.h);
        final class PriceDaoCreator extends oc3 implements Function0 {
            public PriceDaoCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by ProductsLocalSource, which pairs it with ProductsLocalStorage.
                return new PriceDao((SdkLogger) BasePayComponent.this.sdkLogger.getValue());
            }
        }
        PriceDaoCreator priceDaoCreator = new PriceDaoCreator();
        priceDao = new vb6<>(priceDaoCreator);
        final class ProductsLocalStorageCreator extends oc3 implements Function0 {
            public ProductsLocalStorageCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Joins product storage, ProductDao and the database mapper; ProductsLocalSource
                // is the creator that requests it.
                return new ProductsLocalStorage((ProductStorage) component.productStorage.getValue(),
                        (ProductDao) component.productDao.getValue(), (ProductDbMapper) component.productDbMapper.getValue());
            }
        }
        ProductsLocalStorageCreator productsLocalStorageCreator = new ProductsLocalStorageCreator();
        productsLocalStorage = new vb6<>(productsLocalStorageCreator);
        final class ProductsLocalSourceCreator extends oc3 implements Function0 {
            public ProductsLocalSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Requested by ProductsCache and SubscriptionsRepository, so product and
                // subscription code read local product data from one holder.
                return new ProductsLocalSource((ProductsLocalStorage) component.productsLocalStorage.getValue(),
                        (PriceDao) component.priceDao.getValue());
            }
        }
        ProductsLocalSourceCreator productsLocalSourceCreator = new ProductsLocalSourceCreator();
        productsLocalSource = new vb6<>(productsLocalSourceCreator);
        final class ProductsCacheCreator extends oc3 implements Function0 {
            public ProductsCacheCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines the entity mapper with the local source and logger; ProductsRepository
                // pairs it with ProductsRemoteSource.
                return new ProductsCache((ProductEntityMapper) component.productEntityMapper.getValue(),
                        (ProductsLocalSource) component.productsLocalSource.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        ProductsCacheCreator productsCacheCreator = new ProductsCacheCreator();
        productsCache = new vb6<>(productsCacheCreator);
        themeDefaults = fg.d(e98$x6.h);
        themeResolver = fg.d(e98$s0.h);
        themeSettings = fg.d(e98$p7.h);
        final class ThemeProviderCreator extends oc3 implements Function0 {
            public ThemeProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // ThemeProvider reaches theme settings only through ThemeContextWrapper, which is
                // built from those settings and the context.
                return new ThemeProvider((ThemeContextWrapper) BasePayComponent.this.themeContextWrapper.getValue());
            }
        }
        ThemeProviderCreator themeProviderCreator = new ThemeProviderCreator();
        themeProvider = new vb6<>(themeProviderCreator);
        paymentFormMapper = fg.d(e98$t0.h);
        final class GetThemeUseCaseCreator extends oc3 implements Function0 {
            public GetThemeUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Reads the same themeSettings holder SaveThemeUseCase writes through, so both use
                // cases work on a value from one holder.
                return new GetThemeUseCase((ThemeResolver) component.themeResolver.getValue(),
                        (ThemeSettings) component.themeSettings.getValue());
            }
        }
        GetThemeUseCaseCreator getThemeUseCaseCreator = new GetThemeUseCaseCreator();
        getThemeUseCase = new vb6<>(getThemeUseCaseCreator);
        final class SaveThemeUseCaseCreator extends oc3 implements Function0 {
            public SaveThemeUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Shares themeSettings with GetThemeUseCase and ThemeContextWrapper; it adds only
                // the logger.
                return new SaveThemeUseCase((ThemeSettings) component.themeSettings.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        SaveThemeUseCaseCreator saveThemeUseCaseCreator = new SaveThemeUseCaseCreator();
        saveThemeUseCase = new vb6<>(saveThemeUseCaseCreator);
        final class ThemeContextWrapperCreator extends oc3 implements Function0 {
            public ThemeContextWrapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The context is passed straight from the field, next to the settings value.
                return new ThemeContextWrapper((ThemeSettings) component.themeSettings.getValue(), component.context);
            }
        }
        ThemeContextWrapperCreator themeContextWrapperCreator = new ThemeContextWrapperCreator();
        themeContextWrapper = new vb6<>(themeContextWrapperCreator);
        final class PurchaseEventsRepositoryCreator extends oc3 implements Function0 {
            public PurchaseEventsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Observe, confirm and emit use cases all request this repository, so events
                // emitted and observed pass through values from one holder.
                return new PurchaseEventsRepository((PurchaseEventsBus) BasePayComponent.this.purchaseEventsBus.getValue());
            }
        }
        PurchaseEventsRepositoryCreator purchaseEventsRepositoryCreator = new PurchaseEventsRepositoryCreator();
        purchaseEventsRepository = new vb6<>(purchaseEventsRepositoryCreator);
        final class ErrorResponseParserCreator extends oc3 implements Function0 {
            public ErrorResponseParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ErrorResponseParser(
                        (JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        ErrorResponseParserCreator errorResponseParserCreator = new ErrorResponseParserCreator();
        errorResponseParser = new vb6<>(errorResponseParserCreator);
        final class ConfigRepositoryCreator extends oc3 implements Function0 {
            public ConfigRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                JsonConverter jsonConverter = (JsonConverter) ((PayComponent) component).jsonConverter.getValue();
                ConfigMapper configMapper = (ConfigMapper) component.configMapper.getValue();
                // Argument order matches the fetch order: converter first, then mapper.
                return new ConfigRepository(jsonConverter, configMapper);
            }
        }
        ConfigRepositoryCreator configRepositoryCreator = new ConfigRepositoryCreator();
        configRepository = new vb6<>(configRepositoryCreator);
        configMapper = fg.d(e98$l3.h);
        final class PurchaseResultMapperCreator extends oc3 implements Function0 {
            public PurchaseResultMapperCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Shared by GetPurchaseResultUseCase, MapPurchaseResultUseCase,
                // ParsePurchaseResultUseCase and the PurchaseResultHandler creator, so all four
                // reach results through one mapper holder.
                return new PurchaseResultMapper((PurchaseResultFactory) component.purchaseResultFactory.getValue(),
                        (PurchaseStatusMapper) component.purchaseStatusMapper.getValue(),
                        (PurchaseStateMapper) component.purchaseStateMapper.getValue());
            }
        }
        PurchaseResultMapperCreator purchaseResultMapperCreator = new PurchaseResultMapperCreator();
        purchaseResultMapper = new vb6<>(purchaseResultMapperCreator);
        final class PurchasesRepositoryCreator extends oc3 implements Function0 {
            public PurchasesRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines the remote and local purchase sources; GetPurchasesUseCase,
                // GetPurchaseUseCase and DeletePurchaseUseCase each request this one repository.
                return new PurchasesRepository((PurchasesRemoteSource) component.purchasesRemoteSource.getValue(),
                        (PurchasesLocalSource) component.purchasesLocalSource.getValue());
            }
        }
        PurchasesRepositoryCreator purchasesRepositoryCreator = new PurchasesRepositoryCreator();
        purchasesRepository = new vb6<>(purchasesRepositoryCreator);
        final class PurchaseSyncServiceCreator extends oc3 implements Function0 {
            public PurchaseSyncServiceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The PurchasesPager is created inline with a fresh fb6 instance, so the pager
                // belongs to this service alone, while the PurchasesApi inside it comes from the
                // holder PurchasesRemoteSource also reads.
                return new PurchaseSyncService(
                        new PurchasesPager((PurchasesApi) component.purchasesApi.getValue(), new fb6(13)),
                        (PayDatabase) component.payDatabase.getValue(),
                        (PurchaseEntityMapper) component.purchaseEntityMapper.getValue(),
                        (OrderStorage) component.orderStorage.getValue(), (SdkLogger) component.sdkLogger.getValue());
            }
        }
        PurchaseSyncServiceCreator purchaseSyncServiceCreator = new PurchaseSyncServiceCreator();
        purchaseSyncService = new vb6<>(purchaseSyncServiceCreator);
        final class SessionInteractorCreator extends oc3 implements Function0 {
            public SessionInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Eight creators request this interactor, among them PayInteractor,
                // AuthorizeUseCase, the card, SBP and wallet interactors, and the three invoice
                // interactors, so they share one session holder.
                return new SessionInteractor((SessionState) BasePayComponent.this.sessionState.getValue());
            }
        }
        SessionInteractorCreator sessionInteractorCreator = new SessionInteractorCreator();
        sessionInteractor = new vb6<>(sessionInteractorCreator);
        final class AuthorizationRepositoryCreator extends oc3 implements Function0 {
            public AuthorizationRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // CheckAuthorizationUseCase and AuthorizeUseCase both request this repository, so
                // a check reads through the same holder that authorization writes through.
                return new AuthorizationRepository((AuthorizationState) BasePayComponent.this.authorizationState.getValue());
            }
        }
        AuthorizationRepositoryCreator authorizationRepositoryCreator = new AuthorizationRepositoryCreator();
        authorizationRepository = new vb6<>(authorizationRepositoryCreator);
        final class SelectedPaymentMethodRepositoryCreator extends oc3 implements Function0 {
            public SelectedPaymentMethodRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by the card, SBP and wallet payment interactors and by
                // PaymentSheetInteractor, so a method chosen through one of them goes through a
                // value from this one holder.
                return new SelectedPaymentMethodRepository(
                        (SelectedPaymentMethodHolder) BasePayComponent.this.selectedPaymentMethodHolder.getValue());
            }
        }
        SelectedPaymentMethodRepositoryCreator selectedPaymentMethodRepositoryCreator =
                new SelectedPaymentMethodRepositoryCreator();
        selectedPaymentMethodRepository = new vb6<>(selectedPaymentMethodRepositoryCreator);
        final class ScreenStateRepositoryCreator extends oc3 implements Function0 {
            public ScreenStateRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Requested by the same four creators as the selected payment method repository,
                // so screen state stays in one holder for all of them.
                return new ScreenStateRepository((ScreenStateHolder) BasePayComponent.this.screenStateHolder.getValue());
            }
        }
        ScreenStateRepositoryCreator screenStateRepositoryCreator = new ScreenStateRepositoryCreator();
        screenStateRepository = new vb6<>(screenStateRepositoryCreator);
        final class SdkParamsRepositoryCreator extends oc3 implements Function0 {
            public SdkParamsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // PayInteractor, SdkInfoInteractor, InvoicePaymentInteractor and
                // InvoiceStatusInteractor request this repository, all over the SdkParams built
                // from the caller's map.
                return new SdkParamsRepository((SdkParams) BasePayComponent.this.sdkParams.getValue());
            }
        }
        SdkParamsRepositoryCreator sdkParamsRepositoryCreator = new SdkParamsRepositoryCreator();
        sdkParamsRepository = new vb6<>(sdkParamsRepositoryCreator);
        final class SdkStateRepositoryCreator extends oc3 implements Function0 {
            public SdkStateRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Eight creators request SDK state, including PayFlowCoordinator, PayInteractor,
                // GetProductsUseCase and DeviceInfoCollector, so this holder's value is read
                // across the purchase, product and device paths.
                return new SdkStateRepository((SdkStateHolder) BasePayComponent.this.sdkStateHolder.getValue());
            }
        }
        SdkStateRepositoryCreator sdkStateRepositoryCreator = new SdkStateRepositoryCreator();
        sdkStateRepository = new vb6<>(sdkStateRepositoryCreator);
        final class ConsoleApplicationRepositoryCreator extends oc3 implements Function0 {
            public ConsoleApplicationRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Both sources come from holders: the remote one carries consoleApplicationId, and
                // the local one caches through the shared in-memory cache.
                return new ConsoleApplicationRepository(
                        (ConsoleApplicationRemoteSource) component.consoleApplicationRemoteSource.getValue(),
                        (ConsoleApplicationLocalSource) component.consoleApplicationLocalSource.getValue());
            }
        }
        ConsoleApplicationRepositoryCreator consoleApplicationRepositoryCreator = new ConsoleApplicationRepositoryCreator();
        consoleApplicationRepository = new vb6<>(consoleApplicationRepositoryCreator);
        final class InvoiceRepositoryCreator extends oc3 implements Function0 {
            public InvoiceRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Six interactors request this repository: card, SBP, wallet, invoice payment,
                // invoice status and invoice cancel.
                return new InvoiceRepository((InvoiceRemoteSource) component.invoiceRemoteSource.getValue(),
                        (InvoiceLocalSource) component.invoiceLocalSource.getValue());
            }
        }
        InvoiceRepositoryCreator invoiceRepositoryCreator = new InvoiceRepositoryCreator();
        invoiceRepository = new vb6<>(invoiceRepositoryCreator);
        final class PaymentRepositoryCreator extends oc3 implements Function0 {
            public PaymentRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // CreatePaymentUseCase, CancelPaymentUseCase and GetPaymentStatusUseCase request
                // this repository. It shares the status mapper, the payment local source and the
                // session repository with OrderRepository.
                return new PaymentRepository((PaymentRemoteSource) component.paymentRemoteSource.getValue(),
                        (PaymentStatusMapper) component.paymentStatusMapper.getValue(),
                        (PaymentLocalSource) component.paymentLocalSource.getValue(),
                        (SessionRepository) component.sessionRepository.getValue());
            }
        }
        PaymentRepositoryCreator paymentRepositoryCreator = new PaymentRepositoryCreator();
        paymentRepository = new vb6<>(paymentRepositoryCreator);
        final class OrderRepositoryCreator extends oc3 implements Function0 {
            public OrderRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Same last three dependencies as PaymentRepository, but with OrderRemoteSource;
                // CreateOrderUseCase and GetOrderUseCase request it.
                return new OrderRepository((OrderRemoteSource) component.orderRemoteSource.getValue(),
                        (PaymentStatusMapper) component.paymentStatusMapper.getValue(),
                        (PaymentLocalSource) component.paymentLocalSource.getValue(),
                        (SessionRepository) component.sessionRepository.getValue());
            }
        }
        OrderRepositoryCreator orderRepositoryCreator = new OrderRepositoryCreator();
        orderRepository = new vb6<>(orderRepositoryCreator);
        final class PublicCertificateRepositoryCreator extends oc3 implements Function0 {
            public PublicCertificateRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines the network source with the SharedPreferences storage and an entity
                // mapper; GetPublicCertificateUseCase wraps it for the certificate verifier.
                return new PublicCertificateRepository(
                        (PublicCertificateRemoteSource) component.publicCertificateRemoteSource.getValue(),
                        (PublicCertificateStorage) component.publicCertificateStorage.getValue(),
                        (PublicCertificateEntityMapper) component.publicCertificateEntityMapper.getValue());
            }
        }
        PublicCertificateRepositoryCreator publicCertificateRepositoryCreator = new PublicCertificateRepositoryCreator();
        publicCertificateRepository = new vb6<>(publicCertificateRepositoryCreator);
        subscriptionsCache = fg.d(e98$u1.h);
        final class SubscriptionsApiCreator extends oc3 implements Function0 {
            public SubscriptionsApiCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Like most product APIs it sits on PayApiClient; SubscriptionsRemoteSource is the
                // only creator that requests it.
                return new SubscriptionsApi((PayApiClient) BasePayComponent.this.payApiClient.getValue());
            }
        }
        SubscriptionsApiCreator subscriptionsApiCreator = new SubscriptionsApiCreator();
        subscriptionsApi = new vb6<>(subscriptionsApiCreator);
        final class SubscriptionsRemoteSourceCreator extends oc3 implements Function0 {
            public SubscriptionsRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Reuses the subscription periods mapper that ProductsResponseMapper also
                // requests.
                return new SubscriptionsRemoteSource((SubscriptionsApi) component.subscriptionsApi.getValue(),
                        (SubscriptionPeriodsMapper) component.subscriptionPeriodsMapper.getValue());
            }
        }
        SubscriptionsRemoteSourceCreator subscriptionsRemoteSourceCreator = new SubscriptionsRemoteSourceCreator();
        subscriptionsRemoteSource = new vb6<>(subscriptionsRemoteSourceCreator);
        final class SubscriptionsRepositoryCreator extends oc3 implements Function0 {
            public SubscriptionsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines a cache, the remote source and ProductsLocalSource. GetProductsUseCase,
                // GetSubscriptionsUseCase, ProductListInteractor and PayScreenFactory request it.
                return new SubscriptionsRepository((SubscriptionsCache) component.subscriptionsCache.getValue(),
                        (SubscriptionsRemoteSource) component.subscriptionsRemoteSource.getValue(),
                        (ProductsLocalSource) component.productsLocalSource.getValue());
            }
        }
        SubscriptionsRepositoryCreator subscriptionsRepositoryCreator = new SubscriptionsRepositoryCreator();
        subscriptionsRepository = new vb6<>(subscriptionsRepositoryCreator);
        final class ProductsRepositoryCreator extends oc3 implements Function0 {
            public ProductsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The remote source and the local cache come from separate holders, so products
                // fetched and cached pass through this one repository.
                return new ProductsRepository((ProductsRemoteSource) component.productsRemoteSource.getValue(),
                        (ProductsCache) component.productsCache.getValue());
            }
        }
        ProductsRepositoryCreator productsRepositoryCreator = new ProductsRepositoryCreator();
        productsRepository = new vb6<>(productsRepositoryCreator);
        productFilter = fg.d(e98$f1.h);
        productSorter = fg.d(e98$n1.h);
        final class PurchaseResultHandlerCreator extends oc3 implements Function0 {
            public PurchaseResultHandlerCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The mapper value is discarded; the request only resolves it before the handler
                // is built without arguments.
                BasePayComponent.this.purchaseResultMapper.getValue();
                return new PurchaseResultHandler();
            }
        }
        PurchaseResultHandlerCreator purchaseResultHandlerCreator = new PurchaseResultHandlerCreator();
        purchaseResultHandler = new vb6<>(purchaseResultHandlerCreator);
        final class ObservePurchaseEventsUseCaseCreator extends oc3 implements Function0 {
            public ObservePurchaseEventsUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // PaymentSheetInteractor and PayScreenFactory request this use case; both observe
                // through the shared purchase events repository.
                return new ObservePurchaseEventsUseCase(
                        (PurchaseEventsRepository) BasePayComponent.this.purchaseEventsRepository.getValue());
            }
        }
        ObservePurchaseEventsUseCaseCreator observePurchaseEventsUseCaseCreator = new ObservePurchaseEventsUseCaseCreator();
        observePurchaseEventsUseCase = new vb6<>(observePurchaseEventsUseCaseCreator);
        final class GetPurchaseResultUseCaseCreator extends oc3 implements Function0 {
            public GetPurchaseResultUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetPurchaseResultUseCase(
                        (PurchaseResultMapper) BasePayComponent.this.purchaseResultMapper.getValue());
            }
        }
        GetPurchaseResultUseCaseCreator getPurchaseResultUseCaseCreator = new GetPurchaseResultUseCaseCreator();
        getPurchaseResultUseCase = new vb6<>(getPurchaseResultUseCaseCreator);
        final class CheckAuthorizationUseCaseCreator extends oc3 implements Function0 {
            public CheckAuthorizationUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Wraps the authorization repository that AuthorizeUseCase also uses, so checks
                // read through the same holder.
                return new CheckAuthorizationUseCase(
                        (AuthorizationRepository) BasePayComponent.this.authorizationRepository.getValue());
            }
        }
        CheckAuthorizationUseCaseCreator checkAuthorizationUseCaseCreator = new CheckAuthorizationUseCaseCreator();
        checkAuthorizationUseCase = new vb6<>(checkAuthorizationUseCaseCreator);
        final class AuthorizeUseCaseCreator extends oc3 implements Function0 {
            public AuthorizeUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Unlike the check use case, it also takes the session interactor, so authorizing
                // touches both holders.
                return new AuthorizeUseCase((AuthorizationRepository) component.authorizationRepository.getValue(),
                        (SessionInteractor) component.sessionInteractor.getValue());
            }
        }
        AuthorizeUseCaseCreator authorizeUseCaseCreator = new AuthorizeUseCaseCreator();
        authorizeUseCase = new vb6<>(authorizeUseCaseCreator);
        final class GetPurchasesUseCaseCreator extends oc3 implements Function0 {
            public GetPurchasesUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetPurchasesUseCase((PurchasesRepository) BasePayComponent.this.purchasesRepository.getValue());
            }
        }
        GetPurchasesUseCaseCreator getPurchasesUseCaseCreator = new GetPurchasesUseCaseCreator();
        getPurchasesUseCase = new vb6<>(getPurchasesUseCaseCreator);
        final class GetPurchaseUseCaseCreator extends oc3 implements Function0 {
            public GetPurchaseUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetPurchaseUseCase((PurchasesRepository) BasePayComponent.this.purchasesRepository.getValue());
            }
        }
        GetPurchaseUseCaseCreator getPurchaseUseCaseCreator = new GetPurchaseUseCaseCreator();
        getPurchaseUseCase = new vb6<>(getPurchaseUseCaseCreator);
        final class ConfirmPurchaseUseCaseCreator extends oc3 implements Function0 {
            public ConfirmPurchaseUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines the confirmation mapper, the sync service and the events repository, so
                // a confirmation can sync purchases and emit events through shared holders.
                return new ConfirmPurchaseUseCase(
                        (PurchaseConfirmationMapper) component.purchaseConfirmationMapper.getValue(),
                        (PurchaseSyncService) component.purchaseSyncService.getValue(),
                        (PurchaseEventsRepository) component.purchaseEventsRepository.getValue());
            }
        }
        ConfirmPurchaseUseCaseCreator confirmPurchaseUseCaseCreator = new ConfirmPurchaseUseCaseCreator();
        confirmPurchaseUseCase = new vb6<>(confirmPurchaseUseCaseCreator);
        final class EmitPurchaseEventUseCaseCreator extends oc3 implements Function0 {
            public EmitPurchaseEventUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Wraps the events repository that ObservePurchaseEventsUseCase reads, so emitted
                // events pass through the same holder.
                return new EmitPurchaseEventUseCase(
                        (PurchaseEventsRepository) BasePayComponent.this.purchaseEventsRepository.getValue());
            }
        }
        EmitPurchaseEventUseCaseCreator emitPurchaseEventUseCaseCreator = new EmitPurchaseEventUseCaseCreator();
        emitPurchaseEventUseCase = new vb6<>(emitPurchaseEventUseCaseCreator);
        final class StatusTextProviderCreator extends oc3 implements Function0 {
            public StatusTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The PaymentSheetInteractor creator is the only one that requests this provider.
                return new StatusTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        StatusTextProviderCreator statusTextProviderCreator = new StatusTextProviderCreator();
        statusTextProvider = new vb6<>(statusTextProviderCreator);
        final class ButtonTextProviderCreator extends oc3 implements Function0 {
            public ButtonTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ButtonTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        ButtonTextProviderCreator buttonTextProviderCreator = new ButtonTextProviderCreator();
        buttonTextProvider = new vb6<>(buttonTextProviderCreator);
        final class MapPurchaseResultUseCaseCreator extends oc3 implements Function0 {
            public MapPurchaseResultUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // MapPurchaseResultUseCase and ParsePurchaseResultUseCase wrap the same mapper
                // holder; PaymentFlowInteractor requests the map variant.
                return new MapPurchaseResultUseCase(
                        (PurchaseResultMapper) BasePayComponent.this.purchaseResultMapper.getValue());
            }
        }
        MapPurchaseResultUseCaseCreator mapPurchaseResultUseCaseCreator = new MapPurchaseResultUseCaseCreator();
        mapPurchaseResultUseCase = new vb6<>(mapPurchaseResultUseCaseCreator);
        final class CreatePaymentUseCaseCreator extends oc3 implements Function0 {
            public CreatePaymentUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // CreatePaymentUseCase and CancelPaymentUseCase both wrap PaymentRepository's
                // value; PaymentFlowInteractor requests the create use case.
                return new CreatePaymentUseCase((PaymentRepository) BasePayComponent.this.paymentRepository.getValue());
            }
        }
        CreatePaymentUseCaseCreator createPaymentUseCaseCreator = new CreatePaymentUseCaseCreator();
        createPaymentUseCase = new vb6<>(createPaymentUseCaseCreator);
        final class ParsePurchaseResultUseCaseCreator extends oc3 implements Function0 {
            public ParsePurchaseResultUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ParsePurchaseResultUseCase(
                        (PurchaseResultMapper) BasePayComponent.this.purchaseResultMapper.getValue());
            }
        }
        ParsePurchaseResultUseCaseCreator parsePurchaseResultUseCaseCreator = new ParsePurchaseResultUseCaseCreator();
        parsePurchaseResultUseCase = new vb6<>(parsePurchaseResultUseCaseCreator);
        final class CancelPaymentUseCaseCreator extends oc3 implements Function0 {
            public CancelPaymentUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new CancelPaymentUseCase((PaymentRepository) BasePayComponent.this.paymentRepository.getValue());
            }
        }
        CancelPaymentUseCaseCreator cancelPaymentUseCaseCreator = new CancelPaymentUseCaseCreator();
        cancelPaymentUseCase = new vb6<>(cancelPaymentUseCaseCreator);
        final class TitleTextProviderCreator extends oc3 implements Function0 {
            public TitleTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new TitleTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        TitleTextProviderCreator titleTextProviderCreator = new TitleTextProviderCreator();
        titleTextProvider = new vb6<>(titleTextProviderCreator);
        final class GetConsoleApplicationUseCaseCreator extends oc3 implements Function0 {
            public GetConsoleApplicationUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetConsoleApplicationUseCase(
                        (ConsoleApplicationRepository) BasePayComponent.this.consoleApplicationRepository.getValue());
            }
        }
        GetConsoleApplicationUseCaseCreator getConsoleApplicationUseCaseCreator = new GetConsoleApplicationUseCaseCreator();
        getConsoleApplicationUseCase = new vb6<>(getConsoleApplicationUseCaseCreator);
        final class CardPaymentInteractorCreator extends oc3 implements Function0 {
            public CardPaymentInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                InvoiceRepository invoiceRepository = (InvoiceRepository) component.invoiceRepository.getValue();
                SelectedPaymentMethodRepository selectedPaymentMethodRepository =
                        (SelectedPaymentMethodRepository) component.selectedPaymentMethodRepository.getValue();
                ScreenStateRepository screenStateRepository = (ScreenStateRepository) component.screenStateRepository.getValue();
                PaymentErrorMapper paymentErrorMapper = (PaymentErrorMapper) component.paymentErrorMapper.getValue();
                SdkStateRepository sdkStateRepository = (SdkStateRepository) component.sdkStateRepository.getValue();
                SessionInteractor sessionInteractor = (SessionInteractor) component.sessionInteractor.getValue();
                SdkLogger sdkLogger = (SdkLogger) component.sdkLogger.getValue();
                // The constructor takes the error mapper first and the selected method repository
                // last, not in fetch order. SbpPaymentInteractor and WalletPaymentInteractor are
                // built with the same seven values in the same order.
                return new CardPaymentInteractor(paymentErrorMapper, screenStateRepository, sdkLogger, invoiceRepository,
                        sessionInteractor, sdkStateRepository, selectedPaymentMethodRepository);
            }
        }
        CardPaymentInteractorCreator cardPaymentInteractorCreator = new CardPaymentInteractorCreator();
        cardPaymentInteractor = new vb6<>(cardPaymentInteractorCreator);
        final class SbpPaymentInteractorCreator extends oc3 implements Function0 {
            public SbpPaymentInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                InvoiceRepository invoiceRepository = (InvoiceRepository) component.invoiceRepository.getValue();
                SelectedPaymentMethodRepository selectedPaymentMethodRepository =
                        (SelectedPaymentMethodRepository) component.selectedPaymentMethodRepository.getValue();
                ScreenStateRepository screenStateRepository = (ScreenStateRepository) component.screenStateRepository.getValue();
                PaymentErrorMapper paymentErrorMapper = (PaymentErrorMapper) component.paymentErrorMapper.getValue();
                SdkStateRepository sdkStateRepository = (SdkStateRepository) component.sdkStateRepository.getValue();
                SessionInteractor sessionInteractor = (SessionInteractor) component.sessionInteractor.getValue();
                SdkLogger sdkLogger = (SdkLogger) component.sdkLogger.getValue();
                // Identical dependencies and argument order to CardPaymentInteractor, so both read
                // state through the same repositories.
                return new SbpPaymentInteractor(paymentErrorMapper, screenStateRepository, sdkLogger, invoiceRepository,
                        sessionInteractor, sdkStateRepository, selectedPaymentMethodRepository);
            }
        }
        SbpPaymentInteractorCreator sbpPaymentInteractorCreator = new SbpPaymentInteractorCreator();
        sbpPaymentInteractor = new vb6<>(sbpPaymentInteractorCreator);
        final class GetPaymentStatusUseCaseCreator extends oc3 implements Function0 {
            public GetPaymentStatusUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetPaymentStatusUseCase((PaymentRepository) BasePayComponent.this.paymentRepository.getValue());
            }
        }
        GetPaymentStatusUseCaseCreator getPaymentStatusUseCaseCreator = new GetPaymentStatusUseCaseCreator();
        getPaymentStatusUseCase = new vb6<>(getPaymentStatusUseCaseCreator);
        final class GetPublicCertificateUseCaseCreator extends oc3 implements Function0 {
            public GetPublicCertificateUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetPublicCertificateUseCase(
                        (PublicCertificateRepository) BasePayComponent.this.publicCertificateRepository.getValue());
            }
        }
        GetPublicCertificateUseCaseCreator getPublicCertificateUseCaseCreator = new GetPublicCertificateUseCaseCreator();
        getPublicCertificateUseCase = new vb6<>(getPublicCertificateUseCaseCreator);
        final class PurchaseJsonParserCreator extends oc3 implements Function0 {
            public PurchaseJsonParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PurchaseJsonParser(
                        (JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        PurchaseJsonParserCreator purchaseJsonParserCreator = new PurchaseJsonParserCreator();
        purchaseJsonParser = new vb6<>(purchaseJsonParserCreator);
        final class CreateOrderUseCaseCreator extends oc3 implements Function0 {
            public CreateOrderUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Both order use cases pair OrderRepository with the logger; PayInteractor
                // requests both of them.
                return new CreateOrderUseCase((OrderRepository) component.orderRepository.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        CreateOrderUseCaseCreator createOrderUseCaseCreator = new CreateOrderUseCaseCreator();
        createOrderUseCase = new vb6<>(createOrderUseCaseCreator);
        final class GetOrderUseCaseCreator extends oc3 implements Function0 {
            public GetOrderUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new GetOrderUseCase((OrderRepository) component.orderRepository.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        GetOrderUseCaseCreator getOrderUseCaseCreator = new GetOrderUseCaseCreator();
        getOrderUseCase = new vb6<>(getOrderUseCaseCreator);
        final class DeletePurchaseUseCaseCreator extends oc3 implements Function0 {
            public DeletePurchaseUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DeletePurchaseUseCase((PurchasesRepository) BasePayComponent.this.purchasesRepository.getValue());
            }
        }
        DeletePurchaseUseCaseCreator deletePurchaseUseCaseCreator = new DeletePurchaseUseCaseCreator();
        deletePurchaseUseCase = new vb6<>(deletePurchaseUseCaseCreator);
        final class GetProductsUseCaseCreator extends oc3 implements Function0 {
            public GetProductsUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines six holders; unlike ProductListInteractor it adds ProductsRepository,
                // the lifecycle repository and SDK state.
                return new GetProductsUseCase((ProductsRepository) component.productsRepository.getValue(),
                        (SubscriptionsRepository) component.subscriptionsRepository.getValue(),
                        (ProductFilter) component.productFilter.getValue(),
                        (ProductSorter) component.productSorter.getValue(),
                        (AppLifecycleRepository) component.appLifecycleRepository.getValue(),
                        (SdkStateRepository) component.sdkStateRepository.getValue());
            }
        }
        GetProductsUseCaseCreator getProductsUseCaseCreator = new GetProductsUseCaseCreator();
        getProductsUseCase = new vb6<>(getProductsUseCaseCreator);
        final class GetSubscriptionsUseCaseCreator extends oc3 implements Function0 {
            public GetSubscriptionsUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetSubscriptionsUseCase(
                        (SubscriptionsRepository) BasePayComponent.this.subscriptionsRepository.getValue());
            }
        }
        GetSubscriptionsUseCaseCreator getSubscriptionsUseCaseCreator = new GetSubscriptionsUseCaseCreator();
        getSubscriptionsUseCase = new vb6<>(getSubscriptionsUseCaseCreator);
        final class InstalledAppsRepositoryCreator extends oc3 implements Function0 {
            public InstalledAppsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // InstalledAppsSource is created inline for this repository. ExternalAppLauncher
                // and PayScreenFactory request the repository.
                return new InstalledAppsRepository(new InstalledAppsSource(BasePayComponent.this.context));
            }
        }
        InstalledAppsRepositoryCreator installedAppsRepositoryCreator = new InstalledAppsRepositoryCreator();
        installedAppsRepository = new vb6<>(installedAppsRepositoryCreator);
        final class HttpClientFactoryCreator extends oc3 implements Function0 {
            public HttpClientFactoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The SdkParamsInterceptor wraps the caller's parameter map; the ar0 and u1
                // instances are created inline for this factory. Both API clients and
                // PayScreenFactory request it.
                return new HttpClientFactory(new ar0(9), new SdkParamsInterceptor(BasePayComponent.this.parameters),
                        new u1(10));
            }
        }
        HttpClientFactoryCreator httpClientFactoryCreator = new HttpClientFactoryCreator();
        httpClientFactory = new vb6<>(httpClientFactoryCreator);
        final class CardScreenLauncherCreator extends oc3 implements Function0 {
            public CardScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Nine screen launchers share this shape: payScreenFactory and payNavigator only.
                // ProductScreenLauncher and PaymentScreenLauncher take extra values.
                return new CardScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        CardScreenLauncherCreator cardScreenLauncherCreator = new CardScreenLauncherCreator();
        cardScreenLauncher = new vb6<>(cardScreenLauncherCreator);
        final class SbpScreenLauncherCreator extends oc3 implements Function0 {
            public SbpScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new SbpScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        SbpScreenLauncherCreator sbpScreenLauncherCreator = new SbpScreenLauncherCreator();
        sbpScreenLauncher = new vb6<>(sbpScreenLauncherCreator);
        final class ErrorScreenLauncherCreator extends oc3 implements Function0 {
            public ErrorScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new ErrorScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        ErrorScreenLauncherCreator errorScreenLauncherCreator = new ErrorScreenLauncherCreator();
        errorScreenLauncher = new vb6<>(errorScreenLauncherCreator);
        final class ProductScreenLauncherCreator extends oc3 implements Function0 {
            public ProductScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Besides the factory and navigator, it gets sdkEventBus, the bus also used by
                // SdkInfoInteractor and the SDK event use cases.
                return new ProductScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue(), (SdkEventBus) component.sdkEventBus.getValue());
            }
        }
        ProductScreenLauncherCreator productScreenLauncherCreator = new ProductScreenLauncherCreator();
        productScreenLauncher = new vb6<>(productScreenLauncherCreator);
        final class LoadingScreenLauncherCreator extends oc3 implements Function0 {
            public LoadingScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new LoadingScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        LoadingScreenLauncherCreator loadingScreenLauncherCreator = new LoadingScreenLauncherCreator();
        loadingScreenLauncher = new vb6<>(loadingScreenLauncherCreator);
        final class PaymentScreenLauncherCreator extends oc3 implements Function0 {
            public PaymentScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Adds the navigation args codec, the error response parser and the context to the
                // usual factory and navigator; PayInteractor requests it.
                return new PaymentScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (NavigationArgsCodec) component.navigationArgsCodec.getValue(),
                        (PayNavigator) component.payNavigator.getValue(),
                        (ErrorResponseParser) component.errorResponseParser.getValue(), component.context);
            }
        }
        PaymentScreenLauncherCreator paymentScreenLauncherCreator = new PaymentScreenLauncherCreator();
        paymentScreenLauncher = new vb6<>(paymentScreenLauncherCreator);
        screenAnimations = fg.d(e98$h3.h);
        screenTransitions = fg.d(e98$y2.h);
        productViewMapper = fg.d(e98$x1.h);
        final class ProductListInteractorCreator extends oc3 implements Function0 {
            public ProductListInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Shares the filter, the sorter and SubscriptionsRepository with
                // GetProductsUseCase, but maps with ProductViewMapper rather than reading
                // ProductsRepository.
                return new ProductListInteractor((ProductViewMapper) component.productViewMapper.getValue(),
                        (SubscriptionsRepository) component.subscriptionsRepository.getValue(),
                        (ProductFilter) component.productFilter.getValue(),
                        (ProductSorter) component.productSorter.getValue());
            }
        }
        ProductListInteractorCreator productListInteractorCreator = new ProductListInteractorCreator();
        productListInteractor = new vb6<>(productListInteractorCreator);
        final class NavigationArgsSerializerCreator extends oc3 implements Function0 {
            public NavigationArgsSerializerCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Takes the JSON converter from PayComponent; NavigationArgsCodec wraps this
                // serializer.
                return new NavigationArgsSerializer(
                        (JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        NavigationArgsSerializerCreator navigationArgsSerializerCreator = new NavigationArgsSerializerCreator();
        navigationArgsSerializer = new vb6<>(navigationArgsSerializerCreator);
        final class NavigationArgsCodecCreator extends oc3 implements Function0 {
            public NavigationArgsCodecCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new NavigationArgsCodec(
                        (NavigationArgsSerializer) BasePayComponent.this.navigationArgsSerializer.getValue());
            }
        }
        // From here on, creators are passed to fg.d instead of a new vb6; other creators still
        // reach each value only through getValue on the field.
        navigationArgsCodec = fg.d(new NavigationArgsCodecCreator());
        final class FeatureFlagsRemoteSourceCreator extends oc3 implements Function0 {
            public FeatureFlagsRemoteSourceCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The fb6 instance is created inline for this source.
                return new FeatureFlagsRemoteSource((FeatureFlagsApi) BasePayComponent.this.featureFlagsApi.getValue(),
                        new fb6(14));
            }
        }
        featureFlagsRemoteSource = fg.d(new FeatureFlagsRemoteSourceCreator());
        final class FeatureFlagsRepositoryCreator extends oc3 implements Function0 {
            public FeatureFlagsRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The ua1 instance is created inline for this repository, which
                // GetFeatureFlagsUseCase wraps.
                return new FeatureFlagsRepository(
                        (FeatureFlagsRemoteSource) BasePayComponent.this.featureFlagsRemoteSource.getValue(), new ua1(12));
            }
        }
        featureFlagsRepository = fg.d(new FeatureFlagsRepositoryCreator());
        final class GetFeatureFlagsUseCaseCreator extends oc3 implements Function0 {
            public GetFeatureFlagsUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new GetFeatureFlagsUseCase(
                        (FeatureFlagsRepository) BasePayComponent.this.featureFlagsRepository.getValue());
            }
        }
        getFeatureFlagsUseCase = fg.d(new GetFeatureFlagsUseCaseCreator());
        final class DialogTextProviderCreator extends oc3 implements Function0 {
            public DialogTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DialogTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        dialogTextProvider = fg.d(new DialogTextProviderCreator());
        final class AppLifecycleRepositoryCreator extends oc3 implements Function0 {
            public AppLifecycleRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // AppLifecycleSource is created inline from the context; GetProductsUseCase and
                // ObserveAppLifecycleUseCase request the repository.
                return new AppLifecycleRepository(new AppLifecycleSource(BasePayComponent.this.context));
            }
        }
        appLifecycleRepository = fg.d(new AppLifecycleRepositoryCreator());
        final class ObserveAppLifecycleUseCaseCreator extends oc3 implements Function0 {
            public ObserveAppLifecycleUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ObserveAppLifecycleUseCase(
                        (AppLifecycleRepository) BasePayComponent.this.appLifecycleRepository.getValue());
            }
        }
        observeAppLifecycleUseCase = fg.d(new ObserveAppLifecycleUseCaseCreator());
        final class InvoicePaymentInteractorCreator extends oc3 implements Function0 {
            public InvoicePaymentInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // InvoiceStatusInteractor is built with the same five values in the same order.
                return new InvoicePaymentInteractor((InvoiceRepository) component.invoiceRepository.getValue(),
                        (SdkParamsRepository) component.sdkParamsRepository.getValue(),
                        (PaymentErrorMapper) component.paymentErrorMapper.getValue(),
                        (SessionInteractor) component.sessionInteractor.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        invoicePaymentInteractor = fg.d(new InvoicePaymentInteractorCreator());
        purchaseConfirmationMapper = fg.d(e98$k.h);
        final class PriceTextProviderCreator extends oc3 implements Function0 {
            public PriceTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PriceTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        priceTextProvider = fg.d(new PriceTextProviderCreator());
        sdkEventBus = fg.d(e98$p2.h);
        paymentErrorMapper = fg.d(e98$a0.h);
        receiptMapper = fg.d(e98$j2.h);
        final class ReceiptParserCreator extends oc3 implements Function0 {
            public ReceiptParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ReceiptParser((JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        receiptParser = fg.d(new ReceiptParserCreator());
        final class ReceiptInteractorCreator extends oc3 implements Function0 {
            public ReceiptInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // The parser reads through the JSON converter from PayComponent, and the mapper
                // comes from fg.d.
                return new ReceiptInteractor((ReceiptParser) component.receiptParser.getValue(),
                        (ReceiptMapper) component.receiptMapper.getValue());
            }
        }
        receiptInteractor = fg.d(new ReceiptInteractorCreator());
        final class SendSdkEventUseCaseCreator extends oc3 implements Function0 {
            public SendSdkEventUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // SendSdkEventUseCase and ObserveSdkEventsUseCase wrap the same sdkEventBus
                // holder, so events sent are the ones observed.
                return new SendSdkEventUseCase((SdkEventBus) BasePayComponent.this.sdkEventBus.getValue());
            }
        }
        sendSdkEventUseCase = fg.d(new SendSdkEventUseCaseCreator());
        final class ObserveSdkEventsUseCaseCreator extends oc3 implements Function0 {
            public ObserveSdkEventsUseCaseCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ObserveSdkEventsUseCase((SdkEventBus) BasePayComponent.this.sdkEventBus.getValue());
            }
        }
        observeSdkEventsUseCase = fg.d(new ObserveSdkEventsUseCaseCreator());
        final class PaymentResultParserCreator extends oc3 implements Function0 {
            public PaymentResultParserCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Another creator that depends on PayComponent for jsonConverter.
                return new PaymentResultParser(
                        (JsonConverter) ((PayComponent) BasePayComponent.this).jsonConverter.getValue());
            }
        }
        paymentResultParser = fg.d(new PaymentResultParserCreator());
        resultJsonAdapter = fg.d(e98$j1.h);
        subscriptionViewMapper = fg.d(e98$e2.h);
        final class SubscriptionScreenInteractorCreator extends oc3 implements Function0 {
            public SubscriptionScreenInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes GetSubscriptionsUseCase, the view mapper and the error launcher like
                // SubscriptionListInteractor, and adds PaymentFormMapper.
                return new SubscriptionScreenInteractor((GetSubscriptionsUseCase) component.getSubscriptionsUseCase.getValue(),
                        (SubscriptionViewMapper) component.subscriptionViewMapper.getValue(),
                        (PaymentFormMapper) component.paymentFormMapper.getValue(),
                        (ErrorScreenLauncher) component.errorScreenLauncher.getValue());
            }
        }
        subscriptionScreenInteractor = fg.d(new SubscriptionScreenInteractorCreator());
        final class SubscriptionListInteractorCreator extends oc3 implements Function0 {
            public SubscriptionListInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new SubscriptionListInteractor((GetSubscriptionsUseCase) component.getSubscriptionsUseCase.getValue(),
                        (SubscriptionViewMapper) component.subscriptionViewMapper.getValue(),
                        (ErrorScreenLauncher) component.errorScreenLauncher.getValue());
            }
        }
        subscriptionListInteractor = fg.d(new SubscriptionListInteractorCreator());
        final class PaymentFlowInteractorCreator extends oc3 implements Function0 {
            public PaymentFlowInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Requests the card and wallet payment interactors, plus payment creation, result
                // mapping, event sending and error display; SBP payment goes through
                // PaymentSheetInteractor's launcher instead.
                return new PaymentFlowInteractor((CardPaymentInteractor) component.cardPaymentInteractor.getValue(),
                        (WalletPaymentInteractor) component.walletPaymentInteractor.getValue(),
                        (MapPurchaseResultUseCase) component.mapPurchaseResultUseCase.getValue(),
                        (CreatePaymentUseCase) component.createPaymentUseCase.getValue(),
                        (SendSdkEventUseCase) component.sendSdkEventUseCase.getValue(),
                        (ErrorTextProvider) component.errorTextProvider.getValue(),
                        (ErrorScreenLauncher) component.errorScreenLauncher.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        paymentFlowInteractor = fg.d(new PaymentFlowInteractorCreator());
        final class SuccessScreenLauncherCreator extends oc3 implements Function0 {
            public SuccessScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new SuccessScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        successScreenLauncher = fg.d(new SuccessScreenLauncherCreator());
        final class DateTextProviderCreator extends oc3 implements Function0 {
            public DateTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DateTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        dateTextProvider = fg.d(new DateTextProviderCreator());
        final class PayNavigatorCreator extends oc3 implements Function0 {
            public PayNavigatorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                Context context = component.context;
                // A cvc instance is built from the context; the scope comes from sdkScope, which
                // ExternalAppLauncher also requests.
                return new PayNavigator(new cvc(2, context), (SdkScope) component.sdkScope.getValue(), context);
            }
        }
        payNavigator = fg.d(new PayNavigatorCreator());
        final class ExternalAppLauncherCreator extends oc3 implements Function0 {
            public ExternalAppLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Uses installed apps, the screen factory, the scope and the context.
                return new ExternalAppLauncher((InstalledAppsRepository) component.installedAppsRepository.getValue(),
                        (PayScreenFactory) component.payScreenFactory.getValue(),
                        (SdkScope) component.sdkScope.getValue(), component.context);
            }
        }
        externalAppLauncher = fg.d(new ExternalAppLauncherCreator());
        final class SdkScopeCreator extends oc3 implements Function0 {
            public SdkScopeCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = BasePayComponent.this.context;
                // The scope is not created here: the field of the SdkScopeHolder instance returned
                // for the context is returned as it is.
                return SdkScopeHolder.Companion.getInstance(context).scope;
            }
        }
        sdkScope = fg.d(new SdkScopeCreator());
        final class PaymentSheetInteractorCreator extends oc3 implements Function0 {
            public PaymentSheetInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes eleven values, including SbpScreenLauncher, the status text provider and
                // the delete purchase use case.
                return new PaymentSheetInteractor(
                        (SelectedPaymentMethodRepository) component.selectedPaymentMethodRepository.getValue(),
                        (ScreenStateRepository) component.screenStateRepository.getValue(),
                        (PaymentErrorMapper) component.paymentErrorMapper.getValue(),
                        (ObservePurchaseEventsUseCase) component.observePurchaseEventsUseCase.getValue(),
                        (GetPurchaseResultUseCase) component.getPurchaseResultUseCase.getValue(),
                        (GetPaymentStatusUseCase) component.getPaymentStatusUseCase.getValue(),
                        (DeletePurchaseUseCase) component.deletePurchaseUseCase.getValue(),
                        (StatusTextProvider) component.statusTextProvider.getValue(),
                        (SbpScreenLauncher) component.sbpScreenLauncher.getValue(),
                        (ScreenAnimations) component.screenAnimations.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        paymentSheetInteractor = fg.d(new PaymentSheetInteractorCreator());
        paySettings = fg.d(e98$u2.h);
        final class PeriodTextProviderCreator extends oc3 implements Function0 {
            public PeriodTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PeriodTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        periodTextProvider = fg.d(new PeriodTextProviderCreator());
        final class WalletScreenLauncherCreator extends oc3 implements Function0 {
            public WalletScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new WalletScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        walletScreenLauncher = fg.d(new WalletScreenLauncherCreator());
        final class PaymentTextProviderCreator extends oc3 implements Function0 {
            public PaymentTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PaymentTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        paymentTextProvider = fg.d(new PaymentTextProviderCreator());
        final class WebScreenLauncherCreator extends oc3 implements Function0 {
            public WebScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new WebScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        webScreenLauncher = fg.d(new WebScreenLauncherCreator());
        final class BanksRepositoryCreator extends oc3 implements Function0 {
            public BanksRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // BanksRemoteSource is created inline around BanksApi.
                return new BanksRepository(new BanksRemoteSource((BanksApi) BasePayComponent.this.banksApi.getValue()));
            }
        }
        banksRepository = fg.d(new BanksRepositoryCreator());
        bankIconLoader = fg.d(e98$h0.h);
        final class DescriptionTextProviderCreator extends oc3 implements Function0 {
            public DescriptionTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DescriptionTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        descriptionTextProvider = fg.d(new DescriptionTextProviderCreator());
        final class InvoiceStatusInteractorCreator extends oc3 implements Function0 {
            public InvoiceStatusInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Same dependencies as InvoicePaymentInteractor.
                return new InvoiceStatusInteractor((InvoiceRepository) component.invoiceRepository.getValue(),
                        (SdkParamsRepository) component.sdkParamsRepository.getValue(),
                        (PaymentErrorMapper) component.paymentErrorMapper.getValue(),
                        (SessionInteractor) component.sessionInteractor.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        invoiceStatusInteractor = fg.d(new InvoiceStatusInteractorCreator());
        final class LogConfigCreator extends oc3 implements Function0 {
            public LogConfigCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = BasePayComponent.this.context;
                LogConfig.Options.Builder builder = new LogConfig.Options.Builder();
                LogConfig.Options options = new LogConfig.Options(builder);
                // The options come from a default builder, and the tag is the SDK's package name
                // string.
                return new LogConfig(context, "ru.rustore.sdk.pay", options);
            }
        }
        logConfig = fg.d(new LogConfigCreator());
        final class SdkLoggerCreator extends oc3 implements Function0 {
            public SdkLoggerCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Object companion = SdkLog.Companion;
                LogConfig logConfig = (LogConfig) BasePayComponent.this.logConfig.getValue();
                SdkLog.Options.Builder builder = new SdkLog.Options.Builder();
                SdkLog.Options options = new SdkLog.Options(builder);
                // Built from logConfig's value and default options; many creators request
                // sdkLogger, so an error building LogConfig surfaces through them.
                SdkLog log = new SdkLog(logConfig, options);
                return new SdkLogger(log);
            }
        }
        sdkLogger = fg.d(new SdkLoggerCreator());
        final class HintTextProviderCreator extends oc3 implements Function0 {
            public HintTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new HintTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        hintTextProvider = fg.d(new HintTextProviderCreator());
        final class BankScreenLauncherCreator extends oc3 implements Function0 {
            public BankScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                return new BankScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        bankScreenLauncher = fg.d(new BankScreenLauncherCreator());
        final class PackageInfoProviderCreator extends oc3 implements Function0 {
            public PackageInfoProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PackageInfoProvider(BasePayComponent.this.context);
            }
        }
        packageInfoProvider = fg.d(new PackageInfoProviderCreator());
        final class DeviceIdRepositoryCreator extends oc3 implements Function0 {
            public DeviceIdRepositoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Wraps DeviceIdProvider; DeviceInfoCollector requests this repository.
                return new DeviceIdRepository((DeviceIdProvider) BasePayComponent.this.deviceIdProvider.getValue());
            }
        }
        deviceIdRepository = fg.d(new DeviceIdRepositoryCreator());
        final class DeviceInfoCollectorCreator extends oc3 implements Function0 {
            public DeviceInfoCollectorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Combines device id, package info, SDK state and the network monitor.
                return new DeviceInfoCollector((DeviceIdRepository) component.deviceIdRepository.getValue(),
                        (PackageInfoProvider) component.packageInfoProvider.getValue(),
                        (SdkStateRepository) component.sdkStateRepository.getValue(),
                        (NetworkMonitor) component.networkMonitor.getValue());
            }
        }
        deviceInfoCollector = fg.d(new DeviceInfoCollectorCreator());
        final class PayScreenFactoryCreator extends oc3 implements Function0 {
            public PayScreenFactoryCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Takes seven holders plus the context; the nine simple screen launchers and
                // PaymentScreenLauncher request it.
                return new PayScreenFactory((HttpClientFactory) component.httpClientFactory.getValue(),
                        (ProductViewMapper) component.productViewMapper.getValue(),
                        (ErrorResponseParser) component.errorResponseParser.getValue(),
                        (NavigationArgsCodec) component.navigationArgsCodec.getValue(),
                        (ObservePurchaseEventsUseCase) component.observePurchaseEventsUseCase.getValue(),
                        (InstalledAppsRepository) component.installedAppsRepository.getValue(),
                        (SubscriptionsRepository) component.subscriptionsRepository.getValue(), component.context);
            }
        }
        payScreenFactory = fg.d(new PayScreenFactoryCreator());
        final class LabelTextProviderCreator extends oc3 implements Function0 {
            public LabelTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new LabelTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        labelTextProvider = fg.d(new LabelTextProviderCreator());
        final class WalletPaymentInteractorCreator extends oc3 implements Function0 {
            public WalletPaymentInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                InvoiceRepository invoiceRepository = (InvoiceRepository) component.invoiceRepository.getValue();
                SelectedPaymentMethodRepository selectedPaymentMethodRepository =
                        (SelectedPaymentMethodRepository) component.selectedPaymentMethodRepository.getValue();
                ScreenStateRepository screenStateRepository = (ScreenStateRepository) component.screenStateRepository.getValue();
                SdkStateRepository sdkStateRepository = (SdkStateRepository) component.sdkStateRepository.getValue();
                PaymentErrorMapper paymentErrorMapper = (PaymentErrorMapper) component.paymentErrorMapper.getValue();
                SessionInteractor sessionInteractor = (SessionInteractor) component.sessionInteractor.getValue();
                SdkLogger sdkLogger = (SdkLogger) component.sdkLogger.getValue();
                // Identical dependencies and argument order to the card and SBP interactors.
                return new WalletPaymentInteractor(paymentErrorMapper, screenStateRepository, sdkLogger, invoiceRepository,
                        sessionInteractor, sdkStateRepository, selectedPaymentMethodRepository);
            }
        }
        walletPaymentInteractor = fg.d(new WalletPaymentInteractorCreator());
        final class InfoScreenLauncherCreator extends oc3 implements Function0 {
            public InfoScreenLauncherCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Same factory-and-navigator shape as the other simple launchers.
                return new InfoScreenLauncher((PayScreenFactory) component.payScreenFactory.getValue(),
                        (PayNavigator) component.payNavigator.getValue());
            }
        }
        infoScreenLauncher = fg.d(new InfoScreenLauncherCreator());
        payResultFactory = fg.d(e98$e5.h);
        final class MessageTextProviderCreator extends oc3 implements Function0 {
            public MessageTextProviderCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new MessageTextProvider((ResourceProvider) BasePayComponent.this.resourceProvider.getValue());
            }
        }
        messageTextProvider = fg.d(new MessageTextProviderCreator());
        final class InvoiceCancelInteractorCreator extends oc3 implements Function0 {
            public InvoiceCancelInteractorCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BasePayComponent component = BasePayComponent.this;
                // Uses a subset of InvoicePaymentInteractor's dependencies, without
                // SdkParamsRepository.
                return new InvoiceCancelInteractor((InvoiceRepository) component.invoiceRepository.getValue(),
                        (PaymentErrorMapper) component.paymentErrorMapper.getValue(),
                        (SessionInteractor) component.sessionInteractor.getValue(),
                        (SdkLogger) component.sdkLogger.getValue());
            }
        }
        invoiceCancelInteractor = fg.d(new InvoiceCancelInteractorCreator());
    }
}
