/*
 * Full-width card view holder that shows a card's name, its masked number and its current
 * subscription, and offers a popup of card actions. bind stores the tag id through the id
 * property, the tag itself and whether a subscription exists; setMenuVisible and showEmptyState
 * rely on that stored state, so they only make sense after bind. Menu actions report to the
 * CardItemListener with either the stored id or the tag captured when the menu opened, and
 * menuOpen blocks a second popup until the first is clicked or dismissed.
 */
package com.garratro.billet.clientv2.tags.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.InfoCardBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper

/**
 * Full-size card item: masked card number, current ticket and a settings popup menu.
 */
class CardItemDskFull(
    binding: InfoCardBinding,
    private val mListener: CardItem.CardItemListener,
    width: Int,
) : CardItem(binding, mListener) {

    private val binding8 = binding
    private var tagId: Long = 0

    /**
     * Tag from the last bind, used by setMenuVisible to redraw the status text; null before the
     * first bind.
     */
    private var currentTag: NfcTag? = null
    /**
     * Set by bind; lets showEmptyState leave a shown subscription untouched.
     */
    private var hasSubscription = false
    private var menuOpen = false

    init {
        val context = binding8.footerText.context
        // The typeface is loaded from assets once and cached in the companion, so all instances
        // share it.
        binding8.footerText.typeface = loadTypeface(binding8.footerText.context)
        binding8.contentLayout.background = DrawableUtils.createStrokedDrawable(
            context,
            AppSettings.getInstance().accentColor,
            ResourcesCompat.getColor(context.resources, 2131099760, null),
            1,
            4,
        )
        binding8.imageButton.setColor(Color.BLACK)
        // Scale the card to the available width, keeping its proportions.
        val cardWidth = (width - BilletUtils.dpToPx(context, 32)).toDouble()
        // Sizes are measured against a 350dp card. If width minus 32dp is 984px and 350dp is
        // 1050px, the scale is about 0.937 and the height is scaled by the same factor.
        val scale = cardWidth / BilletUtils.dpToPx(context, 350)
        val cardHeight =
            (BilletUtils.dpToPx(context, 220) + BilletUtils.dpToPx(context, 20) / 40) * scale
        val layoutParams = binding8.cardContainer.layoutParams
        layoutParams.width = cardWidth.toInt()
        layoutParams.height = cardHeight.toInt()
        binding8.cardContainer.layoutParams = layoutParams
    }

    companion object {

        /**
         * Ids double as item order, so show trips (1) is listed first, then replace (2), block
         * (3), unblock (4) and delete (6).
         */
        private const val MENU_ITEM_ID_ONE = 1
        private const val MENU_ITEM_ID_TWO = 2
        private const val MENU_ITEM_ID_THREE = 3
        private const val MENU_ITEM_ID_FOUR = 4
        private const val MENU_ITEM_ID_SIX = 6

        private var cachedTypeface: Typeface? = null

        private fun loadTypeface(context: Context): Typeface? {
            if (cachedTypeface == null) {
                cachedTypeface = Typeface.createFromAsset(context.assets, "fonts/pan.otf")
            }
            return cachedTypeface
        }
    }

    private fun showTagMenu(context: Context, tag: NfcTag, btnView: View) {
        if (menuOpen) return
        menuOpen = true
        val popupMenu = PopupMenu(context, btnView)
        // A card that is blocked but not user-blocked gets neither block nor unblock. A tag of
        // none of these three types gets nothing from this branch, and if the trips condition
        // below also fails, the popup opens empty.
        if (tag.isBankCard || tag.isTransportCard || tag.isVirtualCard) {
            popupMenu.menu.add(
                0,
                MENU_ITEM_ID_TWO,
                MENU_ITEM_ID_TWO,
                binding8.footerText.context.getString(R.string.action_replace_card),
            )
            if (!tag.isBlocked && !tag.isUserBlocked) {
                popupMenu.menu.add(
                    0,
                    MENU_ITEM_ID_THREE,
                    MENU_ITEM_ID_THREE,
                    binding8.footerText.context.getString(R.string.action_block_card),
                )
            } else if (tag.isUserBlocked) {
                popupMenu.menu.add(
                    0,
                    MENU_ITEM_ID_FOUR,
                    MENU_ITEM_ID_FOUR,
                    binding8.footerText.context.getString(R.string.action_unblock_card),
                )
            }
            if (AppSettings.getInstance().isAllowDeleteBank) {
                popupMenu.menu.add(
                    0,
                    MENU_ITEM_ID_SIX,
                    MENU_ITEM_ID_SIX,
                    binding8.footerText.context.getString(R.string.action_delete_card),
                )
            }
        }
        // This item does not depend on the card-type branch above. It needs the tag to be
        // inactive, not external, and the KEY_HAS_DSK preference set.
        if (
            !tag.theoremusActive &&
            !tag.isExternalTransportCard &&
            SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)
        ) {
            popupMenu.menu.add(
                0,
                MENU_ITEM_ID_ONE,
                MENU_ITEM_ID_ONE,
                binding8.footerText.context.getString(R.string.action_show_trips),
            )
        }
        // The tag captured here is what onTransfer and onDetails receive, even if the holder is
        // rebound before the click.
        popupMenu.setOnMenuItemClickListener { onTagMenuItemClick(tag, it) }
        popupMenu.setOnDismissListener { onTagMenuDismiss(it) }
        popupMenu.show()
    }

    private fun onTagMenuItemClick(tag: NfcTag, item: MenuItem): Boolean {
        menuOpen = false
        // Items map to callbacks as follows: show trips (1) calls onBlock, replace (2) calls
        // onUnblock, block (3) calls onTransfer, unblock (4) calls onDetails and delete (6) calls
        // onDelete. Ids 1, 2 and 6 send tagId, while 3 and 4 send the tag.
        when (item.itemId) {
            MENU_ITEM_ID_ONE -> {
                mListener.onBlock(tagId)
            }
            MENU_ITEM_ID_TWO -> {
                mListener.onUnblock(tagId)
            }
            MENU_ITEM_ID_THREE -> {
                mListener.onTransfer(tag)
            }
            MENU_ITEM_ID_FOUR -> {
                mListener.onDetails(tag)
            }
            MENU_ITEM_ID_SIX -> {
                mListener.onDelete(tagId)
            }
        }
        return true
    }

    private fun onTagMenuDismiss(menu: PopupMenu) {
        menuOpen = false
    }

    override fun bind(tag: NfcTag, subscription: PurchasedSubscription?) {
        BilletUtils.logTrace("render tag: ${tag.type}")
        val context = binding8.imageButton.context
        menuOpen = false
        // Goes through the id setter, which stores tagId for the menu callbacks.
        id = tag.id
        currentTag = tag
        hasSubscription = subscription != null

        binding8.valueText.text = tag.name
        // A null UID becomes empty text, each "**" is widened to six asterisks, and the pieces
        // from chunk are joined with two spaces.
        binding8.footerText.text =
            BilletUtils.chunk((tag.uid ?: "").replace("**", "******"), 4).let { parts ->
                buildString {
                    for (i in 0 until parts.size) {
                        if (i > 0) append("  ")
                        append(parts[i])
                    }
                }
            }

        binding8.imageButton.setOnClickListener { anchorView: View ->
            showTagMenu(context, tag, anchorView)
        }
        // External transport cards get no menu button, and INVISIBLE keeps its space.
        binding8.imageButton.visibility =
            if (tag.isExternalTransportCard) View.INVISIBLE else View.VISIBLE

        // Without a subscription, the name says the card is not linked and the dates line is
        // blank.
        if (subscription == null) {
            setTicketInfo(
                binding8.footerText.context.getString(R.string.not_linked_card),
                "",
                binding8.footerText.context.getString(R.string.theorema_empty),
            )
        } else {
            // The price is converted from cents using the subscription's own currency before it is
            // formatted.
            val currency = CurrencyUnit.ofCode(subscription.currency)
            val price = currency.centsToAmount(subscription.priceCents)
            setTicketInfo(
                subscription.getLocalizedName(
                    binding8.primaryText.context.getString(R.string.unnamed_trip)
                ),
                subscription.formattedStartDate + " - " + subscription.formattedExpiryDate,
                FormatHelper.formatCurrency(currency, price),
            )
        }

        // This must stay after setTicketInfo, which always sets contentLayout to VISIBLE. The
        // KEY_HAS_DSK preference has the final say on its visibility.
        if (SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
            binding8.contentLayout.visibility = View.VISIBLE
        } else {
            binding8.contentLayout.visibility = View.INVISIBLE
        }

        updateStatusText(tag, binding8.textActive, binding8.textBlock)
    }

    override fun setMenuVisible(visible: Boolean) {
        // Showing re-runs updateStatusText for the last tag, if one was bound; hiding uses GONE
        // and also removes any click listener from textActive.
        if (visible) {
            binding8.imageButton.visibility = View.VISIBLE
            currentTag?.let { tag ->
                updateStatusText(tag, binding8.textActive, binding8.textBlock)
            }
        } else {
            binding8.imageButton.visibility = View.GONE
            binding8.textActive.setOnClickListener(null)
        }
    }

    override fun showEmptyState() {
        // Only acts when the last bind had no subscription, replacing the dates line with the
        // no-instance text and blanking the name. Because setTicketInfo forces contentLayout to
        // VISIBLE, this also shows that layout even when bind hid it for lack of KEY_HAS_DSK.
        if (hasSubscription) {
            return
        } else {
            setTicketInfo(
                "",
                binding8.titleText.context.getString(R.string.theorema_no_instance),
                "",
            )
        }
    }

    override val binding get() = binding8

    /**
     * Backed by tagId, so the id read here is the same value the menu callbacks send.
     */
    override var id: Long get() = tagId; set(id) {
        this.tagId = id
    }

    override fun setTicketInfo(ticketName: String, ticketDates: String, detailText: String?) {
        binding8.contentLayout.visibility = View.VISIBLE
        binding8.primaryText.text = ticketName
        binding8.titleText.text = ticketDates
        // The third value is not shown in this layout.
    }
}
