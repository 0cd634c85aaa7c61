/*
 * Parses one point of interest as the API sends it, with every field optional and given as text.
 * It turns the record into a Poi only when an id, a localized title and description, a coordinate
 * pair and an image source can all be read. Any check that fails yields null instead.
 */
package com.garratro.billet.commonlib.dd.data.poi

import android.util.Base64
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import places.Poi

/**
 * Data transfer object for a point of interest from the API.
 */
data class PoiDto(
    @field:SerializedName("id") @field:Expose val id: String?,
    @field:SerializedName("params") @field:Expose val params: Map<String, String?>?,
    @field:SerializedName("titleLocalized") @field:Expose val titleLocalized: Map<String, String?>?,
    @field:SerializedName("descriptionLocalized") @field:Expose val descriptionLocalized: Map<String, String?>?,
    @field:SerializedName("status") @field:Expose val status: String?
) {
    /**
     * Converts the DTO to a domain [Poi] object, or returns null if required data is missing or invalid.
     */
    fun toPoiItem(languageCode: String): Poi? {
        if (id == null) return null
        // A missing id and an id that is not a whole number, such as "12a", both drop the item.
        val idLong = id.toLongOrNull() ?: return null
        // A missing or non-numeric status, such as "x", falls back to 1 instead of dropping the
        // item.
        val statusInt = status?.toIntOrNull() ?: 1
        // Title and description each try the requested language first, then "en". With
        // languageCode "de" and only an "en" title, the "en" text is used, and blank text in both
        // rejects the item.
        var titleStr = titleLocalized?.get(languageCode)
        if (titleStr.isNullOrBlank()) {
            titleStr = titleLocalized?.get("en")
        }
        if (titleStr.isNullOrBlank()) {
            return null
        }
        var descriptionStr = descriptionLocalized?.get(languageCode)
        if (descriptionStr.isNullOrBlank()) {
            descriptionStr = descriptionLocalized?.get("en")
        }
        if (descriptionStr.isNullOrBlank()) {
            return null
        }
        val latlngStr = params?.get("latlon") ?: return null
        val latlng = latlngStr.split(",")
        // The value must be exactly "lat,lng": "52.5, 13.4" gives 52.5 and 13.4 after trimming,
        // while "1,2,3" has three parts and is rejected.
        if (latlng.size != 2) {
            return null
        }
        val lat = latlng[0].trim().toDoubleOrNull() ?: return null
        val lng = latlng[1].trim().toDoubleOrNull() ?: return null
        // A missing or non-numeric image_id becomes 0, which selects the embedded-photo branch
        // below.
        val imageId = params["image_id"]?.toLongOrNull() ?: 0L
        val photoBytes: ByteArray?
        // Without an image id the photo must be embedded as base64
        if (imageId == 0L) {
            val photoBase64 = params["photo"] ?: return null
            try {
                // The PNG data-URI prefix is stripped if present; malformed base64 makes decode
                // throw, and the item is dropped.
                photoBytes = Base64.decode(photoBase64.replace("data:image/png;base64,", ""), Base64.NO_WRAP)
            } catch (e: Exception) {
                return null
            }
        } else {
            // With a non-zero image id no bytes are set here, and the repository can fill photo
            // later from the binary store.
            photoBytes = null
        }
        return Poi(idLong, titleStr, descriptionStr, lat, lng, statusInt, imageId, photoBytes)
    }
}
