/*
 * Gives every person in a train step a seat when it is built, and then lets the seat-selection
 * screen query and change coach and seat choices. The seat and coach fields on each TrainPerson
 * are the shared state. They are changed in place, and the set of taken seats is always rebuilt
 * from them by getOtherSeats. If allowUnmatched is false, a person may only use coaches whose
 * containsPerson accepts them. The coaches price list is used only to format prices in
 * getSeatInfo.
 */
package com.garratro.billet.clientv2.train

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach

/**
 * Class for managing seat assignments for persons in a train.
 */
class PersonSeatManager(
    val step: TStep,
    val persons: MutableList<TrainPerson>,
    private val allowUnmatched: Boolean,
    private val coaches: MutableList<ClassProfilePrice>? = null,
) {
    class SeatAssignmentException(msg: String) : IllegalStateException(msg)

    init {
        /**
         * Every person is reset before matching, so seats left over from an earlier manager don't
         * count as taken. Persons earlier in the list get the first pick, and coaches are tried in
         * coachList order.
         */
        persons.forEach { person ->
            person.seat = null
            person.coach = null
            for (coach in step.coachList) {
                if (allowUnmatched || coach.containsPerson(person)) {
                    val seat = coach.findFirstSeatExcluding(getOtherSeats())
                    if (seat != null) {
                        assignSeat(person, coach, seat)
                        break
                    }
                }
            }
        }
        /**
         * When this throws, the persons already placed keep the seats that were set on them above.
         */
        if (persons.any { it.seat == null }) {
            throw SeatAssignmentException("Cannot assign seats for all persons.")
        }
    }

    /**
     * If person is null, every seated person's seat is excluded. Passing a person keeps that
     * person's own seat free for them.
     */
    private fun getOtherSeats(person: TrainPerson? = null): List<IntercitySeat> {
        return persons.filter { it != person && it.seat != null }
            .map { it.seat!! }
    }

    /**
     * A null person or a coach that is not normal is accepted without any seat check. For the
     * person's current coach, the answer is whatever the caller passes as sameCoach. Another coach
     * is accepted only if it still has a seat outside everyone's current seats.
     */
    fun canAssign(person: TrainPerson?, coach: TCoach, sameCoach: Boolean): Boolean {
        if (person == null) return true
        if (person.profileIdNew == null && !allowUnmatched) return false
        if (!coach.containsPerson(person) && !allowUnmatched) return false
        if (!coach.isNormal) return true

        if (coach == person.coach) {
            return sameCoach
        } else {
            return coach.findFirstSeatExcluding(getOtherSeats()) != null
        }
    }

    fun getAvailableSeats(coach: TCoach, person : TrainPerson?): List<IntercitySeat> {
        // The person's own seat is kept in the result, so it is shown as available to them.
        val excluded = getOtherSeats(person)
        return coach.seats.filter { it.isAvailableSeat && !excluded.contains(it) }
    }

    fun getSelectableSeats(coach: TCoach): List<IntercitySeat> {
        return coach.seats.filter { it.isAvailableSeat }
    }

    /**
     * These throw if the person has no coach or seat, which can happen after assignCoach finds no
     * free seat.
     */
    fun getCoach(person: TrainPerson): TCoach {
        return person.coach!!
    }

    fun getSeat(person: TrainPerson): IntercitySeat {
        return person.seat!!
    }

    fun getSeatInfo(
        coach: TCoach?,
        seat: IntercitySeat?,
        person: TrainPerson?
    ): SeatInfo? {
        if (seat == null || person == null || coach == null) return null
        // A free seat is priced for the person asking and is selectable. Its occupierId is then
        // the string "null", because the null id is converted with toString().
        val occupier = persons.firstOrNull { item -> item.seat == seat }

        return SeatInfo(
            occupier?.fullName,
            (occupier?.id).toString(),
            coach.formatPrice(occupier ?: person, coaches),
            occupier == null || occupier.id == person.id
        )
    }

    fun assignCoach(person: TrainPerson, coach: TCoach) {
        person.coach = coach
        // The person's old seat is not excluded here. If the coach has no seat left, the seat
        // becomes null.
        person.seat = coach.findFirstSeatExcluding(getOtherSeats(person))
    }

    fun assignSeat(person: TrainPerson, coach: TCoach, seat: IntercitySeat) {
        // The seat is set without checking whether another person already holds it.
        person.coach = coach
        person.seat = seat
    }
}
