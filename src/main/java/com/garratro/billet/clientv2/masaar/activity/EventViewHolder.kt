/*
 * Renders one event row and reports taps on it to the adapter. The constructor makes the whole row
 * clickable with a ripple background; bind then stores the entry and fills its date, amount, stop
 * and route texts. Because holders are reused, each bind replaces the stored entry, so a tap
 * reports the entry currently shown.
 */
package com.garratro.billet.clientv2.masaar.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding5
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.data.UserPreferences

/**
 * Caches references to UI elements for an activity item and populates them.
 */
class EventViewHolder(
    private val binding: LabeledFieldsBinding5,
    private val listener: OnEventSelectedListener,
    private val routeManager: RouteManager,
    private val settings: UserPreferences
) : RecyclerView.ViewHolder(binding.root) {
    interface OnEventSelectedListener {
        fun onEventSelected(event: EventEntry)
    }

    /**
     * Null until the first bind, so handleClick ignores a tap before then.
     */
    private var event: EventEntry? = null
    private val context = binding.root.context

    init {
        binding.root.isClickable = true
        binding.root.background = DrawableUtils.createRippleDrawable(context)
        binding.root.setOnClickListener { v -> handleClick(v) }
    }

    private fun handleClick(view: View) {
        event?.let { listener.onEventSelected(it) }
    }

    fun bind(event: EventEntry) {
        this.event = event

        binding.titleView.text = FormatHelper.formatDateTime(event.sortDate)

        CurrencyUnit.ofCode(event.amountCurrency).run {
            binding.footerView.text = FormatHelper.formatCurrency(this, event.amount)
        }
        // Name lookups may return null; each field then shows a fixed placeholder instead.
        binding.secondLabeledView.setText(routeManager.getStopById(event.stpId1)
            ?.getLocalizedName(settings.language) ?: "(no stop name)")
        binding.firstLabeledView.setText(routeManager.getRouteById(event.serviceId)?.name
            ?: "(no route name)")
    }
}
