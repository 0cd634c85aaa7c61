/*
 * Gson request body carrying a single optional ticket id under the "id" key.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketRequest(
    @SerializedName("id")
    @Expose
    val id: String?
)
