/*
 * Base RecyclerView holder that takes a view binding's root as its item view; subclasses fill it
 * from a PurchasedSubscription.
 */
package com.garratro.billet.clientv2.subscriptions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription

abstract class SubscriptionViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(subscription: PurchasedSubscription)
}
