/*
 * Shows the user's active train tickets in a pull-to-refresh list and handles the per-ticket
 * actions the adapter reports: opening a PDF, showing a QR code, resending, cancelling with a
 * possible credit, and paying for locked tickets. Every network call goes through the injected
 * repository inside the view lifecycle scope, and results reach the user through the host listener
 * resolved in onAttach, so onAttach must run before any view or click code. A successful fetch
 * replaces the whole adapter and updates a badge count. Payment and cancellation open child
 * dialogs that return a Bundle to this fragment's callbacks, where the order number or ticket id
 * is read back to finish the flow.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SwipeListBinding
import com.garratro.billet.clientv2.tickets.AdapterTicketsTrain
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import kotlinx.coroutines.launch
import appeal.NetworkResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class FragmentActiveTickets : HiltDialogFragment(), AdapterTicketsTrain.AdapterListener,
    DialogWebPayment.FromDialogWebPayment, DialogCancelOk.Callback {

    companion object {

        fun newInstance(): FragmentActiveTickets {
            return FragmentActiveTickets()
        }

        /**
         * Passed to DialogCancelOk and checked again in fromDialogCancelOkClosed, so only the
         * cancel confirmation starts a cancel request.
         */
        private const val DIALOG_REQUEST_CODE = 1
    }

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: SwipeListBinding

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Used here only to read, save and clear the stored locked tickets in onTicketClick.
     */
    private val ticketsViewModel: ViewmodelTrainStore by viewModels()

    private lateinit var mListener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment; if neither implements
        // ListenerFragmentMain, attaching fails with a RuntimeException.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(FragmentActiveTickets::class.simpleName +
                    " can be attached only to " + ListenerFragmentMain::class.simpleName +
                    " implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeListBinding.inflate(inflater)
        HeaderView(binding.toolbar, getString(R.string.tickets_active), mListener)

        binding.refreshLayout.setColorSchemeColors(config.primaryColor, config.accentColor)
        // A swipe reruns the same fetch that onViewCreated starts.
        binding.refreshLayout.setOnRefreshListener { loadTicketsRemote() }

        binding.listView.divider = null
        // The list background drawable is applied only in light mode.
        if (!settings.isDarkMode) {
            binding.listView.setBackgroundResource(R.drawable.bg_list)
        }

        // The text view shows while the adapter is empty, for example before the first fetch
        // returns.
        binding.listView.emptyView = binding.textView
        // The list starts with an empty adapter so it has something to show until the network
        // result arrives.
        binding.listView.adapter = AdapterTicketsTrain(
            requireContext(),
            this,
            ArrayList()
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the fragment reaches STARTED, so the tickets are
            // fetched again whenever the user comes back to this screen, not just once.
            this@FragmentActiveTickets.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadTicketsRemote()
            }
        }
    }

    private fun loadTicketsRemote() = viewLifecycleOwner.lifecycleScope.launch {
        // A swipe has already turned the indicator on; calls from code need it turned on here.
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }

        when (val data = repoTickets.getNfcTickets()) {
            null -> return@launch
            is NetworkResult.ErrorResult -> mListener.showError(data.localize(requireContext()))
            is NetworkResult.SuccessResult -> {
                // Example: for three tickets with status codes 4, 4 and 2, where one of the status
                // 4 trips started before now, the count is 1.
                val time = Date().time
                // Badge shows the tickets with status 4 whose trip has not started yet
                mListener.updateCount(ItemType.TICKETS_ACTIVE_BUS,
                    data.payload.count { it.actStatusCode == 4 && it.timeStartDate.time > time }
                )
                // A new adapter replaces the old one instead of updating its data.
                binding.listView.adapter = AdapterTicketsTrain(requireContext(), this@FragmentActiveTickets, data.payload)
            }
        }

        binding.refreshLayout.isRefreshing = false
    }

    override fun onShareClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The button stays disabled while the request runs, so repeated taps send nothing
            // more; it is enabled again after every outcome, null included.
            btnView.isEnabled = false
            when (val result = repoTickets.getTicketPdf(itemTicket.ticketId)) {
                null -> {}
                is NetworkResult.ErrorResult -> mListener.showError(result.localize(requireContext()))
                is NetworkResult.SuccessResult -> openTicketPdf(result.payload, itemTicket.ticketId.toString())
            }
            btnView.isEnabled = true
        }
    }

    override fun onRemoveClick(itemTicket: TrainTicket) {
        // The QR code opens in a dialog only when the ticket has a non-blank qr value; otherwise
        // an error is shown.
        val qr = itemTicket.qr
        if (!qr.isNullOrBlank()) {
            QrTicketFragment.createForQr(getString(R.string.pdf_ticket), itemTicket.qr!!, null).show(childFragmentManager, QrTicketFragment::class.java.simpleName)
        } else {
            mListener.showError(R.string.error_no_ticket_data)
        }
    }

    override fun onSecondaryClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            btnView.isEnabled = false
            // The payload text is parsed as a number for the confirmation text; null or
            // non-numeric text gives null, which shows only the no-refund line. After confirmation
            // the same call runs again with true.
            when (val result = repoTickets.getTicketNumber(itemTicket.ticketId, false)) {
                null -> {}
                is NetworkResult.ErrorResult -> mListener.showError(result.localize(requireContext()))
                is NetworkResult.SuccessResult -> showCancelConfirmation(itemTicket, result.payload?.toDoubleOrNull())
            }
            btnView.isEnabled = true
        }
    }

    override fun onViewActionClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            btnView.isEnabled = false
            // On success the list is reloaded so it shows the resent ticket's new state.
            when (val result = repoTickets.resendTicket(itemTicket.ticketId)) {
                null -> {}
                is NetworkResult.ErrorResult -> mListener.showError(result.localize(requireContext()))
                is NetworkResult.SuccessResult -> loadTicketsRemote()
            }
            btnView.isEnabled = true
        }
    }

    override fun onTicketClick(itemTicket: TrainTicket) {
        // A null result is treated as no locked tickets.
        val lockedTickets = ticketsViewModel.loadLockedTickets(requireContext())

        // Locked tickets of the clicked ticket go to payment, the others stay stored
        val toPaymentList = ArrayList<LockedTicket>()
        val leftList = ArrayList<LockedTicket>()
        lockedTickets?.forEach {
            when {
                // Example: stored entries for ticket ids 7, 7 and 9 and a click on ticket 7 send
                // two entries to payment and keep the one for 9.
                it.ticketIdValue == itemTicket.ticketId -> toPaymentList.add(it)
                else -> leftList.add(it)
            }
        }
        when {
            // Storage is rewritten before payment starts, so the clicked ticket's entries are
            // removed even if payment later fails; an empty remainder clears the store instead of
            // saving an empty list.
            leftList.size > 0 -> ticketsViewModel.saveLockedTickets(requireContext(), leftList)
            else -> ticketsViewModel.clearLockedTickets(requireContext())
        }

        when {
            toPaymentList.size > 0 -> payByWebPayment(toPaymentList)
            else -> {
                // With no locked entries for the clicked ticket, there is nothing to pay, so the
                // error is shown and the list is reloaded.
                mListener.showError(R.string.ticket_payment_error_unknown)
                loadTicketsRemote()
            }
        }
    }

    private fun payByWebPayment(list: List<LockedTicket>) = viewLifecycleOwner.lifecycleScope.launch {
        // The banner covers the screen during the status request and is removed after any result.
        mListener.showFullBanner(getString(R.string.wait_loading))

        when (val result = repoTickets.getTicketStatuses(list)) {
            null -> {}
            is NetworkResult.ErrorResult -> mListener.showError(result.localize(requireContext()))
            is NetworkResult.SuccessResult -> {
                // Payment page language: 1 for Arabic, 2 otherwise
                result.payload.paymentParams["LanguageId"] = if (getString(R.string.locale) == "ar") "1" else "2"

                DialogWebPayment.show(
                    childFragmentManager,
                    result.payload.url,
                    title = getString(R.string.payment),
                    formData = result.payload.paymentParams,
                    positiveUrl = result.payload.urlSuccess,
                    transit = Bundle().apply {
                        // The order number travels in the transit bundle and comes back in
                        // onPaymentResult to check the tag.
                        putString("orderNumber", result.payload.orderNumber)
                    }
                )
            }
        }

        mListener.showFullBanner(null)
    }

    private fun openTicketPdf(data: ByteArray, ticketNumber: String) {
        // Both checks return quietly if the fragment lost its view or context during the download,
        // because requireContext below would throw.
        if (this.view == null) {
            return
        }

        if (context == null) {
            return
        }

        // Example: ticket id 1234 is written to pdf/ticket1234.pdf under internal storage; a
        // second download for the same id overwrites it.
        val file = "ticket$ticketNumber.pdf"
        val path = File(requireContext().filesDir, "pdf")
        if (!path.exists()) {
            // If the directory cannot be created, nothing is saved or shown.
            if (!path.mkdirs()) {
                return
            }
        }

        val ticketPdf = File(path, file)
        try {
            // use closes the stream even when the write throws.
            FileOutputStream(ticketPdf).use { it.write(data) }
        } catch (e: IOException) {
            // A failed write is logged and no viewer is opened.
            AuditEvent.logException(e)
            BilletUtils.logError(e)
            return
        }

        val s = "com.saptco.android.afch.provider"
        // FileProvider turns the private file into a content URI that another app can read; the
        // authority must match a provider declared in the manifest.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            s,
            ticketPdf)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // These flags pass URI access to whichever viewer the user picks.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(uri, "application/pdf")
        }

        // The chooser lets the user pick a PDF viewer each time.
        requireContext().startActivity(Intent.createChooser(intent,
                requireContext().getString(R.string.html_view)))
    }

    /**
     * Only a bundle that carries the order number set in payByWebPayment starts the check;
     * requestCode and completionStatus are not read.
     */
    override fun onPaymentResult(requestCode: Int, completionStatus: Boolean, bundle: Bundle?) {
        bundle?.getString("orderNumber")?.also { orderNumber ->
            viewLifecycleOwner.lifecycleScope.launch {
                mListener.showFullBanner(getString(R.string.wait_loading))

                // On success the list is reloaded and a validity message shown; a null result only
                // removes the banner.
                when (val result = repoTickets.isNfcTagValid(orderNumber)) {
                    is NetworkResult.ErrorResult -> mListener.showError(result.localize(requireContext()))
                    is NetworkResult.SuccessResult -> {
                        loadTicketsRemote()
                        mListener.showMessage(R.string.ticket_valid)
                    }
                    else -> {}
                }

                mListener.showFullBanner(null)
            }
        }
    }

    private fun showCancelConfirmation(ticket: TrainTicket, moneyOrPoints: Double?) {
        // Example: an amount of 25.0 gives the credit line with 25.0 formatted as currency, a
        // newline, then the no-refund condition; null gives only the no-refund condition.
        val ticketCondition = when {
            moneyOrPoints == null -> getString(R.string.ticket_discard_condition_noback)
            else -> getString(R.string.amount_will_credit, FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().toAmount(moneyOrPoints))) + "\n" + getString(R.string.ticket_discard_condition_noback)
        }

        val ticketTitle = getString(R.string.ticket_discard_warning)

        // The id is stored as text and parsed back with toLongOrNull in fromDialogCancelOkClosed.
        val bundle = Bundle().apply {
            putString("id", ticket.ticketId.toString())
        }

        DialogCancelOk.show(
            childFragmentManager,
            DIALOG_REQUEST_CODE,
            ticketTitle,
            ticketCondition,
            getString(R.string.ticket_discard_button),
            true,
            true,
            bundle
        )
    }

    override fun onCancelled() {
        // Clears any full-screen banner before showing the warning.
        mListener.showFullBanner(null)
        mListener.showWarning(R.string.no_back)
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, completionStatus: Boolean, response: Boolean, bundle: Bundle?) {
        // A missing or non-numeric id, another request code or a negative response does nothing.
        val id = bundle?.getString("id")?.toLongOrNull()
        when {
            requestCode == DIALOG_REQUEST_CODE && response && id != null -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The request is sent with true only after the user confirms; on success the
                    // list is reloaded and the discard message shown.
                    val res = repoTickets.getTicketNumber(id, true)
                    when (res) {
                        null -> {}
                        is NetworkResult.ErrorResult -> {
                            mListener.showError(res.localize(requireContext()))
                        }
                        is NetworkResult.SuccessResult -> {
                            loadTicketsRemote()
                            mListener.showMessage(R.string.ticket_discarded)
                        }
                    }
                }
            }
        }
    }
}
