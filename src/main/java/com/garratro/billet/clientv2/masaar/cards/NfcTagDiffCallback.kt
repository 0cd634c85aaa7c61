/*
 * DiffUtil treats tags with equal ids as one item and skips rebinding when name and alias match,
 * even if other fields changed.
 */
package com.garratro.billet.clientv2.masaar.cards

import androidx.recyclerview.widget.DiffUtil
import com.garratro.billet.commonlib.data.dto.NfcTag

class NfcTagDiffCallback : DiffUtil.ItemCallback<NfcTag>() {

    override fun areContentsTheSame(oldItem: NfcTag, newItem: NfcTag): Boolean {
        return oldItem.name == newItem.name && oldItem.alias == newItem.alias
    }

    override fun areItemsTheSame(oldItem: NfcTag, newItem: NfcTag): Boolean {
        return oldItem.id == newItem.id
    }
}
