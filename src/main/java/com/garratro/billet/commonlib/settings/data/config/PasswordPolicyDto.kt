package com.garratro.billet.commonlib.settings.data.config

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Equality and hashing cover only the four raw fields as parsed.
 */
data class PasswordPolicyDto(
    @SerializedName("passwordPattern")
    @Expose
    private val passwordPattern: String?,
    @SerializedName("codeWasSentEnabled")
    @Expose
    private val codeWasSentEnabled: Map<String, String>?,
    @SerializedName("sessionsEnabled")
    @Expose
    private val sessionsEnabled: Map<String, String>?,
    @SerializedName("passwordLocalization")
    @Expose
    private val passwordLocalization: Map<String, String>?
) {

    /**
     * Raw regex pattern (nullable)
     */
    val passwordPatternRaw: String? get() = passwordPattern

    /**
     * Returns true if the "ROLE_CLIENT" entry of codeWasSentEnabled (or the "*" entry when it is missing)
     * is "true" or "1" (case-insensitive)
     */
    val isCodeWasSentEnabled: Boolean
        get() {
            // A "ROLE_CLIENT" key overrides "*" even when its value is "false"; "*" is read only
            // when that key is absent. A null map or missing keys give false.
            val value = (codeWasSentEnabled?.get("ROLE_CLIENT")
                ?: codeWasSentEnabled?.get("*"))?.lowercase()
            return value == "true" || value == "1"
        }

    /**
     * Raw codeWasSentEnabled map (nullable)
     */
    val codeWasSentEnabledMap: Map<String, String>? get() = codeWasSentEnabled

    /**
     * Raw sessionsEnabled map (nullable)
     */
    val sessionsEnabledMap: Map<String, String>? get() = sessionsEnabled

    /**
     * Raw passwordLocalization map (nullable)
     */
    val passwordLocalizationMap: Map<String, String>? get() = passwordLocalization

    /**
     * Password pattern if it is a non-blank valid regex, else null
     */
    val validPasswordPattern: String?
        get() = passwordPattern.takeIf { isValidPattern(it ?: "") }

    private fun isValidPattern(pattern: String): Boolean {
        return try {
            // Blank text is rejected before compiling, so a whitespace-only pattern never counts
            // as valid. Only PatternSyntaxException is caught.
            if (pattern.isBlank()) return false
            Pattern.compile(pattern)
            true
        } catch (e: PatternSyntaxException) {
            false
        }
    }

    /**
     * Returns localized password message by locale, fallback to 'en', then null
     */

    fun getLocalizedPassword(locale: String?): String? {
        // A null locale is read as "en". A blank entry counts as missing, so a blank "en" entry
        // gives null.
        val locKey = locale ?: "en"
        // Try locale, fallback to "en" if not present
        return passwordLocalization?.get(locKey)?.takeIf { it.isNotBlank() }
            ?: passwordLocalization?.get("en")?.takeIf { it.isNotBlank() }
    }
    /**
     * String representation
     */
    override fun toString(): String {
        return "PasswordPolicyDto(" +
                "passwordPatternRaw=${passwordPattern}, " +
                "codeWasSentEnabledRaw=${codeWasSentEnabled}, " +
                "sessionsEnabledRaw=${sessionsEnabled}, " +
                "passwordLocalizationRaw=${passwordLocalization}" +
                ")"
    }

    companion object {
        fun fromJson(json: String): PasswordPolicyDto? {
            return try {
                // Malformed JSON or any parse failure returns null. Every field is nullable
                // because Gson can leave any of them null.
                Gson().fromJson(json, PasswordPolicyDto::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
