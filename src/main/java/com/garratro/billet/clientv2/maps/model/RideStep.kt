/*
 * Models a ride along one route between two stops, possibly spanning intermediate stops collected
 * by merging consecutive rides. The polyline is drawn only by addToMapHighlighted, which traces
 * the route's points from startLine to endLine, and is removed by clearPolyline; addToMap clears
 * it and shows only the end stop circles. Duration is derived from the edge's index value, the
 * route length and the intermediate stop count, and it feeds both the header and the detail views.
 * The detail view builds a collapsible list of intermediate stops whose state lives in the
 * container tag and whose height change is animated by toggleExpanded.
 */
package com.garratro.billet.clientv2.maps.model

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.PathStep.StepType
import com.garratro.billet.commonlib.control.TripPointDot
import com.garratro.billet.commonlib.databinding.TripRouteBinding
import com.garratro.billet.commonlib.databinding.TripTimeBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Date
import kotlin.math.roundToLong

class RideStep(
    edge: Edge,
    private val languageCode: String
) : PathStep(StepType.RIDE, edge.time) {
    private val startStop: Stop = edge.source.stop
    override val startLine: RoutePoint = edge.source.routePoint
    private val endStop: Stop = edge.destination.stop
    override val endLine: RoutePoint = edge.destination.routePoint
    /**
     * Route name, description and color come from the source point's route; the destination's
     * route is not consulted.
     */
    val lineInfo: MapRoute = edge.source.routePoint.route
    /**
     * Empty for a freshly built step and filled only on the result of merge, so it also drives
     * duration and the stop counter.
     */
    private val intermediateStops: MutableList<Stop>
    private var polyline: Polyline? = null

    init {
        this.intermediateStops = ArrayList<Stop>()
    }

    override fun getEndLatLng(): LatLng {
        return endStop.latLng
    }

    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
        if (map == null) return
        val strokeWidth = dpToPxInt(8)
        // getPointsBetween supplies the points between the endpoints, and the endpoints themselves
        // are added at both ends so the line starts and ends exactly on them.
        val between: MutableList<RoutePoint> = startLine.route
            .getPointsBetween(startLine, endLine).toMutableList()
        between.add(0, startLine)
        between.add(endLine)

        val options = PolylineOptions()
        for (point in between) {
            options.add(point.latLng)
        }

        // Highlighted rides use the route color as the stroke color, and all others are
        // drawn grey.
        options.color(if (highlighted) lineInfo.color else defaultColor)
            .width(strokeWidth.toFloat())
            .geodesic(false)
            .clickable(true)

        // Only the latest polyline is kept, so call clearPolyline before redrawing; otherwise an
        // earlier line can no longer be removed through this step.
        this.polyline = map.addPolyline(options)
    }

    override fun addToMap(map: GoogleMap?) {
        clearPolyline(map)

        // Shows only the start and end circles; intermediate stops appear through showMarkers.
        endStop.showCircle(map)
        startStop.showCircle(map)
    }

    override fun removeMarkers(map: GoogleMap?) {
        startStop.removeMarkers(map)
        endStop.removeMarkers(map)
        for (stop in intermediateStops) {
            stop.removeMarkers(map)
        }
    }

    override fun getBounds(): LatLngBounds {
        // The bounds cover the two end stops only, not intermediate stops or the route points
        // between them.
        return LatLngBounds.Builder()
            .include(startStop.latLng)
            .include(endStop.latLng)
            .build()
    }

    override fun createHeaderView(inflater: LayoutInflater): ViewBinding {
        val binding = TripTimeBinding.inflate(inflater)
        binding.routeText.text = lineInfo.description
        binding.routeText.background = DrawableUtils.createRoundedDrawable(lineInfo.color, cornerRadius = 8f)
        binding.minutesText.text = inflater.context.getString(R.string.minutes, "" + this.durationMinutes)
        return binding
    }

    // Travel time along the route plus one minute per intermediate stop.
    override val duration: Long
        get() {
            // The index value divided by the route length, rounded, is the travel part. For
            // example, index 1200 over length 2 gives 600 s, and two intermediate stops add 120 s,
            // for 720 s in total.
            val meters = index / startLine.route.length
            return meters.roundToLong() + (intermediateStops.size * 60L)
        }

    override fun createDetailView(
        inflater: LayoutInflater,
        isFirst: Boolean
    ): ViewBinding {
        val binding = TripRouteBinding.inflate(inflater)

        binding.stopStartText.text = startStop.getLocalizedName(languageCode)
        binding.timeStartText.text = FormatHelper.formatTime(Date(startTime))
        binding.stopEndText.text = endStop.getLocalizedName(languageCode)
        binding.timeEndText.text = FormatHelper.formatTime(Date(endTime))
        binding.minutesText.text = inflater.context.getString(R.string.minutes, "" + this.durationMinutes)
        binding.routeText.text = lineInfo.name
        binding.routeText.background = DrawableUtils.createRoundedDrawable(lineInfo.color, cornerRadius = 8f)

        // The tag records the expanded state and starts as collapsed; toggleExpanded flips it.
        binding.stopsContainer.tag = false
        binding.shadowContainer.setShadowSizeDp(8)
        binding.startDot.setColor(lineInfo.color)
        binding.counterDot.setColor(lineInfo.color)
        binding.endDot.setColor(lineInfo.color)

        // With no intermediate stops the whole container is hidden, so it cannot be tapped to
        // expand.
        if (intermediateStops.isEmpty()) {
            binding.stopsContainer.visibility = View.GONE
        } else {
            val stopCountText = "+" + intermediateStops.size + " stops"
            binding.counterText.text = stopCountText
        }

        for (stop in intermediateStops) {
            // Each stop row gets the R.id.stop_container id and starts hidden; toggleExpanded uses
            // that id to tell stop rows apart from the counter views inflated with the binding.
            val container = LinearLayout(inflater.context).apply {
                id = R.id.stop_container
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                visibility = View.GONE
            }
            binding.stopsContainer.addView(container)

            val dot = TripPointDot(inflater.context).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPxInt(16),dpToPxInt(48))
                setColor(lineInfo.color)
                setLinePlace(TripPointDot.LinePlacement.BOTH)
                setShowCenterDot(true)
                setCenterColor(Color.WHITE)
                setSize(dpToPxInt(16))
            }
            container.addView(dot)

            val stopName = TextView(inflater.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                    marginStart = dpToPxInt(16)

                    marginEnd = dpToPxInt(16)
                }
                maxLines = 1
                text = stop.getLocalizedName(languageCode)
            }
            container.addView(stopName)
        }
        binding.stopsContainer.setOnClickListener { v ->
            toggleExpanded(binding, v)
        }
        return binding
    }

    override fun getStartLatLng(): LatLng {
        return startStop.latLng
    }

    override fun merge(next: PathStep): PathStep? {
        // Only a following ride can be merged; any other step type yields null, which leaves both
        // steps separate.
        if (next.type != StepType.RIDE) return null

        val nextRide = next as RideStep
        // The merged edge runs from this step's start to the next step's end. Its index is the sum
        // of both, which the new step's duration then divides by this start route's length.
        val mergedEdge = Edge(
            StopRoutePoint(startStop, startLine),
            StopRoutePoint(nextRide.endStop, nextRide.endLine),
            1, Edge.EdgeType.RIDE, index + nextRide.index
        )

        val result = RideStep(mergedEdge, languageCode)
        // Trip order is kept: this step's stops, then this step's end stop, then the next ride's
        // stops. For example, A→B with [x] merged with B→C with [y] gives A→C with [x, B, y].
        result.intermediateStops.addAll(this.intermediateStops)
        result.intermediateStops.add(endStop)
        result.intermediateStops.addAll(nextRide.intermediateStops)

        return result
    }

    override fun clearPolyline(map: GoogleMap?) {
        polyline?.remove()
        polyline = null
    }

    override fun showMarkers(map: GoogleMap?) {
        startStop.showCircle(map)
        endStop.showCircle(map)
        for (stop in intermediateStops) {
            stop.showCircle(map)
        }
    }

    // Expands or collapses the intermediate stops list; the expanded state is kept in the container's tag.
    private fun toggleExpanded(binding: TripRouteBinding, view: View) {
        val stopsContainer = binding.stopsContainer
        // Read before the visibility changes below, so the animation starts from the height
        // currently on screen.
        val currentHeight = stopsContainer.height

        val isExpanded = !(stopsContainer.tag as? Boolean ?: false)
        stopsContainer.tag = isExpanded

        val childCount = stopsContainer.childCount
        for (i in 0 until childCount) {
            val child = stopsContainer.getChildAt(i)
            // Expanding shows the stop rows and hides the counter views; collapsing does the
            // reverse.
            if (child.id == R.id.stop_container) {
                child.visibility = if (isExpanded) View.VISIBLE else View.GONE
            } else {
                child.visibility = if (isExpanded) View.GONE else View.VISIBLE
            }
        }

        val targetWidth = stopsContainer.width
        // Measuring at the current width with unlimited height gives the natural height of the
        // newly visible children, which becomes the animation target.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            targetWidth,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        stopsContainer.measure(widthSpec, heightSpec)
        val targetHeight = stopsContainer.measuredHeight

        val animator = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val height = animation.animatedValue as Int
                // The layout params are replaced on each frame with a fixed height, so the
                // container stays at the last animated height after the animation ends.
                stopsContainer.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )

                // While collapsing, the counter dot's height follows the same animated value.
                if (!isExpanded) {
                    binding.counterDot.layoutParams = LinearLayout.LayoutParams(
                        dpToPxInt(16),
                        animation.animatedValue as Int
                    )
                }
            }
        }

        animator.start()
    }
}
