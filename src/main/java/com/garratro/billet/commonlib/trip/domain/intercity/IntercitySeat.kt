/*
 * Models one seat on an intercity seat map: its type, availability, cost, number and a box given
 * by a top-left corner plus width and height. Hit testing and the Rect conversion both use that
 * box. Equality and hashing use only id, so seats that differ in place or cost but share an id
 * count as the same seat in sets and maps. The seat crosses components as a Parcelable, and
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.utils.BilletUtils

data class IntercitySeat(
    val type: SeatType,
    val isAvailableSeat: Boolean,
    var cost: Long,
    var xCoordinate: Int,
    var yCoordinate: Int,
    private val width: Int,
    private val height: Int,
    var id: Long,
    var seatNumber: String,
    var isStandingSeat: Boolean? = null
) : Parcelable {

    fun toRect(): Rect = Rect(xCoordinate, yCoordinate, xCoordinate + width, yCoordinate + height)

    fun containsPoint(pointX: Int, pointY: Int): Boolean {
        // Both ranges include their ends, so with x=10 and width=5, a pointX of 15 on the right
        // edge still counts as inside.
        return pointX in xCoordinate..(xCoordinate + width) && pointY in yCoordinate..(yCoordinate + height)
    }

    // Seats are identified by id only.
    override fun equals(other: Any?) = other is IntercitySeat && id == other.id

    override fun hashCode() = id.hashCode()

    override fun toString() =
        "TSeat(seatType=$type, available=$isAvailableSeat, costCents=$cost, x=$xCoordinate, y=$yCoordinate, width=$width, " +
            "height=$height, id=$id, number=$seatNumber, standingSeat=$isStandingSeat)"

    companion object SeatFactory {
        /**
         * Every empty seat gets id 1, so under id-only equality all empty seats compare equal.
         */
        fun createEmptySeat(number: String) =
            IntercitySeat(SeatType.EMPTY, true, 0, 0, 0, 1, 1, 1, number, false)

        @JvmField
        val CREATOR: Parcelable.Creator<IntercitySeat> = object : Parcelable.Creator<IntercitySeat> {
            override fun createFromParcel(parcel: Parcel) = IntercitySeat(
                SeatType.fromCode(parcel.readInt()),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString() ?: "",
                BilletUtils.readBooleanObject(parcel),
            )

            override fun newArray(size: Int): Array<IntercitySeat?> = arrayOfNulls(size)
        }
    }

    enum class SeatType(val code: Int) {
        NORMAL(0),
        STANDING(1),
        EMPTY(2);

        companion object SeatTypeLookup {
            /**
             * An unknown code, such as 7, falls back to NORMAL.
             */
            fun fromCode(code: Int) = entries.find { it.code == code } ?: NORMAL
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Adding or reordering a write here breaks createFromParcel unless its reads change to
        // match.
        dest.writeInt(type.code)
        dest.writeInt(if (isAvailableSeat) 1 else 0)
        dest.writeLong(cost)
        dest.writeInt(xCoordinate)
        dest.writeInt(yCoordinate)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(id)
        dest.writeString(seatNumber)
        BilletUtils.writeBooleanObject(isStandingSeat, dest)
    }
}
