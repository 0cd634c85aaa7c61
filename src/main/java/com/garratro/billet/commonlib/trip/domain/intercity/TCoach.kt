/*
 * Models one train coach with its seats, a seat-map size and a price, and can be passed between
 * Android components as a Parcelable. createFromPoint builds a coach from a ServicePointDto plus
 * seat-directory rows read from the app's local box store, scaling, optionally swapping and
 * mirroring their coordinates, then sorting the seats by number. The price, seat-count and
 * seat-lookup helpers all work only from the stored seats list and the coach type. Parcel writing
 * and the private Parcel constructor must keep the same field order.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import android.os.Parcel
import android.os.Parcelable
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDto
import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDtoEntityInfo
import com.garratro.billet.commonlib.data.dtotrain.ServicePointDto
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach.CoachType.NORMAL
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach.CoachType.UNSEATED
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper

data class TCoach(
    val type: CoachType,
    val id: Long,
    val name: String,
    val cost: Long,
    val currency: String,
    var classIdField: String? = null,
    var classNameField: String? = null,
    val workOrderId: Long?,
    val seats: MutableList<IntercitySeat>,
    var width: Int,
    var height: Int,
    private var profileIds: List<String>?,
) : Parcelable {

    enum class CoachType(val code: Int) {
        NORMAL(0), UNSEATED(1), EXT_RESERVE(2);

        companion object CoachTypeCompanion {
            fun fromCode(code: Int): CoachType {
                // Unknown codes fall back to NORMAL, so a code of 7 reads back as a normal coach.
                return entries.find { it.code == code } ?: NORMAL
            }
        }
    }

    val isNormal: Boolean
        get() = type == NORMAL

    /**
     * Only NORMAL coaches report free seats; UNSEATED and EXT_RESERVE get an empty list, and each
     * read builds a new filtered list.
     */
    val availableSeats: List<IntercitySeat>
        get() = if (type == NORMAL) seats.filter(IntercitySeat::isAvailableSeat).toMutableList() else mutableListOf()

    fun countAvailableSeats(): Int {
        return availableSeats.size
    }

    fun countUnavailableSeats(): Int {
        // With 40 seats of which 12 are available this gives 28; non-normal coaches always give 0.
        return if (type == NORMAL) seats.size - countAvailableSeats() else 0
    }

    /**
     * Equality and hashCode both depend on id alone, and a coach with id 0 is equal to no coach,
     * not even itself.
     */
    override fun equals(other: Any?): Boolean {
        return other is TCoach && this.id != 0L && this.id == other.id
    }

    override fun toString(): String {
        return "TCoach(type=$type, id=$id, name=$name, costCents=$cost, currency=$currency, classId=$classIdField, className=$classNameField, workOrderId=$workOrderId, seats=$seats, width=$width, height=$height, profileIds=$profileIds)"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun formatPrice(person: TrainPerson, profilePrices: List<ClassProfilePrice>? = null): String {
        // A profile price is used only when its class id, as text, matches classIdField and its
        // profile matches the person's profileIdNew; otherwise the coach cost applies, in cents.
        val price =
            profilePrices?.find { it.classId.toString() == classIdField && it.profileId == person.profileIdNew }?.priceCents
                ?: cost
        val unit = CurrencyUnit.ofCode(currency)
        return FormatHelper.formatCurrency(unit, unit.centsToAmount(price))
    }

    fun containsPerson(person: TrainPerson) =
        person.profileIdNew != null && profileIds?.contains(person.profileIdNew.toString()) == true

    fun findFirstSeatExcluding(blacklist: List<IntercitySeat?>?): IntercitySeat? = when {
        // unseated coach: take the first seat whatever its availability
        type == UNSEATED -> seats.firstOrNull()
        else -> availableSeats.firstOrNull { blacklist?.contains(it) != true }
    }

    /**
     * Named arguments let type be read after height, matching the order writeToParcel uses; a null
     * currency in the parcel throws.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        name = parcel.readString() ?: "",
        cost = parcel.readLong(),
        currency = parcel.readString()!!,
        classIdField = parcel.readString(),
        classNameField = parcel.readString(),
        workOrderId = BilletUtils.readLongObject(parcel),
        seats = parcel.createTypedArrayList(IntercitySeat.CREATOR) ?: mutableListOf(),
        width = parcel.readInt(),
        height = parcel.readInt(),
        type = CoachType.fromCode(parcel.readInt()),
        profileIds = parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with the Parcel constructor, or fields will be read into the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(cost)
        dest.writeString(currency)
        dest.writeString(classIdField)
        dest.writeString(classNameField)
        BilletUtils.writeLongObject(workOrderId, dest)
        dest.writeTypedList(seats)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(type.code)
        dest.writeStringList(profileIds)
    }

    companion object {

        /**
         * Multiplies directory coordinates before truncation to Int, for both seat positions and
         * frame size.
         */
        private const val SCALE = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<TCoach> {
            override fun createFromParcel(p: Parcel): TCoach = TCoach(p)
            override fun newArray(size: Int): Array<TCoach?> = arrayOfNulls(size)
        }

        /**
         * Compares the Int parsed from BilletUtils.getNumbers, so a numeric part of 10 sorts after
         * 9; if either parse throws, the raw seat numbers are compared as strings.
         */
        private fun compareSeatNumbers(s1: IntercitySeat, s2: IntercitySeat): Int = try {
            val seatNum1 = BilletUtils.getNumbers(s1.seatNumber).toInt()
            val seatNum2 = BilletUtils.getNumbers(s2.seatNumber).toInt()
            seatNum1.compareTo(seatNum2)
        } catch (e: Exception) {
            s1.seatNumber.compareTo(s2.seatNumber)
        }

        /**
         * Returns null when no directory row for this coach is a seat with both top-left
         * coordinates; a missing point id becomes 0.
         */
        fun createFromPoint(point: ServicePointDto, currentLanguage: String, currency: CurrencyUnit, coachType: CoachType): TCoach? {
            val id = point.id ?: 0L
            val name = point.name ?: ""
            val cost = point.costCents
            val classId = point.coachClass?.id
            val className = point.coachClass?.getLocalizedName(currentLanguage)
            // Every seat is drawn as a square of 64 dp converted to pixels.
            val size = BilletUtils.dpToPxInt(BilletApp.getContext(), 64)
            val dirs = BilletApp.getBoxStore().boxFor(CoachSeatDirectoryDto::class.java).query()
                .equal(CoachSeatDirectoryDtoEntityInfo.coachIdProperty, id).build().find()
                .filter { it.topLeftDto?.x != null && it.topLeftDto?.y != null && it.isSeat() }
            if (dirs.isEmpty()) return null
            // swap the axes when the map reaches further along x than along y
            val rotate = dirs.maxOf { it.topLeftDto!!.x!! } > dirs.maxOf { it.topLeftDto!!.y!! }
            // A seat is available when the point's availableSeats contains its directory id, and
            // each seat carries the coach cost.
            val seats = dirs.map {
                IntercitySeat(
                    IntercitySeat.SeatType.NORMAL,
                    point.availableSeats?.contains(it.id) == true,
                    cost,
                    (if (rotate) it.getTopLeftLongitude() else it.getTopLeftLatitude()).times(SCALE).toInt(),
                    (if (rotate) it.getTopLeftLatitude() else it.getTopLeftLongitude()).times(SCALE).toInt(),
                    size,
                    size,
                    it.id,
                    it.number,
                    null
                )
            }.apply {
                if (rotate) {
                    // mirror x positions after swapping the axes
                    val maxX = maxOf(IntercitySeat::xCoordinate)
                    forEach {
                        it.xCoordinate = maxX - it.xCoordinate
                    }
                }
            }.sortedWith(Companion::compareSeatNumbers)
            // Frame sides come from the largest raw coordinates, swapped when rotated so they
            // follow the seat axes.
            val frameWidth = if (rotate) dirs.maxOf { it.topLeftDto!!.y!! } else dirs.maxOf { it.topLeftDto!!.x!! }
            val frameHeight = if (rotate) dirs.maxOf { it.topLeftDto!!.x!! } else dirs.maxOf { it.topLeftDto!!.y!! }
            return TCoach(
                coachType, id, name, cost, currency.code, classId, className, point.workOrderId,
                seats.toMutableList(), (frameWidth * SCALE).toInt() + size, (frameHeight * SCALE).toInt() + size, point.profileClasses
            ).takeIf { it.seats.isNotEmpty() }
        }

    }
}
