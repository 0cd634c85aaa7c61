/*
 * Shows intercity coaches as spinner rows that are built in code: createItemView makes each row
 * and tags its parts with the fixed ids from the companion object, and CoachViewHolder finds those
 * parts by id and fills them in bind. A row holds the coach name, a seat bar of three weighted
 * coloured segments with a count drawn over it, a price and a class-name text. The compact flag
 * passed to both methods picks the look: compact rows get even padding and a seat bar, and their
 * colouring and bar come from the CoachInfoProvider. Other rows hide the bar. A coach counts as
 * selectable only once a provider has been given through setCoachInfoProvider, because bind reads
 * the provider each time it runs.
 */
package com.garratro.billet.clientv2.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper

@SuppressLint("SetTextI18n")
class SpinnerTCoach @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LabeledSpinner<TCoach>(context, attrs, defStyle) {


    /**
     * These pixel sizes are converted from dp once, at construction, using the density of the
     * context that built the spinner.
     */
    private val verticalMargin = BilletUtils.dpToPxInt(context, 4)
    private val innerPadding = BilletUtils.dpToPxInt(context, 8)
    private val startMargin = BilletUtils.dpToPxInt(context, 16)
    /**
     * rowHeight sets the seat bar's height and also the end padding of non-compact rows.
     */
    private val rowHeight = BilletUtils.dpToPxInt(context, 20)

    /**
     * This is a fixed sample coach of NORMAL type with currency code "USD". In edit mode, bind
     * also uses "USD", so the price formats the same way whatever item is bound.
     */
    override fun getDesignItem(): TCoach =
        TCoach(
            TCoach.CoachType.NORMAL,
            1,
            "1",
            100,
            "USD",
            null,
            null,
            1,
            ArrayList(),
            1,
            1,
            null
        )

    /**
     * Builds one row without filling in any data. createViewHolder must receive a view made here,
     * because the holder finds each child by the ids set below. The order of the addView calls
     * gives the order from start to end: name, seat bar, price, time.
     */
    override fun createItemView(viewType: Int, parent: ViewGroup, compact: Boolean): View {
        val result = LinearLayout(context)
        result.id = ROOT_ID
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        result.layoutParams = lp
        // Compact rows get 8 dp on every side. Other rows get 4 dp above and below, 20 dp
        // (rowHeight) at the end and none at the start.
        if (compact) {
            result.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)
        } else {
            result.setPadding(0, verticalMargin, rowHeight, verticalMargin)
        }
        result.orientation = LinearLayout.HORIZONTAL
        result.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        run {
            val label = TextView(context)
            label.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            label.id = LABEL_ID
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            label.maxLines = 1
            result.addView(label)
        }
        run {
            // Seat bar: unavailable, available and empty segments with the seat count drawn on top
            val segments = FrameLayout(context)
            // The bar is fixed at 64 dp wide and rowHeight tall, so the segment weights set in
            // bind divide those 64 dp.
            val lp = LinearLayout.LayoutParams(BilletUtils.dpToPxInt(context, 64), rowHeight)
            lp.setMargins(startMargin, verticalMargin, 0, verticalMargin)
            segments.layoutParams = lp
            segments.id = SEGMENTS_ID
            result.addView(segments)

            val segmentsLP = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            val segmentsView = LinearLayout(context)
            segmentsView.orientation = LinearLayout.HORIZONTAL
            segmentsView.layoutParams = segmentsLP
            segments.addView(segmentsView)

            val segmentFirst = View(context)
            val lp1 =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            // Each of the three segments starts with weight 1, so each takes a third of the bar
            // until bind replaces its layout params.
            lp1.weight = 1f
            segmentFirst.layoutParams = lp1
            segmentFirst.id = FIRST_SEGMENT_ID
            // bind gives this dark red segment a weight equal to countUnavailableSeats.
            segmentFirst.setBackgroundColor(Color.parseColor("#800000"))
            segmentsView.addView(segmentFirst)

            val segmentSecond = View(context)
            val lp2 =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            lp2.weight = 1f
            segmentSecond.layoutParams = lp2
            segmentSecond.id = SECOND_SEGMENT_ID
            // bind gives this green segment a weight equal to countAvailableSeats.
            segmentSecond.setBackgroundColor(Color.parseColor("#008000"))
            segmentsView.addView(segmentSecond)

            val segmentThird = View(context)
            val lp3 =
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            lp3.weight = 1f
            segmentThird.layoutParams = lp3
            segmentThird.id = THIRD_SEGMENT_ID
            // This grey segment fills the whole bar when bind shows no seat split.
            segmentThird.setBackgroundColor(Color.LTGRAY)
            segmentsView.addView(segmentThird)

            val countLP = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The count is added after segmentsView, so the FrameLayout draws it on top of the
            // coloured segments, centred over the full bar.
            val count = TextView(context)
            count.layoutParams = countLP
            count.gravity = Gravity.CENTER
            count.setTextColor(Color.WHITE)
            count.setTypeface(count.typeface, Typeface.BOLD)
            count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            count.maxLines = 1
            count.id = SEAT_COUNT_ID
            segments.addView(count)
        }
        run {
            val price = LabeledTextView(context)
            // The price view is aligned to the end, and its label carries the coach's class name.
            price.setGravityEnd(true)
            val lp =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.marginStart = startMargin
            price.layoutParams = lp
            price.setLabelColor(ContextCompat.getColor(context, R.color.twColorBlue65))
            price.setTextViewSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            price.id = PRICE_ID
            result.addView(price)
        }
        run {
            val time = TextView(context)
            val lp =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.marginStart = startMargin
            time.layoutParams = lp
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            time.maxLines = 1
            time.id = TIME_ID
            result.addView(time)
        }
        return result
    }

    /**
     * convertView must come from createItemView, or the findViewById calls in the holder's init
     * will not find the ids they need.
     */
    override fun createViewHolder(convertView: View, compact: Boolean): ItemHolder {
        return CoachViewHolder(convertView)
    }

    /**
     * While this is null, every coach is treated as not selectable.
     */
    private var coachInfoProvider: CoachInfoProvider? = null

    fun setCoachInfoProvider(provider: CoachInfoProvider) {
        coachInfoProvider = provider
    }

    companion object {
        /**
         * These ids only need to be unique within one row's view tree, because each lookup
         * searches from a row's root or from its seat bar.
         */
        private const val LABEL_ID = 1
        private const val PRICE_ID = 2
        private const val TIME_ID = 3
        private const val SEGMENTS_ID = 100
        private const val FIRST_SEGMENT_ID = 101
        private const val SECOND_SEGMENT_ID = 102
        private const val THIRD_SEGMENT_ID = 103
        private const val SEAT_COUNT_ID = 104
        private const val ROOT_ID = 105
    }

    /**
     * Decides, for each coach, whether its compact row gets the blue text and the seat split.
     */
    interface CoachInfoProvider {
        fun isSelectable(coach: TCoach): Boolean
    }

    private inner class CoachViewHolder constructor(private val rootView: View) : ItemHolder() {
        private val priceView: LabeledTextView
        private val nameView: TextView
        private val segmentsContainer: FrameLayout
        private val firstSegment: View
        private val secondSegment: View
        private val thirdSegment: View
        private val seatCountView: TextView
        private val timeView: TextView

        /**
         * The views are looked up once per holder, and every later bind call reuses them.
         */
        init {
            priceView = rootView.findViewById(PRICE_ID)
            nameView = rootView.findViewById(LABEL_ID)
            segmentsContainer = rootView.findViewById(SEGMENTS_ID)
            firstSegment = segmentsContainer.findViewById(FIRST_SEGMENT_ID)
            secondSegment = segmentsContainer.findViewById(SECOND_SEGMENT_ID)
            thirdSegment = segmentsContainer.findViewById(THIRD_SEGMENT_ID)
            seatCountView = segmentsContainer.findViewById(SEAT_COUNT_ID)
            timeView = rootView.findViewById(TIME_ID)
        }

        /**
         * bind sets visibility, text and segment weights again on every call, so a reused holder
         * does not keep values from the coach it showed before.
         */
        override fun bind(coach: TCoach, position: Int, compact: Boolean) {
            // A non-compact NORMAL coach shows its class name in the time slot and hides the
            // price. Every other case shows the price, with the class name as its label.
            if (!compact && coach.type === TCoach.CoachType.NORMAL) {
                priceView.visibility = GONE
                timeView.visibility = VISIBLE
                timeView.text = coach.classNameField
            } else {
                // coach.cost is in cents and is converted to an amount for formatting. In edit
                // mode, "USD" replaces the coach's own currency code.
                val currency = CurrencyUnit.ofCode(if (isInEditMode) "USD" else coach.currency)
                priceView.setText(FormatHelper.formatCurrency(currency, currency.centsToAmount(coach.cost)))
                priceView.setLabel(coach.classNameField)
                priceView.visibility = VISIBLE
                timeView.visibility = GONE
            }
            nameView.text = coach.name

            // In compact rows, the provider decides the text colour and the click handling for the
            // name, the seat count and the time.
            if (compact) {
                val coachInfoProvider = this@SpinnerTCoach.coachInfoProvider
                if (coachInfoProvider != null && coachInfoProvider.isSelectable(coach)) {
                    val textColor = BilletUtils.getColorValue(context, R.color.twColorBlue65)
                    nameView.setTextColor(textColor)
                    seatCountView.setTextColor(textColor)
                    timeView.setTextColor(textColor)

                    // A selectable row leaves its root unclickable. A row that is not selectable
                    // sets its root clickable.
                    rootView.isClickable = false
                } else {
                    val textColor = BilletUtils.getColorValue(context, R.color.text_default)
                    nameView.setTextColor(textColor)
                    seatCountView.setTextColor(textColor)
                    timeView.setTextColor(textColor)

                    rootView.isClickable = true
                }

                val normalCoach = coach.type === TCoach.CoachType.NORMAL
                // Only a NORMAL coach that is selectable shows the seat split. For example, 10
                // unavailable and 30 available seats give weights 10 and 30. The bar is then a
                // quarter dark red and three quarters green, with "30" drawn over it.
                if (normalCoach && this@SpinnerTCoach.coachInfoProvider != null && this@SpinnerTCoach.coachInfoProvider!!.isSelectable(
                        coach
                    )
                ) {
                    val lpFirst = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    lpFirst.weight = coach.countUnavailableSeats().toFloat()
                    firstSegment.layoutParams = lpFirst

                    val lpLast = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    lpLast.weight = coach.countAvailableSeats().toFloat()
                    secondSegment.layoutParams = lpLast

                    val lpUnavailable = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    // The grey segment has weight 0, so it collapses and the red and green
                    // segments fill the bar.
                    lpUnavailable.weight = 0f
                    thirdSegment.layoutParams = lpUnavailable

                    seatCountView.text = coach.countAvailableSeats().toString()
                } else {
                    // Here red and green both get weight 0 and grey gets weight 1. The bar turns
                    // fully grey, and the count text is cleared.
                    val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    lp.weight = 0f
                    firstSegment.layoutParams = lp
                    secondSegment.layoutParams = lp

                    val lpUnavailable = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    lpUnavailable.weight = 1f
                    thirdSegment.layoutParams = lpUnavailable

                    seatCountView.text = null
                }
            } else {
                // Non-compact rows hide the whole seat bar, and their root is set unclickable.
                segmentsContainer.visibility = GONE
                rootView.isClickable = false
            }
        }
    }

}
