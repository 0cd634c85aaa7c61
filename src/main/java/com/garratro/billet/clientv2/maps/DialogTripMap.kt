/*
 * Full-screen dialog that shows the host's route path steps on a Google Map next to a list of
 * those steps. onAttach finds the host through FromDialogTripMap, and onCreateView copies its
 * steps and requests the map asynchronously. onMapReady configures and styles the map, then posts
 * bindStops, which fills the list, draws every step and animates the camera to fit them. Tapping a
 * list item toggles that step's highlight and zooms to it. On dismiss the steps are redrawn in
 * their normal style, and every lifecycle callback is forwarded to the embedded MapView.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MapScreenBinding3
import com.garratro.billet.clientv2.maps.impl.RoutePlanner
import com.garratro.billet.clientv2.maps.model.PathStep
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import java.util.Date
import kotlin.math.abs

class DialogTripMap : DialogFragment() ,MapItemAdapter.ItemListener{


    companion object {

        private const val ARG_POSITION = "argPosition"
        /**
         * Camera padding in dp, converted to pixels each time the camera is fitted to bounds.
         */
        private const val PADDING_DP = 29
        @JvmStatic
        fun show(fm: FragmentManager, position: LatLng?) {
            val dlg = DialogTripMap()
            val args = Bundle()
            args.putParcelable(ARG_POSITION, position)
            dlg.arguments = args

            dlg.show(fm, DialogTripMap::class.simpleName)
        }

    }

    private var position: LatLng? = null

    /**
     * Copied from the host in onCreateView; while null, bindStops, fitStopsBounds and
     * onItemSelected do nothing.
     */
    private var stops: List<PathStep>? = null

    private lateinit var binding: MapScreenBinding3

    /**
     * Assigned in onAttach, which runs before onCreateView reads stops from it.
     */
    private lateinit var mListener: FromDialogTripMap

    /**
     * Indexes of list items currently highlighted; onItemSelected toggles membership and
     * isItemSelectable reports it.
     */
    private val selectedIndexes: MutableSet<Int> = HashSet()

    /**
     * Null until onMapReady runs; fitStopsBounds and onItemSelected dereference it with !!.
     */
    private var googleMap: GoogleMap? = null


    /**
     * Text color at alpha 128 of 255, used for the frame stroke.
     */
    private val routeColor: Int = BilletUtils.withAlpha(AppSettings.getInstance().textColor,128)

    private val mapReadyCallback = OnMapReadyCallback  {googleMap-> onMapReady(googleMap) }


    // Extends the bounds downward by their own height and widens them to a minimum longitude span.
    private fun padBounds(bounds:LatLngBounds): LatLngBounds {
        val latSpan = bounds.northeast.latitude - bounds.southwest.latitude
        var rBounds = bounds.including(LatLng(bounds.southwest.latitude - latSpan, bounds.southwest.longitude))

        val minLonSize = 0.0036

        // Example: after the downward extension, a longitude span of 0.001 gives delta 0.0026, so
        // each side grows by 0.0013 and the span becomes 0.0036. A span of 0.0036 or more leaves
        // the bounds unchanged.
        val lonSize =  abs(rBounds.northeast.longitude - rBounds.southwest.longitude)
        val delta = minLonSize - lonSize
        if(delta > 0) {
            rBounds = rBounds.including(LatLng(rBounds.southwest.latitude, rBounds.southwest.longitude - delta / 2))
            rBounds = rBounds.including(LatLng(rBounds.northeast.latitude, rBounds.northeast.longitude + delta / 2))
        }
        return rBounds
    }


    @UiThread
    private fun fitStopsBounds() {
        if(context == null) {
            return
        }

        val stops = this.stops
        if(stops == null) return
        // Reads index 0 before looping, so the step list must not be empty.
        var bounds =stops[0].getBounds()
        // Chains step times: the first step starts now, and each later step starts at the endTime
        // the previous step reports after its own start was set.
        var current = Date().time

        stops.forEach {
            it.startTime = current
            current = it.endTime
            it.addToMapHighlighted(googleMap, false)
            bounds = bounds.including(it.getBounds().northeast).including(it.getBounds().southwest)
        }

        // Fits the union of all step bounds, padded by padBounds and by PADDING_DP, over a 500 ms
        // animation.
        googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(padBounds(bounds), BilletUtils.dpToPxInt(BilletApp.getContext(), PADDING_DP)), 500, null)
    }

    private fun onMapReady(googleMap: GoogleMap) {
        if(context == null) {
            return
        }
        // If the host reports its map is not ready, the dialog closes through a dismiss posted to
        // the main thread instead of drawing anything.
        if(!mListener.isMapReady ) {
            BilletUtils.runOnMainThread { dismiss() }
            return
        }
        googleMap.setPadding(0, 0, 0, 0)
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true
        // The feature flag selects which raw map style resource is applied.
        val theme = if(SecureSettings.isFeatureEnabled(requireContext())) R.raw.map_light_theme_gracenote else R.raw.map_light_theme
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.requireContext(), theme))

        // Moves the camera only when a position was supplied; show accepts null.
        position?.let { googleMap.animateCamera(CameraUpdateFactory.newLatLng(it), 500, null) }
        // Removes markers for the host's steps on this map before the map is stored and the steps
        // are drawn.
        mListener.stops?.forEach { it.removeMarkers(googleMap) }
        this.googleMap = googleMap
        // Posted to the main thread because bindStops sets the list adapter and calls the
        // @UiThread fitStopsBounds.
        BilletUtils.runOnMainThread  {  bindStops()  }
    }

    private fun bindStops() {
        val ctx = this.context
        val stops = this.stops
        if(ctx != null && stops != null) {
            val adapter = MapItemAdapter(this.layoutInflater, stops, this)
            binding.listView.adapter = adapter

            fitStopsBounds()
            // Lets the host's route planner inflate its view into the shadow frame with the left
            // part hidden; a null planner skips this.
            mListener.routePlanner?.inflateView(this.layoutInflater, stops, binding.shadowFrame,null)?.leftLayout?.visibility = View.GONE

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        // The hosting activity context is checked before the parent fragment; if neither
        // implements the interface, attaching throws.
        mListener = when {
            context is FromDialogTripMap ->
                context
            parent is FromDialogTripMap ->
                parent
            else ->
                throw RuntimeException(DialogTripMap::class.qualifiedName + " can be attached only to " + FromDialogTripMap::class.qualifiedName + " implementation.")
        }
    }

    override fun isItemSelectable(i:Int):Boolean {
        return  selectedIndexes.contains(i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelable; older versions use the untyped call with a
        // safe cast, so a non-LatLng value yields null.
        position = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(ARG_POSITION, LatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(ARG_POSITION) as? LatLng

        }
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapScreenBinding3.inflate(inflater, container, false)
        stops = mListener.stops

        binding.actionButton.setColor(Color.WHITE)
        binding.actionButton.setOnClickListener { dismiss() }
        binding.frameLayout.background = DrawableUtils.createStrokedDrawable(requireContext(),routeColor,routeColor,0, 8)
        // The MapView must receive onCreate before getMapAsync, and the overrides below forward
        // every later lifecycle event to it.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(mapReadyCallback)

        binding.listView.divider = null
        binding.shadowFrame.setShadowSizeDp(8)

        return binding.root
    }



    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Redraws each step with addToMap after the dialog closes; googleMap is still null here if
        // the map never became ready.
        stops?.forEach { it.addToMap(googleMap) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onResume() {
        BilletUtils.logTrace("ON RESUME")
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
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

    override fun onItemSelected(i:Int) {
        val ctx = this.context
        val stops = this.stops
        if(stops != null && ctx != null) {
            // A second tap on the same index deselects it.
            val selected = !selectedIndexes.contains(i)
            if(selected) {
                selectedIndexes.add(i)
            }
            else {
                selectedIndexes.remove(i)
            }

            val stop = stops[i]
            // The step's existing polyline is cleared before it is redrawn in the new highlight
            // state.
            stop.clearPolyline(googleMap)
            stop.addToMapHighlighted(googleMap,selected)

            // Only selecting moves the camera, to the padded bounds of that single step;
            // deselecting leaves the view where it is.
            if(selected) {
                googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(padBounds(stop.getBounds()), BilletUtils.dpToPxInt(BilletApp.getContext(), PADDING_DP)), 500, null)
            }
        }
    }
    /**
     * Contract the host activity or parent fragment implements to supply the readiness flag, the
     * steps to show and an optional route planner.
     */
    interface FromDialogTripMap {
        val isMapReady: Boolean

        val stops: List<PathStep>?

        val routePlanner: RoutePlanner?

    }
}
