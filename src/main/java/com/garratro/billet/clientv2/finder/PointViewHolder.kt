/*
 * Holds one row binding for a service point, wires its three buttons to a PointActionListener in
 * init, and fills the row's views in bind. Each click hands this holder back to the listener,
 * which reads point to learn the tapped item; point stays null until bind runs.
 */
package com.garratro.billet.clientv2.finder

import android.view.View
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.databinding.RatingTableBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors

/**
 * Binds a {@link ServicePoint} to a row view and forwards its button clicks.
 */
class PointViewHolder constructor(binding: RatingTableBinding, private val mListener: PointActionListener, private val overridePrice: Double,
                                  showCallAndRoute: Boolean, showMapButton: Boolean) {

    val binding: RatingTableBinding
    /**
     * Replaced on every bind, so after rebinding, a click reports the latest item.
     */
    var point: ServicePoint? = null

    interface PointActionListener {
        fun onCallRequested(viewHolder: PointViewHolder)
        fun onMapRequested(viewHolder: PointViewHolder)
        fun onRouteRequested(viewHolder: PointViewHolder)
    }

    init {

        this.binding = binding

        // Each flag either attaches the click forwarder or hides the button with GONE, never both;
        // showCallAndRoute governs buttonLeft and buttonRight together.
        if (showMapButton) binding.backButton.setOnClickListener { notifyMapRequested() } else binding.backButton.visibility = View.GONE
        if (showCallAndRoute) binding.buttonLeft.setOnClickListener { notifyCallRequested() } else binding.buttonLeft.visibility = View.GONE
        if (showCallAndRoute) binding.buttonRight.setOnClickListener { notifyRouteRequested() } else binding.buttonRight.visibility = View.GONE
    }

    private fun notifyMapRequested() {
        mListener.onMapRequested(this)
    }

    private fun notifyCallRequested() {
        mListener.onCallRequested(this)
    }

    private fun notifyRouteRequested() {
        mListener.onRouteRequested(this)
    }

    fun bind(item: ServicePoint) {

        point = item

        binding.textView5.text = item.name

        val config = EntryPointAccessors.fromApplication(
            BilletApp.getContext(),
            AppComponentEntryPoint::class.java
        ).config
        // Only an overridePrice of exactly 0.0 falls back to the item's own price; any other value
        // replaces it. For example, 1500.0 shows 1500 on every row.
        binding.tvCol1.text = FormatHelper.formatCurrency(config.getPriceInfo(), if (overridePrice == 0.0) item.price else overridePrice)
        binding.tvCol3.text = item.workHours
        binding.tvCol2.text = item.serviceTime
        binding.textView3.text = item.commodities
        binding.textView4.text = item.contacts
        binding.ratingBar.max = 5
        binding.ratingBar.numStars = 5
        binding.ratingBar.rating = item.rating
        DrawableUtils.tintRatingBar(binding.ratingBar, SecureSettings.isFeatureEnabled(binding.buttonLeft.context))
    }
}
