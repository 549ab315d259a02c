/*
 * Builds the application's object graph once, in the constructor, and then hands parts of it out
 * through accessor methods. Each binding is either an unwrapped factory or a factory wrapped by
 * CachedProvider.of, and both kinds are kept in final fields or locals. A binding can only be
 * built after everything passed into it, so the constructor's order is the dependency order.
 * Accessors either call get() on a stored wrapper and cast the result, or build a new object on
 * each call. Every child-component builder is handed this same instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

    /**
     * Fields are public and final, so they are fixed once the constructor returns and other
     * components can read them directly.
     */
    public final class AppComponent extends BaseComponent {

    /**
     * The field initializer sets this before the constructor body runs, so it already refers to
     * this instance when the builder methods pass it on.
     */
    public final AppComponent self = this;
    /**
     * Kept so the module stays reachable after construction. The constructor also passes it
     * straight to the context and application factories and to each Module-prefixed factory.
     */
    public final AppModule module;
    /**
     * The wrappers are raw-typed, so each accessor must cast what get() returns. A wrapper built
     * from an unexpected factory fails only at the call site, with a ClassCastException, and not
     * at compile time.
     */
    public final CachedProvider executorProvider;
    public final CachedProvider scheduledExecutorProvider;
    public final CachedProvider defaultsProvider;
    public final CachedProvider timeSourceProvider;
    /**
     * Kept unwrapped and passed directly into many factories below. It depends only on the module,
     * so it is created before any context-based binding.
     */
    public final ContextFactory contextFactory;
    /**
     * The only binding wrapped by SingleProviders rather than CachedProvider. The client,
     * repository and migration factories all receive this same handle.
     */
    public final ScopedProvider storeHandle;
    public final ApplicationFactory applicationFactory;
    public final CachedProvider contextValueProvider;
    public final CachedProvider contextPairProvider;
    public final CachedProvider contextOptionsProvider;
    public final CachedProvider clientProvider;
    public final CachedProvider clientStateProvider;
    public final CachedProvider policyProvider;
    public final CachedProvider policyStateProvider;
    public final CachedProvider appContextProvider;
    public final CachedProvider schedulerProvider;
    public final CachedProvider storageProvider;
    public final CachedProvider storageStateProvider;
    public final CachedProvider counterProvider;
    public final CachedProvider listenerRegistryProvider;
    public final CachedProvider workerProvider;
    public final CachedProvider jobRunnerProvider;
    public final CachedProvider syncProvider;
    public final CachedProvider retryProvider;
    public final CachedProvider backoffProvider;
    public final CachedProvider downloadClientProvider;
    public final DownloadDirFactory downloadDirFactory;
    public final CachedProvider downloadManagerProvider;
    public final CachedProvider jobQueueProvider;
    /**
     * Separate from counterProvider, although both come from CounterFactory: this one uses
     * argument 0 and that one uses 1. The snapshot, reader and task factories share this wrapper,
     * while the coordinator gets counterProvider.
     */
    public final CachedProvider baseCounterProvider;
    public final CounterSnapshotFactory counterSnapshotFactory;
    public final CachedProvider coordinatorProvider;
    public final CachedProvider uploadServiceProvider;
    /**
     * Wraps this component so that the session factory and the holder factory can depend on it
     * like any other binding.
     */
    public final InstanceProvider componentInstance;
    public final CachedProvider accountProvider;
    public final ConfigFactory configFactory;
    public final CachedProvider databaseProvider;
    public final CachedProvider databaseAccessProvider;
    public final CachedProvider repositoryProvider;
    public final CachedProvider migrationProvider;
    public final CachedProvider accountStateProvider;
    public final CachedProvider backendProvider;
    public final CachedProvider sessionProvider;
    public final CachedProvider clientMonitorProvider;
    public final CachedProvider eventSinkProvider;
    public final CachedProvider notificationProvider;
    public final CachedProvider resourceTaskProvider;
    public final ComponentHolderFactory componentHolderFactory;
    public final JobContextFactory jobContextFactory;
    public final CachedProvider settingsDefaultsProvider;
    public final CounterReaderFactory counterReaderFactory;
    public final CachedProvider timedProvider;
    public final CachedProvider contextWorkerProvider;
    public final CachedProvider cleanupProvider;
    public final CacheCleanerFactory cacheCleanerFactory;
    public final CachedProvider cacheWorkerProvider;
    public final CachedProvider syncDefaultsProvider;
    public final LogUploaderFactory logUploaderFactory;
    public final CachedProvider logUploadWorkerProvider;
    public final DownloadCleanerFactory downloadCleanerFactory;
    public final CachedProvider downloadCleanupWorkerProvider;
    public final RefreshTaskFactory refreshTaskFactory;
    public final CachedProvider refreshWorkerProvider;
    public final CachedProvider contextJobWorkerProvider;
    public final CachedProvider periodicWorkerProvider;
    public final CachedProvider shutdownProvider;
    public final CachedProvider maintenanceWorkerProvider;
    public final CounterTaskFactory counterTaskFactory;
    public final CachedProvider counterWorkerProvider;
    public final ReportTaskFactory reportTaskFactory;
    public final CachedProvider reportWorkerProvider;
    public final AppTaskFactory appTaskFactory;
    public final CachedProvider appWorkerProvider;
    public final CachedProvider flagProvider;
    public final FlagTaskFactory flagTaskFactory;
    public final CachedProvider flagWorkerProvider;
    public final CachedProvider altSchedulerProvider;
    public final CachedProvider moduleFlagsProvider;
    public final CachedProvider contextSyncWorkerProvider;
    public final InspectorFactory inspectorFactory;
    public final CachedProvider loggerProvider;
    public final CachedProvider workConfigProvider;
    public final CachedProvider storageCleanerProvider;
    public final EmptyStateFactory emptyStateFactory;
    public final CachedProvider appJobWorkerProvider;
    public final TimerFactory timerFactory;
    public final CachedProvider metricsProvider;
    public final CachedProvider featuresProvider;
    public final CachedProvider contextHelperProvider;
    public final CachedProvider stateReporterProvider;
    public final CachedProvider emptyBindingProvider;
    /**
     * A second wrapper over the same factory type as contextValueProvider, differing only in its
     * integer argument, 1 instead of 0. The two are distinct wrappers, and only the first is
     * passed to the pair factory and the cache cleaner.
     */
    public final CachedProvider secondaryContextValueProvider;

    /**
     * Assigns bindings strictly in dependency order. Java rejects reading a final field or local
     * before it is definitely assigned, so moving a line above one of its inputs stops
     * compilation. Locals that are not stored in fields, such as the thread factory, module store,
     * context settings and listener client, stay reachable only through the wrappers they were
     * passed to.
     */
    public AppComponent(AppModule module, ComponentConfig config) {
        this.module = module;
        // This wrapper and several others below, such as policy, scheduler, cache, event sink and
        // logger, wrap shared static constants from module classes instead of newly created
        // factories.
        this.executorProvider = CachedProvider.of(ExecutorModule.EXECUTOR);
        CachedProvider threadFactoryProvider = CachedProvider.of(ThreadFactoryModule.THREAD_FACTORY);
        // Built on top of the thread-factory wrapper created just above. It is then shared by the
        // sync, scheduled-policy, delayed-task, upload-policy, uploader, client-bridge, session
        // and timer factories.
        this.scheduledExecutorProvider = CachedProvider.of(new ScheduledExecutorFactory(threadFactoryProvider, 2));
        this.defaultsProvider = CachedProvider.of(DefaultsModule.DEFAULTS);
        this.timeSourceProvider = CachedProvider.of(new TimeSourceFactory());
        this.contextFactory = new ContextFactory(module);
        CachedProvider moduleStoreProvider = CachedProvider.of(new ModuleStoreFactory(0, module));
        // Needs both contextFactory and the module store wrapper, so it comes after both.
        this.storeHandle = SingleProviders.of(new StoreFactory(contextFactory, moduleStoreProvider));
        this.applicationFactory = new ApplicationFactory(module);
        this.contextValueProvider = CachedProvider.of(new ContextValueFactory(contextFactory, 0));
        this.contextPairProvider = CachedProvider.of(new PairedFactory(contextFactory, contextValueProvider, 1));
        CachedProvider contextSettingsProvider = CachedProvider.of(new ContextSettingsFactory(0, contextFactory));
        this.contextOptionsProvider = CachedProvider.of(new ContextOptionsFactory(0, contextFactory));
        // Groups five context- and application-derived bindings into one dependency object for the
        // client factory. The settings and options wrappers are created just above because all
        // five must already be assigned.
        ClientDependencies clientDependencies = new ClientDependencies(contextFactory, applicationFactory, contextPairProvider, contextSettingsProvider, contextOptionsProvider);
        ClientDefaults clientDefaults = ClientDefaultsHolder.INSTANCE;
        this.clientProvider = CachedProvider.of(new ClientFactory(storeHandle, clientDependencies, clientDefaults, contextFactory));
        // Derived from clientProvider and passed to many factories below. These include policy
        // state, work planner, coordinator, migration, backend core, the resource observer, the
        // timer factory and the task-based workers.
        this.clientStateProvider = CachedProvider.of(new ClientStateFactory(clientProvider, 2));
        this.policyProvider = CachedProvider.of(PolicyModule.POLICY);
        this.policyStateProvider = CachedProvider.of(new PolicyStateFactory(policyProvider, clientStateProvider, 0));
        this.appContextProvider = CachedProvider.of(new AppContextFactory(2, contextFactory, applicationFactory));
        // Kept unwrapped and shared by the storage, coordinator and uploader factories.
        ContextPathFactory contextPathFactory = new ContextPathFactory(contextFactory, 2);
        this.schedulerProvider = CachedProvider.of(SchedulerModule.SCHEDULER);
        this.storageProvider = CachedProvider.of(new StorageFactory(contextPathFactory, schedulerProvider));
        this.storageStateProvider = CachedProvider.of(new StorageStateFactory(storageProvider, 0));
        this.counterProvider = CachedProvider.of(new CounterFactory(1));
        ModuleClientFactory moduleClientFactory = new ModuleClientFactory(0, module);
        this.listenerRegistryProvider = CachedProvider.of(new ListenerRegistryFactory());
        CachedProvider listenerClientProvider = CachedProvider.of(new ListenerClientFactory(listenerRegistryProvider, clientProvider));
        this.workerProvider = CachedProvider.of(ExecutorModule.WORKER);
        CachedProvider workerTaskProvider = CachedProvider.of(new WorkerTaskFactory(workerProvider, 0));
        int initialSize = SetProvider.INITIAL_SIZE;
        // Collections.EMPTY_LIST is the shared immutable empty list, and adding to it throws
        // UnsupportedOperationException. It only supplies the set's empty list of individual
        // providers.
        List individualProviders = Collections.EMPTY_LIST;
        // Sized for its single entry, the worker-task wrapper, which is the set's only collection
        // provider.
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(workerTaskProvider);
        SetProvider workerTaskSet = new SetProvider(individualProviders, collectionProviders);
        // Not wrapped itself. It is passed as is to the sync factory, while the resource bundle
        // further down uses the same type and is wrapped.
        TaskBundleFactory workerTaskBundle = new TaskBundleFactory(workerTaskSet, 0);
        CachedProvider scheduledPolicyProvider = CachedProvider.of(new ScheduledPolicyFactory(policyProvider, scheduledExecutorProvider, 0));
        // Must exist before the sync, job queue, coordinator, repository, job context and app job
        // worker factories, because each of them takes this wrapper.
        this.jobRunnerProvider = CachedProvider.of(new JobRunnerFactory(contextFactory, applicationFactory, schedulerProvider, scheduledPolicyProvider, 0));
        this.syncProvider = CachedProvider.of(new SyncFactory(executorProvider, contextFactory, moduleClientFactory, storageProvider, scheduledExecutorProvider, listenerClientProvider, applicationFactory, workerTaskBundle, jobRunnerProvider));
        this.retryProvider = CachedProvider.of(new RetryFactory());
        this.backoffProvider = CachedProvider.of(new BackoffFactory(2));
        CachedProvider downloadSourceProvider = CachedProvider.of(new DownloadSourceFactory(contextFactory, applicationFactory));
        CachedProvider downloadStoreProvider = CachedProvider.of(new DownloadStoreFactory(1, contextFactory));
        CachedProvider downloadNotifierProvider = CachedProvider.of(new DownloadNotifierFactory(3, contextFactory));
        // The (Object) cast steers overload resolution so that the scheduler wrapper goes in as a
        // plain Object. The later LinkedFactory call passes its wrapper without a cast.
        CachedProvider syncSchedulerProvider = CachedProvider.of(new LinkedFactory(syncProvider, (Object) schedulerProvider, 1));
        this.downloadClientProvider = CachedProvider.of(new DownloadClientFactory(contextFactory, moduleClientFactory, downloadSourceProvider));
        // Kept unwrapped because both the download manager and the download cleaner take this same
        // factory.
        this.downloadDirFactory = new DownloadDirFactory(contextFactory);
        this.downloadManagerProvider = CachedProvider.of(new DownloadManagerFactory(downloadSourceProvider, downloadStoreProvider, downloadNotifierProvider, contextFactory, applicationFactory, syncSchedulerProvider, downloadClientProvider, downloadDirFactory));
        ModuleOptionsFactory moduleOptionsFactory = new ModuleOptionsFactory(0, module);
        this.jobQueueProvider = CachedProvider.of(new JobQueueFactory(contextFactory, applicationFactory, jobRunnerProvider));
        CachedProvider workScheduleProvider = CachedProvider.of(new WorkScheduleFactory(contextFactory));
        this.baseCounterProvider = CachedProvider.of(new CounterFactory(0));
        this.counterSnapshotFactory = new CounterSnapshotFactory(baseCounterProvider);
        CachedProvider workPlannerProvider = CachedProvider.of(new WorkPlannerFactory(workScheduleProvider, clientStateProvider, contextFactory, counterSnapshotFactory, 1));
        // The widest factory here, with fifteen inputs. Each of them is assigned above, including
        // the download manager, job queue and work planner created just before it.
        this.coordinatorProvider = CachedProvider.of(new CoordinatorFactory(contextFactory, applicationFactory, storageProvider, storageStateProvider, counterProvider, syncProvider, retryProvider, backoffProvider, downloadManagerProvider, moduleOptionsFactory, jobRunnerProvider, contextPathFactory, jobQueueProvider, clientStateProvider, workPlannerProvider));
        CachedProvider delayedTaskProvider = CachedProvider.of(new DelayedTaskFactory(scheduledExecutorProvider, 2));
        StateContextFactory stateContextFactory = new StateContextFactory(clientStateProvider, contextFactory, 1);
        // Upload chain: this policy feeds the uploader, the uploader feeds both the task and the
        // monitor, and those two feed the upload service. These lines must keep that relative
        // order.
        CachedProvider uploadPolicyProvider = CachedProvider.of(new UploadPolicyFactory(counterSnapshotFactory, scheduledExecutorProvider, stateContextFactory, timeSourceProvider));
        CachedProvider uploaderProvider = CachedProvider.of(new UploaderFactory(contextFactory, applicationFactory, scheduledExecutorProvider, delayedTaskProvider, contextPathFactory, timeSourceProvider, uploadPolicyProvider));
        CachedProvider uploadTaskProvider = CachedProvider.of(new UploadTaskFactory(uploaderProvider, stateContextFactory, contextFactory, timeSourceProvider));
        CachedProvider uploadMonitorProvider = CachedProvider.of(new UploadMonitorFactory(uploaderProvider, stateContextFactory, contextFactory, timeSourceProvider, uploadPolicyProvider, counterSnapshotFactory));
        this.uploadServiceProvider = CachedProvider.of(new UploadServiceFactory(uploadTaskProvider, uploadMonitorProvider));
        // At this point the fields assigned below are still null, so reading them through this
        // wrapper during construction would find null. Its consumers here are the session factory
        // and the holder factory.
        this.componentInstance = InstanceProvider.of(this);
        CachedProvider moduleIdentityProvider = CachedProvider.of(new ModuleIdentityFactory(0, module));
        CachedProvider moduleSettingsProvider = CachedProvider.of(new ModuleSettingsFactory(0, module));
        this.accountProvider = CachedProvider.of(new AccountFactory(moduleIdentityProvider, moduleSettingsProvider));
        // The only place the config constructor argument is used.
        this.configFactory = new ConfigFactory(config);
        this.databaseProvider = CachedProvider.of(new DatabaseFactory(4, contextFactory));
        CachedProvider cacheProvider = CachedProvider.of(CacheModule.CACHE);
        this.databaseAccessProvider = CachedProvider.of(new DatabaseAccessFactory(databaseProvider, 1));
        this.repositoryProvider = CachedProvider.of(new RepositoryFactory(contextFactory, cacheProvider, storeHandle, databaseAccessProvider, jobRunnerProvider, scheduledPolicyProvider));
        this.migrationProvider = CachedProvider.of(new MigrationFactory(contextFactory, databaseProvider, storeHandle, clientStateProvider));
        this.accountStateProvider = CachedProvider.of(new AccountStateFactory(accountProvider, 1));
        // Takes ten inputs, including the database, repository, migration and account-state
        // wrappers created just above. backendProvider then wraps this core wrapper.
        CachedProvider backendCoreProvider = CachedProvider.of(new BackendCoreFactory(contextFactory, executorProvider, accountProvider, applicationFactory, configFactory, databaseProvider, repositoryProvider, clientStateProvider, migrationProvider, accountStateProvider));
        this.backendProvider = CachedProvider.of(new BackendFactory(backendCoreProvider, 0));
        CachedProvider linkedClientProvider = CachedProvider.of(new LinkedFactory(contextFactory, clientProvider, 3));
        CachedProvider appPairProvider = CachedProvider.of(new PairedFactory(contextFactory, applicationFactory, 0));
        // Kept unwrapped and handed to the session factory together with the linked-client and
        // app-pair wrappers it was built from.
        ClientBridgeFactory clientBridgeFactory = new ClientBridgeFactory(scheduledExecutorProvider, linkedClientProvider, appPairProvider, clientProvider);
        this.sessionProvider = CachedProvider.of(new SessionFactory(componentInstance, contextFactory, accountProvider, backendProvider, scheduledExecutorProvider, clientProvider, repositoryProvider, applicationFactory, clientBridgeFactory, accountStateProvider, linkedClientProvider, appPairProvider));
        this.clientMonitorProvider = CachedProvider.of(new ClientMonitorFactory(clientProvider, 2));
        this.eventSinkProvider = CachedProvider.of(SharedBindings.EVENT_SINK);
        this.notificationProvider = CachedProvider.of(new NotificationFactory(0, contextFactory));
        ModuleResourcesFactory moduleResourcesFactory = new ModuleResourcesFactory(0, module);
        CachedProvider resourceLoaderProvider = CachedProvider.of(new ResourceLoaderFactory(2, moduleResourcesFactory));
        CachedProvider stateObserverProvider = CachedProvider.of(new StateObserverFactory(clientStateProvider, 1));
        // Combines the resource loader, which comes from the module resources, with the observer,
        // which comes from client state. The result goes into a TaskBundleFactory, the same type
        // used for the worker-task bundle.
        ResourceStateFactory resourceStateFactory = new ResourceStateFactory(resourceLoaderProvider, stateObserverProvider, 2);
        this.resourceTaskProvider = CachedProvider.of(new TaskBundleFactory(resourceStateFactory, 1));
        this.componentHolderFactory = new ComponentHolderFactory(componentInstance);
        this.jobContextFactory = new JobContextFactory(contextFactory, jobRunnerProvider);
        this.settingsDefaultsProvider = CachedProvider.of(SettingsDefaults.INSTANCE);
        this.counterReaderFactory = new CounterReaderFactory(baseCounterProvider);
        this.timedProvider = CachedProvider.of(new TimedFactory(timeSourceProvider, 2));
        // From here through contextSyncWorkerProvider, each worker wrapper takes a task factory
        // plus timeSourceProvider and clientStateProvider, sometimes with a trailing integer. The
        // periodic and maintenance workers take only those two shared wrappers.
        ContextTaskFactory contextTaskFactory = new ContextTaskFactory(contextFactory, appContextProvider, contextSettingsProvider, 2);
        this.contextWorkerProvider = CachedProvider.of(new ContextWorkerFactory(contextTaskFactory, timeSourceProvider, clientStateProvider));
        this.cleanupProvider = CachedProvider.of(CleanupModule.CLEANUP);
        this.cacheCleanerFactory = new CacheCleanerFactory(contextValueProvider, contextPairProvider, contextFactory);
        this.cacheWorkerProvider = CachedProvider.of(new CacheWorkerFactory(cacheCleanerFactory, timeSourceProvider, clientStateProvider, 2));
        this.syncDefaultsProvider = CachedProvider.of(SyncDefaults.INSTANCE);
        this.logUploaderFactory = new LogUploaderFactory(contextFactory);
        this.logUploadWorkerProvider = CachedProvider.of(new LogUploadWorkerFactory(logUploaderFactory, timeSourceProvider, clientStateProvider, 1));
        this.downloadCleanerFactory = new DownloadCleanerFactory(contextFactory, applicationFactory, downloadDirFactory);
        this.downloadCleanupWorkerProvider = CachedProvider.of(new DownloadCleanupWorkerFactory(downloadCleanerFactory, timeSourceProvider, clientStateProvider));
        this.refreshTaskFactory = new RefreshTaskFactory(contextFactory);
        this.refreshWorkerProvider = CachedProvider.of(new RefreshWorkerFactory(refreshTaskFactory, timeSourceProvider, clientStateProvider, 0));
        ContextJobFactory contextJobFactory = new ContextJobFactory(contextFactory, 1);
        this.contextJobWorkerProvider = CachedProvider.of(new ContextJobWorkerFactory(contextJobFactory, timeSourceProvider, clientStateProvider));
        this.periodicWorkerProvider = CachedProvider.of(new PeriodicWorkerFactory(timeSourceProvider, clientStateProvider));
        this.shutdownProvider = CachedProvider.of(ShutdownModule.SHUTDOWN);
        this.maintenanceWorkerProvider = CachedProvider.of(new MaintenanceWorkerFactory(timeSourceProvider, clientStateProvider, 2));
        this.counterTaskFactory = new CounterTaskFactory(baseCounterProvider);
        this.counterWorkerProvider = CachedProvider.of(new CounterWorkerFactory(counterTaskFactory, timeSourceProvider, clientStateProvider, 2));
        this.reportTaskFactory = new ReportTaskFactory(contextFactory);
        this.reportWorkerProvider = CachedProvider.of(new ReportWorkerFactory(reportTaskFactory, timeSourceProvider, clientStateProvider));
        this.appTaskFactory = new AppTaskFactory(applicationFactory);
        this.appWorkerProvider = CachedProvider.of(new AppWorkerFactory(appTaskFactory, timeSourceProvider, clientStateProvider));
        this.flagProvider = CachedProvider.of(new FlagFactory(0));
        this.flagTaskFactory = new FlagTaskFactory(contextFactory, flagProvider);
        this.flagWorkerProvider = CachedProvider.of(new FlagWorkerFactory(flagTaskFactory, timeSourceProvider, clientStateProvider));
        this.altSchedulerProvider = CachedProvider.of(SchedulerModule.ALT_SCHEDULER);
        this.moduleFlagsProvider = CachedProvider.of(new ModuleFlagsFactory(0, module));
        ContextSyncFactory contextSyncFactory = new ContextSyncFactory(contextFactory, 1);
        // Uses ContextTaskFactory, the same type as the local contextTaskFactory, with a sync
        // factory and the shared time and state wrappers as its inputs.
        this.contextSyncWorkerProvider = CachedProvider.of(new ContextTaskFactory(contextSyncFactory, timeSourceProvider, clientStateProvider, 1));
        this.inspectorFactory = new InspectorFactory(contextFactory);
        this.loggerProvider = CachedProvider.of(LoggingModule.LOGGER);
        this.workConfigProvider = CachedProvider.of(WorkConfigModule.WORK_CONFIG);
        this.storageCleanerProvider = CachedProvider.of(new StorageCleanerFactory(storageProvider, 0));
        this.emptyStateFactory = new EmptyStateFactory();
        // Calls ContextWorkerFactory with context, application and job-runner inputs instead of a
        // task factory plus time and state wrappers. It therefore uses a different overload from
        // contextWorkerProvider.
        this.appJobWorkerProvider = CachedProvider.of(new ContextWorkerFactory(contextFactory, applicationFactory, jobRunnerProvider));
        // Takes the same three wrappers that clientScheduler() reads on each call.
        this.timerFactory = new TimerFactory(scheduledExecutorProvider, timeSourceProvider, clientStateProvider);
        this.metricsProvider = CachedProvider.of(MetricsModule.METRICS);
        this.featuresProvider = CachedProvider.of(FeatureModule.FEATURES);
        this.contextHelperProvider = CachedProvider.of(new ContextHelperFactory(contextFactory, 0));
        this.stateReporterProvider = CachedProvider.of(new StateReporterFactory(1, clientStateProvider));
        this.emptyBindingProvider = CachedProvider.of(SharedBindings.EMPTY);
        this.secondaryContextValueProvider = CachedProvider.of(new ContextValueFactory(contextFactory, 1));
    }

    @Override
    public EventSink eventSink() {
        return (EventSink) eventSinkProvider.get();
    }

    @Override
    public CapacityConfig capacityConfig() {
        // Returns a new instance with the value 10 on each call rather than reading a wrapper, so
        // two callers never receive the same object.
        return new CapacityConfig(10);
    }

    @Override
    public Executor executor() {
        return (Executor) executorProvider.get();
    }

    @Override
    public ScheduledExecutorService scheduledExecutor() {
        return (ScheduledExecutorService) scheduledExecutorProvider.get();
    }

    @Override
    public ClientScheduler clientScheduler() {
        // Creates a new scheduler on each call from the current values of three wrappers, and
        // casts each value to its expected type.
        return new ClientScheduler((ScheduledExecutorService) scheduledExecutorProvider.get(), (TimeSource) timeSourceProvider.get(), (ClientState) clientStateProvider.get());
    }

    @Override
    public ScreenComponentBuilder screenComponentBuilder() {
        // Each call creates a new builder holding this component, as do the other builder methods
        // except the service builder.
        return new ScreenComponentBuilder(self);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder(self);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Unlike the other builders, this one is created with an integer argument and receives the
        // component through its field afterwards. It is returned only once that field is set.
        ServiceComponentBuilder builder = new ServiceComponentBuilder(0);
        builder.component = self;
        return builder;
    }

    @Override
    public SessionComponentBuilder sessionComponentBuilder() {
        return new SessionComponentBuilder(self);
    }

    @Override
    public WorkerComponentBuilder workerComponentBuilder() {
        return new WorkerComponentBuilder(self);
    }

    @Override
    public ReceiverComponentBuilder receiverComponentBuilder() {
        return new ReceiverComponentBuilder(self);
    }

    @Override
    public ClientMonitor clientMonitor() {
        return (ClientMonitor) clientMonitorProvider.get();
    }

    @Override
    public Backend backend() {
        return (Backend) backendProvider.get();
    }

    @Override
    public DownloadManager downloadManager() {
        return (DownloadManager) downloadManagerProvider.get();
    }

    @Override
    public JobRunner jobRunner() {
        return (JobRunner) jobRunnerProvider.get();
    }

    @Override
    public ScopedComponent scopedComponent(ScopeArgs args) {
        // Creates a new scoped component on each call from this component and the given arguments.
        return new ScopedComponent(self, args);
    }

    /**
     * Reads the same clientStateProvider wrapper that the worker and timer factories were given.
     */
    public final ClientState clientState() {
        return (ClientState) clientStateProvider.get();
    }

    public final WidgetComponentBuilder widgetComponentBuilder() {
        // Each call returns a new builder holding this component.
        return new WidgetComponentBuilder(self);
    }

    public final TaskComponentBuilder taskComponentBuilder() {
        return new TaskComponentBuilder(self);
    }

}
