/*
 * Displays event entries as RecyclerView rows and turns a row tap into a call on the outer
 * OnEventClickListener. ListAdapter diffs submitted lists through EventDiffCallback, so rows are
 * matched by entry id. Each holder is built with this adapter as its selection listener, plus the
 * route manager and preferences it needs to resolve names.
 */
package com.garratro.billet.clientv2.masaar.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding5
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import app.data.UserPreferences

/**
 * Shows events in a list and passes the selected one on to [listener].
 */
class EventAdapter
    (
    private val inflater: LayoutInflater,
    private val listener: OnEventClickListener,
    private val routeManager: RouteManager,
    private val settings: UserPreferences
) :
    ListAdapter<EventEntry, EventViewHolder>(EventDiffCallback()),
    EventViewHolder.OnEventSelectedListener {
    override fun onEventSelected(event: EventEntry) {
        listener.onEventClick(event)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding: LabeledFieldsBinding5 =
            LabeledFieldsBinding5.inflateView(inflater, parent, false)
        // The adapter is the holder's listener, so a tap runs the holder, then onEventSelected,
        // then listener.onEventClick.
        return EventViewHolder(binding, this, routeManager, settings)
    }

    interface OnEventClickListener {
        fun onEventClick(event: EventEntry)
    }
}
