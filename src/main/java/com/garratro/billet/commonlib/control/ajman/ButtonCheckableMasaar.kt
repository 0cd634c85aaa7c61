/*
 * A rounded text toggle that implements Checkable. The checked flag is its only state, and
 * updateBackground turns it into a new drawable with an accent border. When checked, the drawable
 * is filled with accent and the text is white; otherwise it is transparent with accent text. The
 * init block sets padding and centring and draws the unchecked look, setChecked redraws only on a
 * real change, and toggle goes through setChecked.
 */
package com.garratro.billet.commonlib.control.ajman

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.utils.dpToPxInt

/**
 * Filter button of the Masaar screens that stays checked until it is unchecked. A checked button
 * is filled with the accent colour, an unchecked one is outlined.
 */
class ButtonCheckableMasaar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    init {
        val padding = dpToPxInt(8)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        isClickable = true
        // Needed because setChecked(false) on a new button changes nothing and would never draw.
        updateBackground()
    }

    private fun updateBackground() {
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(16).toFloat()
            setStroke(dpToPxInt(1), accent)
            setColor(if (checked) accent else Color.TRANSPARENT)
        }
        setTextColor(if (checked) Color.WHITE else accent)
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Skips rebuilding the drawable when the value is unchanged.
        if (this.checked != checked) {
            this.checked = checked
            updateBackground()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }
}
