/*
 * Models a train passenger that is stored by ObjectBox, passed between Android components as a
 * Parcelable, and made in bulk from PersonDto lists. The four @Transient fields are left out of
 * the database, but selected, seat and coach still travel in the parcel, while enabled is in
 * neither. Equality and hashing rest on id alone. fromIntercityPersons turns a DTO list into
 * persons and then replaces the whole stored person table with it.
 */
package com.garratro.billet.commonlib.data.dtotrain

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.support.SelectionOption
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.ArrayList

@Entity
class TrainPerson(): Parcelable {
    @Transient
    var selected = false

    @Transient
    var seat: IntercitySeat? = null

    @Transient
    var coach: TCoach? = null

    @Transient
    var enabled = true

    /**
     * Assignable means ObjectBox keeps a non-zero id set here instead of generating its own.
     */
    @Id(assignable = true)
    var id: Long = 0

    var firstName: String? = null
    var patronymicName: String? = null
    var lastName: String? = null
    var gender: Int = 0
    var address: String? = null
    var email: String? = null

    var phone: String? = null

    var nationalityId: Long? = null
    var isMainDocPassport: Boolean = false
    var mainDocNumberNew: String? = null
    var profileIdNew: Long? = null
    var profileDocNumberNew: String? = null

    /**
     * TextUtils.isEmpty treats null and "" alike, so a patronymic of "" gives "Anna Lee" rather
     * than "Anna  Lee" with a double space.
     */
    val fullName: String
        get() = if (TextUtils.isEmpty(patronymicName)){
            "$firstName $lastName"
        }else {
            "$firstName $patronymicName $lastName"
        }

    /**
     * A null option resets gender to 0, the same as the default.
     */
    fun setGender(option: SelectionOption?) {
        gender = option?.code ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only ids are compared, so two persons that both still have the default id 0 are equal
     * whatever their names.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TrainPerson) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The write order must match the parcel constructor field for field. Booleans go as 1 or 0
     * ints, and nullable Longs go through the BilletUtils helpers so null can be told apart.
     * Because enabled is not written, a copy read back always starts with enabled = true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
        BilletUtils.writeParcelable(seat, dest, flags)
        BilletUtils.writeParcelable(coach, dest, flags)
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(patronymicName)
        dest.writeString(lastName)
        dest.writeInt(gender)
        dest.writeString(address)
        dest.writeString(email)
        dest.writeString(phone)
        BilletUtils.writeLongObject(nationalityId, dest)
        dest.writeInt(if (isMainDocPassport) 1 else 0)
        dest.writeString(mainDocNumberNew)
        BilletUtils.writeLongObject(profileIdNew, dest)
        dest.writeString(profileDocNumberNew)
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; any mismatch shifts every
     * later value.
     */
    protected constructor(inParcel: Parcel) : this() {
        selected = inParcel.readInt() != 0
        seat = BilletUtils.readParcelable(inParcel, IntercitySeat.CREATOR)
        coach = BilletUtils.readParcelable(inParcel, TCoach.CREATOR)
        id = inParcel.readLong()
        firstName = inParcel.readString()
        patronymicName = inParcel.readString()
        lastName = inParcel.readString()
        gender = inParcel.readInt()
        address = inParcel.readString()
        email = inParcel.readString()
        phone = inParcel.readString()
        nationalityId = BilletUtils.readLongObject(inParcel)
        isMainDocPassport = inParcel.readInt() != 0
        mainDocNumberNew = inParcel.readString()
        profileIdNew = BilletUtils.readLongObject(inParcel)
        profileDocNumberNew = inParcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainPerson> = object : Parcelable.Creator<TrainPerson> {
            override fun createFromParcel(parcel: Parcel): TrainPerson {
                return TrainPerson(parcel)
            }

            override fun newArray(size: Int): Array<TrainPerson?> {
                return arrayOfNulls(size)
            }
        }

        // Converts the given persons and replaces all stored persons with them.
        fun fromIntercityPersons(persons: List<PersonDto>): List<TrainPerson> {
            val result: MutableList<TrainPerson> = ArrayList(persons.size)
            for (person in persons) {
                result.add(person.toTrainPerson())
            }
            // Running in one transaction means the remove and the put are committed together, so a
            // failing put leaves the old rows in place.
            BilletApp.getBoxStore().runInTx(Runnable {
                replaceAllPersons(result)
            })
            return result
        }

        /**
         * Every stored TrainPerson is deleted first. If two persons share an id, the later put
         * overwrites the earlier one.
         */
        private fun replaceAllPersons(persons: List<TrainPerson>) {
            BilletApp.getBoxStore().boxFor(TrainPerson::class.java).removeAll()
            BilletApp.getBoxStore().boxFor(TrainPerson::class.java).put(persons)
        }
    }
}
