/*
 * Station record stored in ObjectBox that also acts as a selectable list entry: it supplies its
 * name as display text, a one-line text row and an icon, and filters itself against a search
 * query. matchesQuery lowercases the query once and passes it to matchesText, which compares it
 * with the lowercased name and each localized name. Identity rests on id alone, and the companion
 * reads stations directly from the app's box store.
 */
package com.garratro.billet.commonlib.data.dto

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.selection.ListItem
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.NonNullPair
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Locale

@Entity
data class TStation(
    @Id(assignable = true)
    override var id: Long,
    val name: String,
    val timeZone: String,
    val usedInObs: Boolean,
    val namesLocalized: List<String>?,
) : ListItem {

    /**
     * Ignores both context and locale and returns the stored name, so localized names only affect
     * searching.
     */
    override fun getDisplayName(context: Context, locale: String?): String {
        return name
    }

    override fun getSpanSize(): NonNullPair<Int, Int> {
        return NonNullPair.of(24, 24)
    }

    // true if the name or one of the localized names contains the given text
    fun matchesText(textLowerCase: String): Boolean {
        if (name.isNotBlank() && name.lowercase(Locale.getDefault()).contains(textLowerCase)) return true
        if (!namesLocalized.isNullOrEmpty()) {
            for (item in namesLocalized) {
                if (item.lowercase(Locale.getDefault()).contains(textLowerCase)) return true
            }
        }
        return false
    }

    override fun matchesQuery(query: String): Boolean {
        // An empty query matches every station; otherwise "NORTH" becomes "north" and matches a
        // name or any localized name containing it.
        if (query.isNotEmpty()) {
            val textLowerCase = query.lowercase(Locale.getDefault())
            if (!matchesText(textLowerCase)) {
                return false
            }
        }
        return true
    }

    override fun getItemType(): Int = 16

    override fun createView(context: Context, locale: String?): View {
        val lrPadding = BilletUtils.dpToPxInt(context, 4)
        val tvLabel = TextView(context)
        tvLabel.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvLabel.setLines(1)
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvLabel.setPadding(lrPadding, lrPadding, lrPadding, lrPadding)
        tvLabel.text = getDisplayName(context, locale)
        return tvLabel
    }

    override fun getIcon(context: Context): Drawable? {
        return BilletUtils.getDrawableCompat(context, R.drawable.ic_bar_train)
    }

    /**
     * Equality and hash use only id, replacing the data-class versions, so two stations with the
     * same id but different names are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is TStation) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int = id.hashCode()

    companion object {

        fun getById(id: Long): TStation? {
            // Returns null when no station with that id is stored.
            return BilletApp.getBoxStore().boxFor(TStation::class.java)[id]
        }

        fun getAll(): List<TStation> {
            return BilletApp.getBoxStore().boxFor(TStation::class.java).all
        }
    }

}
