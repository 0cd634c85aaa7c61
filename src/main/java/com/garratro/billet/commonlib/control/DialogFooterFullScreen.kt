/*
 * Builds a horizontal footer bar on a fixed background color, with its children lined up at the
 * right and centered vertically. Each of the three constructors calls the matching LinearLayout
 * constructor and then repeats the same setup. A change to padding, gravity or color must
 * therefore go into all three, so that views created from code and from XML stay alike.
 */
package com.garratro.billet.commonlib.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.R

@SuppressLint("RtlHardcoded")
class DialogFooterFullScreen : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 16)
        val paddingTop = BilletUtils.dpToPxInt(getContext(), 8)
        // Bottom padding reuses the 16dp side value, not the 8dp top value.
        setPadding(paddingSides, paddingTop, paddingSides, paddingSides)
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        // In the layout editor the background is plain gray instead of the dialogFooterBackground
        // color read through BilletUtils.
        val color = if (isInEditMode) Color.GRAY else BilletUtils.getColorValue(getContext(), R.color.dialogFooterBackground)
        setBackgroundColor(color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        orientation = HORIZONTAL
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 16)
        val paddingTop = BilletUtils.dpToPxInt(getContext(), 8)
        setPadding(paddingSides, paddingTop, paddingSides, paddingSides)
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        val color = if (isInEditMode) Color.GRAY else BilletUtils.getColorValue(getContext(), R.color.dialogFooterBackground)
        setBackgroundColor(color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)  {
        orientation = HORIZONTAL
        val paddingSides = BilletUtils.dpToPxInt(getContext(), 16)
        val paddingTop = BilletUtils.dpToPxInt(getContext(), 8)
        setPadding(paddingSides, paddingTop, paddingSides, paddingSides)
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        val color = if (isInEditMode) Color.GRAY else BilletUtils.getColorValue(getContext(), R.color.dialogFooterBackground)
        setBackgroundColor(color)
    }
}
