/*
 * Models a walk between two stops, for changing from one route point to another, built from an
 * Edge whose source and destination each give a stop and a route point. The map methods show both
 * stops' circles and draw a walking line between them; the view methods inflate a walk header and
 * a row naming the destination stop. polyline holds the line last added by addToMapHighlighted
 * until clearPolyline removes it. merge lets a chain of walks collapse: a following transfer walk
 * yields one longer transfer walk, and a final walk to a location yields a single walk from this
 * start stop.
 */
package com.garratro.billet.clientv2.maps.model

import android.view.LayoutInflater
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.WalkStopItemBinding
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
 * The length given to PathStep is the edge's weight as is.
 */
class TransferWalkSegment(edge: Edge) : PathStep(PathStep.StepType.TRANSFER_WALK, edge.weight) {
    val fromStop: Stop

    val fromPoint: RoutePoint

    val toStop: Stop

    val toPoint: RoutePoint
    var polyline: Polyline? = null

    /**
     * Both ends get a circle, since neither end is a free location.
     */
    override fun showMarkers(map: GoogleMap?) {
        fromStop.showCircle(map)
        toStop.showCircle(map)
    }

    /**
     * Removes any earlier line first, then shows both circles; no new line is drawn here.
     */
    override fun addToMap(map: GoogleMap?) {
        clearPolyline(map)
        toStop.showCircle(map)
        fromStop.showCircle(map)
    }

    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
        if (map == null) {
            return
        }
        val context = BilletApp.getContext()
        val pointDiametr = BilletUtils.dpToPxInt(context, 5)
        val lineWidth = BilletUtils.dpToPxInt(context, 8)
        val line: PolylineOptions = PolylineOptions()
        // Two or more route points give a dotted line through them; otherwise a dashed straight
        // line joins the two stops. The color comes from the route walked from, and only when
        // highlighted.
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
            line.add(fromStop.latLng, toStop.latLng)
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
        fromStop.removeMarkers(map)
        toStop.removeMarkers(map)
    }

    override fun getBounds(): LatLngBounds {
        return LatLngBounds.Builder()
            .include(fromStop.latLng)
            .include(toStop.latLng).build()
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
        return toStop.latLng
    }

    override val startLine: RoutePoint
        get() = fromPoint

    /**
     * The row names and times the destination stop, since the walk ends there; its shadow is set
     * to 8 dp.
     */
    override fun createDetailView(inflater: LayoutInflater, selected: Boolean): androidx.viewbinding.ViewBinding {
        val binding = WalkStopItemBinding.inflate(inflater)
        binding.textStop.text = toStop.getLocalizedName(inflater.context.getString(R.string.locality))
        binding.textTime.text = FormatHelper.formatTime(Date(endTime))
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        binding.root.background = DrawableUtils.Companion.createRippleDrawable(inflater.context)
        binding.containerShadow.setShadowSizeDp(8)
        return binding
    }

    override fun getStartLatLng(): LatLng {
        return fromStop.latLng
    }

    override val endLine: RoutePoint
        get() = toPoint

    /**
     * A following transfer walk becomes one edge from this source vertex to that walk's
     * destination vertex, dropping the stop in between; casts follow the step's type tag and throw
     * ClassCastException on a mismatch. Any other type returns null, meaning no merge.
     */
    override fun merge(next: PathStep): PathStep? {
        return if (next.type == StepType.TRANSFER_WALK) {
            val transfer = next as TransferWalkSegment
            val t1: StopRoutePoint = StopRoutePoint(fromStop, fromPoint)
            val t2: StopRoutePoint = StopRoutePoint(transfer.toStop, transfer.toPoint)
            // The last argument is the direct distance from this start stop to the next
            // destination stop, not the sum of the two walks: walks of 300 m and 400 m at right
            // angles give about 500, not 700.
            val edge = Edge(
                t1, t2, 1, Edge.EdgeType.TRANSFER_WALK,
                MapRoute.distanceMeters(fromStop.latLng, transfer.toStop.latLng).toInt()
            )
            TransferWalkSegment(edge)
        } else if (next.type == StepType.FROM_LAST_STOP) {
            val segment = next as StopToLocationSegment
            StopToLocationSegment(fromStop, fromPoint, Stop.create(segment.endPosition, segment.name))
        } else {
            null
        }
    }

    /**
     * Unpacks the edge's two vertices; only the stops and route points are kept, not the edge.
     */
    init {
        fromStop = edge.source.stop
        fromPoint = edge.source.routePoint
        toStop = edge.destination.stop
        toPoint = edge.destination.routePoint
    }
}
