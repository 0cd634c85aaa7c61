/*
 * Shows a list of TrainPerson rows and reports which ones are ticked. Each row view keeps its
 * HolderPassenger in the view tag, so a recycled row skips inflation and is only re-bound. The
 * holder reports a tick change back to this adapter, which passes it on to the
 * PassengerSelectListener. getSelectedPersons reads the selected flag that each item carries.
 */
package com.garratro.billet.clientv2.bus

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.data.HolderPassenger
import com.garratro.billet.clientv2.databinding.ImageTextItemBinding2
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import app.data.AppSettings

class AdapterPassengerBus(
    context: Context,
    private val mListener: PassengerSelectListener,
    private val inflater: LayoutInflater,
    items: List<TrainPerson>,
    private val config: AppSettings,
) : ArrayAdapter<TrainPerson>(context, R.layout.image_text_item, items), HolderPassenger.PassengerListener {

    override fun onSelectionChanged(person: TrainPerson, selected: Boolean) {
        // The value passed on is the person's own selected flag, not the selected argument.
        mListener.onPersonSelected(person, person.selected)
    }

    /**
     * Builds a new list on each call by scanning every adapter position; null items are skipped,
     * and it returns an empty list when nothing is ticked.
     */
    fun getSelectedPersons(): MutableList<TrainPerson> {
        val persons = mutableListOf<TrainPerson>()
        val cnt = count
        for (i in 0 until cnt) {
            val item = getItem(i)
            if (item != null && item.selected) persons.add(item)
        }

        return persons
    }


    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: HolderPassenger
        // A new row is inflated against parent with attachToRoot false, and its holder is stored
        // in the tag so later recycles can find it.
        if (null == convertView) {
            val binding = ImageTextItemBinding2.inflate(inflater, parent, false)
            view = binding.root
            holder = HolderPassenger(binding, this@AdapterPassengerBus, config)
            view.tag = holder
        } else {
            view = convertView
            // The cast relies on every recycled view coming from this adapter, which always sets a
            // HolderPassenger tag.
            holder = view.tag as HolderPassenger
        }
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }

        return view
    }

    interface PassengerSelectListener {
        /**
         * The empty default body lets implementers leave this callback out.
         */
        fun onPersonSelected(person: TrainPerson, selected: Boolean) {}
    }
}
