/*
 * Gson-mapped station record that becomes a TStation for a chosen language, with its timezone and
 * trip flag read from the free-form params map.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dto.TStation
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StationDto(
    @SerializedName("localizationMap")
    @Expose
    var localizationMap: Map<String, String>?,
    @SerializedName("name")
    @Expose
    var name: String,
    @SerializedName("id")
    @Expose
    val id: Long,
    @SerializedName("params")
    @Expose
    var params: Map<String, String>?
) {
    /**
     * Returns null instead of a station when params carry no timezone.
     */
    fun toStation(languageCode: String): TStation? {
        return TStation(
            id = id,
            name = getLocalizedName(languageCode),
            timeZone = timezone ?: return null,
            usedInObs = isUsedInObs,
            namesLocalized = localizationMap?.let { map -> map.values.mapNotNull { it } }
        )
    }

    // Falls back to the English name, then the raw name, then a placeholder
    fun getLocalizedName(languageCode: String): String {
        val localized = localizationMap?.get(languageCode).orEmpty()
        val english = localizationMap?.get("en").orEmpty()
        // Blank values count as missing: for "de" with map {"en":"Central"} and name "Hbf", the
        // result is "Central".
        return localized.ifBlank { english.ifBlank { name.ifBlank { "<no station name>" } } }
    }

    val timezone: String?
        get() = params?.get("timezone")

    val isUsedInObs: Boolean
        get() {
            val usedInObs = params?.get("used_in_obs")
            // toBoolean accepts "true" in any letter case, so "TRUE" and "1" give true, while
            // "yes", "0" or a missing key give false.
            return usedInObs.toBoolean() || "1" == usedInObs
        }

    fun isValid() = timezone != null && name.isNotBlank()
}
