/*
 * Drives a train search form: station lists are loaded, the user picks two stations, a date and a
 * top-up type, and the results go into a dialog, then on to payment. onCreateView schedules
 * setUpForm 250 ms later; setUpForm requests stations, and onResultsLoaded fills both station
 * fields, the id map and the saved-search list. onSearchClicked validates the form, passes the ids
 * and date to TrainSavedSearch.create and calls searchTrips; onTicketsSearched then shows
 * DialogMojaResult. Choosing a result opens DialogPayMoja, and onPaymentFinished reports the
 * outcome. The binding, the stations map and selectedDate are shared across these callbacks.
 */
package com.garratro.billet.clientv2.moja

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.annotation.StringRes
import androidx.core.view.GravityCompat

import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.data.AdapterTrainSavedSearch
import com.garratro.billet.clientv2.databinding.StationSearchBinding
import com.garratro.billet.clientv2.moja.DialogMojaResult.FromDialogMojaResult
import com.garratro.billet.clientv2.payment.DialogPayMoja
import com.garratro.billet.clientv2.payment.DialogPayMoja.FromDialogPayMoja
import com.garratro.billet.commonlib.InputMaskedNumberDialog
import com.garratro.billet.commonlib.calendar.DialogCalendar
import com.garratro.billet.commonlib.calendar.DialogCalendar.FromDialogCalendar
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainSavedSearch
import com.garratro.billet.commonlib.data.dtotrain.SearchResultMoja
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiClient.ResultCallback
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto
import com.garratro.billet.commonlib.dd.data.intercity.StationDto
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import app.data.AppSettings

@AndroidEntryPoint
class TicketSearchFragment : HiltFragment(), AdapterTrainSavedSearch.SearchListener,
    InputMaskedNumberDialog.Listener, FromDialogCalendar, FromDialogMojaResult, FromDialogPayMoja {
    /**
     * Injected by Hilt; only its region is read, in setUpForm, to choose which stations to fetch.
     */
    @Inject
    lateinit var config: AppSettings
    /**
     * Assigned in onCreateView, so any callback that arrives before that would throw on access.
     */
    private lateinit var binding: StationSearchBinding
    /**
     * Set in onAttach; HeaderView in onCreateView needs it, so attach must come first.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Null until setUpForm runs; onSearchClicked and the saved-search path rely on it being set by
     * then.
     */
    private var selectedDate: Date? = null
    /**
     * Station id to station, filled only by onResultsLoaded; until then getStation and
     * onSearchSelected find nothing.
     */
    private val stations: MutableMap<Long, TStation> = HashMap()

    /**
     * Kept in a field so the same instance can be passed to ApiClient.cancel in onResultsLoaded.
     */
    private val stationsCallback: ResultCallback<ContentPage<PersonDto>> =
        ResultCallback { page: ContentPage<PersonDto>?, error: RequestException? ->
            this.onStationsLoaded(
                page,
                error
            )
        }

    /**
     * Passed to fetchStations in setUpForm; the result arrives in onResultsLoaded.
     */
    private val intercityCallback: ResultCallback<List<StationDto>> =
        ResultCallback { list: List<StationDto>?, error: RequestException? ->
            this.onResultsLoaded(
                list,
                error
            )
        }

    private val searchClickListener: View.OnClickListener =
        View.OnClickListener { view: View -> this.onSearchClicked(view) }

    private val dateClickListener: View.OnClickListener =
        View.OnClickListener { view: View -> this.showDatePicker(view) }

    /**
     * Both overloads hand the message to the host listener; the fragment shows nothing itself.
     */
    fun showError(@StringRes i: Int) {
        mListener.showError(i)
    }

    fun showError(text: String) {
        mListener.showError(text)
    }

    /**
     * Returns quietly if the fragment is detached; an error or an empty page is ignored without
     * any message.
     */
    private fun onStationsLoaded(page: ContentPage<PersonDto>?, error: RequestException?) {
        if (context == null) {
            return
        }
        if (error == null && page != null) {
            val content = page.content
            if (content != null) {
                TrainPerson.fromIntercityPersons(content)
            }
        }
    }

    /**
     * The empty first branch drops the result when the fragment is detached. A null list with no
     * error leaves the fields unchanged.
     */
    private fun onResultsLoaded(list: List<StationDto>?, error: RequestException?) {
        if (context == null) {
        } else if (error != null) {
            showError(R.string.error_load_fail)
        } else {
            // Cancels the other station request before the fields are filled.
            ApiClient.getInstance().cancel(stationsCallback)
            if (list != null) {
                binding.firstStationField.isEnabled = true
                binding.secondStationField.isEnabled = true
                stations.clear()
                // Stations whose toStation returns null are dropped, and each kept one is stored
                // under its id. Both fields get the same list.
                val loaded = list.mapNotNull { it.toStation(Locale.getDefault().language) }.onEach { stations[it.id] = it }
                binding.firstStationField.setItems(loaded)
                binding.secondStationField.setItems(loaded)
                // Runs after the map is rebuilt, so saved searches are checked against the
                // stations just loaded.
                TrainSavedSearch.removeInvalid(stations)
                val listView: ListView = binding.listView
                val requireContext = requireContext()
                // A new adapter is made on every load, with this fragment as listener for
                // getStation and onSearchSelected.
                listView.adapter = AdapterTrainSavedSearch(requireContext, this)
            }
        }
    }

    private fun openTicketsHistory() {
        mListener.navigateTo(ItemType.TICKETS_HISTORY, false)
    }

    private fun showDatePicker(view: View) {
        // The control id comes back as the first argument of onDateSelected. The range runs from
        // the bounded current time to the bounded current time plus a fixed millisecond offset,
        // and the current selection is preselected.
        DialogCalendar.show(
            childFragmentManager,
            binding.commonText.id,
            this@TicketSearchFragment.getString(R.string.moja_form_date),
            DateUtils.setHourBound(Date(), true),
            DateUtils.setHourBound(Date(Date().time + 1209600000L), true), selectedDate
        )
    }

    /**
     * A fresh callback is made on each click. The checks run in order: first station, second
     * station, the two stations being equal, then the spinner. A missing spinner item returns
     * without an error message.
     */
    private fun onSearchClicked(btnView: View) {
        val callback: ResultCallback<List<SearchResultMoja>> = ResultCallback<List<SearchResultMoja>> {
                list: List<SearchResultMoja>?,
                error: RequestException? -> this.onTicketsSearched(list, error) }

        // Validate
        if (binding.firstStationField.item == null) {
            showError(R.string.search_no_first)
            return
        }
        if (binding.secondStationField.item == null) {
            showError(R.string.search_no_second)
            return
        }
        if (binding.firstStationField.item == binding.secondStationField.item) {
            showError(R.string.search_at_once)
            return
        }
        if (binding.stringSpinner.item == null) {
            return
        }

        // Converts the spinner's display label back into the key that searchTrips expects.
        val httpString =
            MojaTopupType.findKeyByLabel(btnView.context, binding.stringSpinner.item!!)

        // onTicketsSearched sets the button back to enabled, whatever the outcome.
        binding.lightButton.showLoading()
        TrainSavedSearch.create(
            binding.firstStationField.item!!.id,
            binding.secondStationField.item!!.id,
            selectedDate!!,
            null
        )
        // Ids become strings by concatenation, and the date uses Locale.US so its digits do not
        // depend on the device locale.
        ApiClient.getInstance().searchTrips(
            "" + binding.firstStationField.item!!.id,
            "" + binding.secondStationField.item!!.id,
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate!!),
            true, httpString, callback
        )
    }

    /**
     * An error or a null list shows the load failure and an empty list shows the no-tickets
     * message. Only a non-empty list reaches showTrains, posted to the UI thread.
     */
    private fun onTicketsSearched(list: List<SearchResultMoja>?, error: RequestException?) {
        if (context == null) {
            return
        }
        binding.lightButton.isEnabled = true
        if (error != null || list == null) {
            showError(R.string.error_load_fail)
        } else if (list.isEmpty()) {
            mListener.showMessage(R.string.no_tickets)
        } else {
            BilletUtils.runOnUiThread { showTrains(list) }
        }
    }

    /**
     * May run after the view is detached because of the 250 ms delay, hence the context check. It
     * also resets the date to the bounded current day each time.
     */
    private fun setUpForm() {
        if (context == null) {
            return
        }
        binding.firstStationField.clear()
        binding.secondStationField.clear()

        ApiClient.getInstance()
            .fetchStations(config.region, true, intercityCallback)

        selectedDate = DateUtils.setHourBound(Date(), true)
        binding.commonText.text = FormatHelper.formatDate(selectedDate)
        binding.commonText.setReadonly(true)
        binding.commonText.setOnClickListener(dateClickListener)
        binding.lightButton.setOnClickListener(searchClickListener)
        mListener.showFullBanner(null)
    }


    /**
     * The form is checked again because the user may have cleared a field while the request was
     * running; in that case the results are dropped quietly.
     */
    private fun showTrains(list: List<SearchResultMoja>) {

        // check if we have correct first\second station
        if (binding.firstStationField.item == null || binding.secondStationField.item == null) {
            return
        }
        if (binding.stringSpinner.item == null) {
            return
        }

        //convert price from cents to moneywhole
        for (moja in list) {
            // Divides in place, so the objects handed to the dialog are the same scaled objects
            // from the response.
            moja.startingPrice = moja.startingPrice / 100
        }

        DialogMojaResult.Companion.newInstance(
            list,
            binding.firstStationField.item!!.name,
            FormatHelper.formatDate(selectedDate),
            binding.secondStationField.item!!.name,
            binding.stringSpinner.item!!
        ).show(childFragmentManager, DialogMojaResult::class.java.simpleName)
    }

    /**
     * Null means valid: null input passes, "1234" passes, and "234" returns the error text.
     */
    override fun validateInput(i: Int, str: String?, bundle: Bundle?): String? {
        if (str == null) {
            return null
        }
        return if (!str.startsWith('1')) {
            "Invalid " + getString(R.string.mfregio_card_no) + " number, please check."
        } else {
            null
        }
    }

    override fun onInputSkipped(i: Int, bundle: Bundle?) {
    }

    override fun onInputDismissed(i: Int, bundle: Bundle?) {
    }

    /**
     * Only echoes the entered number in a sticky message; nothing else is done with it.
     */
    override fun onInputSubmitted(i: Int, str: String?, bundle: Bundle?) {
        mListener.showMessageSticky("Card $str entered, awaiting implementation")
    }

    /**
     * Silently does nothing without a selected top-up type. Otherwise it opens the payment dialog
     * with fixed values 1.0 and 1 and the key for the current label.
     */
    override fun onItemChosen(result: SearchResultMoja) {

        // Pass selected to payments fragment
        if (binding.stringSpinner.item == null) {
            return
        }
        DialogPayMoja.Companion.newInstance(
            result,
            1.0,
            1,
            MojaTopupType.findKeyByLabel(
                requireContext(),
                binding.stringSpinner.item!!
            )
        ).show(childFragmentManager, DialogPayMoja::class.java.simpleName)
    }

    /**
     * Looks first at the host activity, then at the parent fragment, and throws if neither
     * implements the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                TicketSearchFragment::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Inflates with the fragment's own inflater, not the one passed in, and without the parent
        // group.
        binding = StationSearchBinding.inflate(getLayoutInflater())
        HeaderView(
            binding.includedBinding,
            getString(R.string.search),
            mListener
        )
        binding.firstStationField.setLabelGravity(GravityCompat.START)
        binding.secondStationField.setLabelGravity(GravityCompat.END)

        binding.stringSpinner.setItems(MojaTopupType.getLabels(requireContext()))

        binding.listView.setDivider(null)
        // titleText is shown while the saved-search list has no items.
        binding.listView.setEmptyView(binding.titleText)

        // setUpForm runs after 250 ms instead of right away.
        BilletUtils.postDelayed(250, Runnable { this.setUpForm() })
        return binding.root
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        if (context != null) {
            // Uses the full display width from system resources, not the view width. For example,
            // if 32 dp converts to 96 px on a 1080 px display, each drop-down is 984 px wide.
            val i = Resources.getSystem().displayMetrics.widthPixels - BilletUtils.dpToPxInt(requireContext(), 32)
            binding.firstStationField.setDropDownWidth(i)
            binding.secondStationField.setDropDownWidth(i)
        }
    }

    /**
     * The request id is ignored because only the date field opens this picker.
     */
    override fun onDateSelected(i: Int, date: Date) {
        selectedDate = DateUtils.setHourBound(date, true)
        binding.commonText.text = FormatHelper.formatDate(selectedDate)
    }

    override fun getStation(id: Long): TStation? {
        return stations[java.lang.Long.valueOf(id)]
    }

    /**
     * Only ids found in the map replace the field contents; unknown ids keep the current choice.
     * selectedDate is bounded, but the text is formatted from the raw departure date.
     */
    override fun onSearchSelected(id1: Long, id2: Long, dep: Date, returnDate: Date?) {
        val station = stations[java.lang.Long.valueOf(id1)]
        if (station != null) {
            binding.firstStationField.setItem(station)
        }
        val station2 = stations[java.lang.Long.valueOf(id2)]
        if (station2 != null) {
            binding.secondStationField.setItem(station2)
        }
        selectedDate = DateUtils.setHourBound(dep, true)
        binding.commonText.text = FormatHelper.formatDate(dep)
    }

    /**
     * No text and paid shows the completion message, with an action to open ticket history. No
     * text and unpaid shows nothing. Any non-empty text is shown sticky, whatever paid is.
     */
    override fun onPaymentFinished(paid: Boolean, str: String?) {
        if (TextUtils.isEmpty(str)) {
            if (paid) {
                mListener.showMessageActionSticky(R.string.payment_completed) { openTicketsHistory() }
            }
        } else {
            mListener.showMessageSticky(str!!)
        }
    }

    companion object {
        fun create(): TicketSearchFragment {
            return TicketSearchFragment()
        }
    }
}
