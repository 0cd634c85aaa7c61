/*
 * Renders a list of train trips as expandable cards. getView inflates a LabeledTextBinding, or
 * reuses a recycled one, and keeps an inner HolderTravel in the view's tag. bind fills the summary
 * from the trip's first leg and rebuilds a collapsed details panel from every leg. Each leg is
 * drawn either as a vertical stop timeline by the outer addRouteStops or as a compact leg card,
 * depending on useTimeline. Station lookups and the choice of a trip go through Listener, and the
 * details panel's height is animated between 0 and its measured content height.
 */
package com.garratro.billet.clientv2.train

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.databinding.LabeledTextBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.TripPointDot
import com.garratro.billet.commonlib.control.TripPointDot.LinePlacement
import com.garratro.billet.commonlib.data.dto.TStation
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.data.AppSettings as AppConfig
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import java.util.Locale

class AdapterTrainResult(
    context: Context,
    private val mListener: Listener,
    items: List<TTrip>,
    private val useTimeline: Boolean
) : ArrayAdapter<TTrip>(context, R.layout.train_product_item, items) {
    /**
     * Callbacks supplied by the host: resolving station ids for timeline rows, and receiving the
     * trip the user picked.
     */
    interface Listener {
        fun getStationById(id: Long): TStation?
        fun onTripChosen(trip: TTrip)
    }

    fun selectTrip(item: TTrip) {
        mListener.onTripChosen(item)
    }

    companion object {
        /**
         * Length of the expand/collapse animation in milliseconds; converted to Long when set on
         * the ValueAnimator.
         */
        private const val ANIMATION_DURATION: Int = 250
    }

    /**
     * Fetched once per adapter through a Hilt entry point on the application context; the shown
     * code reads only is24HourFormat from it, to format the leg and trip times.
     */
    private val stringResolver: AppConfig =
        EntryPointAccessors.fromApplication(
            BilletApp.getContext(),
            AppComponentEntryPoint::class.java
        ).config

    /**
     * Builds one leg's timeline: a horizontal row holding a weighted vertical column, then origin
     * with start time, each resolvable intermediate station, and destination with finish time, in
     * that order.
     */
    private fun addRouteStops(group: ViewGroup, route: TStep) {
        val context = group.context
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        container.layoutParams = layoutParams
        group.addView(container)

        val labelLayoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Zero width plus a weight makes the column's width come from the row's leftover space
        // rather than from its content.
        labelLayoutParams.weight = 3f

        val labelContainer = LinearLayout(context)
        labelContainer.orientation = LinearLayout.VERTICAL
        labelContainer.layoutParams = labelLayoutParams
        container.addView(labelContainer)

        labelContainer.addView(
            createStopRow(
                context,
                true,
                false,
                route.from.name + "  " + route.formatStartDateDisplay(stringResolver.is24HourFormat))
        )

        // intermediate stops only; first and last are added separately
        val size = route.stepStationIds.size - 1
        // With 5 station ids, size is 4 and i runs 1, 2, 3, so indices 0 and 4 (the endpoints) are
        // skipped; with 2 or fewer ids the loop does nothing. Ids the listener cannot resolve are
        // silently left out.
        for (i in 1..< size) {

            val st = mListener.getStationById(route.stepStationIds[i])
            if (st != null) {
                labelContainer.addView(
                    createStopRow(
                        context,
                        false,
                        false,
                        st.name
                    )
                )
            }
        }
        labelContainer.addView(
            createStopRow(
                context,
                false,
                true,
                route.to.name + "  " + route.formatFinishDateDisplay(stringResolver.is24HourFormat))
        )
    }

    /**
     * Inflates one timeline row and configures its dot so consecutive rows join into a continuous
     * line.
     */
    private fun createStopRow(
        context: Context,
        start: Boolean,
        end: Boolean,
        stationName: String
    ): LinearLayout {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.binding_timeline, null) as LinearLayout

        val dot = itemView.findViewById<TripPointDot>(R.id.point)
        dot.setColor(AppSettings.getInstance().textColor)
        dot.setSize(BilletUtils.dpToPxInt(itemView.context, 16))
        // Middle rows draw the line on both sides, the first row only below, the last only above;
        // if both flags were true the start branch would win.
        dot.setLinePlace(
            when {
                !end && !start -> LinePlacement.BOTH
                start -> LinePlacement.BOTTOM
                else -> LinePlacement.TOP
            }
        )

        // Only the endpoints get a white center dot, which sets them apart from the intermediate
        // stops.
        if (start || end) {
            dot.setShowCenterDot(true)
            dot.setCenterColor(Color.WHITE)
        }

        itemView.findViewById<TextView>(R.id.textViewStation).text = stationName
        return itemView
    }


    /**
     * Standard view-holder pattern: a new row is inflated only when no recycled view is offered.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: HolderTravel

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            val binding = LabeledTextBinding.inflate(inflater)
            view = binding.root
            holder = HolderTravel(view, binding)

            // Storing the holder in the tag lets a recycled view skip the findViewById work; the
            // cast in the else branch relies on every view passed back having been created here.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as HolderTravel
        }

        val item = getItem(position)

        // A null item leaves the view with whatever the previous bind wrote.
        if (item != null) {
            holder.bind(item)
        }
        return view
    }

    /**
     * Holds one card's views and per-card state; inner so it can reach useTimeline, stringResolver
     * and selectTrip on the adapter.
     */
    private inner class HolderTravel(
        convertView: View,
        private val binding: LabeledTextBinding
    ) {
        private val seatsAvailableView: TextView = binding.captionTwo
        private val anySeatView: TextView = binding.captionThree
        private val trainNumberView: LabeledTextView = binding.labelOne
        private val trainClassView: LabeledTextView = binding.labelTwo
        private val departureView: LabeledTextView = binding.labelThree
        private val destinationView: LabeledTextView = binding.labelFour
        private val viaStationsView: LabeledTextView = convertView.findViewById(R.id.stationView)
        private val durationView: LabeledTextView = binding.labelFive
        private val detailsContainer: LinearLayout = binding.rowThree
        /**
         * Tracks whether the details panel is open; reset on every bind because recycled cards
         * start collapsed.
         */
        private var expanded: Boolean = false
        /**
         * Updated in bind so the buttons act on the trip currently shown, not the one the recycled
         * view first displayed.
         */
        private var selectedTrip: TTrip? = null

        init {
            viaStationsView.setTextMaxLines(5)
            binding.secondaryButton.setOnClickListener { onSelectClick(it) }
            binding.primaryButton.setOnClickListener { onToggleClick(it) }
        }

        private fun onSelectClick(view: View) {
            // Does nothing if the button is pressed before any bind.
            selectedTrip?.let(::selectTrip)
        }

        private fun onToggleClick(view: View) = toggleDetails()

        /**
         * Rebuilds the details from scratch; for 3 legs the children become leg0, transfer(0,1),
         * leg1, transfer(1,2), leg2. stepList[0] is read unconditionally, so the trip must have at
         * least one leg.
         */
        private fun addSegments(layout: LinearLayout, trip: TTrip) {
            layout.removeAllViews()

            addLegStart(layout, trip.stepList[0])

            for (i in 1..<trip.stepList.size) {
                addTransferRow(layout, trip.stepList[i - 1], trip.stepList[i])
                addLegStart(layout, trip.stepList[i])
            }
        }

        private fun addLegStart(group: ViewGroup, route: TStep) {
            if (useTimeline) {
                this@AdapterTrainResult.addRouteStops(group, route)
            } else {
                addLegDetails(group, route)
            }
        }
        private fun addLegDetails(group: ViewGroup, route: TStep) {
            // Inflated against group for its layout params, then added to group explicitly, so
            // itemView is the new child.
            val itemView =
                LayoutInflater.from(group.context).inflate(R.layout.leg_details, group, false)
            group.addView(itemView)

            itemView.findViewById<TripPointDot>(R.id.departurePointLayout).apply {
                setColor(AppSettings.getInstance().accentColor)
                setSize(BilletUtils.dpToPxInt(group.context, 16))
                setLinePlace(LinePlacement.BOTTOM)
            }
            itemView.findViewById<TripPointDot>(R.id.arrivalPointLayout).apply {
                setColor(AppSettings.getInstance().accentColor)
                setSize(BilletUtils.dpToPxInt(group.context, 16))
                setLinePlace(LinePlacement.TOP)
            }

            itemView.findViewById<LabeledTextView>(R.id.departureTime).apply {
                setLabel(route.formatStartDateDisplay(stringResolver.is24HourFormat))
                setText(route.from.name)
            }

            itemView.findViewById<TextView>(R.id.duration).apply {
                // Millisecond difference to whole minutes, then split into hours and minutes:
                // 9,000,000 ms is 150 minutes, shown as "2h 30m".
                text = "%dh %02dm".format(
                    Locale.getDefault(),
                    (route.finishDateValue.time - route.startDate.time) / 60000 / 60,
                    (route.finishDateValue.time - route.startDate.time) / 60000 % 60
                )
            }

            itemView.findViewById<LabeledTextView>(R.id.arrivalTime).apply {
                setLabel(route.formatFinishDateDisplay(stringResolver.is24HourFormat))
                setText(route.to.name)
            }

            itemView.findViewById<LabeledTextView>(R.id.trainNumber).apply {
                setLabel(route.trainNumber)
                setText(route.coachIdentifiers.joinToString(separator = ", "))
                setTextMaxLines(5)
            }
        }

        /**
         * Inserts the gap between two legs, measured from the earlier leg's finish to the next
         * leg's start.
         */
        private fun addTransferRow(group: ViewGroup, previous: TStep, next: TStep) {
            val itemView = LayoutInflater.from(group.context).inflate(R.layout.leg_transfer, group, false)
            group.addView(itemView)

            val durationLabel = itemView.findViewById<LabeledTextView>(R.id.transferDuration)
            durationLabel.setText(
                "%dh %02dm".format(
                    Locale.getDefault(),
                    (next.startDate.time - previous.finishDateValue.time) / 60000 / 60,
                    (next.startDate.time - previous.finishDateValue.time) / 60000 % 60
                )
            )

            itemView.findViewById<TripPointDot>(R.id.transferPointLayout).apply {
                setColor(AppSettings.getInstance().textColor)
                setSize(BilletUtils.dpToPxInt(group.context, 16))
                // The transfer dot stands alone, with no connecting line drawn on either side.
                setLinePlace(LinePlacement.NONE)
            }
        }

        private fun toggleDetails() {
            expanded = !expanded
            animateHeight(detailsContainer, expanded)
        }

        /**
         * Measures at the panel's current exact width with unspecified height, so the full content
         * height is obtained even while the layout height is 0. The same target is used for
         * collapsing, which animates from that full height down to 0.
         */
        private fun animateHeight(view: View, expand: Boolean) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(detailsContainer.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            val animator = if (expand) {
                ValueAnimator.ofInt(0, targetHeight)
            } else {
                ValueAnimator.ofInt(targetHeight, 0)
            }
            animator.duration = ANIMATION_DURATION.toLong()
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { applyAnimatedHeight(view, it) }
            animator.start()
        }

        /**
         * Called on every animation frame: writes the interpolated pixel height and requests a
         * relayout so the list reflows; after expanding, the height stays at that fixed value.
         */
        private fun applyAnimatedHeight(view: View, animation: ValueAnimator) {
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }

        fun bind(item: TTrip) {
            this.selectedTrip = item

            val context = binding.captionOne.context

            val stepCount = item.stepList.size
            // Shows how many changes the trip has; 3 legs give the string the value 2, and
            // single-leg trips hide the caption.
            if (stepCount > 1) {
                binding.captionOne.visibility = View.VISIBLE
                binding.captionOne.text =
                    context.getString(R.string.travelpackage_trains_option, item.stepList.size - 1)
            } else {
                binding.captionOne.visibility = View.GONE
            }

            // A non-null value is formatted into the seats caption and the alternative caption is
            // hidden; null swaps the two.
            if (item.findMinDuration() != null) {
                this.seatsAvailableView.text = seatsAvailableView.context.getString(
                    R.string.trains_some_tickets_anywhere_button,
                    item.findMinDuration()
                )
                this.seatsAvailableView.visibility = View.VISIBLE
                this.anySeatView.visibility = View.GONE
            } else {
                this.seatsAvailableView.visibility = View.GONE
                this.anySeatView.visibility = View.VISIBLE
            }

            this.expanded = false
            val strBuilder: String = item.stepList[0].trainNumber
            this.trainNumberView.setText(strBuilder)
            val coachesAvailable: MutableList<String> = ArrayList()
            val coachTypeCount: MutableMap<String, Int> = HashMap()
            // Collects first-leg seat availability per class name: normal coaches add their
            // available seats to the running total, and other coaches set the class to -1.
            for (c: TCoach in item.stepList[0].coachList) {
                val className: String? = c.classNameField

                if (className != null) {
                    // -1 marks a class whose seats are not counted
                    var availability = -1
                    if (c.isNormal) {
                        availability = (coachTypeCount[className] ?: 0) + c.countAvailableSeats()
                    }
                    coachTypeCount[c.classNameField ?: ""] = availability
                }
            }

            // Positive totals show as "name (count)", e.g. "2nd (12)", -1 shows the bare name, and
            // a total of 0 is dropped. Order follows HashMap iteration, not coach order.
            for ((key, value) in coachTypeCount) {
                if (value > 0) {
                    coachesAvailable.add(key + " (" + value + ")")
                } else if (value == -1) {
                    coachesAvailable.add(key)
                }
            }
            val formattedClasses: String = coachesAvailable.joinToString(separator = ", ")
            this.trainClassView.setText(formattedClasses)

            this.departureView.setText(item.originStation.name)
            val originTime: String = item.formatStartDate(stringResolver.is24HourFormat)
            this.departureView.setLabel(originTime)
            this.destinationView.setText(item.destinationStation.name)
            val finishTime: String = item.formatFinishDate(stringResolver.is24HourFormat)
            this.destinationView.setLabel(finishTime)
            // Prices are stored in cents; each first-leg price-map entry becomes one line of key
            // plus the formatted amount in the trip's currency.
            val c = CurrencyUnit.ofCode(item.currencyCode)

            val trips = mutableListOf<String>()
            for (entry in item.stepList[0].coachPriceMap.entries) {

                trips += entry.key + " " + FormatHelper.formatCurrency(
                    c,
                    c.centsToAmount(entry.value.toLong())
                )
            }

            // The price lines go into viaStationsView, one per line, which init allows up to five
            // lines.
            this.viaStationsView.setText(trips.joinToString("\n"))
            // Total trip duration from minutes: 125 gives "2h 05m".
            this.durationView.setText(
                "%dh %02dm".format(
                    Locale.getDefault(),
                    item.durationMinutes / 60,
                    item.durationMinutes % 60
                )
            )

            // Collapses the panel to match expanded = false before its children are rebuilt.
            this.detailsContainer.layoutParams.height = 0
            addSegments(this.detailsContainer, item)
            // Selection is enabled when the value is absent or positive, and disabled when it is 0
            // or below.
            this.binding.secondaryButton.isEnabled =
                item.findMinDuration() == null || item.findMinDuration()!! > 0
            // Counts all station ids of the first leg; subtracting 2 for origin and destination
            // gives the intermediate stops, so 6 ids show the "and more" label with 4, and 2 or
            // fewer use the plain label.
            val cntMiddleSteps: Int = item.stepList[0].stepStationIds.size

            if (cntMiddleSteps <= 2) binding.primaryButton.text =
                context.getString(R.string.trains_train_contents_button) else binding.primaryButton.text =
                context.getString(
                    R.string.trains_train_contents_and_more_button,
                    cntMiddleSteps - 2
                )
        }
    }
}
