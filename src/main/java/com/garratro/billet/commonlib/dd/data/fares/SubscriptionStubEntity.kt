/*
 * Stores subscription stubs as rows of a Room table and converts them to and from the
 * SubscriptionStub data object. Every field is copied unchanged in both directions, so a round
 * trip through fromStub and toSubscriptionStub gives back the same values. Equality, hashing and
 * the string form use only the id primary key.
 */
package com.garratro.billet.commonlib.dd.data.fares

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garratro.billet.commonlib.data.dto.SubscriptionStub

@Entity(tableName = SubscriptionStubEntity.TABLE_NAME)
data class SubscriptionStubEntity(
    @PrimaryKey val id: Long,
    val ticketId: Long,
    val fareId: Long,
    val tagId: Long,
    val name: String?,
    val tagName: String?,
    val tagType: String?,
    val startDate: String?,
    val startDateLong: Long,
    val expiryDate: String?,
    val expiryDateLong: Long,
    val createdDate: String?,
    val percentDisplay: String?,
    val percentValue: Int?,
    val fareUnits: Int,
    val units: Int,
    val priceCents: Long,
    val priceCurrency: String?
) {
    /**
     * Compares by id alone, so two rows with id 7 count as equal even when their names or prices
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is SubscriptionStubEntity && other.id == this.id
    }

    // Identity is the primary key only, consistent with equals
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Prints only the id, leaving names, dates and prices out of the text.
     */
    override fun toString(): String {
        return "Subscription stub, id: $id"
    }

    fun toSubscriptionStub() : SubscriptionStub {
        // Arguments are positional, so their order must match the SubscriptionStub constructor;
        // many neighbours share a Long or String? type and would swap silently if reordered.
        return SubscriptionStub(
            this.id,
            this.ticketId,
            this.fareId,
            this.tagId,
            this.name,
            this.tagName,
            this.tagType,
            this.startDate,
            this.startDateLong,
            this.expiryDate,
            this.expiryDateLong,
            this.createdDate,
            this.percentDisplay,
            this.percentValue,
            this.fareUnits,
            this.units,
            this.priceCents,
            this.priceCurrency
        )
    }

    companion object {
        /**
         * Named arguments tie each model field to its column, so this direction does not depend on
         * parameter order.
         */
        fun fromStub(model: SubscriptionStub) : SubscriptionStubEntity {
            return SubscriptionStubEntity(
                id = model.id,
                ticketId = model.ticketId,
                fareId = model.fareId,
                tagId = model.tagId,
                name = model.name,
                tagName = model.tagName,
                tagType = model.tagType,
                startDate = model.startDate,
                startDateLong = model.startDateLong,
                expiryDate = model.expiryDate,
                expiryDateLong = model.expiryDateLong,
                createdDate = model.createdDate,
                percentDisplay = model.percentDisplay,
                percentValue = model.percentValue,
                fareUnits = model.fareUnits,
                units = model.units,
                priceCents = model.priceCents,
                priceCurrency = model.priceCurrency
            )
        }
        const val TABLE_NAME = "TableSubscriptionStubEntity"
    }
}
