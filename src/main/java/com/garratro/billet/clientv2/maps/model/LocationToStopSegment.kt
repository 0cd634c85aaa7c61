/*
 * Models the walking leg from a free starting location to the stop where the first ride is
 * boarded, as a PathStep. The constructor keeps only the location's coordinates and name, plus the
 * target stop and the route point boarded there. The map methods show the stop's circle and draw a
 * walking line; the view methods inflate the walk header and detail rows; merge folds a following
 * transfer walk into this leg. The only mutable state is polyline: addToMapHighlighted stores the
 * line it adds, and clearPolyline removes that line from the map and forgets it.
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
 * The length given to PathStep is MapRoute.distanceMeters from the location to the stop, truncated
 * by toInt, so 152.9 becomes 152.
 */
class LocationToStopSegment(fromLocation: Stop, toStop: Stop, val toPoint: RoutePoint) :
    PathStep(PathStep.StepType.TO_FIRST_STOP, MapRoute.distanceMeters(fromLocation.latLng, toStop.latLng).toInt()) {
    val startPosition: LatLng
    val stop: Stop
    val name: String
    var polyline: Polyline? = null

    override fun showMarkers(map: GoogleMap?) {
        stop.showCircle(map)
    }

    /**
     * Shows the stop's circle and removes any line drawn earlier; it draws no new line, which is
     * left to addToMapHighlighted.
     */
    override fun addToMap(map: GoogleMap?) {
        stop.showCircle(map)
        clearPolyline(map)
    }

    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
        if (map == null) {
            return
        }
        val context = BilletApp.getContext()
        val pointDiametr = BilletUtils.dpToPxInt(context, 5)
        val lineWidth = BilletUtils.dpToPxInt(context, 8)
        val line: PolylineOptions = PolylineOptions()
        // With two or more route points the walk follows them as a dotted line; with null, empty
        // or single-point data it falls back to a dashed straight line from the start position to
        // the stop. The boarded route's color is used only when highlighted.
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
            line.color(if (highlighted) toPoint.route.color else defaultColor).width(lineWidth.toFloat()).geodesic(false).clickable(true)
            polyline = map.addPolyline(line)
        } else {
            line.add(startPosition, stop.latLng)
                .pattern(
                    listOf(
                        com.google.android.gms.maps.model.Dash(lineWidth.toFloat()),
                        com.google.android.gms.maps.model.Gap(pointDiametr.toFloat())
                    )
                )
            line.color(if (highlighted) toPoint.route.color else defaultColor).width(lineWidth.toFloat()).geodesic(false).clickable(true)
            polyline = map.addPolyline(line)
        }
    }

    override fun clearPolyline(map: GoogleMap?) {
        if (polyline != null) {
            polyline!!.remove()
        }
        polyline = null
    }

    override fun removeMarkers(map: GoogleMap?) {
        stop.removeMarkers(map)
    }

    override fun getBounds(): LatLngBounds {
        return LatLngBounds.Builder()
            .include(startPosition)
            .include(stop.latLng).build()
    }

    override fun createHeaderView(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val binding = WalkTimeBinding.inflate(inflater)
        binding.iconWalk.background =
            DrawableUtils.Companion.createRoundedDrawable(getColor(inflater.context, R.color.cardWalk), 8f)
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        binding.iconWalk.setColorFilter(AppSettings.getInstance().getTextColor())
        return binding
    }

    override val duration: Long
        get() = index.toLong()

    override fun getEndLatLng(): LatLng {
        return stop.latLng
    }

    /**
     * A walk from a free location starts on no route, so startLine is null while endLine is the
     * boarded point.
     */
    override val startLine: RoutePoint?
        get() = null

    override fun createDetailView(inflater: LayoutInflater, selected: Boolean): androidx.viewbinding.ViewBinding {
        val binding = WalkStopItemBinding.inflate(inflater)
        binding.textStop.text = stop.getLocalizedName(inflater.context.getString(R.string.locality))
        binding.textTime.text = FormatHelper.formatTime(Date(endTime))
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        binding.root.background = DrawableUtils.Companion.createRippleDrawable(inflater.context)
        return binding
    }

    override fun getStartLatLng(): LatLng {
        return startPosition
    }

    override val endLine: RoutePoint
        get() = toPoint

    /**
     * A following transfer walk is absorbed: the result walks from the same start straight to the
     * transfer's destination stop and route point, skipping the stop in between, with the start
     * rebuilt as a Stop from the kept position and name. Any other next step gives null, meaning
     * no merge. The cast expects every TRANSFER_WALK step to be a TransferWalkSegment and throws
     * ClassCastException otherwise.
     */
    override fun merge(next: PathStep): PathStep? {
        if (next.type == StepType.TRANSFER_WALK) {
            val transfer = next as TransferWalkSegment
            return LocationToStopSegment(Stop.create(startPosition, name), transfer.toStop, transfer.toPoint)
        }
        return null
    }

    /**
     * Runs after the PathStep constructor and the polyline initializer, so the vals are set before
     * any override can be called from outside.
     */
    init {
        this.stop = toStop
        this.startPosition = fromLocation.latLng
        this.name = fromLocation.getLocalizedName("")
    }
}
