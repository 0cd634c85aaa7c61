/*
 * Fixed spinner options with integer codes. Code 0 is an unlabeled placeholder, and codes 1 and 2
 * take their labels from string resources.
 */
package com.garratro.billet.commonlib.data.support

import android.content.Context
import app.selection.SpinnerItem
import com.garratro.billet.commonlib.R
class SelectionOption private constructor(
    val code: Int,
    private val label: String,
    val placeholder: Boolean
) : SpinnerItem {
    override val id: Long = code.toLong()

    override fun getTitle(context: Context, id: String?): String {
        return label
    }

    /**
     * Only the code matters for equality, so options from separate loadOptions calls still compare
     * equal.
     */
    override fun equals(other: Any?) = other is SelectionOption && other.code == this.code

    override fun hashCode() = code.hashCode()

    companion object SelectionOptionFactory {

        // A new list is built and the labels are read from resources on every call.
        fun loadOptions(context: Context): List<SelectionOption> = listOf(
            SelectionOption(0, "", true),
            SelectionOption(1, label = context.getString(R.string.option_label_one), placeholder = false),
            SelectionOption(2, label = context.getString(R.string.option_label_two), placeholder = false)
        )

        // A null code or one outside 0..2 gives null.
        fun findByCode(context: Context, code: Int?): SelectionOption? {
            return loadOptions(context).firstOrNull { it.code == code }
        }
    }
}
