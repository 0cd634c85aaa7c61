package com.garratro.billet.commonlib.control.meow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.R

/**
 * Bottom navigation bar of icon cells. The selected cell is lifted on a round accent background;
 * a tap selects the cell and reports its model, and a tap on the selected cell reports a reselect.
 */
class MeowBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One cell: id is reported back on click, icon is a drawable resource.
     */
    class Model(var id: Int, var icon: Int)

    private val models = ArrayList<Model>()
    private val cells = ArrayList<ImageView>()
    private val bar = LinearLayout(context)
    private var selectedId = -1
    private var onClickMenuListener: ((Model) -> Unit)? = null
    private var onReselectListener: ((Model) -> Unit)? = null

    init {
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, 56f.dpToPx(context).toInt(), Gravity.BOTTOM))
        setBackgroundBottomColor(Color.WHITE)
        clipChildren = false
    }

    fun setBackgroundBottomColor(color: Int) {
        bar.setBackgroundColor(color)
    }

    fun add(model: Model) {
        models.add(model)
        val padding = 12f.dpToPx(context).toInt()
        val cell = ImageView(context)
        cell.setImageResource(model.icon)
        cell.setPadding(padding, padding, padding, padding)
        cell.scaleType = ImageView.ScaleType.FIT_CENTER
        cell.setOnClickListener { onCellClicked(model) }
        bar.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        cells.add(cell)
    }

    fun setOnClickMenuListener(listener: (Model) -> Unit) {
        onClickMenuListener = listener
    }

    fun setOnReselectListener(listener: (Model) -> Unit) {
        onReselectListener = listener
    }

    private fun onCellClicked(model: Model) {
        if (model.id == selectedId) {
            onReselectListener?.invoke(model)
        } else {
            show(model.id)
            onClickMenuListener?.invoke(model)
        }
    }

    /**
     * Marks the cell with this id as selected; an unknown id clears the selection.
     */
    fun show(id: Int) {
        selectedId = id
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        for (i in models.indices) {
            val cell = cells[i]
            val selected = models[i].id == id
            cell.background = if (selected) {
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(accent)
                }
            } else {
                null
            }
            cell.animate().translationY(if (selected) -16f.dpToPx(context) else 0f).setDuration(200).start()
            if (selected) cell.setColorFilter(Color.WHITE) else cell.clearColorFilter()
        }
    }
}
