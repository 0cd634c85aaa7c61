/*
 * Shows the user's transport cards in a pull-to-refresh list and runs the actions started from
 * each card: paying by code or scan, QR and NFC payment tokens, top-ups, blocking, unlinking and
 * deleting. The list is first filled from the local NfcTagRepository cache. reloadData then
 * fetches events, fares, accounts and tags in turn, writes each into local storage, and finally
 * redraws the list from that cache. Many child dialogs report back through the listener interfaces
 * the class implements. Their integer request codes are matched in fromDialogCancelOkClosed,
 * onButtonClicked and onInputConfirmed, and network callbacks check context before touching the
 * view.
 */
package com.garratro.billet.clientv2.tags

import accounts.AccountsRepository
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings as AppConfig
import app.data.SearchHistory
import app.data.UserPreferences as UserSettings
import appeal.NetworkResult
import bpc.billet.transport.bpclibrary.nfclibrary.NfcDeviceUtils
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.CardTopupDialog
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.PaymentWebFragment
import com.garratro.billet.clientv2.QrTicketFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.TopupMethodDialog
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderBinder
import com.garratro.billet.clientv2.databinding.RecyclerScreenBinding
import com.garratro.billet.clientv2.debts.DialogDebts
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.moja.MojaTopupFragment
import com.garratro.billet.clientv2.nfc.DialogShowNfc
import com.garratro.billet.clientv2.payment.DialogPayCodeMpesa
import com.garratro.billet.clientv2.payment.EventListener
import com.garratro.billet.clientv2.payment.PayByCodeDialog
import com.garratro.billet.clientv2.payment.DialogPayScanEx
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare
import com.garratro.billet.clientv2.tags.impl.CardAdapter
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.tiles.DialogShowQrPayment
import com.garratro.billet.clientv2.topup.TopupListener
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
import com.garratro.billet.commonlib.model.isDarkTheme
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogCheckbox
import dialogs.DialogInputNumber
import dialogs.DialogInputText
import events.EventsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nfc.tag.NfcTagStore
import qrkeys.QrKeysRepository as QrRepository
import app.qr.QrPaymentFragment
import app.selection.StateCheck
import app.selection.TextReceiver
import app.storage.AccountRepository
import app.storage.EventRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper

/**
 * Hilt-injected card list fragment that acts as the single callback target for every dialog it
 * opens through childFragmentManager. It depends on a ListenerFragmentMain host, which onAttach
 * resolves, for messages, navigation and balances.
 */
@AndroidEntryPoint
class FragmentCards : BaseHiltTagDetailsFragment(), StateCheck, FabActionListener, TextReceiver,
    CardAdapter.CardListener, TagEditDialog.Listener, DialogTagNew.FromDialogTagNew, DialogCardEdit.FromDialogCardEdit,
    NewCardDialog.Listener, DialogVCardNew.FromDialogVCardNew,
    DialogInputText.FromDialogInputText, EventListener, DialogCheckbox.FromDialogCheckbox,
    DialogInputNumber.FromDialogInputNumber, PaymentWebFragment.PaymentFlowListener,
    MojaTopupFragment.OnTopupListener, DialogPurchaseFare.FromDialogPurchaseFare,
    DialogDebts.FromDialogDebts, DialogEventDetails.FromDialogEventDetails,
    EventListDialog.EventSelectionListener, CardTopupDialog.DialogListener,
    SumHyperPayDialog.SumHyperPayListener, DialogPayCodeMpesa.OnDismissListener,
    DialogCancelOk.Callback, DialogShowNfc.FromDialogShowNfc, HelpDialog.HelpDialogListener,
    DialogChooseCard.FromDialogChooseCard, TopupMethodDialog.TopupMethodListener,
    DialogDisplayCard.FromDialogDisplayCard, DialogShowQrPayment.FromDialogShowQrPayment,
    TopupListener {
    /**
     * Chooses which payment dialog openPayment opens: a code entry dialog for TYPE_CODE, the scan
     * dialog for TYPE_SCAN.
     */
    private enum class PaymentMode { TYPE_CODE, TYPE_SCAN }

    /**
     * Set in onAttach from the host activity or parent fragment, so it can be used from then on.
     */
    private lateinit var mListener: ListenerFragmentMain
    private lateinit var binding: RecyclerScreenBinding
    private lateinit var mAdapterTag: CardAdapter
    /**
     * Id of the card that has focus in the list, with 0 meaning none. reloadData uses it to narrow
     * the events request, and showLocalTags uses it to scroll back to that card.
     */
    private var selectedTagId: Long = 0
    /**
     * Created in onCreateView hidden, and shown only after a successful tag reload.
     */
    private var fabController: FabVisibilityController? = null
    /**
     * Set by onEighthClick or onSixthClick just before onPayClick. It is read later in
     * openPayment, which may run only after a checkbox dialog or a permission request returns.
     */
    private var payMode = PaymentMode.TYPE_CODE
    /**
     * Card dialog currently attached, kept so a top-up result can refresh it. onDialogClosed and
     * onViewStateRestored set it back to null.
     */
    private var dialog: DialogDisplayCard? = null

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    @Inject
    lateinit var repoAccounts: AccountsRepository

    @Inject
    lateinit var repoTags: NfcTagStore

    @Inject
    lateinit var settings: UserSettings

    @Inject
    lateinit var repoQr: QrRepository

    /**
     * Both callers check checkLocationPermission first, which is why the lint warning is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation(): NonNullPair<Double, Double> {
        // GPS is tried first and the network provider only when GPS has no cached fix. If neither
        // has one, both coordinates become 0.0, the same values openPayment gets when location is
        // turned off.
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location == null) location =
            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        return NonNullPair.of(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0
        )
    }

    /**
     * Returns a message that blocks payment, or null to allow it. It only checks when
     * config.isDisablePayFromEmpty is set and the id is at least 1. A missing tag or a tag with no
     * account also gives null.
     */
    private fun getBalanceWarning(tagId: Long?): String? {
        if (config.isDisablePayFromEmpty && (tagId ?: 0) >= 1) {
            val tag: NfcTag = NfcTagRepository.findById(tagId)
                ?: return null
            val account: Account? = tag.account
            if (account == null) return null
            val warnAmount: Double = config.amountPayFromEmpty
            // With a threshold of 0.0 only an exactly zero balance warns. For example, with
            // threshold 0.0, a balance of 0.0 warns and a balance of 1.5 passes.
            if (warnAmount == 0.0 && account.balance == 0.0) {
                return getString(R.string.warning_account_empty)
            }
            // With a positive threshold, any balance below it warns, and the message shows both
            // amounts. For example, threshold 5.0 and balance 3.2 give the low-amount warning
            // formatted in the account's currency.
            if (warnAmount > 0 && account.balance < warnAmount) {
                return getString(
                    R.string.warning_account_low_amount,
                    account.getFormattedBalance(),
                    FormatHelper.formatCurrency(
                        CurrencyUnit.ofCode(account.currency),
                        warnAmount
                    )
                )
            }
        }
        return null
    }

    /**
     * Returns true only if location services are on. Otherwise it offers a dialog that opens the
     * system location settings and returns false, so the caller stops and the user has to start
     * payment again afterwards.
     */
    private fun checkLocationEnabled(): Boolean {
        // The dialog needs a context, so a detached fragment just reports false.
        if (context == null) return false
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(manager)) return true

        BilletUtils.showConfirmDialogWithCancel(
            context,
            getString(R.string.dialog_enable_location_title),
            getString(R.string.dialog_enable_location_message),
            getString(R.string.dialog_enable_location_yes),
            android.R.drawable.ic_dialog_alert, {
                requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }, null
        )
        return false
    }

    companion object {
        /**
         * Permission request code passed to requestPermissions and checked in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION = 1
        /**
         * The remaining DIALOG_ codes are request codes for child dialogs, matched by the callback
         * that each dialog type calls back into.
         */
        private const val DIALOG_LOCATION_MODE = 2
        private const val DIALOG_BLOCK_TAG = 3
        private const val DIALOG_UNBLOCK_TAG = 4
        private const val DIALOG_SUBSCRIPTION_REQUIRED = 5
        private const val DIALOG_DELETE_TAG = 6
        private const val DIALOG_DELETE_DENIED = 7
        private const val DIALOG_DEBTS = 8
        private const val DIALOG_UNLINK_TAG = 9

        private const val ARG_SCROLL = "ARG_SCROLL"

        /**
         * Ids routed by onConfirm to the matching TopupUtils entry point.
         */
        const val TOPUP_ACCOUNT: Int = 5
        const val TOPUP_EXTERNAL: Int = 6
        const val TOPUP_HYPERPAY: Int = 7
        const val TOPUP_CHECKOUT: Int = 8

        /**
         * Always stores ARG_SCROLL as false in the arguments bundle.
         */
        fun newInstance(): FragmentCards {
            val fragment = FragmentCards()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SCROLL, false)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Part of StateCheck, and always reports false for this fragment.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * The context check skips the adapter once the fragment is detached, since the dialog can
     * outlive it.
     */
    override fun onTagEdited(tag: NfcTag) {
        if (context != null) {
            mAdapterTag.updateTag(tag)
        }
    }

    override fun onCallClick() {
        showTagLimitMessage(false)
    }

    override fun onEighthClick() {
        payMode = PaymentMode.TYPE_CODE
        onPayClick()
    }

    /**
     * The two posts are queued in order, so the card is added before the empty-state image is
     * hidden. Each post checks context again because it may run after detach.
     */
    override fun onCardRead(newVirtualTag: NfcTag) {
        BilletUtils.runOnMainThread {
            if (context != null) {
                mAdapterTag.addTag(newVirtualTag)
            }
        }
        BilletUtils.runOnMainThread {
            if (context != null) {
                setEmptyState(false)
            }
        }
    }

    /**
     * Header shows the phone number read from SecureSettings under KEY_FINPAY_NUMBER, formatted by
     * BilletUtils.
     */
    override val headerText: String get() {
        return BilletUtils.renderPhoneNumber(
            BilletApp.getContext(),
            SecureSettings.getString(BilletApp.KEY_FINPAY_NUMBER)
        )
    }

    /**
     * Writes the card to the local repository before adding it to the adapter, so a later
     * showLocalTags still includes it.
     */
    override fun onCardSaved(card: NfcTag) {
        NfcTagRepository.save(card)
        mAdapterTag.addTag(card)
        setEmptyState(false)
        mListener.showMessage(R.string.account_card_saved)
    }

    override fun onPrimaryClick() {
    }

    /**
     * The host's current balance is converted to an amount by the configured price info and then
     * formatted in that same currency.
     */
    override val footerText: String get() {
        return FormatHelper.formatCurrency(
            config.getPriceInfo(),
            config.getPriceInfo().toAmount(mListener.currentBalance.toDouble())
        )
    }

    /**
     * Same steps as onTopupComplete: reload everything and refresh the attached card dialog. Any
     * exception, for example from a view that is gone, is swallowed.
     */
    override fun onTextReady(text: String?) {
        try {
            reloadData()
            dialog?.showMessage(R.string.dialog_topup_topup_completed)
            dialog?.refreshViews()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stamps the purchase time as now before storing it. The stub written to the box is what
     * checkSubscriptionRequired looks for, so once it is saved, payments are no longer held back
     * by the subscription check.
     */
    override fun onSubscriptionPicked(subscription: PurchasedSubscription?) {
        if (subscription != null) {
            subscription.purchaseDate = Date()
            PurchaseHelper.store(subscription)
        }
        val subscriptionStub: SubscriptionStub? = SubscriptionStub.fromPurchased(subscription)
        if (subscriptionStub != null) {
            BilletApp.getBoxStore().boxFor(SubscriptionStub::class.java).put(subscriptionStub)
        }
        mListener.showMessage(R.string.dialog_subscription_purchased)
    }

    override fun onAttachedDialog(dialog: DialogDisplayCard) {
        this.dialog = dialog
    }

    override fun onCardSelected(c: NfcTag) {
        mListener.selectCard(c.id)
    }

    override fun onTopupDismissed() {
    }

    override fun onTopupComplete() {
        try {
            reloadData()
            dialog?.showMessage(R.string.dialog_topup_topup_completed)
            dialog?.refreshViews()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns either the launched Job or Unit. viewLifecycleOwner throws when no view exists, and
     * the catch turns that into a quiet no-op.
     */
    private fun reloadData(): Any {
        return try {
            viewLifecycleOwner.lifecycleScope.launch {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.setRefreshing(true)
                }
                // With a focused card only its events are requested. With selectedTagId at 0, null
                // asks for events without a tag filter.
                val tagIds = if (selectedTagId > 0) listOf(selectedTagId) else null

                // The fetches run one after another in a fixed order. A null result ends the chain
                // silently and leaves the refresh indicator as it is. An error result shows the
                // localized message, stops the indicator and skips every later step.
                val events = repoEvents.getEvents(null, null, tagIds, 30, null) ?: return@launch
                if (events !is NetworkResult.SuccessResult) {
                    mListener.showError((events as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.refreshLayout.setRefreshing(false)
                    return@launch
                }
                // Each successful payload is written to local storage before the next request, so
                // a later failure leaves the earlier data already saved.
                EventRepository.saveAll(events.payload)

                // Fares are fetched only when the fare store is enabled in the host or
                // ticketStoreMode is positive. Otherwise this step is skipped and accounts follow
                // directly.
                if (mListener.isItemEnabled(ItemType.STORE_FARE) || AppSettings.getInstance().ticketStoreMode > 0) {
                    val fares = repoFares.getSubscriptions(listOf(config.longSetting)) ?: return@launch
                    if (fares !is NetworkResult.SuccessResult) {
                        mListener.showError((fares as NetworkResult.ErrorResult).localize(requireContext()))
                        binding.refreshLayout.setRefreshing(false)
                        return@launch
                    }
                    PurchaseHelper.setPurchased(fares.payload)
                }

                val accounts = repoAccounts.getAccounts() ?: return@launch
                if (accounts !is NetworkResult.SuccessResult) {
                    mListener.showError((accounts as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.refreshLayout.setRefreshing(false)
                    return@launch
                }
                AccountRepository.replaceAll(accounts.payload)

                // The tag step is the last one and the only one whose success redraws the list
                // from the cache and reveals the FAB. A tag error still reaches the final
                // setRefreshing(false).
                val tags = repoTags.getAllTags() ?: return@launch
                if (tags is NetworkResult.SuccessResult) {
                    NfcTagRepository.replaceAllAsync(tags.payload)
                    showLocalTags()
                    fabController!!.setVisibleAnimated(true, true)
                } else {
                    mListener.showError((tags as NetworkResult.ErrorResult).localize(requireContext()))
                }
                binding.refreshLayout.setRefreshing(false)
            }
        } catch (ignored: Exception) {
            Unit
        }
    }

    override fun onEventSelected(event: EventEntry) {
        DialogEventDetails.show(childFragmentManager, event.id, true)
    }

    /**
     * The notice includes the bank card count plus one. For example, with 2 bank cards already
     * stored the message gets 3.
     */
    private fun showTagLimitMessage(skip: Boolean) {
        if (context == null) return
        NewCardDialog.show(childFragmentManager,
            getString(R.string.virtual_card_limit_notice, NfcTagRepository.countBankCards() + 1),
            skip
        )
    }

    override fun onTagSelected(id: Long) {
        mListener.selectTag(id)
    }

    /**
     * A bound holder without a tag opens nothing.
     */
    override fun onHolderRecycled(holder: CardHolderAbstract) {
        val tag = holder.tag ?: return
        DialogDisplayCard.show(childFragmentManager, tag)
    }

    override fun onEventAction(id: Long, successful: Boolean) {
        DialogEventDetails.show(childFragmentManager, id, successful)
    }

    /**
     * Always rebuilds the list from the local cache, not from the network, then scrolls to the
     * remembered card and sets the empty state from the resulting item count.
     */
    private fun showLocalTags() {
        BilletUtils.logTrace("----- SHOW LOCAL TAGS")
        val tags: List<NfcTag> = NfcTagRepository.getAll()
        mAdapterTag.setTags(tags)
        mAdapterTag.scrollToTagId(selectedTagId)
        setEmptyState(mAdapterTag.itemCount == 0)
    }

    /**
     * The cached cards are shown at once while the spinner runs. The network reload is delayed by
     * 350 ms and skipped if the fragment has detached by then.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        BilletUtils.runOnMainThread { BilletUtils.hideKeyboard(binding.refreshLayout) }
        binding.refreshLayout.setRefreshing(true)

        BilletUtils.runOnMainThread { this.showLocalTags() }

        BilletUtils.postDelayed(
            350L
        ) {
            if (context != null) {
                this.reloadData()
            }
        }
        // Any card dialog from before the restore is no longer tracked.
        dialog = null
    }

    /**
     * Pull-to-refresh is allowed only on cards with a positive id. A null tag leaves both the
     * refresh state and selectedTagId unchanged.
     */
    override fun onTagFocused(tag: NfcTag?) {
        BilletUtils.logTrace("----- SWITCHED TO TAG: " + (tag?.name ?: "null") + " " + tag?.id)
        if (tag != null) {
            val id = tag.id
            binding.refreshLayout.setEnabled(id > 0)
            selectedTagId = id
        }
    }

    /**
     * Shows the given tag's id focused again after the list is redrawn from the cache. With null,
     * the previous selection is kept.
     */
    override fun fromDialogDisplayCard_resetTags(tag: NfcTag?) {
        if (tag != null) {
            selectedTagId = tag.id
        }
        showLocalTags()
    }

    /**
     * The host activity is preferred. A parent fragment is used only if the activity does not
     * implement ListenerFragmentMain, and if neither does, the fragment fails fast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is ListenerFragmentMain) context else if (parentFragment is ListenerFragmentMain) parentFragment as ListenerFragmentMain else throw RuntimeException(
            FragmentCards::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation."
        )
    }

    override fun onRequestDismiss() {
    }

    fun onMethodDismissed() {
    }

    /**
     * The chosen card's id is passed to the top-up method dialog, which then continues the flow.
     */
    override fun onCardChosen(requestCode: Int, card: NfcTag, arguments: Bundle?) {
        TopupMethodDialog.show(
            childFragmentManager, card.id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerScreenBinding.inflate(inflater)
        // The header action opens the add-tag flow through the host.
        HeaderBinder(
            binding,
            getString(R.string.menu_cards)
        ) { mListener.openAddTag(true) }

        // The adapter gets this fragment as its CardListener, so every card action lands in the
        // on…Requested and onTag… methods below.
        binding.recyclerView.setHasFixedSize(true)
        mAdapterTag = CardAdapter(requireContext(), this, false)
        binding.recyclerView.setAdapter(mAdapterTag)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
        )
        binding.refreshLayout.setColorSchemeColors(
            AppSettings.getInstance().accentColor,
            AppSettings.getInstance().textColor
        )
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        // The FAB starts hidden without animation. reloadData shows it animated after tags load.
        fabController = FabVisibilityController.createPrimary(binding.fab, this)
        fabController!!.setVisibleAnimated(false, false)
        return binding.root
    }

    /**
     * The id says which top-up dialog confirmed an amount. Ids other than the four TOPUP_
     * constants are ignored.
     */
    override fun onConfirm(id: Int, amount: Double) {
        when (id) {
            TOPUP_ACCOUNT -> TopupUtils.startTopupWithAmount(this, mListener, amount)

            TOPUP_EXTERNAL -> TopupUtils.topUpAmount(this, mListener, amount)

            // This path converts the amount to cents with the configured price info and tops up
            // the tag whose id is stored under KEY_TOPUP_TAG_ID. It assumes the host activity is
            // an ActivitySplash.
            TOPUP_HYPERPAY -> TopupUtils.startTopup(
                activity as ActivitySplash, null,
                config.getPriceInfo().toCents(amount),
                SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID), mListener
            )

            TOPUP_CHECKOUT -> TopupUtils.startTopupCheck(this, mListener, amount)
            else -> {}
        }
    }

    /**
     * Opens a text input with request code DIALOG_BLOCK_TAG and the tag's data as the starting
     * text. onInputConfirmed then blocks the tag, using the entered text as the reason.
     */
    override fun onTagEditRequested(tag: NfcTag) {
        DialogInputText.show(
            childFragmentManager, DIALOG_BLOCK_TAG, tag, getString(
                R.string.dialog_payment_account_renamed
            ), getString(R.string.dialog_payment_enter_name), getString(
                R.string.dialog_payment_yes
            ), tag.data, 1, false
        )
    }

    /**
     * Returns null to accept the amount, or an error text. For example, with maxTopupAmount 500,
     * the amounts 0 and 600 are both rejected (600 with the formatted limit shown), while 250
     * passes.
     */
    override fun validateValue(id: Int, amount: Double): String? {
        if (amount <= 0) return getString(R.string.common_card_empty)
        if (amount > AppSettings.getInstance().maxTopupAmount) return getString(
            R.string.dialog_payment_error_topup_amount_limit, FormatHelper.formatCurrency(
                config.getPriceInfo(), AppSettings.getInstance().maxTopupAmount.toDouble()
            )
        )

        return null
    }

    override fun validateInput(id: Int, text: String): String? {
        return null
    }

    /**
     * Cancelling the block-reason dialog still blocks the tag, only with an empty reason string.
     */
    override fun onInputCancelled(id: Int, ref: NfcTag?) {
        if (id == DIALOG_BLOCK_TAG) onInputConfirmed(id, ref, "")
    }

    override fun onEventIdSelected(id: Long) {
        onShowEvent(id)
    }

    /**
     * The returned account replaces the stored one, so its new balance shows on the next read from
     * AccountRepository.
     */
    override fun onTopupSucceeded(account: Account) {
        AccountRepository.save(account)
        mListener.showMessage("Current balance: " + account.getFormattedBalance())
    }

    /**
     * Checks run in this order: balance warning, subscription requirement, then QR payment. Any
     * check that fails shows its own message and ends the call.
     */
    override fun onTagRenameRequested(tag: NfcTag) {
        if (context == null) return

        val s = getBalanceWarning(tag.id)
        if (s != null) {
            mListener.showWarning(s)
            return
        }

        if (checkSubscriptionRequired()) return

        // With QR tickets off, the QR payment dialog is opened for this tag directly, with no
        // network call here.
        if (!BilletApp.qrTicketsEnabled) {
            DialogShowQrPayment.show(childFragmentManager, tag.id)
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val tagId: Long? = if (BilletApp.qrTicketsEnabled) null else tag.id
            val outcome = repoQr.getQrPaymentTokens(tagId, config.formatQr) ?: return@launch
            if (outcome is NetworkResult.ErrorResult) {
                mListener.showError(outcome.localize(requireContext()))
            } else if (outcome is NetworkResult.SuccessResult) {
                // Only the first token returned is used. An empty list is reported as a general
                // payment error.
                val key = outcome.payload.firstOrNull()
                if (key == null) {
                    mListener.showMessage(R.string.payment_error_has_occured)
                    return@launch
                }
                QrPaymentFragment.show(childFragmentManager, key.token, credsRepo.query)
            }
        }
    }

    /**
     * The update also clears the empty-state image, since at least one card is now present.
     */
    override fun onCardUpdated(card: NfcTag) {
        if (context == null) return

        mAdapterTag.updateTag(card)
        setEmptyState(false)
    }

    /**
     * INVISIBLE keeps the left image's layout space, unlike GONE. The right logo is only ever
     * shown here, never hidden.
     */
    private fun setEmptyState(empty: Boolean) {
        if (empty) {
            BilletUtils.setVisibility(binding.imageLeft, View.VISIBLE)
        } else {
            BilletUtils.setVisibility(binding.imageLeft, View.INVISIBLE)
        }
        if (BilletApp.showRegionLogo) {
            // The asset pair is chosen by the stored city name, and one image from the pair is
            // picked by the current dark or light theme.
            val bitmap = if ("Lviv region" == settings.cityName) {
                if (requireContext().isDarkTheme())
                    ImageUtils.loadAssetBitmap(requireContext(), "images/lviv_logo_dark.png")
                else
                    ImageUtils.loadAssetBitmap(requireContext(), "images/lviv_logo.png")
            } else {
                if (requireContext().isDarkTheme())
                    ImageUtils.loadAssetBitmap(requireContext(), "images/cherkasy_logo_dark.png")
                else
                    ImageUtils.loadAssetBitmap(requireContext(), "images/cherkasy_logo.png")
            }
            binding.imageRight.setImageBitmap(bitmap)
            binding.imageRight.scaleType = ImageView.ScaleType.CENTER_CROP
            BilletUtils.setVisibility(binding.imageRight, View.VISIBLE)
        }
    }

    override fun onCardTopupDismissed() {
    }

    /**
     * Blocking is done on the server first. The tag is marked blocked locally and redrawn only if
     * the call returns no error.
     */
    override fun onInputConfirmed(requestCode: Int, tag: NfcTag?, value: String) {
        if (tag == null) return
        if (requestCode == DIALOG_BLOCK_TAG) {
            ApiClient.getInstance()
                .setTagBlocked(tag.keyHash, true, value) { _, err ->
                    if (context == null) return@setTagBlocked
                    if (err != null) {
                        mListener.showError(err.getNetworkError(requireContext()))
                    } else {
                        tag.setUserBlocked(true)
                        NfcTagRepository.save(tag)
                        mAdapterTag.updateTag(tag)
                    }
                }
        }
    }

    /**
     * The dialog may be dismissed only when the host has the accounts item enabled.
     */
    override fun canDismiss(): Boolean {
        return mListener.isItemEnabled(ItemType.ACCOUNTS)
    }

    override fun onFourthClick() {
        DialogTagNew.show(mListener, this)
    }

    override fun onSecondMenuClick() {
        DialogTagNew.tryShow(mListener, this)
    }

    /**
     * The new virtual card dialog gets a top-up action only when TopupUtils.canTopUp() allows it.
     * Otherwise it gets null.
     */
    override fun onFirstMenuClick() {
        val topupAction: Runnable? = if (TopupUtils.canTopUp()) {
            Runnable { TopupUtils.openTopupScreen(this, mListener) }
        } else {
            null
        }
        DialogVCardNew.show(mListener, this, repoFares, config, topupAction)
    }

    /**
     * Fetches the external balance for the stored phone number. A zero balance sends the user to
     * top up, and any other balance starts payment with the first bank card through
     * onTagRenameRequested.
     */
    override fun onTertiaryClick() {
        val callback = Consumer<ApiResult<ResponseExternalBalance>> { result ->
            if (context == null) return@Consumer
            if (result!!.error != null) {
                // Errors already flagged as handled are not shown a second time.
                if (!result.handled) {
                    mListener.showError(result.error!!.getNetworkError(requireContext()))
                }
            } else if (result.requireData().balance == 0L) {
                TopupUtils.openTopupScreen(this, mListener)
            } else {
                val bankCards = NfcTagRepository.getBankCards()
                // With no stored bank cards a non-zero balance does nothing.
                if (bankCards.isNotEmpty()) {
                    onTagRenameRequested(bankCards[0])
                }
            }
        }
        mListener.fetchExternalBalance(SecureSettings.getString(BilletApp.KEY_FINPAY_NUMBER), null, true, callback)
    }

    /**
     * The sticky error stays visible, and the host is told to block adding further transport
     * cards.
     */
    override fun onAttemptsExhausted() {
        if (context == null) return
        mListener.showErrorSticky(R.string.transport_cards_blocked)
        mListener.blockAddTransportCards()
    }

    override fun onLinkSelected(url: String) {
        TopupUtils.openUrl(this, mListener, url)
    }

    override fun onSixthClick() {
        payMode = PaymentMode.TYPE_SCAN
        onPayClick()
    }

    /**
     * Returns true and asks the user to buy a subscription when one is required and no
     * SubscriptionStub is stored. A "yes" answer reaches fromDialogCancelOkClosed as
     * DIALOG_SUBSCRIPTION_REQUIRED.
     */
    private fun checkSubscriptionRequired(): Boolean {
        if (BilletApp.isSubscriptionRequired && BilletApp.getBoxStore().boxFor(SubscriptionStub::class.java).isEmpty) {
            DialogCancelOk.show(
                childFragmentManager,
                DIALOG_SUBSCRIPTION_REQUIRED,
                "Need a subscription",
                "You have to purchase a subscription before making payments. Purchase now?",
                getString(R.string.common_purchase),
                true,
                true,
                null
            )
            return true
        }
        return false
    }

    /**
     * The stored location mode decides the path. 0 means not yet chosen and asks with a checkbox
     * dialog, 1 pays with coordinates 0.0, 0.0, and any other value uses the device location.
     */
    private fun onPayClick() {
        val mode: Int = SecureSettings.getInt("qrPaymentLocationIndex")
        if (mode == 0) {
            val titleString = getString(R.string.cust_dialog_allow_location_title)
            val messageString = getString(R.string.cust_dialog_allow_location_message)
            val allowTitle = getString(R.string.cust_dialog_allow_location_allow)
            val cb = arrayOf(
                getString(R.string.cust_dialog_allow_location_option_disable),
                getString(R.string.cust_dialog_allow_location_option_manual),
                getString(R.string.cust_dialog_allow_location_option_gps)
            )
            // Offers disable, manual and GPS in that order, with index 2 preselected. The answer
            // comes back through onButtonClicked.
            DialogCheckbox.newInstance(
                childFragmentManager,
                DIALOG_LOCATION_MODE,
                titleString,
                messageString,
                allowTitle,
                false,
                cb,
                2
            )
        } else if (mode == 1) {
            openPayment(0.0, 0.0)
        } else {
            // Both checks may open a system prompt and return false. In that case payment opens
            // only after the permission grant, or when the user starts again.
            if (checkLocationEnabled() && checkLocationPermission()) {
                val location = getLastLocation()
                openPayment(location.first, location.second)
            }
        }
    }

    override fun onSecondaryClick() {
        TopupUtils.openTopupScreen(this, mListener)
    }

    override fun onTagDetailsRequested(tag: NfcTag) {
        TopupUtils.openTopupForTag(this, mListener, tag)
    }

    override fun onPaymentCompleted() {
    }

    /**
     * A blank or null message falls back to the generic payment-failed text.
     */
    override fun onPaymentError(message: String?) {
        if (!message.isNullOrBlank()) {
            mListener.showError(message)
        } else {
            mListener.showMessage(R.string.cust_event_payment_failed)
        }
    }

    override fun onDialogDismissed(code: Int, completed: Boolean) {
    }

    override fun onDialogResult(result: Boolean?) {
    }

    override fun onVCardNewDismissed() {
    }

    override fun onTagNewDismissed() {
    }

    override fun onNewCardDismissed() {
    }

    override fun onTopupSuccess() {
        mListener.showMessage(R.string.dialog_topup_topup_completed)
    }

    override fun onDialogClosed() {
        dialog = null
    }

    /**
     * The choice is saved only when the user ticked the checkbox. Otherwise the mode is reset to
     * 0, so the question is asked again next time.
     */
    override fun onButtonClicked(requestCode: Int, selectedIndex: Int, modified: Boolean) {
        if (requestCode == DIALOG_LOCATION_MODE) {
            if (modified) {
                SecureSettings.setInt("qrPaymentLocationIndex", selectedIndex)
            } else {
                SecureSettings.setInt("qrPaymentLocationIndex", 0)
            }

            // Index 0 (disable) opens no payment at all. Index 1 pays without location, and index
            // 2 needs location to be on and permission granted.
            if (selectedIndex == 1) {
                openPayment(0.0, 0.0)
            } else if (selectedIndex == 2) {
                if (checkLocationEnabled() && checkLocationPermission()) {
                    val location = getLastLocation()
                    openPayment(location.first, location.second)
                }
            }
        }
    }

    /**
     * Checks the permission against the application context. When it is missing, the system
     * request is started and false is returned, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun checkLocationPermission(): Boolean {
        val loc = ContextCompat.checkSelfPermission(
            BilletApp.getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (loc) return true

        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_LOCATION
        )
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_LOCATION) {
            // An empty result array, as delivered when the request is interrupted, is ignored.
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                mListener.showError(getString(R.string.location_not_allowed))
            } else {
                // once permission has been granted, open payment window
                val location = getLastLocation()
                openPayment(location.first, location.second)
            }
        }
    }

    /**
     * The choice depends on payMode, saved before any permission round trip, together with the
     * mpesaEnabled flag.
     */
    @SuppressLint("MissingPermission")
    private fun openPayment(latitude: Double, longitude: Double) {
        // Code mode with mpesaEnabled uses the dialog that takes the coordinates. Plain code mode
        // and scan mode do not receive them.
        if (payMode == PaymentMode.TYPE_CODE && BilletApp.mpesaEnabled) {
            DialogPayCodeMpesa.newInstance(latitude, longitude)
                .show(childFragmentManager, DialogPayCodeMpesa::class.qualifiedName)
        } else if (payMode == PaymentMode.TYPE_CODE) {
            PayByCodeDialog.show(childFragmentManager)
        } else {
            DialogPayScanEx.show(childFragmentManager)
        }
    }

    override fun getCallback(): ListenerFragmentMain {
        return mListener
    }

    /**
     * Shows the paid amount in the event's currency, then stores the event locally before showing
     * the QR ticket.
     */
    override fun onEvent(entry: EventEntry) {
        if (context == null) return
        val currencyCode = entry.amountCurrency
        val price = CurrencyUnit.ofCode(currencyCode)
        val amountString = FormatHelper.formatCurrency(price, entry.amount)
        mListener.showMessage(getString(R.string.dialog_payment_purchase_completed, amountString))
        BilletApp.getBoxStore().boxFor(EventEntry::class.java).put(entry)

        val qrString = entry.parametersQr
        // A missing or blank QR payload shows a notice instead of a ticket.
        if (!qrString.isNullOrBlank()) {
            QrTicketFragment
                .createForEvent(requireContext(), entry.id, qrString, getString(R.string.common_ticket))
                .show(childFragmentManager, QrTicketFragment::class.simpleName)
        } else {
            mListener.showMessage(R.string.payment_qr_missing)
        }
    }

    override fun onShowEvent(arguments: Long) {
        mListener.selectTag(arguments)
    }

    /**
     * One callback for every DialogCancelOk this fragment opens, routed by requestCode. Most
     * branches act only when the user chose yes.
     */
    override fun fromDialogCancelOkClosed(requestCode: Int, dismissed: Boolean, yes: Boolean, arguments: Bundle?) {
        if (requestCode == DIALOG_SUBSCRIPTION_REQUIRED && yes) {
            // Opens fare purchase with 0L as its argument.
            DialogPurchaseFare.newInstance(0L)
                .show(childFragmentManager, DialogPurchaseFare::class.java.canonicalName)
            return
        } else if (requestCode == DIALOG_DELETE_DENIED) {
            return
        } else if (requestCode == DIALOG_DELETE_TAG && yes) {
            if (arguments == null) return
            // API 33 added the typed getParcelable, and older versions need the untyped call and a
            // cast.
            val tag: NfcTag? = if (Build.VERSION.SDK_INT >= 33)
                arguments.getParcelable("tag", NfcTag::class.java)
            else
                arguments.getParcelable("tag") as? NfcTag
            if (tag == null) return
            deleteTag(tag)
        }
        // These branches read the tag id that was stored under "id" when the dialog was built. If
        // arguments are null, the lookup gets null, and a missing tag ends the callback.
        if (requestCode == DIALOG_UNBLOCK_TAG && yes) {
            val tag: NfcTag =
                NfcTagRepository.findById(arguments?.getLong("id")) ?: return
            // Unblocking is done on the server first. Only then is the local blocked flag cleared
            // and the row redrawn.
            ApiClient.getInstance()
                .setTagBlocked(tag.keyHash, false, null) { _, err ->
                    if (context == null) return@setTagBlocked
                    if (err != null) {
                        mListener.showError(err.getNetworkError(requireContext()))
                    } else {
                        tag.setUserBlocked(false)
                        NfcTagRepository.save(tag)
                        mAdapterTag.updateTag(tag)
                    }
                }
        }

        if (requestCode == DIALOG_DEBTS && yes) {
            val tag: NfcTag =
                NfcTagRepository.findById(arguments?.getLong("id")) ?: return
            DialogDebts.newInstance(tag.id).show(childFragmentManager, DialogDebts::class.java.simpleName)
        }
        if (requestCode == DIALOG_UNLINK_TAG && yes) {
            val tag: NfcTag =
                NfcTagRepository.findById(arguments?.getLong("id")) ?: return
            // Only a notice is shown on success, and the local tag and list are left unchanged.
            ApiClient.getInstance()
                .withdrawDisable(tag.keyHash) { _, err ->
                    if (context == null) return@withdrawDisable
                    if (err != null) {
                        mListener.showError(err.getNetworkError(requireContext()))
                    } else {
                        mListener.showMessage(R.string.notice_card_link_removed)
                    }
                }
        }
    }

    override fun getEventsRepo(): ListenerFragmentMain {
        return mListener
    }

    /**
     * Fetches debts first, then offers either paying them or unlinking the card. Both dialogs
     * carry the tag id, which fromDialogCancelOkClosed reads back.
     */
    override fun onTagIdLongPressed(tagId: Long) {
        val callback = Consumer<ApiResult<List<EventEntry>>> { result ->
            if (context != null && result.error == null) {
                val tag: NfcTag = NfcTagRepository.findById(tagId) ?: return@Consumer
                val debts = result.requireData()
                // Any debt at all leads to the pay prompt (DIALOG_DEBTS). An empty list leads to
                // the unlink prompt (DIALOG_UNLINK_TAG).
                if (debts.isNotEmpty()) {
                    val requestData = Bundle()
                    requestData.putLong("id", tag.id)
                    DialogCancelOk.show(
                        childFragmentManager,
                        DIALOG_DEBTS,
                        getString(R.string.dialog_debts_title),
                        getString(R.string.dialog_debts_message, tag.name),
                        getString(R.string.common_pay),
                        true,
                        true,
                        requestData
                    )
                } else {
                    val requestData = Bundle()
                    requestData.putLong("id", tag.id)
                    DialogCancelOk.show(
                        childFragmentManager,
                        DIALOG_UNLINK_TAG,
                        getString(R.string.dialog_unlink_title),
                        getString(R.string.dialog_unlink_message, tag.name),
                        getString(R.string.common_unlink),
                        true,
                        true,
                        requestData
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val outcome = repoEvents.fetchDebts(10) ?: return@launch
            if (outcome is NetworkResult.ErrorResult) {
                mListener.showError(outcome.localize(requireContext()))
            } else if (outcome is NetworkResult.SuccessResult) {
                // The callback shows dialogs, so it is posted to the main thread.
                BilletUtils.runOnMainThread { callback.accept(ApiResult.success(outcome.payload)) }
            }
        }
    }

    /**
     * The confirmation uses request code DIALOG_UNBLOCK_TAG, so a "yes" answer unblocks the tag on
     * the server.
     */
    override fun onTagCopied(tag: NfcTag) {
        val title = getString(R.string.area_copy_tag_to_account)
        val message = getString(R.string.updated_confirm_copy, tag.name)
        val positiveButton = getString(R.string.common_ok)
        val requestData = Bundle()
        requestData.putLong("id", tag.id)
        DialogCancelOk.show(
            childFragmentManager,
            DIALOG_UNBLOCK_TAG,
            title,
            message,
            positiveButton,
            true,
            true,
            requestData
        )
    }

    /**
     * Without any accounts, only bank cards may continue.
     */
    override fun onTagShared(tag: NfcTag) {
        if (AccountRepository.getAll().isEmpty() && !tag.isBankCard) {
            if (context != null) mListener.showError(getString(R.string.no_accounts_notice))
            return
        }

        val isAccountsEnabled = mListener.isItemEnabled(ItemType.ACCOUNTS)
        // Plain cards open TagEditDialog. Bank and QR cards open DialogCardEdit.
        if (!tag.isBankCard && !tag.isQr) {
            TagEditDialog.show(
                childFragmentManager, tag,
                isAccountsEnabled
            )
        } else {
            DialogCardEdit.show(childFragmentManager, tag)
        }
    }

    override fun onTagSaved(tag: NfcTag) {
        if (context == null) return

        mListener.showMessage(R.string.notice_locally_saved)
        mAdapterTag.addTag(tag)
    }

    /**
     * Looks up active subscriptions linked to this tag before confirming deletion. The dialog
     * carries the whole tag as a parcelable, which fromDialogCancelOkClosed reads for
     * DIALOG_DELETE_TAG.
     */
    override fun startTagJob(tag: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val outcome = repoFares.getSubscriptions(listOf(config.longSetting)) ?: return@launch
            if (outcome is NetworkResult.ErrorResult) {
                mListener.showError(outcome.localize(requireContext()))
                return@launch
            }
            // Only active subscriptions whose tagId matches this tag count as linked.
            val linked = (outcome as NetworkResult.SuccessResult<List<PurchasedSubscription>>).payload
                .filter { it.isActive && it.tagId == tag.id }
            val requestData = Bundle()
            requestData.putParcelable("tag", tag)
            // The confirm button label depends on qrTicketsEnabled. Either way, confirming still
            // calls deleteTag.
            val positiveButton = if (BilletApp.qrTicketsEnabled) {
                "UNLINK"
            } else {
                getString(R.string.common_delete)
            }
            // No linked subscription leads to the plain delete prompt. With linked ones, deletion
            // is offered only if isAllowDeleteWithSubscription is set, and otherwise a close-only
            // notice with DIALOG_DELETE_DENIED is shown.
            if (linked.isEmpty()) {
                DialogCancelOk.show(
                    childFragmentManager,
                    DIALOG_DELETE_TAG,
                    getString(R.string.area_copy_tag_to_account),
                    getString(R.string.dialog_delete_tag_message),
                    positiveButton,
                    true,
                    true,
                    requestData
                )
            } else if (AppSettings.getInstance().isAllowDeleteWithSubscription) {
                DialogCancelOk.show(
                    childFragmentManager,
                    DIALOG_DELETE_TAG,
                    getString(R.string.area_copy_tag_to_account),
                    getString(R.string.dialog_delete_tag_with_subscription_message),
                    positiveButton,
                    true,
                    true,
                    requestData
                )
            } else {
                DialogCancelOk.show(
                    childFragmentManager,
                    DIALOG_DELETE_DENIED,
                    getString(R.string.area_copy_tag_to_account),
                    getString(R.string.dialog_delete_tag_denied_message),
                    getString(R.string.common_close),
                    true,
                    false,
                    null
                )
            }
        }
    }

    /**
     * Request code 1 is not among the codes fromDialogCancelOkClosed acts on, so closing this
     * notice does nothing further.
     */
    override fun onTagDismissed(tagId: Long) {
        DialogCancelOk.show(
            childFragmentManager,
            1,
            getString(R.string.dialog_tag_limit_title),
            getString(R.string.dialog_tag_limit_message),
            getString(R.string.common_close),
            true,
            false,
            null
        )
    }

    /**
     * Uses the same balance and subscription checks as onTagRenameRequested, then requires NFC to
     * be on before asking for a payment token.
     */
    override fun onTagDeleteRequested(c: NfcTag) {
        val s = getBalanceWarning(c.id)
        if (s != null) {
            mListener.showWarning(s)
            return
        }

        if (checkSubscriptionRequired()) return

        if (!NfcDeviceUtils.isNfcEnabled(requireContext())) {
            // The sticky error's action opens the system NFC settings.
            mListener.showErrorActionSticky(R.string.dialog_nfc_disabled) {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val outcome = repoQr.getNfcPaymentToken(c.id, config.nfcTokenFormat) ?: return@launch
            if (outcome is NetworkResult.ErrorResult) {
                mListener.showError(outcome.localize(requireContext()))
            } else if (outcome is NetworkResult.SuccessResult) {
                // The token from the payload goes to DialogShowNfc.
                DialogShowNfc.show(childFragmentManager, outcome.payload.token)
            }
        }
    }

    override fun onDismissed(completed: Boolean) {
        if (!completed) {
            mListener.showMessage(R.string.dialog_payment_topup_incomplete)
        }
    }

    override fun onTagIdRemoved(tagId: Long) {
        DialogPurchaseFare.newInstance(0L)
            .show(childFragmentManager, DialogPurchaseFare::class.java.simpleName)
    }

    /**
     * Shows the redirect banner and resets the host's transaction state before the top-up starts.
     * The host activity must be an ActivitySplash.
     */
    override fun onConfirmed(amountCents: Long, account: String?, scheduleId: Long) {
        mListener.showFullBanner(getString(R.string.dialog_topup_redirect_hyperpay))
        mListener.resetHyperPayTransactionState()

        val activity = activity as ActivitySplash
        TopupUtils.startTopup(activity, account, amountCents, scheduleId, mListener)
    }

    /**
     * Deletes locally only after the server call returns success. The card and its events are then
     * removed from the repositories before the adapter changes.
     */
    private fun deleteTag(tag: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val outcome = repoTags.containsTag(tag.id) ?: return@launch
            if (outcome is NetworkResult.ErrorResult) {
                mListener.showError(outcome.localize(requireContext()))
            } else if (outcome is NetworkResult.SuccessResult) {
                NfcTagRepository.delete(tag.id)
                EventRepository.deleteByTag(tag.id)

                // The count is taken before removeTag, so 1 means the card being removed is the
                // last one and the empty state is turned on.
                if (mAdapterTag.itemCount == 1) {
                    setEmptyState(true)
                    BilletUtils.runOnMainThread { this@FragmentCards.onTagFocused(null) }
                }

                mAdapterTag.removeTag(tag)
            }
        }
    }
}
