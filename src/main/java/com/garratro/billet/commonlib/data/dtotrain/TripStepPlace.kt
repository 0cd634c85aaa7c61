/*
 * Carries the coach, seat and person chosen for one trip step, with a class-only flag and train
 * id, and can be written to and rebuilt from an Android Parcel.
 */
package com.garratro.billet.commonlib.data.dtotrain

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils

data class TripStepPlace(
    var coach: TCoach? = null,
    var seat: IntercitySeat? = null,
    var person: TrainPerson? = null,
    var isClassOnly: Boolean = false,
    var trainId: String? = null
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; changing either order breaks decoding.
     */
    protected constructor(p: Parcel) : this(
        BilletUtils.readParcelable(p, TCoach.CREATOR),
        BilletUtils.readParcelable(p, IntercitySeat.CREATOR),
        BilletUtils.readParcelable(p, TrainPerson.CREATOR),
        p.readInt() == 1,
        p.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        BilletUtils.writeParcelable(coach, dest, flags)
        BilletUtils.writeParcelable(seat, dest, flags)
        BilletUtils.writeParcelable(person, dest, flags)
        // The boolean goes in as an int, 1 or 0, which the constructor compares against 1.
        dest.writeInt(if (isClassOnly) 1 else 0)
        dest.writeString(trainId)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when rebuilding
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TripStepPlace> = object : Parcelable.Creator<TripStepPlace> {
            override fun createFromParcel(p: Parcel): TripStepPlace {
                return TripStepPlace(p)
            }

            override fun newArray(size: Int): Array<TripStepPlace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
