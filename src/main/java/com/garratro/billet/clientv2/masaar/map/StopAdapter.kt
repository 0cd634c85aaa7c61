/*
 * Lists nearby or saved stops with their distance in kilometres. The adapter acts as the holders'
 * StopListener and passes their taps on to an optional outer listener. A plain tap becomes
 * onStopAction and a detail tap becomes onStopClick. A null listener drops both. Rows change
 * through setStops, which replaces everything, or removeStop, which removes one row.
 */
package com.garratro.billet.clientv2.masaar.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.FrameImageTextBinding
import java.text.DecimalFormat

class StopAdapter(
    private val layoutInflater: LayoutInflater,
    private val listener: StopListener?
) : RecyclerView.Adapter<StopHolder>(), StopHolder.StopListener {

    interface StopListener {
        fun onStopClick(stop: StopDisplay, holder: StopHolder)
        fun onStopAction(stop: StopDisplay, holder: StopHolder)
    }

    private val stops: MutableList<StopDisplay> = mutableListOf()
    /**
     * Uses the default locale with two decimals and grouping, for example 1234.5 shows "1,234.50
     * KM".
     */
    private val distanceFormat = DecimalFormat("#,##0.00")

    override fun onStopClick(stop: StopDisplay, holder: StopHolder) {
        listener?.onStopAction(stop, holder)
    }

    override fun onStopDetailClick(stop: StopDisplay, holder: StopHolder) {
        listener?.onStopClick(stop, holder)
    }

    override fun onBindViewHolder(holder: StopHolder, position: Int) {
        val stop = stops[position]
        holder.bind(stop, "${distanceFormat.format(stop.distanceKm)} KM")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopHolder {
        val view = FrameImageTextBinding.inflate(layoutInflater, parent, false)
        return StopHolder(view, this)
    }

    fun removeStop(item: StopDisplay) {
        // indexOf uses data-class equality, so the first stop with equal field values is removed;
        // a stop not in the list does nothing.
        val index = stops.indexOf(item)
        if (index > -1) {
            stops.removeAt(index)
            // Only the removed row is notified, so the rows after it move up with an animation.
            notifyItemRemoved(index)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStops(texts: List<StopDisplay>) {
        stops.clear()
        stops.addAll(texts)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stops.size
    }
}
