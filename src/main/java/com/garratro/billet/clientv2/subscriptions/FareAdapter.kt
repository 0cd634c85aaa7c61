/*
 * Fills a list adapter with fares and draws each row in one of three layouts, chosen on every
 * getView call from global app flags. Each layout has its own holder, which is kept in the row's
 * view tag so a recycled row can reuse it. On the DSK and default layouts a fare is flagged active
 * when a purchased subscription matches it; those subscriptions are loaded once, when the adapter
 * is built. Holders report clicks through onFareClicked, which passes the fare to the
 * FareSelectListener.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageRowBinding2
import com.garratro.billet.clientv2.databinding.ShadowedCardBinding
import com.garratro.billet.clientv2.databinding.ShadowedTextBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.utils.BilletUtils
import de.greenrobot.common.DateUtils
import java.util.ArrayList

/**
 * The adapter starts with an empty list, so no rows appear until setFares has run on the main
 * thread.
 */
class FareAdapter(
    context: Context,
    private val listener: FareSelectListener,
    private val inflater: LayoutInflater,
    private val languageCode: String,
) : ArrayAdapter<Fare>(context, R.layout.shadowed_text, ArrayList()), FareHolder.OnFareClickListener {

    /**
     * This list is read once, when the adapter is constructed, and the same list is checked for
     * every row on every bind.
     */
    private val subscriptions: List<PurchasedSubscription> =
        BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java).all

    /**
     * Clear and addAll are posted to the main thread together. A null list makes fares!! throw
     * when the Runnable runs, after clear has already emptied the adapter.
     */
    fun setFares(fares: List<Fare?>?) {
        BilletUtils.runOnMainThread(Runnable {
            this.clear()
            this.addAll(fares!!)
        })
    }

    /**
     * isSaptco is checked before isDskMode, so the Saptco layout wins when both flags are set.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (BilletApp.isSaptco) return bindSaptcoView(position, convertView)
        else if (BilletApp.isDskMode) return bindDskView(position, convertView)
        else return bindDefaultView(position, convertView)
    }

    private fun bindDskView(position: Int, convertView: View?): View {
        var binding: ImageRowBinding2?
        var holder: FareDescriptionHolder
        val view: View

        // A null convertView gets a fresh binding and holder. Otherwise the holder is taken back
        // from the tag, and the cast only succeeds when the recycled row came from this same
        // branch.
        if (convertView == null) {
            binding = ImageRowBinding2.inflate(inflater)
            view = binding.getRoot()
            holder = FareDescriptionHolder(binding, this)
        } else {
            view = convertView
            holder = view.tag as FareDescriptionHolder
        }

        val fare = getItem(position)

        // A fare is active when some stored subscription has its id and DateUtils.getDayDifference on the two times
        // returns 0. The loop breaks on the first match, so later tickets cannot reset it to
        // false.
        var active = false
        // Example: with subscriptions for fare ids 5 and 7 and a fare with id 7 whose day
        // difference is 0, the first pass gives false and the second gives true and stops.
        for (ticket in subscriptions) {
            active = (ticket.expiryDate != null
                    && fare?.endDate != null
                    && (ticket.fareId == fare.id)
                    && (DateUtils.getDayDifference(ticket.expiryDate!!.time, fare.endDate!!.time) == 0))

            if (active) break
        }
        // When getItem returns null the holder is not rebound, so a recycled row keeps what it
        // last showed.
        if (fare != null) holder.bind(fare, active)

        // The tag is set on both paths so that the next reuse of this view finds its holder.
        view.tag = holder
        return view
    }

    private fun bindDefaultView(position: Int, convertView: View?): View {

        var binding: ShadowedTextBinding?
        var holder: FareHolder
        val view: View

        if (convertView == null) {
            binding = ShadowedTextBinding.inflate(inflater)
            view = binding.getRoot()
            // The language code reaches the holder only when BilletApp.useLanguageCode is set;
            // otherwise the holder gets null.
            holder = FareHolder(binding, this, if (BilletApp.useLanguageCode) languageCode else null)
        } else {
            view = convertView
            holder = view.tag as FareHolder
        }

        val fare = getItem(position)

        // This uses the same matching rule as the DSK path.
        var active = false
        for (ticket in subscriptions) {
            active = (ticket.expiryDate != null
                    && fare?.endDate != null
                    && (ticket.fareId == fare.id)
                    && (DateUtils.getDayDifference(ticket.expiryDate!!.time, fare.endDate!!.time) == 0))

            if (active) break
        }
        if (fare != null) holder.bind(fare, active)

        view.tag = holder
        return view
    }

    /**
     * The Saptco rows have no active check; the holder receives only the fare.
     */
    private fun bindSaptcoView(position: Int, convertView: View?): View {
        var binding: ShadowedCardBinding?
        var holder: FareRidesHolder
        val view: View

        if (convertView == null) {
            binding = ShadowedCardBinding.inflate(inflater)
            view = binding.getRoot()
            holder = FareRidesHolder(binding, this)
        } else {
            view = convertView
            holder = view.tag as FareRidesHolder
        }

        val fare = getItem(position)

        if (fare != null) holder.bind(fare)

        view.tag = holder
        return view
    }

    override fun onFareClicked(fare: Fare) {
        listener.onFareSelected(fare)
    }

    interface FareSelectListener {
        fun onFareSelected(fare: Fare)
    }
}
