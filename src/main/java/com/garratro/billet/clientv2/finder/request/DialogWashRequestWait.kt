/*
 * Full-screen dialog fragment shown while a car wash request waits for offers: it shows the
 * request's details, a map with service point markers and a horizontal list of offers. onCreate
 * loads the first stored ServiceFindRequest with state 1, and onCreateView fills the view from it
 * and then, after a one-second delay in loadData, reveals the offers list. The map arrives
 * asynchronously through mapCallback, and markers are only added by showOffersList once the map is
 * set. User actions open child dialogs whose callbacks this class implements, and final outcomes
 * go to the host through WashRequestListener, which onAttach obtains.
 */
package com.garratro.billet.clientv2.finder.request

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapMessageBarBinding
import com.garratro.billet.clientv2.finder.DialogMapService
import com.garratro.billet.clientv2.finder.ServiceOffersDialog
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import app.data.AppSettings as AppConfig
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import io.objectbox.Box
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import java.util.concurrent.CancellationException

/**
 * Hilt injects config before onAttach returns, so it is usable in onCreateView; the MapView's
 * lifecycle is forwarded by hand from the fragment callbacks below.
 */
@AndroidEntryPoint
class DialogWashRequestWait : HiltDialogWashRequestWait(), DialogMapService.FromDialogMapService, FindRequestAdapter.PointListener, DialogCancelOk.Callback,
    HelpDialog.HelpDialogListener, ServiceOffersDialog.OffersListener,
    DialogWashAcceptOffer.FromDialogWashAcceptOffer {

    /**
     * Keeps emptyView visible exactly while the RecyclerView's adapter has zero items, re-checking
     * on full changes, inserts and removals.
     */
    class OffersEmptyObserver(private val recyclerView: RecyclerView, private val emptyView: View) :
        RecyclerView.AdapterDataObserver() {

        /**
         * Does nothing while the RecyclerView has no adapter, so registering before the adapter is
         * attached is harmless.
         */
        private fun updateEmptyState() {
            val a = recyclerView.adapter
            if (a != null) {
                val isEmpty = a.itemCount == 0
                if (isEmpty) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        }

        override fun onChanged() {
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }
    }

    @Inject
    lateinit var config: AppConfig

    /**
     * Set in onCreateView; the lifecycle forwarders use safe calls so they are no-ops before the
     * view is inflated.
     */
    private var binding: MapMessageBarBinding? = null
    /**
     * Loaded in onCreate and dereferenced with !! in onCreateView and the click handlers, so a
     * request with state 1 must exist when the dialog is created.
     */
    private var request: ServiceFindRequest? = null
    /**
     * Null until onMapReady calls setupMap; moveCameraToPoint and showOffersList skip map work
     * while it is null.
     */
    private var map: GoogleMap? = null
    private var listener: WashRequestListener? = null
    private var offersAdapter: FindRequestAdapter? = null
    /**
     * True while the offers list is shown (set by showOffersList, cleared by hideOffersList); the
     * overflow menu offers item 3 only when it is false.
     */
    private var offersHidden = false

    /**
     * Implemented by the hosting context or parent fragment; receives cancellation, point
     * selection and offer acceptance for this request.
     */
    interface WashRequestListener {
        fun onRequestCancelled(request: ServiceFindRequest)

        fun onPointSelected(point: ServicePoint)

        fun onOfferAccepted(request: ServiceFindRequest, offer: ServicePoint)
    }

    private val mapCallback = object : OnMapReadyCallback {
        override fun onMapReady(googleMap: GoogleMap) {
            setupMap(googleMap)
        }
    }

    /**
     * The context is checked before the parent fragment; if neither implements
     * WashRequestListener, attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WashRequestListener) {
            listener = context
        } else if (parentFragment is WashRequestListener) {
            listener = parentFragment as WashRequestListener?
        } else {
            throw RuntimeException(
                DialogWashRequestWait::class.java.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * Animates over 300 ms to the point's position as offset from the current coordinates; it is
     * silently ignored before the map is ready.
     */
    fun moveCameraToPoint(point: ServicePoint) {
        if (map != null) {
            val cu = CameraUpdateFactory.newLatLng(point.applyOffset(AppSettings.getInstance().coordinates))
            map!!.animateCamera(cu, 300, null)
        }
    }

    /**
     * Reloads the request by id from ObjectBox, marks it state 1 with the chosen point as executor
     * and writes it back; an unknown id is ignored.
     */
    override fun onServicePointSelected(requestId: Long, point: ServicePoint) {
        val s = BilletApp.getBoxStore().boxFor(ServiceFindRequest::class.java).get(requestId)
        if (null != s) {
            s.state = 1
            s.executorId = point.id
            BilletApp.getBoxStore().boxFor(ServiceFindRequest::class.java).put(s)
        }
    }

    override fun onServicePointDetails(point: ServicePoint) {
        listener?.onPointSelected(point)
    }

    /**
     * Opens DialogMapService for this request and the tapped offer's point.
     */
    override fun onPointSelected(point: ServicePoint) {
        DialogMapService.show(childFragmentManager, request!!.id, point.id, true, false, null)
    }

    override fun onPointMapRequested(point: ServicePoint) {
        listener?.onPointSelected(point)
    }

    /**
     * Acceptance is confirmed in DialogWashAcceptOffer, which reports back through
     * onOfferAccepted.
     */
    override fun onPointAccepted(point: ServicePoint) {
        DialogWashAcceptOffer.show(childFragmentManager, request!!.id, point.id)
    }

    /**
     * Clearing the listener here means any callback arriving after detach reaches no host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mapView?.onSaveInstanceState(outState)
    }

    /**
     * The style must be set before the dialog is created, so it is done here rather than in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_NoActionBar)
        request = ServiceFindRequest.findFirstByState(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapMessageBarBinding.inflate(inflater)

        // MapView requires onCreate with the saved state before getMapAsync; setupMap runs later
        // on the main thread.
        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.mapView.getMapAsync(mapCallback)

        binding!!.primaryButton.setOnClickListener {
            dismiss()
        }
        binding!!.secondaryButton.setOnClickListener {
            showHelp()
        }


        // Each service flag of the request toggles one row: engine shows rowOne, exterior rowTwo,
        // interior rowThree, trunk rowFour.
        request!!.let {
            if (it.carInterior) {
                binding!!.rowThree.visibility = View.VISIBLE
            } else {
                binding!!.rowThree.visibility = View.GONE
            }
            if (it.carExterior) {
                binding!!.rowTwo.visibility = View.VISIBLE
            } else {
                binding!!.rowTwo.visibility = View.GONE
            }
            if (it.carTrunk) {
                binding!!.rowFour.visibility = View.VISIBLE
            } else {
                binding!!.rowFour.visibility = View.GONE
            }
            if (it.carEngine) {
                binding!!.rowOne.visibility = View.VISIBLE
            } else {
                binding!!.rowOne.visibility = View.GONE
            }
            // The price is formatted with the configured price info; the title shows the booking
            // period and the subtitle the car number.
            binding!!.footnoteText.text = FormatHelper.formatCurrency(config.getPriceInfo(), it.price)
            binding!!.titleText.text = it.bookingPeriod

            binding!!.subtitleText.text = it.carNumber
        }
        binding!!.listView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        // The adapter reports taps back to this fragment through FindRequestAdapter.PointListener.
        offersAdapter = FindRequestAdapter(layoutInflater, this)
        // this observer controls visibility of the "no offers" text
        val emptyObserver = OffersEmptyObserver(binding!!.listView, binding!!.detailText)
        offersAdapter!!.registerAdapterDataObserver(emptyObserver)
        binding!!.listView.adapter = offersAdapter

        // Pure red at 200 marks the cancel button; the details and payment buttons use the app's
        // text color.
        val colorRed = Color.rgb(200, 0, 0)
        binding!!.imageButton.setColorFore(colorRed)
        binding!!.imageButton.setOnClickListener {
            showCancelOrderDialog()
        }

        val color = AppSettings.getInstance().getTextColor()
        binding!!.secondaryImageButton.setColorFore(color)
        binding!!.secondaryImageButton.setOnClickListener {
            showRequestDetails()
        }

        binding!!.tertiaryImageButton.setColorFore(color)
        binding!!.tertiaryImageButton.setOnClickListener {
            showPaymentDialog()
        }
        binding!!.tertiaryButton.setOnClickListener {
            showOverflowMenu(it)
        }

        // The list and its buttons start hidden; loadData(true) reveals them about one second
        // later.
        hideOffersList()


        // Runs in the fragment's lifecycle scope, so the delay is abandoned if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            loadData(true)
        }

        return binding!!.root
    }

    private fun showRequestDetails() {
        // Opens DialogMapService for the request with 0 as its second argument.
        DialogMapService.newInstance(request!!.id, 0).show(childFragmentManager, DialogMapService::class.simpleName)
    }

    /**
     * Code 1 identifies this dialog in fromDialogCancelOkClosed, which performs the cancellation
     * only on confirmation.
     */
    private fun showCancelOrderDialog() {
        val d = DialogCancelOk.newInstance(
            1, "Отменить заказ",
            "Все присланные предложения станут недействительны. " +
                    "Вы хотите отменить этот заказ? ",
            "ДА, ОТМЕНИТЬ ЗАКАЗ", true, true, null
        )
        d.show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

    private fun showPaymentDialog() {
        // Without a point id the offers dialog is opened with only the request's price.
        ServiceOffersDialog.show(childFragmentManager, overridePrice = request!!.price)
    }


    /**
     * Item 1 deletes the request from the store and closes the dialog; item 3, offered only while
     * the list is hidden, posts a notification and reveals the offers list.
     */
    private fun showOverflowMenu(view: View) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.menu.add(Menu.NONE, 1, 1, "демо: удалить")
        if (!offersHidden) {
            popupMenu.menu.add(Menu.NONE, 3, 3, "демо: пришли офферы")
        }
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) {
                val bi: Box<ServiceFindRequest> =
                    BilletApp.getBoxStore().boxFor(ServiceFindRequest::class.java)
                bi.remove(request!!)
                BilletUtils.log("DELETED")
                dismiss()
            } else if (item.itemId == 3) {
                showNotification(
                    "У вас 3 новых предложения",
                    "По вашему запросу на мойку Поступило 3 новый предложения." +
                            " Здесь еще будет кнопка \'Открыть\'." ,request!!.id
                )
                showOffersList()

            }


            // Returning true marks every menu click as handled.
            true
        }
        popupMenu.show()
    }

    /**
     * Returns early if the fragment is no longer attached, since requireContext would throw.
     */
    private fun setupMap(gmap: GoogleMap) {
        if (context == null) {
            return
        }
        map = gmap
        map!!.setPadding(0, 0, 0, 0)

        map!!.uiSettings.isCompassEnabled = true
        map!!.uiSettings.isIndoorLevelPickerEnabled = false
        map!!.uiSettings.isMapToolbarEnabled = false
        map!!.uiSettings.isMyLocationButtonEnabled = false
        map!!.uiSettings.isRotateGesturesEnabled = false
        // Scroll, rotate and tilt gestures are off so the camera stays centred on positions set by
        // code; zoom remains available by gesture and buttons.
        map!!.uiSettings.isScrollGesturesEnabled = false
        map!!.uiSettings.isTiltGesturesEnabled = false
        map!!.uiSettings.isZoomControlsEnabled = true
        map!!.uiSettings.isZoomGesturesEnabled = true

        // The 56 dp bottom padding shifts map controls and the camera centre above content
        // covering the bottom of the map.
        map!!.setPadding(0, 0, 0, BilletUtils.dpToPxInt(requireContext(), 56))

        // The night style is chosen when SecureSettings.isFeatureEnabled is true, otherwise the
        // day style.
        val resId = if (SecureSettings.isFeatureEnabled(requireContext())) R.raw.map_style_night else R.raw.map_style_day
        map!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), resId))


        map!!.setOnMarkerClickListener(markerListener)
    }

    /**
     * Draws a 24 dp white disc with a ring in the text color: the stroke is a quarter of the size
     * and is centred at (size − stroke)/2, so its outer edge meets the bitmap edge; at 72 px, r =
     * 36, stroke = 18 and sr = 27, so the ring covers radii 18 to 36 around a white core of radius
     * 18.
     */
    private fun createCircleMarkerIcon(): BitmapDescriptor {
        val cMdps = 24
        val cpx = BilletUtils.dpToPxInt( BilletApp.getContext(), cMdps)

        val b = Bitmap.createBitmap( cpx, cpx, Bitmap.Config.ARGB_8888 )
        val c = Canvas(b)
        val ringColor = AppSettings.getInstance().textColor
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        // anti alias
        // white filled
        p.setColor(Color.WHITE)
        p.setStyle(Paint.Style.FILL)
        val r = cpx / 2.0f
        c.drawCircle(r, r, r, p)


        val strokeSize = cpx / 4.0f

        p.setStyle(Paint.Style.STROKE)
        p.setStrokeWidth(strokeSize)

        p.color = ringColor
        val sr = (cpx - strokeSize) / 2.0f
        c.drawCircle(r, r, sr, p)

        return BitmapDescriptorFactory.fromBitmap(b)
    }

    private fun showHelp() {
        // The hint flag is set before reading the asset, so it is recorded even when the help file
        // is missing.
        SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
        val filePath = "help/long/car_wash_request_wait.html"
        val htmlAsString = BilletUtils.readAssetText(requireContext(), filePath)
        if (TextUtils.isEmpty(htmlAsString)) {
            binding!!.messageBar.setText("Help file not found or empty.")
        } else {
            val titleText = getString(R.string.titleHelp)
            HelpDialog.show(childFragmentManager, titleText, htmlAsString!!)
        }
    }

    /**
     * Posts a demo notification that opens the given request.
     */
    private fun showNotification(title: String, text: String, requestId: Long) {
        // Uses the application context, so building the notification does not depend on this
        // fragment's context.
        val chace = BilletApp.getContext()
        val channelId = chace.getString(R.string.id_channel_done)
        val intent = Intent(chace, ActivitySplash::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // ActivitySplash receives the request id as a string extra under this action;
        // FLAG_ACTIVITY_SINGLE_TOP reuses an existing top instance.
        intent.action = "OPEN_SERVICE_FIND"
        intent.putExtra("ID_REQUEST", "" + requestId)

        val pIntent = PendingIntent.getActivity(
            chace, 0,
            intent, BilletUtils.pendingIntentFlags()
        )

        val builder = NotificationCompat.Builder(chace, channelId)
            .setSmallIcon(R.drawable.shp_map_marker)
            .setAutoCancel(true)
            .setTicker(channelId)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pIntent)


        val notificationManager =
            chace.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val chaConcerts: NotificationChannel

        val sdkVersion = Build.VERSION.SDK_INT
        // The channel is created only on first use; later calls reuse it with whatever settings it
        // already has.
        if (null == notificationManager.getNotificationChannel(channelId)) {
            // The user-visible name of the channel.
            val name = getString(R.string.name_channel_done)
            // The user-visible description of the channel.
            val description = getString(R.string.desc_channel_done)
            val importance = NotificationManager.IMPORTANCE_HIGH
            chaConcerts = NotificationChannel(channelId, name, importance)

            // Configure the notification channel.
            chaConcerts.description = description

            if (sdkVersion >= Build.VERSION_CODES.Q) {
                chaConcerts.setAllowBubbles(true)
            }

            notificationManager.createNotificationChannel(chaConcerts)
        }

        val notification = builder.build()
        // A fixed id of 0 means each new notification replaces the previous one.
        val uniqueID = 0
        notificationManager.notify(uniqueID, notification)
    }

    /**
     * Shows text in the message bar; it is ignored when no view is bound.
     */
    fun showError(text: String) {
        binding?.messageBar?.setText(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Shows the loading text, waits one second off the main thread, then posts showOffers back to
     * the main thread.
     */
    private suspend fun loadData(hasOffers: Boolean) {
        binding!!.detailText.text = "загрузка..."
        withContext(Dispatchers.IO) {
            try {
                Thread.sleep(1000)
                BilletUtils.runOnMainThread {
                    showOffers(hasOffers)
                }
            } catch (ce: CancellationException) {
                return@withContext
            }
        }
    }

    /**
     * The text is shown only while the adapter is empty, because OffersEmptyObserver controls
     * detailText's visibility.
     */
    private fun showOffers(hasOffers: Boolean) {
        if (hasOffers) {
            showOffersList()
        } else {
            hideOffersList()
        }
        binding!!.detailText.text = "предложений пока нет"
    }

    /**
     * Reached from map marker clicks; opens the offers dialog for that point at the request's
     * price.
     */
    override fun onSelectedPointClicked(point: ServicePoint) {

        ServiceOffersDialog.show(childFragmentManager, point.id, overridePrice = request!!.price)
    }
    /**
     * Adds one marker per stored service point, tagged with that point so markerListener can route
     * clicks, plus an untagged marker at the current coordinates with the circle icon.
     */
    private fun addServicePointMarkers(googleMap: GoogleMap) {
        val currentCoordinates = AppSettings.getInstance().coordinates
        for (p in ServicePointStore.getInstance().points) {
            val options = MarkerOptions()
                .visible(true)
                .draggable(true)
                .alpha(1.0f)
                .zIndex(7.0f)
                .position(p.applyOffset(currentCoordinates))
            // addMarker may return null
            val m = googleMap.addMarker(options)
            if (m != null) {
                m.tag = p
            }
        }

        googleMap.addMarker(
            MarkerOptions()
                .visible(true)
                .draggable(true)
                .alpha(1.0f)
                .zIndex(7.0f)
                .position(currentCoordinates)
                .icon(createCircleMarkerIcon())
        )
    }



    /**
     * Only markers tagged with a ServicePoint open the offers dialog; the untagged
     * current-position marker does nothing here.
     */
    private val markerListener = GoogleMap.OnMarkerClickListener { marker ->
        val tag = marker.tag
        if (tag is ServicePoint) {
            onSelectedPointClicked(tag)
        }
        // false keeps the default marker click behaviour
        false
    }


    /**
     * Shows the offers list and the action buttons, then adds the service point markers.
     */
    private fun showOffersList() {
        offersHidden = true
        BilletUtils.fadeIn(binding!!.listView, 0)
        BilletUtils.fadeIn(binding!!.topFrame, 0)
        BilletUtils.fadeIn(binding!!.secondaryImageButton, 0)
        BilletUtils.fadeIn(binding!!.tertiaryImageButton, 0)

        // Clears the RecyclerView's child views before the adapter receives the stored service
        // points.
        binding!!.listView.removeAllViews()
        offersAdapter?.setItems(ServicePointStore.getInstance().points)
        // The markers are added 500 ms later, once the 500 ms camera animation has run; if the map
        // is not ready yet, neither the camera move nor the markers happen here.
        if (map != null) {
            val cu = CameraUpdateFactory.newLatLng(AppSettings.getInstance().coordinates)
            map!!.animateCamera(cu, 500, null)
            BilletUtils.postDelayed(500, Runnable { refreshMarkers() })
        }
    }

    private fun refreshMarkers() {
        addServicePointMarkers(map!!)
    }

    /**
     * Hides the views without animation, zeroing alpha as well as visibility, and empties the
     * adapter.
     */
    private fun hideOffersList() {
        offersHidden = false
        binding?.topFrame?.visibility = View.INVISIBLE
        binding?.topFrame?.alpha = 0.0f

        binding!!.secondaryImageButton.visibility = View.INVISIBLE
        binding!!.secondaryImageButton.alpha = 0.0f

        binding!!.tertiaryImageButton.visibility = View.INVISIBLE
        binding!!.tertiaryImageButton.alpha = 0.0f

        offersAdapter?.setItems(null)
    }
    override fun onRequestDismiss() {
    }

    override fun fromDialogCancelOkClosed(
        code: Int,
        cancelled: Boolean, confirmed: Boolean,
        input: Bundle?
    ) {
        // Code 1 matches showCancelOrderDialog; dismissing or declining leaves the request
        // untouched.
        if (code == 1) {
            if (confirmed) {
                // The listener is read after dismiss(); it stays set until onDetach clears it.
                dismiss()
                if (request != null) {
                    listener?.onRequestCancelled(request!!)
                }
            }
        }
    }

    /**
     * Applies text size 16 to the cancel dialog once its view exists.
     */
    override fun fromDialogCancelOkViewCreated(code: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            val textSize = 16
            dialog.applyTextSize(textSize)
        }
    }

    /**
     * Closes this dialog and hands the request and the accepted offer to the host.
     */
    override fun onOfferAccepted(offer: ServicePoint) {
        dismiss()
        listener?.onOfferAccepted(request!!, offer)
    }

    companion object {
        private const val DEFAULT_COUNT = 1

        @JvmStatic
        fun newInstance(): DialogWashRequestWait {
            val dialog = DialogWashRequestWait()
            dialog.arguments = android.os.Bundle()
            return dialog
        }
    }
}
