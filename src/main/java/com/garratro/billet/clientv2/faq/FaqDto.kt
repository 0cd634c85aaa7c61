package com.garratro.billet.clientv2.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Texts are keyed as "q_<lang>" and "a_<lang>", for example "q_en".
 */
data class FaqDto(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("localizationMap")
    val localizationMap: Map<String, String>?,
) {
    // Falls back to English only when the localized text exists but is blank.
    fun getQuestion(languageCode: String) =
        localizationMap?.get("q_$languageCode")
            ?.let { if (it.isBlank()) localizationMap["q_en"] else it }
            ?.takeIf { !it.isBlank() }

    // Falls back to English only when the localized text exists but is blank.
    fun getAnswer(languageCode: String) =
        localizationMap?.get("a_$languageCode")
            ?.let { if (it.isBlank()) localizationMap["a_en"] else it }
            ?.takeIf { !it.isBlank() }

    /**
     * Null unless id parses as a Long ("12" gives 12, "abc" gives null) and both texts are
     * non-blank.
     */
    fun toFaqItem(languageCode: String) = id?.toLongOrNull()?.let { id ->
        val question = getQuestion(languageCode) ?: return@let null
        val answer = getAnswer(languageCode) ?: return@let null
        FaqItem(id, question, answer)
    }
}
