/*
 * Shows a bottom sheet with the details of one ticket event, fetched from the server by its id.
 * The static show() puts the id and the actions flag into the arguments, and onCreate reads them
 * back. onCreateView inflates the layout and starts loadEvent, whose callback hands the record to
 * bindEvent. bindEvent fills each detail row, the map and the list of related events, and, when
 * actions are enabled, wires the popup menu and buttons. Each action fetches the HTML receipt, the
 * PDF or the QR code the first time it is used and keeps the result in a field, so later taps skip
 * the network. The host activity or parent fragment must implement FromDialogEventDetails, or
 * attaching throws.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.QrTicketFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.ReceiptViewerDialog
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ImageButtonAccent
import com.garratro.billet.commonlib.data.TicketRecord
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.ServiceStopRaw
import com.garratro.billet.commonlib.data.dto.TransportType
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject

/**
 * Модалка / bottom sheet деталей билета
 */
@AndroidEntryPoint
class DialogEventDetails : HiltBottomSheetDialogFragment(), OnMapReadyCallback, BaseEventViewHolder.EntryClickListener {
    /**
     * Read from the arguments in onCreate; when false, bindEvent returns before any menu or action
     * button is wired.
     */
    private var showActions = false
    /**
     * Id of the shown event, read from the arguments; used for every server request, the PDF file
     * name and the listener callbacks.
     */
    private var eventId = 0L
    /**
     * Read in onCreate, before bindEvent compares it with the service name, so the lateinit is
     * always set by the time it is used.
     */
    private lateinit var emptyRouteName: String
    /**
     * Set by bindEvent; loadQrCode sends it to the server, and the QR action is offered only when
     * it is non-empty.
     */
    private var orderNumber: String? = null
    /**
     * Content URI of the saved PDF; once set, ensurePdfThen runs its action without downloading
     * again.
     */
    private var pdfUri: Uri? = null
    /**
     * QR text from the last successful status request; while it is set, loadQrCode opens the
     * dialog without a request.
     */
    private var qrCode: String? = null
    /**
     * Set by bindEvent; onMapReady reads it with !!, which holds because the map is requested only
     * when it is non-null.
     */
    private var position: LatLng? = null
    /**
     * Current camera zoom: 17 after the map is ready, then changed by each map tap.
     */
    private var mapZoom = 0
    /**
     * Receipt text from the first successful download, reused by later calls to loadReceipt.
     */
    private var receiptContent: String? = null
    private lateinit var binding: TicketDetailsBinding2
    private lateinit var mListener: FromDialogEventDetails
    /**
     * Blocks a second show() of the popup while it is open; the menu's dismiss listener clears it.
     */
    private var actionsMenuOpen = false

    @Inject lateinit var settings: UserPreferences

    @Inject lateinit var config: AppSettings

    /**
     * Computed once per fragment, on first use; it calls requireContext, so it must not be read
     * before the fragment is attached.
     */
    private val alternateLabelsFlag: Boolean by lazy { SecureSettings.isFeatureEnabled(requireContext()) }
    
    private fun isAlternateLabels(): Boolean = alternateLabelsFlag

    /**
     * The callback drops the result when the fragment is no longer attached, because
     * requireContext and the binding would not be usable; an error or a null record shows a
     * message whose action dismisses the sheet.
     */
    private fun loadEvent() {
        val handler = ApiClient.Callback<TicketRecord> { event: TicketRecord?, error: RequestException? ->
            if (context == null) return@Callback
            if (error != null) {
                binding.messageBar.showText(error.getDisplayMessage(requireContext())) { dismiss() }
            } else if (event == null) {
                binding.messageBar.showResource(R.string.error_network) { dismiss() }
            } else {
                BilletUtils.setVisibilityAnimated(binding.detailsTable, View.VISIBLE)
                // Binding runs through runOnMainThread because it touches many views, after the
                // details table has been made visible.
                BilletUtils.runOnMainThread {
                    showEventEntry(event)
                }
            }
        }
        ApiClient.getInstance().fetchEventById(eventId, handler)
    }

    /**
     * Converts the raw server record to an EventEntry and binds both, since related events are
     * read from the raw record.
     */
    private fun showEventEntry(event: TicketRecord) {
        val entry = EventEntry.fromProxy(event)
        bindEvent(entry, event)
    }

    /**
     * Opens the receipt viewer from cached text when there is any; otherwise downloads the
     * receipt, decodes its bytes as UTF-8 and caches them. An HTTP 400 or an empty body shows the
     * "receipt missed" message, and any other error shows the generic service error.
     */
    private fun loadReceipt() {
        val handler = ApiClient.Callback<ByteArray> { data: ByteArray?, error: RequestException? ->
            if (context == null) return@Callback
            if (error != null) {
                if (error.httpCode == 400) {
                    binding.messageBar.setText(R.string.ticket_details_receipt_missed)
                } else {
                    binding.messageBar.setText(R.string.service_error)
                }
            } else if (data != null && data.isNotEmpty()) {
                receiptContent = String(data)
                ReceiptViewerDialog.show(childFragmentManager, receiptContent!!, "")
            } else {
                binding.messageBar.setText(R.string.ticket_details_receipt_missed)
            }
        }

        if (receiptContent != null) {
            ReceiptViewerDialog.show(childFragmentManager, receiptContent!!, "")
        } else {
            ApiClient.getInstance().downloadReceiptById(eventId, handler)
        }
    }

    /**
     * Makes sure the PDF is on disk before running next. The first call disables both PDF buttons,
     * downloads the PDF in the locale stored in the secure settings, writes it to
     * filesDir/pdf/receipt<eventId>.pdf (for event 42 that is receipt42.pdf), turns the file into
     * a content URI and runs next. Later calls run next at once.
     */
    private fun ensurePdfThen(next: Runnable) {
        val handler = ApiClient.Callback<ByteArray> { data: ByteArray?, error: RequestException? ->
            if (context == null) return@Callback
            // The buttons are enabled again 500 ms after any reply, whether it succeeded or
            // failed, so a failed download does not leave them dead.
            BilletUtils.runOnMainThreadDelayed({
                binding.closeButton.setEnabled(true)
                binding.actionButton.setEnabled(true)
            }, 500)

            if (error != null) {
                // A canceled request shows no message; any other error shows its own display text.
                if (!error.isCanceled) {
                    binding.messageBar.setText(error.getDisplayMessage(requireContext()))
                }
            } else if (data == null) {
                binding.messageBar.setText(R.string.pdf_file_missed)
            } else {
                val fileName = "receipt" + eventId + ".pdf"
                val directory = try {
                    File(requireContext().filesDir, "pdf")
                } catch (e: Exception) {
                    null
                }

                // mkdirs runs only when the folder does not exist yet, so the first download
                // creates it and later ones reuse it.
                if (directory != null && (directory.exists() || directory.mkdirs())) {
                    val file = File(directory, fileName)
                    try {
                        FileOutputStream(file).use { it.write(data) }
                    } catch (ioException: IOException) {
                        AuditEvent.logException(ioException)
                        BilletUtils.logError(ioException)
                        // When writing fails, pdfUri stays null, so the next tap tries the
                        // download again.
                        return@Callback
                    }

                    pdfUri = FileProvider.getUriForFile(requireContext(), "com.example.tickets.provider", file)
                    next.run()
                }
            }
        }

        if (pdfUri == null) {
            binding.closeButton.setEnabled(false)
            binding.actionButton.setEnabled(false)
            ApiClient.getInstance().downloadReceipt(
                eventId,
                SecureSettings.getString("locale"),
                handler
            )
        } else {
            next.run()
        }
    }

    /**
     * Needs orderNumber, which bindEvent sets before it wires this action. On a cache miss the QR
     * button is disabled until a reply arrives; a reply without a non-blank "qr" parameter shows
     * "code missed", while a good one is cached, stored in the local box and shown.
     */
    private fun loadQrCode() {
        val handler = ApiClient.Callback<TicketRecord> { event: TicketRecord?, error: RequestException? ->
            if (context == null) return@Callback
            binding.qrButton.setEnabled(true)

            if (error != null) {
                binding.messageBar.setText(R.string.service_error)
            } else {
                val ticketCode = event?.parameters?.get("qr")
                if (ticketCode == null || ticketCode.isBlank()) {
                    binding.messageBar.setText(R.string.ticket_code_missed)
                } else {
                    qrCode = ticketCode
                    val entry = EventEntry.fromProxy(event)
                    // The fresh record is also saved to the local box store, so the stored entry
                    // carries the reply's parameters.
                    BilletApp.getBoxStore().boxFor(EventEntry::class.java).put(entry)
                    showQrDialog()
                }
            }
        }

        if (qrCode != null) {
            showQrDialog()
        } else {
            binding.qrButton.setEnabled(false)
            ApiClient.getInstance()
                .fetchEventStatus(orderNumber, null, null, null, handler)
        }
    }

    /**
     * Must be called only after qrCode is set; both callers keep to this.
     */
    private fun showQrDialog() {
        QrTicketFragment.createForEvent(requireContext(), eventId, qrCode!!, getString(R.string.ok))
            .show(childFragmentManager, QrTicketFragment::class.java.simpleName)
    }

    /**
     * Fills every row from the entry. Most rows hide their parent container when the value is
     * empty, so the sheet keeps only filled lines. Stop names come from the local box store, and
     * the tag and account rows from their repositories.
     */
    private fun bindEvent(entry: EventEntry, event: TicketRecord) {
        orderNumber = entry.orderNumber
        var startTime: Date? = entry.sortDate

        // In terminal local time mode the header time is the terminal date, or the event date when
        // that is null, moved back 5*60*60*1000 = 18,000,000 ms; for example 15:00 becomes 10:00.
        // At least one of the two dates must be non-null, or the !! throws.
        if (BilletApp.useTerminalLocalTime) {
            val eventDate = BilletUtils.firstNonNull(
                entry.terminalDate,
                entry.eventDate
            )
            val adjustedTime = eventDate!!.time - 5 * 60 * 60 * 1000
            startTime = Date(adjustedTime)
        }

        binding.priceAccent.text = FormatHelper.formatDateTime(startTime)

        val currencyUnit = CurrencyUnit.ofCode(entry.amountCurrency)
        val amountText = FormatHelper.formatCurrency(currencyUnit, entry.amount)

        // Tap entries show no amount. For others, a debit above 0.00001 gets "-" and the negative
        // color, and a credit gets "+" and the positive color. Amount 12.5 on a debit gives
        // "-12.50" in that currency's format, while 0 keeps the default text color with no sign.
        if (!entry.isTap) {
            binding.totalLabel.text = amountText

            var operationTextColor = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().textColor
            var textPrefix = ""

            if (entry.isDebit() && entry.amount > 0.00001) {
                operationTextColor = if (isAlternateLabels()) EventEntryViewHolder.getNegativeLightColor() else EventEntryViewHolder.getNegativeColor()
                textPrefix = "-"
            } else if (entry.isCredit() && entry.amount > 0.00001) {
                operationTextColor = if (isAlternateLabels()) EventEntryViewHolder.getPositiveLightColor() else EventEntryViewHolder.getPositiveColor()
                textPrefix = "+"
            }

            binding.totalLabel.text = textPrefix + amountText
            binding.totalLabel.setTextColor(operationTextColor)
        }

        binding.subtitleView.text = getString(entry.actionNameRes)

        // The fare name appears as a title only for trips, and never in terminal local time mode.
        if (entry.isTrip() && !BilletApp.useTerminalLocalTime) {
            binding.primaryTitle.visibility = View.VISIBLE
            binding.primaryTitle.text = entry.getFareName(settings.language)
        } else {
            binding.primaryTitle.visibility = View.GONE
        }

        // Closed entries swap the icon for the logo and show the "expired" status, open ones the
        // "actual" status.
        binding.iconView.visibility = if (!entry.isClosed) View.VISIBLE else View.GONE
        binding.logoView.visibility = if (!entry.isClosed) View.GONE else View.VISIBLE

        binding.ticketNumberAccent.text = entry.id.toString()
        binding.dateLabel.text = getString(entry.actionNameRes)
        binding.statusView.setText(
            if (!entry.isClosed) R.string.event_actual else R.string.event_expired)

        var departureTime: Date? = entry.eventDate
        // In terminal local time mode the departure row is hidden even when a date exists.
        if (departureTime != null && !BilletApp.useTerminalLocalTime) {
            binding.timeLabel.text = FormatHelper.formatIso(departureTime)
        } else {
            (binding.timeLabel.parent as View).visibility = View.GONE
        }

        if (departureTime != null && !BilletApp.useTerminalLocalTime && !BilletApp.hideEmptyRouteInfo) {
            binding.seatLabel.text = FormatHelper.formatIso(departureTime)
        } else {
            (binding.seatLabel.parent as View).visibility = View.GONE
        }

        var arrivalTime: Date? = entry.terminalDate
        // The arrival time gets the same 18,000,000 ms shift as the header time, and its row is
        // hidden when there is no terminal date.
        if (BilletApp.useTerminalLocalTime && arrivalTime != null) {
            val adjustedArrival = arrivalTime.time - 5 * 60 * 60 * 1000
            arrivalTime = Date(adjustedArrival)
        }

        (binding.routeTimeView.parent as View).visibility = if (arrivalTime == null) View.GONE else View.VISIBLE
        binding.routeTimeView.text = if (arrivalTime == null) "" else FormatHelper.formatIso(arrivalTime)

        // Both stop rows are made visible only when both ids are positive and both stops are found
        // with non-empty names; otherwise they keep their layout default.
        if (entry.stpId1 > 0 && entry.stpId2 > 0) {
            val stopBox = BilletApp.getBoxStore().boxFor(ServiceStopRaw::class.java)
            val departureStop = stopBox[entry.stpId1]
            val arrivalStop = stopBox[entry.stpId2]

            if (departureStop != null && arrivalStop != null &&
                !TextUtils.isEmpty(departureStop.displayName) &&
                !TextUtils.isEmpty(arrivalStop.displayName)) {

                (binding.routeStartView.parent as View).visibility = View.VISIBLE
                (binding.routeEndView.parent as View).visibility = View.VISIBLE
                binding.routeStartView.text = departureStop.displayName
                binding.routeEndView.text = arrivalStop.displayName
            }
        }

        // The merchant row is hidden when the name is blank or when reduced details are on.
        var merchantLabel = entry.getMerchantName(settings.language)
        (binding.merchantView.parent as View).visibility =
            if (merchantLabel.isBlank() || !SHOW_MERCHANT) View.GONE else View.VISIBLE
        binding.merchantView.text = merchantLabel

        // The carrier row shows if either the transport type or the dep id is present; the
        // transport name is set only when it is non-blank, so the row can show with only the
        // status line filled.
        if (TextUtils.isEmpty(entry.transportType) && TextUtils.isEmpty(entry.depId)) {
            (binding.routeCarrierView.parent as View).visibility = View.GONE
        } else {
            (binding.routeCarrierView.parent as View).visibility = View.VISIBLE
        }

        merchantLabel = TransportType.getDisplayName(entry.transportType, settings.language)
        if (!merchantLabel.isBlank()) {
            binding.routeCarrierView.text = merchantLabel
        }

        binding.routeStatusView.text = entry.depId

        merchantLabel = entry.getFareName(settings.language) ?: ""
        (binding.routeDistanceView.parent as View).visibility = if (merchantLabel == null || merchantLabel.isBlank()) View.GONE else View.VISIBLE
        binding.routeDistanceView.text = merchantLabel

        // && binds tighter than ||, so the row hides when the service name is empty, or when
        // reduced route info is on and the name equals the "no name route" text.
        if (TextUtils.isEmpty(entry.serviceName) || BilletApp.hideEmptyRouteInfo && emptyRouteName == entry.serviceName) {
            (binding.routeDateView.parent as View).visibility = View.GONE
        } else {
            binding.routeDateView.text = entry.serviceName
        }

        (binding.fareLabel.parent as View).visibility = if (entry.amount < 0.000001) View.GONE else View.VISIBLE
        binding.fareLabel.text = FormatHelper.formatCurrency(
            currencyUnit,
            entry.amount
        )

        (binding.priceLabel.parent as View).visibility = if (entry.amount < 0.000001) View.GONE else View.VISIBLE
        binding.priceLabel.text = currencyUnit.code

        (binding.routeCodeView.parent as View).visibility = if (TextUtils.isEmpty(entry.paymentDetails())) View.GONE else View.VISIBLE
        binding.routeCodeView.text = entry.paymentDetails()

        val category = entry.actionDescription
        (binding.routeClassView.parent as View).visibility = if (category == 0) View.GONE else View.VISIBLE
        if (category != 0) {
            binding.routeClassView.setText(category)
        }

        (binding.titleView.parent as View).visibility = if (entry.deviceNumber == null || entry.deviceNumber!!.isBlank()) View.GONE else View.VISIBLE
        binding.titleView.text = entry.deviceNumber

        (binding.routeNoteView.parent as View).visibility = if (TextUtils.isEmpty(entry.idTagName)) View.GONE else View.VISIBLE
        binding.routeNoteView.text = entry.idTagName

        (binding.noteView.parent as View).visibility = if (entry.fiscalNumber == null || entry.fiscalNumber!!.isBlank()) View.GONE else View.VISIBLE
        binding.noteView.text = entry.fiscalNumber

        // A verified tag shows its display text and an unverified one its uid; the row hides when
        // that text matches the tag name already shown in the note row.
        val nfcTag = NfcTagRepository.findById(entry.idTagId)
        val tagInfo = when {
            nfcTag == null -> ""
            nfcTag.isVerified() -> nfcTag.displayText
            else -> nfcTag.uid
        }

        if (tagInfo != null && tagInfo != "" && tagInfo != entry.idTagName) {
            (binding.routeTypeView.parent as View).visibility = View.VISIBLE
            binding.routeTypeView.text = tagInfo
        } else {
            (binding.routeTypeView.parent as View).visibility = View.GONE
        }

        // The status line is empty with no tag, so its row hides; otherwise it reads verified or
        // not validated.
        var statusLabel = ""
        if (nfcTag == null) {
            statusLabel = ""
        } else if (nfcTag.isVerified()) {
            statusLabel = getString(R.string.state_verified)
        } else {
            statusLabel = getString(R.string.state_not_validated)
        }

        (binding.footerView.parent as View).visibility = if (TextUtils.isEmpty(statusLabel)) View.GONE else View.VISIBLE
        binding.footerView.text = statusLabel

        val account = AccountRepository.findById(entry.accountId)
        (binding.passengerAccent.parent as View).visibility =
            if (account != null && !TextUtils.isEmpty(account.name)) View.VISIBLE else View.GONE
        binding.passengerAccent.text = if (account != null) account.name else ""

        // The map view gets onCreate and an async map request only when the entry has a position;
        // onMapReady then places the marker.
        position = entry.position
        if (position == null) {
            binding.mapView.visibility = View.GONE
        } else {
            binding.mapView.visibility = View.VISIBLE
            binding.mapView.onCreate(null)
            binding.mapView.getMapAsync(this)
        }

        bindRelatedEvents(event.events)

        // Everything below sets up the actions, so without showActions the menu anchor and buttons
        // keep no click handlers.
        if (!showActions) return

        // Download, share and QR need a trip, pass or service order, plus the matching receipt
        // option in the app settings; QR also needs an order number.
        var showDownload = (entry.isTrip() || entry.isPass() || entry.isServiceOrder()) &&
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isAllowHtmlReceipt

        var showShare = (entry.isTrip() || entry.isPass() || entry.isServiceOrder()) &&
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isAllowPdfReceipt

        var showQr = (entry.isTrip() || entry.isPass() || entry.isServiceOrder()) &&
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().isAllowQrReceipt && !TextUtils.isEmpty(orderNumber)

        // An entry whose actionType is 9 loses all three actions, whatever the settings say.
        if (entry.actionType == 9) {
            showDownload = false
            showShare = false
            showQr = false
        }

        // Collects the buttons to animate in: the menu anchor always, then the QR, share and open
        // buttons when their actions are enabled.
        val animationTargets = ArrayList<ImageButtonAccent>()
        binding.itemEventActionIcon.also { anchor ->
            animationTargets.add(anchor)
            val menu = PopupMenu(anchor.context, anchor)

            // The show-in-history item is left out when reduced details are on; QR, open and
            // e-mail share the order value 3.
            if (SHOW_FIRST_MENU_ITEM) {
                menu.menu.add(Menu.NONE, MENU_ID_SHOW_TRIP, 1, R.string.trip_details_action_show_in_history)
            }
            if (showDownload) {
                menu.menu.add(Menu.NONE, MENU_ID_DOWNLOAD, 2, R.string.trip_details_action_download_pdf)
            }
            if (showQr) {
                menu.menu.add(Menu.NONE, MENU_ID_QR, 3, R.string.trip_details_action_show_qr)
                // The QR button gets a click handler only here, so it does nothing when the QR
                // action is off.
                binding.qrButton.setOnClickListener { loadQrCode() }
                animationTargets.add(binding.qrButton)
            }
            if (showShare) {
                menu.menu.add(Menu.NONE, MENU_ID_OPEN, 3, R.string.open_receipt)
                menu.menu.add(Menu.NONE, MENU_ID_EMAIL, 3, R.string.action_email)
                // The share button and the close button both go through ensurePdfThen, so
                // whichever is tapped first downloads the PDF for both.
                binding.actionButton.setOnClickListener { ensurePdfThen { shareReceipt() } }
                animationTargets.add(binding.actionButton)
                binding.closeButton.setOnClickListener { ensurePdfThen { openPdf() } }
                animationTargets.add(binding.closeButton)
            }

            // Every item click is reported as handled, including ids that match no branch.
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    MENU_ID_SHOW_TRIP -> mListener.onShowEvent(eventId)
                    MENU_ID_DOWNLOAD -> loadReceipt()
                    MENU_ID_QR -> loadQrCode()
                    MENU_ID_OPEN -> ensurePdfThen { openPdf() }
                    MENU_ID_EMAIL -> ensurePdfThen { shareReceipt() }
                }
                true
            }

            menu.setOnDismissListener { actionsMenuOpen = false }
            anchor.setOnClickListener {
                if (actionsMenuOpen) return@setOnClickListener
                actionsMenuOpen = true
                menu.show()
            }
        }

        // Waits 400 ms before animating; with four targets they reappear at 50, 100, 150 and 200
        // ms after that.
        BilletUtils.runOnMainThreadDelayed({ animateButtonsIn(animationTargets) }, 400)
    }

    /**
     * A null or empty list returns early and leaves the related section at its layout default.
     * Otherwise each record gets its own row inflated into the container, bound by a view holder
     * that reports clicks back to this dialog.
     */
    private fun bindRelatedEvents(relatedEvents: List<TicketRecord>?) {
        if (relatedEvents.isNullOrEmpty()) return

        binding.relatedEventsLayout.visibility = View.VISIBLE
        binding.shadowedContainer.setShadowSizeDp(8)

        for (relatedEvent in relatedEvents) {
            val rowBinding = ItemRowBinding.inflate(layoutInflater, binding.container, true)
            EventEntryViewHolder(
                rowBinding,
                this,
                true,
                settings.language,
                isAlternateLabels(),
                config.isCompactMode()
            ).bind(EventEntry.fromProxy(relatedEvent))
        }
    }

    /**
     * Tapping a related event closes this sheet and hands its id and the same actions flag to the
     * host.
     */
    override fun onEntryClick(entry: EventEntry) {
        dismiss()
        mListener.onEventAction(entry.id, showActions)
    }

    /**
     * Uses the URI left by ensurePdfThen and grants the chosen viewer access to it through the
     * intent flags.
     */
    private fun openPdf() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(pdfUri, "application/pdf")
        }
        requireContext().startActivity(Intent.createChooser(intent, getString(R.string.open_receipt)))
    }

    /**
     * Sends the PDF as an attachment with the e-mail subject text, then enables the PDF buttons
     * again after 800 ms.
     */
    private fun shareReceipt() {
        val subject = getString(R.string.action_email)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.dir/email"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, subject)
            putExtra(Intent.EXTRA_STREAM, pdfUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        requireContext().startActivity(Intent.createChooser(intent, subject))
        BilletUtils.runOnMainThreadDelayed({ binding.closeButton.setEnabled(true)
            binding.actionButton.setEnabled(true) }, 800)
    }

    /**
     * Hides all the buttons first, then shows each one with an animation.
     */
    private fun animateButtonsIn(buttons: List<ImageButtonAccent>) {
        for (button in buttons) {
            BilletUtils.runOnMainThread { hideButton(button) }
        }

        // Buttons reappear one after another, 50 ms apart
        var delay = 0
        for (button in buttons) {
            delay += 50
            BilletUtils.runOnMainThreadDelayed({ showButton(button) }, delay.toLong())
        }
    }

    private fun hideButton(button: ImageButtonAccent) {
        button.visibility = View.INVISIBLE
    }

    private fun showButton(button: ImageButtonAccent) {
        BilletUtils.setVisibilityAnimated(button, View.VISIBLE)
    }

    /**
     * The host activity is checked first, then the parent fragment; when neither implements the
     * interface, attaching throws, so mListener is always set before onDismiss or a click uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is FromDialogEventDetails -> context
            parentFragment is FromDialogEventDetails -> parentFragment as FromDialogEventDetails
            else -> throw RuntimeException(DialogEventDetails::class.java.simpleName + " can be attached only to "
                    + FromDialogEventDetails::class.java.simpleName + " implementation.")
        }
    }

    /**
     * Runs before onCreateView, so eventId, showActions and emptyRouteName are ready when loading
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)

        arguments?.let {
            eventId = it.getLong(ARG_EVENT_ID)
            showActions = it.getBoolean(ARG_SHOW_ACTIONS)
        }

        emptyRouteName = getString(R.string.ticket_details_no_name_route)
    }

    /**
     * Loading starts as soon as the binding exists, because the callback and bindEvent write into
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketDetailsBinding2.inflate(inflater)
        loadEvent()
        return binding.root
    }

    /**
     * Runs only after bindEvent has set position; the map is cleared so the marker is drawn once,
     * and the camera starts at zoom 17.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (context == null) return

        MapsInitializer.initialize(requireContext())
        googleMap.clear()
        googleMap.addMarker(MarkerOptions().position(position!!))
        mapZoom = 17
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position!!, mapZoom.toFloat()))

        // Each tap zooms in one step, wrapping back to 15 after 19
        googleMap.setOnMapClickListener { latLng ->
            mapZoom = if (mapZoom < 19) mapZoom + 1 else 15
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoom.toFloat()))
        }
    }

    /**
     * The host is told of every dismissal, whether it came from a swipe, from onEntryClick or from
     * a message action.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onDetailsDismissed(eventId)
    }

    /**
     * Callbacks the host must give; onDetailsDismissed has a default empty body, so only the first
     * two need implementing.
     */
    interface FromDialogEventDetails {
        fun onEventAction(eventId: Long, showActions: Boolean)

        fun onShowEvent(eventId: Long)

        fun onDetailsDismissed(eventId: Long) {}
    }

    companion object {
        private const val ARG_EVENT_ID = "argEventId"
        private const val ARG_SHOW_ACTIONS = "argShowActions"

        /**
         * Item ids that the menu click handler matches on.
         */
        private const val MENU_ID_SHOW_TRIP = 1
        private const val MENU_ID_DOWNLOAD = 2
        private const val MENU_ID_QR = 3
        private const val MENU_ID_OPEN = 4
        private const val MENU_ID_EMAIL = 5

        /**
         * Read once when the companion is first used; reduced details hide the history item and
         * the merchant row.
         */
        private val SHOW_FIRST_MENU_ITEM = !BilletApp.reducedDetails
        private val SHOW_MERCHANT = !BilletApp.reducedDetails

        /**
         * Puts the event id and the actions flag in the arguments, where onCreate reads them back,
         * and shows the sheet tagged with the class name.
         */
        fun show(fm: FragmentManager, eventId: Long, showActions: Boolean) {
            DialogEventDetails().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putLong(ARG_EVENT_ID, eventId)
                    putBoolean(ARG_SHOW_ACTIONS, showActions)
                }
            }.show(fm, DialogEventDetails::class.simpleName)
        }
    }
}

/** A ride paid at the validator: the authorization of a fare. */
private fun EventEntry.isTrip(): Boolean = isAuthorization

/** A fare or pass bought with money taken from the account. */
private fun EventEntry.isPass(): Boolean = isDebit

/**
 * A service operation, which also qualifies for the download, share and QR actions.
 */
private fun EventEntry.isServiceOrder(): Boolean = action == EventEntry.EventAction.SERVICE_OPERATION

/** The card the payment was made with, as the server masks it. */
private fun EventEntry.paymentDetails(): String? = panHash

/** A card counts as verified while the system has not blocked it. */
private fun NfcTag.isVerified(): Boolean = !isSystemBlocked
