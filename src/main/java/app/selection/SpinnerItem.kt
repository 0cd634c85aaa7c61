package app.selection

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * An entry of the spinners that pick a value by id: its id and its title in the given language.
 */
interface SpinnerItem {
    val id: Long

    fun getTitle(context: Context, languageCode: String?): String

    /**
     * The icon shown before the title; none by default.
     */
    fun getIcon(context: Context): Drawable? = null

    /**
     * Width and height of the icon in dp; null keeps the spinner's default size.
     */
    val iconSize: Pair<Int, Int>?
        get() = null

    /**
     * Text size of the title in sp; null keeps the spinner's default size.
     */
    val textSize: Int?
        get() = null
}
