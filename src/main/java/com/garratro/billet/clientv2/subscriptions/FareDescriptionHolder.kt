/*
 * Binds one fare's name, formatted price and description into a row and reports taps on the row's
 * frame to a FareHolder.OnFareClickListener. The frame is styled and wired once at construction,
 * and bind() swaps in the fare that the next accepted tap reports.
 */
package com.garratro.billet.clientv2.subscriptions

import android.view.View
import com.garratro.billet.clientv2.databinding.ImageRowBinding2
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.model.settings.AppSettings
import java.util.Date

class FareDescriptionHolder(
    private val binding: ImageRowBinding2,
    private val listener: FareHolder.OnFareClickListener
) {
    private var fare: Fare? = null
    private var lastClickTime: Long = 0
    /**
     * Ignored taps do not move lastClickTime, so the 1500 ms window counts from the last accepted
     * tap: accepted at 10000, ignored at 11000, accepted at 11600.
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

    fun bind(fare: Fare, showButton: Boolean) {
        this.fare = fare
        binding.primaryLabel.text = fare.name
        binding.secondaryLabel.text = fare.formatPrice()
        binding.imageView.visibility = if (showButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textView.text = fare.description
    }

    init {
        binding.shadowedFrame.setOnClickListener(::handleClick)
        binding.shadowedFrame.setShadowSizeDp(8)
        binding.shadowedFrame.setBorderColor(AppSettings.getInstance().accentColor)
    }
}
