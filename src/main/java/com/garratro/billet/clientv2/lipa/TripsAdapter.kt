/*
 * Adapts trip events to a ListView. Each row is inflated from item_trip and bound by a
 * TicketEventViewHolder kept in the view's tag, which reports clicks to this adapter. The adapter
 * debounces those clicks before passing them to TripClickListener.
 */
package com.garratro.billet.clientv2.lipa

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.Date

/**
 * The initial list must be non-null, because the !! throws otherwise.
 */
class TripsAdapter(
    context: Context,
    private val listener: TripClickListener,
    list: ArrayList<EventEntry>?,
    private val languageCode: String
) :
    ArrayAdapter<EventEntry?>(context, R.layout.item_trip, list!!),
    TicketEventViewHolder.OnEventClickListener {
    /**
     * Starts at 0, so the first click always passes.
     */
    private var lastClickTime: Long = 0


    override fun onEventClick(event: EventEntry) {
        // Clicks within 1000 ms of the last forwarded one are dropped; after a click at t=5000, a
        // tap at 5600 is ignored and one at 6000 passes.
        if (Date().time - lastClickTime < 1000) {
            return
        }
        listener.onTripClick(event)
        lastClickTime = Date().time
    }

    fun updateItems(list: List<EventEntry>?) {
        // Adapter contents are replaced on the main thread; list must be non-null.
        BilletUtils.runOnMainThread(Runnable {
            clear()
            addAll(list!!)
        })
    }

    interface TripClickListener {
        fun onTripClick(event: EventEntry)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val trip = getItem(position)
        var view = convertView
        val holder: TicketEventViewHolder
        // Recycled views reuse the holder stored in their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_trip, parent, false)
            holder = TicketEventViewHolder(view, this, languageCode)
        } else {
            holder = view!!.tag as TicketEventViewHolder
        }

        //подготовить информацию для отображения
        holder.bind(trip)
        // The tag is stored so the next recycle of this view finds its holder.
        view?.tag = holder
        return view!!
    }

}
