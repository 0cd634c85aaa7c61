package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A ticket locked by /api/v2/tickets/lock_ticket; its id is what payment and purchase name. */
class LockedTicketResultMoja(
    @JvmField @Expose @SerializedName("id") val id: String,
)
