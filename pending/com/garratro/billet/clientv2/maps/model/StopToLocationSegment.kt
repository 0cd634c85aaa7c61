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
 * Walking leg from the last stop to a free destination. The distance is measured from fromPoint's
 * position, not the stop's, and truncated by toInt().
 */
class StopToLocationSegment(
    fromStop: Stop,
    private val fromPoint: RoutePoint,
    toLocation: Stop
) :
    PathStep(PathStep.StepType.TO_FIRST_STOP, GeoUtils.distance(toLocation.latLng, fromPoint.latLng).toInt()) {
    val endPosition: LatLng
    private val stop: Stop
    val name: String
    private var polyline: Polyline? = null

    override fun showMarkers(map: GoogleMap?) {
        stop.showMarkers(map)
    }

    override fun addToMap(map: GoogleMap?) {
        clearPolyline(map)
        stop.addToMap(map)
    }

    override fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean) {
        if (map == null) {
            return
        }
        val context = BilletApp.getContext()
        val pointDiametr = BilletUtils.dpToPxInt(context, 5)
        val lineWidth = BilletUtils.dpToPxInt(context, 8)
        val line: PolylineOptions = PolylineOptions()
        // With fewer than two points, a straight line from the route point to the destination is
        // drawn instead.
        if (points != null && points!!.size > 1) {
            for (p in points!!) {
                line.K0(p)
            }
            line.Y2(
                listOf(
                    com.google.android.gms.maps.model.Dot(),
                    com.google.android.gms.maps.model.Gap(pointDiametr.toFloat())
                )
            )
            // Highlighted legs take the colour of the route point being left; others use
            // companionColor.
            line.B1(if (highlighted) fromPoint.style.color else companionColor).r3(lineWidth).q1(false).l3(true)
            polyline = map.f(line)
        } else {
            line.f1(fromPoint.latLng, endPosition)
                .Y2(
                    listOf(
                        com.google.android.gms.maps.model.Dash(lineWidth),
                        com.google.android.gms.maps.model.Gap(pointDiametr.toFloat())
                    )
                )
            line.B1(if (highlighted) fromPoint.style.color else companionColor).r3(lineWidth).q1(false).l3(true)
            polyline = map.f(line)
        }
    }

    override fun clearPolyline(map: GoogleMap?) {
        if (polyline != null) polyline!!.o()
        polyline = null
    }

    override fun removeMarkers(map: GoogleMap?) {
        stop.removeMarkers(map)
    }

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
        binding.iconWalk.setColorFilter(AppSettings.Companion.getInstance().getTextColor())
        return binding
    }

    override val duration: Long
        get() = getIndex()

    override fun getEndLatLng(): LatLng {
        return endPosition
    }

    override fun getStartLine(): RoutePoint {
        return fromPoint
    }

    override fun createDetailView(inflater: LayoutInflater, selected: Boolean): androidx.viewbinding.ViewBinding {
        val binding = StopItemBinding.inflate(inflater)
        binding.textStop.text = stop.getDisplayName(inflater.context.getString(R.string.locality))
        binding.textTime.text = FormatHelper.formatTime(Date(endTime))
        binding.textMinutes.text = inflater.context.getString(R.string.minutes, "$durationMinutes")
        // The connector line and walk icon follow the app text colour.
        binding.line.setLineColor(AppSettings.Companion.getInstance().getTextColor())
        binding.iconWalk.setColorFilter(AppSettings.Companion.getInstance().getTextColor())
        binding.root.background = DrawableUtils.Companion.createRippleDrawable(inflater.context)
        return binding
    }

    /**
     * This gives the stop's position, while the drawn line, the bounds and the distance start at
     * fromPoint's position.
     */
    override fun getStartLatLng(): LatLng {
        return stop.latLng
    }

    /**
     * The leg ends at a location, not on a route, so there is no end route point.
     */
    override fun getEndLine(): RoutePoint? {
        return null
    }

    /**
     * This leg never absorbs the step after it.
     */
    override fun merge(next: PathStep): PathStep? {
        return null
    }

    /**
     * Only the destination's position and name are kept, not the Stop itself.
     */
    init {
        this.stop = fromStop
        this.endPosition = toLocation.latLng
        this.name = toLocation.getDisplayName("")
    }
}
