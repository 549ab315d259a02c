/*
 * Builds the dependency graph for one ad component inside a single constructor. Modules and
 * providers are read from the parent AppComponent and combined with the constructor arguments into
 * factory objects, and each object is handed to the ones that need it, so the statement order
 * follows the dependency order. Signal sources are gathered into several ProviderSets, setting
 * names are mapped to handlers and renderer names to renderer factories. The request path, the
 * response parser, the rendering pipeline and the network adapter all end up in the
 * AdLoaderFactory behind adLoaderProvider. Selected pieces are kept in public final fields, and
 * the three methods at the end read from them.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Wires the providers of one ad component from the bindings of its parent component. */
public final class AdsComponent extends AdsComponentBase {

  /**
   * The field initializer runs after the AdsComponentBase constructor returns and before the
   * constructor body below. Code in that base constructor therefore sees self as null.
   * newRequestComponent passes self on, so each RequestComponent receives this same instance.
   */
  public final AdsComponent self = this;
  /**
   * Every module and provider this component borrows from the parent is read through this
   * reference. It is also stored so that newRequestComponent can pass the same parent to each
   * request component.
   */
  public final AppComponent parentComponent;
  public final AdConfig adConfig;
  /**
   * Built from adContext before anything else that needs it. This one instance is passed to many
   * factories below, both directly and through handlerProvider, so they all share it.
   */
  public final HandlerFactory handlerFactory;
  /**
   * Wraps handlerFactory. Among others, requestConfigProvider, debugSessionProvider,
   * cacheStateProvider, adContextHandlerProvider and handlerProviderSignal all take it.
   */
  public final ValueProvider handlerProvider;
  /**
   * One instance feeds two signal factories: debugSessionSignal in the config signal set and
   * debugSessionSetSignal in the parser signal set. Both sets therefore observe the same debug
   * session source.
   */
  public final ValueProvider debugSessionProvider;
  /**
   * Built from adContext and coreModule, then shared with the context-aware settings resolver, the
   * user agent signal, the renderer bridges, the first-party ad and renderer factories, the custom
   * tabs renderer, the settings bridge and the setCookie handler.
   */
  public final ValueProvider adContextInfoProvider;
  /**
   * Holds exactly one member, the default Environment. The constructor also passes it to
   * listenerSignal.
   */
  public final ProviderSet environmentSet;
  /**
   * Read by adTracker(). The same instance also goes to the signal set binder, the response
   * parser, the request tracker, the rendering pipeline and the network adapter.
   */
  public final ValueProvider adTrackerProvider;
  /**
   * Combines adConfig with the config signal set. Its only consumer inside the constructor is the
   * rendering pipeline.
   */
  public final ValueProvider configSignalProvider;
  /**
   * The same instance is also registered under "setPrivacyPreservingApiConsent" in the flag
   * handler map. The field and the map entry refer to one object.
   */
  public final OnceProvider privacyConsentProvider;
  /**
   * Shared by webViewConfig, the recursive renderer, the rendering pipeline and the ad loader.
   */
  public final ValueProvider adContextHandlerProvider;
  public final ValueProvider webViewBuilderProvider;
  /**
   * Built from coreModule, executorProvider and adTrackerProvider. Inside the constructor only
   * firstPartyAdProvider takes it.
   */
  public final ValueProvider requestTrackerProvider;
  /**
   * The last of the request-path pieces to be built. Its factory takes the response parser, the
   * setting handler source, the rendering pipeline, the event handle, the request, the network
   * binding and the adapter map, so every one of those must already exist when it is assigned.
   */
  public final ValueProvider adLoaderProvider;
  public final StatsReporterFactory statsReporterFactory;
  public final DefaultOptionsFactory defaultOptionsFactory;
  public final AdConfigBindingFactory adConfigBindingFactory;
  public final StatsObserverFactory statsObserverFactory;
  public final AdConfigObserverFactory adConfigObserverFactory;
  public final CounterBindingFactory counterBindingFactory;
  public final AdContextObserverFactory adContextObserverFactory;
  public final AdConfigListenerFactory adConfigListenerFactory;
  public final SettingsObserverFactory settingsObserverFactory;
  public final ValueProvider rendererStateProvider;
  public final RendererStatsFactory rendererStatsFactory;
  public final MeasurementConsentFactory measurementConsentFactory;
  public final PresetOptionFactory presetOptionFactory;
  public final SettingsListenerFactory settingsListenerFactory;
  public final ValueProvider rendererQueryProvider;
  public final RendererEventFactory rendererEventFactory;
  public final ContextBindingFactory contextBindingFactory;
  public final EmptyRequestFactory emptyRequestFactory;
  public final EmptyResponseFactory emptyResponseFactory;
  public final AdConfigOptionsFactory adConfigOptionsFactory;
  public final ValueProvider settingsStateProvider;
  public final ValueProvider cacheInfoProvider;
  public final ValueProvider rendererStatsProvider;
  public final ValueProvider requestOptionsInfoProvider;
  public final RendererQueryFactory rendererQueryFactory;
  public final QueueCapacityFactory queueCapacityFactory;
  public final AdConfigRequestFactory adConfigRequestFactory;
  public final ValueProvider mainHandlerStateProvider;
  public final ValueProvider adRequestCacheInfoProvider;
  public final ValueProvider observerSetProvider;
  public final InspectorGestureFactory inspectorGestureFactory;
  public final DefaultRequestFactory defaultRequestFactory;
  public final AdConfigStateFactory adConfigStateFactory;
  public final ValueProvider contextBindingProvider;
  public final DefaultResponseFactory defaultResponseFactory;
  public final DefaultRequestOptionsFactory defaultRequestOptionsFactory;

  /**
   * Only parentComponent and adConfig are kept in fields. The other arguments are consumed while
   * the graph is built: qs reaches only rendererQueryFactory, schedulingModule only webViewConfig,
   * and vendorPolicy only the two factories built for the custom and recursive renderers.
   */
  public AdsComponent(AppComponent parentComponent, ExternalModule qs, AdConfig adConfig, AdContext adContext,
                      SchedulingModule schedulingModule, VendorPolicy vendorPolicy, SubcomponentsModule subcomponentsModule,
                      LoaderModule loaderModule) {
    this.parentComponent = parentComponent;
    this.adConfig = adConfig;

    // coreModule and runtimeModule are read from the parent once and reused by many factories
    // below. threadingModule and preferencesModule are handled the same way further down.
    CoreModule coreModule = parentComponent.coreModule;
    RuntimeModule runtimeModule = parentComponent.runtimeModule;
    // One instance serves both settingsSignal and the web view signal source.
    var settingsResolverProvider = ValueProvider.cached(new SettingsResolverFactory(coreModule, runtimeModule, 2));
    var settingsSignal = new SettingsSignalFactory(settingsResolverProvider, 1);
    var contextWrapper = new ContextWrapperFactory(coreModule, 1);
    // Used by the renderer registry and by the ad request factory. It is a separate value from
    // parentComponent.clockProvider, which other factories take.
    var clockSourceProvider = ValueProvider.cached(Clocks.DEFAULT);
    ThreadingModule threadingModule = parentComponent.threadingModule;
    Policy defaultPolicy = Policies.DEFAULT;
    // Feeds subcomponentBinderProvider and, much later, firstPartyAdProvider. Both therefore share
    // one registry.
    var rendererRegistryProvider = ValueProvider.cached(new RendererRegistryFactory(coreModule, contextWrapper,
            threadingModule, defaultPolicy, clockSourceProvider));
    // The same wrapper of subcomponentsModule goes to subcomponentBinderProvider here and to
    // subcomponentSignalSource in the signal source section.
    var subcomponentsInstance = FixedValueProvider.ofNullable(subcomponentsModule);
    // This binder is the common input of the renderer signal, the stats snapshot in the parser
    // set, the renderer event provider, and the rendererStateProvider, rendererQueryProvider and
    // rendererStatsProvider fields.
    var subcomponentBinderProvider = ValueProvider.cached(new SubcomponentBinderFactory(2, subcomponentsInstance,
            rendererRegistryProvider));
    var rendererSignalProvider = ValueProvider.cached(new RendererSignalFactory(subcomponentBinderProvider, 0));
    // Assigned before handlerProvider and requestConfigProvider, because both take it as an
    // argument.
    this.handlerFactory = new HandlerFactory(adContext);
    this.handlerProvider = ValueProvider.cached(new HandlerProviderFactory(2, this.handlerFactory));
    var settingsProvider = parentComponent.settingsProvider;
    Environment defaultEnvironment = Environments.DEFAULT;
    var clockProvider = parentComponent.clockProvider;
    var deviceTierProvider = parentComponent.deviceTierProvider;
    // Shared by requestOptionsProvider, the request hook, the web view signal source, the response
    // parser, the first-party renderer and the rendering pipeline.
    var requestConfigProvider = ValueProvider.cached(new RequestConfigFactory(coreModule, settingsProvider,
            runtimeModule, this.handlerFactory, this.handlerProvider, defaultEnvironment, clockProvider,
            deviceTierProvider));
    var requestOptionsProvider = ValueProvider.cached(new RequestOptionsFactory(requestConfigProvider,
            settingsProvider, 1));
    // Later added to the config signal set.
    var requestOptionsSignalProvider = ValueProvider.cached(new RequestOptionsSignalFactory(requestOptionsProvider, 2));
    var requestStatsProvider = parentComponent.requestStatsProvider;
    var appInstance = parentComponent.appInstanceProvider;
    // One recorder feeds many objects: the stats signal and stats snapshot, the renderer stats and
    // renderer observer factories, and the statsReporterFactory, statsObserverFactory,
    // rendererStatsFactory, rendererEventFactory and rendererQueryFactory fields.
    var statsRecorderProvider = ValueProvider.cached(new StatsRecorderFactory(requestStatsProvider, appInstance, 0));
    var statsSignal = new StatsSignalFactory(statsRecorderProvider);
    var adConfigBinding = new ConfigBindingFactory(2, adConfig);
    var inspectorProvider = parentComponent.inspectorProvider;
    this.debugSessionProvider = ValueProvider.cached(new DebugSessionFactory(inspectorProvider, this.handlerFactory,
            this.handlerProvider));
    var debugSessionSignal = new DebugSessionSignalFactory(this.debugSessionProvider, 3);
    var signalsEntryProvider = ValueProvider.cached(SignalsEntries.DEFAULT);
    var rendererEntryProvider = ValueProvider.cached(RendererEntries.DEFAULT);
    // LinkedHashMap keeps insertion order, so iteration yields SIGNALS first and then RENDERER.
    // The map is sized for exactly the two entries put next.
    LinkedHashMap moduleProviders = MapSizing.newLinkedHashMap(2);
    moduleProviders.put(ModuleKind.SIGNALS, signalsEntryProvider);
    moduleProviders.put(ModuleKind.RENDERER, rendererEntryProvider);
    var moduleProviderMap = new ProviderMap(moduleProviders);
    // Combines the renderer registry with the two-entry module map. The signal provider built on
    // the next line goes into signalSet through addAll.
    var rendererSelector = new RendererSelectorFactory(rendererRegistryProvider, moduleProviderMap, 1);
    var rendererSelectorSignalProvider = ValueProvider.cached(new RendererSelectorSignalFactory(1, rendererSelector));
    // In every ProviderSet.builder call in this constructor, the two counts equal the number of
    // add and addAll calls that follow. Here that is two adds and no addAll. When a member is
    // added or removed, keep the counts in step.
    var hookSetBuilder = ProviderSet.builder(2, 0);
    hookSetBuilder.add(TimingHooks.DEFAULT);
    hookSetBuilder.add(CounterHooks.DEFAULT);
    var hookSet = hookSetBuilder.build();
    var appSettingsProvider = parentComponent.appSettingsProvider;
    var requestHookProvider = ValueProvider.cached(new RequestHookFactory(requestConfigProvider, hookSet,
            appSettingsProvider));
    var requestHookSignalProvider = ValueProvider.cached(new RequestHookSignalFactory(requestHookProvider, 2));
    var statsSnapshot = new StatsSnapshotFactory(statsRecorderProvider, 1);
    // One instance is shared by cacheStore, adRequestCache and networkAdapter.
    var sharedCacheProvider = ValueProvider.cached(CacheDefaults.DEFAULT);
    var contextBinding = new ContextBindingFactory(3, coreModule);
    var storageProvider = parentComponent.storageProvider;
    // cacheLookup is used twice, by cacheEntry here and by adRequestCache on the request path.
    var cacheLookup = new CacheLookupFactory(contextBinding, storageProvider, 0);
    PreferencesModule preferencesModule = parentComponent.preferencesModule;
    var cacheEntry = new CacheEntryFactory(0, cacheLookup, preferencesModule);
    var cacheStore = new CacheStoreFactory(sharedCacheProvider, cacheEntry);
    var cacheSignalProvider = ValueProvider.cached(new CacheSignalFactory(4, cacheStore));
    // The tally here is two adds (the request hook signal and the cache signal) and two addAll
    // calls (the renderer selector signal and the stats snapshot).
    var signalSetBuilder = ProviderSet.builder(2, 2);
    signalSetBuilder.addAll(rendererSelectorSignalProvider);
    signalSetBuilder.add(requestHookSignalProvider);
    signalSetBuilder.addAll(statsSnapshot);
    signalSetBuilder.add(cacheSignalProvider);
    var signalSet = signalSetBuilder.build();
    var signalSetFactory = new SignalSetFactory(signalSet);
    var executorProvider = parentComponent.executorProvider;
    // The aggregator built from signalSet and executorProvider is the shared signal source. The
    // context-aware settings resolver, the ad request, the RTB, third-party and custom renderers,
    // the rendering pipeline and the ad loader all take it.
    var signalAggregatorProvider = ValueProvider.cached(new SignalAggregatorFactory(executorProvider, signalSetFactory));
    this.adContextInfoProvider = ValueProvider.cached(new AdContextInfoFactory(1, adContext, coreModule));
    // A second SettingsResolverFactory, separate from the one at the top. This one depends on the
    // aggregator and the ad context info, and only the ad request uses it.
    var settingsResolverWithContextProvider = ValueProvider.cached(new SettingsResolverFactory(signalAggregatorProvider,
            this.adContextInfoProvider, 1));
    var identifierProvider = parentComponent.identifierProvider;
    var lifecycleProvider = parentComponent.lifecycleProvider;
    // Every value built from here down to the signal source set is either one of its members or an
    // input to one. Most of the members also take executorProvider.
    var identifierSignalSource = new IdentifierSignalSourceFactory(identifierProvider, this.handlerFactory, coreModule,
            lifecycleProvider);
    // Several classes in this section are instantiated again with other argument lists. Examples
    // are SubcomponentBinderFactory here, RendererSelectorFactory, CacheEntryFactory,
    // CacheLookupFactory and RequestOptionsFactory. Each new call creates a separate object, so a
    // change to one instance leaves the other untouched.
    var subcomponentSignal = new SubcomponentBinderFactory(3, executorProvider, identifierSignalSource);
    var contextSignal = new ContextSignalFactory(coreModule, 1);
    var contextSignalSource = new ContextSignalSourceFactory(contextSignal, executorProvider, 1);
    var clientInfoSourceProvider = parentComponent.clientInfoProvider;
    var packageInfoProvider = parentComponent.packageInfoProvider;
    var buildInfoProvider = parentComponent.buildInfoProvider;
    var clientInfo = new ClientInfoFactory(clientInfoSourceProvider, packageInfoProvider, buildInfoProvider, 1);
    var clientSignalSource = new ClientSignalSourceFactory(clientInfo, executorProvider, 3);
    var inspectorBinding = new InspectorBindingFactory(coreModule, 1);
    var inspectorSelector = new RendererSelectorFactory(inspectorBinding, executorProvider);
    var signalConfigProvider = parentComponent.signalConfigProvider;
    var deviceSignalSource = new DeviceSignalSourceFactory(parentComponent.deviceSignalModule,
            parentComponent.deviceSignalProvider, signalConfigProvider);
    var appSignalSource = new AppSignalSourceFactory(parentComponent.appSignalModule,
            parentComponent.appSignalProvider, signalConfigProvider, executorProvider);
    var networkSignalSource = new NetworkSignalSourceFactory(parentComponent.networkSignalModule,
            parentComponent.networkSignalProvider, signalConfigProvider, executorProvider);
    var identifierSignal = new IdentifierSignalFactory(identifierProvider, executorProvider);
    var locationSignalSource = new LocationSignalSourceFactory(parentComponent.locationSignalModule,
            parentComponent.locationSignalProvider, signalConfigProvider, executorProvider);
    var displaySignalSource = new DisplaySignalSourceFactory(parentComponent.displayInfoProvider, executorProvider);
    var memorySignal = new MultiSignalFactory(parentComponent.memoryInfoProvider, signalConfigProvider,
            executorProvider, 2);
    var deviceInfo = new DeviceInfoFactory(2, parentComponent.deviceInfoProvider);
    var deviceInfoSignal = new DeviceInfoSignalFactory(1, deviceInfo, executorProvider);
    var adSettingsProvider = parentComponent.adSettingsProvider;
    var adSettings = new AdSettingsFactory(coreModule, adSettingsProvider);
    var adSettingsSignal = new CacheEntryFactory(1, adSettings, executorProvider);
    var executorSignal = new ExecutorSignalFactory(3, executorProvider);
    var browserSettingsProvider = parentComponent.browserSettingsProvider;
    var browserSettings = new BrowserSettingsFactory(1, browserSettingsProvider);
    var browserSettingsSignal = new CacheLookupFactory(browserSettings, executorProvider, 1);
    var audioSignalSource = new AudioSignalSourceFactory(parentComponent.audioSignalModule,
            parentComponent.audioSignalProvider, signalConfigProvider, executorProvider);
    var contextInfo = new ContextInfoFactory(coreModule, 3);
    var contextInfoSignal = new ContextInfoSignalFactory(0, executorProvider, contextInfo);
    // loaderModule is wrapped the same way as subcomponentsModule. loaderSignal wraps it as a
    // signal source, together with executorProvider.
    var loaderInstance = FixedValueProvider.ofNullable(loaderModule);
    var loaderModuleFactory = new LoaderModuleFactory(0, loaderInstance);
    var loaderSignal = new ConfigSignalFactory(2, loaderModuleFactory, executorProvider);
    var sdkVersion = new SdkVersionFactory(parentComponent.sdkVersionProvider, this.handlerFactory, defaultEnvironment);
    var sdkVersionSignal = new VersionSignalFactory(1, sdkVersion, executorProvider);
    var executorBinding = new ExecutorBindingFactory(2, executorProvider);
    var inspectorState = new InspectorStateFactory(inspectorProvider);
    var inspectorSignal = new InspectorSignalFactory(1, executorProvider, inspectorState);
    var handlerInfo = new HandlerInfoFactory(this.handlerFactory, 2);
    var handlerSignal = new HandlerSignalFactory(handlerInfo, executorProvider);
    var experiment = new ExperimentFactory(3, this.handlerFactory, parentComponent.experimentProvider);
    var experimentSignal = new ExperimentSignalFactory(1, executorProvider, experiment);
    var batterySignalSource = new BatterySignalSourceFactory(parentComponent.batterySignalModule,
            parentComponent.batterySignalProvider, signalConfigProvider);
    var threadingInfo = new ThreadingInfoFactory(coreModule, this.handlerFactory, threadingModule);
    var threadingSignal = new ThreadingSignalFactory(threadingInfo, executorProvider);
    var screenSignalSource = new ScreenSignalSourceFactory(parentComponent.screenSignalModule,
            parentComponent.screenSignalProvider, signalConfigProvider, executorProvider, 0);
    var coreInfo = new CoreInfoFactory(5, coreModule);
    var coreInfoSignal = new RequestOptionsFactory(coreInfo, coreModule, 3);
    var storageSignalSource = new StorageSignalSourceFactory(parentComponent.storageSignalModule,
            parentComponent.storageSignalProvider, signalConfigProvider, executorProvider);
    var coreBinding = new CoreBindingFactory(1, coreModule);
    var coreSignal = new CoreSignalFactory(1, executorProvider, coreBinding);
    // settingsSnapshotProvider feeds only the holder on the next line. That holder is then shared
    // by the snapshot info, the web view signal source, the parser set snapshot signal, the
    // settings event, the settingsStateProvider field and the four settings-based factory fields
    // near the end.
    var settingsSnapshotProvider = ValueProvider.cached(new SettingsSnapshotFactory(appSettingsProvider, runtimeModule,
            this.handlerFactory));
    var settingsSnapshotHolderProvider = ValueProvider.cached(new SettingsSnapshotHolderFactory(appSettingsProvider,
            settingsSnapshotProvider, 2));
    // settingsSnapshotInfo is shared by the web view signal source and the web view builder.
    var settingsSnapshotInfo = new ContextInfoFactory(settingsSnapshotHolderProvider, 1);
    var webViewProvider = parentComponent.webViewProvider;
    var cacheProvider = parentComponent.cacheProvider;
    var cookieProvider = parentComponent.cookieProvider;
    var webViewSignalSource = new WebViewSignalSourceFactory(coreModule, settingsSnapshotInfo, webViewProvider,
            settingsSnapshotHolderProvider, settingsResolverProvider, this.handlerFactory, requestConfigProvider,
            cacheProvider, cookieProvider);
    var cookieSignal = new CookieSignalFactory(appSettingsProvider, this.handlerFactory, cookieProvider);
    // Built as a field here because listenerSignal, on the line after the build, needs it.
    var environmentSetBuilder = ProviderSet.builder(1, 0);
    environmentSetBuilder.add(defaultEnvironment);
    this.environmentSet = environmentSetBuilder.build();
    var listenerSignal = new ListenerSignalFactory(this.environmentSet, 1);
    var adContextSet = new ContextSetFactory(1, adContext);
    var adContextSignal = new AdContextSignalFactory(adContextSet, 1);
    var subcomponentSignalSource = new SubcomponentSignalFactory(subcomponentsInstance, 2);
    var versionSignal = new VersionSignalFactory(0, this.handlerFactory, runtimeModule);
    var clockStateProvider = ValueProvider.cached(new ClockStateFactory(clockProvider, coreModule,
            this.handlerFactory, cookieProvider));
    var clockSignal = new ClockSignalFactory(clockStateProvider, executorProvider);
    var clientStateProvider = ValueProvider.cached(new ClientStateFactory(clientInfoSourceProvider, 1));
    var userAgentSignal = new UserAgentSignalFactory(executorProvider, defaultEnvironment,
            parentComponent.userAgentProvider, this.adContextInfoProvider, this.handlerFactory, clientStateProvider,
            clientInfoSourceProvider, parentComponent.localeProvider);
    var handlerProviderSignal = new RequestHookSignalFactory(this.handlerProvider, 3);
    var lifecycleSignal = new MultiSignalFactory(coreModule, lifecycleProvider, executorProvider, 1);
    var coreHelper = new CoreHelperFactory(coreModule, 2);
    var preferencesSignal = new PreferencesSignalFactory(preferencesModule, coreModule, executorProvider, coreHelper,
            this.handlerFactory, threadingModule);

    // 39 single sources and 2 collection sources
    var signalSourceSetBuilder = ProviderSet.builder(39, 2);
    // The section ends with 41 calls: 39 add calls and 2 addAll calls, which matches the counts in
    // the builder above. Only executorBinding and coreInfoSignal use addAll.
    // parentComponent.extraSignalProvider is the one member taken straight from the parent.
    signalSourceSetBuilder.add(subcomponentSignal);
    signalSourceSetBuilder.add(contextSignalSource);
    signalSourceSetBuilder.add(clientSignalSource);
    signalSourceSetBuilder.add(inspectorSelector);
    signalSourceSetBuilder.add(deviceSignalSource);
    signalSourceSetBuilder.add(appSignalSource);
    signalSourceSetBuilder.add(networkSignalSource);
    signalSourceSetBuilder.add(identifierSignal);
    signalSourceSetBuilder.add(locationSignalSource);
    signalSourceSetBuilder.add(displaySignalSource);
    signalSourceSetBuilder.add(memorySignal);
    signalSourceSetBuilder.add(deviceInfoSignal);
    signalSourceSetBuilder.add(adSettingsSignal);
    signalSourceSetBuilder.add(executorSignal);
    signalSourceSetBuilder.add(browserSettingsSignal);
    signalSourceSetBuilder.add(audioSignalSource);
    signalSourceSetBuilder.add(contextInfoSignal);
    signalSourceSetBuilder.add(loaderSignal);
    signalSourceSetBuilder.add(sdkVersionSignal);
    signalSourceSetBuilder.addAll(executorBinding);
    signalSourceSetBuilder.add(inspectorSignal);
    signalSourceSetBuilder.add(handlerSignal);
    signalSourceSetBuilder.add(experimentSignal);
    signalSourceSetBuilder.add(batterySignalSource);
    signalSourceSetBuilder.add(threadingSignal);
    signalSourceSetBuilder.add(screenSignalSource);
    signalSourceSetBuilder.addAll(coreInfoSignal);
    signalSourceSetBuilder.add(storageSignalSource);
    signalSourceSetBuilder.add(coreSignal);
    signalSourceSetBuilder.add(webViewSignalSource);
    signalSourceSetBuilder.add(cookieSignal);
    signalSourceSetBuilder.add(listenerSignal);
    signalSourceSetBuilder.add(adContextSignal);
    signalSourceSetBuilder.add(subcomponentSignalSource);
    signalSourceSetBuilder.add(versionSignal);
    signalSourceSetBuilder.add(clockSignal);
    signalSourceSetBuilder.add(parentComponent.extraSignalProvider);
    signalSourceSetBuilder.add(userAgentSignal);
    signalSourceSetBuilder.add(handlerProviderSignal);
    signalSourceSetBuilder.add(lifecycleSignal);
    signalSourceSetBuilder.add(preferencesSignal);
    // signalSourceSet has a single consumer, signalSetBinder. That binder in turn is an input to
    // adRequest.
    var signalSourceSet = signalSourceSetBuilder.build();

    // Assigned here, just above signalSetBinder, which is its first consumer.
    this.adTrackerProvider = ValueProvider.cached(new AdTrackerFactory(parentComponent.trackingProvider, 0));
    var signalSetBinder = new SignalSetBinderFactory(coreModule, signalSourceSet, this.adTrackerProvider);
    // Also read later by the cacheInfoProvider field.
    var cacheStateProvider = ValueProvider.cached(new CacheStateFactory(appSettingsProvider, cacheProvider,
            this.handlerFactory, this.handlerProvider));
    var cacheStateSignalProvider = ValueProvider.cached(new CacheStateSignalFactory(cacheStateProvider, 1));
    // A single addAll and no add, hence the counts 0 and 1.
    var cacheSignalSetBuilder = ProviderSet.builder(0, 1);
    cacheSignalSetBuilder.addAll(cacheStateSignalProvider);
    var cacheSignalSet = cacheSignalSetBuilder.build();
    var cacheSignalSetProvider = ValueProvider.cached(new CacheSignalSetFactory(2, cacheSignalSet));
    // Builds the ad request from the signal aggregator, the request queue and response cache, the
    // context-aware settings resolver, the signal set binder and the cache signal set. Both
    // adRequestCache and the ad loader receive this same instance.
    var adRequest = new AdRequestFactory(signalAggregatorProvider, threadingModule,
            parentComponent.requestQueueProvider, contextWrapper, parentComponent.responseCacheProvider,
            settingsResolverWithContextProvider, preferencesModule, clockSourceProvider, signalSetBinder,
            this.handlerFactory, cacheSignalSetProvider);
    // Layers the shared cache and cacheLookup over adRequest. The cached provider built from it
    // feeds both the config signal set and the adRequestCacheInfoProvider field.
    var adRequestCache = new AdRequestCacheFactory(coreModule, adRequest, sharedCacheProvider, cacheLookup,
            preferencesModule);
    var adRequestCacheProvider = ValueProvider.cached(new ContextSignalSourceFactory(adRequestCache,
            preferencesModule, 0));
    var adRequestCacheSignalProvider = ValueProvider.cached(new AdRequestCacheSignalFactory(adRequestCacheProvider, 1));
    // The tally here is five adds and two addAll calls, the latter being statsSignal and
    // adConfigBinding.
    var configSignalSetBuilder = ProviderSet.builder(5, 2);
    configSignalSetBuilder.add(settingsSignal);
    configSignalSetBuilder.add(rendererSignalProvider);
    configSignalSetBuilder.add(requestOptionsSignalProvider);
    configSignalSetBuilder.addAll(statsSignal);
    configSignalSetBuilder.addAll(adConfigBinding);
    configSignalSetBuilder.add(debugSessionSignal);
    configSignalSetBuilder.add(adRequestCacheSignalProvider);
    var configSignalSet = configSignalSetBuilder.build();
    // ConfigSignalFactory is also used for loaderSignal with a different argument list. This
    // instance wraps adConfig and the config set.
    this.configSignalProvider = ValueProvider.cached(new ConfigSignalFactory(0, adConfig, configSignalSet));
    var settingsSnapshotSignal = new SettingsSnapshotSignalFactory(settingsSnapshotHolderProvider, 1);
    var statsSnapshotProvider = ValueProvider.cached(new StatsSnapshotFactory(subcomponentBinderProvider, 0));
    var trackingSessionProvider = ValueProvider.cached(new TrackingSessionFactory(coreModule, this.handlerFactory,
            threadingModule, preferencesModule, packageInfoProvider, parentComponent.trackingProvider,
            inspectorProvider));
    var trackingSessionSignalProvider = ValueProvider.cached(new TrackingSessionSignalFactory(trackingSessionProvider, 1));
    var debugSignalProvider = ValueProvider.cached(new DebugSignalFactory(0, parentComponent.debugProvider));
    var requestOptionsStateProvider = ValueProvider.cached(new RequestOptionsStateFactory(requestOptionsProvider, 2));
    var rendererStatsSignal = new RendererSignalFactory(statsRecorderProvider, 1);
    var adConfigSignal = new AdConfigBindingFactory(2, adConfig);
    var debugSessionSetSignal = new TrackingSessionSignalFactory(this.debugSessionProvider, 2);
    var adSettingsSnapshot = new SettingsSnapshotHolderFactory(coreModule, adSettingsProvider, 1);
    var adSettingsSignalProvider = ValueProvider.cached(new AdSettingsSignalFactory(1, adSettingsSnapshot));
    var mainHandlerSourceProvider = parentComponent.mainHandlerProvider;
    var mainHandlerProvider = ValueProvider.cached(new MainHandlerFactory(coreModule, mainHandlerSourceProvider));
    var mainHandlerSignalProvider = ValueProvider.cached(new MainHandlerSignalFactory(1, mainHandlerProvider));
    // The tally here is eight adds and two addAll calls, the latter being rendererStatsSignal and
    // adConfigSignal.
    var parserSignalSetBuilder = ProviderSet.builder(8, 2);
    parserSignalSetBuilder.add(settingsSnapshotSignal);
    parserSignalSetBuilder.add(statsSnapshotProvider);
    parserSignalSetBuilder.add(trackingSessionSignalProvider);
    parserSignalSetBuilder.add(debugSignalProvider);
    parserSignalSetBuilder.add(requestOptionsStateProvider);
    parserSignalSetBuilder.addAll(rendererStatsSignal);
    parserSignalSetBuilder.addAll(adConfigSignal);
    parserSignalSetBuilder.add(debugSessionSetSignal);
    parserSignalSetBuilder.add(adSettingsSignalProvider);
    parserSignalSetBuilder.add(mainHandlerSignalProvider);
    var parserSignalSet = parserSignalSetBuilder.build();
    // The same factory goes to the response parser and to the adapter map, so both work from one
    // parser signal set.
    var parserSignalSetFactory = new ContextSetFactory(2, parserSignalSet);
    var responseParser = new AdResponseParserFactory(appInstance, coreModule, threadingModule, this.handlerFactory,
            defaultEnvironment, this.adTrackerProvider, requestConfigProvider, executorProvider,
            parentComponent.eventLoggerProvider, parserSignalSetFactory);
    var npaSetting = new AdConfigBindingFactory(0, parentComponent.measurementModule);
    var inspectorServerData = new ConfigBindingFactory(0, inspectorProvider);
    var deviceTier = new DeviceTierFactory(1, deviceTierProvider);
    // The map is sized for the three entries below. Its keys are plain strings, so a mistyped key
    // still compiles and simply becomes a different entry.
    LinkedHashMap settingHandlers = MapSizing.newLinkedHashMap(3);
    settingHandlers.put("setAppMeasurementNPA", npaSetting);
    settingHandlers.put("setInspectorServerData", inspectorServerData);
    settingHandlers.put("SetDeviceTier", deviceTier);
    var settingHandlerMap = new ProviderMap(settingHandlers);
    var cookieSetting = new SettingsSnapshotSignalFactory(this.adContextInfoProvider, 0);
    var renderInBrowser = new RenderInBrowserFactory(1, browserSettingsProvider);
    var contentUrlOptOutProvider = ValueProvider.cached(new ClientStateFactory(preferencesModule, 0));
    var contentVerticalOptOut = new ContextSignalFactory(preferencesModule, 0);
    var measurementConsent = new MeasurementConsentFactory(0, coreModule);
    var inspectorGesture = new InspectorGestureFactory(1, inspectorProvider);
    var testMode = new InspectorBindingFactory(inspectorProvider, 0);
    this.privacyConsentProvider = OnceProviders.of(PrivacyConsentDefaults.DEFAULT);
    var topicsApi = new CacheSignalFactory(1, coreHelper);
    var inflightLimit = new InflightLimitFactory(preferencesModule, 0);
    var queueCapacity = new QueueCapacityFactory(1, preferencesModule);
    // Eleven entries are put below, which matches the size given here. As in the previous map, the
    // keys are plain strings matched exactly as written.
    var flagHandlersBuilder = new ProviderMapBuilder(11);
    flagHandlersBuilder.put("setCookie", cookieSetting);
    flagHandlersBuilder.put("setRenderInBrowser", renderInBrowser);
    flagHandlersBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutProvider);
    flagHandlersBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
    flagHandlersBuilder.put("setAppMeasurementConsentConfig", measurementConsent);
    flagHandlersBuilder.put("setInspectorGesture", inspectorGesture);
    flagHandlersBuilder.put("setTestMode", testMode);
    flagHandlersBuilder.put("setPrivacyPreservingApiConsent", this.privacyConsentProvider);
    flagHandlersBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
    flagHandlersBuilder.put("setZenithTotalInflightAdLimit", inflightLimit);
    flagHandlersBuilder.put("setZenithDefaultQueueCapacity", queueCapacity);
    var flagHandlerMap = flagHandlersBuilder.build();
    // Joins the three-entry setting map with the eleven-entry flag map. The result goes only to
    // the ad loader.
    var settingHandlerSource = new ClientSignalSourceFactory(settingHandlerMap, flagHandlerMap, 0);
    var adapterConfig = new MultiSignalFactory(parentComponent.adapterRegistryProvider,
            parentComponent.sdkConfigProvider, mainHandlerSourceProvider, 0);
    // Assigned before webViewConfig on the next line, which takes it.
    this.adContextHandlerProvider = ValueProvider.cached(new AdContextHandlerFactory(adContext, this.handlerProvider, 1));
    var webViewConfig = new WebViewConfigFactory(schedulingModule, appSettingsProvider, adapterConfig,
            this.adContextHandlerProvider, parentComponent.eventLoggerProvider);
    // webViewConfig is used only through this provider. That provider is shared by the web view
    // builder, the recursive renderer, the renderer resolver and the rendering pipeline.
    var webViewConfigProvider = ValueProvider.cached(webViewConfig);
    var adContextOptions = new AdContextOptionsFactory(1, adContext);
    var webViewDefaultsProvider = ValueProvider.cached(WebViewDefaults.DEFAULT);
    this.webViewBuilderProvider = ValueProvider.cached(new WebViewBuilderFactory(webViewConfigProvider,
            threadingModule, settingsSnapshotInfo, webViewProvider, coreModule, adContextOptions,
            webViewDefaultsProvider, appSettingsProvider, clockProvider));
    // Wraps this while the constructor is still running. The fields assigned further down, such as
    // adLoaderProvider and the factory fields at the end, are still unset at this point. The
    // bridges and renderers that take selfInstance receive the component before those fields are
    // filled in.
    var selfInstance = FixedValueProvider.of(this);
    var rendererBridge = new RendererBridgeFactory(this.adContextInfoProvider, selfInstance);
    var clientStateBridge = new ClientStateBridgeFactory(clientStateProvider, clientInfoSourceProvider, 1);
    var mediationAdapterProvider = parentComponent.mediationAdapterProvider;
    var rtbInterstitialRenderer = new RtbInterstitialRendererFactory(signalAggregatorProvider,
            mediationAdapterProvider, rendererBridge, clientStateBridge);
    var thirdPartyBridge = new SignalSetBinderFactory(this.adContextInfoProvider, threadingModule, selfInstance);
    var thirdPartyRenderer = new ThirdPartyRendererFactory(signalAggregatorProvider, mediationAdapterProvider,
            parentComponent.thirdPartyConfigProvider, thirdPartyBridge);
    // ClientInfoFactory is built here with a different argument list from clientInfo in the signal
    // section, and the two are separate objects.
    this.requestTrackerProvider = ValueProvider.cached(new ClientInfoFactory(coreModule, executorProvider,
            this.adTrackerProvider, 0));
    var interceptor = new InterceptorFactory(0, parentComponent.interceptorModule);
    var renderConfigProvider = parentComponent.renderConfigProvider;
    // Only the first-party renderer takes this provider.
    var firstPartyAdProvider = ValueProvider.cached(new FirstPartyAdFactory(this.adContextInfoProvider, clockProvider,
            this.requestTrackerProvider, threadingModule, parentComponent.responseParserModule,
            rendererRegistryProvider, interceptor, renderConfigProvider, parentComponent.overlayProvider,
            mainHandlerSourceProvider, parentComponent.adViewProvider));
    var applicationProvider = parentComponent.applicationProvider;
    var firstPartyRenderer = new FirstPartyRendererFactory(threadingModule, this.handlerFactory,
            this.adContextInfoProvider, applicationProvider, firstPartyAdProvider, renderConfigProvider,
            requestConfigProvider, mainHandlerSourceProvider, selfInstance);
    var vendorRendererSignal = new RendererSelectorSignalFactory(3, vendorPolicy);
    var selfRendererHandle = new RendererHandleFactory(selfInstance, 1);
    var customRenderer = new CustomRendererFactory(signalAggregatorProvider, mediationAdapterProvider,
            vendorRendererSignal, selfRendererHandle);
    var customTabsRenderer = new CustomTabsRendererFactory(this.adContextInfoProvider, applicationProvider,
            selfInstance, browserSettingsProvider, mainHandlerSourceProvider);
    var adContextRenderer = new AdContextRendererFactory(0, adContext);
    var vendorHandler = new MainHandlerSignalFactory(3, vendorPolicy);
    var adConfigRenderer = new AdConfigRendererFactory(0, adConfig);
    var recursiveRenderer = new RecursiveRendererFactory(appInstance, adContextRenderer, vendorHandler,
            adConfigRenderer, webViewConfigProvider, this.adContextHandlerProvider);
    // Sized for six entries. Only RtbRendererInterstitial is added with put; the other five are
    // added with putFactory.
    var rendererMapBuilder = ProviderMap.builder(6);
    rendererMapBuilder.put("RtbRendererInterstitial", rtbInterstitialRenderer);
    rendererMapBuilder.putFactory("ThirdPartyRenderer", thirdPartyRenderer);
    rendererMapBuilder.putFactory("FirstPartyRenderer", firstPartyRenderer);
    rendererMapBuilder.putFactory("CustomRenderer", customRenderer);
    rendererMapBuilder.putFactory("CustomTabsRenderer", customTabsRenderer);
    rendererMapBuilder.putFactory("RecursiveRenderer", recursiveRenderer);
    var rendererMap = rendererMapBuilder.build();
    // The rendererMapProvider built from it is shared by the renderer resolver and the rendering
    // pipeline.
    var rendererMapProvider = ValueProvider.cached(new RendererMapFactory(rendererMap, 1));
    var rendererResolver = new RendererResolverFactory(executorProvider, rendererMapProvider, webViewConfigProvider,
            this.webViewBuilderProvider);
    // Combines the aggregator, the web view config and builder, the config signal provider, the
    // renderer map, the resolver and the request config. The result is passed only to
    // AdLoaderFactory.
    var renderingPipeline = new RenderingPipelineFactory(coreModule, signalAggregatorProvider, webViewConfigProvider,
            this.configSignalProvider, this.webViewBuilderProvider, parentComponent.eventLoggerProvider,
            rendererMapProvider, executorProvider, this.adContextHandlerProvider, this.adTrackerProvider,
            rendererResolver, requestConfigProvider);
    var settingsEvent = new SettingsEventFactory(settingsSnapshotHolderProvider, 1);
    var rendererEventProvider = ValueProvider.cached(new RendererEventFactory(subcomponentBinderProvider, 0));
    // Two adds and no addAll. The set holds the settings event and the renderer event provider.
    var eventSetBuilder = ProviderSet.builder(2, 0);
    eventSetBuilder.add(settingsEvent);
    eventSetBuilder.add(rendererEventProvider);
    var eventSet = eventSetBuilder.build();
    var eventHandleProvider = ValueProvider.cached(new RendererHandleFactory(eventSet, 0));
    // A provider over null, passed to AdLoaderFactory in the position right after the event
    // handle.
    var noInstance = FixedValueProvider.ofNullable(null);
    var networkContext = new NetworkContextFactory(coreModule, 0);
    var networkModuleFactory = new NetworkModuleFactory(3, parentComponent.networkModule);
    // networkState is shared by networkBinding and networkStats.
    var networkState = new NetworkStateFactory(coreModule, parentComponent.connectivityModule, networkModuleFactory,
            parentComponent.networkStateProvider, parentComponent.trackingProvider);
    var networkBinding = new NetworkBindingFactory(networkContext, networkState, 1);
    var settingsBridge = new SettingsBridgeFactory(this.adContextInfoProvider, 1);
    var networkStats = new StatsRecorderFactory(settingsBridge, networkState, 1);
    var networkAdapter = new NetworkAdapterFactory(coreModule, this.handlerFactory, networkStats, executorProvider,
            sharedCacheProvider, this.adTrackerProvider);
    // The adapter map has a single "Network" entry. adapterMap pairs it with the same parser
    // signal set factory that the response parser uses.
    LinkedHashMap adapters = MapSizing.newLinkedHashMap(1);
    adapters.put("Network", networkAdapter);
    var adapterFactoryMap = new FactoryMap(adapters);
    var adapterMap = new AdapterMapFactory(0, adapterFactoryMap, parserSignalSetFactory);
    // Everything the ad load needs meets here. This is why the call sits after the request,
    // parser, rendering and network sections, and before only the public factory fields that
    // nothing else in the constructor reads.
    this.adLoaderProvider = ValueProvider.cached(new AdLoaderFactory(responseParser, this.handlerFactory,
            signalAggregatorProvider, settingHandlerSource, renderingPipeline, eventHandleProvider, noInstance,
            networkBinding, adRequest, adapterMap, this.adContextHandlerProvider));
    // Nothing earlier in the constructor reads any of the assignments from here to the end. Their
    // only inputs are local values and providers built above, so these assignments can be
    // reordered among themselves.
    this.statsReporterFactory = new StatsReporterFactory(statsRecorderProvider, 2);
    this.defaultOptionsFactory = new DefaultOptionsFactory(0);
    this.adConfigBindingFactory = new AdConfigBindingFactory(1, settingsSnapshotHolderProvider);
    this.statsObserverFactory = new StatsObserverFactory(statsRecorderProvider, 0);
    this.adConfigObserverFactory = new AdConfigObserverFactory(1, adConfig);
    var counterDefaultsProvider = ValueProvider.cached(CounterDefaults.DEFAULT);
    this.counterBindingFactory = new CounterBindingFactory(counterDefaultsProvider, 1);
    this.adContextObserverFactory = new AdContextObserverFactory(adContext);
    this.adConfigListenerFactory = new AdConfigListenerFactory(2, adConfig);
    this.settingsObserverFactory = new SettingsObserverFactory(settingsSnapshotHolderProvider, 0);
    this.rendererStateProvider = ValueProvider.cached(new RendererStateFactory(subcomponentBinderProvider, 0));
    this.rendererStatsFactory = new RendererStatsFactory(statsRecorderProvider, 1);
    this.measurementConsentFactory = new MeasurementConsentFactory(1, adConfig);
    this.presetOptionFactory = new PresetOptionFactory(2);
    this.settingsListenerFactory = new SettingsListenerFactory(settingsSnapshotHolderProvider, 1);
    this.rendererQueryProvider = ValueProvider.cached(new RendererQueryFactory(subcomponentBinderProvider));
    this.rendererEventFactory = new RendererEventFactory(statsRecorderProvider, 1);
    this.contextBindingFactory = new ContextBindingFactory(2, adConfig);
    this.emptyRequestFactory = new EmptyRequestFactory(0);
    this.emptyResponseFactory = new EmptyResponseFactory(0);
    this.adConfigOptionsFactory = new AdConfigOptionsFactory(2, adConfig);
    this.settingsStateProvider = ValueProvider.cached(new SettingsStateFactory(settingsSnapshotHolderProvider, 0));
    this.cacheInfoProvider = ValueProvider.cached(new CacheInfoFactory(cacheStateProvider, 1));
    this.rendererStatsProvider = ValueProvider.cached(new RendererStatsFactory(subcomponentBinderProvider, 0));
    this.requestOptionsInfoProvider = ValueProvider.cached(new RequestOptionsInfoFactory(requestOptionsProvider, 1));
    this.rendererQueryFactory = new RendererQueryFactory(qs, statsRecorderProvider);
    this.queueCapacityFactory = new QueueCapacityFactory(3, adConfig);
    this.adConfigRequestFactory = new AdConfigRequestFactory(adConfig);
    this.mainHandlerStateProvider = ValueProvider.cached(new RendererSelectorSignalFactory(2, mainHandlerProvider));
    this.adRequestCacheInfoProvider = ValueProvider.cached(new AdRequestCacheInfoFactory(adRequestCacheProvider, 0));
    // Two addAll calls and no add, matching the counts 0 and 2.
    var rendererObserver = new RendererStateFactory(statsRecorderProvider, 1);
    var adConfigInterceptor = new InterceptorFactory(1, adConfig);
    var observerSetBuilder = ProviderSet.builder(0, 2);
    observerSetBuilder.addAll(rendererObserver);
    observerSetBuilder.addAll(adConfigInterceptor);
    var observerSet = observerSetBuilder.build();
    this.observerSetProvider = ValueProvider.cached(new ObserverSetFactory(1, observerSet));
    this.inspectorGestureFactory = new InspectorGestureFactory(3, adConfig);
    this.defaultRequestFactory = new DefaultRequestFactory();
    this.adConfigStateFactory = new AdConfigStateFactory(1, adConfig);
    var adConfigEvent = new AdConfigEventFactory(1, adConfig);
    // One addAll call, wrapping the adConfig event.
    var contextBindingSetBuilder = ProviderSet.builder(0, 1);
    contextBindingSetBuilder.addAll(adConfigEvent);
    var contextBindingSet = contextBindingSetBuilder.build();
    this.contextBindingProvider = ValueProvider.cached(new ContextBindingFactory(1, contextBindingSet));
    this.defaultResponseFactory = new DefaultResponseFactory();
    this.defaultRequestOptionsFactory = new DefaultRequestOptionsFactory(0);
  }

  @Override
  public final AdTracker adTracker() {
    // Each call goes through adTrackerProvider.get() and casts the result. A value of another type
    // would raise ClassCastException here.
    return (AdTracker) adTrackerProvider.get();
  }

  @Override
  public final RequestComponent newRequestComponent(RequestModule requestModule, RequestParams requestParams) {
    // Builds a new RequestComponent on every call. It receives the parent component, this
    // component through self, and the caller's module and params.
    return new RequestComponent(parentComponent, self, requestModule, requestParams);
  }

  public final AdLoader adLoader() {
    // Same pattern as adTracker(): get() from adLoaderProvider, then a cast, which raises
    // ClassCastException on a value of any other type.
    return (AdLoader) adLoaderProvider.get();
  }
}
