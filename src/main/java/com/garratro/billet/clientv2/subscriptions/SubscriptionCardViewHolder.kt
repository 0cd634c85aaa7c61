/*
 * Fills one subscription card from a PurchasedSubscription. bind either draws the row as a divider
 * and returns early, or lays out a full card region by region. Each region takes its own field
 * from the ticket: product name, linked NFC tag (looked up in NfcTagRepository by tagId), total
 * price, units left, purchase date and validity period. formatPeriod turns prepaidExpiry into the
 * validity hint, and the isActive flag drives both the label and the frame outline.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.graphics.Color
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding4
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColor
import app.storage.NfcTagRepository

class SubscriptionCardViewHolder(
    private val binding: TicketDetailsBinding4
) : SubscriptionViewHolder(binding) {

    private val context: Context = binding.root.context
    /**
     * Resolved once when the holder is built, then passed to getLocalizedName on each bind.
     */
    private val fallbackName = context.getString(R.string.client_subscription)

    /**
     * Reads prepaidExpiry as a (count, period) pair and picks the plural resource for that period.
     * The count is passed both as the quantity that chooses the plural form and as its format
     * argument, and the result is wrapped in valid_for. For (3, DAY), days is formatted for
     * quantity 3 and placed in valid_for. A period outside the five handled values yields text
     * naming the enum constant, and a null prepaidExpiry returns null, which blanks the hint.
     */
    private fun formatPeriod(subscription: PurchasedSubscription): String? {
        subscription.prepaidExpiry?.let { periodPair ->
            return context.getString(
                R.string.valid_for,
                when (periodPair.second) {
                    DateUtils.Period.MINUTE -> context.resources.getQuantityString(
                        R.plurals.minutes,
                        periodPair.first,
                        periodPair.first
                    )

                    DateUtils.Period.HOUR -> context.resources.getQuantityString(
                        R.plurals.hours,
                        periodPair.first,
                        periodPair.first
                    )

                    DateUtils.Period.DAY -> context.resources.getQuantityString(
                        R.plurals.days,
                        periodPair.first,
                        periodPair.first
                    )

                    DateUtils.Period.MONTH -> context.resources.getQuantityString(
                        R.plurals.months,
                        periodPair.first,
                        periodPair.first
                    )

                    DateUtils.Period.YEAR -> context.resources.getQuantityString(
                        R.plurals.years,
                        periodPair.first,
                        periodPair.first
                    )

                    else -> "Unknown period: ${periodPair.second.name}"
                }
            )
        }
        return null
    }

    /**
     * Divider rows set only the title, footer and frame before returning; every other row runs
     * through all the regions below in order.
     */
    override fun bind(ticket: PurchasedSubscription) {

        //region — Divider
        if (ticket.isDivider) {
            binding.titleText.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.shadowedFrame.setBorderColor(Color.TRANSPARENT)
            // A 1dp shadow and a transparent border keep the divider flat next to the 8dp shadow
            // of a full card.
            binding.shadowedFrame.setShadowSizeDp(1)
            return
        }
        //endregion

        //region — Header
        binding.titleText.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.shadowedFrame.setShadowSizeDp(8)
        //endregion

        //region — Product
        binding.priceLabel.text = ticket.getLocalizedName(fallbackName)
        //endregion

        //region — Transport Card
        val tag = NfcTagRepository.findById(ticket.tagId)
        // When findById returns null the whole content layout is hidden, so priceText and
        // amountText are not shown for that row.
        if (tag != null) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.priceText.text = tag.displayText
            binding.amountText.text = tag.name
        } else {
            binding.contentLayout.visibility = View.GONE
        }
        //endregion

        //region — Total amount
        binding.totalText.text = null
        // The total is cleared just above so that a null currency leaves it blank. Any exception
        // from the currency lookup, the cents conversion or the formatting is caught and also
        // leaves the total blank instead of failing the bind.
        ticket.currency?.let {
            try {
                val unit = CurrencyUnit.ofCode(it)
                val amount = unit.centsToAmount(ticket.priceCents)
                binding.totalText.text =
                    FormatHelper.formatCurrency(unit, amount)
            } catch (e: Exception) {
                binding.totalText.text = null
            }
        }
        //endregion

        //region — Status
        binding.statusText.text = context.getString(
            R.string.units_left,
            ticket.units, ticket.initialUnits
        )
        //endregion

        //region — Price status
        binding.subtitleText.text = context.getString(R.string.price)
        //endregion

        //region — Purchase date
        ticket.purchaseDate?.let {
            binding.noteText.text = FormatHelper.formatDate(it)
        } ?: run {
            binding.noteText.text = context.getString(R.string.not_purchased)
        }
        //endregion

        //region — Validity period
        binding.hintText.text = formatPeriod(ticket)
        //endregion

        //region — Activation label
        if (ticket.isActive) {
            binding.labelText.visibility = View.VISIBLE
        } else {
            binding.labelText.visibility = View.GONE
        }
        //endregion

        //region — Frame outline logic
        if (ticket.isActive) {
            // Active cards get the AppSettings accent color with a 2dp outline; all others get a
            // gray_300 border at 1dp.
            binding.shadowedFrame.setBorderColor(AppSettings.getInstance().getAccentColor())
            binding.shadowedFrame.setOutlineWidthDp(2)
        } else {
            binding.shadowedFrame.setBorderColor(getColor(context, R.color.gray_300))
            binding.shadowedFrame.setOutlineWidthDp(1)
        }
        //endregion
    }

}
