/*
 * View holder for one card and its recent events. bind reads the card from the base holder, then
 * fills in the name, icon, masked UID, block banner and event list, and stores the card id in
 * tagId. Later actions report to the listener: the QR and NFC buttons and the popup menu send that
 * stored id, and an event tap sends the event. menuOpen is shared by the popup code and bind, so
 * that only one popup shows at a time.
 */
package com.garratro.billet.clientv2.tags.impl

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ListDialogBinding2
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.trips.EventListAdapter
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import app.storage.EventRepository

class CardItemWithEvents(
    private val binding: ListDialogBinding2,
    listener: CardHolderAbstract.CardHolderListener,
) : CardHolderAbstract(binding), EventListAdapter.EventClickListener {

    private val listener: CardHolderAbstract.CardHolderListener? = listener

    private val bpcCard = binding.itemTagCardType
    private val bpcBlock = binding.itemTagTextBlock
    private val eventList = binding.listEvents

    private val emptyContainer = binding.itemTagContainerMain
    private val qrButton = binding.itemTagBtnQr
    private val nfcButton = binding.itemTagBtnNfc

    /**
     * Id from the last bind, 0 before it; the button and menu callbacks send this value.
     */
    private var tagId: Long = 0

    /**
     * Set while a popup is showing and cleared on item click, on dismiss and on rebind, so a
     * recycled holder is not left unable to open its menu.
     */
    private var menuOpen = false

    init {
        val context = binding.titleView.context
        binding.titleView.typeface = getFallbackTypefaceFor(context)
        qrButton.setOnClickListener { onQrClicked(it) }
        nfcButton.setOnClickListener { onNfcClicked(it) }
    }

    companion object {

        /**
         * Each id is also passed as the item order, so PopupMenu lists items by id. For a
         * system-blocked card, unblock trip (1) sits above replace (3); otherwise replace comes
         * first, above block (4) or unblock (5).
         */
        private const val MENU_ITEM_ID_ONE = 1
        private const val MENU_ITEM_ID_THREE = 3
        private const val MENU_ITEM_ID_FOUR = 4
        private const val MENU_ITEM_ID_FIVE = 5
    }

    private fun onQrClicked(view: View) {
        postDebounced { dispatchQrAction() }
    }

    private fun onNfcClicked(view: View) {
        postDebounced { dispatchNfcAction() }
    }

    private fun pickCardIcon(tag: NfcTag): Int {
        // Cards whose UID starts with this prefix get a background chosen by the alias number range.
        if (tag.uid?.startsWith("533830") == true) {
            // The first seven characters of the alias are dropped and the rest is read as a
            // number. For example, a tail of 6123456 falls in the first range and gets
            // bp_pay_card.
            val suffix = tag.alias.substring(7)
            try {
                val suffixValue = suffix.toLong()

                // Ranges are inclusive and do not overlap, so values between them, such as
                // 1,500,010 to 5,999,999 or 9,000,000 to 40,999,999, fall to the default.
                return when {
                    suffixValue in 6_000_000L..6_999_999L -> R.drawable.bp_pay_card
                    suffixValue in 41_000_000L..46_999_999L -> R.drawable.bp_pay_card

                    suffixValue in 8_000_000L..8_999_999L -> R.drawable.bp_pay_acq

                    suffixValue in 500_000L..1_500_009L -> R.drawable.bp_pay_du

                    else -> R.drawable.t_cash_card // Default card type
                }
            } catch (e: Exception) {
                // A tail that is not a plain integer makes toLong throw and ends up here.
                return R.drawable.t_cash_card // Default card type if parsing fails
            }
        }
        return R.drawable.t_cash_card
    }

    private fun dispatchQrAction() {
        listener?.onZone(tagId)
    }

    private fun dispatchNfcAction() {
        listener?.onDelayChanged(tagId)
    }

    private fun showTagMenu(tag: NfcTag, v: View) {
        if (menuOpen) return
        menuOpen = true
        val popupMenu = PopupMenu(v.context, v)

        // The replace item is always added, followed by exactly one block-related item, with the
        // system block checked before the user block, so the menu always holds two items.
        popupMenu.menu.add(0, MENU_ITEM_ID_THREE, MENU_ITEM_ID_THREE, binding.firstButton.context.getString(R.string.action_replace_card))
        if (tag.isSystemBlocked) {
            popupMenu.menu.add(0, MENU_ITEM_ID_ONE, MENU_ITEM_ID_ONE, R.string.action_unblock_trip)
        } else if (tag.isUserBlocked) {
            popupMenu.menu.add(0, MENU_ITEM_ID_FIVE, MENU_ITEM_ID_FIVE, binding.firstButton.context.getString(R.string.action_unblock_card))
        } else {
            popupMenu.menu.add(0, MENU_ITEM_ID_FOUR, MENU_ITEM_ID_FOUR, binding.firstButton.context.getString(R.string.action_block_card))
        }

        popupMenu.setOnMenuItemClickListener { onTagMenuItemClick(it) }
        popupMenu.setOnDismissListener { onTagMenuDismiss(it) }
        popupMenu.show()
    }

    private fun onTagMenuItemClick(item: MenuItem): Boolean {
        // The flag is reset both here and in the dismiss handler, so it is cleared whichever fires
        // first. The method returns false only when there is no listener, and any other id,
        // including an unknown one, is consumed.
        menuOpen = false
        val l = listener ?: return false
        when (item.itemId) {
            MENU_ITEM_ID_ONE -> {
                l.onExpire(tagId)
            }
            MENU_ITEM_ID_THREE -> {
                l.onFrame(tagId)
            }
            MENU_ITEM_ID_FOUR -> {
                l.onStart(tagId)
            }
            MENU_ITEM_ID_FIVE -> {
                l.onTick(tagId)
            }
        }
        return true
    }

    private fun onTagMenuDismiss(menu: PopupMenu) {
        menuOpen = false
    }

    override fun bind(tripInfo: PurchasedSubscription?, qrCode: Account?) {
        val tag = tag ?: return
        BilletUtils.logTrace("render tag: ${tag.type}, ${tag.id}")
        menuOpen = false
        tagId = tag.id
        binding.summaryText.text = tag.name
        val iconResId = pickCardIcon(tag)

        emptyContainer.setBackgroundResource(iconResId)
        bpcCard.setText(R.string.thin_card_type)

        val context = eventList.context
        val eventsEntries = EventRepository.getEventsByTagId(tagId, 20)
        // A new adapter is built on every bind with this holder as its click listener, so event
        // taps come back through onEventClick.
        eventList.adapter = EventListAdapter(context, this, eventsEntries)

        // A system block takes precedence over a user block: blocked shows the banner fully
        // opaque, hidden shows it at 70% opacity, and otherwise the banner is GONE and gives up
        // its space.
        when {
            tag.isSystemBlocked -> {
                bpcBlock.visibility = View.VISIBLE
                bpcBlock.alpha = 1f
                bpcBlock.setText(R.string.message_card_blocked)
            }

            tag.isUserBlocked -> {
                bpcBlock.visibility = View.VISIBLE
                bpcBlock.alpha = 0.7f
                bpcBlock.setText(R.string.message_card_hidden)
            }

            else -> {
                bpcBlock.visibility = View.GONE
            }
        }

        // A null UID becomes empty text, and each "**" is widened to six X characters. The pieces
        // returned by chunk are then joined with two spaces, so pieces "1234" and "XXXX" become
        // "1234  XXXX".
        val uid = (tag.uid ?: "").replace("**", "XXXXXX")
        val chunkedUid = BilletUtils.chunk(uid, 4)
        val chunkedUidText = buildString {
            for (i in 0 until chunkedUid.size) {
                if (i > 0) append("  ")
                append(chunkedUid[i])
            }
        }

        binding.titleView.text = chunkedUidText

        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift with
        // these settings.
        if (AppSettings.getInstance().isAllowQrPay533830) {
            qrButton.visibility = View.VISIBLE
        } else {
            qrButton.visibility = View.INVISIBLE
        }

        if (AppSettings.getInstance().isAllowNfcPayForQrCard) {
            nfcButton.visibility = View.VISIBLE
        } else {
            nfcButton.visibility = View.INVISIBLE
        }

        binding.firstButton.setOnClickListener { anchor ->
            showTagMenu(tag, anchor)
        }
    }

    override fun onEventClick(event: EventEntry) {
        listener!!.onEntryClicked(event)
    }
}
