/*
 * Shows the user's NFC tags and bank cards as a horizontal, page-snapping carousel and handles
 * card actions through child dialogs that call back into this fragment. When the view is restored,
 * the list is first drawn from the local stores. reloadData then fetches events, purchased
 * subscriptions, fares, accounts and tags in sequence, saves each result locally and redraws
 * through updateTagsList. Dialog results come back through the implemented interfaces and are told
 * apart by the REQUEST_ codes. Each dialog must therefore be shown with the code its handler
 * checks. selectedTagId, faresList and the two theoremus flags are shared by the loaders, the list
 * filter and hasPendingWork.
 */
package com.garratro.billet.clientv2.tags

import accounts.AccountsRepository
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.AccountRepository
import app.storage.EventRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.data.PageIndicatorDecoration
import com.garratro.billet.clientv2.databinding.RecyclerFabBinding
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare
import com.garratro.billet.clientv2.tags.impl.CardDskAdapter
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.DialogSwitch
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogInputNumber
import dialogs.DialogInputText
import events.EventsRepository
import kotlinx.coroutines.launch
import app.nfc.tag.NfcTagStore
import appeal.NetworkResult
import app.selection.LoadingView
import app.selection.StateCheck
import app.data.AppSettings as ConfigSettings
import app.data.ProfileStore
import app.data.UserPreferences
import java.util.Date
import java.util.stream.Collectors
import javax.inject.Inject

/**
 * Hilt fills the lateinit repositories during super.onAttach, so onAttach and later lifecycle
 * methods can use them; mListener is also set there and must exist before any view or dialog
 * callback runs.
 */
@AndroidEntryPoint
class CardsFragment : BaseHiltTagsListFragment(),
    StateCheck,
    LoadingView,
    FabActionListener,
    CardDskAdapter.CardDskListener,
    DialogCardEdit.FromDialogCardEdit,
    NewCardDialog.Listener,
    DialogInputNumber.FromDialogInputNumber,
    DialogPurchaseFare.FromDialogPurchaseFare,
    DialogEventDetails.FromDialogEventDetails,
    DialogCancelOk.Callback,
    DialogInputText.FromDialogInputText,
    DialogSwitch.FromDialogSwitch {

    /**
     * Id of the card now focused in the carousel, 0 when none; reloadData narrows its event
     * request to it when positive, and updateTagsList scrolls back to it after each redraw.
     */
    private var selectedTagId = 0L
    /**
     * True when at least one bank card has theoremusActive; recomputed on every updateTagsList
     * and, when set, makes that method drop every non-bank tag from the list.
     */
    private var hasActiveTheorem: Boolean = false
    /**
     * True when a bank card is theoremusAllowed but not yet theoremusActive; hasPendingWork
     * reports exactly this value.
     */
    private var hasAllowedTheorem = false

    @Inject
    lateinit var config: ConfigSettings
    @Inject
    lateinit var localSettings: UserPreferences
    @Inject
    lateinit var repoLogin: ProfileStore
    @Inject
    lateinit var repoEvents: EventsRepository
    @Inject
    lateinit var repoTags: NfcTagStore
    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository
    @Inject
    lateinit var repoAccounts: AccountsRepository

    /**
     * Host that receives errors, messages, banners and navigation requests; assigned once in
     * onAttach, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Created in onCreateView; updateTagsList dereferences it with !!, so that method must not run
     * before the view exists.
     */
    private var tagsAdapter: CardDskAdapter? = null

    /**
     * Fares for the config.longSetting route, filled by reloadData only when the fare store or an
     * active ticket limit is enabled; a failed fare request leaves the previous value in place.
     */
    private var faresList: List<Fare>? = null

    private var headerController: HeaderView? = null
    private var fabController: FabVisibilityController? = null

    private lateinit var binding: RecyclerFabBinding

    /**
     * Resolves the callback host by trying the activity first and the parent fragment second. Any
     * other host throws at once, which stops the fragment before a callback could fail later.
     */
    override fun onAttach(context: Context) {
        BilletUtils.log("----- ON ATTACH")
        super.onAttach(context)

        mListener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                CardsFragment::class.java.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }

    }

    /**
     * Builds a pager-like carousel: a horizontal LinearLayoutManager plus a PagerSnapHelper snap
     * one card into view, and PageIndicatorDecoration draws the position marker.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = RecyclerFabBinding.inflate(inflater)

        // HeaderView receives mListener, which relies on onAttach having run first.
        headerController = HeaderView(binding.toolbar, getString(R.string.screen_name_itemsdsk), mListener)

        binding.recyclerView.setHasFixedSize(true)
        tagsAdapter = CardDskAdapter(
            requireContext(),
            this,
            BilletUtils.getScreenBounds(requireActivity()).width(),
            layoutInflater,
            localSettings.language,
        )
        binding.recyclerView.adapter = tagsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.recyclerView.addItemDecoration(PageIndicatorDecoration(context))
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        binding.swipeRefresh.setColorSchemeColors(
            config.primaryColor,
            AppSettings.getInstance().accentColor
        )
        // Pull-to-refresh runs the full network reload again.
        binding.swipeRefresh.setOnRefreshListener { reloadData() }

        fabController = FabVisibilityController.createPrimary(binding.fab, this)
        // The FAB starts hidden without animation; reloadData shows it only after the tags request
        // succeeds.
        fabController!!.setVisibleAnimated(false, false)

        return binding.root
    }

    /**
     * Startup order: insets are applied, the spinner is started, the cached list is drawn at once,
     * and the network reload follows after 350 ms. The pending-code check comes after 1000 ms, and
     * any exception it throws is swallowed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        BilletUtils.runOnUiThread { BilletUtils.applyWindowInsets(binding.toolbar.root) }
        binding.swipeRefresh.isRefreshing = true
        BilletUtils.runOnUiThread { updateTagsList() }
        BilletUtils.postDelayed(350L) {
            // The fragment may have been detached during the delay, so the reload runs only while
            // a context still exists.
            if (context != null) {
                reloadData()
            }
        }
        BilletUtils.postDelayed(1000L) {
            try {
                checkPendingCode()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Badge container visibility in the header stands for the loading state.
     */
    override fun setLoading(value: Boolean) {
        headerController?.setBadgeContainerVisible(value)
    }

    override fun setCount(value: Int) {
        headerController?.updateBadge(value)
    }

    /**
     * Pending work exists only while some bank card is allowed but not yet active.
     */
    override fun hasPendingWork(): Boolean {
        return hasAllowedTheorem
    }

    fun showFragmentContent() {
        // DO NOTHING
    }

    /**
     * Runs five requests one after another inside the view lifecycle scope. Any ErrorResult shows
     * its localized message, stops the spinner and ends the chain, so a failed events request also
     * leaves accounts and tags stale. A null response ends the chain without touching the spinner.
     * The return value is the launched Job, or Unit if launching throws.
     */
    private fun reloadData(): Any { // EVENT DATA
        return try {
            viewLifecycleOwner.lifecycleScope.launch {

                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = true
                }

                // Fetches at most 30 events; the tag filter is passed only for a real card id,
                // otherwise events for all cards are requested.
                val eventsResponse = repoEvents.getEvents(
                    null,
                    null,
                    if (selectedTagId > 0) listOf(selectedTagId) else null,
                    30,
                    null
                ) ?: return@launch

                if (eventsResponse is NetworkResult.SuccessResult) {
                    EventRepository.saveAll(eventsResponse.payload)
                } else {
                    mListener.showError((eventsResponse as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.swipeRefresh.isRefreshing = false
                    return@launch
                }

                // Subscriptions and fares are loaded only when the fare store item is available or
                // activeTicketLimit is above zero; otherwise the chain goes straight to accounts.
                if (mListener.isItemAvailable(ItemType.STORE_FARE)
                    || AppSettings.getInstance().activeTicketLimit > 0
                ) {
                    val purchasedResponse = repoFares.getSubscriptions(
                        listOf(config.longSetting)
                    ) ?: return@launch

                    if (purchasedResponse is NetworkResult.SuccessResult) {
                        PurchaseHelper.setPurchased(purchasedResponse.payload)
                    } else {
                        mListener.showError((purchasedResponse as NetworkResult.ErrorResult).localize(requireContext()))
                        binding.swipeRefresh.isRefreshing = false
                        return@launch
                    }

                    // load from local

                    val faresResponse = repoFares.getFaresForRoute(
                        null, null, listOf(
                            config.longSetting
                        )
                    ) ?: return@launch

                    // An error here is neither shown nor treated as fatal; the chain continues to
                    // accounts.
                    if (faresResponse is NetworkResult.SuccessResult) {
                        faresList = faresResponse.payload
                    }
                }

                val accountsResponse = repoAccounts.getAccounts() ?: return@launch

                if (accountsResponse is NetworkResult.SuccessResult) {
                    AccountRepository.replaceAll(
                        accountsResponse.payload
                    )
                } else {
                    mListener.showError((accountsResponse as NetworkResult.ErrorResult).localize(requireContext()))
                    binding.swipeRefresh.isRefreshing = false
                    return@launch
                }

                val tagsResponse = repoTags.getAllTags() ?: return@launch

                // On success the tags are stored, the carousel is rebuilt from local data, the FAB
                // appears and the spinner stops.
                if (tagsResponse is NetworkResult.SuccessResult) {
                    NfcTagRepository.replaceAllAsync(
                        tagsResponse.payload
                    )

                    updateTagsList()

                    fabController?.setVisibleAnimated(true, true)
                    binding.swipeRefresh.isRefreshing = false
                    return@launch
                }

                // Reached only when the tags request returned an error.
                mListener.showError((tagsResponse as NetworkResult.ErrorResult).localize(requireContext()))
                binding.swipeRefresh.isRefreshing = false
            }
        } catch (e: Exception) {
            Unit
        }
    }

    /**
     * The fragment may be dismissed only while the host reports the ACCOUNTS item as available.
     */
    override fun canDismiss(): Boolean {
        return mListener.isItemAvailable(ItemType.ACCOUNTS)
    }

    override fun isEnabled(): Boolean = false

    /**
     * A tapped event always opens its details as editable, while onEventAction passes the caller's
     * flag through.
     */
    override fun onEventTapped(event: EventEntry) {
        DialogEventDetails.show(childFragmentManager, event.id, true)
    }

    override fun onEventAction(eventId: Long, editable: Boolean) {
        DialogEventDetails.show(childFragmentManager, eventId, editable)
    }

    override fun onShowEvent(itemId: Long) {
        mListener.openTrip(itemId)
    }

    /**
     * The hint number is the count of locally stored tags plus one; with two stored tags the
     * message is formatted with 3.
     */
    override fun onCallClick() {
        if (context != null) {
            val nextNumber = NfcTagRepository.getAll().size + 1L
            val msg = getString(R.string.hint_new_card, nextNumber)
            NewCardDialog.show(childFragmentManager, msg, false)
        }
    }

    /**
     * Null focus is mapped to id 0, which also turns pull-to-refresh off.
     */
    override fun onTagFocused(c: NfcTag?) {
        val id = c?.id ?: 0L

        binding.swipeRefresh.isEnabled = id > 0 // disable only on No Card

        // Returning when the id is unchanged stops a second request when the carousel settles on
        // the same card again.
        if (selectedTagId == id) {
            return
        }

        selectedTagId = id

        if (selectedTagId < 1 || c == null) {
            // nothing to load if there is no card selected
            return
        }

        // Loads the latest 30 events for the newly focused card, saves them and redraws just that
        // card; failures are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = repoEvents.getEvents(
                null,
                null,
                listOf(selectedTagId),
                30,
                null
            ) ?: return@launch

            if (response is NetworkResult.SuccessResult) {
                EventRepository.saveAll(response.payload)
                tagsAdapter?.updateTag(c)
            }
        }
    }

    /**
     * A card with id 0 or below has no server record, so only an info dialog is shown. Otherwise
     * the card's active subscriptions are fetched. With none, the delete confirmation opens
     * directly. With some, deletion needs a prior warning when isAllowDeleteWithSubscription is
     * set, and is refused with an info dialog when it is not.
     */
    override fun onTagActivated(c: NfcTag) {
        if (c.id <= 0) {
            DialogCancelOk.show(
                childFragmentManager,
                REQUEST_INFO,
                getString(R.string.card_menu_header),
                getString(R.string.card_not_synced_msg),
                getString(R.string.button_ok),
                true,
                false,
                null
            )
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val response = repoFares.getSubscriptions(
                listOf(config.longSetting)
            ) ?: return@launch

            if (response is NetworkResult.ErrorResult) {
                mListener.showError(response.localize(requireContext()))
                return@launch
            }

            val activeSubs = (response as NetworkResult.SuccessResult).payload
                .filter {
                    it.isActive() && it.tagId == c.id
                }

            if (activeSubs.isEmpty()) {
                showTagActionDialog(c)
            } else if (AppSettings.getInstance().isAllowDeleteWithSubscription) {
                DialogCancelOk.show(
                    childFragmentManager,
                    REQUEST_REMOVE_CARD,
                    getString(R.string.card_menu_header),
                    getString(R.string.card_delete_prompt),
                    getString(R.string.button_ok),
                    true,
                    true,
                    Bundle().apply {
                        // The tag and its id travel in the dialog bundle so
                        // fromDialogCancelOkClosed can rebuild them when REQUEST_REMOVE_CARD
                        // returns.
                        putParcelable("tag", c)
                        putLong("id", c.id)
                    },
                    getString(R.string.button_cancel)
                )
            } else {
                DialogCancelOk.show(
                    childFragmentManager,
                    REQUEST_INFO,
                    getString(R.string.card_menu_header),
                    getString(2131954142),
                    getString(2131951791),
                    true,
                    false,
                    null
                )
            }
        }
    }

    // Asks for confirmation before the tag is deleted
    private fun showTagActionDialog(tag: NfcTag?) {
        // A null tag, possible after a failed unparcel, shows nothing.
        if (tag != null) {
            DialogCancelOk.show(
                childFragmentManager,
                REQUEST_DELETE_TAG,
                getString(R.string.card_menu_header),
                getString(2131954146),
                getString(2131951797),
                true,
                true,
                Bundle().apply {
                    putParcelable("tag", tag)
                    putLong("id", tag.id)
                },
                getString(R.string.button_cancel)
            )
        }
    }

    /**
     * Shows a full-screen banner while the tag is fetched; on success the tag is saved locally and
     * a full reload follows. The banner is cleared after either branch and also after a null
     * response.
     */
    private fun activateTag(id: Long) = viewLifecycleOwner.lifecycleScope.launch {
        mListener.showFullBanner(getString(2131951754))
        val response = repoTags.getTag(id)
        if (response is NetworkResult.ErrorResult) {
            mListener.showError(response.localize(requireContext()))
        } else if (response is NetworkResult.SuccessResult) {
            NfcTagRepository.save(response.payload as NfcTag)
            reloadData()
        }
        mListener.showFullBanner(null)
    }

    private fun deleteNfcTag(tag: NfcTag) = viewLifecycleOwner.lifecycleScope.launch {
        // A success from the server check is treated as permission to delete. The tag and its
        // events are then removed locally before the adapter is updated.
        val response = repoTags.containsTag(tag.id) ?: return@launch
        if (response is NetworkResult.ErrorResult) {
            mListener.showError(response.localize(requireContext()))
        } else if (response is NetworkResult.SuccessResult) {
            DialogCancelOk.show(
                childFragmentManager,
                REQUEST_INFO,
                getString(R.string.card_deleted_header),
                getString(R.string.card_deleted_msg),
                getString(2131951791),
                true,
                false,
                null
            )

            // local dispose
            NfcTagRepository.delete(tag.id)
            EventRepository.deleteByTag(tag.id)

            tagsAdapter?.let {
                // When the card being removed is the last one, the empty views appear and focus is
                // cleared through onTagFocused(null), which resets selectedTagId to 0 and disables
                // refresh.
                if (it.itemCount == 1) // last card
                {
                    setEmptyViewsVisible(true)
                    BilletUtils.runOnUiThread { onTagFocused(null) }
                }
                it.removeTag(tag)
            }
        }
    }

    // Redeems a pending code or offers the prompt dialog
    private fun checkPendingCode() {
        // A stored confirmEmail code takes priority. It is sent to the server and cleared only
        // after success, so a failed send is retried on the next start. The prompt is not shown in
        // the same pass even then.
        if (context == null) {
            return
        }
        val code = localSettings.confirmEmail
        if (code != null) {
            ApiClient.getInstance().sendContactDetailsCode(code, null, null) { _: Void?, error: RequestException? ->
                if (context != null && error == null) {
                    DialogCancelOk.show(
                        childFragmentManager,
                        REQUEST_INFO,
                        getString(2131954017),
                        getString(2131953186),
                        getString(2131951791),
                        true,
                        false,
                        null
                    )
                    localSettings.confirmEmail = null
                }
            }
            return
        }
        // The switch prompt appears only until the user disables it or dismisses it;
        // onDialogResult sets the dismissed flag.
        if (!localSettings.isPromptDisabled && !localSettings.isPromptDismissed) {
            DialogSwitch.show(
                childFragmentManager,
                0,
                getString(2131954017),
                getString(2131953366),
                getString(2131954046),
                getString(2131951850),
                getString(2131951815)
            )
        }
    }

    /**
     * Opens the same new-card dialog as the FAB.
     */
    override fun onListRefreshRequested() {
        onCallClick()
    }

    override fun onTagDetailsRequested(tag: NfcTag) {
        DialogCardEdit.show(childFragmentManager, tag)
    }

    /**
     * Shows a confirmation under REQUEST_UNBLOCK_TAG carrying only the id; the handler looks the
     * tag up again in the local repository.
     */
    override fun onTagEditRequested(tag: NfcTag) {
        DialogCancelOk.show(
            childFragmentManager,
            REQUEST_UNBLOCK_TAG,
            getString(R.string.card_menu_header),
            getString(R.string.card_edit_prompt, tag.name),
            getString(R.string.card_rename_button),
            true,
            true,
            Bundle().apply {
                putLong("id", tag.id)
            }
        )
    }

    /**
     * A chosen id is confirmed under REQUEST_ACTIVATE_TAG before activateTag runs.
     */
    override fun onTagIdChosen(id: Long) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        DialogCancelOk.show(
            childFragmentManager,
            REQUEST_ACTIVATE_TAG,
            getString(2131954017),
            getString(2131953448),
            getString(R.string.button_ok),
            true,
            true,
            bundle
        )
    }

    /**
     * Opens a text input prefilled with tag.data under REQUEST_BLOCK_TAG; its result is handled in
     * onInputConfirmed and onInputCancelled.
     */
    override fun onTagCheckoutRequested(tag: NfcTag) {
        DialogInputText.show(
            childFragmentManager,
            REQUEST_BLOCK_TAG,
            tag,
            getString(R.string.ticket_ordering),
            getString(R.string.ticket_add_date),
            getString(R.string.ticket_message_description),
            tag.data,
            1,
            false
        )
    }

    /**
     * Opens the fare purchase dialog for the given id; the result arrives in onSubscriptionPicked.
     */
    override fun onTagRemoveRequested(id: Long) {
        DialogPurchaseFare.newInstance(id)
            .show(childFragmentManager, DialogPurchaseFare::class.java.simpleName)
    }

    /**
     * The purchase date is set to now before storing. A stub built from the same subscription also
     * goes into the object store. The confirmation message is shown even when s is null.
     */
    override fun onSubscriptionPicked(s: PurchasedSubscription?) {
        s?.let {
            it.purchaseDate = Date()
            PurchaseHelper.store(it)
        }

        SubscriptionStub.fromPurchased(s)?.let {
            BilletApp.getStore().boxFor(SubscriptionStub::class.java).put(it)
        }

        mListener.showMessage(R.string.card_simple_purchase)
    }

    /**
     * Number-input results are ignored here; only validateValue takes part in that dialog.
     */
    override fun onConfirm(request: Int, value: Double) {
        // do nothing
    }

    override fun onCancel(request: Int) {
        // do nothing
    }

    /**
     * Updates only the adapter; the caller is expected to have stored the card already.
     */
    override fun onCardUpdated(card: NfcTag) {
        if (context != null &&
            tagsAdapter != null
        ) {
            tagsAdapter!!.updateTag(card)
            setEmptyViewsVisible(false)
        }
    }

    /**
     * The card is saved locally before the adapter adds it, so a later updateTagsList still
     * includes it.
     */
    override fun onCardSaved(card: NfcTag) {
        NfcTagRepository.save(card)
        tagsAdapter?.let {
            it.addTag(card)
            setEmptyViewsVisible(false)
        }

        mListener.showMessage(R.string.card_configured_msg)
    }

    /**
     * Dispatches DialogCancelOk results by request code; REQUEST_INFO dialogs have no follow-up.
     * On API 33 and up the typed getParcelable is used, and older versions cast the untyped
     * result.
     */
    override fun fromDialogCancelOkClosed(requestCode: Int, cancelled: Boolean, confirmed: Boolean, data: Bundle?) {
        if (requestCode == REQUEST_INFO) {
            return
        }

        if (requestCode == REQUEST_REMOVE_CARD && confirmed && data != null) {
            val tag = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelable("tag", NfcTag::class.java)
            } else {
                data.getParcelable<Parcelable>("tag") as? NfcTag
            }
            // A confirmed warning about active subscriptions leads to the normal delete
            // confirmation, so the user confirms twice.
            showTagActionDialog(tag)
        } else if (requestCode == REQUEST_DELETE_TAG && confirmed && data != null) {
            val tag = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelable("tag", NfcTag::class.java)
            } else {
                data.getParcelable<Parcelable>("tag") as? NfcTag
            }
            if (tag != null) {
                deleteNfcTag(tag)
            }
        } else if (requestCode == REQUEST_ACTIVATE_TAG && confirmed && data != null) {
            // getLong returns 0 for a missing key, which the following check rejects.
            val id = data.getLong("id")
            if (id > 0L) {
                activateTag(id)
            }
        } else if (requestCode == REQUEST_UNBLOCK_TAG && confirmed) {
            // Stops quietly when the tag is no longer stored locally.
            val tag = NfcTagRepository.findById(data?.getLong("id")) ?: return

            // The server unblock goes by keyHash. The local flag, store and adapter change only
            // after a callback with no error. The callback checks the context because it may
            // arrive after detach.
            ApiClient.getInstance().setTagBlocked(
                tag.keyHash,
                false,
                null,
            ) { _: Void?, error: RequestException? ->
                if (context == null) {
                    return@setTagBlocked
                }
                if (error != null) {
                    mListener.showError(error.getDisplayMessage(requireContext()))
                } else {
                    tag.setUserBlocked(false)
                    NfcTagRepository.save(tag)
                    tagsAdapter?.updateTag(tag)
                }
            }
        }
    }

    /**
     * Result of the switch prompt from checkPendingCode: OK notifies the host, and cancel records
     * the dismissal so the prompt is not shown again.
     */
    override fun onDialogResult(requestCode: Int, ok: Boolean, cancelled: Boolean, data: Bundle?) {
        if (ok) {
            mListener.onPromptConfirmed()
        }

        if (cancelled) {
            localSettings.isPromptDismissed = true
        }
    }

    /**
     * Blocks the tag on the server by keyHash with the entered text. On success the flag is saved
     * locally and the card is redrawn; a null tag does nothing.
     */
    override fun onInputConfirmed(requestId: Int, tag: NfcTag?, value: String) {
        val t = tag ?: return

        if (requestId == REQUEST_BLOCK_TAG) {
            ApiClient.getInstance().setTagBlocked(
                t.keyHash,
                true,
                value,
            ) { _: Void?, error: RequestException? ->
                if (context == null) {
                    return@setTagBlocked
                }
                if (error != null) {
                    mListener.showError(error.getDisplayMessage(requireContext()))
                } else {
                    t.setUserBlocked(true)
                    NfcTagRepository.save(t)
                    tagsAdapter?.updateTag(t)
                }
            }
        }
    }

    override fun onInputCancelled(requestId: Int, tag: NfcTag?) {
        if (requestId == REQUEST_BLOCK_TAG) {
            // Cancelling the input still blocks the tag, only with an empty string as the text.
            onInputConfirmed(requestId, tag, "")
        }
    }

    /**
     * Any text is accepted.
     */
    override fun validateInput(requestId: Int, value: String): String? {
        return null
    }

    /**
     * With maxTopupAmount 500: 0 or less gives the invalid-value error, 600 gives the maximum
     * message with 500 formatted as currency, and 250 returns null, which means valid.
     */
    override fun validateValue(requestId: Int, value: Double): String? {
        return if (value <= 0) {
            getString(R.string.error_invalid_value)
        } else if (value > AppSettings.getInstance().maxTopupAmount) {
            getString(
                R.string.ticket_max_payment_value,
                FormatHelper.formatCurrency(
                    config.getPriceInfo(), AppSettings.getInstance().maxTopupAmount.toDouble()
                )
            )
        } else {
            null
        }
    }

    private fun updateTagsList() {
        if (faresList == null) {
            faresList = ArrayList()
        }

        // Special tags and bank cards from the local store are combined, and both flags are
        // computed on this unfiltered list.
        val allTags = NfcTagRepository.getSpecialTags()
        allTags.addAll(NfcTagRepository.getBankCards())

        // без учета фильтров
        hasActiveTheorem = allTags.any { it.isBankCard() && it.theoremusActive }
        hasAllowedTheorem =
            allTags.any { it.isBankCard() && !it.theoremusActive && it.theoremusAllowed }

        var tagsList: List<NfcTag> = allTags.filter {
            // && binds tighter than ||, so this keeps every bank card plus any theoremusActive tag
            // while KEY_HAS_DSK is enabled.
            it.isBankCard() || it.theoremusActive && SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)
        }

        // Non-bank tags survive only while feature KEY_HAS_DSK is on and no bank card is
        // theoremusActive. With the feature on, bank A (inactive) plus external B (active) shows
        // [A, B]. If A is active too, only [A] is shown.
        if (hasActiveTheorem || !SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
            tagsList = tagsList
                .stream()
                .filter { obj -> obj.isBankCard() }
                .collect(Collectors.toList())
        }

        // Every stored PurchasedSubscription and the current fares go to the adapter with the
        // filtered tags. The carousel then returns to the selected card, and the empty views are
        // shown when no card remains.
        tagsAdapter!!.setData(
            tagsList,
            BilletApp.getStore().boxFor(PurchasedSubscription::class.java).all,
            faresList
        )
        tagsAdapter!!.scrollToTagId(selectedTagId)
        setEmptyViewsVisible(tagsAdapter!!.itemCount == 0)
    }

    private fun setEmptyViewsVisible(visible: Boolean) {
        // Called from coroutine and dialog paths that can outlive the view, so it does nothing
        // without one.
        if (view == null) {
            return
        }
        val title = requireView().findViewById<TextView>(2131362850)
        val message = requireView().findViewById<TextView>(2131362849)
        if (title != null && message != null) {
            // INVISIBLE rather than GONE keeps the layout space of the title and message.
            if (visible) {
                BilletUtils.setVisibility(title, View.VISIBLE)
                BilletUtils.setVisibility(message, View.VISIBLE)
            } else {
                BilletUtils.setVisibility(title, View.INVISIBLE)
                BilletUtils.setVisibility(message, View.INVISIBLE)
            }
        }
    }

    companion object {
        /**
         * Codes must stay distinct because DialogCancelOk and DialogInputText results are told
         * apart only by these values.
         */
        private const val REQUEST_DELETE_TAG = 1
        private const val REQUEST_INFO = 2
        private const val REQUEST_ACTIVATE_TAG = 3
        private const val REQUEST_BLOCK_TAG = 4
        private const val REQUEST_UNBLOCK_TAG = 5
        private const val REQUEST_REMOVE_CARD = 6

        fun newInstance(): CardsFragment {
            return CardsFragment()
        }
    }

}
