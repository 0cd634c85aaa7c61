/*
 * Binds one checklist item as an editable text field inside a card, on top of the header, caption
 * and photo handling that ChecklistItemBaseHolder provides. Items that are not yes/no get an
 * asterisk on their label. Typed answers are written straight back to item.answer, so the item
 * itself holds the current answer.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.view.View
import checklist.ChecklistItem
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.FormScreenBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier
import com.garratro.billet.commonlib.utils.getColor

class EditableChecklistViewHolder(
  private val binding: FormScreenBinding,
  checklistItem: ChecklistItem,
  listener: ChecklistItemBaseHolder.PhotoClickListener,
  index: Int
) : ChecklistItemBaseHolder(
  checklistItem,
  binding.root,
  listener,
  binding.titleText,
  binding.subtitleText,
  binding.headerLayout,
  binding.captionText,
  index
) {

  init {
    // Tapping anywhere on the card toggles focus on the answer field; losing focus also hides the
    // keyboard.
    binding.cardLayout.setOnClickListener(this::toggleEditFocus)
    val ctx = binding.root.context
    binding.cardLayout.setBackgroundColor(getColor(ctx, R.color.masaar_faded))
    if (!item.isYesNo) {
      binding.searchEdit.label = binding.searchEdit.label + " *"
    }
    binding.searchEdit.text = item.answer
    TextChangeNotifier(binding.searchEdit.editText) { txt -> item.answer = txt }
  }

  private fun toggleEditFocus(view: View) {
    if (binding.searchEdit.hasFocus) {
      binding.searchEdit.editText.clearFocus()
      BilletUtils.hideKeyboard(binding.searchEdit)
    } else binding.searchEdit.editText.requestFocus()
  }
}
