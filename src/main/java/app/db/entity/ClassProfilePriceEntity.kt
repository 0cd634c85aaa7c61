package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice

@Entity(tableName = ClassProfilePriceEntity.CTYPE_LIST_TABLE_NAME)
data class ClassProfilePriceEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val workOrderId: Long,
    val classId: Long,
    val profileId: Long,
    val priceCents: Long,
    val currency: String,
) {
    /**
     * The domain item carries no id, so every entity built here gets id 0, and the database
     * assigns a new one on insert.
     */
    constructor(item: ClassProfilePrice) : this(
        0, item.workOrderId, item.classId, item.profileId,
        item.priceCents, item.currency
    )

    /**
     * The row id is not part of ClassProfilePrice; converting back drops it.
     */
    fun toClassPrice() = ClassProfilePrice(
        workOrderId, classId, profileId,
        priceCents, currency
    )

    companion object {
        const val CTYPE_LIST_TABLE_NAME = "ClassProfilePriceEntity"
    }
}
