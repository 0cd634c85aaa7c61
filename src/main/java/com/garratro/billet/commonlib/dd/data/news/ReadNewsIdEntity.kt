/*
 * Room row that records one news id as read. The primary key stores each id at most once.
 */
package com.garratro.billet.commonlib.dd.data.news

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ReadNewsIdEntity.TABLE_NAME)
data class ReadNewsIdEntity(
    @PrimaryKey
    val readNewsId: Long
) {
    override fun toString(): String {
        return "EntityReadNewsId(id=$readNewsId)"
    }

    companion object {
        const val TABLE_NAME = "ReadNewsId"
    }
}
