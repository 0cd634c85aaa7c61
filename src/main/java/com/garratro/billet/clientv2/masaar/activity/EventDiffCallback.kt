/*
 * Lets ListAdapter match old and new event entries between lists; both checks compare only the id
 * field.
 */
package com.garratro.billet.clientv2.masaar.activity

import androidx.recyclerview.widget.DiffUtil
import com.garratro.billet.commonlib.data.dto.EventEntry

/**
 * DiffCallback
 */
internal class EventDiffCallback : DiffUtil.ItemCallback<EventEntry>() {
    override fun areItemsTheSame(oldItem: EventEntry, newItem: EventEntry): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EventEntry, newItem: EventEntry): Boolean {
        return oldItem.id == newItem.id
    }
}
