package com.garratro.billet.clientv2.maps

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

/**
 * Object for resolving address using GPS coordinates
 */
class AddressResolver(context: Context, currentLanguage: String) {
    /**
     * Null when the platform has no geocoder backend. Results are requested in the given language.
     */
    private val geocoder: Geocoder? = if (Geocoder.isPresent()) Geocoder(context, Locale.forLanguageTag(currentLanguage)) else null
    /**
     * Volatile because it is written both by callers of reverseGeocode and by the worker thread.
     */
    @Volatile private var pendingThread: Thread? = null

    private fun findAddresses(location: LatLng, listener: AddressCallback) {
        try {
            // This is a blocking lookup that asks for at most one result, which is why it runs on
            // its own thread.
            val addresses = geocoder?.getFromLocation(location.latitude, location.longitude, 1)

            if (!addresses.isNullOrEmpty()) {
                // Thread.interrupted() also clears the flag. A lookup superseded by a newer
                // request delivers nothing.
                if (!Thread.interrupted()) {
                    pendingThread = null
                    BilletUtils.runOnMainThread { deliverResult(listener, addresses) }
                }
                return
            }
        } catch (e: IOException) { /* NOP */ }

        // An empty result and an IOException are both reported as not found, with null address and
        // text.
        if (!Thread.interrupted()) {
            BilletUtils.runOnMainThread { reportNotFound(listener) }
        }
    }

    private fun deliverResult(listener: AddressCallback, addresses: MutableList<Address>) {
        val address = addresses[0]
        listener.onAddressResolved(address, formatAddress(address))
    }

    private fun reportNotFound(listener: AddressCallback) {
        listener.onAddressResolved(null, null)
    }

    private fun reportUnavailable(listener: AddressCallback) {
        listener.onAddressResolved(null, null)
    }

    /**
     * Start asynchronous address searching from coordinates
     *
     * @param latLng GPS coordinates
     * @param listener Callback which provides result or null, if no one result didn't find
     */
    @Synchronized
    fun reverseGeocode(latLng: LatLng, listener: AddressCallback) {
        when (geocoder) {
            // A missing geocoder is reported the same way as not found, with both values null, on
            // the main thread.
            null -> BilletUtils.runOnMainThread { reportUnavailable(listener) }
            else -> {
                // Interrupting does not stop a blocking lookup already in progress. The old thread
                // only checks the flag before it delivers a result.
                pendingThread?.interrupt()

                val thread = Thread {
                    findAddresses(latLng, listener)
                }
                thread.start()
                pendingThread = thread
            }
        }
    }

    /**
     * Method for simplifying full address and returning shorter address
     *
     * @param address Address from geocoder
     * @return Shortened (simplified) address
     */
    private fun formatAddress(address: Address): String {
        // This keeps the present parts in a fixed order. For example, "12", "Main St" and
        // "Springfield" become "12, Main St, Springfield". featureName is used only when
        // thoroughfare is missing.
        val sb = mutableListOf<String>()
        if (address.subThoroughfare != null) {
            sb.add(address.subThoroughfare!!)
        }
        if (address.thoroughfare != null) {
            sb.add(address.thoroughfare!!)
        } else if (address.featureName != null) {
            sb.add(address.featureName!!)
        }
        if (address.subLocality != null) {
            sb.add(address.subLocality!!)
        }
        if(address.locality != null) {
            sb.add(address.locality!!)
        }
        return sb.joinToString(separator = ", ")
    }

    /**
     * Callback for receiving address result
     */
    interface AddressCallback {
        /**
         * Callback method which will be called when result was found
         *
         * @param address primary address object
         * @param string  string text of short address
         */
        fun onAddressResolved(address: Address?, string: String?)
    }
}
