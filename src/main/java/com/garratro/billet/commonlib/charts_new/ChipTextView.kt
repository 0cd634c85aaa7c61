package com.garratro.billet.commonlib.charts_new

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt

class ChipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var backgroundColor = Color.GRAY

    init {
        // This goes through the override, so a chip made without create still gets the gray
        // drawable background.
        setBackgroundColor(Color.GRAY)
    }

    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        // Each call replaces the whole background drawable rather than tinting the existing one.
        background = DrawableUtils.createStrokedDrawable(context, 0, backgroundColor, 0, 12)
    }

    companion object {
        @JvmStatic
        fun create(context: Context, text: String, color: Int): ChipTextView {
            return ChipTextView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setBackgroundColor(color)
                it.text = text
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.maxLines = 1
                // Padding is converted from dp: 8 on the left and right, 2 on the top and bottom.
                it.setPadding(dpToPxInt(8), dpToPxInt(2), dpToPxInt(8), dpToPxInt(2))
            }
        }
    }
}
