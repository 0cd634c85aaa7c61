/*
 * Shows the details of one stored event entry in a dialog. newInstance puts the event id into the
 * arguments, and onAttach finds the listener in the host activity or parent fragment. onCreate
 * reads the id back. onCreateView reuses the shared ticket-details layout: it gives its generic
 * views new captions and sizes, hides the rows it does not use, and wires a one-item popup to the
 * close button. It then loads the entry from the app's box store by id and lets bindEntry fill the
 * rows. Choosing the popup item passes the event id back to the listener, and menuOpen keeps the
 * popup from being shown twice.
 */
package com.garratro.billet.clientv2.lipa

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.isVisible
import app.data.UserPreferences
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The suppression covers the literal and concatenated strings that are set directly on TextViews
 * below.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DialogEventLipa : HiltDialogEventLipa() {

    /**
     * The host must implement this, or onAttach throws; it receives this dialog's eventId when the
     * popup item is chosen.
     */
    interface FromDialogEventDetailsLipa {
        fun onEventSelected(eventId: Long)
    }
    @Inject
    lateinit var settings: UserPreferences

    /**
     * Assigned in onAttach, so it is set before any menu click can reach onMenuItemSelected.
     */
    private lateinit var mListener: FromDialogEventDetailsLipa
    /**
     * Stays 0 when no arguments are given; any value below 1 makes onCreateView skip the store
     * lookup.
     */
    private var eventId: Long = 0L
    /**
     * Assigned in onCreateView; bindEntry reads it, so bindEntry may only run after inflation.
     */
    private lateinit var binding: TicketDetailsBinding2
    /**
     * True while the popup is showing; onMoreButtonClicked sets it and the dismiss listener clears
     * it.
     */
    private var menuOpen: Boolean = false


    // Поле даты
    private var dateView: TextView? = null
    // Тип платежа
    private var paymentTypeView: TextView? = null
    /**
     * These aliases point at generic layout views under new roles; onCreateView assigns them all
     * before bindEntry dereferences them with !!.
     */
    private var idView : TextView? = null
    // Номер заказа
    private var orderNumberView: TextView? = null
    private var serviceNameView: TextView? = null
    private var regIdView : TextView? = null
    /**
     * Bound to the row captioned "Driver:", and filled from passengerName.
     */
    private var busRegView : TextView? = null
    /**
     * Bound to the row captioned "Ticket Price:".
     */
    private var driverView: TextView? = null
    /**
     * Bound to the row captioned "Commission:".
     */
    private var priceView: TextView? = null

    /**
     * Clearing the flag lets the next click show the popup again.
     */
    private fun onPopupDismissed(menu: PopupMenu) {
        menuOpen = false
    }

    /**
     * Ignores clicks while the popup is open, so repeated taps do not call show again.
     */
    private fun onMoreButtonClicked(popupMenu: PopupMenu, view: View) {
        if (menuOpen) {
            return
        }
        menuOpen = true
        popupMenu.show()
    }

    /**
     * Each optional row hides or shows the parent of its value view, so the caption and the value
     * disappear together.
     */
    private fun bindEntry(entry: EventEntry) {

        // The terminal date takes priority; the event date is used only when terminalDate is null.
        val eventDate = (entry.terminalDate ?: entry.eventDate)
        dateView!!.text = FormatHelper.formatDateTime(eventDate)
        // The resolved unit's code formats the header, the ticket price and the commission alike.
        val currencyUnit: CurrencyUnit = CurrencyUnit.ofCode(entry.amountCurrency)
        binding.priceHeader.text =
            FormatHelper.formatAmountWithCurrency(entry.amount, 0, currencyUnit.code)



        // Authorizations are ticket payments; anything else counts as a top-up, which hides the
        // title and most rows below.
        if (entry.isAuthorization) {
            if (entry.idtagType == "virtual_card") {
                paymentTypeView!!.setText("Ridepay Ticket Payment")
            } else {
                paymentTypeView!!.setText("MPESA Ticket Payment")
            }
            binding.primaryTitle.visibility = View.VISIBLE

            val params: Map<String, String>? = entry.params
            // The title priority is a non-empty terminalId param, then a non-empty deviceNumber,
            // then the fare name in the language from settings.
            if (params != null && !TextUtils.isEmpty(params.get("terminalId"))) {
                binding.primaryTitle.text = params.get("terminalId")
            } else if (!TextUtils.isEmpty(entry.deviceNumber)) {
                binding.primaryTitle.text = entry.deviceNumber
            } else {
                binding.primaryTitle.text = entry.getFareName(settings.language)
            }
        } else {
            paymentTypeView!!.setText("Top up Transit Card from MPESA")
            binding.primaryTitle.isVisible = false
        }

        // The concatenation turns the Long id into text.
        idView!!.text = "" + entry.id

        var orderNumber : String? = entry.orderNumber
        // Only the last six characters are shown; for example, "ORD12345678" (11 chars) gives
        // substring(5) = "345678". Top-ups, a null number and numbers shorter than six characters
        // hide the row.
        if (!entry.isAuthorization || orderNumber == null || orderNumber.length < 6) {
            (orderNumberView!!.parent as View).visibility = View.GONE
        } else {
            (orderNumberView!!.parent as View).visibility = View.VISIBLE
            orderNumberView!!.setText(orderNumber.substring(orderNumber.length - 6))
        }

        // The route row appears only for authorizations with a non-empty service name.
        if (!entry.isAuthorization || TextUtils.isEmpty(entry.serviceName)) {
            (serviceNameView!!.parent as View).setVisibility(View.GONE)
        } else {
            (serviceNameView!!.parent as View).setVisibility(View.VISIBLE)
            serviceNameView!!.text = entry.serviceName
        }

        // The row captioned "Bus Registration:" needs an authorization and a non-empty regId.
        if (!entry.isAuthorization || TextUtils.isEmpty(entry.regId)) {
            (regIdView!!.parent as View).setVisibility(View.GONE)
        } else {
            (regIdView!!.parent as View).setVisibility(View.VISIBLE)
            regIdView!!.setText(entry.regId)
        }

        // This row does not depend on isAuthorization, and only null hides it, so an empty name
        // shows an empty row.
        if (entry.passengerName == null) {
            (busRegView!!.parent as View).setVisibility(View.GONE)
        } else {
            (busRegView!!.parent as View).setVisibility(View.VISIBLE)
            busRegView!!.setText(entry.passengerName)
        }

        // The ticket price row repeats the header amount, but only for authorizations.
        if (entry.isAuthorization) {
            (driverView!!.parent as View).setVisibility(View.VISIBLE)
            (driverView as TextView).setText(
                FormatHelper.formatAmountWithCurrency(entry.amount, 0, currencyUnit.code)
            )
        } else {
            (driverView!!.parent as View).setVisibility(View.GONE)
        }

        // The commission is worked out in cents: if toCents gives 10000 and sourceAmount is 9500,
        // the result is 500 cents, which centsToAmount turns back into an amount for display.
        val amountCents: Long = currencyUnit.toCents(entry.amount)
        // When sourceAmount is non-null, the let always yields a value, so deviceAmount is used
        // only when sourceAmount is null; when both are null the row is hidden.
        val commissionAmountCents: Long? = entry.sourceAmount?.let { amountCents - it } ?: entry.deviceAmount?.let { amountCents - it }

        if (commissionAmountCents != null) {
            (priceView!!.parent as View).setVisibility(View.VISIBLE)
            val commissionAmount = currencyUnit.centsToAmount(commissionAmountCents)
            priceView!!.text = FormatHelper.formatAmountWithCurrency(commissionAmount, 0, currencyUnit.code)
        } else {
            (priceView!!.parent as View).setVisibility(View.GONE)
        }



    }

    /**
     * Returning true marks every click as handled, but only the matching id notifies the listener.
     */
    private fun onMenuItemSelected(id: Int, item: MenuItem): Boolean {
        if (item.itemId == id) {
            mListener.onEventSelected(eventId)
        }
        return true
    }

    /**
     * The activity is checked before the parent fragment; if neither implements the interface,
     * attaching fails at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FromDialogEventDetailsLipa) {
            this.mListener = context
        } else if (parentFragment is FromDialogEventDetailsLipa) {
            this.mListener = parentFragment as FromDialogEventDetailsLipa
        } else {
            throw RuntimeException(
                DialogEventLipa::class.simpleName +
                        " can be attached only to " +
                        FromDialogEventDetailsLipa::class.java.simpleName +
                        " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        setStyle(STYLE_NO_TITLE, 2132017524)

        // Missing arguments leave eventId at 0, so no entry is loaded.
        arguments?.let {
            eventId = it.getLong(ARG_EVENT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent; the returned root becomes the dialog's view.
        binding = TicketDetailsBinding2.inflate(inflater)
        // Поле даты
        dateView = binding.statusView
        // Header lines use 20f text and detail rows use 14f.
        binding.statusView.textSize = 20f
        // Тип платежа
        paymentTypeView = binding.subtitleView
        binding.subtitleView.textSize = 20f
        binding.priceHeader.textSize = 20f
        binding.primaryTitle.textSize = 20f
        idView = binding.totalLabel
        binding.totalLabel.textSize = 14f
        binding.priceAccent.textSize = 14f
        // Each accent view is the caption for the value view assigned just before it; the captions
        // here replace the layout's own.
        binding.priceAccent.text = "ID"
        // Номер заказа
        orderNumberView = binding.arrivalLabel
        binding.arrivalLabel.textSize = 14f
        binding.passengerAccent.textSize = 14f
        binding.passengerAccent.text = "Ticket No:"
        serviceNameView = binding.routeTimeView
        binding.routeTimeView.textSize = 14f
        binding.taxAccent.textSize = 14f
        binding.taxAccent.text = "Route:"

        regIdView = binding.priceLabel
        binding.priceLabel.textSize = 14f
        binding.seatAccent.textSize = 14f
        binding.seatAccent.text = "Bus Registration:"

        busRegView = binding.routeEndView
        binding.routeEndView.textSize = 14f
        binding.discountAccent.textSize = 14f
        binding.discountAccent.text = "Driver:"


        driverView = binding.routeClassView
        binding.routeClassView.textSize = 14f
        binding.totalAccent.textSize = 14f
        binding.totalAccent.text = "Ticket Price:"

        priceView = binding.routeDurationView
        binding.routeDurationView.textSize = 14f
        binding.feeAccent.textSize = 14f
        binding.feeAccent.text = "Commission:"



        // In the header only the icon and the close button are visible; clicking the close button
        // opens the popup.
        binding.iconView.visibility = View.VISIBLE
        binding.logoView.visibility = View.GONE
        binding.rightButton.visibility = View.GONE
        binding.leftButton.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        binding.closeButton.alpha = 1f


        // The popup is anchored to the close button and holds one item with id 1, which
        // onMenuItemSelected matches.
        val popupMenu = PopupMenu(binding.closeButton.context, binding.closeButton)
        popupMenu.getMenu().add(Menu.NONE, 1, 1, 2131953638)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            onMenuItemSelected(
                1,
                item
            )
        }
        popupMenu.setOnDismissListener { menu: PopupMenu -> onPopupDismissed(menu) }
        binding.closeButton.setOnClickListener { view: View -> onMoreButtonClicked(popupMenu, view) }


        (binding.routeDistanceView.parent as View).visibility = View.GONE
        (binding.routeStartView.parent as View).visibility = View.GONE
        (binding.ticketNumberAccent.parent as View).visibility = View.GONE
        (binding.routeDateView.parent as View).visibility = View.GONE
        (binding.fareLabel.parent as View).visibility = View.GONE
        (binding.dateLabel.parent as View).visibility = View.GONE
        (binding.timeLabel.parent as View).visibility = View.GONE
        (binding.routeNoteView.parent as View).visibility = View.GONE
        (binding.routeCodeView.parent as View).visibility = View.GONE
        (binding.routeTypeView.parent as View).visibility = View.GONE
        (binding.departureLabel.parent as View).visibility = View.GONE
        (binding.routeCarrierView.parent as View).visibility = View.GONE



        // If the id is missing or below 1, or no entry is found, bindEntry is skipped and the rows
        // keep their layout defaults under the new captions.
        val entry: EventEntry? = if (eventId < 1L) {
            null
        } else {
            BilletApp.getBoxStore().boxFor(EventEntry::class.java).get(eventId)
        }
        entry?.let {
            bindEntry(it) // Binding event entry data
        }

        return binding.root
    }



    companion object {

        private const val ARG_EVENT_ID = "argEventId"
        private const val ARG_SHOW_ACTIONS = "argShowActions"

        /**
         * The id and flag go into the arguments Bundle, so onCreate can read them back even when
         * the fragment is recreated.
         */
        fun newInstance (eventId: Long, showActions: Boolean): DialogEventLipa {
            val dialog = DialogEventLipa()
            val args = Bundle()

            args.putLong(ARG_EVENT_ID, eventId)
            args.putBoolean(ARG_SHOW_ACTIONS, showActions)

            dialog.arguments = args

            return dialog
        }
    }


}
