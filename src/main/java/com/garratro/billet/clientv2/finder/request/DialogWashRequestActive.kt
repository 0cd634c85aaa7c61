/*
 * Shows one active service request in a full-screen map dialog, with a request summary, a map and
 * buttons to cancel the request, complete it or select its point. onAttach finds the host
 * listener, onCreate loads the request by the id in the arguments and then the executor's point,
 * and onCreateView and the map callback both need that point to be found. Cancel and complete
 * first open a DialogCancelOk, and its close callback reports to the host. Each fragment lifecycle
 * call is passed on to the MapView.
 */
package com.garratro.billet.clientv2.finder.request

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapScreenBinding
import com.garratro.billet.clientv2.finder.ServiceOffersDialog
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import dialogs.DialogCancelOk

/**
 * The Java simple name is passed as the fragment tag when the dialog is shown.
 */
class DialogWashRequestActive
    : DialogFragment(), DialogCancelOk.Callback, HelpDialog.HelpDialogListener, ServiceOffersDialog.OffersListener {

    // This must be implemented by the host activity or by the parent fragment. onAttach checks the
    // activity first.
    interface FromDialogWashRequestActive {
        fun onPointSelected(point: ServicePoint)
        fun onRequestCompleted(request: ServiceFindRequest, point: ServicePoint)
        fun onRequestCancelled(request: ServiceFindRequest, point: ServicePoint)
    }

    companion object {
        /**
         * These codes tell fromDialogCancelOkClosed which of the two confirm dialogs has closed.
         */
        private const val CANCEL_REQUEST_CODE = 1
        private const val CONFIRM_REQUEST_CODE = 2
        private const val ARG_REQUEST_ID_KEY = "ARG_REQUEST_ID"

        /** Shows the dialog for the request with the given id. */
        @JvmStatic
        fun show(fm: FragmentManager, requestId: Long) {

            val dialog = DialogWashRequestActive()

            // Pass arguments.
            val arguments = Bundle()
            // Only the id goes into the arguments. onCreate reads it back and loads the request
            // from ServiceFindRequest, so the arguments stay small and are restored when the
            // fragment is recreated.
            arguments.putLong(ARG_REQUEST_ID_KEY, requestId)
            dialog.arguments = arguments

            // Show the dialog.
            dialog.show(fm, DialogWashRequestActive::class.simpleName)
        }
    }

    private lateinit var mListener: FromDialogWashRequestActive
    private lateinit var binding : MapScreenBinding

    // request and point stay null when nothing matches. The later !! uses throw in that case.
    private var request : ServiceFindRequest? = null
    private var point   : ServicePoint? = null
    private var googleMap: GoogleMap? = null

    private val mapReadyCallback = OnMapReadyCallback { gm ->

        if (context == null) return@OnMapReadyCallback
        googleMap = gm

        gm.setPadding(0, 0, 0, 0)
        gm.uiSettings.setScrollGesturesEnabled(true)
        gm.uiSettings.setCompassEnabled(false)
        gm.uiSettings.setMapToolbarEnabled(false)
        gm.uiSettings.setMyLocationButtonEnabled(false)
        gm.uiSettings.setRotateGesturesEnabled(false)
        gm.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
        gm.uiSettings.setTiltGesturesEnabled(false)
        gm.uiSettings.setZoomControlsEnabled(true)
        gm.uiSettings.setZoomGesturesEnabled(true)
        // With a bottom padding of 56 dp, the map's controls and camera centre move up by that
        // height. For example, at density 2 this is 112 px.
        gm.setPadding(0, 0, 0, BilletUtils.dpToPxInt(requireContext(), 56))

        val mapStyleId =
            if (SecureSettings.isFeatureEnabled(requireContext())) R.raw.map_style_dark_v1
            else R.raw.map_style_gray_v1
        gm.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), mapStyleId))
        setupMap(gm)
        gm.setOnMarkerClickListener(markerClickListener)
        // This target is the same applyOffset position used for the executor marker in setupMap,
        // so the camera centres on that marker.
        gm.animateCamera(CameraUpdateFactory.newLatLng(point!!.applyOffset(AppSettings.getInstance().coordinates)))
    }

    // Only the executor marker has a ServicePoint tag. A tap on the other marker does nothing
    // here. Returning false keeps the map's default marker-click behaviour.
    private val markerClickListener = OnMarkerClickListener { m ->
        if (m.tag is ServicePoint) {
            ServiceOffersDialog.show(
                childFragmentManager,
                point!!.id,
                false,
                request!!.price,
                false)
        }
        false
    }

    // Adds two markers. One is the executor's point, offset from the stored coordinates and tagged
    // for the click listener. The other sits at the stored coordinates and uses the drawn icon.
    private fun setupMap(map: GoogleMap) {

        val coordinates = AppSettings.getInstance().coordinates
        val pointOptions =
            MarkerOptions().draggable(false).visible(true).alpha(1.0f).zIndex(7.0f)
                .position(point!!.applyOffset(coordinates))
        // addMarker can return null, so the tag is set through a safe call.
        val washerMarker = map.addMarker(pointOptions)
        washerMarker?.tag = point!!

        val offerMarkerOptions =
            MarkerOptions().draggable(false).visible(true).alpha(1.0f).zIndex(7.0f)
                .position(coordinates)
                .icon(createMarkerIcon())
        map.addMarker(offerMarkerOptions)
    }

    //
    // Help
    //

    private fun showHelp() {
        // Remember the user had acquainted with help.
        SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
        // Show the dialog.
        val helpText = BilletUtils.readAssetText(requireContext(), "help/long/car_wash_request_active.html")
        // If the help text is null or empty, a message is shown in the bar instead of the dialog.
        // The !! below is reached only when the text is non-empty.
        if (TextUtils.isEmpty(helpText)) {
            binding.messageBar.setText("Help file not found or empty.")
        } else {
            HelpDialog.show(childFragmentManager, getString(R.string.car_wash_help_title), helpText!!)
        }
    }

    //
    // Graphics
    //

    private fun createMarkerIcon(): BitmapDescriptor {

        // Draws a white disc and then a ring in the text colour over it. At density 2 the size is
        // 48 px and the line width is 12. The ring radius is (48 - 12) / 2 = 18, so the stroke
        // runs from 12 to 24 px from the centre. Its outer edge meets the bitmap edge and leaves a
        // white centre of radius 12.
        val contentSize = BilletUtils.dpToPxInt(BilletApp.getAppContext(), 24)
        val markerBitmap = Bitmap.createBitmap(contentSize, contentSize, Bitmap.Config.ARGB_8888)
        val markerCanvas = Canvas(markerBitmap)
        val textColor   = AppSettings.getInstance().textColor

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        markerCanvas.drawCircle(contentSize / 2f, contentSize / 2f, contentSize / 2f, paint)

        val lineWidth = contentSize / 4f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
        paint.color = textColor
        markerCanvas.drawCircle(contentSize / 2f, contentSize / 2f, (contentSize - lineWidth) / 2f, paint)

        return BitmapDescriptorFactory.fromBitmap(markerBitmap)
    }

    //
    // User operations
    //

    /** Shows a dialog to confirm cancelling the order. */
    private fun showCancelConfirm() {
        // On OK, the close callback reports a cancel through CANCEL_REQUEST_CODE.
        DialogCancelOk
            .newInstance(
                CANCEL_REQUEST_CODE,
                "Отменить заказ",
                "Частичный возврат оплаты составит 70%. Вы хотите отменить этот заказ?",
                "ДА, ОТМЕНИТЬ ЗАКАЗ",
                true,
                true,
                null)
            .show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

    /** Shows a dialog to confirm the order is completed. */
    private fun showCompleteConfirm() {
        // On OK, the close callback reports completion through CONFIRM_REQUEST_CODE.
        DialogCancelOk
            .newInstance(
                CONFIRM_REQUEST_CODE,
                "Подтвердить выполнение",
                "Вы хотите отметить заказ как выполненный?",
                "ДА, ЗАКАЗ ВЫПОЛНЕН",
                true,
                true,
                null)
            .show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

    private fun notifyPointSelected() {
        // The host is not notified when the point was not found.
        point?.let { mListener.onPointSelected(it)}
    }

    //
    // Fragment overrides
    //

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the activity nor the parent fragment implements the interface, the exception
        // stops the attach.
        when {
            context is FromDialogWashRequestActive -> {
                this.mListener = context
            }
            parentFragment is FromDialogWashRequestActive -> {
                this.mListener = parentFragment as FromDialogWashRequestActive
            }
            else -> {
                throw RuntimeException(
                    DialogWashRequestActive::class.java.simpleName +
                            " can be attached only to " + ListenerFragmentMain::class.java.simpleName +
                            " implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_DialogFullScreenMap)

        // Find the request.
        request = ServiceFindRequest.findById(requireArguments().getLong(ARG_REQUEST_ID_KEY))
        // If no request was found, executorId is null and is still passed to the point lookup.
        point = ServicePointStore.getInstance().findById(request?.executorId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = MapScreenBinding.inflate(inflater)
        // The MapView must get onCreate before getMapAsync. After that, each lifecycle override
        // forwards its matching call.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(mapReadyCallback)
        binding.backButton.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { showHelp() }

        // Show the request.
        val summaryView = RequestSummaryView(layoutInflater, request!!, point!!)
        // This throws if the request or the point was not found in onCreate.
        binding.frame.addView(summaryView.view)

        // Cancel button.
        binding.button2.setColorFore(Color.rgb(200, 0, 0))
        binding.button2.setOnClickListener { showCancelConfirm() }

        // Complete button.
        binding.button3.setColorFore(Color.rgb(0, 200, 0))
        binding.button3.setOnClickListener { showCompleteConfirm() }

        // Point button.
        binding.button1.setColorFore(AppSettings.getInstance().textColor)
        binding.button1.setOnClickListener { notifyPointSelected() }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // onDestroy reaches the binding that was set in onCreateView. It relies on the view having
        // been created.
        binding.mapView.onDestroy()
    }

    //
    // Implementation
    //

    override fun onPointSelected(point: ServicePoint) {
    }

    // The offers dialog opened from a marker tap calls these. This dialog takes no action on them.
    override fun onPointMapRequested(point: ServicePoint) {
    }

    override fun onPointAccepted(point: ServicePoint) {
    }

    override fun onRequestDismiss() {
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, dismissed: Boolean, ok: Boolean, data: Bundle?) {

        // Only an OK press with a known code has an effect. A plain dismiss or an unknown code is
        // ignored. The dialog dismisses itself before telling the host.
        when {
            requestCode == CANCEL_REQUEST_CODE && ok -> {
                dismiss()
                mListener.onRequestCancelled(request!!, point!!)
            }
            requestCode == CONFIRM_REQUEST_CODE && ok -> {
                dismiss()
                mListener.onRequestCompleted(request!!, point!!)
            }
        }
    }

    // The same size is applied to both confirm dialogs once their views exist.
    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) {
        (dialog as? DialogCancelOk)?.applyTextSize(16)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    //
    // Bar messages
    //

    fun showError(text: String) {
        // Writes into the same message bar that showHelp uses. This requires the view to have been
        // created.
        binding.messageBar.setText(text)
    }
}
