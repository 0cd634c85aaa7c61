/*
 * Draws one path as a vertical timeline of step views inside binding.layout. bindItems walks the
 * path and builds a stop view for each StartStep and a ride view for each RideStep. It tells each
 * builder whether its step is first or last so the connecting lines are trimmed at the ends. Ride
 * views with more than two stops can be tapped to swap a stop-count label for the full list of
 * stops, and toggleExpansion keeps that state in the container's tag.
 */
package com.garratro.billet.clientv2.masaar.map

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.GapLineTextBinding
import com.garratro.billet.clientv2.databinding.LinearRootBinding
import com.garratro.billet.clientv2.databinding.TripDetailsBinding
import com.garratro.billet.clientv2.databinding.TripPointBinding2
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.path.PathItem
import com.garratro.billet.clientv2.maps.path.RideStep
import com.garratro.billet.clientv2.maps.path.StartStep
import com.garratro.billet.commonlib.control.ExpandableLinearLayout
import com.garratro.billet.commonlib.control.TripPointDot
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import java.util.Date

class RouteViewHolder(private val binding: LinearRootBinding, private val inflater: LayoutInflater, private val settings: UserPreferences) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    init {
        // The ripple background is set once per holder, not on each bind, so recycled holders keep
        // it.
        binding.root.background = DrawableUtils.createRippleDrawable(context)

    }

    private fun createRideView(
        step: RideStep,
        parent: ViewGroup,
        isFirst: Boolean,
        isLast: Boolean
    ): View {
        // At the top of the path the upper line is hidden and the dot's line drawn only below it;
        // at the bottom the start dot's line is drawn only above it.
        val v = TripDetailsBinding.inflate(inflater, parent, false)
        if(isFirst) {
            v.lineOne.visibility = View.INVISIBLE
            v.dotEnd.setLinePlace(TripPointDot.LinePlacement.BOTTOM)
        }
        // The time label shows the current clock time when the view is built, not a time taken
        // from the step.
        v.txtTripDetailsHide.text = FormatHelper.formatTime(Date())
        v.txtTripDetailsHide2.text = step.lastStop.getLocalizedName(settings.language)
        v.fragmentTextTwo.text = step.route.name
        v.fragmentTextTwo.setTextColor(
            if (ImageUtils.isDark(step.route.color))
                Color.WHITE else Color.BLACK
        )
        v.fragmentTextTwo.background = DrawableUtils.createRoundedDrawable(step.route.color, 16f)
        // Minutes come from distance divided by 480 and truncated, for example 2400 gives "5 min"
        // and 400 gives "0 min".
        v.fragmentTextOne.text = "${(step.distance / 480).toInt()} min"
        if(isLast) {
            v.dotStart.setLinePlace(TripPointDot.LinePlacement.TOP)
        }
        // With three or more stops the row becomes expandable: the label counts stops.size - 1 (5
        // stops shows "4 stops") and a row is added for each stop after the first.
        if (step.stops.size > 2){
            v.containerLayout.setOnClickListener {
                toggleExpansion(v.containerLayout, v.topExpandable, v.bottomExpandable, v.iconImage )
            }
            v.txtTripDetailsHide3.text ="${step.stops.size - 1} stops"
            for (i in 1 until step.stops.size ) {
                val pointBinding = TripPointBinding2.inflate(inflater, v.bottomRightLayer, true )
                val stop = step.stops[i]
                // Each element must be a Stop, or the cast throws ClassCastException.
                pointBinding.valueView.text = (stop as Stop).getLocalizedName(settings.language)
                // Only the final stop row of the final step in the path gets its line drawn upward
                // alone, closing the timeline.
                if(i == step.stops.lastIndex && isLast) {
                    pointBinding.dot.setLinePlace(TripPointDot.LinePlacement.TOP)
                }
            }
        } else {
            // With one or two stops no click listener is set and the expand icon is hidden;
            // first() throws if stops is empty.
            v.txtTripDetailsHide3.text = step.stops.first().getLocalizedName(settings.language)
            v.iconImage.visibility = View.INVISIBLE
        }
        return v.root
    }

    private fun createStopView(
        step: StartStep,
        parent: ViewGroup,
        isFirst: Boolean,
        isLast: Boolean
    ): View {
        // The bottom line is hidden for the first step and the top line for the last, so a
        // single-step path shows neither line.
        val v = GapLineTextBinding.inflate(inflater, parent, false)
        if (isFirst){
            v.bottomLine.visibility = View.INVISIBLE
        }
        if (isLast){
            v.topLine.visibility = View.INVISIBLE
        }
        // Uses a divisor of 60, not 480 as ride steps do; a distance of 300 shows "5 min".
        v.titleText.text = "${(step.distance / 60).toInt()} min"
        v.subtitleText.text = FormatHelper.formatTime(Date())
        return v.root
    }


    // The expanded state is kept in the ride container's tag.
    private fun toggleExpansion(
        containerRide: RelativeLayout, containerCounter: ExpandableLinearLayout,
        containerStops: ExpandableLinearLayout,
        imageExpandCollapse: ImageView
    ) {
        // A tag not yet set reads as collapsed, so the first tap collapses the counter, expands
        // the stop list and flips the icon to point up.
        val isExpanded = containerRide.getTag() as? Boolean ?: false

        if (isExpanded) {
            // Each animation posts requestLayout on the main thread when it finishes, so the ride
            // container is measured again at its new height.
            containerCounter.expandThen{ BilletUtils.runOnMainThread { containerRide.requestLayout() } }
            containerStops.collapseThen { BilletUtils.runOnMainThread { containerRide.requestLayout() } }
            imageExpandCollapse.setImageResource(R.drawable.ic_expand_circle_down)
        } else {
            containerCounter.collapseThen{ BilletUtils.runOnMainThread { containerRide.requestLayout() } }
            containerStops.expandThen{ BilletUtils.runOnMainThread { containerRide.requestLayout() } }
            imageExpandCollapse.setImageResource(R.drawable.ic_expand_circle_up)
        }

        containerRide.setTag(!isExpanded)
    }


    fun bindItems(item: List<PathItem>){
        // Holders are recycled, so old step views are removed first, or views from an earlier path
        // would pile up.
        binding.layout.removeAllViews()
        for (i in item.indices){
            val it = item[i]
            // Items of neither type add no view but still count for the index, so the first or
            // last drawn view may keep its line.
            if(it is StartStep){
                val v = createStopView(it, binding.layout, i == 0, i == item.lastIndex)
                binding.layout.addView(v)
            }
            if(it is RideStep){
                val v = createRideView(it, binding.layout, i == 0, i == item.lastIndex)
                binding.layout.addView(v)
            }
        }
    }
}
