/*
 * Assembles a tree of dependency-injection components: a root singleton component made by Builder,
 * plus child components for service, activity-retained, activity, view-model, fragment, view and
 * view-in-fragment scopes. Each child builder gets its ancestor components through its constructor
 * and the Android object or state values for its scope through setters that reject null. build()
 * refuses to run until those values are set, then returns a new component. Parents must be built
 * first: singleton, then activity-retained, then activity or view-model, then fragment or activity
 * view, then view in a fragment. The child components shown keep a reference to each ancestor, so
 * bindings of wider scopes stay reachable.
 */
package com.garratro.billet.clientv2;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import builders.ViewWithFragmentComponentBuilder;
import com.garratro.billet.clientv2.bus.DialogSearchHistoryBus;
import com.garratro.billet.clientv2.maps.ContentTripPlan;
import com.garratro.billet.clientv2.maps.DialogTripPlan;
import com.garratro.billet.clientv2.payment.PayScanDialog;
import com.garratro.billet.clientv2.profileedit.TilesFragment;
import com.garratro.billet.clientv2.tags.TagEditDialog;
import com.garratro.billet.clientv2.tiles.FragmentTiles;
import com.garratro.billet.commonlib.ErrorFragment;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import app.di.ConfigModule;

/**
 * Dagger-generated Hilt component graph of the app.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {

  /**
   * Builder for the root singleton component. The application context module is required; the
   * ConfigModule is optional.
   */
  public static final class Builder {
    /**
     * Required module. It stays null until applicationContextModule(...) is called, and build()
     * checks it before anything else.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Holds the ConfigModule despite the field name. It stays null until singletons(...) is called
     * or build() fills in the default.
     */
    private ConfigModule singletons;

    /**
     * Private, so only code inside DaggerApplicationComponent can create a Builder.
     */
    private Builder() {
    }

    /**
     * Calling this setter again replaces the earlier module. Only the module held when build()
     * runs is passed to the new component.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with NullPointerException, so a null argument fails at the call site
      // rather than later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      // Returning this lets the two setters and build() be chained in one expression.
      return this;
    }

    /**
     * Fails with IllegalStateException when applicationContextModule(...) was never called, so
     * that setter must run before build(). ConfigModule may be left unset. Each call builds a new
     * SingletonCImpl from the modules held at that moment, so later setter calls do not change a
     * component already built.
     */
    public HiltComponents.SingletonC build() {
      // This check runs before the default ConfigModule is filled in, so a failed build() leaves
      // an unset singletons field still null.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // the module is optional and falls back to a default instance
      if (singletons == null) {
        // The default is written back into the builder field, not a local. A second build() on the
        // same builder therefore finds singletons non-null and reuses this same ConfigModule
        // instance instead of making another one.
        this.singletons = new ConfigModule();
      }
      // The modules are handed over at construction, so the singleton component works only with
      // these two instances.
      return new SingletonCImpl(applicationContextModule, singletons);
    }

    /**
     * A later call replaces the module for later build() calls only. Components built earlier keep
     * the instance they were given.
     */
    public Builder singletons(ConfigModule singletons) {
      // A null ConfigModule is rejected at once. Leave the setter uncalled to get the default
      // instead of passing null.
      this.singletons = Preconditions.checkNotNull(singletons);
      // Returns the same builder so build() can follow directly.
      return this;
    }
  }

  /**
   * Component for one Service. Its only parent is the singleton component, so it cannot reach
   * activity or fragment bindings.
   */
  private static final class ServiceCImpl extends HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    /**
     * The one ancestor this component keeps. Service-scoped code reaches application-wide bindings
     * through it.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Called from ServiceCBuilder.build(), which has already checked that the Service was set and
     * non-null.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Component for a View attached directly to an activity. It has no fragment parent, unlike
   * ViewWithFragmentCImpl.
   */
  private static final class ViewCImpl extends HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    /**
     * Root of the chain. It is shared by every component created under the same singleton.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * The activity-retained ancestor, passed on from the ViewCBuilder that made this component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity component whose view this is. ViewCBuilder receives it in its constructor and
     * hands it over unchanged.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Called from ViewCBuilder.build() after the View passed its checks, with the three ancestors
     * in singleton, activity-retained, activity order.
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
   * activity) so it can reach bindings of all wider scopes.
   */
  private static final class FragmentCImpl extends HiltComponents.FragmentC {
    /**
     * Reference to this component, handed to child builders such as the one returned by
     * viewWithFragmentComponentBuilder().
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Shared root of the chain. It is passed on unchanged to ViewWithFragmentCBuilder.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained ancestor. It is handed to view-in-fragment builders together with the
     * other ancestors.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The owning activity's component. getHiltInternalFactoryFactory() delegates to it, and
     * view-in-fragment builders receive it.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Called from FragmentCBuilder.build(). The three ancestors come from the builder, which got
     * them from the activity component that created it.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Each inject override forwards to the method of the same name with suffix 2. An override with
     * an empty body injects nothing into that type, but it still has to exist to satisfy
     * HiltComponents.FragmentC.
     */
    @Override
    public void injectFragmentPinCheckAjman(
        com.garratro.billet.commonlib.pin.FragmentPinCheckAjman fragmentPinCheckAjman) {
      // Types from the commonlib packages, such as this PIN check fragment, are injected through
      // the same component as the clientv2 fragments.
      injectFragmentPinCheckAjman2(fragmentPinCheckAjman);
    }

    @Override
    public void injectFragmentCardMasaar(
        com.garratro.billet.clientv2.masaar.cards.FragmentCardMasaar fragmentCardMasaar) {
      // Forwarded with the same argument, so the helper receives the exact fragment instance that
      // asked for injection.
      injectFragmentCardMasaar2(fragmentCardMasaar);
    }

    @Override
    public void injectErrorFragment(ErrorFragment fragmentStartError) {
      // The parameter name does not match its type, ErrorFragment from commonlib. The object is
      // passed on unchanged.
      injectErrorFragment2(fragmentStartError);
    }

    @Override
    public void injectFragmentFinderRequest(
        com.garratro.billet.clientv2.finder.request.FragmentFinderRequest fragmentFinderRequest) {
      // The request fragment has a separate inject method from DialogFinderRequest, handled
      // further down.
      injectFragmentFinderRequest2(fragmentFinderRequest);
    }

    @Override
    public void injectFragmentDriver(com.garratro.billet.clientv2.driver.FragmentDriver fragmentDriver) {
      injectFragmentDriver2(fragmentDriver);
    }

    @Override
    public void injectFragmentTrain(com.garratro.billet.clientv2.train.FragmentTrain fragmentTrain) {
      injectFragmentTrain2(fragmentTrain);
    }

    @Override
    public void injectContentTripPlan(ContentTripPlan contentTripPlan) {
      // ContentTripPlan is imported from the maps package, like DialogTripPlan, which has its own
      // inject method below.
      injectContentTripPlan2(contentTripPlan);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentAccounts.
     */
    @Override
    public void injectFragmentAccounts(
        com.garratro.billet.clientv2.accounts.FragmentAccounts fragmentAccounts) {
    }

    @Override
    public void injectTopupDialog(com.garratro.billet.clientv2.topup.TopupDialog topupDialog) {
      // Dialogs are injected through this fragment component the same way as full fragments.
      injectTopupDialog2(topupDialog);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentOtp.
     */
    @Override
    public void injectFragmentOtp(com.garratro.billet.commonlib.FragmentOtp fragmentOtp) {
    }

    // fragments use the view-model factory of their activity
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentOnboardSa.
     */
    @Override
    public void injectFragmentOnboardSa(
        com.garratro.billet.commonlib.onboard.FragmentOnboardSa fragmentOnboardSa) {
    }

    @Override
    public void injectFragmentShowNfc(com.garratro.billet.clientv2.nfc.FragmentShowNfc fragmentShowNfc) {
      // FragmentShowNfc and ContentShowNfc, both from the nfc package, have separate inject
      // methods, each forwarding to its own helper.
      injectFragmentShowNfc2(fragmentShowNfc);
    }

    @Override
    public void injectFragmentBus(com.garratro.billet.clientv2.bus.FragmentBus fragmentBus) {
      injectFragmentBus2(fragmentBus);
    }

    @Override
    public void injectContentPoi(com.garratro.billet.clientv2.maps.poi.ContentPoi contentPoi) {
      injectContentPoi2(contentPoi);
    }

    @Override
    public void injectContentShowNfc(com.garratro.billet.clientv2.nfc.ContentShowNfc contentShowNfc) {
      injectContentShowNfc2(contentShowNfc);
    }

    @Override
    public void injectFragmentFaq(com.garratro.billet.clientv2.faq.FragmentFaq fragmentFaq) {
      injectFragmentFaq2(fragmentFaq);
    }

    @Override
    public void injectFragmentShareOpinion(
        com.garratro.billet.clientv2.feedback.FragmentShareOpinion fragmentShareOpinion) {
      injectFragmentShareOpinion2(fragmentShareOpinion);
    }

    @Override
    public void injectFragmentMainSa(com.garratro.billet.clientv2.profileedit.FragmentMainSa fragmentMainSa) {
      // FragmentMainSa is in profileedit, while the unqualified FragmentMain further down is a
      // different type.
      injectFragmentMainSa2(fragmentMainSa);
    }

    @Override
    public void injectCardsFragmentMasaar(
        com.garratro.billet.clientv2.masaar.cards.CardsFragmentMasaar cardsFragmentMasaar) {
      injectCardsFragmentMasaar2(cardsFragmentMasaar);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentChooseRoleMasaar.
     */
    @Override
    public void injectFragmentChooseRoleMasaar(
        com.garratro.billet.commonlib.masaar.FragmentChooseRoleMasaar fragmentChooseRoleMasaar) {
    }

    @Override
    public void injectFragmentRestorePassword(
        com.garratro.billet.commonlib.authorize.FragmentRestorePassword fragmentRestorePassword) {
      injectFragmentRestorePassword2(fragmentRestorePassword);
    }

    @Override
    public void injectFragmentMain(FragmentMain fragmentMain) {
      // FragmentMain is neither imported nor qualified, so by Java's rules it resolves to this
      // file's own package. The same holds for the other unqualified types such as
      // FragmentSettings, DialogMessage and DialogInfo.
      injectFragmentMain2(fragmentMain);
    }

    @Override
    public void injectFragmentSettings(FragmentSettings fragmentSettings) {
      injectFragmentSettings2(fragmentSettings);
    }

    @Override
    public void injectFragmentChoosePinAjman(
        com.garratro.billet.commonlib.pin.FragmentChoosePinAjman fragmentChoosePinAjman) {
      injectFragmentChoosePinAjman2(fragmentChoosePinAjman);
    }

    @Override
    public void injectFragmentProfileSa(
        com.garratro.billet.clientv2.profileedit.FragmentProfileSa fragmentProfileSa) {
      injectFragmentProfileSa2(fragmentProfileSa);
    }

    @Override
    public void injectTagEditDialog(TagEditDialog tagEditDialog) {
      // TagEditDialog is imported from the tags package and forwarded like the fully qualified tag
      // types.
      injectTagEditDialog2(tagEditDialog);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentFeedbackMasaar.
     */
    @Override
    public void injectFragmentFeedbackMasaar(
        com.garratro.billet.clientv2.masaar.feedback.FragmentFeedbackMasaar fragmentFeedbackMasaar) {
    }

    @Override
    public void injectFragmentSettingsSa(
        com.garratro.billet.clientv2.profileedit.FragmentSettingsSa fragmentSettingsSa) {
      injectFragmentSettingsSa2(fragmentSettingsSa);
    }

    @Override
    public void injectFragmentTags(com.garratro.billet.clientv2.tags.FragmentTags fragmentTags) {
      // FragmentTags, DialogTag and FragmentTagDetails are three separate inject entry points, one
      // per type.
      injectFragmentTags2(fragmentTags);
    }

    @Override
    public void injectDialogValidator(com.garratro.billet.commonlib.utils.DialogValidator dialogValidator) {
      injectDialogValidator2(dialogValidator);
    }

    @Override
    public void injectFragmentBook(com.garratro.billet.clientv2.finder.book.FragmentBook fragmentBook) {
      injectFragmentBook2(fragmentBook);
    }

    @Override
    public void injectDialogTile(com.garratro.billet.clientv2.tiles.DialogTile dialogTile) {
      injectDialogTile2(dialogTile);
    }

    @Override
    public void injectFragmentProfile(FragmentProfile fragmentProfile) {
      // FragmentProfile resolves to this file's package because it is neither imported nor
      // qualified. FragmentProfileSa above is a separate type.
      injectFragmentProfile2(fragmentProfile);
    }

    @Override
    public void injectDialogSettingsTiles(
        com.garratro.billet.clientv2.tiles.DialogSettingsTiles dialogSettingsTiles) {
      injectDialogSettingsTiles2(dialogSettingsTiles);
    }

    @Override
    public void injectCameraDialog(com.garratro.billet.clientv2.camera.CameraDialog cameraDialog) {
      injectCameraDialog2(cameraDialog);
    }

    @Override
    public void injectDialogChooseOtpTransport(
        com.garratro.billet.commonlib.utils.DialogChooseOtpTransport dialogChooseOtpTransport) {
      injectDialogChooseOtpTransport2(dialogChooseOtpTransport);
    }

    @Override
    public void injectFragmentLanguage(
        com.garratro.billet.commonlib.language.FragmentLanguage fragmentLanguage) {
      // FragmentLanguage and FragmentLanguageSa, both from commonlib.language, have separate
      // inject methods with separate helpers.
      injectFragmentLanguage2(fragmentLanguage);
    }

    @Override
    public void injectFragmentActivitiesMasaar(
        com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar fragmentActivitiesMasaar) {
      injectFragmentActivitiesMasaar2(fragmentActivitiesMasaar);
    }

    @Override
    public void injectFragmentThreeDs(
        com.garratro.billet.clientv2.threeds.FragmentThreeDs fragmentThreeDs) {
      injectFragmentThreeDs2(fragmentThreeDs);
    }

    @Override
    public void injectFragmentPinCreateAjman(
        com.garratro.billet.commonlib.pin.FragmentPinCreateAjman fragmentPinCreateAjman) {
      injectFragmentPinCreateAjman2(fragmentPinCreateAjman);
    }

    @Override
    public void injectFragmentPinCheck(com.garratro.billet.commonlib.pin.FragmentPinCheck fragmentPinCheck) {
      // FragmentPinCheck and FragmentPinCheckAjman are different types, so each has its own inject
      // path.
      injectFragmentPinCheck2(fragmentPinCheck);
    }

    @Override
    public void injectFragmentServicesSa(
        com.garratro.billet.clientv2.profileedit.FragmentServicesSa fragmentServicesSa) {
      injectFragmentServicesSa2(fragmentServicesSa);
    }

    @Override
    public void injectDialogCalendar(com.garratro.billet.commonlib.calendar.DialogCalendar dialogCalendar) {
      injectDialogCalendar2(dialogCalendar);
    }

    @Override
    public void injectDialogOtpTransport(
        com.garratro.billet.commonlib.utils.DialogOtpTransport dialogOtpTransport) {
      injectDialogOtpTransport2(dialogOtpTransport);
    }

    @Override
    public void injectDialogMessage(DialogMessage dialogMessage) {
      // DialogMessage resolves to this file's package, since it is neither imported nor qualified.
      injectDialogMessage2(dialogMessage);
    }

    @Override
    public void injectDialogDriver(com.garratro.billet.clientv2.driver.DialogDriver dialogDriver) {
      injectDialogDriver2(dialogDriver);
    }

    /**
     * Each call returns a new builder bound to this fragment, so views inside the fragment get a
     * component that also sees fragment-scoped bindings.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The arguments follow the order of the ViewWithFragmentCBuilder constructor: singleton,
      // activity-retained, activity, then this fragment component as the direct parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectDialogBus(com.garratro.billet.clientv2.bus.DialogBus dialogBus) {
      injectDialogBus2(dialogBus);
    }

    @Override
    public void injectDialogUrl(com.garratro.billet.commonlib.authentication.DialogUrl dialogUrl) {
      injectDialogUrl2(dialogUrl);
    }

    @Override
    public void injectDialogChangePassword(
        com.garratro.billet.commonlib.authorize.DialogChangePassword dialogChangePassword) {
      injectDialogChangePassword2(dialogChangePassword);
    }

    @Override
    public void injectFragmentHistory(FragmentHistory fragmentHistory) {
      // FragmentHistory, unqualified, and FragmentHistorySa in profileedit are different types
      // with separate inject methods.
      injectFragmentHistory2(fragmentHistory);
    }

    @Override
    public void injectExtBalanceFragment(
        com.garratro.billet.clientv2.extbalance.ExtBalanceFragment extBalanceFragment) {
      injectExtBalanceFragment2(extBalanceFragment);
    }

    @Override
    public void injectDialogTag(com.garratro.billet.clientv2.tags.DialogTag dialogTag) {
      injectDialogTag2(dialogTag);
    }

    @Override
    public void injectFragmentRoutes(FragmentRoutes fragmentRoutes) {
      // FragmentRoutes resolves to this file's package because it is neither imported nor
      // qualified.
      injectFragmentRoutes2(fragmentRoutes);
    }

    @Override
    public void injectFragmentMasaar(com.garratro.billet.clientv2.masaar.FragmentMasaar fragmentMasaar) {
      injectFragmentMasaar2(fragmentMasaar);
    }

    @Override
    public void injectDialogCaptcha(com.garratro.billet.commonlib.captcha.DialogCaptcha dialogCaptcha) {
      injectDialogCaptcha2(dialogCaptcha);
    }

    @Override
    public void injectDialogActivityMasaar(
        com.garratro.billet.clientv2.masaar.activity.DialogActivityMasaar dialogActivityMasaar) {
      injectDialogActivityMasaar2(dialogActivityMasaar);
    }

    @Override
    public void injectLipaPaymentFragment(
        com.garratro.billet.clientv2.lipa.LipaPaymentFragment lipaPaymentFragment) {
      // The lipa package has three injected types: this payment fragment, FragmentLipaTrips and
      // FragmentLipaWallet.
      injectLipaPaymentFragment2(lipaPaymentFragment);
    }

    @Override
    public void injectDialogMasaar(com.garratro.billet.clientv2.masaar.DialogMasaar dialogMasaar) {
      injectDialogMasaar2(dialogMasaar);
    }

    @Override
    public void injectFragmentTrips(com.garratro.billet.clientv2.trips.FragmentTrips fragmentTrips) {
      injectFragmentTrips2(fragmentTrips);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentNewsMasaar.
     */
    @Override
    public void injectFragmentNewsMasaar(
        com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar fragmentNewsMasaar) {
    }

    @Override
    public void injectFragmentEnr(com.garratro.billet.clientv2.enr.FragmentEnr fragmentEnr) {
      injectFragmentEnr2(fragmentEnr);
    }

    @Override
    public void injectMojaTopupFragment(
        com.garratro.billet.clientv2.moja.MojaTopupFragment mojaTopupFragment) {
      injectMojaTopupFragment2(mojaTopupFragment);
    }

    @Override
    public void injectFragmentBusResult(
        com.garratro.billet.clientv2.bus.FragmentBusResult fragmentBusResult) {
      injectFragmentBusResult2(fragmentBusResult);
    }

    @Override
    public void injectDialogTripPlan(DialogTripPlan dialogTripPlan) {
      // DialogTripPlan, imported from maps, pairs with ContentTripPlan above. Each has its own
      // helper.
      injectDialogTripPlan2(dialogTripPlan);
    }

    @Override
    public void injectDialogDebts(com.garratro.billet.clientv2.debts.DialogDebts dialogDebts) {
      injectDialogDebts2(dialogDebts);
    }

    @Override
    public void injectContentRestorePassword(
        com.garratro.billet.commonlib.authorize.ContentRestorePassword contentRestorePassword) {
      injectContentRestorePassword2(contentRestorePassword);
    }

    @Override
    public void injectUserProfileDialog(
        com.garratro.billet.clientv2.userprofile.UserProfileDialog userProfileDialog) {
      injectUserProfileDialog2(userProfileDialog);
    }

    @Override
    public void injectDialogSearchHistoryBus(DialogSearchHistoryBus dialogSearchHistoryBus) {
      // DialogSearchHistoryBus is imported from the bus package, while the other bus types are
      // written fully qualified.
      injectDialogSearchHistoryBus2(dialogSearchHistoryBus);
    }

    @Override
    public void injectFragmentDriverStats(
        com.garratro.billet.clientv2.driver.FragmentDriverStats fragmentDriverStats) {
      injectFragmentDriverStats2(fragmentDriverStats);
    }

    @Override
    public void injectFragmentNumberDsk(
        com.garratro.billet.commonlib.number.FragmentNumberDsk fragmentNumberDsk) {
      injectFragmentNumberDsk2(fragmentNumberDsk);
    }

    @Override
    public void injectFragmentTickets(
        com.garratro.billet.clientv2.tickets.FragmentTickets fragmentTickets) {
      injectFragmentTickets2(fragmentTickets);
    }

    @Override
    public void injectDialogConfirm(DialogConfirm dialogConfirm) {
      // DialogConfirm resolves to this file's package, since it is neither imported nor qualified.
      injectDialogConfirm2(dialogConfirm);
    }

    @Override
    public void injectFragmentMap(com.garratro.billet.clientv2.maps.FragmentMap fragmentMap) {
      injectFragmentMap2(fragmentMap);
    }

    @Override
    public void injectDialogTrain(com.garratro.billet.clientv2.train.DialogTrain dialogTrain) {
      injectDialogTrain2(dialogTrain);
    }

    @Override
    public void injectFragmentFeedback(
        com.garratro.billet.clientv2.feedback.FragmentFeedback fragmentFeedback) {
      injectFragmentFeedback2(fragmentFeedback);
    }

    @Override
    public void injectFragmentMainMasaar(
        com.garratro.billet.clientv2.masaar.FragmentMainMasaar fragmentMainMasaar) {
      injectFragmentMainMasaar2(fragmentMainMasaar);
    }

    @Override
    public void injectFragmentMapMasaar(
        com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar fragmentMapMasaar) {
      injectFragmentMapMasaar2(fragmentMapMasaar);
    }

    @Override
    public void injectFragmentTiles(FragmentTiles fragmentTiles) {
      // FragmentTiles from the tiles package is distinct from TilesFragment in profileedit, which
      // has its own inject method below.
      injectFragmentTiles2(fragmentTiles);
    }

    @Override
    public void injectDialogSeats(com.garratro.billet.clientv2.train.DialogSeats dialogSeats) {
      injectDialogSeats2(dialogSeats);
    }

    @Override
    public void injectFragmentNumberEnr(
        com.garratro.billet.commonlib.number.FragmentNumberEnr fragmentNumberEnr) {
      injectFragmentNumberEnr2(fragmentNumberEnr);
    }

    @Override
    public void injectFragmentBusTicket(
        com.garratro.billet.clientv2.bus.FragmentBusTicket fragmentBusTicket) {
      injectFragmentBusTicket2(fragmentBusTicket);
    }

    @Override
    public void injectFragmentPayment(
        com.garratro.billet.clientv2.payment.FragmentPayment fragmentPayment) {
      injectFragmentPayment2(fragmentPayment);
    }

    @Override
    public void injectTilesFragment(TilesFragment tilesFragment) {
      // TilesFragment is the profileedit type, not FragmentTiles from the tiles package.
      injectTilesFragment2(tilesFragment);
    }

    @Override
    public void injectFragmentWeb(FragmentWeb fragmentWeb) {
      injectFragmentWeb2(fragmentWeb);
    }

    @Override
    public void injectFragmentNews(com.garratro.billet.clientv2.news.FragmentNews fragmentNews) {
      injectFragmentNews2(fragmentNews);
    }

    @Override
    public void injectFragmentPayments(FragmentPayments fragmentPayments) {
      // FragmentPayments, unqualified, is a different type from FragmentPayment in the payment
      // package above.
      injectFragmentPayments2(fragmentPayments);
    }

    @Override
    public void injectContentSubscriptions(
        com.garratro.billet.clientv2.subscriptions.ContentSubscriptions contentSubscriptions) {
      injectContentSubscriptions2(contentSubscriptions);
    }

    @Override
    public void injectFragmentChooseAccount(
        com.garratro.billet.commonlib.authentication.FragmentChooseAccount fragmentChooseAccount) {
      injectFragmentChooseAccount2(fragmentChooseAccount);
    }

    @Override
    public void injectFragmentWidget(com.garratro.billet.clientv2.widget.FragmentWidget fragmentWidget) {
      injectFragmentWidget2(fragmentWidget);
    }

    @Override
    public void injectDialogSa(com.garratro.billet.clientv2.profileedit.DialogSa dialogSa) {
      injectDialogSa2(dialogSa);
    }

    @Override
    public void injectDialogEditCardMasaar(
        com.garratro.billet.clientv2.masaar.cards.DialogEditCardMasaar dialogEditCardMasaar) {
      injectDialogEditCardMasaar2(dialogEditCardMasaar);
    }

    @Override
    public void injectFragmentNotifications(FragmentNotifications fragmentNotifications) {
      injectFragmentNotifications2(fragmentNotifications);
    }

    @Override
    public void injectPayScanDialog(PayScanDialog payScanDialog) {
      // PayScanDialog is imported from the payment package, alongside the fully qualified
      // DialogPayment and FragmentPayment.
      injectPayScanDialog2(payScanDialog);
    }

    @Override
    public void injectFragmentOtpMasaar(
        com.garratro.billet.commonlib.masaar.FragmentOtpMasaar fragmentOtpMasaar) {
      injectFragmentOtpMasaar2(fragmentOtpMasaar);
    }

    @Override
    public void injectDialogPayment(com.garratro.billet.clientv2.payment.DialogPayment dialogPayment) {
      injectDialogPayment2(dialogPayment);
    }

    @Override
    public void injectDialogPurchaseFare(
        com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare dialogPurchaseFare) {
      injectDialogPurchaseFare2(dialogPurchaseFare);
    }

    @Override
    public void injectFragmentLanguageSa(
        com.garratro.billet.commonlib.language.FragmentLanguageSa fragmentLanguageSa) {
      injectFragmentLanguageSa2(fragmentLanguageSa);
    }

    @Override
    public void injectDialogNamePasswordAccount(
        com.garratro.billet.commonlib.authentication.DialogNamePasswordAccount dialogNamePasswordAccount) {
      injectDialogNamePasswordAccount2(dialogNamePasswordAccount);
    }

    @Override
    public void injectContentMapTrack(com.garratro.billet.clientv2.maps.ContentMapTrack contentMapTrack) {
      injectContentMapTrack2(contentMapTrack);
    }

    @Override
    public void injectFragmentLipaTrips(
        com.garratro.billet.clientv2.lipa.FragmentLipaTrips fragmentLipaTrips) {
      injectFragmentLipaTrips2(fragmentLipaTrips);
    }

    @Override
    public void injectFragmentLipaWallet(
        com.garratro.billet.clientv2.lipa.FragmentLipaWallet fragmentLipaWallet) {
      injectFragmentLipaWallet2(fragmentLipaWallet);
    }

    @Override
    public void injectDialogInfo(DialogInfo dialogInfo) {
      // DialogInfo resolves to this file's package because it is neither imported nor qualified.
      injectDialogInfo2(dialogInfo);
    }

    /**
     * Empty on purpose. This component injects nothing into FragmentPaymentResult.
     */
    @Override
    public void injectFragmentPaymentResult(
        com.garratro.billet.clientv2.payment.FragmentPaymentResult fragmentPaymentResult) {
    }

    @Override
    public void injectFragmentHistorySa(
        com.garratro.billet.clientv2.profileedit.FragmentHistorySa fragmentHistorySa) {
      injectFragmentHistorySa2(fragmentHistorySa);
    }

    @Override
    public void injectDialogMapStdOptions(
        com.garratro.billet.clientv2.maps.DialogMapStdOptions dialogMapStdOptions) {
      injectDialogMapStdOptions2(dialogMapStdOptions);
    }

    @Override
    public void injectDialogFinderRequest(
        com.garratro.billet.clientv2.finder.request.DialogFinderRequest dialogFinderRequest) {
      injectDialogFinderRequest2(dialogFinderRequest);
    }

    @Override
    public void injectFragmentEnrollFinpay(
        com.garratro.billet.commonlib.FragmentEnrollFinpay fragmentEnrollFinpay) {
      // FragmentEnrollFinpay sits directly in commonlib, not in a subpackage.
      injectFragmentEnrollFinpay2(fragmentEnrollFinpay);
    }

    /**
     * Empty on purpose. This component injects nothing into DialogAccount.
     */
    @Override
    public void injectDialogAccount(com.garratro.billet.clientv2.accounts.DialogAccount dialogAccount) {
    }

    @Override
    public void injectFragmentTagDetails(
        com.garratro.billet.clientv2.tags.FragmentTagDetails fragmentTagDetails) {
      injectFragmentTagDetails2(fragmentTagDetails);
    }

    @Override
    public void injectFragmentNumberCommon(
        com.garratro.billet.commonlib.number.FragmentNumberCommon fragmentNumberCommon) {
      injectFragmentNumberCommon2(fragmentNumberCommon);
    }

    @Override
    public void injectFragmentFeedbackSa(
        com.garratro.billet.clientv2.profileedit.FragmentFeedbackSa fragmentFeedbackSa) {
      injectFragmentFeedbackSa2(fragmentFeedbackSa);
    }

    @Override
    public void injectDialogPassengersBus(
        com.garratro.billet.clientv2.bus.DialogPassengersBus dialogPassengersBus) {
      // Last override in this class. Every abstract inject method of HiltComponents.FragmentC
      // needs a body here for this class to compile.
      injectDialogPassengersBus2(dialogPassengersBus);
    }
  }

  /**
   * Component for a View that lives inside a fragment. It keeps all four ancestors so
   * fragment-scoped bindings stay reachable from the view.
   */
  private static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Root of the chain, received from the fragment's builder.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained ancestor, carried down through the fragment component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity that hosts the fragment owning this view.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * The fragment that owns this view. This link is what ViewCImpl lacks.
     */
    private final FragmentCImpl fragmentCImpl;

    /**
     * Called from ViewWithFragmentCBuilder.build() once the View has been set. The four ancestors
     * arrive in the same order as the fields.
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
   * Creates ServiceCImpl instances. service(...) must be called before build().
   */
  private static final class ServiceCBuilder implements HiltComponents.ServiceC.Builder {
    /**
     * Null until service(...) is called. build() checks it.
     */
    private Service service;

    /**
     * The only parent a service component gets.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Only the singleton component is needed, since services sit directly under it.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each call makes a new ServiceCImpl. Two builds from one builder give two components that
      // share the same parent and the same Service.
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service is rejected here with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      // Returns this builder so build() can be chained directly.
      return this;
    }
  }

  /**
   * Creates a ViewModelCImpl. Both savedStateHandle(...) and viewModelLifecycle(...) must be
   * called before build().
   */
  private static final class ViewModelCBuilder implements HiltComponents.ViewModelC.Builder {
    /**
     * Null until savedStateHandle(...) is called. It is the first requirement build() checks.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle(...) is called. It is the second requirement build() checks.
     */
    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Root ancestor passed on to each ViewModelCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Parent for view-model components. The activity component cannot be used here.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Created with the two ancestors a view-model component needs. The per-model values come later
     * through the setters.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both values are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Reached only when the handle is set, so a missing lifecycle is reported only after the
      // handle has passed.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The view-model component is parented by the activity-retained component, not by an
      // activity or fragment, so it holds no activity or fragment reference.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here rather than in build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      // Calling again replaces the handle for the next build().
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle is rejected here rather than in build().
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      // Calling again replaces the lifecycle for the next build().
      return this;
    }
  }

  /**
   * Creates a ViewCImpl for a view owned directly by an activity. view(...) must be called before
   * build().
   */
  private static final class ViewCBuilder implements HiltComponents.ViewC.Builder {
    /**
     * Null until view(...) is called. build() checks it.
     */
    private View view;

    /**
     * Root ancestor handed to each ViewCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained ancestor handed to each ViewCImpl.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity that directly hosts the view.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Takes the full activity chain, so a view component built here can reach activity-scoped
     * bindings.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Creates a new component on each call, with the same three ancestors every time.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null View is rejected here with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      // Returns this builder for chaining.
      return this;
    }
  }

  /**
   * Creates a ViewWithFragmentCImpl. Besides the activity chain it carries the owning
   * FragmentCImpl, which the constructor takes from viewWithFragmentComponentBuilder().
   */
  private static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentC.Builder {
    /**
     * Null until view(...) is called. build() checks it.
     */
    private View view;

    /**
     * Root ancestor handed to each ViewWithFragmentCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained ancestor handed to each ViewWithFragmentCImpl.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity hosting the owning fragment.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Direct parent for the view components built here.
     */
    private final FragmentCImpl fragmentCImpl;

    /**
     * Called from FragmentCImpl.viewWithFragmentComponentBuilder(), so each instance is tied to
     * one fragment.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new component on each call. Views built from one builder all share the same fragment
      // parent.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View is rejected here with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      // Returns this builder for chaining.
      return this;
    }
  }

  /**
   * Creates a FragmentCImpl under a given activity component. fragment(...) must be called before
   * build().
   */
  private static final class FragmentCBuilder implements HiltComponents.FragmentC.Builder {
    /**
     * Null until fragment(...) is called. build() checks it.
     */
    private Fragment fragment;

    /**
     * Root ancestor handed to each FragmentCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Activity-retained ancestor handed to each FragmentCImpl.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity component that hosts the fragment. FragmentCImpl delegates its view-model
     * factory lookup to it.
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Takes the full activity chain, so the fragment component keeps every wider scope.
     */
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment(...) was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each call yields a new FragmentCImpl. Fragments of one activity share the same three
      // ancestors.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment is rejected here with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      // Returns this builder for chaining.
      return this;
    }
  }

  /**
   * Creates an ActivityCImpl under a given activity-retained component. activity(...) must be
   * called before build().
   */
  private static final class ActivityCBuilder implements HiltComponents.ActivityC.Builder {
    /**
     * Null until activity(...) is called. build() checks it.
     */
    private Activity activity;

    /**
     * Root ancestor handed to each ActivityCImpl.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Parent for activity components, passed in when this builder is created.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Takes the singleton and activity-retained components, which must exist before any activity
     * component.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity is rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      // Returns this builder so build() can be chained.
      return this;
    }

    @Override
    public HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was not called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The activity component gets both ancestors plus the Activity. Its children later receive
      // these references through their own builders.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates an ActivityRetainedCImpl, whose only parent is the singleton component.
   * savedStateHandleHolder(...) must be called before build().
   */
  private static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedC.Builder {
    /**
     * Null until savedStateHandleHolder(...) is called. build() checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The only parent of an activity-retained component.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Only the singleton component is needed, because activity-retained components sit directly
     * below it.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was not called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // A new activity-retained component on each call, with the same singleton parent each time.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      // Returns this builder for chaining.
      return this;
    }
  }
}
