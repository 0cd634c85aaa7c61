package com.garratro.billet.commonlib.control.meow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Bottom navigation bar: one icon cell per [Model], in the order they were added. The shown cell
 * sits raised on a round badge. Tapping another cell reports it to the click listener, tapping the
 * shown one to the reselect listener; [show] only moves the highlight.
 */
class MeowBottomNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** One menu entry: its id and icon. */
    class Model(val id: Int, val icon: Int)

    private val models = ArrayList<Model>()
    private val cells = ArrayList<ImageView>()
    private val row = LinearLayout(context)
    private var onClickMenuListener: ((Model) -> Unit)? = null
    private var onReselectListener: ((Model) -> Unit)? = null
    private var selectedId = -1
    private val circleColor = Color.WHITE

    init {
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 64f.dpToPx(context).toInt(), Gravity.BOTTOM))
    }

    fun setBackgroundBottomColor(color: Int) {
        row.setBackgroundColor(color)
    }

    fun add(model: Model) {
        val cell = ImageView(context)
        val padding = 12f.dpToPx(context).toInt()
        cell.setPadding(padding, padding, padding, padding)
        cell.setImageResource(model.icon)
        cell.setOnClickListener {
            if (model.id == selectedId) {
                onReselectListener?.invoke(model)
            } else {
                show(model.id)
                onClickMenuListener?.invoke(model)
            }
        }
        models.add(model)
        cells.add(cell)
        row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
    }

    fun setOnClickMenuListener(listener: (Model) -> Unit) {
        onClickMenuListener = listener
    }

    fun setOnReselectListener(listener: (Model) -> Unit) {
        onReselectListener = listener
    }

    /** Highlights the cell of the model with this id; an unknown id clears the highlight. */
    fun show(id: Int) {
        selectedId = id
        val lift = 12f.dpToPx(context)
        for (i in models.indices) {
            val cell = cells[i]
            if (models[i].id == id) {
                cell.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(circleColor)
                }
                cell.translationY = -lift
            } else {
                cell.background = null
                cell.translationY = 0f
            }
        }
    }
}
