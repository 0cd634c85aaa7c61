/*
 * Base class for text-only checklist rows: it labels the row with the item's description plus a
 * category suffix and provides a blink that flags the row as erroneous. Subclasses pass in the
 * label TextView and their view binding, and may override binding with a more specific type.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.graphics.Color
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.utils.getColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import checklist.ChecklistItem

abstract class ChecklistTextHolderBase(item: ChecklistItem, textName: TextView, binding: ViewBinding) {
    val item: ChecklistItem
    open val binding: ViewBinding = binding

    private val textName: TextView

    init {
        this.item = item
        this.textName = textName
        val context = textName.getContext()
        // The category is chosen in order: a photo item is mandatory even when it is also a number
        // item, otherwise a number item gets the qc_pos string, and anything else is optional.
        val category = if (item.isPhoto) context.getString(R.string.qc_mandatory) else if (item.isNumber) context.getString(R.string.qc_pos) else context.getString(R.string.qc_optional)

        textName.setText(item.description + " (" + category + ")")
    }

    /**
     * Runs two blinks of 300 ms on and 300 ms off, about 1.2 s in all. Each blink turns the root
     * error_flash with white text, then back to transparent with the secondary text colour.
     */
    fun animateError(scope: CoroutineScope): Job {
        return scope.launch {
            val context = binding.getRoot().getContext()
            val blinkCount: Int = 2
            val delay: Long = 300

            for (i in 0..<blinkCount) {
                binding.getRoot().setBackgroundColor(getColor(context, R.color.error_flash))
                textName.setTextColor(Color.WHITE)

                kotlinx.coroutines.delay(delay)

                binding.getRoot().setBackgroundColor(Color.TRANSPARENT)
                textName.setTextColor(
                    getColor(
                        context,
                        R.color.secondary
                    )
                )
                kotlinx.coroutines.delay(delay)
            }
        }
    }
}
