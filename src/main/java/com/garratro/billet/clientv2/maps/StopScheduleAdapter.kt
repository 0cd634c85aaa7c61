/*
 * Fills a list with a stop's schedule. Each row shows the text pair that mSchedule.formatArrival
 * builds for that position in the current language. Row views are reused: a StopViewHolder is made
 * and stored in the view's tag only when a new view is inflated. Its colours and click listeners
 * are set once, in init. Each getView call then stores the row's transport and position in the
 * holder, so the fixed listeners always act on the row currently shown. The details area reports
 * the transport, schedule and position to onRouteStopClicked. The colour button reports only the
 * transport to onStopClicked.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ItemCardBinding
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.StopSchedule
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.withAlpha

/**
 * One row per entry in mSchedule.transports. Every row is tinted with route.color.
 */
class StopScheduleAdapter(
    context: Context,
    private val mListener: RouteMapListener,
    private val mSchedule: StopSchedule,
    private val currentLanguage: String,
    private val inflater: LayoutInflater,
    private val route: MapRoute,
) : ArrayAdapter<Transport>(context, R.layout.item_card, mSchedule.transports) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is expected to carry the StopViewHolder this method put in its
        // tag. Tinting and listeners are therefore not set up again.
        val customView = convertView ?: ItemCardBinding.inflate(inflater, parent, false).let { itemBinding ->
            itemBinding.root.apply {
                tag = StopViewHolder(itemBinding)
            }
        }

        with(customView.tag) trip@{
            // If the tag is not a StopViewHolder, the view comes back without being bound.
            if (this@trip is StopViewHolder) {
                // The transport comes from mSchedule.getTransport for this position, not from the
                // adapter's own getItem.
                val transport = mSchedule.getTransport(position)
                with(transport) trans@{
                    // formatArrival gives a StringPair. bind puts first into the title and second
                    // into the subtitle.
                    bind(this@trans, mSchedule.formatArrival(context, position, currentLanguage), position)
                }
            }
        }
        return customView
    }

    private inner class StopViewHolder(private val binding: ItemCardBinding) {

        /**
         * Both fields are overwritten on every bind. A click before the first bind finds transport
         * null and does nothing.
         */
        private var transport: Transport? = null
        private var position: Int = 0

        init {
            binding.detailsLayout.setOnClickListener {
                // The position read here is the one from the latest bind, not the one from when
                // the view was created.
                transport?.let { mListener.onRouteStopClicked(it, mSchedule, position) }
            }
            binding.detailsLayout.background =
                DrawableUtils.createRippleDrawable(context, rippleColor = route.color.withAlpha(32))
            binding.icon.setColorFilter(route.color)
            binding.colorButton.setColor(route.color)
            binding.colorButton.setOnClickListener {
                transport?.let(mListener::onStopClicked)
            }
        }

        fun bind(transport: Transport, item: StringPair, position: Int) {
            // The labels are needed because the parameters have the same names as the fields.
            this@StopViewHolder.transport = transport
            this@StopViewHolder.position = position

            binding.title.text = item.first
            binding.subtitle.text = item.second
        }
    }
}
