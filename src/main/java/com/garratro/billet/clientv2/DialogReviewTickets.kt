package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.databinding.DialogListBinding
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding4
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DialogReviewTickets : HiltDialogReviewTicketsBase(), HelpDialog.HelpDialogListener {
    //region local types

    interface FromDialogReviewTickets {
        fun getLockedTickets(): List<LockedTicket>?
        fun onContinue()
    }

    /**
     * Seats list item.
     */
    private inner class TicketRow(ticket: LockedTicket) {
        val ticketCode: String? = ticket.coachClassValue
        val passengerNameText: String = ticket.personNameFullValue
        val formatter: CurrencyUnit = CurrencyUnit.ofCode(ticket.currencyValue) // currency formatter
        val dateText = ticket.fromValue.name
        val timeText = ticket.formatTimeStart(config.timeFormat)
        val routeText = ticket.toValue.name
        val title = ticket.trainNameValue
        val passengerName = ticket.coachNameValue
        val price = formatter.centsToAmount(ticket.costCentsValue) // Ticket price
        val fee = formatter.centsToAmount(ticket.costCentsWithCommissionValue) // Ticket price + fee
        val seatText = ticket.formatTimeFinish(config.timeFormat)
        var note: String? = ticket.seatNumberValue
        /**
         * The normal-seat flag wins over the "COACH" coach type. Any other ticket is treated as
         * any-seat.
         */
        var seatType: SeatType? = when {
            ticket.isSeatNormalValue -> SeatType.NORMAL
            "COACH" == ticket.coachTypeValue -> SeatType.STANDING
            else -> SeatType.ANY_SEAT
        }
    }

    private enum class SeatType {
        NORMAL,
        STANDING,
        ANY_SEAT
    }

    /**
     * List internals.
     */
    private inner class AdapterSeatsCheckout(context: Context, resource: Int, seats: List<TicketRow>) :
        ArrayAdapter<TicketRow?>(context, resource, seats) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: SeatCheckoutHolder
            val view: View
            if (convertView != null) {
                view = convertView
                holder = view.tag as SeatCheckoutHolder
            } else {
                val binding = LabeledFieldsBinding4.inflate(layoutInflater)
                view = binding.root
                holder = SeatCheckoutHolder(binding)
                view.tag = holder
            }
            // The adapter is only given non-null rows built in bindTicketsAndStartTimer.
            holder.bind(getItem(position)!!)
            return view
        }

        /**
         * List item view holder.
         */
        private inner class SeatCheckoutHolder(val binding: LabeledFieldsBinding4) {

            fun bind(ticket: TicketRow) {
                val b = binding

                b.fifthField.setText(ticket.title)
                b.firstField.setText(ticket.ticketCode)
                b.rowLabel.text = ticket.passengerNameText
                b.rowCaption.text = FormatHelper.formatCurrency(ticket.formatter, ticket.price)

                // have a fixed amount of pre-set fields
                b.thirdField.setText(ticket.dateText)
                b.fourthField.setText(ticket.routeText)

                b.firstLabel.text = ticket.timeText
                b.secondLabel.text = ticket.seatText
                b.secondField.setText(ticket.passengerName)
                // Only NORMAL seats show the seat number from note; the other two types show a
                // fixed label.
                when (ticket.seatType) {
                    SeatType.STANDING -> b.rowField.setText(R.string.ui_standing)
                    SeatType.ANY_SEAT -> b.rowField.setText(R.string.ui_any_seat)
                    else -> b.rowField.setText(ticket.note)
                }

                b.secondRow.visibility = View.VISIBLE

                b.footerText.visibility = View.GONE // always hidden here
            }
        }
    }
    //endregion

    //region fields
    // callback
    private lateinit var mListener: FromDialogReviewTickets
    private lateinit var binding: DialogListBinding

    // caller instance should provide this method result
    private lateinit var lockedTickets: List<LockedTicket>
    // timer to count down the reservation time available;
    // on finish marks the reservation as expired and disables continuing
    private var countdownTimer: CountDownTimer? = null
    private var timerFinished = false

    @Inject
    lateinit var config: AppSettings
    @Inject
    lateinit var settings: UserPreferences

    // "Continue" click listener
    private val onContinueClickListener = View.OnClickListener { v -> onContinueClick(v) }

    // Agree-checkbox check change listener
    private val onAgreeCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onAgreeCheckedChanged(buttonView, isChecked) }

    // legal links click
    private val onPolicyClickListener = View.OnClickListener { v -> onPolicyClick(v) }

    //endregion
    fun showError(@StringRes resId: Int) {
        binding.messageBar.setText(resId)
    }

    private fun onAgreeCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Continue is enabled only while the reservation has not expired and the agreement is
        // checked. The timer paths call this too, with a null buttonView.
        binding.cancelButton.isEnabled = !timerFinished && isChecked
    }

    ///-- internals

    private fun onContinueClick(v: View?) { // dismiss
        dismiss()
        mListener.onContinue()
    }

    private fun onPolicyClick(v: View) { // open HelpDialog with certain HTML - terms or privacy policy
        // topic
        val topic = if (v.id == R.id.second_accent_text)
            getString(R.string.ui_key_terms) else getString(R.string.ui_key_privacy_policy)

        // retrieve the HTML
        var content = if (v.id == R.id.second_accent_text) config.privacyPolicyText else config.termsAndConditionText
        // Configured HTML takes priority. Otherwise a bundled asset is chosen: Arabic when
        // settings.language is "ar", English for anything else.
        if (content == null || content.isBlank()) {
            // not configured - get from asset
            val assetName =
                if (v.id == R.id.second_accent_text) if ("ar" == settings.language) "privacy_policy_ar.html" else "privacy_policy_en.html" else
                    if ("ar" == settings.language) "terms_ar.html" else "terms_en.html"
            try {
                val inStream = requireContext().assets.open(assetName)
                // Any failure opening or reading leaves content unchanged, so the blank check
                // below shows dialog_data_unavailable.
                val b = ByteArray(inStream.available())
                inStream.read(b)
                content = String(b, Charsets.UTF_8)
                try {
                    BilletUtils.closeQuietly(inStream)
                } catch (ignore: Exception) {
                }
            } catch (ignore: Exception) {
            }
        }

        // show help if have something to show
        if (content == null || content.isBlank()) {
            showError(R.string.dialog_data_unavailable)
            return
        }

        HelpDialog.show(childFragmentManager, topic, content, true)
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onAgreeRowClick(v: View?) { // mimic click on checkbox
        // performClick toggles the checkbox, so onAgreeCheckedChangeListener fires just as it does
        // for a direct tap.
        binding.checkBox.performClick()
    }

    private fun onDelayedStart() {
        bindTicketsAndStartTimer()
    }

    private fun bindTicketsAndStartTimer() {
        // This runs 200 ms after onCreateView, through postDelayed on cancelButton. It stops here
        // when getContext() returns null, so no rows, summary or timer are set up.
        if (getContext() == null) return

        // init list of items
        val rows: MutableList<TicketRow> = mutableListOf()
        var price = 0.0
        var fee = 0.0
        // Totals are summed in amounts from centsToAmount, per each ticket's own currency, but
        // they are formatted below with config.priceInfo.
        for (m in lockedTickets) {
            val row = TicketRow(m)
            rows.add(row)
            price += row.price
            fee += row.fee
        }

        // bind list view
        binding.listView.divider = null
        // A 16dp gap replaces the default list divider between ticket rows.
        binding.listView.dividerHeight = BilletUtils.dpToPxInt(requireContext(), 16) // 16dp separation

        // view
        val adapter =
            AdapterSeatsCheckout(requireContext(), R.layout.dialog_list, rows)
        binding.listView.adapter = adapter

        // bind summary
        val feePercents =
            FormatHelper.formatAmount(100 * (fee - price) / price, 1)

        val orderCost = FormatHelper.formatCurrency(config.getPriceInfo(), price)
        val totalFee = FormatHelper.formatCurrency(config.getPriceInfo(), fee - price)
        val totalCost = FormatHelper.formatCurrency(config.getPriceInfo(), fee)
        binding.thirdPrimaryText.text = getString(R.string.dialog_order_cost, orderCost)
        binding.secondPrimaryText.text = getString(R.string.dialog_total_fee, totalFee, feePercents)
        binding.firstPrimaryText.text = getString(R.string.dialog_total_cost, totalCost)

        // start update expiry prompt by initiating counter:
        // lookup for expiry date
        var duration: Long = 0
        try {
            // The deadline comes only from the first ticket. An empty list throws here, and the
            // catch below sets duration to 0, so the timer ends at once and continuing stays
            // disabled.
            val deadline: Long = lockedTickets[0].expiryDateLocalValue.time
            val now = Date().time
            duration = deadline - now // in milliseconds

            // some validations
            if (duration < 0) duration = 0 else { // update button state
                // buttonView is passed as null because onAgreeCheckedChanged reads only isChecked.
                onAgreeCheckedChangeListener.onCheckedChanged(null, binding.checkBox.isChecked)
            }
        } catch (ignore: Exception) {
            duration = 0
        }

        // count it
        val timer: CountDownTimer = object : CountDownTimer(duration, 1000) {
            // CountDownTimer calls onFinish straight from start() when duration is 0 or less, so
            // this path also covers expired and missing deadlines.
            override fun onFinish() { // fragment should still be attached and have its view
                if (getContext() == null) return
                if (getView() == null) return

                // disable agreement
                binding.titleText.setText(R.string.dialog_reservation_expired)
                // This is set before re-evaluating so that Continue is disabled whatever the
                // checkbox state.
                timerFinished = true
                onAgreeCheckedChangeListener.onCheckedChanged(null, binding.checkBox.isChecked)
            }

            override fun onTick(millisUntilFinished: Long) { // fragment should still be attached and have its view
                if (getContext() != null && getView() != null) {
                    // update text
                    val seconds = (millisUntilFinished / 1000).toInt()
                    val minutes = seconds / 60
                    val seconds2 = seconds - minutes * 60
                    val `val` = minutes.toString() + ":" +
                            (if (seconds2 > 9) "" else "0") + seconds2.toString()
                    binding.titleText.text = getString(R.string.dialog_time_left, `val`)
                    return
                }
                // no longer shown - stop counting
                countdownTimer?.cancel()
            }
        }
        // bootstrap
        timer.start()
        countdownTimer = timer
    }

    //region DialogFragment
    /**
     * {@link DialogFragment#onAttach(Context)}
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before getParentFragment(). If neither implements the callback, attaching
        // throws, so every later mListener use can rely on it being set.
        mListener = when {
            context is FromDialogReviewTickets -> // implemented by the host activity
                context
            getParentFragment() is FromDialogReviewTickets -> // implemented by the parent fragment
                getParentFragment() as FromDialogReviewTickets
            else -> throw RuntimeException(
                DialogReviewTickets::class.java.simpleName + " can be attached only to " +
                        FromDialogReviewTickets::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * {@link DialogFragment#onCreate(Bundle)}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Custom_Popped)
        // lookup from caller
        lockedTickets = mListener.getLockedTickets() ?: listOf()
    }

    /**
     * {@link DialogFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogListBinding.inflate(inflater)
        // buttons
        binding.confirmButton.setOnClickListener { v -> onCancelClick(v) }
        // cancelButton carries the Continue action and confirmButton carries the cancel action.
        binding.cancelButton.setOnClickListener(onContinueClickListener)
        // It stays disabled until the agreement is checked and the delayed bind finds time
        // remaining.
        binding.cancelButton.isEnabled = false

        // agreement checkbox
        binding.checkBox.setOnCheckedChangeListener(onAgreeCheckedChangeListener)

        // check/uncheck on row click
        binding.contentLayout.setOnClickListener { v -> onAgreeRowClick(v) }

        // links
        BilletUtils.underlineText(binding.secondAccentText)
        binding.secondAccentText.setOnClickListener(onPolicyClickListener)
        BilletUtils.underlineText(binding.firstAccentText)
        binding.firstAccentText.setOnClickListener(onPolicyClickListener)

        // start bind
        binding.cancelButton.postDelayed(
            { onDelayedStart() },
            200
        )
        // result
        return binding.root
    }

    override fun onDestroy() { // ensure timer is not running
        super.onDestroy()
        // countdownTimer is still null if the delayed bind never started a timer.
        countdownTimer?.cancel()
    }

    /**
     * {@link com.garratro.billet.commonlib.HelpDialog.HelpDialogListener#onRequestDismiss()}
     */
    override fun onRequestDismiss() {
        super.onRequestDismiss()
    }
    //endregion

    companion object {
        fun show(fm: FragmentManager) {
            val f = DialogReviewTickets()
            f.show(fm, DialogReviewTickets::class.simpleName)
        }
    }
}
