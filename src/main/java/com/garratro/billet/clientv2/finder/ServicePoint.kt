/*
 * ServicePoint is a value type whose equality and hash depend only on id, plus a random offset
 * drawn once per instance that shifts a given LatLng.
 */
package com.garratro.billet.clientv2.finder

import com.google.android.gms.maps.model.LatLng
import java.util.Random

class ServicePoint(
    val id: Long,
    val name: String,
    val workHours: String,
    val serviceTime: String,
    val commodities: String,
    val rating: Float,
    val contacts: String,
    val price: Double,
    val distance: Double,
    val address: String
) {
    private var latOffset = 0.0
    private var lngOffset = 0.0

    init {
        val rand: Random = Random()
        latOffset = randomOffset(rand)
        lngOffset = randomOffset(rand)
    }
    private fun randomOffset(rand: Random): Double {
        // nextInt(1000) yields 0..999, so the offset spans 500/50000 = 0.01 down to -499/50000 =
        // -0.00998 degrees.
        return (500 - rand.nextInt(1000)) / 50000.0
    }
    fun applyOffset(seed: LatLng): LatLng {
        return LatLng(seed.latitude + latOffset, seed.longitude + lngOffset)
    }

    override fun equals(obj: Any?): Boolean {
        return obj is ServicePoint && id == obj.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
