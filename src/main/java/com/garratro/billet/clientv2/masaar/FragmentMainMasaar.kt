/*
 * Builds the main screen from a drawer layout, a bottom navigation bar and one child container,
 * and routes every tab tap and drawer item through replaceFragment, which records currentFragment
 * and swaps the child on the UI thread. selectedTab holds the bottom item that matches the visible
 * screen, so the drawer slide listener can check it again when the drawer closes. Message, error,
 * feedback and logout calls are passed to mListener, which onAttach must set before any of them
 * run. After the view exists, onViewStateRestored opens the map, registers the push token and
 * starts observing the view model. Notification and quiz prompts shown from there report back
 * through fromDialogCancelOkClosed by request code.
 */
package com.garratro.billet.clientv2.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.util.Predicate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appeal.AppealPrefs
import callbacks.MainCallbacks
import com.garratro.billet.clientv2.FragmentAbout
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.FragmentMainHelper
import com.garratro.billet.clientv2.DebugFragment
import com.garratro.billet.clientv2.databinding.MainScreenBinding
import com.garratro.billet.clientv2.faq.FragmentFaq
import com.garratro.billet.clientv2.feedback.FeedbackFragment
import com.garratro.billet.clientv2.maps.StopMapFragment
import com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar
import com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar
import com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar
import com.garratro.billet.clientv2.masaar.feedback.DialogFeedback
import com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar
import com.garratro.billet.clientv2.profileedit.ImageViewerFragment
import com.garratro.billet.clientv2.profileedit.FragmentUnderConstructionSa
import com.garratro.billet.clientv2.profileedit.SettingsFragment
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion
import com.garratro.billet.clientv2.profileedit.TilesFragment
import com.garratro.billet.clientv2.profileedit.ProfileEditFragment
import com.garratro.billet.clientv2.tags.CardsFragment
import com.garratro.billet.clientv2.trips.TripsFragment
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.language.LanguageDialog
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.garratro.billet.clientv2.contract.FromFragmentMain
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.NewsItem
import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import checklist.Quiz
import app.user.UserRepository

/**
 * Главный экран версии Masaar.
 * Содержит нижнюю навигацию, боковое меню и контейнер для дочерних фрагментов.
 */
@AndroidEntryPoint
class FragmentMainMasaar : BaseHiltFragment(), ListenerFragmentMain,
    MainCallbacks,
    LanguageDialog.LanguageDialogListener,
    DialogCancelOk.Callback,
    DialogFeedback.Listener,
    DialogUserQuizMasaar.FromDialogUserQuiz
{


    // Supplies menuContent for isItemEnabled, shareOpinionLink for the opinion screen choice, the
    // image scale values and the current city id sent with the push token.
    @Inject lateinit var config: AppSettings

    // Its query is shown as the login text, formatted as a mobile number when the formatter gives
    // a non-null result.
    @Inject lateinit var credsRepo: SearchHistory

    // Only setPaused(false) is called on it, once per view creation in onViewCreated.
    @Inject lateinit var messageBus: AppealPrefs

    // Receives the push token in saveFcmToken.
    @Inject lateinit var repoUser: UserRepository

    // Provides the HTML subtitle for the drawer and the internal instance id sent with the push
    // token.
    @Inject lateinit var settings: UserPreferences

    private var isConfigured = false

    // Type checks against this field in the tab listener and openItem keep the same kind of screen
    // from being created twice. It is assigned inside the posted UI-thread block, so it changes
    // only when that block runs.
    private var currentFragment: Fragment? = null



    // Built in onCreate from the host activity. Payment, account loading and HyperPay reset are
    // passed to it.
    private lateinit var helper: FragmentMainHelper

    // Assigned in onAttach. Every forwarding override below reads it, so none of them may run
    // before attach.
    private lateinit var mListener : FromFragmentMain

    // These ids are passed to DialogCancelOk.show and matched again in fromDialogCancelOkClosed to
    // decide what a confirmed dialog does.
    companion object {
        private const val REQUEST_CODE_LOGOUT = 2
        private const val REQUEST_CODE_SHARE_OPINION = 3
        private const val REQUEST_CODE_NOTIFICATION = 4
        private const val REQUEST_CODE_QUIZ = 5

        fun newInstance() = FragmentMainMasaar()
        
    }


    // Assigned in onCreateView. As a lateinit property, any access before that throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: MainScreenBinding

    // Scoped to this fragment through viewModels(). Its notification and quiz LiveData drive the
    // prompts set up in setupEventHandling.
    private val viewModel: MainViewModel by viewModels()


    private var loading = false


    // Consumes the back press only to close an open start drawer. Returning false leaves the press
    // to the caller, for example to pop the child back stack.
    override fun handleBackPressed(): Boolean {
        return if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        } else {
            false
        }
    }

    override fun onCardsUpdated() {
    }

    override fun setConfigured(isConfigured: Boolean) {
    }

    // From here through setMessagesTextSize, each override passes its arguments unchanged to
    // mListener, so the host that implements FromFragmentMain decides how messages look.
    override fun showErrorAction(error: Int, tapAction: Runnable) {
        mListener.showErrorAction(error, tapAction)
    }

    override fun showErrorActionSticky(error: Int, tapAction: Runnable) {
        mListener.showErrorActionSticky(error, tapAction)
    }

    override fun showMessageAction(text: String, action: Runnable) {
        mListener.showMessageAction(text, action)
    }

    override fun showMessageActionSticky(stringResId: Int, action: Runnable) {
        mListener.showMessageActionSticky(stringResId, action)
    }

    override fun showWarningAction(stringResId: Int, action: Runnable) {
        mListener.showWarningAction(stringResId, action)
    }

    override fun showWarningActionSticky(stringResId: Int, action: Runnable) {
        mListener.showWarningActionSticky(stringResId, action)
    }

    override fun showWarningActionSticky(text: String, action: Runnable) {
        mListener.showWarningActionSticky(text, action)
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showErrorSticky(error: String) {
        mListener.showErrorSticky(error)
    }

    override fun showMessage(text: String) {
        mListener.showMessage(text)
    }

    override fun showError(error: Int) {
        mListener.showError(error)
    }

    override fun showErrorSticky(error: Int) {
        mListener.showErrorSticky(error)
    }

    override fun showMessage(stringResId: Int) {
        mListener.showMessage(stringResId)
    }

    override fun showMessageSticky(text: String) {
        mListener.showMessageSticky(text)
    }

    override fun showMessageSticky(stringResId: Int) {
        mListener.showMessageSticky(stringResId)
    }

    override fun showWarningSticky(text: String) {
        mListener.showWarningSticky(text)
    }

    override fun showWarning(text: String) {
        mListener.showWarning(text)
    }

    override fun showFullBanner(bannerUrl: String?) {
        mListener.showFullBanner(bannerUrl)
    }

    override fun showWarning(stringResId: Int) {
        mListener.showWarning(stringResId)
    }

    override fun setMessagesTextSize(titleSize: Int, messageSize: Int) {
        mListener.setMessagesTextSize(titleSize, messageSize)
    }

    // Binds the view model's current quiz to a newly attached quiz dialog. When the quiz is null,
    // the dialog is left unbound.
    override fun onDialogAttached(dialog: DialogUserQuizMasaar) {
        val quiz = viewModel.quiz.value
        quiz?.let { dialog.bindQuiz(it) }
    }

    // The saved quiz goes to the view model through dismissQuiz. No view state is changed here.
    override fun onQuizSaved(quiz: Quiz) {
        viewModel.dismissQuiz(quiz)
    }

    override fun isMainFragment(): Boolean = true

    override fun setLockoutTimeSeconds(seconds: Int) = Unit



    // All flags and texts reach the host unchanged, including which fields to show and whether
    // logs are attached.
    override fun sendFeedback(
        subject: String?,
        body: String?,
        contactEmail: String?,
        showSubject: Boolean,
        showBody: Boolean,
        showTarget: Boolean,
        showEmail: Boolean,
        saveLogs: Boolean
    ) {
        mListener.sendFeedback(
            subject, body, contactEmail, showSubject, showBody, showTarget, showEmail, saveLogs
        )
    }

    override fun checkConditionsAndShowInAppReview(attemptNumber: Int) {
        mListener.checkConditionsAndShowInAppReview(attemptNumber)
    }

    // A null id does nothing. Otherwise the id is stored under KEY_TRIPS_SELECTED_ID before the events screen is
    // opened.
    override fun showAccountEvents(accountId: Long?) {
        if (accountId != null) {
            SecureSettings.setLong(BilletApp.KEY_TRIPS_SELECTED_ID, accountId)
            openItem(ItemType.EVENTS, false)
        }
    }

    override fun onTileClicked(item: ItemType, price: Int) {
    }

    override fun onTransportSelected(itemType: ItemType, isNetworkTransport: Boolean) {
    }

    override fun onTileSelected(item: ItemType, price: Int?) {
    }

    // Blocking does nothing and the query always answers false, so adding transport cards is never
    // reported as blocked by this screen.
    override fun blockAddTransportCards() = Unit

    override fun isAddTransportCardsBlocked(): Boolean = false

    override fun onTransportTypeSelected(item: ItemType, isNetworkTransport: Boolean) {
    }

    override fun setScanEnabled(enabled: Boolean) {
    }

    // The force flag is passed through as given. The drawer logout button uses false, while a
    // confirmed logout dialog uses true.
    override fun logoutUser(force: Boolean) {
        mListener.fromFragmentLogoutUser(force)
    }

    // Unlike the map tab, this path does not check currentFragment, so it always creates a fresh
    // map screen.
    override fun openMap(addToBackStack: Boolean) {
        replaceFragment(FragmentMapMasaar.createInstance(), addToBackStack)
    }

    // The message is the English entry of descriptionMap, with the literal "empty text en" when
    // that key is missing. The notification id travels in the dialog bundle under "id". Confirming
    // the dialog opens the news list in fromDialogCancelOkClosed.
    private fun showNotificationDialog(notification: NewsItem) {
        DialogCancelOk.show(
            fm = childFragmentManager,
            id = REQUEST_CODE_NOTIFICATION,
            title = getString(2131953224),
            message = notification.descriptionMap["en"] ?: "empty text en",
            label = getString(2131951798),
            cancelable = true,
            dismissable = true,
            arg = bundleOf("id" to notification.id)
        )
    }

    // The quiz title is formatted into the message. No bundle is attached, because a confirmed
    // close reads the quiz again from the view model.
    private fun showQuizDialog(quiz: Quiz) {
        DialogCancelOk.show(
            fm = childFragmentManager,
            id = REQUEST_CODE_QUIZ,
            title = getString(2131953226),
            message = getString(2131953927, quiz.title),
            label = getString(2131951817),
            cancelable = true,
            dismissable = true,
            arg = null
        )
    }

    // Always 0L, whatever account is on screen.
    override fun getCurrentAccountId(): Long = 0L


    private fun setupBottomNavigation() {
        val bottomNavigationView = binding.bottomNavigation
        // The first item is checked at setup, which matches the default selectedTab of 0 and the
        // map screen opened in onViewStateRestored.
        bottomNavigationView.menu.getItem(0).isChecked = true

        // Each screen tab replaces the child only when currentFragment is not already that type,
        // and then records its index. For example, tapping cards while cards show changes nothing
        // but sets selectedTab to 2. The listener always returns true.
        bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                2131363402 -> {
                    if (currentFragment !is FragmentMapMasaar) {
                        replaceFragment(FragmentMapMasaar.createInstance(), false)
                    }
                    selectedTab = 0
                }
                
                2131363400 -> {
                    if (currentFragment !is FragmentActivitiesMasaar) {
                        replaceFragment(FragmentActivitiesMasaar.newInstance(), false)
                    }
                    selectedTab = 1
                }
                
                2131363401 -> {
                    if (currentFragment !is FragmentCardsMasaar) {
                        replaceFragment(FragmentCardsMasaar.newInstance(), false)
                    }
                    selectedTab = 2
                }
                
                2131363404 -> {
                    if (currentFragment !is FragmentNewsMasaar) {
                        replaceFragment(FragmentNewsMasaar.newInstance(), false)
                    }
                    selectedTab = 3
                }
                
                // This item opens the drawer instead of a screen and checks the previously
                // recorded tab again. For example, with selectedTab 2, item 2 stays highlighted
                // and selectedTab is left unchanged.
                2131363403 -> {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                    if (selectedTab != 4) {
                        bottomNavigationView.menu.getItem(selectedTab).isChecked = true
                    }
                }
            }
            true
        }
    }

    /** Последнее активное меню. */
    private var selectedTab = 0

    private fun setupViews() {
        // Настройка drawer
        var isOpening = false

        var lastOffset = 0f

        // Selection flips only when the offset crosses 0.5. A slide from 0.4 to 0.6 counts as
        // opening and checks item 4. A slide from 0.6 to 0.3 counts as closing and checks
        // selectedTab again. Frames that stay on one side of 0.5 change nothing.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Определяем направление анимации
                isOpening = slideOffset > lastOffset

                // ПРОВЕРЯЕМ КОГДА МЕНЯТЬ ВЫДЕЛЕНИЕ:

                // При открытии drawer: когда происходит переход от закрытого в открытое состояние
                if (isOpening && lastOffset < 0.5f && slideOffset >= 0.5f) {
                    // Drawer открывается и достиг середины
                    if (selectedTab != 4) {
                        binding.bottomNavigation.menu.getItem(4).isChecked = true
                    }
                }

                // При закрытии drawer: когда происходит переход от открытого в закрытое состояние
                else if (!isOpening && lastOffset >= 0.5f && slideOffset < 0.5f) {
                    // Drawer закрывается и достиг второй половины
                    if (selectedTab != 4) {
                        binding.bottomNavigation.menu.getItem(selectedTab).isChecked = true
                    }
                }

                // Сохраняем текущее значение для следующего вызова
                lastOffset = slideOffset
            }

            // Setting lastOffset to the settled end means the next gesture is measured from fully
            // open, even if the last slide event stopped short of 1.
            override fun onDrawerOpened(drawerView: View) {
                // Drawer полностью открыт
                lastOffset = 1f
            }

            // Likewise, the next opening is measured from 0, so crossing 0.5 is detected again.
            override fun onDrawerClosed(drawerView: View) {
                // Drawer полностью закрыт
                lastOffset = 0f
            }

            override fun onDrawerStateChanged(newState: Int) {
                // Не используется
            }
        })

        // Устанавливаем данные пользователя
        binding.textUserName.text = UserProfile.getCurrent().fullName
        // The subtitle is stored as HTML and converted to styled text before display.
        binding.textSubtitle.text = DrawableUtils.fromHtml(settings.appSubtitle)
        
        binding.buttonLogout.background = DrawableUtils.createRippleDrawable(requireContext())
        // Closes the drawer before the non-forced logout is passed to the host.
        binding.buttonLogout.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            mListener.fromFragmentLogoutUser(false)
        }
        
        // Runs last, after the drawer listener and user texts are set.
        initBottomSheet()
    }

    private fun initBottomSheet() {
        // The Elvis operator falls back to the raw query when the formatter returns null.
        binding.textLogin.setText(BilletUtils.formatMobileDefault(credsRepo.query) ?: credsRepo.query)
        binding.buttonFeedback.setOnClickListener {
            // Both feedback buttons open the same dialog and differ only in the title string.
            DialogFeedback.show(childFragmentManager, title = getString(2131953209))
        }

        binding.buttonFeedback.background = DrawableUtils.createRippleDrawable(requireContext())


        binding.buttonFeedbackSecond.setOnClickListener {
            DialogFeedback.show(childFragmentManager, title = getString(2131953232))
        }

        binding.buttonFeedbackSecond.background = DrawableUtils.createRippleDrawable(requireContext())
    }

    // The profile and name are replaced only when the request succeeds with a profile and getContext() is
    // non-null. Otherwise the full name set in setupViews stays.
    private fun loadUserProfile() {
            ApiClient.getInstance().fetchUserProfile { userProfile, throwable ->
                if (throwable == null && userProfile != null && getContext() != null) {
                    UserProfile.save(userProfile)
                    // After a successful fetch, the label shows firstName, while setupViews showed
                    // fullName.
                    binding.textUserName.text = UserProfile.getCurrent().firstName
                }
            }
    }

    // The audit event and log are sent on the calling thread, but the switch itself is posted to
    // the UI thread. When getContext() is null at that point, the switch is dropped and currentFragment
    // keeps the previous fragment.
    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        AuditEvent.log("log", "fragment: " + fragment.javaClass.name)
        BilletUtils.log("REPLACE TO FRAGMENT: ${fragment::class.simpleName}")
        BilletUtils.runOnUiThread {
            if (getContext() == null) {
                return@runOnUiThread
            }
            // currentFragment is set before the container call, so type checks made after this
            // block see the new screen.
            currentFragment = fragment
            val manager = childFragmentManager
            // The last argument passed to replaceOrAddFragment is the negation of addToBackStack.
            if (addToBackStack) {
                CustomFragmentContainerRelative.replaceOrAddFragment(2131362903, manager, currentFragment, false)
            } else {
                CustomFragmentContainerRelative.replaceOrAddFragment(2131362903, manager, currentFragment, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if requireActivity() is not an ActivitySplash.
        helper = FragmentMainHelper(requireActivity() as ActivitySplash)
    }

    // The listener comes from the host context if it implements FromFragmentMain, otherwise from
    // getParentFragment(). If neither does, attaching throws, so every later mListener call can assume it is set.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is FromFragmentMain -> {
                context
            }
            getParentFragment() is FromFragmentMain -> {
                (getParentFragment() as FromFragmentMain)
            }
            else -> {
                throw RuntimeException("${FragmentMainMasaar::class.simpleName} can be attached only to ${
                    FromFragmentMain::class.simpleName} implementation.")
            }
        }
    }

    // Only confirmed dialogs act. A cancelled or dismissed dialog returns at once, whatever its
    // request code.
    override fun fromDialogCancelOkClosed(requestCode: Int, canceled: Boolean, ok: Boolean, data: Bundle?) {
        if (!ok) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_LOGOUT -> mListener.fromFragmentLogoutUser(true)
            REQUEST_CODE_SHARE_OPINION -> openItem(ItemType.SHARE_OPINION, false)
            REQUEST_CODE_NOTIFICATION -> openItem(ItemType.NEWS_LIST, false)
            // The quiz dialog opens only if the view model still holds a quiz at close time.
            // onDialogAttached then binds that quiz to the dialog.
            REQUEST_CODE_QUIZ -> viewModel.quiz.value?.let {
                DialogUserQuizMasaar.show(childFragmentManager)
            }
        }
    }

    // Shows firstName from the stored profile, as loadUserProfile does after a fetch.
    override fun refreshUserName() {
        binding.textUserName.text = UserProfile.getCurrent().firstName
    }


    // The locale code is saved even when getActivity() is null and no restart follows.
    override fun onLanguageSelected(name: String, code: String) {
        SecureSettings.setString("locale", code)
        val base = getActivity()
        if (base != null) {
            (base as ActivityBase).restartActivity(base)
        }
    }

    // An item type absent from config.menuContent is reported as disabled.
    override fun isItemEnabled(item: ItemType): Boolean {
        return config.menuContent.contains(item)
    }

    override fun resetHyperPayTransactionState() {
        helper.resetHyperPayState()
    }

    override fun getFrameHeightPixels(): Int {
        return mListener.getFrameHeightPixels()
    }

    // The helper gets this fragment as its first argument, together with the filter and callback
    // unchanged.
    override fun loadAccounts(
        accountName: String?,
        isSelected: Boolean,
        accounts: Predicate<Account>?,
        next: androidx.core.util.Consumer<ApiResult<List<Account>>>
    ) {
        helper.loadAccounts(this, accountName, isSelected, accounts, next)
    }

    // Returns at once without ever calling next.
    override fun requestExternalBalance(
        account: String,
        code: String?,
        isNew: Boolean,
        next: androidx.core.util.Consumer<ApiResult<ResponseExternalBalance>>
    ) = Unit

    private fun setupEventHandling() {
        // The notification is cleared right after its dialog is shown. A new view observing later
        // does not show it again. The null this delivers back to the observer is ignored by the
        // check.
        viewModel.notification.observe(viewLifecycleOwner) {
            if (it != null) {
                showNotificationDialog(it)
                viewModel.notification.value = null
            }
        }
        // The quiz value is not reset here. LiveData gives its latest value to each new observer,
        // so a non-null quiz shows the prompt again after every view recreation.
        viewModel.quiz.observe(viewLifecycleOwner) {
            if (it != null) {
                showQuizDialog(it)
            }
        }
    }

    // The token Task only has a success listener, so a failed token fetch saves nothing. The city
    // id falls back to 0L when no current city is set.
    private fun saveFcmToken() = viewLifecycleOwner.lifecycleScope.launch {
        val token = FirebaseMessaging.getInstance().token
        // On success, the token is saved with the instance id and the city id.
        token.addOnSuccessListener { value -> lifecycleScope.launch { repoUser.saveFcmToken(value, settings.internalInstanceId, config.currentCity?.id ?: 0L) } }
    }

    override fun startPayment(paymentAmount: Long) {
        helper.startPayment(this, paymentAmount)
    }


    // Wires the close button, the bottom tabs, the drawer and the user texts before starting the
    // profile fetch, which updates textUserName when it returns.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCloseDrawer.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        setupBottomNavigation()
        setupViews()
        loadUserProfile()
        // Runs on each view creation, so the message bus is unpaused whenever the view is rebuilt.
        messageBus.setPaused(false)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    // Runs after onViewCreated each time a view is built, so the map is opened and the observers
    // are registered on every view recreation. The observers use viewLifecycleOwner.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        saveFcmToken()
        mListener.requestPushPermission()
        // addToBackStack true here reaches replaceOrAddFragment as false.
        replaceFragment(FragmentMapMasaar.createInstance(), true)
        setupEventHandling()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the root is returned for the fragment to attach.
        binding = MainScreenBinding.inflate(inflater)
        return binding.root
    }

    // Lets the host or child screens close the start drawer.
    override fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    // Lets the host or child screens open the start drawer.
    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    /*
* Обработчики событий
*/
    override fun openItem(code: ItemType, isNetworkTransport: Boolean) {
        // Most branches skip work when currentFragment already has the target type, and they pass
        // isNetworkTransport as addToBackStack. NEWS_LIST always passes true, while ABOUT,
        // SAVED_SEARCHES and POI_SA always pass false. In guarded branches, selectedTab changes
        // only when a replacement happens, but USER_PROFILE and SHARE_OPINION set it regardless.
        // For example, showAccountEvents calls EVENTS with false, which opens TripsFragment and
        // sets selectedTab to 2.
        when (code) {
            ItemType.SETTINGS -> {
                if (currentFragment !is SettingsFragment) {
                    replaceFragment(SettingsFragment.create(), isNetworkTransport)
                    selectedTab = 3
                }
            }
            ItemType.TILES -> {
                if (currentFragment !is TilesFragment) {
                    replaceFragment(TilesFragment.newInstance(), isNetworkTransport)
                    selectedTab = 1
                }
            }
            
            // No type check here, because PATH_MAP_IMAGE uses the same ImageViewerFragment class
            // and an is test could not tell the two images apart.
            ItemType.PRICES_AND_TIMES -> {
                replaceFragment(ImageViewerFragment.newInstance(
                    "priceImageId",
                    getString(2131952339),
                    config.priceImageScaleValue), isNetworkTransport)
                selectedTab = 3
            }
            
            ItemType.NEWS_LIST -> {
                if (currentFragment !is FragmentNewsMasaar) {
                    replaceFragment(FragmentNewsMasaar.newInstance(), true)
                    selectedTab = 3
                }
            }
            
            ItemType.ABOUT -> {
                if (currentFragment !is FragmentAbout) {
                    replaceFragment(FragmentAbout.newInstance(),false)
                    selectedTab = 3
                }
            }
            
            ItemType.USER_PROFILE -> {
                if (currentFragment !is ProfileEditFragment) {
                    replaceFragment(ProfileEditFragment.createInstance(), isNetworkTransport)
                }
                selectedTab = 3
            }
            ItemType.CARDS_ALL -> {
                if (currentFragment !is CardsFragment) {
                    replaceFragment(CardsFragment.newInstance(), isNetworkTransport)
                    selectedTab = 2
                }
            }

            ItemType.EVENTS -> {
                if (currentFragment !is TripsFragment) {
                    replaceFragment(TripsFragment.newInstance(), isNetworkTransport)
                    selectedTab = 2
                }
            }

            ItemType.SHARE_OPINION -> {
                // Without a share link, the local opinion screen opens. With one, FeedbackFragment
                // opens. Each is guarded against reopening itself.
                if (config.shareOpinionLink == null) {
                    if (currentFragment !is FragmentShareOpinion) {
                        replaceFragment(FragmentShareOpinion.newInstance(), isNetworkTransport)
                    }
                } else if (currentFragment !is FeedbackFragment) {
                    replaceFragment(FeedbackFragment.newInstance(), isNetworkTransport)
                }
                selectedTab = 3
            }

            ItemType.SAVED_SEARCHES -> {
                // Opens a placeholder screen titled with the item's own title resource.
                replaceFragment(FragmentUnderConstructionSa.newInstance(getString(code.titleRes)),false)
                selectedTab = 3
            }

            ItemType.POI_SA -> {
                // Always creates a new stop map, without a type check.
                replaceFragment(StopMapFragment.newInstance(), false)
                selectedTab = 3
            }

            ItemType.FAQ_SA -> {
                if (currentFragment !is FragmentFaq) {
                    replaceFragment(FragmentFaq.newInstance(), isNetworkTransport)
                    selectedTab = 3
                }
            }

            ItemType.DEBUG -> {
                if (currentFragment !is DebugFragment) {
                    replaceFragment(DebugFragment.newInstance(), isNetworkTransport)
                    selectedTab = 3
                }
            }

            ItemType.PATH_MAP_IMAGE -> {
                // Same viewer as prices, with a different key and scale and an extra null
                // argument.
                replaceFragment(ImageViewerFragment.newInstance(
                    "schemeMapId",
                    getString(2131952337),
                    config.mapImageScaleValue, null), isNetworkTransport)
                selectedTab = 3
            }

            else -> {
                // Item types without a branch only write a log line, and the screen stays as it
                // is.
                BilletUtils.log("----- ----- No item ${code.name}")
            }
        }
    }

}
