/*
 * Defines the common base for one leg of a computed trip, turning a graph Edge into a step that
 * can draw itself on a GoogleMap, build header and detail views, and report its duration. The
 * create factory picks the subclass from the edge type. Callers can then merge consecutive steps,
 * set startTime so that endTime follows from duration, and switch map drawing through the show,
 * add, highlight and clear methods. Subclasses supply geometry and views, while this class holds
 * timing, optional extra points and the walking-directions launcher.
 */
package com.garratro.billet.clientv2.maps.model

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

abstract class PathStep protected constructor(val type: StepType, val index: Int) {
    enum class StepType {
        TO_FIRST_STOP,
        RIDE,
        TRANSFER_SAME_STOP,
        TRANSFER_WALK,
        FROM_LAST_STOP
    }

    abstract val startLine: RoutePoint?
    abstract val endLine: RoutePoint?
    abstract fun getEndLatLng(): LatLng
    abstract fun getStartLatLng(): LatLng

    // Setting the start time also recomputes the end time from the step duration (seconds).
    var startTime: Long = 0
        set(startTime) {
            field = startTime
            endTime = startTime + duration * 1000
        }

    var endTime: Long = 0
        private set

    /**
     * Created lazily by addPoints, so it stays null until the first call and then accumulates
     * points in call order.
     */
    protected var points: MutableList<LatLng>? = null

    fun addPoints(points: List<LatLng>) {
        if (this.points == null) {
            this.points = ArrayList<LatLng>()
        }
        this.points!!.addAll(points)
    }

    abstract fun addToMap(map: GoogleMap?)
    abstract fun removeMarkers(map: GoogleMap?)
    abstract fun getBounds(): LatLngBounds
    abstract fun createHeaderView(inflater: LayoutInflater): ViewBinding
    abstract val duration: Long

    /**
     * Whole minutes by truncation, with a zero result raised to 1 so a short step never shows 0:
     * 45 s gives 1 and 150 s gives 2.
     */
    val durationMinutes: Int
        get() {
            val minutes = this.duration / 60
            return if (minutes == 0L) 1 else minutes.toInt()
        }

    abstract fun createDetailView(inflater: LayoutInflater, isFirst: Boolean): ViewBinding

    /**
     * Returns a new step covering both this step and next, or null when the two cannot be
     * combined.
     */
    abstract fun merge(next: PathStep): PathStep?

    abstract fun clearPolyline(map: GoogleMap?)
    abstract fun showMarkers(map: GoogleMap?)
    abstract fun addToMapHighlighted(map: GoogleMap?, highlighted: Boolean)

    protected fun openDirections(from: LatLng, to: LatLng) {
        val uri = Uri.parse(
            "http://maps.google.com/maps?" +
                    "saddr=" + from.latitude + "," + from.longitude +
                    "&daddr=" + to.latitude + "," + to.longitude +
                    "&directionsmode=walking"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets startActivity work even when the context from BilletApp is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Targets the Google Maps app first; the catch below retries without the package
        // restriction.
        intent.setPackage("com.google.android.apps.maps")
        try {
            BilletApp.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Google Maps is not installed: let any other app handle the link
            val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                BilletApp.getContext().startActivity(fallbackIntent)
            } catch (inner: ActivityNotFoundException) {
                // Reached only when no installed app can open the URI at all.
                Toast.makeText(BilletApp.getContext(), BilletApp.getContext().getString(R.string.no_maps_programs), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    companion object {
        private val GREY_COLOR = Color.parseColor("#d0d0d0")

        fun create(
            edge: Edge,
            languageCode: String
        ): PathStep {
            // Only RIDE and TRANSFER_WALK get dedicated classes; every other edge type becomes a
            // same-stop TransferStep.
            return when (edge.type) {
                Edge.EdgeType.RIDE -> RideStep(edge, languageCode)
                Edge.EdgeType.TRANSFER_WALK -> TransferWalkSegment(edge)
                else -> TransferStep(edge)
            }
        }

        /**
         * Grey stroke that subclasses use for steps drawn without highlighting.
         */
        @JvmStatic
        protected val defaultColor: Int
            get() = GREY_COLOR
    }
}
