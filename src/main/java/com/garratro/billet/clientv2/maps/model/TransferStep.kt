/*
 * Represents a transfer at a single stop while waiting to board the next route. Its start and end
 * coordinates are that one stop, so map drawing is limited to the stop's circle and the polyline
 * methods do nothing. Duration comes from the next route's segmentCount and sets the minutes shown
 * in both views, while the detail view shows endTime as the boarding time. The step never merges
 * with neighbouring steps.
 */
package com.garratro.billet.clientv2.maps.model

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.databinding.RouteItemBinding
import com.garratro.billet.commonlib.databinding.WaitTimeBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Date

class TransferStep(edge: Edge) : PathStep(
    StepType.TRANSFER_SAME_STOP,
    edge.time
) {
    /**
     * The waiting stop is taken from the edge source; the destination contributes only its route
     * point.
     */
    val stop: Stop
    override val startLine: RoutePoint
    override val endLine: RoutePoint

    init {
        this.stop = edge.source.stop
        this.startLine = edge.source.routePoint
        this.endLine = edge.destination.routePoint
    }

    override fun addToMap(map: GoogleMap?) {
        this.clearPolyline(map)
        stop.showCircle(map)
    }

    /**
     * Nothing is drawn for a transfer, since there is no line between two distinct points.
     */
    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
    }

    override fun removeMarkers(map: GoogleMap?) {
        stop.removeMarkers(map)
    }

    override fun getBounds(): LatLngBounds {
        return LatLngBounds.Builder()
            .include(stop.latLng)
            .build()
    }

    override fun createHeaderView(inflater: LayoutInflater): ViewBinding {
        val binding = WaitTimeBinding.inflate(inflater)
        val icon = binding.iconWait
        icon.background = DrawableUtils.createRoundedDrawable(
            inflater.context.getColor(R.color.Black_white),
            cornerRadius = 8f
        )
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "" + this.durationMinutes)
        // Tinted with the color of the route boarded after the wait.
        icon.setColorFilter(endLine.route.color)
        return binding
    }

    // Waiting time at the stop: half of the route's value.
    override val duration: Long
        get() = (endLine.route.segmentCount / 2).toLong()

    override fun getEndLatLng(): LatLng {
        return stop.latLng
    }

    override fun getStartLatLng(): LatLng {
        return stop.latLng
    }

    override fun createDetailView(
        inflater: LayoutInflater,
        isFirst: Boolean
    ): ViewBinding {
        val binding = RouteItemBinding.inflate(inflater)
        binding.textRoute.text = endLine.route.name
        binding.textRoute.setTextColor(endLine.route.color)
        binding.iconBus.setColorFilter(endLine.route.color)
        // endTime marks the end of the wait, so this shows when the next route is boarded.
        binding.textTime.text = FormatHelper.formatTime(Date(endTime))
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "" + this.durationMinutes)
        binding.root.background = DrawableUtils.createRippleDrawable(inflater.context)
        binding.containerShadow.setShadowSizeDp(8)
        return binding
    }

    override fun merge(next: PathStep): PathStep? {
        // Transfers are always kept as separate steps.
        return null
    }

    override fun clearPolyline(map: GoogleMap?) {
    }

    override fun showMarkers(map: GoogleMap?) {
        stop.showCircle(map)
    }
}
