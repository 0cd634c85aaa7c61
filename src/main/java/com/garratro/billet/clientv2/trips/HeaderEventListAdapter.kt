/*
 * ListView adapter, built on ArrayAdapter, for the same mixed list of event rows and isHeader date
 * headers. It declares two view types, so the ListView only hands back a recycled row of the
 * requested type. That lets getView reuse the holder stored in the row's tag, whichever kind it
 * is. New rows get either an EventEntryViewHolder wired to this adapter's debounced onEntryClick
 * or a DateHeaderViewHolder, and setItems replaces the contents on the main thread.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.clientv2.databinding.TextRowBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import java.util.Date

class HeaderEventListAdapter(
    context: Context,
    private val mListener: EventListAdapter.EventClickListener,
    events: List<EventEntry>,
    private val languageCode: String
) : ArrayAdapter<EventEntry>(
    context, R.layout.item_row, events
), BaseEventViewHolder.EntryClickListener {

    private var lastClickTime: Long = 0
    /**
     * Captured whenever a holder is created; nothing in this class changes it after construction.
     */
    private var actionsEnabled = true
    private val isTablet = SecureSettings.isFeatureEnabled(context)
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val dependencies = EntryPointAccessors.fromApplication(
        BilletApp.getContext(),
        AppComponentEntryPoint::class.java
    ).config

    override fun onEntryClick(event: EventEntry) {
        // Ignore a click that follows the previous one within 1.5 s
        if (Date().time - lastClickTime < 1500) {
            return
        }
        // Only accepted taps reset the window, so taps spaced 1 s apart pass every other one: pass
        // at 0 s, drop at 1 s, pass at 2 s.
        lastClickTime = Date().time

        mListener.onEventClick(event)
    }

    fun setItems(events: List<EventEntry>?) {
        BilletUtils.runOnMainThread {
            this.clear()
            // events must be non-null; clear and addAll each notify the ListView.
            this.addAll(events!!)
        }
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        // A null item counts as an event row of type 0; an entry with isHeader true gives 1.
        return if (getItem(position)?.isHeader == true) {
            1
        } else {
            0
        }
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val item = getItem(position)

        val view: View
        val holder: BaseEventViewHolder?
        val binding: ViewBinding
        if (convertView == null) {
            // The type is checked only when inflating, because a recycled convertView already
            // matches it thanks to getViewTypeCount.
            if (getItemViewType(position) == 0) {
                binding = ItemRowBinding.inflate(inflater)
                holder = EventEntryViewHolder(
                    binding,
                    this,
                    actionsEnabled,
                    languageCode,
                    isTablet,
                    dependencies.isDebitHighlighted
                )
            } else {
                binding = TextRowBinding.inflate(inflater)
                holder = DateHeaderViewHolder(
                    binding
                )
            }
            view = binding.root

        } else {
            // Both holder kinds are BaseEventViewHolder subtypes, so one cast covers either row
            // type.
            holder = convertView.tag as BaseEventViewHolder
            view = convertView
        }
        // Bound on both paths, so a reused holder shows the item now at this position.
        holder.bind(item)
        view.tag = holder

        return view
    }
}
