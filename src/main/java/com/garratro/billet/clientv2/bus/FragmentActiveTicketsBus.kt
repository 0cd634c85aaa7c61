/*
 * Shows the user's inter-city bus tickets in a pull-to-refresh list and handles the actions on
 * each ticket: view its QR code, open or share its PDF, and cancel it after a confirmation dialog.
 * Tickets are loaded from the injected repository each time the view reaches STARTED and on every
 * swipe. Each load replaces the list adapter and reports a count of upcoming tickets to the host
 * listener. Button actions run as coroutines in the view lifecycle scope, disabling the tapped
 * button until the request ends. The cancel flow has two steps: a first repository call gets an
 * optional amount for the dialog, and the dialog callback makes the confirming call.
 */
package com.garratro.billet.clientv2.bus

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appeal.NetworkResult
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.QrTicketFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ListSwipeRefreshBinding
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Inter-city bus tickets
 */
@AndroidEntryPoint
class FragmentActiveTicketsBus : HiltFragmentActiveTicketsBus(), TicketAdapter.TicketActionListener, DialogCancelOk.Callback {

    @Inject
    lateinit var settings: UserPreferences
    /**
     * Supplies the refresh colours and the price info used to format refund amounts.
     */
    @Inject
    lateinit var config: AppSettings
    /**
     * The single source for ticket lists, ticket PDFs and both steps of the cancel flow.
     */
    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Assigned in onAttach, so every later callback can use it without a null check.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Assigned in onCreateView; loadTicketsRemote reads it, so loads must only start once the view
     * exists.
     */
    private lateinit var binding: ListSwipeRefreshBinding

    /**
     * Resolves the listener from the host activity first, then from the parent fragment, and fails
     * fast when neither implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //check parent
        mListener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain){
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(FragmentActiveTicketsBus::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without the container or an attach flag, and returns the root to the framework
        // below.
        binding = ListSwipeRefreshBinding.inflate(layoutInflater)
        // The header wires its controls to mListener, so onAttach must already have run.
        HeaderView(binding.includedLayout, getString(R.string.menu_active_tickets), mListener)

        binding.swipeRefresh.setColorSchemeColors(config.primaryColor, config.accentColor)
        binding.swipeRefresh.setOnRefreshListener { loadTicketsRemote() }

        binding.listView.divider = null
        // The bottom-item background is applied only when the feature check returns false.
        if (!SecureSettings.isFeatureEnabled(requireContext())) {
            binding.listView.setBackgroundResource(R.drawable.background_last_item_bottom)
        }

        //no data
        binding.listView.setEmptyView(binding.titleView)

        // Starts with an empty adapter so the empty view shows until the first load replaces it.
        val ticketList = ArrayList<TrainTicket>()
        binding.listView.adapter = TicketAdapter(requireContext(), this, ticketList, layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each time the view lifecycle reaches STARTED, for example after returning from the
        // background, a fresh load is launched. The load runs as its own job, so the list
        // refreshes on every start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadTicketsRemote()
            }
        }
    }



    /**
     * Returns the launched Job so callers could wait for or cancel the load; the current callers
     * ignore it.
     */
    private fun loadTicketsRemote() : Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            // Checks the flag first, so a swipe that already shows the spinner is not set again.
            if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.setRefreshing(true)

            // A null result ends the coroutine at this point, so none of the steps below run.
            val result = repoTickets.getNfcTickets() ?: return@launch
            when (result) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }
                is NetworkResult.SuccessResult<*> -> {
                    // Date() is taken once, so every ticket is compared against the same instant
                    // in milliseconds. For example, a status-4 ticket starting tomorrow is
                    // counted, while one that started an hour ago is not.
                    val listData = result.payload as List<TrainTicket>
                    val currentDate = Date()
                    // counts tickets with status 4 that have not started yet
                    mListener.setItemCount(
                        ItemType.TICKETS_ACTIVE_BUS,
                        listData.count {
                            it.actStatusCode == 4
                                    && it.timeStartDate.time > currentDate.time
                        }
                    )
                    val adapterList = listData
                    // Builds a new adapter for each load instead of updating the old one, so the
                    // list always matches the latest response.
                    binding.listView.adapter = TicketAdapter(requireContext(), this@FragmentActiveTicketsBus, adapterList, layoutInflater)
                }
                else -> {}
            }
            binding.swipeRefresh.setRefreshing(false)
        }
    }

    override fun onTicketSelected(itemTicket: TrainTicket) {
        // Tickets with a non-blank QR string open a QR dialog; all others get an error message
        // instead.
        if (itemTicket.qr.isNullOrBlank().not()) {
            val fragment = QrTicketFragment.createForQr(getString(R.string.msg_ticket_by_qr), itemTicket.qr!!, null)
            fragment.show(childFragmentManager, QrTicketFragment::class.java.simpleName)
        } else {
            mListener.showError(R.string.msg_necessary_ticket_nfc)
        }
    }

    override fun onPrintRequested(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            (btnView as ImageButtonAccent).isEnabled = false
            // On a null result the button is enabled again before returning, so no path leaves it
            // disabled.
            val result = repoTickets.getTicketPdf(itemTicket.ticketId) ?: run {
                btnView.setEnabled(true)
                return@launch
            }
            when (result) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }

                is NetworkResult.SuccessResult<*> -> {
                    val response = result.payload as ByteArray
                    savePdfAndOpen(response, itemTicket.ticketId.toString())
                }

                else -> {}
            }
            btnView.setEnabled(true)
        }
    }

    /**
     * Fetches the same ticket PDF as printing, but passes the bytes to sharePdf rather than
     * opening them.
     */
    override fun onRefundRequested(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            (btnView as ImageButtonAccent).isEnabled = false
            val result = repoTickets.getTicketPdf(itemTicket.ticketId) ?: run {
                btnView.setEnabled(true)
                return@launch
            }
            when (result) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }

                is NetworkResult.SuccessResult<*> -> {
                    val response = result.payload as ByteArray
                    sharePdf(requireContext(), response, itemTicket.ticketId.toString())
                }

                else -> {}
            }
            btnView.setEnabled(true)
        }
    }

    override fun onCancelRequested(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            (btnView as ImageButtonAccent).isEnabled = false
            // The false flag makes this first call only fetch an amount for the dialog; the
            // confirming call with true is made in fromDialogCancelOkClosed.
            val result = repoTickets.getTicketNumber(itemTicket.ticketId, false) ?: run {
                btnView.setEnabled(true)
                return@launch
            }
            when (result) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }

                is NetworkResult.SuccessResult<*> -> {
                    val response = result.payload as String?
                    val sum = response?.toDoubleOrNull()
                    showReturnDialog(itemTicket, sum)
                }

                else -> {}
            }
            btnView.setEnabled(true)
        }
    }

    /**
     * Writes the bytes to filesDir/pdf/ticket<name>.pdf, so ticket 42 becomes ticket42.pdf and any
     * earlier file with that name is overwritten. It then opens the file through a FileProvider
     * URI in a chooser.
     */
    private fun savePdfAndOpen(data: ByteArray, name: String) {
        // Returns when the fragment is detached, because the coroutine can finish after the user
        // leaves.
        if (context == null) return
        val ticketFile = "ticket$name.pdf"

        val dir = File(requireContext().getFilesDir(), "pdf")
        if (!dir.exists()) {
            // If the directory cannot be created, the method returns without any message to the
            // user.
            if (!dir.mkdirs()) return
        }
        val file = File(dir, ticketFile)
        try {
            FileOutputStream(file).use { fos ->
                fos.write(data)
            }
        } catch (ex: IOException) {
            AuditEvent.logException(ex)
            BilletUtils.logError(ex)
            return
        }

        val contentUri = FileProvider.getUriForFile(requireContext(), "com.saptco.android.afch.provider", file)
        val shareIntent = Intent(Intent.ACTION_VIEW)
        // The read grant lets the chosen viewer open the content URI; NEW_TASK is needed because
        // startActivity is called on a Context.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.setDataAndType(contentUri, "application/pdf")

        val intent = Intent.createChooser(shareIntent, requireContext().getString(R.string.ticket_pdf))
        requireContext().startActivity(intent)
    }

    private fun showReturnDialog(ticket: TrainTicket, refundAmount: Double?) {
        val msg: String
        val header = getString(R.string.msg_refund_ticket_title)
        if (refundAmount == null) {
            msg = getString(R.string.msg_refund_ticket)
        } else {
            // The double goes through the price info's toAmount before it is formatted as
            // currency.
            val amountLabel = FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().toAmount(refundAmount))
            msg = getString(R.string.msg_refund_ticket_amount, amountLabel) + "\n" + getString(R.string.msg_refund_ticket)
        }
        val buttonTitle = getString(R.string.act_refund_ticket)
        // The ticket id travels as a string in the dialog's state bundle, and REQUEST_CODE tags
        // the dialog so the callback can recognise it.
        DialogCancelOk.show(childFragmentManager, REQUEST_CODE, header, msg, buttonTitle, true, true, Bundle().apply {
            putString("id", ticket.ticketId.toString())
        })
    }

    override fun fromDialogCancelOkClosed(tag: Int, isCanceled: Boolean, isOkButton: Boolean, state: Bundle?) {
        // Parsing with toLongOrNull means a missing or malformed id skips the cancel call.
        val id = state?.getString("id")?.toLongOrNull()
        if (tag == REQUEST_CODE && isOkButton && id != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The true flag makes the confirming call for the ticket chosen in the dialog.
                val result = repoTickets.getTicketNumber(id, true) ?: return@launch
                when (result) {
                    is NetworkResult.ErrorResult -> {
                        mListener.showError(result.localize(requireContext()))
                    }

                    is NetworkResult.SuccessResult<*> -> {
                        // Reload active tickets list
                        loadTicketsRemote()
                        mListener.showMessage(R.string.msg_success)
                    }

                    else -> { }
                }
            }
        }
    }

    companion object {
        /**
         * Matched against the tag in fromDialogCancelOkClosed to tell this dialog's results apart.
         */
        private const val REQUEST_CODE: Int = 1

        fun newInstance(): FragmentActiveTicketsBus = FragmentActiveTicketsBus()

        /**
         * Static so it needs only a Context. It writes the bytes to filesDir/pdf/ticket_<id>.pdf,
         * with an underscore unlike savePdfAndOpen, and sends the FileProvider URI as an
         * attachment through a chooser.
         */
        fun sharePdf(context: Context, data: ByteArray?, ticketId: String) {
            val ticketFile = "ticket_$ticketId.pdf"

            val dir = File(context.filesDir, "pdf")
            if (!dir.exists()) {
                if (!dir.mkdirs()) return
            }
            val file = File(dir, ticketFile)
            try {
                FileOutputStream(file).use { fos ->
                    fos.write(data)
                }
            } catch (ex: IOException) {
                AuditEvent.logException(ex)
                BilletUtils.logError(ex)
                return
            }

            val contentUri = FileProvider.getUriForFile(context, "com.saptco.android.afch.provider", file)

            val subject: String = context.getString(R.string.msg_share_ticket_body)
            val shareIntent = Intent(Intent.ACTION_SEND)
            // Produces the MIME type "vnd.android.cursor.dir/email", which limits the chooser to
            // apps that accept that type.
            shareIntent.setType(ContentResolver.CURSOR_DIR_BASE_TYPE + "/email")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // The same string is used for both the subject and the body text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, subject)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val intent = Intent.createChooser(shareIntent, context.getString(R.string.msg_share_ticket))
            context.startActivity(intent)
        }
    } //companion
}
