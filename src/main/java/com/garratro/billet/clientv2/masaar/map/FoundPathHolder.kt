/*
 * Draws one found route in a list row: a horizontal chain of segment views in colorRow, plus price
 * labels. bindItems rebuilds the chain on each bind. Each StartStep becomes a bus icon, and each
 * RideStep becomes a pill in its route's colour showing the route name. Any other PathItem is
 * skipped. Every segment after the first gets a connector icon and a 4dp spacer in front of it. A
 * tap on the row passes the bound list to the listener.
 */
package com.garratro.billet.clientv2.masaar.map

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ColorPickerBinding
import com.garratro.billet.clientv2.maps.path.PathItem
import com.garratro.billet.clientv2.maps.path.RideStep
import com.garratro.billet.clientv2.maps.path.StartStep
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.setBold
import app.data.UserPreferences

class FoundPathHolder(
    private val binding: ColorPickerBinding,
    private val inflater: LayoutInflater,
    private val settings: UserPreferences,
    private val listener: FoundPathListener?
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context
    /**
     * Null until the first bindItems, so a tap on the row before binding does nothing.
     */
    private var items: List<PathItem>? = null

    init {
        binding.root.apply {
            setBackground(
                DrawableUtils.createRippleDrawable(
                    context
                )
            )
            setOnClickListener(View.OnClickListener {
                if (listener != null && items != null) {
                    listener.onFoundPathClick(items!!)
                }
            })
        }
    }

    /**
     * Each segment gets its own wrap-content horizontal row with 2dp side padding, with its
     * children centred vertically.
     */
    private fun createRowLayout(): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            setPadding(dpToPxInt(2), 0, dpToPxInt(2), 0)
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun createIconView(resId: Int): View {
        return ImageView(context).apply {
            // Icons are fixed at 24dp square and scaled to fit inside.
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(24), dpToPxInt(24))
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(resId)
        }
    }

    private fun createSpacer(widthDp: Int): View {
        return View(context).apply {
            // The height is 1px because only the width, in dp, matters for spacing.
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(widthDp), 1)
        }
    }

    private fun createStopRow(step: RideStep, isFirst: Boolean): View {
        val row = createRowLayout()
        // The connector goes only in front of non-first segments, so the chain begins with a
        // segment, not a line.
        if (!isFirst) {
            row.addView(createIconView(com.garratro.billet.commonlib.R.drawable.ic_path_line_14))
            row.addView(createSpacer(4))
        }
        // The route colour fills the pill, and it also sets the text colour: white on a dark
        // colour, black otherwise, to keep contrast.
        val lineColor = step.route.color
        row.addView(TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dpToPxInt(30)
            )
            setPadding(dpToPxInt(12), 0, dpToPxInt(12), 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            isAllCaps = true
            setBold(true)
            setTextColor(if (ImageUtils.isDark(lineColor)) Color.WHITE else Color.BLACK)
            background = DrawableUtils.createRoundedDrawable(
                lineColor,
                15.0f
            )
            text = step.route.name
        })
        return row
    }

    /**
     * A transfer row shows only the bus icon; no data from the step is displayed.
     */
    private fun createTransferRow(item: PathItem, isFirst: Boolean): View {
        val row = createRowLayout()
        if (!isFirst) {
            row.addView(createIconView(com.garratro.billet.commonlib.R.drawable.ic_path_line_14))
            row.addView(createSpacer(4))
        }
        row.addView(createIconView(com.garratro.billet.commonlib.R.drawable.icon_bus))
        return row
    }

    fun bindItems(item: List<PathItem>) {
        items = item
        // Holders are reused, so the previous route's segments must be removed; otherwise the new
        // segments would be added after them.
        binding.colorRow.removeAllViews()
        // isFirst is cleared only after a segment is added, so skipped items do not count. For
        // example, with [other, StartStep, RideStep], the StartStep gets no connector and the
        // RideStep gets one.
        var isFirst = true
        for (it in item) {
            if (it is StartStep) {
                binding.colorRow.addView(createTransferRow(it, isFirst))
            } else if (it is RideStep) {
                binding.colorRow.addView(createStopRow(it, isFirst))
            } else {
                continue
            }
            isFirst = false
        }
        val aed = CurrencyUnit.ofCode("AED")

        // These labels do not depend on the bound items: every row shows 5.0 formatted in AED, the
        // code AED and "2".
        binding.labelOne.setText(FormatHelper.formatSumInCurrency(aed, 5.0))
        binding.labelTwo.setText(aed.code)
        binding.labelFour.setText("2")
    }

    /**
     * Receives the whole list last passed to bindItems.
     */
    interface FoundPathListener {
        fun onFoundPathClick(items: List<PathItem>)
    }
}
