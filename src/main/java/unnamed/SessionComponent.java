/*
 * Builds the object graph for one session. The constructor takes the app-wide AppComponent and the
 * per-session inputs, creates factories and provider sets so that each one exists before anything
 * that takes it, and keeps some in public fields while the rest stay as locals that only reach
 * other factories. A few shared pieces feed many branches: cacheFactory, sessionFactory,
 * requestFactory, adapterFactory, settingsProvider, the component's scheduler and
 * multimapProvider. After construction, sessionSettings and renderer fetch a value from their
 * providers and cast it. newRequestComponent creates a child RequestComponent that is tied back to
 * this session through component and self.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Every field is final and is set once, either in its initializer or in the constructor. The
 * overridden sessionSettings and newRequestComponent come from SessionComponentBase.
 */
public final class SessionComponent extends SessionComponentBase
{
    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when the constructor starts. It holds the same reference as this, and newRequestComponent
     * passes it to each RequestComponent.
     */
    public final SessionComponent self = this;
    /**
     * The app-wide component. The constructor reads most of its inputs from this object (context,
     * time, settings, network, scheduler, storage and many stores), and newRequestComponent passes
     * it on to each RequestComponent.
     */
    public final AppComponent component;
    /**
     * Passed to many factories, each with a different integer argument. Examples are
     * PrivacyPolicyFactory, ReporterFactory and the run of dependency-based fields at the end of
     * the constructor.
     */
    public final AdConfig dependencies;
    public final AdContext contextHolder;
    public final ConfigSource configProvider;
    /**
     * Built from dependencies together with the seven-source signal set, then handed to the banner
     * loader that feeds rendererProvider.
     */
    public final CachedProvider rendererRegistry;
    public final EventHubFactory eventHub;
    public final CachedProvider sessionFactory;
    /**
     * Holds a single entry, the shared background executor source. Both the template strategy and
     * the listener task take this same set.
     */
    public final ProviderSet listenerSet;
    /**
     * Read by sessionSettings. It is also passed to the preload request factory, the compression
     * strategy, eventBusProvider, the banner loader and the network renderer, so it must be
     * assigned before the first of those is built.
     */
    public final CachedProvider settingsProvider;
    /**
     * The most widely shared dependency in the constructor. It is built from contextHolder alone
     * and passed to sessionFactory, the request builder, the renderer module and dozens of task
     * and renderer factories.
     */
    public final HandlerFactory cacheFactory;
    /**
     * Built from the component's appInfo and application. It then feeds the request signal, the
     * batch decorator, eventHub, stateHolder, dispatchFactory, clickHandler, viewportFactory and
     * several other factories.
     */
    public final CachedProvider requestFactory;
    public final CachedProvider rendererFactory;
    /**
     * Built from contextHolder and context. It is passed to the connection interceptor, reporting,
     * history, operation queue and every renderer source that also takes selfInstance.
     */
    public final CachedProvider adapterFactory;
    public final CachedProvider pubFactory;
    public final CachedProvider eventBusProvider;
    /**
     * Built from logRenderer. It must be set before requestHistoryProvider and recursiveRenderer
     * are constructed, because both take it.
     */
    public final SharedStateFactory sharedState;
    public final CachedProvider bannerProvider;
    public final CachedProvider rendererMapProvider;
    /**
     * The root of the banner rendering graph. renderer() reads it, and it is assigned near the end
     * of the constructor because it depends on almost every earlier renderer, loader and handler
     * piece.
     */
    public final CachedProvider rendererProvider;
    public final SignalHolderFactory signalHolder;
    /**
     * This same object is also registered in the setting-handler map under
     * "setPrivacyPreservingApiConsent". The field and the map entry therefore share one instance.
     */
    public final SingleProvider identityProvider;
    public final ReporterFactory reporter;
    public final StateHolderFactory stateHolder;
    public final AdHolderFactory adHolder;
    public final TrackerFactory trackerFactory;
    public final PingFactory pingFactory;
    public final CookieFactory cookieFactory;
    public final CachedProvider timerProvider;
    public final DispatchFactory dispatchFactory;
    public final ViewFactory viewFactory;
    /**
     * Inside the constructor, the bare name scheduler means the local taken from
     * component.scheduler, not this field. The field is a SchedulerFactory built from
     * basePathProvider and is only assigned near the end.
     */
    public final SchedulerFactory scheduler;
    public final CachedProvider eventBus;
    public final ClickHandlerFactory clickHandler;
    public final ConsentFactory consentFactory;
    public final LogFactory logFactory;
    public final TimerFactory timerFactory;
    public final StatsFactory statsFactory;
    public final CachedProvider tokenProvider;
    public final CachedProvider senderProvider;
    public final CachedProvider reporterProvider;
    public final CachedProvider callbackProvider;
    public final CachedProvider dispatchProvider;
    public final CachedProvider sequenceProvider;
    public final TestModeFactory testModeFactory;
    public final InspectorFactory inspectorFactory;
    public final CachedProvider inspectorProvider;
    public final GestureFactory gestureFactory;
    public final LifecycleFactory lifecycleFactory;
    public final LoaderFactory loaderFactory;
    public final KeyFactory keyFactory;
    public final ViewportFactory viewportFactory;
    public final ZenithFactory zenithFactory;
    public final NoteFactory noteFactory;
    public final QueueFactory queueFactory;
    public final TopicsFactory topicsFactory;
    public final MeasurementFactory measurementFactory;
    public final RecorderFactory recorderFactory;
    public final CachedProvider bundleSetProvider;
    public final FeatureFactory featureFactory;
    public final ViewStateFactory viewStateFactory;

    /**
     * The parameters componentare used at these points: privacyOptions only feeds
     * privacyOptionsProvider, handlerHolder only the service ping builder, instructions only
     * viewportFactory, clock the clock renderers, and logRenderer the log, shared-state and
     * observer factories. The constructor never checks any parameter for null. providerDefault and
     * providerExternal go through InstanceProvider.ofNullable, while this goes through
     * InstanceProvider.of.
     */
    public SessionComponent(final AppComponent component, final PrivacyOptions privacyOptions, final ConfigSource configProvider, final Instructions instructions, final AdConfig dependencies, final AdContext contextHolder, final HandlerHolder handlerHolder, final Clock clock, final LogRenderer logRenderer, final DefaultSettings providerDefault, final ExternalSettings providerExternal) {
        this.component = component;
        this.dependencies = dependencies;
        this.contextHolder = contextHolder;
        this.configProvider = configProvider;
        // Short local aliases for component members that many factories below take. Each alias
        // refers to the same object as the component field it was read from.
        final ContextModule context = component.context;
        final TimeModule time = component.time;
        // One device info provider feeds two consumers: the device signal just below and, much
        // later, the query request factory.
        final CachedProvider deviceInfoProvider = CachedProvider.of(new DeviceInfoFactory(context, time, 2));
        final DeviceSignalFactory deviceInfoSignal = new DeviceSignalFactory(deviceInfoProvider, 1);
        final CipherKeyFactory cipherKeyProvider = new CipherKeyFactory(context, 1);
        // Shared by the time signal factory and the ad loader, so both see the same
        // current-timestamp source.
        final CachedProvider currentTimestampProvider = CachedProvider.of(TimestampProviders.current);
        final SettingsModule settings = component.settings;
        final FlagsProvider flags = Defaults.flags;
        // timeProvider feeds three places: the combined signal, the strategy selector and the
        // request history factory.
        final CachedProvider timeProvider = CachedProvider.of(new TimeSignalFactory(context, cipherKeyProvider, settings, flags, currentTimestampProvider));
        // providerDefault may arrive as null here, because it is wrapped with ofNullable rather
        // than of. The same wrapper is later passed to the default settings task.
        final InstanceProvider defaultSettingsProvider = InstanceProvider.ofNullable(providerDefault);
        // combinedSignalProvider has six consumers: the signal adapter, the schema batch
        // decorator, the combined banner provider, timerProvider, eventBus and reporterProvider.
        final CachedProvider combinedSignalProvider = CachedProvider.of(new CombinedSignalFactory(2, defaultSettingsProvider, timeProvider));
        final CachedProvider signalAdapterProvider = CachedProvider.of(new SignalAdapterFactory(combinedSignalProvider, 0));
        // cacheFactory is assigned before sessionFactory and the many later factories that read
        // this.cacheFactory. Java rejects reading a blank final field before it is assigned, so
        // this line cannot move below its first use.
        this.cacheFactory = new HandlerFactory(contextHolder);
        this.sessionFactory = CachedProvider.of(new SessionProviderFactory(2, this.cacheFactory));
        final CachedProvider network = component.network;
        final ExecutorSource background = SharedExecutors.background;
        // One request builder is shared by several parts: the collection strategy, the query
        // request, the compression strategy, the banner loader and the first-party renderer
        // source. The network and background executor are the component's own.
        final CachedProvider requestBuilderProvider = CachedProvider.of(new RequestBuilderFactory(context, network, time, this.cacheFactory, this.sessionFactory, background, component.logging, component.metrics));
        final CachedProvider requestSenderProvider = CachedProvider.of(new RequestSenderFactory(requestBuilderProvider, network, 1));
        final CachedProvider probeBuilderProvider = CachedProvider.of(new ProbeBuilderFactory(requestSenderProvider, 2));
        // requestFactory is assigned early because the request signal, the batch decorator and
        // many session fields built below all take it.
        this.requestFactory = CachedProvider.of(new AdRequestFactory(component.appInfo, component.application, 0));
        final RequestSignalFactory requestSignalProvider = new RequestSignalFactory(this.requestFactory);
        final PrivacyPolicyFactory privacyPolicyProvider = new PrivacyPolicyFactory(2, dependencies);
        final CachedProvider eventLog = component.eventLog;
        this.rendererFactory = CachedProvider.of(new RendererModuleFactory(eventLog, this.cacheFactory, this.sessionFactory));
        final RendererSignalFactory rendererFactoryProvider = new RendererSignalFactory(this.rendererFactory, 3);
        final CachedProvider signalDataExtractorProvider = CachedProvider.of(SignalExtractors.defaultExtractor);
        final CollectionStrategy collectionStrategy = Strategies.collection;
        final CachedProvider signalCollectionStrategyProvider = CachedProvider.of(collectionStrategy);
        final int mapCapacity = MapProvider.defaultCapacity;
        // A LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER when the map is
        // iterated. The map is a raw type, so nothing checks the value types at compile time.
        final LinkedHashMap strategies = LinkedHashMapExtensions.withExpectedSize(2);
        strategies.put(OperationType.SIGNALS, signalDataExtractorProvider);
        strategies.put(OperationType.RENDERER, signalCollectionStrategyProvider);
        final MapProvider strategyMap = new MapProvider(strategies);
        // The strategy selector combines the two-entry strategy map with timeProvider. It is then
        // wrapped again by StrategyProviderFactory before it joins the strategy list.
        final StrategySelectorFactory strategySelector = new StrategySelectorFactory(timeProvider, strategyMap, 1);
        final CachedProvider strategySelectorProvider = CachedProvider.of(new StrategyProviderFactory(1, strategySelector));
        // The two builder arguments match the add and addAll calls that follow: here 2 adds and 0
        // addAlls. Every ProviderSet.builder call in this constructor follows the same pattern, so
        // keep the numbers in step with the calls.
        final ProviderSetBuilder interceptorsBuilder = ProviderSet.builder(2, 0);
        interceptorsBuilder.add(DefaultInterceptor.instance);
        interceptorsBuilder.add(FallbackInterceptor.instance);
        final ProviderSet interceptors = interceptorsBuilder.build();
        final CachedProvider storage = component.storage;
        // The collection strategy reuses the shared request builder, the two-interceptor set and
        // the component's storage.
        final CachedProvider collectionStrategyProvider = CachedProvider.of(new CollectionStrategyFactory(requestBuilderProvider, interceptors, storage));
        final CachedProvider strategyMapProvider = CachedProvider.of(new StrategyMapFactory(collectionStrategyProvider, 2));
        final BatchRequestDecoratorProvider decoratorProvider = new BatchRequestDecoratorProvider(this.requestFactory, 1);
        final CachedProvider channelProvider = CachedProvider.of(Channels.defaultChannel);
        final ViewFactory contextView = new ViewFactory(3, context);
        final HostResolverFactory hostResolver = new HostResolverFactory(contextView, component.files, 0);
        final PermissionModule permissions = component.permissions;
        final HostCheckFactory hostChecker = new HostCheckFactory(0, hostResolver, permissions);
        // The host provider pairs the default channel with a host check. That check is built from
        // the host resolver, which reads component.files through a ViewFactory on context, and
        // from the permissions module.
        final HostFactory hostProvider = new HostFactory(channelProvider, hostChecker);
        final CachedProvider networkHandlerProvider = CachedProvider.of(new NetworkHandlerFactory(4, hostProvider));
        // The counts are 2 and 2. strategyMapProvider and networkHandlerProvider go in with add,
        // while strategySelectorProvider and decoratorProvider go in with addAll.
        final ProviderSetBuilder strategiesBuilder = ProviderSet.builder(2, 2);
        strategiesBuilder.addAll(strategySelectorProvider);
        strategiesBuilder.add(strategyMapProvider);
        strategiesBuilder.addAll(decoratorProvider);
        strategiesBuilder.add(networkHandlerProvider);
        final ProviderSet strategyList = strategiesBuilder.build();
        final MultimapBuilderFactory multimapBuilderProvider = new MultimapBuilderFactory(strategyList);
        final CachedProvider scheduler = component.scheduler;
        // multimapProvider combines the component's scheduler with the four-entry strategy list.
        // It is among the most reused pieces, taken by the connection interceptor, the ad loader,
        // the banner loader, rendererProvider and the RTB, third-party and custom renderers.
        final CachedProvider multimapProvider = CachedProvider.of(new MultimapFactory(scheduler, multimapBuilderProvider));
        this.adapterFactory = CachedProvider.of(new AdapterProviderFactory(1, contextHolder, context));
        // DeviceInfoFactory is reused here with different inputs, multimapProvider and
        // adapterFactory, than when deviceInfoProvider was built. In this constructor a type name
        // does not identify what an instance is built from.
        final CachedProvider connectionInterceptorProvider = CachedProvider.of(new DeviceInfoFactory(multimapProvider, this.adapterFactory, 1));
        // privacyOptionsProvider wraps the privacyOptions parameter. It is shared by the deferred
        // list builder, the template strategy and recursiveRenderer.
        final PrivacyPolicyFactory privacyOptionsProvider = new PrivacyPolicyFactory(1, privacyOptions);
        final DeferredListBuilderFactory deferredListBuilderProvider = new DeferredListBuilderFactory(context, this.cacheFactory, privacyOptionsProvider);
        final ExecutorTaskFactory executorProvider = new ExecutorTaskFactory(0, scheduler, deferredListBuilderProvider);
        final TerseReporterFactory terseReporterProvider = new TerseReporterFactory(this.cacheFactory, 1);
        final PriorityFactory priorityProvider = new PriorityFactory(terseReporterProvider, scheduler, 0);
        // The builder counts are 1 add and 0 addAll, so listenerSet ends up holding only the
        // background executor source.
        final ProviderSetBuilder chainBuilder = ProviderSet.builder(1, 0);
        chainBuilder.add(background);
        this.listenerSet = chainBuilder.build();
        final TemplateStrategyFactory templateStrategyProvider = new TemplateStrategyFactory(privacyOptionsProvider, this.adapterFactory, this.listenerSet, 1);
        final AdapterProviderFactory diskCacheProvider = new AdapterProviderFactory(0, templateStrategyProvider, scheduler);
        final CachedProvider database = component.database;
        final CachedProvider version = component.version;
        // This starts the per-source task factories that fill the task set below. Most of them
        // pair a source with the component's scheduler, and some also take a taskRunner and a
        // store from the component.
        final NetworkClientFactory networkFactoryProvider = new NetworkClientFactory(database, this.cacheFactory, context, version);
        final CombinedSignalFactory rendersProvider = new CombinedSignalFactory(3, scheduler, networkFactoryProvider);
        final ContextQueryFactory contextQueryProvider = new ContextQueryFactory(context, 1);
        final QueryTaskFactory contextQueryTaskProvider = new QueryTaskFactory(contextQueryProvider, scheduler, 1);
        final CachedProvider tracking = component.tracking;
        final PurchaseResponseFactory iapResponseProvider = new PurchaseResponseFactory(tracking, component.userAgent, component.purchases, 1);
        final ResponseParserFactory responseParserProvider = new ResponseParserFactory(iapResponseProvider, scheduler, 3);
        final QueryProvidersFactory queryProvidersProvider = new QueryProvidersFactory(context, 1);
        final StrategySelectorFactory queryTaskProvider = new StrategySelectorFactory(queryProvidersProvider, scheduler);
        final CacheIndexFactory indexFactory = new CacheIndexFactory(component.cache, component.cacheIndex, context);
        final CachedProvider taskRunner = component.taskRunner;
        final CacheIndexTaskFactory indexProvider = new CacheIndexTaskFactory(indexFactory, component.indexStore, taskRunner);
        final AdsStoreFactory adsProvider = new AdsStoreFactory(context);
        final MetadataFactory metadataProvider = new MetadataFactory(adsProvider, component.adsStore, taskRunner, scheduler);
        final ImpressionCacheFactory impressionCacheFactory = new ImpressionCacheFactory(context, settings, component.device);
        final ImpressionTaskFactory impressionCacheProvider = new ImpressionTaskFactory(impressionCacheFactory, component.impressionStore, taskRunner, scheduler);
        final StorageTaskFactory storageProvider = new StorageTaskFactory(database, scheduler);
        final TableFactory tableProvider = new TableFactory(context);
        final TableTaskFactory tableTaskProvider = new TableTaskFactory(tableProvider, component.tableStore, taskRunner, scheduler);
        final OptionsTaskFactory optionsTaskProvider = new OptionsTaskFactory(component.options, scheduler);
        final PreferencesTaskFactory preferencesTaskProvider = new PreferencesTaskFactory(component.preferences, taskRunner, scheduler, 2);
        final WorkerConfigFactory workerConfigProvider = new WorkerConfigFactory(2, component.workers);
        final WorkManagerFactory workManagerBuilderBuilderProvider = new WorkManagerFactory(1, workerConfigProvider, scheduler);
        final CachedProvider adsCache = component.adsCache;
        final AdsCacheFactory adsCacheProvider = new AdsCacheFactory(context, adsCache);
        final HostCheckFactory attributionSourceProvider = new HostCheckFactory(1, adsCacheProvider, scheduler);
        final SchedulerTaskFactory schedulerTaskProvider = new SchedulerTaskFactory(3, scheduler);
        final CachedProvider remoteConfig = component.remoteConfig;
        final RemoteConfigFactory remoteConfigProvider = new RemoteConfigFactory(1, remoteConfig);
        final HostResolverFactory remoteConfigTaskProvider = new HostResolverFactory(remoteConfigProvider, scheduler, 1);
        final VersionFactory versionProvider = new VersionFactory(version);
        final VersionTaskFactory versionTaskProvider = new VersionTaskFactory(versionProvider, component.versionStore, taskRunner, scheduler);
        final InputSourceFactory inputSource = new InputSourceFactory(context, 3);
        final InputEventTaskFactory inputEventResponseProvider = new InputEventTaskFactory(0, scheduler, inputSource);
        final InstanceProvider externalSettingsProvider = InstanceProvider.ofNullable(providerExternal);
        final ExternalSettingsFactory externalSettingsSource = new ExternalSettingsFactory(0, externalSettingsProvider);
        final ExternalSettingsTaskFactory externalSettingsTaskProvider = new ExternalSettingsTaskFactory(2, externalSettingsSource, scheduler);
        final PublisherDataFactory publisherDataSource = new PublisherDataFactory(component.publisherData, this.cacheFactory, background);
        final PublisherDataTaskFactory publisherDataProvider = new PublisherDataTaskFactory(1, publisherDataSource, scheduler);
        final AttributionDataFactory attributionDataProvider = new AttributionDataFactory(2, scheduler);
        final EventLogFactory eventLogSource = new EventLogFactory(eventLog);
        final EventLogTaskFactory eventLogProvider = new EventLogTaskFactory(1, scheduler, eventLogSource);
        final HandlerSourceFactory handlerSource = new HandlerSourceFactory(this.cacheFactory, 2);
        final HandlerTaskFactory handlerTaskProvider = new HandlerTaskFactory(handlerSource, scheduler);
        final PerformanceFactory performanceSource = new PerformanceFactory(3, this.cacheFactory, component.performance);
        final PerformanceTaskFactory performanceProvider = new PerformanceTaskFactory(1, scheduler, performanceSource);
        final MeasurementSourceFactory measurementSource = new MeasurementSourceFactory(context);
        final MeasurementTaskFactory measurementProvider = new MeasurementTaskFactory(measurementSource, component.measurementStore, taskRunner);
        final OverlayFactory overlaySource = new OverlayFactory(context, this.cacheFactory, settings);
        final OverlayTaskFactory overlayProvider = new OverlayTaskFactory(overlaySource, scheduler);
        final SettingsSourceFactory settingsSource = new SettingsSourceFactory(settings);
        final SettingsTaskFactory settingsTaskProvider = new SettingsTaskFactory(settingsSource, component.settingsStore, taskRunner, scheduler, 0);
        final TrackerSourceFactory trackerSource = new TrackerSourceFactory(5, context);
        final RequestSenderFactory trackerProvider = new RequestSenderFactory(trackerSource, context, 3);
        final CallAdapterFactory callAdapterSource = new CallAdapterFactory(context, component.callAdapters);
        final CallAdapterTaskFactory callAdapterProvider = new CallAdapterTaskFactory(callAdapterSource, component.callAdapterStore, taskRunner, scheduler);
        final LifecycleSourceFactory lifecycleSource = new LifecycleSourceFactory(1, context);
        final LifecycleTaskFactory lifecycleProvider = new LifecycleTaskFactory(1, scheduler, lifecycleSource);
        // clockStateProvider and basePathProvider both read from the component's storage.
        // basePathProvider is reused widely afterwards: in the query request, extractor, bundled
        // renderer, reporter, cookie, scheduler and token factories.
        final CachedProvider clockStateProvider = CachedProvider.of(new ClockStateFactory(storage, time, this.cacheFactory));
        final CachedProvider basePathProvider = CachedProvider.of(new BasePathFactory(storage, clockStateProvider, 2));
        final InputSourceFactory basePathSource = new InputSourceFactory(basePathProvider, 1);
        final CachedProvider configCache = component.configCache;
        // The query request takes the most inputs of any task. Besides context and the shared
        // request builder, it uses the base path source and provider, the web view,
        // deviceInfoProvider, the config service and configCache.
        final QueryRequestFactory queryRequestProvider = new QueryRequestFactory(context, basePathSource, component.webView, basePathProvider, deviceInfoProvider, this.cacheFactory, requestBuilderProvider, component.configService, configCache);
        final ConfigTaskFactory configTaskProvider = new ConfigTaskFactory(storage, this.cacheFactory, configCache);
        final ListenerTaskFactory listenerTaskProvider = new ListenerTaskFactory(this.listenerSet, 1);
        final ContextTaskSourceFactory contextTaskSource = new ContextTaskSourceFactory(1, contextHolder);
        final ContextTaskFactory contextTaskProvider = new ContextTaskFactory(contextTaskSource, 1);
        final DefaultSettingsTaskFactory defaultSettingsTaskProvider = new DefaultSettingsTaskFactory(defaultSettingsProvider, 2);
        final PublisherDataTaskFactory clockTaskProvider = new PublisherDataTaskFactory(0, this.cacheFactory, time);
        final CachedProvider loggingProvider = CachedProvider.of(new LoggingFactory(component.logging, context, this.cacheFactory, configCache));
        final LoggingTaskFactory loggingTaskProvider = new LoggingTaskFactory(loggingProvider, scheduler);
        final CachedProvider trackingProvider = CachedProvider.of(new TrackingFactory(tracking, 1));
        final ReportingTaskFactory reportingTaskProvider = new ReportingTaskFactory(scheduler, background, component.reporting, this.adapterFactory, this.cacheFactory, trackingProvider, tracking, component.reportingStore);
        final StrategyMapFactory sessionTaskProvider = new StrategyMapFactory(this.sessionFactory, 3);
        final PreferencesTaskFactory versionCheckProvider = new PreferencesTaskFactory(context, version, scheduler, 1);
        final ContextCheckFactory contextCheck = new ContextCheckFactory(context, 2);
        final PermissionTaskFactory permissionTaskProvider = new PermissionTaskFactory(permissions, context, scheduler, contextCheck, this.cacheFactory, settings);
        // The counts are 42 adds and 2 addAlls: attributionDataProvider and trackerProvider go in
        // with addAll, and every other entry with add.
        final ProviderSetBuilder tasksBuilder = ProviderSet.builder(42, 2);
        tasksBuilder.add(executorProvider);
        tasksBuilder.add(priorityProvider);
        tasksBuilder.add(diskCacheProvider);
        tasksBuilder.add(rendersProvider);
        tasksBuilder.add(contextQueryTaskProvider);
        tasksBuilder.add(responseParserProvider);
        tasksBuilder.add(queryTaskProvider);
        tasksBuilder.add(indexProvider);
        tasksBuilder.add(metadataProvider);
        tasksBuilder.add(impressionCacheProvider);
        tasksBuilder.add(storageProvider);
        tasksBuilder.add(tableTaskProvider);
        tasksBuilder.add(optionsTaskProvider);
        tasksBuilder.add(preferencesTaskProvider);
        tasksBuilder.add(workManagerBuilderBuilderProvider);
        tasksBuilder.add(attributionSourceProvider);
        tasksBuilder.add(schedulerTaskProvider);
        tasksBuilder.add(remoteConfigTaskProvider);
        tasksBuilder.add(versionTaskProvider);
        tasksBuilder.add(inputEventResponseProvider);
        tasksBuilder.add(externalSettingsTaskProvider);
        tasksBuilder.add(publisherDataProvider);
        tasksBuilder.addAll(attributionDataProvider);
        tasksBuilder.add(eventLogProvider);
        tasksBuilder.add(handlerTaskProvider);
        tasksBuilder.add(performanceProvider);
        tasksBuilder.add(measurementProvider);
        tasksBuilder.add(overlayProvider);
        tasksBuilder.add(settingsTaskProvider);
        tasksBuilder.addAll(trackerProvider);
        tasksBuilder.add(callAdapterProvider);
        tasksBuilder.add(lifecycleProvider);
        tasksBuilder.add(queryRequestProvider);
        tasksBuilder.add(configTaskProvider);
        tasksBuilder.add(listenerTaskProvider);
        tasksBuilder.add(contextTaskProvider);
        tasksBuilder.add(defaultSettingsTaskProvider);
        tasksBuilder.add(clockTaskProvider);
        tasksBuilder.add(loggingTaskProvider);
        // The only entry in the task set that is taken directly from the component instead of
        // being built in this constructor.
        tasksBuilder.add(component.extraTask);
        tasksBuilder.add(reportingTaskProvider);
        tasksBuilder.add(sessionTaskProvider);
        tasksBuilder.add(versionCheckProvider);
        tasksBuilder.add(permissionTaskProvider);
        // The finished task set goes only to the preload request factory, which passes it to the
        // ad loader along with settingsProvider.
        final ProviderSet tasks = tasksBuilder.build();
        // settingsProvider is assigned here because the preload request factory on the next line
        // takes it.
        this.settingsProvider = CachedProvider.of(new SessionSettingsFactory(component.sessionConfig, 0));
        final PreloadRequestFactory preloadRequestFactoryProvider = new PreloadRequestFactory(context, tasks, this.settingsProvider);
        // configUpdateProvider feeds two paths: the config update task set and, later, the
        // senderProvider field.
        final CachedProvider configUpdateProvider = CachedProvider.of(new ConfigUpdateFactory(storage, component.configService, this.cacheFactory, this.sessionFactory));
        final CachedProvider configUpdateTaskProvider = CachedProvider.of(new ConfigUpdateTaskFactory(configUpdateProvider, 1));
        // The counts are 0 adds and 1 addAll, so configUpdateTaskProvider is the set's only
        // source.
        final ProviderSetBuilder configUpdateBuilder = ProviderSet.builder(0, 1);
        configUpdateBuilder.addAll(configUpdateTaskProvider);
        final ProviderSet configUpdateTasks = configUpdateBuilder.build();
        final CachedProvider configUpdateSetProvider = CachedProvider.of(new ConfigUpdateSetFactory(2, configUpdateTasks));
        // The ad loader is where the signal, cache and config paths meet. It takes
        // multimapProvider, settings, the cipher key, the connection interceptor, the timestamp
        // source, the preload request factory and the config update set. It is later passed to the
        // loader host and to rendererProvider.
        final AdLoaderFactory loaderProvider = new AdLoaderFactory(multimapProvider, settings, component.cache, cipherKeyProvider, component.cacheIndex, connectionInterceptorProvider, permissions, currentTimestampProvider, preloadRequestFactoryProvider, this.cacheFactory, configUpdateSetProvider);
        final LoaderHostFactory loaderHostProvider = new LoaderHostFactory(context, loaderProvider, channelProvider, hostResolver, permissions);
        final CachedProvider loaderTaskProvider = CachedProvider.of(new QueryTaskFactory(loaderHostProvider, permissions, 0));
        final CachedProvider deviceDataProvider = CachedProvider.of(new DeviceDataFactory(loaderTaskProvider, 1));
        // The counts are 5 adds and 2 addAlls. requestSignalProvider and privacyPolicyProvider go
        // in with addAll, and deviceDataProvider closes the list through the loader task chain.
        final ProviderSetBuilder signalsBuilder = ProviderSet.builder(5, 2);
        signalsBuilder.add(deviceInfoSignal);
        signalsBuilder.add(signalAdapterProvider);
        signalsBuilder.add(probeBuilderProvider);
        signalsBuilder.addAll(requestSignalProvider);
        signalsBuilder.addAll(privacyPolicyProvider);
        signalsBuilder.add(rendererFactoryProvider);
        signalsBuilder.add(deviceDataProvider);
        final ProviderSet sourceProviderList = signalsBuilder.build();
        // ExternalSettingsTaskFactory is the same class as the external settings task, but this
        // instance is built from dependencies and the signal set instead of a settings source and
        // the scheduler.
        this.rendererRegistry = CachedProvider.of(new ExternalSettingsTaskFactory(0, dependencies, sourceProviderList));
        final ExtractorFactory extractorProvider = new ExtractorFactory(basePathProvider, 1);
        final CachedProvider schemaBatchRequestDecoratorProvider = CachedProvider.of(new BatchRequestDecoratorProvider(combinedSignalProvider, 0));
        final CachedProvider requestLogFutureProvider = CachedProvider.of(new RequestLogFutureFactory(context, this.cacheFactory, settings, permissions, component.userAgent, component.sessionConfig, eventLog));
        final CachedProvider requestLogProvider = CachedProvider.of(new RequestLogFactory(requestLogFutureProvider, 1));
        final CachedProvider flagsTaskProvider = CachedProvider.of(new FlagsTaskFactory(0, component.flags));
        final CachedProvider senderTaskProvider = CachedProvider.of(new SenderTaskFactory(requestSenderProvider, 2));
        final SignalAdapterFactory requestAdapter = new SignalAdapterFactory(this.requestFactory, 1);
        final ReporterFactory configAdapter = new ReporterFactory(2, dependencies);
        final RequestLogFactory rendererAdapter = new RequestLogFactory(this.rendererFactory, 2);
        final BasePathFactory cacheSource = new BasePathFactory(context, adsCache, 1);
        final CachedProvider cacheTaskProvider = CachedProvider.of(new CacheTaskFactory(1, cacheSource));
        final CachedProvider output = component.output;
        final CachedProvider outputProvider = CachedProvider.of(new OutputFactory(context, output));
        final CachedProvider outputTaskProvider = CachedProvider.of(new OutputTaskFactory(1, outputProvider));
        final CachedProvider logRendererProvider = CachedProvider.of(new LogRendererFactory(0, logRenderer));
        // The counts are 9 adds and 2 addAlls: requestAdapter and configAdapter go in with addAll.
        // The set is later wrapped as signalSource.
        final ProviderSetBuilder signalSourcesBuilder = ProviderSet.builder(9, 2);
        signalSourcesBuilder.add(extractorProvider);
        signalSourcesBuilder.add(schemaBatchRequestDecoratorProvider);
        signalSourcesBuilder.add(requestLogProvider);
        signalSourcesBuilder.add(flagsTaskProvider);
        signalSourcesBuilder.add(senderTaskProvider);
        signalSourcesBuilder.addAll(requestAdapter);
        signalSourcesBuilder.addAll(configAdapter);
        signalSourcesBuilder.add(rendererAdapter);
        signalSourcesBuilder.add(cacheTaskProvider);
        signalSourcesBuilder.add(outputTaskProvider);
        signalSourcesBuilder.add(logRendererProvider);
        final ProviderSet signalSources = signalSourcesBuilder.build();
        // signalSource is shared by the compression strategy and the network renderer map factory.
        final ContextTaskSourceFactory signalSource = new ContextTaskSourceFactory(2, signalSources);
        final CachedProvider telemetry = component.telemetry;
        final CompressionStrategyFactory compressionStrategyProvider = new CompressionStrategyFactory(component.application, context, settings, this.cacheFactory, background, this.settingsProvider, requestBuilderProvider, scheduler, telemetry, signalSource);
        final AppMeasurementModule appMeasurement = component.appMeasurement;
        final ReporterFactory appMeasurementNpaHandler = new ReporterFactory(0, appMeasurement);
        final PrivacyPolicyFactory inspectorServerDataHandler = new PrivacyPolicyFactory(0, eventLog);
        final TopicsFactory deviceTierHandler = new TopicsFactory(1, component.metrics);
        // Three entries are registered under fixed string keys. The first uses putEntry while the
        // other two use put. The resulting map becomes the server-data half of handlerRegistry.
        final MapProviderBuilder serverDataBuilder = MapProvider.builder(3);
        serverDataBuilder.putEntry("setAppMeasurementNPA", appMeasurementNpaHandler);
        serverDataBuilder.put("setInspectorServerData", inspectorServerDataHandler);
        serverDataBuilder.put("SetDeviceTier", deviceTierHandler);
        final MapProvider serverDataHandlers = serverDataBuilder.build();
        final ExtractorFactory cookieHandler = new ExtractorFactory(this.adapterFactory, 0);
        final TestModeFactory renderInBrowserHandler = new TestModeFactory(1, remoteConfig);
        final CachedProvider contentUrlOptOutHandler = CachedProvider.of(new TrackingFactory(permissions, 0));
        final ContextQueryFactory contentVerticalOptOutHandler = new ContextQueryFactory(permissions, 0);
        final ConsentFactory consentConfigHandler = new ConsentFactory(0, context);
        final GestureFactory inspectorGestureHandler = new GestureFactory(1, eventLog);
        final QueryProvidersFactory testModeHandler = new QueryProvidersFactory(eventLog, 0);
        // Built with SingleProviders.of, unlike the CachedProvider.of wrappers used elsewhere. It
        // is assigned before the setting-handler map that registers it.
        this.identityProvider = SingleProviders.of(ConsentDefaults.privacyPreserving);
        final NetworkHandlerFactory topicsHandler = new NetworkHandlerFactory(1, contextCheck);
        final InflightLimitFactory inflightLimitHandler = new InflightLimitFactory(permissions, 0);
        final ZenithFactory queueCapacityHandler = new ZenithFactory(1, permissions);
        // There are eleven setting handlers, matching the builder argument. Several of them differ
        // only in the integer argument and the component module they take, such as permissions,
        // eventLog or remoteConfig.
        final MapProviderBuilder settingHandlersBuilder = MapProvider.builder(11);
        settingHandlersBuilder.put("setCookie", cookieHandler);
        settingHandlersBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        settingHandlersBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutHandler);
        settingHandlersBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutHandler);
        settingHandlersBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        settingHandlersBuilder.put("setInspectorGesture", inspectorGestureHandler);
        settingHandlersBuilder.put("setTestMode", testModeHandler);
        settingHandlersBuilder.put("setPrivacyPreservingApiConsent", this.identityProvider);
        settingHandlersBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        settingHandlersBuilder.put("setZenithTotalInflightAdLimit", inflightLimitHandler);
        settingHandlersBuilder.put("setZenithDefaultQueueCapacity", queueCapacityHandler);
        final MapProvider settingHandlers = settingHandlersBuilder.build();
        // handlerRegistry combines the server-data map and the setting-handler map into one
        // object, which only rendererProvider receives.
        final ResponseParserFactory handlerRegistry = new ResponseParserFactory(serverDataHandlers, settingHandlers, 0);
        final PreferencesTaskFactory authorizationBuilderProvider = new PreferencesTaskFactory(component.authorization, component.services, output, 0);
        // pubFactory is built from contextHolder and sessionFactory. It is shared by the service
        // ping builder, recursiveRenderer, the banner loader and rendererProvider.
        this.pubFactory = CachedProvider.of(new PriorityFactory(contextHolder, this.sessionFactory, 1));
        // This is the only use of the handlerHolder parameter. The resulting service ping builder
        // is passed to the banner provider, recursiveRenderer, the banner info builder and the
        // banner loader.
        final CachedProvider servicePingBuilderProvider = CachedProvider.of(new ServicePingFactory(handlerHolder, storage, authorizationBuilderProvider, this.pubFactory, telemetry));
        final FirstPartyRendererFactory servicePingBuilderProvider2 = new FirstPartyRendererFactory(1, contextHolder);
        final CachedProvider directoryHashSupplierProvider = CachedProvider.of(DirectoryHashes.supplier);
        this.bannerProvider = CachedProvider.of(new BannerFactory(servicePingBuilderProvider, settings, basePathSource, component.webView, context, servicePingBuilderProvider2, directoryHashSupplierProvider, storage, component.logging));
        // This hands out this before the constructor finishes. Any field assigned after this
        // point, such as eventBusProvider, sharedState, rendererMapProvider, rendererProvider and
        // every field from eventHub onward, is still null if read through selfInstance during
        // construction.
        final InstanceProvider selfInstance = InstanceProvider.of(this);
        final AdsCacheFactory benchmarkControllerProvider = new AdsCacheFactory(1, this.adapterFactory, selfInstance);
        final RendererSwitcherFactory trackingTaskProvider = new RendererSwitcherFactory(trackingProvider, tracking, 1);
        final CachedProvider rendererConfig = component.rendererConfig;
        final RtbRendererFactory rtbRenderer = new RtbRendererFactory(multimapProvider, rendererConfig, benchmarkControllerProvider, trackingTaskProvider, 0);
        // eventBusProvider and sharedState are assigned before requestHistoryProvider, because
        // that factory takes both.
        this.eventBusProvider = CachedProvider.of(new PurchaseResponseFactory(context, scheduler, this.settingsProvider, 0));
        this.sharedState = new SharedStateFactory(logRenderer);
        final CachedProvider requestHistoryProvider = CachedProvider.of(new RequestHistoryFactory(this.adapterFactory, component.logging, this.eventBusProvider, settings, component.mediation, timeProvider, this.sharedState, component.history, component.historyStore, output, component.outputStore));
        final CachedProvider noSessionOperationQueueProvider = CachedProvider.of(new OperationQueueFactory(0, this.adapterFactory, this.cacheFactory, settings));
        final CachedProvider executor = component.executor;
        // The first-party renderer source combines selfInstance, the executor, request history,
        // the no-session operation queue and the shared request builder.
        final FirstPartyRendererSourceFactory firstPartyRendererSource = new FirstPartyRendererSourceFactory(selfInstance, this.adapterFactory, executor, requestHistoryProvider, this.cacheFactory, noSessionOperationQueueProvider, requestBuilderProvider);
        final FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(0, firstPartyRendererSource);
        final ContextRendererFactory contextRenderer = new ContextRendererFactory(0, contextHolder);
        final OutputTaskFactory clockRenderer = new OutputTaskFactory(3, clock);
        final ConfigRendererFactory configRenderer = new ConfigRendererFactory(0, dependencies);
        final ConfigSourceRendererFactory configSourceRenderer = new ConfigSourceRendererFactory(1, configProvider);
        final CachedProvider logObserverProvider = CachedProvider.of(new LogObserverFactory(1, logRenderer));
        // recursiveRenderer takes the context, clock, config and config-source renderers,
        // sharedState, the privacy options, the log observer, the service ping builder and
        // pubFactory.
        final RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(component.application, contextRenderer, clockRenderer, configRenderer, configSourceRenderer, this.sharedState, privacyOptionsProvider, logObserverProvider, servicePingBuilderProvider, this.pubFactory);
        final ThirdPartySourceFactory thirdPartySource = new ThirdPartySourceFactory(this.adapterFactory, selfInstance, executor);
        final ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(multimapProvider, rendererConfig, component.thirdPartyConfig, thirdPartySource);
        // The switcher wraps recursiveRenderer and thirdPartyRenderer. Both of those are also
        // registered under their own keys below, so one instance of each can be reached by two
        // names.
        final RendererSwitcherFactory rendererSwitcher = new RendererSwitcherFactory(recursiveRenderer, thirdPartyRenderer, 0);
        final StrategyProviderFactory customClock = new StrategyProviderFactory(3, clock);
        final CustomRendererFactory customRenderer = new CustomRendererFactory(this.adapterFactory, selfInstance, multimapProvider, rendererConfig, customClock);
        // Six renderer keys, matching the builder argument. Looking up any of these names in
        // rendererMapProvider returns the factory put under it here.
        final MapProviderBuilder renderersBuilder = MapProvider.builder(6);
        renderersBuilder.put("RtbRendererBanner", rtbRenderer);
        renderersBuilder.put("FirstPartyRendererBanner", firstPartyRenderer);
        renderersBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        renderersBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        renderersBuilder.put("CustomRenderer", customRenderer);
        renderersBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        final MapProvider rendererMap = renderersBuilder.build();
        // rendererMapProvider feeds the banner info builder and the banner loader. Both take it
        // alongside bannerProvider.
        this.rendererMapProvider = CachedProvider.of(new RendererMapFactory(rendererMap, 1));
        final BannerInfoFactory bannerExposureMessageInfoBuilderProvider = new BannerInfoFactory(scheduler, this.rendererMapProvider, servicePingBuilderProvider, this.bannerProvider);
        final BannerLoaderFactory bannerLoader = new BannerLoaderFactory(context, multimapProvider, servicePingBuilderProvider, this.rendererRegistry, this.bannerProvider, telemetry, this.rendererMapProvider, scheduler, this.pubFactory, this.settingsProvider, bannerExposureMessageInfoBuilderProvider, requestBuilderProvider);
        final BundledRendererFactory bundledRendererProvider = new BundledRendererFactory(basePathProvider, 1);
        final CachedProvider combinedBannerProvider = CachedProvider.of(new DispatchFactory(combinedSignalProvider, 0));
        // The counts are 2 adds and 0 addAlls: the bundled renderer and the combined banner
        // provider feed the banner task factory.
        final ProviderSetBuilder bannerBuilder = ProviderSet.builder(2, 0);
        bannerBuilder.add(bundledRendererProvider);
        bannerBuilder.add(combinedBannerProvider);
        final ProviderSet bannerTasks = bannerBuilder.build();
        final CachedProvider bannerTaskProvider = CachedProvider.of(new BannerTaskFactory(bannerTasks, 0));
        // emptyInstance is built from null through ofNullable and goes only to rendererProvider.
        final InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        final PlacementContextFactory contextPlacement = new PlacementContextFactory(context, 0);
        final PlacementSourceFactory placementSource = new PlacementSourceFactory(3, component.placements);
        final PlacementFactory placementProvider = new PlacementFactory(context, component.layouts, placementSource, component.placementStore, component.sessionConfig);
        final BannerRequestInfoFactory bannerExposureRequestInfoBuilderProvider = new BannerRequestInfoFactory(contextPlacement, placementProvider, 1);
        final AdapterSourceFactory adapterSource = new AdapterSourceFactory(this.adapterFactory, 1);
        final AdRequestFactory adapterPlacementProvider = new AdRequestFactory(adapterSource, placementProvider, 1);
        final NetworkRendererFactory networkRenderer = new NetworkRendererFactory(context, this.cacheFactory, adapterPlacementProvider, scheduler, channelProvider, this.settingsProvider);
        // A one-entry LinkedHashMap keyed "Network". Unlike the strategy map, it is wrapped by
        // ProviderMap rather than MapProvider.
        final LinkedHashMap networkRenderers = LinkedHashMapExtensions.withExpectedSize(1);
        networkRenderers.put("Network", networkRenderer);
        final ProviderMap networkRendererMap = new ProviderMap(networkRenderers);
        final NetworkRendererMapFactory networkRendererProvider = new NetworkRendererMapFactory(0, networkRendererMap, signalSource);
        // rendererProvider takes eleven inputs, among them the compression strategy,
        // handlerRegistry, the banner loader, the banner tasks, emptyInstance, the placement-based
        // request info, the ad loader, the network renderer map and pubFactory.
        this.rendererProvider = CachedProvider.of(new AdRendererFactory(compressionStrategyProvider, this.cacheFactory, multimapProvider, handlerRegistry, bannerLoader, bannerTaskProvider, emptyInstance, bannerExposureRequestInfoBuilderProvider, loaderProvider, networkRendererProvider, this.pubFactory));
        // From here on, the remaining session fields are built mostly from dependencies,
        // requestFactory, basePathProvider or combinedSignalProvider. None of them feeds another
        // object built in this constructor.
        this.eventHub = new EventHubFactory(this.requestFactory, 2);
        this.signalHolder = new SignalHolderFactory(0);
        this.reporter = new ReporterFactory(1, basePathProvider);
        this.stateHolder = new StateHolderFactory(this.requestFactory, 0);
        this.adHolder = new AdHolderFactory(1, dependencies);
        this.trackerFactory = new TrackerFactory(contextHolder);
        this.pingFactory = new PingFactory(2, dependencies);
        this.cookieFactory = new CookieFactory(basePathProvider, 1);
        // timerProvider wraps a ViewportFactory on combinedSignalProvider, while the
        // viewportFactory field further down is built from instructions and requestFactory. A
        // field's name and the class it wraps do not line up here.
        this.timerProvider = CachedProvider.of(new ViewportFactory(combinedSignalProvider));
        this.dispatchFactory = new DispatchFactory(this.requestFactory, 1);
        this.viewFactory = new ViewFactory(2, dependencies);
        this.scheduler = new SchedulerFactory(basePathProvider, 0);
        this.eventBus = CachedProvider.of(new EventBusFactory(combinedSignalProvider, 0));
        this.clickHandler = new ClickHandlerFactory(this.requestFactory, 1);
        this.consentFactory = new ConsentFactory(1, dependencies);
        this.logFactory = new LogFactory(0);
        this.timerFactory = new TimerFactory(0);
        this.statsFactory = new StatsFactory(2, dependencies);
        this.tokenProvider = CachedProvider.of(new TokenFactory(basePathProvider, 0));
        this.senderProvider = CachedProvider.of(new SenderFactory(configUpdateProvider, 1));
        // reporterProvider wraps a ClickHandlerFactory built on combinedSignalProvider. This is a
        // different instance from the clickHandler field, which is built from requestFactory.
        this.reporterProvider = CachedProvider.of(new ClickHandlerFactory(combinedSignalProvider, 0));
        this.callbackProvider = CachedProvider.of(new CallbackFactory(requestSenderProvider, 1));
        this.dispatchProvider = CachedProvider.of(new StrategyProviderFactory(2, outputProvider));
        this.sequenceProvider = CachedProvider.of(new SequenceFactory(loaderTaskProvider, 0));
        this.testModeFactory = new TestModeFactory(3, dependencies);
        this.inspectorFactory = new InspectorFactory(2);
        final EventBusFactory selfAssetFactory = new EventBusFactory(this.requestFactory, 1);
        final VideoUrlFactory videoUrlFactory = new VideoUrlFactory(1, dependencies);
        // The counts are 0 adds and 2 addAlls. The asset and video URL factories together form the
        // inspector item set.
        final ProviderSetBuilder inspectorItemsBuilder = ProviderSet.builder(0, 2);
        inspectorItemsBuilder.addAll(selfAssetFactory);
        inspectorItemsBuilder.addAll(videoUrlFactory);
        final ProviderSet inspectorItems = inspectorItemsBuilder.build();
        this.inspectorProvider = CachedProvider.of(new LogRendererFactory(1, inspectorItems));
        this.gestureFactory = new GestureFactory(3, dependencies);
        this.lifecycleFactory = new LifecycleFactory();
        this.loaderFactory = new LoaderFactory(1, dependencies);
        this.keyFactory = new KeyFactory(configProvider);
        this.viewportFactory = new ViewportFactory(instructions, this.requestFactory);
        this.zenithFactory = new ZenithFactory(3, dependencies);
        this.noteFactory = new NoteFactory(dependencies);
        this.queueFactory = new QueueFactory(dependencies);
        this.topicsFactory = new TopicsFactory(3, dependencies);
        this.measurementFactory = new MeasurementFactory(this.rendererFactory, 2);
        this.recorderFactory = new RecorderFactory(configProvider);
        final BundleFactory bundleProvider = new BundleFactory(1, dependencies);
        // The counts are 0 adds and 1 addAll, so the bundle set has the single BundleFactory
        // source. It is then wrapped for bundleSetProvider.
        final ProviderSetBuilder queueBuilder = ProviderSet.builder(0, 1);
        queueBuilder.addAll(bundleProvider);
        final ProviderSet bundles = queueBuilder.build();
        this.bundleSetProvider = CachedProvider.of(new ViewFactory(1, bundles));
        this.featureFactory = new FeatureFactory();
        this.viewStateFactory = new ViewStateFactory(0);
    }

    @Override
    public final SessionSettings sessionSettings() {
        // Each call asks settingsProvider for its value and casts it. A value of any other type
        // throws ClassCastException, while a null passes through the cast unchanged.
        return (SessionSettings) this.settingsProvider.get();
    }

    @Override
    public final RequestComponent newRequestComponent(final RequestParams params, final RequestListener listener) {
        // Creates a new RequestComponent on every call and shares nothing from earlier calls. It
        // passes the same component and self for all requests of this session, along with the
        // caller's params and listener.
        return new RequestComponent(this.component, this.self, params, listener);
    }

    public final AdRenderer renderer() {
        // Reads from rendererProvider, the root of the renderer graph wired in the constructor,
        // and casts the result to AdRenderer. A value of another type throws ClassCastException.
        return (AdRenderer) this.rendererProvider.get();
    }
}
