/*
 * Shows one bank-card tag as a styled ticket card in a list and turns taps on it into
 * CardHolderListener callbacks, each carrying the tag id. The init block styles the card once and
 * decides which buttons exist, based on whether a listener is present, on hideSubscription, and on
 * the QR/NFC app settings. bind later fills the text from the tag held by CardHolderAbstract, the
 * account and the optional ticket, and wires the overflow button. menuOpen is shared by showMenu,
 * the item-click handler and the dismiss handler so that only one popup is open at a time; each
 * bind resets it.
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
import com.garratro.billet.clientv2.databinding.TicketBinding
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.NfcUtils

/**
 * The primary constructor is private, so callers go through the ViewGroup constructor, which
 * inflates the binding.
 */
class CardHolderBankVertical private constructor(
    private val binding: TicketBinding, private val listener: CardHolderAbstract.CardHolderListener?,
    width: Int?, private val hideSubscription: Boolean
) :
    CardHolderAbstract(binding) {
    /**
     * Set when a popup opens and cleared on item click, on dismiss and on every bind, so repeated
     * taps cannot stack menus.
     */
    private var menuOpen: Boolean = false

    init {
        val context: Context = binding.root.getContext()
        val imageBitmap = getBackgroundBitmapColored(context, "bank_card")
        binding.shadowFrame.setBitmap(imageBitmap)
        binding.detail3.setTextColor(Color.WHITE)
        binding.detail5.setTextColor(Color.WHITE)
        binding.detail4.setTextColor(Color.WHITE)
        binding.detail1.setTextColor(Color.WHITE)
        binding.detail2.setTextColor(Color.WHITE)
        binding.shadowFrame.setRippleColor(Color.TRANSPARENT)
        binding.shadowFrame.setCornerRadiusDp(CardHolderAbstract.cornerRadius)

        // With no listener the card gets no click handler, because onCardClick would have nothing
        // to notify.
        if (listener != null) {
            binding.shadowFrame.setOnClickListener(this.onCardClick())
        }
        // The default press scale is alphaLow; when a fixed width is given, the layout params are
        // replaced and the scale switches to alphaHigh.
        binding.shadowFrame.setScaleOnClick(CardHolderAbstract.alphaLow)
        if (width != null) {
            binding.shadowFrame.setLayoutParams(createLayoutParams(width))
            binding.shadowFrame.setScaleOnClick(CardHolderAbstract.alphaHigh)
        }
        binding.detail4.setTypeface(getFallbackTypeface(binding.detail4.getContext()))
        val logo = SecureSettings.getTagLogo(context)
        // With no logo stored, the logo view keeps whatever visibility the layout gives it.
        if (logo != null) {
            binding.logo.setImageBitmap(logo)
            binding.logo.setVisibility(View.VISIBLE)
        }

        // When hidden, all three buttons are removed. Otherwise firstButton stays visible but gets
        // its click handler only in bind, once a tag is known.
        if (listener == null || this.hideSubscription) {
            binding.thirdButton.setVisibility(View.GONE)
            binding.secondButton.setVisibility(View.GONE)
            binding.firstButton.setVisibility(View.GONE)
        } else {
            if (AppSettings.getInstance().isAllowQrPayVirtual) {
                // Tapping the third button runs onSettingsClick, then onActivateClick, which ends
                // in listener.onZone(tagId).
                binding.thirdButton.setOnClickListener(this.onSettingsClick())
            } else binding.thirdButton.setVisibility(View.GONE)

            // The NFC button needs both the app setting and support reported by NfcUtils. The
            // QR button needs only its setting.
            if (AppSettings.getInstance().isAllowNfcPayVirtual && NfcUtils.getInstance().isNfcAvailable()) {
                // Tapping the second button runs onInfoClick, then onDeactivateClick, which ends
                // in listener.onDelayChanged(tagId).
                binding.secondButton.setOnClickListener(this.onInfoClick())
            } else binding.secondButton.setVisibility(View.GONE)
        }
    }

    /**
     * Inflates with attachToRoot false, because the parent list attaches the row itself.
     */
    constructor(
        parent: ViewGroup, listener: CardHolderAbstract.CardHolderListener?,
        width: Int?, hideSubscription: Boolean
    ) :
            this(
                TicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                listener, width, hideSubscription
            )

    private fun onSettingsClick(): View.OnClickListener {
        // The action runs through postDebounced from CardHolderAbstract, not directly in the
        // click.
        return View.OnClickListener { postDebounced { onActivateClick() } }
    }

    private fun onInfoClick(): View.OnClickListener {
        return View.OnClickListener { postDebounced { onDeactivateClick() } }
    }

    /**
     * Falls back to 0 when no tag is bound, so listeners can receive id 0.
     */
    private fun getTagId(): Long {
        val nfcTag = this.tag
        return nfcTag?.id ?: 0
    }

    private fun onCardClick(): View.OnClickListener {
        return View.OnClickListener {
            if (listener != null) {
                listener.onHolderBound(this@CardHolderBankVertical)
            }
        }
    }

    private fun onActivateClick() {
        if (listener != null) {
            val tagId: Long = this.getTagId()
            listener.onZone(tagId)
        }
    }

    private fun onDeactivateClick() {
        if (listener != null) {
            val tagId: Long = this.getTagId()
            listener.onDelayChanged(tagId)
        }
    }

    /**
     * Runs on every bind, so firstButton's handler always captures the current tag and a menuOpen
     * flag left from a previously bound tag cannot block the menu.
     */
    private fun bindMenuClick(
        context: Context,
        listener: CardHolderAbstract.CardHolderListener,
        tag: NfcTag
    ) {
        this.menuOpen = false
        binding.firstButton.setOnClickListener { view: View ->
            showMenu(
                context,
                tag,
                listener,
                view
            )
        }
    }

    private fun showMenu(
        context: Context, tag: NfcTag,
        listener: CardHolderAbstract.CardHolderListener, view: View
    ) {
        // Guard against a second popup while one is showing.
        if (this.menuOpen) return
        this.menuOpen = true

        val popupMenu = PopupMenu(context, binding.firstButton)
        // The order argument equals the item id, so the variant constants also fix the display
        // order. Edit is always offered. A system-blocked tag gets only edit and the cancel-block
        // entry; delete and buy are never added for it.
        popupMenu.getMenu().add(0, variantThree, variantThree, R.string.cancel_edit)
        if (tag.isSystemBlocked) {
            popupMenu.getMenu().add(0, variantOne, variantOne, R.string.cancel_block)
        } else {
            // A user-blocked tag offers unblock, otherwise block; the two are never shown
            // together.
            if (tag.isUserBlocked) {
                popupMenu.getMenu().add(0, variantFive, variantFive, R.string.tag_action_unblock)
            } else {
                popupMenu.getMenu().add(0, variantFour, variantFour, R.string.tag_action_block)
            }
            if (AppSettings.getInstance().isAllowDeleteVirtual) {
                popupMenu.getMenu().add(0, variantSix, variantSix, R.string.delete_card)
            }
            // Buying appears only when the store mode is positive and purchase in cards is not
            // disabled, e.g. mode 0 hides it even if it is not disabled.
            if (AppSettings.getInstance().ticketStoreMode > 0 && !AppSettings.getInstance().isDisableTicketPurchaseInCards) {
                popupMenu.getMenu().add(0, variantEight, variantEight, R.string.buyttls)
            }
        }

        popupMenu.setOnMenuItemClickListener(this.onMenuItemClick(listener))
        popupMenu.setOnDismissListener(this.onMenuDismissed())
        popupMenu.show()
    }

    private fun onMenuItemClick(listener: CardHolderAbstract.CardHolderListener): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { item: MenuItem ->
            this.menuOpen = false
            val id = item.itemId
            if (id == variantFour) {
                listener.onStart(this.getTagId())
            } else if (id == variantFive) {
                listener.onTick(this.getTagId())
            } else if (id == variantSix) {
                listener.onLimit(this.getTagId())
            } else if (id == variantThree) {
                listener.onFrame(this.getTagId())
            } else if (id == variantEight) {
                listener.onWindow(this.getTagId())
            } else if (id == variantOne) {
                listener.onExpire(this.getTagId())
            }

            // Returning true marks the click as consumed for every item id, including ones no
            // branch handles.
            true
        }
    }

    private fun onMenuDismissed(): PopupMenu.OnDismissListener {
        // Also fires when the user taps outside the popup, which is the path that does not pass
        // through the item handler.
        return PopupMenu.OnDismissListener { menu: PopupMenu? -> this.menuOpen = false }
    }

    override fun bind(ticketArg: PurchasedSubscription?, accountArg: Account?) {
        val tag = this.tag
        // With no tag, bind returns early and the views keep the contents of the previous bind.
        if (tag == null) {
            return
        }
        val context = binding.root.getContext()

        binding.detail3.setText(tag.name)
        binding.detail5.setText(R.string.card_bank)

        // A system block takes precedence over a user block; the suspended caption is drawn at 0.7
        // alpha to look weaker than the fully opaque blocked caption.
        if (tag.isSystemBlocked) {
            binding.caption.setVisibility(View.VISIBLE)
            binding.caption.setAlpha(1.0f)
            binding.caption.setText(R.string.tag_status_blocked)
        } else if (tag.isUserBlocked) {
            binding.caption.setVisibility(View.VISIBLE)
            binding.caption.setAlpha(0.7f)
            binding.caption.setText(R.string.tag_status_suspended)
        } else binding.caption.setVisibility(View.GONE)

        binding.detail4.setText(tag.displayText)

        // Without an account the card reads as not activated, and the balance text is cleared so a
        // recycled view shows no stale amount.
        if (accountArg == null) {
            binding.detail1.setText(R.string.not_activated)
            binding.detail2.text = null as CharSequence?
        } else {
            binding.detail1.text = accountArg.name
            binding.detail2.text = accountArg.formattedBalance
        }

        // The ticket row needs both a ticket and hideSubscription false; otherwise it is hidden.
        if (ticketArg != null && !this.hideSubscription) {
            binding.ticketRow.setVisibility(View.VISIBLE)
            // The name falls back to the def_sub_emv string, and the period is shown as "start -
            // expiry".
            binding.ticket.setTexts(
                ticketArg.getLocalizedName(
                    context.getString(R.string.def_sub_emv)
                ),
                String.format(
                    "%s - %s",
                    ticketArg.formattedStartDate,
                    ticketArg.formattedExpiryDate
                )
            )
        } else {
            binding.ticketRow.setVisibility(View.GONE)
        }

        // Either kind of block disables the QR and NFC buttons, but leaves them visible.
        val isEnabled = !tag.isSystemBlocked && !tag.isUserBlocked
        binding.thirdButton.setEnabled(isEnabled)
        binding.secondButton.setEnabled(isEnabled)

        // The overflow menu is wired only when a listener exists, since every menu action reports
        // to it.
        if (listener != null) {
            this.bindMenuClick(context, listener, tag)
        }
    }
}
