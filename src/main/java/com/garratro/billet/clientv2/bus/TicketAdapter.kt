/*
 * List adapter for train tickets. It inflates a TicketDetailsBinding row per ticket, binds the
 * ticket through a HolderTicketBus and relays the holder's button events to a TicketActionListener
 * host. The holder is kept in each row's tag, so recycled rows reuse it. removeTicketById drops a
 * ticket from the backing list and refreshes the view.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket

class TicketAdapter(
    context: Context,
    mListener: TicketActionListener,
    items: List<TrainTicket>,
    mInflater: LayoutInflater
) : ArrayAdapter<TrainTicket>(
    context, R.layout.ticket_details,
    items,
),
    HolderTicketBus.TicketActionListener {

    interface TicketActionListener {
        fun onTicketSelected(ticket: TrainTicket)
        fun onCancelRequested(btnView: View, ticket: TrainTicket)
        fun onRefundRequested(btnView: View, ticket: TrainTicket)
        fun onPrintRequested(bntView: View, ticket: TrainTicket)
    }

    override fun onTicketClick(itemTicket: TrainTicket) {
        listener.onTicketSelected(itemTicket)
    }

    // The hosts return the ticket in onCancelRequested and share its PDF in onRefundRequested.
    override fun onRefundClick(btnView: View, itemTicket: TrainTicket) {
        listener.onCancelRequested(btnView, itemTicket)
    }

    override fun onPrintClick(btnView: View, itemTicket: TrainTicket) {
        listener.onPrintRequested(btnView, itemTicket)
    }

    override fun onShareClick(btnView: View, itemTicket: TrainTicket) {
        listener.onRefundRequested(btnView, itemTicket)
    }

    /**
     * Supplied by the caller rather than derived from context, so rows inflate with whatever
     * inflater the host passes.
     */
    private val inflater: LayoutInflater = mInflater
    private val listener = mListener

    /**
     * Removes only the first ticket with the given id and stops right after, so the count taken
     * before the loop is never read past the shrunk list; an unknown id changes nothing.
     */
    fun removeTicketById(ticketId: Long) {
        var i = 0
        val size = count
        while (i < size) {
            if (getItem(i) != null && getItem(i)!!.ticketId == ticketId) {
                remove(getItem(i))
                notifyDataSetChanged()
                break
            }
            i++
        }
    }

    /**
     * A new row gets a holder that uses this adapter as its listener; a recycled row must carry
     * the holder stored in its tag on an earlier call. getItem is asserted non-null, so the
     * position must lie within the list.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: HolderTicketBus

        if (convertView == null) {
            val binding = TicketDetailsBinding.inflate(inflater)
            view = binding.root
            holder = HolderTicketBus(binding, this)
        } else {
            view = convertView
            holder = convertView.tag as HolderTicketBus
        }

        val ticket = getItem(position)!!

        holder.bind(ticket)

        view.tag = holder

        return view
    }

}
