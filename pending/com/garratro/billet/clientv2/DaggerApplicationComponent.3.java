/*
 * Wires the app's Hilt dependency graph: builders collect the inputs each scope needs, and
 * component implementations hand out dependencies by calling provider factories. Control runs from
 * SingletonComponentBuilder downward; the activity component creates view, fragment and view-model
 * builders that carry the singleton and activity-retained components with them, so child scopes
 * read shared objects through the singleton component's providers. Every builder must receive its
 * required argument before build, which otherwise throws IllegalStateException. Repositories and
 * API services that are not singleton providers are requested from their factories again on each
 * call, and members injection writes dependencies into activities, fragments and dialogs that
 * already exist.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.view.View;

import accounts.AccountsRepository;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import binary.BinaryDao;
import com.garratro.billet.clientv2.accounts.AccountsViewModel;
import com.garratro.billet.clientv2.accounts.AccountsViewModel_HiltModules;
import com.garratro.billet.clientv2.bus.DialogChooseSeatsBus;
import com.garratro.billet.clientv2.bus.DialogChooseSeatsBusFactory;
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore;
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore_HiltModules;
import com.garratro.billet.clientv2.driver.DriverFragment;
import com.garratro.billet.clientv2.driver.DriverFragmentMembersInjector;
import com.garratro.billet.clientv2.lipa.LipaFragment;
import com.garratro.billet.clientv2.lipa.LipaFragmentMembersInjector;
import com.garratro.billet.clientv2.maps.DialogTripPlan;
import com.garratro.billet.clientv2.maps.DialogTripPlanMembersInjectorFactory;
import com.garratro.billet.clientv2.masaar.MainViewModel;
import com.garratro.billet.clientv2.masaar.MainViewModel_HiltModules;
import com.garratro.billet.clientv2.masaar.activity.MasaarActivitiesViewModel;
import com.garratro.billet.clientv2.masaar.activity.MasaarActivitiesViewModel_HiltModules;
import com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel;
import com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel_HiltModules;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel_HiltModules;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap_HiltModules;
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar;
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaarMembersInjector;
import com.garratro.billet.clientv2.moja.TicketSearchFragment;
import com.garratro.billet.clientv2.moja.TicketSearchFragmentMembersInjector;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.clientv2.news.FragmentNewsConfigInjector;
import com.garratro.billet.clientv2.news.NewsViewModel;
import com.garratro.billet.clientv2.news.NewsViewModel_HiltModules;
import com.garratro.billet.clientv2.payment.ViewmodelDialogPay;
import com.garratro.billet.clientv2.payment.ViewmodelDialogPay_HiltModules;
import com.garratro.billet.clientv2.qr.QrTagViewModel;
import com.garratro.billet.clientv2.qr.QrTagViewModel_HiltModules;
import com.garratro.billet.clientv2.train.DialogTrainResult;
import com.garratro.billet.clientv2.train.DialogTrainResultMembersInjector;
import com.garratro.billet.clientv2.widget.ActivityScanQr;
import com.garratro.billet.clientv2.widget.ActivityScanQrMembersInjector;
import com.garratro.billet.clientv2.widget.ActivityWidgetConfig;
import com.garratro.billet.clientv2.widget.ActivityWidgetConfigMembersInjector;
import com.garratro.billet.commonlib.ActivityBase;
import com.garratro.billet.commonlib.ActivityBaseMembersInjector;
import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.CountryViewModel_HiltModules;
import com.garratro.billet.commonlib.authentication.AuthenticationFragment;
import com.garratro.billet.commonlib.authentication.AuthenticationFragmentMembersInjector;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel_HiltModules;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.authorize.LoginViewModel_HiltModules;
import com.garratro.billet.commonlib.authorize.OtpSimpleViewModel;
import com.garratro.billet.commonlib.authorize.OtpSimpleViewModel_HiltModules;
import com.garratro.billet.commonlib.captcha.CaptchaViewModel;
import com.garratro.billet.commonlib.captcha.CaptchaViewModel_HiltModules;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsApi;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryApi;
import com.garratro.billet.commonlib.dd.data.binary.BinaryApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDaoFactory;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.dd.data.intercity.BinaryRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.CheckoutApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityDataModule;
import com.garratro.billet.commonlib.dd.data.intercity.ServiceApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.ServiceRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.utils.UtilsApi;
import com.garratro.billet.commonlib.dd.data.utils.UtilsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.utils.UtilsRepositoryFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.masaar.AuthViewModel;
import com.garratro.billet.commonlib.masaar.AuthViewModel_HiltModules;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel_HiltModules;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel_HiltModules;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.number.NumberViewModel_HiltModules;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel_HiltModules;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;
import com.garratro.billet.commonlib.utils.UtilsDialog;
import com.garratro.billet.commonlib.utils.UtilsDialogMembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import com.garratro.billet.clientv2.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import datasource.CacheRepository;
import datasource.MessageBus;
import datasource.RemoteUtilsRepository;
import app.di.ConfigModule;
import app.data.AppSettings;
import app.data.CityRepository;
import repository.LoginRepository;
import repository.SessionRepository;
import app.data.UserPreferences;
import userfields.UserFieldsRepository;

import java.util.Map;

/**
 * Holds the builders and component implementations as nested classes; the outer class itself has
 * no fields.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Entry builder for the application-wide component. applicationContextModule must be set before
   * build; singletons is optional and gets a default.
   */
  public static final class SingletonComponentBuilder {
    /**
     * Required; build throws if this is still null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; stays null until a caller supplies one, and build fills in a default if none was
     * given.
     */
    private ConfigModule singletons;

    private SingletonComponentBuilder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad argument fails here rather than
     * at build. Returns this so calls can chain.
     */
    public SingletonComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checks the required module before defaulting the optional one, so a build without
     * applicationContextModule throws before any ConfigModule is created. Example: setting only
     * applicationContextModule(m) and then calling build passes m and a new ConfigModule into
     * SingletonCImpl.
     */
    public HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Fallback for callers that never set a ConfigModule; a value set through singletons is kept
      // as given.
      if (singletons == null) {
        this.singletons = new ConfigModule();
      }
      return new SingletonCImpl(applicationContextModule, singletons);
    }

    /**
     * Replaces the default ConfigModule; null is rejected with a NullPointerException. It may be
     * called before or after applicationContextModule, because build reads both fields only at the
     * end.
     */
    public SingletonComponentBuilder singletons(ConfigModule singletons) {
      this.singletons = Preconditions.checkNotNull(singletons);
      return this;
    }
  }

  /**
   * Collects the per-view-model inputs; both savedStateHandle and viewModelLifecycle must be set
   * before build. The parent components are final and fixed at construction, so a builder always
   * targets the components it was made with.
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Within this file only ActivityComponentImpl creates these builders, from
     * getHiltInternalFactoryFactory and getViewModelComponentBuilder.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Throws IllegalStateException if either input was never set; the handle is checked first, so
     * when both are missing the handle is the one reported.
     */
    @Override
    public HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Stores the handle after a null check; a second call replaces the earlier value.
     */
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
   * Builder for a view-scoped component; the View is the only required input, and the three parent
   * components come from the activity component that created the builder.
   */
  private static final class ViewBuilder implements HiltComponents.ViewC.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private ViewBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Fails with IllegalStateException if view was not set; otherwise hands the parents and the
     * view to ViewCImpl.
     */
    @Override
    public HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Builder for a fragment-scoped component, created by
   * ActivityComponentImpl.fragmentComponentBuilder with that activity component as its parent.
   */
  private static final class FragmentBuilder implements HiltComponents.FragmentC.Builder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Requires fragment to have been set; every fragment component built from one builder shares
     * the same singleton, retained and activity components.
     */
    @Override
    public HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builder for the activity component; needs the Activity and carries the singleton and
   * activity-retained components chosen when it was made.
   */
  private static final class ActivityComponentBuilder implements HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityComponentBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The null check happens here, so passing null fails immediately; build separately fails if
     * this setter was never called.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Creates a new ActivityComponentImpl on each call; nothing here caches it, so two builds
     * yield two activity components over the same parents.
     */
    @Override
    public HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * View-model scoped component, produced by ViewModelCBuilder once both a SavedStateHandle and a
   * ViewModelLifecycle are supplied.
   */
  private static final class ViewModelCImpl extends HiltComponents.ViewModelC {
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
    }

    // View model class names, resolved lazily into class keys.
    @IdentifierNameString
    private static final class ViewModelClassNames {
      /**
       * Each string holds the runtime class name of one view model, twenty in all;
       * ActivityComponentImpl.ActivityClassNames holds the same twenty names, so keep the two
       * lists in step when a view model class is renamed or moved.
       */
      static String masaarActivitiesViewModelClassName = "com.garratro.billet.clientv2.masaar.activity.s";

      static String chooseLoginViewModelClassName = "com.garratro.billet.commonlib.masaar.S";

      static String mainViewModelClassName = "com.garratro.billet.clientv2.masaar.a0";

      static String viewmodelFragmentMapClassName = "com.garratro.billet.clientv2.masaar.map.J";

      static String fragmentOnboardViewModelClassName = "com.garratro.billet.commonlib.onboard.o";

      static String dialogFeedbackViewModelClassName = "com.garratro.billet.clientv2.masaar.feedback.f";

      static String viewmodelDialogPayClassName = "com.garratro.billet.clientv2.payment.y0";

      static String qrTagViewModelClassName = "com.garratro.billet.clientv2.qr.x";

      static String authorizationViewModelClassName = "com.garratro.billet.commonlib.authorize.a";

      static String numberViewModelClassName = "com.garratro.billet.commonlib.number.N";

      static String accountsViewModelClassName = "com.garratro.billet.clientv2.accounts.P";

      static String otpSimpleViewModelClassName = "com.garratro.billet.commonlib.authorize.n0";

      static String newsViewModelClassName = "com.garratro.billet.clientv2.news.n";

      static String viewmodelTrainStoreClassName = "com.garratro.billet.clientv2.bus.f1";

      static String authViewModelClassName = "com.garratro.billet.commonlib.masaar.N";

      static String captchaViewModelClassName = "com.garratro.billet.commonlib.captcha.a";

      static String fragmentNumberSaViewModelClassName = "com.garratro.billet.commonlib.number.B";

      static String masaarCardsViewModelClassName = "com.garratro.billet.clientv2.masaar.cards.V";

      static String countryViewModelClassName = "com.garratro.billet.commonlib.J";

      static String loginViewModelClassName = "com.garratro.billet.commonlib.authorize.j0";

      /**
       * Typed fields, one per name listed above, tying each string to its view model type; they
       * carry no values.
       */
      @KeepFieldType
      AuthViewModel authViewModel;

      @KeepFieldType
      CaptchaViewModel captchaViewModel;

      @KeepFieldType
      FragmentNumberSaViewModel fragmentNumberSaViewModel;

      @KeepFieldType
      MasaarCardsViewModel masaarCardsViewModel;

      @KeepFieldType
      CountryViewModel countryViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      MasaarActivitiesViewModel masaarActivitiesViewModel;

      @KeepFieldType
      ChooseLoginViewModel chooseLoginViewModel;

      @KeepFieldType
      MainViewModel mainViewModel;

      @KeepFieldType
      ViewmodelFragmentMap viewmodelFragmentMap;

      @KeepFieldType
      FragmentOnboardViewModel fragmentOnboardViewModel;

      @KeepFieldType
      DialogFeedbackViewModel dialogFeedbackViewModel;

      @KeepFieldType
      ViewmodelDialogPay viewmodelDialogPay;

      @KeepFieldType
      QrTagViewModel qrTagViewModel;

      @KeepFieldType
      AuthorizationViewModel authorizationViewModel;

      @KeepFieldType
      NumberViewModel numberViewModel;

      @KeepFieldType
      AccountsViewModel accountsViewModel;

      @KeepFieldType
      OtpSimpleViewModel otpSimpleViewModel;

      @KeepFieldType
      NewsViewModel newsViewModel;

      @KeepFieldType
      ViewmodelTrainStore viewmodelTrainStore;
    }
  }

  /**
   * Activity-scoped component: performs members injection for the base, splash, widget-config and
   * scan activities, lists the view model keys, and creates view, fragment and view-model builders
   * parented on itself. It keeps no cached instances, so each helper calls its factory again on
   * every use.
   */
  private static final class ActivityComponentImpl extends HiltComponents.ActivityC {
    /**
     * Self-reference handed to ViewBuilder and FragmentBuilder so their child components can reach
     * this activity component.
     */
    private final ActivityComponentImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityComponentImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Assembles the utils repository from a new API service, the singleton data module, app
     * settings and the session repository, in the factory's argument order; each base or splash
     * injection triggers one such call.
     */
    private RemoteUtilsRepository remoteUtilsRepository() {
      return UtilsRepositoryFactory.provideRepository(utilsApiService(), singletonCImpl.dataModule(), (AppSettings) singletonCImpl.provideSettingsProvider.get(), (SessionRepository) singletonCImpl.sessionRepositoryProvider.get());
    }

    /**
     * Creates the utils API service from the bearer Retrofit instance; the cast assumes that
     * provider yields a RetrofitBearer, and any other type throws ClassCastException at this
     * point.
     */
    private UtilsApi.Service utilsApiService() {
      return UtilsApiServiceFactory.provideApiService((RetrofitBearer) singletonCImpl.retrofitBearerProvider.get());
    }

    /**
     * Fills the six ActivityBase members in a fixed order: client config, local city repository,
     * login repository, remote utils, message bus, remote country repository. Returns the same
     * instance so callers may chain, though injectActivityBase discards it.
     */
    @CanIgnoreReturnValue
    private ActivityBase injectActivityBase2(ActivityBase instance) {
      ActivityBaseMembersInjector.injectRepoClientConfig(instance, singletonCImpl.clientConfigRepository());
      ActivityBaseMembersInjector.injectCountryRepoLocal(instance, (CityRepository) singletonCImpl.provideLocalProvider.get());
      ActivityBaseMembersInjector.injectRepoLogin(instance, (LoginRepository) singletonCImpl.provideAccountRepoImplProvider.get());
      ActivityBaseMembersInjector.injectRemoteUtils(instance, remoteUtilsRepository());
      ActivityBaseMembersInjector.injectMessageBus(instance, (MessageBus) singletonCImpl.messageBusProvider.get());
      ActivityBaseMembersInjector.injectCountryRepoRemote(instance, singletonCImpl.countryRepoRemote());
      return instance;
    }

    /**
     * The scan activity gets only user preferences here, none of the ActivityBase members.
     */
    @CanIgnoreReturnValue
    private ActivityScanQr injectActivityScanQr2(ActivityScanQr instance) {
      ActivityScanQrMembersInjector.injectSettings(instance, (UserPreferences) singletonCImpl.userPreferencesProvider.get());
      return instance;
    }

    /**
     * Gives the splash activity the same six members as injectActivityBase2, then its own user
     * fields repository last; a member added to the base injection has to be added here too, or
     * the splash activity would be left without it.
     */
    @CanIgnoreReturnValue
    private ActivitySplash injectActivitySplash2(ActivitySplash instance) {
      ActivityBaseMembersInjector.injectRepoClientConfig(instance, singletonCImpl.clientConfigRepository());
      ActivityBaseMembersInjector.injectCountryRepoLocal(instance, (CityRepository) singletonCImpl.provideLocalProvider.get());
      ActivityBaseMembersInjector.injectRepoLogin(instance, (LoginRepository) singletonCImpl.provideAccountRepoImplProvider.get());
      ActivityBaseMembersInjector.injectRemoteUtils(instance, remoteUtilsRepository());
      ActivityBaseMembersInjector.injectMessageBus(instance, (MessageBus) singletonCImpl.messageBusProvider.get());
      ActivityBaseMembersInjector.injectCountryRepoRemote(instance, singletonCImpl.countryRepoRemote());
      ActivitySplashMembersInjector.injectRepoUserFields(instance, (UserFieldsRepository) singletonCImpl.userFieldsRepositoryProvider.get());
      return instance;
    }

    /**
     * The widget config activity receives only user preferences, set through its config member.
     */
    @CanIgnoreReturnValue
    private ActivityWidgetConfig injectActivityWidgetConfig2(ActivityWidgetConfig instance) {
      ActivityWidgetConfigMembersInjector.injectConfig(instance, (UserPreferences) singletonCImpl.userPreferencesProvider.get());
      return instance;
    }

    /**
     * Pairs the view model key map with a new ViewModelCBuilder so Hilt's default factory can
     * decide, per requested class, whether to create it through the view-model component. A fresh
     * map and builder are made on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Forwards to injectActivitySplash2 and ignores the returned instance.
     */
    @Override
    public void injectActivitySplash(ActivitySplash activitySplash) {
      injectActivitySplash2(activitySplash);
    }

    /**
     * Maps each of the twenty view model class names to the Boolean from its KeyModule;
     * LazyClassKeyMap matches a lookup by Class against the stored name strings, so a view model
     * whose name is missing or misspelled has no key.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The size hint equals the twenty put calls and only affects preallocation. Guava's
      // ImmutableMap build throws IllegalArgumentException on a repeated key, so every name string
      // must stay distinct; adding a view model means one more put here and one more name in
      // ActivityClassNames.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
          .put(ActivityClassNames.countryViewModelClassName, CountryViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.authorizationViewModelClassName, AuthorizationViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.captchaViewModelClassName, CaptchaViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.fragmentNumberSaViewModelClassName, FragmentNumberSaViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.numberViewModelClassName, NumberViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.fragmentOnboardViewModelClassName, FragmentOnboardViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.loginViewModelClassName, LoginViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.authViewModelClassName, AuthViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.otpSimpleViewModelClassName, OtpSimpleViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.accountsViewModelClassName, AccountsViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.masaarActivitiesViewModelClassName, MasaarActivitiesViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.masaarCardsViewModelClassName, MasaarCardsViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.chooseLoginViewModelClassName, ChooseLoginViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.dialogFeedbackViewModelClassName, DialogFeedbackViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.viewmodelDialogPayClassName, ViewmodelDialogPay_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.qrTagViewModelClassName, QrTagViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.mainViewModelClassName, MainViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.viewmodelFragmentMapClassName, ViewmodelFragmentMap_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.newsViewModelClassName, NewsViewModel_HiltModules.KeyModule.provide())
          .put(ActivityClassNames.viewmodelTrainStoreClassName, ViewmodelTrainStore_HiltModules.KeyModule.provide())
          .build());
    }

    /**
     * Widget config entry point; forwards to the private injector.
     */
    @Override
    public void injectActivityWidgetConfig(ActivityWidgetConfig activityWidgetConfig) {
      injectActivityWidgetConfig2(activityWidgetConfig);
    }

    /**
     * Scan activity entry point; forwards to the private injector.
     */
    @Override
    public void injectActivityScanQr(ActivityScanQr activityScanQr) {
      injectActivityScanQr2(activityScanQr);
    }

    /**
     * Each call returns a new ViewBuilder tied to this activity component; the caller must set a
     * View before build.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Base activity entry point; the splash, widget-config and scan activities go through their
     * own inject methods, which is how the splash activity receives its extra member.
     */
    @Override
    public void injectActivityBase(ActivityBase activityBase) {
      injectActivityBase2(activityBase);
    }

    /**
     * Returns a new view-model builder with the same parents as the one used in
     * getHiltInternalFactoryFactory, so view models built either way see the same singleton and
     * retained components.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * A new FragmentBuilder per call, parented on this activity component; a fragment must be set
     * before build.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // View model class names, resolved lazily into class keys.
    @IdentifierNameString
    private static final class ActivityClassNames {
      /**
       * The same twenty class names as ViewModelCImpl.ViewModelClassNames, listed in a different
       * order; getViewModelKeys reads these, so a view model whose class name changes must be
       * updated here for its key to resolve.
       */
      static String numberViewModelClassName = "com.garratro.billet.commonlib.number.N";

      static String captchaViewModelClassName = "com.garratro.billet.commonlib.captcha.a";

      static String newsViewModelClassName = "com.garratro.billet.clientv2.news.n";

      static String chooseLoginViewModelClassName = "com.garratro.billet.commonlib.masaar.S";

      static String authViewModelClassName = "com.garratro.billet.commonlib.masaar.N";

      static String masaarActivitiesViewModelClassName = "com.garratro.billet.clientv2.masaar.activity.s";

      static String fragmentOnboardViewModelClassName = "com.garratro.billet.commonlib.onboard.o";

      static String fragmentNumberSaViewModelClassName = "com.garratro.billet.commonlib.number.B";

      static String viewmodelTrainStoreClassName = "com.garratro.billet.clientv2.bus.f1";

      static String dialogFeedbackViewModelClassName = "com.garratro.billet.clientv2.masaar.feedback.f";

      static String qrTagViewModelClassName = "com.garratro.billet.clientv2.qr.x";

      static String viewmodelDialogPayClassName = "com.garratro.billet.clientv2.payment.y0";

      static String authorizationViewModelClassName = "com.garratro.billet.commonlib.authorize.a";

      static String accountsViewModelClassName = "com.garratro.billet.clientv2.accounts.P";

      static String viewmodelFragmentMapClassName = "com.garratro.billet.clientv2.masaar.map.J";

      static String countryViewModelClassName = "com.garratro.billet.commonlib.J";

      static String loginViewModelClassName = "com.garratro.billet.commonlib.authorize.j0";

      static String otpSimpleViewModelClassName = "com.garratro.billet.commonlib.authorize.n0";

      static String mainViewModelClassName = "com.garratro.billet.clientv2.masaar.a0";

      static String masaarCardsViewModelClassName = "com.garratro.billet.clientv2.masaar.cards.V";

      /**
       * One typed field per name above, tying each string to its view model type; getViewModelKeys
       * reads only the strings.
       */
      @KeepFieldType
      ViewmodelFragmentMap viewmodelFragmentMap;

      @KeepFieldType
      CountryViewModel countryViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      OtpSimpleViewModel otpSimpleViewModel;

      @KeepFieldType
      MainViewModel mainViewModel;

      @KeepFieldType
      MasaarCardsViewModel masaarCardsViewModel;

      @KeepFieldType
      NumberViewModel numberViewModel;

      @KeepFieldType
      CaptchaViewModel captchaViewModel;

      @KeepFieldType
      NewsViewModel newsViewModel;

      @KeepFieldType
      ChooseLoginViewModel chooseLoginViewModel;

      @KeepFieldType
      AuthViewModel authViewModel;

      @KeepFieldType
      MasaarActivitiesViewModel masaarActivitiesViewModel;

      @KeepFieldType
      FragmentOnboardViewModel fragmentOnboardViewModel;

      @KeepFieldType
      FragmentNumberSaViewModel fragmentNumberSaViewModel;

      @KeepFieldType
      ViewmodelTrainStore viewmodelTrainStore;

      @KeepFieldType
      DialogFeedbackViewModel dialogFeedbackViewModel;

      @KeepFieldType
      QrTagViewModel qrTagViewModel;

      @KeepFieldType
      ViewmodelDialogPay viewmodelDialogPay;

      @KeepFieldType
      AuthorizationViewModel authorizationViewModel;

      @KeepFieldType
      AccountsViewModel accountsViewModel;
    }
  }

  /**
   * View-scoped component built by ViewBuilder; it keeps references to the singleton, retained and
   * activity components it was built under.
   */
  private static final class ViewCImpl extends HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityComponentImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Fragment-scoped component: builds API services and repositories on demand from singleton
   * providers and injects fragments and dialogs. Nothing is cached here, so two dialogs injected
   * one after another each trigger their own factory calls.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Accounts API service from the bearer Retrofit instance; it feeds createAccountsRepository.
     */
    private AccountsApi.Service createAccountsService() {
      return AccountsApiServiceFactory.provideInstance((RetrofitBearer) singletonCImpl.retrofitBearerProvider.get());
    }

    /**
     * Sets the repository member of UtilsDialog and returns the same instance.
     */
    @CanIgnoreReturnValue
    private UtilsDialog injectUtilsDialog2(UtilsDialog instance) {
      UtilsDialogMembersInjector.injectRepository(instance, commonRepository());
      return instance;
    }

    /**
     * The driver fragment receives the session repository before the app settings; both come
     * straight from singleton providers.
     */
    @CanIgnoreReturnValue
    private DriverFragment injectDriverFragment2(DriverFragment instance) {
      DriverFragmentMembersInjector.injectSessionRepository(instance, (SessionRepository) singletonCImpl.sessionRepositoryProvider.get());
      DriverFragmentMembersInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * The ticket search fragment needs only app settings.
     */
    @CanIgnoreReturnValue
    private TicketSearchFragment injectTicketSearchFragment2(TicketSearchFragment instance) {
      TicketSearchFragmentMembersInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * Builds the accounts repository from the data module, settings, a new accounts service and
     * the session repository, in the argument order the factory expects.
     */
    private AccountsRepository createAccountsRepository() {
      return AccountsRepositoryFactory.provideInstance(singletonCImpl.dataModule(), (AppSettings) singletonCImpl.provideSettingsProvider.get(), createAccountsService(), (SessionRepository) singletonCImpl.sessionRepositoryProvider.get());
    }

    /**
     * The Lipa fragment receives only app settings.
     */
    @CanIgnoreReturnValue
    private LipaFragment injectLipaFragment2(LipaFragment instance) {
      LipaFragmentMembersInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * Sets config first, then a TripRepository assembled by intercityRepository, so each injection
     * of this dialog starts its own price service and repository factory calls.
     */
    @CanIgnoreReturnValue
    private DialogTrainResult injectDialogTrainResult2(DialogTrainResult instance) {
      DialogTrainResultMembersInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      DialogTrainResultMembersInjector.injectRepoPriceRemote(instance, intercityRepository());
      return instance;
    }

    /**
     * Price API service built from the bearer Retrofit instance; within this class only
     * intercityRepository uses it.
     */
    private IntercityDataModule.PriceApi createPriceService() {
      return ServiceApiFactory.provideApiService((RetrofitBearer) singletonCImpl.retrofitBearerProvider.get());
    }

    /**
     * Combines a new price service with the shared data module, settings and session repository
     * into a TripRepository, which DialogTrainResult receives as its remote price repository.
     */
    private TripRepository intercityRepository() {
      return ServiceRepositoryFactory.provideRepository(createPriceService(), singletonCImpl.dataModule(), (AppSettings) singletonCImpl.provideSettingsProvider.get(), (SessionRepository) singletonCImpl.sessionRepositoryProvider.get());
    }

    /**
     * The news fragment receives app settings through FragmentNewsConfigInjector.
     */
    @CanIgnoreReturnValue
    private FragmentNews injectFragmentNews2(FragmentNews instance) {
      FragmentNewsConfigInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * Binary API service from the bearer Retrofit instance.
     */
    private BinaryApi.Service createBinaryService() {
      return BinaryApiServiceFactory.provideInstance((RetrofitBearer) singletonCImpl.retrofitBearerProvider.get());
    }

    /**
     * Injection order is user preferences, then a newly built tickets repository, then app
     * settings; the repository step reaches further than the others, through the ticket service
     * factory, the database provider and the binary DAO factory.
     */
    @CanIgnoreReturnValue
    private DialogChooseSeatsBus injectDialogChooseSeatsBus2(DialogChooseSeatsBus instance) {
      DialogChooseSeatsBusFactory.injectSettings(instance, (UserPreferences) singletonCImpl.userPreferencesProvider.get());
      DialogChooseSeatsBusFactory.injectRepoTickets(instance, ticketsRepository());
      DialogChooseSeatsBusFactory.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * Checkout ticket service from the bearer Retrofit instance; within this class only
     * ticketsRepository uses it.
     */
    private TicketModule.TicketService createTicketService() {
      return CheckoutApiServiceFactory.provideApiService((RetrofitBearer) singletonCImpl.retrofitBearerProvider.get());
    }

    /**
     * Assembles the NFC ticket repository from six inputs: data module, settings, user
     * preferences, a new ticket service, the session repository and a new BinaryDao. The argument
     * order must match BinaryRepositoryFactory.provideRepository.
     */
    private NfcTicketRepository ticketsRepository() {
      return BinaryRepositoryFactory.provideRepository(singletonCImpl.dataModule(), (AppSettings) singletonCImpl.provideSettingsProvider.get(), (UserPreferences) singletonCImpl.userPreferencesProvider.get(), createTicketService(), (SessionRepository) singletonCImpl.sessionRepositoryProvider.get(), createBinaryDao());
    }

    /**
     * The trip plan dialog receives the cache repository and then app settings.
     */
    @CanIgnoreReturnValue
    private DialogTripPlan injectDialogTripPlan2(DialogTripPlan instance) {
      DialogTripPlanMembersInjectorFactory.injectCache(instance, (CacheRepository) singletonCImpl.cacheRepositoryProvider.get());
      DialogTripPlanMembersInjectorFactory.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      return instance;
    }

    /**
     * A news fragment that takes user preferences rather than app settings.
     */
    @CanIgnoreReturnValue
    private FragmentNewsMasaar injectFragmentNewsMasaar2(FragmentNewsMasaar instance) {
      FragmentNewsMasaarMembersInjector.injectSettings(instance, (UserPreferences) singletonCImpl.userPreferencesProvider.get());
      return instance;
    }

    /**
     * Obtains the DAO through the singleton AppDatabase provider; the cast assumes that provider
     * yields an AppDatabase.
     */
    private BinaryDao createBinaryDao() {
      return BinaryDaoFactory.provideInstance((AppDatabase) singletonCImpl.appDatabaseProvider.get());
    }

    /**
     * The authentication fragment receives five members: remote and local country repositories,
     * app settings, the client config repository and user preferences. The remote country and
     * client config repositories come from method calls on the singleton component; the rest come
     * from provider reads.
     */
    @CanIgnoreReturnValue
    private AuthenticationFragment injectAuthenticationFragment2(AuthenticationFragment instance) {
      AuthenticationFragmentMembersInjector.injectCountryRepoRemote(instance, singletonCImpl.countryRepoRemote());
      AuthenticationFragmentMembersInjector.injectCountryRepoLocal(instance, (CityRepository) singletonCImpl.provideLocalProvider.get());
      AuthenticationFragmentMembersInjector.injectConfig(instance, (AppSettings) singletonCImpl.provideSettingsProvider.get());
      AuthenticationFragmentMembersInjector.injectRepoClientConfig(instance, singletonCImpl.clientConfigRepository());
      AuthenticationFragmentMembersInjector.injectSettings(instance, (UserPreferences) singletonCImpl.userPreferencesProvider.get());
      return instance;
    }
  }
}
