/*
 * Shows a checklist item as a card that inverts its yes/no value on every tap and swaps between
 * two icons to match. iconOne is visible while isYes is true and iconTwo while it is false.
 * setExpanded keeps this rule by choosing the icons from the value before it inverts it.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ChecklistToggleBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.getColor
import checklist.ChecklistItem

class ChecklistToggleHolder(private val binding: ChecklistToggleBinding,
                            checklistItem: ChecklistItem,
                            listener: ChecklistItemBaseHolder.PhotoClickListener,
                            themeColor: Int) :
    ChecklistItemBaseHolder(
        checklistItem,
        binding.root,
        listener,
        binding.textName,
        binding.textDescription,
        binding.containerPhoto,
        binding.textError,
        themeColor
    )
{
    init {
        binding.shadowedCard.setOnClickListener { onRowClick(it) }
        binding.shadowedCard.setBackgroundColor(getColor(binding.root.context, R.color.bg_setting_card))
        // setExpanded always inverts isYes at its end, so this early inversion cancels that out
        // and the item keeps its original value after init. Example: false becomes true here, the
        // static branch shows iconTwo, and the value then returns to false.
        item.isYes = !item.isYes
        setExpanded(false)
    }

    private fun onRowClick(v: View) {
        setExpanded(true)
    }

    private fun setExpanded(animate: Boolean) {
        // With animate the icons fade through BilletUtils; without it, visibility and alpha are
        // set at once, so no fade runs on the first bind.
        if (animate && item.isYes) {
            BilletUtils.setVisibilityAnimated(binding.iconOne, View.INVISIBLE)
            BilletUtils.setVisibilityAnimated(binding.iconTwo, View.VISIBLE)

        } else if (animate) {
            BilletUtils.setVisibilityAnimated(binding.iconOne, View.VISIBLE)
            BilletUtils.setVisibilityAnimated(binding.iconTwo, View.INVISIBLE)
        } else if (item.isYes) {
            binding.iconOne.visibility = View.INVISIBLE
            binding.iconOne.alpha = 0f
            binding.iconTwo.visibility = View.VISIBLE
            binding.iconTwo.alpha = 1f
        } else {
            binding.iconOne.visibility = View.VISIBLE
            binding.iconOne.alpha = 1f
            binding.iconTwo.visibility = View.INVISIBLE
            binding.iconTwo.alpha = 0f
        }
        item.isYes = !item.isYes
    }
}
