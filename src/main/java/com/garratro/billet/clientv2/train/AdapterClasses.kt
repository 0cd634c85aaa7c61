/*
 * Shows each passenger of the seat pool in a row where a spinner moves that passenger between
 * coaches and a label shows the price for the chosen class. Each row's HolderSeat reads and
 * changes the shared pool. Every holder is kept, so a move in one row can rebuild the spinners of
 * the other rows.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.control.SpinnerString
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice

class AdapterClasses(context: Context, private val seatsPool: SeatSelectDialog.SeatsPool, private val persons: List<ClassProfilePrice>? = null)
    : ArrayAdapter<TrainPerson>(context, R.layout.item_seat_simple, R.id.passenger_name, seatsPool.getAssignedPersons()) {
    /**
     * Holds every holder created in getView, so assignSeatType can reach the other rows. Recycled
     * views reuse their holder and add none.
     */
    private val holders = hashSetOf<HolderSeat>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: HolderSeat
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_seat, parent, false)
            holder = HolderSeat(view)
            holders.add(holder)
        } else {
            view = convertView
            holder = view.tag as HolderSeat
        }

        holder.bind(getItem(position)!!)

        view.tag = holder

        return view
    }

    inner class HolderSeat(convertView: View) {
        private val fullNameView = convertView.findViewById<TextView>(R.id.passenger_name)
        private val assignSeatTypeView = convertView.findViewById<TextView>(R.id.assign_seat_type)
        private val seatSpinner = convertView.findViewById<SpinnerString>(R.id.seat_spinner)

        private var person: TrainPerson? = null

        private fun refreshSpinner() {
            // The listener is removed while the items are replaced, so filling the spinner cannot
            // run assignSeatType, and is then put back.
            seatSpinner.setOnSelectListener(null)
            val options = seatsPool.getCoachNamesFor(person)
            val currentName = seatsPool.findCoachFor(person!!)!!.name
            options.remove(currentName)
            // Moves the person's current coach to the front. For example, options A, B, C with
            // current coach B become B, A, C.
            options.add(0, currentName)
            seatSpinner.setItems(options)
            seatSpinner.setOnSelectListener(::assignSeatType)
        }

        private fun assignSeatType(typeName: String?) {
            val p = person!!
            val currentCoach = seatsPool.findCoachFor(p)!!
            currentCoach.removePerson(p)
            // typeName must be a key of coaches. The person has already left their current coach
            // when this lookup runs.
            val newCoach = seatsPool.coaches[typeName]!!
            newCoach.addPerson(p)
            // Rebuilds the other rows' options because the pool has changed. This row keeps its
            // spinner as the user left it.
            for (holder in holders) {
                if (holder != this) {
                    holder.refreshSpinner()
                }
            }
            refreshAssignedPrice(typeName, person)
        }

        private fun refreshAssignedPrice(typeName: String?, person: TrainPerson?) {
            if (typeName == null || person == null) return

            val assignedCoach = seatsPool.coaches[typeName] ?: return

            // Shows the price from the coach's first seat pair, formatted for this person and the
            // class prices passed in. If the coach has no seat pairs, the label is cleared.
            assignSeatTypeView.text = assignedCoach.seatPairs.firstOrNull()
                ?.first
                ?.formatPrice(person, persons)
        }

        fun bind(person: TrainPerson) {
            this.person = person
            fullNameView.text = person.fullName

            refreshSpinner()

            // Reads the selection after refreshSpinner has set the items, so the price follows
            // what the spinner shows.
            val typeName = seatSpinner.item
            refreshAssignedPrice(typeName, this.person)
        }
    }
}
