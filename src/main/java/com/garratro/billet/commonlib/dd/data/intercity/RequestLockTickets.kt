/*
 * Builds the Gson request body for locking tickets, with one Ticket per passenger place of each
 * step, kept in step order. Each Ticket first fills its fields from the place's coach, seat and
 * person and from the step's station ids. When emergencyMode is set, the outer init then overrides
 * some of those fields. It picks a class-level variant when every coach of the step is normal and
 * a seatless variant otherwise.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import com.garratro.billet.commonlib.data.dtotrain.TripStepPlace
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestLockTickets(steps: List<TStep>, emergencyMode: Boolean) {

    @Expose
    @SerializedName("tickets")
    val tickets: MutableList<Ticket>

    init {
        tickets = mutableListOf()
        for (step in steps) {
            for (place in step.passengers) {
                val ticket = Ticket(step, place)
                // The class-level case is tested first, so the seatless case applies only in
                // emergency mode when allCoachesNormal() is false; without emergency mode the
                // Ticket keeps its own init values.
                if (emergencyMode && step.allCoachesNormal()) {
                    // place.coach is asserted non-null, so a place without a coach throws here.
                    val coach = place.coach!!
                    ticket.coachClass = coach.classIdField
                    ticket.coachClassId = null
                    ticket.seatId = null
                    ticket.workOrderId = null
                    ticket.trainWorkOrderId = step.trainWorkOrderId.toString()
                } else if (emergencyMode) {
                    ticket.coachClass = null
                    ticket.coachClassId = null
                    ticket.withoutSeat = true
                    ticket.seatId = null
                    // Takes the step's first coach, so an empty coachList throws.
                    ticket.workOrderId = step.coachList[0].workOrderId.toString()
                    ticket.trainWorkOrderId = null
                }
                tickets.add(ticket)
            }
        }
    }

    class Ticket(step: TStep, place: TripStepPlace) {
        @Expose
        @SerializedName("coachClass")
        var coachClass: String? = null

        @Expose
        @SerializedName("trainWorkOrderId")
        var trainWorkOrderId: String? = null

        @Expose
        @SerializedName("coachClassId")
        var coachClassId: String?

        @Expose
        @SerializedName("withoutSeat")
        var withoutSeat: Boolean?

        @Expose
        @SerializedName("seatId")
        var seatId: String?

        @Expose
        @SerializedName("person")
        var person: Person? = null

        @Expose
        @SerializedName("profileId")
        var profileId: String? = null

        @Expose
        @SerializedName("workOrderId")
        var workOrderId: String?

        @Expose
        @SerializedName("tripPoints")
        var tripPoints: List<Long>?

        init {
            // Class-only places send the coach class id and no standing flag; other places send
            // the seat's standing flag and no class id.
            if (place.isClassOnly) {
                val coach: TCoach? = place.coach
                coachClassId = coach?.classIdField
                withoutSeat = null
            } else {
                val seat: IntercitySeat? = place.seat
                coachClassId = null
                withoutSeat = seat?.isStandingSeat
            }
            seatId = place.seat?.id?.toString()
            place.person?.let {
                person = Person(it)
                // profileIdNew is passed through toLong() before toString(), so the field carries
                // the Long form of the id.
                profileId = it.profileIdNew?.toLong()?.toString()
            }
            workOrderId = place.coach?.workOrderId?.toString()
            tripPoints = step.stepStationIds
        }
    }

    class Person(tp: TrainPerson) {
        @Expose
        @SerializedName("id")
        var piId: String = tp.id.toString()
    }
}
