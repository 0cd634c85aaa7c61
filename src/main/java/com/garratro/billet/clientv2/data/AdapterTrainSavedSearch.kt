/*
 * Lists stored train searches, most recently used first, and reruns one when its button is tapped.
 * The list is read from the ObjectBox store while the adapter is built, trimmed to twenty, marked
 * with alternating row flags and written back. A tap turns the stored day offsets into real dates,
 * stamps lastUsed so the search sorts first next time, and saves it. It then hands stations and
 * dates to the SearchListener, which also supplies station names for display.
 */
package com.garratro.billet.clientv2.data

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.IconButtonBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.data.dto.TrainSavedSearch
import com.garratro.billet.commonlib.data.dto.TrainSavedSearchEntityInfo
import com.garratro.billet.commonlib.model.settings.AppSettings
import java.util.Date

class AdapterTrainSavedSearch(context: Context, private val listener: SearchListener) :
    ArrayAdapter<TrainSavedSearch?>(context, R.layout.icon_button, querySavedSearches()) {
    /**
     * Accent colour at alpha 16 of 255, drawn behind rows whose isEven flag is set.
     */
    private val highlightColor: Int = Color.argb(
        16,
        Color.red(AppSettings.getInstance().accentColor),
        Color.green(AppSettings.getInstance().accentColor),
        Color.blue(AppSettings.getInstance().accentColor)
    )

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: HolderSearch
        val view: View
        if (convertView == null) {
            val binding = IconButtonBinding.inflate(LayoutInflater.from(context))
            holder = HolderSearch(binding = binding)
            view = binding.root
        } else {
            holder = convertView.tag as HolderSearch
            view = convertView
        }

        val savedSearch = getItem(position)
        holder.bind(search = savedSearch!!)
        // The holder is put on the tag each time, so a newly inflated view keeps it for reuse.
        view.tag = holder
        return view
    }

    private inner class HolderSearch(private val binding: IconButtonBinding) {

            private var search: TrainSavedSearch? = null

            init {
                binding.divider.setBackgroundColor(AppSettings.getInstance().accentColor)
            }

            private fun runSearch() {
                if (search == null) {
                    return
                }
                // Saved dates are stored as day offsets from today
                val departureDate = Date(Date().time + search!!.diffDeparture * 86400000L)
                val backDate =
                    if (search!!.backDate == null) null else Date(Date().time + search!!.diffBack * 86400000L)
                // Saving the new lastUsed moves this search to the top of the list on the next
                // query.
                search!!.lastUsed = Date().time
                BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).put(search)

                this@AdapterTrainSavedSearch.listener.onSearchSelected(
                    search!!.departureId,
                    search!!.destinationId,
                    departureDate,
                    backDate
                )
            }

            fun bind(search: TrainSavedSearch) {
                this.search = search
                // isEven is set by index in querySavedSearches, which gives alternating shaded
                // rows.
                if (search.isEven) {
                    binding.contentLayout.setBackgroundColor(highlightColor)
                } else {
                    binding.contentLayout.setBackgroundColor(Color.TRANSPARENT)
                }

                val departurePoint: TStation? = listener.getStation(search.departureId)
                if (null != departurePoint) {
                    binding.firstLabeledText.setText(departurePoint.name)
                }

                val arrivalPoint: TStation? = listener.getStation(search.destinationId)
                if (null != arrivalPoint) {
                    binding.secondLabeledText.setText(arrivalPoint.name)
                }

                // The listener is replaced on each bind. runSearch reads the search field, so a
                // recycled row reruns the search it now shows.
                binding.iconButton.setOnClickListener(View.OnClickListener { runSearch() })
            }
        }

    interface SearchListener {
        fun getStation(id: Long): TStation?
        fun onSearchSelected(departurePointId: Long, arrivalPointId: Long, departureDate: Date, backDate: Date?)
    }

    companion object {
        private fun querySavedSearches(): MutableList<TrainSavedSearch> {
            val query =
                BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).query()
                    .orderDesc(TrainSavedSearchEntityInfo.lastUsedProperty)
                    .build()
            var searches = query.find()

            // Keep at most 20 saved searches: reset their ids and store them anew
            if (searches.size > 20) {
                searches = searches.subList(0, 20)
                for (search in searches) {
                    val trainSavedSearch: TrainSavedSearch = search
                    // With id 0, ObjectBox treats each object as new, so after removeAll the put
                    // below stores only these twenty under fresh ids.
                    trainSavedSearch.id = 0
                }
                BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).removeAll()
            }

            for (i in searches.indices) {
                searches[i].isEven = i % 2 == 0
            }
            // Saves the isEven flags; when nothing was trimmed, this updates the existing records
            // in place.
            BilletApp.getBoxStore().boxFor(TrainSavedSearch::class.java).put(searches)

            return searches
        }
    }
}
