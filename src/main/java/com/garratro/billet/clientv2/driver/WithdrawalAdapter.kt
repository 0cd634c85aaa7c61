/*
 * Lists EventEntry items as rows that show the amount, the date and an icon for the closed state.
 * getView recycles row views by keeping a WithdrawHolder in each view's tag. A row click goes
 * through the holder to onEventClicked, which filters repeated clicks before calling
 * ItemClickListener. setItems replaces the whole list on the main thread.
 */
package com.garratro.billet.clientv2.driver

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccentLabelBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Date

/**
 * list must not be null, because it is dereferenced with !!.
 */
class WithdrawalAdapter(
    context: Context,
    private val inflater: LayoutInflater,
    private val listener: ItemClickListener,
    list: ArrayList<EventEntry>?,
) : ArrayAdapter<EventEntry>(
    context,
    R.layout.accent_label,
    list!!
) {
    /**
     * Time in milliseconds of the last click passed to the listener, shared by all rows.
     */
    private var lastClickTime: Long = 0

    interface ItemClickListener {
        fun onEventSelected(event: EventEntry)
    }

    inner class WithdrawHolder(binding: AccentLabelBinding) {
        /**
         * Updated on each bind, so a click on a recycled row reports the entry shown now. Until
         * the first bind it is null, and clicks do nothing.
         */
        private var entry: EventEntry? = null
        private val icon: ImageView = binding.imageViewButton
        private val dateView: TextView = binding.labelText
        private val sumView: TextView = binding.numberText

        init {
            binding.layoutButton.setOnClickListener { entry?.also { this@WithdrawalAdapter.onEventClicked(it) } }
        }

        fun bind(entry: EventEntry) {
            this.entry = entry

            val currency = CurrencyUnit.ofCode(entry.amountCurrency)
            // The amount is negated before formatting, so a stored 500 is shown as -500 with the
            // currency's fraction digits.
            sumView.text = FormatHelper.formatAmountWithCurrency(
                -entry.amount,
                currency.fractionDigits,
                currency.getCode()
            )
            // If sortDate is null, the date text is set to null.
            dateView.text = entry.sortDate?.let { FormatHelper.formatDateTime(it) }

            if (entry.isClosed) {
                icon.setImageResource(R.drawable.white_solid_form)
            } else {
                icon.setImageResource(R.drawable.ic_arrow_back)
            }
        }
    }

    fun setItems(list: List<EventEntry>?) {
        // Clearing and refilling run together on the main thread; a null list throws.
        BilletUtils.runOnMainThread(Runnable {
            clear()
            addAll(list!!)
        })
    }

    // Ignores clicks that follow the previous one within a second
    fun onEventClicked(event: EventEntry) {
        // Example: a click at 1500 ms after a forwarded click at 1000 ms gives 500 < 1000 and is
        // dropped. Dropped clicks do not reset lastClickTime.
        if (Date().time - lastClickTime < 1000) {
            return
        }
        listener.onEventSelected(event)
        lastClickTime = Date().time
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        var holder: WithdrawHolder

        // Without a view to reuse, a new binding and holder are made; otherwise the holder is
        // taken from the recycled view's tag.
        if (convertView == null) {
            val binding: AccentLabelBinding = AccentLabelBinding.inflate(inflater)
            view = binding.root
            holder = WithdrawHolder(binding)
        } else {
            view = convertView
            holder = convertView.tag as WithdrawHolder
        }

        // If there is no item at this position, the row keeps its previous content.
        getItem(position)?.apply { holder.bind(this) }
        // The tag is set each time, so a newly made view has its holder when it is recycled.
        view.tag = holder
        return view
    }
}
