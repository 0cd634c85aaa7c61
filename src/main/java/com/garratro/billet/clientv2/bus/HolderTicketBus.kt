/*
 * Fills a ticket details view from a TrainTicket and routes its four buttons to a
 * TicketActionListener. The click handlers are set once in init and read the ticket stored by the
 * latest bind. Clicks before any bind do nothing because that ticket is still null. bind maps the
 * status code to an index that picks both the status text and which sections and buttons are
 * visible.
 */
package com.garratro.billet.clientv2.bus

import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint

class HolderTicketBus(private val binding: TicketDetailsBinding,
                      private val listener: TicketActionListener) {

    /**
     * Replaced on each bind, so a reused holder always acts on the ticket it last showed.
     */
    private var ticket: TrainTicket? = null

    init {
        binding.buttonDelete.setOnClickListener{ view -> onTicketClick(view)}
        binding.buttonMore.setOnClickListener{ view -> onPrintClick(view)}
        binding.buttonEdit.setOnClickListener{ view -> onRefundClick(view)}
        binding.buttonShare.setOnClickListener{ view -> onShareClick(view)}
    }

    private fun onTicketClick(view: View) {
        ticket?.let {
            listener.onTicketClick(it)
        }
    }

    private fun onPrintClick(v: View) {
        ticket?.let {
            listener.onPrintClick(v, it)
        }
    }

    private fun onRefundClick(v: View) {
        ticket?.let {
            listener.onRefundClick(v, it)
        }
    }

    private fun onShareClick(v: View) {
        ticket?.let {
            listener.onShareClick(v, it)
        }
    }

    interface TicketActionListener {
        fun onTicketClick(ticket: TrainTicket)
        fun onRefundClick(v: View, ticket: TrainTicket)
        fun onPrintClick(v: View, ticket: TrainTicket)
        fun onShareClick(v: View,ticket: TrainTicket)
    }

    /**
     * field controls textLabel, waitingSell controls textValue, and price controls all four action
     * buttons together.
     */
    private fun setSectionsVisible(field: Boolean, waitingSell: Boolean, price: Boolean) {
        binding.textLabel.visibility = if (field) View.VISIBLE else View.GONE
        binding.textValue.visibility = if (waitingSell) View.VISIBLE else View.GONE
        binding.buttonShare.visibility = (if (price) View.VISIBLE else View.GONE)
        binding.buttonDelete.visibility = (if (price) View.VISIBLE else View.GONE)
        binding.buttonMore.visibility = (if (price) View.VISIBLE else View.GONE)
        binding.buttonEdit.visibility = (if (price) View.VISIBLE else View.GONE)

    }

    fun bind(ticket: TrainTicket) {
        this.ticket = ticket
        val context = binding.buttonDelete.context

        // For status code 2 the first field shows the expiry date instead of the buy time; if that
        // date is null, the field keeps whatever text it had before.
        if(ticket.actStatusCode != 2){
            binding.fieldName.setLabel(context.getString(R.string.txt_buy_time))
            ticket.createdDateValue?.let{
                binding.fieldName.setText(FormatHelper.formatTime(it))
            }
        } else {
            binding.fieldName.setLabel(context.getString(R.string.txt_expiry_date_title))
            ticket.expiryDateValue?.let{
                binding.fieldName.setText(FormatHelper.formatTime(it))
            }

        }
        // Codes outside 1..14 fall back to index 0; for example, 7 stays 7 and 15 becomes 0, so
        // the string array needs at least 15 entries.
        val ticketStateIndex = if (ticket.actStatusCode >= 1 && ticket.actStatusCode <= 14)
            ticket.actStatusCode else 0
        val statuses = context.resources.getStringArray(R.array.array_status_bus_ticket)
        binding.fieldDate.setText(statuses.get(ticketStateIndex))
        binding.fieldStatus.setText(ticket.from.name)
        binding.fieldPrice.setText(ticket.to.name)
        // Any exception from the formatted time getters is swallowed, and the field keeps its
        // earlier text.
        try {
            binding.textStatus.setText(ticket.formattedTimeStart)
        }catch (e: Exception){}
        try {
            binding.textPrice.setText(ticket.formattedTimeFinish)
        }catch (e: Exception){}
        binding.fieldTrain.setText(ticket.trainNameText)
        binding.fieldCarrier.setText(ticket.seatNumber)
        binding.fieldSeat.setText(ticket.personFullNameText)
        // If ofCode throws or returns null, which the !! turns into an exception, the currency
        // falls back to the price info from the app's config.
        val unit = try {
            CurrencyUnit.ofCode(ticket.currencyValue)!!
        } catch (e: Exception) {
            EntryPointAccessors.fromApplication(BilletApp.getContext(),
                    AppComponentEntryPoint::class.java).getConfig().getPriceInfo()
        }
        binding.textSeat.text = FormatHelper.formatCurrency(unit,unit.centsToAmount(ticket.costCentsValue)
        )
        binding.textSeat.visibility = View.VISIBLE

        // Index 5 shows textLabel, index 10 shows textValue, and 3 or 4 shows the buttons; every
        // other index hides all of them.
        val activeWithQr = (ticketStateIndex == 5)
        val attention = (ticketStateIndex == 10)
        val err = (ticketStateIndex == 3) || (ticketStateIndex == 4)
        setSectionsVisible(activeWithQr, attention, err)
    }
}
