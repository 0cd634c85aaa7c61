/*
 * Fills one row of the train ticket list from a TrainTicket and reports its button clicks to a
 * HolderListener. Click listeners are attached once in init and read the ticket stored by the
 * latest bind, so a recycled row reports the ticket it now shows, and a click before any bind does
 * nothing. bind writes the date, type name, route, times, train, coach, seat, passenger and price.
 * It then sets the hint views and buttons from the clamped type index.
 */
package com.garratro.billet.clientv2.tickets

import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ActionFormBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint

class HolderTicketTrain(
    private val binding: ActionFormBinding,
    private val listener: HolderListener,
    private val showDetails: Boolean
) {
    private var mTicket: TrainTicket? = null

    init {
        binding.actionButton.setOnClickListener {
            mTicket?.let(listener::onTicketClick)
        }
        // The button-to-callback mapping is fixed here; for example, btnCopyCustomerRib reports
        // onRemoveClick and btnCopyPan reports onShareClick.
        binding.btnCopyCustomerRib.setOnClickListener {
            mTicket?.let(listener::onRemoveClick)
        }
        binding.btnCopyTariffCode.setOnClickListener { btn ->
            mTicket?.let { listener.onViewActionClick(btn, it) }
        }
        binding.btnCopy.setOnClickListener { btn ->
            mTicket?.let { listener.onSecondaryClick(btn, it) }
        }
        binding.btnCopyPan.setOnClickListener { btn ->
            mTicket?.let { listener.onShareClick(btn, it) }
        }
    }

    fun bind(ticket: TrainTicket) {
        mTicket = ticket
        val context = binding.btnCopyCustomerRib.context

        val statusCode = ticket.actStatusCode
        // For code 2, expiryDateValue must not be null or bind throws. For other codes, a date
        // formatting failure leaves the field with its earlier text, which on a reused row belongs
        // to the previous ticket.
        when (statusCode) {
            2 -> {
                binding.ctrlAmount.setLabel(context.getString(R.string.trip_options_hint_valid_until))
                binding.ctrlAmount.setText(FormatHelper.formatTime(ticket.expiryDateValue!!))
            }

            else -> {
                binding.ctrlAmount.setLabel(context.getString(R.string.ticket_row_purchased))
                try {
                    binding.ctrlAmount.setText(FormatHelper.formatDate(ticket.createdDateValue))
                } catch (ignored: Exception) {
                }
            }
        }

        // Status codes outside 1..14 use the first entry of the type names
        val i =
            if (statusCode >= 1 && statusCode <= 14) {
                statusCode
            } else {
                0
            }
        // The array needs at least 15 entries so that index 14 is valid.
        binding.ctrlAmountReg.setText(
            context.resources.getStringArray(R.array.tickets_intercity_types)[i])

        binding.labeledTextViewCity.setText(ticket.from.name)
        binding.labeledTextViewCommunity.setText(ticket.to.name)
        // A failure formatting either time leaves that field showing whatever text it had before.
        try {
            binding.labeledTextViewCityValue.text = ticket.formatTimeStart(showDetails)
        } catch (ignored: Exception) {
        }
        try {
            binding.labeledTextViewCommunityValue.text = ticket.formatTimeFinish(showDetails)
        } catch (ignored: Exception) {
        }
        binding.containerOrgUnit.setText(ticket.trainNameText)
        binding.dataField.setText(ticket.coachNameValue)
        binding.customerCode.setText(ticket.seatNumber)
        binding.labeledTextViewStreet.setText(ticket.personFullNameText)

        // An unknown code or a failed lookup falls back to the unit from the app config's
        // getPriceInfo. That unit converts the cost from cents before formatting.
        val unit = try {
            CurrencyUnit.ofCode(ticket.currencyValue)!!
        } catch (e: Exception) {
            EntryPointAccessors.fromApplication(
                BilletApp.getContext(),
                AppComponentEntryPoint::class.java
            ).config.getPriceInfo()
        }
        binding.title.text =
            FormatHelper.formatCurrency(unit, unit.centsToAmount(ticket.costCentsValue))
        binding.title.visibility = View.VISIBLE

        // These flags use the clamped index, so an out-of-range code hides both hints and all
        // buttons. Code 4 shows the four buttons only; code 5 shows hintAmount only.
        val showIconButtonOne = i == 5
        val showIconButtonTwo = i == 10
        val showExtendedIcons = i == 3 || i == 4

        updateVisibility(showIconButtonOne, showIconButtonTwo, showExtendedIcons)
    }

    /**
     * Every call sets each view to VISIBLE or GONE, so a reused row never keeps the previous
     * ticket's visibility.
     */
    private fun updateVisibility(
        showIconButtonOne: Boolean,
        showIconButtonTwo: Boolean,
        showExtendedIcons: Boolean
    ) {
        binding.hintAmount.visibility = if (showIconButtonOne) View.VISIBLE else View.GONE
        binding.hintAmountReg.visibility = if (showIconButtonTwo) View.VISIBLE else View.GONE

        val showIcons = if (showExtendedIcons) View.VISIBLE else View.GONE
        binding.btnCopyPan.visibility = showIcons
        binding.btnCopyCustomerRib.visibility = showIcons
        binding.btnCopyTariffCode.visibility = showIcons
        binding.btnCopy.visibility = showIcons
    }

    interface HolderListener {
        fun onViewActionClick(btnView: View, itemTicket: TrainTicket)
        fun onTicketClick(itemTicket: TrainTicket)
        fun onSecondaryClick(btnView: View, itemTicket: TrainTicket)
        fun onRemoveClick(itemTicket: TrainTicket)
        fun onShareClick(btnView: View, itemTicket: TrainTicket)
    }
}
