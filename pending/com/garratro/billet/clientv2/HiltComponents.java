/*
 * Defines the Dagger component tree Hilt uses for this application. ApplicationComponent is the
 * singleton root. Each nested builder module links a child to its parent by naming it in
 * `subcomponents` and binding the child's concrete Builder to Hilt's generic builder type. The
 * chain runs from the root to the activity-retained component, which parents the activity and view
 * model components; the activity component parents fragment and plain view components; the
 * fragment component parents the view-with-fragment component; and services hang directly off the
 * root. Hilt's managers reach a child builder only through an entry point on its parent, so a
 * parent can build only the children whose builder module it installs.
 */
package com.garratro.billet.clientv2;

import com.garratro.billet.clientv2.accounts.ViewModelModule;
import com.garratro.billet.clientv2.bus.DialogPassengersInjector;
import com.garratro.billet.clientv2.bus.ReviewTicketsBusComponent;
import com.garratro.billet.clientv2.bus.BusHiltModule;
import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBusInjector;
import com.garratro.billet.clientv2.driver.FragmentDriverYemenComponent;
import com.garratro.billet.clientv2.driver.FragmentWithdrawYemenComponent;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestCreateInjector;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestWaitInjector;
import com.garratro.billet.clientv2.lipa.FragmentLipaTripsInjector;
import com.garratro.billet.clientv2.maps.ContentTripPlanMembersInjector;
import com.garratro.billet.clientv2.maps.ContentMapStdMembersInjector;
import com.garratro.billet.clientv2.maps.DialogTripPlanMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.CardsViewModelModule;
import com.garratro.billet.clientv2.payment.FragmentShowQrInjector;
import com.garratro.billet.clientv2.payment.FragmentWalletInjector;
import com.garratro.billet.clientv2.profileedit.FragmentUserProfileSaEntryPoint;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewInjector;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareInjector;
import com.garratro.billet.clientv2.tags.FragmentCardsNewComponent;
import com.garratro.billet.clientv2.tags.DialogTagNewComponent;
import com.garratro.billet.clientv2.tags.FragmentCardsOldComponent;
import com.garratro.billet.clientv2.tags.FragmentCardsComponent;
import com.garratro.billet.clientv2.tags.TagsScreenComponent;
import com.garratro.billet.clientv2.tags.FragmentTagsInjector;
import com.garratro.billet.clientv2.tiles.DialogTilesEntryPoint;
import com.garratro.billet.clientv2.train.DialogTrainResultInjector;
import com.garratro.billet.clientv2.train.FragmentTrainStoreInjector;
import com.garratro.billet.clientv2.trips.FragmentTripsOldInjector;
import com.garratro.billet.clientv2.trips.FragmentTripsInjector;
import com.garratro.billet.commonlib.FragmentEnrollInjector;
import com.garratro.billet.commonlib.FragmentLicenseInjector;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommonInjector;
import com.garratro.billet.commonlib.authorize.FragmentRestorePasswordInjector;
import com.garratro.billet.commonlib.authorize.AuthorizeViewModelModule;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.ModuleFragmentInjector;
import com.garratro.billet.commonlib.FragmentStartErrorInjector;
import com.garratro.billet.commonlib.FragmentBaseInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * This class contains all generated Hilt components.
 */
public final class HiltComponents {
  /**
   * Holder for the nested component types only; never instantiated.
   */
  private HiltComponents() {
  }

  /**
   * A component whose lifetime is the lifetime of a fragment.
   */
  @Subcomponent(
          modules = {ViewWithFragmentBuilderModule.class, com.garratro.billet.commonlib.dd.data.binary.BinaryModule.class, com.garratro.billet.commonlib.dd.data.intercity.IntercityDataModule.class, com.garratro.billet.commonlib.dd.data.intercity.CoachDirectoryModule.class, com.garratro.billet.commonlib.dd.data.remotes.RemoteApiModule.class, com.garratro.billet.commonlib.dd.data.checklist.HiltWrapper_ChecklistModule.class, com.garratro.billet.commonlib.dd.data.events.HiltWrapper_EventsModule.class, com.garratro.billet.commonlib.dd.data.fares.HiltWrapper_FaresModule.class, com.garratro.billet.commonlib.dd.data.payment.PaymentModule.class, com.garratro.billet.commonlib.nfc.data.tags.TagsModule.class, com.garratro.billet.commonlib.dd.data.topup.TopUpHiltModule.class, com.garratro.billet.commonlib.dd.data.utils.ApiUtilsHiltModule.class, com.garratro.billet.commonlib.dd.data.news.NewsHiltModule.class, com.garratro.billet.commonlib.dd.data.accounts.AccountsModule.class, com.garratro.billet.commonlib.dd.data.poi.PoiModule.class, app.di.RepositoryModule.class, com.garratro.billet.commonlib.dd.data.routes.RouteModule.class, com.garratro.billet.commonlib.dd.data.intercity.IntercityModule.class, com.garratro.billet.commonlib.dd.data.qr.QrDataModule.class, com.garratro.billet.commonlib.dd.data.remotes.RemoteServiceModule.class, com.garratro.billet.commonlib.dd.data.intercity.StationModule.class, com.garratro.billet.commonlib.dd.data.intercity.TrainNumberNetworkModule.class, TicketModule.class, com.garratro.billet.commonlib.dd.data.intercity.TripSearchModule.class}
  )
  @FragmentScoped
  public abstract static class AppFragmentComponent implements com.garratro.billet.commonlib.dsk.PersonalDataDskComponent, DialogChangePasswordDskComponent, DialogLocationComponent, DialogRemoveAccountInjector, DialogReviewTicketsComponent, DialogShowQrTicketComponent, DialogTopupSttComponent, ActiveTicketsInjector, FragmentImageComponent, FragmentProfilesComponent, FragmentComponentB, SettingsFragmentComponent, FragmentSettingsDskComponent, FragmentMainComponent, FragmentSettingsShortComponent,
          com.garratro.billet.clientv2.accounts.AccountsActivityInjector, com.garratro.billet.clientv2.accounts.AccountsFragmentInjector, com.garratro.billet.clientv2.accounts.AccountsDialogInjector,
          com.garratro.billet.clientv2.bus.DialogChooseSeatsBusInjector, DialogPassengersInjector, ReviewTicketsBusComponent, com.garratro.billet.clientv2.bus.SearchHistoryBusComponent, com.garratro.billet.clientv2.bus.SearchResultBusComponent, FragmentActiveTicketsBusInjector, com.garratro.billet.clientv2.bus.BusStoreInjector, com.garratro.billet.clientv2.bus.TicketsBusInjector,
          com.garratro.billet.clientv2.camera.DialogTakePhotoInjector, com.garratro.billet.clientv2.charts.DialogChartEventsInjector, com.garratro.billet.clientv2.debts.DialogDebtsComponent,
          com.garratro.billet.clientv2.driver.DialogTopupYemenComponent, com.garratro.billet.clientv2.driver.DialogWithdrawYemenComponent, com.garratro.billet.clientv2.driver.FragmentDriverYemenStatsComponent, FragmentDriverYemenComponent, FragmentWithdrawYemenComponent,
          com.garratro.billet.clientv2.enr.DialogContactUsEnrEntryPoint, com.garratro.billet.clientv2.enr.DialogUserSuggestionEnrEntryPoint,
          com.garratro.billet.clientv2.extbalance.HiltFragmentInjector, com.garratro.billet.clientv2.faq.FaqFragmentComponent,
          com.garratro.billet.clientv2.feedback.FragmentFeedbackInjector, com.garratro.billet.clientv2.feedback.FragmentShareOpinionInjector,
          com.garratro.billet.clientv2.finder.book.DialogNewBookRequestInjector, com.garratro.billet.clientv2.finder.request.DialogWashAcceptOfferInjector, DialogWashRequestCreateInjector, DialogWashRequestWaitInjector,
          com.garratro.billet.clientv2.finder.service_list.FragmentServiceStartInjector,
          com.garratro.billet.clientv2.lipa.DialogChoosePaymentInjector, com.garratro.billet.clientv2.lipa.DialogEventLipaInjector, com.garratro.billet.clientv2.lipa.FragmentLipaMainInjector, FragmentLipaTripsInjector, com.garratro.billet.clientv2.lipa.FragmentLipaWalletInjector,
          ContentMapStdMembersInjector, com.garratro.billet.clientv2.maps.ContentMapTrackInjector, ContentTripPlanMembersInjector, com.garratro.billet.clientv2.maps.DialogMapStdOptionsMembersInjector, DialogTripPlanMembersInjector, com.garratro.billet.clientv2.maps.poi.ContentPoiComponent,
          com.garratro.billet.clientv2.masaar.DialogContactsAjmanComponent, com.garratro.billet.clientv2.masaar.DialogDriverSummaryDayComponent, com.garratro.billet.clientv2.masaar.FragmentDriverShiftsComponent, com.garratro.billet.clientv2.masaar.FragmentDriverSummaryCalComponent, com.garratro.billet.clientv2.masaar.FragmentDriverSummaryComponent, com.garratro.billet.clientv2.masaar.FragmentMainMasaarComponent,
          com.garratro.billet.clientv2.masaar.activity.DialogEventMasaarComponent, com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaarComponent,
          com.garratro.billet.clientv2.masaar.cards.DialogCardDetailsComponent, com.garratro.billet.clientv2.masaar.cards.DialogEditCardComponent, com.garratro.billet.clientv2.masaar.cards.DialogNewCardComponent, com.garratro.billet.clientv2.masaar.cards.DialogTopupComponent, com.garratro.billet.clientv2.masaar.cards.FragmentCardsComponent,
          com.garratro.billet.clientv2.masaar.checklist.DialogChecklistRejectComponent, com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklistComponent, com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaarComponent, com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklistComponent,
          com.garratro.billet.clientv2.masaar.feedback.FeedbackFragmentComponent, com.garratro.billet.clientv2.masaar.map.MapFragmentComponent,
          com.garratro.billet.clientv2.masaar.news.SupportFragmentInjector, com.garratro.billet.clientv2.masaar.news.FragmentInjector,
          com.garratro.billet.clientv2.moja.DialogPurchaseMojaComponent, com.garratro.billet.clientv2.moja.MojaTopupFragmentComponent, com.garratro.billet.clientv2.moja.FragmentMojaStoreComponent,
          com.garratro.billet.clientv2.news.NewsListFragmentComponent, com.garratro.billet.clientv2.news.FragmentNewsComponent,
          com.garratro.billet.clientv2.nfc.ContentShowNfcInjector, com.garratro.billet.clientv2.nfc.FragmentShowNfcInjector,
          com.garratro.billet.clientv2.payment.PaymentFragmentInjector, com.garratro.billet.clientv2.payment.PayCodeMpesaComponent, com.garratro.billet.clientv2.payment.DialogPayScanExInjector, FragmentShowQrInjector, com.garratro.billet.clientv2.payment.FragmentUserProfileInjector, FragmentWalletInjector,
          com.garratro.billet.clientv2.qr.ContentDisplayQrPaymentComponent, com.garratro.billet.clientv2.qr.FragmentQrAjmdrvComponent,
          com.garratro.billet.clientv2.profileedit.DialogChooseFarePeriodSaEntryPoint, com.garratro.billet.clientv2.profileedit.DialogFareAdSaEntryPoint, com.garratro.billet.clientv2.profileedit.DialogMapTrackEntryPoint, com.garratro.billet.clientv2.profileedit.FragmentFeedbackSaEntryPoint, com.garratro.billet.clientv2.profileedit.FragmentImageSaComponent, com.garratro.billet.clientv2.profileedit.FragmentMainSaComponent, com.garratro.billet.clientv2.profileedit.FragmentSaComponent, com.garratro.billet.clientv2.profileedit.FragmentTilesSaEntryPoint, FragmentUserProfileSaEntryPoint,
          com.garratro.billet.clientv2.subscriptions.ContentSubscriptionsComponent, DialogPurchaseFareReviewInjector, DialogPurchaseFareInjector,
          com.garratro.billet.clientv2.tags.DialogCardEditComponent, com.garratro.billet.clientv2.tags.DialogCardNewAjmanComponent, TagsScreenComponent, FragmentTagsInjector, com.garratro.billet.clientv2.tags.DialogTagEditComponent, DialogTagNewComponent, com.garratro.billet.clientv2.tags.FragmentCardsDskComponent, FragmentCardsOldComponent, FragmentCardsComponent,
          com.garratro.billet.clientv2.threeds.DialogSumHyperPayInjector,
          com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilterInjector, com.garratro.billet.clientv2.tickets.FragmentTicketsEnrInjector,
          com.garratro.billet.clientv2.tiles.DialogSettingsEntryPoint, com.garratro.billet.clientv2.tiles.DialogShowQrEntryPoint, DialogTilesEntryPoint,
          com.garratro.billet.clientv2.topup.DialogTopup8Component, com.garratro.billet.clientv2.topup.DialogWebviewContentTypeComponent,
          com.garratro.billet.clientv2.train.TrainFragmentEntryPoint, com.garratro.billet.clientv2.train.DialogProfileInjector, com.garratro.billet.clientv2.train.DialogSeatsInjector, com.garratro.billet.clientv2.train.DialogSelectClassInjector, DialogTrainResultInjector, FragmentTrainStoreInjector,
          com.garratro.billet.clientv2.trips.DialogEventDetailsInjector, FragmentTripsOldInjector, FragmentTripsInjector,
          com.garratro.billet.clientv2.userprofile.DialogUserProfileComponent, com.garratro.billet.clientv2.widget.DialogAdAlertInjector,
          FragmentBaseInjector, com.garratro.billet.commonlib.FragmentEnrollFinpayInjector, FragmentLicenseInjector, com.garratro.billet.commonlib.FragmentLocationInjector, ModuleFragmentInjector, com.garratro.billet.commonlib.FragmentPassengerFormInjector, FragmentStartErrorInjector,
          com.garratro.billet.commonlib.authentication.DialogCitiesInjector, com.garratro.billet.commonlib.authentication.DialogNamePasswordAccountInjector, com.garratro.billet.commonlib.authentication.DialogUrlInjector, com.garratro.billet.commonlib.authentication.ChooseAccountInjector,
          com.garratro.billet.commonlib.authorize.ContentRestorePasswordComponent, com.garratro.billet.commonlib.authorize.DialogChangePasswordComponent, com.garratro.billet.commonlib.authorize.FragmentInjectComponent, com.garratro.billet.commonlib.authorize.FragmentLoginInjector, com.garratro.billet.commonlib.authorize.FragmentRegisterInjector, FragmentRegisterCommonInjector, FragmentRestorePasswordInjector,
          com.garratro.billet.commonlib.calendar.DialogCalendarComponent, com.garratro.billet.commonlib.captcha.DialogCaptchaComponent, com.garratro.billet.commonlib.control.ContentPassengerFormComponent,
          com.garratro.billet.commonlib.language.DialogLanguageSaComponent, com.garratro.billet.commonlib.language.FragmentLanguageMasaarComponent, com.garratro.billet.commonlib.language.FragmentLanguageSaComponent, com.garratro.billet.commonlib.language.BaseLanguageFragmentComponent,
          com.garratro.billet.commonlib.masaar.ChooseLoginMasaarInjector, com.garratro.billet.commonlib.masaar.MasaarFragmentInjector, com.garratro.billet.commonlib.masaar.MasaarViewInjector, com.garratro.billet.commonlib.masaar.LoginMasaarInjector, com.garratro.billet.commonlib.masaar.FragmentOtpMasaarEntryPoint, com.garratro.billet.commonlib.masaar.FragmentMasaarEntryPoint,
          com.garratro.billet.commonlib.number.FragmentNumberCommonComponent, com.garratro.billet.commonlib.number.FragmentNumberSecondaryComponent, com.garratro.billet.commonlib.number.NumberFragmentComponent, com.garratro.billet.commonlib.number.FragmentNumberSaComponent, com.garratro.billet.commonlib.number.FragmentNumberEnrInjector,
          com.garratro.billet.commonlib.onboard.OnboardFragmentInjector,
          com.garratro.billet.commonlib.pin.PinFragmentInjector, com.garratro.billet.commonlib.pin.FragmentChoosePinComponent, com.garratro.billet.commonlib.pin.PinCheckVariantInjector, com.garratro.billet.commonlib.pin.PinCheckInjector, com.garratro.billet.commonlib.pin.PinCreateVariantInjector, com.garratro.billet.commonlib.pin.PinCreateInjector,
          com.garratro.billet.commonlib.utils.ChooseOtpTransportInjector, com.garratro.billet.commonlib.utils.DialogDirectoryAjmanInjector, com.garratro.billet.commonlib.utils.DialogDirectoryInjector, com.garratro.billet.commonlib.utils.DialogOtpEntryPoint, com.garratro.billet.commonlib.utils.DialogValidatorEntryPoint,
          FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's FragmentComponentManager gets this builder through the
    // FragmentComponentBuilderEntryPoint on AppActivityComponent, so each fragment component is a
    // child of its activity's component and sees activity, retained and singleton bindings. The
    // interfaces this class implements are the only inject and entry-point methods a fragment can
    // reach: HiltFragmentBase.inject() casts the component to FragmentProfilesComponent, so
    // dropping that interface turns attach into a ClassCastException.
    // ViewWithFragmentBuilderModule in the module list is what makes AppViewWithFragmentComponent
    // a child of this one.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of a view created by a fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class AppViewWithFragmentComponent implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Built through the ViewWithFragmentComponentBuilderEntryPoint that AppFragmentComponent
     * implements, for views whose context is a fragment's context wrapper, such as views inflated
     * by HiltFragmentBase.onGetLayoutInflater(). It declares no modules, so every binding it
     * offers comes from the fragment component or an ancestor.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of a view.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class AppViewComponent implements ViewComponent, GeneratedComponent {
    /**
     * Child of AppActivityComponent through ViewBuilderModule, reached via the
     * ViewComponentBuilderEntryPoint there, for views whose context is not a fragment wrapper. It
     * declares no modules, so all its bindings come from the activity component and above.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of a ViewModel.
   */
  @Subcomponent(
          modules = {com.garratro.billet.commonlib.ViewModelModules.ViewModelBindings.class, com.garratro.billet.commonlib.authorize.LoginViewModelModule.LoginViewModelBindingModule.class, com.garratro.billet.commonlib.dd.data.binary.BinaryModule.class, com.garratro.billet.commonlib.captcha.CaptchaModule.CaptchaViewModelModule.class, com.garratro.billet.commonlib.dd.data.intercity.IntercityDataModule.class, com.garratro.billet.commonlib.dd.data.intercity.CoachDirectoryModule.class, com.garratro.billet.commonlib.dd.data.remotes.RemoteApiModule.class, com.garratro.billet.commonlib.number.LoginSessionModule.LoginSessionViewModelModule.class, com.garratro.billet.commonlib.number.RepoSessionModule.RepoSessionViewModelModule.class, com.garratro.billet.commonlib.onboard.OnboardModule.OnboardBindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, com.garratro.billet.commonlib.dd.data.checklist.HiltWrapper_ChecklistModule.class, com.garratro.billet.commonlib.dd.data.events.HiltWrapper_EventsModule.class, com.garratro.billet.commonlib.dd.data.fares.HiltWrapper_FaresModule.class, com.garratro.billet.commonlib.dd.data.payment.PaymentModule.class, com.garratro.billet.commonlib.nfc.data.tags.TagsModule.class, com.garratro.billet.commonlib.dd.data.topup.TopUpHiltModule.class, com.garratro.billet.commonlib.dd.data.utils.ApiUtilsHiltModule.class, com.garratro.billet.commonlib.dd.data.news.NewsHiltModule.class, AuthorizeViewModelModule.ViewModelBinding.class, com.garratro.billet.commonlib.masaar.AuthViewModelModule.AuthViewModelBindingModule.class, com.garratro.billet.commonlib.dd.data.accounts.AccountsModule.class, app.di.RepositoryModule.class, com.garratro.billet.commonlib.dd.data.routes.RouteModule.class, com.garratro.billet.commonlib.authorize.DialogChangePasswordViewModelModule.ViewModelBinding.class, com.garratro.billet.commonlib.dd.data.intercity.IntercityModule.class, com.garratro.billet.commonlib.dd.data.intercity.StationModule.class, com.garratro.billet.commonlib.dd.data.intercity.TrainNumberNetworkModule.class, TicketModule.class, com.garratro.billet.commonlib.dd.data.intercity.TripSearchModule.class, ViewModelModule.ViewModelFactoryBindingModule.class, com.garratro.billet.clientv2.masaar.activity.FragmentDriverShiftsModule.ActivityViewModelBindingModule.class, CardsViewModelModule.CardsViewModelBindingModule.class, com.garratro.billet.commonlib.masaar.SettingsViewModelModule.SettingsBindingModule.class, com.garratro.billet.clientv2.masaar.feedback.FeedbackViewModelModule.ViewModelBindingModule.class, com.garratro.billet.clientv2.payment.ViewModelModule.BindsModule.class, com.garratro.billet.clientv2.qr.QrViewModelModule.QrViewModelBindingModule.class, com.garratro.billet.clientv2.masaar.HiltViewModelModule.ViewModelBindingModule.class, com.garratro.billet.clientv2.masaar.map.MapViewModelModule.ViewModelBindingModule.class, com.garratro.billet.clientv2.news.NewsModule.NewsViewModelBindingModule.class, BusHiltModule.ViewModelBindingModule.class}
  )
  @ViewModelScoped
  public abstract static class AppViewModelComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Child of AppActivityRetainedComponent through ViewModelBuilderModule; Hilt builds one per
    // view model it creates. Every BindsModule in the list above has a KeyModule of the same outer
    // class on AppActivityRetainedComponent. Hilt's view model factory first checks the key set
    // and then fetches the binding, so add or remove each pair together. The data modules here
    // repeat those on AppFragmentComponent; the two sit on separate branches, so each resolves
    // them on its own and shares only what comes from a common ancestor.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of an activity.
   */
  @Subcomponent(
          modules = {FragmentBuilderModule.class, ViewBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, com.garratro.billet.commonlib.dd.data.utils.ApiUtilsHiltModule.class}
  )
  @ActivityScoped
  public abstract static class AppActivityComponent implements ActivitySplashComponent, com.garratro.billet.clientv2.widget.ActivityScanQrInjector, com.garratro.billet.clientv2.widget.ActivityWidgetConfigInjector, com.garratro.billet.commonlib.ActivityBaseInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Child of AppActivityRetainedComponent through ActivityBuilderModule. Its
    // FragmentBuilderModule and ViewBuilderModule make fragment and view components its children,
    // and the builder entry points it implements are how Hilt's managers reach those child
    // builders from an activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of an activity retained object like ViewModel.
   */
  @Subcomponent(
          modules = {com.garratro.billet.commonlib.ViewModelModules.KeySetModule.class, ActivityBuilderModule.class, ViewModelBuilderModule.class, com.garratro.billet.commonlib.authorize.LoginViewModelModule.ViewModelFlagModule.class, com.garratro.billet.commonlib.captcha.CaptchaModule.CaptchaFlagModule.class, com.garratro.billet.commonlib.number.LoginSessionModule.LoginSessionFlagModule.class, com.garratro.billet.commonlib.number.RepoSessionModule.RepoSessionFlagModule.class, com.garratro.billet.commonlib.onboard.OnboardModule.OnboardFlagModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_SavedStateHandleModule.class, AuthorizeViewModelModule.FlagProvider.class, com.garratro.billet.commonlib.masaar.AuthViewModelModule.AuthViewModelFlagModule.class, com.garratro.billet.commonlib.authorize.DialogChangePasswordViewModelModule.FlagProvider.class, ViewModelModule.ViewModelFlagModule.class, com.garratro.billet.clientv2.masaar.activity.FragmentDriverShiftsModule.ActivityViewModelKeyModule.class, CardsViewModelModule.CardsViewModelKeyModule.class, com.garratro.billet.commonlib.masaar.SettingsViewModelModule.SettingsFlagModule.class, com.garratro.billet.clientv2.masaar.feedback.FeedbackViewModelModule.ViewModelKeyModule.class, com.garratro.billet.clientv2.payment.ViewModelModule.KeySetModule.class, com.garratro.billet.clientv2.qr.QrViewModelModule.QrFlagModule.class, com.garratro.billet.clientv2.masaar.HiltViewModelModule.ViewModelKeyModule.class, com.garratro.billet.clientv2.masaar.map.MapViewModelModule.ViewModelKeyModule.class, com.garratro.billet.clientv2.news.NewsModule.HiltKeySetModule.class, BusHiltModule.FeatureFlagModule.class}
  )
  @ActivityRetainedScoped
  public abstract static class AppActivityRetainedComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Child of ApplicationComponent through ActivityRetainedBuilderModule; Hilt keeps one per
    // activity across configuration changes. It holds the view model key modules and is the parent
    // of both the activity component and the view model component.
    // ActivityComponentBuilderEntryPoint is how Hilt's ActivityComponentManager reaches
    // AppActivityComponent.Builder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the lifetime of a service.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class AppServiceComponent implements ServiceComponent, GeneratedComponent {
    /**
     * Child of ApplicationComponent through ServiceBuilderModule. It declares no modules, so every
     * binding a service receives comes from ApplicationComponent.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root component of the application, owning the other components as subcomponents.
   */
  @Singleton
  @Component(
          modules = {ActivityRetainedBuilderModule.class, ServiceBuilderModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, com.garratro.billet.commonlib.dd.data.user.UserHiltModule.class, com.garratro.billet.commonlib.dd.data.utils.ContextUtilsHiltModule.class, app.di.NetworkModule.class, com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer.class, app.di.RetrofitCommonModule.class, app.di.ConfigModule.class}
  )
  public abstract static class ApplicationComponent implements AppMainComponent, app.di.AppComponentEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
          subcomponents = AppViewWithFragmentComponent.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's generic type, which is the type
     * ViewComponentManager asks for.
     */
    @Binds
    ViewWithFragmentComponentBuilder bindBuilder(AppViewWithFragmentComponent.Builder builder);
  }

  /**
   * Installed on AppActivityComponent, making AppFragmentComponent its child. Without it the
   * FragmentComponentBuilder entry point on the activity component has no binding.
   */
  @Module(
          subcomponents = AppFragmentComponent.class
  )
  @DisableInstallInCheck
  interface FragmentBuilderModule {
    /**
     * FragmentComponentManager works only with FragmentComponentBuilder, so the concrete builder
     * is bound to that type.
     */
    @Binds
    FragmentComponentBuilder bindBuilder(AppFragmentComponent.Builder builder);
  }

  /**
   * Installed on AppActivityComponent next to FragmentBuilderModule, so plain views and fragments
   * are siblings under one activity.
   */
  @Module(
          subcomponents = AppViewComponent.class
  )
  @DisableInstallInCheck
  interface ViewBuilderModule {
    /**
     * Satisfies ViewComponentBuilderEntryPoint on AppActivityComponent.
     */
    @Binds
    ViewComponentBuilder bindBuilder(AppViewComponent.Builder builder);
  }

  /**
   * Installed on AppActivityRetainedComponent, so view model components outlive an activity
   * instance that is recreated.
   */
  @Module(
          subcomponents = AppViewModelComponent.class
  )
  @DisableInstallInCheck
  interface ViewModelBuilderModule {
    /**
     * Hilt's view model factory builds view model components through ViewModelComponentBuilder,
     * which this binding satisfies.
     */
    @Binds
    ViewModelComponentBuilder bindBuilder(AppViewModelComponent.Builder builder);
  }

  /**
   * Installed on AppActivityRetainedComponent, so each activity component is built as a child of
   * the retained component.
   */
  @Module(
          subcomponents = AppActivityComponent.class
  )
  @DisableInstallInCheck
  interface ActivityBuilderModule {
    /**
     * Satisfies ActivityComponentBuilderEntryPoint on AppActivityRetainedComponent.
     */
    @Binds
    ActivityComponentBuilder bindBuilder(AppActivityComponent.Builder builder);
  }

  /**
   * Installed on ApplicationComponent, the root, whose singleton bindings are visible to every
   * component below.
   */
  @Module(
          subcomponents = AppActivityRetainedComponent.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedBuilderModule {
    /**
     * Satisfies the ActivityRetainedComponentBuilder entry point that ApplicationComponent
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bindBuilder(AppActivityRetainedComponent.Builder builder);
  }

  /**
   * Installed on ApplicationComponent, so service components hang directly off the root and never
   * off an activity.
   */
  @Module(
          subcomponents = AppServiceComponent.class
  )
  @DisableInstallInCheck
  interface ServiceBuilderModule {
    /**
     * Satisfies ServiceComponentManager.ServiceComponentBuilderEntryPoint on ApplicationComponent.
     */
    @Binds
    ServiceComponentBuilder bindBuilder(AppServiceComponent.Builder builder);
  }
}
