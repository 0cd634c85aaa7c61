/*
 * Shows points of interest in a RecyclerView, one icon button per item, replacing the whole list
 * or one entry at a time. The adapter serves as each holder's listener and forwards primary,
 * secondary and tertiary actions to the outer listener as route, selection and info requests.
 */
package com.garratro.billet.clientv2.maps.poi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ButtonIconShadowBinding
import places.Poi

class PoiAdapter(
    private val inflater: LayoutInflater,
    private val listener: PoiListener
) : RecyclerView.Adapter<PoiViewHolder>(), PoiViewHolder.PoiListener {

    private val items: MutableList<Poi> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Poi>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Replaces the equal item at its position and refreshes only that row; items not already in
     * the list are ignored.
     */
    fun updateItem(item: Poi) {
        val index = this.items.indexOf(item)
        if (index > -1) {
            items.removeAt(index)
            items.add(index, item)
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val binding = ButtonIconShadowBinding.inflate(inflater)
        return PoiViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        (items.getOrNull(position))?.let(holder::bind)
    }

    override fun onPoiPrimaryAction(poi: Poi) {
        listener.onRouteRequested(poi)
    }

    override fun onPoiSecondaryAction(poi: Poi) {
        listener.onPoiSelected(poi)
    }

    override fun onPoiTertiaryAction(poi: Poi) {
        listener.onInfoRequested(poi)
    }

    override fun getItemCount(): Int = items.size

    interface PoiListener {
        fun onRouteRequested(poi: Poi)
        fun onInfoRequested(poi: Poi)
        fun onPoiSelected(poi: Poi)
    }
}
