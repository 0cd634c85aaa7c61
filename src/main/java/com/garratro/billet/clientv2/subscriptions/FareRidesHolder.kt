/*
 * Renders a fare as a card with its name, price, number of rides, validity period and, for
 * PeriodFare2 fares, an expiry caption, and passes debounced card taps to the listener. bind()
 * sets every text on each call, clearing the title and caption when their data is absent, so a
 * rebind never keeps text from a previous fare. formatPeriod turns a count and unit into a
 * localized plural for both the title and the caption.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ShadowedCardBinding
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PeriodFare
import com.garratro.billet.commonlib.dd.domain.fares.PeriodFare2
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DateUtils.Period
import java.util.Date

class FareRidesHolder(
    private val binding: ShadowedCardBinding,
    private val listener: FareHolder.OnFareClickListener
) {
    private var fare: Fare? = null
    private var lastClickTime: Long = 0
    /**
     * Taps within 1500 ms of the last accepted tap are dropped; before bind() the fare is null and
     * nothing is reported.
     */
    private fun handleClick(view: View) {
        val now = Date().time
        // ignore repeated clicks within 1.5 seconds
        if (lastClickTime + 1500 > now) {
            return
        }
        lastClickTime = now
        fare?.let {
            listener.onFareClicked(it)
        }
    }

    init {
        binding.shadowedLayout.setOnClickListener(::handleClick)
        binding.shadowedLayout.setShadowSizeDp(8)
        binding.shadowedLayout.setOutlineWidthDp(1)
        binding.shadowedLayout.setBorderColor(AppSettings.getInstance().textColor)
    }
    /**
     * The count is passed twice, once to choose the plural form and once as the format argument,
     * so 3 with DAY yields the days plural filled with 3. Units other than the five listed fall
     * through to plain untranslated text naming the unit.
     */
    private fun formatPeriod(context: Context, count: Int, period: Period): String {
        return when (period) {
            Period.MINUTE -> context.resources.getQuantityString(R.plurals.minutes, count, count)
            Period.HOUR -> context.resources.getQuantityString(R.plurals.hours, count, count)
            Period.DAY -> context.resources.getQuantityString(R.plurals.days, count, count)
            Period.MONTH -> context.resources.getQuantityString(R.plurals.months, count, count)
            Period.YEAR -> context.resources.getQuantityString(R.plurals.years, count, count)
            else -> "Unknown period: " +period.name
        }
    }
    fun bind(fare: Fare) {
        this.fare = fare
        val context = binding.primaryText.context
        binding.primaryText.text = fare.name
        binding.secondaryText.text = fare.formatPrice()
        // fare.quantity likewise both picks the rides plural form and fills it.
        val quantityString = binding.valueText.context.resources.getQuantityString(
            R.plurals.rides,
            fare.quantity, fare.quantity
        )
        binding.valueText.text = quantityString
        // A title appears only when a period unit is set and the length is non-zero; otherwise it
        // is cleared.
        if (fare.periodType != null && fare.periodLength != 0) {
            // A day count over 1000, such as 1001, shows the fare_forever string instead of a
            // formatted period; exactly 1000 days still shows as a period.
            if (fare.periodType == Period.DAY && fare.periodLength > 1000 ) {
                binding.titleText.setText(R.string.fare_forever)
            } else {
                binding.titleText.text = context.getString(
                    R.string.fare_period, formatPeriod(context,
                        fare.periodLength,
                        fare.periodType!!
                    )
                )
            }
        } else {
            binding.titleText.text = null
        }
        // Only PeriodFare2 carries an expiry. Other fares yield 0 and null, which clears the
        // caption.
        val pf = fare is PeriodFare2
        val exp = if (pf) (fare as PeriodFare2).expiryCount else 0
        val expType = if (pf) (fare as PeriodFare2).expiryPeriodType else null
        if (expType != null && exp != 0) {
            binding.captionText.text = context.getString(
                R.string.expiration,
                formatPeriod(context, exp, expType)
            )
        } else {
            binding.captionText.text = null
        }
    }
}
