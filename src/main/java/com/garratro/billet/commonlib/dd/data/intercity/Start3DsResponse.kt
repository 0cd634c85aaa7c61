/*
 * Holds the server's reply for starting a 3-D Secure step. Gson maps the JSON keys paymentParams,
 * url, ordernumber and method onto nullable fields, so any key missing from the reply becomes
 * null.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Start3DsResponse(
    @Expose
    @SerializedName("paymentParams")
    val paymentParams: Map<String, String>?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("ordernumber")
    val ordernumber: String?,
    @Expose
    @SerializedName("method")
    val method: String?
) {
    override fun toString(): String {
        return "ResponseStart3DsPurchase(paymentParams=$paymentParams, url=$url, ordernumber=$ordernumber, method=$method)"
    }
}
