/*
 * Shows a dialog listing saved train searches and passes the chosen one's station ids and dates to
 * the host. The host, checked as the activity first and then the parent fragment, must implement
 * FromDialogSearchHistoryTrain. Its station map is used to prune invalid saved searches before the
 * adapter is built and to resolve ids for the adapter through getStation. Choosing an entry
 * dismisses the dialog and then calls onHistorySearch.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.data.AdapterTrainSavedSearch
import com.garratro.billet.clientv2.databinding.DialogListBinding2
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainSavedSearch
import java.util.Date

class DialogSearchHistoryTrain : AppCompatDialogFragment(), AdapterTrainSavedSearch.SearchListener {

    private lateinit var mListener: FromDialogSearchHistoryTrain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is FromDialogSearchHistoryTrain -> context
            parentFragment is FromDialogSearchHistoryTrain -> parentFragment as FromDialogSearchHistoryTrain
            else -> throw RuntimeException(
                DialogSearchHistoryTrain::class.java.simpleName
                        + " can be attached only to "
                        + FromDialogSearchHistoryTrain::class.java.simpleName
                        + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog_Date)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DialogListBinding2 = DialogListBinding2.inflate(inflater)
        // titleText acts as the empty view, shown when the adapter has no rows.
        binding.listView.emptyView = binding.titleText
        // Pruning runs before the adapter is created, so the list only sees searches checked
        // against the host's stations.
        TrainSavedSearch.removeInvalid(mListener.stations)
        binding.listView.adapter = AdapterTrainSavedSearch(requireContext(), this)
        binding.confirmButton.setOnClickListener { onCloseClick(this, it) }
        return binding.root
    }

    /**
     * Returns null for ids missing from the host's map.
     */
    override fun getStation(id: Long): TStation? {
        return mListener.stations[id]
    }

    /**
     * Dismisses before notifying the host, so the host acts after the dialog is gone.
     */
    override fun onSearchSelected(beginId: Long, endId: Long, dep: Date, arr: Date?) {
        dismiss()
        mListener.onHistorySearch(beginId, endId, dep, arr)
    }

    private fun onCloseClick(d: DialogSearchHistoryTrain, v: View) {
        d.dismiss()
    }

    interface FromDialogSearchHistoryTrain {
        val stations: Map<Long, TStation>
        fun onHistorySearch(depCityId: Long, arrCityId: Long, dep: Date, arr: Date?)
    }

    companion object {
        /**
         * The tag is the fully qualified class name.
         */
        fun show(fm: FragmentManager) {
            DialogSearchHistoryTrain()
                .show(fm, DialogSearchHistoryTrain::class.qualifiedName)
        }
    }
}
