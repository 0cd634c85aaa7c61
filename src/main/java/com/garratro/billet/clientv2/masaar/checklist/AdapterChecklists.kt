/*
 * Shows checklists in a RecyclerView, one shadowed frame per entry, and passes row taps to an
 * optional selection listener. The adapter keeps its own list: setChecklists replaces it whole,
 * while updateChecklist swaps one entry by id and refreshes only that row. Each view holder gets
 * the adapter as its click callback, so taps go through onChecklistClicked to the listener, and
 * are dropped when no listener was given.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import checklist.Checklist
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding

class AdapterChecklists(
  private val inflater: LayoutInflater,
  private val listener: ChecklistSelectListener? = null,
) : RecyclerView.Adapter<ChecklistViewHolder>(), ChecklistViewHolder.OnChecklistClickListener {

  private val checklists: MutableList<Checklist> = mutableListOf()

  override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
    holder.bind(checklists[position])
  }

  override fun onChecklistClicked(checklist: Checklist) {
    listener?.onChecklistSelected(checklist)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder =
    ChecklistViewHolder(
      ShadowedFrameBinding.inflate(inflater, parent, false),
      this
    )

  @SuppressLint("NotifyDataSetChanged")
  fun setChecklists(items: List<Checklist>) {
    checklists.clear()
    checklists.addAll(items)
    notifyDataSetChanged()
  }

  fun updateChecklist(checklist: Checklist) {
    // Entries are matched by id, so a checklist whose id is not in the list is ignored, and the
    // new object takes the old one's position.
    val existing = checklists.firstOrNull { it.id == checklist.id } ?: return
    val index = checklists.indexOf(existing)
    if (index > -1) {
      checklists.removeAt(index)
      checklists.add(index, checklist)
      notifyItemChanged(index)
    }
  }

  override fun getItemCount(): Int = checklists.size

  interface ChecklistSelectListener {
    fun onChecklistSelected(checklist: Checklist)
  }
}
