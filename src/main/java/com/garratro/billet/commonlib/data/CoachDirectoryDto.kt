/*
 * Gson model of a coach directory: its numeric id and the seat entries read from the "places"
 * array.
 */
package com.garratro.billet.commonlib.data

import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoachDirectoryDto(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("places")
    val places: List<CoachSeatDirectoryDto>
)
