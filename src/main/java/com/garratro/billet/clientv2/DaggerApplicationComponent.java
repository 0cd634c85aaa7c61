/*
 * Builds and holds the app's dependency graph. A root singleton component caches eighteen shared
 * objects, and child components for retained activity, activity, fragment, view model, view and
 * service reach those objects through references to their parents. Control starts at
 * Builder.build, which creates SingletonCImpl. Its builders then create ActivityRetainedCImpl,
 * which creates ActivityCImpl, which creates FragmentCImpl or ViewCImpl, and each level passes all
 * of its ancestors down. Fragments and activities receive their fields through member injectors,
 * while view models come from numbered SwitchingProvider cases listed in getHiltViewModelMap. Only
 * the singleton and retained-lifecycle bindings are cached; the repositories built by the
 * per-scope helpers run through their factories on every request.
 */
package com.garratro.billet.clientv2;

import accounts.AccountsRepository;
import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import api.ActionApi;
import app.binary.BinaryRepoLocal;
import app.data.AppSettings;
import app.data.CityRepository;
import app.data.CountrySource;
import app.data.HostRepo;
import app.data.LocaleRegistry;
import app.data.PermissionSet;
import app.data.ProfileStore;
import app.data.RemoteConfigSource;
import app.data.SearchHistory;
import app.data.SupportFieldsSource;
import app.data.UserPreferences;
import app.di.ConfigModule;
import app.di.ProvideAppSettingsFactory;
import app.di.ProvideConfigFactory;
import app.di.ProvideDatabaseFactory;
import app.di.ProvideDatabaseHolderFactory;
import app.di.ProvideDialogHostFactory;
import app.di.ProvideHolderFactory;
import app.di.ProvideLocalSettingsFactory;
import app.di.ProvideNavigatorFactory;
import app.di.ProvidePrefsHostFactory;
import app.di.ProvideRemoteSettingsFactory;
import app.di.ProvideSessionStoreFactory;
import app.di.ActionApiFactory;
import app.di.CountrySourceFactory;
import app.di.LocaleRegistryFactory;
import app.di.RemoteConfigSourceFactory;
import app.di.RepoTokenFactory;
import app.di.RetrofitBasic;
import app.di.RetrofitBasicFactory;
import app.di.SupportFieldsSourceFactory;
import app.di.ConnectivityCheckerFactory;
import app.di.LoggingInterceptorFactory;
import app.logging.Logger;
import app.news.LocalNewsRepo;
import app.news.NewsApi;
import app.nfc.tag.NfcTagLoader;
import app.nfc.tag.NfcTagStore;
import app.shift.DriverSummaryRepo;
import app.shift.PaymentApi;
import app.token.RepoToken;
import app.user.UserRepository;
import appeal.AppealApi;
import appeal.AppealPrefs;
import appeal.AppealRepository;
import appeal.AppealTimeApi;
import appeal.ConnectivityChecker;
import binary.BinaryRepository;
import checklist.ChecklistRepo;
import com.garratro.billet.clientv2.accounts.AccountsViewModel;
import com.garratro.billet.clientv2.accounts.DialogAccount;
import com.garratro.billet.clientv2.accounts.FragmentAccounts;
import com.garratro.billet.clientv2.accounts.FragmentAccountsOld;
import com.garratro.billet.clientv2.bus.BusHiltModule;
import com.garratro.billet.clientv2.bus.BusStoreMembersInjector;
import com.garratro.billet.clientv2.bus.DialogChooseSeatsBus;
import com.garratro.billet.clientv2.bus.DialogChooseSeatsBusFactory;
import com.garratro.billet.clientv2.bus.DialogPassengersBus;
import com.garratro.billet.clientv2.bus.DialogSearchHistoryBus;
import com.garratro.billet.clientv2.bus.DialogSearchResultBus;
import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus;
import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBusFactory;
import com.garratro.billet.clientv2.bus.FragmentBusStore;
import com.garratro.billet.clientv2.bus.ReviewTicketsBus;
import com.garratro.billet.clientv2.bus.ReviewTicketsBusMembersInjector;
import com.garratro.billet.clientv2.bus.SearchHistoryBusMembersInjector;
import com.garratro.billet.clientv2.bus.SearchResultBusMembersInjector;
import com.garratro.billet.clientv2.bus.TicketsBusFragment;
import com.garratro.billet.clientv2.bus.TicketsBusMembersInjector;
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore;
import com.garratro.billet.clientv2.camera.DialogTakePhoto;
import com.garratro.billet.clientv2.camera.DialogTakePhotoFactory;
import com.garratro.billet.clientv2.charts.DialogChartEvents;
import com.garratro.billet.clientv2.charts.DialogChartEventsFactory;
import com.garratro.billet.clientv2.debts.DialogDebts;
import com.garratro.billet.clientv2.debts.DialogDebtsMembersInjector;
import com.garratro.billet.clientv2.driver.DialogTopupYemenMembersInjector;
import com.garratro.billet.clientv2.driver.DialogWithdrawYemenMembersInjector;
import com.garratro.billet.clientv2.driver.DriverYemenFragment;
import com.garratro.billet.clientv2.driver.DriverYemenStatsFragment;
import com.garratro.billet.clientv2.driver.FragmentDriverYemenMembersInjector;
import com.garratro.billet.clientv2.driver.FragmentDriverYemenStatsMembersInjector;
import com.garratro.billet.clientv2.driver.FragmentWithdrawYemen;
import com.garratro.billet.clientv2.driver.FragmentWithdrawYemenMembersInjector;
import com.garratro.billet.clientv2.driver.WithdrawDialog;
import com.garratro.billet.clientv2.driver.WithdrawFragment;
import com.garratro.billet.clientv2.enr.ContactUsDialog;
import com.garratro.billet.clientv2.enr.DialogContactUsEnrMembersInjector;
import com.garratro.billet.clientv2.enr.DialogUserSuggestionEnrMembersInjector;
import com.garratro.billet.clientv2.enr.UserSuggestionDialog;
import com.garratro.billet.clientv2.extbalance.AccountExternalFragment_MembersInjector;
import com.garratro.billet.clientv2.extbalance.ExtBalanceFragment;
import com.garratro.billet.clientv2.faq.FaqFragmentMembersInjector;
import com.garratro.billet.clientv2.faq.FragmentFaq;
import com.garratro.billet.clientv2.feedback.FeedbackFragment;
import com.garratro.billet.clientv2.feedback.FragmentFeedbackMembersInjector;
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion;
import com.garratro.billet.clientv2.feedback.FragmentShareOpinionMembersInjector;
import com.garratro.billet.clientv2.finder.book.DialogNewBookRequest;
import com.garratro.billet.clientv2.finder.book.DialogNewBookRequestMembersInjector;
import com.garratro.billet.clientv2.finder.request.DialogWashAcceptOffer;
import com.garratro.billet.clientv2.finder.request.DialogWashAcceptOfferConfigFactory;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestCreate;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestCreateConfigFactory;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestWait;
import com.garratro.billet.clientv2.finder.request.DialogWashRequestWaitConfigFactory;
import com.garratro.billet.clientv2.finder.service_list.FragmentServiceStartSettingsFactory;
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragment;
import com.garratro.billet.clientv2.lipa.DialogChoosePayment;
import com.garratro.billet.clientv2.lipa.DialogChoosePaymentMembersInjector;
import com.garratro.billet.clientv2.lipa.DialogEventLipa;
import com.garratro.billet.clientv2.lipa.DialogEventLipaMembersInjector;
import com.garratro.billet.clientv2.lipa.FragmentLipaMain;
import com.garratro.billet.clientv2.lipa.FragmentLipaMainMembersInjector;
import com.garratro.billet.clientv2.lipa.FragmentLipaTrips;
import com.garratro.billet.clientv2.lipa.FragmentLipaTripsMembersInjector;
import com.garratro.billet.clientv2.lipa.FragmentLipaWallet;
import com.garratro.billet.clientv2.lipa.FragmentLipaWalletMembersInjector;
import com.garratro.billet.clientv2.maps.ContentMapStd;
import com.garratro.billet.clientv2.maps.ContentMapStdMembersInjectorFactory;
import com.garratro.billet.clientv2.maps.ContentMapTrack;
import com.garratro.billet.clientv2.maps.ContentMapTrackFactory;
import com.garratro.billet.clientv2.maps.ContentTripPlan;
import com.garratro.billet.clientv2.maps.ContentTripPlanMembersInjectorFactory;
import com.garratro.billet.clientv2.maps.DialogMapStdOptions;
import com.garratro.billet.clientv2.maps.DialogMapStdOptionsMembersInjectorFactory;
import com.garratro.billet.clientv2.maps.DialogTripPlan;
import com.garratro.billet.clientv2.maps.DialogTripPlanMembersInjectorFactory;
import com.garratro.billet.clientv2.maps.poi.ContentPoi;
import com.garratro.billet.clientv2.maps.poi.ContentPoiFactory;
import com.garratro.billet.clientv2.masaar.DialogContactsAjman;
import com.garratro.billet.clientv2.masaar.DialogContactsAjmanMembersInjector;
import com.garratro.billet.clientv2.masaar.DialogDriverSummaryDay;
import com.garratro.billet.clientv2.masaar.DialogDriverSummaryDayMembersInjector;
import com.garratro.billet.clientv2.masaar.DriverSummaryCalFragment;
import com.garratro.billet.clientv2.masaar.FragmentDriverShifts;
import com.garratro.billet.clientv2.masaar.FragmentDriverShiftsMembersInjector;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummary;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummaryCalFactory;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummaryFactory;
import com.garratro.billet.clientv2.masaar.FragmentMainMasaar;
import com.garratro.billet.clientv2.masaar.FragmentMainMasaarFactory;
import com.garratro.billet.clientv2.masaar.HiltViewModelModule;
import com.garratro.billet.clientv2.masaar.MainViewModel;
import com.garratro.billet.clientv2.masaar.activity.DialogEventMasaarMembersInjector;
import com.garratro.billet.clientv2.masaar.activity.EventDetailsDialogFragment;
import com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar;
import com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaarMembersInjector;
import com.garratro.billet.clientv2.masaar.activity.FragmentDriverShiftsModule;
import com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar;
import com.garratro.billet.clientv2.masaar.cards.CardsViewModelModule;
import com.garratro.billet.clientv2.masaar.cards.DialogCardDetailsMasaar;
import com.garratro.billet.clientv2.masaar.cards.DialogCardDetailsMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar;
import com.garratro.billet.clientv2.masaar.cards.DialogEditCardMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMasaar;
import com.garratro.billet.clientv2.masaar.cards.DialogNewCardMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.DialogTopupMasaar;
import com.garratro.billet.clientv2.masaar.cards.DialogTopupMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar;
import com.garratro.billet.clientv2.masaar.cards.FragmentCardsMembersInjector;
import com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel;
import com.garratro.billet.clientv2.masaar.checklist.DialogChecklistReject;
import com.garratro.billet.clientv2.masaar.checklist.DialogChecklistRejectMembersInjector;
import com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist;
import com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklistMembersInjector;
import com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar;
import com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaarMembersInjector;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklistMembersInjector;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedback;
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel;
import com.garratro.billet.clientv2.masaar.feedback.FeedbackViewModelModule;
import com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar;
import com.garratro.billet.clientv2.masaar.map.MapFragmentMembersInjector;
import com.garratro.billet.clientv2.masaar.map.MapViewModelModule;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar;
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaarMembersInjector;
import com.garratro.billet.clientv2.masaar.news.NewsDialogFragment;
import com.garratro.billet.clientv2.moja.DialogPurchaseMoja;
import com.garratro.billet.clientv2.moja.DialogPurchaseMoja_MembersInjector;
import com.garratro.billet.clientv2.moja.DialogTopupMoja_MembersInjector;
import com.garratro.billet.clientv2.moja.MojaTopupFragment;
import com.garratro.billet.clientv2.moja.FragmentMojaStore_MembersInjector;
import com.garratro.billet.clientv2.moja.TicketSearchFragment;
import com.garratro.billet.clientv2.news.DialogDisplayNews;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.clientv2.news.FragmentNewsConfigInjector;
import com.garratro.billet.clientv2.news.NewsModule;
import com.garratro.billet.clientv2.news.NewsViewModel;
import com.garratro.billet.clientv2.nfc.ContentShowNfc;
import com.garratro.billet.clientv2.nfc.ContentShowNfcMembersInjectorFactory;
import com.garratro.billet.clientv2.nfc.FragmentShowNfc;
import com.garratro.billet.clientv2.nfc.FragmentShowNfcMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa;
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa_MembersInjector;
import com.garratro.billet.clientv2.payment.DialogPayScanEx;
import com.garratro.billet.clientv2.payment.DialogPayScanExMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.FragmentShowQrMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.FragmentUserProfileMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.FragmentWallet;
import com.garratro.billet.clientv2.payment.FragmentWalletMembersInjectorFactory;
import com.garratro.billet.clientv2.payment.PayByCodeDialog;
import com.garratro.billet.clientv2.payment.PaymentFragment;
import com.garratro.billet.clientv2.payment.ViewmodelDialogPay;
import com.garratro.billet.clientv2.profileedit.ChooseFarePeriodDialog;
import com.garratro.billet.clientv2.profileedit.DialogChooseFarePeriodSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.DialogFareAdSa;
import com.garratro.billet.clientv2.profileedit.DialogFareAdSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.DialogMapTrack;
import com.garratro.billet.clientv2.profileedit.DialogMapTrackMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentFeedbackSa;
import com.garratro.billet.clientv2.profileedit.FragmentFeedbackSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentImageSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentMainSa;
import com.garratro.billet.clientv2.profileedit.FragmentMainSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentSettingsSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentTilesSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.FragmentUserProfileSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.ImageViewerFragment;
import com.garratro.billet.clientv2.profileedit.TilesFragment;
import com.garratro.billet.clientv2.qr.ContentDisplayQrPayment;
import com.garratro.billet.clientv2.qr.ContentDisplayQrPaymentMembersInjector;
import com.garratro.billet.clientv2.qr.FragmentQrAjmdrvMembersInjector;
import com.garratro.billet.clientv2.qr.QrCodeFragment;
import com.garratro.billet.clientv2.qr.QrTagViewModel;
import com.garratro.billet.clientv2.qr.QrViewModelModule;
import com.garratro.billet.clientv2.subscriptions.ContentSubscriptions;
import com.garratro.billet.clientv2.subscriptions.ContentSubscriptionsFactory;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareFactory;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareReviewFactory;
import com.garratro.billet.clientv2.subscriptions.PurchaseFareReviewDialog;
import com.garratro.billet.clientv2.tags.CardsFragment;
import com.garratro.billet.clientv2.tags.DialogCardEdit;
import com.garratro.billet.clientv2.tags.DialogCardEditInjector;
import com.garratro.billet.clientv2.tags.DialogCardNewAjman;
import com.garratro.billet.clientv2.tags.DialogCardNewAjmanInjector;
import com.garratro.billet.clientv2.tags.DialogDisplayCard;
import com.garratro.billet.clientv2.tags.DialogDisplayCardInjector;
import com.garratro.billet.clientv2.tags.DialogTagEditInjector;
import com.garratro.billet.clientv2.tags.DialogTagNew;
import com.garratro.billet.clientv2.tags.DialogTagNewInjector;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.clientv2.tags.FragmentCardsDskInjector;
import com.garratro.billet.clientv2.tags.FragmentCardsInjector;
import com.garratro.billet.clientv2.tags.NewCardDialog;
import com.garratro.billet.clientv2.tags.RepoTagsMembersInjector;
import com.garratro.billet.clientv2.tags.TagEditDialog;
import com.garratro.billet.clientv2.threeds.DialogSumHyperPayFactory;
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog;
import com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilter;
import com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilterFactory;
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnr;
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnrFactory;
import com.garratro.billet.clientv2.tiles.DialogSettingsMembersInjector;
import com.garratro.billet.clientv2.tiles.DialogSettingsTiles;
import com.garratro.billet.clientv2.tiles.DialogShowQr;
import com.garratro.billet.clientv2.tiles.DialogShowQrMembersInjector;
import com.garratro.billet.clientv2.tiles.FragmentTiles;
import com.garratro.billet.clientv2.tiles.FragmentTilesMembersInjector;
import com.garratro.billet.clientv2.topup.DialogTopup8MembersInjector;
import com.garratro.billet.clientv2.topup.DialogWebviewContentTypeMembersInjector;
import com.garratro.billet.clientv2.topup.TopupDialog;
import com.garratro.billet.clientv2.topup.WebviewDialogFragment;
import com.garratro.billet.clientv2.train.DialogPassengers;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.clientv2.train.DialogProfileMembersInjector;
import com.garratro.billet.clientv2.train.DialogSeats;
import com.garratro.billet.clientv2.train.DialogSeatsMembersInjector;
import com.garratro.billet.clientv2.train.DialogSelectClassMembersInjector;
import com.garratro.billet.clientv2.train.DialogTrainResult;
import com.garratro.billet.clientv2.train.DialogTrainResultMembersInjector;
import com.garratro.billet.clientv2.train.FragmentTrainStore;
import com.garratro.billet.clientv2.train.FragmentTrainStoreMembersInjector;
import com.garratro.billet.clientv2.train.SeatSelectDialog;
import com.garratro.billet.clientv2.trips.DialogEventDetails;
import com.garratro.billet.clientv2.trips.DialogEventDetailsFactory;
import com.garratro.billet.clientv2.trips.FragmentTrips;
import com.garratro.billet.clientv2.trips.FragmentTripsFactory;
import com.garratro.billet.clientv2.userprofile.DialogUserProfileMembersInjector;
import com.garratro.billet.clientv2.userprofile.UserProfileDialog;
import com.garratro.billet.clientv2.widget.ActivityScanQr;
import com.garratro.billet.clientv2.widget.ActivityScanQrMembersInjector;
import com.garratro.billet.clientv2.widget.ActivityWidgetConfig;
import com.garratro.billet.clientv2.widget.ActivityWidgetConfigMembersInjector;
import com.garratro.billet.clientv2.widget.DialogAdAlert;
import com.garratro.billet.clientv2.widget.DialogAdAlertMembersInjector;
import com.garratro.billet.commonlib.ActivityBase;
import com.garratro.billet.commonlib.ActivityBaseMembersInjector;
import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.FragmentBInjector;
import com.garratro.billet.commonlib.FragmentCheckToken;
import com.garratro.billet.commonlib.FragmentCheckToken_MembersInjector;
import com.garratro.billet.commonlib.FragmentEnrollFinpay;
import com.garratro.billet.commonlib.FragmentEnrollFinpayMembersInjector;
import com.garratro.billet.commonlib.FragmentLicense;
import com.garratro.billet.commonlib.FragmentLicenseConfigFactory;
import com.garratro.billet.commonlib.FragmentLocation;
import com.garratro.billet.commonlib.FragmentLocationFactory;
import com.garratro.billet.commonlib.FragmentPassengerFormFactory;
import com.garratro.billet.commonlib.FragmentStartErrorFactory;
import com.garratro.billet.commonlib.PassengerFormFragment;
import com.garratro.billet.commonlib.ViewModelModules;
import com.garratro.billet.commonlib.authentication.DialogCities;
import com.garratro.billet.commonlib.authentication.DialogCitiesMembersInjector;
import com.garratro.billet.commonlib.authentication.DialogNamePasswordAccountMembersInjector;
import com.garratro.billet.commonlib.authentication.DialogUrl;
import com.garratro.billet.commonlib.authentication.DialogUrlMembersInjector;
import com.garratro.billet.commonlib.authentication.FragmentChooseAccount;
import com.garratro.billet.commonlib.authentication.FragmentChooseAccount_MembersInjector;
import com.garratro.billet.commonlib.authentication.NamePasswordAccountDialog;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.authorize.AuthorizeFragment;
import com.garratro.billet.commonlib.authorize.AuthorizeViewModelModule;
import com.garratro.billet.commonlib.authorize.ContentRestorePassword;
import com.garratro.billet.commonlib.authorize.ContentRestorePasswordMembersInjector;
import com.garratro.billet.commonlib.authorize.DialogChangePassword;
import com.garratro.billet.commonlib.authorize.DialogChangePasswordMembersInjector;
import com.garratro.billet.commonlib.authorize.DialogChangePasswordViewModelModule;
import com.garratro.billet.commonlib.authorize.FragmentLogin;
import com.garratro.billet.commonlib.authorize.FragmentLoginMembersInjector;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommon;
import com.garratro.billet.commonlib.authorize.FragmentRegisterCommonMembersInjector;
import com.garratro.billet.commonlib.authorize.FragmentRestorePasswordMembersInjector;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.authorize.LoginViewModelModule;
import com.garratro.billet.commonlib.authorize.OtpSimpleViewModel;
import com.garratro.billet.commonlib.authorize.PasswordEntryFragment;
import com.garratro.billet.commonlib.calendar.DialogCalendar;
import com.garratro.billet.commonlib.calendar.DialogCalendarMembersInjector;
import com.garratro.billet.commonlib.captcha.CaptchaModule;
import com.garratro.billet.commonlib.captcha.CaptchaViewModel;
import com.garratro.billet.commonlib.captcha.DialogCaptcha;
import com.garratro.billet.commonlib.captcha.DialogCaptchaMembersInjector;
import com.garratro.billet.commonlib.control.ContentPassengerForm;
import com.garratro.billet.commonlib.control.ContentPassengerFormMembersInjector;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsModule;
import com.garratro.billet.commonlib.dd.data.accounts.AccountsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryDaoFactory;
import com.garratro.billet.commonlib.dd.data.binary.BinaryModule;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistModule;
import com.garratro.billet.commonlib.dd.data.checklist.ChecklistRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.dd.data.events.EventsApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.events.EventsModule;
import com.garratro.billet.commonlib.dd.data.events.EventsRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.fares.FaresModule;
import com.garratro.billet.commonlib.dd.data.fares.FaresRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.AuthRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.BearerApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.CheckoutApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.CoachDirectoryModule;
import com.garratro.billet.commonlib.dd.data.intercity.ConnectivityRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.HttpApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityDataModule;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityModule;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.RetrofitApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.RetrofitBearerRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.ServiceApiFactory;
import com.garratro.billet.commonlib.dd.data.intercity.ServiceRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.intercity.StationModule;
import com.garratro.billet.commonlib.dd.data.intercity.TicketApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.intercity.TrainNumberNetworkModule;
import com.garratro.billet.commonlib.dd.data.intercity.TripSearchModule;
import com.garratro.billet.commonlib.dd.data.news.NewsApiFactory;
import com.garratro.billet.commonlib.dd.data.news.NewsLocalDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.payment.PaymentApiFactory;
import com.garratro.billet.commonlib.dd.data.payment.PaymentModule;
import com.garratro.billet.commonlib.dd.data.payment.PaymentRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.poi.PoiApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.poi.PoiModule;
import com.garratro.billet.commonlib.dd.data.poi.PoiRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.qr.QrServiceFactory;
import com.garratro.billet.commonlib.dd.data.remotes.CustomerRemoteRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.remotes.RemoteDataSourceFactory;
import com.garratro.billet.commonlib.dd.data.routes.RouteModule;
import com.garratro.billet.commonlib.dd.data.routes.RoutesRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesServiceApiFactory;
import com.garratro.billet.commonlib.dd.data.routes.RoutesUseCaseFactory;
import com.garratro.billet.commonlib.dd.data.topup.TopUpApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.topup.TopUpRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.topup.TopupModule;
import com.garratro.billet.commonlib.dd.data.user.UserApiServiceFactory;
import com.garratro.billet.commonlib.dd.data.user.UserModule;
import com.garratro.billet.commonlib.dd.data.user.UserRepositoryFactory;
import com.garratro.billet.commonlib.dd.data.utils.ContextServiceFactory;
import com.garratro.billet.commonlib.dd.data.utils.ServiceModule;
import com.garratro.billet.commonlib.dd.data.utils.UtilsApiServiceFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.BearerAuthFactory;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository;
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao;
import com.garratro.billet.commonlib.dsk.FragmentPersonalDataDsk_MembersInjector;
import com.garratro.billet.commonlib.dsk.PersonalDataFragment;
import com.garratro.billet.commonlib.language.DialogLanguageSaMembersInjector;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.language.FragmentLanguageMasaar;
import com.garratro.billet.commonlib.language.FragmentLanguageMasaarMembersInjector;
import com.garratro.billet.commonlib.language.FragmentLanguageMembersInjector;
import com.garratro.billet.commonlib.language.FragmentLanguageSaMembersInjector;
import com.garratro.billet.commonlib.language.LanguageDialog;
import com.garratro.billet.commonlib.language.FragmentLanguageSa;
import com.garratro.billet.commonlib.masaar.ChooseLoginFragment;
import com.garratro.billet.commonlib.masaar.ChooseLoginMasaarMembersFactory;
import com.garratro.billet.commonlib.masaar.ChooseLoginViewModel;
import com.garratro.billet.commonlib.masaar.FragmentLoginMasaar;
import com.garratro.billet.commonlib.masaar.FragmentMasaar;
import com.garratro.billet.commonlib.masaar.FragmentOtpMasaarMembersInjector;
import com.garratro.billet.commonlib.masaar.FragmentRegisterMasaar;
import com.garratro.billet.commonlib.masaar.LoginMasaarMembersFactory;
import com.garratro.billet.commonlib.masaar.MasaarPinFragment;
import com.garratro.billet.commonlib.masaar.SettingsViewModelModule;
import com.garratro.billet.commonlib.nfc.data.tags.TagModule;
import com.garratro.billet.commonlib.nfc.data.tags.TagsApiServiceFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsRepositoryFactory;
import com.garratro.billet.commonlib.nfc.data.tags.TagsSettingsFactory;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import com.garratro.billet.commonlib.number.FragmentNumberCommonMembersInjector;
import com.garratro.billet.commonlib.number.FragmentNumberDsk;
import com.garratro.billet.commonlib.number.FragmentNumberDskMembersInjector;
import com.garratro.billet.commonlib.number.FragmentNumberEnrMembersInjector;
import com.garratro.billet.commonlib.number.FragmentNumberSa;
import com.garratro.billet.commonlib.number.FragmentNumberSaMembersInjector;
import com.garratro.billet.commonlib.number.FragmentNumberSaViewModel;
import com.garratro.billet.commonlib.number.LoginSessionModule;
import com.garratro.billet.commonlib.number.NumberEntryFragment;
import com.garratro.billet.commonlib.number.NumberFragment;
import com.garratro.billet.commonlib.number.NumberFragmentMembersInjector;
import com.garratro.billet.commonlib.number.NumberViewModel;
import com.garratro.billet.commonlib.number.RepoSessionModule;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel;
import com.garratro.billet.commonlib.onboard.OnboardFragment;
import com.garratro.billet.commonlib.onboard.OnboardFragmentMembersInjector;
import com.garratro.billet.commonlib.onboard.OnboardModule;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.FragmentChoosePinAjman;
import com.garratro.billet.commonlib.pin.FragmentChoosePinAjmanMembersInjector;
import com.garratro.billet.commonlib.pin.FragmentChoosePinMembersInjector;
import com.garratro.billet.commonlib.pin.PinCheckFragment;
import com.garratro.billet.commonlib.pin.PinCheckMembersInjector;
import com.garratro.billet.commonlib.pin.PinCheckVariantMembersInjector;
import com.garratro.billet.commonlib.pin.PinCreateFragment;
import com.garratro.billet.commonlib.pin.PinSetupFragment;
import com.garratro.billet.commonlib.pin.PinCreateMembersInjector;
import com.garratro.billet.commonlib.pin.PinCreateVariantMembersInjector;
import com.garratro.billet.commonlib.pin.PinFragment;
import com.garratro.billet.commonlib.trip.domain.intercity.CoachSeatRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.StationRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainNumberRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainPersonRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.TripSearchRepository;
import com.garratro.billet.commonlib.utils.ChooseOtpTransportMembersInjector;
import com.garratro.billet.commonlib.utils.DialogDirectory;
import com.garratro.billet.commonlib.utils.DialogDirectoryAjman;
import com.garratro.billet.commonlib.utils.DialogDirectoryAjmanMembersInjector;
import com.garratro.billet.commonlib.utils.DialogDirectoryMembersInjector;
import com.garratro.billet.commonlib.utils.DialogOtpMembersInjector;
import com.garratro.billet.commonlib.utils.DialogOtpTransport;
import com.garratro.billet.commonlib.utils.DialogValidator;
import com.garratro.billet.commonlib.utils.DialogValidatorMembersInjector;
import com.garratro.billet.commonlib.utils.OtpTransportDialog;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import events.EventsRepository;
import java.util.Map;
import java.util.Set;
import okhttp3.logging.HttpLoggingInterceptor;
import poi.PoiRepository;
import qrkeys.QrKeysRepository;
import repository.PaymentRepo;
import topup.TopupRepository;

/**
 * Holds the singleton component and its child components: retained activity, activity, fragment,
 * view model, view and service. Each child keeps references to its parent implementations so its
 * bindings can reach the singleton providers. Every child built from one SingletonCImpl shares that
 * instance's scoped objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
  /**
   * Private and empty, so no instance of the outer class ever exists. It only groups the nested
   * components, and callers start from builder().
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a separate Builder with both module slots empty, so modules set on one
   * builder never reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builder for the root singleton component. The application context module is required; the
   * ConfigModule is optional. Setters can be called in any order and return this for chaining.
   * Calling the same setter again replaces the earlier module.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() rejects it while null.
     * Every later provideContext call in any component reads the module kept here, by way of
     * SingletonCImpl.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Every singleton SwitchingProvider case from 0 to 12 except 7 and 8 reads this module back as
     * singletonCImpl.singletons. A module passed here therefore changes how those eleven bindings
     * are built.
     */
    private ConfigModule singletons;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once for a null module, so the failure points
      // at this call rather than showing up later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Passing a module replaces the default ConfigModule that build would otherwise create. A null
     * argument throws here; to fall back to the default module, do not call this method at all.
     */
    public Builder singletons(ConfigModule singletons) {
      this.singletons = Preconditions.checkNotNull(singletons);
      return this;
    }

    /**
     * applicationContextModule is required, and its absence throws IllegalStateException naming
     * ApplicationContextModule. singletons is optional, and a fresh ConfigModule is made when none
     * was set. The fresh one is stored in the builder, so a second build() reuses the same module.
     * Each call still yields a separate SingletonCImpl with its own cached instances.
     */
    public HiltComponents.ApplicationComponent build() {
      // This check runs before a default ConfigModule is made. A builder with no context module
      // therefore throws IllegalStateException without storing anything, and once the module is
      // set the same builder can still be built.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (singletons == null) {
        this.singletons = new ConfigModule();
      }
      // The SingletonCImpl constructor only wraps eighteen SwitchingProviders in DoubleCheck. No
      // module factory runs during build(); each binding is created on the first get() that
      // reaches it.
      return new SingletonCImpl(applicationContextModule, singletons);
    }
  }

  /**
   * Creates ServiceCImpl instances. service(...) must be called before build(). The singleton
   * part is fixed when the builder is created.
   */
  private static final class ServiceCBuilder implements HiltComponents.AppServiceComponent.Builder {
    /**
     * Holds the Service from service(...). A second call replaces it, and only the last one
     * reaches ServiceCImpl.
     */
    private Service service;

    /**
     * Fixed when SingletonCImpl.serviceComponentBuilder() creates this builder, so every
     * ServiceCImpl it builds reads the same cached singletons.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Private, so only serviceComponentBuilder() in SingletonCImpl creates it, passing itself as
     * the parent.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null right away with NullPointerException, so the requirement check in build()
      // fails only when this setter was never called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.AppServiceComponent build() {
      // Throws IllegalStateException when service(...) was not called, so a ServiceCImpl always
      // receives a non-null Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * ActivityCImpl creates a new one in both getHiltInternalFactoryFactory and
   * getViewModelComponentBuilder, so a handle or lifecycle set on one builder never reaches
   * another view model. Both setters must be called before build().
   */
  private static final class ViewModelCBuilder implements HiltComponents.AppViewModelComponent.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle(...) runs. build() throws IllegalStateException naming
     * SavedStateHandle while it is still null.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Private, and only ActivityCImpl creates it. ActivityCImpl passes its own two parents rather
     * than itself, so the view model component skips the activity level entirely.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is refused here with NullPointerException. A builder whose setter was never
      // called is caught later, in build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Follows the same rule as savedStateHandle: null throws now, a missing call throws in
      // build(), and calling again replaces the earlier lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HiltComponents.AppViewModelComponent build() {
      // Checked before the lifecycle, so when both inputs are missing the IllegalStateException
      // names SavedStateHandle. The lifecycle is reported only once the handle has been set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The view-model component is parented by the activity-retained component, not by an
      // activity or fragment, so it holds no activity or fragment reference. Only the handle and
      // lifecycle are new for each build.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a ViewCImpl whose component has an activity parent but no fragment parent.
   * ActivityCImpl.viewComponentBuilder creates a new one for each request.
   */
  private static final class ViewCBuilder implements HiltComponents.AppViewComponent.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Receives all three ancestors from ActivityCImpl, which passes its own activityCImpl
     * self-reference as the third argument.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view throws NullPointerException here, and calling again replaces the earlier view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.AppViewComponent build() {
      // Without a prior view(...) call this throws IllegalStateException naming View, so a
      // ViewCImpl is never created without a view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Has the same shape as ViewCBuilder plus a FragmentCImpl. It is created by
   * FragmentCImpl.viewWithFragmentComponentBuilder, so the component it builds has a fragment
   * parent as well as the activity, retained and singleton parents.
   */
  private static final class ViewWithFragmentCBuilder implements HiltComponents.AppViewWithFragmentComponent.Builder {
    private View view;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * All four parents come from the FragmentCImpl that made this builder, so views under one
     * fragment share that fragment's activity and singleton components.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.AppViewWithFragmentComponent build() {
      // Throws IllegalStateException naming View when view(...) was skipped. The four parents are
      // always present because the constructor requires them.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * ActivityCImpl.fragmentComponentBuilder creates a new one for each request. Each fragment
   * therefore gets its own FragmentCImpl, while all fragments of one activity share the activity,
   * retained and singleton parents passed here.
   */
  private static final class FragmentCBuilder implements HiltComponents.AppFragmentComponent.Builder {
    private Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException immediately, and a second call replaces the
      // earlier fragment before build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.AppFragmentComponent build() {
      // Confirms that a fragment was supplied. FragmentCImpl receives it as fragmentParam but
      // keeps only its three parent references.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder, so every ActivityCImpl it builds
   * shares that retained component and its single cached ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements HiltComponents.AppActivityComponent.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException, and calling again replaces the earlier
      // activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.AppActivityComponent build() {
      // Throws IllegalStateException naming Activity when activity(...) was never called.
      // ActivityCImpl receives the activity but does not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Collects the SavedStateHandleHolder for one activity-retained component, which the view model
   * builders below then share. savedStateHandleHolder is required; build() throws
   * IllegalStateException without it.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.AppActivityRetainedComponent.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    /**
     * Private; SingletonCImpl.retainedComponentBuilder() creates one per call and passes itself as
     * the parent.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException now; a missing call is caught later by build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public HiltComponents.AppActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() returns a new ActivityRetainedCImpl whose ActivityRetainedLifecycle is cached
      // in its own DoubleCheck, so two retained components never share a lifecycle.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Keeps only parent references. Views built inside a fragment reach singleton, retained,
   * activity and fragment bindings through them, and viewParam is dropped once the constructor
   * returns.
   */
  private static final class ViewWithFragmentCImpl extends HiltComponents.AppViewWithFragmentComponent {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The view argument was null-checked by ViewWithFragmentCBuilder before this constructor runs,
     * and is discarded here.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Binds nothing of its own. viewParam is not stored; only the parent implementations are kept.
   * It has no fragment parent, unlike ViewWithFragmentCImpl.
   */
  private static final class ViewCImpl extends HiltComponents.AppViewComponent {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The view was null-checked in ViewCBuilder.build(); this constructor keeps only the three
     * parents.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Component for one fragment. It keeps every ancestor component (singleton, activity-retained,
   * activity) so it can reach bindings of all wider scopes. Each injectX2 method fills the members
   * of one fragment or dialog. Singleton-bound values are read through singletonCImpl providers on
   * every injection. Each helper below calls its factory on every use and keeps nothing in this
   * class, so two fragments never share one repository through this component.
   */
  private static final class FragmentCImpl extends HiltComponents.AppFragmentComponent {
    /**
     * Passed to ViewWithFragmentCBuilder in viewWithFragmentComponentBuilder. This is how a view
     * component learns which fragment component it sits under.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Every cached value below comes through this reference. Each provider.get() on it returns the
     * instance DoubleCheck stored on first use, so those members are the same objects in every
     * fragment.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Needed by getHiltInternalFactoryFactory, which hands view model creation to the activity,
     * and by viewWithFragmentComponentBuilder.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * fragmentParam is accepted to match the builder but not stored. No helper or inject method
     * below depends on the fragment itself.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Its only input is the cached RetrofitBearer, so every EventApiService built here wraps the
     * same bearer object. eventsRepository calls this once per use.
     */
    private EventsModule.EventApiService eventApiService() {
      return EventsApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Each call runs the events factory with a ConnectivityChecker from createDataModule, a newly
     * built EventApiService, and the cached AppSettings, UserPreferences and SearchHistory. Every
     * inject method below that sets repoEvents makes its own call.
     */
    private EventsRepository eventsRepository() {
      return EventsRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), eventApiService(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Wraps the cached RetrofitBearer. In this class only appealApi calls it, once per appealApi()
     * call.
     */
    private ServiceModule.UserApi userApi() {
      return UtilsApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Runs two factories per call: userApi() first, then the appeal factory with that UserApi, a
     * ConnectivityChecker, AppSettings and SearchHistory. checklistRepo calls this as well, so
     * each checklist repository carries its own AppealApi.
     */
    private AppealApi appealApi() {
      return com.garratro.billet.commonlib.dd.data.utils.ApiRepositoryFactory.provideRepository(userApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Like the other API helpers here, it takes only the cached RetrofitBearer and is rebuilt on
     * every binaryRepository() call.
     */
    private BinaryModule.BinaryApi binaryApi() {
      return BinaryApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    /**
     * Reads the cached AppDatabase, so every BinaryRepoLocal made here sits over the same
     * database. Both binaryRepository and nfcTicketRepository call it on each use.
     */
    private BinaryRepoLocal binaryRepoLocal() {
      return BinaryDaoFactory.provideInstance(singletonCImpl.databaseProvider.get());
    }

    /**
     * Each call runs binaryApi() and binaryRepoLocal() before the binary factory, so one
     * binaryRepository() call means three factory runs plus one createDataModule. poiRepository
     * calls it too.
     */
    private BinaryRepository binaryRepository() {
      return com.garratro.billet.commonlib.dd.data.binary.BinaryRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), binaryApi(), singletonCImpl.repositoryProvider.get(), binaryRepoLocal());
    }

    /**
     * Takes only the cached RetrofitBearer; routeDataSource calls it once per use.
     */
    private RouteModule.RouteApi routeApi() {
      return RoutesServiceApiFactory.proxyProvideRouteApi(singletonCImpl.tokenProvider.get());
    }

    /**
     * One of two helpers here, with poiRepository, that passes the cached AppealRepository from
     * cacheProvider. That binding (case 6) needs only the ConfigModule, so its first read builds
     * nothing else.
     */
    private RouteDataSource routeDataSource() {
      return RoutesUseCaseFactory.proxyProvideRemoteRouteRepository(routeApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.cacheProvider.get());
    }

    /**
     * Passes the RetrofitBearer straight to the QR factory instead of building a separate API
     * object first. newsApi, paymentApi and driverSummaryRepo follow the same pattern.
     */
    private QrKeysRepository qrKeysRepository() {
      return QrServiceFactory.provideService(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get());
    }

    private FaresModule.FaresApi faresApi() {
      return FaresApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Runs faresApi() and then the fares factory with a ConnectivityChecker and the cached
     * AppSettings, UserPreferences and SearchHistory. It feeds the repoFares and repoFare setters
     * below.
     */
    private PurchasedSubscriptionRepository purchasedSubscriptionRepository() {
      return FaresRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), faresApi(), singletonCImpl.repositoryProvider.get());
    }

    private TopupModule.TopupApiService topupApiService() {
      return TopUpApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Builds a TopupApiService and then the repository. WebviewDialogFragment and TopupDialog
     * receive it through setRepoTopup.
     */
    private TopupRepository topupRepository() {
      return TopUpRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), topupApiService(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Needs only the cached AppSettings. DialogCaptcha, DialogOtpTransport and OtpTransportDialog
     * each get their own LocaleRegistry from it through their transport setters.
     */
    private LocaleRegistry localeRegistry() {
      return LocaleRegistryFactory.provideLocaleRegistry(singletonCImpl.loggingInterceptorProvider.get());
    }

    /**
     * Uses RetrofitBasic from clientProvider and HostRepo from serviceProvider rather than the
     * RetrofitBearer, and NumberEntryFragment is its only caller here. The first
     * clientProvider.get() builds case 7, and through it case 8 and the Logger of case 9.
     */
    private ActionApi actionApi() {
      return ActionApiFactory.provideActionApi(singletonCImpl.clientProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.serviceProvider.get());
    }

    private TicketModule.TicketService ticketService() {
      return CheckoutApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Combines a new TicketService and a new BinaryRepoLocal with the cached AppSettings,
     * UserPreferences and SearchHistory and a ConnectivityChecker. FragmentActiveTickets, the bus
     * dialogs, FragmentTicketsEnr and the train screens each call it separately.
     */
    private NfcTicketRepository nfcTicketRepository() {
      return com.garratro.billet.commonlib.dd.data.intercity.BinaryRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), ticketService(), singletonCImpl.repositoryProvider.get(), binaryRepoLocal());
    }

    /**
     * Hands the RetrofitBearer and four other inputs to NewsApiFactory in a single call.
     * FragmentMain is its only user in this class.
     */
    private NewsApi newsApi() {
      return NewsApiFactory.provideNewsApi(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    private TagModule.TagApiService tagApiService() {
      return TagsApiServiceFactory.proxyProvideTagApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Each call builds a TagApiService first, so every injection that sets repoTags runs both the
     * tag API factory and the tag repository factory once.
     */
    private NfcTagStore nfcTagStore() {
      return TagsRepositoryFactory.proxyProvideRemoteTagRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), tagApiService(), singletonCImpl.repositoryProvider.get());
    }

    private AccountsModule.AccountsApi accountsApi() {
      return AccountsApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    /**
     * Builds an AccountsApi and passes it third, after the ConnectivityChecker and AppSettings.
     * The repoAccounts setters below take its result.
     */
    private AccountsRepository accountsRepository() {
      return AccountsRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), accountsApi(), singletonCImpl.repositoryProvider.get());
    }

    private IntercityDataModule.PriceApi priceApi() {
      return ServiceApiFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * priceApi() comes first in this argument list, ahead of the ConnectivityChecker. The result
     * fills the price setters of DialogSearchResultBus and DialogTrainResult.
     */
    private TripRepository tripRepository() {
      return ServiceRepositoryFactory.provideRepository(priceApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get());
    }

    private PoiModule.PoiApiService poiApiService() {
      return PoiApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * For example, one call runs poiApiService(), then binaryRepository() (which runs binaryApi()
     * and binaryRepoLocal()), then the POI factory. createDataModule runs twice, once here and
     * once inside binaryRepository. ContentMapStd, ContentMapTrack and ContentPoi each repeat all
     * of this on every injection.
     */
    private PoiRepository poiRepository() {
      return PoiRepositoryFactory.providePoiRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), poiApiService(), singletonCImpl.repositoryProvider.get(), binaryRepository(), singletonCImpl.cacheProvider.get());
    }

    /**
     * Returns app.shift.PaymentApi, a different type from the PaymentModule.PaymentApi that
     * ViewModelCImpl builds. Only FragmentDriverShifts uses this one, through injectRepoShifts.
     */
    private PaymentApi paymentApi() {
      return CustomerRemoteRepositoryFactory.provideRepository(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    /**
     * Takes the same five inputs as paymentApi() but goes through RemoteDataSourceFactory.
     * checklistRepo and the two driver summary fragments call it.
     */
    private DriverSummaryRepo driverSummaryRepo() {
      return RemoteDataSourceFactory.provideRemoteDataSource(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    private ChecklistModule.ChecklistApi checklistApi() {
      return ChecklistApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    /**
     * For example, one call runs checklistApi(), driverSummaryRepo() and appealApi(), and
     * appealApi() in turn runs userApi(). Counting this method's own call, createDataModule runs
     * three times: here, in driverSummaryRepo and in appealApi. Four checklist dialogs and
     * fragments below each set off this whole chain.
     */
    private ChecklistRepo checklistRepo() {
      return ChecklistRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), checklistApi(), singletonCImpl.repositoryProvider.get(), driverSummaryRepo(), appealApi());
    }

    /**
     * Sets three members only from cached singletons, so no factory runs. repoLogin receives the
     * ProfileStore held in mapProvider, and settings receives the UserPreferences held in
     * apiProvider.
     */
    @CanIgnoreReturnValue
    private PersonalDataFragment injectPersonalDataFragment2(PersonalDataFragment instance) {
      // The setter named injectConfig receives the AppSettings stored in
      // loggingInterceptorProvider. Every injectConfig and setConfig call in this class uses that
      // same pairing.
      FragmentPersonalDataDsk_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentPersonalDataDsk_MembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      FragmentPersonalDataDsk_MembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets one cached AppSettings and a new EventsRepository. The events chain (API object,
     * ConnectivityChecker, events factory) runs again each time this dialog is injected.
     */
    @CanIgnoreReturnValue
    private DialogDebts injectDialogDebts2(DialogDebts instance) {
      DialogDebtsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogDebtsMembersInjector.injectRepoEvents(instance, eventsRepository());
      return instance;
    }

    /**
     * Sets only the config member, so injecting this fragment runs no factory and reads just the
     * cached AppSettings.
     */
    @CanIgnoreReturnValue
    private MojaTopupFragment injectMojaTopupFragment2(MojaTopupFragment instance) {
      DialogTopupMoja_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Has the same single config member as the fragment above, set through
     * FragmentMojaStore_MembersInjector.
     */
    @CanIgnoreReturnValue
    private TicketSearchFragment injectTicketSearchFragment2(TicketSearchFragment instance) {
      FragmentMojaStore_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * tokenRemote receives the cached RepoToken from bearerProvider, and its first read builds
     * case 14, which needs RetrofitBasic, HostRepo and AppSettings. remoteUtils is the only member
     * built fresh, through appealApi().
     */
    @CanIgnoreReturnValue
    private ChangePasswordDialog injectChangePasswordDialog2(ChangePasswordDialog instance) {
      DialogChangePasswordDskMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogChangePasswordDskMembersInjector.injectCredRepo(instance, singletonCImpl.repositoryProvider.get());
      DialogChangePasswordDskMembersInjector.injectRemoteUtils(instance, appealApi());
      DialogChangePasswordDskMembersInjector.injectTokenRemote(instance, singletonCImpl.bearerProvider.get());
      return instance;
    }

    /**
     * repoCountries gets the CityRepository held by newsProvider. The first such read builds the
     * AppDatabase of case 11 before case 10 itself.
     */
    @CanIgnoreReturnValue
    private LocationDialogFragment injectLocationDialogFragment2(LocationDialogFragment instance) {
      DialogLocationMembersInjector.injectRepoCountries(instance, singletonCImpl.newsProvider.get());
      DialogLocationMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * messageBus receives the AppealPrefs in dataProvider. Its first read builds AppSettings, and
     * with it UserPreferences, because case 5 depends on them.
     */
    @CanIgnoreReturnValue
    private QrTicketFragment injectQrTicketFragment2(QrTicketFragment instance) {
      DialogShowQrTicketMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      DialogShowQrTicketMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Both members are cached singletons, so once SearchHistory and AppSettings exist, injecting
     * this dialog runs no factory.
     */
    @CanIgnoreReturnValue
    private CardTopupDialog injectCardTopupDialog2(CardTopupDialog instance) {
      DialogTopupSttMembersInjector.injectCredRepo(instance, singletonCImpl.repositoryProvider.get());
      DialogTopupSttMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoBinary is built on every injection through binaryRepository(), which means three factory
     * runs plus a ConnectivityChecker.
     */
    @CanIgnoreReturnValue
    private FragmentImage injectFragmentImage2(FragmentImage instance) {
      FragmentImageMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentImageMembersInjector.injectRepoBinary(instance, binaryRepository());
      return instance;
    }

    /**
     * Needs only AppSettings, set through FragmentProfilesConfigInjector.
     */
    @CanIgnoreReturnValue
    private FragmentProfiles injectFragmentProfiles2(FragmentProfiles instance) {
      FragmentProfilesConfigInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * DialogTakePhotoFactory acts as the member injector here and sets only the config member.
     */
    @CanIgnoreReturnValue
    private DialogTakePhoto injectDialogTakePhoto2(DialogTakePhoto instance) {
      DialogTakePhotoFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * credsRepo receives the SearchHistory in repositoryProvider, which case 2 builds from the
     * ConfigModule and the application context alone.
     */
    @CanIgnoreReturnValue
    private ContactUsDialog injectContactUsDialog2(ContactUsDialog instance) {
      DialogContactUsEnrMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogContactUsEnrMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * Settings and config are cached, so only repoBinary causes factory work on each injection.
     */
    @CanIgnoreReturnValue
    private FragmentFaq injectFragmentFaq2(FragmentFaq instance) {
      FaqFragmentMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FaqFragmentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FaqFragmentMembersInjector.injectRepoBinary(instance, binaryRepository());
      return instance;
    }

    /**
     * Builds two members, an EventsRepository and an AppealApi, so createDataModule runs twice per
     * injection. Settings, credsRepo and config are cached.
     */
    @CanIgnoreReturnValue
    private FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
      FragmentFeedbackMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentFeedbackMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentFeedbackMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentFeedbackMembersInjector.injectRepoEvents(instance, eventsRepository());
      FragmentFeedbackMembersInjector.injectRemoteUtils(instance, appealApi());
      return instance;
    }

    /**
     * Takes the same three cached members as FeedbackFragment but none of its repositories, so no
     * factory runs.
     */
    @CanIgnoreReturnValue
    private FragmentShareOpinion injectFragmentShareOpinion2(FragmentShareOpinion instance) {
      FragmentShareOpinionMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentShareOpinionMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentShareOpinionMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogNewBookRequest injectDialogNewBookRequest2(DialogNewBookRequest instance) {
      DialogNewBookRequestMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogWashRequestCreate injectDialogWashRequestCreate2(DialogWashRequestCreate instance) {
      DialogWashRequestCreateConfigFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogChoosePayment injectDialogChoosePayment2(DialogChoosePayment instance) {
      DialogChoosePaymentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Its only member is settings, the cached UserPreferences from apiProvider.
     */
    @CanIgnoreReturnValue
    private DialogEventLipa injectDialogEventLipa2(DialogEventLipa instance) {
      DialogEventLipaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Builds two repositories per injection, events and routes. routeDataSource also reads the
     * cached AppealRepository, so both cacheProvider and repositoryProvider reach this fragment.
     */
    @CanIgnoreReturnValue
    private FragmentLipaTrips injectFragmentLipaTrips2(FragmentLipaTrips instance) {
      FragmentLipaTripsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLipaTripsMembersInjector.injectRepoEvents(instance, eventsRepository());
      FragmentLipaTripsMembersInjector.injectRepoRoutes(instance, routeDataSource());
      FragmentLipaTripsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Needs only AppSettings, set through FragmentNewsConfigInjector.
     */
    @CanIgnoreReturnValue
    private FragmentNews injectFragmentNews2(FragmentNews instance) {
      FragmentNewsConfigInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoToken is filled with qrKeysRepository(), a QrKeysRepository, while the tokenRemote
     * setters elsewhere get the RepoToken from bearerProvider. Changing one of these bindings
     * leaves the other untouched.
     */
    @CanIgnoreReturnValue
    private ContentShowNfc injectContentShowNfc2(ContentShowNfc instance) {
      ContentShowNfcMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentShowNfcMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      ContentShowNfcMembersInjectorFactory.injectRepoToken(instance, qrKeysRepository());
      return instance;
    }

    /**
     * Sets config only, so no repository is built for this dialog.
     */
    @CanIgnoreReturnValue
    private DialogPayScanEx injectDialogPayScanEx2(DialogPayScanEx instance) {
      DialogPayScanExMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets two cached members and a new QrKeysRepository; credsRepo is the SearchHistory and
     * messageBus is the AppealPrefs.
     */
    @CanIgnoreReturnValue
    private QrCodeFragment injectQrCodeFragment2(QrCodeFragment instance) {
      FragmentQrAjmdrvMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentQrAjmdrvMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      FragmentQrAjmdrvMembersInjector.injectRepoQrKeys(instance, qrKeysRepository());
      return instance;
    }

    /**
     * binaryRepository() runs on every injection, while config and settings are cached.
     */
    @CanIgnoreReturnValue
    private DialogFareAdSa injectDialogFareAdSa2(DialogFareAdSa instance) {
      DialogFareAdSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogFareAdSaMembersInjector.injectRepoBinary(instance, binaryRepository());
      DialogFareAdSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Has no config member. credsRepo is cached and remoteUtils is a new AppealApi.
     */
    @CanIgnoreReturnValue
    private FragmentFeedbackSa injectFragmentFeedbackSa2(FragmentFeedbackSa instance) {
      FragmentFeedbackSaMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentFeedbackSaMembersInjector.injectRemoteUtils(instance, appealApi());
      return instance;
    }

    /**
     * Sets the same members as FragmentImage plus settings, through
     * FragmentImageSaMembersInjector.
     */
    @CanIgnoreReturnValue
    private ImageViewerFragment injectImageViewerFragment2(ImageViewerFragment instance) {
      FragmentImageSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentImageSaMembersInjector.injectRepoBinary(instance, binaryRepository());
      FragmentImageSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoFares is a new PurchasedSubscriptionRepository, so faresApi() and the fares factory run
     * on each injection.
     */
    @CanIgnoreReturnValue
    private DialogSettingsTiles injectDialogSettingsTiles2(DialogSettingsTiles instance) {
      DialogSettingsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogSettingsMembersInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      return instance;
    }

    /**
     * messageBus is the only member, the AppealPrefs from dataProvider.
     */
    @CanIgnoreReturnValue
    private DialogShowQr injectDialogShowQr2(DialogShowQr instance) {
      DialogShowQrMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      return instance;
    }

    /**
     * This injector's methods use set* names, as FragmentTilesMembersInjector and
     * DialogTopup8MembersInjector also do; each takes the instance and one value. repoTopup is the
     * only member built per call.
     */
    @CanIgnoreReturnValue
    private WebviewDialogFragment injectWebviewDialogFragment2(WebviewDialogFragment instance) {
      DialogWebviewContentTypeMembersInjector.setConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogWebviewContentTypeMembersInjector.setRepoTopup(instance, topupRepository());
      DialogWebviewContentTypeMembersInjector.setSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets three cached members, config, credsRepo and settings, so no factory runs.
     */
    @CanIgnoreReturnValue
    private DialogProfile injectDialogProfile2(DialogProfile instance) {
      DialogProfileMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogProfileMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      DialogProfileMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets one cached member, the SearchHistory as credsRepo.
     */
    @CanIgnoreReturnValue
    private UserProfileDialog injectUserProfileDialog2(UserProfileDialog instance) {
      DialogUserProfileMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * Only repoBinary causes factory work; config is the cached AppSettings.
     */
    @CanIgnoreReturnValue
    private DialogAdAlert injectDialogAdAlert2(DialogAdAlert instance) {
      DialogAdAlertMembersInjector.injectRepoBinary(instance, binaryRepository());
      DialogAdAlertMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Builds one member fresh, the SupportFieldsSource from createRetrofitRepository, and takes
     * six cached ones: SearchHistory, CityRepository, ProfileStore, UserRepository,
     * UserPreferences and RepoToken. If this is the first injection to run, it forces several
     * singleton chains to be built at once.
     */
    @CanIgnoreReturnValue
    private FragmentCheckToken injectFragmentCheckToken2(FragmentCheckToken instance) {
      FragmentCheckToken_MembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentCheckToken_MembersInjector.injectRepoCountries(instance, singletonCImpl.newsProvider.get());
      FragmentCheckToken_MembersInjector.injectRepoFields(instance, singletonCImpl.createRetrofitRepository());
      FragmentCheckToken_MembersInjector.injectRepoLoginData(instance, singletonCImpl.mapProvider.get());
      // repoUserFields receives the UserRepository of case 15. Its first read builds
      // UserApiService (case 16), which pulls in the RetrofitBearer chain of case 13.
      FragmentCheckToken_MembersInjector.injectRepoUserFields(instance, singletonCImpl.binaryProvider.get());
      FragmentCheckToken_MembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentCheckToken_MembersInjector.injectTokenRemote(instance, singletonCImpl.bearerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentLicense injectFragmentLicense2(FragmentLicense instance) {
      FragmentLicenseConfigFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets three members. repoCountries is the CityRepository, so the first read also creates the
     * AppDatabase.
     */
    @CanIgnoreReturnValue
    private FragmentLocation injectFragmentLocation2(FragmentLocation instance) {
      FragmentLocationFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLocationFactory.injectRepoCountries(instance, singletonCImpl.newsProvider.get());
      FragmentLocationFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoLogin is the ProfileStore held in mapProvider, which case 12 builds from the
     * ConfigModule and the application context.
     */
    @CanIgnoreReturnValue
    private PassengerFormFragment injectPassengerFormFragment2(PassengerFormFragment instance) {
      FragmentPassengerFormFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentPassengerFormFactory.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      FragmentPassengerFormFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * localSettings is the UserPreferences from apiProvider, the same object that other setters
     * here receive as settings.
     */
    @CanIgnoreReturnValue
    private ErrorFragment injectErrorFragment2(ErrorFragment instance) {
      FragmentStartErrorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentStartErrorFactory.injectLocalSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * countriesRemote gets a new CountrySource from createApiRepository, while countriesLocal gets
     * the cached CityRepository. repoClientConfig gets a new SupportFieldsSource, so
     * createDataModule runs twice per injection.
     */
    @CanIgnoreReturnValue
    private DialogCities injectDialogCities2(DialogCities instance) {
      DialogCitiesMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogCitiesMembersInjector.injectCountriesLocal(instance, singletonCImpl.newsProvider.get());
      DialogCitiesMembersInjector.injectCountriesRemote(instance, singletonCImpl.createApiRepository());
      DialogCitiesMembersInjector.injectRepoClientConfig(instance, singletonCImpl.createRetrofitRepository());
      DialogCitiesMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoHosts is the HostRepo in serviceProvider and tokenRemote is the RepoToken in
     * bearerProvider. All four members are cached.
     */
    @CanIgnoreReturnValue
    private NamePasswordAccountDialog injectNamePasswordAccountDialog2(NamePasswordAccountDialog instance) {
      DialogNamePasswordAccountMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogNamePasswordAccountMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      DialogNamePasswordAccountMembersInjector.injectRepoHosts(instance, singletonCImpl.serviceProvider.get());
      DialogNamePasswordAccountMembersInjector.injectTokenRemote(instance, singletonCImpl.bearerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogUrl injectDialogUrl2(DialogUrl instance) {
      DialogUrlMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets five cached members and runs no factory; messageBus is the AppealPrefs and repoHosts is
     * the HostRepo.
     */
    @CanIgnoreReturnValue
    private FragmentChooseAccount injectFragmentChooseAccount2(FragmentChooseAccount instance) {
      FragmentChooseAccount_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentChooseAccount_MembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentChooseAccount_MembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      FragmentChooseAccount_MembersInjector.injectRepoHosts(instance, singletonCImpl.serviceProvider.get());
      FragmentChooseAccount_MembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentRestorePassword injectContentRestorePassword2(ContentRestorePassword instance) {
      ContentRestorePasswordMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoLogin is the ProfileStore; only cached values are used.
     */
    @CanIgnoreReturnValue
    private DialogChangePassword injectDialogChangePassword2(DialogChangePassword instance) {
      DialogChangePasswordMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogChangePasswordMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentLogin injectFragmentLogin2(FragmentLogin instance) {
      FragmentLoginMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets three cached members: AppSettings, ProfileStore and UserPreferences.
     */
    @CanIgnoreReturnValue
    private FragmentRegisterCommon injectFragmentRegisterCommon2(FragmentRegisterCommon instance) {
      FragmentRegisterCommonMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentRegisterCommonMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      FragmentRegisterCommonMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets only repoLogin, through FragmentRestorePasswordMembersInjector. The
     * injectFragmentRestorePassword override below routes PasswordEntryFragment here.
     */
    @CanIgnoreReturnValue
    private PasswordEntryFragment injectPasswordEntryFragment2(PasswordEntryFragment instance) {
      FragmentRestorePasswordMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogCalendar injectDialogCalendar2(DialogCalendar instance) {
      DialogCalendarMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogCalendarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * transportProvider receives a new LocaleRegistry on each injection; the registry factory
     * needs only AppSettings.
     */
    @CanIgnoreReturnValue
    private DialogCaptcha injectDialogCaptcha2(DialogCaptcha instance) {
      DialogCaptchaMembersInjector.injectTransportProvider(instance, localeRegistry());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentPassengerForm injectContentPassengerForm2(ContentPassengerForm instance) {
      ContentPassengerFormMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentPassengerFormMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets only settings; LanguageDialog goes through DialogLanguageSaMembersInjector.
     */
    @CanIgnoreReturnValue
    private LanguageDialog injectLanguageDialog2(LanguageDialog instance) {
      DialogLanguageSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * FragmentLanguageMasaar, FragmentLanguageSa and FragmentLanguage below all set the same two
     * cached members, each through its own injector.
     */
    @CanIgnoreReturnValue
    private FragmentLanguageMasaar injectFragmentLanguageMasaar2(FragmentLanguageMasaar instance) {
      FragmentLanguageMasaarMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLanguageMasaarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentLanguageSa injectFragmentLanguageSa2(FragmentLanguageSa instance) {
      FragmentLanguageSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLanguageSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentLanguage injectFragmentLanguage2(FragmentLanguage instance) {
      FragmentLanguageMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLanguageMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets config and settings through ChooseLoginMasaarMembersFactory, both cached.
     */
    @CanIgnoreReturnValue
    private ChooseLoginFragment injectChooseLoginFragment2(ChooseLoginFragment instance) {
      ChooseLoginMasaarMembersFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ChooseLoginMasaarMembersFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets settings only; this fragment receives no AppSettings, unlike ChooseLoginFragment above.
     */
    @CanIgnoreReturnValue
    private FragmentLoginMasaar injectFragmentLoginMasaar2(FragmentLoginMasaar instance) {
      LoginMasaarMembersFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * MasaarPinFragment is filled through FragmentOtpMasaarMembersInjector with config and
     * settings, both cached.
     */
    @CanIgnoreReturnValue
    private MasaarPinFragment injectMasaarPinFragment2(MasaarPinFragment instance) {
      FragmentOtpMasaarMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentOtpMasaarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentNumberCommon injectFragmentNumberCommon2(FragmentNumberCommon instance) {
      FragmentNumberCommonMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets localSettings and repoLogin, both cached: the UserPreferences and the ProfileStore.
     */
    @CanIgnoreReturnValue
    private FragmentNumberDsk injectFragmentNumberDsk2(FragmentNumberDsk instance) {
      FragmentNumberDskMembersInjector.injectLocalSettings(instance, singletonCImpl.apiProvider.get());
      FragmentNumberDskMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NumberFragment injectNumberFragment2(NumberFragment instance) {
      NumberFragmentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentNumberSa injectFragmentNumberSa2(FragmentNumberSa instance) {
      FragmentNumberSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentNumberSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoActions gets a new ActionApi, the only place in this class that builds one. The other
     * two members are cached.
     */
    @CanIgnoreReturnValue
    private NumberEntryFragment injectNumberEntryFragment2(NumberEntryFragment instance) {
      FragmentNumberEnrMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentNumberEnrMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      FragmentNumberEnrMembersInjector.injectRepoActions(instance, actionApi());
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardFragment injectOnboardFragment2(OnboardFragment instance) {
      OnboardFragmentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentChoosePinAjman injectFragmentChoosePinAjman2(FragmentChoosePinAjman instance) {
      FragmentChoosePinAjmanMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentChoosePin injectFragmentChoosePin2(FragmentChoosePin instance) {
      FragmentChoosePinMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets three cached members through PinCheckVariantMembersInjector; credsRepo is the
     * SearchHistory.
     */
    @CanIgnoreReturnValue
    private PinFragment injectPinFragment2(PinFragment instance) {
      PinCheckVariantMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      PinCheckVariantMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      PinCheckVariantMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * Sets the same settings and config as PinFragment but no credsRepo, through
     * PinCheckMembersInjector.
     */
    @CanIgnoreReturnValue
    private PinCheckFragment injectPinCheckFragment2(PinCheckFragment instance) {
      PinCheckMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      PinCheckMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * PinSetupFragment uses PinCreateVariantMembersInjector, while PinCreateFragment below uses
     * PinCreateMembersInjector with the same two members.
     */
    @CanIgnoreReturnValue
    private PinSetupFragment injectPinSetupFragment2(PinSetupFragment instance) {
      PinCreateVariantMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      PinCreateVariantMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PinCreateFragment injectPinCreateFragment2(PinCreateFragment instance) {
      PinCreateMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      PinCreateMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogDirectoryAjman injectDialogDirectoryAjman2(DialogDirectoryAjman instance) {
      DialogDirectoryAjmanMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogDirectory injectDialogDirectory2(DialogDirectory instance) {
      DialogDirectoryMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * transportProvider gets a new LocaleRegistry, as in DialogCaptcha.
     */
    @CanIgnoreReturnValue
    private DialogOtpTransport injectDialogOtpTransport2(DialogOtpTransport instance) {
      DialogOtpMembersInjector.injectTransportProvider(instance, localeRegistry());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogValidator injectDialogValidator2(DialogValidator instance) {
      DialogValidatorMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * This injector's setter is named injectTransport rather than injectTransportProvider, but it
     * receives the same kind of new LocaleRegistry.
     */
    @CanIgnoreReturnValue
    private OtpTransportDialog injectOtpTransportDialog2(OtpTransportDialog instance) {
      ChooseOtpTransportMembersInjector.injectTransport(instance, localeRegistry());
      return instance;
    }

    /**
     * Sets four members. repoEvents is the only one built per call; the others are the cached
     * ProfileStore, SearchHistory and AppSettings.
     */
    @CanIgnoreReturnValue
    private DialogRemoveAccount injectDialogRemoveAccount2(DialogRemoveAccount instance) {
      DialogRemoveAccountMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      DialogRemoveAccountMembersInjector.injectRepoEvents(instance, eventsRepository());
      DialogRemoveAccountMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      DialogRemoveAccountMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogReviewTickets injectDialogReviewTickets2(DialogReviewTickets instance) {
      DialogReviewTicketsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogReviewTicketsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoTickets is a new NfcTicketRepository, so each injection runs ticketService(),
     * binaryRepoLocal() and the repository factory.
     */
    @CanIgnoreReturnValue
    private FragmentActiveTickets injectFragmentActiveTickets2(FragmentActiveTickets instance) {
      FragmentActiveTickets_MembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentActiveTickets_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentActiveTickets_MembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      return instance;
    }

    /**
     * The fully qualified name separates this SettingsFragment in com.garratro.billet.clientv2
     * from the one in profileedit, which injectProfileeditSettingsFragment2 handles.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.SettingsFragment injectSettingsFragment2(com.garratro.billet.clientv2.SettingsFragment instance) {
      FragmentSettingsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentSettingsDsk injectFragmentSettingsDsk2(FragmentSettingsDsk instance) {
      FragmentSettingsDskMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentSettingsDskMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * For example, this injection builds seven members anew: newsApi,
     * purchasedSubscriptionRepository, nfcTagStore, accountsRepository, binaryRepository,
     * createApiRepository and createRetrofitRepository. createDataModule therefore runs seven
     * times, while the other six members are cached singletons.
     */
    @CanIgnoreReturnValue
    private FragmentMain injectFragmentMain2(FragmentMain instance) {
      FragmentMainMembersInjector.injectCountriesRepo(instance, singletonCImpl.createApiRepository());
      FragmentMainMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentMainMembersInjector.injectConfiguration(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentMainMembersInjector.injectRepoNews(instance, newsApi());
      FragmentMainMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentMainMembersInjector.injectHostsRepo(instance, singletonCImpl.serviceProvider.get());
      FragmentMainMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      FragmentMainMembersInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      FragmentMainMembersInjector.injectRepoTags(instance, nfcTagStore());
      FragmentMainMembersInjector.injectRepoAccounts(instance, accountsRepository());
      FragmentMainMembersInjector.injectRepoBinary(instance, binaryRepository());
      FragmentMainMembersInjector.injectRepoConfig(instance, singletonCImpl.createRetrofitRepository());
      FragmentMainMembersInjector.injectRepoUser(instance, singletonCImpl.binaryProvider.get());
      return instance;
    }

    /**
     * Sets two cached members, credsRepo and settings.
     */
    @CanIgnoreReturnValue
    private ShortSettingsFragment injectShortSettingsFragment2(ShortSettingsFragment instance) {
      FragmentSettingsShortMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentSettingsShortMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoTickets is built per call, while settings and config are cached.
     */
    @CanIgnoreReturnValue
    private DialogChooseSeatsBus injectDialogChooseSeatsBus2(DialogChooseSeatsBus instance) {
      DialogChooseSeatsBusFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      DialogChooseSeatsBusFactory.injectRepoTickets(instance, nfcTicketRepository());
      DialogChooseSeatsBusFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * The fully qualified injector belongs to the bus package; DialogPassengers in the train
     * package uses a class with the same simple name from its own package.
     */
    @CanIgnoreReturnValue
    private DialogPassengersBus injectDialogPassengersBus2(DialogPassengersBus instance) {
      com.garratro.billet.clientv2.bus.DialogPassengersMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      com.garratro.billet.clientv2.bus.DialogPassengersMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewTicketsBus injectReviewTicketsBus2(ReviewTicketsBus instance) {
      ReviewTicketsBusMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ReviewTicketsBusMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogSearchHistoryBus injectDialogSearchHistoryBus2(DialogSearchHistoryBus instance) {
      SearchHistoryBusMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoPricesRemote gets a new TripRepository, built from priceApi() and a ConnectivityChecker.
     */
    @CanIgnoreReturnValue
    private DialogSearchResultBus injectDialogSearchResultBus2(DialogSearchResultBus instance) {
      SearchResultBusMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      SearchResultBusMembersInjector.injectRepoPricesRemote(instance, tripRepository());
      SearchResultBusMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentActiveTicketsBus injectFragmentActiveTicketsBus2(FragmentActiveTicketsBus instance) {
      FragmentActiveTicketsBusFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentActiveTicketsBusFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentActiveTicketsBusFactory.injectRepoTickets(instance, nfcTicketRepository());
      return instance;
    }

    /**
     * FragmentBusStore and TicketsBusFragment below each build their own NfcTicketRepository
     * during injection.
     */
    @CanIgnoreReturnValue
    private FragmentBusStore injectFragmentBusStore2(FragmentBusStore instance) {
      BusStoreMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      BusStoreMembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      BusStoreMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TicketsBusFragment injectTicketsBusFragment2(TicketsBusFragment instance) {
      TicketsBusMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      TicketsBusMembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      TicketsBusMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * settings is the only member, read from the cached UserPreferences.
     */
    @CanIgnoreReturnValue
    private DialogChartEvents injectDialogChartEvents2(DialogChartEvents instance) {
      DialogChartEventsFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * WithdrawFragment is filled through DialogTopupYemenMembersInjector; the inject override
     * below fixes that pairing.
     */
    @CanIgnoreReturnValue
    private WithdrawFragment injectWithdrawFragment2(WithdrawFragment instance) {
      DialogTopupYemenMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogTopupYemenMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WithdrawDialog injectWithdrawDialog2(WithdrawDialog instance) {
      DialogWithdrawYemenMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogWithdrawYemenMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * DriverYemenStatsFragment, DriverYemenFragment and FragmentWithdrawYemen each set config and
     * a newly built EventsRepository.
     */
    @CanIgnoreReturnValue
    private DriverYemenStatsFragment injectDriverYemenStatsFragment2(DriverYemenStatsFragment instance) {
      FragmentDriverYemenStatsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentDriverYemenStatsMembersInjector.injectRepoEvents(instance, eventsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private DriverYemenFragment injectDriverYemenFragment2(DriverYemenFragment instance) {
      FragmentDriverYemenMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentDriverYemenMembersInjector.injectRepoEvents(instance, eventsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentWithdrawYemen injectFragmentWithdrawYemen2(FragmentWithdrawYemen instance) {
      FragmentWithdrawYemenMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentWithdrawYemenMembersInjector.injectRepoEvents(instance, eventsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserSuggestionDialog injectUserSuggestionDialog2(UserSuggestionDialog instance) {
      DialogUserSuggestionEnrMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogUserSuggestionEnrMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * ExtBalanceFragment is injected through AccountExternalFragment_MembersInjector with config
     * only.
     */
    @CanIgnoreReturnValue
    private ExtBalanceFragment injectExtBalanceFragment2(ExtBalanceFragment instance) {
      AccountExternalFragment_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogWashAcceptOffer injectDialogWashAcceptOffer2(DialogWashAcceptOffer instance) {
      DialogWashAcceptOfferConfigFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogWashRequestWait injectDialogWashRequestWait2(DialogWashRequestWait instance) {
      DialogWashRequestWaitConfigFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * ServiceListFragment receives only settings, through FragmentServiceStartSettingsFactory.
     */
    @CanIgnoreReturnValue
    private ServiceListFragment injectServiceListFragment2(ServiceListFragment instance) {
      FragmentServiceStartSettingsFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Builds two repositories per call, fares and tags, each after its own API object.
     */
    @CanIgnoreReturnValue
    private FragmentLipaWallet injectFragmentLipaWallet2(FragmentLipaWallet instance) {
      FragmentLipaWalletMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLipaWalletMembersInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      FragmentLipaWalletMembersInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    /**
     * Runs both poiRepository() and routeDataSource(), so createDataModule is called three times.
     * cacheProvider is read twice, and both reads return the same AppealRepository.
     */
    @CanIgnoreReturnValue
    private ContentMapStd injectContentMapStd2(ContentMapStd instance) {
      ContentMapStdMembersInjectorFactory.injectCitiesRepo(instance, singletonCImpl.newsProvider.get());
      ContentMapStdMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentMapStdMembersInjectorFactory.injectRepoPoi(instance, poiRepository());
      ContentMapStdMembersInjectorFactory.injectRoutesRepo(instance, routeDataSource());
      ContentMapStdMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Builds the same pair of repositories as ContentMapStd but has no CityRepository member; each
     * repository is built independently.
     */
    @CanIgnoreReturnValue
    private ContentMapTrack injectContentMapTrack2(ContentMapTrack instance) {
      ContentMapTrackFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentMapTrackFactory.injectPoiRepo(instance, poiRepository());
      ContentMapTrackFactory.injectRoutesRepo(instance, routeDataSource());
      ContentMapTrackFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets only routes and settings; routeDataSource() runs once per injection.
     */
    @CanIgnoreReturnValue
    private ContentTripPlan injectContentTripPlan2(ContentTripPlan instance) {
      ContentTripPlanMembersInjectorFactory.injectRepoRoutes(instance, routeDataSource());
      ContentTripPlanMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogMapStdOptions injectDialogMapStdOptions2(DialogMapStdOptions instance) {
      DialogMapStdOptionsMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogMapStdOptionsMembersInjectorFactory.injectRepoCountries(instance, singletonCImpl.newsProvider.get());
      DialogMapStdOptionsMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * injectCache receives the AppealRepository from cacheProvider directly rather than through a
     * repository; DialogMapTrack below does the same.
     */
    @CanIgnoreReturnValue
    private DialogTripPlan injectDialogTripPlan2(DialogTripPlan instance) {
      DialogTripPlanMembersInjectorFactory.injectCache(instance, singletonCImpl.cacheProvider.get());
      DialogTripPlanMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentPoi injectContentPoi2(ContentPoi instance) {
      ContentPoiFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentPoiFactory.injectRepoPoi(instance, poiRepository());
      ContentPoiFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogContactsAjman injectDialogContactsAjman2(DialogContactsAjman instance) {
      DialogContactsAjmanMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogDriverSummaryDay injectDialogDriverSummaryDay2(DialogDriverSummaryDay instance) {
      DialogDriverSummaryDayMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoShifts receives app.shift.PaymentApi through paymentApi(), the only use of that helper.
     */
    @CanIgnoreReturnValue
    private FragmentDriverShifts injectFragmentDriverShifts2(FragmentDriverShifts instance) {
      FragmentDriverShiftsMembersInjector.injectRepoShifts(instance, paymentApi());
      return instance;
    }

    /**
     * DriverSummaryCalFragment and FragmentDriverSummary below set the same two members through
     * different injectors, each with a new DriverSummaryRepo.
     */
    @CanIgnoreReturnValue
    private DriverSummaryCalFragment injectDriverSummaryCalFragment2(DriverSummaryCalFragment instance) {
      FragmentDriverSummaryCalFactory.injectRepoSummary(instance, driverSummaryRepo());
      FragmentDriverSummaryCalFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentDriverSummary injectFragmentDriverSummary2(FragmentDriverSummary instance) {
      FragmentDriverSummaryFactory.injectRepoSummary(instance, driverSummaryRepo());
      FragmentDriverSummaryFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Sets five cached members and runs no factory, even though this fragment receives user,
     * credential and message-bus values.
     */
    @CanIgnoreReturnValue
    private FragmentMainMasaar injectFragmentMainMasaar2(FragmentMainMasaar instance) {
      FragmentMainMasaarFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentMainMasaarFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentMainMasaarFactory.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentMainMasaarFactory.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      FragmentMainMasaarFactory.injectRepoUser(instance, singletonCImpl.binaryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailsDialogFragment injectEventDetailsDialogFragment2(EventDetailsDialogFragment instance) {
      DialogEventMasaarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentActivitiesMasaar injectFragmentActivitiesMasaar2(FragmentActivitiesMasaar instance) {
      FragmentActivitiesMasaarMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentActivitiesMasaarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * The four Masaar card dialogs below each set a new NfcTagStore and the cached settings.
     */
    @CanIgnoreReturnValue
    private DialogCardDetailsMasaar injectDialogCardDetailsMasaar2(DialogCardDetailsMasaar instance) {
      DialogCardDetailsMembersInjector.injectRepoTags(instance, nfcTagStore());
      DialogCardDetailsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogEditCardMasaar injectDialogEditCardMasaar2(DialogEditCardMasaar instance) {
      DialogEditCardMembersInjector.injectRepoTags(instance, nfcTagStore());
      DialogEditCardMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogNewCardMasaar injectDialogNewCardMasaar2(DialogNewCardMasaar instance) {
      DialogNewCardMembersInjector.injectRepoTags(instance, nfcTagStore());
      DialogNewCardMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogTopupMasaar injectDialogTopupMasaar2(DialogTopupMasaar instance) {
      DialogTopupMembersInjector.injectRepoTags(instance, nfcTagStore());
      DialogTopupMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentCardsMasaar injectFragmentCardsMasaar2(FragmentCardsMasaar instance) {
      FragmentCardsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentCardsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoChecklists gets a new ChecklistRepo, which runs the full chain traced at
     * checklistRepo().
     */
    @CanIgnoreReturnValue
    private DialogChecklistReject injectDialogChecklistReject2(DialogChecklistReject instance) {
      DialogChecklistRejectMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogChecklistRejectMembersInjector.injectRepoChecklists(instance, checklistRepo());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogDriverChecklist injectDialogDriverChecklist2(DialogDriverChecklist instance) {
      DialogDriverChecklistMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogDriverChecklistMembersInjector.injectRepoChecklist(instance, checklistRepo());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogUserQuizMasaar injectDialogUserQuizMasaar2(DialogUserQuizMasaar instance) {
      DialogUserQuizMasaarMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogUserQuizMasaarMembersInjector.injectRepoChecklist(instance, checklistRepo());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentDriverChecklist injectFragmentDriverChecklist2(FragmentDriverChecklist instance) {
      FragmentDriverChecklistMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentDriverChecklistMembersInjector.injectRepoChecklists(instance, checklistRepo());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentMapMasaar injectFragmentMapMasaar2(FragmentMapMasaar instance) {
      MapFragmentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      MapFragmentMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentNewsMasaar injectFragmentNewsMasaar2(FragmentNewsMasaar instance) {
      FragmentNewsMasaarMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogPurchaseMoja injectDialogPurchaseMoja2(DialogPurchaseMoja instance) {
      DialogPurchaseMoja_MembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * Builds three members per call, accountsRepository, qrKeysRepository and nfcTagStore, so
     * createDataModule runs three times. Config and settings are cached.
     */
    @CanIgnoreReturnValue
    private FragmentShowNfc injectFragmentShowNfc2(FragmentShowNfc instance) {
      FragmentShowNfcMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentShowNfcMembersInjectorFactory.injectRepoAccounts(instance, accountsRepository());
      FragmentShowNfcMembersInjectorFactory.injectRepoQr(instance, qrKeysRepository());
      FragmentShowNfcMembersInjectorFactory.injectRepoTags(instance, nfcTagStore());
      FragmentShowNfcMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogPayCodeMpesa injectDialogPayCodeMpesa2(DialogPayCodeMpesa instance) {
      DialogPayCodeMpesa_MembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * PaymentFragment is filled through FragmentShowQrMembersInjectorFactory with settings and
     * messageBus.
     */
    @CanIgnoreReturnValue
    private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
      FragmentShowQrMembersInjectorFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentShowQrMembersInjectorFactory.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      return instance;
    }

    /**
     * This ProfileEditFragment is in the payment package; the one in profileedit below goes
     * through FragmentUserProfileSaMembersInjector. Both set only credsRepo.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.payment.ProfileEditFragment injectProfileEditFragment2(com.garratro.billet.clientv2.payment.ProfileEditFragment instance) {
      FragmentUserProfileMembersInjectorFactory.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentWallet injectFragmentWallet2(FragmentWallet instance) {
      FragmentWalletMembersInjectorFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * For example, accountsRepository, purchasedSubscriptionRepository, qrKeysRepository and
     * nfcTagStore are all built here, which means four createDataModule calls. Config, messageBus
     * and settings are cached.
     */
    @CanIgnoreReturnValue
    private ContentDisplayQrPayment injectContentDisplayQrPayment2(ContentDisplayQrPayment instance) {
      ContentDisplayQrPaymentMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentDisplayQrPaymentMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      ContentDisplayQrPaymentMembersInjector.injectRepoAccounts(instance, accountsRepository());
      ContentDisplayQrPaymentMembersInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      ContentDisplayQrPaymentMembersInjector.injectRepoQr(instance, qrKeysRepository());
      ContentDisplayQrPaymentMembersInjector.injectRepoTags(instance, nfcTagStore());
      ContentDisplayQrPaymentMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Only repoBinary is built per call; config and settings are cached.
     */
    @CanIgnoreReturnValue
    private ChooseFarePeriodDialog injectChooseFarePeriodDialog2(ChooseFarePeriodDialog instance) {
      DialogChooseFarePeriodSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogChooseFarePeriodSaMembersInjector.injectRepoBinary(instance, binaryRepository());
      DialogChooseFarePeriodSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets the same cache-and-config pair as DialogTripPlan, through
     * DialogMapTrackMembersInjector.
     */
    @CanIgnoreReturnValue
    private DialogMapTrack injectDialogMapTrack2(DialogMapTrack instance) {
      DialogMapTrackMembersInjector.injectCache(instance, singletonCImpl.cacheProvider.get());
      DialogMapTrackMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoBinary is built per call. repoUser is the cached UserRepository, whose first read builds
     * the RetrofitBearer chain.
     */
    @CanIgnoreReturnValue
    private FragmentMainSa injectFragmentMainSa2(FragmentMainSa instance) {
      FragmentMainSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentMainSaMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      FragmentMainSaMembersInjector.injectRepoBinary(instance, binaryRepository());
      FragmentMainSaMembersInjector.injectRepoUser(instance, singletonCImpl.binaryProvider.get());
      FragmentMainSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * This is the profileedit SettingsFragment. repoRoutes is built on every injection, and
     * settings is cached.
     */
    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.profileedit.SettingsFragment injectProfileeditSettingsFragment2(com.garratro.billet.clientv2.profileedit.SettingsFragment instance) {
      FragmentSettingsSaMembersInjector.injectRepoRoutes(instance, routeDataSource());
      FragmentSettingsSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets the same members as FragmentMainSa except messageBus, through
     * FragmentTilesSaMembersInjector.
     */
    @CanIgnoreReturnValue
    private TilesFragment injectTilesFragment2(TilesFragment instance) {
      FragmentTilesSaMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentTilesSaMembersInjector.injectRepoBinary(instance, binaryRepository());
      FragmentTilesSaMembersInjector.injectRepoUser(instance, singletonCImpl.binaryProvider.get());
      FragmentTilesSaMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private com.garratro.billet.clientv2.profileedit.ProfileEditFragment injectProfileeditProfileEditFragment2(com.garratro.billet.clientv2.profileedit.ProfileEditFragment instance) {
      FragmentUserProfileSaMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      return instance;
    }

    /**
     * repoFare is this injector's name for the fares repository, and repoTags is built alongside
     * it.
     */
    @CanIgnoreReturnValue
    private ContentSubscriptions injectContentSubscriptions2(ContentSubscriptions instance) {
      ContentSubscriptionsFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      ContentSubscriptionsFactory.injectRepoFare(instance, purchasedSubscriptionRepository());
      ContentSubscriptionsFactory.injectRepoTags(instance, nfcTagStore());
      ContentSubscriptionsFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * repoFares is built per call, while config and settings are cached.
     */
    @CanIgnoreReturnValue
    private PurchaseFareReviewDialog injectPurchaseFareReviewDialog2(PurchaseFareReviewDialog instance) {
      DialogPurchaseFareReviewFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogPurchaseFareReviewFactory.injectRepoFares(instance, purchasedSubscriptionRepository());
      DialogPurchaseFareReviewFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogPurchaseFare injectDialogPurchaseFare2(DialogPurchaseFare instance) {
      DialogPurchaseFareFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogPurchaseFareFactory.injectRepoFares(instance, purchasedSubscriptionRepository());
      DialogPurchaseFareFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * DialogCardNewAjman, NewCardDialog, DialogTagNew, DialogCardEdit and TagEditDialog each set
     * only repoTags, each with its own NfcTagStore.
     */
    @CanIgnoreReturnValue
    private DialogCardNewAjman injectDialogCardNewAjman2(DialogCardNewAjman instance) {
      DialogCardNewAjmanInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    @CanIgnoreReturnValue
    private NewCardDialog injectNewCardDialog2(NewCardDialog instance) {
      RepoTagsMembersInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    /**
     * Builds two members per call, events and tags; config and settings are cached.
     */
    @CanIgnoreReturnValue
    private DialogDisplayCard injectDialogDisplayCard2(DialogDisplayCard instance) {
      DialogDisplayCardInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogDisplayCardInjector.injectRepoEvents(instance, eventsRepository());
      DialogDisplayCardInjector.injectRepoTags(instance, nfcTagStore());
      DialogDisplayCardInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Builds four repositories per call (accounts, events, fares and tags) and takes three cached
     * values: AppSettings, UserPreferences as localSettings, and ProfileStore.
     */
    @CanIgnoreReturnValue
    private CardsFragment injectCardsFragment2(CardsFragment instance) {
      FragmentCardsDskInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentCardsDskInjector.injectLocalSettings(instance, singletonCImpl.apiProvider.get());
      FragmentCardsDskInjector.injectRepoAccounts(instance, accountsRepository());
      FragmentCardsDskInjector.injectRepoEvents(instance, eventsRepository());
      FragmentCardsDskInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      FragmentCardsDskInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      FragmentCardsDskInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    /**
     * Builds five members per call (accounts, events, fares, qr and tags), so createDataModule
     * runs five times. Config, credsRepo and settings are cached.
     */
    @CanIgnoreReturnValue
    private FragmentCards injectFragmentCards2(FragmentCards instance) {
      FragmentCardsInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentCardsInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentCardsInjector.injectRepoAccounts(instance, accountsRepository());
      FragmentCardsInjector.injectRepoEvents(instance, eventsRepository());
      FragmentCardsInjector.injectRepoFares(instance, purchasedSubscriptionRepository());
      FragmentCardsInjector.injectRepoQr(instance, qrKeysRepository());
      FragmentCardsInjector.injectRepoTags(instance, nfcTagStore());
      FragmentCardsInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets two cached members, config and settings.
     */
    @CanIgnoreReturnValue
    private SumHyperPayDialog injectSumHyperPayDialog2(SumHyperPayDialog instance) {
      DialogSumHyperPayFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogSumHyperPayFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogTicketsEnrFilter injectDialogTicketsEnrFilter2(DialogTicketsEnrFilter instance) {
      DialogTicketsEnrFilterFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoTickets is built per call, while config and settings are cached.
     */
    @CanIgnoreReturnValue
    private FragmentTicketsEnr injectFragmentTicketsEnr2(FragmentTicketsEnr instance) {
      FragmentTicketsEnrFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentTicketsEnrFactory.injectRepoTickets(instance, nfcTicketRepository());
      FragmentTicketsEnrFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Uses set* names and builds four repositories: events, fares, qr and tags.
     */
    @CanIgnoreReturnValue
    private FragmentTiles injectFragmentTiles2(FragmentTiles instance) {
      FragmentTilesMembersInjector.setConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentTilesMembersInjector.setRepoEvents(instance, eventsRepository());
      FragmentTilesMembersInjector.setRepoFares(instance, purchasedSubscriptionRepository());
      FragmentTilesMembersInjector.setRepoQr(instance, qrKeysRepository());
      FragmentTilesMembersInjector.setRepoTags(instance, nfcTagStore());
      FragmentTilesMembersInjector.setSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Uses set* names like FragmentTiles; only repoTopup is built per call.
     */
    @CanIgnoreReturnValue
    private TopupDialog injectTopupDialog2(TopupDialog instance) {
      DialogTopup8MembersInjector.setConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogTopup8MembersInjector.setRepoTopup(instance, topupRepository());
      DialogTopup8MembersInjector.setSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * The fully qualified train-package DialogPassengersMembersInjector keeps this apart from the
     * bus-package injector of the same simple name.
     */
    @CanIgnoreReturnValue
    private DialogPassengers injectDialogPassengers2(DialogPassengers instance) {
      com.garratro.billet.clientv2.train.DialogPassengersMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      com.garratro.billet.clientv2.train.DialogPassengersMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogSeats injectDialogSeats2(DialogSeats instance) {
      DialogSeatsMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      DialogSeatsMembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      DialogSeatsMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * SeatSelectDialog is filled through DialogSelectClassMembersInjector, and the
     * injectDialogSelectClass override routes it here.
     */
    @CanIgnoreReturnValue
    private SeatSelectDialog injectSeatSelectDialog2(SeatSelectDialog instance) {
      DialogSelectClassMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      DialogSelectClassMembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      DialogSelectClassMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      return instance;
    }

    /**
     * repoPriceRemote gets a new TripRepository, as in DialogSearchResultBus.
     */
    @CanIgnoreReturnValue
    private DialogTrainResult injectDialogTrainResult2(DialogTrainResult instance) {
      DialogTrainResultMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogTrainResultMembersInjector.injectRepoPriceRemote(instance, tripRepository());
      return instance;
    }

    /**
     * Sets four members, and only repoTickets is built per call.
     */
    @CanIgnoreReturnValue
    private FragmentTrainStore injectFragmentTrainStore2(FragmentTrainStore instance) {
      FragmentTrainStoreMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentTrainStoreMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentTrainStoreMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      FragmentTrainStoreMembersInjector.injectRepoTickets(instance, nfcTicketRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogEventDetails injectDialogEventDetails2(DialogEventDetails instance) {
      DialogEventDetailsFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      DialogEventDetailsFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Builds events and routes repositories per call, the same pairing as FragmentLipaTrips.
     */
    @CanIgnoreReturnValue
    private FragmentTrips injectFragmentTrips2(FragmentTrips instance) {
      FragmentTripsFactory.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentTripsFactory.injectRepoEvents(instance, eventsRepository());
      FragmentTripsFactory.injectRepoRoutes(instance, routeDataSource());
      FragmentTripsFactory.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogTagNew injectDialogTagNew2(DialogTagNew instance) {
      DialogTagNewInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogCardEdit injectDialogCardEdit2(DialogCardEdit instance) {
      DialogCardEditInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    @CanIgnoreReturnValue
    private TagEditDialog injectTagEditDialog2(TagEditDialog instance) {
      DialogTagEditInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    /**
     * Builds accounts and tags repositories per call; credsRepo and config are cached.
     */
    @CanIgnoreReturnValue
    private FragmentLipaMain injectFragmentLipaMain2(FragmentLipaMain instance) {
      FragmentLipaMainMembersInjector.injectConfig(instance, singletonCImpl.loggingInterceptorProvider.get());
      FragmentLipaMainMembersInjector.injectCredsRepo(instance, singletonCImpl.repositoryProvider.get());
      FragmentLipaMainMembersInjector.injectRepoAccounts(instance, accountsRepository());
      FragmentLipaMainMembersInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    /**
     * Sets only repoTags, with a new NfcTagStore.
     */
    @CanIgnoreReturnValue
    private FragmentEnrollFinpay injectFragmentEnrollFinpay2(FragmentEnrollFinpay instance) {
      FragmentEnrollFinpayMembersInjector.injectRepoTags(instance, nfcTagStore());
      return instance;
    }

    // fragments use the view-model factory of their activity
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new InternalFactoryFactory through ActivityCImpl, so a fragment and its
      // activity use the same view model keys but not the same factory object.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes fragmentCImpl as the fourth parent. This is what distinguishes view components made
      // here from those made by ActivityCImpl.viewComponentBuilder.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each inject override forwards to the method of the same name with suffix 2. An override with
     * an empty body injects nothing into that type, but it still has to exist to satisfy
     * HiltComponents.AppFragmentComponent.
     */
    @Override
    public void inject(PersonalDataFragment personalDataFragment) {
      injectPersonalDataFragment2(personalDataFragment);
    }

    @Override
    public void inject(DialogDebts dialogDebts) {
      injectDialogDebts2(dialogDebts);
    }

    @Override
    public void inject(MojaTopupFragment mojaTopupFragment) {
      injectMojaTopupFragment2(mojaTopupFragment);
    }

    @Override
    public void inject(TicketSearchFragment ticketSearchFragment) {
      injectTicketSearchFragment2(ticketSearchFragment);
    }

    @Override
    public void inject(ChangePasswordDialog changePasswordDialog) {
      injectChangePasswordDialog2(changePasswordDialog);
    }

    /**
     * The override has its own name rather than plain inject, but it forwards to
     * injectLocationDialogFragment2 all the same.
     */
    @Override
    public void injectDialogLocation(LocationDialogFragment locationDialogFragment) {
      injectLocationDialogFragment2(locationDialogFragment);
    }

    @Override
    public void inject(QrTicketFragment qrTicketFragment) {
      injectQrTicketFragment2(qrTicketFragment);
    }

    @Override
    public void injectDialogTopupStt(CardTopupDialog cardTopupDialog) {
      injectCardTopupDialog2(cardTopupDialog);
    }

    @Override
    public void inject(FragmentImage fragmentImage) {
      injectFragmentImage2(fragmentImage);
    }

    @Override
    public void inject(FragmentProfiles fragmentProfiles) {
      injectFragmentProfiles2(fragmentProfiles);
    }

    /**
     * The body is empty, so a DialogAccount receives no members from this component.
     */
    @Override
    public void injectPage(DialogAccount dialogAccount) {
    }

    @Override
    public void inject(DialogTakePhoto dialogTakePhoto) {
      injectDialogTakePhoto2(dialogTakePhoto);
    }

    @Override
    public void inject(ContactUsDialog contactUsDialog) {
      injectContactUsDialog2(contactUsDialog);
    }

    @Override
    public void injectFragment(FragmentFaq fragmentFaq) {
      injectFragmentFaq2(fragmentFaq);
    }

    @Override
    public void injectFragmentFeedback(FeedbackFragment feedbackFragment) {
      injectFeedbackFragment2(feedbackFragment);
    }

    @Override
    public void injectFragmentShareOpinion(FragmentShareOpinion fragmentShareOpinion) {
      injectFragmentShareOpinion2(fragmentShareOpinion);
    }

    @Override
    public void injectDialogNewBookRequest(DialogNewBookRequest dialogNewBookRequest) {
      injectDialogNewBookRequest2(dialogNewBookRequest);
    }

    @Override
    public void injectDialogWashRequestCreate(DialogWashRequestCreate dialogWashRequestCreate) {
      injectDialogWashRequestCreate2(dialogWashRequestCreate);
    }

    @Override
    public void inject(DialogChoosePayment dialogChoosePayment) {
      injectDialogChoosePayment2(dialogChoosePayment);
    }

    @Override
    public void inject(DialogEventLipa dialogEventLipa) {
      injectDialogEventLipa2(dialogEventLipa);
    }

    @Override
    public void inject(FragmentLipaTrips fragmentLipaTrips) {
      injectFragmentLipaTrips2(fragmentLipaTrips);
    }

    /**
     * Empty on purpose. This component injects nothing into DialogDisplayNews.
     */
    @Override
    public void inject(DialogDisplayNews dialogDisplayNews) {
    }

    @Override
    public void inject(FragmentNews fragmentNews) {
      injectFragmentNews2(fragmentNews);
    }

    @Override
    public void inject(ContentShowNfc contentShowNfc) {
      injectContentShowNfc2(contentShowNfc);
    }

    /**
     * Empty on purpose. This component injects nothing into PayByCodeDialog.
     */
    @Override
    public void inject(PayByCodeDialog payByCodeDialog) {
    }

    @Override
    public void inject(DialogPayScanEx dialogPayScanEx) {
      injectDialogPayScanEx2(dialogPayScanEx);
    }

    @Override
    public void injectFragmentQrAjmdrv(QrCodeFragment qrCodeFragment) {
      injectQrCodeFragment2(qrCodeFragment);
    }

    @Override
    public void inject(DialogFareAdSa dialogFareAdSa) {
      injectDialogFareAdSa2(dialogFareAdSa);
    }

    @Override
    public void inject(FragmentFeedbackSa fragmentFeedbackSa) {
      injectFragmentFeedbackSa2(fragmentFeedbackSa);
    }

    @Override
    public void inject(ImageViewerFragment imageViewerFragment) {
      injectImageViewerFragment2(imageViewerFragment);
    }

    @Override
    public void inject(DialogSettingsTiles dialogSettingsTiles) {
      injectDialogSettingsTiles2(dialogSettingsTiles);
    }

    @Override
    public void inject(DialogShowQr dialogShowQr) {
      injectDialogShowQr2(dialogShowQr);
    }

    @Override
    public void inject(WebviewDialogFragment webviewDialogFragment) {
      injectWebviewDialogFragment2(webviewDialogFragment);
    }

    @Override
    public void injectDialogProfile(DialogProfile dialogProfile) {
      injectDialogProfile2(dialogProfile);
    }

    @Override
    public void inject(UserProfileDialog userProfileDialog) {
      injectUserProfileDialog2(userProfileDialog);
    }

    @Override
    public void inject(DialogAdAlert dialogAdAlert) {
      injectDialogAdAlert2(dialogAdAlert);
    }

    @Override
    public void inject(FragmentCheckToken fragmentCheckToken) {
      injectFragmentCheckToken2(fragmentCheckToken);
    }

    @Override
    public void injectFragmentLicense(FragmentLicense fragmentLicense) {
      injectFragmentLicense2(fragmentLicense);
    }

    @Override
    public void injectFragmentLocation(FragmentLocation fragmentLocation) {
      injectFragmentLocation2(fragmentLocation);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentBInjector.
     */
    @Override
    public void injectFragmentBInjector(FragmentBInjector fragmentBInjector) {
    }

    @Override
    public void injectPassengerFormFragment(PassengerFormFragment passengerFormFragment) {
      injectPassengerFormFragment2(passengerFormFragment);
    }

    @Override
    public void injectErrorFragment(ErrorFragment errorFragment) {
      injectErrorFragment2(errorFragment);
    }

    @Override
    public void injectDialogCities(DialogCities dialogCities) {
      injectDialogCities2(dialogCities);
    }

    @Override
    public void injectDialogNamePasswordAccount(NamePasswordAccountDialog namePasswordAccountDialog) {
      injectNamePasswordAccountDialog2(namePasswordAccountDialog);
    }

    @Override
    public void injectDialogUrl(DialogUrl dialogUrl) {
      injectDialogUrl2(dialogUrl);
    }

    @Override
    public void inject(FragmentChooseAccount fragmentChooseAccount) {
      injectFragmentChooseAccount2(fragmentChooseAccount);
    }

    @Override
    public void injectContentRestorePassword(ContentRestorePassword contentRestorePassword) {
      injectContentRestorePassword2(contentRestorePassword);
    }

    @Override
    public void injectDialogChangePassword(DialogChangePassword dialogChangePassword) {
      injectDialogChangePassword2(dialogChangePassword);
    }

    /**
     * Empty on purpose. This component injects nothing into AuthorizeFragment.
     */
    @Override
    public void injectFragment(AuthorizeFragment authorizeFragment) {
    }

    @Override
    public void injectFragmentLogin(FragmentLogin fragmentLogin) {
      injectFragmentLogin2(fragmentLogin);
    }

    @Override
    public void injectFragmentRegisterCommon(FragmentRegisterCommon fragmentRegisterCommon) {
      injectFragmentRegisterCommon2(fragmentRegisterCommon);
    }

    @Override
    public void injectFragmentRestorePassword(PasswordEntryFragment passwordEntryFragment) {
      injectPasswordEntryFragment2(passwordEntryFragment);
    }

    @Override
    public void inject(DialogCalendar dialogCalendar) {
      injectDialogCalendar2(dialogCalendar);
    }

    @Override
    public void inject(DialogCaptcha dialogCaptcha) {
      injectDialogCaptcha2(dialogCaptcha);
    }

    @Override
    public void inject(ContentPassengerForm contentPassengerForm) {
      injectContentPassengerForm2(contentPassengerForm);
    }

    @Override
    public void inject(LanguageDialog languageDialog) {
      injectLanguageDialog2(languageDialog);
    }

    @Override
    public void inject(FragmentLanguageMasaar fragmentLanguageMasaar) {
      injectFragmentLanguageMasaar2(fragmentLanguageMasaar);
    }

    @Override
    public void inject(FragmentLanguageSa fragmentLanguageSa) {
      injectFragmentLanguageSa2(fragmentLanguageSa);
    }

    @Override
    public void inject(FragmentLanguage fragmentLanguage) {
      injectFragmentLanguage2(fragmentLanguage);
    }

    @Override
    public void injectChooseLoginFragment(ChooseLoginFragment chooseLoginFragment) {
      injectChooseLoginFragment2(chooseLoginFragment);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentRegisterMasaar.
     */
    @Override
    public void injectMasaarFragment(FragmentRegisterMasaar fragmentRegisterMasaar) {
    }

    @Override
    public void injectLoginFragment(FragmentLoginMasaar fragmentLoginMasaar) {
      injectFragmentLoginMasaar2(fragmentLoginMasaar);
    }

    @Override
    public void injectFragment(MasaarPinFragment masaarPinFragment) {
      injectMasaarPinFragment2(masaarPinFragment);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentMasaar.
     */
    @Override
    public void injectFragmentMasaar(FragmentMasaar fragmentMasaar) {
    }

    @Override
    public void inject(FragmentNumberCommon fragmentNumberCommon) {
      injectFragmentNumberCommon2(fragmentNumberCommon);
    }

    @Override
    public void inject(FragmentNumberDsk fragmentNumberDsk) {
      injectFragmentNumberDsk2(fragmentNumberDsk);
    }

    @Override
    public void inject(NumberFragment numberFragment) {
      injectNumberFragment2(numberFragment);
    }

    @Override
    public void inject(FragmentNumberSa fragmentNumberSa) {
      injectFragmentNumberSa2(fragmentNumberSa);
    }

    @Override
    public void inject(NumberEntryFragment numberEntryFragment) {
      injectNumberEntryFragment2(numberEntryFragment);
    }

    @Override
    public void inject(OnboardFragment onboardFragment) {
      injectOnboardFragment2(onboardFragment);
    }

    @Override
    public void inject(FragmentChoosePinAjman fragmentChoosePinAjman) {
      injectFragmentChoosePinAjman2(fragmentChoosePinAjman);
    }

    @Override
    public void injectFragmentChoosePin(FragmentChoosePin fragmentChoosePin) {
      injectFragmentChoosePin2(fragmentChoosePin);
    }

    @Override
    public void inject(PinFragment pinFragment) {
      injectPinFragment2(pinFragment);
    }

    @Override
    public void inject(PinCheckFragment pinCheckFragment) {
      injectPinCheckFragment2(pinCheckFragment);
    }

    @Override
    public void inject(PinSetupFragment pinSetupFragment) {
      injectPinSetupFragment2(pinSetupFragment);
    }

    @Override
    public void inject(PinCreateFragment pinCreateFragment) {
      injectPinCreateFragment2(pinCreateFragment);
    }

    @Override
    public void inject(DialogDirectoryAjman dialogDirectoryAjman) {
      injectDialogDirectoryAjman2(dialogDirectoryAjman);
    }

    @Override
    public void inject(DialogDirectory dialogDirectory) {
      injectDialogDirectory2(dialogDirectory);
    }

    @Override
    public void inject(DialogOtpTransport dialogOtpTransport) {
      injectDialogOtpTransport2(dialogOtpTransport);
    }

    @Override
    public void inject(DialogValidator dialogValidator) {
      injectDialogValidator2(dialogValidator);
    }

    @Override
    public void inject(OtpTransportDialog otpTransportDialog) {
      injectOtpTransportDialog2(otpTransportDialog);
    }

    @Override
    public void inject(DialogRemoveAccount dialogRemoveAccount) {
      injectDialogRemoveAccount2(dialogRemoveAccount);
    }

    @Override
    public void inject(DialogReviewTickets dialogReviewTickets) {
      injectDialogReviewTickets2(dialogReviewTickets);
    }

    @Override
    public void inject(FragmentActiveTickets fragmentActiveTickets) {
      injectFragmentActiveTickets2(fragmentActiveTickets);
    }

    /**
     * This overload and the one taking the profileedit SettingsFragment differ only by parameter
     * type, and Java picks between them by the declared type of the argument.
     */
    @Override
    public void inject(com.garratro.billet.clientv2.SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void inject(FragmentSettingsDsk fragmentSettingsDsk) {
      injectFragmentSettingsDsk2(fragmentSettingsDsk);
    }

    @Override
    public void inject(FragmentMain fragmentMain) {
      injectFragmentMain2(fragmentMain);
    }

    @Override
    public void inject(ShortSettingsFragment shortSettingsFragment) {
      injectShortSettingsFragment2(shortSettingsFragment);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentAccountsOld.
     */
    @Override
    public void injectScreen(FragmentAccountsOld fragmentAccountsOld) {
    }

    /**
     * Also empty: FragmentAccounts gets nothing injected here, while DialogPassengersBus, which
     * shares the injectDialog name, does.
     */
    @Override
    public void injectDialog(FragmentAccounts fragmentAccounts) {
    }

    @Override
    public void inject(DialogChooseSeatsBus dialogChooseSeatsBus) {
      injectDialogChooseSeatsBus2(dialogChooseSeatsBus);
    }

    @Override
    public void injectDialog(DialogPassengersBus dialogPassengersBus) {
      injectDialogPassengersBus2(dialogPassengersBus);
    }

    @Override
    public void inject(ReviewTicketsBus reviewTicketsBus) {
      injectReviewTicketsBus2(reviewTicketsBus);
    }

    @Override
    public void inject(DialogSearchHistoryBus dialogSearchHistoryBus) {
      injectDialogSearchHistoryBus2(dialogSearchHistoryBus);
    }

    @Override
    public void inject(DialogSearchResultBus dialogSearchResultBus) {
      injectDialogSearchResultBus2(dialogSearchResultBus);
    }

    @Override
    public void inject(FragmentActiveTicketsBus fragmentActiveTicketsBus) {
      injectFragmentActiveTicketsBus2(fragmentActiveTicketsBus);
    }

    @Override
    public void injectStore(FragmentBusStore fragmentBusStore) {
      injectFragmentBusStore2(fragmentBusStore);
    }

    @Override
    public void injectTickets(TicketsBusFragment ticketsBusFragment) {
      injectTicketsBusFragment2(ticketsBusFragment);
    }

    @Override
    public void inject(DialogChartEvents dialogChartEvents) {
      injectDialogChartEvents2(dialogChartEvents);
    }

    @Override
    public void inject(WithdrawFragment withdrawFragment) {
      injectWithdrawFragment2(withdrawFragment);
    }

    @Override
    public void inject(WithdrawDialog withdrawDialog) {
      injectWithdrawDialog2(withdrawDialog);
    }

    @Override
    public void inject(DriverYemenStatsFragment driverYemenStatsFragment) {
      injectDriverYemenStatsFragment2(driverYemenStatsFragment);
    }

    @Override
    public void inject(DriverYemenFragment driverYemenFragment) {
      injectDriverYemenFragment2(driverYemenFragment);
    }

    @Override
    public void inject(FragmentWithdrawYemen fragmentWithdrawYemen) {
      injectFragmentWithdrawYemen2(fragmentWithdrawYemen);
    }

    @Override
    public void inject(UserSuggestionDialog userSuggestionDialog) {
      injectUserSuggestionDialog2(userSuggestionDialog);
    }

    @Override
    public void injectFragment(ExtBalanceFragment extBalanceFragment) {
      injectExtBalanceFragment2(extBalanceFragment);
    }

    @Override
    public void injectDialogWashAcceptOffer(DialogWashAcceptOffer dialogWashAcceptOffer) {
      injectDialogWashAcceptOffer2(dialogWashAcceptOffer);
    }

    @Override
    public void injectDialogWashRequestWait(DialogWashRequestWait dialogWashRequestWait) {
      injectDialogWashRequestWait2(dialogWashRequestWait);
    }

    @Override
    public void injectFragmentServiceStart(ServiceListFragment serviceListFragment) {
      injectServiceListFragment2(serviceListFragment);
    }

    @Override
    public void inject(FragmentLipaWallet fragmentLipaWallet) {
      injectFragmentLipaWallet2(fragmentLipaWallet);
    }

    @Override
    public void injectContentMapStd(ContentMapStd contentMapStd) {
      injectContentMapStd2(contentMapStd);
    }

    @Override
    public void injectContentMapTrack(ContentMapTrack contentMapTrack) {
      injectContentMapTrack2(contentMapTrack);
    }

    @Override
    public void injectContentTripPlan(ContentTripPlan contentTripPlan) {
      injectContentTripPlan2(contentTripPlan);
    }

    @Override
    public void injectDialogMapStdOptions(DialogMapStdOptions dialogMapStdOptions) {
      injectDialogMapStdOptions2(dialogMapStdOptions);
    }

    @Override
    public void injectDialogTripPlan(DialogTripPlan dialogTripPlan) {
      injectDialogTripPlan2(dialogTripPlan);
    }

    @Override
    public void inject(ContentPoi contentPoi) {
      injectContentPoi2(contentPoi);
    }

    @Override
    public void inject(DialogContactsAjman dialogContactsAjman) {
      injectDialogContactsAjman2(dialogContactsAjman);
    }

    @Override
    public void inject(DialogDriverSummaryDay dialogDriverSummaryDay) {
      injectDialogDriverSummaryDay2(dialogDriverSummaryDay);
    }

    @Override
    public void inject(FragmentDriverShifts fragmentDriverShifts) {
      injectFragmentDriverShifts2(fragmentDriverShifts);
    }

    @Override
    public void inject(DriverSummaryCalFragment driverSummaryCalFragment) {
      injectDriverSummaryCalFragment2(driverSummaryCalFragment);
    }

    @Override
    public void inject(FragmentDriverSummary fragmentDriverSummary) {
      injectFragmentDriverSummary2(fragmentDriverSummary);
    }

    @Override
    public void inject(FragmentMainMasaar fragmentMainMasaar) {
      injectFragmentMainMasaar2(fragmentMainMasaar);
    }

    @Override
    public void inject(EventDetailsDialogFragment eventDetailsDialogFragment) {
      injectEventDetailsDialogFragment2(eventDetailsDialogFragment);
    }

    @Override
    public void inject(FragmentActivitiesMasaar fragmentActivitiesMasaar) {
      injectFragmentActivitiesMasaar2(fragmentActivitiesMasaar);
    }

    @Override
    public void inject(DialogCardDetailsMasaar dialogCardDetailsMasaar) {
      injectDialogCardDetailsMasaar2(dialogCardDetailsMasaar);
    }

    @Override
    public void inject(DialogEditCardMasaar dialogEditCardMasaar) {
      injectDialogEditCardMasaar2(dialogEditCardMasaar);
    }

    @Override
    public void inject(DialogNewCardMasaar dialogNewCardMasaar) {
      injectDialogNewCardMasaar2(dialogNewCardMasaar);
    }

    @Override
    public void inject(DialogTopupMasaar dialogTopupMasaar) {
      injectDialogTopupMasaar2(dialogTopupMasaar);
    }

    @Override
    public void inject(FragmentCardsMasaar fragmentCardsMasaar) {
      injectFragmentCardsMasaar2(fragmentCardsMasaar);
    }

    @Override
    public void inject(DialogChecklistReject dialogChecklistReject) {
      injectDialogChecklistReject2(dialogChecklistReject);
    }

    @Override
    public void injectDialogDriverChecklist(DialogDriverChecklist dialogDriverChecklist) {
      injectDialogDriverChecklist2(dialogDriverChecklist);
    }

    @Override
    public void injectDialogUserQuizMasaar(DialogUserQuizMasaar dialogUserQuizMasaar) {
      injectDialogUserQuizMasaar2(dialogUserQuizMasaar);
    }

    @Override
    public void injectFragmentDriverChecklist(FragmentDriverChecklist fragmentDriverChecklist) {
      injectFragmentDriverChecklist2(fragmentDriverChecklist);
    }

    /**
     * Empty on purpose. This component injects nothing into DialogFeedback.
     */
    @Override
    public void inject(DialogFeedback dialogFeedback) {
    }

    @Override
    public void inject(FragmentMapMasaar fragmentMapMasaar) {
      injectFragmentMapMasaar2(fragmentMapMasaar);
    }

    /**
     * Empty on purpose. This component injects nothing into NewsDialogFragment.
     */
    @Override
    public void inject(NewsDialogFragment newsDialogFragment) {
    }

    @Override
    public void inject(FragmentNewsMasaar fragmentNewsMasaar) {
      injectFragmentNewsMasaar2(fragmentNewsMasaar);
    }

    @Override
    public void inject(DialogPurchaseMoja dialogPurchaseMoja) {
      injectDialogPurchaseMoja2(dialogPurchaseMoja);
    }

    @Override
    public void inject(FragmentShowNfc fragmentShowNfc) {
      injectFragmentShowNfc2(fragmentShowNfc);
    }

    @Override
    public void inject(DialogPayCodeMpesa dialogPayCodeMpesa) {
      injectDialogPayCodeMpesa2(dialogPayCodeMpesa);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment2(paymentFragment);
    }

    /**
     * This overload takes the payment-package ProfileEditFragment, and a separate overload takes
     * the profileedit one. Each forwards to a different method with a different injector.
     */
    @Override
    public void inject(com.garratro.billet.clientv2.payment.ProfileEditFragment profileEditFragment) {
      injectProfileEditFragment2(profileEditFragment);
    }

    @Override
    public void inject(FragmentWallet fragmentWallet) {
      injectFragmentWallet2(fragmentWallet);
    }

    @Override
    public void injectContentDisplayQrPayment(ContentDisplayQrPayment contentDisplayQrPayment) {
      injectContentDisplayQrPayment2(contentDisplayQrPayment);
    }

    @Override
    public void inject(ChooseFarePeriodDialog chooseFarePeriodDialog) {
      injectChooseFarePeriodDialog2(chooseFarePeriodDialog);
    }

    @Override
    public void inject(DialogMapTrack dialogMapTrack) {
      injectDialogMapTrack2(dialogMapTrack);
    }

    @Override
    public void inject(FragmentMainSa fragmentMainSa) {
      injectFragmentMainSa2(fragmentMainSa);
    }

    @Override
    public void inject(com.garratro.billet.clientv2.profileedit.SettingsFragment settingsFragment) {
      injectProfileeditSettingsFragment2(settingsFragment);
    }

    @Override
    public void inject(TilesFragment tilesFragment) {
      injectTilesFragment2(tilesFragment);
    }

    @Override
    public void inject(com.garratro.billet.clientv2.profileedit.ProfileEditFragment profileEditFragment) {
      injectProfileeditProfileEditFragment2(profileEditFragment);
    }

    @Override
    public void inject(ContentSubscriptions contentSubscriptions) {
      injectContentSubscriptions2(contentSubscriptions);
    }

    @Override
    public void inject(PurchaseFareReviewDialog purchaseFareReviewDialog) {
      injectPurchaseFareReviewDialog2(purchaseFareReviewDialog);
    }

    @Override
    public void inject(DialogPurchaseFare dialogPurchaseFare) {
      injectDialogPurchaseFare2(dialogPurchaseFare);
    }

    @Override
    public void inject(DialogCardNewAjman dialogCardNewAjman) {
      injectDialogCardNewAjman2(dialogCardNewAjman);
    }

    @Override
    public void inject(NewCardDialog newCardDialog) {
      injectNewCardDialog2(newCardDialog);
    }

    @Override
    public void inject(DialogDisplayCard dialogDisplayCard) {
      injectDialogDisplayCard2(dialogDisplayCard);
    }

    @Override
    public void inject(CardsFragment cardsFragment) {
      injectCardsFragment2(cardsFragment);
    }

    @Override
    public void inject(FragmentCards fragmentCards) {
      injectFragmentCards2(fragmentCards);
    }

    @Override
    public void inject(SumHyperPayDialog sumHyperPayDialog) {
      injectSumHyperPayDialog2(sumHyperPayDialog);
    }

    @Override
    public void inject(DialogTicketsEnrFilter dialogTicketsEnrFilter) {
      injectDialogTicketsEnrFilter2(dialogTicketsEnrFilter);
    }

    @Override
    public void inject(FragmentTicketsEnr fragmentTicketsEnr) {
      injectFragmentTicketsEnr2(fragmentTicketsEnr);
    }

    @Override
    public void inject(FragmentTiles fragmentTiles) {
      injectFragmentTiles2(fragmentTiles);
    }

    @Override
    public void inject(TopupDialog topupDialog) {
      injectTopupDialog2(topupDialog);
    }

    /**
     * Routes the train-package DialogPassengers to injectDialogPassengers2; the bus-package one
     * goes through injectDialog instead.
     */
    @Override
    public void injectTrainScreen(DialogPassengers dialogPassengers) {
      injectDialogPassengers2(dialogPassengers);
    }

    @Override
    public void injectDialogSeats(DialogSeats dialogSeats) {
      injectDialogSeats2(dialogSeats);
    }

    /**
     * Maps SeatSelectDialog to its injector, so a rename on either side must keep this pairing.
     */
    @Override
    public void injectDialogSelectClass(SeatSelectDialog seatSelectDialog) {
      injectSeatSelectDialog2(seatSelectDialog);
    }

    @Override
    public void injectDialogTrainResult(DialogTrainResult dialogTrainResult) {
      injectDialogTrainResult2(dialogTrainResult);
    }

    @Override
    public void injectFragmentTrainStore(FragmentTrainStore fragmentTrainStore) {
      injectFragmentTrainStore2(fragmentTrainStore);
    }

    @Override
    public void injectDialogEventDetails(DialogEventDetails dialogEventDetails) {
      injectDialogEventDetails2(dialogEventDetails);
    }

    @Override
    public void injectFragmentTrips(FragmentTrips fragmentTrips) {
      injectFragmentTrips2(fragmentTrips);
    }

    @Override
    public void inject(DialogTagNew dialogTagNew) {
      injectDialogTagNew2(dialogTagNew);
    }

    @Override
    public void inject(DialogCardEdit dialogCardEdit) {
      injectDialogCardEdit2(dialogCardEdit);
    }

    @Override
    public void inject(TagEditDialog tagEditDialog) {
      injectTagEditDialog2(tagEditDialog);
    }

    @Override
    public void inject(FragmentLipaMain fragmentLipaMain) {
      injectFragmentLipaMain2(fragmentLipaMain);
    }

    @Override
    public void injectFragment(FragmentEnrollFinpay fragmentEnrollFinpay) {
      injectFragmentEnrollFinpay2(fragmentEnrollFinpay);
    }
  }

  /**
   * Per-activity component. It injects activity members and hands itself to the fragment and view
   * builders as their parent. The activity argument is accepted but not stored. No member below
   * depends on it.
   */
  private static final class ActivityCImpl extends HiltComponents.AppActivityComponent {
    /**
     * Passed to FragmentCBuilder and ViewCBuilder, so the components they build get this activity
     * component as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * Handed to each ViewModelCBuilder. View model components attach to this retained component
     * rather than to the activity.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * activityParam was null-checked by ActivityCBuilder and is not kept here.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    private ServiceModule.UserApi userApi() {
      return UtilsApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Uses the same factory chain as FragmentCImpl.appealApi; both components build a separate
     * AppealApi on each call.
     */
    private AppealApi appealApi() {
      return com.garratro.billet.commonlib.dd.data.utils.ApiRepositoryFactory.provideRepository(userApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Repeats the six ActivityBase members and adds repoUserFields. The members built fresh are a
     * SupportFieldsSource, an AppealApi and a CountrySource, which means three createDataModule
     * runs.
     */
    @CanIgnoreReturnValue
    private ActivitySplash injectActivitySplash2(ActivitySplash instance) {
      ActivityBaseMembersInjector.injectRepoClientConfig(instance, singletonCImpl.createRetrofitRepository());
      ActivityBaseMembersInjector.injectCountryRepoLocal(instance, singletonCImpl.newsProvider.get());
      ActivityBaseMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      ActivityBaseMembersInjector.injectRemoteUtils(instance, appealApi());
      ActivityBaseMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      ActivityBaseMembersInjector.injectCountryRepoRemote(instance, singletonCImpl.createApiRepository());
      // repoUserFields is the UserRepository of case 15. Its first read builds case 16 and the
      // RetrofitBearer chain.
      ActivitySplashMembersInjector.injectRepoUserFields(instance, singletonCImpl.binaryProvider.get());
      return instance;
    }

    /**
     * Sets the same six members as the splash method above, so any change to the ActivityBase
     * members has to be made in both methods.
     */
    @CanIgnoreReturnValue
    private ActivityBase injectActivityBase2(ActivityBase instance) {
      ActivityBaseMembersInjector.injectRepoClientConfig(instance, singletonCImpl.createRetrofitRepository());
      ActivityBaseMembersInjector.injectCountryRepoLocal(instance, singletonCImpl.newsProvider.get());
      ActivityBaseMembersInjector.injectRepoLogin(instance, singletonCImpl.mapProvider.get());
      ActivityBaseMembersInjector.injectRemoteUtils(instance, appealApi());
      ActivityBaseMembersInjector.injectMessageBus(instance, singletonCImpl.dataProvider.get());
      ActivityBaseMembersInjector.injectCountryRepoRemote(instance, singletonCImpl.createApiRepository());
      return instance;
    }

    /**
     * This config setter receives the UserPreferences from apiProvider, not the AppSettings that
     * the config setters in FragmentCImpl receive.
     */
    @CanIgnoreReturnValue
    private ActivityWidgetConfig injectActivityWidgetConfig2(ActivityWidgetConfig instance) {
      ActivityWidgetConfigMembersInjector.injectConfig(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    /**
     * Sets only settings, the cached UserPreferences.
     */
    @CanIgnoreReturnValue
    private ActivityScanQr injectActivityScanQr2(ActivityScanQr instance) {
      ActivityScanQrMembersInjector.injectSettings(instance, singletonCImpl.apiProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the current key map with a new ViewModelCBuilder, so every factory it
      // produces builds view model components with their own handle and lifecycle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The expected size is only a sizing hint, but keep it in step when adding entries.
      // ImmutableMap's build() throws IllegalArgumentException on duplicate keys, so each name
      // string has to be distinct.
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19)
          .put(ActivityClassNames.countryViewModelClassName, ViewModelModules.KeySetModule.provideEnabled())
          .put(ActivityClassNames.authorizationViewModelClassName, LoginViewModelModule.ViewModelFlagModule.provideHiltFlag())
          .put(ActivityClassNames.captchaViewModelClassName, CaptchaModule.CaptchaFlagModule.isFeatureEnabled())
          .put(ActivityClassNames.fragmentNumberSaViewModelClassName, RepoSessionModule.RepoSessionFlagModule.provideEnabled())
          .put(ActivityClassNames.numberViewModelClassName, LoginSessionModule.LoginSessionFlagModule.provideEnabled())
          .put(ActivityClassNames.fragmentOnboardViewModelClassName, OnboardModule.OnboardFlagModule.provideFlag())
          .put(ActivityClassNames.loginViewModelClassName, AuthorizeViewModelModule.FlagProvider.isEnabled())
          .put(ActivityClassNames.otpSimpleViewModelClassName, DialogChangePasswordViewModelModule.FlagProvider.isEnabled())
          .put(ActivityClassNames.accountsViewModelClassName, com.garratro.billet.clientv2.accounts.ViewModelModule.ViewModelFlagModule.provideViewModelFlag())
          .put(ActivityClassNames.viewmodelActivitiesMasaarClassName, FragmentDriverShiftsModule.ActivityViewModelKeyModule.provideViewModelEnabled())
          .put(ActivityClassNames.masaarCardsViewModelClassName, CardsViewModelModule.CardsViewModelKeyModule.isCardsViewModelKeyEnabled())
          .put(ActivityClassNames.chooseLoginViewModelClassName, SettingsViewModelModule.SettingsFlagModule.provideEnabled())
          .put(ActivityClassNames.authViewModelClassName, com.garratro.billet.commonlib.masaar.AuthViewModelModule.AuthViewModelFlagModule.provideEnabled())
          .put(ActivityClassNames.dialogFeedbackViewModelClassName, FeedbackViewModelModule.ViewModelKeyModule.provideKey())
          .put(ActivityClassNames.viewmodelDialogPayClassName, com.garratro.billet.clientv2.payment.ViewModelModule.KeySetModule.isEnabled())
          .put(ActivityClassNames.qrTagViewModelClassName, QrViewModelModule.QrFlagModule.provideActivated())
          .put(ActivityClassNames.mainViewModelClassName, HiltViewModelModule.ViewModelKeyModule.provideViewModelEnabled())
          .put(ActivityClassNames.viewmodelFragmentMapClassName, MapViewModelModule.ViewModelKeyModule.provideKey())
          .put(ActivityClassNames.newsViewModelClassName, NewsModule.HiltKeySetModule.isEnabled())
          .put(ActivityClassNames.viewmodelTrainStoreClassName, BusHiltModule.FeatureFlagModule.isEnabled())
          .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, so two callers never share handle or lifecycle state.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call hands back a new builder tied to this activity, so every fragment gets its own
      // component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Creates view builders with no fragment parent; views inside fragments use FragmentCImpl's
      // builder instead.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void inject(ActivitySplash activitySplash) {
      injectActivitySplash2(activitySplash);
    }

    @Override
    public void inject(ActivityBase activityBase) {
      injectActivityBase2(activityBase);
    }

    @Override
    public void inject(ActivityWidgetConfig activityWidgetConfig) {
      injectActivityWidgetConfig2(activityWidgetConfig);
    }

    @Override
    public void inject(ActivityScanQr activityScanQr) {
      injectActivityScanQr2(activityScanQr);
    }

    // View model class names, resolved lazily into class keys.
    @IdentifierNameString
    private static final class ActivityClassNames {
      /**
       * Name strings for the view model keys. Each one must name the class of the field with the
       * same name below. A mismatch makes LazyClassKeyMap resolve the key to the wrong class, or
       * fail to find one. Adding a view model means adding a string here, a field below, and a put
       * call in getViewModelKeys.
       */
      static String authViewModelClassName = "com.garratro.billet.commonlib.masaar.AuthViewModel";

      /**
       * Each string here must be the same as the one with the same name in ViewModelClassNames,
       * because the key map and the provider map are looked up with the same view model Class.
       */
      static String countryViewModelClassName = "com.garratro.billet.commonlib.CountryViewModel";

      static String authorizationViewModelClassName = "com.garratro.billet.commonlib.authorize.AuthorizationViewModel";

      static String captchaViewModelClassName = "com.garratro.billet.commonlib.captcha.CaptchaViewModel";

      static String fragmentNumberSaViewModelClassName = "com.garratro.billet.commonlib.number.FragmentNumberSaViewModel";

      static String numberViewModelClassName = "com.garratro.billet.commonlib.number.NumberViewModel";

      static String fragmentOnboardViewModelClassName = "com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel";

      static String loginViewModelClassName = "com.garratro.billet.commonlib.authorize.LoginViewModel";

      static String otpSimpleViewModelClassName = "com.garratro.billet.commonlib.authorize.OtpSimpleViewModel";

      static String accountsViewModelClassName = "com.garratro.billet.clientv2.accounts.AccountsViewModel";

      static String viewmodelActivitiesMasaarClassName = "com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar";

      static String masaarCardsViewModelClassName = "com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel";

      static String chooseLoginViewModelClassName = "com.garratro.billet.commonlib.masaar.ChooseLoginViewModel";

      static String dialogFeedbackViewModelClassName = "com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel";

      static String viewmodelDialogPayClassName = "com.garratro.billet.clientv2.payment.ViewmodelDialogPay";

      static String qrTagViewModelClassName = "com.garratro.billet.clientv2.qr.QrTagViewModel";

      static String mainViewModelClassName = "com.garratro.billet.clientv2.masaar.MainViewModel";

      static String viewmodelFragmentMapClassName = "com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap";

      static String newsViewModelClassName = "com.garratro.billet.clientv2.news.NewsViewModel";

      static String viewmodelTrainStoreClassName = "com.garratro.billet.clientv2.bus.ViewmodelTrainStore";

      @KeepFieldType
      com.garratro.billet.commonlib.masaar.AuthViewModel authViewModel;

      @KeepFieldType
      CountryViewModel countryViewModel;

      @KeepFieldType
      AuthorizationViewModel authorizationViewModel;

      @KeepFieldType
      CaptchaViewModel captchaViewModel;

      @KeepFieldType
      FragmentNumberSaViewModel fragmentNumberSaViewModel;

      @KeepFieldType
      NumberViewModel numberViewModel;

      @KeepFieldType
      FragmentOnboardViewModel fragmentOnboardViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      OtpSimpleViewModel otpSimpleViewModel;

      @KeepFieldType
      AccountsViewModel accountsViewModel;

      @KeepFieldType
      ViewmodelActivitiesMasaar viewmodelActivitiesMasaar;

      @KeepFieldType
      MasaarCardsViewModel masaarCardsViewModel;

      @KeepFieldType
      ChooseLoginViewModel chooseLoginViewModel;

      @KeepFieldType
      DialogFeedbackViewModel dialogFeedbackViewModel;

      @KeepFieldType
      ViewmodelDialogPay viewmodelDialogPay;

      @KeepFieldType
      QrTagViewModel qrTagViewModel;

      @KeepFieldType
      MainViewModel mainViewModel;

      @KeepFieldType
      ViewmodelFragmentMap viewmodelFragmentMap;

      @KeepFieldType
      NewsViewModel newsViewModel;

      @KeepFieldType
      ViewmodelTrainStore viewmodelTrainStore;
    }
  }

  /**
   * This is the scope made once per ViewModel through ViewModelCBuilder. It exposes the view
   * models by class through getHiltViewModelMap. It keeps the singleton and activity-retained
   * parts so SwitchingProvider can reach their dependencies. The helper methods below are unscoped:
   * each call runs its factory again. The singleton arguments they pass, such as tokenProvider,
   * databaseProvider and loggingInterceptorProvider, still return the shared instances.
   */
  private static final class ViewModelCImpl extends HiltComponents.AppViewModelComponent {
    /**
     * Read by SwitchingProvider cases for every cached argument, such as apiProvider and
     * loggingInterceptorProvider.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed to every SwitchingProvider alongside the singleton parent.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every SwitchingProvider so it can call this scope's private factory methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field holds a SwitchingProvider with no DoubleCheck around it, so each get()
     * constructs a new view model.
     */
    private dagger.internal.Provider<CountryViewModel> countryViewModelProvider;

    private dagger.internal.Provider<AuthorizationViewModel> authorizationViewModelProvider;

    private dagger.internal.Provider<CaptchaViewModel> captchaViewModelProvider;

    private dagger.internal.Provider<FragmentNumberSaViewModel> fragmentNumberSaViewModelProvider;

    private dagger.internal.Provider<NumberViewModel> numberViewModelProvider;

    private dagger.internal.Provider<FragmentOnboardViewModel> fragmentOnboardViewModelProvider;

    private dagger.internal.Provider<LoginViewModel> loginViewModelProvider;

    private dagger.internal.Provider<OtpSimpleViewModel> otpSimpleViewModelProvider;

    private dagger.internal.Provider<AccountsViewModel> accountsViewModelProvider;

    private dagger.internal.Provider<ViewmodelActivitiesMasaar> viewmodelActivitiesMasaarProvider;

    private dagger.internal.Provider<MasaarCardsViewModel> masaarCardsViewModelProvider;

    private dagger.internal.Provider<ChooseLoginViewModel> chooseLoginViewModelProvider;
    /**
     * Declared after chooseLoginViewModelProvider, but its SwitchingProvider carries id 19, the
     * last case in get().
     */
    private dagger.internal.Provider<com.garratro.billet.commonlib.masaar.AuthViewModel> authViewModelProvider;

    private dagger.internal.Provider<DialogFeedbackViewModel> dialogFeedbackViewModelProvider;

    private dagger.internal.Provider<ViewmodelDialogPay> viewmodelDialogPayProvider;

    private dagger.internal.Provider<QrTagViewModel> qrTagViewModelProvider;

    private dagger.internal.Provider<MainViewModel> mainViewModelProvider;

    private dagger.internal.Provider<ViewmodelFragmentMap> viewmodelFragmentMapProvider;

    private dagger.internal.Provider<NewsViewModel> newsViewModelProvider;

    private dagger.internal.Provider<ViewmodelTrainStore> viewmodelTrainStoreProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle pass through to initialize, which assigns the
     * twenty providers.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Used by cases 1, 3, 7 and 19. Each case calls it, so each of those view models gets its own
     * ActionApi.
     */
    private ActionApi actionApi() {
      return ActionApiFactory.provideActionApi(singletonCImpl.clientProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.serviceProvider.get());
    }

    /**
     * Used by cases 1, 2 and 19. It combines the cached RetrofitBasic, AppSettings and HostRepo
     * with a ConnectivityChecker.
     */
    private RemoteConfigSource remoteConfigSource() {
      return RemoteConfigSourceFactory.provideRemoteConfigSource(singletonCImpl.clientProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.serviceProvider.get());
    }

    /**
     * Only case 1 calls it, and it needs just the cached AppSettings.
     */
    private LocaleRegistry localeRegistry() {
      return LocaleRegistryFactory.provideLocaleRegistry(singletonCImpl.loggingInterceptorProvider.get());
    }

    private AccountsModule.AccountsApi accountsApi() {
      return AccountsApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    /**
     * Cases 8, 10 and 16 each build their own AccountsRepository through this method.
     */
    private AccountsRepository accountsRepository() {
      return AccountsRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), accountsApi(), singletonCImpl.repositoryProvider.get());
    }

    private EventsModule.EventApiService eventApiService() {
      return EventsApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Cases 9 and 10 call it, each creating a new EventApiService first.
     */
    private EventsRepository eventsRepository() {
      return EventsRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), eventApiService(), singletonCImpl.repositoryProvider.get());
    }

    private RouteModule.RouteApi routeApi() {
      return RoutesServiceApiFactory.proxyProvideRouteApi(singletonCImpl.tokenProvider.get());
    }

    /**
     * Called by cases 9, 10 and 16. It reads the cached AppealRepository from cacheProvider as
     * well as SearchHistory.
     */
    private RouteDataSource routeDataSource() {
      return RoutesUseCaseFactory.proxyProvideRemoteRouteRepository(routeApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.cacheProvider.get());
    }

    private TagModule.TagApiService tagApiService() {
      return TagsApiServiceFactory.proxyProvideTagApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Cases 10 and 14 each call it, building a TagApiService first.
     */
    private NfcTagStore nfcTagStore() {
      return TagsRepositoryFactory.proxyProvideRemoteTagRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), tagApiService(), singletonCImpl.repositoryProvider.get());
    }

    private ServiceModule.UserApi userApi() {
      return UtilsApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Case 12 calls it directly, and checklistRepo calls it inside case 15.
     */
    private AppealApi appealApi() {
      return com.garratro.billet.commonlib.dd.data.utils.ApiRepositoryFactory.provideRepository(userApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Returns PaymentModule.PaymentApi, not the app.shift.PaymentApi built in FragmentCImpl; only
     * paymentRepo uses it.
     */
    private PaymentModule.PaymentApi paymentApi() {
      return PaymentApiFactory.providePaymentApi(singletonCImpl.tokenProvider.get());
    }

    /**
     * Only case 13 uses this repository.
     */
    private PaymentRepo paymentRepo() {
      return PaymentRepositoryFactory.providePaymentRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), paymentApi(), singletonCImpl.repositoryProvider.get());
    }

    private FaresModule.FaresApi faresApi() {
      return FaresApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Case 13 passes this together with paymentRepo and nfcTagLoader.
     */
    private PurchasedSubscriptionRepository purchasedSubscriptionRepository() {
      return FaresRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), faresApi(), singletonCImpl.repositoryProvider.get());
    }

    /**
     * Needs only the cached UserPreferences; cases 13 and 14 call it.
     */
    private NfcTagLoader nfcTagLoader() {
      return TagsSettingsFactory.proxyProvideNfcTagLoader(singletonCImpl.apiProvider.get());
    }

    /**
     * Cases 15 and 17 each build their own NewsApi through this method.
     */
    private NewsApi newsApi() {
      return NewsApiFactory.provideNewsApi(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    /**
     * Combines the cached AppDatabase and UserPreferences. Cases 15 and 17 pair it with newsApi().
     */
    private LocalNewsRepo localNewsRepo() {
      return NewsLocalDataSourceFactory.provideNewsLocalDataSource(singletonCImpl.databaseProvider.get(), singletonCImpl.apiProvider.get());
    }

    private ChecklistModule.ChecklistApi checklistApi() {
      return ChecklistApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    /**
     * Called only from checklistRepo in this class.
     */
    private DriverSummaryRepo driverSummaryRepo() {
      return RemoteDataSourceFactory.provideRemoteDataSource(singletonCImpl.tokenProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    /**
     * Used by case 15. One call runs checklistApi(), driverSummaryRepo() and appealApi() (with
     * userApi()) before the checklist factory.
     */
    private ChecklistRepo checklistRepo() {
      return ChecklistRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), checklistApi(), singletonCImpl.repositoryProvider.get(), driverSummaryRepo(), appealApi());
    }

    private BinaryModule.BinaryApi binaryApi() {
      return BinaryApiServiceFactory.provideInstance(singletonCImpl.tokenProvider.get());
    }

    private BinaryRepoLocal binaryRepoLocal() {
      return BinaryDaoFactory.provideInstance(singletonCImpl.databaseProvider.get());
    }

    /**
     * Only case 15 uses it. Each call runs binaryApi() and binaryRepoLocal() first.
     */
    private BinaryRepository binaryRepository() {
      return com.garratro.billet.commonlib.dd.data.binary.BinaryRepositoryFactory.provideInstance(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), binaryApi(), singletonCImpl.repositoryProvider.get(), binaryRepoLocal());
    }

    /**
     * RoutesRepositoryFactory returns a StopAttributesDao here, read from the cached AppDatabase;
     * case 16 is its only caller.
     */
    private StopAttributesDao stopAttributesDao() {
      return RoutesRepositoryFactory.proxyProvideRoutesRepository(singletonCImpl.databaseProvider.get());
    }

    private IntercityModule.PersonApi personApi() {
      return TicketApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * This helper and the five below it, through tripSearchRepository, are used only by case 18.
     */
    private TrainPersonRepository trainPersonRepository() {
      return IntercityRepositoryFactory.provideIntercityRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), personApi(), singletonCImpl.repositoryProvider.get());
    }

    private StationModule.StationApi stationApi() {
      return BearerApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    private StationRepository stationRepository() {
      return ConnectivityRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), stationApi(), singletonCImpl.repositoryProvider.get());
    }

    private CoachDirectoryModule.ServicePointApi servicePointApi() {
      return AuthApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    private CoachSeatRepository coachSeatRepository() {
      return AuthRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), servicePointApi(), singletonCImpl.repositoryProvider.get());
    }

    private TrainNumberNetworkModule.TrainNumberApi trainNumberApi() {
      return HttpApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    private TrainNumberRepository trainNumberRepository() {
      return com.garratro.billet.commonlib.dd.data.intercity.ApiRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), trainNumberApi(), singletonCImpl.repositoryProvider.get());
    }

    private TicketModule.TicketService ticketService() {
      return CheckoutApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    /**
     * Also builds a BinaryRepoLocal over the cached AppDatabase, so case 18 reaches the database
     * through it.
     */
    private NfcTicketRepository nfcTicketRepository() {
      return com.garratro.billet.commonlib.dd.data.intercity.BinaryRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), ticketService(), singletonCImpl.repositoryProvider.get(), binaryRepoLocal());
    }

    private TripSearchModule.TripSearchApi tripSearchApi() {
      return RetrofitApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());
    }

    private TripSearchRepository tripSearchRepository() {
      return RetrofitBearerRepositoryFactory.provideRepository(tripSearchApi(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get());
    }

    /**
     * Only assigns providers. Neither parameter is passed to any of them, so no view model built
     * here receives the SavedStateHandle or the lifecycle.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids run with no gaps, one per entry in getHiltViewModelMap. Each one must equal the case in
      // SwitchingProvider.get that builds the class this field is keyed under. A swapped pair
      // hands out the wrong view model without any error here.
      this.countryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authorizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.captchaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.fragmentNumberSaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.numberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.fragmentOnboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.otpSimpleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.accountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.viewmodelActivitiesMasaarProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.masaarCardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.chooseLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      // AuthViewModel takes id 19 even though it sits twelfth in this list. Only the number has to
      // match case 19 below, not the position.
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.dialogFeedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.viewmodelDialogPayProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.qrTagViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.viewmodelFragmentMapProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.viewmodelTrainStoreProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    /**
     * Builds a new map on every call, and each entry shares the provider fields set in initialize.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class-name strings that LazyClassKeyMap matches against the requested Class, so
      // building the map does not reference the view model classes themselves. Values are
      // providers, so no view model is constructed until one is asked for.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19)
          .put(ViewModelClassNames.countryViewModelClassName, ((javax.inject.Provider) countryViewModelProvider))
          .put(ViewModelClassNames.authorizationViewModelClassName, ((javax.inject.Provider) authorizationViewModelProvider))
          .put(ViewModelClassNames.captchaViewModelClassName, ((javax.inject.Provider) captchaViewModelProvider))
          .put(ViewModelClassNames.fragmentNumberSaViewModelClassName, ((javax.inject.Provider) fragmentNumberSaViewModelProvider))
          .put(ViewModelClassNames.numberViewModelClassName, ((javax.inject.Provider) numberViewModelProvider))
          .put(ViewModelClassNames.fragmentOnboardViewModelClassName, ((javax.inject.Provider) fragmentOnboardViewModelProvider))
          .put(ViewModelClassNames.loginViewModelClassName, ((javax.inject.Provider) loginViewModelProvider))
          .put(ViewModelClassNames.otpSimpleViewModelClassName, ((javax.inject.Provider) otpSimpleViewModelProvider))
          .put(ViewModelClassNames.accountsViewModelClassName, ((javax.inject.Provider) accountsViewModelProvider))
          .put(ViewModelClassNames.viewmodelActivitiesMasaarClassName, ((javax.inject.Provider) viewmodelActivitiesMasaarProvider))
          .put(ViewModelClassNames.masaarCardsViewModelClassName, ((javax.inject.Provider) masaarCardsViewModelProvider))
          .put(ViewModelClassNames.chooseLoginViewModelClassName, ((javax.inject.Provider) chooseLoginViewModelProvider))
          .put(ViewModelClassNames.authViewModelClassName, ((javax.inject.Provider) authViewModelProvider))
          .put(ViewModelClassNames.dialogFeedbackViewModelClassName, ((javax.inject.Provider) dialogFeedbackViewModelProvider))
          .put(ViewModelClassNames.viewmodelDialogPayClassName, ((javax.inject.Provider) viewmodelDialogPayProvider))
          .put(ViewModelClassNames.qrTagViewModelClassName, ((javax.inject.Provider) qrTagViewModelProvider))
          .put(ViewModelClassNames.mainViewModelClassName, ((javax.inject.Provider) mainViewModelProvider))
          .put(ViewModelClassNames.viewmodelFragmentMapClassName, ((javax.inject.Provider) viewmodelFragmentMapProvider))
          .put(ViewModelClassNames.newsViewModelClassName, ((javax.inject.Provider) newsViewModelProvider))
          .put(ViewModelClassNames.viewmodelTrainStoreClassName, ((javax.inject.Provider) viewmodelTrainStoreProvider))
          .build());
    }

    /**
     * Returns an empty map: none of the view models here uses assisted creation, so every one goes
     * through getHiltViewModelMap.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    // View model class names, resolved lazily into class keys.
    @IdentifierNameString
    private static final class ViewModelClassNames {
      /**
       * These strings have to stay identical to those in ActivityClassNames, because the key map
       * there and the provider map here are read with the same Class.
       */
      static String authViewModelClassName = "com.garratro.billet.commonlib.masaar.AuthViewModel";

      static String countryViewModelClassName = "com.garratro.billet.commonlib.CountryViewModel";

      static String authorizationViewModelClassName = "com.garratro.billet.commonlib.authorize.AuthorizationViewModel";

      static String captchaViewModelClassName = "com.garratro.billet.commonlib.captcha.CaptchaViewModel";

      static String fragmentNumberSaViewModelClassName = "com.garratro.billet.commonlib.number.FragmentNumberSaViewModel";

      static String numberViewModelClassName = "com.garratro.billet.commonlib.number.NumberViewModel";

      static String fragmentOnboardViewModelClassName = "com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel";

      static String loginViewModelClassName = "com.garratro.billet.commonlib.authorize.LoginViewModel";

      static String otpSimpleViewModelClassName = "com.garratro.billet.commonlib.authorize.OtpSimpleViewModel";

      static String accountsViewModelClassName = "com.garratro.billet.clientv2.accounts.AccountsViewModel";

      static String viewmodelActivitiesMasaarClassName = "com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar";

      static String masaarCardsViewModelClassName = "com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel";

      static String chooseLoginViewModelClassName = "com.garratro.billet.commonlib.masaar.ChooseLoginViewModel";

      static String dialogFeedbackViewModelClassName = "com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel";

      static String viewmodelDialogPayClassName = "com.garratro.billet.clientv2.payment.ViewmodelDialogPay";

      static String qrTagViewModelClassName = "com.garratro.billet.clientv2.qr.QrTagViewModel";

      static String mainViewModelClassName = "com.garratro.billet.clientv2.masaar.MainViewModel";

      static String viewmodelFragmentMapClassName = "com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap";

      static String newsViewModelClassName = "com.garratro.billet.clientv2.news.NewsViewModel";

      static String viewmodelTrainStoreClassName = "com.garratro.billet.clientv2.bus.ViewmodelTrainStore";

      /**
       * These fields are never read; each keeps its view model type next to its name string.
       */
      @KeepFieldType
      com.garratro.billet.commonlib.masaar.AuthViewModel authViewModel;

      @KeepFieldType
      CountryViewModel countryViewModel;

      @KeepFieldType
      AuthorizationViewModel authorizationViewModel;

      @KeepFieldType
      CaptchaViewModel captchaViewModel;

      @KeepFieldType
      FragmentNumberSaViewModel fragmentNumberSaViewModel;

      @KeepFieldType
      NumberViewModel numberViewModel;

      @KeepFieldType
      FragmentOnboardViewModel fragmentOnboardViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      OtpSimpleViewModel otpSimpleViewModel;

      @KeepFieldType
      AccountsViewModel accountsViewModel;

      @KeepFieldType
      ViewmodelActivitiesMasaar viewmodelActivitiesMasaar;

      @KeepFieldType
      MasaarCardsViewModel masaarCardsViewModel;

      @KeepFieldType
      ChooseLoginViewModel chooseLoginViewModel;

      @KeepFieldType
      DialogFeedbackViewModel dialogFeedbackViewModel;

      @KeepFieldType
      ViewmodelDialogPay viewmodelDialogPay;

      @KeepFieldType
      QrTagViewModel qrTagViewModel;

      @KeepFieldType
      MainViewModel mainViewModel;

      @KeepFieldType
      ViewmodelFragmentMap viewmodelFragmentMap;

      @KeepFieldType
      NewsViewModel newsViewModel;

      @KeepFieldType
      ViewmodelTrainStore viewmodelTrainStore;
    }

    // Creates the view model registered under the given id.
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set from initialize and never changed, so one provider always builds the same class.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case ends in a constructor call, so every get() returns a new view model object.
        switch (id) {
          case 0: // com.garratro.billet.commonlib.CountryViewModel
          // Combines a new CountrySource from createApiRepository with the cached UserPreferences,
          // AppSettings and CityRepository.
          return (T) new CountryViewModel(singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.createApiRepository(), singletonCImpl.newsProvider.get());

          case 1: // com.garratro.billet.commonlib.authorize.AuthorizationViewModel
          // Builds three arguments per get(): an ActionApi, a RemoteConfigSource and a
          // LocaleRegistry. The other three are cached singletons.
          return (T) new AuthorizationViewModel(viewModelCImpl.actionApi(), viewModelCImpl.remoteConfigSource(), viewModelCImpl.localeRegistry(), singletonCImpl.apiProvider.get(), singletonCImpl.mapProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          case 2: // com.garratro.billet.commonlib.captcha.CaptchaViewModel
          // Needs only a new RemoteConfigSource.
          return (T) new CaptchaViewModel(viewModelCImpl.remoteConfigSource());

          case 3: // com.garratro.billet.commonlib.number.FragmentNumberSaViewModel
          // Builds only the ActionApi per get(); the ProfileStore, RepoToken, UserPreferences and
          // AppSettings are cached.
          return (T) new FragmentNumberSaViewModel(singletonCImpl.mapProvider.get(), singletonCImpl.bearerProvider.get(), viewModelCImpl.actionApi(), singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          case 4: // com.garratro.billet.commonlib.number.NumberViewModel
          // Takes two cached singletons, so constructing it runs no factory.
          return (T) new NumberViewModel(singletonCImpl.mapProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          case 5: // com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel
          // Needs only the cached ProfileStore.
          return (T) new FragmentOnboardViewModel(singletonCImpl.mapProvider.get());

          case 6: // com.garratro.billet.commonlib.authorize.LoginViewModel
          // Takes the ProfileStore and the RepoToken, both cached; the first RepoToken read builds
          // case 14.
          return (T) new LoginViewModel(singletonCImpl.mapProvider.get(), singletonCImpl.bearerProvider.get());

          case 7: // com.garratro.billet.commonlib.authorize.OtpSimpleViewModel
          // Builds a new ActionApi and adds the cached UserPreferences.
          return (T) new OtpSimpleViewModel(viewModelCImpl.actionApi(), singletonCImpl.apiProvider.get());

          case 8: // com.garratro.billet.clientv2.accounts.AccountsViewModel
          // Builds a new AccountsRepository per get(), with the cached AppSettings.
          return (T) new AccountsViewModel(viewModelCImpl.accountsRepository(), singletonCImpl.loggingInterceptorProvider.get());

          case 9: // com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar
          // Builds the events and routes repositories per get(), so createDataModule runs twice.
          return (T) new ViewmodelActivitiesMasaar(viewModelCImpl.eventsRepository(), viewModelCImpl.routeDataSource(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get());

          case 10: // com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel
          // Builds four repositories per get() (events, routes, accounts and tags), so
          // createDataModule runs four times.
          return (T) new MasaarCardsViewModel(viewModelCImpl.eventsRepository(), viewModelCImpl.routeDataSource(), viewModelCImpl.accountsRepository(), viewModelCImpl.nfcTagStore(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get());

          case 11: // com.garratro.billet.commonlib.masaar.ChooseLoginViewModel
          // Takes only the cached UserPreferences.
          return (T) new ChooseLoginViewModel(singletonCImpl.apiProvider.get());

          case 12: // com.garratro.billet.clientv2.masaar.feedback.DialogFeedbackViewModel
          // Builds a new AppealApi, which runs userApi() first, and adds the cached SearchHistory
          // and AppSettings.
          return (T) new DialogFeedbackViewModel(singletonCImpl.repositoryProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), viewModelCImpl.appealApi());

          case 13: // com.garratro.billet.clientv2.payment.ViewmodelDialogPay
          // Builds a PaymentRepo, a PurchasedSubscriptionRepository and an NfcTagLoader per get();
          // only AppSettings is cached.
          return (T) new ViewmodelDialogPay(singletonCImpl.loggingInterceptorProvider.get(), viewModelCImpl.paymentRepo(), viewModelCImpl.purchasedSubscriptionRepository(), viewModelCImpl.nfcTagLoader());

          case 14: // com.garratro.billet.clientv2.qr.QrTagViewModel
          // Builds an NfcTagStore and an NfcTagLoader; the tag store runs its API factory first.
          return (T) new QrTagViewModel(viewModelCImpl.nfcTagStore(), viewModelCImpl.nfcTagLoader(), singletonCImpl.loggingInterceptorProvider.get());

          case 15: // com.garratro.billet.clientv2.masaar.MainViewModel
          // For example, one get() runs newsApi(), localNewsRepo(), checklistRepo() (checklistApi,
          // driverSummaryRepo, and appealApi with userApi) and binaryRepository() (binaryApi,
          // binaryRepoLocal). In total createDataModule runs five times: once in newsApi, three
          // times in the checklist chain and once in binaryRepository.
          return (T) new MainViewModel(viewModelCImpl.newsApi(), viewModelCImpl.localNewsRepo(), viewModelCImpl.checklistRepo(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), viewModelCImpl.binaryRepository());

          case 16: // com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap
          // The only case that passes the application context, taken from the module through
          // provideContext. It builds an accounts repository, a routes source and a
          // StopAttributesDao per get().
          return (T) new ViewmodelFragmentMap(singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get(), viewModelCImpl.accountsRepository(), viewModelCImpl.routeDataSource(), viewModelCImpl.stopAttributesDao(), singletonCImpl.dataProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.garratro.billet.clientv2.news.NewsViewModel
          // Builds the same newsApi and localNewsRepo pair as case 15, without the checklist or
          // binary repositories.
          return (T) new NewsViewModel(viewModelCImpl.newsApi(), viewModelCImpl.localNewsRepo(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get());

          case 18: // com.garratro.billet.clientv2.bus.ViewmodelTrainStore
          // For example, one get() builds six repositories, so createDataModule runs six times,
          // and nfcTicketRepository also builds a BinaryRepoLocal. authProvider supplies the
          // cached AppealTimeApi, whose first read builds case 17 and its Logger.
          return (T) new ViewmodelTrainStore(singletonCImpl.loggingInterceptorProvider.get(), viewModelCImpl.trainPersonRepository(), viewModelCImpl.stationRepository(), viewModelCImpl.coachSeatRepository(), viewModelCImpl.trainNumberRepository(), viewModelCImpl.nfcTicketRepository(), viewModelCImpl.tripSearchRepository(), singletonCImpl.authProvider.get());

          case 19: // com.garratro.billet.commonlib.masaar.AuthViewModel (the Masaar log-in and sign-up screens' view model)
          // Builds an ActionApi and a RemoteConfigSource per get() and passes five cached
          // singletons, including the RepoToken and the ProfileStore.
          return (T) new com.garratro.billet.commonlib.masaar.AuthViewModel(viewModelCImpl.actionApi(), viewModelCImpl.remoteConfigSource(), singletonCImpl.bearerProvider.get(), singletonCImpl.mapProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          // Only reached for an id that initialize never passes. A new view model needs a new
          // case here, a new id in initialize and a new map entry, all with the same number.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton component and each activity component. It owns the cached
   * ActivityRetainedLifecycle and creates the ActivityCBuilder instances that pass it down.
   */
  private static final class ActivityRetainedCImpl extends HiltComponents.AppActivityRetainedComponent {
    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns one object for the life of
     * this component.
     */
    private dagger.internal.Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The SavedStateHandleHolder is handed to initialize, but no provider assigned there uses
      // it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // A single-entry SwitchingProvider with id 0; DoubleCheck makes its factory run at most
      // once.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder each time; every activity built from it shares this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call runs the lifecycle factory, and later calls return that same cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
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
          // The factory takes no arguments, so the lifecycle depends on nothing in the singleton
          // component; the DoubleCheck above keeps one per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one Service. Its only parent is the singleton component, so it cannot reach
   * activity or fragment bindings. serviceParam is not stored; only the singleton parent is kept.
   */
  private static final class ServiceCImpl extends HiltComponents.AppServiceComponent {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Root component. initialize fills eighteen DoubleCheck providers, ids 0 to 17, so each
   * singleton binding is built at most once per SingletonCImpl. The getters, the create* helpers
   * and every child component read those fields.
   */
  private static final class SingletonCImpl extends HiltComponents.ApplicationComponent {
    /**
     * Holds the PermissionSet of case 0, returned by getRemoteSettings.
     */
    private dagger.internal.Provider<PermissionSet> networkProvider;

    /**
     * Holds the AppSettings of case 1; the HttpLoggingInterceptor lives in interceptorProvider.
     * All the config setters in FragmentCImpl read this field.
     */
    private dagger.internal.Provider<AppSettings> loggingInterceptorProvider;

    /**
     * Holds the SearchHistory of case 2, which the credsRepo setters and most repositories take.
     */
    private dagger.internal.Provider<SearchHistory> repositoryProvider;

    /**
     * Holds the UserPreferences of case 3, which is passed to the settings setters and returned by
     * getLocalSettings.
     */
    private dagger.internal.Provider<UserPreferences> apiProvider;

    /**
     * Holds the HostRepo of case 4, read by repoHosts setters and by the helpers built on
     * RetrofitBasic.
     */
    private dagger.internal.Provider<HostRepo> serviceProvider;

    /**
     * Holds the AppealPrefs of case 5, which the messageBus setters receive.
     */
    private dagger.internal.Provider<AppealPrefs> dataProvider;

    /**
     * Holds the AppealRepository of case 6, used by getNavigator, the routes and POI helpers and
     * the two cache setters.
     */
    private dagger.internal.Provider<AppealRepository> cacheProvider;

    /**
     * Holds the RetrofitBasic of case 7, read by actionApi, remoteConfigSource, the create*
     * helpers and case 14.
     */
    private dagger.internal.Provider<RetrofitBasic> clientProvider;

    /**
     * Holds the HttpLoggingInterceptor of case 8, read only by cases 7 and 13.
     */
    private dagger.internal.Provider<HttpLoggingInterceptor> interceptorProvider;

    /**
     * Holds the Logger of case 9, read by cases 8 and 17.
     */
    private dagger.internal.Provider<Logger> pageProvider;

    /**
     * Holds the CityRepository of case 10, which depends on the database in case 11.
     */
    private dagger.internal.Provider<CityRepository> newsProvider;

    /**
     * Holds the AppDatabase of case 11, read by case 10 and by the DAO helpers in the child
     * components.
     */
    private dagger.internal.Provider<AppDatabase> databaseProvider;

    /**
     * Holds the ProfileStore of case 12, which the repoLogin setters and several view models
     * receive.
     */
    private dagger.internal.Provider<ProfileStore> mapProvider;

    /**
     * Holds the RetrofitBearer of case 13, the input of every API helper in the child components.
     */
    private dagger.internal.Provider<RetrofitBearer> tokenProvider;

    /**
     * Holds the RepoToken of case 14, which the tokenRemote setters and case 13 read.
     */
    private dagger.internal.Provider<RepoToken> bearerProvider;

    /**
     * Holds the UserRepository of case 15, given to the repoUser and repoUserFields setters.
     */
    private dagger.internal.Provider<UserRepository> binaryProvider;

    /**
     * Holds the UserApiService of case 16; only case 15 reads it.
     */
    private dagger.internal.Provider<UserModule.UserApiService> userProvider;

    /**
     * Holds the AppealTimeApi of case 17; among the view models only case 18 receives it.
     */
    private dagger.internal.Provider<AppealTimeApi> authProvider;

    /**
     * Handed to each SwitchingProvider and to the service and retained builders as their parent.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Passed to the Provide* factories in cases 0 to 6 and 9 to 12.
     */
    private final ConfigModule singletons;

    /**
     * Read through provideContext by createDataModule, by several singleton cases, and by view
     * model case 16.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Both fields are assigned before initialize runs, and SwitchingProvider reads them only when
     * get() is called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ConfigModule singletonsParam) {
      this.singletons = singletonsParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam, singletonsParam);

    }

    /**
     * These are unscoped, and each call goes through the factory again. Their provider arguments
     * return the shared singletons. createDataModule has no DoubleCheck around it either, so the
     * factory is called again on every use; callers include createRetrofitRepository,
     * createApiRepository, cases 14, 15 and 17, and most view model and fragment helpers.
     */
    private ConnectivityChecker createDataModule() {
      return ConnectivityCheckerFactory.provideConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private SupportFieldsSource createRetrofitRepository() {
      // Combines three cached values (RetrofitBasic, AppSettings, HostRepo) with one
      // ConnectivityChecker, and runs the factory again on every call.
      return SupportFieldsSourceFactory.provideSupportFieldsSource(clientProvider.get(), createDataModule(), loggingInterceptorProvider.get(), serviceProvider.get());
    }

    private CountrySource createApiRepository() {
      // Takes the same inputs as createRetrofitRepository plus UserPreferences; CountryViewModel
      // and DialogCities call it.
      return CountrySourceFactory.provideCountrySource(clientProvider.get(), createDataModule(), loggingInterceptorProvider.get(), serviceProvider.get(), apiProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ConfigModule singletonsParam) {
      // The order of these assignments does not matter. Each DoubleCheck only stores its
      // SwitchingProvider, and cross-references go through the fields at get() time, when all
      // eighteen are already set.
      this.networkProvider = DoubleCheck.provider(new SwitchingProvider<PermissionSet>(singletonCImpl, 0));
      this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(singletonCImpl, 1));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistory>(singletonCImpl, 2));
      this.apiProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(singletonCImpl, 3));
      this.serviceProvider = DoubleCheck.provider(new SwitchingProvider<HostRepo>(singletonCImpl, 4));
      this.dataProvider = DoubleCheck.provider(new SwitchingProvider<AppealPrefs>(singletonCImpl, 5));
      this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<AppealRepository>(singletonCImpl, 6));
      this.clientProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitBasic>(singletonCImpl, 7));
      this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 8));
      this.pageProvider = DoubleCheck.provider(new SwitchingProvider<Logger>(singletonCImpl, 9));
      this.newsProvider = DoubleCheck.provider(new SwitchingProvider<CityRepository>(singletonCImpl, 10));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 11));
      this.mapProvider = DoubleCheck.provider(new SwitchingProvider<ProfileStore>(singletonCImpl, 12));
      this.tokenProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitBearer>(singletonCImpl, 13));
      this.bearerProvider = DoubleCheck.provider(new SwitchingProvider<RepoToken>(singletonCImpl, 14));
      this.binaryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 15));
      this.userProvider = DoubleCheck.provider(new SwitchingProvider<UserModule.UserApiService>(singletonCImpl, 16));
      this.authProvider = DoubleCheck.provider(new SwitchingProvider<AppealTimeApi>(singletonCImpl, 17));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module adds to this set, so it is always empty.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder each call, so every service gets its own ServiceCImpl.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, so each retained component is separate while sharing this
      // singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * The body is empty, like the seven singleton-type inject methods below: none of them receives
     * members from this component.
     */
    @Override
    public void inject(AppMain appMain) {
    }

    @Override
    public void injectLocalSettings(UserPreferences userPreferences) {
    }

    @Override
    public void injectConfig(AppSettings appSettings) {
    }

    @Override
    public void injectNavigator(AppealRepository appealRepository) {
    }

    @Override
    public void injectHolder(HostRepo hostRepo) {
    }

    @Override
    public void injectRemoteSettings(PermissionSet permissionSet) {
    }

    @Override
    public void injectDialogHost(AppealPrefs appealPrefs) {
    }

    @Override
    public void injectSessionStore(SearchHistory searchHistory) {
    }

    @Override
    public UserPreferences getLocalSettings() {
      // Returns the same UserPreferences that the settings setters in the child components
      // receive.
      return apiProvider.get();
    }

    @Override
    public AppSettings getConfig() {
      // Returns the AppSettings held in loggingInterceptorProvider, the same object every config
      // setter gets.
      return loggingInterceptorProvider.get();
    }

    @Override
    public AppealRepository getNavigator() {
      // Returns the cached AppealRepository from cacheProvider.
      return cacheProvider.get();
    }

    @Override
    public HostRepo getHolder() {
      // Returns the cached HostRepo from serviceProvider.
      return serviceProvider.get();
    }

    @Override
    public PermissionSet getRemoteSettings() {
      // Returns the PermissionSet; the first call also builds UserPreferences and AppSettings.
      return networkProvider.get();
    }

    @Override
    public AppealPrefs getPrefsHost() {
      // Returns the AppealPrefs, building AppSettings first when it does not exist yet.
      return dataProvider.get();
    }

    @Override
    public SearchHistory getSessionStore() {
      // Returns the cached SearchHistory, whose case needs only the module and the context.
      return repositoryProvider.get();
    }

    // Builds the singleton binding selected by id.
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed by initialize at 0 to 17, one per DoubleCheck field, so each provider always builds
       * the same binding.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Resolving a case pulls its dependencies through the other DoubleCheck fields, so the first
       * use of a binding builds its whole chain. Example: the first tokenProvider.get() (id 13)
       * builds 1 AppSettings, which first builds 3 UserPreferences. It then builds 8
       * HttpLoggingInterceptor, which needs 9 Logger, and 14 RepoToken, which needs 7
       * RetrofitBasic. Last come 2 SearchHistory and 5 AppealPrefs. Every one of these is
       * cached, so a later getPermissionSet-style call builds nothing new. The cases form no
       * cycle. A case that reached back to itself through get() would recurse inside DoubleCheck
       * until the stack overflows.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.data.PermissionSet 
          // Reads UserPreferences (case 3) and then AppSettings (case 1). Case 1 itself needs case
          // 3, which is cached by then, so the first read builds only two other bindings.
          return (T) ProvideRemoteSettingsFactory.provideRemoteSettings(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.apiProvider.get(), singletonCImpl.loggingInterceptorProvider.get());

          case 1: // app.data.AppSettings 
          // Needs UserPreferences, so the first AppSettings read also builds case 3.
          return (T) ProvideConfigFactory.provideConfig(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.apiProvider.get());

          case 2: // app.data.SearchHistory 
          // Uses only the module and the context, so it builds no other binding.
          return (T) ProvideSessionStoreFactory.provideSessionStore(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // app.data.UserPreferences 
          // A leaf binding that reads only the module and the context.
          return (T) ProvideLocalSettingsFactory.provideLocalSettings(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // app.data.HostRepo 
          // Another leaf: only the module and the context.
          return (T) ProvideHolderFactory.provideHolder(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // appeal.AppealPrefs 
          // Needs AppSettings, so its first use builds case 1 and, through it, case 3.
          return (T) ProvideDialogHostFactory.provideDialogHost(singletonCImpl.singletons, singletonCImpl.loggingInterceptorProvider.get());

          case 6: // appeal.AppealRepository 
          // Needs only the ConfigModule, with no context and no other binding.
          return (T) ProvideNavigatorFactory.provideNavigator(singletonCImpl.singletons);

          case 7: // app.di.RetrofitBasic 
          // Reads cases 1, 8 and 3. Case 8 needs cases 1, 3 and 9, so the first read can build
          // four other bindings.
          return (T) RetrofitBasicFactory.provideRetrofitBasic(singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.interceptorProvider.get(), singletonCImpl.apiProvider.get());

          case 8: // okhttp3.logging.HttpLoggingInterceptor 
          // Needs cases 1, 3 and 9; case 9 reads only the module.
          return (T) LoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.pageProvider.get());

          case 9: // app.logging.Logger 
          // The Logger comes from providePrefsHost and needs only the ConfigModule.
          return (T) ProvidePrefsHostFactory.providePrefsHost(singletonCImpl.singletons);

          case 10: // app.data.CityRepository 
          // Reads the database of case 11 first, so CityRepository is built after AppDatabase.
          return (T) ProvideDatabaseHolderFactory.provideDatabaseHolder(singletonCImpl.singletons, singletonCImpl.databaseProvider.get());

          case 11: // com.garratro.billet.commonlib.dd.data.db.AppDatabase 
          // Reads only the module and the context; cases 10 and the DAO helpers build on it.
          return (T) ProvideDatabaseFactory.provideDatabase(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // app.data.ProfileStore 
          // Another leaf, built from the module and the context.
          return (T) ProvideAppSettingsFactory.provideAppSettings(singletonCImpl.singletons, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer 
          // Reads six other bindings: cases 1, 8, 3, 14, 2 and 5. None of them reaches back to
          // case 13.
          return (T) BearerAuthFactory.provideBearerInterceptor(singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.interceptorProvider.get(), singletonCImpl.apiProvider.get(), singletonCImpl.bearerProvider.get(), singletonCImpl.repositoryProvider.get(), singletonCImpl.dataProvider.get());

          case 14: // app.token.RepoToken 
          // Reads RetrofitBasic, a ConnectivityChecker, AppSettings and HostRepo. Case 13 depends
          // on it, not the other way round.
          return (T) RepoTokenFactory.provideRepoToken(singletonCImpl.clientProvider.get(), singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.serviceProvider.get());

          case 15: // app.user.UserRepository 
          // Reads case 16 and so, indirectly, case 13; it also needs AppSettings, SearchHistory
          // and a ConnectivityChecker.
          return (T) UserRepositoryFactory.provideRepository(singletonCImpl.createDataModule(), singletonCImpl.loggingInterceptorProvider.get(), singletonCImpl.userProvider.get(), singletonCImpl.repositoryProvider.get());

          case 16: // com.garratro.billet.commonlib.dd.data.user.UserModule.UserApiService 
          // Needs only the RetrofitBearer; the first read starts the case 13 chain.
          return (T) UserApiServiceFactory.provideApiService(singletonCImpl.tokenProvider.get());

          case 17: // appeal.AppealTimeApi 
          // Reads the context, a ConnectivityChecker and the Logger of case 9, but none of the
          // network bindings.
          return (T) ContextServiceFactory.provideContextService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.createDataModule(), singletonCImpl.pageProvider.get());

          // Reached only for an id outside 0 to 17, which initialize never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
