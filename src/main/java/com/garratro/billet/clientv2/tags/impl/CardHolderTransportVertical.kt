/*
 * Shows an NFC tag as a vertical transport card, with white text over a coloured bitmap
 * background. The public constructor inflates the layout. init then sets the card's look and size
 * once, and decides which action buttons exist. bind fills the texts for the current tag, enables
 * the action buttons only for unblocked tags, and wires the menu button. With a listener, a card
 * click reports the holder through onHolderBound, the action buttons forward onZone and
 * onDelayChanged, and firstButton opens a popup whose items map to listener callbacks. With no
 * listener, or in compact mode, all three buttons are hidden.
 */
package com.garratro.billet.clientv2.tags.impl

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding5
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract.CardHolderListener
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.NfcUtils

/**
 * Takes an already inflated binding; outside code uses the public constructor, which inflates one.
 */
class CardHolderTransportVertical private constructor(
    private val binding: TicketDetailsBinding5,
    private val listener: CardHolderListener?,
    layoutWidth: Int?,
    private val compact: Boolean
) : CardHolderAbstract(binding) {

    // Guards against opening a second popup menu while one is shown
    private var menuOpen = false

    init {
        val context = binding.root.context
        // The background bitmap comes from the base class under the "transport_card" key and is
        // drawn by shadowFrame.
        val background = getBackgroundBitmapColored(context, "transport_card")
        binding.shadowFrame.setBitmap(background)
        binding.detailText3.setTextColor(Color.WHITE)
        binding.detailText5.setTextColor(Color.WHITE)
        binding.detailText4.setTextColor(Color.WHITE)
        binding.detailText1.setTextColor(Color.WHITE)
        binding.detailText2.setTextColor(Color.WHITE)
        // The ripple is made transparent, so press feedback comes only from the scale effect set
        // below.
        binding.shadowFrame.setRippleColor(Color.TRANSPARENT)
        binding.shadowFrame.setCornerRadiusDp(cornerRadius)
        // Without a listener, no click handler is attached to the card.
        if (listener != null) {
            binding.shadowFrame.setOnClickListener { onMainClick(it) }
        }
        // alphaLow is the default scale; an explicit layoutWidth switches it to alphaHigh along
        // with the new layout params.
        binding.shadowFrame.setScaleOnClick(alphaLow)
        if (layoutWidth != null) {
            binding.shadowFrame.layoutParams = createLayoutParams(layoutWidth)
            binding.shadowFrame.setScaleOnClick(alphaHigh)
        }
        // The logo view is shown only when SecureSettings returns a bitmap; otherwise it keeps its
        // inflated state.
        val logo = SecureSettings.getTagLogo(context)
        if (logo != null) {
            binding.logoImage.setImageBitmap(logo)
            binding.logoImage.visibility = View.VISIBLE
        }
        // firstButton is never hidden on this path; it gets its click handler in bind. thirdButton
        // and secondButton are hidden unless their pay setting allows them, and secondButton also
        // needs NFC to be available.
        if (listener == null || compact) {
            binding.thirdButton.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
            binding.firstButton.visibility = View.GONE
        } else {
            if (AppSettings.getInstance().isAllowQrPayVirtual) {
                binding.thirdButton.setOnClickListener { onFirstActionClick(it) }
            } else {
                binding.thirdButton.visibility = View.GONE
            }
            if (AppSettings.getInstance().isAllowNfcPayVirtual && NfcUtils.getInstance().isNfcAvailable()) {
                binding.secondButton.setOnClickListener { onSecondActionClick(it) }
            } else {
                binding.secondButton.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates without attaching to parent, as the list attaches item views itself.
     */
    constructor(parent: ViewGroup, listener: CardHolderListener?, layoutWidth: Int?, compact: Boolean) : this(
        TicketDetailsBinding5.inflate(LayoutInflater.from(parent.context), parent, false),
        listener,
        layoutWidth,
        compact
    )

    private fun onFirstActionClick(view: View) {
        postDebounced { notifyFirstAction() }
    }

    private fun onSecondActionClick(view: View) {
        postDebounced { notifySecondAction() }
    }

    /**
     * Yields 0 when no tag is held.
     */
    private val tagId: Long
        get() = tag?.id ?: 0L

    /**
     * Passes the holder itself rather than the tag id.
     */
    private fun onMainClick(view: View?) {
        listener?.onHolderBound(this)
    }

    private fun notifyFirstAction() {
        listener?.onZone(tagId)
    }

    private fun notifySecondAction() {
        listener?.onDelayChanged(tagId)
    }

    /**
     * Called from bind only when a listener exists; it resets menuOpen and re-captures the current
     * tag, so a recycled holder neither stays locked nor opens a menu for an old tag.
     */
    private fun bindMenuButton(context: Context, listener: CardHolderListener, tag: NfcTag) {
        menuOpen = false
        binding.firstButton.setOnClickListener { showPopupMenu(context, listener, tag, it) }
    }

    /**
     * The menu is anchored to firstButton whatever view is passed. Details always appears; a
     * system-blocked tag adds only the blocked item. Otherwise it adds block or unblock, then
     * remove, top-up and shopping by their settings. Example: an unblocked tag with top-up allowed
     * and deletion disabled shows details, block and top-up.
     */
    private fun showPopupMenu(context: Context, listener: CardHolderListener, tag: NfcTag, view: View) {
        if (menuOpen) return
        menuOpen = true
        val popup = PopupMenu(context, binding.firstButton)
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
            if (AppSettings.getInstance().ticketStoreMode > 0 && !AppSettings.getInstance().isDisableTicketPurchaseInCards) {
                popup.menu.add(Menu.NONE, VARIANT_EIGHT, VARIANT_EIGHT, R.string.menu_title_shopping)
            }
        }
        // Both handlers clear menuOpen, so the menu can open again after a selection or a
        // dismissal.
        popup.setOnMenuItemClickListener { onMenuItemSelected(listener, it) }
        popup.setOnDismissListener { onMenuDismissed(it) }
        popup.show()
    }

    /**
     * Uses the listener captured when the menu was built; unmatched ids call nothing and the click
     * still counts as handled.
     */
    private fun onMenuItemSelected(listener: CardHolderListener, item: MenuItem): Boolean {
        menuOpen = false
        when (item.itemId) {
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

    override fun bind(subscription: PurchasedSubscription?, account: Account?) {
        // With no tag, bind returns and the views keep their previous contents.
        val tag = this.tag ?: return
        val appContext = binding.root.context
        binding.detailText3.text = tag.name
        binding.detailText5.setText(R.string.ticket_status_pending)
        if (tag.isSystemBlocked) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.alpha = 1.0f
            binding.statusText.setText(R.string.ticket_status_blocked)
        } else if (tag.isUserBlocked) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.alpha = 0.7f
            binding.statusText.setText(R.string.ticket_status_locked)
        } else {
            binding.statusText.visibility = View.GONE
        }
        binding.detailText4.text = tag.displayText
        if (account == null) {
            binding.detailText1.setText(R.string.menu_unknown)
            binding.detailText2.text = null
        } else {
            binding.detailText1.text = account.name
            binding.detailText2.text = account.formattedBalance
        }
        // Compact mode hides the footer even when a subscription exists.
        if (subscription != null && !compact) {
            binding.ticketContainer.setTexts(
                subscription.getLocalizedName(appContext.getString(R.string.label_unknown)),
                ("%s" + " - " + "%s").format(subscription.formattedStartDate, subscription.formattedExpiryDate)
            )
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            binding.footerLayout.visibility = View.GONE
        }
        // Blocked tags get disabled buttons rather than hidden ones; buttons hidden in init stay
        // hidden whatever this value is.
        val enabled = !tag.isSystemBlocked && !tag.isUserBlocked
        binding.thirdButton.isEnabled = enabled
        binding.secondButton.isEnabled = enabled
        // Without a listener, firstButton gets no click handler.
        if (listener != null) {
            bindMenuButton(appContext, listener, tag)
        }
    }

    // Menu item ids under the names this holder uses: the base's variant values.
    private val VARIANT_ONE get() = variantOne
    private val VARIANT_THREE get() = variantThree
    private val VARIANT_FOUR get() = variantFour
    private val VARIANT_FIVE get() = variantFive
    private val VARIANT_SIX get() = variantSix
    private val VARIANT_SEVEN get() = variantSeven
    private val VARIANT_EIGHT get() = variantEight
}
