/*
 * Shows each BusList as a row that is itself a horizontal, snapping RecyclerView of ArrivalAdapter
 * cards. The adapter is the BusListener of every ArrivalAdapter it creates and forwards clicks and
 * selections unchanged to its RouteListener, so one listener hears from all rows.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.Stop

class RouteListAdapter(context: Context, items: List<BusList>, private val mListener: RouteListener, private val currentLanguage: String) :
    ArrayAdapter<BusList?>(context, android.R.layout.simple_list_item_1), ArrivalAdapter.BusListener {

    init {
        addAll(items)
    }

    override fun onStopClicked(stop: Stop, route: MapRoute) {
        mListener.onStopClicked(stop, route)
    }

    override fun onBusSelected(bus: EntityDirectionStopBus) {
        mListener.onBusSelected(bus)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val recyclerView: RecyclerView
        // A new row view gets its horizontal layout manager and snap helper once. A recycled view
        // already has both and is only re-filled.
        if (convertView == null) {
            recyclerView = RecyclerView(context)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,
                false)

            // Snap on center feature
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        } else {
            recyclerView = convertView as RecyclerView
        }

        // Add items to adapter
        val bus = getItem(position)
        if (bus != null) {
            // A fresh ArrivalAdapter is set on each call, because a reused row may have shown a
            // different BusList.
            recyclerView.adapter = ArrivalAdapter(this, bus.buses, currentLanguage)
        }
        return recyclerView
    }

    interface RouteListener {
        fun onBusSelected(bus: EntityDirectionStopBus)
        fun onStopClicked(selectedStop: Stop, route: MapRoute)
    }
}
