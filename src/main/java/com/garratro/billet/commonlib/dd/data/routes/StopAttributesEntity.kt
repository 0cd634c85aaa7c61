/*
 * Maps stop attribute flags between the domain StopAttributes and a Room table row keyed by
 * stopId, storing each boolean as an Int column and reading it back.
 */
package com.garratro.billet.commonlib.dd.data.routes

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributes

@Entity(tableName = StopAttributesEntity.TABLE_NAME)
data class StopAttributesEntity(
    @PrimaryKey val stopId: Long,
    val isRecent: Int,
    val isSaved: Int,
    val isTrip: Int
) {
    constructor(
        item: StopAttributes
    ) : this(
        stopId = item.stopId,
        isRecent = if (item.isRecent) 1 else 0,
        isSaved = if (item.isSaved) 1 else 0,
        isTrip = if (item.isTrip) 1 else 0
    )

    // Flags are stored as 0/1 integers; only 1 counts as set.
    fun toDomain() = StopAttributes(
        stopId,
        isRecent == 1,
        isSaved == 1,
        isTrip == 1
    )

    companion object {
        const val TABLE_NAME = "StopAttributes"
    }
}
