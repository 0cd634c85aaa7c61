/*
 * Lists recent saved bus searches and starts a search when a row is tapped. The superclass
 * constructor takes its items from loadSavedSearches, which also trims the stored records to the
 * newest 20 and marks alternate rows. Each row's holder looks up station names through the
 * listener and turns day offsets into dates counted from today. A tap on either button stamps the
 * search with the current time, writes it back so it sorts first next time, and passes the
 * computed dates to the listener.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.SavedSearchBus
import com.garratro.billet.commonlib.data.dto.SavedSearchBusInfo
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import java.util.Date

class AdapterSavedSearchBus(
    context: Context,
    private val listener: SavedSearchListener,
    stations: Map<Long, TStation>,
    private val inflater: LayoutInflater,
    private val languageCode: String,
    private val notSetString: String,
) : ArrayAdapter<SavedSearchBus>(context, R.layout.labeled_fields, loadSavedSearches()) {

    /**
     * This is the accent colour with alpha 16 of 255, about 6% opacity, and it shades the rows
     * marked even.
     */
    private val tint: Int

    init {
        tint = Color.argb(16, Color.red(AppSettings.getInstance().accentColor), Color.green(AppSettings.getInstance().accentColor), Color.blue(AppSettings.getInstance().accentColor))
        // This runs after loadSavedSearches has already supplied the list to the superclass
        // constructor.
        SavedSearchBus.removeInvalid(stations)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: HolderSearchBus
        if (convertView == null) {
            val binding = LabeledFieldsBinding.inflate(inflater, parent, false)
            holder = HolderSearchBus(binding)
            view = holder.root2
            holder.root2.setTag(holder)
        } else {
            holder = convertView.getTag() as HolderSearchBus
            view = convertView
        }
        // The !! expects a non-null item at every position the list view asks for.
        holder.bind(getItem(position)!!)
        view.tag = holder
        return view
    }

    private inner class HolderSearchBus(private val binding: LabeledFieldsBinding) {

        val root2: View = binding.root

        init {
            binding.divider.setBackgroundColor(AppSettings.getInstance().accentColor)
        }
        private var search: SavedSearchBus? = null
        fun bind(search: SavedSearchBus) {
            this.search = search
            // isEven comes from the row's index at load time, so rows 0, 2, 4 and so on get the
            // tint.
            if (search.isEven) {
                binding.innerLayout.setBackgroundColor(tint)
            } else {
                binding.innerLayout.setBackgroundColor(Color.TRANSPARENT)
            }
            // If a station is not found, the label is left unset, so a recycled row can keep an
            // earlier row's name.
            val src2: TStation? = listener.getStation(search.departureId)
            if (src2 != null) {
                binding.firstLabeledText.setText(src2.name)
            }
            val dst2: TStation? = listener.getStation(search.destinationId)
            if (dst2 != null) {
                binding.secondLabeledText.setText(dst2.name)
            }
            val departure = binding.primaryButton
            // The date is today plus diffDeparture days; for example, an offset of 3 shows the
            // date three days from now.
            departure.text = FormatHelper.formatDate(DateUtils.addPeriods(Date(), DateUtils.Period.DAY, search.diffDeparture))
            departure.setOnClickListener(clickListener)
            departure.setBgColor(Color.parseColor("#F8F8F8"))

            val daysLeft = binding.secondaryButton
            val count = search.diffDeparture
            // count both chooses the plural form and fills the format argument.
            daysLeft.text = binding.root.context.resources.getQuantityString(R.plurals.journey_days_left, count, count)
            daysLeft.setOnClickListener(clickListener)
            daysLeft.setBgColor(Color.parseColor("#F8F8F8"))

            binding.titleText.text = if (search.hasBack) FragmentBusStore.formatDateForLang(DateUtils.addPeriods(
                Date(),
                DateUtils.Period.DAY,
                search.diffDepartureBack),
                languageCode) else notSetString

            // return date hidden for one-way journeys
            binding.contentLayout.visibility =
                if (search.hasBack) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Both buttons share this listener, so either one starts the same search.
         */
        val clickListener = View.OnClickListener { view ->
            onSearchClick(view)
        }

        private fun onSearchClick(view: View) {
            // The !! relies on bind having run first, and bind is also where the click listener
            // gets attached.
            val search2: SavedSearchBus = this.search!!
            val departureDate: Date = DateUtils.addPeriods(
                Date(), DateUtils.Period.DAY, search2.diffDeparture)
            val returnDate: Date? = if (search2.hasBack) {
                DateUtils.addPeriods(Date(),
                        DateUtils.Period.DAY,
                        search2.diffDepartureBack)
            } else {
                null
            }

            // actualize time
            search2.lastUsed = Date().time
            val box = BilletApp.getBoxStore().boxFor(SavedSearchBus::class.java)
            box.put(search2)
            listener.onSearch(
                    search2.departureId,
                    search2.destinationId,
                    departureDate,
                    returnDate)

        }

    }
    interface SavedSearchListener {
        fun getStation(stationId: Long): TStation?
        fun onSearch(departureId: Long, destinationId: Long,
                     departureDate: Date, returnDate: Date?)
    }
    companion object {
        /**
         * Takes up to 20 records, newest lastUsed first, then clears the box and writes only those
         * back, so older searches are deleted. It lives in the companion because it runs as a
         * superclass constructor argument, before any instance exists.
         */
        private fun loadSavedSearches(): MutableList<SavedSearchBus> {
            val box = BilletApp.getBoxStore().boxFor(SavedSearchBus::class.java)
            var busSavedSearches = box.query().orderDesc(SavedSearchBusInfo.LAST_USED_PROPERTY).build().find(0, 20)
            box.removeAll()
            box.put(busSavedSearches as MutableCollection<SavedSearchBus>)
            val size = busSavedSearches.size
            for (i in 0 until size) {
                busSavedSearches[i].isEven = i % 2 == 0
            }
            return busSavedSearches
        }
    }
}
