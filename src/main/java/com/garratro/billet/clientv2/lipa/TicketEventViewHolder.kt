/*
 * Binds one EventEntry payment record into a row layout and forwards taps on the row to an
 * OnEventClickListener. The init block sets the text sizes and the icon and card visibility once
 * per holder. bind then fills in the date, amount, title and terminal line, and keeps the entry so
 * a later tap can report it. A tap before any non-null bind is ignored.
 */
package com.garratro.billet.clientv2.lipa

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper

@SuppressLint("SetTextI18n")
class TicketEventViewHolder(containerView: View, private val mListener: OnEventClickListener, private val languageCode: String)
{
    /**
     * This holds the last non-null entry passed to bind. It stays null until then, which turns
     * taps into no-ops.
     */
    private var event: EventEntry? = null
    private val container: ViewGroup = containerView.findViewById(R.id.list_item)
    private val dateView: TextView = containerView.findViewById(R.id.date)
    private val titleView: TextView = containerView.findViewById(R.id.title)
    private val amountView: TextView = containerView.findViewById(R.id.amount)
    private val terminalView: TextView = containerView.findViewById(R.id.terminal_id)

    private val clickListener = View.OnClickListener {
            onItemClick(it)
        }

    private fun onItemClick(view: View?) {
        if (view != null) {
            event?.let {
                mListener.onEventClick(it)
            }
        }
    }

    /**
     * A null event changes nothing, so the views keep whatever they last showed.
     */
    fun bind(event: EventEntry?) {
        event?.let {
            this.event = it
            container.visibility = View.VISIBLE

            // Set transaction date
            if (it.terminalDate != null) {
                dateView.text = (FormatHelper.formatDateTime(it.terminalDate))
            } else {
                // The date is cleared when the entry has none, so no earlier value stays visible.
                dateView.text = (null)
            }

            // Set amount
            val currency: CurrencyUnit = CurrencyUnit.ofCode(it.amountCurrency)
            // The currency is resolved from the entry's own currency code, and only its code is
            // passed on to the formatter.
            amountView.text = FormatHelper.formatAmountWithCurrency(it.amount, 0, currency.code)

            // Authorizations are ticket payments, labelled by idtagType and showing a terminal
            // line. Every other entry is labelled as a top-up, with the terminal line hidden.
            if (it.isAuthorization()) {
                if ("virtual_card" == it.idtagType) {
                    titleView.text = ("Lipafare Ticket Payment")
                } else {
                    titleView.text = ("MPESA Ticket Payment")
                }
                terminalView.visibility = View.VISIBLE

                // Set terminal id
                val terminalId = if (it.params != null) it.params?.get("terminalId") else null
                // The fallback order is a non-blank terminalId in params, then a non-empty
                // deviceNumber, then the fare name in languageCode. For example, a terminalId of
                // spaces is skipped in favour of deviceNumber.
                if (terminalId != null && !terminalId.isBlank()) {
                    terminalView.text = (terminalId)
                } else if (!TextUtils.isEmpty(it.deviceNumber)) {
                    terminalView.text =(it.deviceNumber)
                } else {
                    terminalView.text = (it.getFareName(languageCode))
                }
            } else {
                titleView.text = ("Top up Transit Card from MPESA")
                terminalView.visibility = View.GONE
            }
        }
    }

    /**
     * This runs once at construction, after the view fields above are initialised, and fixes the
     * layout for every event this holder later binds.
     */
    init {

        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        terminalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        containerView.findViewById<View>(R.id.trainIcon).visibility = View.INVISIBLE
        containerView.findViewById<View>(R.id.cardPortrait).visibility = View.VISIBLE
        containerView.findViewById<View>(R.id.cardLandscape).visibility = View.GONE
        // The listener is attached to the whole row, not just the inner list_item container.
        containerView.setOnClickListener(clickListener)
    }

    interface OnEventClickListener {
        fun onEventClick(event: EventEntry)
    }
}
