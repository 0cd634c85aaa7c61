/*
 * Base for view holders that each bind one nullable EventEntry; EntryClickListener is the callback
 * that receives a clicked entry.
 */
package com.garratro.billet.clientv2.trips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.commonlib.data.dto.EventEntry

abstract class BaseEventViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {

    abstract fun bind(entry: EventEntry?)

    interface EntryClickListener {
        fun onEntryClick(entry: EventEntry)
    }
}
