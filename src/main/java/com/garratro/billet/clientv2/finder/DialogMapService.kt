/*
 * Shows a map dialog with service point markers and a marker for the current location, and passes
 * the user's choice on a point back to the hosting screen. Options go in through an argument
 * Bundle built by show or newInstance, and onCreate reads them back into fields. onCreateView
 * starts the MapView and asks for the map; onMapReady then sets up the map and moves the camera,
 * and markers are drawn both at once and again when the camera animation ends. Tapping a marker
 * fills an expandable panel with a PointViewHolder, whose actions reach the listener found in
 * onAttach. Each lifecycle call is forwarded to the MapView.
 */
package com.garratro.billet.clientv2.finder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapMessageBinding2
import com.garratro.billet.clientv2.databinding.RatingTableBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Implements PointViewHolder.PointActionListener so that the holders it builds in onMarkerClick
 * report their button actions back to this dialog.
 */
class DialogMapService : DialogFragment(), PointViewHolder.PointActionListener {
    private var requestId: Long = 0
    /**
     * A value of 0 or less shows every stored point; a positive id limits the markers to that one
     * point.
     */
    private var pointId: Long = 0
    private var showPrice: Boolean = false
    private var transit: Bundle? = null

    /**
     * Assigned in onMapReady before the camera animation starts, so MapCameraCallback can
     * dereference it with !! once the animation ends.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Starts as true but is overwritten in onCreate whenever arguments exist, then handed to every
     * PointViewHolder.
     */
    private var allowAccept = true
    private lateinit var binding: MapMessageBinding2

    /**
     * Draws a square bitmap 24 dp wide: a white disc filling it, then a ring in the app's text
     * color. The ring's radius is (size - stroke) / 2 so that the outer edge of the stroke touches
     * the bitmap edge. At 72 px, the stroke is 18 and the radius is 27, so the ring covers 18 to
     * 36 px from the center.
     */
    private fun createCurrentLocationIcon(): BitmapDescriptor {
        val densityDimens = BilletUtils.dpToPxInt(BilletApp.getContext(), 24)
        val bitmap = Bitmap.createBitmap(densityDimens, densityDimens, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val betaColor = AppSettings.getInstance().getTextColor()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setColor(Color.WHITE)
        paint.setStyle(Paint.Style.FILL)
        val center = densityDimens.toFloat() / 2f
        canvas.drawCircle(
            center,
            center,
            center,
            paint
        )
        val strokeWidth = densityDimens.toFloat() / 4f
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(strokeWidth)
        paint.setColor(betaColor)
        canvas.drawCircle(
            center,
            center,
            (densityDimens - strokeWidth) / 2,
            paint
        )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun onMapReady(googleMap: GoogleMap) {
        // The map can arrive after the fragment has lost its view or context, and requireContext
        // below would then throw.
        if (context == null || view == null) return

        this.googleMap = googleMap
        googleMap.setPadding(0, 0, 0, 0)

        // Only scroll and zoom stay on; rotation and tilt are off, so the map stays flat and
        // north-up.
        googleMap.uiSettings.setScrollGesturesEnabled(true)
        googleMap.uiSettings.setCompassEnabled(false)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(false)
        googleMap.uiSettings.setRotateGesturesEnabled(false)
        googleMap.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false)
        googleMap.uiSettings.setTiltGesturesEnabled(false)
        googleMap.uiSettings.setZoomControlsEnabled(true)
        googleMap.uiSettings.setZoomGesturesEnabled(true)

        // Picks one of two raw style resources depending on SecureSettings.isFeatureEnabled.
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                if (SecureSettings.isFeatureEnabled(requireContext())) R.raw.map_style else R.raw.map_style_alt
            )
        )
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            AppSettings.getInstance().coordinates,
            14f
        )
        // Animates over 500 ms; MapCameraCallback redraws the markers whether the animation
        // finishes or is cancelled.
        googleMap.animateCamera(
            cameraUpdate,
            500,
            MapCameraCallback(this)
        )

        googleMap.setOnMapClickListener { latLng: LatLng ->
            this.onMapClick(
                latLng
            )
        }
        googleMap.setOnMarkerClickListener(markerClickListener)

        // Markers are also drawn right away; because addMarkers clears the map first, the later
        // redraw replaces them rather than adding duplicates.
        addMarkers(googleMap)
    }

    /**
     * Tapping empty map hides the point details panel.
     */
    private fun onMapClick(latLng: LatLng) {
        binding.expandableLayout.collapse()
    }

    private val mapReadyCallback = OnMapReadyCallback { googleMap: GoogleMap ->
        this.onMapReady(
            googleMap
        )
    }
    private val markerClickListener = GoogleMap.OnMarkerClickListener { marker: Marker ->
        this.onMarkerClick(
            marker
        )
    }

    /**
     * Only markers tagged with a ServicePoint react; the current-location marker has no tag and is
     * ignored. Returning false lets the map still run its default marker behaviour.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag is ServicePoint) {
            val servicePoint = marker.tag as ServicePoint
            binding.expandableLayout.expand()
            // This local binding hides the field, which is why the panel is reached through
            // this.binding below.
            val binding = RatingTableBinding.inflate(
                layoutInflater
            )
            val holder = PointViewHolder(
                binding,
                this,
                0.0,
                false,
                allowAccept
            )
            holder.bind(servicePoint)
            // Removing old views first keeps only the last tapped point's holder in the panel.
            this.binding.expandableLayout.removeAllViews()
            this.binding.expandableLayout.addView(holder.binding.root)
        }

        return false
    }

    /**
     * Set in onAttach; the holder callbacks use it, so the dialog must be attached to a host that
     * implements FromDialogMapService.
     */
    private lateinit var mListener: FromDialogMapService

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Clears the map, adds one marker per stored point positioned by point.applyOffset(center),
     * and then adds the current-location marker at center. Each point marker carries its
     * ServicePoint as its tag so that onMarkerClick can get it back.
     */
    private fun addMarkers(googleMap: GoogleMap) {
        googleMap.clear()
        val center = AppSettings.getInstance().coordinates
        for (point in ServicePointStore.getInstance().points) {
            // With pointId 0 every point passes; with pointId 42 only the point whose id is 42 is
            // drawn.
            if (pointId > 0 && point.id != pointId) continue
            val markerOptions = MarkerOptions()
                .draggable(false)
                .visible(true)
                .alpha(1.0f)
                .zIndex(7.0f)
                .position(
                    point.applyOffset(
                        center
                    )
                )
            val marker = googleMap.addMarker(markerOptions)
            if (marker != null) marker.tag = point
        }
        val markerOptions = MarkerOptions()
            .draggable(false)
            .visible(true)
            .alpha(1.0f)
            .zIndex(7.0f)
            .position(center)
            .icon(createCurrentLocationIcon())
        googleMap.addMarker(markerOptions)
    }

    // Adds the markers once the camera animation has finished or was cancelled.
    class MapCameraCallback(private val dialog: DialogMapService) :
        GoogleMap.CancelableCallback {
        override fun onFinish() {
            this.dialog.addMarkers(
                (this.dialog.googleMap)!!
            )
        }

        /**
         * A cancel, for example when another camera move interrupts this one, still leads to the
         * markers being redrawn.
         */
        override fun onCancel() {
            this.dialog.addMarkers(
                (this.dialog.googleMap)!!
            )
        }
    }

    /**
     * Callbacks the host activity or parent fragment must implement to receive the user's choice.
     */
    interface FromDialogMapService {
        fun onServicePointSelected(requestId: Long, servicePoint: ServicePoint)

        fun onServicePointDetails(servicePoint: ServicePoint)
    }

    /**
     * Checks the activity first, then the parent fragment; if neither implements the interface,
     * attaching throws a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FromDialogMapService) mListener =
            context
        else if (parentFragment is FromDialogMapService) mListener =
            (parentFragment as FromDialogMapService)
        else throw RuntimeException(
            DialogMapService::class.java.simpleName + " can be attached only to " +
                    FromDialogMapService::class.qualifiedName + " implementation."
        )
    }

    override fun onCallRequested(holder: PointViewHolder) {
    }

    /**
     * The holder's map action is reported to the host as a selection tied to this dialog's
     * requestId.
     */
    override fun onMapRequested(holder: PointViewHolder) {
        val point = holder.point
        if (point != null) mListener.onServicePointSelected(requestId, point)
    }

    /**
     * The holder's route action is reported to the host as a request for point details.
     */
    override fun onRouteRequested(holder: PointViewHolder) {
        val point = holder.point
        if (point != null) mListener.onServicePointDetails(point)
    }

    /**
     * Keys missing from the arguments read as 0, false or null. newInstance does not store
     * allow-accept, so a dialog made by it ends up with allowAccept false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            this.requestId = requireArguments().getLong(
                KEY_REQUEST_ID
            )
            this.pointId = requireArguments().getLong(
                KEY_POINT_ID
            )
            this.allowAccept = requireArguments().getBoolean(
                KEY_ALLOW_ACCEPT
            )
            this.showPrice = requireArguments().getBoolean(
                KEY_SHOW_PRICE
            )
            this.transit = requireArguments().getBundle(
                KEY_TRANSIT
            )
        }
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.StyledDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapMessageBinding2.inflate(
            inflater
        )
        // The MapView must receive onCreate with the saved state before getMapAsync is called.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(
            mapReadyCallback
        )

        binding.accentButton.setOnClickListener { view: View ->
            this.onCloseClick(
                view
            )
        }
        binding.frame.setBackground(
            DrawableUtils.createStrokedDrawable(
                binding.getRoot().context,
                AppSettings.getInstance().getAccentColor(),
                Color.WHITE,
                1,
                8
            )
        )
        return binding.getRoot()
    }

    /**
     * These lifecycle forwards all use binding, which is only assigned in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onResume() {
        BilletUtils.log("ON RESUME")
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the MapView's own state in the same Bundle that the fragment saves.
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    companion object {
        private const val KEY_REQUEST_ID = "ARG_REQUEST_ID"
        private const val KEY_POINT_ID = "ARG_POINT_ID"
        private const val KEY_ALLOW_ACCEPT = "ARG_ALLOW_ACCEPT"
        private const val KEY_SHOW_PRICE = "ARG_SHOW_PRICE"
        private const val KEY_TRANSIT = "ARG_TRANSIT"

        /**
         * Builds the arguments and shows the dialog, tagged with the class's simple name. A null
         * requestId or pointId is stored as 0, which means no request and all points.
         */
        fun show(
            fragmentManager: FragmentManager,
            requestId: Long? = null,
            pointId: Long? = null,
            allowAccept: Boolean = true,
            showPrice: Boolean = false,
            transit: Bundle? = null
        ) {
            val fragment = DialogMapService()

            val bundle = Bundle()
            bundle.putLong(
                KEY_REQUEST_ID,
                requestId ?: 0L
            )
            bundle.putLong(
                KEY_POINT_ID,
                pointId ?: 0L
            )
            bundle.putBoolean(
                KEY_ALLOW_ACCEPT,
                allowAccept
            )
            bundle.putBoolean(
                KEY_SHOW_PRICE,
                showPrice
            )
            bundle.putBundle(
                KEY_TRANSIT,
                transit
            )

            fragment.setArguments(bundle)
            fragment.show(
                fragmentManager,
                DialogMapService::class.simpleName
            )
        }

        /**
         * Creates the dialog without showing it and stores only the two ids. showPrice and
         * allowAccept then read as false and transit as null in onCreate.
         */
        fun newInstance(
            requestId: Long,
            servicePointId: Long
        ): DialogMapService {
            val args = Bundle()
            args.putLong(
                KEY_REQUEST_ID,
                requestId
            )
            args.putLong(
                KEY_POINT_ID,
                servicePointId
            )
            val frag = DialogMapService()
            frag.setArguments(args)
            return frag
        }
    }
}
