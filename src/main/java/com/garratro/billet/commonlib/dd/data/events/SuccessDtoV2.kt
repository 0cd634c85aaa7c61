/*
 * Gson response body whose content field carries the returned TicketRecord list.
 */
package com.garratro.billet.commonlib.dd.data.events

import com.garratro.billet.commonlib.data.TicketRecord
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuccessDtoV2(
    @SerializedName("content")
    @Expose
    val content: List<TicketRecord>
)
