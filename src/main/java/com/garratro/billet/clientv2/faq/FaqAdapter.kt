/*
 * Displays FAQ entries in a RecyclerView, one expandable card per entry, each bound by
 * HolderFaqItem. setItems replaces the whole backing list and redraws every row. The app config is
 * fetched from the Hilt entry point when the adapter is constructed, and every holder it creates
 * shares it.
 */
package com.garratro.billet.clientv2.faq

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ExpandableCardBinding
import com.garratro.billet.commonlib.BilletApp
import dagger.hilt.android.EntryPointAccessors
import app.data.AppSettings
import app.di.AppComponentEntryPoint

class FaqAdapter(private val inflater: LayoutInflater) :
    RecyclerView.Adapter<HolderFaqItem>() {
    private val items: MutableList<FaqListItem> = mutableListOf()
    private val dependencies: AppSettings =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config
    override fun onBindViewHolder(holder: HolderFaqItem, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderFaqItem =
        HolderFaqItem(ExpandableCardBinding.inflate(inflater, parent, false), dependencies)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<FaqListItem>) {
        // Copying instead of keeping the caller's list means later changes to that list appear
        // only after another setItems call.
        this@FaqAdapter.items.clear()
        this@FaqAdapter.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
