/*
 * Feeds ServicePoint rows to a list view, inflating rating_table rows and binding each one through
 * a PointViewHolder. The price override and the showMap and allowAccept flags are passed unchanged
 * to every holder the adapter creates. Holders report taps back through PointActionListener. The
 * adapter then forwards the holder's current point to OfferListener: a call goes to
 * onOfferAttached, a map tap to onOfferDetached and a route tap to onOfferRecycled.
 */
package com.garratro.billet.clientv2.finder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RatingTableBinding
import com.garratro.billet.commonlib.utils.BilletUtils

/**
 * The context is forced non-null, so a null context throws at construction; the list starts empty
 * and is filled through setItems.
 */
class AdapterServiceOffers(
    context: Context?,
    private val offerListener: AdapterServiceOffers.OfferListener,
    private val inflater: LayoutInflater,
    private val overridePrice: Double,
    private val showMap: Boolean,
    private val allowAccept: Boolean
) : ArrayAdapter<ServicePoint?>(context!!, R.layout.rating_table, ArrayList()), PointViewHolder.PointActionListener {

    fun setItems(offers: List<ServicePoint?>?) {
        // Clearing and adding both run inside the main-thread block, so setItems can be called
        // from another thread without touching the adapter off the main thread.
        BilletUtils.runOnMainThread {
            clear()
            addAll(offers!!)
        }
    }

    /**
     * Only new rows are inflated. Recycled rows reuse the PointViewHolder stored in their tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        convertView
            ?: run {
                RatingTableBinding.inflate(inflater, parent, false).run {
                    val view: View = root
                    val holder = PointViewHolder(this, this@AdapterServiceOffers, overridePrice, showMap, allowAccept)
                    view.tag = holder

                    return@run view
                }
            }
                .run {
                    // Every row passed on from the branch above carries a PointViewHolder in its
                    // tag, whether it was just inflated or recycled.
                    val offerHolder: PointViewHolder = tag as PointViewHolder
                    val offer: ServicePoint? = getItem(position)
                    // A null item skips bind, leaving whatever the holder last showed.
                    offer?.run { offerHolder.bind(this) }

                    this
                }

    override fun onCallRequested(holder: PointViewHolder) {
        // Nothing is forwarded when the holder has no point; the same holds for the map and route
        // requests below.
        val offer: ServicePoint? = holder.point
        offer?.run { offerListener.onOfferAttached(this) }
    }

    override fun onMapRequested(holder: PointViewHolder) {
        val offer: ServicePoint? = holder.point
        offer?.run { offerListener.onOfferDetached(this) }
    }

    override fun onRouteRequested(holder: PointViewHolder) {
        val offer: ServicePoint? = holder.point
        offer?.run { offerListener.onOfferRecycled(this) }
    }

    interface OfferListener {
        fun onOfferAttached(offer: ServicePoint)

        fun onOfferRecycled(offer: ServicePoint)

        fun onOfferDetached(offer: ServicePoint)
    }
}
