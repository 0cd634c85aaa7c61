/*
 * Shows NFC tags as cards in a RecyclerView, diffing submitted lists with NfcTagDiffCallback. Each
 * holder gets this adapter as its click callback, plus the shared RouteManager and
 * UserPreferences. Card clicks reach the outer listener as onTagLongClick, and details clicks as
 * onTagClick.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.data.UserPreferences
import com.garratro.billet.clientv2.databinding.PageBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.NfcTag

class MasaarCardsAdapter(
    private val inflater: LayoutInflater,
    private val listener: CardListener,
    private val routeManager: RouteManager,
    private val settings: UserPreferences
) : ListAdapter<NfcTag, HolderCardMasaar>(NfcTagDiffCallback()), HolderCardMasaar.CardListener {

    interface CardListener {
        fun onTagLongClick(item: NfcTag)
        fun onTagClick(item: NfcTag)
    }

    override fun onBindViewHolder(holder: HolderCardMasaar, position: Int) {
        holder.bindCard(getItem(position))
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): HolderCardMasaar {
        val view = PageBinding.inflate(inflater, container, false)
        return HolderCardMasaar(view, this, routeManager, settings)
    }

    override fun onCardClick(item: NfcTag) {
        listener.onTagLongClick(item)
    }

    override fun onDetailsClick(item: NfcTag) {
        listener.onTagClick(item)
    }

    fun replaceItem(item: NfcTag) {
        val current = mutableListOf<NfcTag>().apply {
            (0 until itemCount).forEach {
                getItem(it)?.let { tag -> add(tag) }
            }
        }
        // Replaces the first element equal to item in a copy of the shown list and keeps its
        // position, so [A, B, C] with an item equal to B gives [A, item, C]. If nothing matches,
        // no list is submitted.
        val index = current.indexOf(item)
        if (index > -1) {
            current.removeAt(index)
            current.add(index, item)
            submitList(current)
        }
    }

}
