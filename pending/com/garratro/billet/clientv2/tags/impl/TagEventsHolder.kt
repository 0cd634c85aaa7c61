/*
 * Renders one NFC tag as a card showing its name, a block-status caption, the account name and
 * balance, an optional subscription header and, unless compact, a list of recent events loaded
 * from EventRepository. bind reads the tag held by the base class and fills every view. It then
 * sets the two action buttons' visibility from the tag's block state and app settings, and points
 * the close button at a popup menu built for that tag. Menu choices, the two action buttons and
 * event-list clicks are all forwarded to the CardHolderCallback, which receives either the tag id
 * or the clicked event. showPopupMenu, both popup handlers and bind share the menuOpen flag, and
 * bind resets it on every rebind.
 */
package com.garratro.billet.clientv2.tags.impl

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ListOptionsBinding
import com.garratro.billet.clientv2.tags.model.CardHolderBase
import com.garratro.billet.clientv2.tags.model.CardHolderBase.CardHolderCallback
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.clientv2.trips.EventListAdapter
import com.garratro.billet.clientv2.trips.EventListAdapter.EventClickListener
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.storage.EventRepository

/**
 * Implements EventClickListener so the holder can pass itself to the EventListAdapter it creates
 * in bind; compact goes to the base and also drives the layout choices in init.
 */
class TagEventsHolder(
    private val binding: ListOptionsBinding,
    private val listener: CardHolderCallback,
    compact: Boolean
) : CardHolderBase(binding, compact), EventClickListener {

    /**
     * Taken from bodyLayout in init and reused for the popup, the event adapter, string lookups
     * and drawables.
     */
    private val context: Context

    // Guards against opening a second popup menu while one is shown
    private var menuOpen = false

    init {
        context = binding.bodyLayout.context
        // The header gets a stroked background with 8 dp corners here; bind replaces it whenever a
        // subscription is shown.
        var drawable = DrawableUtils.createStrokedDrawable(
            context,
            AppSettings.getInstance().textColor,
            cornerRadiusDp = 8
        )
        binding.headerLayout.background = drawable

        // In compact mode the event list is hidden here, and bind skips loading events when
        // isCompact is set.
        if (compact) {
            binding.optionList.visibility = View.GONE
        }
        // A compact card is 224 dp tall, converted to pixels for the current density; otherwise
        // the body fills its parent.
        binding.bodyLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (compact) BilletUtils.dpToPxInt(context, 224) else ViewGroup.LayoutParams.MATCH_PARENT
        )
        val image: ImageView = binding.itemTagBrandingLogo
        // The branding logo is replaced only when the callback supplies a bitmap; otherwise the
        // layout's own image stays.
        if (listener.background != null) {
            image.setImageBitmap(listener.background)
        }
        // menuButton ends in onZone and backButton in onDelayChanged, both scheduled through
        // postDebounced rather than called directly.
        binding.menuButton.setOnClickListener { onFirstButtonClick(it) }
        binding.backButton.setOnClickListener { onSecondButtonClick(it) }
    }

    private fun onFirstButtonClick(view: View) {
        postDebounced { notifyFirstAction() }
    }

    private fun onSecondButtonClick(view: View) {
        postDebounced { notifySecondAction() }
    }

    /**
     * Yields 0 when no tag is held, so any callback that fires before a tag is bound receives 0L.
     */
    private val tagId: Long
        get() = if (tag == null) 0L else tag!!.id

    private fun notifyFirstAction() {
        listener.onZone(tagId)
    }

    private fun notifySecondAction() {
        listener.onDelayChanged(tagId)
    }

    /**
     * Builds a new menu from the tag's current state on each open. Details is always present. A
     * system-blocked tag gets only the blocked item besides it; otherwise the menu offers unblock
     * or block, then remove, top-up and shopping, each gated by its setting. Example: a
     * user-blocked tag with deletion allowed, top-up not allowed and ticketStoreMode 0 shows
     * details, unblock and remove.
     */
    private fun showPopupMenu(tag: NfcTag, view: View) {
        if (menuOpen) return
        menuOpen = true
        // Anchored to the clicked view, which bind wires as the close button.
        val popup = PopupMenu(context, view)
        popup.menu.add(Menu.NONE, VARIANT_THREE, VARIANT_THREE, R.string.menu_title_details)

        if (tag.isSystemBlocked) {
            popup.menu.add(Menu.NONE, VARIANT_ONE, VARIANT_ONE, R.string.menu_tag_blocked)
        } else {
            if (tag.isUserBlocked) {
                popup.menu.add(Menu.NONE, VARIANT_FIVE, VARIANT_FIVE, R.string.menu_tag_unblock)
            } else {
                popup.menu.add(Menu.NONE, VARIANT_FOUR, VARIANT_FOUR, R.string.menu_tag_block)
            }
            if (AppSettings.getInstance().isAllowDeleteVirtual) {
                popup.menu.add(Menu.NONE, VARIANT_SIX, VARIANT_SIX, R.string.menu_remove)
            }
            if (TopupUtils.isTagTopupAllowed(tag)) {
                popup.menu.add(Menu.NONE, VARIANT_SEVEN, VARIANT_SEVEN, R.string.menu_tag_topup)
            }
            // Shopping needs a positive ticketStoreMode and ticket purchase in cards not disabled.
            if (AppSettings.getInstance().ticketStoreMode > 0 && !AppSettings.getInstance().isDisableTicketPurchaseInCards) {
                popup.menu.add(Menu.NONE, VARIANT_EIGHT, VARIANT_EIGHT, R.string.menu_title_shopping)
            }
        }

        // Both handlers clear menuOpen; without the dismiss handler, closing the menu by tapping
        // outside would leave the flag set and block every later open.
        popup.setOnMenuItemClickListener { onMenuItemSelected(it) }
        popup.setOnDismissListener { onMenuDismissed(it) }
        popup.show()
    }

    /**
     * Maps the chosen item id to its callback with the current tag id; an unmatched id calls
     * nothing, but the click is still reported as handled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        menuOpen = false
        val itemId = item.itemId
        when (itemId) {
            VARIANT_FOUR -> listener.onStart(tagId)
            VARIANT_FIVE -> listener.onTick(tagId)
            VARIANT_SIX -> listener.onLimit(tagId)
            VARIANT_THREE -> listener.onFrame(tagId)
            VARIANT_SEVEN -> listener.onUpdate(tagId)
            VARIANT_EIGHT -> listener.onWindow(tagId)
            VARIANT_ONE -> listener.onExpire(tagId)
        }
        return true
    }

    private fun onMenuDismissed(menu: PopupMenu) {
        menuOpen = false
    }

    /**
     * Either kind of block hides both buttons. Otherwise menuButton follows the QR-pay setting,
     * and backButton needs both the NFC-pay setting and available NFC.
     */
    private fun updateButtonVisibility(tag: NfcTag) {
        if (tag.isSystemBlocked || tag.isUserBlocked) {
            binding.menuButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE
        } else {
            if (AppSettings.getInstance().isAllowQrPayVirtual) {
                binding.menuButton.visibility = View.VISIBLE 
            } else {
                binding.menuButton.visibility = View.GONE
            }
            if (AppSettings.getInstance().isAllowNfcPayVirtual && DrawableUtils.instance.isNfcAvailable()) {
                binding.backButton.visibility = View.VISIBLE
            } else {
                binding.backButton.visibility = View.GONE
            }
        }
    }

    override fun bind(subscription: PurchasedSubscription?, account: Account?) {
        // With no tag, bind returns and the views keep whatever the previous bind left.
        val tag = this.tag ?: return
        BilletUtils.logTrace("render tag: " + tag.type + ", " + tag.id)
        // A rebound holder must not inherit a set flag from a menu opened for the previous tag.
        menuOpen = false

        binding.optionLabel3.text = tag.name
        binding.optionLabel5.setText(R.string.ticket_status_recent)

        if (!isCompact) {
            // Loads at most eventsLimit events for this tag and replaces the adapter on every
            // bind, with this holder handling clicks.
            val list: List<EventEntry> = EventRepository.getEventsByTagId(tagId, eventsLimit)
            binding.optionList.adapter = EventListAdapter(context, this, list)
        }

        // A system block takes precedence over a user block; the user-block caption is drawn at
        // 0.7 alpha to look weaker.
        if (tag.isSystemBlocked) {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.alpha = 1.0f
            binding.captionText.setText(R.string.ticket_status_blocked)
        } else if (tag.isUserBlocked) {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.alpha = 0.7f
            binding.captionText.setText(R.string.ticket_status_locked)
        } else {
            binding.captionText.visibility = View.GONE
        }

        binding.optionLabel4.text = tag.displayText

        // Without an account, the name shows the unknown string and the balance is cleared.
        if (account == null) {
            binding.optionLabel1.setText(R.string.menu_unknown)
            binding.optionLabel2.text = null
        } else {
            binding.optionLabel1.text = account.name
            binding.optionLabel2.text = account.formattedBalance
        }
        
        // The header shows the subscription name, with label_unknown as the fallback, and its
        // period as "start - expiry". Without a subscription it turns INVISIBLE, so it still holds
        // its space.
        if (subscription != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.subtitleText.text = subscription.getName(context.getString(R.string.label_unknown))
            binding.titleText.text = ("%s" + " - " + "%s").format(subscription.formattedStartDate, subscription.formattedExpiryDate)
            // Stroke and second colour both come from textColor and replace the drawable set in
            // init.
            var drawable = DrawableUtils.createStrokedDrawable(
                context,
                AppSettings.getInstance().textColor,
                AppSettings.getInstance().textColor
            )
            binding.headerLayout.background = drawable
        } else {
            binding.headerLayout.visibility = View.INVISIBLE
        }

        updateButtonVisibility(tag)
        // Re-set on every bind, so the menu always opens for the tag from this bind.
        binding.closeButton.setOnClickListener { showPopupMenu(tag, it) }
    }

    /**
     * Highlighting shows the close button and restores the action buttons per the tag's rules;
     * removing the highlight hides all three.
     */
    override fun setHighlighted(highlighted: Boolean) {
        binding.closeButton.visibility = if (highlighted) View.VISIBLE else View.GONE
        if (!highlighted) {
            binding.menuButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE
        } else {
            val tag = tag
            if (tag != null) {
                updateButtonVisibility(tag)
            }
        }
    }

    /**
     * Called by the EventListAdapter and forwards the event unchanged.
     */
    override fun onEventClick(event: EventEntry) {
        listener.onEntryClicked(event)
    }
}
