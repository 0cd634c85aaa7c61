/*
 * Feeds a RecyclerView a mixed list of EventEntry items, where entries flagged isHeader appear as
 * date headers and the rest as event rows. getItemViewType picks the type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder binds the entry at that position. Event-row
 * taps come back through onEntryClick, are debounced to at most one per 1.5 s, and reach the given
 * EventClickListener.
 */
package com.garratro.billet.clientv2.trips

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.clientv2.databinding.TextRowBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import java.util.Date

class EventRecyclerAdapter(
    private val inflater: LayoutInflater,
    private val showActions: Boolean,
    private val mListener: EventListAdapter.EventClickListener,
    private val languageCode: String,
    private val compactLayout: Boolean = true,
) : RecyclerView.Adapter<BaseEventViewHolder>(), BaseEventViewHolder.EntryClickListener {

    private var lastClickTime: Long = 0
    /**
     * Adapter-owned copy, so later changes to a list passed to setEvents do not reach it.
     */
    private val events: MutableList<EventEntry> = ArrayList()

    private val dependencies = EntryPointAccessors.fromApplication(
        BilletApp.getContext(),
        AppComponentEntryPoint::class.java
    ).config

    override fun onEntryClick(event: EventEntry) {
        // Ignore a click that follows the previous one within 1.5 s
        if (Date().time - lastClickTime < 1500) {
            return
        }
        // Set only for taps that pass, so a dropped tap does not extend the 1.5 s window.
        lastClickTime = Date().time

        mListener.onEventClick(event)
    }

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder {

        val holder: BaseEventViewHolder

        // getItemViewType returns 0 for non-header entries; any other type builds a header holder.
        if (viewType == 0) {
            holder = EventEntryViewHolder(
                ItemRowBinding.inflate(inflater, parent, false),
                this,
                compactLayout,
                this.languageCode,
                showActions,
                dependencies.isDebitHighlighted
            )
        } else {
            holder = DateHeaderViewHolder(
                TextRowBinding.inflate(inflater, parent, false)
            )
        }
        return holder
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setEvents(events: List<EventEntry>) {
        this.events.clear()
        this.events.addAll(events)
        // Redraws every row because the whole list is replaced; like any RecyclerView adapter
        // change, this must run on the main thread.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (events[position].isHeader) {
            1
        } else {
            0
        }
    }
}
