/*
 * A dialog that lets the user pick a point on a Google map, either a free spot whose address is
 * reverse-geocoded or one of the stops supplied by the host's RouteManager. Arguments packed by
 * newInstance or show are read back in onCreate, and onCreateView inflates the layout and requests
 * the map asynchronously. Once the map is ready, a single marker is placed at the given or default
 * position and the stops and routes are drawn. Map and marker taps move that marker, and its tag
 * decides whether confirming reports a stop id or a plain address. The host must implement
 * FromDialogLocationMap, and the MapView lifecycle is forwarded by hand.
 */
package com.garratro.billet.clientv2.maps

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapMessageBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.SpinnerString
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class DialogLocationMap : DialogFragment(), AddressResolver.AddressCallback {
    /**
     * Resolved in onAttach, from the activity first and then from the parent fragment.
     */
    private lateinit var listener: FromDialogLocationMap

    private lateinit var binding: MapMessageBinding
    /**
     * Passed back unchanged to onLocationPicked so the caller can tell which request produced the
     * result.
     */
    private var id: Int = 0
    private var btnLabel: String? = null
    private var position: LatLng? = null
    /**
     * Null means no preselected stop; onCreate turns any stored value below 1 into null.
     */
    private var stopId: Long? = null

    private var map: GoogleMap? = null
    /**
     * The one marker the user moves: its tag holds a Stop when a stop was chosen and null for a
     * free point.
     */
    private var marker: Marker? = null
    /**
     * The stop whose label is currently shown, so a second tap on it hides the label instead.
     */
    private var selectedStop: Stop? = null
    private lateinit var currentLanguage: String
    private lateinit var geocoder: AddressResolver

    /**
     * Registered during field initialization, because the activity-result API requires
     * registration before the fragment starts; on denial the camera falls back to the configured
     * default coordinates.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            moveToCurrentLocation()
        } else {
            // Позиционирование по умолчанию
            map?.animateCamera(CameraUpdateFactory.newLatLng(AppSettings.getInstance().coordinates), 500, null)
        }
    }

    /**
     * Reads only the GPS provider's last known fix and requests no fresh update, so if there is no
     * fix or the SecurityException is swallowed, the camera stays where it is.
     */
    private fun moveToCurrentLocation() {
        if (context == null) return
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var lastKnown: Location? = null
        try {
            lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException) {
            // Ignore
        }
        if (lastKnown != null) {
            val latLng = LatLng(lastKnown.latitude, lastKnown.longitude)
            map?.animateCamera(CameraUpdateFactory.newLatLng(latLng), 500, null)
        }
    }

    /**
     * Creates the marker if the map-ready callback could not, and clears its tag so confirm treats
     * the point as free; the placeholder text stays until onAddressResolved replaces it.
     */
    private val mapClickListener = GoogleMap.OnMapClickListener { latLng ->
        if (marker == null) {
            marker = map!!.addMarker(MarkerOptions().position(latLng).alpha(1f))
        }
        marker?.apply {
            setPosition(latLng)
            tag = null
            binding.subject.setText(getString(R.string.unknown_address))
            geocoder.reverseGeocode(latLng, this@DialogLocationMap)
        }
    }

    /**
     * Handles markers whose tag is a Stop and returns true to consume the tap; any other marker
     * returns false so the map's default handling applies.
     */
    private val markerClickListener = GoogleMap.OnMarkerClickListener { clickedMarker ->
        if (clickedMarker.tag is Stop) {
            val stop = clickedMarker.tag as Stop
            marker?.apply {
                position = stop.latLng
                tag = stop
            }
            binding.subject.setText(stop.getLocalizedName(currentLanguage))

            // Toggle example: tapping A shows A's label; tapping B hides A and shows B; tapping B
            // again hides it and leaves selectedStop null.
            if (stop == selectedStop) {
                stop.hideLabel(map!!)
                selectedStop = null
            } else {
                selectedStop?.hideLabel(map!!)
                selectedStop = stop
                stop.showLabel(requireContext(), map!!, null, null)
            }
            true
        } else {
            false
        }
    }

    /**
     * The map arrives asynchronously, so this exits if the dialog lost its context or view in the
     * meantime; scrolling is disabled, so the user zooms and moves the marker by tapping.
     */
    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        if (context == null || view == null) {
            return@OnMapReadyCallback
        }
        val stopRepository = listener.stopRepository
        map = googleMap

        googleMap.setPadding(0, 0, 0, 0)
        googleMap.uiSettings.setCompassEnabled(true)
        googleMap.uiSettings.setIndoorLevelPickerEnabled(false)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        googleMap.uiSettings.setMyLocationButtonEnabled(false)
        googleMap.uiSettings.setRotateGesturesEnabled(false)
        googleMap.uiSettings.setScrollGesturesEnabled(false)
        googleMap.uiSettings.setTiltGesturesEnabled(false)
        googleMap.uiSettings.setZoomControlsEnabled(true)
        googleMap.uiSettings.setZoomGesturesEnabled(true)
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                if (SecureSettings.isFeatureEnabled(requireContext())) R.raw.uzgor else R.raw.style
            )
        )
        val latLng = getPositionOrDefault()
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 500, null)

        // Stop id found: the marker is tagged and named after the stop. Stop id given but unknown:
        // the placeholder stays and no geocoding runs. No stop id: the start position is
        // reverse-geocoded.
        marker = googleMap.addMarker(MarkerOptions().position(latLng))
        if (marker != null && stopId != null) {
            val stop = stopRepository.getStopById(stopId!!)
            if (stop != null) {
                marker?.tag = stop
                binding.subject.setText(stop.getLocalizedName(currentLanguage))
            }
        } else if (stopId == null) {
            geocoder.reverseGeocode(latLng, this@DialogLocationMap)
        }

        googleMap.setOnMapClickListener(mapClickListener)
        googleMap.setOnMarkerClickListener(markerClickListener)

        // The route selector appears only once there is a map for routes to be drawn on.
        BilletUtils.setVisibilityAnimated(requireView().findViewById(R.id.sv_routes), View.VISIBLE)
        stopRepository.stops.forEach { it.showCircle(googleMap) }
        stopRepository.routes.forEach { it.onShow(googleMap) }
    }

    /**
     * Dismisses first, then reports. If the map never became ready the marker is null and nothing
     * is reported; otherwise a Stop tag yields its localized name and id, else the subject text,
     * which may still be the placeholder.
     */
    private val confirmClickListener = View.OnClickListener {
        dismiss()
        marker?.let {
            if (it.tag is Stop) {
                val stop = it.tag as Stop
                listener.onLocationPicked(id, it.position, stop.getLocalizedName(currentLanguage), stop.id)
            } else {
                listener.onLocationPicked(id, it.position, binding.subject.textView.text.toString(), null)
            }
        }
    }

    private val locationClickListener = View.OnClickListener {
        if (!hasLocationPermission()) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            moveToCurrentLocation()
        }
    }

    /**
     * Uses the application context, so the check does not depend on the fragment still being
     * attached.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            BilletApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The leading empty item matches no named route, so choosing it hides all routes; with routes
     * A and B the items are "", A, B, and picking B shows B and hides A.
     */
    private fun setupRouteSpinner(string: SpinnerString) {
        string.setVisibility(View.VISIBLE)
        val items: MutableList<String> = ArrayList()
        items.add("")

        val routes = listener.stopRepository.routes
        for (r in routes) {
            items.add(r.name)
        }

        string.setItems(items)

        string.setOnSelectListener { s ->
            for (r in routes) {
                if (r.name == s) {
                    r.onShow(map)
                } else {
                    r.onHide(map)
                }
            }
        }
    }

    private fun getPositionOrDefault(): LatLng {
        return if (position != null) {
            position!!
        } else {
            AppSettings.getInstance().coordinates
        }
    }

    /**
     * Any host that implements neither interface fails immediately here, rather than later when a
     * location is picked.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FromDialogLocationMap) {
            listener = context
        } else if (parentFragment is FromDialogLocationMap) {
            listener = parentFragment as FromDialogLocationMap
        } else {
            throw RuntimeException(
                DialogLocationMap::class.java.simpleName + " can be attached only to " +
                        FromDialogLocationMap::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * Results that arrive after the dialog detached are ignored; a null address shows the
     * placeholder, otherwise the resolver's text is shown.
     */
    override fun onAddressResolved(address: Address?, text: String?) {
        if (context == null) return

        if (address == null) {
            binding.subject.setText(getString(R.string.unknown_address))
        } else {
            binding.subject.setText(text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            id = args.getInt(ARG_ID_KEY)
            btnLabel = args.getString(ARG_BTN_LABEL_KEY)
            // API 33 and later use the typed getParcelable overload; older versions cast the
            // untyped result safely.
            position = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_POSITION_KEY, LatLng::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_POSITION_KEY) as? LatLng
            }
            // getLong returns 0 when the key is missing, so 0 or any negative value becomes null,
            // while 15 stays 15.
            stopId = args.getLong(ARG_ID_STOP_KEY)
            if (stopId!! < 1) {
                stopId = null
            }
        }
        // The language resource drives both the localized stop names and the geocoder.
        currentLanguage = getString(R.string.language)
        setStyle(STYLE_NO_TITLE, R.style.DialogRounded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapMessageBinding.inflate(inflater, container, false)

        // Created here because it needs a context and must exist before the map-ready callback can
        // call reverseGeocode.
        geocoder = AddressResolver(requireContext(), currentLanguage)

        binding.btnWarn.setColor(-0x1)
        binding.btnWarn.setOnClickListener(locationClickListener)

        val shape = GradientDrawable()
        shape.setShape(GradientDrawable.RECTANGLE)
        shape.setColor(AppSettings.getInstance().getTextColor())
        shape.setCornerRadius(BilletUtils.dpToPxInt(requireContext(), 16).toFloat())
        (binding.btnWarn.parent as View).background = shape


        binding.btnTrip.setColor(-0x1)
        binding.btnTrip.setOnClickListener(confirmClickListener)

        binding.subject.setLabel(btnLabel)
        binding.subject.setText(R.string.unknown_address)
        binding.subject.setOnClickListener(confirmClickListener)

        binding.btnNewMessage.setOnClickListener { dismiss() }

        // MapView must get onCreate with the saved state before getMapAsync, and every lifecycle
        // override below forwards to it in the same way.
        binding.map.onCreate(savedInstanceState)
        binding.map.getMapAsync(mapReadyCallback)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the host's shared RouteManager detach from this dialog's map; map may still be null
        // if it never became ready.
        listener.stopRepository.detachFromMap(map)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onResume() {
        BilletUtils.logTrace("ON RESUME")
        super.onResume()
        binding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.map.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.map.onStop()
    }

    /**
     * Contract for the host: it receives the picked location and supplies the stops and routes to
     * draw.
     */
    interface FromDialogLocationMap {
        fun onLocationPicked(id: Int, latLng: LatLng, label: String, stopId: Long?)
        val stopRepository: RouteManager
    }

    companion object {
        private const val ARG_ID_KEY = "ARG_ID"
        private const val ARG_BTN_LABEL_KEY = "ARG_BTN_LABEL"
        private const val ARG_POSITION_KEY = "ARG_POSITION"
        private const val ARG_ID_STOP_KEY = "ARG_ID_STOP"

        /**
         * Pass a stopId below 1 when no stop should be preselected; show below builds the same
         * arguments and also shows the dialog, tagged with the class's simple name.
         */
        fun newInstance(id: Int, btnLabel: String?, position: LatLng?, stopId: Long): DialogLocationMap {
            val instance = DialogLocationMap()
            val args = Bundle()
            args.putInt(ARG_ID_KEY, id)
            args.putString(ARG_BTN_LABEL_KEY, btnLabel)
            args.putParcelable(ARG_POSITION_KEY, position)
            args.putLong(ARG_ID_STOP_KEY, stopId)
            instance.arguments = args
            return instance
        }

        fun show(fm: FragmentManager, id: Int, btnLabel: String?, position: LatLng?, stopId: Long) {
            val instance = DialogLocationMap()
            val args = Bundle()
            args.putInt(ARG_ID_KEY, id)
            args.putString(ARG_BTN_LABEL_KEY, btnLabel)
            args.putParcelable(ARG_POSITION_KEY, position)
            args.putLong(ARG_ID_STOP_KEY, stopId)
            instance.arguments = args
            instance.show(fm, DialogLocationMap::class.simpleName)
        }
    }
}
