/*
 * Builds the object graph for one ad request: it gathers request signals and then picks and runs
 * an ad renderer. It draws on the app-wide providers and modules held by AppComponent, plus the
 * per-request arguments given to the constructor. Local factories are made in dependency order, so
 * each one exists before anything that takes it. Groups of them are packed into ProviderSets and
 * keyed ProviderMaps, and later factories take each group as a single input. The graph ends in the
 * RendererFactory node, which renderer() reads. Selected nodes are kept in public final fields,
 * and the two create methods hand this component to new subcomponents as their parent.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Extends RenderComponentBase and overrides its two subcomponent factory methods. All wiring
 * happens once, in the constructor. Afterwards the component only hands out the nodes stored in
 * its fields.
 */
public final class RenderComponent extends RenderComponentBase {

    /**
     * Refers to this same object. The subcomponent factory methods pass it on as the parent
     * component.
     */
    public final RenderComponent self = this;
    /**
     * The app-wide graph that the constructor reads clock, executor, context, config, flag and
     * many other providers from. It is also passed to every subcomponent created below.
     */
    public final AppComponent appComponent;
    public final RenderModule renderModule;
    /**
     * Wraps the adContext argument and is built first, because adContextProvider and dozens of the
     * signal and renderer factories below take it as an input.
     */
    public final AdContextModule adContextModule;
    /**
     * Built on the app clock provider. The same instance feeds the signal collector, the signal
     * collection, the logging node, the render pipeline and the network signal factory.
     */
    public final CachedProvider timestampProvider;
    /**
     * Built from adContextModule. The ad request, inspector signal, request context, aggregated
     * signal and ad size factories read it, so it has to be assigned before any of them is made.
     */
    public final CachedProvider adContextProvider;
    /**
     * Built from adContext and the context module. One instance is shared by the cookie-setting
     * command, the native ad, the web view, the first-party renderer, the consent, the RTB and the
     * network event factories, among others.
     */
    public final CachedProvider cookieStoreProvider;
    /**
     * Made with LazyProviders rather than CachedProvider. It is registered under one of the
     * command keys in the command handler map.
     */
    public final LazyProvider privacyConsentProvider;
    /**
     * Combines adContext with adContextProvider. The rendering policy, the recursive renderer, the
     * render pipeline and the root renderer factory all receive this same instance.
     */
    public final CachedProvider requestContextProvider;
    /**
     * Built from renderModule. It feeds both the render listener set and the renderer registry
     * map.
     */
    public final RenderOptionsFactory renderOptionsFactory;
    /**
     * A ProviderSet holding the render options listener, added with addAll, plus the shared empty
     * provider. The request-info signal and the render listener signal both receive it.
     */
    public final ProviderSet renderListeners;
    /**
     * Wraps adConfig together with the ad-config signal set built in the constructor. Only the
     * render pipeline reads it.
     */
    public final CachedProvider adConfigSignalsProvider;
    /**
     * The ad loader node. The render task factory and the render pipeline factory share this
     * instance.
     */
    public final CachedProvider adLoaderProvider;
    /**
     * The web view pool. It is read only by webViewFactoryProvider, so it must be assigned before
     * that field.
     */
    public final LazyProvider webViewPoolProvider;
    /**
     * Built over webViewPoolProvider and the SDK version provider. The first-party ad factory is
     * its only reader here.
     */
    public final LazyProvider webViewFactoryProvider;
    /**
     * Built from the context module, the background executor and timestampProvider. It is one of
     * the inputs of adWebViewProvider.
     */
    public final CachedProvider loggingProvider;
    /**
     * The ad web view node, built from eleven inputs. Both the web view loader and the first-party
     * ad factory read it.
     */
    public final CachedProvider adWebViewProvider;
    /**
     * The root of the graph, returned by renderer(). It is assigned after every node it depends
     * on.
     */
    public final CachedProvider rendererProvider;
    /**
     * This field and all the fields below it are assigned after rendererProvider. Nothing else in
     * this class reads them. They reach other code only as public fields, for example through
     * self, which the subcomponents receive.
     */
    public final RenderOptionsListenerFactory renderOptionsListenerFactory;
    public final RenderStateFactory renderStateFactory;
    public final MeasurementSignalFactory measurementSignalFactory;
    public final WebViewStateFactory webViewStateFactory;
    public final AdConfigStateFactory adConfigStateFactory;
    public final AdContextStateFactory adContextStateFactory;
    public final AdConfigOptionsFactory adConfigOptionsFactory;
    public final VersionStateFactory versionStateFactory;
    /**
     * Built on signalBundleProvider, the same node that feeds the bundle signal, the bundle source
     * and the bundle flag and option providers.
     */
    public final CachedProvider bundleStateProvider;
    public final BundleSourceFactory bundleSourceFactory;
    public final ContextSignalFactory contextSignalFactory;
    public final VersionFlagsFactory versionFlagsFactory;
    public final CachedProvider bundleFlagsProvider;
    public final BundleOptionsFactory bundleOptionsFactory;
    public final MeasurementConsentFactory measurementConsentFactory;
    public final RenderFlagsFactory renderFlagsFactory;
    public final RenderTimingFactory renderTimingFactory;
    public final AdConfigFlagsFactory adConfigFlagsFactory;
    public final CachedProvider versionSettingsProvider;
    /**
     * Shares adSizeInfoProvider with the ad size source set that feeds the signal request factory.
     */
    public final CachedProvider adSizeFlagsProvider;
    public final CachedProvider bundleOptionsProvider;
    public final CachedProvider requestParamsFlagsProvider;
    /**
     * The only consumer of the hostContext constructor argument. It pairs that argument with the
     * web view signal provider.
     */
    public final BundleStateFactory bundleStateFactory;
    public final QueueCapacityFactory queueCapacityFactory;
    public final AdConfigTimingFactory adConfigTimingFactory;
    public final CachedProvider stagedSignalProvider;
    /**
     * Shares signalTaskProvider with the signal task entry in the ad-config signal set, so both
     * see one signal task node.
     */
    public final CachedProvider signalTaskFlagsProvider;
    /**
     * Built over a set made of two addAll entries: web view flags and an adConfig registry
     * factory.
     */
    public final CachedProvider flagSetProvider;
    public final InspectorGestureFactory inspectorGestureFactory;
    public final RenderEventFactory renderEventFactory;
    public final AdConfigEventFactory adConfigEventFactory;
    public final AdConfigReporterFactory adConfigReporterFactory;
    public final DeviceTierFactory deviceTierFactory;
    public final InspectorEventFactory inspectorEventFactory;
    public final RenderReporterFactory renderReporterFactory;
    /**
     * Built over a one-entry set holding the adConfig limit factory.
     */
    public final CachedProvider contextSignalProvider;
    public final RenderLimitFactory renderLimitFactory;

    // Wires the provider graph used for signal collection and ad rendering.
    public RenderComponent(final AppComponent appComponent, final RequestInfo requestInfo, final RenderModule renderModule, final HostContext hostContext, final AdConfig adConfig, final AdContext adContext, final RendererPolicy rendererPolicy, final SignalOptions signalOptions, final ClickOptions clickOptions) {
        // Of the arguments, several have a single reader. hostContext is read only near the end
        // and requestInfo only by the request-info signal. rendererPolicy is read only by the
        // rendering policy, and signalOptions and clickOptions only through ofNullable instance
        // providers. adConfig and adContext feed many nodes directly.
        this.appComponent = appComponent;
        this.renderModule = renderModule;
        this.adContextModule = new AdContextModule(adContext);
        // The app clock feeds both timestampProvider and the network request factory further down.
        CachedProvider clockProvider = appComponent.clockProvider;
        this.timestampProvider = CachedProvider.of(new TimestampFactory(clockProvider, 0));
        // Must follow the adContextModule assignment above, because it is built from that module.
        this.adContextProvider = CachedProvider.of(new AdContextProviderFactory(2, this.adContextModule));
        ContextModule contextModule = appComponent.contextModule;
        // A local alias of the field assigned above. Every later use of adContextModule in this
        // constructor means that same module object.
        AdContextModule adContextModule = this.adContextModule;
        CachedProvider packageInfoProvider = appComponent.packageInfoProvider;
        DeviceModule deviceModule = appComponent.deviceModule;
        // The same constant that is read again directly for the consent signal. It fills one slot
        // each in the ad request, the signal collector and the offline state factories, and in the
        // render listener set.
        StaticProvider emptyProvider = StaticProviders.EMPTY;
        CachedProvider userAgentProvider = appComponent.userAgentProvider;
        // The ad request node. One instance reaches the request params, the signal collector, the
        // aggregator, the ad size signal, web view loading, each first-party factory and the
        // render pipeline.
        AdRequestFactory adRequestFactory = new AdRequestFactory(contextModule, packageInfoProvider, deviceModule, adContextModule, this.adContextProvider, emptyProvider, userAgentProvider, appComponent.settingsProvider);
        CachedProvider adRequestProvider = CachedProvider.of(adRequestFactory);
        CachedProvider sdkVersionProvider = appComponent.sdkVersionProvider;
        CachedProvider sdkInfoProvider = CachedProvider.of(new SdkInfoFactory(sdkVersionProvider, deviceModule, adContextModule));
        // versionInfoProvider is one of the most shared nodes. It feeds the cookie signal, the
        // version signal and check factories, the ad size signal, and several exported version
        // fields.
        CachedProvider versionInfoProvider = CachedProvider.of(new VersionInfoFactory(sdkVersionProvider, sdkInfoProvider, 2));
        // Becomes the first entry of the request signal set built below.
        CookieSignalFactory versionCookieSignalFactory = new CookieSignalFactory(versionInfoProvider, 1);
        ContextInfoFactory contextInfoFactory = new ContextInfoFactory(contextModule, 1);
        // Shared by the config resolver and the signal request factory.
        CachedProvider eventProvider = CachedProvider.of(EventDefaults.INSTANCE);
        ConfigModule configModule = appComponent.configModule;
        // The config resolver is read by the signal bundle, the stage config, the ad web view and
        // the first-party ad factory.
        CachedProvider configResolverProvider = CachedProvider.of(new ConfigResolverFactory(contextModule, contextInfoFactory, configModule, ConstantProviders.DEFAULT, eventProvider));
        // The options argument goes through ofNullable here, while this component itself is
        // wrapped with InstanceProvider.of further down. The resulting provider feeds the signal
        // bundle and the signal options factory.
        InstanceProvider signalOptionsProvider = InstanceProvider.ofNullable(signalOptions);
        // signalBundleProvider feeds the bundle signal, the bundle source for ad-config signals,
        // the preload source, and three exported bundle fields.
        CachedProvider signalBundleProvider = CachedProvider.of(new SignalBundleFactory(2, signalOptionsProvider, configResolverProvider));
        CachedProvider bundleSignalProvider = CachedProvider.of(new BundleSignalFactory(signalBundleProvider, 0));
        FlagsModule flagsModule = appComponent.flagsModule;
        CachedProvider inspectorProvider = appComponent.inspectorProvider;
        // Uses the UI executor, the app clock and the inspector among its seven inputs. It is then
        // wrapped as a signal source for the request signal set.
        CachedProvider deviceSignalProvider = CachedProvider.of(new DeviceSignalFactory(contextModule, adContextModule, configModule, flagsModule, appComponent.uiExecutorProvider, clockProvider, inspectorProvider));
        CachedProvider deviceSignalSourceProvider = CachedProvider.of(new SignalSourceFactory(deviceSignalProvider, 1));
        CachedProvider adapterSignalProvider = CachedProvider.of(new AdapterSignalFactory(0, appComponent.adapterRegistryProvider));
        // Built from the ad request and package info. It backs a request signal, an ad-config
        // signal source and the exported request params flags.
        CachedProvider requestParamsProvider = CachedProvider.of(new RequestParamsFactory(adRequestProvider, packageInfoProvider, 1));
        CachedProvider requestParamsSignalProvider = CachedProvider.of(new RequestParamsSignalFactory(requestParamsProvider, 2));
        // Built from the app web view provider and the application instance. Many factories below
        // reuse this one web view signal node, including two sets and several exported fields.
        CachedProvider webViewSignalProvider = CachedProvider.of(new WebViewSignalFactory(appComponent.webViewProvider, appComponent.applicationInstance, 0));
        WebViewSignalSourceFactory webViewSignalSourceFactory = new WebViewSignalSourceFactory(webViewSignalProvider, 1);
        // The same class is constructed three times in this constructor with different arguments:
        // here with adConfig, later with the measurement module, and at the end with
        // versionInfoProvider. Tell them apart by variable, not by class name.
        MeasurementSignalFactory adConfigMeasurementSignalFactory = new MeasurementSignalFactory(2, adConfig);
        // The inspector signal node is shared by a request signal source, the inspector status in
        // the ad-config set, and the exported inspector event factory.
        CachedProvider inspectorSignalProvider = CachedProvider.of(new InspectorSignalFactory(inspectorProvider, adContextModule, this.adContextProvider));
        SignalSourceFactory inspectorSignalSourceFactory = new SignalSourceFactory(inspectorSignalProvider, 2);
        CachedProvider storageProvider = appComponent.storageProvider;
        // Another VersionInfoFactory, this time built from context and storage, unrelated to
        // versionInfoProvider above. It only feeds the storage signal.
        VersionInfoFactory storageVersionFactory = new VersionInfoFactory(contextModule, storageProvider, 1);
        CachedProvider storageSignalProvider = CachedProvider.of(new StorageSignalFactory(1, storageVersionFactory));
        CachedProvider cacheProvider = appComponent.cacheProvider;
        CachedProvider cacheSignalProvider = CachedProvider.of(new CacheSignalFactory(contextModule, cacheProvider));
        CachedProvider cacheSignalSourceProvider = CachedProvider.of(new CacheSignalSourceFactory(1, cacheSignalProvider));
        // In every ProviderSet builder here, the two arguments equal the number of add calls and
        // addAll calls that follow. Here there are eight add calls and two addAll calls: the web
        // view and adConfig measurement factories.
        ProviderSetBuilder requestSignalsBuilder = ProviderSet.builder(8, 2);
        requestSignalsBuilder.add(versionCookieSignalFactory);
        requestSignalsBuilder.add(bundleSignalProvider);
        requestSignalsBuilder.add(deviceSignalSourceProvider);
        requestSignalsBuilder.add(adapterSignalProvider);
        requestSignalsBuilder.add(requestParamsSignalProvider);
        requestSignalsBuilder.addAll(webViewSignalSourceFactory);
        requestSignalsBuilder.addAll(adConfigMeasurementSignalFactory);
        requestSignalsBuilder.add(inspectorSignalSourceFactory);
        requestSignalsBuilder.add(storageSignalProvider);
        requestSignalsBuilder.add(cacheSignalSourceProvider);
        ProviderSet requestSignals = requestSignalsBuilder.build();
        // This one request signal set is given to both the signal collector and the signal
        // pipeline, so a source added above reaches both.
        SignalSetFactory requestSignalSetFactory = new SignalSetFactory(2, requestSignals);
        CachedProvider backgroundExecutorProvider = appComponent.backgroundExecutorProvider;
        CachedProvider timeoutProvider = appComponent.timeoutProvider;
        // The signal collector takes ten inputs, ending with the request signal set. It becomes
        // the first input of the root renderer factory.
        SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory(appComponent.applicationInstance, contextModule, configModule, adContextModule, emptyProvider, this.timestampProvider, adRequestProvider, backgroundExecutorProvider, timeoutProvider, requestSignalSetFactory);
        CachedProvider signalsStageProvider = CachedProvider.of(SignalsStage.INSTANCE);
        CachedProvider rendererStageProvider = CachedProvider.of(RendererStage.INSTANCE);
        int defaultCapacity = ProviderMap.defaultCapacity;
        // The argument matches the two entries put next. The LinkedHashMap keeps them in insertion
        // order, SIGNALS before RENDERER.
        LinkedHashMap map = CollectionUtils.newLinkedHashMap(2);
        map.put(ComponentType.SIGNALS, signalsStageProvider);
        map.put(ComponentType.RENDERER, rendererStageProvider);
        ProviderMap stageMap = new ProviderMap(map);
        // The stage config reads both the config resolver and the stage map keyed by
        // ComponentType.
        StageConfigFactory stageConfigFactory = new StageConfigFactory(configResolverProvider, stageMap, 1);
        CachedProvider stageSignalProvider = CachedProvider.of(new StagedSignalFactory(1, stageConfigFactory));
        // Two fixed sources, with no addAll entries, feed the signal aggregator along with the ad
        // request and SDK version.
        ProviderSetBuilder defaultSourcesBuilder = ProviderSet.builder(2, 0);
        defaultSourcesBuilder.add(DefaultSignalSource.INSTANCE);
        defaultSourcesBuilder.add(FallbackSignalSource.INSTANCE);
        ProviderSet defaultSources = defaultSourcesBuilder.build();
        CachedProvider signalAggregatorProvider = CachedProvider.of(new SignalAggregatorFactory(adRequestProvider, defaultSources, sdkVersionProvider));
        CachedProvider aggregatedSignalProvider = CachedProvider.of(new AggregatedSignalFactory(signalAggregatorProvider, 2));
        BundleSignalFactory webViewBundleSignalFactory = new BundleSignalFactory(webViewSignalProvider, 1);
        CachedProvider sharedClientProvider = CachedProvider.of(SharedClient.INSTANCE);
        ContextSignalFactory contextPreferenceFactory = new ContextSignalFactory(3, contextModule);
        // The preferences signal is reused by the signal task factory, and it is also flag-wrapped
        // here for the topics signal.
        SignalSourceWrapperFactory preferencesSignalFactory = new SignalSourceWrapperFactory(contextPreferenceFactory, appComponent.preferencesProvider, 0);
        FlaggedSignalFactory flaggedPreferencesSignalFactory = new FlaggedSignalFactory(0, preferencesSignalFactory, flagsModule);
        TopicsSignalFactory topicsSignalFactory = new TopicsSignalFactory(sharedClientProvider, flaggedPreferencesSignalFactory);
        CachedProvider topicsProvider = CachedProvider.of(new TopicsFactory(4, topicsSignalFactory));
        // Two add and two addAll entries: the staged signal and web view bundle are added with
        // addAll, the aggregated signal and topics with add.
        ProviderSetBuilder registrySignalsBuilder = ProviderSet.builder(2, 2);
        registrySignalsBuilder.addAll(stageSignalProvider);
        registrySignalsBuilder.add(aggregatedSignalProvider);
        registrySignalsBuilder.addAll(webViewBundleSignalFactory);
        registrySignalsBuilder.add(topicsProvider);
        ProviderSet registrySignals = registrySignalsBuilder.build();
        SignalRegistry signalRegistry = new SignalRegistry(registrySignals);
        // signalRegistryProvider pairs the registry with the background executor. The same
        // instance feeds registry device info, the signal request, both external renderer
        // factories, the render pipeline and the root renderer.
        CachedProvider signalRegistryProvider = CachedProvider.of(new SignalRegistryFactory(backgroundExecutorProvider, signalRegistry));
        MeasurementSignalFactory measurementNpaFactory = new MeasurementSignalFactory(0, appComponent.measurementModule);
        InspectorServerDataFactory inspectorServerDataFactory = new InspectorServerDataFactory(0, inspectorProvider);
        DeviceTierFactory settingsDeviceTierFactory = new DeviceTierFactory(1, appComponent.settingsProvider);
        // Sized for the three handler keys put next. Each key is stored exactly as written, and
        // the resulting map becomes the first input of SettingsHandlerFactory.
        LinkedHashMap settingsMap = CollectionUtils.newLinkedHashMap(3);
        settingsMap.put("setAppMeasurementNPA", measurementNpaFactory);
        settingsMap.put("setInspectorServerData", inspectorServerDataFactory);
        settingsMap.put("SetDeviceTier", settingsDeviceTierFactory);
        ProviderMap settingsHandlers = new ProviderMap(settingsMap);
        // Assigned here, before the cookie command factory on the next line reads it.
        this.cookieStoreProvider = CachedProvider.of(new CookieStoreFactory(1, adContext, contextModule));
        CookieSignalFactory setCookieFactory = new CookieSignalFactory(this.cookieStoreProvider, 0);
        CachedProvider renderInBrowserProvider = appComponent.renderInBrowserProvider;
        RenderInBrowserFactory renderInBrowserFactory = new RenderInBrowserFactory(1, renderInBrowserProvider);
        CachedProvider contentUrlSettingProvider = CachedProvider.of(new ContentUrlSettingFactory(flagsModule, 0));
        ContentVerticalSettingFactory contentVerticalSettingFactory = new ContentVerticalSettingFactory(flagsModule, 0);
        MeasurementConsentFactory measurementConsentSettingFactory = new MeasurementConsentFactory(0, contextModule);
        InspectorGestureFactory inspectorGestureSettingFactory = new InspectorGestureFactory(1, inspectorProvider);
        TestModeFactory testModeFactory = new TestModeFactory(inspectorProvider, 0);
        // Must be assigned before the command map below registers it.
        this.privacyConsentProvider = LazyProviders.of(PrivacyConsentDefaults.INSTANCE);
        TopicsApiFactory topicsApiFactory = new TopicsApiFactory(contextModule, 2);
        TopicsFactory topicsObservationFactory = new TopicsFactory(1, topicsApiFactory);
        InflightLimitFactory inflightLimitFactory = new InflightLimitFactory(flagsModule, 0);
        QueueCapacityFactory queueCapacitySettingFactory = new QueueCapacityFactory(1, flagsModule);
        // The capacity of 11 equals the number of put calls that follow. Each key names one
        // command, and each value is the factory or provider handling it.
        ProviderMapBuilder commandsBuilder = new ProviderMapBuilder(11);
        commandsBuilder.put("setCookie", setCookieFactory);
        commandsBuilder.put("setRenderInBrowser", renderInBrowserFactory);
        commandsBuilder.put("contentUrlOptedOutSetting", contentUrlSettingProvider);
        commandsBuilder.put("contentVerticalOptedOutSetting", contentVerticalSettingFactory);
        commandsBuilder.put("setAppMeasurementConsentConfig", measurementConsentSettingFactory);
        commandsBuilder.put("setInspectorGesture", inspectorGestureSettingFactory);
        commandsBuilder.put("setTestMode", testModeFactory);
        commandsBuilder.put("setPrivacyPreservingApiConsent", this.privacyConsentProvider);
        commandsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsObservationFactory);
        commandsBuilder.put("setZenithTotalInflightAdLimit", inflightLimitFactory);
        commandsBuilder.put("setZenithDefaultQueueCapacity", queueCapacitySettingFactory);
        ProviderMap commandHandlers = commandsBuilder.build();
        // Joins the three-key settings map and the eleven-key command map into one handler node
        // for the root renderer. SettingsHandlerFactory appears again below with different
        // arguments for logging.
        SettingsHandlerFactory settingsHandlerFactory = new SettingsHandlerFactory(settingsHandlers, commandHandlers, 0);
        // One of three QueryInfoFactory instances. This one, built from query info, session and
        // cache providers, only feeds the rendering policy. The other two serve battery and
        // location signals.
        QueryInfoFactory queryInfoFactory = new QueryInfoFactory(appComponent.queryInfoProvider, appComponent.sessionProvider, cacheProvider, 0);
        // Assigned before the rendering policy on the next line reads it.
        this.requestContextProvider = CachedProvider.of(new RequestContextFactory(adContext, this.adContextProvider, 1));
        RenderingPolicyFactory renderingPolicyFactory = new RenderingPolicyFactory(rendererPolicy, sdkVersionProvider, queryInfoFactory, this.requestContextProvider, timeoutProvider);
        // The rendering policy is shared by the recursive renderer, the renderer dispatcher, the
        // render task and the render pipeline.
        CachedProvider renderingPolicyProvider = CachedProvider.of(renderingPolicyFactory);
        // deviceInfoProvider feeds the device info signal in the ad-config set and the ad size
        // signal.
        CachedProvider deviceInfoProvider = CachedProvider.of(new DeviceInfoFactory(contextModule, deviceModule, 2));
        DeviceInfoSignalFactory deviceInfoSignalFactory = new DeviceInfoSignalFactory(deviceInfoProvider, 1);
        CachedProvider signalBundleSourceProvider = CachedProvider.of(new WebViewSignalSourceFactory(signalBundleProvider, 0));
        CachedProvider requestParamsSourceProvider = CachedProvider.of(new RequestParamsSourceFactory(requestParamsProvider, 2));
        WebViewSignalsFactory webViewSignalsFactory = new WebViewSignalsFactory(webViewSignalProvider);
        InspectorServerDataFactory adConfigServerDataFactory = new InspectorServerDataFactory(2, adConfig);
        InspectorStatusFactory inspectorStatusFactory = new InspectorStatusFactory(inspectorSignalProvider, 3);
        // A second DeviceInfoFactory, built from the signal registry and cookie store rather than
        // from context and device. It is read only by the signal request factory.
        CachedProvider registryDeviceInfoProvider = CachedProvider.of(new DeviceInfoFactory(signalRegistryProvider, this.cookieStoreProvider, 1));
        CachedProvider networkStateProvider = appComponent.networkStateProvider;
        CachedProvider locationProvider = appComponent.locationProvider;
        // The factories from here to the collected signal set each build one signal. Most take the
        // background executor, and some also take signalTimeoutProvider.
        NetworkStateFactory networkStateFactory = new NetworkStateFactory(networkStateProvider, adContextModule, contextModule, locationProvider);
        SignalBundleFactory networkStateBundleFactory = new SignalBundleFactory(3, backgroundExecutorProvider, networkStateFactory);
        ContentVerticalSettingFactory contextVerticalFactory = new ContentVerticalSettingFactory(contextModule, 1);
        SignalTaskSourceFactory verticalSignalFactory = new SignalTaskSourceFactory(contextVerticalFactory, backgroundExecutorProvider, 1);
        CachedProvider eventLoggerProvider = appComponent.eventLoggerProvider;
        LoggingFactory loggingFactory = new LoggingFactory(eventLoggerProvider, appComponent.uiExecutorProvider, appComponent.loggingConfigProvider, 1);
        SettingsHandlerFactory loggingSignalFactory = new SettingsHandlerFactory(loggingFactory, backgroundExecutorProvider, 3);
        TestModeFactory contextTestModeFactory = new TestModeFactory(contextModule, 1);
        StageConfigFactory testModeSignalFactory = new StageConfigFactory(contextTestModeFactory, backgroundExecutorProvider);
        // The signal timeout reaches nine signals: install, advertising id, app set id, carrier,
        // battery, locale, memory, screen and connectivity.
        CachedProvider signalTimeoutProvider = appComponent.signalTimeoutProvider;
        InstallSignalFactory installSignalFactory = new InstallSignalFactory(appComponent.installModule, appComponent.installProvider, signalTimeoutProvider);
        AdvertisingIdSignalFactory advertisingIdSignalFactory = new AdvertisingIdSignalFactory(appComponent.advertisingIdModule, appComponent.advertisingIdProvider, signalTimeoutProvider, backgroundExecutorProvider);
        AppSetIdSignalFactory appSetIdSignalFactory = new AppSetIdSignalFactory(appComponent.appSetIdModule, appComponent.appSetIdProvider, signalTimeoutProvider, backgroundExecutorProvider);
        NetworkStateSignalFactory networkStateSignalFactory = new NetworkStateSignalFactory(networkStateProvider, backgroundExecutorProvider);
        CarrierSignalFactory carrierSignalFactory = new CarrierSignalFactory(appComponent.carrierModule, appComponent.carrierProvider, signalTimeoutProvider, backgroundExecutorProvider);
        AudioSignalFactory audioSignalFactory = new AudioSignalFactory(appComponent.audioProvider, backgroundExecutorProvider);
        QueryInfoFactory batterySignalFactory = new QueryInfoFactory(appComponent.batteryProvider, signalTimeoutProvider, backgroundExecutorProvider, 2);
        CachedProvider displayProvider = appComponent.displayProvider;
        DisplayInfoFactory displayInfoFactory = new DisplayInfoFactory(2, displayProvider);
        DisplaySignalFactory displaySignalFactory = new DisplaySignalFactory(1, displayInfoFactory, backgroundExecutorProvider);
        // Storage info is built from context and storage, then wrapped with the background
        // executor.
        StorageInfoFactory storageInfo = new StorageInfoFactory(contextModule, storageProvider);
        FlaggedSignalFactory storageSignalFactory = new FlaggedSignalFactory(1, storageInfo, backgroundExecutorProvider);
        ExecutorSignalFactory executorSignalFactory = new ExecutorSignalFactory(3, backgroundExecutorProvider);
        BrowserInfoFactory browserInfoFactory = new BrowserInfoFactory(1, renderInBrowserProvider);
        SignalSourceWrapperFactory browserSignalFactory = new SignalSourceWrapperFactory(browserInfoFactory, backgroundExecutorProvider, 1);
        LocaleSignalFactory localeSignalFactory = new LocaleSignalFactory(appComponent.localeModule, appComponent.localeProvider, signalTimeoutProvider, backgroundExecutorProvider);
        VersionSignalFactory contextVersionFactory = new VersionSignalFactory(contextModule, 3);
        ContextSignalSourceFactory contextSignalSourceFactory = new ContextSignalSourceFactory(0, backgroundExecutorProvider, contextVersionFactory);
        // The second per-request options argument, wrapped like signalOptions with ofNullable. It
        // feeds only the click options signal.
        InstanceProvider clickOptionsProvider = InstanceProvider.ofNullable(clickOptions);
        ClickOptionsFactory clickOptionsFactory = new ClickOptionsFactory(0, clickOptionsProvider);
        OptionsSignalFactory clickOptionsSignalFactory = new OptionsSignalFactory(2, clickOptionsFactory, backgroundExecutorProvider);
        OfflineStateFactory offlineStateFactory = new OfflineStateFactory(appComponent.offlineProvider, adContextModule, emptyProvider);
        OfflineSignalFactory offlineSignalFactory = new OfflineSignalFactory(1, offlineStateFactory, backgroundExecutorProvider);
        TimeSignalFactory timeSignalFactory = new TimeSignalFactory(2, backgroundExecutorProvider);
        InspectorStateFactory inspectorStateFactory = new InspectorStateFactory(inspectorProvider);
        InspectorStateSignalFactory inspectorStateSignalFactory = new InspectorStateSignalFactory(1, backgroundExecutorProvider, inspectorStateFactory);
        AdContextSignalFactory adContextSignalFactory = new AdContextSignalFactory(adContextModule, 2);
        AdContextSignalSourceFactory adContextSignalSourceFactory = new AdContextSignalSourceFactory(adContextSignalFactory, backgroundExecutorProvider);
        CrashReportFactory crashReportFactory = new CrashReportFactory(3, adContextModule, appComponent.crashReporterProvider);
        CrashReportSignalFactory crashReportSignalFactory = new CrashReportSignalFactory(1, backgroundExecutorProvider, crashReportFactory);
        MemorySignalFactory memorySignalFactory = new MemorySignalFactory(appComponent.memoryModule, appComponent.memoryProvider, signalTimeoutProvider);
        ConfigInfoFactory configInfoFactory = new ConfigInfoFactory(contextModule, adContextModule, configModule);
        ConfigSignalFactory configSignalFactory = new ConfigSignalFactory(configInfoFactory, backgroundExecutorProvider);
        ScreenSignalFactory screenSignalFactory = new ScreenSignalFactory(appComponent.screenModule, appComponent.screenProvider, signalTimeoutProvider, backgroundExecutorProvider, 0);
        ContextFeatureFactory contextFeatureFactory = new ContextFeatureFactory(5, contextModule);
        RequestParamsFactory contextFeatureSignalFactory = new RequestParamsFactory(contextFeatureFactory, contextModule, 3);
        ConnectivitySignalFactory connectivitySignalFactory = new ConnectivitySignalFactory(appComponent.connectivityModule, appComponent.connectivityProvider, signalTimeoutProvider, backgroundExecutorProvider);
        PermissionFactory permissionFactory = new PermissionFactory(1, contextModule);
        PermissionSignalFactory permissionSignalFactory = new PermissionSignalFactory(1, backgroundExecutorProvider, permissionFactory);
        CachedProvider threadPoolProvider = appComponent.threadPoolProvider;
        ThreadSignalFactory threadSignalFactory = new ThreadSignalFactory(0, threadPoolProvider, adContextModule, flagsModule);
        // The only reader of the requestInfo argument. It is combined below with the cookie store
        // and the render listener set.
        InspectorServerDataFactory requestInfoFactory = new InspectorServerDataFactory(1, requestInfo);
        // Assigned here because the listener factory on the next line reads it, and so does the
        // renderer registry map further down.
        this.renderOptionsFactory = new RenderOptionsFactory(renderModule);
        RenderOptionsListenerFactory renderOptionsListener = new RenderOptionsListenerFactory(this.renderOptionsFactory, 1);
        // One addAll entry (the options listener) and one add entry (the shared empty provider).
        ProviderSetBuilder renderListenersBuilder = ProviderSet.builder(1, 1);
        renderListenersBuilder.addAll(renderOptionsListener);
        renderListenersBuilder.add(emptyProvider);
        // Assigned before the request-info signal and the render listener signal read it below.
        this.renderListeners = renderListenersBuilder.build();
        RequestInfoSignalFactory requestInfoSignalFactory = new RequestInfoSignalFactory(requestInfoFactory, this.cookieStoreProvider, this.renderListeners, 1);
        VersionSignalFactory versionSignalFactory = new VersionSignalFactory(versionInfoProvider, 1);
        CachedProvider rendererConfigProvider = appComponent.rendererConfigProvider;
        CachedProvider orientationProvider = appComponent.orientationProvider;
        // The ad size signal takes nine inputs, among them versionSignalFactory, which the ad
        // loader also takes.
        AdSizeSignalFactory adSizeSignalFactory = new AdSizeSignalFactory(contextModule, versionSignalFactory, rendererConfigProvider, versionInfoProvider, deviceInfoProvider, adContextModule, adRequestProvider, appComponent.adSizeProvider, orientationProvider);
        OrientationSignalFactory orientationSignalFactory = new OrientationSignalFactory(sdkVersionProvider, adContextModule, orientationProvider);
        RenderListenerSignalFactory renderListenerSignalFactory = new RenderListenerSignalFactory(this.renderListeners, 1);
        SignalSetFactory adContextSignalSetFactory = new SignalSetFactory(1, adContext);
        AdContextSignalsFactory adContextSignalsFactory = new AdContextSignalsFactory(adContextSignalSetFactory, 1);
        SignalOptionsFactory signalOptionsFactory = new SignalOptionsFactory(signalOptionsProvider, 2);
        OfflineSignalFactory deviceOfflineSignalFactory = new OfflineSignalFactory(0, adContextModule, deviceModule);
        CachedProvider userAgentInfoProvider = CachedProvider.of(new UserAgentFactory(userAgentProvider, contextModule, adContextModule, orientationProvider));
        UserAgentSignalFactory userAgentSignalFactory = new UserAgentSignalFactory(userAgentInfoProvider, backgroundExecutorProvider);
        // Built from the event logger and shared by the consent signal and the RTB event factory.
        CachedProvider contentUrlEventProvider = CachedProvider.of(new ContentUrlSettingFactory(eventLoggerProvider, 1));
        // Takes StaticProviders.EMPTY directly, the same constant held in emptyProvider.
        ConsentSignalFactory consentSignalFactory = new ConsentSignalFactory(backgroundExecutorProvider, StaticProviders.EMPTY, appComponent.consentProvider, this.cookieStoreProvider, adContextModule, contentUrlEventProvider, eventLoggerProvider, appComponent.timerProvider);
        AggregatedSignalFactory adContextAggregatedFactory = new AggregatedSignalFactory(this.adContextProvider, 3);
        QueryInfoFactory locationSignalFactory = new QueryInfoFactory(contextModule, locationProvider, backgroundExecutorProvider, 1);
        TopicsSignalSourceFactory topicsSignalSourceFactory = new TopicsSignalSourceFactory(flagsModule, contextModule, backgroundExecutorProvider, topicsApiFactory, adContextModule, configModule);
        // The builder arguments match the calls below: 41 add calls and two addAll calls, for the
        // time signal and the context feature signal.
        ProviderSetBuilder collectedSignalsBuilder = ProviderSet.builder(41, 2);
        collectedSignalsBuilder.add(networkStateBundleFactory);
        collectedSignalsBuilder.add(verticalSignalFactory);
        collectedSignalsBuilder.add(loggingSignalFactory);
        collectedSignalsBuilder.add(testModeSignalFactory);
        collectedSignalsBuilder.add(installSignalFactory);
        collectedSignalsBuilder.add(advertisingIdSignalFactory);
        collectedSignalsBuilder.add(appSetIdSignalFactory);
        collectedSignalsBuilder.add(networkStateSignalFactory);
        collectedSignalsBuilder.add(carrierSignalFactory);
        collectedSignalsBuilder.add(audioSignalFactory);
        collectedSignalsBuilder.add(batterySignalFactory);
        collectedSignalsBuilder.add(displaySignalFactory);
        collectedSignalsBuilder.add(storageSignalFactory);
        collectedSignalsBuilder.add(executorSignalFactory);
        collectedSignalsBuilder.add(browserSignalFactory);
        collectedSignalsBuilder.add(localeSignalFactory);
        collectedSignalsBuilder.add(contextSignalSourceFactory);
        collectedSignalsBuilder.add(clickOptionsSignalFactory);
        collectedSignalsBuilder.add(offlineSignalFactory);
        collectedSignalsBuilder.addAll(timeSignalFactory);
        collectedSignalsBuilder.add(inspectorStateSignalFactory);
        collectedSignalsBuilder.add(adContextSignalSourceFactory);
        collectedSignalsBuilder.add(crashReportSignalFactory);
        collectedSignalsBuilder.add(memorySignalFactory);
        collectedSignalsBuilder.add(configSignalFactory);
        collectedSignalsBuilder.add(screenSignalFactory);
        collectedSignalsBuilder.addAll(contextFeatureSignalFactory);
        collectedSignalsBuilder.add(connectivitySignalFactory);
        collectedSignalsBuilder.add(permissionSignalFactory);
        collectedSignalsBuilder.add(threadSignalFactory);
        collectedSignalsBuilder.add(requestInfoSignalFactory);
        collectedSignalsBuilder.add(adSizeSignalFactory);
        collectedSignalsBuilder.add(orientationSignalFactory);
        collectedSignalsBuilder.add(renderListenerSignalFactory);
        collectedSignalsBuilder.add(adContextSignalsFactory);
        collectedSignalsBuilder.add(signalOptionsFactory);
        collectedSignalsBuilder.add(deviceOfflineSignalFactory);
        collectedSignalsBuilder.add(userAgentSignalFactory);
        // The app-wide additional signals are added as a single entry of this set.
        collectedSignalsBuilder.add(appComponent.additionalSignals);
        collectedSignalsBuilder.add(consentSignalFactory);
        collectedSignalsBuilder.add(adContextAggregatedFactory);
        collectedSignalsBuilder.add(locationSignalFactory);
        collectedSignalsBuilder.add(topicsSignalSourceFactory);
        ProviderSet collectedSignals = collectedSignalsBuilder.build();
        // The collected signal set goes, with context and timestamp, into one collection node.
        // That node reaches rendering only through the signal request factory.
        SignalCollectionFactory signalCollectionFactory = new SignalCollectionFactory(contextModule, collectedSignals, this.timestampProvider);
        // adSizeInfoProvider backs the single-source ad size set here and the exported ad size
        // flags.
        CachedProvider adSizeInfoProvider = CachedProvider.of(new AdSizeFactory(sdkVersionProvider, appComponent.adSizeProvider, adContextModule, this.adContextProvider));
        CachedProvider adSizeSourceProvider = CachedProvider.of(new AdSizeSourceFactory(adSizeInfoProvider, 1));
        ProviderSetBuilder adSizeSourcesBuilder = ProviderSet.builder(0, 1);
        adSizeSourcesBuilder.addAll(adSizeSourceProvider);
        ProviderSet adSizeSources = adSizeSourcesBuilder.build();
        CachedProvider adSizeSetProvider = CachedProvider.of(new AdSizeSetFactory(2, adSizeSources));
        // The signal request factory gathers the registry, stores, thread pool, flags, the
        // collected signals and the ad size set. Both the signal task factory and the root
        // renderer factory read it.
        SignalRequestFactory signalRequestFactory = new SignalRequestFactory(signalRegistryProvider, configModule, appComponent.keyValueStoreProvider, contextInfoFactory, threadPoolProvider, registryDeviceInfoProvider, flagsModule, eventProvider, signalCollectionFactory, adContextModule, adSizeSetProvider);
        // The signal task combines the signal request with the shared client and preferences
        // signal. It is exposed to ad-config signals and the exported flags through
        // signalTaskProvider.
        SignalTaskFactory signalTaskFactory = new SignalTaskFactory(contextModule, signalRequestFactory, sharedClientProvider, preferencesSignalFactory, flagsModule);
        CachedProvider signalTaskProvider = CachedProvider.of(new SignalTaskSourceFactory(signalTaskFactory, flagsModule, 0));
        CachedProvider signalTaskSignalProvider = CachedProvider.of(new SignalTaskSignalFactory(signalTaskProvider, 1));
        // Five add calls and two addAll calls; the addAll entries are the web view signals and the
        // adConfig server data.
        ProviderSetBuilder adConfigSignalsBuilder = ProviderSet.builder(5, 2);
        adConfigSignalsBuilder.add(deviceInfoSignalFactory);
        adConfigSignalsBuilder.add(signalBundleSourceProvider);
        adConfigSignalsBuilder.add(requestParamsSourceProvider);
        adConfigSignalsBuilder.addAll(webViewSignalsFactory);
        adConfigSignalsBuilder.addAll(adConfigServerDataFactory);
        adConfigSignalsBuilder.add(inspectorStatusFactory);
        adConfigSignalsBuilder.add(signalTaskSignalProvider);
        ProviderSet adConfigSignals = adConfigSignalsBuilder.build();
        // Must be assigned before the render pipeline factory reads it further down.
        this.adConfigSignalsProvider = CachedProvider.of(new OptionsSignalFactory(0, adConfig, adConfigSignals));
        AdContextInfoFactory adContextInfoFactory = new AdContextInfoFactory(1, adContext);
        CachedProvider loaderDefaultsProvider = CachedProvider.of(LoaderDefaults.INSTANCE);
        // The ad loader takes the rendering policy, config, version signal, renderer config,
        // context, ad context info, loader defaults, SDK version and user agent. It has to be
        // assigned before the render task and render pipeline factories.
        this.adLoaderProvider = CachedProvider.of(new AdLoaderFactory(renderingPolicyProvider, configModule, versionSignalFactory, rendererConfigProvider, contextModule, adContextInfoFactory, loaderDefaultsProvider, sdkVersionProvider, userAgentProvider));
        // The render module, adContext and adConfig renderer factories are each shared by the
        // recursive renderer and the renderer dispatcher.
        RenderModuleFactory renderModuleFactory = new RenderModuleFactory(1, renderModule);
        AdContextRendererFactory adContextRendererFactory = new AdContextRendererFactory(0, adContext);
        AdConfigRendererFactory adConfigRendererFactory = new AdConfigRendererFactory(0, adConfig);
        RecursiveRendererFactory recursiveRendererFactory = new RecursiveRendererFactory(appComponent.applicationInstance, renderModuleFactory, adContextRendererFactory, adConfigRendererFactory, renderingPolicyProvider, this.requestContextProvider);
        // A one-entry renderer map with its key written with put, unlike the next two maps.
        ProviderMapBuilder recursiveRenderersBuilder = ProviderMap.builder(1);
        recursiveRenderersBuilder.put("RecursiveRendererNative", recursiveRendererFactory);
        ProviderMap recursiveRenderers = recursiveRenderersBuilder.build();
        // Wraps this component while construction is still in progress. The native ad, RTB signal
        // and first-party renderer factories receive it while fields from webViewPoolProvider
        // onward are still unassigned.
        InstanceProvider selfProvider = InstanceProvider.of(this);
        CachedProvider requestIdProvider = appComponent.requestIdProvider;
        NativeAdFactory nativeAdFactory = new NativeAdFactory(this.cookieStoreProvider, selfProvider, requestIdProvider, 1);
        CachedProvider mediationProvider = appComponent.mediationProvider;
        // The same ExternalRendererFactory class serves both external entries. The signal registry
        // and mediation providers are shared, and only the last two inputs differ between the
        // third-party and RTB variants.
        ExternalRendererFactory thirdPartyRendererFactory = new ExternalRendererFactory(signalRegistryProvider, mediationProvider, appComponent.thirdPartyRendererProvider, nativeAdFactory);
        RtbEventFactory rtbEventFactory = new RtbEventFactory(contentUrlEventProvider, eventLoggerProvider, 1);
        MemorySignalFactory rtbSignalFactory = new MemorySignalFactory(this.cookieStoreProvider, selfProvider, configModule);
        ExternalRendererFactory rtbRendererFactory = new ExternalRendererFactory(signalRegistryProvider, mediationProvider, rtbEventFactory, rtbSignalFactory);
        // Capacity two matches the two putProvider entries.
        ProviderMapBuilder externalRenderersBuilder = ProviderMap.builder(2);
        externalRenderersBuilder.putProvider("ThirdPartyRenderer", thirdPartyRendererFactory);
        externalRenderersBuilder.putProvider("RtbRendererNative", rtbRendererFactory);
        ProviderMap externalRenderers = externalRenderersBuilder.build();
        // Assigned before the web view factory on the next line reads it.
        this.webViewPoolProvider = LazyProviders.of(new WebViewPoolFactory(contextModule, 0));
        this.webViewFactoryProvider = LazyProviders.of(new StageConfigFactory(this.webViewPoolProvider, sdkVersionProvider, 0));
        // Assigned before the ad web view factory reads it.
        this.loggingProvider = CachedProvider.of(new LoggingFactory(contextModule, backgroundExecutorProvider, this.timestampProvider, 0));
        RendererRegistryFactory rendererRegistryFactory = new RendererRegistryFactory(0, appComponent.rendererRegistryModule);
        WebViewModule webViewModule = appComponent.webViewModule;
        CachedProvider firstPartyConfigProvider = appComponent.firstPartyConfigProvider;
        CachedProvider firstPartyFlagsProvider = appComponent.firstPartyFlagsProvider;
        // Assigned before both the web view loader and the first-party ad factory read it.
        this.adWebViewProvider = CachedProvider.of(new AdWebViewFactory(this.cookieStoreProvider, userAgentProvider, this.loggingProvider, configModule, webViewModule, configResolverProvider, rendererRegistryFactory, firstPartyConfigProvider,
                firstPartyFlagsProvider, cacheProvider, appComponent.webViewClientProvider));
        CachedProvider webViewDefaultsProvider = CachedProvider.of(WebViewDefaults.INSTANCE);
        CachedProvider htmlLoaderProvider = appComponent.htmlLoaderProvider;
        // Combines the ad web view, cookie store, cache, timeouts, HTML loader, web view defaults,
        // ad request and display providers. Its only consumer is the first-party ad factory.
        CachedProvider webViewLoaderProvider = CachedProvider.of(new WebViewLoaderFactory(adContextModule, requestIdProvider, this.adWebViewProvider, this.cookieStoreProvider, cacheProvider, timeoutProvider, htmlLoaderProvider, webViewDefaultsProvider,
                adRequestProvider, displayProvider));
        // The first-party ad factory takes eighteen inputs. Both the presenter and the binder on
        // the next lines are built from this same instance.
        FirstPartyAdFactory firstPartyAdFactory = new FirstPartyAdFactory(this.cookieStoreProvider, this.webViewFactoryProvider, userAgentProvider, configModule, webViewModule, configResolverProvider, adContextModule, webViewLoaderProvider, this.adWebViewProvider, backgroundExecutorProvider, cacheProvider, timeoutProvider,
                htmlLoaderProvider, webViewDefaultsProvider, firstPartyConfigProvider, firstPartyFlagsProvider, adRequestProvider, displayProvider);
        FirstPartyAdPresenterFactory firstPartyAdPresenterFactory = new FirstPartyAdPresenterFactory(firstPartyAdFactory, adRequestProvider);
        // The binder receives the ad factory and also the presenter built from it.
        FirstPartyAdBinderFactory firstPartyAdBinderFactory = new FirstPartyAdBinderFactory(firstPartyAdFactory, firstPartyAdPresenterFactory, adRequestProvider);
        // The first-party renderer receives this component through selfProvider, the binder, the
        // first-party timeout, web view defaults, ad request, config and the cookie store.
        FirstPartyRendererFactory firstPartyRendererFactory = new FirstPartyRendererFactory(selfProvider, firstPartyAdBinderFactory, appComponent.firstPartyTimeoutProvider, webViewDefaultsProvider, adRequestProvider, configModule, this.cookieStoreProvider);
        ProviderMapBuilder firstPartyRenderersBuilder = ProviderMap.builder(1);
        firstPartyRenderersBuilder.putProvider("FirstPartyRenderer", firstPartyRendererFactory);
        ProviderMap firstPartyRenderers = firstPartyRenderersBuilder.build();
        CachedProvider rendererDispatcherProvider = CachedProvider.of(new RendererDispatcherFactory(appComponent.applicationInstance, adContextRendererFactory, adConfigRendererFactory, renderModuleFactory, appComponent.rendererRegistryModule, renderingPolicyProvider));
        // Merges the recursive, external and first-party renderer maps with the dispatcher and
        // render options into one registry. The render task and the render pipeline share it.
        CachedProvider rendererRegistryProvider = CachedProvider.of(new RendererRegistryMapFactory(recursiveRenderers, externalRenderers, firstPartyRenderers, rendererDispatcherProvider, this.renderOptionsFactory));
        RenderTaskFactory renderTaskFactory = new RenderTaskFactory(backgroundExecutorProvider, rendererRegistryProvider, renderingPolicyProvider, this.adLoaderProvider);
        // The render pipeline brings together signals, policy, ad-config signals, loader, renderer
        // registry and render task. It is one input of the root renderer factory.
        RenderPipelineFactory renderPipelineFactory = new RenderPipelineFactory(contextModule, signalRegistryProvider, renderingPolicyProvider, this.adConfigSignalsProvider, this.adLoaderProvider, timeoutProvider, rendererRegistryProvider, backgroundExecutorProvider, this.requestContextProvider, this.timestampProvider, renderTaskFactory, adRequestProvider);
        VersionCheckFactory versionCheckFactory = new VersionCheckFactory(versionInfoProvider, 1);
        CachedProvider bundleSourceProvider = CachedProvider.of(new BundleSourceFactory(signalBundleProvider, 0));
        // Two add calls and no addAll calls: a version check and a bundle source.
        ProviderSetBuilder preloadSourcesBuilder = ProviderSet.builder(2, 0);
        preloadSourcesBuilder.add(versionCheckFactory);
        preloadSourcesBuilder.add(bundleSourceProvider);
        ProviderSet preloadSources = preloadSourcesBuilder.build();
        CachedProvider preloadProvider = CachedProvider.of(new PreloadFactory(preloadSources, 0));
        // A provider built from an explicit null instance. It fills one argument slot of the root
        // renderer factory.
        InstanceProvider absentInstanceProvider = InstanceProvider.ofNullable(null);
        NetworkClientFactory networkClientFactory = new NetworkClientFactory(contextModule, 0);
        NetworkConfigFactory networkConfigFactory = new NetworkConfigFactory(3, appComponent.networkModule);
        NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(contextModule, appComponent.networkConfigModule, networkConfigFactory, appComponent.networkRequestProvider, clockProvider);
        // The network client and network request feed this source. The network request also feeds
        // the web view factory that backs the network signal.
        NetworkRequestSourceFactory networkRequestSourceFactory = new NetworkRequestSourceFactory(networkClientFactory, networkRequestFactory, 1);
        NetworkEventFactory networkEventFactory = new NetworkEventFactory(this.cookieStoreProvider, 1);
        WebViewSignalFactory networkWebViewFactory = new WebViewSignalFactory(networkEventFactory, networkRequestFactory, 1);
        NetworkSignalFactory networkSignalFactory = new NetworkSignalFactory(contextModule, adContextModule, networkWebViewFactory, backgroundExecutorProvider, sharedClientProvider, this.timestampProvider);
        // A one-key map, wrapped as a KeyedProviderMap rather than a ProviderMap, which the signal
        // pipeline takes along with the shared request signal set.
        LinkedHashMap networkMap = CollectionUtils.newLinkedHashMap(1);
        networkMap.put("Network", networkSignalFactory);
        KeyedProviderMap networkSignals = new KeyedProviderMap(networkMap);
        SignalPipelineFactory signalPipelineFactory = new SignalPipelineFactory(0, networkSignals, requestSignalSetFactory);
        // The root node, built from eleven inputs including the signal collector, the settings
        // handler, the render pipeline, preload and the signal pipeline. It is assigned after all
        // of them and only renderer() reads it.
        this.rendererProvider = CachedProvider.of(new RendererFactory(signalCollectorFactory, adContextModule, signalRegistryProvider, settingsHandlerFactory, renderPipelineFactory, preloadProvider, absentInstanceProvider, networkRequestSourceFactory, signalRequestFactory, signalPipelineFactory, this.requestContextProvider));
        // This assignment and the rest that follow add no nodes to the renderer graph. They store
        // extra factories and providers in public fields, mostly built from adConfig, adContext,
        // version info, web view signals or the signal bundle.
        this.renderOptionsListenerFactory = new RenderOptionsListenerFactory(webViewSignalProvider, 2);
        this.renderStateFactory = new RenderStateFactory(0);
        this.measurementSignalFactory = new MeasurementSignalFactory(1, versionInfoProvider);
        this.webViewStateFactory = new WebViewStateFactory(webViewSignalProvider, 0);
        this.adConfigStateFactory = new AdConfigStateFactory(1, adConfig);
        this.adContextStateFactory = new AdContextStateFactory(adContext);
        this.adConfigOptionsFactory = new AdConfigOptionsFactory(2, adConfig);
        this.versionStateFactory = new VersionStateFactory(versionInfoProvider, 1);
        this.bundleStateProvider = CachedProvider.of(new BundleStateFactory(signalBundleProvider));
        this.bundleSourceFactory = new BundleSourceFactory(webViewSignalProvider, 1);
        this.contextSignalFactory = new ContextSignalFactory(2, adConfig);
        this.versionFlagsFactory = new VersionFlagsFactory(versionInfoProvider, 0);
        this.bundleFlagsProvider = CachedProvider.of(new BundleFlagsFactory(signalBundleProvider, 0));
        this.bundleOptionsFactory = new BundleOptionsFactory(webViewSignalProvider, 1);
        this.measurementConsentFactory = new MeasurementConsentFactory(1, adConfig);
        this.renderFlagsFactory = new RenderFlagsFactory(0);
        this.renderTimingFactory = new RenderTimingFactory(0);
        this.adConfigFlagsFactory = new AdConfigFlagsFactory(2, adConfig);
        this.versionSettingsProvider = CachedProvider.of(new VersionSettingsFactory(versionInfoProvider, 0));
        this.adSizeFlagsProvider = CachedProvider.of(new AdSizeFlagsFactory(adSizeInfoProvider, 1));
        this.bundleOptionsProvider = CachedProvider.of(new BundleOptionsFactory(signalBundleProvider, 0));
        this.requestParamsFlagsProvider = CachedProvider.of(new RequestParamsFlagsFactory(requestParamsProvider, 1));
        // The only use of the hostContext argument.
        this.bundleStateFactory = new BundleStateFactory(hostContext, webViewSignalProvider);
        this.queueCapacityFactory = new QueueCapacityFactory(3, adConfig);
        this.adConfigTimingFactory = new AdConfigTimingFactory(adConfig);
        this.stagedSignalProvider = CachedProvider.of(new StagedSignalFactory(2, cacheSignalProvider));
        this.signalTaskFlagsProvider = CachedProvider.of(new SignalTaskFlagsFactory(signalTaskProvider, 0));
        BundleFlagsFactory webViewFlagsFactory = new BundleFlagsFactory(webViewSignalProvider, 1);
        RendererRegistryFactory adConfigRegistryFactory = new RendererRegistryFactory(1, adConfig);
        // No add calls and two addAll calls, for the web view flags and the adConfig renderer
        // registry factory.
        ProviderSetBuilder flagSetBuilder = ProviderSet.builder(0, 2);
        flagSetBuilder.addAll(webViewFlagsFactory);
        flagSetBuilder.addAll(adConfigRegistryFactory);
        ProviderSet flagSet = flagSetBuilder.build();
        this.flagSetProvider = CachedProvider.of(new FlagSetFactory(1, flagSet));
        this.inspectorGestureFactory = new InspectorGestureFactory(3, adConfig);
        this.renderEventFactory = new RenderEventFactory();
        this.adConfigEventFactory = new AdConfigEventFactory(1, adConfig);
        this.adConfigReporterFactory = new AdConfigReporterFactory(adConfig);
        this.deviceTierFactory = new DeviceTierFactory(3, adConfig);
        this.inspectorEventFactory = new InspectorEventFactory(inspectorSignalProvider, 2);
        this.renderReporterFactory = new RenderReporterFactory();
        AdConfigLimitFactory adConfigLimitFactory = new AdConfigLimitFactory(1, adConfig);
        // A single addAll entry for the adConfig limit factory.
        ProviderSetBuilder limitSetBuilder = ProviderSet.builder(0, 1);
        limitSetBuilder.addAll(adConfigLimitFactory);
        ProviderSet limitSet = limitSetBuilder.build();
        this.contextSignalProvider = CachedProvider.of(new ContextSignalFactory(1, limitSet));
        this.renderLimitFactory = new RenderLimitFactory(2);
    }

    /**
     * Builds a new ContentImageSubcomponent on each call. It receives the app component and this
     * component as its parents, plus the three arguments unchanged.
     */
    @Override
    public final ContentImageSubcomponent createContentImageSubcomponent(ImpressionDto impressionDTO, NativeCallback nativeCallback, ContentImageManagerHelper contentImageManagerHelper) {
        return new ContentImageSubcomponent(appComponent, self, impressionDTO, nativeCallback, contentImageManagerHelper);
    }

    /**
     * Like the method above, but for creative templates. Each call builds a new subcomponent from
     * the app component, this component and the three arguments.
     */
    @Override
    public final CreativeTemplateSubcomponent createCreativeTemplateSubcomponent(ImpressionDto impressionDTO, NativeCallback nativeCallback, CreativeTemplate creativeTemplate) {
        return new CreativeTemplateSubcomponent(appComponent, self, impressionDTO, nativeCallback, creativeTemplate);
    }

    /**
     * Returns whatever rendererProvider yields for the root RendererFactory node, cast to
     * Renderer. The cast throws ClassCastException if the provider returns any other type.
     */
    public final Renderer renderer() {
        return (Renderer) rendererProvider.get();
    }
}
