/*
 * Shows service points in a RecyclerView and tracks one selected point. setItems replaces the list
 * and clears the selection. onBindViewHolder works out which recycled holder now shows the
 * selected point. Row clicks come back through onHolderClicked, since the adapter is the click
 * listener of every holder it creates; it moves the highlight and reports to the listener.
 */
package com.garratro.billet.clientv2.finder.request

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.SimpleRowBinding
import com.garratro.billet.clientv2.finder.ServicePoint

class FindRequestAdapter internal constructor(
    private val inflater: LayoutInflater,
    private val listener: PointListener
) : RecyclerView.Adapter<PointViewHolder>(), PointViewHolder.PointClickListener {

    private val items: ArrayList<ServicePoint> = ArrayList()
    private var selectedHolder: PointViewHolder? = null
    private var selectedPoint: ServicePoint? = null

    init {
        // Item ids come from ServicePoint.id in getItemId, so each point in the list needs a
        // distinct id.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        val point = items[position]
        // Selection is matched by point, not by holder, because holders are recycled; with no
        // selection every row binds unselected.
        val holderState = selectedPoint?.equals(point) ?: false
        if (holderState) {
            selectedHolder = holder
        } else if (selectedHolder === holder) {
            selectedHolder = null
        }
        holder.bindPoint(point, holderState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = SimpleRowBinding.inflate(inflater)
        return PointViewHolder(binding, this)
    }

    /**
     * Assigns the list of points and clears the current selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ServicePoint>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        selectedHolder = null
        selectedPoint = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    override fun onHolderClicked(pointHolder: PointViewHolder) {
        // With no selection and a holder lacking a point, both are null, so this branch runs and
        // no listener is called.
        if (selectedPoint == pointHolder.getCurrentPoint()) {
            // The already selected point was clicked again.
            pointHolder.getCurrentPoint()?.let { listener.onSelectedPointClicked(it) }
            return
        }

        pointHolder.getCurrentPoint()?.let { listener.onPointSelected(it) }
        // selectedHolder is null when the selected row was recycled, so only the new row changes.
        selectedHolder?.showUnselected()
        selectedHolder = pointHolder
        selectedPoint = pointHolder.getCurrentPoint()
        pointHolder.showSelected()
    }

    internal interface PointListener {
        fun onPointSelected(point: ServicePoint)
        fun onSelectedPointClicked(point: ServicePoint)
    }
}
