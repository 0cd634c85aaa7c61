/*
 * Renders one passenger row from a TrainPerson and lets the user toggle that passenger's
 * selection. bind fills the title, an optional profile subtitle, the accent marker and the enabled
 * styling, then installs a click handler. A click flips the selected flag on the bound TrainPerson
 * object itself, animates the accent and reports the new state to the PassengerListener.
 */
package com.garratro.billet.clientv2.data

import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageTextItemBinding2
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.utils.BilletUtils

import android.view.View
import androidx.core.content.ContextCompat

class HolderPassenger(
    private val binding: ImageTextItemBinding2,
    private val mListener: PassengerListener,
    private val config: AppSettings,
) {
    /**
     * Each bind sets this and the click handler reads it at click time, so after a rebind, clicks
     * act on the latest person.
     */
    private var currentPerson: TrainPerson? = null
    /**
     * Both colors are resolved once from the title view's context when the holder is built.
     */
    private val selectedColor = ContextCompat.getColor(binding.titleText.context, R.color.white)
    private val unselectedColor = ContextCompat.getColor(binding.titleText.context, R.color.tint_text_grey)

    interface PassengerListener {
        fun onSelectionChanged(person: TrainPerson, selected: Boolean)
    }

    fun bind(person: TrainPerson) {
        currentPerson = person
        binding.titleText.text = person.fullName
        // The subtitle shows only when an entry in config.advertisements has an id equal to
        // profileIdNew; otherwise GONE removes it from the layout.
        val profile = config.advertisements.find { it.id == person.profileIdNew }
        if (profile != null) {
            binding.subtitleText.text = profile.nameDisplay
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the accent's space, so the row does not shift when
        // selection changes.
        binding.imageAccent.visibility = if (person.selected) View.VISIBLE else View.INVISIBLE
        if (person.enabled) {
            binding.titleText.setTextColor(selectedColor)
            binding.subtitleText.setTextColor(selectedColor)
            binding.iconFrame.visibility = View.VISIBLE
        } else {
            binding.titleText.setTextColor(unselectedColor)
            binding.subtitleText.setTextColor(unselectedColor)
            binding.iconFrame.visibility = View.INVISIBLE
        }
        binding.root.setOnClickListener { view ->
            onRowClick(this, view)
        }
    }

    private fun onRowClick(holder: HolderPassenger, view: View) {
        holder.toggleSelection(holder.currentPerson)
    }

    private fun toggleSelection(person: TrainPerson?) {
        // Rows whose person is disabled ignore clicks, so the flag does not change and the
        // listener is not called.
        if (person != null && person.enabled) {
            person.selected = !person.selected
            BilletUtils.setVisibilityAnimated(
                binding.imageAccent,
                if (person.selected) View.VISIBLE else View.INVISIBLE
            )
            mListener.onSelectionChanged(person, person.selected)
        }
    }

}
