package com.garratro.billet.commonlib.control.ajman

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.utils.dpToPxInt

/**
 * The light form of [ButtonLargeMasaar], for the second action beside a filled one: accent text
 * on a white background with an accent border. A disabled button is dimmed.
 */
class ButtonLargeMasaarLight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView: TextView = TextView(context)

    init {
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        val padding = dpToPxInt(14)
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        textView.gravity = Gravity.CENTER
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(accent)
        textView.textSize = 16f
        addView(textView)

        background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(24).toFloat()
            setColor(ContextCompat.getColor(context, R.color.colorWhite))
            setStroke(dpToPxInt(1), accent)
        }
        isClickable = true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        /**
         * Binding adapter of the "readonly" attribute: while the form is busy the button is
         * disabled. Null counts as not busy.
         */
        @JvmStatic
        @BindingAdapter("readonly")
        fun setEnabledBinding(view: ButtonLargeMasaarLight, readonly: Boolean?) {
            view.isEnabled = readonly != true
        }
    }
}
