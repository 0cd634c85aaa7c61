/*
 * Shows the user's payment cards in a RecyclerView and handles everything a card row, the floating
 * button and the dialogs opened from here can report back. At startup it first draws cards cached
 * in local storage, then syncs events, subscriptions, accounts and tags from the server into local
 * stores and redraws the list. Confirmation and input dialogs identify themselves with the private
 * DIALOG_ ids, and their answers come back through fromDialogCancelOkClosed, onButtonClicked and
 * onInputConfirmed. QR and code payments go through chooseQrLocation, the location checks and
 * openPaymentScreen. Shared state between these steps is kept in selectedTagId, inputMode and
 * scrollToStart.
 */
package com.garratro.billet.clientv2.tags

import accounts.AccountsRepository
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import bpc.billet.transport.bpclibrary.nfclibrary.NfcDeviceUtils
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.CardTopupDialog
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.DialogPaymentQr
import com.garratro.billet.clientv2.PaymentFlow
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.TopupMethodDialog
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.data.PageIndicatorDecoration
import com.garratro.billet.clientv2.databinding.RecyclerFabBinding2
import com.garratro.billet.clientv2.debts.DialogDebts
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa
import com.garratro.billet.clientv2.nfc.DialogShowNfc
import com.garratro.billet.clientv2.payment.DialogPayCodeLocation
import com.garratro.billet.clientv2.payment.EventListener
import com.garratro.billet.clientv2.payment.PayByCodeDialog
import com.garratro.billet.clientv2.payment.DialogPayScanEx
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare
import com.garratro.billet.clientv2.tags.impl.CardAdapter2
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.tiles.DialogShowQrPayment
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.clientv2.trips.EventListDialog
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogCheckbox
import dialogs.DialogInputNumber
import dialogs.DialogInputText
import events.EventsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.AppSettings as AppConfig
import app.data.SearchHistory
import app.data.UserPreferences
import app.qr.QrPaymentFragment
import qrkeys.QrKey
import qrkeys.QrKeysRepository
import appeal.NetworkResult
import app.selection.StateCheck
import app.storage.AccountRepository
import app.storage.EventRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper
import app.nfc.tag.NfcTagStore
import java.util.Date
import javax.inject.Inject

/**
 * Implements many callback interfaces so that the adapter, the floating button and each dialog can
 * report back to this fragment. Several of the callbacks below are deliberately empty because this
 * screen does not react to them.
 */
@AndroidEntryPoint
class FragmentCardsOld : HiltTagsFragment(), StateCheck, FabActionListener, CardAdapter2.CardListener, TagEditDialog.Listener, DialogTagNew.Listener, DialogCardEdit.FromDialogCardEdit, NewCardDialog.Listener,
        DialogVCardNew.FromDialogVCardNew, DialogInputText.DialogInputTextListener, EventListener, DialogCheckbox.FromDialogCheckbox,
        DialogInputNumber.FromDialogInputNumber,
    PaymentFlow.Listener, DialogPayCodeMpesa.OnDismissListener, DialogPurchaseFare.Listener, DialogDebts.FromDialogDebts,
        DialogEventDetails.FromDialogEventDetails, EventListDialog.EventSelectionListener, CardTopupDialog.DialogListener, SumHyperPayDialog.SumHyperPayListener,
        DialogPayCodeLocation.Listener, DialogCancelOk.Callback, DialogShowNfc.Listener, HelpDialog.HelpDialogListener, DialogChooseCard.FromDialogChooseCard, TopupMethodDialog.TopupMethodListener,
        DialogShowQrPayment.FromDialogShowQrPayment {

    /**
     * Set in onAttach and used by almost every callback to show messages, errors and navigation.
     * Nothing here may run before the fragment is attached.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Created in onCreateView. Every method that adds, updates or removes rows assumes the view
     * already exists.
     */
    private lateinit var mAdapterTag: CardAdapter2
    /**
     * Read from ARG_SCROLL in onCreate. True selects the horizontal paging layout and turns on
     * per-card event loading in fromAdapterCard_SwitchedTag. False selects the vertical list.
     */
    private var scrollToStart: Boolean = false
    /**
     * Id of the card the user last switched to, or 0 before any switch. reloadData uses it to
     * narrow the events request, and showLocalTags scrolls back to it.
     */
    private var selectedTagId: Long = 0
    /**
     * Created in onCreateView with the button hidden. Only a successful tag sync in reloadData
     * shows it.
     */
    private lateinit var mFabManager: FabVisibilityController
    /**
     * Set by onPayByCode or onPayByScan before chooseQrLocation runs. openPaymentScreen reads it
     * later, possibly after a dialog or a permission round trip, so the mode survives those steps.
     */
    private var inputMode = InputMode.TYPE_CODE

    @Inject
    lateinit var credsRepo: SearchHistory
    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository
    @Inject
    lateinit var repoEvents: EventsRepository
    @Inject
    lateinit var repoAccounts: AccountsRepository
    @Inject
    lateinit var repoTags: NfcTagStore
    @Inject
    lateinit var settings: UserPreferences
    @Inject
    lateinit var repoQr: QrKeysRepository

    /**
     * Assigned once per view in onCreateView. All view updates go through it, which is why posted
     * work checks context or view first.
     */
    private lateinit var binding: RecyclerFabBinding2

    /**
     * Computed on every read. It tries the last GPS fix, then the network provider's fix, and
     * yields (0.0, 0.0) when neither has one. Every caller reads it only after
     * checkLocationPermission returned true or the permission was granted.
     */
    @SuppressLint("MissingPermission")
    private val currentLocation: NonNullPair<Double, Double>
        get() {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            // Without any fix both coordinates are 0.0, the same values that the no-location
            // payment mode passes to openPaymentScreen.
            val lat = location?.latitude ?: 0.0
            val lon = location?.longitude ?: 0.0
            return NonNullPair.create(lat, lon)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the host activity as listener and falls back to the parent fragment. Any other
        // host throws at once, so mListener is never left uninitialised.
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(FragmentCardsOld::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments scrollToStart stays false, which gives the vertical list layout.
        val args = arguments
        if (args != null) {
            scrollToStart = args.getBoolean(ARG_SCROLL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = RecyclerFabBinding2.inflate(inflater)

        // Header
        HeaderView(binding.headerInner, getString(R.string.sidebar_menu_payment_cards), mListener)

        // RecyclerView
        binding.containerScroll.setHasFixedSize(true)
        // The adapter receives the inverse of scrollToStart: list mode passes true, paging mode
        // passes false.
        mAdapterTag = CardAdapter2(requireContext(), this, !scrollToStart, binding.containerScroll)
        binding.containerScroll.adapter = mAdapterTag
        // Paging mode uses a horizontal list, page indicator dots and a PagerSnapHelper, so every
        // swipe settles on exactly one card.
        if (scrollToStart) {
            binding.containerScroll.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.containerScroll.addItemDecoration(PageIndicatorDecoration(requireContext()))
            val helper: SnapHelper = PagerSnapHelper()
            helper.attachToRecyclerView(binding.containerScroll)
        } else {
            binding.containerScroll.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        binding.refreshLayout.setColorSchemeColors(AppSettings.get().getColorPrimary(), AppSettings.get().getColorAccent())
        // A pull-to-refresh gesture runs the same full sync as the delayed startup sync.
        binding.refreshLayout.setOnRefreshListener { this.reloadData() }


        // Show / hide camera button
        mFabManager = FabVisibilityController.getFabManagerCards(binding.fab, this)
        // Hidden without animation until reloadData finishes a successful tag sync.
        mFabManager.setFabVisible(false, false)

        return binding.root

    }

    /**
     * Startup order matters. The refresh layout is styled and set spinning, the cached cards are
     * drawn on the main thread, and only after 350 ms does the network sync start, so stored cards
     * show before any request returns.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        BilletUtils.postToMain(Runnable { BilletUtils.setupRefreshLayout(binding.refreshLayout) })
        binding.refreshLayout.isRefreshing = true
        BilletUtils.postToMain(Runnable { this.showLocalTags() })

        // Start automatic cards sync
        BilletUtils.postDelayed(350L, Runnable {
            // The delayed task can fire after the fragment was detached. The context check skips
            // the sync in that case.
            if (context != null) {
                reloadData()
            }
        })
    }

    /**
     * Always false, so state checking is switched off for this screen.
     */
    override val stateCheckEnabled: Boolean
        get() = false

    override fun getBalanceText(): String {
        val currency: CurrencyUnit = config.getPriceInfo()
        // The listener's balance goes through fromMinor of the configured price info and is then
        // formatted in that same currency.
        return FormatHelper.formatCurrency(currency, config.getPriceInfo().fromMinor(mListener.getCurrentBalance()))
    }

    override fun getPhoneNumber(): String {
        // Uses the same secure-settings key, s41, that onCheckBalance passes as the number for the
        // external balance lookup.
        return BilletUtils.renderPhoneNumber(BilletApp.getContext(), SecureSettings.gets("s41"))
    }

    override fun getMainListener(): ListenerFragmentMain {
        return mListener
    }

    /**
     * Saves the new card locally before adding it to the adapter. Then it hides the empty-state
     * texts, since the list now holds at least one card.
     */
    override fun onCardSavedFromNew(card: NfcTag) {
        NfcTagRepository.save(card)
        mAdapterTag.addTag(card)
        updateLogo(false)
        mListener.showMessage(R.string.desc_card_was_created)
    }

    /**
     * Both steps are posted to the main thread in order: add the row, then hide the logo. Each
     * step checks the context itself, so it is skipped if the fragment detaches in between.
     */
    override fun onCardRead(newVirtualTag: NfcTag) {
        BilletUtils.postToMain(Runnable { this.onVirtualTagCreated(newVirtualTag) })
        BilletUtils.postToMain(Runnable { this.hideLogo() })
    }

    override fun onFooterTitleClick() {
    }

    override fun onLabelClick() {
    }

    override fun onTitleClick() {
    }

    override fun onPayByCode() {
        // The mode must be stored before chooseQrLocation, because the payment screen may open
        // only later, from a dialog answer or a permission result.
        inputMode = InputMode.TYPE_CODE
        chooseQrLocation()
    }

    override fun onPayByScan() {
        inputMode = InputMode.TYPE_SCAN
        chooseQrLocation()
    }

    override fun onAddNfcTag() {
        DialogTagNew.showNfc(mListener, this)
    }

    override fun onAddOtherTag() {
        DialogTagNew.showManual(mListener, this)
    }

    override fun onAddVirtualCard() {
        // The new-card dialog gets a top-up action only when top-up is available. Otherwise it
        // gets null.
        val topup: Runnable? = if (TopupUtils.isTopupAvailable()) {
            Runnable { TopupUtils.openTopup(this, mListener) }
        } else {
            null
        }
        DialogVCardNew.show(mListener, this, repoFares, config, topup)
    }

    override fun onTopupClick() {
        TopupUtils.openTopup(this, mListener)
    }

    override fun onOpenUrl(url: String) {
        TopupUtils.openUrl(this, mListener, url)
    }

    /**
     * The callback lands in onBalanceLoaded. That method reports an error, opens top-up for a zero
     * balance, or starts a QR payment with the first stored bank card.
     */
    override fun onCheckBalance() {
        val callback = Consumer<ApiResult<*>> { result -> onBalanceLoaded(result) }
        mListener.loadExternalBalance(SecureSettings.gets("s41"), null, true, callback)
    }

    override fun onSubmitClick() {
        showNewTagNumberDialog(false)
    }

    override fun onShowEvent(eventId: Long) {
        mListener.openEvent(eventId)
    }

    override fun onEventClick(eventId: Long) {
        mListener.openEvent(eventId)
    }

    override fun onEventSelected(eventId: Long) {
        onEventClick(eventId)
    }

    override fun onEventOpen(event: EventEntry) {
        DialogEventDetails.show(childFragmentManager, event.id, true)
    }

    override fun onEventAction(eventId: Long, isCancelAction: Boolean) {
        DialogEventDetails.show(childFragmentManager, eventId, isCancelAction)
    }

    /**
     * getString needs a context, so the method does nothing once the fragment is detached. The
     * paid entry is written to the local database before the QR dialog is considered. The QR
     * dialog appears only when the entry carries non-blank QR parameters; otherwise a plain
     * message is shown instead.
     */
    override fun onEventPaid(entry: EventEntry) {
        if (context == null) {
            return
        }
        val currency = CurrencyUnit.getInstance(entry.amountCurrency)
        val amount = FormatHelper.formatCurrency(currency, entry.amount)
        mListener.showMessage(getString(2131953696, amount))
        BilletApp.getDatabase().getBox(EventEntry::class.java).put(entry)
        val parametersQr = entry.parametersQr
        if (parametersQr != null && !parametersQr.isBlank()) {
            DialogPaymentQr.newInstance(requireContext(), entry.id, parametersQr, getString(2131952121))
                .show(childFragmentManager, DialogPaymentQr::class.qualifiedName)
        } else {
            mListener.showMessage(2131952482)
        }
    }

    /**
     * Handles the answer from the location-choice checkbox dialog. A checked box stores the
     * pressed button id, so chooseQrLocation skips the dialog next time. An unchecked box stores
     * 0, which means ask again. For example, checked with button 2 stores 2, and later payments go
     * straight to the location path.
     */
    override fun onButtonClicked(dialogId: Int, buttonId: Int, checked: Boolean) {
        if (dialogId == DIALOG_QR_LOCATION) {
            if (checked) {
                SecureSettings.setInt("qrPaymentLocationIndex", buttonId)
            } else {
                SecureSettings.setInt("qrPaymentLocationIndex", 0)
            }

            // Determine the location settings
            if (buttonId == 1) {
                // QR without location
                openPaymentScreen(0.0, 0.0)
            } else if (buttonId == 2) {
                // QR with location required
                if (checkLocationEnabled() && checkLocationPermission()) {
                    val location: NonNullPair<Double, Double> = currentLocation
                    openPaymentScreen(location.first, location.second)
                }
            }
        }
    }

    /**
     * Deletes on the server first; a null result ends silently. Only a successful result removes
     * the card's local events, the card itself and finally its adapter row. The coroutine is tied
     * to the view lifecycle, so it is cancelled if the view goes away mid-request.
     */
    private fun deleteNfcTag(c: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val result = repoTags.deleteTag(c.id) ?: return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {
                EventRepository.deleteByTag(c.id)
                NfcTagRepository.delete(c.id)
                // Counted before removeTag, so a count of 1 means the card being removed is the
                // last one. The posted null switch only logs, because fromAdapterCard_SwitchedTag
                // ignores null.
                if (mAdapterTag.itemCount == 1) {
                    updateLogo(true)
                    BilletUtils.postToMain(Runnable { this@FragmentCardsOld.fromAdapterCard_SwitchedTag(null) })
                }
                mAdapterTag.removeTag(c)
            }
        }
    }

    override fun onTagEdit(tag: NfcTag) {
        // Opens a text input prefilled with tag.data under DIALOG_ACTIVATE. Both confirming and
        // cancelling end in onInputConfirmed.
        DialogInputText.show(childFragmentManager, DIALOG_ACTIVATE, tag
            , getString(2131952789)
            , getString(2131952788), getString(2131952787), tag.data, 1, false)
    }

    override fun onTagEdited(tag: NfcTag) {
        // Refresh tag list
        if (context != null) {
            mAdapterTag.updateTag(tag)
        }
    }

    private fun openNfcSettings() {
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    override fun onTagPrimary(tag: NfcTag) {

        // Without accounts only bank cards can be opened
        val noAccounts = AccountRepository.getAll().isEmpty()
        if (noAccounts && !tag.isBankCard) {
            if (context != null) {
                mListener.showError(getString(2131952796))
            }
            return
        }

        // Determine actions
        val isCardManagerEnabled = mListener.isItemTypeEnabled(ItemType.ACCOUNTS)
        // The virtual check comes first, so a virtual card goes to TagEditDialog even if it also
        // counts as a bank card. Bank and QR cards open DialogCardEdit. Every other card also
        // opens TagEditDialog.
        if (tag.isVirtualCard) {
            TagEditDialog.show(childFragmentManager, tag, isCardManagerEnabled)
        } else if (tag.isBankCard || tag.isQr) {
            DialogCardEdit.show(childFragmentManager, tag)
        } else {
            TagEditDialog.show(childFragmentManager, tag, isCardManagerEnabled)
        }
    }

    /**
     * Gates run in a fixed order: the balance warning, the subscription requirement, then the NFC
     * switch. The first gate that fails shows its own UI and stops. Only after all three pass is
     * the NFC key fetched for this tag and shown.
     */
    override fun fromAdapterCard_PayNfc(tag: NfcTag) {

        // Check if card balance is within limit
        val warning = getCardWarning(tag.id)
        if (warning != null) {
            mListener.showWarning(warning)
            return
        }

        // Check if subscription is NOT required
        if (checkSubscriptionRequired()) {
            return
        }
        if (!NfcDeviceUtils.isNfcEnabled(requireContext())) {
            // The sticky error carries an action that opens the system NFC settings. The user must
            // tap pay again after enabling NFC.
            mListener.showErrorActionSticky(R.string.desc_nfc_service_disabled) { this.openNfcSettings() }
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoQr.getNfcKey(tag.id, config.getNfcKeyType()) ?: return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {

                // Show nfc key
                DialogShowNfc.show(childFragmentManager, (result.payload as QrKey).code)
            }
        }
    }

    /**
     * Uses the same warning and subscription gates as NFC payment. When QR payment is not allowed,
     * it shows DialogShowQrPayment for the tag instead of fetching keys.
     */
    override fun fromAdapterCard_ShowQr(tag: NfcTag) {
        if (context == null) {
            return
        }

        // Check if card balance is within limit
        val warning = getCardWarning(tag.id)
        if (warning != null) {
            mListener.showWarning(warning)
            return
        }

        // Check if subscription is NOT required
        if (checkSubscriptionRequired()) {
            return
        }
        if (!BilletApp.isAllowQrPayment) {
            DialogShowQrPayment.show(childFragmentManager, tag.id)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoQr.getQrKeys(if (BilletApp.isAllowQrPayment) null else tag.id, config.getQrKeyType()) ?: return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {
                val keys = result.payload as List<*>
                // firstOrNull with a safe cast means that an empty key list, or a first item that
                // is not a QrKey, both end in the generic payment error.
                val key = keys.firstOrNull() as? QrKey
                if (key == null) {
                    mListener.showMessage(R.string.payment_error_has_occured)
                    return@launch
                }

                // Show qr code
                QrPaymentFragment.show(childFragmentManager, key.code, credsRepo.getKeys())
            }
        }
    }

    /**
     * Loads subscriptions for the configured fare group to decide which confirmation to show. It
     * returns a Job so callers can follow or cancel the lookup.
     */
    override fun fromAdapterCard_Delete(tag: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val result = repoFares.loadSubscriptions(listOf(config.getFareGroupId())) ?: return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
                return@launch
            }

            // Active subscriptions bound to this tag
            val subscriptions = ((result as NetworkResult.SuccessResult<*>).payload as Iterable<*>).filter {
                val subscription = it as PurchasedSubscription
                subscription.isActive && subscription.tagId == tag.id
            }
            val args = Bundle()
            args.putParcelable("tag", tag)
            val button: String = if (BilletApp.isAllowQrPayment) {
                "UNLINK"
            } else {
                getString(2131951797)
            }
            // Three cases. With no bound active subscription, the delete dialog is shown. With
            // bound subscriptions where the app settings allow it, the delete dialog is shown with
            // different text. Otherwise an information dialog with only a close button is shown.
            // The tag travels as a Parcelable in args so the DIALOG_DELETE answer can delete it.
            if (subscriptions.isEmpty()) {
                DialogCancelOk.show(childFragmentManager, DIALOG_DELETE, getString(R.string.share_your_bonus_title),
                        getString(2131954146), button, true, true, args)
            } else if (AppSettings.get().canDeleteWithSubscriptions()) {
                DialogCancelOk.show(childFragmentManager, DIALOG_DELETE, getString(R.string.share_your_bonus_title),
                        getString(2131954147), button, true, true, args)
            } else {
                DialogCancelOk.show(childFragmentManager, DIALOG_DELETE_INFO, getString(R.string.share_your_bonus_title),
                        getString(2131954142), getString(R.string.label_close), true, false, null)
            }
        }
    }

    override fun onTagShare(tag: NfcTag) {
        // Confirming this dialog lands in the DIALOG_DEACTIVATE branch, which marks the card
        // inactive on the server.
        DialogCancelOk.show(childFragmentManager, DIALOG_DEACTIVATE, getString(R.string.share_your_bonus_title),
                getString(R.string.share_your_bonus_text, tag.name),
                getString(R.string.label_continue_sharing),
                true, true,
                Bundle().apply { putLong("id", tag.id) }
        )
    }

    override fun onTagActivate(tag: NfcTag) {
        TopupUtils.openTagTopup(this, mListener, tag)
    }

    override fun onTagPreview(tagId: Long) {
        // Uses dialog id 1, which no branch in fromDialogCancelOkClosed handles, so closing this
        // instruction dialog triggers nothing.
        DialogCancelOk.show(childFragmentManager, 1, getString(R.string.title_virtual_card_instruction),
                getString(R.string.desc_virtual_card_demo),
                getString(R.string.label_close), true, false, null)
    }

    /**
     * Adds the saved card only while attached. Later callbacks from a closed screen are dropped.
     */
    override fun onTagSaved(tag: NfcTag) {
        if (context != null) {
            mListener.showMessage(R.string.desc_card_settings_updated)
            mAdapterTag.addTag(tag)
        }
    }

    override fun onCardChanged(card: NfcTag) {
        if (context != null) {
            mAdapterTag.updateTag(card)
            updateLogo(false)
        }
    }

    /**
     * Loads debts, then looks the tag up locally; a missing tag ends silently. Any debt leads to
     * DIALOG_UNBLOCK_DEBTS and from there to DialogDebts. No debt leads to DIALOG_UNBLOCK, which
     * asks the server to unblock the card.
     */
    override fun fromAdapterCard_UnblockSystem(tagId: Long) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoEvents.loadDebts(10) ?: return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {
                val tag: NfcTag = NfcTagRepository.findById(tagId) ?: return@launch
                if ((result.payload as Collection<*>).isNotEmpty()) {
                    DialogCancelOk.show(childFragmentManager, DIALOG_UNBLOCK_DEBTS, getString(R.string.title_remove_tag),
                            getString(R.string.action_remove_tag, tag.name),
                            getString(R.string.label_tag_remove),
                            true, true,
                            Bundle().apply { putLong("id", tag.id) }
                    )
                } else {
                    DialogCancelOk.show(childFragmentManager, DIALOG_UNBLOCK, getString(R.string.act_disable_card),
                            getString(R.string.tag_deactivating_message, tag.name),
                            getString(R.string.label_confirm_tag_removal),
                            true, true,
                            Bundle().apply { putLong("id", tag.id) }
                    )
                }
            }
        }
    }

    override fun onTagScrolled(tagId: Long) {
    }

    override fun onEventsSynced(tagId: Long) {
    }

    /**
     * Called when the user lands on a card. Pull-to-refresh is enabled only for ids above 0.
     * Events reload only when the selection actually changes, in paging mode, and for ids of 1 or
     * more. For example, swiping from card 7 to card 9 loads card 9's events and refreshes its
     * row, while landing on card 9 again does nothing.
     */
    override fun fromAdapterCard_SwitchedTag(tag: NfcTag?) {
        BilletUtils.logDebug("----- SWITCHED TO TAG: " + tag?.name + " " + tag?.id)
        if (tag != null) {
            val tagId = tag.id
            binding.refreshLayout.isEnabled = tagId > 0
            if (selectedTagId != tagId) {
                selectedTagId = tagId

                // Not optimal but must filter out events on slow hardware
                if (tagId >= 1 && scrollToStart) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val result = repoEvents.loadEvents(null, null, listOf(selectedTagId), 30, null)
                        // Failed or null event loads are ignored here. The row simply keeps its
                        // old events.
                        if (result != null && result is NetworkResult.SuccessResult<*>) {
                            EventRepository.saveAll(result.payload as List<*>)
                            mAdapterTag.updateTag(tag)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only DIALOG_ACTIVATE is handled. The entered text is sent with setTagActive(true). On
     * success the local card is marked active, saved and redrawn. The callback checks the context
     * because it can arrive after the fragment is detached.
     */
    override fun onInputConfirmed(dialogId: Int, c: NfcTag?, text: String) {
        if (c == null) {
            return
        }
        if (dialogId == DIALOG_ACTIVATE) {
            ApiClient.getInstance().setTagActive(c.keyHash, true, text, ApiClient.Callback<Void> { _, error ->
                if (context == null) {
                    return@Callback
                }
                if (error != null) {
                    mListener.showError(error.getNetworkError(requireContext()))
                } else {
                    c.setActive(true)
                    NfcTagRepository.save(c)
                    mAdapterTag.updateTag(c)
                }
            })
        }
    }

    override fun onInputCancelled(dialogId: Int, c: NfcTag?) {
        // Cancelling the activation dialog still activates the card, with an empty text.
        if (dialogId == DIALOG_ACTIVATE) {
            onInputConfirmed(dialogId, c, "")
        }
    }

    override fun canDismiss(): Boolean {
        return mListener.isItemTypeEnabled(ItemType.ACCOUNTS)
    }

    /**
     * The rule argument is ignored. Null means the value is valid. For example, with a maximum of
     * 500, the values 0 and 600 are rejected and 250 passes.
     */
    override fun validateValue(rule: Int, value: Double): String? {
        if (value <= 0) {
            return getString(R.string.desc_payment_amount_number)
        }
        if (value > AppSettings.get().getMaxAmount()) {
            return getString(R.string.desc_warning_amount_too_big, FormatHelper.formatCurrency(config.getPriceInfo(), AppSettings.get().getMaxAmount()))
        }
        return null
    }

    override fun validateInput(rule: Int, input: String): String? {
        // No implementation
        return null
    }

    /**
     * These numeric ids share values 5 to 8 with the private DIALOG_ ids. They arrive through this
     * numeric-input callback rather than fromDialogCancelOkClosed, so the two sets do not collide.
     * Unknown ids are ignored.
     */
    override fun onInputConfirmed(dialogId: Int, value: Double) {
        when (dialogId) {
            PAYMENT_TOPUP_CARD -> TopupUtils.topupByCard(this, mListener, value)
            PAYMENT_TOPUP_CASH -> TopupUtils.topupByCash(this, mListener, value)
            // The system payment converts the amount to minor units and needs the host activity to
            // be ActivitySplash. It also passes the value stored under secure-settings key s1.
            PAYMENT_TOPUP_SYSTEM -> TopupUtils.payFare(
                    activity as ActivitySplash, null,
                    config.getPriceInfo().toMinor(value),
                    SecureSettings.getLong("s1"),
                    mListener
            )
            PAYMENT_SEND_BONUS -> TopupUtils.sendBonus(this, mListener, value)
        }
    }

    override fun onCardChoiceCancelled(dialogId: Int, cancelled: Boolean) {
    }

    override fun onCancelled() {
    }

    override fun onTopupSuccess() {
        mListener.showMessage(R.string.desc_topup_balance)
    }

    override fun onUserCancelled() {
    }

    override fun onQrLoaded(b: Boolean?) {
    }

    override fun onAccountUpdated(account: Account) {
        // Saves the updated account locally before showing its formatted balance.
        AccountRepository.save(account)
        mListener.showMessage("Current balance: " + account.getFormattedBalance())
    }

    /**
     * Stamps a purchased subscription with the current time before saving it. fromSubscription is
     * called even with null, and a stub is stored only if one is produced. The confirmation
     * message is shown in every case.
     */
    override fun onSubscriptionPurchased(subscription: PurchasedSubscription?) {
        if (subscription != null) {
            subscription.purchaseDate = Date()
            PurchaseHelper.save(subscription)
        }
        val stub = SubscriptionStub.fromSubscription(subscription)
        if (stub != null) {
            BilletApp.getDatabase().getBox(SubscriptionStub::class.java).put(stub)
        }
        mListener.showMessage(2131953701)
    }

    override fun onBuySubscription(tagId: Long) {
        DialogPurchaseFare.newInstance(0L).show(childFragmentManager, DialogPurchaseFare::class.java.simpleName)
    }

    override fun onPurchaseFinished(success: Boolean) {
        if (!success) {
            mListener.showMessage(2131953682)
        }
    }

    /**
     * Shows the banner and resets the listener's HyperPay transaction state before payFare starts
     * the new payment.
     */
    override fun onConfirmed(paymentMethod: Long, cardNumber: String?, cardId: Long) {
        mListener.showFullBanner(getString(R.string.title_pay_fare))
        mListener.resetHyperPayTransactionState()
        TopupUtils.payFare(activity as ActivitySplash, cardNumber, paymentMethod, cardId, mListener)
    }

    override fun onTopupRequested(dialogId: Int, tag: NfcTag, args: Bundle?) {
        TopupMethodDialog.show(childFragmentManager, tag.id)
    }

    override fun onDismissed() {
    }

    override fun onDialogDismissed() {
    }

    /**
     * A sticky error is shown, and the listener is told to block adding more transport cards from
     * now on.
     */
    override fun onDialogDismissedByClose() {
        if (context == null) {
            return
        }
        mListener.showErrorSticky(2131952356)

        // Prevent adding more transport cards
        mListener.blockAddTransportCards()
    }

    override fun onTagNewDismissed() {
    }

    /**
     * Central handler for every confirmation dialog, keyed by DIALOG_ id. Unconfirmed answers fall
     * through every branch, and DIALOG_DELETE_INFO returns at once. The branches are not an else
     * chain, but each tests a different id, so at most one acts.
     */
    override fun fromDialogCancelOkClosed(dialogId: Int, cancelled: Boolean, confirmed: Boolean, args: Bundle?) {
        if (dialogId == DIALOG_SUBSCRIPTION && confirmed) {
            DialogPurchaseFare.newInstance(0L).show(childFragmentManager, DialogPurchaseFare::class.java.canonicalName)
            return
        }
        if (dialogId == DIALOG_DELETE_INFO) {
            return
        }
        if (dialogId == DIALOG_DELETE && confirmed) {
            if (args == null) {
                return
            }
            // From API 33 the typed getParcelable is used. Older versions read an untyped
            // Parcelable and cast it safely, so a wrong type gives null and nothing is deleted.
            val tag: NfcTag? = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("tag", NfcTag::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("tag") as? NfcTag
            }
            if (tag != null) {
                deleteNfcTag(tag)
            }
        }
        if (dialogId == DIALOG_DEACTIVATE && confirmed) {
            // A missing args bundle passes a null id to findById. Any id with no stored card ends
            // handling without a server call.
            val tag: NfcTag = NfcTagRepository.findById(args?.getLong("id")) ?: return
            ApiClient.getInstance().setTagActive(tag.keyHash, false, null, ApiClient.Callback<Void> { _, error ->
                if (context == null) {
                    return@Callback
                }
                if (error != null) {
                    mListener.showError(error.getNetworkError(requireContext()))
                } else {
                    tag.setActive(false)
                    NfcTagRepository.save(tag)
                    mAdapterTag.updateTag(tag)
                }
            })
        }
        if (dialogId == DIALOG_UNBLOCK_DEBTS && confirmed) {
            // This path only opens the debts dialog for the card. It does not unblock the card
            // directly.
            val tag: NfcTag = NfcTagRepository.findById(args?.getLong("id")) ?: return
            DialogDebts.newInstance(tag.id).show(childFragmentManager, DialogDebts::class.java.simpleName)
        }
        if (dialogId == DIALOG_UNBLOCK && confirmed) {
            val tag: NfcTag = NfcTagRepository.findById(args?.getLong("id")) ?: return
            ApiClient.getInstance().unblockTag(tag.keyHash, ApiClient.Callback<Void> { _, error ->
                if (context == null) {
                    return@Callback
                }
                if (error != null) {
                    mListener.showError(error.getNetworkError(requireContext()))
                } else {
                    mListener.showMessage(2131952815)
                }
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                mListener.showError(getString(2131952421))
            } else {
                val location: NonNullPair<Double, Double> = currentLocation
                openPaymentScreen(location.first, location.second)
            }
        }
    }

    /**
     * Returns null if there is no warning
     */
    private fun getCardWarning(id: Long): String? {

        // Check if message enabled
        if (config.isCardWarningEnabled() && id >= 1) { // No warning for system tag
            val tag: NfcTag = NfcTagRepository.findById(id) ?: return null
            val account = tag.accountInfo ?: return null
            val limit: Double = config.getWarningLimit()
            if (limit == 0.0 && account.getBalance() == 0.0) {
                return getString(2131954160)
            }
            if (limit > 0.0 && account.getBalance() < limit) {
                val amount = FormatHelper.formatCurrency(CurrencyUnit.getInstance(account.getCurrency()), limit)
                return getString(R.string.desc_card_balance_warning,
                        account.getFormattedBalance(), amount)
            }
        }
        return null
    }

    /**
     * Returns true after showing the purchase prompt, which tells callers to stop. Confirming the
     * prompt goes to the DIALOG_SUBSCRIPTION branch, which opens the fare purchase dialog.
     */
    private fun checkSubscriptionRequired(): Boolean {
        if (BilletApp.isSubscriptionRequired && SubscriptionStub.getAll().isEmpty()) {
            DialogCancelOk.show(childFragmentManager, DIALOG_SUBSCRIPTION, "Need a subscription",
                    "You have to purchase a subscription before making payments. Purchase now?",
                    getString(2131951821), true, true, null)
            return true
        }
        return false
    }

    /**
     * A null or blank text falls back to the generic payment error message.
     */
    override fun onPaymentError(result: String?) {
        // Show the error
        if (result != null && !result.isBlank()) {
            mListener.showError(result)
        } else {
            mListener.showMessage(R.string.payment_error_has_occured)
        }
    }

    /**
     * Syncs in sequence: events, then subscriptions, then accounts, then tags. Each step saves
     * locally before the next one starts. Any error result shows its message, stops the spinner
     * and skips the remaining steps. A null result returns at once and leaves the refresh
     * indicator as it is.
     */
    private fun reloadData() {
        // viewLifecycleOwner throws when there is no view. The catch turns a call after the view
        // is gone into a no-op. It does not cover failures inside the launched coroutine.
        try {
            viewLifecycleOwner.lifecycleScope.launch {

                if (binding.refreshLayout.isRefreshing)
                    binding.refreshLayout.isRefreshing = true

                // Events are requested for the selected card only when one is selected; with
                // selectedTagId at 0 the filter is null.
                val events = repoEvents.loadEvents(null, null,
                    if (selectedTagId > 0) listOf(selectedTagId) else null, 30, null) ?: return@launch
                // Any result that is not a success is treated as an ErrorResult. The same pattern
                // repeats for each step below.
                if (events !is NetworkResult.SuccessResult<*>) {
                    mListener.showError((events as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.refreshLayout.isRefreshing = false
                    return@launch
                }
                EventRepository.saveAll(events.payload as List<*>)

                // Subscriptions are fetched only when the store-fare item is enabled or the app
                // settings report at least one fare. Otherwise the step is skipped.
                if (mListener.isItemTypeEnabled(ItemType.STORE_FARE) || AppSettings.get().getFareCount() > 0) {
                    val fares = repoFares.loadSubscriptions(listOf(config.getFareGroupId())) ?: return@launch
                    if (fares !is NetworkResult.SuccessResult<*>) {
                        mListener.showError((fares as NetworkResult.ErrorResult).localize(requireContext()))
                        binding.refreshLayout.isRefreshing = false
                        return@launch
                    }
                    PurchaseHelper.saveAll(fares.payload as List<*>)
                }

                val accounts = repoAccounts.loadAccounts() ?: return@launch
                if (accounts !is NetworkResult.SuccessResult<*>) {
                    mListener.showError((accounts as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.refreshLayout.isRefreshing = false
                    return@launch
                }
                // Accounts and tags replace their local stores completely, while events and
                // subscriptions are saved into them.
                AccountRepository.replaceAll(accounts.payload as List<*>)

                val tags = repoTags.loadTags() ?: return@launch
                // Only a successful tag sync redraws the list from local storage and shows the
                // floating button.
                if (tags is NetworkResult.SuccessResult<*>) {
                    NfcTagRepository.replaceAll(tags.payload as List<*>)
                    showLocalTags()
                    mFabManager.setFabVisible(true, true)
                    binding.refreshLayout.isRefreshing = false
                    return@launch
                }
                mListener.showError((tags as NetworkResult.ErrorResult).localize(requireContext()))
                binding.refreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {

            // View is already gone
        }
    }

    /**
     * The parameter is not read. The suggested name is built from the count of stored bank cards
     * plus one, so with two bank cards it is built with 3.
     */
    private fun showNewTagNumberDialog(isShowNfcReaderMode: Boolean) {
        if (context != null) {
            NewCardDialog.show(childFragmentManager, getString(R.string.label_add_card_name, NfcTagRepository.countBankCards() + 1), false)
        }
    }

    /**
     * Redraws from local storage together with purchased subscriptions. It then scrolls back to
     * the selected card and shows the empty-state texts and logo only when no rows remain.
     */
    private fun showLocalTags() {
        BilletUtils.logDebug("----- SHOW LOCAL TAGS")
        val tags = NfcTagRepository.getTags()
        mAdapterTag.submitTags(tags, PurchaseHelper.getAll())
        mAdapterTag.scrollToTag(selectedTagId)
        updateLogo(mAdapterTag.itemCount == 0)
    }

    /**
     * A stored 0 asks through the checkbox dialog, whose answer arrives in onButtonClicked. A
     * stored 1 pays without location. Any other stored value requires location services and
     * permission first.
     */
    private fun chooseQrLocation() {

        // Location mode chosen earlier, 0 means ask
        val locationIndex = SecureSettings.getInt("qrPaymentLocationIndex")
        if (locationIndex == 0) {
            DialogCheckbox.show(
                    childFragmentManager,
                    DIALOG_QR_LOCATION,
                    getString(R.string.hint_configure_qr_payment),
                    getString(R.string.action_configure_tip_data),
                    getString(R.string.action_more),
                    false,
                    arrayOf(getString(R.string.label_no), getString(R.string.lbl_receipt), getString(2131951850)),
                    2
            )
        } else if (locationIndex == 1) {

            // QR without location
            openPaymentScreen(0.0, 0.0)
        } else {

            // QR with location required
            if (checkLocationEnabled() && checkLocationPermission()) {
                val location: NonNullPair<Double, Double> = currentLocation
                openPaymentScreen(location.first, location.second)
            }
        }
    }

    /**
     * Returns false when detached. When location services are off, it shows a dialog whose
     * continue button opens the location settings and returns false. The payment does not resume
     * by itself afterwards; the user must start it again.
     */
    private fun checkLocationEnabled() : Boolean {
        if(context == null) return false
        val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if(LocationManagerCompat.isLocationEnabled(lm)) {
            true
        } else {
            BilletUtils.showConfirmDialogWithCancel(
                context,
                getString(R.string.title_gps_disabled),
                getString(R.string.desc_geo_location_action_is_required),
                getString(R.string.label_continue_with_gps),
                android.R.drawable.ic_dialog_alert,
                { openLocationSettings() }, null
            )
            false
        }
    }

    private fun openLocationSettings() {
        requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Checks only fine location. When it is not granted, it starts the request and returns false,
     * and the answer comes back to onRequestPermissionsResult with REQUEST_LOCATION.
     */
    private fun checkLocationPermission() : Boolean {
        if (ContextCompat.checkSelfPermission(
                BilletApp.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_LOCATION
                )
            return false
        }
    }

    /**
     * A true v means the list is empty. The texts switch between VISIBLE and INVISIBLE, so they
     * keep their layout space either way.
     */
    private fun updateLogo(v: Boolean) {

        if (view == null) {
            return
        }

        // Show the texts only for an empty list
        if (v) {
            BilletUtils.setVisibilityAnimated(binding.subtitleText, View.VISIBLE)
            BilletUtils.setVisibilityAnimated(binding.titleText, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(binding.subtitleText, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.titleText, View.INVISIBLE)
        }

        // Show the logo
        if (BilletApp.isCardTopupEnabled) {
            val lvivName = if (SecureSettings.isFeatureEnabled(requireContext())) "images/lviv_logo_dark.png" else "images/lviv_logo.png"
            val cherkasyName = if (SecureSettings.isFeatureEnabled(requireContext())) "images/cherkasy_logo_dark.png" else "images/cherkasy_logo.png"
            val logo: Bitmap? = if (!v) {
                null
            } else if ("Lviv region" == settings.getRegion()) {
                ImageUtils.loadAssetBitmap(requireContext(), lvivName)
            } else {
                ImageUtils.loadAssetBitmap(requireContext(), cherkasyName)
            }
            // The title turns white only when a bitmap actually loaded. The image view is made
            // visible even when its bitmap is null.
            if (logo != null) {
                binding.titleText.setTextColor(Color.WHITE)
            }
            binding.imageView1.setImageBitmap(logo)
            binding.imageView1.scaleType = ImageView.ScaleType.CENTER_CROP
            BilletUtils.setVisibilityAnimated(binding.imageView1, View.VISIBLE)
        }
    }

    /**
     * Code mode with system pay enabled opens DialogPayCodeLocation with the coordinates. Plain
     * code mode opens PayByCodeDialog. Scan mode opens the camera scanner. The last two ignore the
     * coordinates.
     */
    @SuppressLint("MissingPermission")
    private fun openPaymentScreen(lat: Double, lon: Double) {
        if (inputMode == InputMode.TYPE_CODE && BilletApp.isSystemPayEnabled) {
            // Show payment options
            DialogPayCodeLocation.newInstance(lat, lon).show(
                childFragmentManager,
                DialogPayCodeLocation::class.simpleName)

        } else if (inputMode == InputMode.TYPE_CODE) {

            // Show payment options
            PayByCodeDialog.show(childFragmentManager)
        } else {

            // Show camera scanner
            DialogPayScanEx.show(childFragmentManager)
        }
    }

    /**
     * Runs from a posted task, so the context check skips the update when the fragment has
     * detached.
     */
    private fun hideLogo() {
        if (context != null) {
            updateLogo(false)
        }
    }

    private fun onVirtualTagCreated(newVirtualTag: NfcTag) {
        if (context != null) {
            mAdapterTag.addTag(newVirtualTag)
        }
    }

    /**
     * An error with success set to false shows the network error, while an error with success set
     * to true shows nothing. A zero balance opens top-up. Otherwise the first stored bank card
     * goes through fromAdapterCard_ShowQr with all of that method's gates; with no bank card
     * nothing happens.
     */
    private fun onBalanceLoaded(result: ApiResult<*>?) {
        if (context == null) {
            return
        }
        if (result!!.error != null) {
            if (!result.success) {
                val msg: String = result.error!!.getNetworkError(requireContext())
                mListener.showError(msg)
            }
        } else if ((result.data as ResponseExternalBalance).balance == 0L) {
            TopupUtils.openTopup(this, mListener)
        } else {
            // Pay fare if there are cards stored
            val dbTags = NfcTagRepository.getBankCards()
            if (!dbTags.isEmpty()) {
                fromAdapterCard_ShowQr(dbTags[0])
            }
        }
    }

    private enum class InputMode {
        TYPE_CODE, TYPE_SCAN
    }

    /**
     * The DIALOG_ ids route dialog answers back to the handlers above. REQUEST_LOCATION is the
     * code for the location permission request.
     */
    companion object {
        private const val ARG_SCROLL: String = "ARG_SCROLL"

        private const val REQUEST_LOCATION: Int = 1
        private const val DIALOG_QR_LOCATION: Int = 2
        private const val DIALOG_ACTIVATE: Int = 3
        private const val DIALOG_DEACTIVATE: Int = 4
        private const val DIALOG_SUBSCRIPTION: Int = 5
        private const val DIALOG_DELETE: Int = 6
        private const val DIALOG_DELETE_INFO: Int = 7
        private const val DIALOG_UNBLOCK_DEBTS: Int = 8
        private const val DIALOG_UNBLOCK: Int = 9

        const val PAYMENT_TOPUP_CARD: Int = 5
        const val PAYMENT_TOPUP_CASH: Int = 6
        const val PAYMENT_TOPUP_SYSTEM: Int = 7
        const val PAYMENT_SEND_BONUS: Int = 8

        /**
         * Kept private so that callers choose the layout through newInstanceScroll or
         * newInstanceList. The flag is stored in the arguments and read again in onCreate.
         */
        private fun newInstance(scroll: Boolean): FragmentCardsOld {
            val fragment = FragmentCardsOld()
            val args = Bundle()
            args.putBoolean(ARG_SCROLL, scroll)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceScroll(): FragmentCardsOld {
            return newInstance(true)
        }

        fun newInstanceList(): FragmentCardsOld {
            return newInstance(false)
        }
    }
}
