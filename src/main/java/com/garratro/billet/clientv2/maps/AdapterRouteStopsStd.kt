/*
 * Shows one route's stops as a vertical list of rows, each with a dot, a connecting line, the
 * stop's localized name and a details button. getView reuses recycled rows and keeps a HolderStop
 * in each row's tag. The holder applies the route color once, when the row is inflated. bind then
 * updates only the name and which part of the connecting line is drawn. Taps on a row or its
 * button go to RouteMapListener with the stop last bound to that row.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TripPointBinding4
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.control.TripPointDot
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils

class AdapterRouteStopsStd(
    context: Context,
    private val mListener: RouteMapListener,
    private val route: MapRoute,
    private val currentLanguage: String,
    private val inflater: LayoutInflater) : ArrayAdapter<Stop>(context, R.layout.trip_point, route.stops.toList()) {


    /**
     * Created once per inflated row; the init styling depends only on the adapter's single route,
     * so recycled rows need no restyling.
     */
    private inner class HolderStop(private val binding: TripPointBinding4)  {

        /**
         * Stays null until the first bind, so a tap arriving before that is ignored by both click
         * handlers.
         */
        private var currentStop: Stop? = null

        init {
            binding.tripPointDot.setColor(route.color)
            binding.tripPointDot.setCenterColor(Color.WHITE)
            binding.contentLayout.setOnClickListener(this::onStopClicked)
            binding.contentLayout.background = DrawableUtils.createRippleDrawable(context, rippleColor = BilletUtils.withAlpha(route.color, 0x20))
            binding.colorButton.setOnClickListener(this::onDetailsClicked)
            binding.colorButton.setColor(route.color)
        }

        private fun onStopClicked(view: View) {
            // The last two arguments are always null and 0 for taps coming from this list.
            currentStop?.also { mListener.onItemClicked(it, route, null, 0) }
        }

        private fun onDetailsClicked(view: View) {
            currentStop?.also { mListener.onTripClicked(it, route) }
        }

        fun bind(stop: Stop, isFirst: Boolean, isLast: Boolean) {
            currentStop = stop
            binding.text.text = stop.getLocalizedName(currentLanguage)
            // isLast is tested before isFirst, so a single-stop list (position 0 equals count - 1)
            // gets TOP rather than BOTTOM.
            when {
                isLast -> {
                    binding.tripPointDot.setLinePlace(TripPointDot.LinePlacement.TOP)
                }
                isFirst -> {
                    binding.tripPointDot.setLinePlace(TripPointDot.LinePlacement.BOTTOM)
                }
                else -> {
                    binding.tripPointDot.setLinePlace(TripPointDot.LinePlacement.BOTH)
                }
            }

        }



    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // A new row is inflated only when there is no recycled view; its holder travels with it in
        // the tag.
        if(view == null) {
            val binding = TripPointBinding4.inflate(inflater, parent, false)
            view = binding.root
            view.tag = HolderStop(binding)
        }

        val current = getItem(position)
        // If getItem returns null, the row is returned still showing whatever it was last bound
        // to.
        if(current != null)
        {
            (view.tag as HolderStop).bind(current, position == 0, position == count - 1)
        }
        return view
    }
}
