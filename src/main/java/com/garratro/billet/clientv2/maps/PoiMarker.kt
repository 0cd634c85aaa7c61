/*
 * Shows a Poi as a Google Maps marker with a round icon. The icon is the POI's bitmap, or a
 * primary-colour square, scaled to 48 dp, ringed in the accent colour and cut to a circle.
 * addToMap creates the marker on its first call with a map. Later calls only re-show it after
 * hide, and the marker's tag points back to this object. Equality and hashing use only poi.id, so
 * two PoiMarker objects for the same POI count as one in sets and maps.
 */
package com.garratro.billet.clientv2.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Marker
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import places.Poi

class PoiMarker(val poi: Poi) {
    /**
     * The colour config is resolved through the Hilt entry point from the application context as
     * soon as each PoiMarker is built.
     */
    private val colors = EntryPointAccessors.fromApplication(
        BilletApp.getContext(), AppComponentEntryPoint::class.java
    ).config
    private var marker: Marker? = null

    companion object {
        private const val ICON_SIZE = 48
        private const val STROKE_WIDTH = 2
    }

    private fun createMarkerIcon(): Bitmap {
        // Without an icon of its own the POI gets a plain filled square
        val bitmap = poi.icon ?: Bitmap.createBitmap(
            dpToPxInt(ICON_SIZE), dpToPxInt(ICON_SIZE), Bitmap.Config.ARGB_8888
        ).also { Canvas(it).drawColor(colors.primaryColor) }
        // With DENSITY_NONE the bitmap is not rescaled for screen density, so the pixel size
        // passed to createScaledBitmap is the size that gets drawn.
        bitmap.density = Bitmap.DENSITY_NONE
        // A Canvas can only draw on a mutable bitmap, so an immutable scaled result is copied as
        // ARGB_8888 first.
        val unselectedIcon = Bitmap.createScaledBitmap(
            bitmap, dpToPxInt(ICON_SIZE), dpToPxInt(ICON_SIZE), true
        ).let { if (it.isMutable) it else it.copy(Bitmap.Config.ARGB_8888, true) }
        // Ring drawn inside the edge, then the bitmap is clipped to a circle
        Canvas(unselectedIcon).apply {
            val center = unselectedIcon.width / 2f
            val middle = unselectedIcon.height / 2f
            // The radius is inset by half the stroke because the stroke is centred on the circle's
            // path. For a 48 dp icon with a 2 dp stroke, the radius is 24 − 1 = 23 dp, so the ring
            // covers 22 to 24 dp from the centre and stays inside the bitmap.
            val radius = (unselectedIcon.height / 2f) - (dpToPx(STROKE_WIDTH.toFloat()) / 2f)
            val paint = Paint().apply {
                strokeWidth = dpToPx(STROKE_WIDTH.toFloat()); color = colors.accentColor
                // SRC mode writes the ring colour over the pixels beneath instead of blending with
                // them.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                style = Paint.Style.STROKE
            }
            drawCircle(center, middle, radius, paint)
        }
        // A corner radius of half the width turns the square bitmap into a circle.
        return ImageUtils.roundCorners(unselectedIcon, unselectedIcon.width / 2)!!
    }

    fun hide() {
        // The marker is only hidden, not removed, so addToMap can show it again without building a
        // new icon.
        marker?.apply { isVisible = false }
    }

    fun addToMap(map: GoogleMap?) {
        if (map == null) return
        if (marker == null) {
            val markerOptions = MarkerOptions()
                .flat(true)
                .alpha(1f)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon()))
                .draggable(false)
                .zIndex(5f)
                .position(LatLng(poi.latitude, poi.longitude))
            // addMarker's result is treated as nullable, so the tag is set only when a marker
            // exists. The tag links the marker back to this PoiMarker.
            marker = map.addMarker(markerOptions).apply {
                this?.tag = this@PoiMarker
            }
        } else if (marker?.isVisible == false) {
            marker?.isVisible = true
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is PoiMarker && other.poi.id == poi.id
    }

    override fun hashCode(): Int {
        return poi.id.hashCode()
    }
}
