/*
 * Gson response carrying either a single QR string or a list of them; either may be null.
 */
package com.garratro.billet.commonlib.dd.data.qr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseQrPaymentTokens (
    @Expose @SerializedName("qr")
    val qr: String?,

    @Expose @SerializedName("qrs")
    val qrs: List<String>?
) {
}
