/*
 * Shows the trips for one direction in a dialog, lets the user sort them and, when a trip is
 * picked, loads class prices for its routes before handing the trip back. The host activity or
 * parent fragment supplies the trips and stations and receives the priced trip. Arguments written
 * by show supply the direction and the header labels. The list adapter is built 200 ms after the
 * view is created and is rebuilt on each sort change. A chosen trip starts a coroutine, tied to
 * the view lifecycle, that calls the repository once for each route station and then dismisses the
 * dialog.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogListBinding8
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository
import com.garratro.billet.commonlib.model.isFeatureEnabled
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.google.android.material.color.MaterialColors
import app.data.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import appeal.NetworkResult

@AndroidEntryPoint
class DialogTrainResult : TrainResultFragmentBase(), AdapterTrainResult.Listener, SortMenu.OnSortChangedListener<TTrip> {
    private lateinit var mListener: FromDialogTrainResult
    private lateinit var binding: DialogListBinding8
    private var forward: Boolean = true
    private var fromName: String? = null
    private var fromDate: String? = null
    private var destName: String? = null
    private lateinit var mSorter: SortMenu<TTrip>
    @Inject
    lateinit var repoPriceRemote: TripRepository
    @Inject
    lateinit var config: AppSettings

    interface FromDialogTrainResult {
        fun getStation(idStation: Long): TStation?
        fun getItems(forwardDir: Boolean): List<TTrip>
        fun onPricesLoaded(trip: TTrip, forwardDir: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the listener from the activity first, then from the parent fragment. Any other
        // host fails at attach time, so later uses of mListener never meet an uninitialised
        // property.
        when {
            context is FromDialogTrainResult -> mListener = context
            parentFragment is FromDialogTrainResult -> mListener = parentFragment as FromDialogTrainResult
            else -> throw RuntimeException("${DialogTrainResult::class.java.simpleName} can be attached only to ${FromDialogTrainResult::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Billet_Dialog)
        // Without arguments, forward stays true and the labels stay null.
        arguments?.also {
            forward = it.getBoolean(ArgForwardKey)
            fromName = it.getString(ArgFromNameKey)
            fromDate = it.getString(ArgFromDateKey)
            destName = it.getString(ArgDestNameKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogListBinding8.inflate(inflater)
        binding.apply {
            // With the feature on, the form uses the theme's colorPrimary, falling back to
            // config.headerColor if the attribute does not resolve; otherwise it uses headerColor.
            inputForm.setBackgroundColor(
                if (inflater.context.isFeatureEnabled)
                    MaterialColors.getColor(requireContext(),
                        androidx.appcompat.R.attr.colorPrimary, config.headerColor)
                else
                    config.headerColor)
            labelFrom.setText(fromName)
            labelFrom.setLabel(fromDate)
            labelTo.setText(destName)
            labelTo.setLabel("")
            mSorter = SortMenu(
                this@DialogTrainResult,
                buttonSpecial, R.drawable.ic_arrow_down, R.drawable.ic_dot)
            // The order of these calls sets the index passed to onSortChanged: departure time is
            // 0, duration is 1 and price is 2.
            mSorter.addSorter(getString(R.string.sorter_departure_time), TTrip.startTimeComparator())
            mSorter.addSorter(getString(R.string.sorter_duration), TTrip.durationComparator())
            mSorter.addSorter(getString(R.string.sorter_ticket_price), TTrip.priceComparator())
            buttonSpecial.setOnClickListener(mSorter.getClickListener())
            // An alpha of 224 out of 255 keeps the message overlay mostly opaque over the list.
            messageText.setBackgroundColor(BilletUtils.withAlpha(
                ResourcesCompat.getColor(resources, R.color.default_background, null), 224))

            buttonClose.setOnClickListener { dismiss() }
            // The adapter is built after a 200 ms delay rather than here. setupAdapter reads
            // binding and mListener, and both are set by then.
            BilletUtils.postDelayed(200L, ::setupAdapter)
        }
        return binding.root
    }

    private fun setupAdapter() {
        binding.apply {
            // Each call replaces the adapter with a freshly sorted copy of the listener's trips,
            // using the sorter's current comparator. The same path serves the first load and every
            // sort change.
            listView.adapter = AdapterTrainResult(
                requireContext(),
                this@DialogTrainResult,
                mListener.getItems(forward).sortedWith(mSorter.getCurrentComparator()),
                config.useTimeline
            )
        }
    }

    override fun onTripChosen(item: TTrip) {
        BilletUtils.setVisibilityAnimated(binding.messageText, View.VISIBLE)
        loadProfilePrices(item)
    }

    // Loads class prices for every route of the trip, then hands the trip back to the listener.
    private fun loadProfilePrices(step: TTrip) = viewLifecycleOwner.lifecycleScope.launch {
        BilletUtils.setVisibilityAnimated(binding.messageText, View.VISIBLE)
        // Each route gathers prices from one call per station id, joined in station order. The
        // list is stored on the route only after all of that route's calls succeed.
        for (route in step.stepList) {
            val profilePrices = mutableListOf<ClassProfilePrice>()
            for (stepStationId in route.stepStationIds) {
                stepStationId.also { stationId ->
                    val result = repoPriceRemote.getTrips(
                        route.trainWorkOrderId,
                        step.originStation.id,
                        step.destinationStation.id,
                        stationId)
                    when (result) {
                        // A null result ends loading with no error text and no callback, and the
                        // dialog stays open.
                        null -> return@launch

                        is NetworkResult.ErrorResult -> {
                            // An error shows its localised text, hides the message and ends the
                            // whole load. Routes that had already finished keep their new prices.
                            binding.errorText.setText(result.localize(requireContext()))
                            BilletUtils.setVisibilityAnimated(binding.messageText, View.INVISIBLE)
                            return@launch
                        }

                        is NetworkResult.SuccessResult -> profilePrices.addAll(result.payload)
                    }
                }
            }
            route.profilePrices = profilePrices
        }
        // Checks that the fragment still has a context and a view before dismissing, since the
        // dialog may have closed while the requests ran.
        BilletUtils.runOnMainThread {
            if (context == null) return@runOnMainThread
            if (view == null) return@runOnMainThread
            dismiss()
            // Hands back the same trip object, now carrying profilePrices on each finished route,
            // together with the direction given to show.
            mListener.onPricesLoaded(step, forward)
        }
    }

    override fun getStationById(id: Long): TStation? = mListener.getStation(id)

    override fun onSortChanged(comparator: Comparator<TTrip>, index: Int, descending: Boolean) {
        // The dot appears whenever the order differs from the default of ascending departure time.
        binding.buttonSpecial.setDotVisible(index != 0 || descending)
        BilletUtils.runOnMainThread {
            setupAdapter()
        }
    }

    companion object {
        private const val ArgForwardKey = "ARG_FORWARD"
        private const val ArgFromNameKey = "ARG_FROM_NAME"
        private const val ArgFromDateKey = "ARG_FROM_DATE"
        private const val ArgDestNameKey = "ARG_DEST_NAME"

        /**
         * Stores the inputs in arguments under the keys that onCreate reads back, then shows the
         * dialog tagged with the class name.
         */
        fun show(fm: FragmentManager, forward: Boolean, fromName: String, fromDate: String, destName: String) {
            val frg = DialogTrainResult()
            frg.arguments = Bundle().apply {
                putBoolean(ArgForwardKey, forward)
                putString(ArgFromNameKey, fromName)
                putString(ArgFromDateKey, fromDate)
                putString(ArgDestNameKey, destName)
            }
            frg.show(fm, DialogTrainResult::class.simpleName)
        }
    }
}
