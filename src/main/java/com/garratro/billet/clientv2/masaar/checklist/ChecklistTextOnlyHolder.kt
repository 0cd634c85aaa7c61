/*
 * Shows a checklist item as a plain title row that uses only the labelling and error blink of
 * ChecklistTextHolderBase.
 */
package com.garratro.billet.clientv2.masaar.checklist

import com.garratro.billet.clientv2.databinding.TitleTextBinding
import checklist.ChecklistItem

class ChecklistTextOnlyHolder (binding: TitleTextBinding,
                               checklistItem: ChecklistItem) : ChecklistTextHolderBase(checklistItem, binding.titleText, binding)
