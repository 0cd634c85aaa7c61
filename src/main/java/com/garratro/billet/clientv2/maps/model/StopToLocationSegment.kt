/*
 * Models the walking leg from the last stop of a trip to a free destination location, as a
 * PathStep. The constructor keeps the stop left, the route point it is left from, and the
 * destination's coordinates and name. The map methods show the stop's circle and draw a walking
 * line; the view methods inflate a walk header and a stop row. The only mutable state is polyline,
 * which addToMapHighlighted sets and clearPolyline removes from the map. merge never combines, so
 * this step always ends a chain of merges.
 */
package com.garratro.billet.clientv2.maps.model

import android.view.LayoutInflater
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.StopItemBinding
import com.garratro.billet.commonlib.databinding.WalkTimeBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Date

/**
 * The length given to PathStep is MapRoute.distanceMeters from the destination to the route
 * point's position, not to the stop's position, truncated by toInt.
 */
class StopToLocationSegment(
    fromStop: Stop,
    private val fromPoint: RoutePoint,
    toLocation: Stop
) :
    PathStep(PathStep.StepType.TO_FIRST_STOP, MapRoute.distanceMeters(toLocation.latLng, fromPoint.latLng).toInt()) {
    val endPosition: LatLng
    private val stop: Stop
    val name: String
    private var polyline: Polyline? = null

    override fun showMarkers(map: GoogleMap?) {
        stop.showCircle(map)
    }

    /**
     * Removes any earlier line before showing the stop's circle; drawing a new line is left to
     * addToMapHighlighted.
     */
    override fun addToMap(map: GoogleMap?) {
        clearPolyline(map)
        stop.showCircle(map)
    }

    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
        if (map == null) {
            return
        }
        val context = BilletApp.getContext()
        val pointDiametr = BilletUtils.dpToPxInt(context, 5)
        val lineWidth = BilletUtils.dpToPxInt(context, 8)
        val line: PolylineOptions = PolylineOptions()
        // With two or more route points the walk follows them as a dotted line; otherwise a dashed
        // straight line runs from fromPoint's position, not the stop's, to the destination. The
        // route color appears only when highlighted.
        if (points != null && points!!.size > 1) {
            for (p in points!!) {
                line.add(p)
            }
            line.pattern(
                listOf(
                    com.google.android.gms.maps.model.Dot(),
                    com.google.android.gms.maps.model.Gap(pointDiametr.toFloat())
                )
            )
            line.color(if (highlighted) fromPoint.route.color else defaultColor).width(lineWidth.toFloat()).geodesic(false).clickable(true)
            polyline = map.addPolyline(line)
        } else {
            line.add(fromPoint.latLng, endPosition)
                .pattern(
                    listOf(
                        com.google.android.gms.maps.model.Dash(lineWidth.toFloat()),
                        com.google.android.gms.maps.model.Gap(pointDiametr.toFloat())
                    )
                )
            line.color(if (highlighted) fromPoint.route.color else defaultColor).width(lineWidth.toFloat()).geodesic(false).clickable(true)
            polyline = map.addPolyline(line)
        }
    }

    override fun clearPolyline(map: GoogleMap?) {
        if (polyline != null) polyline!!.remove()
        polyline = null
    }

    override fun removeMarkers(map: GoogleMap?) {
        stop.removeMarkers(map)
    }

    /**
     * The bounds use fromPoint's position, while getStartLatLng returns the stop's position, so
     * the two can differ when those coordinates differ.
     */
    override fun getBounds(): LatLngBounds {
        return LatLngBounds.Builder()
            .include(endPosition)
            .include(fromPoint.latLng).build()
    }

    override fun createHeaderView(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val binding = WalkTimeBinding.inflate(inflater)
        binding.iconWalk.background = DrawableUtils.Companion
            .createRoundedDrawable(getColor(inflater.context, R.color.cardWalk), 8f)
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        binding.iconWalk.setColorFilter(AppSettings.getInstance().getTextColor())
        return binding
    }

    override val duration: Long
        get() = index.toLong()

    override fun getEndLatLng(): LatLng {
        return endPosition
    }

    /**
     * The walk leaves from a route point and reaches no route, so startLine is fromPoint and
     * endLine is null.
     */
    override val startLine: RoutePoint
        get() = fromPoint

    override fun createDetailView(inflater: LayoutInflater, selected: Boolean): androidx.viewbinding.ViewBinding {
        val binding = StopItemBinding.inflate(inflater)
        binding.textStop.text = stop.getLocalizedName(inflater.context.getString(R.string.locality))
        binding.textTime.text = FormatHelper.formatTime(Date(endTime))
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        // The connector line and the walk icon take the app's text color, so the row follows the
        // current theme.
        binding.line.lineColor = AppSettings.getInstance().getTextColor()
        binding.iconWalk.setColorFilter(AppSettings.getInstance().getTextColor())
        binding.root.background = DrawableUtils.Companion.createRippleDrawable(inflater.context)
        return binding
    }

    override fun getStartLatLng(): LatLng {
        return stop.latLng
    }

    override val endLine: RoutePoint?
        get() = null

    override fun merge(next: PathStep): PathStep? {
        return null
    }

    /**
     * Only the destination's coordinates and name are kept; the stop object is kept whole for
     * markers and labels.
     */
    init {
        this.stop = fromStop
        this.endPosition = toLocation.latLng
        this.name = toLocation.getLocalizedName("")
    }
}
