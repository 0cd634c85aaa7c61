/*
 * Shows each stop of one transport schedule as a list row with two text columns, drawn in the
 * colour of the schedule's route. getView recycles row views by keeping a HolderStop in each
 * view's tag, so the holder's colours and click listeners are set up only once per view. bind then
 * points the holder at the stop and index for the current position, and both click listeners read
 * those fields when they fire.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TripPointBinding3
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.TransportSchedule
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair

class AdapterBusScheduleStd(
    context: Context,
    private val mListener: RouteMapListener,
    private val mSchedule: TransportSchedule,
    private val currentLanguage: String,
    private val inflater: LayoutInflater
) : ArrayAdapter<Stop>(context, R.layout.trip_point, mSchedule.stops) {
    /**
     * A new binding and holder are made only when convertView is null. Otherwise the holder kept
     * in the tag is reused and rebound to this position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val binding = TripPointBinding3.inflate(inflater, parent, false)
            view = binding.root
            view.tag = HolderStop(binding)
        }
        val holder = view.tag as HolderStop
        // The stop comes from mSchedule by position, and formatArrival gives the left and right
        // text for that same position.
        val stop = mSchedule.getStop(position)
        holder.bind(stop, mSchedule.formatArrival(context, position, currentLanguage), position)
        return view
    }


    private inner class HolderStop(private val binding: TripPointBinding3) {

        /**
         * These fields change on every bind, while the listeners are set once in init. A click
         * therefore reports whatever stop was bound last, and nothing is reported before the first
         * bind.
         */
        private var stop: Stop? = null
        private var stopIndex = 0

        init {
            binding.tripDot.apply {
                setColor(mSchedule.transport.route.color)
                setCenterColor(Color.WHITE)
            }
            binding.content.setOnClickListener {
                stop?.let {
                    mListener.onItemClicked(it, mSchedule.transport.route, mSchedule, stopIndex)
                }
            }
            // The ripple uses the route colour passed through withAlpha with 32, so the touch
            // feedback matches the dot and button tint.
            binding.content.background = DrawableUtils.createRippleDrawable(
                context,
                rippleColor = BilletUtils.withAlpha(mSchedule.transport.route.color, 32)
            )
            binding.button.apply {
                setColor(mSchedule.transport.route.color)
            }
            binding.button.setOnClickListener {
                stop?.let {
                    mListener.onTripClicked(it, mSchedule.transport.route)
                }
            }
        }

        fun bind(stop: Stop, item: StringPair, stopIndex: Int) {
            this.stop = stop
            this.stopIndex = stopIndex
            binding.leftText.text = item.first
            binding.rightText.text = item.second
        }
    }
}
