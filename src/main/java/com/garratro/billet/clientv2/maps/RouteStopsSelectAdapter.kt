/*
 * Lists stop and route pairs, one row each, painted in the route's colour with the stop's
 * localized name. The text and icon colour is picked to contrast with the route colour. Only the
 * colour bar is clickable; it passes the row's stop and route to the listener.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.NonNullPair

class RouteStopsSelectAdapter(
    context: Context, items: List<NonNullPair<Stop, MapRoute>>,
    private val listener: OnStopSelectedListener, private val currentLanguage: String
) : ArrayAdapter<NonNullPair<Stop, MapRoute>>(context, android.R.layout.simple_list_item_1) {
    /**
     * Rows are fixed at construction; nothing here adds or removes them later.
     */
    init {
        addAll(items)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is, so every field below is set on each call to overwrite
        // what the earlier item left.
        val v =
            convertView ?: LayoutInflater.from(context).inflate(R.layout.item_route, parent, false)
        // If there is no item, the view is returned without rebinding.
        val item = getItem(position) ?: return v
        val color = item.second.color
        // White text is used when ImageUtils.isDark reports the route colour as dark, black
        // otherwise.
        val textColor =
            if (ImageUtils.isDark(color)) Color.WHITE else Color.BLACK
        v.findViewById<View>(R.id.colorBar)?.apply {
            // Taps only register on the colour bar, not on the rest of the row.
            setOnClickListener { listener.onStopSelected(item.first, item.second) }
            setBackgroundColor(color)
        }
        v.findViewById<TextView>(R.id.tvRouteNumber)?.apply {
            text = item.second.name
            setTextColor(textColor)
        }
        var wayPartStr = item.first.getLocalizedName(currentLanguage)
        // For Arabic, digits in the stop name are converted. If the conversion returns null, the
        // unconverted name is kept.
        if ("ar" == currentLanguage) wayPartStr = BilletUtils.convertDigitsToArabic(wayPartStr) ?: wayPartStr
        v.findViewById<TextView>(R.id.tvWayPart)?.apply {
            text = wayPartStr
            setTextColor(textColor)
        }
        // The info icon is always hidden in this list.
        v.findViewById<ImageView>(R.id.billetInfoIcon)?.visibility = View.GONE
        v.findViewById<ImageView>(R.id.icon_two).setColorFilter(textColor)
        v.findViewById<ImageView>(R.id.icon_one).setColorFilter(textColor)
        v.findViewById<TextView>(R.id.info_one)?.apply { setTextColor(textColor) }
        v.findViewById<TextView>(R.id.info_two)?.apply { setTextColor(textColor) }
        v.findViewById<TextView>(R.id.info_three)?.apply { setTextColor(textColor) }
        return v
    }

    interface OnStopSelectedListener {
        fun onStopSelected(stop: Stop, route: MapRoute)
    }
}
