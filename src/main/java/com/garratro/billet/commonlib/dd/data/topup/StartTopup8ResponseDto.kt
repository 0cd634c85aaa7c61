/*
 * Maps the server's reply to a top-up start. Of the whole reply, only the redirect address is
 * read, through redirectUrl. The other fields are deserialized but not used here.
 */
package com.garratro.billet.commonlib.dd.data.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Результат создания платежа на пополнение: [redirectUrl] — адрес перенаправления из параметров ответа.
 */
data class StartTopup8ResponseDto(
    @SerializedName("data")
    @Expose
    val data: StartTopup8ResponseDataDto?,
) {

    /**
     * Walks data, then attributes, then params, then the redirectUrl key. It yields null when any
     * step is missing or the value is blank, for example "  ", so callers treat null as an
     * unusable reply.
     */
    val redirectUrl: String?
        get() = data?.attributes?.params?.get("redirectUrl")?.takeIf { it.isNotBlank() }

    data class StartTopup8ResponseDataDto(
        @SerializedName("type")
        @Expose
        val type: String?,
        @SerializedName("attributes")
        @Expose
        val attributes: StartTopup8ResponseDataAttributesDto,
    )

    data class StartTopup8ResponseDataAttributesDto(
        @SerializedName("duration")
        @Expose
        val duration: String?,
        @SerializedName("actionType")
        @Expose
        val actionType: String?,
        @SerializedName("params")
        @Expose
        val params: Map<String, String>?,
    )
}
