/*
 * Runs the main screen: a drawer layout with a header, a side menu built from config.menuContentSa
 * and a bottom bar built from config.bottomMenuContentSa, with the chosen screens shown as child
 * fragments in R.id.fragment_frame. Taps in either menu, dialog results and calls from the host
 * all end in navigate. Navigate swaps the child fragment through replaceOrAddFragment, moves the
 * bottom-bar highlight through selectedIndex and closes the drawer. Call order matters: onAttach
 * resolves the host, onCreate reads the bottom menu, onViewCreated builds the views and shows the
 * tiles screen, and onViewStateRestored starts the token upload and the ad-alert observer.
 * Messages, logout and feedback are passed to the host; transaction and account work is passed to
 * FragmentMainHelper.
 */
package com.garratro.billet.clientv2.profileedit

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.util.Predicate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binary.BinaryRepository
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.DebugFragment
import com.garratro.billet.clientv2.FragmentAbout
import com.garratro.billet.clientv2.FragmentMainHelper
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.navigation.SocialType
import com.garratro.billet.clientv2.databinding.MainNavigationBinding
import com.garratro.billet.clientv2.faq.FragmentFaq
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion
import com.garratro.billet.clientv2.maps.StopMapFragment
import com.garratro.billet.clientv2.masaar.MainViewModel
import com.garratro.billet.clientv2.news.FragmentNews
import com.garratro.billet.clientv2.payment.FragmentWallet
import com.garratro.billet.clientv2.tags.FragmentCards
import com.garratro.billet.clientv2.tiles.FragmentTiles
import com.garratro.billet.clientv2.trips.FragmentTrips
import com.garratro.billet.clientv2.widget.DialogAdAlert
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative
import com.garratro.billet.commonlib.control.meow.MeowBottomNavigation
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.language.LanguageDialog
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import com.google.firebase.messaging.FirebaseMessaging
import com.garratro.billet.clientv2.contract.FromFragmentMain
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import appeal.AppealPrefs
import appeal.NetworkResult
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.selection.StateCheck
import app.data.AppSettings
import app.data.UserPreferences
import app.user.UserRepository

/**
 * Main-screen fragment injected by Hilt. It acts as the ListenerFragmentMain that child screens
 * call, and as the listener for the language, cancel/ok and ad-alert dialogs it opens with
 * childFragmentManager. Through StateCheck it also reports to the host whether Back was used up by
 * closing the drawer.
 */
@AndroidEntryPoint
class FragmentMainSa : HiltMainFragmentBase(), ListenerFragmentMain,
    StateCheck,
    LanguageDialog.LanguageDialogListener, DialogCancelOk.Callback, DialogAdAlert.Listener {
    // region Properties
    @Inject
    lateinit var config: AppSettings

    /**
     * Passed to ItemType.isApplicable when filtering side-menu items, and read for
     * internalInstanceId when the push token is saved.
     */
    @Inject
    lateinit var settings: UserPreferences

    /**
     * Un-paused when the view is created. Its notificationIds flow is collected while the view is
     * started, and each id cancels a notification.
     */
    @Inject
    lateinit var messageBus: AppealPrefs

    @Inject
    lateinit var repoBinary: BinaryRepository

    /**
     * Loads the user profile for the header and stores the push token.
     */
    @Inject
    lateinit var repoUser: UserRepository

    /**
     * Scoped to this fragment. It provides the adAlert live data and keeps the update version the
     * user has already seen.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Position in menuItemsBottom of the highlighted bottom tab. The drawer listener uses it to
     * put the highlight back when the drawer closes, so it is not changed when the slider item is
     * tapped.
     */
    private var selectedIndex: Int = 0

    /**
     * Bottom-bar items in display order. Each item's list index is also the id of its
     * MeowBottomNavigation.Model, which is how a click is mapped back to an ItemType. It is set in
     * onCreate and must be set before onViewCreated reads it.
     */
    private lateinit var menuItemsBottom: List<ItemType>

    /**
     * Inflated in onCreateView. Any access before that, or from a callback that runs after the
     * view is gone, throws because the property is not initialized or points to stale views.
     */
    private lateinit var binding: MainNavigationBinding

    /**
     * The host activity or parent fragment found in onAttach. Messages, logout, social links and
     * push permission go to it.
     */
    private lateinit var mListener: FromFragmentMain

    /**
     * Built in onCreate around the host activity. Hyper-pay state, transaction checks and account
     * loading are passed to it.
     */
    private lateinit var helper: FragmentMainHelper

    private var isPromoVisible = false

    private var isSettingsLoaded = false

    /**
     * The fragment most recently given to replaceOrAddFragment. Navigate checks its type so that
     * choosing the screen already shown does not create a second instance. It is assigned only
     * inside the main-thread block, once the context is still present.
     */
    private var currentFragment: Fragment? = null
    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Prefers the host activity and falls back to the parent fragment. When neither implements
        // FromFragmentMain, attaching fails at once instead of failing later on the first
        // forwarded call.
        mListener = when {
            context is FromFragmentMain? -> {
                context as FromFragmentMain
            }
            parentFragment is FromFragmentMain -> {
                parentFragment as FromFragmentMain
            }
            else -> {
                throw RuntimeException(
                    FragmentMainSa::class.simpleName + " can be attached only " +
                            "to " + FromFragmentMain::class.simpleName + " implementation.",
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException unless the hosting activity is ActivitySplash.
        helper = FragmentMainHelper(activity as ActivitySplash)

        // Read here, before any view exists, because both setupBottomNavigation and the drawer
        // listener index into this list.
        menuItemsBottom = config.bottomMenuContentSa
    }
    // endregion Lifecycle

    override fun openSlider() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun updateUserName() {
        // Shows only the first name, while setupViews first fills the header with fullName.
        binding.userName.text = UserProfile.getCurrent().firstName
    }

    override fun addItem(
        item: ItemType,
        dontAddToStack: Boolean,
    ) {
    }

    override fun setMenuItemBadge(
        item: ItemType,
        minute: Int?,
    ) {
    }

    override fun setMenuItemCounter(
        item: ItemType,
        counter: Int,
    ) {
    }

    override fun setItemSelected(
        itemType: ItemType,
        selected: Boolean,
    ) {
    }

    override fun setProgressVisible(show: Boolean) {
    }

    override fun setMenuEnabled(enabled: Boolean) {
    }

    override fun blockAddTransportCards() {
    }

    override fun isAddTransportCardsBlocked(): Boolean {
        return false
    }

    override fun refresh() {
    }

    override fun getRefreshTime(): Long {
        return 0
    }

    override fun setLockoutTimeSeconds(lockoutSec: Int) {
    }

    override fun setItemEnabled(item: ItemType, enabled: Boolean) {
    }

    override fun setItemIcon(item: ItemType, iconRes: Int?) {
    }

    override fun removeItem(item: ItemType, dontAddToStack: Boolean) {
    }

    override fun resetItems(refresh: Boolean) {
    }

    override fun setSecondaryMode(secondary: Boolean) {
    }

    override fun showTagHistory(tagId: Long) {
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
    }

    override fun returnToDetails() {
    }

    override fun onBlankFragmentShown() {
    }

    override fun onPromptConfirmed() {
    }

    override fun onActionRequested() {
    }

    override fun getCurrentBalance(): Long {
        return 0
    }

    // region Mainfragment Listener implementation
    override fun showMessage(resId: Int) {
        // From here through checkConditionsAndShowInAppReview, each override hands its arguments
        // unchanged to mListener. Snackbars, warnings, errors, banners and review prompts
        // therefore show in the host's UI, and this fragment keeps no copy of them.
        mListener.showMessage(resId)
    }

    override fun showMessageSticky(resId: Int) {
        mListener.showMessageSticky(resId)
    }

    override fun showMessageActionSticky(
        messageStringResId: Int,
        action: Runnable,
    ) {
        mListener.showMessageActionSticky(messageStringResId, action)
    }

    override fun showMessage(text: String) {
        mListener.showMessage(text)
    }

    override fun showMessageSticky(text: String) {
        mListener.showMessageSticky(text)
    }

    override fun showMessageAction(
        text: String,
        action: Runnable,
    ) {
        mListener.showMessageAction(text, action)
    }

    override fun showWarning(text: String) {
        mListener.showWarning(text)
    }

    override fun showWarningSticky(text: String) {
        mListener.showWarningSticky(text)
    }

    override fun showWarning(resId: Int) {
        mListener.showWarning(resId)
    }

    override fun showWarningAction(
        messageStringResId: Int,
        action: Runnable,
    ) {
        mListener.showWarningAction(messageStringResId, action)
    }

    override fun showWarningActionSticky(
        messageStringResId: Int,
        action: Runnable,
    ) {
        mListener.showWarningActionSticky(messageStringResId, action)
    }

    override fun showWarningActionSticky(
        text: String,
        action: Runnable,
    ) {
        mListener.showWarningActionSticky(text, action)
    }

    override fun showError(resId: Int) {
        mListener.showError(resId)
    }

    override fun showErrorSticky(resId: Int) {
        mListener.showErrorSticky(resId)
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showErrorSticky(error: String) {
        mListener.showErrorSticky(error)
    }

    override fun showErrorAction(
        messageStringResId: Int,
        tapAction: Runnable,
    ) {
        mListener.showErrorAction(messageStringResId, tapAction)
    }

    override fun showErrorActionSticky(
        messageStringResId: Int,
        tapAction: Runnable,
    ) {
        mListener.showErrorActionSticky(messageStringResId, tapAction)
    }

    override fun showFullBanner(banner: String?) {
        mListener.showFullBanner(banner)
    }

    override fun getFrameHeightPixels(): Int {
        return mListener.frameHeightPixels
    }

    override fun setMessagesTextSize(
        primarySizeDp: Int,
        secondarySizeDp: Int,
    ) {
        mListener.setMessagesTextSize(primarySizeDp, secondarySizeDp)
    }

    override fun checkConditionsAndShowInAppReview(minute: Int) {
        mListener.checkConditionsAndShowInAppReview(minute)
    }

    override fun openTrip(tripID: Long?) {
        // A null id is ignored: nothing is stored and nothing opens. Otherwise the id is written
        // under KEY_TRIPS_SELECTED_ID before navigating, and the trips screen is added to the back
        // stack.
        if (tripID != null) {
            SecureSettings.setLong(BilletApp.KEY_TRIPS_SELECTED_ID, tripID)
            navigate(ItemType.EVENTS, false)
        }
    }

    override fun resetHyperPayTransactionState() {
        // Transaction and account calls from child screens go to helper. Those that need a
        // fragment pass this one as the first argument.
        helper.resetHyperPayState()
    }

    override fun checkTransactionStatus(transactionId: Long) {
        helper.checkTransactionStatus(this, transactionId)
    }

    override fun isMainScreen(): Boolean {
        return true
    }

    override fun loadAccounts(
        transactionType: String?,
        isFlowStart: Boolean,
        requestParams: Predicate<Account>?,
        next: Consumer<ApiResult<List<Account>>>,
    ) {
        // The callback next receives the ApiResult from helper. requestParams is passed through as
        // given, null included.
        helper.loadAccounts(this, transactionType, isFlowStart, requestParams, next)
    }

    override fun loadExternalBalance(
        account: String,
        trxGuid: String?,
        isFlowStart: Boolean,
        next: Consumer<ApiResult<ResponseExternalBalance>>,
    ) {
    }

    override fun logout(forced: Boolean) {
        // forced comes from the caller. The LOGOUT_SA menu item passes false, and confirming the
        // logout dialog passes true.
        mListener.fromFragmentLogoutUser(forced)
    }

    //Dialog action
    override fun fromDialogCancelOkClosed(
        resultCode: Int,
        actionCancel: Boolean,
        actionOk: Boolean,
        additionalState: Bundle?,
    ) {
        // Only OK presses act, and only for the two request codes defined in the companion. A
        // cancel, or any other code, does nothing. For example, OK on EXCHANGE_CARD_ERROR opens
        // the share-opinion screen and adds it to the back stack.
        when {
            resultCode == ACTION_LOGOUT &&
                actionOk -> mListener.fromFragmentLogoutUser(true)

            resultCode == EXCHANGE_CARD_ERROR &&
                actionOk -> {
                navigate(item = ItemType.SHARE_OPINION, dontAddToStack = false)
            }
        }
    }

    override fun onLanguageSelected(
        name: String,
        code: String,
    ) {
        // The chosen code is saved under "locale" first, so the value is already stored when the
        // activity restarts. The restart is skipped when the fragment has no activity, and the
        // cast throws unless the activity is an ActivityBase.
        SecureSettings.setString("locale", code)
        val currentActivity = activity
        if (currentActivity != null) {
            (currentActivity as ActivityBase).restartActivity(currentActivity)
        }
    }
    // endregion Mainfragment Listener implementation

    // region Methods
    // region private
    private fun setupBottomNavigation() {
        // Fills the bottom bar once per view. Each model gets its list position as id and the
        // item's icon.
        binding.bottomNavigation.setBackgroundBottomColor(
            getColor(requireContext(), R.color.colorBackgroundLintSa),
        )
        for (i in 0 until menuItemsBottom.size) {
            val itemType = menuItemsBottom[i]
            binding.bottomNavigation.add(
                MeowBottomNavigation.Model(i, itemType.iconResId),
            )
        }

        // Shared by click and reselect, so tapping the tab that is already active still goes
        // through navigate. Navigate's type checks keep most screens from being created twice. The
        // slider item does not change selectedIndex, so the tab that was active before can be
        // restored when the drawer closes.
        val onClickMenuListener: (MeowBottomNavigation.Model) -> Unit = {
            val menuItemType = menuItemsBottom[it.id]
            if (menuItemType != ItemType.SHOW_SLIDER) {
                selectedIndex = it.id
            }
            navigate(
                item = menuItemType,
                dontAddToStack = false,
            )
        }
        binding.bottomNavigation.setOnClickMenuListener(onClickMenuListener)
        binding.bottomNavigation.setOnReselectListener(onClickMenuListener)

        // Highlights the first tab at startup. The tiles screen that onViewCreated adds does not
        // go through navigate, so this call sets the first highlight.
        binding.bottomNavigation.show(0)
    }

    private fun setupViews() {
        // Any social button whose network is not configured is hidden before the rest of the
        // header is styled.
        setupSocialButtons()

        // The SA style uses a decor bitmap from the assets and a flat header color. Otherwise the
        // header gets a left-to-right gradient from white to config.primaryColor.
        if (BilletApp.isSaStyle) {
            binding.decorImage.setImageBitmap(ImageUtils.loadAssetBitmap(requireContext(), "bg_decor_sa.png"))
            binding.headerBackground.setBackgroundColor(
                getColor(requireContext(), R.color.colorBackgroundLintSa),
            )
        } else {
            binding.headerBackground.background = DrawableUtils.createGradientDrawable(
                getColor(requireContext(), R.color.colorWhite),
                config.primaryColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
            )
        }

        // The menu header gets a white rounded background, with leftBottom and rightBottom passed
        // as false.
        binding.menuHeader.background =
            DrawableUtils.createRoundedDrawable(
                getColor(requireContext(), R.color.colorWhite),
                24F,
                leftBottom = false,
                rightBottom = false,
            )

        // The header starts with the cached profile's full name. loadUserProfile later replaces it
        // with the first name once the server answers.
        binding.userName.text = UserProfile.getCurrent().fullName

        // The listener remembers the previous offset so it can tell opening from closing and catch
        // the moment the drawer crosses its halfway point in either direction.
        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                private var sliding = false
                private var lastOffset = 0f

                override fun onDrawerOpened(drawerView: View) {
                    // Fully open and fully closed reset lastOffset to the end values, so the next
                    // slide is compared against 1 or 0.
                    lastOffset = 1f
                }

                override fun onDrawerClosed(drawerView: View) {
                    lastOffset = 0f
                }

                override fun onDrawerStateChanged(newState: Int) {}

                override fun onDrawerSlide(
                    drawerView: View,
                    slideOffset: Float,
                ) {
                    // For example, an offset rising from 0.4 to 0.6 counts as opening and crosses
                    // 0.5, so the last bottom item is highlighted. A later fall from 0.6 to 0.3
                    // crosses back and restores selectedIndex. Nothing changes when selectedIndex
                    // is already the last index.
                    val isSliding = slideOffset > lastOffset
                    sliding = isSliding

                    // Mark the last bottom item while the slider is more than half open
                    if (isSliding && lastOffset < .5f && slideOffset >= .5f) {
                        if (selectedIndex != menuItemsBottom.lastIndex) {
                            binding.bottomNavigation.show(
                                menuItemsBottom.lastIndex,
                            )
                        }
                    } else if (!isSliding && lastOffset >= .5f && slideOffset < .5f) {
                        if (selectedIndex != menuItemsBottom.lastIndex) {
                            binding.bottomNavigation.show(selectedIndex)
                        }
                    }
                    lastOffset = slideOffset
                }
            },
        )

        // Each side-menu row is built in code: a themed vertical LinearLayout holding a 24 dp icon
        // and the title, with a ripple background. Items whose isApplicable check fails for this
        // context, config and settings get no row. Tapping a row always navigates with
        // dontAddToStack false.
        for (item in config.menuContentSa.toMutableList()) {
            if (item.isApplicable(
                    requireContext(),
                    config,
                    settings,
                    null,
                )
            ) {
                val viewGroup = binding.menuItemsContainer
                val view = LinearLayout(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.MenuListItem_Vertical,
                    ),
                )
                val icon = ImageView(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.MenuListItem_Icon_Vertical,
                    ),
                )
                icon.setImageResource(item.iconResId)
                icon.scaleType = ImageView.ScaleType.FIT_CENTER
                val s = dpToPxInt(24)
                icon.layoutParams = LinearLayout.LayoutParams(s, s)
                view.addView(icon)

                val text = TextView(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.MenuListItem_Title_Vertical,
                    ),
                )
                text.setText(item.titleRes)
                view.addView(text)
                view.isClickable = true
                view.background = DrawableUtils.createRippleDrawable(requireContext())

                view.setOnClickListener {
                    navigate(item, false)
                }
                viewGroup.addView(view)
            }
        }
    }

    private fun setupSocialButtons() {
        // Each of the six buttons follows the same rule: hidden when its network is not among the
        // parsed accounts, otherwise its click passes that network's account to the matching host
        // method.
        val accounts = SocialType.parseAccounts()
        if (!accounts.contains(SocialType.WhatsApp)) {
            binding.whatsappButton.visibility = View.GONE
        } else {
            binding.whatsappButton.setOnClickListener {
                mListener.socialOpenWhatsApp(SocialType.WhatsApp.account)
            }
        }

        if (!accounts.contains(SocialType.Telegram)) {
            binding.telegramButton.visibility = View.GONE
        } else {
            binding.telegramButton.setOnClickListener {
                mListener.socialOpenTelegram(SocialType.Telegram.account)
            }
        }

        if (!accounts.contains(SocialType.Twitter)) {
            binding.twitterButton.visibility = View.GONE
        } else {
            binding.twitterButton.setOnClickListener {
                mListener.socialOpenTwitter(SocialType.Twitter.account)
            }
        }

        if (!accounts.contains(SocialType.Facebook)) {
            binding.facebookButton.visibility = View.GONE
        } else {
            binding.facebookButton.setOnClickListener {
                mListener.socialOpenFacebook(SocialType.Facebook.account)
            }
        }

        if (!accounts.contains(SocialType.Instagram)) {
            binding.instagramButton.visibility = View.GONE
        } else {
            binding.instagramButton.setOnClickListener {
                mListener.socialOpenInstagram(SocialType.Instagram.account)
            }
        }

        if (!accounts.contains(SocialType.Youtube)) {
            binding.youtubeButton.visibility = View.GONE
        } else {
            binding.youtubeButton.setOnClickListener {
                mListener.socialOpenYoutube(SocialType.Youtube.account)
            }
        }
    }

    /**
     * The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
     * destroyed and binding is touched only while the view exists. The profile is saved before the
     * name is read back from UserProfile.getCurrent(). A result that is not a success leaves the
     * header unchanged.
     */
    private fun loadUserProfile() =
        viewLifecycleOwner.lifecycleScope.launch {
            repoUser.getUserProfileOld().also { outcome ->
                if (outcome is NetworkResult.SuccessResult) {
                    UserProfile.save(outcome.payload as UserProfile)
                    binding.userName.text = UserProfile.getCurrent().firstName
                }
            }
        }

    /**
     * The token comes back through a Task listener. The save then runs in the fragment's own
     * lifecycleScope rather than the view's, so it is not tied to the view's lifecycle. The city
     * id falls back to 0L when no city is set.
     */
    private fun saveFcmToken() =
        viewLifecycleOwner.lifecycleScope.launch {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                lifecycleScope.launch { repoUser.saveFcmToken(token, settings.internalInstanceId, config.currentCity?.id ?: 0L) }
            }
        }

    private fun openUrl(
        url: String,
        title: String,
    ) {
        // Any failure to parse the URL or start the chooser, such as no app being able to handle
        // it, is logged through AuditEvent and not shown to the user.
        try {
            val uri = Uri.parse(url)
            startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), title))
        } catch (e: Exception) {
            AuditEvent.logException(e)
        }
    }

    private fun cancelNotificationDelayed(notificationId: Int) {
        // Cancels the notification one second later. If the fragment has detached by then,
        // requireContext throws, and the empty catch turns that into a no-op.
        BilletUtils.runDelayed(1000L) {
            try {
                val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                manager?.cancel(notificationId)
            } catch (e: Exception) {
            }
        }
    }

    private fun replaceOrAddFragment(
        newFragment: Fragment,
        dontAddToStack: Boolean,
    ) {
        // Logging happens at once, on the calling thread. The swap itself is posted to the main
        // thread, so it can happen after this call returns.
        AuditEvent.log("log", "fragment: " + newFragment.javaClass.name)
        BilletUtils.logInfo("REPLACE TO FRAGMENT: " + newFragment::class.simpleName)
        BilletUtils.runOnMainThread {
            // The fragment may have detached between posting and running. In that case the swap is
            // dropped and currentFragment stays as it was.
            if (getContext() == null) {
                return@runOnMainThread
            }
            currentFragment = newFragment
            val fragmentManager = childFragmentManager
            // Both branches pass dontAddToStack unchanged as the last argument for the
            // R.id.fragment_frame container of the child fragment manager.
            if (dontAddToStack) {
                CustomFragmentContainerRelative.replaceOrAddFragment(R.id.fragment_frame, fragmentManager, newFragment, true)
            } else {
                CustomFragmentContainerRelative.replaceOrAddFragment(R.id.fragment_frame, fragmentManager, newFragment, false)
            }
        }
    }
    // endregion private

    // region MainFragmentBase Implementation
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root view's own layout parameters apply.
        binding = MainNavigationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeMenuButton.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        // In the SA style the drawer's close button takes config.accentColor.
        if (BilletApp.isSaStyle) {
            binding.closeMenuButton.setColor(config.accentColor)
        }

        // The bottom bar is built before setupViews because the drawer listener added there reads
        // the bar's indices.
        setupBottomNavigation()

        setupViews()

        loadUserProfile()

        // The tiles screen is the first content on every view creation and is not added to the
        // back stack.
        replaceOrAddFragment(TilesFragment.newInstance(), true)

        // The message bus is un-paused before collection starts.
        messageBus.setPaused(false)

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // the next start. Ids sent while the view is stopped are therefore not handled by this
        // collector.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageBus.notificationIds.collect { notificationId ->
                    cancelNotificationDelayed(notificationId)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs on each view restore. The token upload, the push-permission request and the
        // ad-alert observer all start again each time the view is recreated.
        saveFcmToken()

        mListener.requestPushPermission()

        viewModel.adAlert.observe(
            viewLifecycleOwner,
        ) { viewData ->
            viewData?.let {
                DialogAdAlert.show(
                    childFragmentManager,
                    it,
                )
                // Clearing the value after showing keeps a recreated view from showing the same
                // alert again. The observer then receives null, and the let block skips it.
                viewModel.adAlert.value = null
            }
        }
    }

    override fun openStartItem(isWithPing: Boolean) {
        // Falls back to the first side-menu item when no start item is configured. first() throws
        // if menuContentSa is empty as well. isWithPing is passed through as dontAddToStack.
        val itemType = config.menuFirstItemSa ?: config.menuContentSa.first()
        navigate(
            item = itemType,
            dontAddToStack = isWithPing,
        )
    }

    override fun hasMenuItem(item: ItemType): Boolean {
        // Only the side-menu list is checked, not the bottom-bar list.
        return config.menuContentSa.contains(item)
    }

    override fun navigate(
        item: ItemType,
        dontAddToStack: Boolean,
    ) {
        // Fragment screens are skipped when currentFragment already has that type. NEWS_LIST
        // always passes true, and ABOUT, CONTACT_US_SA and POI_SA always pass false, whatever
        // dontAddToStack is. CONTACT_US_SA and the two image viewers have no type check, so each
        // call creates a new instance.
        when (item) {
            ItemType.SETTINGS,
            ItemType.SETTINGS_SA,
            -> {
                if (currentFragment !is SettingsFragment) {
                    replaceOrAddFragment(
                        SettingsFragment.create(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.SHARE_OPINION,
            ItemType.SHARE_OPINION_SA,
            -> {
                // Which feedback screen opens depends only on whether a share-opinion link is
                // configured: with no link the FragmentFeedbackSa screen opens, otherwise
                // FragmentShareOpinion opens.
                if (config.shareOpinionLink == null) {
                    if (currentFragment !is FragmentFeedbackSa) {
                        replaceOrAddFragment(
                            FragmentFeedbackSa.newInstance(),
                            dontAddToStack,
                        )
                    }
                } else {
                    if (currentFragment !is FragmentShareOpinion) {
                        replaceOrAddFragment(
                            FragmentShareOpinion.newInstance(),
                            dontAddToStack,
                        )
                    }
                }
            }

            // Opens a dialog instead of a screen. The choice comes back through
            // onLanguageSelected.
            ItemType.ACTION_CHOOSE_LANGUAGE -> {
                LanguageDialog.show(childFragmentManager)
            }

            ItemType.NEWS_LIST,
            ItemType.NEWS_LIST_SA,
            -> {
                if (currentFragment !is FragmentNews) {
                    replaceOrAddFragment(FragmentNews.newInstance(), true)
                }
            }

            ItemType.ABOUT,
            ItemType.ABOUT_SA,
            -> {
                if (currentFragment !is FragmentAbout) {
                    replaceOrAddFragment(FragmentAbout.newInstance(), false)
                }
            }

            ItemType.USER_PROFILE,
            ItemType.USER_PROFILE_SA,
            -> {
                if (currentFragment !is ProfileEditFragment) {
                    replaceOrAddFragment(
                        ProfileEditFragment.createInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.FAQ_SA -> {
                if (currentFragment !is FragmentFaq) {
                    replaceOrAddFragment(
                        FragmentFaq.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            // Logout from the menu is never forced, unlike the logout confirmed in the dialog.
            ItemType.LOGOUT_SA -> {
                mListener.fromFragmentLogoutUser(false)
            }

            ItemType.CONTACT_US_SA -> {
                replaceOrAddFragment(
                    FragmentUnderConstructionSa.newInstance("Contact us"),
                    false,
                )
            }

            ItemType.TILES_SA -> {
                if (currentFragment !is TilesFragment) {
                    replaceOrAddFragment(
                        TilesFragment.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.TILES -> {
                if (currentFragment !is FragmentTiles) {
                    replaceOrAddFragment(
                        FragmentTiles.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.DEBUG -> {
                if (currentFragment !is DebugFragment) {
                    replaceOrAddFragment(
                        DebugFragment.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.EVENTS -> {
                if (currentFragment !is FragmentTrips) {
                    replaceOrAddFragment(
                        FragmentTrips.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.WALLET -> {
                if (currentFragment !is FragmentWallet) {
                    replaceOrAddFragment(
                        FragmentWallet.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.CARDS_ALL -> {
                if (currentFragment !is FragmentCards) {
                    replaceOrAddFragment(
                        FragmentCards.newInstance(),
                        dontAddToStack,
                    )
                }
            }

            ItemType.PRICES_AND_TIMES -> {
                // The two image viewers get different asset keys and scale values from config. The
                // map viewer also passes an extra null argument.
                val title = getString(R.string.prices_and_times)
                replaceOrAddFragment(
                    ImageViewerFragment.newInstance(
                        "priceImageId",
                        title,
                        config.priceImageScaleValue,
                    ),
                    dontAddToStack,
                )
            }

            ItemType.PATH_MAP_IMAGE -> {
                val title = getString(R.string.busRoutesPreview)
                replaceOrAddFragment(
                    ImageViewerFragment.newInstance(
                        "schemeMapId",
                        title,
                        config.mapImageScaleValue,
                        null,
                    ),
                    dontAddToStack,
                )
            }

            ItemType.POI_SA -> {
                if (
                    currentFragment !is StopMapFragment
                ) {
                    replaceOrAddFragment(StopMapFragment.newInstance(), false)
                }
            }

            // Opening the drawer here leaves selectedIndex alone, and the second when does not
            // move the highlight for this item.
            ItemType.SHOW_SLIDER -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }

            else -> {
                BilletUtils.logWarning("----- Item ${item.name} not processed")
            }
        }

        // Keeps the bottom bar in step with the screen. For example, with menuItemsBottom
        // [TILES_SA, WALLET, EVENTS, SHOW_SLIDER], navigate(TILES) finds TILES at -1 and then
        // TILES_SA at 0, so tab 0 is highlighted. navigate(ABOUT) finds -1, so the last index, 3,
        // is highlighted. This step also runs for items that open no fragment, such as
        // ACTION_CHOOSE_LANGUAGE.
        when (item) {
            ItemType.TILES,
            ItemType.TILES_SA,
            -> {
                var tilesPosition =
                    menuItemsBottom.indexOf(
                        ItemType.TILES,
                    )
                if (tilesPosition == -1) {
                    tilesPosition =
                        menuItemsBottom.indexOf(
                            ItemType.TILES_SA,
                        )
                }
                selectedIndex =
                    if (tilesPosition > -1) {
                        tilesPosition
                    } else {
                        menuItemsBottom.lastIndex
                    }
                binding.bottomNavigation.show(
                    selectedIndex,
                )
            }
            ItemType.SHOW_SLIDER -> {}
            else -> {
                val position = menuItemsBottom.indexOf(item)
                selectedIndex =
                    if (position > -1) {
                        position
                    } else {
                        menuItemsBottom.lastIndex
                    }
                binding.bottomNavigation.show(selectedIndex)
            }
        }

        // Every navigation that is not for the slider ends with the drawer closed. For
        // SHOW_SLIDER, openDrawer may already report the drawer as open here, so the check can
        // close it again at once.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun closeSliderIfOpen(): Boolean {
        // Returns true only when this call closed the drawer.
        return if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        } else {
            false
        }
    }

    // region Callbacks
    override fun sendFeedback(
        transport: String?,
        route: String?,
        tripId: String?,
        withRatingAndClean: Boolean,
        withFeedback: Boolean,
        withMasp: Boolean,
        withUcmp: Boolean,
        withSafertyMessage: Boolean,
    ) {
        // All eight flags are passed to the host unchanged.
        mListener.sendFeedback(
            transport,
            route,
            tripId,
            withRatingAndClean,
            withFeedback,
            withMasp,
            withUcmp,
            withSafertyMessage,
        )
    }

    override fun openUpdate(url: String, version: String, title: String) {
        // The version is saved as shown whether or not the chooser could open.
        openUrl(url, title)
        viewModel.saveShownVersion(version)
    }

    override fun skipUpdate(version: String) {
        // Skipping records the version the same way opening does.
        viewModel.saveShownVersion(version)
    }
    // endregion Callbacks
    // endregion MainFragmentBase Implementation
    // endregion Methods

    companion object {
        /**
         * Request codes that fromDialogCancelOkClosed compares against.
         */
        private const val ACTION_LOGOUT = 2
        private const val EXCHANGE_CARD_ERROR = 3

        /**
         * The fragment is created with no arguments.
         */
        fun newInstance(): FragmentMainSa = FragmentMainSa()
    }

    // Back first closes an open drawer (the host asks StateCheck).
    override fun isEnabled(): Boolean = closeSliderIfOpen()
}
