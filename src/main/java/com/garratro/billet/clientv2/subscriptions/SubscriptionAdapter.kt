/*
 * Shows purchased subscriptions in a RecyclerView and picks the holder class when each holder is
 * created, from global flags checked in this order: isDskMode, useSubscriptionItemLayout,
 * isSaptco, then a default. Only the DSK holder is given this adapter as its listener. Its clicks,
 * tag changes and add requests are passed on to SubscriptionListener. Every created holder is
 * remembered so that refreshAnimations can pulse the DSK ones. setSubscriptions replaces the data
 * and redraws all rows.
 */
package com.garratro.billet.clientv2.subscriptions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.SpinnerCardBinding
import com.garratro.billet.clientv2.databinding.TableDetailsBinding
import com.garratro.billet.clientv2.databinding.TableFormBinding
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding4
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription

class SubscriptionAdapter(
    private val inflater: LayoutInflater,
    private val listener: SubscriptionListener
) : RecyclerView.Adapter<SubscriptionViewHolder>(), SubscriptionHolderDsk.SubscriptionHolderListener {

    /**
     * Entries are only ever added here, in onCreateViewHolder, so holders that have scrolled off
     * screen are still included.
     */
    private val holders: MutableList<SubscriptionViewHolder> = ArrayList<SubscriptionViewHolder>()

    private val subscriptions: MutableList<PurchasedSubscription> = ArrayList<PurchasedSubscription>()

    /**
     * viewType is ignored, because the flags alone decide the holder class, so every holder in one
     * adapter is of the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        var viewHolder: SubscriptionViewHolder?

        if (BilletApp.isDskMode) {
            val itemBinding = SpinnerCardBinding.inflate(inflater, parent, false)
            viewHolder = SubscriptionHolderDsk(itemBinding, this)
        } else if (BilletApp.useSubscriptionItemLayout) {
            val attached = TableFormBinding.inflate(inflater, parent, false)
            viewHolder = SubscriptionItemViewHolder(attached)
        } else if (BilletApp.isSaptco) {
            val inflate = TicketDetailsBinding4.inflate(inflater, parent, false)
            viewHolder = SubscriptionCardViewHolder(inflate)
        } else {
            // The fallback branch uses SubscriptionHolderSaptco, while the isSaptco branch uses
            // SubscriptionCardViewHolder.
            val binding = TableDetailsBinding.inflate(inflater, parent, false)
            viewHolder = SubscriptionHolderSaptco(binding)
        }
        holders.add(viewHolder!!)
        return viewHolder!!
    }

    /**
     * Only SubscriptionHolderDsk instances animate; holders of any other class are skipped.
     */
    fun refreshAnimations() {
        for (holder in holders) {
            if (holder is SubscriptionHolderDsk) holder.animateHighlight()
        }
    }

    override fun onTagChanged(id: Long, newCard: NfcTag) {
        listener.onNfcTagSelected(id, newCard)
    }

    /**
     * The tickets are copied into this adapter's own list, so later changes to the caller's list
     * are not shown until the next call. notifyDataSetChanged rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSubscriptions(tickets: List<PurchasedSubscription>) {
        subscriptions.clear()
        subscriptions.addAll(tickets)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        // position indexes directly into subscriptions, which stays in range because getItemCount
        // returns that list's size.
        holder.bind(subscriptions.get(position))
    }

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onSubscriptionClicked(id: Long) {
        listener.onSubscriptionSelected(id)
    }

    override fun onAddClicked() {
        listener.onAddRequested()
    }

    interface SubscriptionListener {
        fun onSubscriptionSelected(id: Long)
        fun onNfcTagSelected(id: Long, card: NfcTag)
        fun onAddRequested()
    }
}
