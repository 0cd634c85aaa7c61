/*
 * Builds the JSON body that starts a top-up payment. The body is nested as data, then attributes,
 * then target, then attributes. create is the single place that fills the nested types from flat
 * arguments. The inner types default their type fields, so callers never pass those values.
 */
package com.garratro.billet.commonlib.dd.data.topup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StartTopup8RequestDto(
    @SerializedName("data")
    @Expose
    val data: StartTopup8RequestDataDto,
) {

    /**
     * The amount is sent as the decimal string of the minor units, for example 1050L becomes
     * "1050". params is null when returnUrl is null; otherwise it is a one-entry map under the key
     * returnUrl. cardNumber is passed through unchanged as the target alias.
     */
    companion object {
        /**
         * Формирует DTO запроса создания платежа на пополнение.
         */
        fun create(
            amountInMinorUnits: Long,
            currency: String,
            cardNumber: String,
            returnUrl: String?,
        ) = StartTopup8RequestDto(
            data = StartTopup8RequestDataDto(
                attributes = StartTopup8RequestDataAttributesDto(
                    amount = amountInMinorUnits.toString(),
                    amountCurrency = currency,
                    params = returnUrl?.let { mapOf("returnUrl" to it) },
                    target = StartTopup8RequestDataAttributesTargetDto(
                        attributes = StartTopup8RequestDataAttributesTargetAttributesDto(
                            alias = cardNumber,
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * The type defaults to "payment", so create leaves it out and every request built there
     * carries that value.
     */
    data class StartTopup8RequestDataDto(
        @SerializedName("type")
        @Expose
        val type: String = "payment",
        @SerializedName("attributes")
        @Expose
        val attributes: StartTopup8RequestDataAttributesDto,
    )

    data class StartTopup8RequestDataAttributesDto(
        @SerializedName("amount")
        @Expose
        val amount: String,
        @SerializedName("amountCurrency")
        @Expose
        val amountCurrency: String,
        @SerializedName("params")
        @Expose
        val params: Map<String, String>?,
        @SerializedName("target")
        @Expose
        val target: StartTopup8RequestDataAttributesTargetDto,
    )

    /**
     * The target type defaults to "idtag", which marks alias as the identifier of the card being
     * topped up.
     */
    data class StartTopup8RequestDataAttributesTargetDto(
        @SerializedName("type")
        @Expose
        val type: String = "idtag",
        @SerializedName("attributes")
        @Expose
        val attributes: StartTopup8RequestDataAttributesTargetAttributesDto,
    )

    data class StartTopup8RequestDataAttributesTargetAttributesDto(
        @SerializedName("alias")
        @Expose
        val alias: String,
    )
}
