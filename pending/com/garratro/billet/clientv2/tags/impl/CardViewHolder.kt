/*
 * Renders the full tag card used for view type 0: the name, the display text, a lock notice, the
 * active subscription period and, unless compact, the tag's recent events. Layout that does not
 * depend on the tag is set once in init. renderTag fills the tag-specific views from boundTag and
 * wires the menu button. The popup menu's items depend on the tag's lock state and on app
 * settings, and each choice goes back to the CardHolderCallback with the stored tag id. The
 * menuOpen flag stops a second popup from opening while one is showing.
 */
package com.garratro.billet.clientv2.tags.impl

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ListHeaderBinding
import com.garratro.billet.clientv2.tags.model.CardHolderBase
import com.garratro.billet.clientv2.trips.EventListAdapter
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.storage.EventRepository

class CardViewHolder(
    private val binding: ListHeaderBinding,
    private val listener: CardHolderBase.CardHolderCallback,
    expanded: Boolean
) : CardHolderBase(binding, expanded), EventListAdapter.OnEventClickListener {
    private val context = binding.contentLayout.context
    /**
     * Copied from the bound tag in renderTag; menu choices report this id.
     */
    private var tagId: Long = 0
    /**
     * Set while a popup is showing; cleared on dismissal, on a selection and on every render.
     */
    private var menuOpen = false

    init {
        binding.primaryTextSecond.setTypeface(loadFallbackTypeface(context))

        binding.headerLayout.background = DrawableUtils.createStrokedDrawable(
            context, AppSettings.getInstance().textColor, cornerRadiusDp = 8
        )

        // In expanded mode the event list is hidden and the card has a fixed 224dp height;
        // otherwise it fills its parent.
        if (expanded) {
            binding.list.visibility = View.GONE
        }

        binding.contentLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (expanded) BilletUtils.dpToPxInt(context, 224) else ViewGroup.LayoutParams.MATCH_PARENT
        )

        val brandLogo = binding.itemTagBrandingLogo
        // The logo is set only when the adapter supplies one; otherwise the layout's own image
        // stays.
        if (listener.getBackground() != null) {
            brandLogo.setImageBitmap(listener.getBackground())
        }

    }

    override fun renderTag(
        sub: PurchasedSubscription?,
        account: Account?
    ) {
        // Nothing is drawn if no tag has been bound.
        val tag = boundTag ?: return
        BilletUtils.logTrace("render tag: " + tag.type + ", " + tag.id)
        // Reset so a recycled view does not block the new tag's menu with a stale open state.
        menuOpen = false

        tagId = tag.id
        binding.primaryText.text = tag.name

        binding.primaryTextThird.setText(R.string.text_show_mode)

        // A new event adapter is built on each render, querying the repository by tag id with
        // eventLimit.
        if (!isCompact) {
            binding.list.adapter = EventListAdapter(
                context,
                this,
                EventRepository.getEventsByTagId(tagId, eventLimit)
            )
        }

        // System blocking is checked first, so a tag that is blocked both ways shows the system
        // notice at full opacity. A user block alone shows a dimmer notice.
        if (tag.isSystemBlocked) {
            binding.text.visibility = View.VISIBLE
            binding.text.alpha = 1f
            binding.text.setText(R.string.tag_locked_ham_info)
        } else if (tag.isUserBlocked) {
            binding.text.visibility = View.VISIBLE
            binding.text.alpha = 0.7f
            binding.text.setText(R.string.tag_locked_info)
        } else {
            binding.text.visibility = View.GONE
        }

        binding.primaryTextSecond.text = tag.displayText

        // Without a subscription the header is set to INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (sub != null) {
            binding.headerLayout.visibility = View.VISIBLE

            binding.labelSecond.text =
                sub.getLocalizedName(binding.labelSecond.context.getString(R.string.text_unknown))

            val validity = String.format(
                "%s - %s", sub.formattedStartDate, sub.formattedExpiryDate
            )
            binding.labelFirst.text = validity
            // Replaces the background set in init with one that uses textColor for both colour
            // arguments and has no cornerRadiusDp argument.
            binding.headerLayout.background =
                DrawableUtils.createStrokedDrawable(
                    context,
                    AppSettings.getInstance().textColor,
                    AppSettings.getInstance().textColor
                )
        } else {
            binding.headerLayout.visibility = View.INVISIBLE
        }

        binding.accentButton.setOnClickListener { v: View ->
            showTagMenu(
                tag,
                v
            )
        }
    }

    /**
     * The QR item is always present. A system-blocked tag adds only the delete item. Otherwise the
     * menu adds unlock or rename depending on the user block, plus remove and buy-ticket when
     * settings allow. Each item's id is also its order.
     */
    private fun showTagMenu(tag: NfcTag, v: View) {
        if (menuOpen) {
            return
        }

        menuOpen = true
        val menu = PopupMenu(v.context, v)
        menu.menu.add(
            0,
            variantThree,
            variantThree,
            binding.accentButton.context.getString(R.string.text_show_qr)
        )
        if (tag.isSystemBlocked) {
            menu.menu.add(0, variantOne, variantOne, R.string.menuitem_delete_transport)
        } else {
            if (tag.isUserBlocked) {
                menu.menu.add(
                    0,
                    variantFive,
                    variantFive,
                    binding.accentButton.context.getString(R.string.text_unlock_card)
                )
            } else {
                menu.menu.add(
                    0,
                    variantFour,
                    variantFour,
                    binding.accentButton.context.getString(R.string.text_rename_tag)
                )
            }
            if (AppSettings.getInstance().isAllowDeleteTransport) {
                menu.menu.add(
                    0,
                    variantSix,
                    variantSix,
                    binding.accentButton.context.getString(R.string.menu_remove)
                )
            }
            // Buy-ticket needs a positive store mode and ticket purchase not disabled for cards.
            if (AppSettings.getInstance().ticketStoreMode > 0 && !AppSettings.getInstance().isDisableTicketPurchaseInCards) {
                menu.menu.add(
                    0,
                    variantEight,
                    variantEight,
                    binding.accentButton.context.getString(R.string.text_buy_ticket)
                )
            }
        }
        menu.setOnMenuItemClickListener { item: MenuItem ->
            this.onMenuItemSelected(
                item
            )
        }
        menu.setOnDismissListener { menu1: PopupMenu ->
            this.onMenuDismissed(
                menu1
            )
        }
        menu.show()
    }

    private fun onMenuDismissed(menu: PopupMenu) {
        menuOpen = false
    }

    /**
     * Maps the item id to its callback and always returns true, marking the click as handled;
     * unknown ids do nothing.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        menuOpen = false
        val itemId = item.itemId
        if (itemId == variantFour) {
            listener.onStart(tagId)
        } else if (itemId == variantFive) {
            listener.onTick(tagId)
        } else if (itemId == variantSix) {
            listener.onLimit(tagId)
        } else if (itemId == variantThree) {
            listener.onFrame(tagId)
        } else if (itemId == variantEight) {
            listener.onWindow(tagId)
        } else if (itemId == variantOne) {
            listener.onExpire(tagId)
        }

        return true
    }

    override fun onEventClick(logEntry: EventEntry) {
        listener.onEntryClicked(logEntry)
    }

    /**
     * Only the highlighted card shows its menu button.
     */
    override fun setHighlighted(highlighted: Boolean) {
        binding.accentButton.visibility = if (highlighted) View.VISIBLE else View.GONE
    }
}
