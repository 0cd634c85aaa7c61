/*
 * Shows train passengers as selectable rows and reports selection changes to an outside listener.
 * Each row view carries a HolderPassenger that gets this adapter as its callback, so a change
 * flows from the holder to onSelectionChanged and then to PassengerListener. checkedPersons later
 * reads the selected flags back from the items.
 */
package com.garratro.billet.clientv2.data

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageTextItemBinding2
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import app.data.AppSettings

class AdapterPassenger(
    context: Context,
    private val listener: PassengerListener,
    private val inflater: LayoutInflater, items: List<TrainPerson>,
    private val config: AppSettings,
) :
    ArrayAdapter<TrainPerson?>(context, R.layout.image_text_item, items),
    HolderPassenger.PassengerListener {

    override fun onSelectionChanged(person: TrainPerson, checked: Boolean) {
        // Forwards the person's own selected flag rather than the checked argument.
        listener.onPassengerSelected(person, person.selected)
    }

    /**
     * Built fresh on each read by scanning every item in adapter order, and empty when nothing is
     * selected.
     */
    val checkedPersons: MutableList<TrainPerson>
        get() {
            val persons: MutableList<TrainPerson> = ArrayList()
            val count = count
            for (i in 0 until count) {
                val person = getItem(i)
                if (person != null && person.selected) {
                    persons.add(person)
                }
            }
            return persons
        }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val binding = ImageTextItemBinding2.inflate(inflater)
            convertView = binding.root
            // The holder is created only when a row is inflated and stays on the view's tag.
            // Recycled views reuse it and are only rebound.
            convertView.tag = HolderPassenger(binding, this, config)
        }

        val passengerHolder = convertView.tag as HolderPassenger
        val passenger = getItem(position)
        if (passenger != null) {
            passengerHolder.bind(passenger)
        }
        return convertView
    }

    interface PassengerListener {
        fun onPassengerSelected(passenger: TrainPerson, selected: Boolean)
    }
}
