/*
 * Gson-mapped place within a service point: cost in cents, id, seat number, params and top-left
 * position.
 */
package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServicePointPlaceDto(
    @Expose
    @SerializedName("cost")
    val costCents: Long,
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("number")
    val number: String?,
    @Expose
    @SerializedName("params")
    val params: Map<String, String>?,
    @Expose
    @SerializedName("topLeft")
    val topLeftDto: TopLeftDto?
) {
    /**
     * A null topLeftDto makes this false, because null == true is false.
     */
    val isValid: Boolean
        get() = !number.isNullOrBlank() && topLeftDto?.isComplete() == true
}
