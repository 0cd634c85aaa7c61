/*
 * Runs the home screen's two lists: a carousel of stored NFC cards on top, and a drag-sortable
 * staggered grid of user tiles kept in the ObjectBox MenuTile box. When the view is created, the
 * stored tiles are seeded or merged with the defaults. The carousel and the subscription monitor
 * tiles are then refreshed from repositories in coroutines tied to the view lifecycle. The edit
 * toggle decides whether tapping a tile runs its action or opens its editor. A tile whose action
 * runs becomes selectedTile, and its view holder shows progress until a dialog callback or timer
 * calls setTileProgress(false). Everything that reaches the host screen goes through mListener,
 * which onAttach takes from the activity or the parent fragment.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.CardTopupDialog
import com.garratro.billet.clientv2.PaymentWebFragment
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.TopupMethodDialog
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ContentRecyclerBinding
import com.garratro.billet.clientv2.nfc.DialogShowNfc
import com.garratro.billet.clientv2.payment.EventListener
import com.garratro.billet.clientv2.payment.PayByCodeDialog
import com.garratro.billet.clientv2.payment.DialogPayScanEx
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare
import com.garratro.billet.clientv2.tags.NewCardDialog as DialogCardAdd
import com.garratro.billet.clientv2.tags.DialogDisplayCard
import com.garratro.billet.clientv2.tags.DialogTagNew
import com.garratro.billet.clientv2.tags.DialogVCardNew
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.tiles.tiles.ActionTileHolder
import com.garratro.billet.clientv2.tiles.tiles.CurrencyTileHolder
import com.garratro.billet.clientv2.tiles.tiles.MenuTileViewHolder
import com.garratro.billet.clientv2.tiles.tiles.TileViewHolder
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.carousel.CarouselLayoutManager
import com.garratro.billet.commonlib.control.carousel.CarouselScrollListener
import com.garratro.billet.commonlib.control.carousel.ZoomPostLayoutListener
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.data.dto.MenuTileProperties
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.data.fares.FareTicket
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings as AppSettingsHolder
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import dialogs.DialogCancelOk
import dialogs.DialogCheckbox
import dialogs.DialogInputNumber
import dialogs.DialogInputText
import events.EventsRepository
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.nfc.tag.NfcTagStore
import qrrepo.QrPaymentToken
import qrkeys.QrKeysRepository
import app.selection.LoadingView
import app.selection.StateCheck
import app.selection.TextReceiver
import app.storage.AccountRepository
import app.storage.EventRepository
import app.storage.PurchaseHelper
import app.storage.NfcTagRepository
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.util.Date
import javax.inject.Inject

/**
 * Implements the callback interfaces of the dialogs it opens, so their results come back here as
 * method calls. The fragment must be hosted by a ListenerFragmentMain, either directly or through
 * its parent fragment.
 */
@AndroidEntryPoint
class FragmentTiles : HiltDialogFragment(), StateCheck, TextReceiver, LoadingView, TileCreateDialog.Listener,
    AdapterTiles.TileActionListener, DialogInputText.FromDialogInputText, DialogSettingsTiles.FromDialogSettingsTiles,
    DialogEventDetails.FromDialogEventDetails, DialogShowNfc.FromDialogShowNfc, DialogTagNew.FromDialogTagNew, EventListener,
    AddMonitorDialog.AddMonitorListener, SubscriptionTicketDialog.Listener, DialogPurchaseFare.FromDialogPurchaseFare,
    DialogVCardNew.FromDialogVCardNew, DialogCardAdd.Listener, DialogInputNumber.FromDialogInputNumber,
    DialogCheckbox.FromDialogCheckbox, CardTopupDialog.DialogListener, PaymentWebFragment.PaymentFlowListener,
    SumHyperPayDialog.SumHyperPayListener, HelpDialog.HelpDialogListener, TopupMethodDialog.TopupMethodListener,
    DialogChooseCard.FromDialogChooseCard, DialogCancelOk.Callback, DialogDisplayCard.FromDialogDisplayCard,
    AdapterCardCarousel.RecycleListener, DialogShowQrPayment.FromDialogShowQrPayment {

    /**
     * Set in onAttach. Being lateinit, any use before attach throws instead of quietly doing
     * nothing.
     */
    private lateinit var mListener: ListenerFragmentMain
    private lateinit var binding: ContentRecyclerBinding
    /**
     * Created in onCreateView. The badge setters call it with ?. so they do nothing before the
     * view exists.
     */
    private var headerController: HeaderView? = null
    private lateinit var mAdapter: AdapterTiles
    /**
     * Created in onViewCreated and released in onDestroyView, so it lives exactly as long as the
     * view.
     */
    private lateinit var mRecyclerViewDragDropManager: RecyclerViewDragDropManager
    private lateinit var mLayoutManager: StaggeredGridLayoutManager
    /**
     * The tile whose action is running. Its holder field carries the view holder that displays
     * progress, which isTileBusy and setTileProgress both read.
     */
    private var selectedTile: MenuTile? = null
    /**
     * Last ticket list delivered to updateMonitors. It stays null until the first successful load,
     * and openSubscriptionMonitor gives up while it is null.
     */
    private var fares: List<FareTicket>? = null
    /**
     * The fare that onButtonClicked turns into a monitor tile when the add-subscription
     * confirmation returns. When it is null, nothing is added.
     */
    private var pendingFare: FareTicket? = null
    /**
     * False while reloadTiles is animating. onTileClicked ignores every tap until animateTileAt
     * sets it back to true.
     */
    private var tilesIdle = true
    /**
     * Prevents a second popup from opening while the add-button menu is already showing.
     */
    private var menuOpen = false
    /**
     * The drag-drop wrapper that the RecyclerView actually holds around mAdapter. It is kept so
     * onDestroyView can release the whole wrapper chain.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * The card dialog currently open, registered through onAttachedDialog and cleared by
     * onDialogClosed. onTextReady forwards its success message here.
     */
    private var tagDialog: DialogDisplayCard? = null

    /**
     * Hilt fills these injected fields. config supplies the feature flags, token format and price
     * info used throughout.
     */
    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    @Inject
    lateinit var repoQr: QrKeysRepository

    @Inject
    lateinit var repoTags: NfcTagStore


    // Menu of the add button, available only in edit mode
    private val clickListener = View.OnClickListener {
        if (!binding.btnEdit.isChecked()) return@OnClickListener
        if (menuOpen) return@OnClickListener

        // Item ids 1 to 4 are the values onFabMenuItemClick switches on. Each item's order equals
        // its id, so the items appear in id order.
        val popupMenu = PopupMenu(requireContext(), binding.fab).apply {
            // Id 1, which creates a new tile, is always offered.
            menu.add(Menu.NONE, 1, 1, 2131953959)

            // Id 2 adds a balance tile and is offered only when config enables balance tiles.
            if (config.isTilesUseBalance) {
                menu.add(Menu.NONE, 2, 2, 2131953082)
            }

            // Id 3 adds a subscription monitor and is offered only when config enables monitors.
            if (config.isTilesUseMonitor) {
                menu.add(
                    Menu.NONE,
                    3,
                    3,
                    2131953958
                )
            }

            // Id 4, which resets the tiles, is always offered.
            menu.add(Menu.NONE, 4, 4, 2131953327)
            setOnMenuItemClickListener(::onFabMenuItemClick)
            setOnDismissListener(::onFabMenuDismissed)
        }

        // The flag is set before show(), so a click that arrives while the menu is up is ignored
        // until onFabMenuDismissed clears it.
        menuOpen = true
        popupMenu.show()
    }

    /**
     * Reacts to the edit toggle unless a tile is busy. Turning edit mode on shows the adapter
     * placeholder, lets a long press start a drag and fades emptyText in. Turning it off reverses
     * all three.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isTileBusy()) return@OnCheckedChangeListener
        mAdapter.setPlaceholderVisible(requireContext(), isChecked)
        setDragEnabled(isChecked)
        BilletUtils.animateVisibility(binding.emptyText, if (isChecked) View.VISIBLE else View.INVISIBLE)
    }


    /**
     * Runs a tile's action. Nothing happens while another tile is busy, or when the tile has no
     * bound holder on screen. Otherwise the tile is marked selected and its progress is shown.
     * Each branch then hands off to a dialog whose dismiss callback clears progress, clears it on
     * a timer, or clears it directly.
     */
    private fun executeTile(tile: MenuTile) {
        if (isTileBusy()) return

        val index = mAdapter.indexOfTile(tile)
        // NO_POSITION means the adapter no longer contains this tile.
        if (index == RecyclerView.NO_POSITION) return

        // Returns null when the item is not currently laid out, so off-screen tiles cannot be run.
        val holder = binding.secondList.findViewHolderForAdapterPosition(index) ?: return
        selectedTile = tile
        // The holder is stored on the tile so later callbacks can reach it through selectedTile
        // and stop its progress.
        tile.holder = holder
        setTileProgress(true)

        when (tile.getTileAction()) {
            null -> return

            MenuTile.TileAction.TOPUP -> {
                TopupUtils.openTopupScreen(this, mListener)
            }

            MenuTile.TileAction.SHOW_LAST_TRIP -> {
                showLastTrip()
            }

            MenuTile.TileAction.PAY_NFC -> {
                // Progress is cleared after 1.5 s whatever the token request does.
                // hideProgressIfAttached skips this if the fragment has been detached by then.
                BilletUtils.runDelayed(1500L, ::hideProgressIfAttached)

                // A non-null result is a warning text computed from the tile's id1. When one comes
                // back, the payment stops before any token is requested.
                val warning = TopupUtils.getInsufficientBalanceMessage(
                    config,
                    requireContext(),
                    selectedTile!!.id1
                )
                if (warning != null) {
                    mListener.showWarning(warning)
                    return
                }

                // Launched in the view lifecycle scope, so the token request is cancelled if the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    val repo = repoQr
                    val provider = selectedTile!!

                    val result = repo.getNfcPaymentToken(
                        provider.id1,
                        config.nfcTokenFormat
                    )

                    // Errors are shown in localized form. A success payload is cast to
                    // QrPaymentToken and its token handed to the NFC dialog. Any other result type
                    // is ignored.
                    if (result is NetworkResult.ErrorResult) {
                        mListener.showError(result.localize(requireContext()))
                    } else if (result is NetworkResult.SuccessResult<*>) {
                        DialogShowNfc.show(
                            childFragmentManager,
                            (result.payload as QrPaymentToken).token
                        )
                    }
                }
            }

            MenuTile.TileAction.PAY_QR -> {
                mListener.openItem(ItemType.SHOW_QR, false)
            }

            MenuTile.TileAction.ADD_TRANSPORT_CARD -> {
                addTransportCard()
            }

            MenuTile.TileAction.ADD_VIRTUAL_CARD -> {
                // The top-up runnable is passed only when top-up is possible, so the dialog gets
                // null otherwise.
                val onTopup = if (TopupUtils.canTopUp()) {
                    Runnable { TopupUtils.openTopupScreen(this, mListener) }
                } else null
                DialogVCardNew.show(mListener, this, repoFares, config, onTopup)
                BilletUtils.runDelayed(500L) { setTileProgress(false) }
            }

            MenuTile.TileAction.ADD_BANK_CARD -> {
                // The title is formatted with the next bank card number. For example, with 2 bank
                // cards saved the argument is 3.
                val title = getString(2131951728, NfcTagRepository.countBankCards() + 1L)
                DialogCardAdd.show(childFragmentManager, title, false)
            }

            MenuTile.TileAction.SCAN_QR_CODE -> {
                // With the flag on, a total balance below 0.01 (for example 0.0 or 0.005) blocks
                // scanning and clears progress at once. A balance of 0.01 passes.
                if (config.isDisablePayFromEmpty && AccountRepository.getTotalBalance() < 0.01) {
                    setTileProgress(false)
                    mListener.showWarning(
                        getString(
                            2131952763,
                            getString(2131951845)
                        )
                    )
                    return
                }
                // The scanner dialog opens immediately, while progress is cleared 500 ms later.
                BilletUtils.runDelayed(500L) { setTileProgress(false) }
                DialogPayScanEx.show(childFragmentManager)
            }

            MenuTile.TileAction.PAY_BY_CODE -> {
                // The same empty-balance rule as QR scanning applies before pay-by-code opens.
                if (config.isDisablePayFromEmpty && AccountRepository.getTotalBalance() < 0.01) {
                    setTileProgress(false)
                    mListener.showWarning(
                        getString(
                            2131952763,
                            getString(2131951845)
                        )
                    )
                    return
                }
                BilletUtils.runDelayed(500L) { setTileProgress(false) }
                PayByCodeDialog.show(childFragmentManager)
            }

            MenuTile.TileAction.SUBSCRIPTION_MONITOR -> {
                openSubscriptionMonitor(tile)
            }

            MenuTile.TileAction.NAVIGATE -> {
                navigateTo(tile)
            }

            else -> {}
        }
    }


    /**
     * Closing any of the dialogs that report through this callback ends the selected tile's
     * progress.
     */
    override fun onDismissed(checked: Boolean) {
        setTileProgress(false)
    }

    /**
     * Shows a banner and clears any previous HyperPay transaction state before the new top-up
     * starts. s, l1 and l2 are passed to startTopup in that order.
     */
    override fun onConfirmed(l1: Long, s: String?, l2: Long) {
        mListener.showFullBanner(getString(2131952268))
        mListener.resetHyperPayTransactionState()
        TopupUtils.startTopup(activity as ActivitySplash, s, l1, l2, mListener)
    }

    /**
     * The dialog may be dismissed only when the ACCOUNTS item is available to the host.
     */
    override fun canDismiss(): Boolean {
        return mListener.isItemAvailable(ItemType.ACCOUNTS)
    }

    /**
     * Opens the top-up method choice for the chosen card. If showing it throws, the exception is
     * logged and its message shown in the error text.
     */
    override fun onCardChosen(dialogId: Int, tag: NfcTag, bundle: Bundle?) {
        try {
            TopupMethodDialog.show(childFragmentManager, tag.id)
        } catch (e: Exception) {
            BilletUtils.logException(e)
            mListener.showError(getString(2131952490, e.message))
        }
    }

    /**
     * A null or empty error string falls back to a fixed message resource.
     */
    override fun onPaymentError(string: String?) {
        if (!TextUtils.isEmpty(string)) {
            mListener.showError(string!!)
        } else {
            mListener.showMessage(2131952818)
        }
    }

    /**
     * Returns an error text, or null when the amount is valid. Zero or negative amounts fail. With
     * a maximum of 500, an amount of 500 passes and 500.01 fails; the maximum is shown formatted
     * with config's price info.
     */
    override fun validateValue(dialogId: Int, amount: Double): String? {
        return if (amount <= 0.0) {
            getString(2131951669)
        } else if (amount > AppSettingsHolder.getInstance().getMaxTopupAmount()) {
            getString(
                2131952488,
                FormatHelper.formatCurrency(
                    config.getPriceInfo(),
                    AppSettingsHolder.getInstance().getMaxTopupAmount().toDouble()
                )
            )
        } else {
            null
        }
    }

    /**
     * Shows an error that stays on screen and tells the host to stop offering transport card
     * additions.
     */
    override fun onAttemptsExhausted() {
        mListener.showErrorSticky(2131952356)
        mListener.blockAddTransportCards()
    }

    /**
     * Prefers the host activity and then the parent fragment. If neither is a ListenerFragmentMain
     * it throws, so wrong placement fails at attach rather than on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is ListenerFragmentMain) {
            context
        } else {
            val caller = parentFragment
            if (caller !is ListenerFragmentMain) throw RuntimeException(
                FragmentTiles::class.java.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.simpleName + " implementation."
            )
            caller
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's own layoutInflater without the container, so the root is
        // not given the container's layout params.
        binding = ContentRecyclerBinding.inflate(layoutInflater)

        // On first run the box is empty and is seeded with the default tiles.
        if (BilletApp.getBoxStore().boxFor(
                MenuTile::class.java
            ).all.isEmpty()
        ) {
            val defaultTiles = DialogSettingsTiles.buildTiles(
                requireContext(), this, config
            )
            BilletApp.getBoxStore().boxFor(
                MenuTile::class.java
            ).put(defaultTiles)
        } else {
            val tiles = BilletApp.getBoxStore().boxFor(
                MenuTile::class.java
            ).all
            // Otherwise the stored tiles are merged with the defaults. The box is then rewritten
            // inside one transaction, so removeAll and put are committed together.
            val normalized = DialogSettingsTiles.mergeTiles(
                requireContext(), this, config,
                tiles
            )
            BilletApp.getBoxStore().runInTx {
                BilletApp.getBoxStore().boxFor(
                    MenuTile::class.java
                ).removeAll()
                BilletApp.getBoxStore().boxFor(MenuTile::class.java).put(normalized)
            }
        }

        // The header gets the screen title and the listener. Tapping its menu control opens the
        // host's header menu.
        headerController = HeaderView(
            binding.headerInner,
            getString(2131952831),
            mListener
        ) {
            mListener.openHeaderMenu()
        }

        binding.fab.setOnClickListener(clickListener)

        // Clears the full banner 250 ms after the view is built.
        BilletUtils.runAnimatedDelayed({
            mListener.showFullBanner(null)
        }, 250L)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstList.setHasFixedSize(true)

        // The card carousel snaps to items and zooms them through ZoomPostLayoutListener with
        // 0.22f.
        val manager = CarouselLayoutManager(
            0,
            true
        )
        manager.setSnapEnabled(true)
        manager.setPostLayoutListener(ZoomPostLayoutListener(0.22f))

        binding.firstList.setLayoutManager(manager)
        binding.firstList.addOnScrollListener(CarouselScrollListener())
        binding.firstList.setAdapter(
            AdapterCardCarousel(layoutInflater, this)
        )
        refreshCarousel()

        // When all three card-adding options are disabled, the add-card panel and its divider are
        // hidden. Otherwise the back button opens the add-card menu.
        if (AppSettingsHolder.getInstance().isHideAddTransport()
            && AppSettingsHolder.getInstance().isHideAddBank()
            && !AppSettingsHolder.getInstance().isAllowAddVirtual()
        ) {
            binding.addCardPanel.visibility = View.GONE
            binding.addCardDivider.visibility = View.GONE
        } else {
            binding.backButton.setOnClickListener(::onMenuButtonClick)
        }

        // Span count is how many 101 dp columns fit in the stored screen width minus 16 dp, with
        // integer division. For example, if 16 dp is 42 px and 101 dp is 265 px on a 1080 px
        // screen, (1080 − 42) / 265 = 3.
        val spanCount = (SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH) - dpToPxInt(16)) / dpToPxInt(101)
        mLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)

        // Dragged tiles are drawn without a shadow and scaled to 1.2 times their size.
        mRecyclerViewDragDropManager = RecyclerViewDragDropManager().also {
            it.setDraggingItemShadowDrawable(null)
        }
        mRecyclerViewDragDropManager.setDraggingItemScale(1.2f)

        // Drag starts disabled. checkedListener enables it only in edit mode.
        setDragEnabled(false)

        mAdapter = AdapterTiles(
            this, TileList(), layoutInflater,
            AppSettingsHolder.getInstance().getAccentColor()
        )

        // The RecyclerView holds the wrapper, while mAdapter keeps the tile data and answers
        // indexOfTile.
        wrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter)
        binding.secondList.setLayoutManager(mLayoutManager)
        binding.secondList.setAdapter(wrappedAdapter)
        binding.secondList.setItemAnimator(com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator())
        binding.secondList.setHasFixedSize(true)

        // Attached after the layout manager and adapter are in place, so the drag manager works on
        // the configured list.
        mRecyclerViewDragDropManager.attachRecyclerView(binding.secondList)

        binding.btnEdit.setColorFore(AppSettingsHolder.getInstance().getAccentColor())
        binding.btnEdit.setOnCheckedChangeListener(checkedListener)

        // The edit button is moved from the layout into the header
        val parent = binding.btnEdit.parent as ViewGroup
        parent.removeView(binding.btnEdit)
        // Once removed from its layout parent, the edit button can be given to the header as its
        // logo view.
        headerController?.setLogoView(binding.btnEdit)

        // Refreshes the monitor tiles from the server tickets and the carousel from the server
        // tags. Both run in the view lifecycle scope.
        loadTickets { list -> updateMonitors(list) }
        reloadTags()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Drops any card dialog reference from before recreation. A live dialog registers itself
        // again through onAttachedDialog.
        tagDialog = null
    }

    /**
     * Releases the drag manager, detaches the animator and adapter, then releases the wrapper
     * chain, all before super tears the view down.
     */
    override fun onDestroyView() {
        mRecyclerViewDragDropManager.release()
        binding.secondList.setItemAnimator(null)
        binding.secondList.setAdapter(null)
        val w = wrappedAdapter
        if (w != null) {
            WrapperAdapterUtils.releaseAll(w)
            wrappedAdapter = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Cancels a drag in progress so it does not survive the pause.
        mRecyclerViewDragDropManager.cancelDrag()
        super.onPause()
    }

    /**
     * In edit mode, a programmatic click switches edit mode off and true is returned. Outside edit
     * mode it returns false and changes nothing.
     */
    override fun isEnabled(): Boolean {
        return if (binding.btnEdit.isChecked()) {
            binding.btnEdit.performClick()
            true
        } else {
            false
        }
    }

    override fun setLoading(value: Boolean) {
        headerController?.setBadgeContainerVisible(value)
    }

    override fun setCount(value: Int) {
        headerController?.updateBadge(value)
    }

    /**
     * Shows the top-up success message and refreshes the open card dialog, if any. Exceptions from
     * these calls are caught and dropped.
     */
    override fun onTextReady(text: String?) {
        try {
            onTopupSuccess()
            tagDialog?.showMessage(2131953705)
            tagDialog?.refreshViews()
        } catch (ignored: Exception) {
        }
    }

    override fun onAttachedDialog(dialog: DialogDisplayCard) {
        tagDialog = dialog
    }

    override fun onDialogClosed() {
        tagDialog = null
    }

    override fun onTopupDismissed() {
        setTileProgress(false)
    }

    override fun onCardTopupDismissed() {
        onTopupDismissed()
    }

    /**
     * Opens the card dialog for the holder's tag. Holders without a tag are ignored.
     */
    override fun onHolderRecycled(holder: NfcTagViewHolder) {
        val card = holder.tag
        if (card != null) {
            DialogDisplayCard.show(childFragmentManager, card)
        }
    }

    /**
     * The dialog id selects the top-up path. Ids 5, 6 and 8 pass the amount as given. Id 7
     * converts it to cents with config's price info and uses the stored top-up tag id. Other ids
     * do nothing.
     */
    override fun onConfirm(dialogId: Int, value: Double) {
        when (dialogId) {
            5 -> TopupUtils.startTopupWithAmount(this, mListener, value)
            6 -> TopupUtils.topUpAmount(this, mListener, value)
            7 -> TopupUtils.startTopup(
                activity as ActivitySplash,
                null,
                config.getPriceInfo().toCents(value),
                SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID),
                mListener
            )
            8 -> TopupUtils.startTopupCheck(this, mListener, value)
        }
    }

    /**
     * The !! throws if a caller passes null.
     */
    override fun isTypeEnabled(type: ItemType?): Boolean {
        return mListener.isItemAvailable(type!!)
    }

    override fun onShowEvent(eventId: Long) {
        mListener.showEvent(eventId)
    }

    /**
     * These three members all expose the same mListener under the names their interfaces require.
     */
    override fun getCallback(): ListenerFragmentMain {
        return mListener
    }

    override fun getEventsRepo(): ListenerFragmentMain {
        return mListener
    }

    override val tileTheme: ListenerFragmentMain get() {
        return mListener
    }

    /**
     * Accepts any text.
     */
    override fun validateInput(dialogId: Int, s: String): String? {
        return null
    }

    /**
     * Saves the card through the repository before refreshing the carousel. onTagSaved below only
     * refreshes.
     */
    override fun onCardSaved(card: NfcTag) {
        NfcTagRepository.save(card)
        mListener.showMessage(2131952813)
        refreshCarousel()
    }

    override fun onTagSaved(tag: NfcTag) {
        mListener.showMessage(2131952812)
        refreshCarousel()
    }

    override fun fromDialogDisplayCard_resetTags(tag: NfcTag?) {
        refreshCarousel()
    }

    override fun onCardSelected(tag: NfcTag) {
        mListener.showTagHistory(tag.id)
    }

    /**
     * Only a reset is handled. Other change notifications are ignored.
     */
    override fun notifyTilesChanged(isReset: Boolean) {
        if (isReset) {
            mAdapter.resetTiles()
        }
    }

    /**
     * Acts only on action 1 of the add-subscription request, and only while the fragment is at
     * least STARTED. It then adds a monitor for pendingFare if one is set.
     */
    override fun onButtonClicked(dialogId: Int, action: Int, checked: Boolean) {
        if (dialogId == REQUEST_ADD_SUBSCRIPTION && action == 1) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                pendingFare?.let(::addMonitorForFare)
            }
        }
    }

    override fun onPaymentCompleted() {
        mListener.openItem(ItemType.CARDS_ALL, false)
    }

    /**
     * A picked subscription is stamped with the current time and stored. A stub built from it is
     * put into the SubscriptionStub box when fromPurchased returns one. The message is shown in
     * every case.
     */
    override fun onSubscriptionPicked(subscription: PurchasedSubscription?) {
        if (subscription != null) {
            subscription.purchaseDate = Date()
            PurchaseHelper.store(subscription)
        }

        val stub = SubscriptionStub.fromPurchased(subscription)
        if (stub != null) {
            BilletApp.getBoxStore().boxFor(SubscriptionStub::class.java).put(stub)
        }
        mListener.showMessage(2131953701)
    }

    /**
     * Finds monitor tiles whose id3 equals the ticket id and whose action type matches
     * SUBSCRIPTION_MONITOR ignoring case. Each match is removed through the adapter.
     */
    override fun onTicketAction(ticketId: Long) {
        val tiles = BilletApp.getBoxStore()
            .boxFor(MenuTile::class.java)
            .query()
            .equal(MenuTileProperties.id3Property, ticketId)
            .and()
            .equal(MenuTileProperties.actionTypeProperty, "SUBSCRIPTION_MONITOR", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .find()
        for (tile in tiles) {
            mAdapter.removeTile(tile)
        }
    }

    /**
     * An id of 0 marks a tile ObjectBox has not stored yet. Such a tile is added and the list
     * scrolls to the position addTile returns. Any other tile is updated in place. Nothing happens
     * once detached.
     */
    override fun onTileCreated(tile: MenuTile) {
        if (context == null) return
        if (tile.id == 0L) {
            binding.secondList.smoothScrollToPosition(mAdapter.addTile(tile))
        } else {
            mAdapter.updateTile(tile)
        }
    }

    override fun onMonitorAdded(tile: MenuTile) {
        onTileCreated(tile)
    }

    override fun onDialogDismissed(dialogId: Int, bundle: Bundle?) {
        setTileProgress(false)
    }

    /**
     * A long press asks for confirmation before removing the tile.
     */
    override fun onTileLongPressed(tileHolder: TileViewHolder, tile: MenuTile) {
        confirmRemoveTile(tile)
    }

    /**
     * In edit mode, the action tile opens the editor for a new tile and a menu tile opens its own
     * editor. Outside edit mode, a menu tile runs its action and a currency tile refreshes its
     * balance. Every other combination, and any tap during a reload, is ignored.
     */
    override fun onTileClicked(tileHolder: TileViewHolder, tile: MenuTile) {
        if (!tilesIdle) return

        if (binding.btnEdit.isChecked() && tileHolder is ActionTileHolder) {
            openTile(MenuTile())
        } else if (binding.btnEdit.isChecked() && tileHolder is MenuTileViewHolder) {
            openTile(tile)
        } else if (!binding.btnEdit.isChecked() && tileHolder is MenuTileViewHolder) {
            executeTile(tile)
        } else if (!binding.btnEdit.isChecked() && tileHolder is CurrencyTileHolder) {
            tileHolder.updateBalance()
        }
    }

    override fun onNewCardDismissed() {
        setTileProgress(false)
    }

    override fun onVCardNewDismissed() {
        setTileProgress(false)
    }

    override fun onTagNewDismissed() {
        setTileProgress(false)
    }

    fun onPayByCodeDismissed() {
        setTileProgress(false)
    }

    fun onPurchaseDismissed() {
        setTileProgress(false)
    }

    fun onQrDialogDismissed() {
        setTileProgress(false)
    }

    /**
     * Opens the chosen link, then ends the tile's progress.
     */
    override fun onLinkSelected(url: String) {
        TopupUtils.openUrl(this, mListener, url)
        setTileProgress(false)
    }

    /**
     * Opens the fare purchase dialog for the chosen tag, using the class's canonical name as the
     * fragment tag.
     */
    override fun onTagSelected(tagId: Long) {
        DialogPurchaseFare.newInstance(tagId).show(
            childFragmentManager, DialogPurchaseFare::class.java.canonicalName
        )
    }

    /**
     * Ignored when the fragment is detached or below STARTED. Otherwise it ends progress, reports
     * the amount formatted in the event's own currency and stores the event.
     */
    override fun onEvent(e: EventEntry) {
        if (context == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        setTileProgress(false)
        val units = CurrencyUnit.ofCode(e.amountCurrency)
        val amountString = FormatHelper.formatCurrency(units, e.amount)
        mListener.showMessage(getString(2131953696, amountString))
        BilletApp.getBoxStore().boxFor(EventEntry::class.java).put(e)
    }

    /**
     * A confirmed reset reanimates the whole grid. A confirmed removal looks the tile up by the id
     * that confirmRemoveTile stored, and a tile no longer in the box is skipped.
     */
    override fun fromDialogCancelOkClosed(dialogId: Int, cancelled: Boolean, confirmed: Boolean, bundle: Bundle?) {
        if (dialogId == DIALOG_RESET_TILES && confirmed) {
            reloadTiles()
        } else if (dialogId == DIALOG_REMOVE_TILE && confirmed && bundle != null) {
            val tile = BilletApp.getBoxStore().boxFor(MenuTile::class.java).get(bundle.getLong("id"))
            if (tile != null) {
                mAdapter.removeTile(tile)
            }
        }
    }

    override fun onDialogResult(isConfirmed: Boolean?) {
        setTileProgress(false)
    }

    override fun onCardRead(newVirtualTag: NfcTag) {
        mListener.showMessage(getString(2131953718, newVirtualTag.getName()))
        refreshCarousel()
    }

    override fun onTopupSuccess() {
        mListener.showMessage(2131953705)
    }

    /**
     * A tile counts as busy while its holder is in the selected state, which setTileProgress sets
     * and clears. With no selected tile or holder, nothing is busy.
     */
    private fun isTileBusy(): Boolean {
        val holder = selectedTile?.holder as TileViewHolder?
        return holder != null && holder.isSelected()
    }

    /**
     * Builds the add-card menu from the three settings, using item ids 3, 4 and 5. The branches
     * repeat the matching tile actions without touching tile progress.
     */
    private fun showTileMenu(anchorView: View) {
        val menu = PopupMenu(requireContext(), anchorView)
        if (!AppSettingsHolder.getInstance().isHideAddTransport()) {
            menu.menu.add(Menu.NONE, MENU_ID_ADD_TRANSPORT_CARD, MENU_ID_ADD_TRANSPORT_CARD, 2131952222)
        }
        if (!AppSettingsHolder.getInstance().isHideAddBank()) {
            menu.menu.add(Menu.NONE, MENU_ID_ADD_BANK, MENU_ID_ADD_BANK, 2131953641)
        }
        if (AppSettingsHolder.getInstance().isAllowAddVirtual()) {
            menu.menu.add(Menu.NONE, MENU_ID_ADD_VIRTUAL, MENU_ID_ADD_VIRTUAL, 2131953647)
        }

        val itemClick: (MenuItem) -> Boolean = { item ->
            when (item.itemId) {
                MENU_ID_ADD_TRANSPORT_CARD -> addTransportCard()
                MENU_ID_ADD_BANK -> {
                    val title = getString(2131951728, NfcTagRepository.countBankCards() + 1L)
                    DialogCardAdd.show(childFragmentManager, title, false)
                }

                MENU_ID_ADD_VIRTUAL -> {
                    val onTopup = if (TopupUtils.canTopUp()) {
                        Runnable { TopupUtils.openTopupScreen(this, mListener) }
                    } else null
                    DialogVCardNew.show(
                        mListener,
                        this, repoFares,
                        config,
                        onTopup
                    )
                }
            }
            true
        }
        menu.setOnMenuItemClickListener { itemClick(it) }

        // A single option is run at once without showing the menu
        val size = menu.menu.size()
        if (size > 1) {
            menu.show()
        } else if (size == 1) {
            // With zero options nothing happens, which matches onViewCreated hiding the panel when
            // all three options are off.
            itemClick(menu.menu.getItem(0))
        }
    }

    /**
     * When the dialog cannot be shown, no dismiss callback will arrive, so progress is cleared
     * here.
     */
    private fun addTransportCard() {
        if (!DialogTagNew.tryShow(mListener, this)) {
            setTileProgress(false)
        }
    }

    /**
     * Fetches events from repoEvents. Errors are shown; an empty list gives a warning. Otherwise
     * the events are saved locally and the first one's details are opened. Progress is cleared
     * afterwards unless the result was null.
     */
    private fun showLastTrip(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val result = repoEvents.getEvents(null, null, null, 1, null)
            if (result == null) return@launch
            if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {
                val events = result.payload as List<EventEntry>
                if (events.isEmpty()) {
                    mListener.showWarning(2131952437)
                } else {
                    EventRepository.saveAll(events)
                    DialogEventDetails.show(
                        childFragmentManager, events[0].id, true
                    )
                }
            }
            setTileProgress(false)
        }
    }

    private fun navigateTo(tile: MenuTile) {
        var type: ItemType? = null
        try {
            // valueOf accepts only an exact ItemType constant name. Any other name1 throws, is
            // caught, and nothing is opened, but progress is still cleared.
            type = ItemType.valueOf(tile.name1)
        } catch (ignored: Exception) {
        }
        if (type != null) {
            mListener.openItem(type, false)
        }
        setTileProgress(false)
    }

    private fun openTile(tile: MenuTile) {
        // Monitor tiles need the current tickets before their dialog can open. Every other tile
        // goes to TileCreateDialog.
        if (tile.getTileAction() == MenuTile.TileAction.SUBSCRIPTION_MONITOR) {
            loadTickets { list -> showSubscriptionMonitorDialog(tile, list) }
        } else {
            TileCreateDialog.newInstance(tile)
                .show(childFragmentManager, TileCreateDialog::class.java.simpleName)
        }
    }

    private fun showSubscriptionMonitorDialog(tile: MenuTile, fares: List<FareTicket>?) {
        // Only non-expired tickets are offered. If none remain, an error is shown instead of the
        // dialog.
        val stubs = SubscriptionStub.toStubs(
            fares!!, SubscriptionStub.notExpired
        )
        if (stubs.isEmpty()) {
            mListener.showError(2131953690)
        } else {
            AddMonitorDialog.show(
                childFragmentManager,
                stubs, tile
            )
        }
    }

    /**
     * Calls back only on a successful result. Errors are dropped, and the request is cancelled
     * with the view.
     */
    private fun loadTickets(c: Consumer<List<FareTicket>>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoFares.getFareDtos(listOf(config.longSetting))
            if (result is NetworkResult.SuccessResult<*>) c.accept(result.payload as List<FareTicket>)
        }
    }

    /**
     * Caches the tickets in fares, then matches each stub to monitor tiles by ticket id in id3. A
     * matching tile either moves to a newer subscription or gets its percent text and bitmap from
     * the stub. Each matching tile is saved to the box and updated in the adapter.
     */
    private fun updateMonitors(list: List<FareTicket>?) {
        if (context != null && list != null) {
            fares = list
            val monitors = MenuTile.getSubscriptionMonitorTiles()
            val stubs = SubscriptionStub.toStubs(list, null)
            for (stub in stubs) {
                for (tile in monitors) {
                    if (tile.id3 != stub.ticketId) continue

                    var replaced = false
                    // Bit 1 of id4: switch the monitor to the next valid subscription once this one has no value
                    if (stub.percentValue == null && (tile.id4 and 1L) > 0L) {
                        val candidates = ArrayList<SubscriptionStub>()
                        val time = Date().time
                        for (other in stubs) {
                            // Candidates share the tag and fare and expire both after the current
                            // stub and after now. For example, with the current stub at T and
                            // others at T+30d and T+60d, both in the future, the loop below keeps
                            // T+30d.
                            if (other.tagId == stub.tagId && other.fareId == stub.fareId) {
                                val expiryDateLong = other.expiryDateLong
                                if (expiryDateLong > stub.expiryDateLong && expiryDateLong > time) {
                                    candidates.add(other)
                                }
                            }
                        }
                        if (candidates.isNotEmpty()) {
                            var next = candidates[0]
                            for (candidate in candidates) {
                                if (next.expiryDateLong > candidate.expiryDateLong) {
                                    next = candidate
                                }
                            }
                            AddMonitorDialog.fillTile(requireContext(), tile, next)
                            replaced = true
                        }
                    }
                    if (!replaced) {
                        tile.percentDisplay = stub.percentDisplay
                        tile.setBitmap(DrawableUtils.createPercentBitmap(requireContext(), stub.percentValue))
                    }
                    BilletApp.getBoxStore().boxFor(MenuTile::class.java).put(tile)
                    mAdapter.updateTile(tile)
                }
            }
        }
    }

    /**
     * Until tickets have loaded, it only clears progress. The first stub with the tile's ticket id
     * opens the ticket dialog. If none matches, a warning is shown whose action removes the tile.
     */
    private fun openSubscriptionMonitor(tile: MenuTile) {
        val loaded = fares
        if (loaded == null) {
            setTileProgress(false)
            return
        }
        val stubs = SubscriptionStub.toStubs(loaded, null)
        for (i in stubs.indices) {
            val stub = stubs[i]
            if (stub.ticketId == tile.id3) {
                SubscriptionTicketDialog.newInstance(stub)
                    .show(childFragmentManager, SubscriptionTicketDialog::class.java.simpleName)
                return
            }
        }
        setTileProgress(false)
        mListener.showWarningAction(2131952483) {
            mAdapter.removeTile(tile)
        }
    }

    private fun addMonitorForFare(fare: FareTicket) {
        if (context == null) return
        // Fares that yield no stub are skipped. Otherwise a new monitor tile is filled from the
        // stub, added, and scrolled into view.
        val stub = SubscriptionStub.fromDto(fare) ?: return
        val tile = MenuTile()
        tile.actionType = "SUBSCRIPTION_MONITOR"
        tile.description = stub.name
        AddMonitorDialog.fillTile(requireContext(), tile, stub)
        binding.secondList.smoothScrollToPosition(mAdapter.addTile(tile))
    }

    private fun confirmRemoveTile(tile: MenuTile) {
        // The tile id travels in the dialog bundle under "id" and is read back in
        // fromDialogCancelOkClosed.
        val args = Bundle().apply {
            putLong("id", tile.id)
        }
        DialogCancelOk.show(
            childFragmentManager,
            DIALOG_REMOVE_TILE,
            getString(2131953967),
            getString(2131953966, tile.description),
            getString(2131951797),
            true,
            true,
            args
        )
    }

    private fun refreshCarousel() {
        val cards = NfcTagRepository.getSortedDisplayableTags()
        val adapter = binding.firstList.adapter as AdapterCardCarousel
        adapter.updateTags(cards)
        // thirdList shows only when there are no cards to display.
        BilletUtils.animateVisibility(binding.thirdList, if (cards.isEmpty()) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Handles ids 1 to 4 from the add-button menu. Id 2 flags the new balance tile as created by
     * the user. Id 3 loads tickets before offering a monitor. Id 4 asks for confirmation before a
     * reset. Returning true marks every click as handled.
     */
    private fun onFabMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> openTile(MenuTile())
            2 -> {
                val tile = MenuTile.createBalanceTile(requireContext()).apply {
                    fromUser = true
                }
                mAdapter.addTile(tile)
            }

            3 -> {
                loadTickets { subscriptions ->
                    this.onSubscriptionsLoaded(subscriptions)
                }
            }

            4 -> {
                DialogCancelOk.show(
                    childFragmentManager,
                    DIALOG_RESET_TILES,
                    getString(2131953327),
                    getString(2131953393),
                    getString(2131951827),
                    true,
                    true,
                    null
                )
            }
        }
        return true
    }

    private fun onSubscriptionsLoaded(list: List<FareTicket>?) {
        // Only non-expired tickets count. With at least one, AddMonitorDialog gets a fresh tile
        // already typed as a subscription monitor.
        val stubs = SubscriptionStub.toStubs(
            list!!, SubscriptionStub.notExpired
        )
        if (stubs.isEmpty()) {
            mListener.showWarning(2131953690)
        } else {
            val newMonitor = MenuTile()
            newMonitor.actionType = "SUBSCRIPTION_MONITOR"
            AddMonitorDialog.show(
                childFragmentManager,
                stubs, newMonitor
            )
        }
    }

    private fun onFabMenuDismissed(menu: PopupMenu) {
        menuOpen = false
    }


    private fun onMenuButtonClick(view: View) {
        showTileMenu(view)
    }

    private fun reloadTiles() {
        // Taps are blocked until the add animation finishes. Tiles are taken in stored position
        // order, so they are removed in that order.
        tilesIdle = false
        val tiles = BilletApp.getBoxStore()
            .boxFor(MenuTile::class.java)
            .query()
            .order(MenuTileProperties.positionProperty)
            .build()
            .find()
        // At 25ms per tile, 10 stored tiles plus 8 defaults take at least 18 × 25 = 450ms, plus
        // the remove and insert animations.
        animateTilesFrom(25L, 0, tiles)
    }

    // Removes the stored tiles one by one, then adds the default ones
    private fun animateTilesFrom(tileDelay: Long, index: Int, tiles: List<MenuTile>) {
        // Each next removal is scheduled only from the previous removal's completion callback, so
        // tiles go strictly in order. The context checks stop the chain once the fragment is
        // detached.
        if (index < tiles.size) {
            mAdapter.removeTileAndRun(tiles[index]) {
                if (context != null) {
                    BilletUtils.runDelayed(tileDelay) {
                        if (context != null) animateTilesFrom(tileDelay, index + 1, tiles)
                    }
                }
            }
            // Returning here leaves the default-adding step to the last link of the chain, which
            // arrives with index equal to tiles.size.
            return
        }

        // Once the stored tiles are gone, the defaults are added one by one in their place, so
        // the grid ends with the default tile set.
        animateTileAt(
            tileDelay, 0,
            DialogSettingsTiles.buildTiles(
                requireContext(), this, config
            )
        )
    }

    /**
     * Adds the given tiles one at a time, chained through each add's completion callback with
     * tileDelay between them. Reaching the end sets tilesIdle back to true, which re-enables tile
     * taps.
     */
    private fun animateTileAt(tileDelay: Long, index: Int, tiles: List<MenuTile>) {
        if (index < tiles.size) {
            mAdapter.addTileAndRun(tiles[index]) {
                if (context != null) {
                    BilletUtils.runDelayed(tileDelay) {
                        if (context != null) animateTileAt(tileDelay, index + 1, tiles)
                    }
                }
            }
        } else {
            tilesIdle = true
        }
    }

    /**
     * Shows the progress bar during the request. A success replaces the local tags and refreshes
     * the carousel; an error is shown. The bar is hidden afterwards unless the result was null.
     */
    private fun reloadTags(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            val result = repoTags.getAllTags()
            if (result == null) return@launch
            else if (result is NetworkResult.ErrorResult) {
                mListener.showError(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult<*>) {
                val tags = result.payload as List<NfcTag>
                NfcTagRepository.replaceAllAsync(tags)
                refreshCarousel()
            }
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * The holder's selected state serves as both the progress display and the busy flag. Without a
     * selected tile or holder, this does nothing.
     */
    private fun setTileProgress(progress: Boolean) {
        (selectedTile?.holder as TileViewHolder?)?.setSelected(progress)
    }

    private fun hideProgressIfAttached() {
        if (context != null) {
            setTileProgress(false)
        }
    }

    /**
     * Drag can start only through a 400 ms long press, never by moving. The enabled flag turns
     * long-press dragging on or off.
     */
    private fun setDragEnabled(enabled: Boolean) {
        val mgr = mRecyclerViewDragDropManager
        mgr.setLongPressTimeout(400)
        mgr.setInitiateOnMove(false)
        mgr.setInitiateOnLongPress(enabled)
    }

    override fun onInputCancelled(dialogId: Int, tag: NfcTag?) {
    }

    override fun onInputConfirmed(dialogId: Int, tag: NfcTag?, text: String) {
        // Only the description-edit dialog is handled. It writes the new text to selectedTile,
        // which must be set, or !! throws.
        if (dialogId == DIALOG_EDIT_DESCRIPTION) {
            val tile = selectedTile
            tile!!.description = text
            mAdapter.updateTile(tile)
        }
    }

    override fun onDetailsDismissed(eventId: Long) {
        setTileProgress(false)
    }

    override fun onEventAction(eventId: Long, selected: Boolean) {
        DialogEventDetails.show(
            childFragmentManager,
            eventId, selected
        )
    }

    /**
     * Dialog ids separate results that arrive through shared callbacks. The menu ids belong to
     * showTileMenu only, separate from the literal ids of the add-button menu.
     */
    companion object {
        private const val DIALOG_EDIT_DESCRIPTION = 2
        private const val REQUEST_ADD_SUBSCRIPTION = 100500
        private const val DIALOG_RESET_TILES = 4
        private const val DIALOG_REMOVE_TILE = 5
        private const val MENU_ID_ADD_TRANSPORT_CARD = 3
        private const val MENU_ID_ADD_BANK = 4
        private const val MENU_ID_ADD_VIRTUAL = 5

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): FragmentTiles {
            val fragment = FragmentTiles()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
