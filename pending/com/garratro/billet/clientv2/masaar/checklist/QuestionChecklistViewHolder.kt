package com.garratro.billet.clientv2.masaar.checklist

import checklist.ChecklistItem
import com.garratro.billet.clientv2.databinding.EditTextBinding
import com.garratro.billet.commonlib.utils.TextChangeNotifier

class QuestionChecklistViewHolder(binding: EditTextBinding, checklistItem: ChecklistItem) :
  ChecklistTextHolderBase(checklistItem, binding.textQuestion, binding){
  /**
   * The answer is shown before the notifier is attached, so only user edits are written back to
   * the item.
   */
  init {
    if (item.isRequired())
      binding.editText.markRequired()
    binding.editText.text = item.answerText()
    TextChangeNotifier(binding.editText.editText) { txt -> item.setAnswerText(txt) }
  }
}
