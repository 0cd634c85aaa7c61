/*
 * Binds one EventEntry into a list row. An open tap group gets a fixed title with today's date.
 * Other entries show a timestamp, a signed and colored amount, a title, an optional fare line and
 * a state icon. Colors come from companion values computed once, with light or normal shades
 * picked per holder. Row clicks pass the last bound entry to the listener only when the holder is
 * clickable.
 */
package com.garratro.billet.clientv2.trips

import android.graphics.Color
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Date

class EventEntryViewHolder(
    private val binding: ItemRowBinding,
    private val listener: EntryClickListener,
    private val clickable: Boolean,
    private val languageCode: String,
    lightColors: Boolean,
    private val showSecondary: Boolean
): BaseEventViewHolder(binding.root) {

    private val context = binding.root.context

    private val debitColor = if (lightColors) NEGATIVE_LIGHT_COLOR else NEGATIVE_COLOR
    private val creditColor = if (lightColors) POSITIVE_LIGHT_COLOR else POSITIVE_COLOR

    private var entry: EventEntry? = null

    init {
        binding.detailContainer.background = DrawableUtils.createRippleDrawable(context)
        // accentIcon always carries the debit tint, whatever the entry.
        binding.accentIcon.setColorFilter(debitColor)
        binding.root.setOnClickListener {
            // Nothing is reported before the first bind or when clickable is false.
            entry?.let {
                if (clickable) {
                    listener.onEntryClick(it)
                }
            }
        }
    }

    override fun bind(entry: EventEntry?) {
        // A null entry returns early, leaving the previous row content and click target in place.
        if (entry == null) return

        this.entry = entry

        if (entry.isOpenTapGroup) {
            binding.accentImage.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
            binding.accentIcon.visibility = View.GONE

            // The subtitle shows the current date, not a date from the entry.
            binding.subtitleText.text = FormatHelper.formatDate(Date())
            binding.titleText.text = context.getString(R.string.open_tap_event_title)
            binding.container.visibility = View.GONE
            binding.primaryText.visibility = View.GONE

        } else {
            binding.accentImage.visibility = View.INVISIBLE
            binding.primaryText.visibility = View.VISIBLE
            binding.container.visibility = View.VISIBLE

            // sortDate is used by default; under terminal local time, the nvl of terminalDate and
            // eventDate, asserted non-null, is shifted back 5 hours (5 × 3,600,000 ms), so 14:00
            // shows as 09:00.
            var d = entry.sortDate
            if (BilletApp.useTerminalLocalTime) {
                val parseDate = BilletUtils.nvl(entry.terminalDate, entry.eventDate)!!
                d = Date( parseDate.time - 5 * 3600000 )
            }

            if (d != null) {
                binding.subtitleText.text = FormatHelper.formatDateTime(d)
            } else binding.subtitleText.text = null

            val amountStr = entry.formatAmount()

            if (!entry.isTap) {
                var color = AppSettings.getInstance().textColor
                // Only amounts above 0.00001 get a sign, and money movements take "-" with the
                // debit color ahead of credit-like "+". Anything else keeps the settings text
                // color and no sign. For example, a 12.5 money movement shows as "-" followed by
                // its formatted amount in the debit color.
                val sign = when {
                    entry.isMoneyMovement && entry.amount > 0.00001 -> {
                        color = debitColor
                        "-"
                    }
                    entry.isCreditLike && entry.amount > 0.00001 -> {
                        color = creditColor
                        "+"
                    }
                    else -> ""
                }
                binding.detailPrimaryText.text = "$sign$amountStr"
                binding.detailPrimaryText.setTextColor(color)
                // When showSecondary is false, the secondary text is left untouched on non-tap
                // rows.
                if (showSecondary) {
                    val oldAmountStr = entry.formatOldAmount()
                    if (!oldAmountStr.isNullOrEmpty()) {
                        binding.detailSecondaryText.text = "$sign$oldAmountStr"
                        binding.detailSecondaryText.setTextColor(color)
                    } else {
                        binding.detailSecondaryText.text = null
                    }
                }
            } else {
                binding.detailPrimaryText.text = null
                binding.detailSecondaryText.text = null
            }

            if (entry.isExternal) {
                binding.titleText.text = entry.description
            } else {
                binding.titleText.setText(entry.actionNameRes)
            }

            // The extra line appears only for authorizations under terminal local time, overriding
            // the VISIBLE set above.
            if (entry.isAuthorization && BilletApp.useTerminalLocalTime) {
                binding.primaryText.visibility = View.VISIBLE
                if (entry.isExternal) {
                    binding.primaryText.text = entry.actionApiCode
                } else {
                    binding.primaryText.text = entry.getFareName(languageCode)
                }
            } else {
                binding.primaryText.visibility = View.GONE
            }

            // Taps that are not closed get the accent image; otherwise closed entries show icon
            // and the rest show accentIcon. Each branch sets all three views, so recycled rows do
            // not keep stale state.
            if ((entry.isOpenTapGroup) || (entry.isTap && !entry.isClosed)) {
                binding.accentImage.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
                binding.accentIcon.visibility = View.GONE
            } else {
                binding.accentImage.visibility = View.INVISIBLE
                binding.icon.visibility = if (entry.isClosed) View.VISIBLE else View.GONE
                binding.accentIcon.visibility = if (entry.isClosed) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Evaluated once when the companion initializes; with orangeNegativeColors, both negative
     * shades use the same color. The getters share these values outside the holder.
     */
    companion object {
        private val POSITIVE_COLOR = Color.parseColor("#22CE22")
        private val POSITIVE_LIGHT_COLOR = Color.parseColor("#6AF66A")
        private val NEGATIVE_COLOR =  Color.parseColor( if(BilletApp.orangeNegativeColors) "#ff9500" else "#C00000")
        private val NEGATIVE_LIGHT_COLOR = Color.parseColor( if(BilletApp.orangeNegativeColors) "#ff9500" else "#F28080")

        fun getNegativeLightColor() = NEGATIVE_LIGHT_COLOR

        fun getNegativeColor() = NEGATIVE_COLOR

        fun getPositiveLightColor() = POSITIVE_LIGHT_COLOR

        fun getPositiveColor() = POSITIVE_COLOR
    }
}
