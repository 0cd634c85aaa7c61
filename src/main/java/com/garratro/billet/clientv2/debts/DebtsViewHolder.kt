/*
 * Shows one debt event as a list row and sends taps on that row back to a listener. The init block
 * looks up the four text views and the two buttons once. bind then fills the text views from an
 * EventEntry and remembers it in currentEvent. The click handlers pass that remembered event to
 * ItemListener.onRemove or ItemListener.onOpen, so a tap always acts on the event bound most
 * recently.
 */
package com.garratro.billet.clientv2.debts

import android.view.View
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import app.data.UserPreferences
import java.util.Date

class DebtsViewHolder(containerView: View, private val mListener: ItemListener) {

    /**
     * Stays null until bind gets its first non-null event, and both click handlers ignore taps
     * until then.
     */
    private var currentEvent: EventEntry? = null
    private val dateView: TextView
    private val titleView: TextView
    private val amountView: TextView
    private val statusView: TextView

    /**
     * Read once for each holder through the Hilt entry point on the application context, and used
     * only to pick the language of the fare name.
     */
    private val config: UserPreferences =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java)
            .getLocalSettings()

    interface ItemListener {
        fun onOpen(entryDebt: EventEntry)

        fun onRemove(entryDebt: EventEntry)
    }

    /**
     * A null event returns early, so the row keeps its previous event and its previous text.
     */
    fun bind(event: EventEntry?) {
        if (event == null) {
            return
        }
        currentEvent = event
        var sortDate = event.sortDate
        if (BilletApp.shiftDates) {
            // shift the displayed time back by five hours
            val localTimeDiff = -(5 * 60 * 60 * 1000)
            sortDate = Date(event.sortDate.time + localTimeDiff)
        }
        dateView.text = FormatHelper.formatDateTime(sortDate)
        // The currency code gives both the number of fraction digits and the code that the
        // formatter appends to the amount.
        val currency = CurrencyUnit.ofCode(event.amountCurrency)
        amountView.text = FormatHelper.formatAmountWithCurrency(event.amount, currency.getFractionDigits(), currency.getCode())
        titleView.setText(event.actionNameRes)
        // Setting GONE in the else branch also hides a status left visible by an earlier bind of
        // the same holder.
        if (event.isAuthorization) {
            statusView.visibility = View.VISIBLE
            statusView.text =  event.getFareName(config.language)
        } else {
            statusView.visibility = View.GONE
        }
    }

    /**
     * Kotlin runs this block after the config initializer above, in declaration order, so the
     * views are looked up only once for each holder.
     */
    init {
        dateView = containerView.findViewById(R.id.date)
        titleView = containerView.findViewById(R.id.title)
        amountView = containerView.findViewById(R.id.amount)
        statusView = containerView.findViewById(R.id.status)
        val trashButton = containerView.findViewById<ImageButtonAccent>(R.id.stub)
        trashButton.setOnClickListener { if (currentEvent != null) {
            mListener.onRemove(currentEvent!!) }
        }
        containerView
            .findViewById<View>(R.id.button)
            .setOnClickListener {
                if (currentEvent != null) {
                    mListener.onOpen(
                        currentEvent!!
                    )
                }
            }
    }
}
