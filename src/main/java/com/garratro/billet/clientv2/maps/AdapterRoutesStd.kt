/*
 * Shows map routes as list rows, each with a color button and a label, sorted once with
 * MapRoute.RouteHelper.comparator when the adapter is built. getView inflates a row or reuses one,
 * and a HolderRoute kept in the row's tag binds the route to it. Every holder also goes into a
 * set. When a row container is tapped, the listener is told the route was chosen, and then each
 * stored holder redraws its divider. The listener's isSelectable decides which rows get a divider
 * stroked in their route color. Taps on the color button go to onRouteClick, and any repeat within
 * 1.5 seconds is ignored.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ColorButtonRowBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.data.UserPreferences
import java.util.Date

class AdapterRoutesStd(context: Context,
                       private val mListener: Listener,
                       routes: List<MapRoute>,
                       private val inflater: LayoutInflater,
                       private val settings: UserPreferences) : ArrayAdapter<MapRoute>(context, R.layout.color_button_row, routes.sortedWith(MapRoute.RouteHelper.comparator)) {
    /**
     * Holds every holder this adapter has inflated, so a selection can refresh rows that are not
     * being rebound; holders are only ever added to it.
     */
    private val holders = mutableSetOf<HolderRoute>()

    interface Listener {
        fun isSelectable(route: MapRoute): Boolean
        fun onRouteClick(route: MapRoute)
        fun onRouteChosen(route: MapRoute)
    }

    /**
     * The holders are refreshed after the callback so each row redraws against the selection the
     * listener now reports; a holder with no route yet returns early from updateBackground.
     */
    private fun onRouteSelected(holder: HolderRoute) {
        val route = holder.route
        if (route != null) {
            mListener.onRouteChosen(route)
        }

        holders.forEach { it.updateBackground() }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        val holder: HolderRoute

        // reusable view is not present, create the view
        if (rowView == null) {
            val binding = ColorButtonRowBinding.inflate(inflater, parent, false)
            rowView = binding.root
            holder = HolderRoute(binding)
            holders.add(holder)
            rowView.tag = holder
        } else {
            // Each row inflated here gets its holder as the tag, so a recycled view from this list
            // always carries a HolderRoute.
            holder = rowView.tag as HolderRoute
        }

        // Populate the widget with data from the item
        getItem(position)?.let { holder.bind(it) }

        return rowView
    }

    /**
     * ViewHolder for our data rows. Provides direct reference to each Widget
     * within a data row.
     */
    private inner class HolderRoute(private val binding: ColorButtonRowBinding) {
         var route: MapRoute? = null
        /**
         * Starts at 0, so the first click on a button always gets through.
         */
        private var lastClickTime: Long = 0
        init {
            binding.colorButton.setOnClickListener { onClick() }
            binding.colorButton.setColor(null)

            binding.container.setOnClickListener { onRouteSelected(this) }
            // In right-to-left layouts the label is still laid out left to right, and when the
            // language setting is "ar" it is aligned to the text end.
            if (BilletApp.isRtl) {
                binding.labelView.textDirection = View.TEXT_DIRECTION_LTR
                if (settings.language == "ar")
                    binding.labelView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
            }
        }

        fun updateBackground() {
            val r = route ?: return
            if (mListener.isSelectable(r)) {
                // Selectable routes get a divider stroked in the route's color; any other route
                // clears it to color 0, which is fully transparent.
                binding.dividerView.background = DrawableUtils.createStrokedDrawable(context, 0, r.color, 0, 8)
            } else {
                binding.dividerView.setBackgroundColor(0)
            }
        }

        fun onClick() {
            val currentTime = Date().time
            // For example, a click at 10000 ms is handled; one at 11000 is dropped because 10000 +
            // 1500 > 11000; one at 11500 is handled.
            if (lastClickTime + 1500 > currentTime) return
            lastClickTime = currentTime
            route?.let { mListener.onRouteClick(it) }
        }

        /**
         * The route must be stored before updateBackground runs, because that method reads it.
         */
        fun bind(route: MapRoute) {
            this.route = route
            binding.labelView.text = route.name

            binding.apply {
                colorButton.setImageDrawable(DrawableUtils.createStrokedDrawable(context, route.color, Color.TRANSPARENT, 6, 16))
                // The ripple is the route color at alpha 32.
                container.background = DrawableUtils.createRippleDrawable(context, rippleColor = BilletUtils.withAlpha(route.color, 32))
            }

            updateBackground()
        }
    }
}
