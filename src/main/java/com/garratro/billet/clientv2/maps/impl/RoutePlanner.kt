/*
 * Collects candidate transit journeys as lists of PathStep, edits them in place and renders one of
 * them as a view. Callers fill the shared paths list through addPath. prependStartStop and
 * appendEndStop attach walking legs at each end, dropLongWalks filters by a walking measure, and
 * getBestDurationPaths sorts the list and returns its shortest entry. fetchWalkingAsync asks the
 * Google Directions API for walking geometry on a background thread and stores the decoded points
 * on each walking step. inflateView gives the steps chained start times while it builds their
 * header rows.
 */
package com.garratro.billet.clientv2.maps.impl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SeparatedScrollBinding
import com.garratro.billet.clientv2.maps.model.LocationToStopSegment
import com.garratro.billet.clientv2.maps.model.PathStep
import com.garratro.billet.clientv2.maps.model.PathStep.StepType
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.StopToLocationSegment
import com.garratro.billet.commonlib.databinding.RootOnlyBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.android.gms.maps.model.LatLng
import com.google.maps.DirectionsApiRequest
import com.google.maps.GeoApiContext
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.TravelMode
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

class RoutePlanner @JvmOverloads constructor(
    private val maxWalkDistance: Int = 2500,
    private val languageCode: String
) {
    /**
     * Shared by every method below. The pick methods reorder it in place, and dropLongWalks
     * replaces its contents.
     */
    val paths: MutableList<MutableList<PathStep>> = ArrayList()
    private val apiKey = "YOUR_API_KEY"

    fun fetchWalkingAsync(
        paths: List<List<PathStep>>,
        onResult: Runnable?
    ) {
        // Works on the lists passed in, not on the paths field. Only walking step types are
        // gathered, so ride steps get no directions request.
        val walkSteps = ArrayList<PathStep>()
        for (row: List<PathStep> in paths) {
            for (col in row) {
                if (col.type == StepType.TRANSFER_WALK ||
                    col.type == StepType.TO_FIRST_STOP ||
                    col.type == StepType.FROM_LAST_STOP
                ) {
                    walkSteps.add(col)
                }
            }
        }
        // Requests run one after another on a new thread. onResult runs on that same thread after
        // every step has been tried, so any work that touches views must be posted to the main
        // thread.
        Thread {
            fetchWalkingDirections(walkSteps)
            onResult?.run()
        }.start()
    }

    private fun fetchWalkingDirections(walkSteps: List<PathStep>) {
        // One context serves all requests and is shut down when the loop ends. Retries are off, so
        // each request is tried only once.
        val context: GeoApiContext =
            GeoApiContext.Builder()
                .apiKey(apiKey)
                .disableRetries()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        for (step in walkSteps) {
            val request: DirectionsApiRequest = DirectionsApiRequest(context)
            request.alternatives(false)
            request.mode(TravelMode.WALKING)
            val start = step.getStartLatLng()
            request.origin(com.google.maps.model.LatLng(start.latitude, start.longitude))
            val end = step.getEndLatLng()
            request.destination(com.google.maps.model.LatLng(end.latitude, end.longitude))
            request.units(com.google.maps.model.Unit.METRIC)
            try {
                val result: DirectionsResult = request.await()
                // Only the first route's overview polyline is used. A step with no returned route
                // keeps its points unchanged.
                if (result.routes.isNotEmpty() &&
                    result.routes[0].overviewPolyline != null &&
                    result.routes[0].overviewPolyline.decodePath() != null) {
                    val points = result.routes[0].overviewPolyline.decodePath()
                    val list = ArrayList<LatLng>()
                    for (point in points) {
                        list.add(LatLng(point.lat, point.lng))
                    }
                    step.addPoints(list)
                }
            } catch (ex: IOException) {
                BilletUtils.logError(ex)
            } catch (ex: InterruptedException) {
                BilletUtils.logError(ex)
            } catch (ex: ApiException) {
                BilletUtils.logError(ex)
            }
        }
        context.shutdown()
    }

    // Keeps only the paths whose longest walking step is below the limit.
    fun dropLongWalks() {
        val kept = ArrayList<MutableList<PathStep>>()
        for (steps in paths) {
            // The step index serves as the walking measure. Starting from Int.MIN_VALUE means a
            // path with no walking step is always kept. With maxWalkDistance 2500, walks of 800
            // and 2600 give a maximum of 2600, and the path is dropped. A maximum of exactly 2500
            // is dropped too, because the test is strict.
            var maxWalk = Int.MIN_VALUE
            for (s in steps) {
                if (s.type == StepType.FROM_LAST_STOP
                    || s.type == StepType.TO_FIRST_STOP
                    || s.type == StepType.TRANSFER_WALK
                ) {
                    maxWalk = max(s.index.toDouble(), maxWalk.toDouble())
                        .toInt()
                }
            }
            if (maxWalk < maxWalkDistance) {
                kept.add(steps)
            }
        }
        paths.clear()
        paths.addAll(kept)
    }

    fun prependStartStop(start: Stop) {
        for (steps in paths) {
            // steps[0] throws on an empty path, but addPath never stores one.
            val head = steps[0]
            val line = head.startLine
            val firstStop = line?.stop
            if (line != null && firstStop != null) {
                val walkToFirst = LocationToStopSegment(start, firstStop, line)
                // If the walk merges into the head step, the merged step replaces the head;
                // otherwise the walk is inserted before it. Paths whose head has no start line or
                // stop are left unchanged.
                val merged = walkToFirst.merge(head)
                if (merged != null) {
                    steps.removeAt(0)
                    steps.add(0, merged)
                } else {
                    steps.add(0, walkToFirst)
                }
            }
        }
    }

    fun appendEndStop(end: Stop) {
        for (steps in paths) {
            val lastIndex = steps.size - 1
            val last = steps[lastIndex]
            val line = last.endLine
            val lastStop = line?.stop
            if (line != null && lastStop != null) {
                val walkFromLast = StopToLocationSegment(lastStop, line, end)
                // Mirrors prependStartStop: the last step absorbs the walk to end if the merge
                // succeeds; otherwise the walk is appended.
                val merged = steps[lastIndex].merge(walkFromLast)
                if (merged != null) {
                    steps.removeAt(lastIndex)
                    steps.add(merged)
                } else {
                    steps.add(walkFromLast)
                }
            }
        }
    }

    fun addPath(path: List<PathStep>?) {
        // Null and empty paths are ignored. A mutable copy is stored, so later edits do not touch
        // the caller's list.
        if (path != null && path.isNotEmpty()) {
            paths.add(path.toMutableList())
        }
    }

    fun getBestDurationPaths(): List<List<PathStep>> {
        val result = ArrayList<List<PathStep>>()
        // Throws when no path has been added, because pickByDuration reads paths[0].
        result.add(this.pickByDuration())
        return result
    }

    private fun pickByRideCount(): List<PathStep> {
        paths.sortWith { left: List<PathStep>, right: List<PathStep> ->
            this.countRides(left).compareTo(this.countRides(right))
        }
        return paths[0]
    }

    private fun pickByDuration(): List<PathStep> {
        // Sorts the shared list by summed durationMinutes, shortest first. The sort is stable, so
        // for paths of 30, 25 and 25 minutes the first 25-minute path is returned and also ends up
        // first in paths.
        paths.sortWith { left: List<PathStep>, right: List<PathStep> ->
            this.totalDuration(left).compareTo(this.totalDuration(right))
        }
        return paths[0]
    }

    private fun pickByWalkSteps(): List<PathStep> {
        paths.sortWith { left: List<PathStep>, right: List<PathStep> ->
            this.countWalkSteps(left).compareTo(this.countWalkSteps(right))
        }
        return paths[0]
    }

    private fun hasSameMetrics(first: List<PathStep>, second: List<PathStep>): Boolean {
        return totalDuration(first) == totalDuration(second) && countRides(first) == countRides(second) && countWalkSteps(
            first
        ) == countWalkSteps(second)
    }

    private fun countRides(path: List<PathStep>): Int {
        var count = 0
        for (s in path) {
            if (s.type == StepType.RIDE) {
                count++
            }
        }
        return count
    }

    private fun countWalkSteps(path: List<PathStep>): Int {
        var steps = 0
        for (s in path) {
            if (s.type == StepType.FROM_LAST_STOP || s.type == StepType.TO_FIRST_STOP || s.type == StepType.TRANSFER_WALK
            ) {
                // Sums the index values of the walking steps, the same measure dropLongWalks
                // compares, rather than counting the steps.
                steps += s.index
            }
        }
        return steps
    }

    private fun totalDuration(path: List<PathStep>): Int {
        var total = 0
        for (s in path) {
            total += s.durationMinutes
        }
        return total
    }

    fun inflateView(
        inflater: LayoutInflater,
        path: List<PathStep>,
        parent: ViewGroup?,
        onClick: (() -> Unit)?,
    ): SeparatedScrollBinding {
        // Attached to parent right away only when a parent is given.
        val b = SeparatedScrollBinding.inflate(inflater, parent, parent != null)
        val startTime = Date()
        var startTimeMillis = startTime.time
        var totalDurationMinutes = 0
        var first = true
        for (step in path) {
            // A separator row goes between steps, with none before the first step.
            if (!first) {
                RootOnlyBinding.inflate(inflater, b.bottomLayout, true)
            } else {
                first = false
            }
            // Each step starts where the previous one ended. The first starts at the current time,
            // and each later one at the endTime read from the step before it.
            step.startTime = startTimeMillis
            startTimeMillis = step.endTime
            totalDurationMinutes += step.durationMinutes
            val stepView = step.createHeaderView(inflater)
            b.bottomLayout.addView(stepView.root)
        }
        // Steps of 5, 12 and 4 minutes total 21, so the end time is 21 minutes after the start and
        // the secondary text shows 21.
        val endTime = Date(startTime.time + totalDurationMinutes * 60000L)
        val timeLine =
            if ("ar" == languageCode) FormatHelper.formatTime(endTime) + " - " + FormatHelper.formatTime(
                startTime
            )
            else FormatHelper.formatTime(startTime) + " - " + FormatHelper.formatTime(
                endTime
            )
        b.primaryText.text = timeLine
        b.secondaryText.text =
            inflater.context.getString(R.string.time_in_minutes, totalDurationMinutes.toString())
        // Without onClick, the bottom separator gets no ripple and no listener.
        if (onClick != null) {
            val context = inflater.context
            b.separatorBottom.background =
                DrawableUtils.createRippleDrawable(context)
            b.separatorBottom.setOnClickListener { v: View? -> onClick.invoke() }
        }
        return b
    }
}
