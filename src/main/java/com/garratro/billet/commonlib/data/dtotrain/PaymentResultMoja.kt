package com.garratro.billet.commonlib.data.dtotrain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of /api/v3/authorizations/do for a card payment of locked tickets. The description is
 * the authorization's status, e.g. "APPROVED"; it is empty when the server gave none.
 */
class PaymentResultMoja(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("data") val data: Data?,
) {
    class Data(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("attributes") val attributes: Attributes?,
    )

    class Attributes(
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("orderNumber") val orderNumber: String?,
    )

    fun getDescription(): String? = data?.attributes?.status ?: status
}
