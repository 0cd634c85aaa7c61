package com.garratro.billet.commonlib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of api/v3/payments/register (ApiClient.registerPayment3ds): the registered payment's id
 * in data.attributes.id, which complete3Ds sends back.
 */
class Response3DsRegister(
    @JvmField @Expose @SerializedName("data") val data: Data?,
) {
    class Data(
        @JvmField @Expose @SerializedName("attributes") val attributes: Attributes?,
    )

    class Attributes(
        @JvmField @Expose @SerializedName("id") val id: String?,
    )
}
