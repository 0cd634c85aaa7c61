/*
 * Builds the app's dependency graph. Builder collects a required ApplicationContextModule and an
 * optional ConfigModule, then hands both to a new SingletonCImpl. ViewModelCBuilder pairs fixed
 * singleton and activity-retained parents with one ViewModel's SavedStateHandle and
 * ViewModelLifecycle, and both of those must be set before build(). FragmentCImpl fills a
 * fragment's fields through one inject method per fragment type. Each such method calls that
 * type's members injector with repositories fetched from SingletonCImpl's static provider
 * accessors, or with interactors from FragmentCImpl's own factory methods. A FragmentCImpl reads
 * all its repositories through the one singletonCImpl it was built with, so every fragment it
 * injects uses that parent's bindings.
 */
package com.garratro.billet.clientv2;

import androidx.lifecycle.SavedStateHandle;

import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus;
import com.garratro.billet.clientv2.maps.ContentTripPlan;
import com.garratro.billet.clientv2.maps.ContentTripPlanMembersInjectorFactory;
import com.garratro.billet.clientv2.profileedit.TilesFragment;
import com.garratro.billet.clientv2.tiles.FragmentTiles;
import com.garratro.billet.clientv2.tiles.FragmentTilesMembersInjector;
import com.garratro.billet.clientv2.train.FragmentTrainStore;
import com.garratro.billet.clientv2.train.FragmentTrainStoreMembersInjector;
import com.garratro.billet.clientv2.trips.FragmentTripsOldFactory;
import com.garratro.billet.commonlib.FragmentEnrollFinpayMembersInjector;
import com.garratro.billet.commonlib.FragmentLicense;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.ConfigModule;

/**
 * Final, and serves as the enclosing scope for the builder and component classes nested below.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Builder for the top-level component. Setters can be called in any order and return this for
   * chaining. Calling the same setter again replaces the earlier module.
   */
  public static final class Builder {
    /**
     * Required. It stays null until applicationContextModule() is called, and build() refuses to
     * go on while it is null.
     */
    private ApplicationContextModule applicationContextModule;
    /**
     * Optional. Null here means build() will create a default ConfigModule and store it in this
     * same field.
     */
    private ConfigModule configModule;

    /**
     * Private, so a Builder can only be created from code inside DaggerApplicationComponent.
     */
    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here by checkNotNull, so the failure points at the caller rather than at
      // build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Only the application context module is required. Leaving it unset makes
     * checkBuilderRequirement throw here, instead of handing out a component that holds a null
     * module.
     */
    public HiltComponents.ApplicationComponent build() {
      // When the module is unset, Dagger's checkBuilderRequirement throws IllegalStateException
      // with a message naming ApplicationContextModule as the value that must be set. Nothing is
      // constructed before this check.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A default ConfigModule is made only when configModule() was never called, so a module
      // passed in is never replaced. A second build() on the same builder reuses the default
      // stored by the first call, so both components share one ConfigModule instance.
      if (configModule == null) {
        configModule = new ConfigModule();
      }
      // The modules are passed in by reference. Changing the builder after this call does not
      // affect the component already returned.
      return new SingletonCImpl(applicationContextModule, configModule);
    }

    /**
     * The parameter keeps its name, singletons, but it is simply the ConfigModule stored for
     * build(). If this is called after build(), only components built later see the new module.
     */
    public Builder configModule(ConfigModule singletons) {
      // A null module is rejected immediately. Passing null can never be used to fall back to the
      // default made in build().
      configModule = Preconditions.checkNotNull(singletons);
      return this;
    }
  }

  /**
   * Builder for one ViewModel's component. It keeps the singleton and activity-retained parents it
   * was created with, and collects the SavedStateHandle and ViewModelLifecycle of the single
   * ViewModel being built.
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelComponent.Builder {
    /**
     * Both per-ViewModel inputs start as null and are filled only through their setters. A second
     * call to a setter replaces the earlier value.
     */
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;
    /**
     * The parents are final, so every component this builder produces shares the same singleton
     * and activity-retained instances.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The parent components are taken as they are. Only the two per-ViewModel values are checked,
     * in build().
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      // The parents are stored without a null check. Only savedStateHandle and viewModelLifecycle
      // are validated.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public HiltComponents.ViewModelComponent build() {
      // Both per-ViewModel inputs are mandatory, and build() throws if either setter was never
      // called. The setters also reject null, so ViewModelCImpl never gets a null handle or
      // lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // The handle is checked before the lifecycle. If both are missing, the reported error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each call creates a new ViewModelCImpl. Calling build() twice on one builder yields two
      // components that share the same handle and lifecycle objects.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The return type narrows to ViewModelCBuilder, so chained calls keep the concrete builder
      // type.
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle fails here at the setter, so it never reaches the null check in build().
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /** Fills the injected fields of fragments and dialogs. */
  private static final class FragmentCImpl extends HiltComponents.FragmentComponent {
    /**
     * Repositories and storage are obtained from singletonCImpl through its static provider
     * accessors. The interactors and sessionManager() come from this class's own factory methods.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl;

    /**
     * Only stores both parents. No binding is resolved here, so every provider lookup and factory
     * call happens when an inject method runs.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.masaar.FragmentMasaarHome injectFragmentMasaarHome(com.garratro.billet.clientv2.masaar.FragmentMasaarHome instance) {
      com.garratro.billet.clientv2.masaar.FragmentMasaarHomeMembersInjector.injectMasaarInteractor(instance, masaarInteractor());
      // Each provider result is cast to the declared repository type the injector expects. A
      // binding of a different type fails here with ClassCastException when the fragment is
      // injected, not when the component is built.
      com.garratro.billet.clientv2.masaar.FragmentMasaarHomeMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Fields are set in the order written. If a provider's get() or a factory throws partway, the
     * fields set before it stay set and later ones stay unset. Here the user and settings
     * repositories come from providers, then ticketsInteractor() from the local factory.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.tickets.FragmentTickets injectFragmentTickets(com.garratro.billet.clientv2.tickets.FragmentTickets instance) {
      com.garratro.billet.clientv2.tickets.FragmentTicketsMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.tickets.FragmentTicketsMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.tickets.FragmentTicketsMembersInjector.injectTicketsInteractor(instance, ticketsInteractor());
      return instance;
    }

    /**
     * FragmentQr receives seven fields, more than any other target here. Three come from singleton
     * providers (user, ticket, settings) and four from local factories (fares, purchase, qr,
     * cards). The ticket repository is cast to ticketing.TicketRepository, a package apart from
     * the repository types used elsewhere.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.qr.FragmentQr injectFragmentQr(com.garratro.billet.clientv2.qr.FragmentQr instance) {
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectTicketRepository(instance, (ticketing.TicketRepository) SingletonCImpl.ticketRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectFaresInteractor(instance, faresInteractor());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectPurchaseInteractor(instance, purchaseInteractor());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectQrInteractor(instance, qrInteractor());
      com.garratro.billet.clientv2.qr.FragmentQrMembersInjector.injectCardsInteractor(instance, cardsInteractor());
      return instance;
    }

    /**
     * Takes the user and settings repositories plus faresInteractor(). FragmentSubscriptionDetail
     * below takes the same three values and adds purchaseInteractor().
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.subscriptions.FragmentSubscriptions injectFragmentSubscriptions(com.garratro.billet.clientv2.subscriptions.FragmentSubscriptions instance) {
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionsMembersInjector.injectFaresInteractor(instance, faresInteractor());
      return instance;
    }

    /**
     * FragmentDriver, FragmentDriverSummary and FragmentDriverHistory are each given the same
     * pair: the settings repository from the singleton provider, then sessionManager() from this
     * class. A change to either binding reaches all three alike.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.driver.FragmentDriver injectFragmentDriver(com.garratro.billet.clientv2.driver.FragmentDriver instance) {
      com.garratro.billet.clientv2.driver.FragmentDriverMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.driver.FragmentDriverMembersInjector.injectSessionManager(instance, sessionManager());
      return instance;
    }

    /**
     * This is FragmentTiles from the tiles package, not the profileedit TilesFragment handled
     * further down. It gets six fields: two from providers (settings, user) and four from local
     * methods (sessionManager, fares, cards, purchase).
     */
    @CanIgnoreReturnValue
    private FragmentTiles injectFragmentTiles(FragmentTiles instance) {
      FragmentTilesMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      FragmentTilesMembersInjector.injectSessionManager(instance, sessionManager());
      FragmentTilesMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      FragmentTilesMembersInjector.injectFaresInteractor(instance, faresInteractor());
      FragmentTilesMembersInjector.injectCardsInteractor(instance, cardsInteractor());
      FragmentTilesMembersInjector.injectPurchaseInteractor(instance, purchaseInteractor());
      return instance;
    }

    /**
     * Reads three repositories from singleton providers, then routesInteractor() and
     * mapsInteractor(). This is the only method in the class that uses locationRepositoryProvider.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.maps.FragmentMap injectFragmentMap(com.garratro.billet.clientv2.maps.FragmentMap instance) {
      com.garratro.billet.clientv2.maps.FragmentMapMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.FragmentMapMembersInjector.injectLocationRepository(instance, (repository.LocationRepository) SingletonCImpl.locationRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.FragmentMapMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.FragmentMapMembersInjector.injectRoutesInteractor(instance, routesInteractor());
      com.garratro.billet.clientv2.maps.FragmentMapMembersInjector.injectMapsInteractor(instance, mapsInteractor());
      return instance;
    }

    /**
     * Needs only the settings repository. No local factory method is involved, so this injection
     * depends only on singletonCImpl.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.moja.FragmentMoja injectFragmentMoja(com.garratro.billet.clientv2.moja.FragmentMoja instance) {
      com.garratro.billet.clientv2.moja.FragmentMojaMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same two values and same order as injectFragmentDriver: the settings repository first, then
     * the session manager.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.driver.FragmentDriverSummary injectFragmentDriverSummary(com.garratro.billet.clientv2.driver.FragmentDriverSummary instance) {
      com.garratro.billet.clientv2.driver.FragmentDriverSummaryMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.driver.FragmentDriverSummaryMembersInjector.injectSessionManager(instance, sessionManager());
      return instance;
    }

    /**
     * The profileedit TilesFragment takes the user and settings repositories, contentRepository()
     * from this class rather than a singleton provider, and card storage cast to
     * storage.CardStorage. This is the only method that reads cardStorageProvider.
     */
    @CanIgnoreReturnValue
    private TilesFragment injectTilesFragment(TilesFragment instance) {
      com.garratro.billet.clientv2.profileedit.TilesFragmentMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.profileedit.TilesFragmentMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.profileedit.TilesFragmentMembersInjector.injectContentRepository(instance, contentRepository());
      com.garratro.billet.clientv2.profileedit.TilesFragmentMembersInjector.injectCardStorage(instance, (storage.CardStorage) SingletonCImpl.cardStorageProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Takes the same values as FragmentMap except the location repository, in another order:
     * routes interactor, user repository, maps interactor, settings repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.maps.FragmentRoute injectFragmentRoute(com.garratro.billet.clientv2.maps.FragmentRoute instance) {
      com.garratro.billet.clientv2.maps.FragmentRouteMembersInjector.injectRoutesInteractor(instance, routesInteractor());
      com.garratro.billet.clientv2.maps.FragmentRouteMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.FragmentRouteMembersInjector.injectMapsInteractor(instance, mapsInteractor());
      com.garratro.billet.clientv2.maps.FragmentRouteMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * FragmentProfile, FragmentSettings, FragmentContent and FragmentMain, and their injectors,
     * appear with no import or package prefix, so they resolve in com.garratro.billet.clientv2
     * itself. Profile is the only target given the account repository. It also receives
     * sessionManager() and the payment and settings repositories.
     */
    @CanIgnoreReturnValue
    private FragmentProfile injectFragmentProfile(FragmentProfile instance) {
      FragmentProfileMembersInjector.injectAccountRepository(instance, (repository.AccountRepository) SingletonCImpl.accountRepositoryProvider(singletonCImpl).get());
      FragmentProfileMembersInjector.injectSessionManager(instance, sessionManager());
      FragmentProfileMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      FragmentProfileMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Gets a single value, purchaseInteractor(), and no repository at all. Its injector is used
     * through an import rather than a fully qualified name.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.FragmentEnrollFinpay injectFragmentEnrollFinpay(com.garratro.billet.commonlib.FragmentEnrollFinpay instance) {
      FragmentEnrollFinpayMembersInjector.injectPurchaseInteractor(instance, purchaseInteractor());
      return instance;
    }

    /**
     * Takes the settings, payment and user repositories from providers, then ticketsInteractor().
     * FragmentTrain and FragmentTrainTickets take the same interactor but only the user and
     * settings repositories.
     */
    @CanIgnoreReturnValue
    private FragmentTrainStore injectFragmentTrainStore(FragmentTrainStore instance) {
      FragmentTrainStoreMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      FragmentTrainStoreMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      FragmentTrainStoreMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      FragmentTrainStoreMembersInjector.injectTicketsInteractor(instance, ticketsInteractor());
      return instance;
    }

    /**
     * Gets just the settings and user repositories. That same pair, in one order or the other, is
     * all FragmentSettings, FragmentBus, DialogLanguage, FragmentLanguage, FragmentLanguageList
     * and FragmentCalendar receive as well.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.control.FragmentControl injectFragmentControl(com.garratro.billet.commonlib.control.FragmentControl instance) {
      com.garratro.billet.commonlib.control.FragmentControlMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.commonlib.control.FragmentControlMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * A same-package type that receives the settings repository before the user repository.
     */
    @CanIgnoreReturnValue
    private FragmentSettings injectFragmentSettings(FragmentSettings instance) {
      FragmentSettingsMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      FragmentSettingsMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The user and settings repositories come through SingletonCImpl providers.
     * contentRepository() is a method of this class and does not pass through a provider.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.faq.FragmentFaq injectFragmentFaq(com.garratro.billet.clientv2.faq.FragmentFaq instance) {
      com.garratro.billet.clientv2.faq.FragmentFaqMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.faq.FragmentFaqMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.faq.FragmentFaqMembersInjector.injectContentRepository(instance, contentRepository());
      return instance;
    }

    /**
     * FragmentTrips and FragmentTripsOld receive the same four values: routes interactor, session
     * manager, user repository and settings repository. Here the session manager is set before the
     * user repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.trips.FragmentTrips injectFragmentTrips(com.garratro.billet.clientv2.trips.FragmentTrips instance) {
      com.garratro.billet.clientv2.trips.FragmentTripsMembersInjector.injectRoutesInteractor(instance, routesInteractor());
      com.garratro.billet.clientv2.trips.FragmentTripsMembersInjector.injectSessionManager(instance, sessionManager());
      com.garratro.billet.clientv2.trips.FragmentTripsMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.trips.FragmentTripsMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings and user repositories, then mapsInteractor(). FragmentMap and FragmentRoute use
     * that same maps factory.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.maps.poi.FragmentPoi injectFragmentPoi(com.garratro.billet.clientv2.maps.poi.FragmentPoi instance) {
      com.garratro.billet.clientv2.maps.poi.FragmentPoiMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.poi.FragmentPoiMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.maps.poi.FragmentPoiMembersInjector.injectMapsInteractor(instance, mapsInteractor());
      return instance;
    }

    /**
     * Receives only the settings and user repositories. FragmentBusStore adds busInteractor(), and
     * it is the only caller of that factory in this class.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.bus.FragmentBus injectFragmentBus(com.garratro.billet.clientv2.bus.FragmentBus instance) {
      com.garratro.billet.clientv2.bus.FragmentBusMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.bus.FragmentBusMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Five values: the user, payment and settings repositories from providers, then
     * sessionManager() and feedbackInteractor(). FragmentSaSupport also uses feedbackInteractor(),
     * paired only with the payment repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.feedback.FragmentFeedback injectFragmentFeedback(com.garratro.billet.clientv2.feedback.FragmentFeedback instance) {
      com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector.injectSessionManager(instance, sessionManager());
      com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector.injectFeedbackInteractor(instance, feedbackInteractor());
      return instance;
    }

    /**
     * Injection goes through FragmentTripsOldFactory's static methods, which take the same
     * (instance, value) form as the members injectors. The order is routes interactor, user
     * repository, session manager, settings repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.trips.FragmentTripsOld injectFragmentTripsOld(com.garratro.billet.clientv2.trips.FragmentTripsOld instance) {
      FragmentTripsOldFactory.injectRoutesInteractor(instance, routesInteractor());
      FragmentTripsOldFactory.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      FragmentTripsOldFactory.injectSessionManager(instance, sessionManager());
      FragmentTripsOldFactory.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Gets only the settings repository from the singleton provider.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.authorize.FragmentAuthorize injectFragmentAuthorize(com.garratro.billet.commonlib.authorize.FragmentAuthorize instance) {
      com.garratro.billet.commonlib.authorize.FragmentAuthorizeMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Gets only the user repository. The fragment type is imported, while its injector is written
     * with its full package name.
     */
    @CanIgnoreReturnValue
    private FragmentActiveTicketsBus injectFragmentActiveTicketsBus(FragmentActiveTicketsBus instance) {
      com.garratro.billet.clientv2.bus.FragmentActiveTicketsBusMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The payment repository from its provider, then feedbackInteractor() from this class.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.profileedit.FragmentSaSupport injectFragmentSaSupport(com.garratro.billet.clientv2.profileedit.FragmentSaSupport instance) {
      com.garratro.billet.clientv2.profileedit.FragmentSaSupportMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.profileedit.FragmentSaSupportMembersInjector.injectFeedbackInteractor(instance, feedbackInteractor());
      return instance;
    }

    /**
     * Receives only the payment repository. FragmentSaPayment further down is injected the same
     * way.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.payment.FragmentPayment injectFragmentPayment(com.garratro.billet.clientv2.payment.FragmentPayment instance) {
      com.garratro.billet.clientv2.payment.FragmentPaymentMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings and user repositories, then cardsInteractor(). FragmentQr and FragmentTiles use
     * that same factory.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.nfc.FragmentNfc injectFragmentNfc(com.garratro.billet.clientv2.nfc.FragmentNfc instance) {
      com.garratro.billet.clientv2.nfc.FragmentNfcMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.nfc.FragmentNfcMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.nfc.FragmentNfcMembersInjector.injectCardsInteractor(instance, cardsInteractor());
      return instance;
    }

    /**
     * User then settings repositories, then busInteractor(), the only use of that factory in the
     * class.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.bus.FragmentBusStore injectFragmentBusStore(com.garratro.billet.clientv2.bus.FragmentBusStore instance) {
      com.garratro.billet.clientv2.bus.FragmentBusStoreMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.bus.FragmentBusStoreMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.bus.FragmentBusStoreMembersInjector.injectBusInteractor(instance, busInteractor());
      return instance;
    }

    /**
     * A same-package type given the settings repository and contentRepository(). Five targets take
     * contentRepository(): TilesFragment, FragmentFaq, FragmentContent, FragmentSa and
     * FragmentWidget.
     */
    @CanIgnoreReturnValue
    private FragmentContent injectFragmentContent(FragmentContent instance) {
      FragmentContentMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      FragmentContentMembersInjector.injectContentRepository(instance, contentRepository());
      return instance;
    }

    /**
     * Only the payment repository, cast to repository.PaymentRepository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.profileedit.FragmentSaPayment injectFragmentSaPayment(com.garratro.billet.clientv2.profileedit.FragmentSaPayment instance) {
      com.garratro.billet.clientv2.profileedit.FragmentSaPaymentMembersInjector.injectPaymentRepository(instance, (repository.PaymentRepository) SingletonCImpl.paymentRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings and user repositories, then faresInteractor() and purchaseInteractor(), in that
     * order.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetail injectFragmentSubscriptionDetail(com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetail instance) {
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetailMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetailMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetailMembersInjector.injectFaresInteractor(instance, faresInteractor());
      com.garratro.billet.clientv2.subscriptions.FragmentSubscriptionDetailMembersInjector.injectPurchaseInteractor(instance, purchaseInteractor());
      return instance;
    }

    /**
     * User repository, ticketsInteractor(), then settings repository. These are the same three
     * values in the same order as FragmentTrainTickets.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.train.FragmentTrain injectFragmentTrain(com.garratro.billet.clientv2.train.FragmentTrain instance) {
      com.garratro.billet.clientv2.train.FragmentTrainMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.train.FragmentTrainMembersInjector.injectTicketsInteractor(instance, ticketsInteractor());
      com.garratro.billet.clientv2.train.FragmentTrainMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings and user repositories, then contentRepository() from this class.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.profileedit.FragmentSa injectFragmentSa(com.garratro.billet.clientv2.profileedit.FragmentSa instance) {
      com.garratro.billet.clientv2.profileedit.FragmentSaMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.profileedit.FragmentSaMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.profileedit.FragmentSaMembersInjector.injectContentRepository(instance, contentRepository());
      return instance;
    }

    /**
     * Receives the settings repository and nothing else.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.payment.FragmentPaymentResult injectFragmentPaymentResult(com.garratro.billet.clientv2.payment.FragmentPaymentResult instance) {
      com.garratro.billet.clientv2.payment.FragmentPaymentResultMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Routes interactor, then user repository, through ContentTripPlanMembersInjectorFactory's
     * static inject methods.
     */
    @CanIgnoreReturnValue
    private ContentTripPlan injectContentTripPlan(ContentTripPlan instance) {
      ContentTripPlanMembersInjectorFactory.injectRoutesInteractor(instance, routesInteractor());
      ContentTripPlanMembersInjectorFactory.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Same values and order as injectFragmentTrain: user repository, tickets interactor, settings
     * repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.train.FragmentTrainTickets injectFragmentTrainTickets(com.garratro.billet.clientv2.train.FragmentTrainTickets instance) {
      com.garratro.billet.clientv2.train.FragmentTrainTicketsMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.train.FragmentTrainTicketsMembersInjector.injectTicketsInteractor(instance, ticketsInteractor());
      com.garratro.billet.clientv2.train.FragmentTrainTicketsMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Sets the user repository before the settings repository, the reverse of DialogLanguage and
     * FragmentLanguageList. The order only matters when a get() throws partway.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.language.FragmentLanguage injectFragmentLanguage(com.garratro.billet.commonlib.language.FragmentLanguage instance) {
      com.garratro.billet.commonlib.language.FragmentLanguageMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.commonlib.language.FragmentLanguageMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings repository, then sessionManager(), as for the other two driver screens.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.driver.FragmentDriverHistory injectFragmentDriverHistory(com.garratro.billet.clientv2.driver.FragmentDriverHistory instance) {
      com.garratro.billet.clientv2.driver.FragmentDriverHistoryMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.driver.FragmentDriverHistoryMembersInjector.injectSessionManager(instance, sessionManager());
      return instance;
    }

    /**
     * contentRepository() first, then the settings repository from its provider.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.widget.FragmentWidget injectFragmentWidget(com.garratro.billet.clientv2.widget.FragmentWidget instance) {
      com.garratro.billet.clientv2.widget.FragmentWidgetMembersInjector.injectContentRepository(instance, contentRepository());
      com.garratro.billet.clientv2.widget.FragmentWidgetMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The settings repository and faresInteractor(), with no user repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.tiles.FragmentTileDetail injectFragmentTileDetail(com.garratro.billet.clientv2.tiles.FragmentTileDetail instance) {
      com.garratro.billet.clientv2.tiles.FragmentTileDetailMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.clientv2.tiles.FragmentTileDetailMembersInjector.injectFaresInteractor(instance, faresInteractor());
      return instance;
    }

    /**
     * The same component fills this target as it fills the fragments: the settings repository,
     * then the user repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.language.DialogLanguage injectDialogLanguage(com.garratro.billet.commonlib.language.DialogLanguage instance) {
      com.garratro.billet.commonlib.language.DialogLanguageMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.commonlib.language.DialogLanguageMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings, then user repository.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.calendar.FragmentCalendar injectFragmentCalendar(com.garratro.billet.commonlib.calendar.FragmentCalendar instance) {
      com.garratro.billet.commonlib.calendar.FragmentCalendarMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.commonlib.calendar.FragmentCalendarMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only the ticket repository, cast to ticketing.TicketRepository. FragmentQr and FragmentMain
     * also read ticketRepositoryProvider.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.tiles.FragmentTileQr injectFragmentTileQr(com.garratro.billet.clientv2.tiles.FragmentTileQr instance) {
      com.garratro.billet.clientv2.tiles.FragmentTileQrMembersInjector.injectTicketRepository(instance, (ticketing.TicketRepository) SingletonCImpl.ticketRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Settings, then user repository, in the same order as DialogLanguage.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.language.FragmentLanguageList injectFragmentLanguageList(com.garratro.billet.commonlib.language.FragmentLanguageList instance) {
      com.garratro.billet.commonlib.language.FragmentLanguageListMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      com.garratro.billet.commonlib.language.FragmentLanguageListMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * Only captchaInteractor(), the sole use of that factory here. No repository provider is read.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.commonlib.captcha.FragmentCaptcha injectFragmentCaptcha(com.garratro.billet.commonlib.captcha.FragmentCaptcha instance) {
      com.garratro.billet.commonlib.captcha.FragmentCaptchaMembersInjector.injectCaptchaInteractor(instance, captchaInteractor());
      return instance;
    }

    /**
     * A same-package type given the user and ticket repositories, both from singleton providers.
     */
    @CanIgnoreReturnValue
    private FragmentMain injectFragmentMain(FragmentMain instance) {
      FragmentMainMembersInjector.injectUserRepository(instance, (repository.UserRepository) SingletonCImpl.userRepositoryProvider(singletonCImpl).get());
      FragmentMainMembersInjector.injectTicketRepository(instance, (ticketing.TicketRepository) SingletonCImpl.ticketRepositoryProvider(singletonCImpl).get());
      return instance;
    }

    /**
     * The fragment type is imported while its injector is fully qualified. Only the settings
     * repository is set.
     */
    @CanIgnoreReturnValue
    private FragmentLicense injectFragmentLicense(FragmentLicense instance) {
      com.garratro.billet.commonlib.FragmentLicenseMembersInjector.injectSettingsRepository(instance, (repository.SettingsRepository) SingletonCImpl.settingsRepositoryProvider(singletonCImpl).get());
      return instance;
    }
  }
}
