/*
 * Adapts a list of path steps for a list view. Each step builds its own row view, and a click on a
 * row reports its position to the listener.
 */
package com.garratro.billet.clientv2.maps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.maps.model.PathStep

internal class MapItemAdapter(
    private val inflater: LayoutInflater,
    items: List<PathStep>,
    private val mListener: ItemListener
) : ArrayAdapter<PathStep>(inflater.context, R.layout.map_way_view, items) {

    interface ItemListener {
        fun isItemSelectable(position: Int): Boolean
        fun onItemSelected(position: Int)
    }

    private fun onItemClick(view: View) {
        val position = view.tag as Int
        mListener.onItemSelected(position)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position) ?: return View(context)

        val detailView = item.createDetailView(inflater, mListener.isItemSelectable(position))
        val root = detailView.root
        // The position is kept in the tag so the shared click handler knows which row was hit.
        // After notifying the listener, the handler refreshes all rows so their selectable states
        // are redrawn.
        root.tag = position
        root.setOnClickListener(::onItemClick)
        return root
    }
}
