/*
 * Settings screen that lets the user pick a search mode, toggle biometric login and hints, and
 * edit the two saved recent places shown in a list. onAttach must run first, because it resolves
 * the ListenerFragmentMain that the back button and route errors report to. onCreateView binds the
 * controls and posts a route load, which fills stopRepository and then builds the
 * RecentPlacesAdapter. Header clicks in that list open DialogLocationMap; its onLocationPicked
 * callback looks up or creates a Stop, saves it as a recent place and rebuilds the adapter.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.SettingsListBinding
import com.garratro.billet.clientv2.maps.DialogLocationMap
import com.garratro.billet.clientv2.maps.RecentPlacesAdapter
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.maps.model.Stop
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.StartupHelper
import com.garratro.billet.commonlib.biometrics.BiometricException
import com.garratro.billet.commonlib.biometrics.BiometricUtils
import com.garratro.billet.commonlib.biometrics.FingerprintAuthenticator
import com.garratro.billet.commonlib.control.SwitchAccent
import com.garratro.billet.commonlib.data.dto.RecentPlace
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import app.data.UserPreferences
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), RecentPlacesAdapter.RecentPlacesListener, DialogLocationMap.FromDialogLocationMap {
    companion object {
        /**
         * Result types passed to DialogLocationMap and matched in onLocationPicked; any other type
         * is ignored there.
         */
        private const val RECENT_FROM_TYPE = 2
        private const val RECENT_TO_TYPE = 3

        fun create(): SettingsFragment =
            SettingsFragment()
    }

    @Inject
    lateinit var repoRoutes: RouteDataSource
    @Inject
    lateinit var settings: UserPreferences

    /**
     * Set by startFingerprint only when authentication actually starts; it stays null after any
     * early return.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Filled by loadRoutesDeferred and read by onLocationPicked to resolve a picked stop id into a
     * Stop.
     */
    override val stopRepository: RouteManager = RouteManager.create()

    /**
     * Resolved in onAttach, which throws when neither the host context nor the parent fragment
     * implements ListenerFragmentMain.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * On success, authentication records the biometric password; errors are only logged, and
     * failure and help events are ignored.
     */
    private val authCallback: FingerprintAuthenticator.AuthCallback =
        object : FingerprintAuthenticator.AuthCallback {
            override fun onSuccess() {
                BiometricUtils.markBioPassword()
            }

            override fun onFailure() {}
            override fun onError(errMsgId: Int, errString: String) {
                BilletUtils.logTrace("ERROR: $errMsgId $errString")
            }

            override fun onHelp(helpMsgId: Int, helpString: String) {}
        }

    private lateinit var binding: SettingsListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = SettingsListBinding.inflate(inflater, container, false)

        binding.backButton.setOnClickListener { mListener.setBottomMenuVisible(true) }
        binding.backButton.setColor(AppSettings.getInstance().getTextColor())

        binding.spinner.setItems(
            listOf(
                getString(R.string.settings_search_mode_realtime),
                getString(R.string.settings_search_mode_schedule),
                getString(R.string.settings_search_mode_host)
            )
        )

        // Stored modes map 0 to realtime, 1 to schedule and -1 to host; any other stored value
        // leaves the spinner without a selection.
        when (settings.searchMode) {
            1 -> binding.spinner.selectItem(
                getString(
                    R.string.settings_search_mode_schedule
                )
            )
            0 -> binding.spinner.selectItem(
                getString(
                    R.string.settings_search_mode_realtime
                )
            )
            -1 -> binding.spinner.selectItem(
                getString(
                    R.string.settings_search_mode_host
                )
            )
        }
        // The reverse mapping compares the selected label, so any label other than realtime or
        // schedule is saved as -1.
        binding.spinner.setOnSelectListener { selected ->
            settings.searchMode = when (selected) {
                getString(R.string.settings_search_mode_realtime) -> 0
                getString(R.string.settings_search_mode_schedule) -> 1
                else -> -1
            }
            StartupHelper.applyNightMode(activity)
        }

        // When biometrics are hidden, the switch is gone and gets no listener, so no biometric
        // state can change from this screen.
        val bioSwitch: SwitchAccent = binding.fSettingsBioSwitch
        if (settings.isBiometricHidden) {
            bioSwitch.visibility = View.GONE
        } else {
            bioSwitch.isEnabled = BiometricUtils.isBiometricAvailable()
            bioSwitch.isChecked = BiometricUtils.hasBioPassword()
            bioSwitch.setOnCheckedChangeListener { _, isChecked ->
                onBiometricSwitched(isChecked)
            }
        }

        val hintSwitch: CompoundButton = binding.fSettingsSwitchHint
        // The switch shows the inverse of the stored KEY_B54 flag, and toggling it passes the
        // inverse of the new state to setHintsShown.
        hintSwitch.isChecked = !SecureSettings.getBoolean(BilletApp.KEY_B54)
        hintSwitch.setOnCheckedChangeListener { _, isChecked ->
            BilletApp.setHintsShown(!isChecked)
        }
        // Route loading is posted instead of run inline, so it starts after onCreateView has
        // returned the root view.
        BilletUtils.postOnMain { loadRoutesDeferred() }
        return binding.root
    }

    /**
     * Requests routes for the single target id from AppSettings inside the view lifecycle scope; a
     * null result ends the coroutine silently.
     */
    private fun loadRoutesDeferred(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoRoutes.fetchRoutes(listOf(AppSettings.getInstance().getTargetId())) ?: return@launch
            when (result) {
                is NetworkResult.SuccessResult -> {
                    val value = result.payload
                    // The coroutine scope is passed along, so the repository works within the view
                    // lifecycle.
                    stopRepository.processRoutesRaw(this, value, settings.language)
                    binding.listView.setDivider(null)
                    // The adapter is built 200 ms after the routes have been processed.
                    BilletUtils.postDelayed(200) { setupAdapter() }
                }
                is NetworkResult.ErrorResult -> {
                    mListener.showError(result.localize(requireContext()))
                }
            }
        }

    /**
     * Turning the switch on goes through cancelFingerprint, and turning it off clears the stored
     * biometric password.
     */
    private fun onBiometricSwitched(value: Boolean) {
        if (value) {
            cancelFingerprint()
        } else {
            BiometricUtils.clearBioPassword()
        }
    }

    private fun setupAdapter() {
        // Runs from delayed posts, so it returns without building an adapter once the fragment has
        // no context.
        if (context == null) return
        binding.listView.adapter = RecentPlacesAdapter(requireContext(), this, layoutInflater)
    }

    /** Callback when a location is picked for the from/to place. */
    override fun onLocationPicked(
        resultType: Int, selectedLocation: LatLng, placeName: String, stopId: Long?
    ) {
        // A known stop id must exist in stopRepository, or the pick is dropped; without an id, a
        // new Stop is built from the map point and name.
        if (resultType == RECENT_FROM_TYPE || resultType == RECENT_TO_TYPE) {
            val stop: Stop? = if (stopId != null) stopRepository.getStopById(stopId)
            else Stop.create(selectedLocation, placeName)
            if (stop == null) return
            // The FROM type is saved through setWorkPlace and the TO type through setHomePlace; a
            // missing stop id is stored as 0.
            if (resultType == RECENT_FROM_TYPE) {
                RecentPlace.setWorkPlace(
                    stop.getLocalizedName(settings.language),
                    stop.latLng,
                    stopId ?: 0L
                )
            } else {
                RecentPlace.setHomePlace(
                    stop.getLocalizedName(settings.language),
                    stop.latLng,
                    stopId ?: 0L
                )
            }
            setupAdapter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        mListener = if (context is ListenerFragmentMain) {
            context
        } else if (parent is ListenerFragmentMain) {
            parent
        } else {
            throw RuntimeException(SettingsFragment::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
    }

    override fun onPlaceSelected(name: String, latLng: LatLng, stopId: Long) {}

    override fun onPlaceDeleted(propId: Long) {
        // Ids of zero or below are ignored, so nothing is removed for them.
        if (propId <= 0) {
            return
        }
        BilletApp.getBoxStore().boxFor(RecentPlace::class.java).remove(propId)
        // Refresh the list a little later.
        BilletUtils.postDelayedOnMain(Runnable {
            setupAdapter()
        }, 200)
    }

    /**
     * Opens the TO dialog with the saved home place as its start point, or with no location and
     * stop id 0 when none is saved.
     */
    override fun onSecondHeaderClick(view: View) {
        val last = RecentPlace.getHomePlace()
        openPlaceDialog(
            view,
            RECENT_TO_TYPE,
            getString(R.string.route_title_to),
            last?.getLatLng(),
            if (last == null) 0 else last.stopId,
        )
    }

    /**
     * Opens the FROM dialog with the saved work place, falling back to no location and stop id 0
     * when none is saved.
     */
    override fun onFirstHeaderClick(view: View) {
        val last = RecentPlace.getWorkPlace()
        openPlaceDialog(
            view,
            RECENT_FROM_TYPE,
            getString(R.string.route_title_from),
            last?.getLatLng(),
            if (last == null) 0 else last.stopId,
        )
    }

    private fun startFingerprint() {
        // Clearing the signal first means every early return below leaves no cancellable
        // authentication behind.
        cancellationSignal = null
        if (context == null || activity == null) return
        if (!BiometricUtils.isBiometricAvailable()) return
        val fpManager =
            requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        // Returns without starting authentication when no fingerprints are enrolled on the device.
        if (!fpManager.hasEnrolledFingerprints()) {
            return
        }
        try {
            val cipher = BiometricUtils.createCipher()
            // A null cipher ends the attempt quietly, while a BiometricException is logged and
            // also leaves the signal null.
            if (null == cipher) {
                return
            } else {
                cancellationSignal = FingerprintAuthenticator(activity)
                    .authenticate(fpManager, FingerprintManager.CryptoObject(cipher), authCallback)
            }
        } catch (e: BiometricException) {
            BilletUtils.logError(e)
        }
    }

    private fun openPlaceDialog(
        view: View, type: Int, label: String, location: LatLng?, stopId: Long
    ) {
        // The view tag holds the time of the last accepted click in ms. With a tag of 10000, a
        // click at 11500 is dropped because 12000 > 11500, while a click at 12500 opens the
        // dialog.
        val lastClick = if (view.tag == null) 0L else view.tag as Long
        val time = Date().time
        // Ignore repeated clicks within two seconds.
        if (lastClick + 2000 > time) return
        view.tag = time
        val fm = childFragmentManager
        // Shown on the child fragment manager, so its onLocationPicked result comes back to this
        // fragment.
        DialogLocationMap.show(fm, type, label, location, stopId)
    }

    private fun cancelFingerprint() {
        // Starts authentication first; only when that produced a signal is the biometric password
        // marked and the signal cancelled right away.
        startFingerprint()
        val signal = cancellationSignal
        if (signal != null) {
            BiometricUtils.markBioPassword()
            signal.cancel()
        }
    }
}
