/*
 * Shows a full-screen dialog that lists the locked tickets, adds up their prices and commission,
 * counts down until the lock runs out, and lets the user choose how to pay. The host is bound in
 * onAttach and supplies the tickets in onCreate. onCreateView wires the buttons and the card
 * spinner, then schedules setupTickets 200 ms later, which builds the list, fills in the totals
 * and starts the timer. The payment button stays disabled until the switch is checked, and while
 * the timer is still running. Payment goes through onPaymentClick, possibly a payment-type
 * chooser, then a confirmation for a card, and ends with onTagSelected on the host, given a card
 * or null.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.data.UserPreferences
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.databinding.FullScreenDialogBinding
import com.garratro.billet.clientv2.databinding.LabeledDetailsBinding
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.support.PersonProfileType
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * This dialog allows user to check his tickets to be purchased and select his payment option.
 */
@AndroidEntryPoint
class ReviewTicketsBus : HiltReviewTicketsFragment(), ChoosePaymentTypeDialog.Listener, HelpDialog.HelpDialogListener, DialogCancelOk.Callback {

    /**
     * Must be implemented by the hosting context or by the parent fragment; onAttach throws if
     * neither does.
     */
    interface ReviewTicketsListener {
        /**
         * Gets the tickets to be displayed at the moment.
         */
        fun getLockedTickets(): List<LockedTicket>?

        /**
         * Invoked after either ticket purchase was cancelled or agreed on.
         * @param nfcTag Chosen payment method, or none of 'null' given.
         */
        fun onTagSelected(nfcTag: NfcTag?)
    }

    /**
     * Chooses the subtitle of each ticket row: NORMAL shows the seat number, and the other two
     * show fixed string resources.
     */
    private enum class SeatType {
        NORMAL, STANDING, ANY_SEAT
    }

    /**
     * Display form of one locked ticket, built once per ticket in setupTickets.
     */
    private inner class CheckoutTicket(lockedTicket: LockedTicket) {
        val price: Double
        val refund: Double
        val ticketNumber: String
        val ticketType: String
        val departureStation: String
        val arrivalStation: String
        var seat: String?
        val date: String
        val title: String
        var seatType: SeatType?

        init {
            // Cost without commission; setupTickets sums it into the nominal total.
            price = config.getPriceInfo().centsToAmount(lockedTicket.costCentsValue)
            // Cost including commission; setupTickets sums it into lockedTotal, the amount a
            // card's balance is checked against.
            refund = config.getPriceInfo().centsToAmount(lockedTicket.costCentsWithCommissionValue)
            ticketType = lockedTicket.fromValue.name
            departureStation = lockedTicket.timeStartFormatted
            arrivalStation = lockedTicket.toValue.name
            date = lockedTicket.timeFinishFormatted
            title = lockedTicket.trainNameValue
            seat = lockedTicket.seatNumberValue
            // A normal seat is chosen first. Otherwise a coach type of exactly COACH means
            // STANDING, and any other value, null included, means ANY_SEAT.
            seatType = if (lockedTicket.isSeatNormalValue) SeatType.NORMAL else if ("COACH" == lockedTicket.coachTypeValue) SeatType.STANDING else SeatType.ANY_SEAT
            ticketNumber = lockedTicket.personNameFullValue
        }
    }

    /**
     * The context and list must be non-null, or the !! operators throw NullPointerException at
     * construction.
     */
    private inner class SeatsCheckoutAdapter internal constructor(context: Context?, resource: Int,
                                                                  tickets: List<CheckoutTicket>?) : ArrayAdapter<CheckoutTicket>(context!!, resource, tickets!!) {
        public override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val ret: View
            val holder: SeatCheckoutHolder
            // Rows are recycled: a binding is inflated only when no view can be reused. The holder
            // is kept as the view tag so that a recycled view can be rebound without inflating
            // again.
            if (convertView == null) {
                val binding: LabeledDetailsBinding = LabeledDetailsBinding.inflate(getLayoutInflater())
                holder = SeatCheckoutHolder(binding)
                ret = binding.getRoot()
                ret.setTag(holder)
            } else {
                ret = convertView
                holder = convertView.getTag() as SeatCheckoutHolder
            }
            val t: CheckoutTicket? = getItem(position)
            if (t != null) {
                holder.bind(t)
            }
            return ret
        }

        private inner class SeatCheckoutHolder internal constructor(val binding: LabeledDetailsBinding) {
            fun bind(checkoutTicket: CheckoutTicket) {
                binding.firstField.setText(checkoutTicket.title)
                binding.statusView.setText(checkoutTicket.ticketNumber)
                binding.amountView.setText(FormatHelper.formatCurrency(config.getPriceInfo(), checkoutTicket.price))

                binding.secondField.setText(checkoutTicket.ticketType)
                binding.thirdField.setText(checkoutTicket.arrivalStation)
                binding.fourthField.setText(checkoutTicket.departureStation)
                binding.titleView.setText(checkoutTicket.date)

                // STANDING and ANY_SEAT show fixed strings, while NORMAL and a null type both fall
                // through to the seat number.
                when (checkoutTicket.seatType) {
                    SeatType.STANDING -> binding.subtitleView.setText(2131953885)
                    SeatType.ANY_SEAT -> binding.subtitleView.setText(2131953887)
                    else -> binding.subtitleView.setText(checkoutTicket.seat)
                }

                // Hidden on every bind, so a recycled row never shows a note either.
                binding.noteView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Host activity or parent fragment receiving the result.
     */
    private lateinit var mListener: ReviewTicketsListener

    /**
     * Contains tickets to be purchased.
     */
    private lateinit var mLockedTickets: List<LockedTicket>

    /**
     * Displays remaining time until the ticket lock expires.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Flag to tell that CountDownTimer has already run out.
     */

    private var timerExpired = false

    /**
     * Contains total amount to pay for the locked tickets.
     */

    private var lockedTotal = 0.0

    /**
     * Assigned in onCreateView; the click handlers, setupTickets and the timer callbacks all read
     * it.
     */
    private lateinit var binding: FullScreenDialogBinding

    @Inject lateinit var settings: UserPreferences

    @Inject lateinit var config: AppSettings
    /**
     * Formatted locked total, set by setupTickets and reused in the payment chooser and the
     * confirmation text; it stays empty until the delayed setup has run.
     */
    private var totalMessage: String = ""

    /**
     * Enables payment only while the switch is checked and the lock has not expired. The switch
     * calls it, and so do setupTickets and onFinish with the current switch state, so the button
     * also follows the timer.
     */
    private val checkedListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.cancelButton.setEnabled(!timerExpired && isChecked)
        }
    }

    /**
     * Checks the context first and then the parent fragment; the first match becomes the listener,
     * and with neither the attach fails with RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ReviewTicketsListener) {
            this.mListener = context
        } else if (getParentFragment() is ReviewTicketsListener) {
            this.mListener = getParentFragment() as ReviewTicketsListener
        } else {
            throw RuntimeException(ReviewTicketsBus::class.java.simpleName + " can be attached only to " + ReviewTicketsListener::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2132017532)

        // Tickets are read once. A null list becomes empty, which gives zero totals and a
        // countdown that finishes at once, because reading the first ticket throws and the delay
        // falls back to 0.
        this.mLockedTickets = mListener.getLockedTickets() ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FullScreenDialogBinding.inflate(inflater)

        binding.acceptButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        binding.header.setOnCLoseListener { dismiss() }

        binding.cancelButton.setOnClickListener { onPaymentClick() }

        // Starts disabled; only checkedListener enables it.
        binding.cancelButton.setEnabled(false)

        binding.switchAccent.setOnCheckedChangeListener(checkedListener)
        // Tapping anywhere on the holder toggles the switch, which then runs checkedListener.
        binding.holderLayout.setOnClickListener { binding.switchAccent.performClick() }

        // Lists bank cards first, then virtual cards.
        binding.nfcSpinner.setItems(getVirtualAndRealCards())

        // Hidden when 3DS applies, because onPaymentClick then never reads the spinner.
        if (isThreeDsRequired()) {
            binding.nfcSpinner.setVisibility(View.GONE)
        }

        // Each underlined link opens its configured text in a help dialog; if the text is missing
        // or blank, showMessageDialog puts a message in the message bar instead.
        BilletUtils.underlineText(binding.value1)
        binding.value1.setOnClickListener {
            val termsUrl: String? = config.termsAndConditionText
            showMessageDialog(termsUrl, getString(2131953527).uppercase(Locale.ROOT))
        }

        BilletUtils.underlineText(binding.value3)
        binding.value3.setOnClickListener {
            val privacyUrl: String? = config.privacyPolicyText
            showMessageDialog(privacyUrl, getString(2131953568).uppercase(Locale.ROOT))
        }

        BilletUtils.underlineText(binding.value2)
        binding.value2.setOnClickListener {
            val offerUrl: String? = config.paymentManual
            showMessageDialog(offerUrl, getString(2131953533).uppercase(Locale.ROOT))
        }

        // Setup is delayed by 200 ms. setupTickets returns early once the context or view is gone,
        // so a dialog closed in that time sets nothing up.
        BilletUtils.postDelayed(200, object : Runnable {
            public override fun run() {
                setupTickets()
            }
        })

        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the countdown so that it no longer ticks once the view is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * This method is called when user tries to make payment. If both 3DS and transport card
     * payment are allowed, {@link ChoosePaymentTypeDialog} will be shown. If only 3DS is allowed,
     * it is used directly. Else the Nfc tag chosen in the spinner is checked and used.
     */
    private fun onPaymentClick() {
        // If both 3ds and transportcard are in ticketPaymentMethods, the chooser decides. With
        // only 3DS, payment goes straight to 3DS. Otherwise the spinner card is checked by
        // getPaymentLabel, and a non-null result is shown as an error instead of paying.
        // isThreeDsRequired can also be false because of a ticket's profile.
        if (isThreeDsRequired() && isTransportCardPayment()) {
            ChoosePaymentTypeDialog.show(getChildFragmentManager(), totalMessage)
        } else {
            val isUseThreeDS: Boolean = isThreeDsRequired()
            if (isUseThreeDS) {
                onPaymentTypeSelected(null)
            } else {
                val tag: NfcTag? = binding.nfcSpinner.getItem()
                val error: String? = getPaymentLabel(tag)
                if (error != null) {
                    binding.messageBar.setText(error)
                } else {
                    onPaymentTypeSelected(tag)
                }
            }
        }
    }

    /**
     * Called when the card confirmation closes. The card id from the bundle is looked up again,
     * and only a confirmed card that still exists closes the dialog and reaches the listener. In
     * any other case the review stays open.
     */
    override fun fromDialogCancelOkClosed(requestCode: Int, canceled: Boolean, confirmed: Boolean, bundle: Bundle?) {
        if (requestCode == REQUEST_CODE && confirmed && bundle != null) {
            val nfcTag: NfcTag? = NfcTagRepository.findById(bundle.getLong("id"))
            if (nfcTag != null) {
                dismiss()
                mListener.onTagSelected(nfcTag)
            }
        }
    }

    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            (dialog as DialogCancelOk).applyTextSize(16)
        }
    }

    /**
     * Informs about chosen payment method - either 3DS when {@code null} is given, or the chosen
     * Nfc tag.
     */
    public override fun onPaymentTypeSelected(tag: NfcTag?) {
        // A card needs confirmation first. The message shows the total, the quoted card name and
        // the balance left after paying; for example, a balance of 50.00 and a lockedTotal of
        // 12.50 gives 37.50. The card id travels in the bundle to fromDialogCancelOkClosed.
        if (tag != null) {
            val argument: Bundle = Bundle()
            argument.putLong("id", tag.getId())

            val account: Account = tag.getAccount()!!
            val amount: String = FormatHelper.formatCurrency(config.getPriceInfo(), account.getBalance() - lockedTotal)
            val message: String = getString(2131954097, totalMessage, ("'" + tag.getName() + "'"), amount)

            DialogCancelOk.show(getChildFragmentManager(), REQUEST_CODE, getString(2131952011), message, getString(2131951793), true, true, argument)
        } else {
            // Null stands for 3DS here: the dialog closes at once and the host receives null.
            dismiss()
            mListener.onTagSelected(null)
        }
    }

    private fun showMessageDialog(content: String?, title: String) {
        if (content == null || content.isBlank()) {
            binding.messageBar.setText(2131952453)
        } else {
            HelpDialog.show(getChildFragmentManager(), title, content)
        }
    }

    /**
     * Tells whether additional 3DS is requested.
     * @return {@code true} or {@code false}
     */
    private fun isThreeDsRequired(): Boolean {
        // If a ticket's person profile, found in config.advertisements by id, has
        // need_rule_confirmation, 3DS is off for the whole order; a lookup that throws just skips
        // that ticket. Otherwise 3DS applies when ticketPaymentMethods contains the substring 3ds,
        // so a value such as 3ds,transportcard enables it, and a missing setting means no.
        for (lockedTicket in mLockedTickets) {
            try {
                val profile: PersonProfileType? = config.advertisements.find { it.idString == lockedTicket.personProfileIdValue }
                if (profile != null && profile.hasParam("need_rule_confirmation")) {
                    return false
                }
            } catch (ignored: Exception) {

            }
        }

        val set: String? = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getParam("ticketPaymentMethods", null)
        return set?.contains("3ds") ?: false
    }

    /**
     * Tells whether transport card payment is allowed for tickets.
     * @return {@code true} or {@code false}
     */
    private fun isTransportCardPayment(): Boolean {
        val set: String? = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getParam("ticketPaymentMethods", null)
        return set?.contains("transportcard") ?: false
    }

    /**
     * Returns an error text, or null when the card may pay. A missing card fails, and so does a
     * balance below lockedTotal; a card without an account counts as a balance of 0. For example,
     * with a lockedTotal of 20.00, a balance of 19.99 fails and 20.00 passes.
     */
    override fun getPaymentLabel(nfcTag: NfcTag?): String? {
        if (nfcTag == null) {
            return getString(2131953480)
        }

        val account: Account? = nfcTag.getAccount()
        if ((if (account != null) account.getBalance() else 0.0) < lockedTotal) {
            return getString(2131953541)
        }
        return null
    }

    /**
     * Fills header of checkout fragment with tickets' data.
     */
    private fun setupTickets() {
        // Runs after the delay, so the fragment may already have lost its context or view; in that
        // case nothing is set up.
        if (getContext() == null || getView() == null) {
            return
        }

        val normalTickets: MutableList<CheckoutTicket> = ArrayList<CheckoutTicket>()
        var nominalTotal: Double = 0.0


        // Each ticket adds its price to the nominal total and its price with commission to
        // lockedTotal. lockedTotal is kept in a field because getPaymentLabel and
        // onPaymentTypeSelected read it later.
        for (t in mLockedTickets) {
            val ticket: CheckoutTicket = CheckoutTicket(t)
            normalTickets.add(ticket)

            nominalTotal += ticket.price // товар
            lockedTotal += ticket.refund // полная сумма
        }

        binding.listView.setDivider(null)
        binding.listView.setDividerHeight(BilletUtils.dpToPxInt(requireContext(), 16))
        binding.listView.setAdapter(SeatsCheckoutAdapter(getContext(), 2131558878, normalTickets))

        // The commission is the difference between the two totals, and its percentage is taken
        // against the nominal total: 100.00 nominal and 105.00 locked gives 5.00, or 5.0 percent.
        // A nominal total near zero skips the division and shows 0 percent.
        val totalCost: Double = lockedTotal - nominalTotal
        var serviceCharge: Double = 0.0
        if (nominalTotal >= 0.00001) {
            serviceCharge = 100.0 * totalCost / nominalTotal
        }

        val serviceChargeDisplay: String? = FormatHelper.formatAmount(serviceCharge, 1)
        val totalCostDisplay: String = FormatHelper.formatCurrency(config.getPriceInfo(), nominalTotal)
        binding.yshvView.setText(getString(2131952189, totalCostDisplay))

        val serviceChargeAmount: String = FormatHelper.formatCurrency(config.getPriceInfo(), totalCost)
        binding.primaryText.setText(getString(2131952188, serviceChargeAmount, serviceChargeDisplay))

        val lockedTotalAmount: String = FormatHelper.formatCurrency(config.getPriceInfo(), lockedTotal)
        totalMessage = getString(2131952187, lockedTotalAmount)
        binding.securityCode.setText(totalMessage)

        var delay: Long
        try {
            // Counts down to the first ticket's lock expiry. A lock already past expiry, or any
            // failure such as an empty list, gives 0, so the timer finishes at once and marks the
            // lock as expired. Only a live lock re-checks the button here.
            delay = mLockedTickets[0].expiryDateLocalValue.time - Date().time
            if (delay < 0) {
                delay = 0
            } else {
                checkedListener.onCheckedChanged(null, binding.switchAccent.isChecked())
            }
        } catch (ignored: Exception) {
            delay = 0
        }

        // Ticks once a second; a tick after the fragment has lost its context cancels the timer
        // instead of touching the view.
        countDownTimer = object : CountDownTimer(delay, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (context == null) {
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    return
                }

                // Formats as m:ss. For example, 125999 ms gives 125 seconds, which is 2 minutes
                // and 5 seconds, shown as 2:05.
                val secondsLeft: Int = (millisUntilFinished / 1000).toInt()
                val minutes = secondsLeft / 60
                val seconds = (secondsLeft
                        - (minutes * 60))

                val time: String = minutes.toString() + ":" + (if (seconds > 9) "" else "0") + seconds

                binding.warning.setText(getString(2131954119, time))
            }

            override fun onFinish() {
                if (context == null) return

                binding.warning.setText(2131954099)
                // Set before checkedListener runs again, so the payment button ends up disabled
                // whatever the switch state.
                timerExpired = true

                checkedListener.onCheckedChanged(null, binding.switchAccent.isChecked())
            }
        }
        countDownTimer!!.start()
    }

    companion object {
        private const val REQUEST_CODE = 1

        /**
         * Appends the virtual cards to the list returned by getBankCards, so bank cards come
         * first.
         */
        fun getVirtualAndRealCards(): List<NfcTag> {
            val nfcTags: MutableList<NfcTag> = NfcTagRepository.getBankCards()
            val relayTags: List<NfcTag> = NfcTagRepository.getVirtualCards()
            nfcTags.addAll(relayTags)
            return nfcTags
        }

        /**
         * Shows a new instance of this dialog.
         * @param fm Fragment manager to show the dialog with.
         */
        fun show(fm: FragmentManager) {
            // Tagged with the class name; the host must implement ReviewTicketsListener, or
            // attaching fails.
            ReviewTicketsBus().show(fm, ReviewTicketsBus::class.simpleName)
        }
    }
}
