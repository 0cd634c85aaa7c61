/*
 * Gson response body holding a nullable list of TicketRequest objects under tickets.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseConfirm3DsPayment(
    @SerializedName("tickets") @Expose val tickets: List<TicketRequest>?
)
