/*
 * Shows EventEntry rows through an ArrayAdapter, creating one EventEntryViewHolder per inflated
 * row and keeping it in the row view's tag so recycled rows reuse it. Each holder reports taps
 * back through onEntryClick, which drops repeat taps within 1.5 s and forwards the rest to the
 * EventClickListener given at construction. setItems replaces the whole list inside
 * BilletUtils.runOnMainThread.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import java.util.Date

class EventListAdapter(
    context: Context,
    private val mListener: EventClickListener,
    events: List<EventEntry>
) : ArrayAdapter<EventEntry>(
    context, R.layout.item_row, events
), BaseEventViewHolder.EntryClickListener {

    private var lastClickTime: Long = 0
    /**
     * Read only when a holder is created, so setActionsEnabled affects rows inflated after the
     * call, not rows that already carry a holder.
     */
    private var actionsEnabled = true
    private val isTablet = SecureSettings.isFeatureEnabled(context)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val languageCode: String = SecureSettings.getString("locale")

    private val dependencies = EntryPointAccessors.fromApplication(
        BilletApp.getContext(),
        AppComponentEntryPoint::class.java
    ).config

    interface EventClickListener {
        fun onEventClick(event: EventEntry)
    }

    override fun onEntryClick(event: EventEntry) {
        // Ignore a click that follows the previous one within 1.5 s
        if (Date().time - lastClickTime < 1500) {
            return
        }
        // Only accepted taps move the window: after a pass at 10 000 ms, a tap at 11 200 ms is
        // dropped and leaves this at 10 000, so a tap at 11 600 ms passes.
        lastClickTime = Date().time

        mListener.onEventClick(event)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)

        val view: View
        val binding: ItemRowBinding?

        val holder: EventEntryViewHolder?
        if (convertView == null) {
            binding = ItemRowBinding.inflate(inflater)
            holder = EventEntryViewHolder(
                binding,
                this,
                actionsEnabled,
                languageCode,
                isTablet,
                dependencies.isDebitHighlighted
            )
            view = binding.root
        } else {
            // A non-null convertView is a row returned earlier by this method, and every such row
            // gets its EventEntryViewHolder tag below.
            holder = convertView.tag as EventEntryViewHolder
            view = convertView
        }
        // Binding happens on both paths, so a reused holder shows the item now at this position.
        holder.bind(item)
        view.tag = holder

        return view
    }

    fun setItems(events: List<EventEntry>?) {
        BilletUtils.runOnMainThread {
            // ArrayAdapter notifies after clear and again after addAll; events must be non-null,
            // because the !! inside the posted block throws otherwise.
            this.clear()
            this.addAll(events!!)
        }
    }

    fun setActionsEnabled(enabled: Boolean) {
        this.actionsEnabled = enabled
    }
}
