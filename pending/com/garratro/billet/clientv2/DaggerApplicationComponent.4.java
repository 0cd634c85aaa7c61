/*
 * Builds the client app's dependency components and pushes dependencies into its fragments and
 * dialogs. The public Builder collects a required ApplicationContextModule and an optional
 * ConfigModule, then constructs the singleton component. ViewModelCBuilder collects a
 * SavedStateHandle and a ViewModelLifecycle and builds a view model component under fixed
 * singleton and activity-retained parents. FragmentCImpl keeps its parent components, and each
 * inject...2 method fills one fragment or dialog type through the static methods of its members
 * injector. Values come from two sources: providers held by singletonCImpl, or local create
 * helpers that call a factory again on every injection, often feeding a newly built API object
 * into a repository.
 */
package com.garratro.billet.clientv2;

import androidx.lifecycle.SavedStateHandle;

import com.garratro.billet.clientv2.bus.BusStoreMembersInjector;
import com.garratro.billet.clientv2.bus.DialogPassengersBus;
import com.garratro.billet.clientv2.bus.DialogPassengersMembersInjector;
import com.garratro.billet.clientv2.bus.FragmentBusStore;
import com.garratro.billet.clientv2.bus.TicketsBusFragment;
import com.garratro.billet.clientv2.bus.TicketsBusMembersInjector;
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion;
import com.garratro.billet.clientv2.feedback.FragmentShareOpinionMembersInjectorFactory;
import com.garratro.billet.clientv2.finder.book.DialogNewBookRequestMembersInjector;
import com.garratro.billet.clientv2.finder.book.NewBookDialogFragment;
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragment;
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragmentMembersInjector;
import com.garratro.billet.clientv2.maps.DialogMapStdOptions;
import com.garratro.billet.clientv2.maps.DialogMapStdOptionsMembersInjectorFactory;
import com.garratro.billet.clientv2.masaar.CustomerRemoteFragment;
import com.garratro.billet.clientv2.masaar.CustomerRemoteFragmentMembersInjector;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummary;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummaryFactory;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaarHiltBase;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaarHiltBaseMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaarMembersInjector;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklistMembersInjector;
import com.garratro.billet.clientv2.nfc.FragmentShowNfc;
import com.garratro.billet.clientv2.nfc.FragmentShowNfcMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa;
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa_MembersInjector;
import com.garratro.billet.clientv2.payment.DialogPayScanExMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.FragmentShowQrMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.PayScanDialog;
import com.garratro.billet.clientv2.payment.PaymentFragment;
import com.garratro.billet.clientv2.profileedit.DialogMapTrack;
import com.garratro.billet.clientv2.profileedit.DialogMapTrackMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentSettingsSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.SettingsFragment;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareFactory;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.clientv2.tags.FragmentCardsDsk;
import com.garratro.billet.clientv2.tags.FragmentCardsDskInjector;
import com.garratro.billet.clientv2.tags.FragmentCardsInjector;
import com.garratro.billet.clientv2.tags.FragmentCardsOld;
import com.garratro.billet.clientv2.tags.FragmentCardsOldInjector;
import com.garratro.billet.clientv2.train.DialogPassengers;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.clientv2.train.DialogProfileMembersInjector;
import com.garratro.billet.clientv2.train.TrainDialogPassengersMembersInjector;
import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.FragmentCheckToken;
import com.garratro.billet.commonlib.FragmentCheckToken_MembersInjector;
import com.garratro.billet.commonlib.FragmentStartErrorFactory;
import com.garratro.billet.commonlib.authentication.DialogNamePasswordAccountMembersInjector;
import com.garratro.billet.commonlib.authentication.FragmentChooseAccount;
import com.garratro.billet.commonlib.authentication.FragmentChooseAccount_MembersInjector;
import com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommon;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommonMembersInjector;
import com.garratro.billet.commonlib.authorize.FragmentRestorePassword;
import com.garratro.billet.commonlib.authorize.FragmentRestorePasswordMembersInjector;
import com.garratro.billet.commonlib.dd.data.intercity.BinaryRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.qr.QrServiceFactory;
import com.garratro.billet.commonlib.dd.data.remotes.CustomerRemoteRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesApiFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesRemote;
import com.garratro.billet.commonlib.dd.data.routes.RoutesRepositoryFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsApiFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsRemote;
import com.garratro.billet.commonlib.nfc.data.tags.TagsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.topup.TopupApiFactory;
import com.garratro.billet.commonlib.dd.data.topup.TopupRemote;
import com.garratro.billet.commonlib.dd.data.topup.TopupRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.UtilsApiFactory;
import com.garratro.billet.commonlib.dd.data.utils.UtilsRemote;
import com.garratro.billet.commonlib.dd.data.utils.UtilsRepositoryFactory;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercityRepository;
import com.garratro.billet.commonlib.dd.domain.routes.RoutesRepository;
import com.garratro.billet.commonlib.masaar.ChooseLoginFragment;
import com.garratro.billet.commonlib.masaar.ChooseLoginMasaarMembersFactory;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.FragmentChoosePinAjman;
import com.garratro.billet.commonlib.pin.FragmentChoosePinAjmanMembersInjector;
import com.garratro.billet.commonlib.pin.FragmentChoosePinMembersInjector;
import com.garratro.billet.commonlib.utils.DialogOtpMembersInjector;
import com.garratro.billet.commonlib.utils.DialogOtpTransport;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import appeal.UtilsRepository;
import app.di.ConfigModule;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import network.AuthRepositoryFactory;
import qr.QrService;
import remotes.CustomerRemoteRepository;
import tagging.TagsRepository;
import token.AuthRepository;
import topup.TopupRepository;

/**
 * Generated Hilt component: its builder, the view model component builder and the
 * members injection of fragments and dialogs.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Collects the modules for the singleton component. Each setter just overwrites its field, so
   * setters can be called in any order and a later call replaces an earlier value.
   */
  public static final class Builder {
    /**
     * Required: build throws if this field is still null.
     */
    private ApplicationContextModule applicationContextModule;
    /**
     * Optional: build puts a new ConfigModule here when none was supplied.
     */
    private ConfigModule singletons;

    /**
     * Private, so only code inside DaggerApplicationComponent can create a builder.
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null module is reported at this call
     * rather than later in build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Validates, fills the default, then constructs the component. For example, with only
     * applicationContextModule set, the check passes, a fresh ConfigModule is created, and both go
     * to SingletonCImpl. With nothing set, IllegalStateException is thrown before any default is
     * made.
     */
    public HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException when the module was never set. It
      // runs before construction, so SingletonCImpl is not given a null context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is made only when the field is null, so a ConfigModule passed through
      // singletons(...) is kept.
      if (singletons == null) {
        singletons = new ConfigModule();
      }
      return new SingletonCImpl(applicationContextModule, singletons);
    }

    /**
     * Null is rejected here, so the only way to get the default ConfigModule is to skip this
     * setter.
     */
    public Builder singletons(ConfigModule singletons) {
      this.singletons = Preconditions.checkNotNull(singletons);
      return this;
    }
  }

  /**
   * Creates one view model component per build call. Every component shares the singleton and
   * activity-retained components fixed at construction, while the two setters supply the
   * per-view-model state.
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;
    /**
     * Both parent references are final, so a builder stays bound to one pair of parents for every
     * component it builds.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Both per-view-model inputs are mandatory. If either setter was skipped, build throws
     * IllegalStateException and no ViewModelCImpl is created.
     */
    @Override
    public HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The parents are passed first, then the two per-view-model values. Calling build twice
      // without new setter calls reuses the same handle and lifecycle.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Returns the builder typed as ViewModelCBuilder so calls can be chained. A null handle throws
     * NullPointerException here, not in build.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Same null rule as savedStateHandle. The stored value is read only when build runs.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Fragment-level component. Each inject...2 method writes fields into the instance it receives
   * and returns that same instance. Values that should be shared are read from singletonCImpl's
   * providers. The create helpers in this class call their factory on every call, so two
   * separately injected fragments do not share objects made by those helpers.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentC {
    /**
     * Held for the life of this component and read by every injection and factory helper below.
     */
    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl;

    /**
     * Private: only code inside the enclosing component creates fragment components, passing in
     * parent components that are already built.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Returns its argument, so a caller may ignore the result; the annotation keeps error-prone
     * from flagging that. The repository comes from createIntercityDomain per injection, so each
     * TicketsBusFragment gets its own repository and its own ticket API object.
     */
    @CanIgnoreReturnValue
    private TicketsBusFragment injectTicketsBusFragment2(TicketsBusFragment instance) {
      TicketsBusMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      TicketsBusMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      TicketsBusMembersInjector.injectRepoTickets(instance, createIntercityDomain());
      return instance;
    }

    /**
     * Two fields: settings from the singleton view model provider and a repository from
     * provideBinaryRepository, both written through RamadanFragmentMembersInjector.
     */
    @CanIgnoreReturnValue
    private ShuttleServiceFragment injectShuttleServiceFragment2(ShuttleServiceFragment instance) {
      RamadanFragmentMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      RamadanFragmentMembersInjector.injectRepoBinary(instance, provideBinaryRepository());
      return instance;
    }

    /**
     * Builds a new QrService from four singleton values on every call. FragmentCards,
     * FragmentCardsOld and FragmentShowNfc each call it once per injection, so none of them share
     * a QrService created here.
     */
    private QrService createQrService() {
      return QrServiceFactory.provideService(singletonCImpl.getTokenProvider.get(), singletonCImpl.repositoryContext(),
          singletonCImpl.authProvider.get(), singletonCImpl.getApiProvider.get());
    }

    /**
     * Both values come from singleton providers, so this dialog builds nothing locally.
     */
    @CanIgnoreReturnValue
    private LocationDialogFragment injectLocationDialogFragment2(LocationDialogFragment instance) {
      DialogLocationMembersInjector.injectRepoCountries(instance, singletonCImpl.getNewsProvider.get());
      DialogLocationMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Largest injection in this class: eight fields, five built locally (events, fares, accounts,
     * tags, QR) and three read from singleton providers. One call therefore runs
     * TagsApiFactory.provideApi once, through createTagsRepository, and
     * QrServiceFactory.provideService once.
     */
    @CanIgnoreReturnValue
    private FragmentCards injectFragmentCards2(FragmentCards instance) {
      FragmentCardsInjector.injectEventsRepository(instance, provideEventsRepository());
      FragmentCardsInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      FragmentCardsInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentCardsInjector.injectFaresRepository(instance, provideFaresRepository());
      FragmentCardsInjector.injectAccountsRepository(instance, createAccountsRepository());
      FragmentCardsInjector.injectTagsRepository(instance, createTagsRepository());
      FragmentCardsInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentCardsInjector.injectQrService(instance, createQrService());
      return instance;
    }

    /**
     * All three values come from singleton providers, so each registration screen receives
     * whatever instances those providers return.
     */
    @CanIgnoreReturnValue
    private FragmentRegisterCommon injectFragmentRegisterCommon2(FragmentRegisterCommon instance) {
      FragmentRegisterCommonMembersInjector.injectRepoLogin(instance, singletonCImpl.getBinaryProvider.get());
      FragmentRegisterCommonMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentRegisterCommonMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Builds an AuthRepository from four singleton values. The arguments are positional and must
     * stay in the factory's parameter order.
     */
    private AuthRepository createAuthRepository() {
      return AuthRepositoryFactory.provideRepository(singletonCImpl.getClientProvider.get(), singletonCImpl.authProvider.get(),
          singletonCImpl.repositoryContext(), singletonCImpl.getServiceProvider.get());
    }

    /**
     * Same repoCountries and settings sources as the location dialog, plus the config value from
     * authProvider.
     */
    @CanIgnoreReturnValue
    private DialogMapStdOptions injectDialogMapStdOptions2(DialogMapStdOptions instance) {
      DialogMapStdOptionsMembersInjectorFactory.injectRepoCountries(instance, singletonCImpl.getNewsProvider.get());
      DialogMapStdOptionsMembersInjectorFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      DialogMapStdOptionsMembersInjectorFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Like FragmentCards, except that repoLogin from the binary provider replaces search history
     * and there is no QR service. It still builds its own fares, events, accounts and tags
     * repositories on each injection.
     */
    @CanIgnoreReturnValue
    private FragmentCardsDsk injectFragmentCardsDsk2(FragmentCardsDsk instance) {
      FragmentCardsDskInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentCardsDskInjector.injectRepoLogin(instance, singletonCImpl.getBinaryProvider.get());
      FragmentCardsDskInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentCardsDskInjector.injectFaresRepository(instance, provideFaresRepository());
      FragmentCardsDskInjector.injectEventsRepository(instance, provideEventsRepository());
      FragmentCardsDskInjector.injectAccountsRepository(instance, createAccountsRepository());
      FragmentCardsDskInjector.injectTagsRepository(instance, createTagsRepository());
      return instance;
    }

    /**
     * Only the login repository, read from the singleton binary provider.
     */
    @CanIgnoreReturnValue
    private FragmentRestorePassword injectFragmentRestorePassword2(FragmentRestorePassword instance) {
      FragmentRestorePasswordMembersInjector.injectRepoLogin(instance, singletonCImpl.getBinaryProvider.get());
      return instance;
    }

    /**
     * Chains createUtilsApi, which reads the token provider, into the utils repository factory, so
     * each call makes a new API object and a new repository. Here the API comes first in the
     * argument list.
     */
    private UtilsRepository createUtilsRepository() {
      return UtilsRepositoryFactory.provideRepository(createUtilsApi(), singletonCImpl.repositoryContext(),
          singletonCImpl.authProvider.get(), singletonCImpl.getApiProvider.get());
    }

    /**
     * The appeal repository comes from appealRepositoryProvider, which createRoutesDomain also
     * uses.
     */
    @CanIgnoreReturnValue
    private DialogMapTrack injectDialogMapTrack2(DialogMapTrack instance) {
      DialogMapTrackMembersInjector.injectAppealRepository(instance, singletonCImpl.appealRepositoryProvider.get());
      DialogMapTrackMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Fills the base dialog type. DialogNewCardMasaar has its own injector below, with settings
     * and a tags repository instead of config.
     */
    @CanIgnoreReturnValue
    private DialogNewCardMasaarHiltBase injectDialogNewCardMasaarHiltBase2(DialogNewCardMasaarHiltBase instance) {
      DialogNewCardMasaarHiltBaseMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      DialogNewCardMasaarHiltBaseMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ServiceListFragment injectServiceListFragment2(ServiceListFragment instance) {
      ServiceListFragmentMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Routes repository built from a new RoutesRemote.Api from createRoutesApi plus four singleton
     * values, including the appeal repository provider. SettingsFragment receives one per
     * injection.
     */
    private RoutesRepository createRoutesDomain() {
      return RoutesRepositoryFactory.provideRepository(createRoutesApi(), singletonCImpl.repositoryContext(),
          singletonCImpl.authProvider.get(), singletonCImpl.getApiProvider.get(),
          singletonCImpl.appealRepositoryProvider.get());
    }

    /**
     * Four singleton values: repoToken from getBearerProvider, hostRepo from getServiceProvider,
     * plus search history and config.
     */
    @CanIgnoreReturnValue
    private NamePasswordAccountDialog injectNamePasswordAccountDialog2(NamePasswordAccountDialog instance) {
      DialogNamePasswordAccountMembersInjector.injectRepoToken(instance, singletonCImpl.getBearerProvider.get());
      DialogNamePasswordAccountMembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      DialogNamePasswordAccountMembersInjector.injectHostRepo(instance, singletonCImpl.getServiceProvider.get());
      DialogNamePasswordAccountMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Same eight fields as FragmentCards, written through FragmentCardsOldInjector. Each injection
     * again creates new fares, events, accounts, tags and QR objects.
     */
    @CanIgnoreReturnValue
    private FragmentCardsOld injectFragmentCardsOld2(FragmentCardsOld instance) {
      FragmentCardsOldInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      FragmentCardsOldInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentCardsOldInjector.injectFaresRepository(instance, provideFaresRepository());
      FragmentCardsOldInjector.injectEventsRepository(instance, provideEventsRepository());
      FragmentCardsOldInjector.injectAccountsRepository(instance, createAccountsRepository());
      FragmentCardsOldInjector.injectTagsRepository(instance, createTagsRepository());
      FragmentCardsOldInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentCardsOldInjector.injectQrService(instance, createQrService());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentSettings injectFragmentSettings2(FragmentSettings instance) {
      FragmentSettingsMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Each call asks RoutesApiFactory for an API built on the current value of the token provider.
     */
    private RoutesRemote.Api createRoutesApi() {
      return RoutesApiFactory.provideApi(singletonCImpl.getTokenProvider.get());
    }

    @CanIgnoreReturnValue
    private NewBookDialogFragment injectNewBookDialogFragment2(NewBookDialogFragment instance) {
      DialogNewBookRequestMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Seven fields, all from the singleton component. injectRepository takes
     * singletonCImpl.getRepository(), a method call rather than a provider get, evaluated once per
     * injection.
     */
    @CanIgnoreReturnValue
    private FragmentCheckToken injectFragmentCheckToken2(FragmentCheckToken instance) {
      FragmentCheckToken_MembersInjector.injectRepoToken(instance, singletonCImpl.getBearerProvider.get());
      FragmentCheckToken_MembersInjector.injectRepoLogin(instance, singletonCImpl.getBinaryProvider.get());
      FragmentCheckToken_MembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      FragmentCheckToken_MembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentCheckToken_MembersInjector.injectUserRepository(instance, singletonCImpl.getBinaryDataProvider.get());
      FragmentCheckToken_MembersInjector.injectRepoCountries(instance, singletonCImpl.getNewsProvider.get());
      FragmentCheckToken_MembersInjector.injectRepository(instance, singletonCImpl.getRepository());
      return instance;
    }

    /**
     * Settings plus search history, both from singleton providers.
     */
    @CanIgnoreReturnValue
    private FragmentSettingsDsk injectFragmentSettingsDsk2(FragmentSettingsDsk instance) {
      FragmentSettingsDskMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentSettingsDskMembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      return instance;
    }

    /**
     * Five singleton values feed CustomerRemoteRepositoryFactory, and a fresh repository is
     * returned per call. CustomerRemoteFragment is the one caller in this class.
     */
    private CustomerRemoteRepository createCustomerRemote() {
      return CustomerRemoteRepositoryFactory.provideRepository(singletonCImpl.getTokenProvider.get(),
          singletonCImpl.repositoryContext(), singletonCImpl.authProvider.get(), singletonCImpl.getApiProvider.get(),
          singletonCImpl.getViewModelProvider.get());
    }

    /**
     * Gets its own tags repository, so tags data is not shared with the card fragments through
     * this component.
     */
    @CanIgnoreReturnValue
    private DialogNewCardMasaar injectDialogNewCardMasaar2(DialogNewCardMasaar instance) {
      DialogNewCardMasaarMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      DialogNewCardMasaarMembersInjector.injectTagsRepository(instance, createTagsRepository());
      return instance;
    }

    /**
     * appealPrefs comes from getCacheProvider; the other four values come from providers also used
     * by other injections here.
     */
    @CanIgnoreReturnValue
    private FragmentChooseAccount injectFragmentChooseAccount2(FragmentChooseAccount instance) {
      FragmentChooseAccount_MembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      FragmentChooseAccount_MembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentChooseAccount_MembersInjector.injectAppealPrefs(instance, singletonCImpl.getCacheProvider.get());
      FragmentChooseAccount_MembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentChooseAccount_MembersInjector.injectHostRepo(instance, singletonCImpl.getServiceProvider.get());
      return instance;
    }

    /**
     * Settings plus a routes repository from createRoutesDomain, which in turn builds a new routes
     * API, so one injection makes two new objects.
     */
    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      FragmentSettingsSaMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentSettingsSaMembersInjector.injectRoutesRepository(instance, createRoutesDomain());
      return instance;
    }

    /**
     * Same token provider as the other API helpers; a new API per call.
     */
    private TagsRemote.Api createTagsApi() {
      return TagsApiFactory.provideApi(singletonCImpl.getTokenProvider.get());
    }

    /**
     * The customer transport comes from createCustomerTransport, called once per injection.
     */
    @CanIgnoreReturnValue
    private DialogOtpTransport injectDialogOtpTransport2(DialogOtpTransport instance) {
      DialogOtpMembersInjector.injectCustomerTransport(instance, createCustomerTransport());
      return instance;
    }

    /**
     * Settings and config only, through ChooseLoginMasaarMembersFactory.
     */
    @CanIgnoreReturnValue
    private ChooseLoginFragment injectChooseLoginFragment2(ChooseLoginFragment instance) {
      ChooseLoginMasaarMembersFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      ChooseLoginMasaarMembersFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShortSettingsFragment injectShortSettingsFragment2(ShortSettingsFragment instance) {
      FragmentSettingsShortMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentSettingsShortMembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      return instance;
    }

    /**
     * Arguments go in the order context, auth, API, then the getApiProvider value, unlike the
     * utils factory, which takes the API first. Keep each call matched to its own factory. Every
     * call also builds a new tags API through createTagsApi.
     */
    private TagsRepository createTagsRepository() {
      return TagsRepositoryFactory.provideRepository(singletonCImpl.repositoryContext(), singletonCImpl.authProvider.get(),
          createTagsApi(), singletonCImpl.getApiProvider.get());
    }

    /**
     * Config and settings from singleton providers, the same pair as DialogPassengersBus but
     * through the train injector.
     */
    @CanIgnoreReturnValue
    private DialogPassengers injectDialogPassengers2(DialogPassengers instance) {
      TrainDialogPassengersMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      TrainDialogPassengersMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentChoosePin injectFragmentChoosePin2(FragmentChoosePin instance) {
      FragmentChoosePinMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Three singleton values: settings, search history and config.
     */
    @CanIgnoreReturnValue
    private FragmentShareOpinion injectFragmentShareOpinion2(FragmentShareOpinion instance) {
      FragmentShareOpinionMembersInjectorFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentShareOpinionMembersInjectorFactory.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      FragmentShareOpinionMembersInjectorFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * The intercity repository comes from BinaryRepositoryFactory. It combines four singleton
     * values with a new ticket API and the result of createBinaryRepository. For example,
     * injecting FragmentBusStore once calls TicketApiFactory.provideApi once and
     * createBinaryRepository once.
     */
    private IntercityRepository createIntercityDomain() {
      return BinaryRepositoryFactory.provideRepository(singletonCImpl.repositoryContext(), singletonCImpl.authProvider.get(),
          singletonCImpl.getViewModelProvider.get(), createTicketApi(), singletonCImpl.getApiProvider.get(),
          createBinaryRepository());
    }

    /**
     * Same config and settings sources as the train DialogPassengers.
     */
    @CanIgnoreReturnValue
    private DialogPassengersBus injectDialogPassengersBus2(DialogPassengersBus instance) {
      DialogPassengersMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      DialogPassengersMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentChoosePinAjman injectFragmentChoosePinAjman2(FragmentChoosePinAjman instance) {
      FragmentChoosePinAjmanMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Five fields. Accounts, QR and tags objects are built per injection, so one call runs
     * QrServiceFactory and TagsApiFactory once each.
     */
    @CanIgnoreReturnValue
    private FragmentShowNfc injectFragmentShowNfc2(FragmentShowNfc instance) {
      FragmentShowNfcMembersInjectorFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentShowNfcMembersInjectorFactory.injectAccountsRepository(instance, createAccountsRepository());
      FragmentShowNfcMembersInjectorFactory.injectQrService(instance, createQrService());
      FragmentShowNfcMembersInjectorFactory.injectTagsRepository(instance, createTagsRepository());
      FragmentShowNfcMembersInjectorFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * New topup API on every call, built from the token provider value.
     */
    private TopupRemote.Api createTopupApi() {
      return TopupApiFactory.provideApi(singletonCImpl.getTokenProvider.get());
    }

    /**
     * Only search history, read from getApiProvider.
     */
    @CanIgnoreReturnValue
    private DialogPayCodeMpesa injectDialogPayCodeMpesa2(DialogPayCodeMpesa instance) {
      DialogPayCodeMpesa_MembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      return instance;
    }

    /**
     * checklistService comes from provideChecklistService, called once per injection.
     */
    @CanIgnoreReturnValue
    private FragmentDriverChecklist injectFragmentDriverChecklist2(FragmentDriverChecklist instance) {
      FragmentDriverChecklistMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentDriverChecklistMembersInjector.injectChecklistService(instance, provideChecklistService());
      return instance;
    }

    /**
     * PaymentFragment is filled by FragmentShowQrMembersInjectorFactory with settings and with
     * appeal prefs from the cache provider.
     */
    @CanIgnoreReturnValue
    private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
      FragmentShowQrMembersInjectorFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      FragmentShowQrMembersInjectorFactory.injectAppealPrefs(instance, singletonCImpl.getCacheProvider.get());
      return instance;
    }

    /**
     * Context and auth come first, then a new TopupRemote.Api from createTopupApi, then the
     * getApiProvider value; each call builds both objects anew.
     */
    private TopupRepository createTopupRepository() {
      return TopupRepositoryFactory.provideRepository(singletonCImpl.repositoryContext(), singletonCImpl.authProvider.get(),
          createTopupApi(), singletonCImpl.getApiProvider.get());
    }

    @CanIgnoreReturnValue
    private PayScanDialog injectPayScanDialog2(PayScanDialog instance) {
      DialogPayScanExMembersInjectorFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Each injection builds its own CustomerRemoteRepository through createCustomerRemote.
     */
    @CanIgnoreReturnValue
    private CustomerRemoteFragment injectCustomerRemoteFragment2(CustomerRemoteFragment instance) {
      CustomerRemoteFragmentMembersInjector.injectCustomerRemote(instance, createCustomerRemote());
      return instance;
    }

    /**
     * Config and settings from singleton providers, through FragmentStartErrorFactory.
     */
    @CanIgnoreReturnValue
    private ErrorFragment injectErrorFragment2(ErrorFragment instance) {
      FragmentStartErrorFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      FragmentStartErrorFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * Feeds createIntercityDomain; one new ticket API per intercity repository.
     */
    private TicketModule.Api createTicketApi() {
      return TicketApiFactory.provideApi(singletonCImpl.getTokenProvider.get());
    }

    /**
     * Three singleton values: config, search history and settings.
     */
    @CanIgnoreReturnValue
    private DialogProfile injectDialogProfile2(DialogProfile instance) {
      DialogProfileMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      DialogProfileMembersInjector.injectSearchHistory(instance, singletonCImpl.getApiProvider.get());
      DialogProfileMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      return instance;
    }

    /**
     * The remote service comes from provideRemoteService, called once per injection; config comes
     * from authProvider.
     */
    @CanIgnoreReturnValue
    private FragmentDriverSummary injectFragmentDriverSummary2(FragmentDriverSummary instance) {
      FragmentDriverSummaryFactory.injectRemoteService(instance, provideRemoteService());
      FragmentDriverSummaryFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      return instance;
    }

    /**
     * Same repoTickets source as TicketsBusFragment, but each fragment gets its own
     * IntercityRepository.
     */
    @CanIgnoreReturnValue
    private FragmentBusStore injectFragmentBusStore2(FragmentBusStore instance) {
      BusStoreMembersInjector.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      BusStoreMembersInjector.injectConfig(instance, singletonCImpl.authProvider.get());
      BusStoreMembersInjector.injectRepoTickets(instance, createIntercityDomain());
      return instance;
    }

    /**
     * Feeds createUtilsRepository; a new API per call, built from the token provider value.
     */
    private UtilsRemote.Api createUtilsApi() {
      return UtilsApiFactory.provideApi(singletonCImpl.getTokenProvider.get());
    }

    /**
     * Settings and config from singleton providers, plus a fares repository from
     * provideFaresRepository, called once per injection as in the card fragments.
     */
    @CanIgnoreReturnValue
    private DialogPurchaseFare injectDialogPurchaseFare2(DialogPurchaseFare instance) {
      DialogPurchaseFareFactory.injectSettings(instance, singletonCImpl.getViewModelProvider.get());
      DialogPurchaseFareFactory.injectConfig(instance, singletonCImpl.authProvider.get());
      DialogPurchaseFareFactory.injectFaresRepository(instance, provideFaresRepository());
      return instance;
    }
  }
}
