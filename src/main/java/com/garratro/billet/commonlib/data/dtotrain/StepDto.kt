/*
 * Gson-mapped leg of a train journey: route entries, train, ISO date strings, sequence and
 * work-order ids, end stations, seat count and an external-reserve flag. The date getters parse
 * through FormatHelper on every call. isBookable combines those dates with the TrainDto and
 * StationDto validity checks.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.garratro.billet.commonlib.dd.data.intercity.StationDto
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class StepDto(
    @Expose
    @SerializedName("route")
    val route: List<TrainRouteDto>?,
    @Expose
    @SerializedName("train")
    val trainDto: TrainDto?,
    @Expose
    @SerializedName("finishDate")
    val finishDateString: String?,
    @Expose
    @SerializedName("fromDate")
    val startDateString: String?,
    @Expose
    @SerializedName("sequenceNumber")
    val sequenceNumber: Long?,
    @Expose
    @SerializedName("workOrderId")
    val workOrderId: Long?,
    @Expose
    @SerializedName("from")
    val from: StationDto?,
    @Expose
    @SerializedName("to")
    val to: StationDto?,
    @Expose
    @SerializedName("availableSeats")
    val availableSeats: Int?,
    @Expose
    @SerializedName("extReserve")
    val extReserve: Boolean?
) {
    fun getParsedFinishDate(): Date? {
        val dateString = finishDateString
        // Null or whitespace-only strings return null without calling the parser.
        if (dateString.isNullOrBlank()) return null
        // Any exception from parsing is swallowed, so a malformed date reads the same as a missing
        // one; getParsedFromDate below follows the same steps.
        return try {
            FormatHelper.parseIsoDate(dateString)
        } catch (e: Exception) {
            null
        }
    }

    fun getParsedFromDate(): Date? {
        val dateString = startDateString
        if (dateString.isNullOrBlank()) return null
        return try {
            FormatHelper.parseIsoDate(dateString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Entries without an id are dropped rather than failing; the !! relies on hasId meaning
     * id is non-null.
     */
    val availableRouteIds: List<Long>
        get() = route?.filter { it.hasId }?.map { it.id!! } ?: emptyList()

    fun isBookable(): Boolean {
        // Needs at least one route entry with an id, the same filter availableRouteIds uses. A
        // null nested DTO fails through == true. availableSeats and extReserve are only checked
        // for presence, so 0 seats or false still pass.
        return route?.firstOrNull { it.hasId } != null &&
            trainDto?.isValid() == true &&
            getParsedFinishDate() != null &&
            getParsedFromDate() != null &&
            sequenceNumber != null &&
            workOrderId != null &&
            from?.isValid() == true &&
            to?.isValid() == true &&
            availableSeats != null &&
            extReserve != null
    }
}
