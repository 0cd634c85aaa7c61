/*
 * Shows a list of found paths, where each row is one path made of PathItem steps. The list is
 * replaced as a whole through setItems. Each row is drawn by a FoundPathHolder built from a
 * ColorPickerBinding, the shared UserPreferences and a null last argument.
 */
package com.garratro.billet.clientv2.masaar.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.UserPreferences
import com.garratro.billet.clientv2.databinding.ColorPickerBinding
import com.garratro.billet.clientv2.maps.path.PathItem

class RouteListAdapter(private val layoutInflater: LayoutInflater, private val settings: UserPreferences) : RecyclerView.Adapter<FoundPathHolder>() {
    /**
     * Each entry is one whole path, so a row's position maps to one List<PathItem>.
     */
    private val items = mutableListOf<List<PathItem>>()
    override fun onBindViewHolder(holder: FoundPathHolder, position: Int) {
        holder.bindItems(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoundPathHolder {
        val view = ColorPickerBinding.inflate(layoutInflater, parent, false)
        return FoundPathHolder(view, layoutInflater, settings, null)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<List<PathItem>>){
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
