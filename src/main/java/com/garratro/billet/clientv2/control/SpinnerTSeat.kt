/*
 * Shows IntercitySeat items in a labeled spinner, building each row in code and filling it through
 * an inner holder. createItemView builds a horizontal row with seat, price and subtitle text views
 * tagged with fixed ids, and createViewHolder wraps it in SeatViewHolder, which finds them again
 * by those ids. An optional SeatInfoProvider supplies per-seat price text, subtitle and selectable
 * state. Without it, the price is formatted from the seat's cost using the app config's price
 * info. The preferWrap flag picks the full row content when true and the bare seat name when
 * false.
 */
package com.garratro.billet.clientv2.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garratro.billet.clientv2.train.SeatInfo
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.control.TextViewPrimaryDark
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.data.AppSettings as AppConfig
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint

class SpinnerTSeat @SuppressLint("SetTextI18n") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LabeledSpinner<IntercitySeat>(
    context,
    attrs,
    defStyle
) {

    /**
     * Returns optional extra details for a seat; a null result makes bind fall back to the
     * cost-based price and hide the subtitle.
     */
    interface SeatInfoProvider {
        fun getSeatDetails(seat: IntercitySeat): SeatInfo?
    }

    private var infoProvider: SeatInfoProvider? = null
    private val smallPadding = BilletUtils.dpToPx(context, 8)
    private val verticalPadding = BilletUtils.dpToPx(context, 4)
    private val horizontalPadding = BilletUtils.dpToPx(context, 20)
    private val itemSpacing = BilletUtils.dpToPx(context, 16)
    private val textColorInactive = BilletUtils.getColor(context, 2131099769)
    private val textColorActive = BilletUtils.getColor(context, 2131099771)
    /**
     * Null in the layout editor preview, where the Hilt entry point is not looked up, so bind then
     * sets no cost-based price.
     */
    private val hiltEntryPoint: AppConfig? = if (isInEditMode)
        null
    else
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config

    override fun getDesignItem(): IntercitySeat = IntercitySeat.createEmptySeat("123")

    /**
     * Builds a row of three text views in the order seat, price, subtitle; with preferWrap every
     * side gets the small padding, otherwise the start side has none and the end side gets the
     * wider horizontal padding.
     */
    override fun createItemView(index: Int, parent: ViewGroup, preferWrap: Boolean): View {
        return LinearLayout(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (preferWrap) {
                setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
            } else {
                setPadding(0, verticalPadding, horizontalPadding, verticalPadding)
            }
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.START or Gravity.BOTTOM

            addView(
                TextView(context)
                    .apply {
                        // The holder finds each child by these ids, so they must stay distinct
                        // within the row.
                        id = SEAT_TEXT_ID
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        maxLines = 1
                        setTextColor(textColorInactive)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    }
            )
            addView(
                TextViewPrimaryDark(context)
                    .apply {
                        id = PRICE_ID
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = itemSpacing
                        }
                        gravity = Gravity.END
                        setTextColor(textColorInactive)
                        maxLines = 1
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
            )
            addView(
                TextView(context)
                    .apply {
                        id = SUBTITLE_ID
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = itemSpacing
                        }
                        setTextColor(textColorInactive)
                        // The subtitle may wrap to two lines, unlike the single-line seat and
                        // price views.
                        this.maxLines = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
            )
        }
    }

    override fun createViewHolder(convertView: View, preferWrap: Boolean): ItemHolder =
        SeatViewHolder(convertView)

    /**
     * The provider is read on every bind, so it affects rows bound after this call.
     */
    fun setInfoProvider(provider: SeatInfoProvider) {
        this.infoProvider = provider
    }

    private inner class SeatViewHolder(private val root: View) : ItemHolder() {

        /**
         * The casts assume the row came from createItemView; a view without these ids fails here.
         */
        private val seatName: TextView = root.findViewById<View>(SEAT_TEXT_ID) as TextView
        private val priceText: TextView = root.findViewById<View>(PRICE_ID) as TextView
        private val subtitle: TextView = root.findViewById<View>(SUBTITLE_ID) as TextView

        override fun bind(item: IntercitySeat, position: Int, preferWrap: Boolean) {
            // Looked up once per bind; null when no provider is set or it has no details for this
            // seat.
            val seatDetails = infoProvider?.getSeatDetails(item)
            if (preferWrap && position == spinner.selectedItemPosition) {
                seatName.setTextColor(AppSettings.getInstance().accentColor)
            } else {
                seatName.setTextColor(textColorInactive)
            }
            seatName.text = item.seatNumber

            // Price text is chosen in this order: cleared without preferWrap, else the provider's
            // priceDisplay, else the seat cost converted from cents by the configured price info
            // and formatted as currency, so a cost of 1250 shows whatever amount centsToAmount
            // returns for 1250.
            if (!preferWrap) {
                priceText.text = null
            } else if (seatDetails?.priceDisplay == null) {
                // When no config or price info is available, the price text is not set here.
                if (hiltEntryPoint != null && hiltEntryPoint!!.getPriceInfo() != null) {
                    priceText.text =
                        FormatHelper.formatCurrency(hiltEntryPoint!!.getPriceInfo(), hiltEntryPoint!!.getPriceInfo().centsToAmount(item.cost))
                }
            } else {
                priceText.text = seatDetails.priceDisplay
            }

            // The subtitle shows the occupier name and is hidden when there is none.
            if (preferWrap) {
                val subtitleText = seatDetails?.occupierName
                if (subtitleText == null) {
                    subtitle.visibility = View.GONE
                } else {
                    subtitle.visibility = View.VISIBLE
                    subtitle.text = subtitleText
                }
                // The provider's selectable flag sets the row's clickable state and switches all
                // three texts between the two colours together.
                if (seatDetails != null && seatDetails.selectable) {
                    root.isClickable = false
                    priceText.setTextColor(textColorInactive)
                    seatName.setTextColor(textColorInactive)
                    subtitle.setTextColor(textColorInactive)
                } else {
                    root.isClickable = true
                    priceText.setTextColor(textColorActive)
                    seatName.setTextColor(textColorActive)
                    subtitle.setTextColor(textColorActive)
                }
            } else {
                // Without preferWrap, the row always hides the subtitle, is not clickable and uses
                // the inactive colour.
                subtitle.visibility = View.GONE
                root.isClickable = false
                priceText.setTextColor(textColorInactive)
                seatName.setTextColor(textColorInactive)
                subtitle.setTextColor(textColorInactive)
            }
        }
    }

    /**
     * Items match by equals, so what counts as the same seat depends on IntercitySeat's equality.
     */
    override fun isSameItem(item1: IntercitySeat, item2: IntercitySeat): Boolean {
        return item1 == item2
    }

    companion object {
        // View ids assigned to the programmatically built item views
        private const val SEAT_TEXT_ID = 6
        private const val PRICE_ID = 3
        private const val SUBTITLE_ID = 2
    }
}
