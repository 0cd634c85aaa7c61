/*
 * Shows a day header: the entry's computed date value is split by position into year, month and
 * day, set on a Calendar holding the current time, and formatted by FormatHelper.
 */
package com.garratro.billet.clientv2.trips

import com.garratro.billet.clientv2.databinding.TextRowBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Calendar

class DateHeaderViewHolder(val binding: TextRowBinding): BaseEventViewHolder(binding.root) {

    override fun bind(entry: EventEntry?) {
        try {
            if (entry == null) return

            val dateValue = entry.computeDateValue().toString()
            val year = dateValue.substring(0, 4)
            val month = dateValue.substring(4, 6)
            val day = dateValue.substring(6)

            val date = Calendar.getInstance()
            date.set(Calendar.YEAR, year.toInt())
            date.set(Calendar.MONTH, month.toInt())
            date.set(Calendar.DAY_OF_MONTH, day.toInt())

            binding.label.text = FormatHelper.formatDate(date.time)

        } catch (e: Exception) {
            // Any failure, such as a value shorter than six characters or one that is not numeric,
            // puts the exception message in the label.
            binding.label.text = e.message
        }
    }
}
