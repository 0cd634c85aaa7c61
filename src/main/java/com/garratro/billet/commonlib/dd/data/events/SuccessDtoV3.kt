/*
 * Gson response body whose data field carries the returned EventResource list.
 */
package com.garratro.billet.commonlib.dd.data.events

import com.garratro.billet.commonlib.data.EventResource
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuccessDtoV3(
    @SerializedName("data")
    @Expose
    val data: List<EventResource>
)
