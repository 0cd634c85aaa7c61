package com.garratro.billet.commonlib.trip.domain.intercity

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.utils.BilletUtils

data class IntercitySeat(
    val seatType: SeatType,
    val available: Boolean,
    var costCents: Long,
    var x: Int,
    var y: Int,
    private val width: Int,
    private val height: Int,
    var id: Long,
    var number: String,
    var standingSeat: Boolean? = null
) : Parcelable {

    val rect: Rect
        get() = Rect(x, y, x + width, y + height)

    fun containsPoint(pointX: Int, pointY: Int): Boolean {
        // Both ends are inclusive, unlike Rect.contains: with x=10 and width=5, pointX 15 still
        // hits.
        return pointX in x..(x + width) && pointY in y..(y + height)
    }

    // Seats are identified by id only.
    override fun equals(other: Any?) = other is IntercitySeat && id == other.id

    /**
     * Hashes id alone so that it agrees with equals.
     */
    override fun hashCode() = id.hashCode()

    override fun toString() =
        "TSeat(seatType=$seatType, available=$available, costCents=$costCents, x=$x, y=$y, width=$width, " +
            "height=$height, id=$id, number=$number, standingSeat=$standingSeat)"

    companion object SeatFactory {
        /**
         * Every empty seat has id 1, so they all compare equal.
         */
        fun createEmptySeat(number: String) =
            IntercitySeat(SeatType.EMPTY, true, 0, 0, 0, 1, 1, 1, number, false)

        @JvmField
        val CREATOR: Parcelable.Creator<IntercitySeat> = object : Parcelable.Creator<IntercitySeat> {
            // Reads must stay in the same order and types as writeToParcel, or every later field
            // is misread. A null number comes back as an empty string.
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
             * Any unknown code falls back to NORMAL instead of failing.
             */
            fun fromCode(code: Int) = entries.find { it.code == code } ?: NORMAL
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(seatType.code)
        dest.writeInt(if (available) 1 else 0)
        dest.writeLong(costCents)
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(id)
        dest.writeString(number)
        BilletUtils.writeBooleanObject(standingSeat, dest)
    }
}
