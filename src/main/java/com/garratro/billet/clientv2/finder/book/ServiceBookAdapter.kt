/*
 * Feeds ServiceBookRequest rows to a list view, recycling each row's HolderServiceBookRequest
 * through the view tag. The adapter is every holder's listener: it turns holder-based callbacks
 * into request-based calls on ServiceBookAdapterListener. Callbacks whose holder has no bound
 * request are dropped. updateItems replaces the whole content on the main thread.
 */
package com.garratro.billet.clientv2.finder.book

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding3
import com.garratro.billet.commonlib.data.dto.ServiceBookRequest
import com.garratro.billet.commonlib.utils.BilletUtils

/**
 * A null context fails here through the !! before the adapter exists.
 */
class ServiceBookAdapter(context: Context?, private val listener: ServiceBookAdapterListener)
    : ArrayAdapter<ServiceBookRequest>(
    context!!, R.layout.ticket_details_3, ArrayList()
), HolderServiceBookRequest.ServiceBookHolderListener {

    private val inflater = LayoutInflater.from(context)

    /**
     * With ArrayAdapter's default notify-on-change, clear and addAll each refresh the list. A null
     * list fails at the !! after the items have already been cleared.
     */
    private fun clearAndAddAll(list: List<ServiceBookRequest>?) {
        clear()
        addAll(list!!)
    }

    /**
     * Each holder callback passes on the holder's bound request; a holder that has not been bound
     * yet triggers nothing.
     */
    override fun onShowRequest(holder: HolderServiceBookRequest) {
        holder.request?.let { listener.onShowRequest(it) }
    }

    override fun onRequestClicked(request: ServiceBookRequest) {
        listener.onRequestClicked(request)
    }

    override fun onCancelRequest(holder: HolderServiceBookRequest) {
        holder.request?.let { listener.onCancelRequest(it) }
    }

    override fun onDeleteRequest(holder: HolderServiceBookRequest) {
        holder.request?.let { listener.onDeleteRequest(it) }
    }

    override fun onEditRequest(holder: HolderServiceBookRequest) {
        holder.request?.let { listener.onEditRequest(it) }
    }

    override fun onRequestTimed(holder: HolderServiceBookRequest, chrono: Long) {
        holder.request?.let { listener.onRequestTimed(it, chrono) }
    }

    /**
     * A new row is inflated and given a holder only when no recycled view is offered; otherwise
     * the holder stored in the tag is reused and rebound to position i.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var convertView = view
        var holder: HolderServiceBookRequest
        if (convertView == null) {
            val binding = TicketDetailsBinding3.inflate(inflater, viewGroup, false)
            holder = HolderServiceBookRequest(binding, this)
            convertView = binding.root
            convertView.tag = holder
        } else {
            holder = convertView.tag as HolderServiceBookRequest
        }

        getItem(i)?.let { holder.bind(it) }
        return convertView
    }

    fun updateItems(list: List<ServiceBookRequest>?) {
        // Posted to the main thread, so callers may pass a new list from any thread.
        BilletUtils.runOnMainThread {
            clearAndAddAll(list)
        }
    }

    interface ServiceBookAdapterListener {
        fun onShowRequest(request: ServiceBookRequest)
        fun onRequestClicked(request: ServiceBookRequest)
        fun onCancelRequest(request: ServiceBookRequest)
        fun onDeleteRequest(request: ServiceBookRequest)
        fun onEditRequest(request: ServiceBookRequest)
        fun onRequestTimed(request: ServiceBookRequest, chrono: Long)
    }
}
