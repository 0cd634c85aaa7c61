/*
 * Wires the app's dependency graph for Hilt and Dagger, from an application-wide component down to
 * per-activity, per-view, per-service and per-ViewModel scopes. The public Builder creates the
 * singleton component from an ApplicationContextModule and a ConfigModule, and the nested builders
 * then create the narrower components, each keeping references to the scopes it belongs to. Most
 * of the file is ViewModelCImpl. Its constructor creates twenty SwitchingProvider objects, each
 * with a fixed numeric id, and getHiltViewModelMap exposes them keyed by view model class name.
 * When a provider's get runs, a switch on that id constructs the matching view model. Repositories
 * come from ViewModelCImpl's private factory methods, reached through static bridges, and
 * everything else comes from providers reached through singletonCImpl, so ids, map keys and switch
 * cases must stay in step.
 */
package com.garratro.billet.clientv2;

import accounting.AccountsRepository;
import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import auth.OtpRepository;
import auth.UserRepository;
import binary.BinaryRepository;
import checklist.ChecklistRepo;
import com.garratro.billet.clientv2.accounts.AccountsViewModel;
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore;
import com.garratro.billet.clientv2.masaar.MainViewModel;
import com.garratro.billet.clientv2.masaar.activity.MasaarActivitiesViewModel;
import com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel;
import com.garratro.billet.clientv2.masaar.feedback.ViewmodelDialogFeedback;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.clientv2.news.NewsViewModel;
import com.garratro.billet.clientv2.payment.ViewmodelDialogPay;
import com.garratro.billet.clientv2.qr.QrTagViewModel;
import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.authorize.OtpSimpleViewModel;
import com.garratro.billet.commonlib.captcha.CaptchaViewModel;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsApiFactory;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsRemoteSource;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDaoFactory;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.dd.data.events.EventsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.events.EventsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.BinaryRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.HttpApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.PassengerApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.PassengerRemoteSource;
import com.garratro.billet.commonlib.dd.data.intercity.PassengerRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.StationApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.StationRemoteSource;
import com.garratro.billet.commonlib.dd.data.intercity.StationRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.intercity.TrainScheduleRemoteSource;
import com.garratro.billet.commonlib.dd.data.intercity.TrainScheduleRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TripSearchApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TripSearchRemoteSource;
import com.garratro.billet.commonlib.dd.data.intercity.TripSearchRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.news.NewsApiFactory;
import com.garratro.billet.commonlib.dd.data.news.NewsLocalDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.payment.PaymentApiFactory;
import com.garratro.billet.commonlib.dd.data.payment.PaymentRemoteSource;
import com.garratro.billet.commonlib.dd.data.payment.PaymentRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.remotes.RemoteDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.routes.LocalRoutesRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesApiFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesRemoteSource;
import com.garratro.billet.commonlib.dd.data.routes.RoutesRepositoryFactory;
import com.garratro.billet.commonlib.nfc.data.tags.LocalTagsRepositoryFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsApiFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsRemoteSource;
import com.garratro.billet.commonlib.nfc.data.tags.TagsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.FeedbackApiFactory;
import com.garratro.billet.commonlib.dd.data.utils.FeedbackRemoteSource;
import com.garratro.billet.commonlib.dd.data.utils.FeedbackRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.ApiRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.UtilsApiServiceFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.BearerRetrofit;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.PassengerRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainScheduleRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository;
import com.garratro.billet.commonlib.dd.domain.routes.LocalRoutesRepository;
import com.garratro.billet.commonlib.dd.domain.routes.RoutesRepository;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel;
import com.google.common.collect.ImmutableMap;
import app.di.ConfigModule;
import app.binary.BinaryRepoLocal;
import app.data.AppSettings;
import app.data.HostRepo;
import app.data.SearchHistory;
import app.data.UserPreferences;
import app.di.RemoteConfigSourceFactory;
import app.di.RetrofitBasic;
import app.news.LocalNewsRepo;
import app.news.NewsApi;
import core.ErrorHandler;
import core.ErrorMessages;
import core.LocaleSettings;
import core.NetworkStatus;
import core.Preferences;
import app.data.RemoteConfigSource;
import core.SessionStore;
import core.TokenStorage;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import events.EventsRepository;
import modules.ErrorMessagesFactory;
import modules.OtpRepositoryFactory;
import modules.PublicApi;
import payments.PaymentRepository;
import tagging.LocalTagsRepository;
import tagging.TagsRepository;
import utility.FeedbackRepository;
import utility.LocationSource;
import utility.MemoryCache;
import utility.TimeSource;

import java.util.Map;

/**
 * Holds the entry-point Builder and the builders and component classes for the activity,
 * activity-retained, view, view-model and service scopes. Each nested component or builder
 * receives the SingletonCImpl it belongs to as a constructor argument, so every narrower scope
 * reaches application-wide dependencies through the SingletonCImpl passed down to it.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Each build call creates a new SingletonCImpl. Nothing here stops two calls from producing two
   * separate application components.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) sets it, and build refuses to run while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional input. If singletons(...) is never called it stays null until build puts a new
     * ConfigModule here.
     */
    private ConfigModule singletons;

    /**
     * Private, so code outside DaggerApplicationComponent cannot create a Builder directly.
     */
    private Builder() {
    }

    /**
     * Required before build. Calling it again replaces the earlier module, and only the last one
     * reaches SingletonCImpl.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument is rejected here with NullPointerException rather than later at build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      // Returning the same builder lets the setters be chained ahead of build.
      return this;
    }

    /**
     * Passing a module replaces the default ConfigModule that build would otherwise create. A null
     * argument throws here.
     */
    public Builder singletons(ConfigModule singletons) {
      this.singletons = Preconditions.checkNotNull(singletons);
      // Calling singletons more than once keeps only the last module passed, the same as
      // applicationContextModule.
      return this;
    }

    /**
     * applicationContextModule is mandatory, and build fails with IllegalStateException if it was
     * never set. ConfigModule is optional, and a default instance is created when singletons(...)
     * was not called.
     */
    public com.garratro.billet.clientv2.HiltComponents.ApplicationComponent build() {
      // This check runs before the default ConfigModule is created, so a builder missing its
      // context module fails without making one.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (singletons == null) {
        // Writing the default into the field rather than a local means a second build on the same
        // Builder reuses this module instead of creating another.
        this.singletons = new ConfigModule();
      }
      // Two builds on one Builder share the module objects but get separate SingletonCImpl
      // instances, and so separate sets of whatever SingletonCImpl holds.
      return new SingletonCImpl(applicationContextModule, singletons);
    }
  }

  /**
   * Collects the Activity for one activity component. The singleton and retained parts are fixed
   * when the builder is created; only the Activity differs per build.
   */
  private static final class ActivityCBuilder implements com.garratro.billet.clientv2.HiltComponents.ActivityComponent.Builder {
    /**
     * Shared by every ActivityCImpl this builder creates, together with activityRetainedCImpl
     * below.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Fixed at construction, so every activity component from this builder sits under the same
     * retained scope.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The only per-build input. It is null until activity(...) is called, and a later call
     * overwrites it.
     */
    private Activity activity;

    /**
     * Takes both parent scopes up front, so a caller only has to supply the Activity before build.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws at once instead of surfacing later inside build.
      this.activity = Preconditions.checkNotNull(activity);
      // Returning this allows activity(...).build() to be chained.
      return this;
    }

    @Override
    public com.garratro.billet.clientv2.HiltComponents.ActivityComponent build() {
      // Fails with IllegalStateException if activity(...) was never called, so an ActivityCImpl
      // always has a non-null Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Calling build twice after one activity(...) call gives two ActivityCImpl objects for the
      // same Activity, because nothing here caches the result.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Keeps links to the enclosing activity, activity-retained and singleton scopes. Anything a view
   * needs must be reachable through these three.
   */
  private static final class ViewCImpl extends com.garratro.billet.clientv2.HiltComponents.ViewComponent {
    /**
     * These three links are the only state a ViewCImpl keeps, so a view-level dependency can only
     * come from one of these scopes.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference following the same pattern as ViewModelCImpl, where the matching field is
     * passed into each SwitchingProvider.
     */
    private final ViewCImpl viewCImpl = this;

    /**
     * Only the three scope links are stored from these arguments.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the SavedStateHandleHolder for one activity-retained component, which the view model
   * builders below then share.
   */
  private static final class ActivityRetainedCBuilder implements com.garratro.billet.clientv2.HiltComponents.ActivityRetainedComponent.Builder {
    /**
     * Passed unchanged to every ActivityRetainedCImpl this builder creates.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called. A null argument throws in that setter, so
     * the only way to reach build with null is never calling it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      // The singleton part is the only state fixed at construction. The holder is supplied later,
      // once per component.
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      // Returning this allows the setter and build to be chained.
      return this;
    }

    @Override
    public com.garratro.billet.clientv2.HiltComponents.ActivityRetainedComponent build() {
      // Fails with IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build wraps the holder set most recently, and a second build yields a second
      // ActivityRetainedCImpl around the same holder.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must be supplied before build. Each setter
   * rejects null immediately.
   */
  private static final class ViewModelCBuilder implements com.garratro.billet.clientv2.HiltComponents.ViewModelComponent.Builder {
    /**
     * Fixed at construction and reused by every ViewModelCImpl this builder creates, along with
     * activityRetainedCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) sets it. build checks it before viewModelLifecycle.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle(...) sets it, and build rejects a missing value.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A second call overwrites the first handle. build uses whichever was set last.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      // Returning this lets both setters and build be chained in any order, since neither setter
      // depends on the other.
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      // Same chaining contract as savedStateHandle.
      return this;
    }

    @Override
    public com.garratro.billet.clientv2.HiltComponents.ViewModelComponent build() {
      // Checked in this order, so when both are missing the failure names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The singleton and activity-retained parts are shared with the builder's creator. Only the
      // handle and lifecycle are new for each build.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * This is the scope made once per ViewModel through ViewModelCBuilder. It exposes the view
   * models by class through getHiltViewModelMap. It keeps the singleton and activity-retained
   * parts so SwitchingProvider can reach their dependencies.
   */
  private static final class ViewModelCImpl extends com.garratro.billet.clientv2.HiltComponents.ViewModelComponent {
    /**
     * Read by every private factory method below to reach application-wide providers, and handed
     * to each SwitchingProvider so the switch cases can do the same.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Stored so it can be passed to each SwitchingProvider at creation.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every SwitchingProvider so the static access bridges can call this scope's private
     * factory methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The twenty provider fields are each assigned exactly once, in initialize, and read by
     * getHiltViewModelMap. They are null only while the constructor is still running.
     */
    private Provider<CountryViewModel> countryProvider;

    /**
     * Bound to id 1 in initialize, so case 1 of SwitchingProvider.get builds what this provider
     * returns.
     */
    private Provider<AuthorizationViewModel> authorizeProvider;

    private Provider<CaptchaViewModel> captchaProvider;

    private Provider<FragmentNumberSaViewModel> numberSaProvider;

    private Provider<NumberViewModel> numberProvider;

    private Provider<FragmentOnboardViewModel> onboardProvider;

    private Provider<LoginViewModel> loginProvider;

    private Provider<AuthViewModel> authProvider;

    private Provider<OtpSimpleViewModel> otpSimpleProvider;

    /**
     * Bound to id 9, whose case builds an AccountsRepository through accessAccountsRepository.
     */
    private Provider<AccountsViewModel> accountsProvider;

    private Provider<MasaarActivitiesViewModel> activitiesProvider;

    private Provider<MasaarCardsViewModel> cardsProvider;

    private Provider<ChooseLoginViewModel> chooseLoginProvider;

    private Provider<ViewmodelDialogFeedback> dialogFeedbackProvider;

    private Provider<ViewmodelDialogPay> dialogPayProvider;

    private Provider<QrTagViewModel> qrTagProvider;

    /**
     * Bound to id 16, the case that builds the most objects on each get.
     */
    private Provider<MainViewModel> mainProvider;

    private Provider<ViewmodelFragmentMap> mapProvider;

    private Provider<NewsViewModel> newsProvider;

    /**
     * Bound to id 19, the highest id, so the default branch of get is reached only for ids above
     * this or below 0.
     */
    private Provider<ViewmodelTrainStore> trainProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle arguments are passed to initialize and are not
     * kept in fields of this object.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run after both parent links are assigned, because every SwitchingProvider made in
      // initialize copies singletonCImpl and activityRetainedCImpl when it is created. Called
      // earlier, the providers would capture null and fail only later, inside get.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Like every factory method in this class, this builds a new object on each call and keeps
     * nothing. Two view models that ask for the same repository each get their own instance. They
     * share only what the singleton providers return.
     */
    private ErrorMessages errorMessages() {
      // Used only by case 1, through accessErrorMessages.
      return ErrorMessagesFactory.provideErrorMessages((ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());
    }

    /**
     * Each call asks bearerRetrofitProvider for a BearerRetrofit and wraps a new payment Api
     * around it. Only paymentRepository calls this, so each PaymentRepository has its own Api.
     */
    private PaymentRemoteSource.Api paymentApi() {
      return PaymentApiFactory.providePaymentApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 14. The argument order is dispatcher, ErrorHandler, Api, NetworkStatus,
     * matching the order PaymentRepositoryFactory expects.
     */
    private PaymentRepository paymentRepository() {
      return PaymentRepositoryFactory.providePaymentRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), paymentApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * Called only from stationRepository, once per repository built.
     */
    private StationRemoteSource.Api stationApi() {
      return StationApiFactory.provideStationApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * The station, trip search, train schedule, ticket and passenger repositories used by case 19
     * are all built fresh for each ViewmodelTrainStore. Each one gets its own Api object from
     * bearerRetrofitProvider.
     */
    private StationRepository stationRepository() {
      return StationRepositoryFactory.provideStationRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), stationApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * Unlike most repositories here, this is built from the PublicApi returned by
     * publicApiProvider rather than from a bearer Retrofit. It is also the only one given the
     * SessionStore.
     */
    private OtpRepository otpRepository() {
      return OtpRepositoryFactory.provideOtpRepository((PublicApi) SingletonCImpl.publicApiProvider(singletonCImpl).get(),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), SingletonCImpl.dispatcher(singletonCImpl),
          (SessionStore) SingletonCImpl.sessionStoreProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 13. feedbackApi is called inside the argument list, so every
     * FeedbackRepository gets a new Api.
     */
    private FeedbackRepository feedbackRepository() {
      return FeedbackRepositoryFactory.provideFeedbackRepository(feedbackApi(), SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * Used by cases 10, 11 and 17. Besides the usual dispatcher, ErrorHandler and NetworkStatus,
     * it is the only repository in this class given the MemoryCache from memoryCacheProvider.
     */
    private RoutesRepository routesRepository() {
      return RoutesRepositoryFactory.provideRoutesRepository(routesApi(), SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get(),
          (MemoryCache) SingletonCImpl.memoryCacheProvider(singletonCImpl).get());
    }

    /**
     * Called only from routesRepository, once per repository built.
     */
    private RoutesRemoteSource.Api routesApi() {
      return RoutesApiFactory.provideRoutesApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 19. Along with ticketRepository and passengerRepository, it is one of the
     * three repositories here that also receive Preferences.
     */
    private TripSearchRepository tripSearchRepository() {
      return TripSearchRepositoryFactory.provideTripSearchRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(),
          (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), tripSearchApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * Called only from tripSearchRepository, which places this Api fourth in its argument list.
     */
    private TripSearchRemoteSource.Api tripSearchApi() {
      return TripSearchApiFactory.provideTripSearchApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 17, which also receives routesRepository.
     */
    private LocalRoutesRepository localRoutesRepository() {
      // Reads through the AppDatabase from appDatabaseProvider, while the routes repository above
      // goes through routesApi and MemoryCache. The two are separate objects even when one view
      // model takes both, as in case 17.
      return LocalRoutesRepositoryFactory.provideLocalRoutesRepository((AppDatabase) SingletonCImpl.appDatabaseProvider(singletonCImpl).get());
    }

    /**
     * Called only from tagsRepository, so every TagsRepository gets its own Api.
     */
    private TagsRemoteSource.Api tagsApi() {
      return TagsApiFactory.provideTagsApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    private LocalTagsRepository localTagsRepository() {
      // Built only from Preferences, with no network or dispatcher, unlike tagsRepository below.
      // Cases 14 and 15 each get their own instance.
      return LocalTagsRepositoryFactory.provideLocalTagsRepository((Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());
    }

    /**
     * Used by cases 11 and 15. Each of those view models gets its own TagsRepository and Api.
     */
    private TagsRepository tagsRepository() {
      return TagsRepositoryFactory.provideTagsRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), tagsApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * The BinaryRepositoryFactory used here is the imported one from the intercity package.
     * createBinaryStore names a different class of the same simple name by its full package. The
     * last argument is a fresh BinaryRepoLocal from createBinaryDataSource.
     */
    private TicketRepository ticketRepository() {
      return BinaryRepositoryFactory.provideTicketRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(),
          (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), ticketApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get(), createBinaryDataSource());
    }

    /**
     * Built by HttpApiServiceFactory rather than by a factory named after train schedules, so a
     * search for a train-schedule Api factory will not find it.
     */
    private TrainScheduleRemoteSource.Api trainScheduleApi() {
      return HttpApiServiceFactory.provideTrainScheduleApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 19, which passes it fifth to ViewmodelTrainStore.
     */
    private TrainScheduleRepository trainScheduleRepository() {
      return TrainScheduleRepositoryFactory.provideTrainScheduleRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), trainScheduleApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * The Api type here is nested in TicketModule rather than in a remote source class like the
     * other Api types in this class.
     */
    private TicketModule.Api ticketApi() {
      return TicketApiFactory.provideTicketApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    private PassengerRemoteSource.Api passengerApi() {
      return PassengerApiFactory.providePassengerApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * The Api comes first here, as in feedbackRepository and routesRepository, while most other
     * repositories take the dispatcher first. Each call must keep its own factory's parameter
     * order.
     */
    private PassengerRepository passengerRepository() {
      return PassengerRepositoryFactory.providePassengerRepository(passengerApi(), SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get(),
          (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());
    }

    private FeedbackRemoteSource.Api feedbackApi() {
      return FeedbackApiFactory.provideFeedbackApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Called only from accountsRepository.
     */
    private AccountsRemoteSource.Api accountsApi() {
      return AccountsApiFactory.provideAccountsApi((BearerRetrofit) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get());
    }

    /**
     * Used by cases 9, 11 and 17. Each of them gets a separate AccountsRepository with its own
     * Api.
     */
    private AccountsRepository accountsRepository() {
      return AccountsRepositoryFactory.provideAccountsRepository(SingletonCImpl.dispatcher(singletonCImpl),
          (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), accountsApi(),
          (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get());
    }

    /**
     * Called by both ticketRepository and createBinaryStore. Each call builds a new
     * BinaryRepoLocal over whatever appDatabaseProvider returns, so the two callers never share
     * one.
     */
    private BinaryRepoLocal createBinaryDataSource() {
      return BinaryDaoFactory.provideInstance((AppDatabase) SingletonCImpl.appDatabaseProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 16. The first package-qualified BinaryRepositoryFactory receives the
     * result of createDataModule, the AppSettings from loggingInterceptorProvider, a binary Api
     * service over the RetrofitBearer from bearerRetrofitProvider, the SearchHistory from
     * repositoryProvider and a new BinaryRepoLocal.
     */
    private BinaryRepository createBinaryStore() {
      return com.garratro.billet.commonlib.dd.data.binary.BinaryRepositoryFactory.provideInstance(SingletonCImpl.createDataModule(singletonCImpl),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          BinaryApiServiceFactory.provideInstance((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get(), createBinaryDataSource());
    }

    /**
     * Used by cases 1, 2 and 7, each of which gets its own RemoteConfigSource. It is the only
     * method here that reads clientProvider, as RetrofitBasic, and serviceProvider, as HostRepo.
     */
    private RemoteConfigSource createCheckoutRepository() {
      return RemoteConfigSourceFactory.provideRemoteConfigSource((RetrofitBasic) SingletonCImpl.clientProvider(singletonCImpl).get(),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(), SingletonCImpl.createDataModule(singletonCImpl),
          (HostRepo) SingletonCImpl.serviceProvider(singletonCImpl).get());
    }

    /**
     * The largest graph in this class, used only by case 16. One call builds a checklist Api
     * service, a remote data source and an ApiRepository over a utils Api service. Along the way
     * it calls bearerRetrofitProvider.get, createDataModule and loggingInterceptorProvider.get
     * three times each, and Java evaluates these arguments left to right.
     */
    private ChecklistRepo createChecklistStore() {
      return ChecklistRepositoryFactory.provideInstance(SingletonCImpl.createDataModule(singletonCImpl),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get(),
          ChecklistApiServiceFactory.provideInstance((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get(),
          RemoteDataSourceFactory.provideRemoteDataSource((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get(),
              SingletonCImpl.createDataModule(singletonCImpl), (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
              (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get(), (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get()),
          ApiRepositoryFactory.provideRepository(UtilsApiServiceFactory.provideApiService((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
              SingletonCImpl.createDataModule(singletonCImpl), (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
              (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get()));
    }

    /**
     * Used only by case 19. It returns a CoachSeatRepository built by AuthRepositoryFactory over
     * an auth Api service, so the returned type and the factory name differ.
     */
    private CoachSeatRepository createIntercityDomain() {
      return AuthRepositoryFactory.provideRepository(SingletonCImpl.createDataModule(singletonCImpl),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          AuthApiServiceFactory.provideApiService((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get());
    }

    /**
     * Used by cases 10 and 11. Each call also builds its own events Api service.
     */
    private EventsRepository createEventsRepository() {
      return EventsRepositoryFactory.provideRepository(SingletonCImpl.createDataModule(singletonCImpl),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get(),
          EventsApiServiceFactory.provideApiService((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get());
    }

    /**
     * Used only by case 14, where the result is passed as ViewmodelDialogPay's third argument.
     */
    private PurchasedSubscriptionRepository createFaresDomain() {
      return FaresRepositoryFactory.provideRepository(SingletonCImpl.createDataModule(singletonCImpl),
          (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get(),
          FaresApiServiceFactory.provideApiService((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get()),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get());
    }

    /**
     * Returns a NewsApi, not a repository type, and is used by cases 16 and 18.
     */
    private NewsApi createNewsRepository() {
      return NewsApiFactory.provideNewsApi((RetrofitBearer) SingletonCImpl.bearerRetrofitProvider(singletonCImpl).get(),
          SingletonCImpl.createDataModule(singletonCImpl), (AppSettings) SingletonCImpl.loggingInterceptorProvider(singletonCImpl).get(),
          (SearchHistory) SingletonCImpl.repositoryProvider(singletonCImpl).get(),
          (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get());
    }

    /**
     * Used by cases 16 and 18, both of which take it right after createNewsRepository's result.
     */
    private LocalNewsRepo createNewsStore() {
      return NewsLocalDataSourceFactory.provideNewsLocalDataSource((AppDatabase) SingletonCImpl.appDatabaseProvider(singletonCImpl).get(),
          (UserPreferences) SingletonCImpl.apiProvider(singletonCImpl).get());
    }

    // Static bridges through which the switching provider reaches the private factory methods.
    static AccountsRepository accessAccountsRepository(ViewModelCImpl viewModelCImpl) {
      // Each bridge forwards to one private factory method and adds nothing, so two calls through
      // a bridge still yield two separate objects.
      return viewModelCImpl.accountsRepository();
    }

    static BinaryRepository accessBinaryStore(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createBinaryStore();
    }

    static RemoteConfigSource accessCheckoutRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createCheckoutRepository();
    }

    static ChecklistRepo accessChecklistStore(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createChecklistStore();
    }

    static CoachSeatRepository accessIntercityDomain(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createIntercityDomain();
    }

    static EventsRepository accessEventsRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createEventsRepository();
    }

    static PurchasedSubscriptionRepository accessFaresDomain(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createFaresDomain();
    }

    static NewsApi accessNewsRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createNewsRepository();
    }

    static LocalNewsRepo accessNewsStore(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.createNewsStore();
    }

    static ErrorMessages accessErrorMessages(ViewModelCImpl viewModelCImpl) {
      // Like every bridge here, this takes the component explicitly because SwitchingProvider is a
      // separate static class and has no enclosing instance.
      return viewModelCImpl.errorMessages();
    }

    static PaymentRepository accessPaymentRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.paymentRepository();
    }

    static StationRepository accessStationRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.stationRepository();
    }

    static OtpRepository accessOtpRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.otpRepository();
    }

    static FeedbackRepository accessFeedbackRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.feedbackRepository();
    }

    static RoutesRepository accessRoutesRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.routesRepository();
    }

    static TripSearchRepository accessTripSearchRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.tripSearchRepository();
    }

    static LocalRoutesRepository accessLocalRoutesRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.localRoutesRepository();
    }

    static LocalTagsRepository accessLocalTagsRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.localTagsRepository();
    }

    static TagsRepository accessTagsRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.tagsRepository();
    }

    static TicketRepository accessTicketRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.ticketRepository();
    }

    static TrainScheduleRepository accessTrainScheduleRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.trainScheduleRepository();
    }

    static PassengerRepository accessPassengerRepository(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.passengerRepository();
    }

    /**
     * Only creates providers. No view model or repository is built here, so construction costs the
     * same whichever view model is later requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run 0 to 19 with no gaps, one per entry in getHiltViewModelMap. Each one must equal
      // the case in SwitchingProvider.get that builds the class this field is keyed under. A
      // swapped pair hands out the wrong view model without any error here.
      this.countryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authorizeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.captchaProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.numberSaProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.numberProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.onboardProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.authProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.otpSimpleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      // Id 9 pairs with case 9, AccountsViewModel.
      this.accountsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.activitiesProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cardsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.chooseLoginProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dialogFeedbackProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.dialogPayProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.qrTagProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mainProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mapProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.newsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      // Id 19 is the last. A new view model would take id 20 here, plus a matching case and map
      // entry.
      this.trainProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
    }

    /**
     * A new map is built on each call, but it always wraps the same provider objects that
     * initialize created.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size of 20 equals the number of put calls below. A different count still
      // works, but the builder then has to resize. ImmutableMap's build throws
      // IllegalArgumentException on a repeated key, so each view model class may appear once. Keys
      // are class-name strings that LazyClassKeyMap matches against the requested Class, so
      // building the map does not reference the view model classes themselves. Values are
      // providers, so no view model is constructed until one is asked for.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(20)
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_CountryViewModel, ((javax.inject.Provider) countryProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_authorize_AuthorizationViewModel, ((javax.inject.Provider) authorizeProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_captcha_CaptchaViewModel, ((javax.inject.Provider) captchaProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_number_FragmentNumberSaViewModel, ((javax.inject.Provider) numberSaProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_number_NumberViewModel, ((javax.inject.Provider) numberProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_onboard_FragmentOnboardViewModel, ((javax.inject.Provider) onboardProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_authorize_LoginViewModel, ((javax.inject.Provider) loginProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_masaar_AuthViewModel, ((javax.inject.Provider) authProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_authorize_OtpSimpleViewModel, ((javax.inject.Provider) otpSimpleProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_accounts_AccountsViewModel, ((javax.inject.Provider) accountsProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_masaar_activity_MasaarActivitiesViewModel, ((javax.inject.Provider) activitiesProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_masaar_cards_MasaarCardsViewModel, ((javax.inject.Provider) cardsProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_commonlib_masaar_ChooseLoginViewModel, ((javax.inject.Provider) chooseLoginProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_masaar_feedback_ViewmodelDialogFeedback, ((javax.inject.Provider) dialogFeedbackProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_payment_ViewmodelDialogPay, ((javax.inject.Provider) dialogPayProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_qr_QrTagViewModel, ((javax.inject.Provider) qrTagProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_masaar_MainViewModel, ((javax.inject.Provider) mainProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_masaar_map_ViewmodelFragmentMap, ((javax.inject.Provider) mapProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_news_NewsViewModel, ((javax.inject.Provider) newsProvider))
          .put(LazyClassKeyProvider.com_garratro_billet_clientv2_bus_ViewmodelTrainStore, ((javax.inject.Provider) trainProvider))
          .build());
    }

    /**
     * Kept separate from getHiltViewModelMap, so a class listed there is never found here, and the
     * reverse.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is empty and any lookup in it
      // finds nothing.
      return ImmutableMap.<Class<?>, Object>of();
    }

    // Creates the view model registered under the given id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Used by every case to reach application-wide providers through the static accessors on
       * SingletonCImpl.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Copied from the creating ViewModelCImpl at construction.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Needed because get runs on this static nested class, which can reach ViewModelCImpl's
       * private factory methods only through the static bridges and this explicit reference.
       */
      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed when the provider is created in initialize. There is one provider per view model
       * class.
       */
      private final int id;

      /**
       * Called from initialize with ids 0 through 19, one for each provider field.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        // The id is final, so a provider's view model class never changes after creation.
        this.id = id;
      }

      /**
       * Each call constructs a fresh view model and fresh per-call repositories. Nothing is cached
       * at this level.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id alone picks which class is built, so it must match the number given in initialize
        // and the key that provider sits under in getHiltViewModelMap. The (T) cast is unchecked:
        // a mismatch compiles and only fails with ClassCastException where the caller uses the
        // result as its expected view model type.
        switch (id) {
          // Case 0 takes countryRepository from singletonCImpl directly rather than through a
          // provider's get, unlike the other singleton-side arguments in this case. It builds
          // nothing through ViewModelCImpl.
          case 0: // com.garratro.billet.commonlib.CountryViewModel
          return (T) new CountryViewModel((Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), SingletonCImpl.countryRepository(singletonCImpl), (LocaleSettings) SingletonCImpl.localeSettingsProvider(singletonCImpl).get());

          case 1: // com.garratro.billet.commonlib.authorize.AuthorizationViewModel
          // Cases 1, 3, 7 and 8 each get a separate OtpRepository from otpRepository(). State held
          // inside one is not seen by the others except through what they all obtain from
          // sessionStoreProvider and publicApiProvider.
          return (T) new AuthorizationViewModel(ViewModelCImpl.accessOtpRepository(viewModelCImpl), ViewModelCImpl.accessCheckoutRepository(viewModelCImpl), ViewModelCImpl.accessErrorMessages(viewModelCImpl), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), (TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          // Case 2 needs only a RemoteConfigSource, and gets a new one on every get.
          case 2: // com.garratro.billet.commonlib.captcha.CaptchaViewModel
          return (T) new CaptchaViewModel(ViewModelCImpl.accessCheckoutRepository(viewModelCImpl));

          // Case 3 reads TokenStorage and UserRepository from the same providers as cases 6 and 7,
          // and also receives its own OtpRepository.
          case 3: // com.garratro.billet.commonlib.number.FragmentNumberSaViewModel
          return (T) new FragmentNumberSaViewModel((TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get(), (UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get(), ViewModelCImpl.accessOtpRepository(viewModelCImpl), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          // Cases 4, 5, 6 and 12 build nothing through ViewModelCImpl. Every argument comes from a
          // provider reached through singletonCImpl.
          case 4: // com.garratro.billet.commonlib.number.NumberViewModel
          return (T) new NumberViewModel((TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          case 5: // com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel
          return (T) new FragmentOnboardViewModel((TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get());

          case 6: // com.garratro.billet.commonlib.authorize.LoginViewModel
          return (T) new LoginViewModel((TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get(), (UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());

          // Case 7 takes seven arguments, and both its OtpRepository and its RemoteConfigSource
          // are new for each call.
          case 7: // com.garratro.billet.commonlib.masaar.AuthViewModel
          return (T) new AuthViewModel(ViewModelCImpl.accessOtpRepository(viewModelCImpl), ViewModelCImpl.accessCheckoutRepository(viewModelCImpl), (UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get(), (TokenStorage) SingletonCImpl.tokenStorageProvider(singletonCImpl).get(), (NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get(), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          case 8: // com.garratro.billet.commonlib.authorize.OtpSimpleViewModel
          return (T) new OtpSimpleViewModel(ViewModelCImpl.accessOtpRepository(viewModelCImpl), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());

          // Case 9 makes one AccountsRepository and one accounts Api per view model.
          case 9: // com.garratro.billet.clientv2.accounts.AccountsViewModel
          return (T) new AccountsViewModel(ViewModelCImpl.accessAccountsRepository(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          // Case 10 gets an EventsRepository and a RoutesRepository. The latter is the repository
          // type that carries the MemoryCache.
          case 10: // com.garratro.billet.clientv2.masaar.activity.MasaarActivitiesViewModel
          return (T) new MasaarActivitiesViewModel(ViewModelCImpl.accessEventsRepository(viewModelCImpl), ViewModelCImpl.accessRoutesRepository(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());

          case 11: // com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel
          // One get() here builds three repositories and three Api objects: accounts, routes and
          // tags, each with its own Api. The events repository comes on top of that. None of them
          // are shared with any other view model.
          return (T) new MasaarCardsViewModel(ViewModelCImpl.accessEventsRepository(viewModelCImpl), ViewModelCImpl.accessRoutesRepository(viewModelCImpl), ViewModelCImpl.accessAccountsRepository(viewModelCImpl), ViewModelCImpl.accessTagsRepository(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());

          // Case 12 is built from Preferences alone.
          case 12: // com.garratro.billet.commonlib.masaar.ChooseLoginViewModel
          return (T) new ChooseLoginViewModel((Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());

          // Case 13 passes NetworkStatus and ErrorHandler before the FeedbackRepository, following
          // ViewmodelDialogFeedback's constructor order.
          case 13: // com.garratro.billet.clientv2.masaar.feedback.ViewmodelDialogFeedback
          return (T) new ViewmodelDialogFeedback((NetworkStatus) SingletonCImpl.networkStatusProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), ViewModelCImpl.accessFeedbackRepository(viewModelCImpl));

          // Case 14 draws on three per-call sources: a PaymentRepository, the
          // PurchasedSubscriptionRepository from createFaresDomain and a LocalTagsRepository built
          // from Preferences alone.
          case 14: // com.garratro.billet.clientv2.payment.ViewmodelDialogPay
          return (T) new ViewmodelDialogPay((ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), ViewModelCImpl.accessPaymentRepository(viewModelCImpl), ViewModelCImpl.accessFaresDomain(viewModelCImpl), ViewModelCImpl.accessLocalTagsRepository(viewModelCImpl));

          // Case 15 gets both the network TagsRepository and the LocalTagsRepository. Each comes
          // from its own factory call, so neither is shared with case 11 or case 14.
          case 15: // com.garratro.billet.clientv2.qr.QrTagViewModel
          return (T) new QrTagViewModel(ViewModelCImpl.accessTagsRepository(viewModelCImpl), ViewModelCImpl.accessLocalTagsRepository(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get());

          // Case 16 does the most work here. One get builds a NewsApi, a LocalNewsRepo, a
          // ChecklistRepo with its three inner sources, and a BinaryRepository with its own
          // BinaryRepoLocal, in that argument order.
          case 16: // com.garratro.billet.clientv2.masaar.MainViewModel
          return (T) new MainViewModel(ViewModelCImpl.accessNewsRepository(viewModelCImpl), ViewModelCImpl.accessNewsStore(viewModelCImpl), ViewModelCImpl.accessChecklistStore(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), ViewModelCImpl.accessBinaryStore(viewModelCImpl));

          case 17: // com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap
          // This receives the application context from ApplicationContextModule, not an Activity,
          // so the view model holds no reference to any activity.
          return (T) new ViewmodelFragmentMap((Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get(), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), ViewModelCImpl.accessAccountsRepository(viewModelCImpl), ViewModelCImpl.accessRoutesRepository(viewModelCImpl), ViewModelCImpl.accessLocalRoutesRepository(viewModelCImpl), (LocationSource) SingletonCImpl.locationSourceProvider(singletonCImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.applicationContextModule(singletonCImpl)));

          // Case 18 takes the same news pair as case 16, but new instances of both, so the two
          // view models hold no news objects in common.
          case 18: // com.garratro.billet.clientv2.news.NewsViewModel
          return (T) new NewsViewModel(ViewModelCImpl.accessNewsRepository(viewModelCImpl), ViewModelCImpl.accessNewsStore(viewModelCImpl), (ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), (Preferences) SingletonCImpl.preferencesProvider(singletonCImpl).get());

          // Case 19 must follow ViewmodelTrainStore's constructor order: ErrorHandler, station,
          // trip search, CoachSeatRepository, train schedule, ticket, passenger, then TimeSource.
          // One get calls bearerRetrofitProvider.get six times, once per repository that needs an
          // Api.
          case 19: // com.garratro.billet.clientv2.bus.ViewmodelTrainStore
          return (T) new ViewmodelTrainStore((ErrorHandler) SingletonCImpl.errorHandlerProvider(singletonCImpl).get(), ViewModelCImpl.accessStationRepository(viewModelCImpl), ViewModelCImpl.accessTripSearchRepository(viewModelCImpl), ViewModelCImpl.accessIntercityDomain(viewModelCImpl), ViewModelCImpl.accessTrainScheduleRepository(viewModelCImpl), ViewModelCImpl.accessTicketRepository(viewModelCImpl), ViewModelCImpl.accessPassengerRepository(viewModelCImpl), (TimeSource) SingletonCImpl.timeSourceProvider(singletonCImpl).get());

          // Only reached for an id outside 0 to 19, which initialize never passes. A new view
          // model needs a new case here, a new id in initialize and a new map entry, all with the
          // same number.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Service for one service component. The singleton part is fixed when the builder
   * is created.
   */
  private static final class ServiceCBuilder implements com.garratro.billet.clientv2.HiltComponents.ServiceComponent.Builder {
    /**
     * Shared by every ServiceCImpl this builder creates.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * The only per-build input. It is null until service(...) is called, and a later call
     * overwrites it.
     */
    private Service service;

    /**
     * Takes only the singleton part, since the service component sits directly beneath it here.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      // Returning this lets service(...) and build be chained.
      return this;
    }

    @Override
    public com.garratro.billet.clientv2.HiltComponents.ServiceComponent build() {
      // Fails with IllegalStateException if service(...) was never called, so a ServiceCImpl
      // always receives a non-null Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build returns a new ServiceCImpl, even when it is called again for the same Service.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }
}
