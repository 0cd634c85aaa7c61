/*
 * Shows a checklist question as a labelled text field, marking non-yes/no questions with an
 * asterisk, filling in the stored answer and writing every edit back to item.answer.
 */
package com.garratro.billet.clientv2.masaar.checklist

import checklist.ChecklistItem
import com.garratro.billet.clientv2.databinding.EditTextBinding
import com.garratro.billet.commonlib.utils.TextChangeNotifier

class QuestionChecklistViewHolder(binding: EditTextBinding, checklistItem: ChecklistItem) :
  ChecklistTextHolderBase(checklistItem, binding.label, binding){
  init {
    if (!item.isYesNo)
      binding.editText.label = binding.editText.label + " *"
    binding.editText.text = item.answer
    TextChangeNotifier(binding.editText.editText) { txt -> item.answer = txt }
  }
}
