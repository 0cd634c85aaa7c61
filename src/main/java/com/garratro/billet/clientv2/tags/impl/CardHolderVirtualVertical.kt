/*
 * Renders one virtual card as a vertical holder, drawing on the tag and helpers supplied by
 * CardHolderAbstract. The init block does the one-time work: it styles the frame and picks the
 * logo, and it wires or hides the action buttons according to the listener, compact mode and
 * AppSettings flags. bind runs on every data change and fills the name, block label, account and
 * ticket row from the current tag. It then attaches a popup menu whose items call back into
 * CardHolderListener with tagId. menuOpen is shared by the menu button, the item handler and the
 * dismiss handler, so only one popup opens at a time.
 */
package com.garratro.billet.clientv2.tags.impl

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketActionsBinding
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
 * The primary constructor is private, so callers go through the ViewGroup constructor, which
 * inflates the binding itself.
 */
class CardHolderVirtualVertical private constructor(
    private val binding: TicketActionsBinding,
    private val listener: CardHolderListener?,
    margin: Int?,
    compact: Boolean
) : CardHolderAbstract(binding) {
    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not added to it here.
     */
    constructor(
        parent: ViewGroup, listener: CardHolderListener?, margin: Int?,
        compact: Boolean
    ) : this(
        TicketActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        listener, margin, compact
    )

    /**
     * Set when a popup opens and cleared by bind, by a menu item click and by dismissal. While it
     * is true, further taps on the menu button are ignored.
     */
    private var menuOpen = false

    /**
     * Stored because bind needs it later to hide the ticket row. The other constructor arguments
     * are used only inside init.
     */
    private val compact: Boolean

    init {
        this.compact = compact

        val context = binding.root.context
        val background = getBackgroundBitmapColored(context, "virtual_card")

        binding.shadowFrame.setBitmap(background)

        binding.primaryText3.setTextColor(Color.WHITE)
        binding.primaryText5.setTextColor(Color.WHITE)
        binding.primaryText4.setTextColor(Color.WHITE)
        binding.primaryText1.setTextColor(Color.WHITE)
        binding.primaryText2.setTextColor(Color.WHITE)

        binding.shadowFrame.setRippleColor(Color.TRANSPARENT)
        binding.shadowFrame.setCornerRadiusDp(cornerRadius)

        // Without a listener, a tap on the frame does nothing beyond the scale effect.
        if (listener != null) {
            binding.shadowFrame.setOnClickListener { v: View? -> listener.onHolderBound(this) }
        }

        // With a margin, the alphaHigh call below runs after this one, so the later value is the
        // one that applies.
        binding.shadowFrame.setScaleOnClick(alphaLow)

        if (margin != null) {
            binding.shadowFrame.layoutParams = createLayoutParams(margin)
            binding.shadowFrame.setScaleOnClick(alphaHigh)
        }

        val bitmapFromSettings = SecureSettings.getTagLogo(context)

        // When no logo is stored, iconView keeps the visibility set in the layout.
        if (bitmapFromSettings != null) {
            binding.iconView.setImageBitmap(bitmapFromSettings)
            binding.iconView.visibility = View.VISIBLE
        }

        // With no listener or in compact mode, all three buttons are hidden and get no click
        // handlers here.
        if ((listener == null) || compact) {
            binding.thirdButton.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
            binding.firstButton.visibility = View.GONE
        } else {
            if (AppSettings.getInstance().isAllowQrPayVirtual) {
                // tagId is read when the click runs, so it reflects whatever tag is bound at that
                // moment, not the tag at construction.
                binding.thirdButton.setOnClickListener { v: View? -> postDebounced(Runnable { listener.onZone(this.tagId) }) }
            } else {
                binding.thirdButton.visibility = View.GONE
            }

            // The NFC button needs both the settings flag and NFC available on the device; if
            // either is missing, it is hidden.
            if (AppSettings.getInstance()
                    .isAllowNfcPayVirtual && NfcUtils.getInstance().isNfcAvailable()
            ) {
                binding.secondButton.setOnClickListener { v: View? -> postDebounced(Runnable { listener.onDelayChanged(this.tagId) }) }
            } else {
                binding.secondButton.visibility = View.GONE
            }
        }
    }

    override fun bind(subscription: PurchasedSubscription?, account: Account?) {
        // With no tag, the views keep whatever an earlier bind left in them.
        val currentTag = tag ?: return

        val context = binding.root.context

        binding.primaryText3.text = currentTag.name
        binding.primaryText5.setText(R.string.virtual_card)

        // A system block takes precedence: it shows the label at full opacity. A user-only block
        // shows the same text at 0.7 alpha, and an unblocked card hides the label.
        if (currentTag.isSystemBlocked) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.alpha = 1f
            binding.titleText.setText(R.string.card_blocked)
        } else {
            if (currentTag.isUserBlocked) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.alpha = 0.7f
                binding.titleText.setText(R.string.card_blocked)
            } else {
                binding.titleText.visibility = View.GONE
            }
        }

        binding.primaryText4.text = currentTag.displayText

        // Clearing the balance ensures a holder bound earlier with an account does not keep
        // showing the old amount.
        if (account == null) {
            binding.primaryText1.setText(R.string.no_accounts)
            binding.primaryText2.text = null
        } else {
            binding.primaryText1.text = account.name
            binding.primaryText2.text = account.formattedBalance
        }

        // The dates are joined as "start - end". Compact holders never show the ticket row, even
        // when a subscription exists.
        if (subscription != null && !compact) {
            binding.fourthRow.visibility = View.VISIBLE
            binding.ticketContainer.setTexts(
                subscription.getLocalizedName(context.getString(R.string.ticket)),
                String.format(
                    "%s - %s",
                    subscription.formattedStartDate,
                    subscription.formattedExpiryDate
                )
            )
        } else {
            binding.fourthRow.visibility = View.GONE
        }

        // Blocked cards keep their QR and NFC buttons visible but disabled. The menu button is not
        // disabled, so a blocked card can still reach unblock or details.
        val active = !currentTag.isSystemBlocked && !currentTag.isUserBlocked

        binding.thirdButton.isEnabled = active
        binding.secondButton.isEnabled = active

        if (listener != null) {
            attachMenu(context, listener, currentTag)
        }
    }

    /**
     * Resetting menuOpen here keeps a flag left set by an earlier bind from blocking the new click
     * handler.
     */
    private fun attachMenu(context: Context, listener: CardHolderListener, tag: NfcTag) {
        menuOpen = false
        binding.firstButton.setOnClickListener { v: View? ->
            if (menuOpen) {
                return@setOnClickListener
            }

            menuOpen = true

            // "Remove" is added in every case. A system-blocked card adds only "unblock" after it.
            // Otherwise the menu gets "block" or, for a user-blocked card, "details", plus delete,
            // top-up and order entries as settings allow.
            val popup = PopupMenu(context, binding.firstButton)
            popup.menu.add(0, menuIdRemove, menuIdRemove, R.string.trns_remove_card)
            if (tag.isSystemBlocked) {
                popup.menu.add(0, menuIdUnblock, menuIdUnblock, R.string.unblock_card)
            } else {
                if (tag.isUserBlocked) {
                    popup.menu.add(0, menuIdDetails, menuIdDetails, R.string.card_details)
                } else {
                    popup.menu.add(0, menuIdBlock, menuIdBlock, R.string.block_card)
                }

                if (AppSettings.getInstance().isAllowDeleteVirtual) {
                    popup.menu.add(0, menuIdDelete, menuIdDelete, R.string.delete)
                }

                if (TopupUtils.isTagTopupAllowed(tag)) {
                    popup.menu.add(0, menuIdTopup, menuIdTopup, R.string.topup_transport_card)
                }

                // The order entry needs a ticket store mode above 0 and ticket purchase in cards
                // not disabled.
                if (AppSettings.getInstance().getTicketStoreMode() > 0 && !AppSettings.getInstance()
                        .isDisableTicketPurchaseInCards
                ) {
                    popup.menu.add(0, menuIdOrderTicket, menuIdOrderTicket, R.string.order_ticket)
                }
            }
            // Each item id is also passed as its sort order, so entries appear sorted by those
            // values. Returning true marks the click as handled.
            popup.setOnMenuItemClickListener { item: MenuItem ->
                menuOpen = false

                when (item.itemId) {
                    menuIdBlock -> listener.onStart(tagId)
                    menuIdDetails -> listener.onTick(tagId)
                    menuIdDelete -> listener.onLimit(tagId)
                    menuIdRemove -> listener.onFrame(tagId)
                    menuIdTopup -> listener.onUpdate(tagId)
                    menuIdOrderTicket -> listener.onWindow(tagId)
                    menuIdUnblock -> listener.onExpire(tagId)
                }

                true
            }
            // Dismissal without a choice, such as a tap outside the popup, also clears the flag,
            // so the button works again.
            popup.setOnDismissListener { dismiss: PopupMenu? -> this.menuOpen = false }
            popup.show()
        }
    }

    /**
     * Reads the base tag at call time and falls back to 0 when no tag is set.
     */
    private val tagId: Long
        get() = tag?.id ?: 0

    // Menu item ids under the names this holder uses: each dispatches to the same listener call
    // as the base's variant of that value in the other holders.
    private val menuIdUnblock get() = variantOne
    private val menuIdRemove get() = variantThree
    private val menuIdBlock get() = variantFour
    private val menuIdDetails get() = variantFive
    private val menuIdDelete get() = variantSix
    private val menuIdTopup get() = variantSeven
    private val menuIdOrderTicket get() = variantEight
}
