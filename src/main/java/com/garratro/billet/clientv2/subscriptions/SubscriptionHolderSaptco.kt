/*
 * Binds one purchased subscription into a table-style card. A divider shows only the fee view with
 * a transparent border and returns early. Other tickets show the linked NFC tag's display text and
 * name, the localized title, and the start, expiry and purchase dates with fallback strings. The
 * whole card is then coloured with either the app's accent and text colours or an inactive colour,
 * depending on whether the ticket counts as activated.
 */
package com.garratro.billet.clientv2.subscriptions

import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TableDetailsBinding
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColorCompat
import app.storage.NfcTagRepository
import java.util.Date

class SubscriptionHolderSaptco(
    private val binding: TableDetailsBinding
) : SubscriptionViewHolder(binding) {
    override fun bind(ticket: PurchasedSubscription) {
        val context = binding.root.context
        if (ticket.isDivider) {
            binding.fee.setVisibility(VISIBLE)
            binding.row.setVisibility(GONE)

            binding.frame.setBorderColor(Color.TRANSPARENT)
            binding.frame.setShadowSizeDp(1)
            return
        }
        // These lines reverse the divider settings for a holder reused from a divider row.
        binding.fee.setVisibility(GONE)
        binding.row.setVisibility(VISIBLE)
        binding.frame.setShadowSizeDp(8)
        // The tag section is hidden when no tag is found for ticket.tagId.
        val currentCard = NfcTagRepository.findById(ticket.tagId)
        if (currentCard != null) {
            binding.section.setVisibility(VISIBLE)
            binding.total.setText(currentCard.displayText)
            binding.status.setText(currentCard.name)
        } else {
            binding.section.setVisibility(GONE)
        }
        binding.title.setText(ticket.getLocalizedName(context.getString(R.string.description_none)))

        if (ticket.startDate != null) {
            // Start and expiry use the ticket's own formatters, while the purchase date uses
            // FormatHelper.formatDate and falls back to the nagtikos_no_fare_code string.
            binding.amount.setText(ticket.getFormattedStartDate())
        } else {
            binding.amount.setText(context.getString(R.string.nagtikos_no_data))
        }
        if (ticket.expiryDate != null) {
            binding.value.setText(ticket.getFormattedExpiryDate())
        } else {
            binding.value.setText(context.getString(R.string.nagtikos_no_data))
        }
        if (ticket.purchaseDate != null) {
            binding.label.text = FormatHelper.formatDate(ticket.purchaseDate)
        } else {
            binding.label.setText(context.getString(R.string.nagtikos_no_fare_code))
        }

        // Highlighted when active or when the start date is still ahead
        var activated = true
        // Example: an inactive ticket whose start is one hour ahead keeps activated true; an
        // inactive ticket that started an hour ago, or has no start date, becomes false.
        if (!ticket.isActive) {
            val startDate = ticket.startDate
            if (startDate == null) {
                activated = false
            } else if (startDate.time <= Date().time) {
                activated = false
            }
        }
        if (activated) {
            binding.frame.setBorderColor(AppSettings.getInstance().accentColor)
        } else {
            binding.frame.setBorderColor(context.getColorCompat(R.color.text_disabled))
        }
        if (activated) {
            binding.image.setColorFilter(AppSettings.getInstance().accentColor)
            binding.title.setTextColor(AppSettings.getInstance().textColor)
            binding.total.setTextColor(AppSettings.getInstance().textColor)
            binding.status.setTextColor(AppSettings.getInstance().textColor)
            // report_text colours only the three date fields; the other text views use AppSettings
            // textColor.
            val activeText = ContextCompat.getColor(context, R.color.report_text)
            binding.grandTotal.setTextColor(AppSettings.getInstance().textColor)
            binding.discount.setTextColor(AppSettings.getInstance().textColor)
            binding.tax.setTextColor(AppSettings.getInstance().textColor)
            binding.amount.setTextColor(activeText)
            binding.value.setTextColor(activeText)
            binding.label.setTextColor(activeText)
            // The date view is shown only for activated tickets.
            binding.date.setVisibility(VISIBLE)
            DrawableUtils.createStrokedDrawable(context, AppSettings.getInstance().accentColor)
        } else {
            // All ten views share a single inactive colour.
            val disabledText = ContextCompat.getColor(context, R.color.text_inactive)
            binding.image.setColorFilter(disabledText)
            binding.title.setTextColor(disabledText)
            binding.total.setTextColor(disabledText)
            binding.status.setTextColor(disabledText)
            binding.grandTotal.setTextColor(disabledText)
            binding.discount.setTextColor(disabledText)
            binding.tax.setTextColor(disabledText)
            binding.amount.setTextColor(disabledText)
            binding.value.setTextColor(disabledText)
            binding.label.setTextColor(disabledText)
            binding.date.setVisibility(GONE)
            DrawableUtils.createStrokedDrawable(context, disabledText)
        }
    }
}
