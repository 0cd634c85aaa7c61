/*
 * Shows a bank, transport or virtual card in the accent style. init applies the shared PAN font
 * and a stroked header background in the accent colour. bind then sets the background, image, name
 * and spaced PAN, a popup menu, the ticket texts, the header visibility and the status labels, in
 * that order. bind stores the tag and whether a subscription exists, and setMenuVisible and
 * showEmptyState read those values, so they depend on bind having run first. menuOpen keeps a
 * second popup from opening while one is showing.
 */
package com.garratro.billet.clientv2.tags.impl

import android.content.Context
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccentActionsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper

class CardItemDsk(
    override val binding: AccentActionsBinding,
    mListener: CardItem.CardItemListener
) :
    CardItem(binding, mListener) {
    /**
     * Updated by each bind and passed to the listener by the id-based menu actions.
     */
    override var id: Long = 0
    private var tag: NfcTag? = null
    /**
     * Lets showEmptyState skip itself when real ticket data is on screen.
     */
    private var hasSubscription = false
    private var menuOpen = false

    init {
        binding.footerText.setTypeface(loadTypeface(binding.footerText.context))
        // The stroke uses the accent colour, and the fill uses the same colour at alpha 48.
        binding.headerContainer.background = DrawableUtils.createStrokedDrawable(
            binding.footerText.context,
            AppSettings.getInstance().accentColor,
            BilletUtils.withAlpha(AppSettings.getInstance().accentColor, 48),
            1,
            4
        )
    }

    override fun bind(tag: NfcTag, subscription: PurchasedSubscription?) {
        BilletUtils.logTrace("render tag: " + tag.type)

        // Resets the popup guard for the newly bound tag.
        menuOpen = false
        id = tag.id

        this.tag = tag
        this.hasSubscription = (subscription != null)

        // Only bank cards get the bank background; every other card type gets the transport one.
        if (tag.isBankCard) {
            binding.actionRow.setBackgroundResource(R.drawable.tag_dsk_base_bank)
        } else {
            binding.actionRow.setBackgroundResource(R.drawable.tag_dsk_base_trns)
        }

        binding.iconView.setImageBitmap(listener.getTagImage(tag))
        binding.highlightText.text = tag.name

        // widen the masked middle part of the PAN
        var pan: String = tag.getUid().replace("**", "******")

        // split into groups of 4 characters, separated by two spaces
        val panChunks = BilletUtils.splitToChunks(pan, 4)

        // Joins the chunks with two spaces. Assuming 4-character chunks, a uid "1234**5678" widens
        // to "1234******5678" and is shown as "1234  ****  **56  78".
        val panBuilder = StringBuilder(panChunks[0])

        for (i in 1 until panChunks.size) {
            panBuilder.append("  ").append(panChunks[i])
        }

        pan = panBuilder.toString()
        binding.footerText.text = pan

        // The click handler captures the tag from this bind, so the menu always reflects the card
        // as it was last bound.
        binding.closeButton.setOnClickListener { v: View ->
            if (menuOpen) {
                return@setOnClickListener
            }

            menuOpen = true

            val popup = PopupMenu(v.context, v)
            popup.setOnDismissListener { obj: PopupMenu? -> this.menuOpen = false }

            // For bank, transport and virtual cards, unblock is always added. A card that is
            // neither blocked nor user-blocked also gets block, a user-blocked card gets details,
            // and delete follows the bank delete setting.
            if (tag.isBankCard || tag.isTransportCard || tag.isVirtualCard) {
                popup.menu.add(
                    0, MENU_UNBLOCK,
                    MENU_UNBLOCK, binding.footerText.context.getString(R.string.unblock)
                )

                if (!tag.isBlocked && !tag.isUserBlocked) {
                    popup.menu.add(
                        0, MENU_BLOCK,
                        MENU_BLOCK, binding.footerText.context.getString(R.string.block_card)
                    )
                } else if (tag.isUserBlocked) {
                    popup.menu.add(
                        0,
                        MENU_DETAILS,
                        MENU_DETAILS,
                        binding.footerText.context.getString(R.string.card_details)
                    )
                }

                if (AppSettings.getInstance().isAllowDeleteBank) {
                    popup.menu.add(
                        0, MENU_DELETE,
                        MENU_DELETE, binding.footerText.context.getString(R.string.delete)
                    )
                }
            }

            // The activation entry does not depend on card type: it needs only an inactive,
            // non-external card and KEY_HAS_DSK.
            if (!tag.theoremusActive && !tag.isExternalTransportCard && SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
                popup.menu.add(
                    0, MENU_ACTIVATE,
                    MENU_ACTIVATE, binding.footerText.context.getString(R.string.to_activate)
                )
            }

            // Activate reports onBlock(id), and block reports onTransfer with the whole tag. The
            // ids also serve as sort order, so entries appear in the order 1, 2, 3, 4, 6.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                menuOpen = false

                when (item.itemId) {
                    MENU_ACTIVATE -> listener.onBlock(id)
                    MENU_UNBLOCK -> listener.onUnblock(id)
                    MENU_BLOCK -> listener.onTransfer(tag)
                    MENU_DETAILS -> listener.onDetails(tag)
                    MENU_DELETE -> listener.onDelete(id)
                }

                true
            }

            popup.show()
        }

        // INVISIBLE keeps the button's space, so the PAN and name stay where they are on external
        // cards.
        binding.closeButton.visibility =
            // hide "close" button for external transport cards
            if (tag.isExternalTransportCard) View.INVISIBLE else View.VISIBLE

        if (tag.isBankCard || tag.isVirtualCard || tag.isTransportCard) {
            binding.accentIcon.visibility = View.VISIBLE
        } else {
            binding.accentIcon.visibility = View.INVISIBLE
        }

        // With no ticket, the "time" text goes in the name slot, the dates slot is left empty and
        // "no ticket" goes in the price slot.
        if (subscription == null) {
            val date = binding.footerText.context.getString(R.string.time)
            val price = binding.footerText.context.getString(R.string.no_ticket)

            setTicketInfo(date, "", price)
        } else {
            val currency = CurrencyUnit.ofCode(subscription.currency)

            // The price is stored in cents and converted through the subscription's currency
            // before formatting.
            val price = currency.centsToAmount(subscription.priceCents)
            val fallbackName = binding.primaryText.context.getString(R.string.ticket)
            val name = subscription.getLocalizedName(fallbackName)

            val startDate = subscription.formattedStartDate
            val endDate = subscription.formattedExpiryDate
            val date = startDate + " - " + endDate
            val priceStr = FormatHelper.formatCurrency(currency, price)

            setTicketInfo(name, date, priceStr)
        }

        // Runs after setTicketInfo, which always shows the header, so turning KEY_HAS_DSK off still
        // hides it.
        if (SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
            binding.headerContainer.visibility = View.VISIBLE
        } else {
            binding.headerContainer.visibility = View.INVISIBLE
        }

        // Runs last so the status labels reflect the tag just bound.
        val textActive = binding.textActive
        val textBlocked = binding.textBlock
        updateStatusText(tag, textActive, textBlocked)
    }

    /**
     * Showing the menu re-runs updateStatusText, which restores the activate click when it
     * applies. Before any bind, it only shows the button. Hiding the menu also removes the
     * activate label's click.
     */
    override fun setMenuVisible(visible: Boolean) {
        if (visible) {
            binding.closeButton.visibility = View.VISIBLE

            tag?.let { tag ->
                val textActive = binding.textActive
                val textBlocked = binding.textBlock
                updateStatusText(tag, textActive, textBlocked)
            }
        } else {
            binding.closeButton.visibility = View.GONE
            binding.textActive.setOnClickListener(null)
        }
    }

    /**
     * When no subscription is bound, the name and price are blanked and the pdf_header text goes
     * in the dates slot. This also makes the header visible.
     */
    override fun showEmptyState() {
        if (hasSubscription) {
            return
        }

        val label = binding.titleLabel.context.getString(R.string.pdf_header)

        setTicketInfo("", label, "")
    }

    /**
     * The name goes to primaryText, the dates to titleLabel and the price to secondaryText. The
     * header is always made visible here, whatever the KEY_HAS_DSK setting.
     */
    override fun setTicketInfo(
        ticketName: String,
        ticketDates: String,
        ticketPrice: String?
    ) {
        binding.headerContainer.visibility = View.VISIBLE

        binding.primaryText.text = ticketName
        binding.titleLabel.text = ticketDates
        binding.secondaryText.text = ticketPrice
    }

    companion object {
        /**
         * Menu item ids, which also set the order of the entries. There is no entry with id 5.
         */
        private const val MENU_ACTIVATE = 1
        private const val MENU_UNBLOCK = 2
        private const val MENU_BLOCK = 3
        private const val MENU_DETAILS = 4
        private const val MENU_DELETE = 6

        /**
         * Kept in the companion object, so it is shared by every CardItemDsk and loaded from the
         * assets of the first context that asks for it.
         */
        private var cachedTypeface: Typeface? = null

        // loaded once and shared by all items
        private fun loadTypeface(context: Context): Typeface? {
            if (cachedTypeface == null) {
                cachedTypeface = Typeface.createFromAsset(context.assets, "fonts/pan.otf")
            }

            return cachedTypeface
        }
    }
}
