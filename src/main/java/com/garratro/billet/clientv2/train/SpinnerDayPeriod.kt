/*
 * A labeled spinner of DateRange items that builds plain TextViews in code rather than inflating
 * layouts. createItemView makes a wrap-width, one-line view for the closed spinner and a
 * full-width, two-line view with even padding for the dropdown. createViewHolder wraps that view,
 * and bind sets its colours and the range's name.
 */
package com.garratro.billet.clientv2.train

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.support.DateRange
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

@SuppressLint("SetTextI18n")
class SpinnerDayPeriod @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LabeledSpinner<DateRange>(context, attrs, defStyleAttr) {

    override fun getDesignItem(): DateRange {
        return DateRange.createUnbounded("DAY PERIOD")
    }

    override fun createItemView(position: Int, parent: ViewGroup, dropdown: Boolean): View {

        // Converts dp to pixels; at density 2 these become 8 and 16 px.
        val padSmall = BilletUtils.dpToPxInt(context, 4)
        val padLarge = BilletUtils.dpToPxInt(context, 8)

        // Dropdown rows fill the width so the background covers the whole row, while the closed
        // view only wraps its text.
        val params = ViewGroup.LayoutParams(
            if (dropdown) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return TextView(context).apply {
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            maxLines = 1
            if (dropdown) {
                setPadding(padLarge, padLarge, padLarge, padLarge)
                maxLines = 2
            } else {
                // The right padding is five times the small one, so 20 dp against 4 dp at top and
                // bottom and none on the left.
                setPadding(0, padSmall, padSmall * 5, padSmall)
                maxLines = 1
            }
        }
    }

    /**
     * convertView must be the TextView from createItemView, because the holder casts it.
     */
    override fun createViewHolder(convertView: View, dropDown: Boolean): ItemHolder {
        return ViewHolder(convertView)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
    }

    protected inner class ViewHolder(convertView: View) : ItemHolder() {

        var textView: TextView = convertView as TextView

        override fun bind(item: DateRange?, position: Int, selected: Boolean) {

            // With the selected flag, the row at the spinner's current position takes the accent
            // colour and the others the normal colour, all on dropDownColor. Without it, the text
            // is normal on a transparent (0) background. normalTextColor and dropDownColor must be
            // non-null here.
            if (selected) {
                if (position == spinner.getSelectedItemPosition()) {
                    textView.setTextColor(AppSettings.getInstance().accentColor)
                } else {
                    textView.setTextColor(normalTextColor!!)
                }
                textView.setBackgroundColor(dropDownColor!!)
            } else {
                textView.setTextColor(normalTextColor!!)
                textView.setBackgroundColor(0)
            }

            // A null item clears the text.
            textView.text = item?.name
        }
    }
}
