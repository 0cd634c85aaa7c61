/*
 * Turns a list of TTrip search results into list rows. getView inflates a DetailFormBinding only
 * when no recycled view is given and keeps a HolderTravel in the view's tag. bind fills the
 * summary fields from the trip and its first step, then rebuilds the route area from scratch. The
 * route area holds one point row per step, with a transfer row between each pair of consecutive
 * steps. A settings flag, read once and cached on the adapter, picks detailed per-station rows or
 * a compact row. Trip selection and station lookup are delegated to the SearchResultListener
 * passed in by the caller.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.databinding.DetailFormBinding
import com.garratro.billet.clientv2.databinding.ItemTripPointBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.TripPointDot
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import java.util.ArrayList
import java.util.Locale

class AdapterSearchResultBus(
    context: Context,
    private val mListener: SearchResultListener,
    items: List<TTrip>
) : ArrayAdapter<TTrip>(context, R.layout.detail_form, items) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Comes from a Hilt entry point on the application context; here it is only used for
     * showDetailedRoute() in addPointRow.
     */
    private var appSettings = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config
    /**
     * Stays null until the first addPointRow call, then holds the setting for the adapter's
     * lifetime, so later changes to the setting are not picked up by this instance.
     */
    private var isDetailedRoute: Boolean? = null

    /**
     * Called from each holder's accent-button click; the listener decides what selecting a trip
     * means.
     */
    fun selectTrip(item: TTrip) {
        mListener.onTripClicked(item)
    }


    /**
     * Adds one horizontal row whose only child is a vertical column: an origin row with the start
     * date, one row per resolvable intermediate station, then a destination row with the finish
     * date.
     */
    private fun addRouteDetails(
        parent: ViewGroup,
        route2: TStep
    ) {
        val ctx = parent.context
        val lineLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val contentLayout = LinearLayout(ctx)
        contentLayout.orientation = LinearLayout.HORIZONTAL
        contentLayout.layoutParams = lineLayoutParam
        parent.addView(contentLayout)

        val param = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Width 0 with a weight lets the column take the row's width, since it is the only
        // weighted child.
        param.weight = 3f

        val container = LinearLayout(ctx)
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = param
        contentLayout.addView(container)

        // first

        container.addView(
            createRow(
                ctx, true, false,
                route2.from.name + "  " + route2.formatStartDate()
            )
        )

        // Skips the first and last ids because the endpoints come from route2.from/to; e.g. 4 ids
        // give indices 1 and 2, while 2 or fewer ids give an empty range. Ids the listener cannot
        // resolve are dropped without a row.
        for (i in 1 until route2.stepStationIds.size - 1) {
            val id = route2.stepStationIds[i]
            val station = mListener.findStation(id.toLong())
            if (station != null)
                container.addView(createRow(ctx, false, false, station.name))
        }

        // last
        container.addView(
            createRow(
                ctx, false, true,
                route2.to.name + "  " + route2.formatFinishDate()
            )
        )
    }

    /**
     * Picks the line placement so the dots connect vertically: first draws a line down (BOTTOM),
     * last draws a line up (TOP), middle draws both. If both flags are true, isFirst wins for the
     * line, and the endpoint styling is applied either way.
     */
    private fun createRow(
        ctx: Context,
        isFirst: Boolean,
        isLast: Boolean,
        text: String
    ): LinearLayout {

        val tripBinding = ItemTripPointBinding.inflate(inflater)
        tripBinding.dot.setColor(AppSettings.getInstance().textColor)
        tripBinding.dot.setSize(BilletUtils.dpToPxInt(ctx, 16))

        if (isFirst) {
            tripBinding.dot.setLinePlace(TripPointDot.LinePlacement.BOTTOM)
        } else if (isLast) {
            tripBinding.dot.setLinePlace(TripPointDot.LinePlacement.TOP)
        } else {
            tripBinding.dot.setLinePlace(TripPointDot.LinePlacement.BOTH)
        }

        if (isFirst || isLast) {
            tripBinding.dot.setShowCenterDot(true)
            tripBinding.dot.setCenterColor(Color.WHITE)
        }

        tripBinding.label.text = text
        return tripBinding.root
    }

    /**
     * View-holder recycling: a convertView is expected to carry the HolderTravel set here in its
     * tag, so the cast relies on every row view coming from this method.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        val travelHolder: HolderTravel
        val trip = getItem(position)
        if (view == null) {
            val detailFormBinding = DetailFormBinding.inflate(inflater)
            travelHolder = HolderTravel(detailFormBinding)
            view = detailFormBinding.root
            view.tag = travelHolder
        } else {
            travelHolder = view.tag as HolderTravel
        }

        if (trip != null)
            travelHolder.bind(trip)
        return view
    }

    /**
     * Inner so it can reach the adapter's context, inflater, listener and cached route flag; one
     * instance lives with each row view for as long as that view is reused.
     */
    inner class HolderTravel(val binding: DetailFormBinding) {

        private var trip: TTrip? = null
        private var opened = false

        init {
            binding.numberView.setTextMaxLines(5)
            // Registered once per view; it reads trip at click time, so a recycled row selects the
            // item it was last bound to.
            binding.accentButton.setOnClickListener { trip?.let { selectTrip(it) } }
        }

        fun bind(item: TTrip) {
            this.trip = item
            opened = false

            // Transfers are steps minus one; e.g. 3 steps show 2 transfers, and a single step
            // hides the label.
            if (item.stepList.size > 1) {
                binding.labelView.visibility = View.VISIBLE
                binding.labelView.text = context.getString(R.string.transfer_count, item.stepList.size-1)
            } else
                binding.labelView.visibility = View.GONE


            // A non-null findMinDuration() shows secondLabelView and hides amountLabel; null shows
            // the reverse.
            if (item.findMinDuration() != null) {
                binding.secondLabelView.text = context.getString(R.string.trips, item.findMinDuration())
                binding.secondLabelView.visibility = View.VISIBLE
                binding.amountLabel.visibility = View.GONE
            } else {
                binding.secondLabelView.visibility = View.GONE
                binding.amountLabel.visibility = View.VISIBLE
            }

            // Needs stepList to have at least one element; an empty list throws here and again in
            // fillRouteLayout.
            binding.stationView.setText(item.stepList[0].trainNumber)

            binding.amountView.setText(item.originStation.name)
            binding.amountView.setLabel(item.formatStartDateTime())
            binding.dateView.setText(item.destinationStation.name)
            binding.dateView.setLabel(item.formatFinishDateTime())

            // Only the first step's coach prices are listed, each converted from cents and
            // formatted, one per line, in the trip's currency.
            val priceFormatter = CurrencyUnit.ofCode(item.currencyCode)

            val seats = ArrayList<String>()
            for (price in item.stepList[0].coachPriceMap.values) {
                val cents = priceFormatter.centsToAmount(price)
                seats.add(FormatHelper.formatCurrency(priceFormatter, cents))
            }
            binding.numberView.setText(seats.joinToString( "\n"))

            // Splits total minutes for display; e.g. 135 gives "2h 15m".
            val hours = item.durationMinutes / 60
            val minutes = item.durationMinutes % 60

            binding.priceView.setText(String.format(
                Locale.getDefault(), "%dh %02dm", hours, minutes
            ))

            // Resets the route area's height to 0 on every bind, before it is refilled below.
            binding.thirdRow.layoutParams.height = 0

            fillRouteLayout(binding.thirdRow, item)

            // The button is enabled only when findMinDuration() exists and is greater than zero.
            val active = item.findMinDuration() != null && item.findMinDuration()!! > 0
            binding.accentButton.isEnabled = active
        }


        /**
         * Clears the old rows first because the holder is reused; e.g. 3 steps produce point0,
         * transfer(0→1), point1, transfer(1→2), point2.
         */
        private fun fillRouteLayout(
            parent: LinearLayout,
            trip: TTrip
        ) {
            parent.removeAllViews()
            addPointRow(parent, trip.stepList[0])

            for (i in 1 until trip.stepList.size) {
                val prevStep = trip.stepList[i - 1]
                val step = trip.stepList[i]

                addTransferRow(parent, prevStep, step)
                addPointRow(parent, step)
            }
        }

        /**
         * Reads the setting on the first call only and caches it on the adapter, so every later
         * row uses the same layout style.
         */
        private fun addPointRow(
            parent: ViewGroup,
            route2: TStep
        ) {
            if (isDetailedRoute == null) {
                isDetailedRoute = appSettings.showDetailedRoute()
            }

            if (isDetailedRoute!!)
                addRouteDetails(parent, route2)
            else
                addCompactPointRow(parent, route2)
        }

        /**
         * Inflates with parent so the XML layout params apply but does not attach, then adds the
         * view explicitly. The leg time is finishDateValue minus startDate in ms; e.g. 9,000,000
         * ms is 150 min, giving "2h 30m".
         */
        private fun addCompactPointRow(
            parent: ViewGroup,
            route2: TStep
        ) {
            val inflater = LayoutInflater.from(parent.context)
            val thisView = inflater.inflate(R.layout.stationpoint, parent, false)
            parent.addView(thisView)

            val fromDot = thisView.findViewById<TripPointDot>(R.id.fromDot)
            fromDot.setColor(AppSettings.getInstance().accentColor)
            fromDot.setSize(BilletUtils.dpToPxInt(parent.context, 16))
            fromDot.setLinePlace(TripPointDot.LinePlacement.BOTTOM)

            val toDot = thisView.findViewById<TripPointDot>(R.id.toDot)
            toDot.setColor(AppSettings.getInstance().accentColor)
            toDot.setSize(BilletUtils.dpToPxInt(parent.context, 16))
            toDot.setLinePlace(TripPointDot.LinePlacement.TOP)

            val fromField = thisView.findViewById<LabeledTextView>(R.id.fromField)
            fromField.setLabel (route2.formatStartDate())
            fromField.setText (route2.from.name)

            val timeView = thisView.findViewById<TextView>(R.id.timeField)
            val hours = (route2.finishDateValue.time - route2.startDate.time) / (60 * 1000) / 60
            val minutes = (route2.finishDateValue.time - route2.startDate.time) / (60 * 1000) % 60
            timeView.text = String.format(
                Locale.getDefault(), "%dh %02dm", hours, minutes
            )

            val toField = thisView.findViewById<LabeledTextView>(R.id.toField)
            toField.setLabel (route2.formatFinishDate())
            toField.setText (route2.to.name)

            val trainField = thisView.findViewById<LabeledTextView>(R.id.trainField)
            trainField.setLabel (route2.trainNumber)
            trainField.setText (route2.coachIdentifiers.joinToString(", "))
            trainField.setTextMaxLines(5)
        }


        /**
         * The wait is the next step's start minus the previous step's finish; e.g. a 45-minute gap
         * shows "0h 45m".
         */
        private fun addTransferRow(
            parent: ViewGroup, departureStep: TStep,
            arrivalStep: TStep) {

            val inflater = LayoutInflater.from(parent.context)
            val thisView = inflater.inflate(R.layout.stationtransfer, parent, false)
            parent.addView(thisView)

            val transferField = thisView.findViewById<LabeledTextView>(R.id.transferField)

            val hours = (arrivalStep.startDate.time - departureStep.finishDateValue.time) / (60 * 1000) / 60
            val minutes = (arrivalStep.startDate.time - departureStep.finishDateValue.time) / (60 * 1000) % 60

            transferField.setText (String.format(
                Locale.getDefault(), "%dh %02dm", hours, minutes
            ))

            val transferDot = thisView.findViewById<TripPointDot>(R.id.transferDot)
            transferDot.setColor(AppSettings.getInstance().textColor)
            transferDot.setSize(BilletUtils.dpToPxInt(parent.context, 16))
            // NONE draws no connecting line, so the transfer dot stands alone between the two
            // point rows.
            transferDot.setLinePlace(TripPointDot.LinePlacement.NONE)
        }
    }

    /**
     * onTripClicked fires from the accent button; findStation resolves intermediate station ids,
     * and returning null drops that station from the detailed route.
     */
    interface SearchResultListener {
        fun onTripClicked(trip: TTrip)
        fun findStation(id: Long) : TStation?
    }

}
