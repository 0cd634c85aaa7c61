/*
 * Runs the main screen's navigation. The drawer panel lists the items from
 * configuration.menuContent, and navigate maps an item either to a child fragment in one container
 * or to an action such as a dialog, a link or logout. Setup follows the lifecycle: onAttach finds
 * the host listener, onCreate builds the helper, onCreateView inflates the binding, and
 * onViewCreated wires the panel, opens the start item and loads the balance and profile. The
 * ListenerFragmentMain methods change the panel, do nothing, or pass straight to the host.
 * currentFragment keeps navigate from reopening the screen already shown.
 */
package com.garratro.billet.clientv2

import accounts.AccountsRepository
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.core.util.Predicate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.CountrySource
import app.data.HostRepo
import app.data.SearchHistory
import app.data.SupportFieldsSource
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import app.selection.StateCheck
import appeal.AppealPrefs
import binary.BinaryRepository
import com.garratro.billet.clientv2.accounts.FragmentAccounts
import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus
import com.garratro.billet.clientv2.bus.FragmentBusStore
import com.garratro.billet.clientv2.train.FragmentTrainStore
import com.garratro.billet.clientv2.moja.TicketSearchFragment
import com.garratro.billet.clientv2.bus.TicketsBusFragment
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.navigation.NavigationPanel
import com.garratro.billet.clientv2.databinding.NavigationBinding
import com.garratro.billet.clientv2.driver.DriverYemenFragment
import com.garratro.billet.clientv2.driver.DriverYemenStatsFragment
import com.garratro.billet.clientv2.driver.FragmentWithdrawYemen
import com.garratro.billet.clientv2.enr.ContactUsDialog
import com.garratro.billet.clientv2.enr.UserSuggestionDialog
import com.garratro.billet.clientv2.events.EventsFragment
import com.garratro.billet.clientv2.events.EventsFragment2
import com.garratro.billet.clientv2.extbalance.ExtBalanceFragment
import com.garratro.billet.clientv2.faq.FragmentFaq
import com.garratro.billet.clientv2.feedback.FeedbackFragment
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragment
import com.garratro.billet.clientv2.lipa.FragmentLipaMain
import com.garratro.billet.clientv2.lipa.FragmentLipaTrips
import com.garratro.billet.clientv2.lipa.FragmentLipaWallet
import com.garratro.billet.clientv2.maps.MapFragment
import com.garratro.billet.clientv2.maps.RoutePlanFragment
import com.garratro.billet.clientv2.maps.TripPlanFragment
import com.garratro.billet.clientv2.masaar.DialogContactsAjman
import com.garratro.billet.clientv2.masaar.DriverSummaryCalFragment
import com.garratro.billet.clientv2.masaar.FragmentDriverShifts
import com.garratro.billet.clientv2.masaar.FragmentDriverSummary
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist
import com.garratro.billet.clientv2.news.FragmentNews
import com.garratro.billet.clientv2.nfc.FragmentShowNfc
import com.garratro.billet.clientv2.payment.FragmentWallet
import com.garratro.billet.clientv2.payment.PaymentFragment
import com.garratro.billet.clientv2.payment.ProfileEditFragment
import com.garratro.billet.clientv2.qr.QrCodeFragment
import com.garratro.billet.clientv2.subscriptions.SubscriptionsFragment
import com.garratro.billet.clientv2.tags.FragmentCards
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnr
import com.garratro.billet.clientv2.tiles.FragmentTiles
import com.garratro.billet.clientv2.trips.FragmentTrips
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative
import com.garratro.billet.commonlib.control.ImageButtonColor
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.language.LanguageDialog
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.clientv2.contract.FromFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.news.NewsApi
import app.user.UserRepository
import appeal.NetworkResult

/**
 * The generic main screen: a start-edge drawer with the configured items, a bottom panel and one
 * child fragment container. Host messages are passed on to mListener.
 */
@AndroidEntryPoint
class FragmentMain : Hilt_FragmentMain(), ListenerFragmentMain, StateCheck,
    NavigationPanel.NavigationPanelListener, LanguageDialog.LanguageDialogListener,
    DialogContactsAjman.FromDialogContactsAjman {
    // region Properties
    @Inject
    lateinit var countriesRepo: CountrySource

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Source of the menu content and first item, the drawer and share-opinion links, the region,
     * and the image legend and scale values that navigate reads.
     */
    @Inject
    lateinit var configuration: AppSettings

    @Inject
    lateinit var repoNews: NewsApi

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var hostsRepo: HostRepo

    @Inject
    lateinit var messageBus: AppealPrefs

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    @Inject
    lateinit var repoTags: NfcTagStore

    @Inject
    lateinit var repoAccounts: AccountsRepository

    @Inject
    lateinit var repoBinary: BinaryRepository

    @Inject
    lateinit var repoConfig: SupportFieldsSource

    @Inject
    lateinit var repoUser: UserRepository

    /**
     * Set in onCreateView; every panel and drawer call below goes through it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: NavigationBinding

    /**
     * Set in onAttach from the context or the parent fragment; message, logout, social and
     * feedback calls are forwarded to it unchanged.
     */
    private lateinit var mListener: FromFragmentMain

    /**
     * Built in onCreate around the host ActivitySplash. loadAccounts and loadExternalBalance
     * delegate to it, so neither may be called before onCreate.
     */
    private lateinit var helper: FragmentMainHelper

    /**
     * The last fragment handed to the container. navigate compares its type to skip reopening the
     * shown screen, and goBackOrStart clears it after a pop.
     */
    private var currentFragment: Fragment? = null

    /**
     * The item of the last screen navigate opened; actions and skipped reopenings leave it
     * unchanged.
     */
    private var currentItem: ItemType? = null
    // endregion Properties

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked before the parent fragment; with neither, attaching throws.
        mListener = when {
            context is FromFragmentMain -> context
            parentFragment is FromFragmentMain -> parentFragment as FromFragmentMain
            else -> throw RuntimeException(
                FragmentMain::class.simpleName + " can be attached only to " +
                        FromFragmentMain::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be an ActivitySplash, or this cast throws ClassCastException.
        helper = FragmentMainHelper(activity as ActivitySplash)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NavigationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel reports item, profile, settings and social taps to the NavigationPanelListener
        // methods of this fragment.
        binding.navigationPanel.setListener(this)
        // The bottom panel must be known before the items are set, so that a selection made from
        // the drawer is mirrored in it.
        binding.navigationPanel.setBottomPanel(binding.bottomNavigationPanel)
        binding.navigationPanel.setItems(configuration.menuContent)
        // The version text comes from the host listener, which onAttach has already set by this
        // point.
        binding.navigationPanel.setVersion(mListener.appVersion)

        // Without a saved state the start item is opened; after a restore the child manager has
        // already brought back the last screen.
        if (savedInstanceState == null) {
            openStartItem(false)
        }
        // A zero delay, so the drawer balance is requested now and filled in when the accounts
        // arrive.
        refreshBadges(0)
        // Called after the panel is wired, because a successful load ends in updateUserName
        // writing to it.
        loadUserProfile()
    }

    /**
     * As the variants' main screens do: the signed-in user's profile is loaded and kept, for the
     * drawer's name and the screens that read UserProfile.getCurrent().
     */
    private fun loadUserProfile() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so the work is tied to the view's lifetime and
            // is cancelled with it.
            val outcome = repoUser.getUserProfileOld()
            // Any other outcome, including an error or null, leaves the stored profile and the
            // drawer as they were.
            if (outcome is NetworkResult.SuccessResult) {
                // The payload is cast to UserProfile and saved before updateUserName reads it back
                // through UserProfile.getCurrent().
                UserProfile.save(outcome.payload as UserProfile)
                updateUserName()
            }
        }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after every onViewCreated, with or without saved state, so the
        // host is asked about push permission each time the view is built.
        mListener.requestPushPermission()
    }
    // endregion Lifecycle

    // region Navigation
    override fun openStartItem(isWithPing: Boolean) {
        // The configured first item wins; otherwise the first openable drawer item is shown.
        val item = configuration.menuFirstItem ?: binding.navigationPanel.getFirstOpenableItem()
        // dontAddToStack is true, so the start screen replaces the content instead of stacking. If
        // it is already the current screen, navigate opens nothing and only closes the drawer.
        navigate(item, true)
    }

    private fun replaceOrAddFragment(newFragment: Fragment, dontAddToStack: Boolean) {
        // The log entry is written on the calling thread, before the switch, and also when the
        // switch is then skipped.
        AuditEvent.log("log", "fragment: " + newFragment.javaClass.name)
        BilletUtils.runOnMainThread {
            // A detached fragment has no child manager to switch in.
            if (context == null) {
                return@runOnMainThread
            }
            // Recorded only when the switch really runs, so navigate's duplicate checks match what
            // the container holds.
            currentFragment = newFragment
            // dontAddToStack replaces the content; otherwise the transaction goes to the back stack.
            CustomFragmentContainerRelative.replaceOrAddFragment(
                R.id.fragmentContainer, childFragmentManager, newFragment, dontAddToStack
            )
        }
    }

    private fun openUrl(url: String?) {
        // Null and empty urls open nothing. Any other string, such as tel:123 from
        // onPhoneLinkClick, goes to an ACTION_VIEW intent.
        if (url.isNullOrEmpty()) {
            return
        }
        // A parse or launch failure is logged, and the screen stays as it is.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            AuditEvent.logException(e)
        }
    }

    /**
     * Opens the screen or runs the action of item. Screens already shown are not opened twice;
     * dontAddToStack replaces the current screen instead of stacking the new one.
     */
    override fun navigate(item: ItemType, dontAddToStack: Boolean) {
        // Most screen items yield null when the current fragment already has the target type, so
        // tapping the shown screen's item again leaves the content and the selection as they are.
        val fragment: Fragment? = when (item) {
            ItemType.SETTINGS -> if (currentFragment !is SettingsFragment) SettingsFragment.newInstance() else null
            ItemType.SETTINGS_SHORT -> if (currentFragment !is ShortSettingsFragment) ShortSettingsFragment.createInstance() else null
            ItemType.SETTINGS_DSK -> if (currentFragment !is FragmentSettingsDsk) FragmentSettingsDsk.newInstance() else null
            ItemType.DEBUG -> if (currentFragment !is DebugFragment) DebugFragment.newInstance() else null
            ItemType.ABOUT -> if (currentFragment !is FragmentAbout) FragmentAbout.newInstance() else null
            ItemType.USER_PROFILE -> if (currentFragment !is ProfileEditFragment) ProfileEditFragment.create() else null
            ItemType.TILES -> if (currentFragment !is FragmentTiles) FragmentTiles.newInstance() else null
            ItemType.NEWS_LIST -> if (currentFragment !is FragmentNews) FragmentNews.newInstance() else null
            // This item and PATH_MAP_IMAGE skip the type check, so each tap opens a new
            // FragmentImage. The image id comes from the global settings parameter priceImageId,
            // or an empty string when it is unset, with no legend.
            ItemType.PRICES_AND_TIMES -> FragmentImage.newInstance(
                getString(R.string.prices_and_times),
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getParam("priceImageId", null) ?: "",
                null,
                configuration.priceImageScaleValue,
            )
            // Built like the prices image, but from the schemeMapId parameter and with the
            // configured map legend and scale.
            ItemType.PATH_MAP_IMAGE -> FragmentImage.newInstance(
                getString(R.string.path_map),
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getParam("schemeMapId", null) ?: "",
                configuration.mapImageLegendValue,
                configuration.mapImageScaleValue,
            )
            ItemType.SHARE_OPINION ->
                // With a share-opinion link configured, the link screen is used instead of the form.
                if (configuration.shareOpinionLink == null) {
                    if (currentFragment !is FeedbackFragment) FeedbackFragment.newInstance() else null
                } else {
                    if (currentFragment !is FragmentShareOpinion) FragmentShareOpinion.newInstance() else null
                }
            // Both FAQ items open the same screen type, so choosing either one while FragmentFaq
            // is shown opens nothing.
            ItemType.FAQ_SA, ItemType.FAQ_DSK -> if (currentFragment !is FragmentFaq) FragmentFaq.newInstance() else null
            ItemType.MASAAR_CHECKLIST -> if (currentFragment !is FragmentDriverChecklist) FragmentDriverChecklist.newInstance() else null
            ItemType.DRIVER_SUMMARY -> if (currentFragment !is FragmentDriverSummary) FragmentDriverSummary.newInstance() else null
            ItemType.DRIVER_SUMMARY_CAL -> if (currentFragment !is DriverSummaryCalFragment) DriverSummaryCalFragment.createFragment() else null
            ItemType.DRIVER_SHIFTS -> if (currentFragment !is FragmentDriverShifts) FragmentDriverShifts.newInstance() else null
            ItemType.QR_AJMDRV -> if (currentFragment !is QrCodeFragment) QrCodeFragment.newInstance() else null
            // A non-null region selects TicketSearchFragment; with region null the same item opens
            // FragmentTrainStore.
            ItemType.TICKET_SEARCH ->
                if (configuration.region != null) {
                    if (currentFragment !is TicketSearchFragment) TicketSearchFragment.create() else null
                } else {
                    if (currentFragment !is FragmentTrainStore) FragmentTrainStore.newInstance() else null
                }
            ItemType.TICKET_SEARCH_BUS -> if (currentFragment !is FragmentBusStore) FragmentBusStore.newInstance() else null
            ItemType.TICKETS_ACTIVE_BUS -> if (currentFragment !is FragmentActiveTicketsBus) FragmentActiveTicketsBus.newInstance() else null
            ItemType.TICKETS_HISTORY_BUS -> if (currentFragment !is TicketsBusFragment) TicketsBusFragment.newInstance() else null
            ItemType.TICKETS_ACTIVE -> if (currentFragment !is FragmentActiveTickets) FragmentActiveTickets.newInstance() else null
            ItemType.TICKETS_HISTORY -> if (currentFragment !is FragmentTicketsEnr) FragmentTicketsEnr.newInstance() else null
            ItemType.DEMO_SERVICE_FINDER_START -> if (currentFragment !is ServiceListFragment) ServiceListFragment.newInstance() else null
            ItemType.ACCOUNT_EXTERNAL -> if (currentFragment !is ExtBalanceFragment) ExtBalanceFragment.create() else null
            ItemType.WITHDRAW_YEMEN -> if (currentFragment !is FragmentWithdrawYemen) FragmentWithdrawYemen.newInstance() else null
            ItemType.DRIVER_YEMEN -> if (currentFragment !is DriverYemenFragment) DriverYemenFragment.newInstance() else null
            ItemType.DRIVER_YEMEN_STATS -> if (currentFragment !is DriverYemenStatsFragment) DriverYemenStatsFragment.newInstance() else null
            ItemType.MAPS_STD -> if (currentFragment !is RoutePlanFragment) RoutePlanFragment.newInstance() else null
            ItemType.ROUTES_MAP_TRACK -> if (currentFragment !is TripPlanFragment) TripPlanFragment.newInstance() else null
            ItemType.TRIP_PLAN -> if (currentFragment !is MapFragment) MapFragment.create() else null
            ItemType.LIPA_MAIN -> if (currentFragment !is FragmentLipaMain) FragmentLipaMain.newInstance() else null
            ItemType.LIPA_EVENTS -> if (currentFragment !is FragmentLipaTrips) FragmentLipaTrips.newInstance() else null
            ItemType.LIPA_WALLET -> if (currentFragment !is FragmentLipaWallet) FragmentLipaWallet.newInstance() else null
            ItemType.SHOW_NFC -> if (currentFragment !is FragmentShowNfc) FragmentShowNfc.newInstance() else null
            ItemType.SHOW_QR -> if (currentFragment !is PaymentFragment) PaymentFragment.newInstance() else null
            ItemType.WALLET -> if (currentFragment !is FragmentWallet) FragmentWallet.newInstance() else null
            // SHOP and EVENT_TICKETS share EventsFragment, so either one is skipped while the
            // other's screen is shown.
            ItemType.SHOP, ItemType.EVENT_TICKETS -> if (currentFragment !is EventsFragment) EventsFragment.create() else null
            ItemType.UPCOMING_EVENTS -> if (currentFragment !is EventsFragment2) EventsFragment2.newInstance() else null
            ItemType.CARDS_ALL -> if (currentFragment !is FragmentCards) FragmentCards.newInstance() else null
            ItemType.ACCOUNTS -> if (currentFragment !is FragmentAccounts) FragmentAccounts.create() else null
            ItemType.STORE_FARE -> if (currentFragment !is SubscriptionsFragment) SubscriptionsFragment.newInstance() else null
            ItemType.EVENTS -> if (currentFragment !is FragmentTrips) FragmentTrips.newInstance() else null
            ItemType.PASSENGER_PROFILES -> if (currentFragment !is FragmentProfiles) FragmentProfiles.newInstance() else null
            else -> {
                // The remaining items are actions; they open a dialog, a link or the drawer.
                runAction(item)
                // An action never changes currentFragment, currentItem or the panel's selection.
                null
            }
        }
        // Only a newly built screen updates currentItem, the container and the item highlighted in
        // the panel.
        if (fragment != null) {
            currentItem = item
            replaceOrAddFragment(fragment, dontAddToStack)
            binding.navigationPanel.setSelectedItemType(item)
        }
        // Runs after every item, also when nothing opened, and closes the drawer if it is open at
        // this point.
        closeSliderIfOpen()
    }

    private fun runAction(item: ItemType) {
        // An unlisted item only logs a warning, so an item with neither a screen nor an action
        // does nothing visible.
        when (item) {
            ItemType.SHOW_SLIDER -> binding.drawer.openDrawer(GravityCompat.START)
            ItemType.ACTION_CHOOSE_LANGUAGE -> LanguageDialog.show(childFragmentManager)
            ItemType.CONTACT_US_AJMAN -> DialogContactsAjman.show(childFragmentManager)
            ItemType.CONTACT_US_ENR -> ContactUsDialog.show(childFragmentManager)
            ItemType.ENR_SUGGESTIONS -> UserSuggestionDialog.showIn(childFragmentManager)
            // Logout from the menu passes false for forced; logout(forced) passes the caller's
            // flag instead.
            ItemType.LOGOUT -> mListener.fromFragmentLogoutUser(false)
            // Each drawer link opens its configured url; an unset or empty link opens nothing,
            // because openUrl returns early.
            ItemType.DRAWER_WEB_LINK1 -> openUrl(configuration.drawerLink1Value)
            ItemType.DRAWER_WEB_LINK2 -> openUrl(configuration.drawerLink2Value)
            ItemType.DRAWER_WEB_LINK3 -> openUrl(configuration.drawerLink3Value)
            ItemType.VIDIVA_LINK -> openUrl(configuration.customLink)
            else -> BilletUtils.logWarning("----- Item ${item.name} not processed")
        }
    }

    /**
     * Reloads the balance shown in the drawer, from the current account or else the first one.
     * delaySeconds postpones the reload, so the server has time to book a new payment.
     */
    fun refreshBadges(delaySeconds: Int) {
        // delaySeconds is turned into milliseconds; for example, 3 gives 3000 ms.
        BilletUtils.postDelayed(delaySeconds * 1000L) {
            // The fragment may have lost its view during the delay, and the panel this work writes
            // to is part of that view.
            if (view == null) {
                return@postDelayed
            }
            // Called with no loading message, showError false and no filter.
            loadAccounts(null, false, null) { result ->
                val accounts = result.data
                // Checked again because the result comes back later still. A null or empty account
                // list leaves the shown balance unchanged.
                if (view != null && !accounts.isNullOrEmpty()) {
                    // For example, accounts A (not current) and B (current) show B's balance; when
                    // none is current, A's is shown.
                    val account = accounts.firstOrNull { it.isCurrent } ?: accounts[0]
                    binding.navigationPanel.setBalance(account.formattedBalance)
                }
            }
        }
    }

    private fun cancelNotificationDelayed(notificationId: Int) {
        // The cancel runs 1000 ms later. If the fragment is detached by then, requireContext
        // throws, and the catch absorbs it.
        BilletUtils.runDelayed(1000L) {
            try {
                // as? yields null for any other service type, and manager?.cancel then does
                // nothing.
                val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                manager?.cancel(notificationId)
            } catch (e: Exception) {
            }
        }
    }

    override fun closeSliderIfOpen(): Boolean {
        // Returns true only when this call closed the drawer.
        return if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
            true
        } else {
            false
        }
    }

    override fun isEnabled(): Boolean {
        // Back first closes an open drawer.
        return closeSliderIfOpen()
    }
    // endregion Navigation

    // region NavigationPanel listener
    override fun onItemOpened(itemType: ItemType, animate: Boolean) {
        // Panel taps pass dontAddToStack as false, so the new screen goes on the back stack and
        // goBackOrStart can pop back to the previous one.
        navigate(itemType, false)
    }

    override fun onProfileClick() {
        // The profile and settings buttons open their screens like menu items: on the back stack,
        // and skipped when already shown.
        navigate(ItemType.USER_PROFILE, false)
    }

    override fun onSettingsClick(button: ImageButtonColor?) {
        navigate(ItemType.SETTINGS, false)
    }

    override fun onFacebookClick(id: String) {
        // Social ids are handed to the host unchanged.
        mListener.socialOpenFacebook(id)
    }

    override fun onInstagramClick(id: String) {
        mListener.socialOpenInstagram(id)
    }

    override fun onYoutubeClick(id: String) {
        mListener.socialOpenYoutube(id)
    }

    override fun onTwitterClick(id: String) {
        mListener.socialOpenTwitter(id)
    }

    override fun onWhatsAppClick(id: String) {
        mListener.socialOpenWhatsApp(id)
    }

    override fun onTelegramClick(id: String) {
        mListener.socialOpenTelegram(id)
    }

    override fun onPanelChanged() {
    }
    // endregion NavigationPanel listener

    // region ListenerFragmentMain implementation
    override fun openSlider() {
        // Opens the start-edge drawer, the same call the SHOW_SLIDER action makes.
        binding.drawer.openDrawer(GravityCompat.START)
    }

    override fun updateUserName() {
        // Reads the stored profile, so the drawer shows whatever UserProfile.save last stored.
        binding.navigationPanel.setUserProfile(UserProfile.getCurrent())
    }

    override fun addItem(item: ItemType, dontAddToStack: Boolean) {
    }

    override fun setMenuItemBadge(item: ItemType, badge: Int?) {
        // Only a positive count shows the red dot: 2 shows it, while null, 0 or -1 clear it.
        binding.navigationPanel.setItemRedDot(item, badge != null && badge > 0)
    }

    override fun setMenuItemCounter(item: ItemType, counter: Int) {
        binding.navigationPanel.setItemEventsCount(item, counter)
    }

    override fun setItemSelected(item: ItemType, selected: Boolean) {
        binding.navigationPanel.setItemActive(item, selected)
    }

    override fun setItemEnabled(item: ItemType, enabled: Boolean) {
        // A disabled item is hidden; the next resetItems brings it back.
        if (!enabled) {
            binding.navigationPanel.hideItem(item)
        }
    }

    override fun setItemIcon(item: ItemType, iconRes: Int?) {
        binding.navigationPanel.setItemEndIcon(item, iconRes)
    }

    override fun removeItem(item: ItemType, dontAddToStack: Boolean) {
        // Hides the item just as setItemEnabled(item, false) does.
        binding.navigationPanel.hideItem(item)
    }

    override fun resetItems(refresh: Boolean) {
        // Sets the configured items again, the same call that onViewCreated makes.
        binding.navigationPanel.setItems(configuration.menuContent)
    }

    override fun setSecondaryMode(secondary: Boolean) {
    }

    override fun setMenuEnabled(enabled: Boolean) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against the user while the menu is
        // disabled.
        binding.drawer.setDrawerLockMode(
            if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    override fun setProgressVisible(show: Boolean) {
    }

    override fun hasMenuItem(item: ItemType): Boolean {
        // Asks the panel, so the answer reflects the items the panel currently holds.
        return binding.navigationPanel.containsItem(item)
    }

    override fun isMainScreen(): Boolean {
        // This fragment always reports itself as the main screen.
        return true
    }

    override fun refresh() {
        // A refresh reloads the drawer balance at once, with no delay.
        refreshBadges(0)
    }

    override fun getRefreshTime(): Long {
        return 0
    }

    override fun openTrip(tripId: Long?) {
        // The trips screen reads the stored id once when it opens. A null id opens nothing.
        if (tripId != null) {
            SecureSettings.setLong(BilletApp.KEY_TRIPS_SELECTED_ID, tripId)
            // If the trips screen is already current, navigate opens nothing, so no new screen is
            // created for the stored id.
            navigate(ItemType.EVENTS, false)
        }
    }

    override fun showTagHistory(tagId: Long) {
        // The trips screen opens filtered by the stored card id.
        SecureSettings.setLong(BilletApp.KEY_TRIPS_SELECTED_ID, tagId)
        // Uses the same key as openTrip, so the last call of either one decides which id is
        // stored.
        navigate(ItemType.EVENTS, false)
    }

    override fun selectTag(tagId: Long) {
    }

    override fun selectTag(arguments: Bundle?) {
    }

    override fun selectCard(cardId: Long) {
    }

    override fun openAddTag(dontAddToStack: Boolean) {
    }

    override fun setAddEnabled(enabled: Boolean) {
    }

    override fun setPasswordEnabled(enabled: Boolean) {
    }

    override fun showAddForm(show: Boolean) {
    }

    override fun closeScreen() {
        // Closing a screen and returning to details behave the same: pop the back stack, or fall
        // back to the start item.
        goBackOrStart()
    }

    override fun returnToDetails() {
        goBackOrStart()
    }

    override fun onBlankFragmentShown() {
        // A blank screen is replaced by the start item, without stacking.
        openStartItem(true)
    }

    override fun onPromptConfirmed() {
    }

    override fun onActionRequested() {
    }

    /**
     * Pops the last screen put on the back stack, or opens the start item when there is none.
     */
    private fun goBackOrStart() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            // The screen shown after the pop is not tracked, so currentFragment is cleared and the
            // next navigate builds a screen even for the item already shown. For example, with
            // Settings stacked over Tiles, back shows Tiles, and tapping Tiles then opens a new
            // FragmentTiles.
            currentFragment = null
        } else {
            // The start item replaces the content, because openStartItem navigates with
            // dontAddToStack true.
            openStartItem(true)
        }
    }

    /**
     * Messages, warnings and errors are passed to the host unchanged, with the same id or text and
     * the same action.
     */
    override fun showMessage(resId: Int) {
        mListener.showMessage(resId)
    }

    override fun showMessage(text: String) {
        mListener.showMessage(text)
    }

    override fun showMessageSticky(resId: Int) {
        mListener.showMessageSticky(resId)
    }

    override fun showMessageSticky(text: String) {
        mListener.showMessageSticky(text)
    }

    override fun showMessageAction(text: String, action: Runnable) {
        mListener.showMessageAction(text, action)
    }

    override fun showMessageActionSticky(resId: Int, action: Runnable) {
        mListener.showMessageActionSticky(resId, action)
    }

    override fun showWarning(resId: Int) {
        mListener.showWarning(resId)
    }

    override fun showWarning(text: String) {
        mListener.showWarning(text)
    }

    override fun showWarningSticky(text: String) {
        mListener.showWarningSticky(text)
    }

    override fun showWarningAction(resId: Int, action: Runnable) {
        mListener.showWarningAction(resId, action)
    }

    override fun showWarningActionSticky(resId: Int, action: Runnable) {
        mListener.showWarningActionSticky(resId, action)
    }

    override fun showWarningActionSticky(text: String, action: Runnable) {
        mListener.showWarningActionSticky(text, action)
    }

    override fun showError(resId: Int) {
        mListener.showError(resId)
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showErrorSticky(resId: Int) {
        mListener.showErrorSticky(resId)
    }

    override fun showErrorSticky(error: String) {
        mListener.showErrorSticky(error)
    }

    override fun showErrorAction(resId: Int, tapAction: Runnable) {
        mListener.showErrorAction(resId, tapAction)
    }

    override fun showErrorActionSticky(resId: Int, tapAction: Runnable) {
        mListener.showErrorActionSticky(resId, tapAction)
    }

    override fun showFullBanner(banner: String?) {
        mListener.showFullBanner(banner)
    }

    override fun setMessagesTextSize(primarySize: Int, secondarySize: Int) {
        mListener.setMessagesTextSize(primarySize, secondarySize)
    }

    override fun getFrameHeightPixels(): Int {
        // The height comes from the host; this fragment does not measure its own frame.
        return mListener.frameHeightPixels
    }

    override fun setLockoutTimeSeconds(lockoutSeconds: Int) {
        mListener.setLockoutTimeSeconds(lockoutSeconds)
    }

    override fun checkConditionsAndShowInAppReview(amountSubtract: Int) {
        mListener.checkConditionsAndShowInAppReview(amountSubtract)
    }

    override fun resetHyperPayTransactionState() {
        mListener.resetHyperPayTransactionState()
    }

    override fun checkTransactionStatus(transactionId: Long) {
    }

    override fun blockAddTransportCards() {
        mListener.blockAddTransportCards()
    }

    override fun isAddTransportCardsBlocked(): Boolean {
        return mListener.isAddTransportCardsBlocked()
    }

    override fun loadAccounts(
        loadingMessage: String?,
        showError: Boolean,
        filter: Predicate<Account>?,
        next: Consumer<ApiResult<List<Account>>>,
    ) {
        // Delegates to the helper together with this fragment; next receives the result from the
        // helper. refreshBadges fetches the drawer balance through this path.
        helper.loadAccounts(this, loadingMessage, showError, filter, next)
    }

    override fun loadExternalBalance(
        account: String,
        trxGuid: String?,
        isFlowStart: Boolean,
        next: Consumer<ApiResult<ResponseExternalBalance>>,
    ) {
        // Like loadAccounts, this is handled entirely by the helper.
        helper.loadExternalBalance(this, account, trxGuid, isFlowStart, next)
    }

    override fun getCurrentBalance(): Long {
        // A constant 0 here; the balance text in the drawer comes from refreshBadges instead.
        return 0
    }

    override fun logout(forced: Boolean) {
        // Passes the caller's forced flag, unlike the menu's LOGOUT action, which always passes
        // false.
        mListener.fromFragmentLogoutUser(forced)
    }

    override fun sendFeedback(
        transport: String?,
        route: String?,
        tripId: String?,
        withRatingAndClean: Boolean,
        withFeedback: Boolean,
        withMasp: Boolean,
        withUcmp: Boolean,
        withSafetyMessage: Boolean,
    ) {
        // All eight feedback options go to the host in the same order.
        mListener.sendFeedback(transport, route, tripId, withRatingAndClean, withFeedback, withMasp, withUcmp, withSafetyMessage)
    }

    override fun openUpdate(url: String, version: String, title: String) {
        // Only the url is used. It opens through openUrl, so an empty url does nothing.
        openUrl(url)
    }

    override fun skipUpdate(version: String) {
    }

    override fun onLanguageSelected(name: String, code: String) {
        // The locale is saved first; the host restarts to apply it.
        SecureSettings.setString("locale", code)
        val currentActivity = activity
        // The restart runs only when the host is an ActivitySplash; otherwise only the stored
        // locale changes.
        if (currentActivity is ActivitySplash) {
            currentActivity.restartActivity(currentActivity)
        }
    }
    // endregion ListenerFragmentMain implementation

    // The contacts dialog's links: the social ones go the drawer's way (above), a phone to the dialer.
    override fun onPhoneLinkClick(phoneNumber: String) {
        // For example, 123 becomes tel:123, which openUrl sends out as an ACTION_VIEW intent.
        openUrl("tel:$phoneNumber")
    }

    override fun openUrlInBrowser(url: String, mediaPackage: String?) {
        // The media package is not used; the url opens through openUrl like any other.
        openUrl(url)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment works from injection and configuration alone.
         */
        fun newInstance(): FragmentMain = FragmentMain()
    }
}
