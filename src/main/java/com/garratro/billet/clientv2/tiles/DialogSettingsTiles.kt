/*
 * Lets the user switch three tile preferences and rebuild the home-screen tile list. Each switch
 * writes its SecureSettings key as soon as it changes. Apply first loads fare tickets in the
 * view's lifecycle scope, then asks for confirmation; on confirm, buildTiles produces a fresh list
 * that replaces every stored MenuTile, and the host is told the result. The host, an Activity or
 * parent fragment implementing FromDialogSettingsTiles, decides which navigation types are
 * offered. In the companion, buildTiles numbers tiles from one shared counter, and mergeTiles
 * keeps current tiles while appending newly allowed ones after the highest kept position.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonButtonLight
import com.garratro.billet.commonlib.control.CommonButtonLightAccent
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.control.SwitchAccent
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.dd.data.fares.FareTicket
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import app.data.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.storage.NfcTagRepository

/**
 * Диалог настройки плиток на главном экране.
 */
@AndroidEntryPoint
class DialogSettingsTiles : HiltFragment() {
    /**
     * Contract the host must implement; onAttach looks for it on the attaching context first, then
     * on the parent fragment, and throws if neither implements it.
     */
    interface FromDialogSettingsTiles {
        /**
         * Проверить, находится ли пункт меню в списке добавялемых в меню элементов.
         * Используется для формирования списка плиток.
         *
         */
        fun isTypeEnabled(type: ItemType?): Boolean

        /**
         * Оповестить родительский фрагмент, что список плиток изменён.
         *
         * @param dialogResult Если в диалоге были выполнены какие-либо
         * действия с плитками - true. Иначе - false
         */
        fun notifyTilesChanged(dialogResult: Boolean)
    }

    /**
     * Assigned only in onAttach; saveTiles and onCancelClicked read it, so calling them before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: FromDialogSettingsTiles

    /**
     * Supplies the single fare id requested in loadTickets and the isTilesUseBalance and
     * isTilesUseMonitor flags passed on to buildTiles.
     */
    @Inject
    lateinit var config: AppSettings

    /**
     * Source of the fare tickets whose subscription stubs become monitor tiles on Apply.
     */
    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    /**
     * Both are null until onCreateView runs; loadTickets dereferences statusText with !!, so it
     * must only run after the view exists.
     */
    private var progressView: View? = null
    private var statusText: TextView? = null
    /**
     * Receives the localized error text when the ticket request fails; it is lateinit and assigned
     * in onCreateView.
     */
    private lateinit var mError: MessageBar

    /**
     * When both the Activity and the parent fragment implement the interface, the Activity wins
     * because it is checked first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FromDialogSettingsTiles) context
        else {
            if (parentFragment is FromDialogSettingsTiles) parentFragment as FromDialogSettingsTiles
            else throw RuntimeException(
                DialogSettingsTiles::class.java.simpleName + " can be attached only to " +
                        FromDialogSettingsTiles::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * The style is set in onCreate so that it is in place before DialogFragment builds its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_App_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null root, so its own root layout parameters are not
        // resolved against any container.
        val view: View = inflater.inflate(R.layout.dialog_settings_tiles, null)
        mError = view.findViewById(R.id.error) as MessageBar
        progressView = view.findViewById(R.id.progressView)
        statusText = view.findViewById(R.id.statusText)

        val allowDrag = view.findViewById(R.id.allowDrag) as SwitchAccent
        // Each switch gets its stored value before its listener is attached, so this initial
        // setChecked does not trigger a write back to SecureSettings.
        allowDrag.setChecked(SecureSettings.getBoolean("tilesAllowDrag"))
        allowDrag.setOnCheckedChangeListener { compoundButton, b ->
            onAllowDragChanged(
                compoundButton,
                b
            )
        }

        val advanced = view.findViewById(R.id.advanced) as SwitchAccent
        advanced.setChecked(SecureSettings.getBoolean("tilesAdvanced"))
        advanced.setOnCheckedChangeListener { compoundButton, b ->
            onAdvancedChanged(
                compoundButton,
                b
            )
        }

        val useStart = view.findViewById(R.id.useStart) as SwitchAccent
        useStart.setChecked(SecureSettings.getBoolean("tilesUseStart"))
        useStart.setOnCheckedChangeListener { compoundButton, b ->
            onUseStartChanged(
                compoundButton,
                b
            )
        }

        // Cancel closes the dialog and reports false, Dismiss closes it without notifying the
        // host, and Apply starts the load-confirm-save sequence.
        val bottomButtons = view.findViewById(R.id.bottomButtons) as LinearLayout
        val cancelButton = bottomButtons.findViewById(R.id.cancelButton) as CommonButtonLight
        cancelButton.setOnClickListener(cancelClickListener)

        val dismissButton =
            bottomButtons.findViewById(R.id.dismissButton) as CommonButtonLightAccent
        dismissButton.setOnClickListener { onDismissClicked(it) }

        val applyButton = bottomButtons.findViewById(R.id.applyButton) as CommonButtonLightAccent
        applyButton.setOnClickListener(applyClickListener)

        return view
    }

    /**
     * These listeners are created with the fragment instance, so they already exist when
     * onCreateView wires them to the buttons.
     */
    private val cancelClickListener = View.OnClickListener { view: View -> onCancelClicked(view) }

    private val applyClickListener = View.OnClickListener { view: View -> onApplyClicked(view) }

    /**
     * The confirmation appears only after a successful ticket load; on an error result only the
     * message bar is updated, and on a null result nothing is shown.
     */
    private fun onApplyClicked(view: View) {
        loadTickets(Consumer<List<FareTicket>> { ticketsRaw: List<FareTicket> ->
            showApplyConfirmation(ticketsRaw)
        })
    }

    /**
     * The Runnable captures the loaded tickets, so saveTiles uses exactly the list that was
     * fetched; the null passed as the last argument means no extra action on cancel.
     */
    private fun showApplyConfirmation(ticketsRaw: List<FareTicket>) {
        val title: String = getString(R.string.confirm_apply_tiles)
        val text: String = getString(R.string.confirm_apply_tiles_message)
        val import_: String = getString(R.string.btn_apply)
        val saveTiles = Runnable { saveTiles(ticketsRaw) }

        BilletUtils.showConfirmDialogWithCancel(
            context,
            title,
            text,
            import_,
            R.drawable.ic_baseline_done_deferred_24px,
            saveTiles,
            null
        )
    }

    /**
     * Replaces the stored tiles wholesale. removeAll runs before put, so the box is cleared before
     * the new list is written, and the positions in that list come from buildTiles. requireContext
     * throws if the fragment is no longer attached.
     */
    private fun saveTiles(ticketsRaw: List<FareTicket>) {
        val context = requireContext()

        // The tickets are passed here, unlike in mergeTiles, so subscription monitor tiles can be
        // included when config.isTilesUseMonitor is on.
        val tiles = buildTiles(context, mListener, config, ticketsRaw)

        BilletApp.getBoxStore().boxFor(MenuTile::class.java).removeAll()
        BilletApp.getBoxStore().boxFor(MenuTile::class.java).put(tiles)

        dismiss()
        // The dialog is dismissed before the host is told that the tiles changed.
        mListener.notifyTilesChanged(true)
    }

    /**
     * Reports false so the host knows that no tile changes were saved.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
        mListener.notifyTilesChanged(false)
    }

    /**
     * The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
     * destroyed. Progress is shown before the request and hidden after it whatever the result.
     * Only SuccessResult reaches the callback; any other non-error subtype is ignored.
     */
    private fun loadTickets(callback: Consumer<List<FareTicket>>): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            statusText!!.setText(R.string.loading)
            BilletUtils.setVisibilityAnimated(progressView, View.VISIBLE)
            // Requests fares for the single id that config.longSetting returns.
            val result = repoFares.getFareDtos(listOf(config.longSetting))
            BilletUtils.setVisibilityAnimated(progressView, View.GONE)
            statusText!!.text = ""
            // A null result ends the coroutine silently, with no error message and no callback.
            if (result == null) return@launch
            if (result is NetworkResult.ErrorResult) {
                mError.setText(result.localize(requireContext()))
            } else if (result is NetworkResult.SuccessResult) {
                callback.accept(result.payload)
            }
        }
    }

    /**
     * Each of these handlers persists its value immediately and independently of Apply, so Cancel
     * or Dismiss does not undo a toggle.
     */
    private fun onAllowDragChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        SecureSettings.setBoolean("tilesAllowDrag", isChecked)
    }

    private fun onAdvancedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        SecureSettings.setBoolean("tilesAdvanced", isChecked)
    }

    private fun onUseStartChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        SecureSettings.setBoolean("tilesUseStart", isChecked)
    }

    /**
     * Unlike onCancelClicked, this handler never calls notifyTilesChanged, so the host gets no
     * result.
     */
    private fun onDismissClicked(view: View) {
        dismiss()
    }

    companion object {
        /**
         * An empty argument bundle is attached, and the class's simple name serves as the fragment
         * tag.
         */
        fun show(fm: FragmentManager) {
            val bundle = Bundle()
            val dlg = DialogSettingsTiles()
            dlg.setArguments(bundle)
            dlg.show(fm, DialogSettingsTiles::class.simpleName)
        }

        /**
         * The order of the checks fixes the tile order. The balance tile comes first, then the
         * enabled navigation types, then the action tiles, then the last-trip tile, and finally
         * one monitor tile per subscription stub. For example, if balance, ticket search and
         * active tickets are the only ones enabled in the first group, they get positions 0, 1 and
         * 2, and the next tile added gets 3.
         */
        fun buildTiles(
            context: Context,
            listener: FromDialogSettingsTiles,
            config: AppSettings,
            tickets: List<FareTicket>? = null
        ): List<MenuTile> {
            val rv = mutableListOf<MenuTile>()

            // A mutable IntRef lets addNavigationTile advance the same counter that the inline
            // blocks use.
            val position = Ref.IntRef()

            // Навигационные плитки
            if (config.isTilesUseBalance) {
                val tile = MenuTile.createBalanceTile(context)
                // The post-increment gives this tile the current value and moves the counter on
                // for the next tile.
                tile.position = position.element++
                rv.add(tile)
            }

            if (listener.isTypeEnabled(ItemType.TICKET_SEARCH_BUS)) {
                addNavigationTile(
                    position,
                    context,
                    rv,
                    ItemType.TICKET_SEARCH_BUS,
                    R.mipmap.ic_navigation_search,
                    R.string.menu_caption_tiket_search
                )
            }

            if (listener.isTypeEnabled(ItemType.TICKETS_ACTIVE_BUS)) {
                addNavigationTile(
                    position,
                    context,
                    rv,
                    ItemType.TICKETS_ACTIVE_BUS,
                    R.mipmap.ic_navigation_tickets,
                    ItemType.TICKETS_ACTIVE_BUS.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.STORE_FARE)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.STORE_FARE, R.mipmap.ic_navigation_store,
                    ItemType.STORE_FARE.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.CARDS_ALL)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.CARDS_ALL, R.mipmap.ic_navigation_all_cards,
                    ItemType.CARDS_ALL.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.ACCOUNTS)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.ACCOUNTS, R.mipmap.ic_navigation_accounts,
                    ItemType.ACCOUNTS.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.EVENTS)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.EVENTS, R.mipmap.ic_navigation_events,
                    ItemType.EVENTS.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.MAPS_STD)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.MAPS_STD, R.mipmap.ic_navigation_maps,
                    ItemType.MAPS_STD.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.ROUTES_MAP_TRACK)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.ROUTES_MAP_TRACK, R.mipmap.ic_navigation_maps,
                    ItemType.ROUTES_MAP_TRACK.titleRes
                )
            }

            if (listener.isTypeEnabled(ItemType.TRIP_PLAN)) {
                addNavigationTile(
                    position, context, rv,
                    ItemType.TRIP_PLAN, R.mipmap.ic_navigation_trip_plan,
                    ItemType.TRIP_PLAN.titleRes
                )
            }

            // Плиточные действия
            val settings = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()
            // This is the model.settings AppSettings singleton, a different object from the
            // injected config parameter.
            if (settings.hasQrPrefixes()) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "SCAN_QR_CODE"
                tile.description =
                    context.getString(MenuTile.TileAction.SCAN_QR_CODE.displayNameRes)
                tile.canColorize = true
                // A null from loadTileIcon makes this !! throw a NullPointerException, which
                // aborts the whole build; the same holds for every icon load below.
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_qr)!!)
                rv.add(tile)
            }

            if (settings.isAllowPayCode) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "PAY_BY_CODE"
                tile.description =
                    context.getString(MenuTile.TileAction.PAY_BY_CODE.displayNameRes)
                tile.canColorize = true
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_pay_by_code)!!)
                rv.add(tile)
            }

            // One PAY_NFC tile is added whatever the number of payable tags, and it stores only
            // the first tag's id in id1.
            val nfcTags: List<NfcTag>? = NfcTagRepository.getPayableTags(true)
            if (nfcTags != null && nfcTags.size > 0) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "PAY_NFC"
                tile.description =
                    context.getString(MenuTile.TileAction.PAY_NFC.displayNameRes)
                tile.canColorize = true
                tile.id1 = nfcTags[0].getId()
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_nfc)!!)
                rv.add(tile)
            }

            // As with NFC, only the first enabled transport tag's id is kept in id1.
            val qrTags: List<NfcTag>? = NfcTagRepository.getEnabledTransportTags(true)
            if (qrTags != null && qrTags.size > 0) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "PAY_QR"
                tile.description = context.getString(MenuTile.TileAction.PAY_QR.displayNameRes)
                tile.canColorize = true
                tile.id1 = qrTags[0].getId()
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_qr_pay)!!)
                rv.add(tile)
            }

            if (MenuTile.TileAction.TOPUP.isAvailable) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "TOPUP"
                tile.description =
                    context.getString(MenuTile.TileAction.TOPUP.displayNameRes)
                tile.canColorize = true
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_topup)!!)
                rv.add(tile)
            }

            // These settings are hide flags, so the card tiles are added when the flag is false.
            if (!settings.isHideAddTransport) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "ADD_TRANSPORT_CARD"
                tile.description = context.getString(MenuTile.TileAction.ADD_TRANSPORT_CARD.displayNameRes)
                tile.canColorize = true
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_cards)!!)
                rv.add(tile)
            }
            if (!settings.isHideAddBank) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "ADD_BANK_CARD"
                tile.description = context.getString(MenuTile.TileAction.ADD_BANK_CARD.displayNameRes)
                tile.canColorize = true
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_cards)!!)
                rv.add(tile)
            }

            if (settings.isAllowAddVirtual) {
                val tile = MenuTile()
                tile.position = position.element++
                tile.actionType = "ADD_VIRTUAL_CARD"
                tile.description =
                    context.getString(MenuTile.TileAction.ADD_VIRTUAL_CARD.displayNameRes)
                tile.canColorize = true
                tile.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_cards)!!)
                rv.add(tile)
            }

            // "Последняя поездка"
            val window = MenuTile()
            // The last-trip tile is added unconditionally, so the built list always has at least
            // one tile.
            window.position = position.element++
            window.actionType = "SHOW_LAST_TRIP"
            window.description =
                context.getString(MenuTile.TileAction.SHOW_LAST_TRIP.displayNameRes)
            window.canColorize = true
            window.setBitmap(loadTileIcon(context, R.mipmap.ic_navigation_last_trip)!!)
            rv.add(window)

            // Both conditions are required; mergeTiles passes no tickets, so its rule list never
            // contains monitor tiles.
            if (tickets != null && config.isTilesUseMonitor) {
                val tileStubs = SubscriptionStub.toStubs(
                    tickets,
                    SubscriptionStub.current
                )
                // id1 to id3 identify the subscription; containsTile compares exactly these three
                // ids for SUBSCRIPTION_MONITOR tiles.
                for (stub in tileStubs) {
                    val tile = MenuTile()
                    tile.position = position.element++
                    tile.actionType = "SUBSCRIPTION_MONITOR"
                    tile.description = stub.name
                    tile.percentDisplay = stub.percentDisplay
                    tile.setBitmap(DrawableUtils.createPercentBitmap(context, stub.percentValue))
                    tile.id1 = stub.fareId
                    tile.id2 = stub.tagId
                    tile.id3 = stub.ticketId
                    tile.id4 = 3L
                    rv.add(tile)
                }
            }

            // Positions were handed out in insertion order, so sorting by position keeps that same
            // order.
            return rv.sortedWith(TilePositionComparator())
        }

        /**
         * For example, if the current positions are 0, 1 and 5 and the tile at 1 is no longer
         * allowed, tiles 0 and 5 are kept, maxPos becomes 5, and two newly allowed tiles get 6 and
         * 7. With no kept tiles maxPos starts at 0, so the first added tile gets 1.
         */
        fun mergeTiles(
            context: Context,
            listener: FromDialogSettingsTiles,
            config: AppSettings,
            currentTiles: List<MenuTile>
        ): List<MenuTile> {
            // Составим новый список, сохранив позиции
            val new = LinkedHashSet<MenuTile>()
            // Built without tickets, so this list holds only rule-driven tiles and never any
            // monitor tiles.
            val inRules = buildTiles(context, listener, config)
            // Какие тайлы остаются
            new.addAll(
                currentTiles.filter {
                    // Monitor tiles are kept regardless of the rules, because inRules never
                    // contains them.
                    containsTile(inRules, it) || it.tileAction == MenuTile.TileAction.SUBSCRIPTION_MONITOR
                })
            // Ищем максимальную позицию
            var maxPos = if (new.isNotEmpty()) new.maxOf { it.position } else 0
            // Новые тайлы ставим после оставшихся
            val added = inRules.filter { !containsTile(currentTiles, it) }
            // Only the positions of the freshly built tiles are changed; kept tiles retain their
            // stored positions.
            added.forEach { it.position = ++maxPos }
            new.addAll(added)

            // The LinkedHashSet drops entries that MenuTile's equals treats as duplicates and
            // keeps insertion order; the stable sort then keeps that order among equal positions.
            return new.toList().sortedWith(TilePositionComparatorAlt())
        }

        /**
         * name1 stores the enum name, and containsTile uses it to tell NAVIGATE tiles apart.
         */
        private fun addNavigationTile(
            position: Ref.IntRef, context: Context, tiles: MutableList<MenuTile>,
            type: ItemType, @DrawableRes icon: Int, @StringRes title: Int
        ) {
            val tile = MenuTile()
            tile.position = position.element++
            tile.actionType = "NAVIGATE"
            tile.name1 = type.name
            tile.description = context.getString(title)
            tile.canColorize = true
            tile.setBitmap(loadTileIcon(context, icon)!!)
            tiles.add(tile)
        }

        /**
         * One pixel size is derived from 96 dp and used for both width and height, so every tile
         * icon is square.
         */
        private fun loadTileIcon(context: Context, @DrawableRes icon: Int): Bitmap? {
            val size = BilletUtils.dpToPxInt(context, 96)
            return ImageUtils.loadScaledIcon(context, icon, size, size)
        }

        /**
         * The comparison mode depends on the tile being searched for, not on the list element.
         * Monitor tiles must match on action type and all three ids; all other tiles match on
         * action type and name1.
         */
        private fun containsTile(list: List<MenuTile>, tile: MenuTile): Boolean {
            return list.any {
                if (tile.actionType == "SUBSCRIPTION_MONITOR") {
                    tile.actionType == it.actionType &&
                            tile.id1 == it.id1 &&
                            tile.id2 == it.id2 &&
                            tile.id3 == it.id3
                } else {
                    tile.actionType == it.actionType && tile.name1 == it.name1
                }
            }
        }

        /**
         * Orders tiles by ascending position only; tiles with equal positions compare as equal.
         */
        private class TilePositionComparator : Comparator<MenuTile> {
            override fun compare(lhs: MenuTile, rhs: MenuTile): Int {
                return compareValues(lhs.position, rhs.position)
            }
        }

        /**
         * Gives the same ascending order by explicit comparison and returns 0 on ties, so the
         * stable sortedWith keeps the existing order of tiles with equal positions.
         */
        private class TilePositionComparatorAlt : kotlin.Comparator<MenuTile> {
            override fun compare(a: MenuTile, b: MenuTile): Int = when {
                a.position < b.position -> -1
                a.position > b.position -> 1
                else -> 0
            }
        }
    }
}
