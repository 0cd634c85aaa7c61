/*
 * Keeps a local list of NFC tags and binds each to an NfcTagViewHolder built from an image card
 * layout. updateTags merges a fresh list into that local list: it updates matching tags in place,
 * appends new ones and deletes missing ones, with a fine-grained notify call for each change. Card
 * clicks travel from the holder to this adapter and on to the optional RecycleListener.
 */
package com.garratro.billet.clientv2.tiles

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ImageCardBinding
import com.garratro.billet.commonlib.data.dto.NfcTag

class AdapterCardCarousel(
    private val inflater: LayoutInflater,
    private val listener: RecycleListener?
) : RecyclerView.Adapter<NfcTagViewHolder>(),
    NfcTagViewHolder.CardClickListener {

    private val tags = mutableListOf<NfcTag>()

    interface RecycleListener {
        fun onHolderRecycled(holder: NfcTagViewHolder)
    }

    init {
        // Item ids come from NfcTag.id, so two tags sharing an id would confuse RecyclerView's
        // change tracking.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int =
        tags.size

    override fun onBindViewHolder(holder: NfcTagViewHolder, position: Int) {
        val tag = tags[position]
        holder.bindTag(tag, null, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NfcTagViewHolder =
        NfcTagViewHolder(
            ImageCardBinding.inflate(inflater, parent, false),
            if (listener == null) null else this
        )

    @SuppressLint("NotifyDataSetChanged")
    fun updateTags(tags: List<NfcTag>) {
        for (tag in tags) {
            // Matching relies on NfcTag equality, and the indexOf call below uses the same test.
            val existingTag = this.tags.firstOrNull { tag == it }
            if (existingTag != null) {
                existingTag.name = tag.name
                existingTag.isSystemBlocked = tag.isSystemBlocked
                existingTag.isUserBlocked = tag.isUserBlocked

                val position = this.tags.indexOf(tag)
                notifyItemChanged(position)
            }
            else {
                this.tags.add(tag)
                notifyItemInserted(this.tags.lastIndex)
            }
        }
        try {
            // Here tags is the incoming parameter, while this.tags is the adapter's list. Indices
            // are removed highest first so that each removal leaves the remaining ones valid; for
            // example, stale indices 1, 4, 2 are removed as 4, 2, 1.
            this.tags.filterNot { tags.contains(it) }
                .map { this.tags.indexOf(it) }
                .sortedWith(DescendingIndexComparator())
                .forEach {
                    this.tags.removeAt(it)
                    notifyItemRemoved(it)
                }
        } catch (_: Exception) {
        }
    }

    override fun getItemId(position: Int) =
        tags[position].id

    override fun onCardClick(holder: NfcTagViewHolder) {
        // Card clicks from every holder are forwarded to onHolderRecycled.
        listener?.onHolderRecycled(holder)
    }

    private class DescendingIndexComparator : Comparator<Number> {
        override fun compare(first: Number, second: Number) =
            compareValues(second.toInt(), first.toInt())
    }
}
