/*
 * Shows a list of TrainTicket items through an ArrayAdapter, giving each newly inflated row its
 * own HolderTicketTrain and reusing it through the row view's tag. Row clicks go from the holder
 * back to this adapter, which passes each one unchanged to the AdapterListener given by the owner.
 */
package com.garratro.billet.clientv2.tickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ActionFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import app.data.AppSettings

class AdapterTicketsTrain(
    context: Context,
    private val listener: AdapterListener,
    tickets: List<TrainTicket>
) :
    ArrayAdapter<TrainTicket?>(context, R.layout.action_form, tickets), HolderTicketTrain.HolderListener {

    private val inflater = LayoutInflater.from(context)
    /**
     * Fetched once when the adapter is built; showDetails is read only when a new holder is
     * created, so recycled rows keep the value they were built with.
     */
    private val appSettings: AppSettings = EntryPointAccessors.fromApplication(
        BilletApp.getContext(),
        AppComponentEntryPoint::class.java
    ).config

    override fun onViewActionClick(btnView: View, itemTicket: TrainTicket) {
        listener.onViewActionClick(btnView, itemTicket)
    }

    override fun onTicketClick(itemTicket: TrainTicket) {
        listener.onTicketClick(itemTicket)
    }

    override fun onSecondaryClick(btnView: View, itemTicket: TrainTicket) {
        listener.onSecondaryClick(btnView, itemTicket)
    }

    override fun onRemoveClick(itemTicket: TrainTicket) {
        listener.onRemoveClick(itemTicket)
    }

    override fun onShareClick(btnView: View, itemTicket: TrainTicket) {
        listener.onShareClick(btnView, itemTicket)
    }

    /**
     * Scans from position 0 and removes only the first ticket whose ticketId equals id. For
     * example, with ids [7, 9, 9], a call with 9 removes position 1 only. If nothing matches, the
     * list is left unchanged.
     */
    fun removeTicketById(id: Long) {
        for (j in 0..<count) {
            val t = getItem(j)
            if (t?.ticketId == id) {
                remove(t)
                notifyDataSetChanged()
                return
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        var holder: HolderTicketTrain
        // A null convertView means there is nothing to recycle. Otherwise the tag cast relies on
        // every row having been created by this branch.
        if (convertView == null) {
            val binding = ActionFormBinding.inflate(inflater)
            view = binding.root
            holder = HolderTicketTrain(binding, this, appSettings.showDetails)
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as HolderTicketTrain
        }
        val item = getItem(position)
        // A null item leaves a reused row showing its previous ticket's contents.
        if (item != null) {
            holder.bind(item)
        }
        return view
    }

    interface AdapterListener {
        fun onViewActionClick(btnView: View, itemTicket: TrainTicket)
        fun onTicketClick(itemTicket: TrainTicket)
        fun onSecondaryClick(btnView: View, itemTicket: TrainTicket)
        fun onRemoveClick(itemTicket: TrainTicket)
        fun onShareClick(btnView: View, itemTicket: TrainTicket)
    }
}
