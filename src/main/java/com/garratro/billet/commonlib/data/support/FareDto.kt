/*
 * A fare entry for spinner lists: its title is the display name, and equality and hashing use only
 * id, so two entries with the same id count as one.
 */
package com.garratro.billet.commonlib.data.support

import android.content.Context
import app.selection.SpinnerItem

class FareDto(
    override val id: Long,
    val idRaw: String,
    private val nameDisplay: String,
    val extraText: String?,
    val linkedTypeIds: List<Long>? //связанные типы профилей
) : SpinnerItem {

    val weight = 16

    override fun getTitle(context: Context, id: String?): String {
        return nameDisplay
    }

    override fun equals(other: Any?) = other is FareDto && other.id == this.id

    override fun hashCode() = id.hashCode()
}
