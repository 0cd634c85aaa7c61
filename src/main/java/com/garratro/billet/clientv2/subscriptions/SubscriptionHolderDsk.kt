/*
 * Binds one purchased subscription into a card. Divider entries get a stripped-down look and
 * return early. Other entries show the name, the description, the start, expiry and purchase
 * dates, and either an NFC tag picker or the name and uid of the linked tag. The picker appears
 * only inside the validity period and when more than one tag can be displayed. The border shows
 * isActive, and clicks, tag changes and add requests go to the listener together with the stored
 * ticket id.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SpinnerCardBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColorCompat
import app.storage.NfcTagRepository
import java.util.Date

class SubscriptionHolderDsk(
    private val binding: SpinnerCardBinding,
    private val listener: SubscriptionHolderListener
) : SubscriptionViewHolder(binding) {
    /**
     * context and noneText are set in init from the binding root. noneText is the fallback for the
     * localized name and description.
     */
    private val context: Context
    private val noneText: String

    /**
     * The click lambdas read this field when they fire, so a recycled holder reports the ticket it
     * was last bound to.
     */
    private var ticketId: Long = 0

    override fun bind(ticket: PurchasedSubscription) {
        ticketId = ticket.id
        // For a divider the amount block is hidden, the value text is shown, and the border and
        // click handler are removed. feesInclude appears only for an empty divider.
        if (ticket.isDivider) {
            binding.amountBlock.setVisibility(GONE)
            binding.valueTextView.setVisibility(VISIBLE)

            binding.orderCardLayout.setBorderColor(Color.TRANSPARENT)
            binding.orderCardLayout.setOnClickListener(null)
            binding.orderCardLayout.setShadowSizeDp(1)

            binding.feesInclude.setVisibility(if (ticket.isDividerEmpty) VISIBLE else GONE)
            return
        }
        // These four lines undo the divider settings, which matters when a holder that last showed
        // a divider is reused for a normal ticket.
        binding.amountBlock.setVisibility(VISIBLE)
        binding.valueTextView.setVisibility(GONE)
        binding.orderCardLayout.setShadowSizeDp(8)
        binding.feesInclude.setVisibility(GONE)

        binding.yabaCardAmountTextView.setText(ticket.getLocalizedName(noneText))

        val description: String? = ticket.getLocalizedDescription(noneText)
        // A null or blank description hides the view instead of leaving an empty line.
        if (description == null || description.isBlank()) {
            binding.yabaCardCurrencyTextView.setVisibility(GONE)
        } else {
            binding.yabaCardCurrencyTextView.setVisibility(VISIBLE)
            binding.yabaCardCurrencyTextView.setText(description)
        }

        // Each missing date shows the date_to_string resource in place of a formatted value.
        if (ticket.startDate != null) {
            binding.validTimeTextView.setText(FormatHelper.formatDateTime(ticket.startDate))
        } else {
            binding.validTimeTextView.setText(context.getString(R.string.date_to_string))
        }
        if (ticket.expiryDate != null) {
            binding.yabaCardBalance.setText(FormatHelper.formatDateTime(ticket.expiryDate))
        } else {
            binding.yabaCardBalance.setText(context.getString(R.string.date_to_string))
        }
        if (ticket.purchaseDate != null) {
            binding.orderCardTitleTextView.setText(FormatHelper.formatDateTime(ticket.purchaseDate))
        } else {
            binding.orderCardTitleTextView.setText(context.getString(R.string.date_to_string))
        }

        val start = ticket.startDate
        val expiry = ticket.expiryDate
        // Both comparisons are strict. Example: with a start of 10:00, an expiry of 18:00 and a
        // current time of 12:00 this is true; at exactly 18:00 it is false. A null date also gives
        // false.
        val isInValidityPeriod = start != null
                && expiry != null
                && (start.time < Date().time)
                && (expiry.time > Date().time)
        val currentCard = NfcTagRepository.findById(ticket.tagId)
        val cards = NfcTagRepository.getSortedDisplayableTags()

        // With only one displayable tag there is nothing to choose, so the read-only balance block
        // is used instead. When the picker is shown, its items come from a second call to
        // getSortedDisplayableTags.
        if (isInValidityPeriod && cards.size > 1) {
            binding.yabaCard.setItems(NfcTagRepository.getSortedDisplayableTags())
            binding.yabaCard.setVisibility(VISIBLE)
            if (currentCard != null) {
                binding.yabaCard.selectItem(currentCard)
            }
            // A null selection is ignored; a real one is reported with the ticket id read at the
            // moment of selection.
            binding.yabaCard.setOnSelectListener { selected ->
                if (selected != null) {
                    listener.onTagChanged(ticketId, selected)
                }
            }
            binding.balanceBlock.setVisibility(GONE)
        } else {
            // The listener is removed so that a picker left over from an earlier bind cannot
            // report changes while it is hidden.
            binding.yabaCard.setOnSelectListener(null)
            binding.yabaCard.setVisibility(GONE)

            if (currentCard == null) {
                binding.balanceBlock.setVisibility(GONE)
            } else {
                binding.balanceBlock.setVisibility(VISIBLE)
                binding.yabaCardTotal.text = currentCard.name
                binding.yabaCardFee.text = currentCard.uid
            }
        }

        // This check reads the picker visibility set just above, so it has to stay after that
        // branch. The button needs a visible picker, a linked external transport card and at least
        // one transport card.
        if (binding.yabaCard.getVisibility() == VISIBLE
            && currentCard != null
            && currentCard.isExternalTransportCard
            && NfcTagRepository.getTransportCards().size > 0
        ) {
            binding.actionButton.setVisibility(VISIBLE)
            binding.actionButton.setOnClickListener { v -> listener.onAddClicked() }
        } else {
            binding.actionButton.setVisibility(GONE)
        }

        // An active ticket gets the accent border at width 2; any other gets the disabled colour
        // at width 1.
        if (ticket.isActive) {
            binding.orderCardLayout.setBorderColor(AppSettings.getInstance().accentColor)
            binding.orderCardLayout.setOutlineWidthDp(2)
        } else {
            binding.orderCardLayout.setBorderColor(context.getColorCompat(R.color.text_disabled))
            binding.orderCardLayout.setOutlineWidthDp(1)
        }

        binding.orderCardLayout.setOnClickListener { listener.onSubscriptionClicked(ticketId) }
    }

    /**
     * The pulse runs only when the button is visible. It grows to 1.3 times its size in 100 ms,
     * then the end action shrinks it back to 1 in another 100 ms.
     */
    fun animateHighlight() {
        if (binding.actionButton.getVisibility() != VISIBLE) return

        binding.actionButton.animate()
            .scaleX(1.3f)
            .scaleY(1.3f)
            .setDuration(100)
            .withEndAction {
                binding.actionButton.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .start()
            }.start()
    }

    init {
        context = binding.getRoot().context
        noneText = context.getString(R.string.description_none)
    }

    interface SubscriptionHolderListener {
        fun onSubscriptionClicked(id: Long)
        fun onTagChanged(id: Long, newCard: NfcTag)
        fun onAddClicked()
    }
}
