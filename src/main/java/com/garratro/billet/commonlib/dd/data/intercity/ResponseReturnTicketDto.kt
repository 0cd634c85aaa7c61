/*
 * Gson response body with a nullable refundValue, kept as a string as received.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseReturnTicketDto(
    @SerializedName("refundValue") @Expose val refundValue: String?,
)
