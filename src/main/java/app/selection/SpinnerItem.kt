package app.selection

import android.content.Context

/**
 * An entry of the spinners that pick a value by id: its id and its title in the given language.
 */
interface SpinnerItem {
    val id: Long

    fun getTitle(context: Context, languageCode: String?): String
}
