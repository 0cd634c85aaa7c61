package com.garratro.billet.clientv2.debts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.data.dto.EventEntry

/**
 * Relays row actions from DebtsViewHolder to the DebtsListener: open goes to onEventOpened, remove goes
 * to onEventPaid.
 */
class DebtsAdapter(
    context: Context,
    private val mListener: DebtsListener,
    events: List<EventEntry>,
) :
    ArrayAdapter<EventEntry>(context, R.layout.transport_credential, events), DebtsViewHolder.ItemListener {


    interface DebtsListener {
        fun onEventIdChosen(id: Long)

        fun onEventPaid(event: EventEntry)

        fun onEventOpened(event: EventEntry)
    }

    override fun onOpen(entry: EventEntry) {
        mListener.onEventOpened(entry)
    }

    override fun onRemove(entry: EventEntry) {
        mListener.onEventPaid(entry)
    }

    fun removeEvent(event: EventEntry) {
        // ArrayAdapter.remove drops the first equal entry and, by default, refreshes the list.
        remove(event)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val root: View
        val holder: DebtsViewHolder
        // Rows are recycled. A new view keeps its DebtsViewHolder in the tag, and a reused view gets it
        // back from there before rebinding.
        if (convertView == null) {
            root = LayoutInflater.from(context).inflate(R.layout.simple_event_item, parent, false)
            holder = DebtsViewHolder(root, this)
            root.tag = holder

        } else {
            root = convertView
            holder = convertView.tag as DebtsViewHolder
        }
        val item = getItem(position)
        holder.bind(item)
        return root
    }
}
