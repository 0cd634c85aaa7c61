/*
 * Shows the user's purchased fares as a sortable list, backed by a local ObjectBox store that a
 * network reload replaces as a whole. reloadSubscriptions fetches from the repository, rewrites
 * the box and calls refreshList, which re-queries the box, sorts and hands rows to the adapter,
 * then updateEmptyState picks the placeholder text. The host activity or parent fragment receives
 * errors, banners and navigation through FromContentSubscriptions, and the many dialogs report
 * back through the implemented callbacks, matched by the REQUEST_CODE constants. A repeating
 * two-second CountDownTimer keeps the adapter's animations refreshed until the view is destroyed.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import app.storage.NfcTagRepository
import storage.PurchaseFormatter
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SwipeRecyclerFabBinding
import com.garratro.billet.clientv2.profileedit.ChooseFarePeriodDialog
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.PurchasedSubscriptionEntityInfo
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.SortMenu
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogCheckbox
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContentSubscriptions : BaseHiltContentSubscriptions(), DialogPurchaseFare.FromDialogPurchaseFare, SubscriptionAdapter.SubscriptionListener,
    DialogCheckbox.FromDialogCheckbox, DialogCancelOk.Callback, SortMenu.OnSortChangedListener<PurchasedSubscription>,
    DialogEventDetails.FromDialogEventDetails, ChooseFarePeriodDialog.Listener {

    /**
     * Host callbacks, resolved in onAttach; every dialog outcome and error is routed through it.
     */
    private lateinit var mListener: FromContentSubscriptions
    private lateinit var mAdapter: SubscriptionAdapter
    private lateinit var mSorter: SortMenu<PurchasedSubscription>
    private lateinit var binding: SwipeRecyclerFabBinding
    /**
     * One-shot timer that restartRefreshTimer re-arms itself, forming a two-second loop; cancelled
     * in onDestroyView.
     */
    private var timer: CountDownTimer? = null

    /**
     * Limits the bank card prompt to once per fragment instance, because every successful reload
     * calls showBankCardPrompt.
     */
    private var isBankPromptShown = false
    /**
     * Read from the arguments in onCreate; when false the add button is never made visible by a
     * reload.
     */
    private var canPurchase = false

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoFare: PurchasedSubscriptionRepository

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Purchase entry point: counts subscriptions with status 1 in the local box and blocks a new
     * purchase once that count reaches the configured active-ticket limit. For example, with a
     * limit of 1 and one stored status-1 fare, the limit dialog opens instead of a purchase
     * dialog.
     */
    private val clickListener = View.OnClickListener {
        val count = BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java)
            .query()
            .equal(PurchasedSubscriptionEntityInfo.STATUS_PROPERTY, 1L)
            .build()
            .count()
        if (count.toInt() >= com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().activeTicketLimit) {
            DialogCancelOk.show(
                childFragmentManager,
                REQUEST_CODE_2,
                getString(R.string.limit_exceeded),
                getString(R.string.one_ticket_at_a_time, com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().activeTicketLimit),
                getString(R.string.ok),
                true,
                false,
                null
            )
        } else if (BilletApp.useChooseFarePeriod) {
            ChooseFarePeriodDialog.show(childFragmentManager)
        } else {
            DialogPurchaseFare.show(childFragmentManager)
        }
    }

    /**
     * Picks the placeholder for the list. isEmpty is true while a reload is running, so "loading"
     * wins only when no real rows are present.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        // When the expired section is shown, refreshList always adds one divider row, so that row
        // must not count as content. With the dot on and only the divider present, itemCount 1 is
        // not greater than 1 and the placeholder logic runs.
        val active = if (binding.fab.isDotVisible) 1 else 0
        if (mAdapter.itemCount > active) {
            BilletUtils.setVisibilityAnimated(binding.title, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.toolbarTitle, View.INVISIBLE)
        } else if (isEmpty) {
            binding.title.setText(R.string.loading)
            BilletUtils.setVisibilityAnimated(binding.title, View.VISIBLE)
        } else if (BilletApp.isBankMode) {
            BilletUtils.setVisibilityAnimated(binding.title, View.INVISIBLE)
            val card: NfcTag? = NfcTagRepository.getBankCards().find { !it.isBlocked }
            if (card != null) {
                binding.toolbarTitle.setText(R.string.bank_purchase_subtitle_with_added_card)
            } else {
                binding.toolbarTitle.setText(R.string.bank_purchase_subtitle)
            }
            BilletUtils.setVisibilityAnimated(binding.toolbarTitle, View.VISIBLE)
        } else {
            binding.title.setText(R.string.no_purchases)
            BilletUtils.setVisibilityAnimated(binding.title, View.VISIBLE)
        }
    }

    /**
     * The listener comes from the activity first, then the parent fragment; any other host fails
     * fast with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener =
            if (context is FromContentSubscriptions) context
            else if (parentFragment is FromContentSubscriptions) parentFragment as FromContentSubscriptions
            else throw RuntimeException("${ContentSubscriptions::class.java.simpleName} can be attached only to ${FromContentSubscriptions::class.java.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            canPurchase = args.getBoolean(ARG_CAN_PURCHASE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwipeRecyclerFabBinding.inflate(inflater)

        // This button toggles the expired section; its dot state is read by refreshList and
        // updateEmptyState, so the list is rebuilt after each toggle.
        binding.fab.setOnClickListener {
            binding.fab.isDotVisible = !binding.fab.isDotVisible
            BilletUtils.runOnMainThread { refreshList() }
        }

        binding.listRefreshLayout.setOnRefreshListener { reloadSubscriptions() }
        binding.listRefreshLayout.setColorSchemeColors(config.primaryColor, config.accentColor)

        mAdapter = SubscriptionAdapter(layoutInflater, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        binding.listToolbarAddFab.setOnClickListener(clickListener)

        // Sorter order matters: index 0 is treated as the default in onSortChanged, and which
        // sorter is first depends on whether the activation-day option was added.
        mSorter = SortMenu(this, binding.fab2, R.drawable.ic_selected, R.drawable.ic_clear)
        if (com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().hasActivatableFares() && !BilletApp.isBankMode) {
            mSorter.addSorter(this.getString(R.string.by_activation_day), PurchasedSubscription.byActivationDate())
        }
        mSorter.addSorter(this.getString(R.string.start_date), PurchasedSubscription.byActiveThenStart())
        mSorter.addSorter(this.getString(R.string.purchase_date), PurchasedSubscription.byActiveThenPurchase())
        if (!BilletApp.isBankMode) {
            mSorter.addSorter(
                this.getString(R.string.by_title),
                PurchasedSubscription.byLocalizedName(settings.language)
            )
        }

        binding.fab2.setOnClickListener {
            mSorter.show()
        }

        return binding.root
    }

    /**
     * Stops the animation timer so its onFinish does not keep touching a destroyed view's adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        timer?.cancel()
    }

    /**
     * First shows whatever the local box already holds, then starts a network reload that will
     * replace it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        BilletUtils.runOnMainThread { mListener.showFullBanner(null) }
        refreshList()
        reloadSubscriptions()
    }

    /**
     * The sort button gets a dot whenever the sort differs from the default: a non-first sorter or
     * descending order.
     */
    override fun onSortChanged(comparator: Comparator<PurchasedSubscription>, index: Int, desc: Boolean) {
        binding.fab2.isDotVisible = index != 0 || desc
        BilletUtils.runOnMainThread { refreshList() }
    }

    fun onItemChecked(position: Int, checked: Boolean) {}

    override fun onAddRequested() {
        DialogCancelOk.show(
                childFragmentManager,
                REQUEST_CODE_4,
                getString(R.string.please_note),
                getString(R.string.add_tag_for_travel_facts),
                getString(R.string.ok),
                true,
                false,
                null
        )
    }

    /**
     * Checkbox dialogs report here; the checkbox state becomes the persisted "seen" flag for
     * prompts 3 and 5.
     */
    override fun onButtonClicked(requestCode: Int, which: Int, isChecked: Boolean) {
        if (requestCode == REQUEST_CODE_3) {
            SecureSettings.setBoolean(BilletApp.KEY_BANK_CARD_PROMPT_SEEN, isChecked)
        }
        if (requestCode == REQUEST_CODE_5) {
            SecureSettings.setBoolean(BilletApp.KEY_FARE_BOUND_NOTICE_SEEN, isChecked)
            // Index 1 is the second button, "hide events", from the button array built in
            // onSubscriptionPicked.
            if (which == 1) {
                mListener.setItemEnabled(ItemType.EVENTS, false)
            }
        }
    }

    /**
     * Looks up the local order, reads its "ordernumber" parameter and asks the server for the
     * matching event before opening its details.
     */
    override fun onSubscriptionSelected(id: Long) {
        val subscription = PurchaseFormatter.findSubscription(id)
        if (subscription == null) {
            mListener.showWarning(R.string.unknown_order_id_warning)
            return
        }
        val params = subscription.params
        val localTicketUID = params?.get("ordernumber")
        if (localTicketUID.isNullOrBlank().not()) {
            ApiClient.getInstance().fetchEventStatus(localTicketUID, null, "DEBIT", 2) { ticket, error ->
                if (activity == null) {
                    return@fetchEventStatus
                }
                // An error and a null ticket are handled separately, so both messages may be shown
                // for one response.
                if (error != null) {
                    mListener.showError(error.getDisplayMessage(requireContext()))
                }
                if (ticket == null) {
                    mListener.showError(R.string.unknown_ticket_number)
                } else {
                    var eventId: Long
                    // The server id is textual; a non-numeric value throws and is reported as an
                    // unknown ticket id instead of opening the dialog.
                    try {
                        eventId = ticket.id.toLong()
                    } catch (e: Exception) {
                        mListener.showError(R.string.unknown_ticket_id)
                        return@fetchEventStatus
                    }
                    DialogEventDetails.show(childFragmentManager, eventId, true)
                }
            }
        } else {
            mListener.showWarning(R.string.unknown_order_id_warning)
        }
    }

    /**
     * Dismissal of dialogs that ask is allowed only while the ACCOUNTS item is visible in the
     * host.
     */
    override fun canDismiss(): Boolean {
        return mListener.isItemVisible(ItemType.ACCOUNTS)
    }

    override fun onEventAction(id: Long, repeat: Boolean) {
        DialogEventDetails.show(childFragmentManager, id, repeat)
    }

    override fun onShowEvent(eventId: Long) {
        mListener.showEvent(eventId)
    }

    /**
     * Runs after a purchase or fare pick: bumps the review counter, reloads the list, shows a
     * completion notice and stores a stub of the fare locally.
     */
    override fun onSubscriptionPicked(fare: PurchasedSubscription?) {
        settings.setReviewCounter(settings.getReviewCounter() + 1)
        reloadSubscriptions()

        if (BilletApp.isBankMode) {
            // In bank mode, the first completion shows the fare-bound notice with a "hide events"
            // option until its checkbox is saved as seen; later ones show the plain completion
            // dialog.
            if (!SecureSettings.getBoolean(BilletApp.KEY_FARE_BOUND_NOTICE_SEEN)) {
                DialogCheckbox.newInstance(
                    childFragmentManager,
                    REQUEST_CODE_5,
                    getString(R.string.purchase_complete),
                    getString(R.string.fare_bound_to_tag, fare?.tagName ?: getString(R.string.your_card)),
                    getString(R.string.i_understand),
                    false,
                    arrayOf(getString(R.string.ok), getString(R.string.hide_events)),
                    0
                )
            } else {
                DialogCancelOk.show(
                    childFragmentManager,
                    REQUEST_CODE_6,
                    getString(R.string.purchase_complete),
                    getString(R.string.purchase_complete_message),
                    getString(R.string.proceed),
                    true,
                    false,
                    null
                )
            }
        } else {
            mListener.showMessage(R.string.activation_pending)
        }

        // A stub is saved only when fromPurchased yields one, so a null fare can skip this step.
        SubscriptionStub.fromPurchased(fare)?.let {
            BilletApp.getBoxStore().boxFor(SubscriptionStub::class.java).put(it)
        }

        // Argument 1 is passed through to the host's review check unchanged.
        mListener.checkConditionsAndShowInAppReview(1)
    }

    override fun onPurchaseResult(subscription: PurchasedSubscription?) {
        onSubscriptionPicked(subscription)
    }

    /**
     * The new card's id travels in the dialog's args bundle and comes back in
     * fromDialogCancelOkClosed under REQUEST_CODE_1.
     */
    override fun onNfcTagSelected(fareId: Long, newCard: NfcTag) {
        val args = Bundle()
        args.putLong("id", newCard.id)
        DialogCancelOk.show(
            childFragmentManager,
            REQUEST_CODE_1,
            getString(R.string.please_note),
            getString(R.string.care_about_card_id),
            getString(R.string.proceed),
            true,
            true,
            args
        )
    }

    /**
     * Only a confirmed REQUEST_CODE_1 with its args starts pairing; the banner stays up while the
     * tag is fetched and is cleared afterwards in every branch.
     */
    override fun fromDialogCancelOkClosed(requestCode: Int, paramsChanged: Boolean, ok: Boolean, args: Bundle?) {
        if (requestCode == REQUEST_CODE_1 && ok && args != null) {
            this.viewLifecycleOwner.lifecycleScope.launch {
                mListener.showFullBanner(getString(R.string.init_pairing))
                val id = args.getLong("id")
                // Ids of 0 or below skip the fetch and just clear the banner.
                if (id > 0) {
                    when (val result = repoTags.getTag(id)) {
                        is NetworkResult.ErrorResult -> {
                            mListener.showError(result.localize(requireContext()))
                        }

                        is NetworkResult.SuccessResult -> {
                            // The fetched tag is stored before reloading, so the reload sees the
                            // newly paired card.
                            NfcTagRepository.save(result.payload)
                            reloadSubscriptions()
                        }
                        else -> {}
                    }
                }
                mListener.showFullBanner(null)
            }
        }
    }

    /**
     * Shown only in bank mode, while attached, not yet shown by this instance and not dismissed
     * with the checkbox earlier.
     */
    private fun showBankCardPrompt() {
        if (
            BilletApp.isBankMode &&
            activity != null &&
            !isBankPromptShown &&
            !SecureSettings.getBoolean(BilletApp.KEY_BANK_CARD_PROMPT_SEEN)
        ) {
            DialogCheckbox.newInstance(
                childFragmentManager,
                REQUEST_CODE_3,
                getString(R.string.please_note),
                getString(R.string.intro_pay_fee),
                getString(R.string.i_understand),
                false,
                arrayOf(getString(R.string.ok)),
                0
            )
            isBankPromptShown = true
        }
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled with the view. The empty state shows
     * "loading" until a result arrives.
     */
    private fun reloadSubscriptions(): Job = this.viewLifecycleOwner.lifecycleScope.launch {
        if (binding.listRefreshLayout.isRefreshing) {
            binding.listRefreshLayout.isRefreshing = true
        }
        updateEmptyState(true)

        val purchaseIds = listOf(config.longSetting)
        // A null result ends the coroutine here, before the list or the refresh indicator are
        // touched.
        val result = repoFare.getSubscriptions(purchaseIds) ?: return@launch

        when (result) {
            is NetworkResult.ErrorResult -> {
                mListener.showError(result.localize(requireContext()))
            }

            is NetworkResult.SuccessResult -> {
                // The old rows are removed and the new payload stored in one transaction, so
                // readers never see a half-replaced box.
                BilletApp.getBoxStore().runInTx {
                    BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java).removeAll()
                    BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java).put(result.payload)
                }
                refreshList()
                // The add button appears only after a successful load and only when purchasing was
                // allowed at creation.
                if (canPurchase) {
                    BilletUtils.setVisibilityAnimated(binding.listToolbarAddFab, View.VISIBLE)
                }
                BilletUtils.runOnMainThread { showBankCardPrompt() }
            }
        }
        binding.listRefreshLayout.isRefreshing = false
    }

    /**
     * Builds the rows: unexpired fares sorted by the current comparator, then, if the expired
     * section is on, a divider row followed by expired fares. The box queries order by local name
     * first; Collections.sort is stable, so equal keys under the comparator stay in name order.
     */
    private fun refreshList() {
        val actual = mutableListOf<PurchasedSubscription>()

        val valid = BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java)
            .query()
            .greater(PurchasedSubscriptionEntityInfo.EXPIRY_DATE_PROPERTY, Date())
            .order(PurchasedSubscriptionEntityInfo.NAME_LOCAL_PROPERTY)
            .build().find()
        actual.addAll(valid)
        Collections.sort(actual, mSorter.getCurrentComparator())

        if (binding.fab.isDotVisible) {
            // Synthetic row marked as a divider; it carries no subscription data.
            val headerExpired = PurchasedSubscription()
            headerExpired.isDivider = true
            actual.add(headerExpired)

            val expired = BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java)
                .query()
                .lessOrEqual(PurchasedSubscriptionEntityInfo.EXPIRY_DATE_PROPERTY, Date())
                .order(PurchasedSubscriptionEntityInfo.NAME_LOCAL_PROPERTY)
                .build().find()
            Collections.sort(expired, mSorter.getCurrentComparator())
            actual.addAll(expired)
            // Set after the expired query so the divider can show its own empty state when nothing
            // has expired.
            headerExpired.isDividerEmpty = expired.isEmpty()
        }

        mAdapter.setSubscriptions(actual)
        timer?.cancel()
        restartRefreshTimer()
        updateEmptyState(false)
    }

    /**
     * Single tick at two seconds; onFinish refreshes animations and re-arms, repeating while the
     * fragment is attached.
     */
    private fun restartRefreshTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(2000, 2000) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                if (activity != null) {
                    mAdapter.refreshAnimations()
                    BilletUtils.runOnMainThread { restartRefreshTimer() }
                }
            }
        }.also {
            it.start()
        }
    }

    /**
     * Implemented by the activity or parent fragment hosting this list.
     */
    interface FromContentSubscriptions {
        fun isItemVisible(item: ItemType): Boolean
        fun setItemEnabled(item: ItemType, enabled: Boolean)
        fun showFullBanner(message: String?)
        fun showError(@StringRes message: Int)
        fun showError(message: String)
        fun showMessage(message: Int)
        fun showWarning(@StringRes message: Int)
        fun showEvent(eventId: Long)
        fun checkConditionsAndShowInAppReview(type: Int)
    }

    companion object {
        /**
         * Request codes tell the shared dialog callbacks apart: 1 card-id confirmation, 2 ticket
         * limit, 3 bank card prompt, 4 add-tag notice, 5 fare-bound notice, 6 purchase complete.
         */
        private const val ARG_CAN_PURCHASE = "ARG_CAN_PURCHASE"
        private const val REQUEST_CODE_1 = 1
        private const val REQUEST_CODE_2 = 2
        private const val REQUEST_CODE_3 = 3
        private const val REQUEST_CODE_4 = 4
        private const val REQUEST_CODE_5 = 5
        private const val REQUEST_CODE_6 = 6

        /**
         * Puts the flag in the arguments bundle rather than a field, so onCreate can read it again
         * when the fragment is recreated.
         */
        fun newInstance(canPurchase: Boolean): ContentSubscriptions {
            val tab = ContentSubscriptions()
            val args = Bundle()
            args.putBoolean(ARG_CAN_PURCHASE, canPurchase)
            tab.arguments = args
            return tab
        }
    }
}
