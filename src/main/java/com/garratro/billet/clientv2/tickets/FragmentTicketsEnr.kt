/*
 * Shows the user's intercity tickets in a pull-to-refresh list and lets each row start a resend, a
 * refund quote, a PDF download, a QR view or the payment of a locked ticket. Tickets come from
 * NfcTicketRepository into the tickets field, pass through the current TicketFilterParams and go
 * into a new AdapterTicketsTrain, which calls back into this fragment through AdapterListener. The
 * filter, web payment and cancel/ok dialogs report back through the callback interfaces this class
 * implements, and several successful results end by reloading the list from the server. mListener
 * must be set in onAttach and binding in onCreateView before any load runs, and network work runs
 * in the view lifecycle scope, so it is cancelled when the view is destroyed.
 */
package com.garratro.billet.clientv2.tickets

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
import app.selection.LoadingView
import appeal.NetworkResult
import com.garratro.billet.clientv2.QrTicketFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.bus.ViewmodelTrainStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.DotListSwipeAltBinding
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
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentTicketsEnr : HiltTicketsFragment(),
    LoadingView,
    AdapterTicketsTrain.AdapterListener,
    DialogWebPayment.FromDialogWebPayment,
    DialogTicketsEnrFilter.FromDialogTicketsEnrFilter,
    DialogCancelOk.Callback {

    /**
     * Created in onCreateView; setCount and setLoading use safe calls, so badge updates that
     * arrive before the view exists are dropped.
     */
    private var headerController: HeaderView? = null
    /**
     * Assigned in onCreateView; every load and adapter rebuild reads it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: DotListSwipeAltBinding

    /**
     * Hilt fills the injected fields during super.onAttach, so they can be used from onAttach
     * onward.
     */
    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoTickets: NfcTicketRepository

    /**
     * Resolved in onAttach from the host activity or the parent fragment; errors, messages,
     * banners and the tab badge count all go through it.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Scoped to this fragment; here it only stores, reads and clears the locked tickets used by
     * onTicketClick.
     */
    private val viewModel: ViewmodelTrainStore by viewModels()

    /**
     * Replaced by onFilterApplied and applied to the cached tickets each time the adapter is
     * rebuilt.
     */
    private var filterParams = TicketFilterParams()

    //NOTE данные по тикетам, получаемые с сервера, используются для фильтрации.
    //данные получаются исключительно с сервера, состояние обновляется только при его получении.
    private var tickets: List<TrainTicket> = ArrayList()

    /**
     * Launches the ticket request and returns its Job at once; on success it updates the
     * active-ticket count, caches the list and rebuilds the adapter, and on error it shows the
     * localized message.
     */
    private fun loadTicketsRemote() = viewLifecycleOwner.lifecycleScope.launch {
        // Skips the assignment when the pull gesture has already turned the spinner on.
        if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = true
        when (val result = repoTickets.getNfcTickets() ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                mListener.showError(result.localize(requireContext()))
            }
            is NetworkResult.SuccessResult -> {
                // Taken once, so every ticket is compared with the same instant: a status-4 ticket
                // departing an hour from now is counted, while one that departed an hour ago is
                // not.
                val now = Date().time
                //NOTE считаем билеты со статусом 4, время отправления которых еще не наступило
                mListener.setItemCount(
                    ItemType.TICKETS_ACTIVE_BUS,
                    result.payload.count { it.actStatusCode == 4 && it.timeStartDate.time > now }
                )
                //NOTE билеты со статусом 2 в список не попадают
                tickets = result.payload.filter { it.actStatusCode != 2 }
                // The adapter is rebuilt from the filtered cache rather than updated in place;
                // because the full list is kept in tickets, a later filter change can refilter it
                // without another request.
                binding.listView.adapter = AdapterTicketsTrain(
                    requireContext(),
                    this@FragmentTicketsEnr,
                    filterParams.filterTickets(tickets)
                )
            }
            else -> {}
        }

        // Reached after the error, success and other branches alike, so the spinner stops however
        // the request ended.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Entry point for the pull-to-refresh gesture.
     */
    private fun refreshTickets() {
        loadTicketsRemote()
    }

    /**
     * Opens the filter dialog seeded with the current parameters; the chosen ones come back
     * through onFilterApplied.
     */
    private fun openFilterDialog(v: View) {
        DialogTicketsEnrFilter.newInstance(filterParams)
            .show(childFragmentManager, DialogTicketsEnrFilter::class.java.canonicalName)
    }

    /**
     * Writes the PDF bytes to filesDir/pdf and offers to open them. It returns quietly if the view
     * or activity is already gone, for example when the download finishes after the user has left.
     * For ticket number 1234 the file is pdf/ticket1234.pdf, and downloading the same ticket again
     * overwrites it.
     */
    private fun savePdfAndShare(bytes: ByteArray, ticketNum: String) {
        if (view == null) return
        if (activity == null) return
        //TODO перенести в фоновый поток
        val fileName = "ticket$ticketNum.pdf"
        //NOTE пробуем создать путь к файлу
        val file = File(requireContext().filesDir, "pdf")
        //NOTE создаем все необходимые директории в пути
        if (!file.exists() && !file.mkdirs()) {
            //TODO позволить пользователю сохранять файл во внешнее хранилище
            //обработать ошибку записи, например вывести сообщение
        } else {
            //NOTE создаем файл или перезаписываем существующий
            val filePdf = File(file, fileName)
            // Write failures are only logged; the user sees no message.
            try {
                //NOTE записываем массив bytes в filePdf
                FileOutputStream(filePdf).use { it.write(bytes) }
                // Another app cannot be given a plain file path, so the file is exposed as a
                // content URI through FileProvider under the given authority.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.example.tickets.provider",
                    filePdf
                )
                // ACTION_VIEW with the PDF MIME type lets any installed PDF viewer handle the URI.
                val shareIntent = Intent(Intent.ACTION_VIEW).apply {
                    // Gives the chosen viewer permission to read the content URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // Needed because the activity can be started from a context that is not an
                    // Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setDataAndType(uri, "application/pdf")
                }
                // Wrapping the intent in a chooser lets the user pick the app each time.
                requireContext().startActivity(
                    Intent.createChooser(shareIntent, getString(R.string.title_share))
                )
            } catch (e: IOException) {
                AuditEvent.logException(e)
                BilletUtils.logError(e)
            }
        }
    }

    /**
     * Shows a banner, asks the repository for a payment form for the given locked tickets, then
     * opens DialogWebPayment with that form. The banner is hidden again after every branch.
     */
    private fun payByWebPayment(lockedTickets: List<LockedTicket>) =
        viewLifecycleOwner.lifecycleScope.launch {
            mListener.showFullBanner(getString(R.string.m_loading_gray_short))
            val result = repoTickets.getTicketStatuses(lockedTickets)
            when (result) {
                is NetworkResult.ErrorResult ->
                    mListener.showError(result.localize(requireContext()))
                is NetworkResult.SuccessResult -> {
                    val form = result.payload
                    // The form's parameter map is changed in place before it is posted: LanguageId
                    // becomes "1" when R.string.lang is "ar", and "2" otherwise.
                    form.paymentParams["LanguageId"] =
                        if (getString(R.string.lang) == "ar") "1" else "2"

                    val bundle = Bundle()
                    // onPaymentResult reads this same key to validate the order once payment ends.
                    bundle.putString("orderNumber", form.orderNumber)

                    DialogWebPayment.show(
                        childFragmentManager,
                        form.url,
                        title = getString(R.string.garratro_pay),
                        formData = form.paymentParams,
                        positiveUrl = form.urlSuccess,
                        transit = bundle
                    )
                }
                else -> {}
            }
            mListener.showFullBanner(null)
        }

    /**
     * Builds the refund-price message and shows it in a cancel/ok dialog. With no price, the
     * message is only the waiting text; with a price, the formatted amount comes first and the
     * waiting text follows on a new line. The ticket id travels in the bundle under "id" and is
     * read back in fromDialogCancelOkClosed.
     */
    private fun showPriceDialog(ticket: TrainTicket, price: Double?) {
        val priceStr = if (price == null) {
            getString(R.string.price_waiting)
        } else {
            // The raw price is converted with the app's price info before it is formatted with
            // that same info.
            getString(
                R.string.price_value,
                FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().toAmount(price))
            ) + "\n" + getString(R.string.price_waiting)
        }
        val title = getString(R.string.m_warning)
        val yes = getString(R.string.m_ok)

        val bundle = Bundle()
        bundle.putString("id", ticket.ticketId.toString())

        DialogCancelOk.Companion.show(
            childFragmentManager,
            REQUEST_CANCEL_TICKET,
            title,
            priceStr,
            yes,
            true,
            true,
            bundle
        )
    }

    /**
     * Hides any full-screen banner that is still shown and warns the user that the operation was
     * cancelled.
     */
    override fun onCancelled() {
        mListener.showFullBanner(null)
        mListener.showWarning(R.string.m_cancelled)
    }

    /**
     * The host activity is checked first and then the parent fragment; any other host throws at
     * once, so mListener is always set once attachment succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener =
            if (context is ListenerFragmentMain) context
            else if (parentFragment is ListenerFragmentMain) parentFragment as ListenerFragmentMain
            else throw RuntimeException("${FragmentTicketsEnr::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view and header are rebuilt on every view creation, so any earlier binding is
        // replaced.
        binding = DotListSwipeAltBinding.inflate(inflater)
        headerController =
            HeaderView(binding.includedLayout, getString(R.string.m_item_tickets_train), mListener)

        // Refresh spinner colors come from the injected app settings.
        binding.swipeRefresh.setColorSchemeColors(config.primaryColor, config.accentColor)
        binding.swipeRefresh.setOnRefreshListener { refreshTickets() }

        //NOTE отключаем разделители списка
        binding.listView.divider = null
        //NOTE задаем фон списка
        if (!settings.isCompactLayout) binding.listView.setBackgroundResource(R.drawable.background_list_alt)

        //NOTE задаем отображение сообщение пустого списка
        binding.listView.emptyView = binding.titleView
        // Starts with an empty adapter, so the empty view is shown until the first load finishes.
        binding.listView.adapter =
            AdapterTicketsTrain(requireContext(), this, ArrayList<TrainTicket>())

        binding.dotButton.setOnClickListener { openFilterDialog(it) }

        return binding.root
    }

    /**
     * Shows the ticket's QR data in a QrTicketFragment when it is not blank, and an error
     * otherwise.
     */
    override fun onRemoveClick(itemTicket: TrainTicket) {
        if (!itemTicket.qr.isNullOrBlank()) {
            val title = getString(R.string.m_item_enr_tickets_number)
            QrTicketFragment.createForQr(title, itemTicket.qr!!, null)
                .show(childFragmentManager, QrTicketFragment::class.java.simpleName)
        } else {
            mListener.showError(R.string.m_error_no_qr_data)
        }
    }

    /**
     * Splits the stored locked tickets into those matching the clicked ticket and all others, then
     * writes back only the others, or clears the store when none remain. The matching entries
     * therefore leave storage before payment starts, whether or not the payment succeeds. For
     * example, if the stored ids are 5, 7 and 5 and ticket 5 is clicked, two entries go to payment
     * and only 7 is kept.
     */
    override fun onTicketClick(itemTicket: TrainTicket) {
        val lockedTickets = viewModel.loadLockedTickets(requireContext())

        val lockedForProceed = ArrayList<LockedTicket>()
        val otherLockedTickets = ArrayList<LockedTicket>()

        // A null result from the view model counts as no locked tickets.
        for (lockedTicket in (lockedTickets ?: emptyList())) {
            if (lockedTicket.ticketIdValue == itemTicket.ticketId) {
                lockedForProceed.add(lockedTicket)
            } else {
                otherLockedTickets.add(lockedTicket)
            }
        }

        if (otherLockedTickets.size > 0) {
            viewModel.saveLockedTickets(requireContext(), otherLockedTickets)
        } else {
            viewModel.clearLockedTickets(requireContext())
        }

        if (lockedForProceed.size > 0) {
            payByWebPayment(lockedForProceed)
        } else {
            // With no locked entry for this ticket, the error is shown and the list is reloaded.
            mListener.showError(R.string.m_err_service_model)
            //Reload tickets from API
            loadTicketsRemote()
        }
    }

    /**
     * Runs collectState each time the fragment reaches STARTED, so coming back to the screen
     * reloads the tickets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            this@FragmentTicketsEnr.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectState()
            }
        }
    }

    /**
     * Uses only the extra bundle; without an orderNumber, which payByWebPayment placed in the
     * transit bundle, nothing happens.
     */
    override fun onPaymentResult(resultCode: Int, show: Boolean, extra: Bundle?) {
        if (extra == null) return
        val orderNum = extra.getString("orderNumber") ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Shown and hidden around the validation request the same way as in payByWebPayment.
            mListener.showFullBanner(getString(R.string.m_loading_gray_short))
            // On success, the order number is checked with the server before the list is reloaded.
            when (val result = repoTickets.isNfcTagValid(orderNum)) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }
                is NetworkResult.SuccessResult -> {
                    //"Reload tickets from API"
                    loadTicketsRemote()
                    // loadTicketsRemote only launches the reload, so this message appears before
                    // the new list arrives.
                    mListener.showMessage(R.string.m_nfc_ticket_updated)
                }
                else -> {}
            }

            mListener.showFullBanner(null)
        }
    }

    /**
     * Each row button starts its request in the view lifecycle scope; the helper disables the
     * button while the request runs.
     */
    override fun onViewActionClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch { viewAction(btnView, this@FragmentTicketsEnr, itemTicket) }
    }

    override fun onSecondaryClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch { secondaryAction(btnView, this@FragmentTicketsEnr, itemTicket) }
    }

    override fun onShareClick(btnView: View, itemTicket: TrainTicket) {
        viewLifecycleOwner.lifecycleScope.launch { shareAction(btnView, this@FragmentTicketsEnr, itemTicket) }
    }

    /**
     * Continues only for the refund dialog's request code, when cancelClicked is true and the
     * bundle holds an id that parses as a Long.
     */
    override fun fromDialogCancelOkClosed(
        requestCode: Int,
        okClicked: Boolean,
        cancelClicked: Boolean,
        bundle: Bundle?
    ) {
        val ticketId = bundle?.getString("id")?.toLongOrNull()

        if (requestCode != REQUEST_CANCEL_TICKET || !cancelClicked || ticketId == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the quote request in secondaryAction, this call passes true; a null result
            // ends the coroutine without any message.
            when (val result = repoTickets.getTicketNumber(
                ticketId,
                true
            ) ?: return@launch) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }
                is NetworkResult.SuccessResult -> {
                    //Запрос статуса билета для обновления данных по активным и отмененным билетам
                    loadTicketsRemote()
                    mListener.showMessage(R.string.m_ticket_cancelled)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the count on the header badge; does nothing before the header exists.
     */
    override fun setCount(count: Int) {
        headerController?.updateBadge(count)
    }

    /**
     * Shows or hides the header's badge container.
     */
    override fun setLoading(isLoading: Boolean) {
        headerController?.setBadgeContainerVisible(isLoading)
    }

    /** NOTE Обновление данных по фильтру
     * @see DialogTicketsEnrFilter.FilterListener
     */
    override fun onFilterApplied(filterParams: TicketFilterParams) {
        // Stores the parameters, shows the filter button's dot when any filter is set, and
        // refilters the cached tickets without a network call.
        this.filterParams = filterParams
        binding.dotButton.setDotVisible(this.filterParams.hasFilters())
        binding.listView.adapter = AdapterTicketsTrain(
            requireContext(),
            this@FragmentTicketsEnr,
            filterParams.filterTickets(tickets)
        )
    }

    /** Loads the tickets each time the screen starts. */
    private fun collectState() {
        // loadTicketsRemote launches its own coroutine, so this returns at once and the load keeps
        // running in the view scope even after the screen stops.
        loadTicketsRemote()
    }

    companion object {
        /**
         * Tags the refund confirmation dialog so that fromDialogCancelOkClosed can recognise its
         * result.
         */
        private const val REQUEST_CANCEL_TICKET = 1
        fun newInstance(): FragmentTicketsEnr {
            return FragmentTicketsEnr()
        }

        // The ticket buttons' requests; each button stays disabled while its request runs.

        /** Has the ticket sent to its passenger again, then reloads the list. */
        private suspend fun viewAction(btnView: View, fragment: FragmentTicketsEnr, ticket: TrainTicket) {
            btnView.isEnabled = false
            when (val result = fragment.repoTickets.resendTicket(ticket.ticketId)) {
                // A null result ends with no message; the button is still re-enabled below.
                null -> {}
                is NetworkResult.ErrorResult -> fragment.mListener.showError(result.localize(fragment.requireContext()))
                is NetworkResult.SuccessResult -> fragment.loadTicketsRemote()
            }
            // Re-enabled after a null, error or success result.
            btnView.isEnabled = true
        }

        /** Asks for the refund of the ticket and shows it for confirmation. */
        private suspend fun secondaryAction(btnView: View, fragment: FragmentTicketsEnr, ticket: TrainTicket) {
            btnView.isEnabled = false
            // The payload is parsed as a Double; a null or unparsable value makes the dialog show
            // only the waiting text.
            when (val result = fragment.repoTickets.getTicketNumber(ticket.ticketId, false)) {
                null -> {}
                is NetworkResult.ErrorResult -> fragment.mListener.showError(result.localize(fragment.requireContext()))
                is NetworkResult.SuccessResult -> fragment.showPriceDialog(ticket, result.payload?.toDoubleOrNull())
            }
            btnView.isEnabled = true
        }

        /** Downloads the ticket's PDF and opens it. */
        private suspend fun shareAction(btnView: View, fragment: FragmentTicketsEnr, ticket: TrainTicket) {
            btnView.isEnabled = false
            when (val result = fragment.repoTickets.getTicketPdf(ticket.ticketId)) {
                null -> {}
                is NetworkResult.ErrorResult -> fragment.mListener.showError(result.localize(fragment.requireContext()))
                is NetworkResult.SuccessResult -> fragment.savePdfAndShare(result.payload, ticket.ticketId.toString())
            }
            btnView.isEnabled = true
        }
    }
}
