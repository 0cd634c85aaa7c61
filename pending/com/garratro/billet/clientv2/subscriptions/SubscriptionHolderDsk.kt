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
    private val context: Context
    private val noneText: String

    private var ticketId: Long = 0

    override fun bind(ticket: PurchasedSubscription) {
        // Click and spinner listeners read this field when they fire, not when they are set. A
        // recycled holder therefore reports the ticket it is currently bound to.
        ticketId = ticket.id
        if (ticket.isDivider) {
            binding.secondSection.setVisibility(GONE)
            binding.valueText.setVisibility(VISIBLE)

            binding.cardFrame.setBorderColor(Color.TRANSPARENT)
            binding.cardFrame.setOnClickListener(null)
            binding.cardFrame.setShadowSizeDp(1)

            binding.feeText.setVisibility(if (ticket.isDividerEmpty) VISIBLE else GONE)
            // Returns early, so the normal path below must reset every view the divider branch
            // changes. Recycled holders switch between the two states.
            return
        }
        binding.secondSection.setVisibility(VISIBLE)
        binding.valueText.setVisibility(GONE)
        binding.cardFrame.setShadowSizeDp(8)
        binding.feeText.setVisibility(GONE)

        binding.amountText.setText(ticket.getLocalizedName(noneText))

        val description: String? = ticket.getLocalizedDescription(noneText)
        if (description == null || description.isBlank()) {
            binding.statusText.setVisibility(GONE)
        } else {
            binding.statusText.setVisibility(VISIBLE)
            binding.statusText.setText(description)
        }

        if (ticket.startDate != null) {
            binding.timeText.setText(FormatHelper.formatDateTime(ticket.startDate))
        } else {
            binding.timeText.setText(context.getString(R.string.date_to_string))
        }
        if (ticket.expiryDate != null) {
            binding.dateText.setText(FormatHelper.formatDateTime(ticket.expiryDate))
        } else {
            binding.dateText.setText(context.getString(R.string.date_to_string))
        }
        if (ticket.purchaseDate != null) {
            binding.titleText.setText(FormatHelper.formatDateTime(ticket.purchaseDate))
        } else {
            binding.titleText.setText(context.getString(R.string.date_to_string))
        }

        val start = ticket.startDate
        val expiry = ticket.expiryDate
        // Both bounds are strict. A ticket starting at 10:00 and expiring at 12:00 is in period at
        // 11:00, but not at exactly 10:00 or 12:00.
        val isInValidityPeriod = start != null
                && expiry != null
                && (start.time < Date().time)
                && (expiry.time > Date().time)
        val currentCard = NfcTagRepository.findById(ticket.tagId)
        val cards = NfcTagRepository.getDisplayTags()

        // The card picker is shown only during the validity period and only when there is more
        // than one card to choose from. Otherwise the fixed card summary is shown.
        if (isInValidityPeriod && cards.size > 1) {
            binding.spinnerCard.setItems(NfcTagRepository.getDisplayTags())
            binding.spinnerCard.setVisibility(VISIBLE)
            if (currentCard != null) {
                binding.spinnerCard.selectItem(currentCard)
            }
            binding.spinnerCard.setOnSelectListener { selected ->
                if (selected != null) {
                    listener.onTagChanged(ticketId, selected)
                }
            }
            binding.firstSection.setVisibility(GONE)
        } else {
            // The select listener is cleared so a recycled, hidden spinner cannot report a tag
            // change for this ticket.
            binding.spinnerCard.setOnSelectListener(null)
            binding.spinnerCard.setVisibility(GONE)

            if (currentCard == null) {
                binding.firstSection.setVisibility(GONE)
            } else {
                binding.firstSection.setVisibility(VISIBLE)
                binding.labelSecondary.text = currentCard.name
                binding.labelPrimary.text = currentCard.uid
            }
        }

        // This depends on the spinner visibility set just above, so it must stay after that block.
        if (binding.spinnerCard.getVisibility() == VISIBLE
            && currentCard != null
            && currentCard.isExternalTransportCard
            && NfcTagRepository.getTransportCards().size > 0
        ) {
            binding.actionButton.setVisibility(VISIBLE)
            binding.actionButton.setOnClickListener { v -> listener.onAddClicked() }
        } else {
            binding.actionButton.setVisibility(GONE)
        }

        if (ticket.isActive) {
            binding.cardFrame.setBorderColor(AppSettings.getInstance().accentColor)
            binding.cardFrame.setOutlineWidthDp(2)
        } else {
            binding.cardFrame.setBorderColor(context.getColorCompat(R.color.text_disabled))
            binding.cardFrame.setOutlineWidthDp(1)
        }

        binding.cardFrame.setOnClickListener { listener.onSubscriptionClicked(ticketId) }
    }

    fun animateHighlight() {
        if (binding.actionButton.getVisibility() != VISIBLE) return

        // The button grows to 1.3× in 100 ms, then shrinks back in another 100 ms, for 200 ms in
        // all. Hidden buttons are not animated.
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
        // Runs during construction, so context and noneText are set before any bind call.
        context = binding.getRoot().context
        noneText = context.getString(R.string.description_none)
    }

    interface SubscriptionHolderListener {
        fun onSubscriptionClicked(id: Long)
        fun onTagChanged(id: Long, newCard: NfcTag)
        fun onAddClicked()
    }
}
