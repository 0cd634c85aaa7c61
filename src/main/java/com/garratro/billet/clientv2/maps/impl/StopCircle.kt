/*
 * Shows one transit stop on a Google Map as two markers: a round icon drawn straight onto a
 * bitmap, and an optional label built as an offscreen TableLayout and drawn into a bitmap. Route
 * points given to the stop are grouped by their route, and the number of routes decides whether
 * the circle has one colored ring or a ring split into colored arcs. State, scale and the selected
 * route feed both icon builders, but only state and scale changes redraw an existing circle at
 * once. showCircle and showLabel create their markers on first use and reuse them later;
 * hideMarkers only hides them, while removeMarkers drops them so the next show call builds new
 * ones.
 */
package com.garratro.billet.clientv2.maps.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RoutePoint
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.clientv2.maps.model.Transport
import com.garratro.billet.clientv2.maps.model.StopSchedule
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.utils.StringPair
import com.garratro.billet.commonlib.utils.StringUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.max

/**
 * Stop circle is a single stop point on a map with a label.
 * Uses [BitmapDescriptor] for both circle and label.
 * */
class StopCircle(
    parentPoints: Set<RoutePoint>,
    stopRaw: Route.StopPoint,
    private val languageCode: String
) : Stop {
    /**
     * Used alone by equals and hashCode, so any two stops with the same id are equal whatever
     * their names or points.
     */
    override val id: Long
    override val latLng: LatLng
    /**
     * Keyed by language code; values may be null, and null entries are skipped by containsText.
     */
    private val localizedNames: Map<String, String?>
    private val defaultName: String
    /**
     * Cached by the first getLocalizedName call or set by setDisplayName, and never cleared
     * afterwards.
     */
    private var displayName: String? = null
    /**
     * Null until showCircle adds it to a map, and null again after removeMarkers.
     */
    private var circleMarker: Marker? = null
    private var labelMarker: Marker? = null
    /**
     * lastLabel and lastRoutes hold the arguments of the previous showLabel call, so isSameLabel
     * can skip rebuilding the label bitmap.
     */
    private var lastLabel: String? = null
    private var lastRoutes: List<StringPair>? = null
    /**
     * Pixel cap passed as the AT_MOST width when the label table is measured.
     */
    private val maxWidth: Int
    /**
     * More than one key here makes the circle 50% larger and splits its ring into one arc per
     * route.
     */
    private val pointsByRoute: MutableMap<MapRoute, MutableSet<RoutePoint>> = HashMap()
    /**
     * Only read when an icon is built; setting it does not redraw an existing marker.
     */
    private var selectedRoute: MapRoute? = null
    /**
     * The early return avoids rebuilding a bitmap when nothing changed; before a circle marker
     * exists, only the field is stored.
     */
    override var state: Stop.StopState = Stop.StopState.NORMAL
        set(value) {
            if (field == value) return
            field = value
            circleMarker?.setIcon(createCircleIcon())
        }
    /**
     * 1 is the base size; text and circle sizes blend half base size with half scaled size.
     */
    private var scale = 1f
    /**
     * Only applied when the circle marker is first created.
     */
    override var alpha = 1f
    /**
     * Shared by every circle drawing; createCircleIcon changes its color, style and stroke width
     * between draws.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Same as the default value, so the setter returns early here.
        state = Stop.StopState.NORMAL
        // pointsByRoute is already set by its initializer above, so grouping can run before id and
        // latLng are assigned.
        addPoints(parentPoints)
        id = stopRaw.id
        latLng = stopRaw.latLon.toLatLng()
        // An empty map is the fallback passed to isnull when the raw stop has no localization map.
        localizedNames = BilletUtils.isnull(
            stopRaw.localizationMap, HashMap<String, String?>()
        )
        // The short name is preferred over the full name, with "Bus stop" as the final fallback.
        defaultName = BilletUtils.isnull(
            StringUtils.firstNonEmpty(
                stopRaw.shortName,
                stopRaw.name
            ), "Bus stop"
        )
        selectedRoute = null
        // The setting named KEY_SCREEN_WIDTH is reduced by 32dp. When more than 200px remain, two-thirds of
        // that is the label's width cap, else 100dp is used. E.g. 1080 - 96 = 984 gives a 656px
        // cap.
        val maxWidth = SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH) - BilletUtils.dpToPxInt(
            BilletApp.getContext(), 32
        )
        this.maxWidth = if (maxWidth > 200) maxWidth * 2 / 3 else BilletUtils.dpToPxInt(
            BilletApp.getContext(), 100
        )
    }

    /**
     * Rows show in the order they are added, and createLabelIcon relies on this: header, name,
     * route rows, arrow, tip.
     */
    private fun addRow(context: Context, table: TableLayout): TableRow {
        val row = TableRow(context)
        row.layoutParams = TableLayout.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT
        )
        table.addView(row)
        return row
    }

    /**
     * Stacks an optional colored header, a white name row, one two-cell row per route pair, an
     * arrow image and an empty tip row. It then measures the table against maxWidth, lays it out
     * at its measured size and draws it into an ARGB bitmap.
     */
    private fun createLabelIcon(
        context: Context,
        topLabelText: String?,
        bottomLabelText: String?,
        routes: List<StringPair>
    ): BitmapDescriptor {
        // Route rows have two cells, so single-cell rows span both columns when routes exist; with
        // no routes there is one column.
        val span = if (routes.size > 0) 2.0 else 1.0
        val table = TableLayout(context)
        table.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = BilletUtils.dpToPxInt(context, 4)
        val cornerRadius = BilletUtils.dpToPxInt(context, 4)
        val sidePadding = BilletUtils.dpToPxInt(context, 12)
        val height = BilletUtils.dpToPxInt(context, 16)
        val width = BilletUtils.dpToPxInt(context, 32)
        val topRowBackground = GradientDrawable()
        topRowBackground.shape = GradientDrawable.RECTANGLE
        // Eight radii, two per corner in the order top-left, top-right, bottom-right, bottom-left;
        // only the top corners are rounded here.
        topRowBackground.cornerRadii = floatArrayOf(
            cornerRadius.toFloat(), cornerRadius.toFloat(),
            cornerRadius.toFloat(), cornerRadius.toFloat(),
            0f, 0f, 0f, 0f
        )
        var topRowColor = Color.argb(255, 51, 51, 51) // #333333
        // The selected route's color is used as the header color int. Without a selected
        // route the header is #333333.
        selectedRoute?.apply {
            topRowColor = color
        }
        topRowBackground.setColor(topRowColor)
        val bottomRowBackground = GradientDrawable()
        bottomRowBackground.shape = GradientDrawable.RECTANGLE
        // Only the last route row gets this background, so with no routes the white name row keeps
        // square bottom corners.
        bottomRowBackground.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f,
            cornerRadius.toFloat(), cornerRadius.toFloat(),
            cornerRadius.toFloat(), cornerRadius.toFloat()
        )
        bottomRowBackground.setColor(Color.WHITE)
        val rawTextSize = BilletUtils.dpToPxInt(BilletApp.getContext(), 14).toFloat()
        // Averages the base and scaled size: 14dp at 3x density is 42px, and scale 0.5 gives (42 +
        // 21) / 2 = 31.5, which rounds to 32px.
        val textSize = Math.round((rawTextSize + rawTextSize * scale) / 2f)
        // Without a header the name row comes first and has no rounded top corners.
        if (topLabelText != null) {
            val row = addRow(context, table)
            row.background = topRowBackground
            val textParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
            textParams.span = span.toInt()
            val textView = TextView(context)
            textView.layoutParams = textParams
            textView.text = topLabelText
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.maxLines = 5
            textView.setTextColor(Color.WHITE)
            textView.setPadding(sidePadding, padding, sidePadding, padding)
            row.addView(textView)
        }
        run {
            val row = addRow(context, table)
            row.setBackgroundColor(Color.WHITE)
            val textParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
            textParams.span = span.toInt()
            val textView = TextView(context)
            textView.layoutParams = textParams
            textView.text = bottomLabelText
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize.toFloat()
            )
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.maxLines = 5
            textView.setTextColor(Color.BLACK)
            textView.setPadding(sidePadding, padding, sidePadding, padding)
            row.addView(textView)
        }
        var longestFirstRouteName = 0
        var longestSecondRouteName = 0
        for (i in routes.indices) {
            val route = routes[i]
            val row = addRow(context, table)
            // The last route row takes the background with rounded bottom corners; the others are
            // plain white.
            if (i == routes.size - 1) {
                row.background = bottomRowBackground
            } else {
                row.setBackgroundColor(Color.WHITE)
            }
            for (j in 0..1) {
                // Collects the longest first and second strings across all route pairs, measured
                // in characters.
                longestFirstRouteName = max(longestFirstRouteName, route.first.length)
                longestSecondRouteName = max(longestSecondRouteName, route.second.length)
                val text = if (j == 0) route.first else route.second
                val textParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )
                val textView = TextView(context)
                textView.layoutParams = textParams
                textView.text = text
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                textView.maxLines = 5
                textView.setTextColor(Color.DKGRAY)
                textView.setPadding(sidePadding, padding, sidePadding, padding)
                row.addView(textView)
            }
        }
        // Makes the column with the longer text shrinkable, so it wraps (up to 5 lines) once the
        // table reaches maxWidth. For example, "12" against "Central Station" shrinks column 1,
        // and equal lengths also shrink column 1. This is skipped when every first or every second
        // string is empty, or when there are no routes.
        if (longestFirstRouteName > 0 && longestSecondRouteName > 0) {
            val shrinkColumn =
                if (longestFirstRouteName > longestSecondRouteName) 0 else 1
            table.setColumnShrinkable(shrinkColumn, true)
        }
        // The arrow keeps a fixed size of 32 by 16dp and does not follow scale.
        val arrowRow = addRow(context, table)
        val arrowParams = TableRow.LayoutParams(width, height)
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL
        arrowParams.span = span.toInt()
        val arrowView = ImageView(context)
        arrowView.layoutParams = arrowParams
        arrowView.setImageResource(R.drawable.map_label_arrow)
        arrowView.scaleType = ImageView.ScaleType.FIT_CENTER
        arrowRow.addView(arrowView)
        // An empty square whose side follows scale adds clear space under the arrow: 9dp at 3x
        // density is 27px, and scale 0.5 gives 13.5, which rounds to 14px.
        val tipRow = addRow(context, table)
        val rawTipWidth = BilletUtils.dpToPxInt(context, 9)
        val tipWidth = Math.round(rawTipWidth * scale)
        val tipRowParams = TableRow.LayoutParams(tipWidth, tipWidth)
        tipRowParams.span = span.toInt()
        val tipRowView = View(context)
        tipRowView.layoutParams = tipRowParams
        tipRow.addView(tipRowView)
        // Width is capped at maxWidth and height is left free, so long text wraps instead of being
        // cut off sideways.
        table.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val viewWidth = table.measuredWidth
        val viewHeight = table.measuredHeight
        // The table is never attached to a window, so it needs this manual layout before draw
        // produces anything.
        table.layout(0, 0, viewWidth, viewHeight)
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val bmCanvas = Canvas(bitmap)
        table.draw(bmCanvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun createCircleIcon(): BitmapDescriptor {
        // Averages the base and scaled size: 18dp at 3x density is 54px, and scale 0.5 gives 27 +
        // 13.5 = 40.5, truncated to 40. With several routes that becomes 60.
        val markerSize = dpToPxInt(18).toFloat()
        val scaledSize = markerSize / 2f + markerSize * scale / 2f
        var pinSize = scaledSize.toInt()
        if (pointsByRoute.keys.size > 1) {
            pinSize += pinSize / 2
        }
        val bitmap = Bitmap.createBitmap(pinSize, pinSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // routes is a new HashSet, so "first" follows hash iteration order and not the order
        // points were added.
        val route = selectedRoute ?: routes.firstOrNull()
        // Both branches give the same result: the route color when SELECTED (dark gray if there is
        // no route), white otherwise.
        val color = if ((state == Stop.StopState.SELECTED) && pointsByRoute.keys.size > 1) {
            route?.color ?: Color.DKGRAY
        } else {
            if (state == Stop.StopState.SELECTED) {
                route?.color ?: Color.DKGRAY
            } else {
                Color.WHITE
            }
        }
        paint.color = color
        paint.style = Paint.Style.FILL
        val center = pinSize / 2f
        canvas.drawCircle(center, center, pinSize / 2f, paint)
        // The ring stroke is a quarter of the pin size (10px for a 40px pin); strokes are centered
        // on their path.
        val smallCircleStroke = pinSize / 4f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = smallCircleStroke
        if (pointsByRoute.keys.size > 1) {
            // Equal slices starting at the 3 o'clock position and running clockwise: three routes
            // give three 120° arcs, ordered by HashMap key iteration. The half-stroke inset keeps
            // each arc inside the bitmap.
            val arcSlice = 360f / pointsByRoute.keys.size
            val inset = smallCircleStroke / 2f
            var arcOffset = 0f
            pointsByRoute.keys.forEach { route ->
                paint.color = route.color
                canvas.drawArc(
                    RectF(
                        inset,
                        inset,
                        canvas.width - inset,
                        canvas.height - inset
                    ),
                    arcOffset,
                    arcSlice,
                    false,
                    paint
                )
                arcOffset += arcSlice
            }
        } else {
            // With one route or none, the ring color follows state: dark gray for END, green for
            // START, and the first route's color (or dark gray) for NORMAL and SELECTED.
            when (state) {
                Stop.StopState.END -> {
                    paint.color = Color.DKGRAY
                }

                Stop.StopState.START -> {
                    paint.color = Color.GREEN
                }

                Stop.StopState.NORMAL, Stop.StopState.SELECTED -> {
                    paint.color = routes.firstOrNull()?.color ?: Color.DKGRAY
                }

                else -> {}
            }
            // The radius is reduced by half the stroke, so the outer stroke edge touches the
            // bitmap edge: pin 40 and stroke 10 give radius 15, painting from 10 to 20px out.
            canvas.drawCircle(
                center,
                center,
                (pinSize - smallCircleStroke) / 2f,
                paint
            )
        }
        // A 2px white outline is drawn last, over the outer edge of the ring or arcs.
        paint.color = Color.WHITE
        paint.strokeWidth = 2f
        canvas.drawCircle(center, center, (pinSize - 2) / 2f, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Passes when the texts are equal and the route lists are the same reference, both null, or
     * equal pair by pair in the same order. A null list and an empty list count as different.
     */
    private fun isSameLabel(text: String?, routes: List<StringPair>?): Boolean {
        if (text != lastLabel) {
            return false
        }
        if (routes != lastRoutes) {
            if (routes == null || lastRoutes == null) {
                return false
            }
            if (routes.size != lastRoutes!!.size) {
                return false
            }
            for (i in routes.indices) {
                if (routes[i].first != lastRoutes!![i].first) {
                    return false
                }
                if (routes[i].second != lastRoutes!![i].second) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Markers are kept, only hidden, so showCircle and showLabel can show them again without
     * rebuilding.
     */
    override fun hideMarkers(map: GoogleMap?) {
        if (map == null) return
        hideLabel(map)
        circleMarker?.isVisible = false
    }

    /**
     * Only the circle is redrawn; the label picks up the new scale only when its icon is next
     * rebuilt.
     */
    override fun setScale(newScale: Float) {
        if (scale == newScale) return
        scale = newScale
        circleMarker?.setIcon(createCircleIcon())
    }

    /**
     * Ignores map; clearing both references makes the next show calls create new markers.
     */
    override fun removeMarkers(map: GoogleMap?) {
        labelMarker?.remove()
        labelMarker = null
        circleMarker?.remove()
        circleMarker = null
    }

    /**
     * Non-NORMAL circles get z-index 4, above NORMAL ones at 2 and below labels at 7. On an
     * existing marker, only visibility and z-index are updated, not its icon or alpha.
     */
    override fun showCircle(map: GoogleMap?) {
        if (map == null) return
        val circleMarkerVal = circleMarker
        if (circleMarkerVal == null) {
            val anchor = MapRoute.centerAnchor
            val circleMarkerOptions = MarkerOptions()
                .visible(true)
                .alpha(alpha)
                .anchor(anchor.x, anchor.y)
                .icon(createCircleIcon())
                .draggable(false)
                .zIndex(if (state == Stop.StopState.NORMAL) 2f else 4f)
                .position(latLng)
            circleMarker = map.addMarker(circleMarkerOptions)
            // The tag lets marker-click handling map a marker back to this stop.
            circleMarker?.tag = this
        } else {
            if (!circleMarkerVal.isVisible) {
                circleMarkerVal.isVisible = true
                circleMarkerVal.zIndex = if (state == Stop.StopState.NORMAL) 2f else 4f
            } else {
                circleMarkerVal.zIndex = if (state == Stop.StopState.NORMAL) 2f else 4f
            }
        }
    }

    override fun hideLabel(map: GoogleMap?) {
        if (map == null) return
        val labelMarkerVal = labelMarker
        if ((labelMarkerVal != null) && labelMarkerVal.isVisible) {
            labelMarkerVal.isVisible = false
        }
    }

    /**
     * Any Stop implementation with the same id is equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Stop && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    override fun getPointsForRoute(route: MapRoute): Set<RoutePoint> {
        return pointsByRoute[route] ?: HashSet()
    }

    /**
     * Tries the given language, then "en", then defaultName. The result is cached, so later calls
     * with another language return the first answer unless setDisplayName replaces it.
     */
    override fun getLocalizedName(currentLanguage: String): String {
        if (displayName == null) {
            displayName = BilletUtils.isnull(
                StringUtils.firstNonEmpty(
                    localizedNames[currentLanguage],
                    localizedNames["en"]
                ), defaultName
            )
        }
        return displayName!!
    }

    override fun setSelectedRoute(newSelectedRoute: MapRoute?) {
        selectedRoute = newSelectedRoute
    }

    /**
     * Builds a new union on each access; a point stored under several routes shows up once, by its
     * own equality.
     */
    override val allPoints: Set<RoutePoint>
        get() {
            val points: MutableSet<RoutePoint> = HashSet()
            pointsByRoute.values.forEach { ps ->
                points.addAll(ps)
            }
            return points
        }

    /**
     * Only the stored names are lowercased, not searchText, so a match is case-insensitive only
     * when the caller passes lowercase text.
     */
    override fun containsText(searchText: String): Boolean {
        localizedNames.values.forEach { localizedName ->
            if (localizedName != null) {
                if (localizedName.lowercase().contains(searchText)) {
                    return true
                }
            }
        }
        return if (defaultName.lowercase().contains(searchText)) {
            true
        } else false
    }

    /**
     * Returns a copy, so changing it does not affect pointsByRoute.
     */
    override val routes: Set<MapRoute>
        get() = HashSet(pointsByRoute.keys)

    /**
     * Creates the label marker on the first call. Later calls rebuild the icon only when the
     * description or routes differ from the previous call, and otherwise just show the marker
     * again. The name row always uses the constructor's languageCode.
     */
    override fun showLabel(
        context: Context,
        map: GoogleMap?,
        description: String?,
        routes: List<StringPair>?
    ) {
        if (map == null) return
        // Null routes are drawn as an empty list, while isSameLabel and lastRoutes still see the
        // original null.
        var descriptionOrDefaultEmptyList: List<StringPair> = routes ?: ArrayList()
        if (labelMarker == null) {
            val anchor = MapRoute.bottomAnchor
            val labelMarkerOptions = MarkerOptions()
                .anchor(anchor.x, anchor.y)
                .draggable(false)
                .icon(
                    createLabelIcon(
                        context,
                        description,
                        getLocalizedName(languageCode),
                        descriptionOrDefaultEmptyList
                    )
                )
                .visible(true)
                .alpha(1f)
                .zIndex(7f)
                .position(latLng)
            labelMarker = map.addMarker(labelMarkerOptions)
            labelMarker?.tag = this@StopCircle
        } else {
            if (isSameLabel(description, routes)) {
                labelMarker?.isVisible = true
            } else {
                labelMarker?.setIcon(
                    createLabelIcon(
                        context,
                        description,
                        getLocalizedName(languageCode),
                        descriptionOrDefaultEmptyList
                    )
                )
                labelMarker?.isVisible = true
            }
        }
        lastLabel = description
        lastRoutes = routes
    }

    /**
     * Points are grouped by their route, and set semantics drop duplicates. A changed route count
     * only shows in the circle at its next redraw.
     */
    override fun addPoints(points: Set<RoutePoint>) {
        points.forEach { point ->
            val ps = pointsByRoute.computeIfAbsent(point.route) { HashSet() }
            ps.add(point)
        }
    }

    /**
     * Pairs are ordered by the second value (arrival seconds) only. The first value has no effect.
     */
    private class SizeComparator : Comparator<NonNullPair<Transport, Int>> {
        override fun compare(pair1: NonNullPair<Transport, Int>, pair2: NonNullPair<Transport, Int>): Int {
            return pair1.second.compareTo(pair2.second)
        }
    }

    /**
     * Uses the given route, or every route of this stop when route is null. It collects each
     * route's findTransportsAt results for this stop, sorts them by arrival value and wraps them
     * in a StopScheduleImpl.
     */
    override fun getSortedPoints(route: MapRoute?): StopSchedule {
        val list = ArrayList<NonNullPair<Transport, Int>>()
        val pathsToFind = route?.let { listOf(it) } ?: ArrayList(routes)
        pathsToFind.forEach { pathToFind ->
            list.addAll(pathToFind.findTransportsAt(this))
        }
        // sortWith is stable, so equal arrival values keep the order they were gathered in.
        if (list.size > 1) {
            list.sortWith(SizeComparator())
        }
        return StopScheduleImpl(this, list)
    }

    override fun toString(): String {
        return "Stop: $defaultName"
    }

}
