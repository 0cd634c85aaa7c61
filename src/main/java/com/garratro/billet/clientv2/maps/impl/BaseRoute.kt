/*
 * Wraps a Route record as a MapRoute for the map layer. The constructor copies the id, the order
 * and the localized names, reads a colour from the record's params and builds the bounding box of
 * the sorted stops. The display name is resolved on first read and then cached. Equality and
 * hashing rest on the route id alone.
 */
package com.garratro.billet.clientv2.maps.impl

import android.graphics.Color
import com.garratro.billet.clientv2.maps.model.MapRoute
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.dd.domain.routes.Route
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.StringUtils
import com.google.android.gms.maps.model.LatLngBounds

abstract class BaseRoute protected constructor(
    final override val manager: RouteManager,
    routeDto: Route,
    private val languageCode: String
) :
    MapRoute {
    private val routeId: Long
    private val fallbackName: String
    private val displayName: String
    final override val order: Int
    private val names: Map<String, String?>

    /**
     * -0x1000000 is 0xFF000000, opaque black. It stays unless a usable color param is parsed, and
     * isActive stays false along with it.
     */
    final override var color: Int = -0x1000000
    final override var isActive: Boolean = false

    final override val bounds: LatLngBounds
    private var cachedName: String? = null

    init {
        this.routeId = routeDto.id
        // Used when the requested language and English both lack a localized name; "Route" is the
        // last resort.
        this.fallbackName = BilletUtils.defaultIfNull(
            StringUtils.firstNonEmpty(
                routeDto.shortName,
                routeDto.name
            ),
            "Route"
        )
        this.displayName = routeDto.shortName ?: routeDto.name
        this.order = routeDto.getSeqno()

        this.names = BilletUtils.defaultIfNull(
            routeDto.localizationMap,
            HashMap()
        )
        val params: Map<String, String>? = routeDto.params
        val colorParam: String? = params?.get("color")
        // Values of five characters or fewer are skipped. A missing '#' is added, so "1E88E5"
        // parses as "#1E88E5". A parse failure keeps the default colour and leaves the route
        // inactive.
        if (colorParam != null && colorParam.length > 5) {
            try {
                this.color = if (colorParam[0] != '#') Color.parseColor("#$colorParam")
                else Color.parseColor(colorParam)
                isActive = true
            } catch (e: IllegalArgumentException) {
                // Ignore invalid color
            }
        }

        val path = routeDto.getSortedStops()
        val builder = LatLngBounds.Builder()
        for (point in path) {
            builder.include(point.latLon.toLatLng())
        }
        // LatLngBounds.Builder.build throws when no point was included, so the sorted stops must be
        // non-empty.
        bounds = builder.build()
    }

    final override val id: Long
        get() = routeId

    override val name: String
        get() {
            // The name is resolved once: the localized name for languageCode, then the "en" entry,
            // then fallbackName. Later reads return the cached string.
            if (cachedName == null) {
                cachedName = BilletUtils.defaultIfNull(
                    BilletUtils.firstNonNull(names[languageCode], names["en"]),
                    fallbackName
                )
            }
            return cachedName!!
        }

    override val description: String
        get() = displayName

    override val segmentCount: Int
        get() = 600

    override val length: Float
        get() = 15f

    /** View.VISIBLE marks the route active (drawn); any other visibility deactivates it. */
    override fun setVisible(visibility: Int) {
        isActive = visibility == android.view.View.VISIBLE
    }

    override fun equals(other: Any?): Boolean {
        // Matches any MapRoute with the same id, not only BaseRoute instances; hashCode uses the
        // same id.
        return other is MapRoute && (routeId == other.id)
    }

    override fun hashCode(): Int {
        return routeId.hashCode()
    }
}
