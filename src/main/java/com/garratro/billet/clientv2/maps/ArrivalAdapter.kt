/*
 * Binds a fixed list of EntityDirectionStopBus items into rows colored by their route. Each row
 * shows the route name, the localized stop name, the name of a second stop found from the
 * direction's point, and a minute count. Row clicks and scroll settling both report to the
 * BusListener: a click sends the item's stop and route, and the end of a scroll sends the first
 * completely visible item. Arabic output gets its digits converted.
 */
package com.garratro.billet.clientv2.maps

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils

/**
 * mItems is only read by position here, so the item count and positions stay as given.
 */
class ArrivalAdapter(
    private val mListener: BusListener,
    private val mItems: List<EntityDirectionStopBus>,
    private val currentLanguage: String) : RecyclerView.Adapter<ArrivalAdapter.ArrivalViewHolder>() {

    inner class ArrivalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rowView: LinearLayout = itemView.findViewById(R.id.llArrivalRow)
        val startIconView: ImageView = itemView.findViewById(R.id.imgViewStart)
        val endIconView: ImageView = itemView.findViewById(R.id.imgViewEnd)
        val nameView: TextView = itemView.findViewById(R.id.textViewRouteName)
        val addressView: TextView = itemView.findViewById(R.id.textViewAddress)
        val distanceView: TextView = itemView.findViewById(R.id.textViewDistance)
        val minutesValue: TextView = itemView.findViewById(R.id.tvMinutesValue)
        val typeIconView: ImageView = itemView.findViewById(R.id.imgViewType)
        val minutesLabel: TextView = itemView.findViewById(R.id.tvMinutesLabel)
        /**
         * Set in onBindViewHolder and read by the click handler, so a holder must be bound before
         * its row can be clicked without throwing.
         */
        lateinit var item: EntityDirectionStopBus

        init {
            rowView.setOnClickListener(this::handleRowClick)
            addressView.maxLines = 5
            distanceView.maxLines = 5
        }

        private fun handleRowClick(view: View) {
            mListener.onStopClicked(item.stop, item.stopRoutePoint.route)
        }
    }

    override fun onBindViewHolder(holder: ArrivalViewHolder, position: Int) {
        holder.item = mItems[position]
        val route = holder.item.stopRoutePoint.route
        val background = route.color
        // Text and icons are white on dark route colors and black otherwise, so the foreground
        // stays readable against the row background.
        val foreground = if (ImageUtils.isDark(background)) Color.WHITE else Color.BLACK

        holder.nameView.setTextColor(foreground)
        holder.addressView.setTextColor(foreground)
        holder.distanceView.setTextColor(foreground)
        holder.minutesValue.setTextColor(foreground)
        holder.minutesLabel.setTextColor(foreground)
        holder.startIconView.setColorFilter(foreground)
        holder.endIconView.setColorFilter(foreground)
        holder.typeIconView.setColorFilter(foreground)
        holder.rowView.setBackgroundColor(background)
        holder.nameView.text = route.name
        holder.addressView.text = holder.item.stop.getLocalizedName(currentLanguage)

        // Any transport type containing "trolley" in any case, such as "Trolleybus", gets the
        // trolleybus icon. A null direction or type falls back to the bus icon.
        val typeIcon = if (holder.item.direction?.transportType?.contains("trolley", ignoreCase = true) == true) R.drawable.trolleybus else R.drawable.bus
        holder.typeIconView.setImageResource(typeIcon)
        // With a single item the type icon is hidden but keeps its space in the layout.
        holder.typeIconView.visibility = if (mItems.size == 1) View.INVISIBLE else View.VISIBLE

        // Cleared first because recycled holders keep text from an earlier row, and the lookup
        // below may find nothing.
        holder.distanceView.text = null
        // The route maps the direction's point to a stop id, and the route's manager resolves that
        // id to a stop. A null direction, id or stop leaves the field empty.
        val stopId = holder.item.direction?.let { route.getStopId(it.point) }
        if (stopId != null) {
            route.manager.getStopById(stopId)?.let { stop ->
                var name = stop.getLocalizedName(currentLanguage)
                if (currentLanguage == "ar") {
                    name = BilletUtils.convertDigitsToArabic(name) ?: name
                }
                holder.distanceView.text = name
            }
        }

        if (holder.item.direction != null) {
            // Integer division by 60. For example, 150 gives 2 and shows "2", 59 gives 0 and shows
            // the less-than-a-minute text with the label hidden, and 5940 or more gives at least
            // 99 and shows "99+".
            val minutes: Int = holder.item.stopIndex / 60
            holder.minutesLabel.visibility = if (minutes > 0) View.VISIBLE else View.GONE

            var value = when {
                minutes <= 0 -> holder.minutesLabel.context.getString(R.string.units_less_then_a_minute)
                minutes >= 99 -> "99+"
                else -> "" + minutes
            }

            if (currentLanguage == "ar") {
                value = BilletUtils.convertDigitsToArabic(value)
            }

            holder.minutesValue.text = value
        } else {
            // Without a direction both minute views are blanked, so a recycled row shows no stale
            // count.
            holder.minutesLabel.visibility = View.GONE
            holder.minutesValue.text = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrivalViewHolder {
        return ArrivalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_arrival, parent, false))
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Selection is reported only once scrolling comes to rest, not on each scroll step.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val item = recyclerView.findCenteredItem()
                        // A list with a single item never reports a selection.
                        if (item != null && mItems.size > 1) {
                            mListener.onBusSelected(item)
                        }
                    }
                }
            }
        })

    }

    /**
     * The receiver is nullable so the scroll callback's view can be passed straight in. A null
     * view, layout manager or adapter gives null.
     */
    private fun RecyclerView?.findCenteredItem(): EntityDirectionStopBus? {
        if (this != null) {
            val linearLayoutManager = layoutManager as LinearLayoutManager?
            if (linearLayoutManager != null && adapter != null) {

                val position =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // -1 means no item is completely visible, for example in the middle of two cards,
                // so nothing is selected.
                if (position != -1) {
                    return getItemAt(position)
                }
            }
        }

        return null
    }

    /**
     * Checks bounds so that a position outside mItems gives null instead of throwing.
     */
    private fun getItemAt(position: Int): EntityDirectionStopBus? {
        if (position >= 0 && position < mItems.size) {
            return mItems[position]
        }

        return null
    }

    interface BusListener {
        fun onBusSelected(bus: EntityDirectionStopBus)
        fun onStopClicked(selectedStop: Stop, route: MapRoute)
    }
}
