/*
 * Renders one NFC tag as a list card showing its name, block state, linked account and balance, an
 * optional subscription header and, outside compact mode, its recent events. It also offers a
 * popup menu whose entries depend on the tag's state and on app settings. Every button, menu entry
 * and event click is forwarded to the CardHolderCallback, and tag actions carry the id stored by
 * the last bind call. The menuOpen flag is shared by the popup's opener, item listener, dismiss
 * listener and bind, so a second tap cannot stack another popup.
 */
package com.garratro.billet.clientv2.tags.impl

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import app.storage.EventRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ListOptionsBinding
import com.garratro.billet.clientv2.tags.model.CardHolderBase
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.clientv2.trips.EventListAdapter
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils

/**
 * The base class supplies tag and isCompact, which bind and setHighlighted read.
 */
class TagItemViewHolder(private val binding: ListOptionsBinding,
                        private val mListener: CardHolderBase.CardHolderCallback,
                        compactMode: Boolean)
    : CardHolderBase(binding, compactMode), EventListAdapter.EventClickListener {

    /**
     * Taken from bodyLayout and reused for drawables, dp conversion, string lookups and the event
     * adapter.
     */
    private val context = binding.bodyLayout.context
    /**
     * Stays 0 until bind runs, so callbacks fired before the first bind receive 0.
     */
    private var tagId: Long = 0
    /**
     * Set when a popup opens and cleared by an item click, a dismiss or a rebind, so a recycled
     * holder never stays locked out of its menu.
     */
    private var menuOpen = false

    init {
        // This is the initial header stroke with an 8 radius; bind replaces it whenever a
        // subscription is present.
        binding.headerLayout.background = DrawableUtils.createStrokedDrawable(context,
            AppSettings.appSettings().toggleTextColor(), radius = 8)
        // Compact mode also skips creating the event adapter in bind.
        if (compactMode) {
            // Hide event list for compact mode
            binding.optionList.visibility = View.GONE
        }
        // Set the body layout height depending on compact mode
        binding.bodyLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (compactMode) BilletUtils.dpToPxInt(context, 224) else ViewGroup.LayoutParams.MATCH_PARENT)

        // When the callback has no background bitmap, the logo keeps its layout default.
        mListener.background?.let { binding.itemTagBrandingLogo.setImageBitmap(it) }
        // Both buttons go through debounce, so rapid repeat taps do not fire their callbacks
        // repeatedly.
        binding.menuButton.setOnClickListener(this::onFirstButtonClick)
        binding.backButton.setOnClickListener(this::onSecondButtonClick)
    }

    private fun onFirstButtonClick(view: View) = debounce { notifyFirstAction() }

    private fun onSecondButtonClick(view: View) = debounce { notifySecondAction() }

    private fun notifyFirstAction() = mListener.onZone(tagId)

    private fun notifySecondAction() = mListener.onDelayChanged(tagId)

    private fun showTagMenu(tag: NfcTag, v: View) {
        // Ignores taps while a popup from this holder is still showing.
        if (menuOpen) {
            return
        }
        menuOpen = true
        PopupMenu(v.context, v).apply {
            // The viewer entry is added for every tag; each entry uses its id as its order, so
            // entries sort by id value.
            menu.add(0, menuIdViewer, menuIdViewer,
                binding.closeButton.context.getString(R.string.tag_block_viewer))
            // A system-blocked tag gets only the viewer and expire-viewer entries, and none of the
            // entries below.
            if (tag.isSystemBlocked) {
                menu.add(0, menuIdExpireViewer, menuIdExpireViewer, R.string.tag_expire_viewer)
            } else {
                // Block and activate are mutually exclusive; which one appears depends on whether
                // the user has already blocked the tag.
                if (tag.isUserBlocked) {
                    menu.add(0, menuIdActivate, menuIdActivate,
                        binding.closeButton.context.getString(R.string.transport_activate))
                } else {
                    menu.add(0, menuIdBlock, menuIdBlock,
                        binding.closeButton.context.getString(R.string.tag_block))
                }
                if (AppSettings.appSettings().isAllowDeleteTransport) {
                    menu.add(0, menuIdDelete, menuIdDelete,
                        binding.closeButton.context.getString(R.string.transport_delete))
                }
                if (TopupUtils.isTagTopupAllowed(tag)) {
                    menu.add(0, menuIdUpdate, menuIdUpdate,
                        binding.closeButton.context.getString(R.string.tag_update))
                }
                // The service entry needs both a positive ticketStoreMode and card purchases not
                // being disabled.
                if (AppSettings.appSettings().ticketStoreMode > 0 && !AppSettings.appSettings().isDisableTicketPurchaseInCards) {
                    menu.add(0, menuIdAddService, menuIdAddService,
                        binding.closeButton.context.getString(R.string.add_transport_service))
                }
            }
            setOnMenuItemClickListener(this@TagItemViewHolder::onMenuItemClick)
            setOnDismissListener(this@TagItemViewHolder::onMenuDismiss)
        }.show()
    }

    /**
     * Clears the guard first and returns true for every id, including unknown ones, which are
     * consumed without a callback.
     */
    private fun onMenuItemClick(it: MenuItem): Boolean {
        menuOpen = false
        when (it.itemId) {
            menuIdBlock -> mListener.onStart(tagId)
            menuIdActivate -> mListener.onTick(tagId)
            menuIdDelete -> mListener.onLimit(tagId)
            menuIdViewer -> mListener.onFrame(tagId)
            menuIdUpdate -> mListener.onUpdate(tagId)
            menuIdAddService -> mListener.onWindow(tagId)
            menuIdExpireViewer -> mListener.onExpire(tagId)
            else -> {}
        }
        return true
    }

    private fun onMenuDismiss(it: PopupMenu) {
        menuOpen = false
    }

    private fun updateButtonVisibility(it: NfcTag) {
        // Any block hides both action buttons; otherwise the menu button follows a setting, and
        // the back button needs both the NFC pay setting and an available entry point.
        if (it.isSystemBlocked || it.isUserBlocked) {
            binding.menuButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE
        } else {
            binding.menuButton.visibility = if (AppSettings.appSettings().isShowMenuButton) View.VISIBLE else View.GONE
            val canMakePayments = AppSettings.appSettings().isAllowNfcPayTransport && DrawableUtils.getEntryPoint().isAvailable()
            binding.backButton.visibility = if (canMakePayments) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing when the holder has no tag. tagId is stored before the event query so the
     * adapter loads events for this tag.
     */
    override fun bind(subscription: PurchasedSubscription?, account: Account?) {
        val tag = tag ?: return
        BilletUtils.logTrace("render tag: ${tag.type}, ${tag.id}")
        menuOpen = false
        tagId = tag.id
        binding.optionLabel3.text = tag.name
        binding.optionLabel5.setText(R.string.event_recent)
        if (!isCompact) {
            // Bind event adapter for non-compact mode
            binding.optionList.adapter = EventListAdapter(context, this,
                EventRepository.getEventsByTagId(tagId, eventLimit))
        }
        // System block takes precedence over user block; the user-blocked caption is drawn dimmer
        // (0.7 alpha versus 1).
        if (tag.isSystemBlocked) {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.alpha = 1f
            binding.captionText.setText(R.string.tag_state_expired)
        } else if (tag.isUserBlocked) {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.alpha = 0.7f
            binding.captionText.setText(R.string.tag_state_blocked)
        } else {
            binding.captionText.visibility = View.GONE
        }
        binding.optionLabel4.text = tag.displayText
        // Without an account the balance line is cleared, so a recycled view does not show a
        // previous balance.
        if (account == null) {
            binding.optionLabel1.setText(R.string.tag_account_missing)
            binding.optionLabel2.text = null
        } else {
            binding.optionLabel1.text = account.name
            binding.optionLabel2.text = account.formattedBalance
        }
        // INVISIBLE rather than GONE keeps the header's space, so cards line up whether or not
        // they have a subscription.
        if (subscription != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.subtitleText.text = subscription.getLocalizedName(context.getString(R.string.default_rate_name))
            // For example, it yields "start - expiry" built from the two formatted dates.
            val formattedText = "${subscription.formattedStartDate} - ${subscription.formattedExpiryDate}"
            binding.titleText.text = formattedText
            binding.headerLayout.background = DrawableUtils.createStrokedDrawable(context,
                AppSettings.appSettings().toggleTextColor(), AppSettings.appSettings().toggleTextColor())
        } else {
            binding.headerLayout.visibility = View.INVISIBLE
        }
        updateButtonVisibility(tag)
        // The listener is replaced on each bind so the menu is built from the tag currently shown.
        binding.closeButton.setOnClickListener({ v: View -> showTagMenu(tag, v) })
    }

    /**
     * Unhighlighted cards hide the close, menu and back buttons; highlighting shows close and
     * reapplies the tag's button rules, leaving menu and back unchanged if there is no tag.
     */
    override fun setHighlighted(highlighted: Boolean) {
        binding.closeButton.visibility = if (highlighted) View.VISIBLE else View.GONE
        if (!highlighted) {
            binding.menuButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE
        } else {
            tag?.let { updateButtonVisibility(it) }
        }
    }

    /**
     * Event clicks from the adapter are passed to the callback unchanged.
     */
    override fun onEventClick(entry: EventEntry) {
        mListener.onEntryClicked(entry)
    }
}
