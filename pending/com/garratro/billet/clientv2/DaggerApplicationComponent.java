package com.garratro.billet.clientv2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import app.binary.BinaryRepoLocal;
import app.binary.BinaryRepository;
import app.checklist.ChecklistRepo;
import app.data.AppSettings;
import app.data.CityRepository;
import app.data.CountrySource;
import app.data.HostRepo;
import app.data.PermissionSet;
import app.data.ProfileStore;
import app.data.RemoteConfigSource;
import app.data.SearchHistory;
import app.data.SupportFieldsSource;
import app.data.UserPreferences;
import app.di.ProvideConfigFactory;
import app.di.ProvideDatabaseFactory;
import app.di.ProvideDatabaseHolderFactory;
import app.di.ProvideDialogHostFactory;
import app.di.ProvideHolderFactory;
import app.di.ProvideLocalSettingsFactory;
import app.di.ProvideLoggerFactory;
import app.di.ProvideNavigatorFactory;
import app.di.ProvidePrefsHostFactory;
import app.di.ProvideRemoteSettingsFactory;
import app.di.ProvideSessionStoreFactory;
import app.di.Singletons;
import app.di2.CountrySourceFactory;
import app.di2.RemoteConfigSourceFactory;
import app.di2.RepoTokenFactory;
import app.di2.RetrofitBasic;
import app.di2.RetrofitBasicFactory;
import app.di2.SupportFieldsSourceFactory;
import app.events.EventsRepository;
import app.logging.Logger;
import app.lanratia.ConnectivityCheckerFactory;
import app.lanratia.LoggingInterceptorFactory;
import app.news.LocalNewsRepo;
import app.news.NewsApi;
import app.remotes.RemotesRepository;
import app.token.RepoToken;
import app.user.UserRepository;
import appeal.AppealPrefs;
import appeal.AppealRepository;
import appeal.AppealSource;
import appeal.AppealTimeApi;
import appeal.ConnectivityChecker;

import com.garratro.billet.clientv2.AppMain_HiltComponents.ActivityComponent;
import com.garratro.billet.clientv2.AppMain_HiltComponents.ActivityRetainedComponent;
import com.garratro.billet.clientv2.AppMain_HiltComponents.ApplicationComponent;
import com.garratro.billet.clientv2.AppMain_HiltComponents.ServiceComponent;
import com.garratro.billet.clientv2.AppMain_HiltComponents.ViewComponent;
import com.garratro.billet.clientv2.AppMain_HiltComponents.ViewModelComponent;
import com.garratro.billet.clientv2.accounts.AccountsViewModel;
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore;
import com.garratro.billet.clientv2.masaar.MainViewModel;
import com.garratro.billet.clientv2.masaar.activity.ActivitiesViewModel;
import com.garratro.billet.clientv2.masaar.cards.CardsViewModel;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.clientv2.news.NewsViewModel;
import com.garratro.billet.clientv2.payment.ViewmodelDialogPay;
import com.garratro.billet.clientv2.qr.QrTagViewModel;
import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.authorize.OtpSimpleViewModel;
import com.garratro.billet.commonlib.captcha.CaptchaViewModel;
import com.garratro.billet.commonlib.dd.data.binary.BinaryApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDaoFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryModule;
import com.garratro.billet.commonlib.dd.data.binary.BinaryRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistModule2;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.dd.data.events.EventsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.events.EventsModule2;
import com.garratro.billet.commonlib.dd.data.events.EventsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresModule2;
import com.garratro.billet.commonlib.dd.data.fares.FaresRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.CoachDirectoryModule;
import com.garratro.billet.commonlib.dd.data.news.NewsApiFactory;
import com.garratro.billet.commonlib.dd.data.news.NewsLocalDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.remotes.RemoteDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.user.UserApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.user.UserModule;
import com.garratro.billet.commonlib.dd.data.user.UserRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.ContextServiceFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.BearerAuthFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import com.garratro.billet.clientv2.ActivityComponentBuilder;
import com.garratro.billet.clientv2.ActivityRetainedComponentBuilder;
import com.garratro.billet.clientv2.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the singleton component and its child components: retained activity, activity, view model,
 * view and service. Each child keeps references to its parent implementations so its bindings can
 * reach the singleton providers. Every child built from one SingletonCImpl shares that instance's
 * scoped objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Binds nothing of its own. viewParam is not stored; only the parent implementations are kept.
   */
  private static final class ViewCImpl extends ViewComponent {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * service must be set before build(), or checkBuilderRequirement throws IllegalStateException.
   */
  private static final class ServiceCBuilder implements ServiceComponent.Builder {
    private Service service;

    private final SingletonCImpl singletonCImpl;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must be set, or build() throws
   * IllegalStateException. Each build() yields a new ViewModelCImpl, so no view model shares
   * another's unscoped bindings.
   */
  private static final class ViewModelCBuilder implements ViewModelComponent.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * The activity component receives the retained component it was built from. Every activity built
   * from one ActivityRetainedCImpl therefore sees the same ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements ActivityComponent.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * savedStateHandleHolder is required; build() throws IllegalStateException without it.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponent.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }

  /**
   * No instances are made; the component is obtained only through builder().
   */
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Singletons singletons;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument fails here with a NullPointerException, not later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * applicationContextModule is required, and its absence throws IllegalStateException.
     * singletons is optional, and a fresh Singletons is made when none was set. The fresh one is
     * stored in the builder, so a second build() reuses the same module and Singletons object.
     * Each call still yields a separate SingletonCImpl with its own cached instances.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (singletons == null) {
        this.singletons = new Singletons();
      }
      return new SingletonCImpl(applicationContextModule, singletons);
    }

    public Builder singletons(Singletons singletons) {
      this.singletons = Preconditions.checkNotNull(singletons);
      return this;
    }
  }

  /**
   * Every Provider field is wrapped in DoubleCheck, so each binding is built at most once per
   * SingletonCImpl, on its first get(). Later calls, from any thread, return that same instance.
   * Field names do not follow the held types; for example, loggingInterceptorProvider holds
   * AppSettings. The id given in initialize decides what a field builds.
   */
  private static final class SingletonCImpl extends ApplicationComponent {
    private Provider<AppSettings> loggingInterceptorProvider;

    private Provider<PermissionSet> networkProvider;

    private Provider<SearchHistory> repositoryProvider;

    private Provider<UserPreferences> apiProvider;

    private Provider<HostRepo> serviceProvider;

    private Provider<AppealPrefs> dataProvider;

    private Provider<AppealRepository> cacheProvider;

    private Provider<Logger> pageProvider;

    private Provider<HttpLoggingInterceptor> interceptorProvider;

    private Provider<RetrofitBasic> clientProvider;

    private Provider<AppDatabase> databaseProvider;

    private Provider<CityRepository> newsProvider;

    private Provider<ProfileStore> mapProvider;

    private Provider<RepoToken> bearerProvider;

    private Provider<RetrofitBearer> tokenProvider;

    private Provider<UserModule.UserApiService> userProvider;

    private Provider<UserRepository> binaryProvider;

    private Provider<AppealTimeApi> authProvider;

    private final SingletonCImpl singletonCImpl = this;

    private final Singletons singletons;

    private final ApplicationContextModule applicationContextModule;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        Singletons singletonsParam) {
      this.singletons = singletonsParam;
      this.applicationContextModule = applicationContextModuleParam;
      // initialize must run before any provider is used, because the SwitchingProvider cases read
      // these fields. A field still unassigned would fail with a NullPointerException on first
      // get().
      initialize(applicationContextModuleParam, singletonsParam);

    }

    /**
     * This is unscoped, and each call goes through the factory again. Its provider arguments
     * return the shared singletons.
     */
    private SupportFieldsSource createRetrofitRepository() {
      return SupportFieldsSourceFactory.provideSupportFieldsSource(clientProvider.get(), createDataModule(), networkProvider.get(), serviceProvider.get());
    }

    private CountrySource createApiRepository() {
      return CountrySourceFactory.provideCountrySource(clientProvider.get(), createDataModule(), networkProvider.get(), serviceProvider.get(), loggingInterceptorProvider.get());
    }

    /**
     * This has no DoubleCheck around it, so the factory is called again on every use. Callers
     * include createRetrofitRepository, createApiRepository, cases 14, 15 and 17, and most view
     * model helpers.
     */
    private ConnectivityChecker createDataModule() {
      return ConnectivityCheckerFactory.provideConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Assignment order here does not matter, because DoubleCheck.provider does not call get().
     * Fields are matched to cases by id, not by position: loggingInterceptorProvider takes id 1
     * before networkProvider takes id 0. Each id must agree with the case that builds the field's
     * declared type. The cast in get() is unchecked, so a wrong id fails only later, as a
     * ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final Singletons singletonsParam) {
      this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(singletonCImpl, 1));
      this.networkProvider = DoubleCheck.provider(new SwitchingProvider<PermissionSet>(singletonCImpl, 0));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistory>(singletonCImpl, 2));
      this.apiProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(singletonCImpl, 3));
      this.serviceProvider = DoubleCheck.provider(new SwitchingProvider<HostRepo>(singletonCImpl, 4));
      this.dataProvider = DoubleCheck.provider(new SwitchingProvider<AppealPrefs>(singletonCImpl, 5));
      this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<AppealRepository>(singletonCImpl, 6));
      this.pageProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 9));
      this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 8));
      this.clientProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitBasic>(singletonCImpl, 7));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 11));
      this.newsProvider = DoubleCheck.provider(new SwitchingProvider<CityRepository>(singletonCImpl, 10));
      this.mapProvider = DoubleCheck.provider(new SwitchingProvider<ProfileStore>(singletonCImpl, 12));
      this.bearerProvider = DoubleCheck.provider(new SwitchingProvider<RepoToken>(singletonCImpl, 14));
      this.tokenProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitBearer>(singletonCImpl, 13));
      this.userProvider = DoubleCheck.provider(new SwitchingProvider<UserModule.UserApiService>(singletonCImpl, 16));
      this.binaryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 15));
      this.authProvider = DoubleCheck.provider(new SwitchingProvider<AppealTimeApi>(singletonCImpl, 17));
    }

    /**
     * Injects nothing, and the passed instance is left unchanged. The other empty inject methods
     * behave the same way.
     */
    @Override
    public void injectHostRepo(HostRepo hostRepo) {
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public AppSettings getAppSettings() {
      return loggingInterceptorProvider.get();
    }

    @Override
    public void injectAppealPrefs(AppealPrefs appealPrefs) {
    }

    @Override
    public void injectAppMain(AppMain appMain) {
    }

    @Override
    public void injectAppSettings(AppSettings appSettings) {
    }

    @Override
    public void injectPermissionSet(PermissionSet permissionSet) {
    }

    /**
     * Returns an empty set, so no value is contributed to this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public AppealPrefs getAppealPrefs() {
      return dataProvider.get();
    }

    @Override
    public void injectSearchHistory(SearchHistory searchHistory) {
    }

    @Override
    public void injectUserPreferences(UserPreferences userPreferences) {
    }

    @Override
    public SearchHistory getSearchHistory() {
      return repositoryProvider.get();
    }

    @Override
    public UserPreferences getUserPreferences() {
      return apiProvider.get();
    }

    @Override
    public PermissionSet getPermissionSet() {
      return networkProvider.get();
    }

    @Override
    public HostRepo getHostRepo() {
      return serviceProvider.get();
    }

    @Override
    public void injectAppealRepository(AppealRepository appealRepository) {
    }

    @Override
    public AppealRepository getAppealRepository() {
      return cacheProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    // Builds the singleton binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Resolving a case pulls its dependencies through the other DoubleCheck fields, so the first
       * use of a binding builds its whole chain. Example: the first tokenProvider.get() (id 13)
       * builds 0 PermissionSet, which first builds 1 AppSettings. It then builds 8
       * HttpLoggingInterceptor, which needs 9 Logger, and 14 RepoToken, which needs 7
       * RetrofitBasic. Last come 3 UserPreferences and 5 AppealPrefs. Every one of these is
       * cached, so a later getPermissionSet() builds nothing. The cases form no cycle. A case that
       * reached back to itself through get() would recurse inside DoubleCheck until the stack
       * overflows.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.data.PermissionSet 
          // PermissionSet depends on AppSettings (id 1), so case 1 must not come to depend on id
          // 0, or the two would recurse into each other.
          return (T) ProvideRemoteSettingsFactory.provideRemoteSettings(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.loggingInterceptorProvider.get());

          case 1: // app.data.AppSettings 
          return (T) ProvideConfigFactory.provideConfig(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // app.data.SearchHistory 
          return (T) ProvideSessionStoreFactory.provideSessionStore(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.networkProvider.get());

          case 3: // app.data.UserPreferences 
          return (T) ProvideLocalSettingsFactory.provideLocalSettings(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // app.data.HostRepo 
          return (T) ProvideHolderFactory.provideHolder(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // appeal.AppealPrefs 
          return (T) ProvideDialogHostFactory.provideDialogHost(singletonCImpl.singletons, singletonCImpl.networkProvider.get());

          case 6: // appeal.AppealRepository 
          return (T) ProvideNavigatorFactory.provideNavigator(singletonCImpl.singletons);

          case 7: // app.di2.RetrofitBasic 
          return (T) RetrofitBasicFactory.provideRetrofitBasic(singletonCImpl.networkProvider.get(), singletonCImpl.interceptorProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          case 8: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) LoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.networkProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.pageProvider.get());

          case 9: // app.logging.Logger 
          return (T) ProvideLoggerFactory.provideLogger(singletonCImpl.singletons);

          case 10: // app.data.CityRepository 
          return (T) ProvideDatabaseHolderFactory.provideDatabaseHolder(singletonCImpl.singletons, singletonCImpl.databaseProvider.get());

          case 11: // com.garratro.billet.commonlib.dd.data.db.AppDatabase 
          return (T) ProvideDatabaseFactory.provideDatabase(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // app.data.ProfileStore 
          return (T) ProvidePrefsHostFactory.providePrefsHost(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer 
          // RetrofitBearer needs RepoToken (14), which in turn needs RetrofitBasic (7). The bearer
          // client therefore rests on the basic one, and case 7 must not depend on 13 or 14.
          return (T) BearerAuthFactory.provideBearerAuth(singletonCImpl.networkProvider.get(), singletonCImpl.interceptorProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.bearerProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.dataProvider.get());

          case 14: // app.token.RepoToken 
          return (T) RepoTokenFactory.provideRepoToken(singletonCImpl.clientProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.serviceProvider.get());

          // UserRepository needs 16, which needs 13. The first getUserRepository-style use
          // therefore builds the full bearer chain.
          case 15: // app.user.UserRepository 
          return (T) UserRepositoryFactory.provideUserRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.userProvider.get(), singletonCImpl.apiProvider.get());

          case 16: // com.garratro.billet.commonlib.dd.data.user.UserModule.UserApiService 
          return (T) UserApiServiceFactory.provideUserApiService(singletonCImpl.tokenProvider.get());

          case 17: // appeal.AppealTimeApi 
          return (T) ContextServiceFactory.provideContextService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createDataModule(), singletonCImpl.pageProvider.get());

          // An id with no case throws an AssertionError carrying the id. Only ids 0 to 17 are
          // handled.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * serviceParam is not stored; only the singleton parent is kept.
   */
  private static final class ServiceCImpl extends ServiceComponent {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Holds one ActivityRetainedLifecycle per instance, cached by DoubleCheck. It is shared by every
   * activity component this instance builds.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 exists here; any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The helper methods below are unscoped: each call runs its factory again. The singleton
   * arguments they pass, such as tokenProvider, databaseProvider and networkProvider, still return
   * the shared instances. Example: each binaryRepository() call also calls binaryApiService() and
   * binaryRepoLocal() again. Both of those draw on the one RetrofitBearer and the one AppDatabase.
   */
  private static final class ViewModelCImpl extends ViewModelComponent {
    private Provider<CountryViewModel> countryViewModelProvider;

    private Provider<AuthorizationViewModel> authorizationViewModelProvider;

    private Provider<CaptchaViewModel> captchaViewModelProvider;

    private Provider<FragmentNumberSaViewModel> fragmentNumberSaViewModelProvider;

    private Provider<NumberViewModel> numberViewModelProvider;

    private Provider<FragmentOnboardViewModel> fragmentOnboardViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<OtpSimpleViewModel> otpSimpleViewModelProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<ActivitiesViewModel> activitiesViewModelProvider;

    private Provider<CardsViewModel> cardsViewModelProvider;

    private Provider<ChooseLoginViewModel> chooseLoginViewModelProvider;

    private Provider<DialogFeedbackViewModel> dialogFeedbackViewModelProvider;

    private Provider<ViewmodelDialogPay> viewmodelDialogPayProvider;

    private Provider<QrTagViewModel> qrTagViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<ViewmodelFragmentMap> viewmodelFragmentMapProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<ViewmodelTrainStore> viewmodelTrainStoreProvider;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private BinaryModule.BinaryApiService binaryApiService() {
      return BinaryApiServiceFactory.provideBinaryApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * The AppDatabase comes from case 11. This DAO and localNewsRepo() therefore work on the same
     * database instance.
     */
    private BinaryRepoLocal binaryRepoLocal() {
      return BinaryDaoFactory.provideBinaryDao(singletonCImpl.databaseProvider.get());
    }

    private BinaryRepository binaryRepository() {
      return BinaryRepositoryFactory.provideBinaryRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), binaryApiService(), singletonCImpl.apiProvider.get(), binaryRepoLocal());
    }

    /**
     * This uses clientProvider (RetrofitBasic), not tokenProvider. It does not depend on the
     * bearer chain or on RepoToken.
     */
    private RemoteConfigSource remoteConfigSource() {
      return RemoteConfigSourceFactory.provideRemoteConfigSource(singletonCImpl.clientProvider.get(), singletonCImpl.networkProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.serviceProvider.get());
    }

    private ChecklistModule2.ChecklistApiService checklistApiService() {
      return ChecklistApiServiceFactory.provideChecklistApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * This calls remotesRepository() freshly on each use. Two ChecklistRepo values therefore come
     * from two separate calls to the remote data source factory.
     */
    private ChecklistRepo checklistRepo() {
      return ChecklistRepositoryFactory.provideChecklistRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), checklistApiService(), singletonCImpl.apiProvider.get(), remotesRepository(), appealSource());
    }

    private CoachDirectoryModule.CoachApiService coachApiService() {
      return AuthApiServiceFactory.provideAuthApiService(singletonCImpl.tokenProvider.get());
    }

    private CoachSeatRepository coachSeatRepository() {
      return AuthRepositoryFactory.provideAuthRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), coachApiService(), singletonCImpl.apiProvider.get());
    }

    private RemotesRepository remotesRepository() {
      return RemoteDataSourceFactory.provideRemoteDataSource(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get());
    }

    private EventsRepository eventsRepository() {
      return EventsRepositoryFactory.provideEventsRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), eventsApiService(), singletonCImpl.apiProvider.get());
    }

    private EventsModule2.EventsApiService eventsApiService() {
      return EventsApiServiceFactory.provideEventsApiService(singletonCImpl.tokenProvider.get());
    }

    private PurchasedSubscriptionRepository purchasedSubscriptionRepository() {
      return FaresRepositoryFactory.provideFaresRepository(singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), faresApiService(), singletonCImpl.apiProvider.get());
    }

    private FaresModule2.FaresApiService faresApiService() {
      return FaresApiServiceFactory.provideFaresApiService(singletonCImpl.tokenProvider.get());
    }

    private NewsApi newsApi() {
      return NewsApiFactory.provideNewsApi(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.networkProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get());
    }

    private LocalNewsRepo localNewsRepo() {
      return NewsLocalDataSourceFactory.provideNewsLocalDataSource(singletonCImpl.databaseProvider.get(), singletonCImpl.loggingInterceptorProvider.get());
    }
  }
}
