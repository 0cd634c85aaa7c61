/*
 * Form fields of a person profile, each with the request keys that name it and an optional label
 * resource. The companion turns a comma-separated key string into fields and joins fields back
 * into keys.
 */
package com.garratro.billet.commonlib.data.support

import android.content.Context
import app.selection.SpinnerItem
import com.garratro.billet.commonlib.R
enum class ProfileFormField(
    val keys: List<String>,
    val labelRes: Int
) : SpinnerItem {
    NATIONAL_ID(listOf("iin", "nationalId", "is_national"), R.string.national_id_label),
    PASSPORT(listOf("passportNumber", "passport_id", "passportId"), R.string.passport_label),
    MAIN_DOCUMENT_CHOOSE(listOf(), 0),
    PROFILE_DOC_NUMBER(listOf("document_id"), 0),
    FIRSTNAME(listOf("firstName"), 0),
    LASTNAME(listOf("lastName"), 0),
    PATRONIMIC(listOf("patronymicName"), 0),
    PHONE(listOf("phone"), 0),
    GENDER(listOf("gender"), 0),
    NATIONALITY(listOf("nationalityId", "nationality"), 0),
    PROFILE(listOf("profile_id"), 0),
    EMAIL(listOf("email"), 0),
    ;

    /**
     * Enum constants are single instances, so these flags are shared by every user of the field.
     */
    var enabled: Boolean = true
    var selected: Boolean = false

    override fun getTitle(context: Context, id: String?): String {
        return if (labelRes == 0) "" else context.getString(labelRes)
    }

    // сумма кодов символов имени
    override val id: Long
        get() = name.sumOf { c -> c.code.toLong() }

    companion object ProfileFormFieldFactory {
        /**
         * Only fields with a non-zero labelRes are kept: NATIONAL_ID and PASSPORT.
         */
        fun getLabeledFields(): List<ProfileFormField> = entries.filter { it.labelRes != 0 }.toList()

        /**
         * For example, [GENDER, EMAIL] gives "gender,email".
         */
        fun joinKeys(arr: List<ProfileFormField>) = arr.flatMap { elem -> elem.keys }.joinToString(",")

        /**
         * Each trimmed token maps to the first field whose keys contain it and that is not already
         * listed. Unknown tokens and repeats are dropped. For example, "iin, nationalId,email"
         * gives [NATIONAL_ID, EMAIL]. MAIN_DOCUMENT_CHOOSE has no keys and is never returned.
         */
        fun parseFields(s: String?): List<ProfileFormField> {
            val res = mutableListOf<ProfileFormField>()
            if (s.isNullOrBlank()) {
                return res
            }
            var map = s.split(",").map { it.trim() }.filter { it.isNotBlank() }
            for (elem in map) {
                var field = entries.firstOrNull { e -> e.keys.contains(elem) && !res.contains(e) }
                if (field != null) {
                    res.add(field)
                }
            }
            return res
        }
    }

}
