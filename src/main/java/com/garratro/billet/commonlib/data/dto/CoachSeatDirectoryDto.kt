/*
 * Describes one seat-directory entry of a coach, read from JSON through Gson's exposed fields and
 * stored with ObjectBox; Gson skips coachId and dbId, and the nested converter saves the top-left
 * point as one string column.
 */
package com.garratro.billet.commonlib.data.dto

import com.garratro.billet.commonlib.data.dtotrain.TopLeftDto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter

@Entity
data class CoachSeatDirectoryDto(
    @Expose(serialize = false, deserialize = false)
    var coachId: Long,

    @Expose(serialize = false, deserialize = false)
    @Id
    var dbId: Long,

    @Expose
    @SerializedName("id")
    val id: Long,

    @Expose
    @SerializedName("number")
    val number: String,

    @Expose
    @SerializedName("topLeft")
    @Convert(converter = TopLeftConverter::class, dbType = String::class)
    val topLeftDto: TopLeftDto?,

    @Expose
    @SerializedName("params")
    val params: Map<String, String>?
) {
    // Stores the top-left point as "x;y".
    class TopLeftConverter : PropertyConverter<TopLeftDto, String> {

        override fun convertToDatabaseValue(entityProperty: TopLeftDto?): String? {
            // The point is stored only when both coordinates are present, so x=1.5, y=2.0 becomes
            // "1.5;2.0", while x=1.5, y=null becomes null.
            return if (entityProperty?.x != null && entityProperty.y != null) {
                "${entityProperty.x};${entityProperty.y}"
            } else {
                null
            }
        }

        override fun convertToEntityProperty(databaseValue: String?): TopLeftDto? {
            // Each part is trimmed before parsing, so "1.5; 2.0" reads back as x=1.5, y=2.0; a
            // null column gives a null point.
            return databaseValue?.split(";")?.map { it.trim() }?.let {
                TopLeftDto(
                    it[0].toDouble(),
                    it[1].toDouble()
                )
            }
        }
    }

    /**
     * Without a point, both getters return 0.0, which looks the same as a point at the origin.
     */
    fun getTopLeftLatitude(): Double = topLeftDto?.x ?: 0.0
    fun getTopLeftLongitude(): Double = topLeftDto?.y ?: 0.0

    /**
     * This is true only when params holds "kind" equal to "seat"; null params give false.
     */
    fun isSeat(): Boolean = params?.get("kind") == "seat"
}
