/*
 * Shows a checklist item as a two-segment yes/no choice, where index 0 stands for isYes true and
 * index 1 for false, and each change in the control writes the choice back into the item.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.widget.RadioGroup
import com.garratro.billet.clientv2.databinding.SegmentedChoiceBinding
import checklist.ChecklistItem

class ChecklistSegmentHolder(override val binding: SegmentedChoiceBinding,
                             checklistItem: ChecklistItem) :
    ChecklistTextHolderBase(checklistItem, binding.label, binding) {

    init {
        if (item.isYes) {
            binding.segmentedButton.setCheckedSegmentIndex(0)
        } else {
            binding.segmentedButton.setCheckedSegmentIndex(1)
        }
        // The listener is attached only after the initial index has been set from the item.
        binding.segmentedButton.setOnCheckedChangeListener { group, id -> onSegmentChanged(group, id) }
    }

    private fun onSegmentChanged(group: RadioGroup, id: Int) {
        // Only secondRadioButton makes isYes false. Any other id sets it true.
        item.isYes = id != binding.secondRadioButton.id
    }
}
