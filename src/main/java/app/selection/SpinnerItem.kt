package app.selection

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * An entry of the spinners that pick a value by id: its id and its title in the given language.
 */
interface SpinnerItem {
    val id: Long

    fun getTitle(context: Context, languageCode: String?): String

    /** The icon beside the title; none unless the entry has one. */
    fun getIcon(context: Context): Drawable? = null

    /** The icon's width and height in dp; the spinner's own size when null. */
    val iconSize: Pair<Int, Int>?
        get() = null

    /** The title's size in sp; the spinner's own size when null. */
    val textSize: Int?
        get() = null
}
