package app.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.garratro.billet.commonlib.utils.NonNullPair

/**
 * An entry of the searchable pick lists: it draws its own row, names itself for the chosen-items
 * line, and says whether it matches the search text.
 */
interface ListItem {
    val id: Long

    /** The text shown for the item once chosen, in the given language when it has one. */
    fun getDisplayName(context: Context, languageCode: String?): String

    /** Columns and rows the item's row takes in the list grid. */
    fun getSpanSize(): NonNullPair<Int, Int>

    fun matchesQuery(query: String): Boolean

    /** Rows of one type share a layout in the list. */
    fun getItemType(): Int

    fun createView(context: Context, languageCode: String?): View

    fun getIcon(context: Context): Drawable?
}
