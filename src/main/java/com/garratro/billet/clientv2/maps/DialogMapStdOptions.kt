/*
 * Shows a dialog of four map display switches plus an optional city picker, and reports changes to
 * a host found at attach time. The starting switch states arrive as fragment arguments written by
 * show. onCreate copies them into fields, and onCreateView pushes them into the switches. Every
 * toggle updates one field and then sends all four flags to the host together. The city picker is
 * filled later, from the injected repository and settings, in a coroutine tied to the view
 * lifecycle.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.CityRepository
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SpinnerSwitchesBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.runOnMainThread
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogMapStdOptions : BaseMapDialogFragment() {

    interface FromDialogMapStdOptions {
        val selectedCityId: Long
        fun onCitySelected(id: Long)
        fun onOptionsChanged(showStopBubbles: Boolean, showBusBubbles: Boolean, showBus: Boolean, showRoutes: Boolean)
    }

    companion object {
        private const val KEY_SHOW_STOP_BUBBLES = "ARG_SHOW_STOP_BUBBLES"
        private const val KEY_SHOW_BUS_BUBBLES = "ARG_SHOW_BUS_BUBBLES"
        private const val KEY_SHOW_BUS = "ARG_SHOW_BUS"
        private const val KEY_SHOW_ROUTES = "ARG_SHOW_ROUTES"

        /**
         * By default, buses and routes are on and both bubble kinds are off. All four keys are
         * always written, so onCreate never reads a missing key, which getBoolean would turn into
         * false.
         */
        fun show(fm: FragmentManager, showStopBubbles: Boolean = false, showBusBubbles: Boolean = false,
                 showBus: Boolean = true, showRoutes: Boolean = true) {
            DialogMapStdOptions().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_SHOW_STOP_BUBBLES, showStopBubbles)
                    putBoolean(KEY_SHOW_BUS_BUBBLES, showBusBubbles)
                    putBoolean(KEY_SHOW_BUS, showBus)
                    putBoolean(KEY_SHOW_ROUTES, showRoutes)
                }
            }
                .show(fm, DialogMapStdOptions::class.simpleName)
        }
    }

    private lateinit var mListener: FromDialogMapStdOptions
    private lateinit var binding: SpinnerSwitchesBinding

    /**
     * These values stay only when the fragment has no arguments; they match the defaults of show.
     */
    private var showStopBubbles: Boolean = false
    private var showBusBubbles: Boolean = false
    private var showBus: Boolean = true
    private var showRoutes: Boolean = true

    @Inject
    lateinit var repoCountries: CityRepository

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private fun onStopBubblesChanged(checked: Boolean) {
        showStopBubbles = checked
        notifyListener()
    }

    private fun onBusBubblesChanged(checked: Boolean) {
        showBusBubbles = checked
        notifyListener()
    }

    private fun onBusChanged(checked: Boolean) {
        showBus = checked
        notifyListener()
    }

    private fun onRoutesChanged(checked: Boolean) {
        showRoutes = checked
        notifyListener()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLayoutReady() {
        setupCity()
    }

    // The city picker is shown only when more than one city is available.
    private fun setupCity() {
        // Returns early if the view no longer exists when this runs, because viewLifecycleOwner
        // cannot be read without a view.
        if (view == null) return

        if (!config.isAllowChangeCityOnMap) return

        viewLifecycleOwner.lifecycleScope.launch {
            // If there is no current country or no city list, the coroutine ends quietly without
            // making the picker visible.
            val regionId = config.currentCountry?.isoCountryCode ?: return@launch

            val items = repoCountries.getCities(regionId) ?: return@launch

            // For example, a list with one city returns here, so a picker with a single choice is
            // never made visible.
            if (items.size < 2) return@launch

            binding.nameIdSpinner.visibility = View.VISIBLE
            binding.nameIdSpinner.setLanguageCode(settings.language)
            binding.nameIdSpinner.setItems(items)

            // The host's current city is preselected before the select listener is attached, so
            // this selection cannot reach onCitySelected. If the id is not in the list, nothing is
            // preselected.
            items.firstOrNull { it.id == mListener.selectedCityId }?.also { item ->
                binding.nameIdSpinner.selectItem(item)
            }

            // Null selections and picking the host's current city again are ignored, so the host
            // hears only of a real change.
            binding.nameIdSpinner.setOnSelectListener { item ->
                if (item == null || item.id == mListener.selectedCityId) return@setOnSelectListener

                mListener.onCitySelected(item.id)
            }
        }

    }

    /**
     * Sends the full state rather than only the changed flag, so the host needs no memory of
     * earlier calls.
     */
    private fun notifyListener() {
        mListener.onOptionsChanged(showStopBubbles, showBusBubbles, showBus, showRoutes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity wins over the parent fragment when both implement the interface; if neither
        // does, attaching throws.
        mListener = if (context is FromDialogMapStdOptions) {
            context
        } else if (parentFragment is FromDialogMapStdOptions) {
            parentFragment as FromDialogMapStdOptions
        } else throw RuntimeException("${DialogMapStdOptions::class.qualifiedName} can be attached only to ${FromDialogMapStdOptions::class.java.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ApplicationTheme_Dialog)

        arguments?.also {
            showStopBubbles = it.getBoolean(KEY_SHOW_STOP_BUBBLES)
            showBusBubbles = it.getBoolean(KEY_SHOW_BUS_BUBBLES)
            showBus = it.getBoolean(KEY_SHOW_BUS)
            showRoutes = it.getBoolean(KEY_SHOW_ROUTES)
        }

        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = SpinnerSwitchesBinding.inflate(inflater, container, false)

        val ctx = requireContext()
        val color = getColor(requireContext(), R.color.dialog_stroke_color)
        val accent = com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().accentColor
        // Builds the panel background from the global accent colour and the dialog stroke colour.
        binding.contentLayout.background = DrawableUtils.createStrokedDrawable(ctx, accent, color, 1, 24)

        // Each switch gets its stored state before its listener is set, so restoring state does
        // not fire onOptionsChanged. The switches do not map to flags in name order: second is
        // stop bubbles, fourth is bus bubbles, third is bus and first is routes.
        binding.secondSwitch.isChecked = showStopBubbles
        binding.secondSwitch.setOnCheckedChangeListener { _, checked ->
            onStopBubblesChanged(checked)
        }

        binding.fourthSwitch.isChecked = showBusBubbles
        binding.fourthSwitch.setOnCheckedChangeListener { _, checked ->
            onBusBubblesChanged(checked)
        }

        binding.thirdSwitch.isChecked = showBus
        binding.thirdSwitch.setOnCheckedChangeListener { _, checked ->
            onBusChanged(checked)
        }

        binding.firstSwitch.isChecked = showRoutes
        binding.firstSwitch.setOnCheckedChangeListener { _, checked ->
            onRoutesChanged(checked)
        }

        binding.primaryButton.setOnClickListener(::onCloseClick)

        // City setup goes through runOnMainThread instead of running inline, and setupCity checks
        // that the view still exists when it runs.
        runOnMainThread(::onLayoutReady)
        return binding.root
    }

}
