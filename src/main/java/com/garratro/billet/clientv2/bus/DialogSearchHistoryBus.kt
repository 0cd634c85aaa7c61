/*
 * Dialog listing saved bus searches. Its host supplies the station map and receives the chosen
 * search. onAttach resolves the host before onCreateView uses it to build the adapter. The dialog
 * serves as the adapter's SavedSearchListener: it forwards station lookups to the host, and on a
 * search it closes itself before passing the route and dates on.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogMessageBinding
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainSavedSearch
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DialogSearchHistoryBus : HiltSearchHistoryDialog(), AdapterSavedSearchBus.SavedSearchListener {

    private lateinit var listener: FromDialogSearchHistoryBus

    @Inject
    lateinit var settings: UserPreferences

    companion object {
        @JvmStatic
        fun newInstance(): DialogSearchHistoryBus {
            return DialogSearchHistoryBus()
        }
    }

    override fun getStation(stationId: Long): TStation? {
        // A station id missing from the host's map yields null, and the adapter then leaves that
        // label unset.
        return listener.getStations()[stationId]
    }

    override fun onSearch(departureId: Long, destinationId: Long, dep: Date, returnDate: Date?) {
        dismiss()
        listener.onSearch(departureId, destinationId, dep, returnDate)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; if neither implements the
        // interface, attaching fails with a RuntimeException.
        listener = when {
            context is FromDialogSearchHistoryBus -> context
            parentFragment is FromDialogSearchHistoryBus -> parentFragment as FromDialogSearchHistoryBus
            else -> throw RuntimeException(DialogSearchHistoryBus::class.java.simpleName + " can be attached only to " +
                    FromDialogSearchHistoryBus::class.java.simpleName + " implementation.")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomDateRange)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMessageBinding.inflate(inflater)
        // The title text appears in place of the list when the adapter has no rows.
        binding.listView.emptyView = binding.titleText
        TrainSavedSearch.removeInvalid(listener.getStations())
        // settings.language picks the format for return dates, and the string resource is shown
        // for searches with no return leg.
        binding.listView.adapter = AdapterSavedSearchBus(requireContext(),this, listener.getStations(), layoutInflater, settings.language, getString(R.string.txt_station_not_set))
        binding.acceptButton.setOnClickListener { view: View -> onCloseClick(view) }
        return binding.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    interface FromDialogSearchHistoryBus {
        fun onSearch(departureId: Long, destinationId: Long, departureDate: Date, returnDate: Date?)
        fun getStations(): Map<Long, TStation>
    }
}
