/*
 * TStep models one intercity train leg: its dates, end stations, train identifiers, a sorted list
 * of coaches and the passengers placed on it. The companion's create builds it from a StepDto by
 * turning each service point into a TCoach, keeping only usable coaches and sorting them by coach
 * name. It rejects a step that ends with no coaches. Instance members read coachList for
 * availability, price and class lookups, and format the raw start and finish strings. passengers
 * starts empty and is filled only through addPassengers.
 */
package com.garratro.billet.commonlib.trip.domain.intercity

import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dtotrain.StepDto
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.dtotrain.TripStepPlace
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.NonNullPair

import org.threeten.bp.format.DateTimeFormatter

import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

data class TStep(
	val startDate: Date,
	private val startDateString: String,
	val finishDateValue: Date,
	private val finishDateString: String,
	var seqno: Int,
	val coachList: List<TCoach>,
	val from: TStation,
	val to: TStation,
	val trainNumber: String,
	val trainId: String,
	val trainWorkOrderId: Long,
	val stepStationIds: List<Long>,
	val availableSeatsValue: Int,
	var profilePrices: MutableList<ClassProfilePrice>? = null,
) {
	/**
	 * Declared in the body rather than the constructor, so it is left out of the data class's
	 * equals, hashCode, toString and copy.
	 */
	var passengers: MutableList<TripStepPlace> = mutableListOf()

	val defaultCoaches: List<TCoach>
		get() = coachList.filter { it.type == TCoach.CoachType.NORMAL }

	/**
	 * The first value is true if any coach is not normal. The second sums free seats over normal
	 * coaches only: for coaches normal(3), normal(2) and ext-reserve, the result is (true, 5).
	 */
	fun getAvailability(): NonNullPair<Boolean, Int> {
		var hasNonNormal = false
		var availableSeats = 0
		coachList.forEach { coach ->
			if (!coach.isNormal) {
				hasNonNormal = true
			} else {
				availableSeats += coach.countAvailableSeats()
			}
		}
		return NonNullPair.of(
			hasNonNormal,
			availableSeats,
		)
	}

	fun hasCoachFor(person: TrainPerson): Boolean {
		// A person without profileIdNew reports no coach, and containsPerson is never called for
		// them.
		person.profileIdNew ?: return false

		return coachList.any { coach ->
			coach.containsPerson(person)
		}
	}

	/**
	 * Tests the type field rather than isNormal, and returns true for an empty coach list.
	 */
	fun allCoachesNormal(): Boolean {
		coachList.forEach {
			if (it.type != TCoach.CoachType.NORMAL)
				return false
		}
		return true
	}

	/**
	 * Each person is appended as a new TripStepPlace. The same person passed twice is added twice.
	 */
	fun addPassengers(persons: List<TrainPerson>, isClassOnly: Boolean) {
		for (person in persons) {
			val tripStepPlace = TripStepPlace()
			tripStepPlace.isClassOnly = isClassOnly
			tripStepPlace.person = person
			tripStepPlace.coach = person.coach
			tripStepPlace.trainId = this.trainId
			val coach = person.coach
			val seat = person.seat
			if (coach == null || seat == null) {
				tripStepPlace.seat = person.seat
			} else {
				// A standing passenger is given the coach's first seat, flagged as standing. This
				// needs coach.seats to be non-empty.
				if (seat.type == IntercitySeat.SeatType.STANDING) {
					tripStepPlace.seat = coach.seats[0]
					tripStepPlace.seat!!.isStandingSeat = true
				} else {
					tripStepPlace.seat = person.seat

				}
			}
			this.passengers.add(tripStepPlace)
		}


	}

	//формат ведет себя по разному в зависимости от передаваемой информации
	//поэтому сначала пробуем разобрать дату, иначе заменяем "T" и ".000"
	fun formatStartDate(): String {
		// A null parse result and a thrown exception both lead to plain text replacement. For
		// example, "...T10:30:00.000+03:00" becomes "... 10:30:00 +03:00".
		return try {
			FormatHelper.parseIsoDate(startDateString)?.let { dateTime ->
				FormatHelper.formatZonedDateTime(dateTime)
			} ?: startDateString.replace("T", " ").replace(".000", " ")
		} catch (ignored: Exception) {
			startDateString.replace("T", " ").replace(".000", " ")
		}
	}

	//формат ведет себя по разному в зависимости от передаваемой информации
	//поэтому сначала пробуем разобрать дату, иначе заменяем "T" и ".000"
	fun formatStartDateDisplay(through: Boolean): String =
		if (through) {
			try {
				// The parse requires milliseconds and an offset such as +03:00. The output uses
				// dots in the date, drops the seconds, and prints Z when the offset is zero.
				val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
				val dateOld = dateFormat.parse(startDateString)
				val formatTime = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault())
				formatTime.format(dateOld)
			} catch (ignored: Exception) {
				startDateString.replace("T", " ").replace(".000", " ")
			}
		}
		else formatStartDate()

	fun formatFinishDateDisplay(through: Boolean): String =
		if (through) {
			try {
				val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.getDefault())
				val dateOld = dateFormat.parse(finishDateString)
				val formatTime = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm XXX", Locale.getDefault())
				formatTime.format(dateOld)
			} catch (ignored: Exception) {
				finishDateString.replace("T", " ").replace(".000", " ")
			}
		}
		else formatFinishDate()

	fun formatFinishDate(): String {
		return try {
			FormatHelper.parseIsoDate(finishDateString)?.let { dateTime ->
				FormatHelper.formatZonedDateTime(dateTime)
			} ?: finishDateString.replace("T", " ").replace(".000", " ")
		} catch (ignored: Exception) {
			finishDateString.replace("T", " ").replace(".000", " ")
		}
	}

	/**
	 * The map is keyed by class name, so a later coach with the same class name overwrites the
	 * earlier cost. A coach with a null class name throws.
	 */
	val coachPriceMap: Map<String, Long> get() {
		val map: MutableMap<String, Long> = HashMap()

		coachList.forEach { coach ->
			val idSchedule = coach.classNameField!!
			val cost = coach.cost
			map[idSchedule] = cost
		}
		return map

	}

	/**
	 * Built into a HashSet, so nulls are skipped, duplicates collapse and the order is not kept.
	 */
	val coachStatusCodes: Set<String> get() =
		coachList.mapNotNullTo(HashSet()) { coach ->
			coach.classIdField
		}

	val coachIdentifiers: Set<String> get() =
		coachList.mapNotNullTo(HashSet()) { coach ->
			coach.classNameField
		}

	companion object {
		fun create(
			stepDto: StepDto,
			currentLanguage: String,
			currency: CurrencyUnit,
			isFavorite: Boolean,
		): TStep {
			// Throws when filtering leaves no coaches, so every TStep that create returns has at
			// least one coach.
			val tStep = fromStep(stepDto, currentLanguage, currency, isFavorite)
			if (tStep.coachList.isNotEmpty()) {
				return tStep
			} else {
				throw IllegalArgumentException(
					"No coaches in step train id:${stepDto.trainDto!!.id}",
					null,
				)
			}
		}

		private fun fromStep(
			stepDto: StepDto,
			currentLanguage: String,
			currency: CurrencyUnit,
			isFavorite: Boolean,
		): TStep {
			// Every required DTO field is asserted with !!, so a missing value throws instead of
			// producing a partial step.
			val startDate: Date = stepDto.getParsedFromDate()!!
			val startDateString: String = stepDto.startDateString!!
			val finishDate: Date = stepDto.getParsedFinishDate()!!
			val finishDateString: String = stepDto.finishDateString!!
			val seqno: Int = stepDto.sequenceNumber!!.toInt()
			val coachList = mutableListOf<TCoach>()

			// coachList is handed to the constructor while still empty; the loop below fills and
			// sorts that same list, so host.coachList sees every coach added after this point.
			val host = TStep(
				startDate = startDate,
				startDateString = startDateString,
				finishDateValue = finishDate,
				finishDateString = finishDateString,
				seqno = seqno,
				coachList = coachList,
				from = stepDto.from!!.toStation(currentLanguage)!!,
				to = stepDto.to!!.toStation(currentLanguage)!!,
				trainNumber = stepDto.trainDto?.name ?: "",
				trainId = stepDto.trainDto?.id ?: "",
				trainWorkOrderId = stepDto.workOrderId!!,
				stepStationIds = stepDto.availableRouteIds,
				availableSeatsValue = stepDto.availableSeats!!,
			)

			for (servicePoint in stepDto.trainDto!!.servicePoints!!) {
				// An extended-reserve step overrides the service point; otherwise hasSeats()
				// true gives NORMAL and false gives UNSEATED.
				val coachType = if (stepDto.extReserve!!) {
					TCoach.CoachType.EXT_RESERVE
				} else if (servicePoint.hasSeats()) {
					TCoach.CoachType.NORMAL
				} else {
					TCoach.CoachType.UNSEATED
				}
				// Unseated coaches are kept only when the step is built with isFavorite set.
				if (coachType == TCoach.CoachType.UNSEATED && !isFavorite)
					continue
				// A service point whose coach cannot be built is logged and skipped, so it does
				// not abort the whole step.
				val coach: TCoach = try {
					TCoach.createFromPoint(servicePoint, currentLanguage, currency, coachType)!!
				} catch (e: Exception) {
					AuditEvent.log("log", e.message)
					continue
				}
				// Seated coaches with no free seats are dropped, while unseated coaches are always
				// kept.
				if (coach.countAvailableSeats() > 0 || coach.type == TCoach.CoachType.UNSEATED) {
					coachList.add(coach)
				}
			}
			coachList.sortWith { c1: TCoach, c2: TCoach ->
				compareCoaches(c1, c2)
			}
			return host
		}

		//сравниваем по цифрам в названии вагона, при ошибке — по строке
		private fun compareCoaches(c1: TCoach, c2: TCoach): Int {
			// Compares the integers that BilletUtils.getNumbers extracts from each name. If these
			// are 2 and 10, the coach with 2 sorts first, whereas comparing the names as strings
			// would put "10" first.
			return try {
				BilletUtils.getNumbers(c1.name).toInt()
					.compareTo(BilletUtils.getNumbers(c2.name).toInt())
			} catch (ignore: Exception) {
				c1.name.compareTo(c2.name)
			}
		}

	}
}
