/*
 * Builds, in one constructor pass, the object graph behind a single ad component. Shared providers
 * and modules are read from the AppComponent's fields, while the per-component AdContext, AdConfig
 * and option objects are wrapped and passed into factories. Factories are chained into listener
 * sets, a signal set of 41 contributions, string-keyed handler and renderer maps, request
 * pipelines and finally a loader, so each factory is created after every object it takes. The
 * top-level results are kept in final fields. The overridden accessors read those fields, call
 * get() on the stored providers, or build a new AdRenderer around this component.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the providers used by a single ad component.
 */
public final class AdComponentFactory extends BaseAdComponent {
    /**
     * Holds this instance; createAdRenderer passes it to every AdRenderer it builds, so each
     * renderer is tied to this component.
     */
    public final AdComponentFactory self = this;
    /**
     * The constructor reads shared providers and modules from this component's fields, often
     * several times under different local names; createAdRenderer also passes it on to each
     * renderer.
     */
    public final AppComponent appComponent;
    /**
     * getContextInfo reads its info field on each call; the handler factory, renderer state,
     * client, context params and context listener set are all built over it.
     */
    public final AdContext adContext;
    /**
     * getAdSizeInfo returns its adSizeInfo directly, and many of the event, metrics, tracker and
     * handler factories assigned at the end of the constructor take it.
     */
    public final AdConfig adConfig;
    public final HandlerFactory handlerFactory;
    public final Provider measurementProvider;
    public final Provider pageProvider;
    public final Provider signalsProvider;
    public final Provider rendererProvider;
    /**
     * Assigned before the message handler map is filled, because it is stored in that map under
     * the setPrivacyPreservingApiConsent key.
     */
    public final SingleProvider topicsProvider;
    public final Provider clientProvider;
    /**
     * A set with one contribution, the shared FormatFactoryHolder instance; it is built partway
     * through the constructor and then passed to the format set signal.
     */
    public final SetFactory inflightProvider;
    /**
     * The provider that getSettings resolves; it is built from adConfig and the loader listener
     * set, and the app-open loader also takes it.
     */
    public final Provider loaderProvider;
    /**
     * Combines the ad request, display info, user agent, core module, context info, timestamp, app
     * context and config providers; the renderer fallback and the app-open loader share it.
     */
    public final Provider rendererRegistry;
    public final Provider sessionProvider;
    /**
     * The provider that getAdSession resolves; it is the last piece of the graph to be assigned.
     */
    public final Provider adLoaderProvider;
    public final ReportingEventFactory reportingEventFactory;
    public final DefaultEventFactory defaultEventFactory;
    public final SettingHandlerFactory settingHandlerFactory;
    public final ReportingMetricsFactory reportingMetricsFactory;
    public final ConfigEventFactory configEventFactory;
    public final ContextEventFactory contextEventFactory;
    public final ConfigMetricsFactory configMetricsFactory;
    public final AdEventFactory adEventFactory;
    public final Provider optionsEventProvider;
    public final OptionsMetricsFactory optionsMetricsFactory;
    public final MeasurementConsentHandlerFactory measurementConsentHandlerFactory;
    /**
     * Distinct from the local formatFactory inside the constructor, which is
     * FormatFactoryHolder.INSTANCE; this field receives its own FormatFactory near the end of the
     * constructor.
     */
    public final FormatFactory formatFactory;
    public final AdMetricsFactory adMetricsFactory;
    public final Provider optionsTrackerProvider;
    public final OptionsObserverFactory optionsObserverFactory;
    /**
     * Not the local viewFactory inside the constructor: that one is built over the core module,
     * and this one over adConfig.
     */
    public final ViewFactory viewFactory;
    public final ClickEventFactory clickEventFactory;
    public final ImpressionEventFactory impressionEventFactory;
    public final ConfigTrackerFactory configTrackerFactory;
    public final Provider adTrackerProvider;
    public final Provider cacheTrackerProvider;
    public final Provider optionsMetricsProvider;
    public final Provider signalsTrackerProvider;
    public final OptionsTrackerFactory optionsTrackerFactory;
    public final QueueCapacityHandlerFactory queueCapacityHandlerFactory;
    public final ConfigObserverFactory configObserverFactory;
    public final Provider stageListenerProvider;
    public final Provider pipelineTrackerProvider;
    public final Provider trackerSetProvider;
    public final GestureHandlerFactory gestureHandlerFactory;
    public final VisibilityEventFactory visibilityEventFactory;
    public final ConfigListenerFactory configListenerFactory;
    public final Provider viewProvider;
    public final ScrollEventFactory scrollEventFactory;
    public final LoadEventFactory loadEventFactory;

    /**
     * Builds the graph in dependency order. Many locals only copy an appComponent field or a this
     * field under another name, so that each factory call reads as a flat argument list. Every
     * final field that a later factory needs is assigned before the local that copies it.
     * formatOptions and signalOptions enter the graph only through InstanceHolder.ofNullable
     * holders. requestOptions, adConfig and adContext are passed directly, and signalsConfig is
     * used only by the optionsTrackerFactory field.
     */
    public AdComponentFactory(AppComponent appComponent, SignalsConfig signalsConfig, AdConfig adConfig, AdContext adContext, RequestOptions requestOptions, FormatOptions formatOptions, SignalOptions signalOptions) {
        this.appComponent = appComponent;
        this.adContext = adContext;
        this.adConfig = adConfig;
        // Created first from adContext because most of the factories that follow take this handler
        // factory as an argument.
        this.handlerFactory = new HandlerFactory(adContext);
        Provider contextProvider = appComponent.contextProvider;
        // Built over the app context provider and stored so that getMeasurement can resolve it;
        // the request loader, the signal collection, the session and the network renderer reuse it
        // through the local copy below.
        this.measurementProvider = Provider.of(new ContextFactory(contextProvider, 0));
        // Assigned here because the signals factory a few lines down needs it, as do the
        // inspector, the client and the cache factories.
        this.pageProvider = Provider.of(new HandlerModule(2, this.handlerFactory));
        CoreModule coreModule = appComponent.coreModule;
        HandlerFactory handlerFactory = this.handlerFactory;
        Provider coreProvider = appComponent.coreProvider;
        BaseModule baseModule = appComponent.baseModule;
        // The shared FormatFactoryHolder singleton. This local shadows the formatFactory field,
        // which is given a different instance at the end of the constructor.
        FormatFactory formatFactory = FormatFactoryHolder.INSTANCE;
        Provider configProvider = appComponent.configProvider;
        Provider deviceTierProvider = appComponent.deviceTierProvider;
        // Combines core, base, config and device tier inputs with the page provider. The result is
        // wrapped below as adSignalsProvider, which the click handler, the request loader, the ad
        // signals and the first-party renderer share.
        SignalsFactory signalsFactory = new SignalsFactory(coreModule, coreProvider, baseModule, handlerFactory, this.pageProvider, formatFactory, configProvider, deviceTierProvider);
        Provider pageProvider = this.pageProvider;
        Provider adSignalsProvider = Provider.of(signalsFactory);
        Provider appContextProvider = appComponent.appContextProvider;
        // This page factory and the ad factory below form a chain: adFactoryProvider wraps this
        // provider. It is then shared by consent listening, the display info, the ad signals and
        // the ad event, metrics and tracker fields.
        Provider pageFactoryProvider = Provider.of(new PageFactory(appContextProvider, baseModule, handlerFactory));
        Provider adFactoryProvider = Provider.of(new AdFactory(appContextProvider, pageFactoryProvider, 2));
        ConsentFactory consentFactory = new ConsentFactory(adFactoryProvider, 1);
        ModeFactory modeFactory = new ModeFactory(coreModule, 1);
        Provider defaultsProvider = Provider.of(DefaultsFactory.INSTANCE);
        RequestModule requestModule = appComponent.requestModule;
        TrackerFactory trackerFactory = TrackerFactoryHolder.INSTANCE;
        // Mode configuration depends on modeFactory and defaultsProvider. The request pipeline
        // receives these same two instances later, so mode and defaults are not built twice.
        Provider modeProvider = Provider.of(new ModeConfigFactory(coreModule, modeFactory, requestModule, trackerFactory, defaultsProvider));
        // The format options signal further down reuses this holder, so it and the options
        // provider read the same wrapped formatOptions.
        InstanceHolder formatOptionsInstance = InstanceHolder.ofNullable(formatOptions);
        // A hub for options-driven pieces: the listener on the next line, the reporting listener
        // in the loader set, the ad listener observer, and the options event, tracker and metrics
        // fields.
        Provider optionsProvider = Provider.of(new OptionsFactory(2, formatOptionsInstance, modeProvider));
        Provider optionsListenerProvider = Provider.of(new OptionsListenerFactory(optionsProvider, 0));
        ExecutorModule executorModule = appComponent.executorModule;
        Provider clockProvider = appComponent.clockProvider;
        Provider debugSettingsProvider = appComponent.debugSettingsProvider;
        Provider measurementProvider = this.measurementProvider;
        // Gathers the core, request and executor modules with the clock, context and debug
        // settings; only its listener wrapper on the next line enters the listener set.
        Provider lifecycleProvider = Provider.of(new LifecycleFactory(coreModule, handlerFactory, requestModule, executorModule, clockProvider, contextProvider, debugSettingsProvider));
        Provider lifecycleListenerProvider = Provider.of(new LifecycleListenerFactory(lifecycleProvider, 1));
        Provider adapterProvider = appComponent.adapterProvider;
        Provider adapterListenerProvider = Provider.of(new AdapterListenerFactory(0, adapterProvider));
        Provider signalsListenerProvider = Provider.of(new SignalsListenerFactory(adSignalsProvider, coreProvider, 1));
        // signalsListenerProvider is reused by the signals observer in the loader set and by the
        // signalsTrackerProvider field, not only by this event listener.
        Provider eventListenerProvider = Provider.of(new EventListenerFactory(signalsListenerProvider, 2));
        Provider reportingProvider = appComponent.reportingProvider;
        InstanceHolder configInstance = appComponent.configInstance;
        // Pairs the app reporting provider with configInstance. The reporting listeners,
        // observers, events and metrics factories built below reuse it many times.
        Provider reportingFactoryProvider = Provider.of(new ReportingFactory(reportingProvider, configInstance, 0));
        ReportingListenerFactory reportingListenerFactory = new ReportingListenerFactory(reportingFactoryProvider, 1);
        SettingHandlerFactory configSettingHandler = new SettingHandlerFactory(2, adConfig);
        // Assigned before the inspector listener on the next line; the inspector observer in the
        // loader set needs it later.
        this.signalsProvider = Provider.of(new InspectorFactory(debugSettingsProvider, handlerFactory, pageProvider));
        LifecycleListenerFactory inspectorListenerFactory = new LifecycleListenerFactory(this.signalsProvider, 2);
        Provider activityProvider = appComponent.activityProvider;
        Provider signalsProvider = this.signalsProvider;
        AdFactory activityAdFactory = new AdFactory(coreModule, activityProvider, 1);
        Provider mediaListenerProvider = Provider.of(new MediaListenerFactory(1, activityAdFactory));
        Provider networkProvider = appComponent.networkProvider;
        // connectivityProvider is kept because the stageListenerProvider field is built over it as
        // well as the connectivity listener.
        Provider connectivityProvider = Provider.of(new ConnectivityFactory(coreModule, networkProvider));
        Provider connectivityListenerProvider = Provider.of(new ConnectivityListenerFactory(1, connectivityProvider));
        // The arguments 8 and 2 equal the eight addProvider calls and the two
        // addCollectionProvider calls that follow. Every SetFactory.builder call in this
        // constructor has arguments equal to those two counts, so they need to change together
        // with the calls.
        SetFactoryBuilder listenerSetBuilder = SetFactory.builder(8, 2);
        listenerSetBuilder.addProvider(consentFactory);
        listenerSetBuilder.addProvider(optionsListenerProvider);
        listenerSetBuilder.addProvider(lifecycleListenerProvider);
        listenerSetBuilder.addProvider(adapterListenerProvider);
        listenerSetBuilder.addProvider(eventListenerProvider);
        listenerSetBuilder.addCollectionProvider(reportingListenerFactory);
        listenerSetBuilder.addCollectionProvider(configSettingHandler);
        listenerSetBuilder.addProvider(inspectorListenerFactory);
        listenerSetBuilder.addProvider(mediaListenerProvider);
        listenerSetBuilder.addProvider(connectivityListenerProvider);
        SetFactory listenerSet = listenerSetBuilder.build();
        // listenerSetFactory wraps the ten contributions above; the request loader and the network
        // renderer map both take it, so they share one listener set.
        ListenerSetFactory listenerSetFactory = new ListenerSetFactory(2, listenerSet);
        InstanceHolder loaderConfigInstance = appComponent.configInstance;
        CoreModule loaderCoreModule = appComponent.coreModule;
        RequestModule loaderRequestModule = appComponent.requestModule;
        Provider loaderExecutorProvider = appComponent.backgroundExecutorProvider;
        Provider flagsProvider = appComponent.flagsProvider;
        // Takes most of the providers built so far, including the listener set. Only
        // adLoaderProvider consumes it, at the end of the constructor.
        RequestLoaderFactory requestLoaderFactory = new RequestLoaderFactory(loaderConfigInstance, loaderCoreModule, loaderRequestModule, handlerFactory, formatFactory, measurementProvider, adSignalsProvider, loaderExecutorProvider, flagsProvider, listenerSetFactory);
        Provider signalsStageProvider = Provider.of(SignalsStageFactory.INSTANCE);
        Provider rendererStageProvider = Provider.of(RendererStageFactory.INSTANCE);
        int defaultSize = MapFactory.DEFAULT_SIZE;
        // A stage map sized 2 for its two entries. Because it is a LinkedHashMap, iteration keeps
        // the insertion order: SIGNALS, then RENDERER.
        LinkedHashMap stageProviders = MapHelper.newLinkedHashMap(2);
        stageProviders.put(AdStage.SIGNALS, signalsStageProvider);
        stageProviders.put(AdStage.RENDERER, rendererStageProvider);
        MapFactory stageMap = new MapFactory(stageProviders);
        // Combines modeProvider with the stage map. Its listener becomes a collection contribution
        // to the dispatch set, not a single one.
        StageFactory stageFactory = new StageFactory(modeProvider, stageMap, 1);
        Provider stageListenerProvider = Provider.of(new StageListenerFactory(1, stageFactory));
        SetFactoryBuilder clickListenerSetBuilder = SetFactory.builder(2, 0);
        clickListenerSetBuilder.addProvider(PrimaryListenerFactory.INSTANCE);
        clickListenerSetBuilder.addProvider(SecondaryListenerFactory.INSTANCE);
        SetFactory clickListenerSet = clickListenerSetBuilder.build();
        // The click handler combines the shared ad signals provider with a set of exactly two
        // listeners, the primary and secondary singletons, and the app context provider.
        Provider clickHandlerProvider = Provider.of(new ClickHandlerFactory(adSignalsProvider, clickListenerSet, appContextProvider));
        Provider clickListenerProvider = Provider.of(new ClickListenerFactory(clickHandlerProvider, 2));
        OptionsListenerFactory reportingOptionsListener = new OptionsListenerFactory(reportingFactoryProvider, 1);
        Provider timerProvider = Provider.of(TimerFactory.INSTANCE);
        CoreModule sharedCoreModule = appComponent.coreModule;
        // A local view factory over the core module. It feeds viewSignalsFactory, which the
        // pipeline task factory also reuses further down.
        ViewFactory viewFactory = new ViewFactory(3, sharedCoreModule);
        Provider windowProvider = appComponent.windowProvider;
        ViewSignalsFactory viewSignalsFactory = new ViewSignalsFactory(viewFactory, windowProvider, 0);
        ExecutorModule sharedExecutorModule = appComponent.executorModule;
        ViewTaskFactory viewTaskFactory = new ViewTaskFactory(0, viewSignalsFactory, sharedExecutorModule);
        // Combines timerProvider with the view task. The pipeline task and the network renderer
        // also take timerProvider.
        CompositeTaskFactory compositeTaskFactory = new CompositeTaskFactory(timerProvider, viewTaskFactory);
        Provider compositeTaskProvider = Provider.of(new TaskListenerFactory(4, compositeTaskFactory));
        // Two single contributions (the click listener and the composite task) and two collection
        // contributions (the stage listeners and the reporting options), matching builder(2, 2).
        SetFactoryBuilder dispatchSetBuilder = SetFactory.builder(2, 2);
        dispatchSetBuilder.addCollectionProvider(stageListenerProvider);
        dispatchSetBuilder.addProvider(clickListenerProvider);
        dispatchSetBuilder.addCollectionProvider(reportingOptionsListener);
        dispatchSetBuilder.addProvider(compositeTaskProvider);
        SetFactory dispatchSet = dispatchSetBuilder.build();
        ListenerRegistryFactory listenerRegistryFactory = new ListenerRegistryFactory(dispatchSet);
        // backgroundExecutorProvider is read again under other local names
        // (loaderExecutorProvider, configExecutorProvider, fallbackExecutorProvider,
        // networkExecutorProvider), each a read of this same appComponent field.
        Provider executorProvider = appComponent.backgroundExecutorProvider;
        // Combines the background executor with the registry built over the dispatch set. The
        // dispatch signal collector, the request pipeline, the RTB, third-party and app-open
        // factories and the ad loader all share it.
        Provider dispatcherProvider = Provider.of(new ListenerDispatcherFactory(executorProvider, listenerRegistryFactory));
        MeasurementModule measurementModule = appComponent.measurementModule;
        SettingHandlerFactory npaHandler = new SettingHandlerFactory(0, measurementModule);
        Provider inspectorSettingsProvider = appComponent.debugSettingsProvider;
        InspectorHandlerFactory serverDataHandler = new InspectorHandlerFactory(0, inspectorSettingsProvider);
        Provider tierProvider = appComponent.deviceTierProvider;
        DeviceTierHandlerFactory deviceTierHandler = new DeviceTierHandlerFactory(1, tierProvider);
        // Three setting handlers keyed by literal names, in a map sized 3 for its entries. The
        // registry at handlerRegistryFactory pairs them with the eleven message handlers.
        LinkedHashMap settingHandlerMap = MapHelper.newLinkedHashMap(3);
        settingHandlerMap.put("setAppMeasurementNPA", npaHandler);
        settingHandlerMap.put("setInspectorServerData", serverDataHandler);
        settingHandlerMap.put("SetDeviceTier", deviceTierHandler);
        MapFactory settingHandlers = new MapFactory(settingHandlerMap);
        // Renderer state built over adContext. It is assigned before the cookie handler on the
        // next line needs it, and the cookie signal, cookie header, web view, first-party and
        // third-party renderers also share it.
        this.rendererProvider = Provider.of(new RendererStateFactory(1, adContext, sharedCoreModule));
        ConsentFactory cookieHandler = new ConsentFactory(this.rendererProvider, 0);
        Provider browserProvider = appComponent.browserProvider;
        BrowserHandlerFactory browserHandler = new BrowserHandlerFactory(1, browserProvider);
        Provider urlOptOutProvider = Provider.of(new OptOutSettingFactory(sharedExecutorModule, 0));
        VerticalOptOutFactory verticalOptOutHandler = new VerticalOptOutFactory(sharedExecutorModule, 0);
        Provider rendererProvider = this.rendererProvider;
        MeasurementConsentHandlerFactory measurementConsentHandler = new MeasurementConsentHandlerFactory(0, sharedCoreModule);
        GestureHandlerFactory gestureHandler = new GestureHandlerFactory(1, inspectorSettingsProvider);
        TestModeHandlerFactory testModeHandler = new TestModeHandlerFactory(inspectorSettingsProvider, 0);
        this.topicsProvider = SingleProviderFactory.of(PrivacyApiConsentFactory.INSTANCE);
        TopicsFactory topicsFactory = new TopicsFactory(sharedCoreModule, 2);
        TaskListenerFactory topicsHandler = new TaskListenerFactory(1, topicsFactory);
        InflightLimitHandlerFactory inflightLimitHandler = new InflightLimitHandlerFactory(sharedExecutorModule, 0);
        QueueCapacityHandlerFactory queueCapacityHandler = new QueueCapacityHandlerFactory(1, sharedExecutorModule);
        // Sized 11 for the eleven puts below. Each key is a literal message name paired with its
        // handler, and one value, topicsProvider, is the field assigned just above.
        MapFactoryBuilder handlerMapBuilder = new MapFactoryBuilder(11);
        handlerMapBuilder.put("setCookie", cookieHandler);
        handlerMapBuilder.put("setRenderInBrowser", browserHandler);
        handlerMapBuilder.put("contentUrlOptedOutSetting", urlOptOutProvider);
        handlerMapBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
        handlerMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentHandler);
        handlerMapBuilder.put("setInspectorGesture", gestureHandler);
        handlerMapBuilder.put("setTestMode", testModeHandler);
        handlerMapBuilder.put("setPrivacyPreservingApiConsent", this.topicsProvider);
        handlerMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        handlerMapBuilder.put("setZenithTotalInflightAdLimit", inflightLimitHandler);
        handlerMapBuilder.put("setZenithDefaultQueueCapacity", queueCapacityHandler);
        MapFactory messageHandlers = handlerMapBuilder.build();
        // Pairs the three setting handlers with the eleven message handlers; only the ad loader at
        // the end takes this registry.
        MessageHandlerRegistryFactory handlerRegistryFactory = new MessageHandlerRegistryFactory(settingHandlers, messageHandlers, 0);
        Provider serviceProvider = appComponent.serviceProvider;
        Provider storageProvider = appComponent.storageProvider;
        ServiceFactory serviceFactory = new ServiceFactory(serviceProvider, storageProvider, networkProvider, 0);
        // Assigned before adRequestFactory needs it; the recursive renderer, the app-open loader
        // and the ad loader also receive it.
        this.clientProvider = Provider.of(new AdClientFactory(adContext, pageProvider, 1));
        Provider requestContextProvider = appComponent.appContextProvider;
        Provider requestFlagsProvider = appComponent.flagsProvider;
        // Combines requestOptions with the service factory, the client provider and the flags.
        // adRequestProvider wraps it for the renderer registry, the recursive renderer, the
        // fallback and the app-open loader.
        AdRequestFactory adRequestFactory = new AdRequestFactory(requestOptions, requestContextProvider, serviceFactory, this.clientProvider, requestFlagsProvider);
        Provider clientProvider = this.clientProvider;
        Provider adRequestProvider = Provider.of(adRequestFactory);
        CoreModule signalCoreModule = appComponent.coreModule;
        BaseModule signalBaseModule = appComponent.baseModule;
        Provider signalCollectorProvider = Provider.of(new SignalCollectorFactory(signalCoreModule, signalBaseModule, 2));
        CollectorListenerFactory collectorListenerFactory = new CollectorListenerFactory(signalCollectorProvider, 1);
        // This options reporting provider, the signals observer and the collector listener above
        // are all single contributions to the loader set further down.
        Provider optionsReportingProvider = Provider.of(new ReportingListenerFactory(optionsProvider, 0));
        Provider signalsObserverProvider = Provider.of(new SignalsObserverFactory(signalsListenerProvider, 2));
        ReportingObserverFactory reportingObserverFactory = new ReportingObserverFactory(reportingFactoryProvider);
        InspectorHandlerFactory configInspectorHandler = new InspectorHandlerFactory(2, adConfig);
        InspectorObserverFactory inspectorObserverFactory = new InspectorObserverFactory(signalsProvider, 3);
        // A second SignalCollectorFactory, built over the dispatcher and the renderer state
        // instead of the core and base modules. It is passed only to the request pipeline.
        Provider dispatchCollectorProvider = Provider.of(new SignalCollectorFactory(dispatcherProvider, rendererProvider, 1));
        Provider deviceProvider = appComponent.deviceProvider;
        Provider packageProvider = appComponent.packageProvider;
        DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(deviceProvider, handlerFactory, signalCoreModule, packageProvider);
        // From here to the signal set, each signal source is built, and most of them take
        // executorProvider. They are added to the signal set in the same order.
        OptionsFactory deviceInfoSignal = new OptionsFactory(3, executorProvider, deviceInfoFactory);
        VerticalOptOutFactory coreOptOutFactory = new VerticalOptOutFactory(signalCoreModule, 1);
        PipelineFactory optOutSignal = new PipelineFactory(coreOptOutFactory, executorProvider, 1);
        Provider trackingProvider = appComponent.trackingProvider;
        Provider sessionClockProvider = appComponent.clockProvider;
        Provider sessionStoreProvider = appComponent.sessionStoreProvider;
        SessionFactory trackingSessionFactory = new SessionFactory(trackingProvider, sessionClockProvider, sessionStoreProvider, 1);
        MessageHandlerRegistryFactory sessionSignal = new MessageHandlerRegistryFactory(trackingSessionFactory, executorProvider, 3);
        TestModeHandlerFactory coreTestModeFactory = new TestModeHandlerFactory(signalCoreModule, 1);
        StageFactory testModeSignal = new StageFactory(coreTestModeFactory, executorProvider);
        AudioSignalModule audioSignalModule = appComponent.audioSignalModule;
        Provider audioProvider = appComponent.audioProvider;
        Provider signalConfigProvider = appComponent.signalConfigProvider;
        // The audio, battery, locale, screen, network, storage, telephony and time zone signals
        // follow one pattern: an app signal module, a state provider and the shared
        // signalConfigProvider.
        AudioSignalFactory audioSignal = new AudioSignalFactory(audioSignalModule, audioProvider, signalConfigProvider);
        BatterySignalModule batterySignalModule = appComponent.batterySignalModule;
        Provider batteryProvider = appComponent.batteryProvider;
        BatterySignalFactory batterySignal = new BatterySignalFactory(batterySignalModule, batteryProvider, signalConfigProvider, executorProvider);
        LocaleSignalModule localeSignalModule = appComponent.localeSignalModule;
        Provider localeProvider = appComponent.localeProvider;
        LocaleSignalFactory localeSignal = new LocaleSignalFactory(localeSignalModule, localeProvider, signalConfigProvider, executorProvider);
        DeviceSignalFactory deviceSignal = new DeviceSignalFactory(deviceProvider, executorProvider);
        ScreenSignalModule screenSignalModule = appComponent.screenSignalModule;
        Provider screenProvider = appComponent.screenProvider;
        ScreenSignalFactory screenSignal = new ScreenSignalFactory(screenSignalModule, screenProvider, signalConfigProvider, executorProvider);
        Provider appInfoProvider = appComponent.appInfoProvider;
        AppSignalFactory appSignal = new AppSignalFactory(appInfoProvider, executorProvider);
        Provider appSetProvider = appComponent.appSetProvider;
        ServiceFactory appSetSignal = new ServiceFactory(appSetProvider, signalConfigProvider, executorProvider, 2);
        Provider installerProvider = appComponent.installerProvider;
        PackageInfoFactory packageInfoFactory = new PackageInfoFactory(2, installerProvider);
        PackageSignalFactory packageSignal = new PackageSignalFactory(1, packageInfoFactory, executorProvider);
        MemoryInfoFactory memoryInfoFactory = new MemoryInfoFactory(signalCoreModule, activityProvider);
        ViewTaskFactory memorySignal = new ViewTaskFactory(1, memoryInfoFactory, executorProvider);
        SignalTaskFactory signalTask = new SignalTaskFactory(3, executorProvider);
        BrowserInfoFactory browserInfoFactory = new BrowserInfoFactory(1, browserProvider);
        ViewSignalsFactory browserSignal = new ViewSignalsFactory(browserInfoFactory, executorProvider, 1);
        NetworkSignalModule networkSignalModule = appComponent.networkSignalModule;
        Provider networkStateProvider = appComponent.networkStateProvider;
        NetworkSignalFactory networkSignal = new NetworkSignalFactory(networkSignalModule, networkStateProvider, signalConfigProvider, executorProvider);
        DisplayInfoFactory displayInfoFactory = new DisplayInfoFactory(signalCoreModule, 3);
        DisplaySignalFactory displaySignal = new DisplaySignalFactory(0, executorProvider, displayInfoFactory);
        // The only place signalOptions enters the graph, through ofNullable; it reaches the signal
        // set through the options signal two lines down.
        InstanceHolder signalOptionsInstance = InstanceHolder.ofNullable(signalOptions);
        SignalOptionsFactory signalOptionsFactory = new SignalOptionsFactory(0, signalOptionsInstance);
        SettingsFactory signalOptionsSignal = new SettingsFactory(2, signalOptionsFactory, executorProvider);
        Provider formatProvider = appComponent.formatProvider;
        FormatSignalFactory formatSignalFactory = new FormatSignalFactory(formatProvider, handlerFactory, formatFactory);
        FormatSignalTaskFactory formatSignal = new FormatSignalTaskFactory(1, formatSignalFactory, executorProvider);
        AppIdSignalFactory appIdSignal = new AppIdSignalFactory(2, executorProvider);
        DebugSignalFactory debugSignalFactory = new DebugSignalFactory(inspectorSettingsProvider);
        DebugTaskFactory debugSignal = new DebugTaskFactory(1, executorProvider, debugSignalFactory);
        HandlerSignalFactory handlerSignalFactory = new HandlerSignalFactory(handlerFactory, 2);
        HandlerTaskFactory handlerSignal = new HandlerTaskFactory(handlerSignalFactory, executorProvider);
        Provider versionProvider = appComponent.versionProvider;
        VersionFactory versionFactory = new VersionFactory(3, handlerFactory, versionProvider);
        VersionSignalFactory versionSignal = new VersionSignalFactory(1, executorProvider, versionFactory);
        StorageSignalModule storageSignalModule = appComponent.storageSignalModule;
        Provider storageStateProvider = appComponent.storageStateProvider;
        StorageSignalFactory storageSignal = new StorageSignalFactory(storageSignalModule, storageStateProvider, signalConfigProvider);
        RequestModule signalRequestModule = appComponent.requestModule;
        RequestSignalFactory requestSignalFactory = new RequestSignalFactory(signalCoreModule, handlerFactory, signalRequestModule);
        RequestTaskFactory requestSignal = new RequestTaskFactory(requestSignalFactory, executorProvider);
        TelephonySignalModule telephonySignalModule = appComponent.telephonySignalModule;
        Provider telephonyProvider = appComponent.telephonyProvider;
        TelephonySignalFactory telephonySignal = new TelephonySignalFactory(telephonySignalModule, telephonyProvider, signalConfigProvider, executorProvider, 0);
        DeviceStateFactory deviceStateFactory = new DeviceStateFactory(5, signalCoreModule);
        SignalsListenerFactory deviceStateSignals = new SignalsListenerFactory(deviceStateFactory, signalCoreModule, 3);
        TimeZoneSignalModule timeZoneSignalModule = appComponent.timeZoneSignalModule;
        Provider timeZoneProvider = appComponent.timeZoneProvider;
        TimeZoneSignalFactory timeZoneSignal = new TimeZoneSignalFactory(timeZoneSignalModule, timeZoneProvider, signalConfigProvider, executorProvider);
        OrientationFactory orientationFactory = new OrientationFactory(1, signalCoreModule);
        OrientationSignalFactory orientationSignal = new OrientationSignalFactory(1, executorProvider, orientationFactory);
        // Built over adFactoryProvider, unlike displayInfoFactory above; the renderer registry
        // reuses it as well as the ad signals.
        DisplayInfoFactory adDisplayInfoFactory = new DisplayInfoFactory(adFactoryProvider, 1);
        Provider userAgentProvider = appComponent.userAgentProvider;
        Provider cacheProvider = appComponent.cacheProvider;
        Provider appVersionProvider = appComponent.appVersionProvider;
        // Reuses signalCollectorProvider, the same provider that was wrapped for the collector
        // listener earlier, together with adSignalsProvider and the cache and app version
        // providers.
        AdSignalsFactory adSignal = new AdSignalsFactory(signalCoreModule, adDisplayInfoFactory, userAgentProvider, adFactoryProvider, signalCollectorProvider, handlerFactory, adSignalsProvider, cacheProvider, appVersionProvider);
        AppContextSignalFactory appContextSignal = new AppContextSignalFactory(requestContextProvider, handlerFactory, appVersionProvider);
        SetFactoryBuilder inflightSetBuilder = SetFactory.builder(1, 0);
        inflightSetBuilder.addProvider(formatFactory);
        // Assigned just before formatSetSignal on the next line reads it.
        this.inflightProvider = inflightSetBuilder.build();
        FormatSetSignalFactory formatSetSignal = new FormatSetSignalFactory(this.inflightProvider, 1);
        ListenerSetFactory contextListenerSet = new ListenerSetFactory(1, adContext);
        ContextSignalFactory contextSignal = new ContextSignalFactory(contextListenerSet, 1);
        FormatOptionsSignalFactory formatOptionsSignal = new FormatOptionsSignalFactory(formatOptionsInstance, 2);
        FormatSignalTaskFactory baseFormatSignal = new FormatSignalTaskFactory(0, handlerFactory, signalBaseModule);
        Provider signalsConfigProvider = appComponent.configProvider;
        CoreModule configCoreModule = appComponent.coreModule;
        Provider configVersionProvider = appComponent.appVersionProvider;
        // Its executor, configExecutorProvider, is another read of backgroundExecutorProvider, so
        // the config task uses the same executor provider as the other signals.
        Provider configSignalProvider = Provider.of(new ConfigSignalFactory(signalsConfigProvider, configCoreModule, handlerFactory, configVersionProvider));
        Provider configExecutorProvider = appComponent.backgroundExecutorProvider;
        ConfigTaskFactory configSignal = new ConfigTaskFactory(configSignalProvider, configExecutorProvider);
        Provider trackingSourceProvider = appComponent.trackingProvider;
        // The tracking factory that the RTB renderer receives further down also shares
        // trackingOptOutProvider.
        Provider trackingOptOutProvider = Provider.of(new OptOutSettingFactory(trackingSourceProvider, 1));
        Provider cookieManagerProvider = appComponent.cookieManagerProvider;
        Provider cookieSettingsProvider = appComponent.cookieSettingsProvider;
        CookieSignalFactory cookieSignal = new CookieSignalFactory(configExecutorProvider, formatFactory, cookieManagerProvider, rendererProvider, handlerFactory, trackingOptOutProvider, trackingSourceProvider, cookieSettingsProvider);
        ClickListenerFactory pageClickSignal = new ClickListenerFactory(pageProvider, 3);
        ServiceFactory packageSignalService = new ServiceFactory(configCoreModule, packageProvider, configExecutorProvider, 1);
        ExecutorModule topicsExecutorModule = appComponent.executorModule;
        RequestModule topicsRequestModule = appComponent.requestModule;
        TopicsSignalFactory topicsSignal = new TopicsSignalFactory(topicsExecutorModule, configCoreModule, configExecutorProvider, topicsFactory, handlerFactory, topicsRequestModule);
        // 39 single and 2 collection contributions: appIdSignal and deviceStateSignals go in
        // through addCollectionProvider, and all the others through addProvider, including
        // extraSignalFactory taken from the app component.
        SetFactoryBuilder signalSetBuilder = SetFactory.builder(39, 2);
        signalSetBuilder.addProvider(deviceInfoSignal);
        signalSetBuilder.addProvider(optOutSignal);
        signalSetBuilder.addProvider(sessionSignal);
        signalSetBuilder.addProvider(testModeSignal);
        signalSetBuilder.addProvider(audioSignal);
        signalSetBuilder.addProvider(batterySignal);
        signalSetBuilder.addProvider(localeSignal);
        signalSetBuilder.addProvider(deviceSignal);
        signalSetBuilder.addProvider(screenSignal);
        signalSetBuilder.addProvider(appSignal);
        signalSetBuilder.addProvider(appSetSignal);
        signalSetBuilder.addProvider(packageSignal);
        signalSetBuilder.addProvider(memorySignal);
        signalSetBuilder.addProvider(signalTask);
        signalSetBuilder.addProvider(browserSignal);
        signalSetBuilder.addProvider(networkSignal);
        signalSetBuilder.addProvider(displaySignal);
        signalSetBuilder.addProvider(signalOptionsSignal);
        signalSetBuilder.addProvider(formatSignal);
        signalSetBuilder.addCollectionProvider(appIdSignal);
        signalSetBuilder.addProvider(debugSignal);
        signalSetBuilder.addProvider(handlerSignal);
        signalSetBuilder.addProvider(versionSignal);
        signalSetBuilder.addProvider(storageSignal);
        signalSetBuilder.addProvider(requestSignal);
        signalSetBuilder.addProvider(telephonySignal);
        signalSetBuilder.addCollectionProvider(deviceStateSignals);
        signalSetBuilder.addProvider(timeZoneSignal);
        signalSetBuilder.addProvider(orientationSignal);
        signalSetBuilder.addProvider(adSignal);
        signalSetBuilder.addProvider(appContextSignal);
        signalSetBuilder.addProvider(formatSetSignal);
        signalSetBuilder.addProvider(contextSignal);
        signalSetBuilder.addProvider(formatOptionsSignal);
        signalSetBuilder.addProvider(baseFormatSignal);
        signalSetBuilder.addProvider(configSignal);
        signalSetBuilder.addProvider(appComponent.extraSignalFactory);
        signalSetBuilder.addProvider(cookieSignal);
        signalSetBuilder.addProvider(pageClickSignal);
        signalSetBuilder.addProvider(packageSignalService);
        signalSetBuilder.addProvider(topicsSignal);
        SetFactory signalSet = signalSetBuilder.build();
        // Turns the assembled signal set, the core module and the measurement provider into the
        // signal collection that the request pipeline consumes.
        SignalCollectionFactory signalCollectionFactory = new SignalCollectionFactory(sharedCoreModule, signalSet, measurementProvider);
        Provider cacheSourceProvider = appComponent.cacheProvider;
        // adCacheProvider feeds the cache listener here and the cacheTrackerProvider field.
        Provider adCacheProvider = Provider.of(new CacheFactory(appContextProvider, cacheSourceProvider, handlerFactory, pageProvider));
        Provider cacheListenerProvider = Provider.of(new CacheListenerFactory(adCacheProvider, 1));
        // One collection contribution, matching builder(0, 1); it is wrapped below as
        // cacheListenersProvider for the request pipeline.
        SetFactoryBuilder cacheSetBuilder = SetFactory.builder(0, 1);
        cacheSetBuilder.addCollectionProvider(cacheListenerProvider);
        SetFactory cacheListenerSet = cacheSetBuilder.build();
        Provider cacheListenersProvider = Provider.of(new CacheListenerSetFactory(2, cacheListenerSet));
        RequestModule pipelineRequestModule = appComponent.requestModule;
        Provider requestQueueProvider = appComponent.requestQueueProvider;
        Provider requestTrackerProvider = appComponent.requestTrackerProvider;
        ExecutorModule pipelineExecutorModule = appComponent.executorModule;
        // Combines the dispatcher, the request queue and tracker, modeFactory, the dispatch
        // collector, the defaults, the signal collection and the cache listeners. The pipeline
        // task takes it here, and the ad loader takes it directly.
        AdRequestPipelineFactory requestPipelineFactory = new AdRequestPipelineFactory(dispatcherProvider, pipelineRequestModule, requestQueueProvider, modeFactory, requestTrackerProvider, dispatchCollectorProvider, pipelineExecutorModule, defaultsProvider, signalCollectionFactory, handlerFactory, cacheListenersProvider);
        CoreModule pipelineCoreModule = appComponent.coreModule;
        PipelineTaskFactory pipelineTaskFactory = new PipelineTaskFactory(pipelineCoreModule, requestPipelineFactory, timerProvider, viewSignalsFactory, pipelineExecutorModule);
        // pipelineProvider feeds the pipeline listener in the loader set and the
        // pipelineTrackerProvider field.
        Provider pipelineProvider = Provider.of(new PipelineFactory(pipelineTaskFactory, pipelineExecutorModule, 0));
        Provider pipelineListenerProvider = Provider.of(new PipelineListenerFactory(pipelineProvider, 1));
        // Five single and two collection contributions; the set is combined with adConfig into
        // loaderProvider.
        SetFactoryBuilder loaderSetBuilder = SetFactory.builder(5, 2);
        loaderSetBuilder.addProvider(collectorListenerFactory);
        loaderSetBuilder.addProvider(optionsReportingProvider);
        loaderSetBuilder.addProvider(signalsObserverProvider);
        loaderSetBuilder.addCollectionProvider(reportingObserverFactory);
        loaderSetBuilder.addCollectionProvider(configInspectorHandler);
        loaderSetBuilder.addProvider(inspectorObserverFactory);
        loaderSetBuilder.addProvider(pipelineListenerProvider);
        SetFactory loaderListenerSet = loaderSetBuilder.build();
        // Assigned before its local copy, which the app-open loader receives.
        this.loaderProvider = Provider.of(new SettingsFactory(0, adConfig, loaderListenerSet));
        ContextInfoFactory contextInfoFactory = new ContextInfoFactory(1, adContext);
        Provider timestampProvider = Provider.of(TimestampFactory.INSTANCE);
        RequestModule registryRequestModule = appComponent.requestModule;
        Provider registryUserAgentProvider = appComponent.userAgentProvider;
        CoreModule registryCoreModule = appComponent.coreModule;
        Provider registryContextProvider = appComponent.appContextProvider;
        Provider registryConfigProvider = appComponent.configProvider;
        // Assigned before its local copy further down, which the fallback factory and the app-open
        // loader take.
        this.rendererRegistry = Provider.of(new RendererRegistryFactory(adRequestProvider, registryRequestModule, adDisplayInfoFactory, registryUserAgentProvider, registryCoreModule, contextInfoFactory, timestampProvider, registryContextProvider, registryConfigProvider));
        // A holder that wraps this component. It is given to the component task, the first-party
        // renderer and the renderer signals. When it is created, the fields assigned after this
        // line, such as sessionProvider and adLoaderProvider, are not yet set.
        InstanceHolder componentInstance = InstanceHolder.of(this);
        DebugTaskFactory componentTask = new DebugTaskFactory(0, componentInstance, rendererProvider);
        TrackingFactory trackingFactory = new TrackingFactory(trackingOptOutProvider, trackingProvider, 1);
        Provider rtbAdapterProvider = appComponent.rtbAdapterProvider;
        RtbRendererFactory rtbRendererFactory = new RtbRendererFactory(dispatcherProvider, rtbAdapterProvider, componentTask, trackingFactory);
        Provider loaderProvider = this.loaderProvider;
        // Built from the core module, the executor and measurement; assigned before the web view
        // renderer, which takes it.
        this.sessionProvider = Provider.of(new SessionFactory(sharedCoreModule, executorProvider, measurementProvider, 0));
        ImpressionModule impressionModule = appComponent.impressionModule;
        ImpressionListenerFactory impressionListenerFactory = new ImpressionListenerFactory(0, impressionModule);
        Provider webViewConfigProvider = appComponent.configProvider;
        RequestModule webViewRequestModule = appComponent.requestModule;
        WebViewModule webViewModule = appComponent.webViewModule;
        Provider webViewSettingsProvider = appComponent.webViewSettingsProvider;
        Provider webViewClientProvider = appComponent.webViewClientProvider;
        Provider webViewNetworkProvider = appComponent.networkProvider;
        Provider webViewPoolProvider = appComponent.webViewPoolProvider;
        // Combines renderer state, session, mode and the impression listener with the app's web
        // view config, settings, client, network and pool providers. Only the first-party renderer
        // uses it.
        Provider webViewRendererProvider = Provider.of(new WebViewRendererFactory(rendererProvider, webViewConfigProvider, this.sessionProvider, webViewRequestModule, webViewModule, modeProvider, impressionListenerFactory, webViewSettingsProvider, webViewClientProvider, webViewNetworkProvider, webViewPoolProvider));
        Provider rendererSettingsProvider = appComponent.rendererSettingsProvider;
        Provider rendererRegistry = this.rendererRegistry;
        FirstPartyRendererFactory firstPartyRendererFactory = new FirstPartyRendererFactory(webViewRequestModule, handlerFactory, rendererProvider, rendererSettingsProvider, webViewRendererProvider, webViewSettingsProvider, adSignalsProvider, webViewNetworkProvider, componentInstance);
        AdContextParamsFactory adContextParams = new AdContextParamsFactory(0, adContext);
        AdConfigParamsFactory adConfigParams = new AdConfigParamsFactory(0, adConfig);
        InstanceHolder rendererConfigInstance = appComponent.configInstance;
        RecursiveRendererFactory recursiveRendererFactory = new RecursiveRendererFactory(rendererConfigInstance, adContextParams, adConfigParams, adRequestProvider, clientProvider);
        SignalsListenerFactory rendererSignals = new SignalsListenerFactory(rendererProvider, componentInstance, 2);
        Provider thirdPartyAdapterProvider = appComponent.thirdPartyAdapterProvider;
        ThirdPartyRendererFactory thirdPartyRendererFactory = new ThirdPartyRendererFactory(dispatcherProvider, rtbAdapterProvider, thirdPartyAdapterProvider, rendererSignals);
        // Four renderer factories keyed by literal renderer names, in a map sized 4. The selector
        // factory is built over this map, and the fallback factory combines the selector with the
        // request provider and the renderer registry.
        LinkedHashMap rendererFactories = MapHelper.newLinkedHashMap(4);
        rendererFactories.put("RtbRendererAppOpenInterstitial", rtbRendererFactory);
        rendererFactories.put("FirstPartyRendererAppOpenInterstitial", firstPartyRendererFactory);
        rendererFactories.put("RecursiveRendererAppOpenInterstitial", recursiveRendererFactory);
        rendererFactories.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRendererFactory);
        MapFactory rendererMap = new MapFactory(rendererFactories);
        Provider rendererSelectorProvider = Provider.of(new RendererSelectorFactory(rendererMap, 1));
        Provider fallbackExecutorProvider = appComponent.backgroundExecutorProvider;
        RendererFallbackFactory rendererFallbackFactory = new RendererFallbackFactory(fallbackExecutorProvider, rendererSelectorProvider, adRequestProvider, rendererRegistry);
        CoreModule appOpenCoreModule = appComponent.coreModule;
        Provider appOpenFlagsProvider = appComponent.flagsProvider;
        // Combines the loading side (loaderProvider, adRequestProvider, the registry) with the
        // rendering side (the selector and the fallback), along with the flags, the background
        // executor, the client and measurement. The result goes to the ad loader.
        AppOpenLoaderFactory appOpenLoaderFactory = new AppOpenLoaderFactory(appOpenCoreModule, dispatcherProvider, adRequestProvider, loaderProvider, rendererRegistry, appOpenFlagsProvider, rendererSelectorProvider, fallbackExecutorProvider, clientProvider, measurementProvider, rendererFallbackFactory, adSignalsProvider);
        AdListenerFactory adListenerFactory = new AdListenerFactory(adFactoryProvider, 1);
        Provider optionsObserverProvider = Provider.of(new OptionsObserverFactory(optionsProvider, 0));
        // Two single contributions, the ad listener and the options observer, wrapped into
        // adListenersProvider for the ad loader.
        SetFactoryBuilder adListenerSetBuilder = SetFactory.builder(2, 0);
        adListenerSetBuilder.addProvider(adListenerFactory);
        adListenerSetBuilder.addProvider(optionsObserverProvider);
        SetFactory adListenerSet = adListenerSetBuilder.build();
        Provider adListenersProvider = Provider.of(new AdListenerSetFactory(adListenerSet, 0));
        CoreModule networkCoreModule = appComponent.coreModule;
        NetworkClientFactory networkClientFactory = new NetworkClientFactory(networkCoreModule, 0);
        HttpModule httpModule = appComponent.httpModule;
        HttpClientFactory httpClientFactory = new HttpClientFactory(3, httpModule);
        CookieModule cookieModule = appComponent.cookieModule;
        Provider httpClientProvider = appComponent.httpClientProvider;
        Provider networkContextProvider = appComponent.contextProvider;
        // Combines the cookie module, the HTTP client factory and the app HTTP client. Both the
        // network pipeline and the network reporting factory take it.
        NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(networkCoreModule, cookieModule, httpClientFactory, httpClientProvider, networkContextProvider);
        NetworkPipelineFactory networkPipelineFactory = new NetworkPipelineFactory(networkClientFactory, networkRequestFactory, 1);
        CookieHeaderFactory cookieHeaderFactory = new CookieHeaderFactory(rendererProvider, 1);
        ReportingFactory networkReportingFactory = new ReportingFactory(cookieHeaderFactory, networkRequestFactory, 1);
        Provider networkExecutorProvider = appComponent.backgroundExecutorProvider;
        NetworkRendererFactory networkRendererFactory = new NetworkRendererFactory(networkCoreModule, handlerFactory, networkReportingFactory, networkExecutorProvider, timerProvider, measurementProvider);
        LinkedHashMap networkRenderers = MapHelper.newLinkedHashMap(1);
        networkRenderers.put("Network", networkRendererFactory);
        // A map holding the single Network renderer. It is combined with the shared
        // listenerSetFactory into rendererMapFactory for the ad loader.
        SingletonMapFactory networkRendererMap = new SingletonMapFactory(networkRenderers);
        RendererMapFactory rendererMapFactory = new RendererMapFactory(0, networkRendererMap, listenerSetFactory);
        // All the top-level pieces meet here: the request loader, the dispatcher, the handler
        // registry, the app-open loader, the ad listeners, the network and request pipelines, the
        // renderer map and the client. InstanceHolder.EMPTY fills one argument position.
        this.adLoaderProvider = Provider.of(new AdLoaderPipelineFactory(requestLoaderFactory, handlerFactory, dispatcherProvider, handlerRegistryFactory, appOpenLoaderFactory, adListenersProvider, InstanceHolder.EMPTY, networkPipelineFactory, requestPipelineFactory, rendererMapFactory, clientProvider));
        // The remaining fields are event, metrics, tracker and handler factories, mostly built
        // from reportingFactoryProvider, adConfig, adFactoryProvider or optionsProvider. No later
        // line in the constructor reads them, except the tracker and view sets built from locals
        // below.
        this.reportingEventFactory = new ReportingEventFactory(reportingFactoryProvider, 2);
        this.defaultEventFactory = new DefaultEventFactory(0);
        this.settingHandlerFactory = new SettingHandlerFactory(1, adFactoryProvider);
        this.reportingMetricsFactory = new ReportingMetricsFactory(reportingFactoryProvider, 0);
        this.configEventFactory = new ConfigEventFactory(1, adConfig);
        this.contextEventFactory = new ContextEventFactory(adContext);
        this.configMetricsFactory = new ConfigMetricsFactory(2, adConfig);
        this.adEventFactory = new AdEventFactory(adFactoryProvider, 0);
        this.optionsEventProvider = Provider.of(new OptionsEventFactory(optionsProvider, 0));
        this.optionsMetricsFactory = new OptionsMetricsFactory(reportingFactoryProvider, 1);
        this.measurementConsentHandlerFactory = new MeasurementConsentHandlerFactory(1, adConfig);
        // A new FormatFactory for the field; the FormatFactoryHolder instance used throughout the
        // constructor stays in the graph separately.
        this.formatFactory = new FormatFactory(2);
        this.adMetricsFactory = new AdMetricsFactory(adFactoryProvider, 1);
        this.optionsTrackerProvider = Provider.of(new OptionsTrackerFactory(optionsProvider));
        this.optionsObserverFactory = new OptionsObserverFactory(reportingFactoryProvider, 1);
        this.viewFactory = new ViewFactory(2, adConfig);
        this.clickEventFactory = new ClickEventFactory(0);
        this.impressionEventFactory = new ImpressionEventFactory(0);
        this.configTrackerFactory = new ConfigTrackerFactory(2, adConfig);
        this.adTrackerProvider = Provider.of(new AdTrackerFactory(adFactoryProvider, 0));
        this.cacheTrackerProvider = Provider.of(new CacheTrackerFactory(adCacheProvider, 1));
        this.optionsMetricsProvider = Provider.of(new OptionsMetricsFactory(optionsProvider, 0));
        this.signalsTrackerProvider = Provider.of(new SignalsTrackerFactory(signalsListenerProvider, 1));
        // The only use of the signalsConfig constructor argument, paired with
        // reportingFactoryProvider.
        this.optionsTrackerFactory = new OptionsTrackerFactory(signalsConfig, reportingFactoryProvider);
        this.queueCapacityHandlerFactory = new QueueCapacityHandlerFactory(3, adConfig);
        this.configObserverFactory = new ConfigObserverFactory(adConfig);
        // Built over connectivityProvider, the same provider behind the connectivity listener in
        // the first listener set.
        this.stageListenerProvider = Provider.of(new StageListenerFactory(2, connectivityProvider));
        this.pipelineTrackerProvider = Provider.of(new PipelineTrackerFactory(pipelineProvider, 0));
        OptionsEventFactory reportingOptionsEvent = new OptionsEventFactory(reportingFactoryProvider, 1);
        ImpressionListenerFactory configImpressionListener = new ImpressionListenerFactory(1, adConfig);
        // Two collection contributions, the reporting options event and the config impression
        // listener, wrapped into trackerSetProvider.
        SetFactoryBuilder trackerSetBuilder = SetFactory.builder(0, 2);
        trackerSetBuilder.addCollectionProvider(reportingOptionsEvent);
        trackerSetBuilder.addCollectionProvider(configImpressionListener);
        SetFactory trackerSet = trackerSetBuilder.build();
        this.trackerSetProvider = Provider.of(new TrackerSetFactory(1, trackerSet));
        this.gestureHandlerFactory = new GestureHandlerFactory(3, adConfig);
        this.visibilityEventFactory = new VisibilityEventFactory();
        this.configListenerFactory = new ConfigListenerFactory(1, adConfig);
        ConfigHandlerFactory configHandlerFactory = new ConfigHandlerFactory(1, adConfig);
        // One collection contribution from configHandlerFactory. The ViewFactory built from it is
        // a third instance, distinct from both the local view factory and the viewFactory field.
        SetFactoryBuilder viewSetBuilder = SetFactory.builder(0, 1);
        viewSetBuilder.addCollectionProvider(configHandlerFactory);
        SetFactory viewSet = viewSetBuilder.build();
        this.viewProvider = Provider.of(new ViewFactory(1, viewSet));
        this.scrollEventFactory = new ScrollEventFactory();
        this.loadEventFactory = new LoadEventFactory(0);
    }

    /**
     * Resolves loaderProvider and casts the result to AdSettings. That provider wraps the settings
     * factory built from adConfig and the loader listener set, and a result of any other type
     * fails the cast with ClassCastException.
     */
    @Override
    public final AdSettings getSettings() {
        return (AdSettings) loaderProvider.get();
    }

    /**
     * Reads adSizeInfo directly from adConfig without going through any provider.
     */
    @Override
    public final AdSizeInfo getAdSizeInfo() {
        return adConfig.adSizeInfo;
    }

    /**
     * Resolves the measurementProvider field, which was built over the app context provider; the
     * cast fails with ClassCastException if the result is not a Measurement.
     */
    @Override
    public final Measurement getMeasurement() {
        return (Measurement) measurementProvider.get();
    }

    /**
     * Creates a new AdRenderer on every call, with nothing cached. It passes the app component and
     * this component (through self) together with the caller's request and callbacks.
     */
    @Override
    public final AdRenderer createAdRenderer(RenderRequest renderRequest, RenderCallback renderCallback, LifecycleCallback lifecycleCallback) {
        return new AdRenderer(appComponent, self, renderRequest, renderCallback, lifecycleCallback);
    }

    /**
     * Resolves adLoaderProvider, the last provider assembled in the constructor, and casts the
     * result to AdSession.
     */
    @Override
    public final AdSession getAdSession() {
        return (AdSession) adLoaderProvider.get();
    }

    /**
     * Reads adContext.info again on every call rather than caching it, and passes it through
     * Checks.checkNotNull before returning it.
     */
    @Override
    public final AdContextInfo getContextInfo() {
        AdContextInfo info = adContext.info;
        Checks.checkNotNull(info);
        return info;
    }
}
