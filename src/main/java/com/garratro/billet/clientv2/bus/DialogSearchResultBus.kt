/*
 * Shows a full-screen dialog that lists the host's trip search results for one direction. The user
 * can re-sort the list, and tapping a trip fetches per-coach class prices for every step of that
 * trip before handing it back. The host is found in onAttach, as either the activity or the parent
 * fragment; it supplies the trips and stations and receives the choice. Arguments set in
 * newInstance are read in onCreate. onCreateView builds the sorter before the delayed first
 * population, so populateList can rely on mSorter, and each sort change rebuilds the adapter from
 * the host's list.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.FullScreenDialogBinding2
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult

@AndroidEntryPoint
class DialogSearchResultBus : HiltSearchResultFragment(),
    AdapterSearchResultBus.SearchResultListener,
    SortMenu.OnSortChangedListener<TTrip>
{
    companion object {

        private const val ARG_FORWARD = "ARG_FORWARD"
        private const val ARG_FROM_NAME = "argFromName"
        private const val ARG_FROM_DATE = "argFromDate"
        private const val ARG_DEST_NAME = "argDestName"


        /**
         * Packs the direction and header texts into arguments and shows the dialog at once; it
         * returns nothing, so callers never hold the instance.
         */
        fun newInstance(
            fm: FragmentManager,
            statusForward: Boolean,
            fromName: String,
            fromDate: String,
            destName: String

        ) {
            val args = Bundle()
            args.putBoolean(ARG_FORWARD, statusForward)
            args.putString(ARG_FROM_NAME,fromName)
            args.putString(ARG_FROM_DATE,fromDate)
            args.putString(ARG_DEST_NAME,destName)

            val fragment = DialogSearchResultBus()
            fragment.arguments = args
            fragment.show(
                fm,
                DialogSearchHistoryBus::class.simpleName
            )
        }
    }

    /**
     * Contract the host must implement; statusForweard echoes the forward flag so the host knows
     * which leg the trip belongs to.
     */
    interface FromDialogSearchResultBus {
        fun onResultChosen(ticket: TTrip, statusForweard:Boolean)
        fun findStation(id: Long): TStation?
        fun getSearchResults(forward: Boolean): List<TTrip>
    }

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoPricesRemote: TripRepository

    /**
     * Set in onAttach; any use before attachment throws.
     */
    private lateinit var mListener: FromDialogSearchResultBus
    private lateinit var binding: FullScreenDialogBinding2

    /**
     * Read from arguments in onCreate; it chooses which result list the host returns and is passed
     * back with the chosen trip.
     */
    private var forward = false
    private var fromName: String? = null
    private var fromDate: String? = null
    private var destName: String? = null

    private lateinit var mSorter: SortMenu<TTrip>

    /**
     * Runs on the view lifecycle scope, so it stops if the view is destroyed. It shows emptyText
     * as a busy overlay, then fetches prices for each numeric coach code of each step in turn and
     * stores the collected list on that step. Only after every step finishes does it dismiss and
     * report the trip. A null or error result hides the overlay and leaves the dialog open, and
     * steps already filled keep their new prices.
     */
    private fun loadProfilePrices(trip: TTrip): Job {
        return viewLifecycleOwner.lifecycleScope.launch {

            BilletUtils.setVisibilityAnimated(binding.emptyText, View.VISIBLE)

            for (step in trip.stepList){
                val prices = ArrayList<ClassProfilePrice>()

                for (coachCodeString in step.coachStatusCodes) {

                    // Codes that are not numbers are skipped without a request.
                    val coachCode = coachCodeString.toLongOrNull() ?: continue

                    val zProfilePrices: NetworkResult<List<ClassProfilePrice>>? =         repoPricesRemote.getTrips(
                                step.trainWorkOrderId,
                                trip.originStation.id,
                                trip.destinationStation.id,
                                coachCodeString.toLong()
                            )

                    // A null result ends loading quietly: no message and no callback.
                    if (zProfilePrices == null) {
                        BilletUtils.setVisibilityAnimated(binding.emptyText, View.INVISIBLE)
                        return@launch
                    } else if (zProfilePrices is NetworkResult.ErrorResult) {
                        // The error case shows the localized error in the message bar before
                        // stopping.
                        binding.messageBar.setText(zProfilePrices.localize( requireContext()))
                        BilletUtils.setVisibilityAnimated(binding.emptyText, View.INVISIBLE)
                        return@launch
                    }
                    val profilePrices = (zProfilePrices as? NetworkResult.SuccessResult)?.payload
                    // A success with a null payload, or any other result type, adds nothing for
                    // this code and moves on to the next.
                    prices.addAll(profilePrices ?: continue)
                }

                step.profilePrices = prices
            }
            // Dismiss comes before the callback, so the host receives the trip while the dialog is
            // already closing.
            dismiss()

            // Все загружено. Возвращаемся назад.
            mListener.onResultChosen(trip, forward)
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Action handlers
    ///////////////////////////////////////////////////////////////////////////
    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onBackClicked(v: View) {
        dismiss()
    }

    private fun populateListDelayed() {
        populateList()
    }

    private fun populateListAfterSort() {
        populateList()
    }

    /**
     * Builds a fresh adapter on every call from the host's current list; if sorting throws, the
     * list is shown in the host's order.
     */
    private fun populateList() {
        var list: List<TTrip>
        try {
            list = mListener.getSearchResults(forward).sortedWith(mSorter.getCurrentComparator())
        } catch (e: Exception){
            list = mListener.getSearchResults(forward)
        }

        binding.list.adapter = AdapterSearchResultBus(requireContext(), this, list)
    }

    ///////////////////////////////////////////////////////////////////////////
    // AdapterSearchResultBus.SearchResultListener
    ///////////////////////////////////////////////////////////////////////////

    override fun onTripClicked(item: TTrip) {
        // ***************** LOAD PROFILE PRICES FROM NETWORK ***************** //
        loadProfilePrices(item)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins; the parent fragment is checked only when the activity does not
        // implement the contract.
        if (context is FromDialogSearchResultBus)
            mListener = context
        else if (getParentFragment() is FromDialogSearchResultBus) {
            val parent = getParentFragment()
            mListener = parent as FromDialogSearchResultBus
        } else {
            throw RuntimeException(
                "${DialogSearchResultBus::class.java.simpleName}" +
                         " can be attached only to ${FromDialogSearchResultBus::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before the dialog is built, so that the style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)

        val args = arguments

        args?.let { bundle ->
            forward = bundle.getBoolean(ARG_FORWARD)
            fromName = bundle.getString(ARG_FROM_NAME)
            fromDate = bundle.getString(ARG_FROM_DATE)
            destName = bundle.getString(ARG_DEST_NAME)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FullScreenDialogBinding2.inflate(inflater)

        binding.header.setOnCLoseListener { onCloseClicked(it) }

        // With theme colors on, the surface-variant theme attribute is used, and the configured
        // background is the fallback when the theme lacks it.
        val backColor = if (settings.useThemeColors())
            MaterialColors.getColor(
                inflater.context,
                com.google.android.material.R.attr.colorSurfaceVariant,
                config.backgroundColor()
            ) else config.backgroundColor()
        binding.section.setBackgroundColor(backColor)

        binding.firstLabel.setText(fromName)
        binding.firstLabel.setLabel(fromDate)

        binding.secondLabel.setText(destName)
        // The destination carries no date, so its label is cleared.
        binding.secondLabel.setLabel("")

        // The order of addSorter calls sets the indexes: start time is item 0, which onSortChanged
        // treats as the default.
        mSorter = SortMenu(this, binding.dotButton, 2131231021, 2131231017)
        mSorter.addSorter(getString(R.string.sort_time), TTrip.startTimeComparator())
        mSorter.addSorter(getString(R.string.sort_dur), TTrip.durationComparator())
        mSorter.addSorter(getString(R.string.sort_price), TTrip.priceComparator())
        binding.dotButton.setOnClickListener(mSorter.getClickListener())

        binding.button.setOnClickListener { onBackClicked(it) }

        binding.emptyText.setBackgroundColor(
            BilletUtils.withAlpha(
                ResourcesCompat.getColor(resources, R.color.student_discount_color, null),
                236
            )
        )

        // Fills the list after a short delay; the sorter set up above exists by then.
        BilletUtils.postDelayed(200L) { populateListDelayed() }

        return binding.root
    }

    override fun findStation(id: Long): TStation? {
        return mListener.findStation(id)
    }

    /**
     * Example: choosing duration (item 1), or start time reversed, shows the dot, while start time
     * ascending hides it. The comparator argument is not used here; populateList asks the sorter
     * for its current one.
     */
    override fun onSortChanged(comparator: Comparator<TTrip>, item: Int, reverse: Boolean) {
        // Adjust the visibility of the dot
        binding.dotButton.setDotVisible(item != 0 || reverse)
        BilletUtils.runOnMainThread{ populateListAfterSort() }
    }
}
