package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A ticket bought by /api/v2/tickets/buy_ticket_ext, with its status. */
class TicketsConfirmResponseMoja(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("status") val status: String?,
)
