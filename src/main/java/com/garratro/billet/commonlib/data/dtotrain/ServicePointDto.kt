/*
 * Gson-mapped service point with name, type, cost in cents, coach class, string params and seat
 * lists, plus helpers for the localized coach class name, the no_seats flag and a check of
 * required fields.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.garratro.billet.commonlib.data.support.FormField
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServicePointDto(
    @Expose
    @SerializedName("id")
    val id: Long?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("cost")
    val costCents: Long,
    @Expose
    @SerializedName("workOrderId")
    val workOrderId: Long?,
    @Expose
    @SerializedName("coachClass")
    val coachClass: FormField?,
    @Expose
    @SerializedName("params")
    val params: Map<String, String>?,
    @Expose
    @SerializedName("profileClassesAvailable")
    val profileClasses: List<String>?,
    @Expose
    @SerializedName("availableSeats")
    var availableSeats: List<Long>?
) {
    /**
     * Returns null when coachClass is absent; otherwise the FormField lookup decides the result.
     */
    fun getCoachClassName(currentLanguage: String): String? {
        return coachClass?.getLocalizedName(currentLanguage)
    }

    // Seats are offered unless the "no_seats" param is "true" or "1"
    fun hasSeats(): Boolean {
        val value = params?.get("no_seats")
        // The match is exact and case-sensitive: a missing params map or key, or a value such as
        // "TRUE" or "yes", counts as having seats.
        return value != "true" && value != "1"
    }

    /**
     * costCents, params, profileClasses and availableSeats play no part in validity.
     */
    val isValid: Boolean
        get() = id != null && !name.isNullOrBlank() && type != null && workOrderId != null && coachClass != null
}
