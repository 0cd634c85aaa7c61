/*
 * Shows one seat form per person held by a PersonSeatManager. The adapter is built over
 * seatManager.persons, and each row view holds a SeatPresenter given that same manager, so rows
 * render and act through the shared manager.
 */
package com.garratro.billet.clientv2.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.CoachSeatFormBinding
import com.garratro.billet.clientv2.train.PersonSeatManager
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson

class AdapterSeats(
    context: Context,
    private val seatManager: PersonSeatManager,
    private val inflater: LayoutInflater,
) :
    ArrayAdapter<TrainPerson?>(context, R.layout.coach_seat_form, R.id.seatsJoiningFlag, seatManager.persons) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var seatPresenter: SeatPresenter
        if (convertView == null) {
            val binding = CoachSeatFormBinding.inflate(inflater)
            seatPresenter = SeatPresenter(binding, seatManager)
            convertView = binding.root
            convertView.tag = seatPresenter
        } else {
            // A recycled view reuses the presenter on its tag; only bind runs again.
            seatPresenter = convertView.tag as SeatPresenter
        }

        val person = getItem(position)
        if (person != null) {
            seatPresenter.bind(person)
        }
        return convertView
    }
}
