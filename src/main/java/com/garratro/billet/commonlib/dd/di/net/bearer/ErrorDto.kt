/*
 * Gson model of a JSON error body with four optional fields, plus getters that choose a usable
 * code and message.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorDto(
    @Expose @SerializedName("error") val errorOptional: String?,
    @Expose @SerializedName("message") val messageOptional: String?,
    @Expose @SerializedName("code") val codeOptional: Int?,
    @Expose @SerializedName("status") val statusOptional: Int?
) {
    /**
     * Code takes priority over status, so code null and status 404 gives 404, and both null gives
     * 0.
     */
    val effectiveCode: Int
        get() = codeOptional ?: statusOptional ?: 0

    val rawCode: Int?
        get() = codeOptional

    val rawError: String?
        get() = errorOptional

    /**
     * Blank counts as missing, so a blank message falls through to error, then to fixed text.
     */
    val displayMessage: String
        get() = when {
            !messageOptional.isNullOrBlank() -> messageOptional
            !errorOptional.isNullOrBlank() -> errorOptional
            else -> "Unexpected network error"
        }


    val rawMessage: String?
        get() = messageOptional

    val rawStatus: Int?
        get() = statusOptional
}
