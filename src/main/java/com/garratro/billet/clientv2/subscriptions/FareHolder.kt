/*
 * Shows a fare as a card of name, price, start date and end date, and forwards debounced taps on
 * the card to the listener it was built with. The constructor styles the frame and hooks the tap
 * handler, while bind() stores the fare, fills the texts and passes the constructor's currency to
 * both date formatters.
 */
package com.garratro.billet.clientv2.subscriptions

import android.view.View
import com.garratro.billet.clientv2.databinding.ShadowedTextBinding
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.model.settings.AppSettings
import java.util.Date

class FareHolder(
    private val binding: ShadowedTextBinding,
    private val listener: OnFareClickListener,
    private val currency: String?
) {
    private var fare: Fare? = null
    private var lastClickTime: Long = 0
    /**
     * Same 1500 ms debounce as the other fare holders; before bind() the fare is null, so a tap
     * only records the time.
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

    /**
     * FareDescriptionHolder and FareRidesHolder take this same callback type.
     */
    interface OnFareClickListener {
        fun onFareClicked(fare: Fare)
    }

    fun bind(fare: Fare, showButton: Boolean) {
        val context = binding.root.context
        this.fare = fare
        binding.textTwo.text = fare.name
        binding.textThree.text = fare.formatPrice()
        binding.textFour.text = fare.formatStartDate(context, currency)
        binding.textOne.text = fare.formatEndDate(context, currency)
        binding.imageView.visibility = if (showButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    init {
        binding.shadowFrame.setOnClickListener(::handleClick)
        binding.shadowFrame.setBorderColor(AppSettings.getInstance().textColor)
        binding.shadowFrame.setShadowSizeDp(8)
        binding.shadowFrame.setOutlineWidthDp(1)
    }
}
