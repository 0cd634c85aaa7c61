/*
 * Gson request body holding a single order number under the JSON key ordernumber.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestConfirm3DsPayment(
    @SerializedName("ordernumber") @Expose val ordernumber: String
)
