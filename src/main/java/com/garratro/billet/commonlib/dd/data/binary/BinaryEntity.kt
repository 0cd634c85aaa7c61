/*
 * Room table row holding one binary payload under its id, convertible to the BinaryData model;
 * equality, hashing and text form depend only on binaryId and payload size, never on the byte
 * content.
 */
package com.garratro.billet.commonlib.dd.data.binary

import androidx.room.Entity
import androidx.room.PrimaryKey
import binary.BinaryData

@Entity(tableName = BinaryEntity.TABLE_NAME)
data class BinaryEntity(
    @PrimaryKey
    val binaryId: Long,
    val data: ByteArray
) {
    fun toBinaryItem() = BinaryData(
        binaryId = binaryId,
        bytes = data
    )

    // Two entities are equal when their ids match; the payload is not compared
    override fun equals(other: Any?) = (other is BinaryEntity) && (other.binaryId == this.binaryId)

    override fun hashCode() = binaryId.hashCode()

    /**
     * Prints class name, id and size, e.g. "BinaryEntity 7, size: 1024", never the bytes
     * themselves.
     */
    override fun toString() =
        "${BinaryEntity::class.simpleName} $binaryId" +
                ", size: ${data.size}"

    companion object {
        const val TABLE_NAME = "TableBinaryEntity"
    }
}
