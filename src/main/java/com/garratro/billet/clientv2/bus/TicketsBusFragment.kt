/*
 * Shows the user's bus tickets in a swipe-to-refresh list and runs per-ticket actions through
 * NfcTicketRepository. A load fetches every ticket and reports a badge count of status-4 tickets
 * whose start time is still ahead to the host listener. It then keeps the list minus status-2
 * tickets and rebuilds the adapter through the current TicketFilter. The filter dialog, QR dialog
 * and refund confirmation all open in the child fragment manager and call back into this fragment.
 * A refund takes two getTicketNumber calls: one with false supplies the amount for the
 * confirmation text, and one with true runs after the user confirms and is followed by a reload.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garratro.billet.clientv2.QrTicketFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.DotListSwipeBinding
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import dialogs.DialogCancelOk
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.selection.LoadingView

/**
 * The implemented interfaces route every row action, filter choice and confirm-dialog result back
 * into this fragment.
 */
@AndroidEntryPoint
class TicketsBusFragment : HiltTicketsBusFragment(), LoadingView, TicketAdapter.TicketActionListener,
    DialogFilterTicketBus.FromDialogFilterTicketBus, DialogCancelOk.Callback {

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Set in onAttach and used for errors, messages and the active-tickets badge count.
     */
    private lateinit var listener: ListenerFragmentMain
    private var headerController: HeaderView? = null
    /**
     * Starts with no filters and is replaced by onFilterChanged; every reload reapplies it, so a
     * refresh keeps the user's choice.
     */
    private var filterParams = TicketFilter()

    /**
     * Last list from the server after dropping status-2 tickets, kept unfiltered so a filter
     * change can re-filter without a network call.
     */
    private var tickets: List<TrainTicket> = ArrayList()
    private lateinit var binding: DotListSwipeBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked first and a parent fragment implementing the interface is
        // the fallback; with neither, attaching fails at once.
        listener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                (TicketsBusFragment::class.java.simpleName +
                        " can be attached only to " +
                        ListenerFragmentMain::class.java.simpleName +
                        " implementation.")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DotListSwipeBinding.inflate(inflater)

        headerController = HeaderView(
            binding.includedLayout,
            getString(R.string.menu_title_tickets),
            listener,
        )

        // Pulling down reloads the whole list from the repository.
        binding.swipeRefresh.setColorSchemeColors(config.primaryColor, config.accentColor)
        binding.swipeRefresh.setOnRefreshListener {
            loadTickets()
        }

        binding.listView.divider = null
        if (!SecureSettings.isFeatureEnabled(requireContext())) {
            binding.listView.setBackgroundResource(R.drawable.main_activity_vr)
        }
        // titleView is shown whenever the adapter is empty, both before the first load and when
        // the filter matches nothing.
        binding.listView.setEmptyView(binding.titleView)
        // An empty placeholder adapter; each load or filter change replaces it with a new one.
        binding.listView.adapter = TicketAdapter(
            requireContext(),
            this,
            ArrayList(),
            layoutInflater
        )


        binding.dotButton.setOnClickListener {
            DialogFilterTicketBus
                .newInstance(filterParams)
                .show(childFragmentManager, DialogFilterTicketBus::class.java.canonicalName)
        }
        return binding.root
    }

    private fun showPdf(pdfData: ByteArray, id: String) {
        // Called after a network round trip, by which point the fragment may have lost its context
        // or view, so it bails out quietly.
        if (context == null) return
        if (view == null) return
        // The name comes from the ticket id, so printing the same ticket again overwrites the
        // earlier file; for example, id 57 gives ticket57.pdf.
        val fileName = "ticket" + id + ".pdf"
        val filePath = File(requireContext().filesDir, "pdf")
        if (!filePath.exists()) {
            // If the directory cannot be created, nothing is written and no viewer opens.
            if (!filePath.mkdirs()) {

                return
            }
        }
        val file = File(filePath, fileName)
        try {
            // use closes the stream; on IOException the error is logged twice and the viewer is
            // not opened.
            FileOutputStream(file).use { fos -> fos.write(pdfData) }
        } catch (e: IOException) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
            return
        }
        // FileProvider turns the private file into a content URI; getUriForFile throws if the
        // authority or path is not configured for it.
        val pdfUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "com.saptco.android.afch.provider",
            file
        )
        // The read grant lets whichever app the user picks in the chooser open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setDataAndType(pdfUri, "application/pdf")
        requireContext().startActivity(Intent.createChooser(intent, getString(R.string.pdf_viewer_label)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Each time the view reaches STARTED, such as when returning from another screen,
        // loadTickets is called again. It launches its own job in the view scope, so a load
        // already running is not cancelled on stop.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadTickets()
            }
        }
    }

    private fun loadTickets() = viewLifecycleOwner.lifecycleScope.launch {

        // Programmatic loads also show the spinner; when pull-to-refresh started the load, the
        // spinner is already running.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.setRefreshing(true)
        }
        when (val result = repoTickets.getNfcTickets() ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                listener.showError(result.localize(requireContext()))
            }

            is NetworkResult.SuccessResult -> {
                // For example, a status-4 ticket starting in an hour is counted, one that started
                // a minute ago is not, and any other status is never counted.
                val time = Date().time
                // Active tickets whose trip has not started yet
                val count = result.payload!!.count { item ->
                    item.actStatusCode == 4 && item.timeStartDate.time > time
                }
                listener.setItemCount(ItemType.TICKETS_ACTIVE_BUS, count)
                // The filter is applied to this reduced list, and a new adapter is built from the
                // result.
                tickets = result.payload!!.filter { it.actStatusCode != 2 }
                binding.listView.adapter = TicketAdapter(
                    requireContext(),
                    this@TicketsBusFragment,
                    filterParams.filter(tickets),
                    layoutInflater
                )
            }

            else -> {}
        }
        // The spinner is cleared after both the success and the error branch.
        binding.swipeRefresh.setRefreshing(false)
    }

    companion object {
        /**
         * Passed to DialogCancelOk and checked on close, so only this refund dialog's confirmation
         * triggers a refund.
         */
        private const val DIALOG_REQUEST_CODE = 1

        fun newInstance(): TicketsBusFragment {
            return TicketsBusFragment()
        }
    }

    /**
     * headerController is null until onCreateView runs, so earlier counts are dropped.
     */
    override fun setCount(count: Int) {
        headerController?.updateBadge(count)
    }


    override fun onTicketSelected(itemTicket: TrainTicket) {
        // A null qr is treated like a blank one; only a non-blank value opens the QR dialog,
        // otherwise an error is shown.
        val qrValue: String = itemTicket.qr ?: ""
        if (qrValue.isNotBlank()) {
            QrTicketFragment
                .createForQr(getString(R.string.text_ticket), itemTicket.qr!!, null)
                .show(childFragmentManager, QrTicketFragment::class.java.simpleName)
        } else {
            listener.showError(R.string.text_no_data)
        }
    }

    override fun onCancelRequested(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter must pass an ImageButtonAccent. The button stays disabled during the
            // request to block repeat taps.
            val btn = btnView as ImageButtonAccent
            btn.isEnabled = false
            // This call uses false and only supplies the amount for the confirmation. The same
            // call with true runs only after the user confirms.
            when (val result = repoTickets.getTicketNumber(itemTicket.ticketId, false) ?: return@launch) {
                is NetworkResult.ErrorResult -> listener.showError(result.localize(requireContext()))

                is NetworkResult.SuccessResult -> {
                    // A payload that is null or not numeric gives a null price, so the dialog
                    // shows only the no-charge text.
                    showRefundConfirm(itemTicket, result.payload?.toDoubleOrNull())
                }

                else -> {}
            }
            btn.isEnabled = true
        }
    }

    override fun onRefundRequested(btnView: View, tuple: TrainTicket) {

        viewLifecycleOwner.lifecycleScope.launch {
            val btn = btnView as ImageButtonAccent
            btn.isEnabled = false
            when (val result = repoTickets.getTicketPdf(tuple.ticketId) ?: return@launch) {
                is NetworkResult.ErrorResult -> listener.showError(result.localize(requireContext()))

                is NetworkResult.SuccessResult -> {
                    // Fetches the same PDF as printing does, but hands it to
                    // FragmentActiveTicketsBus.sharePdf instead of the in-app viewer.
                    FragmentActiveTicketsBus.sharePdf(requireContext(), result.payload!!, tuple.ticketId.toString())
                }

                else -> {}
            }
            btn.isEnabled = true
        }

    }

    override fun onPrintRequested(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch {
            val btn = btnView as ImageButtonAccent
            btn.isEnabled = false
            when (val result = repoTickets.getTicketPdf(itemTicket.ticketId) ?: return@launch) {
                is NetworkResult.ErrorResult -> listener.showError(result.localize(requireContext()))

                is NetworkResult.SuccessResult -> {
                    showPdf(result.payload!!, itemTicket.ticketId.toString())
                }

                else -> {}
            }
            btn.isEnabled = true
        }
    }

    private fun showRefundConfirm(
        itemTicket: TrainTicket,
        refundPrice: Double?,
    ) {
        // For example, a payload of "12.5" gives the confirm text with the formatted amount
        // followed by the no-charge line; null gives the no-charge line alone.
        val body = if (refundPrice == null) {
            getString(R.string.text_ticket_refund_no_charge)
        } else {
            val string = getString(
                R.string.text_ticket_refund_confirm, FormatHelper.formatCurrency(
                    config.getPriceInfo(),
                    config.getPriceInfo().toAmount(refundPrice)
                )
            )
            string + "\n" + getString(R.string.text_ticket_refund_no_charge)
        }

        val args = Bundle()
        // The ticket id travels in the dialog args as a string so the close callback can recover
        // it.
        args.putString("id", itemTicket.ticketId.toString())
        DialogCancelOk.show(
            childFragmentManager,
            DIALOG_REQUEST_CODE,
            getString(R.string.title_ticket_refund_confirm),
            body,
            getString(R.string.ok),
            dismissable = true,
            cancelable = true,
            args
        )
    }

    override fun fromDialogCancelOkViewCreated(resultCode: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(resultCode, dialog)
    }

    override fun fromDialogCancelOkClosed(
        resultCode: Int,
        cancelled: Boolean,
        confirmed: Boolean,
        args: Bundle?,
    ) {
        // A missing or non-numeric id ends handling whatever the result code is.
        val ticketId = args?.getString("id")?.toLongOrNull() ?: return
        // Cancelling or dismissing the dialog does nothing; only a confirmed close of the refund
        // dialog proceeds.
        if (resultCode == DIALOG_REQUEST_CODE && confirmed) {
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = repoTickets.getTicketNumber(ticketId, true) ?: return@launch) {
                    is NetworkResult.ErrorResult -> listener.showError(result.localize(requireContext()))

                    is NetworkResult.SuccessResult -> {
                        // Reloading refreshes both the list and the badge count after the refund.
                        loadTickets()
                        listener.showMessage(R.string.msg_ticket_refund_result_success)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Shows the header's badge container while loading and hides it otherwise.
        headerController?.setBadgeContainerVisible(loading)
    }

    /**
     * Stores the new filter and shows the dot when any filter is active. It then rebuilds the
     * adapter from the cached tickets without a network call.
     */
    override fun onFilterChanged(filterParams: TicketFilter) {
        this.filterParams = filterParams
        binding.dotButton.setDotVisible(this.filterParams.hasFilters())
        binding.listView.adapter = TicketAdapter(
            requireContext(),
            this,
            this.filterParams.filter(tickets),
            layoutInflater
        )
    }
}
