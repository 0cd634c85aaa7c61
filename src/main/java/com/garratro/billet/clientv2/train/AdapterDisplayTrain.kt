/*
 * Turns each TTrip into a row of the form_details layout and recycles row views through a holder
 * kept in the view tag. getView inflates a binding only for new rows and then always calls bind,
 * which fills every field from the trip and its first step. That covers the train number, seat
 * totals per coach class, stations with dates in the app's date style, prices per coach type and
 * the duration in hours and minutes. The settings are fetched once per adapter and read on each
 * bind.
 */
package com.garratro.billet.clientv2.train

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.data.AppSettings
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.databinding.FormDetailsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.EntryPointAccessors
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class AdapterDisplayTrain(
    context: Context,
    items: List<TTrip>
) : ArrayAdapter<TTrip>(context, R.layout.form_details, items) {

    /**
     * Resolved from the application's Hilt entry point when the adapter is built; only dateStyle()
     * is read from it, in bind.
     */
    private val settings: AppSettings = EntryPointAccessors.fromApplication(
        BilletApp.getContext(), AppComponentEntryPoint::class.java
    ).config

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: HolderTravel
        val view: View
        // A recycled view is assumed to carry a HolderTravel tag, so any convertView handed back
        // must have been created by this adapter, or the cast throws.
        if (convertView == null) {
            val b = FormDetailsBinding.inflate(LayoutInflater.from(context))
            view = b.root
            holder = HolderTravel(b).also { view.tag = it }
        } else {
            view = convertView
            holder = view.tag as HolderTravel
        }
        (getItem(position))?.let { holder.bind(it) }
        return view
    }

    inner class HolderTravel(private val binding: FormDetailsBinding) {
        private val context: Context = binding.root.context
        private var ready = false
        private var trip: TTrip? = null

        private val seatsAvailable: TextView = binding.labelTitle
        private val anySeatText: TextView = binding.titleFace

        private val trainNumber: LabeledTextView = binding.controlPan
        private val trainClass: LabeledTextView = binding.controlRib
        private val departure: LabeledTextView = binding.tarifnStatus
        private val destination: LabeledTextView = binding.tvAdresa
        private val price: LabeledTextView = binding.tvEmail
        private val duration: LabeledTextView = binding.tvNameAndSurname

        fun bind(item: TTrip) {
            trip = item

            // stepList must be non-null or this throws; with three steps the title shows the
            // string formatted with 2.
            if (item.stepList!!.size > 1) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text =
                    context.getString(R.string.count_of_additional_trains, item.stepList!!.size - 1)
            } else {
                binding.tvTitle.visibility = View.GONE
            }

            // A non-null result shows seatsAvailable with that value and hides anySeatText; null
            // does the reverse, so exactly one of the two is visible.
            if (item.findMinDuration() != null) {
                seatsAvailable.text =
                    context.getString(R.string.display_train_seats_available, item.findMinDuration())
                seatsAvailable.visibility = View.VISIBLE
                anySeatText.visibility = View.GONE
            } else {
                seatsAvailable.visibility = View.GONE
                anySeatText.visibility = View.VISIBLE
            }

            ready = false
            // The first step must be a TStep, or this cast throws. The class and price lines
            // below read the same step.
            val trainNum = (item.stepList!![0] as TStep).trainNumber
            trainNumber.setText(trainNum)

            val classes: MutableList<String> = ArrayList()
            val map = HashMap<String, Int>()

            // -1 marks a class that is listed without a seat count
            val coaches = (item.stepList!![0] as TStep).coachList
            // Example: class A from normal coaches with 3 and 2 seats totals 5; class B from a
            // normal coach with 4 and then a coach that is not normal becomes -1 and stays -1.
            // Coaches with a null class name are skipped.
            for (coach: TCoach in coaches) {
                val coachClassName = coach.classNameField
                if (coachClassName != null) {
                    val prevCount = map[coachClassName] ?: 0
                    // A coach that is not normal sets its class to -1. Normal coaches add their
                    // seats to the running total unless the class is already -1.
                    val newCount = if (coach.isNormal && prevCount != -1) prevCount + coach.countAvailableSeats() else -1
                    map[coachClassName ?: ""] = newCount
                }
            }

            // HashMap order is not fixed, so the output could read "A (5), B" or "B, A (5)"; a
            // class whose total is 0 is left out.
            for ((coachClassName, seatCount) in map) {
                if (seatCount > 0) {
                    classes.add("$coachClassName ($seatCount)")
                } else if (seatCount == -1) {
                    classes.add(coachClassName)
                }
            }
            trainClass.setText(classes.joinToString(", "))

            // originStation and destinationStation must be non-null, or the !! throws.
            departure.setText(item.originStation!!.name)
            departure.setLabel(item.formatStartDate(settings.dateStyle()))

            destination.setText(item.destinationStation!!.name)
            destination.setLabel(item.formatFinishDate(settings.dateStyle()))

            val currencyUnit: CurrencyUnit = CurrencyUnit.ofCode(item.currencyCode)
            // Each value is passed through toLong, so it is formatted as a whole number using the
            // trip currency's fraction digits and code, giving one line per coach type.
            val coachTypePricePairs = (item.stepList!![0] as TStep).coachPriceMap.map { entry ->
                "${entry.key} " + FormatHelper.formatAmountWithCurrency(
                    entry.value.toLong().toDouble(),
                    currencyUnit.fractionDigits,
                    currencyUnit.code
                )
            }
            val priceTextLines = coachTypePricePairs.joinToString("\n")
            price.setText(priceTextLines)

            val duration = item.durationMinutes
            // Example: 135 minutes gives "2h 15m" and 65 gives "1h 05m"; the default locale
            // decides the digit characters.
            val hours = duration / 60
            val minutes = duration % 60
            val t: String = String.format(Locale.getDefault(), "%dh %02dm", hours, minutes)
            this.duration.setText(t)
        }
    }
}
