package com.garratro.billet.commonlib.control.ajman

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.utils.dpToPxInt
import java.util.Date

/**
 * Full-width action button of the Masaar screens: a centred text on a rounded accent background.
 * Clicks that repeat within a second are dropped, and a disabled button is dimmed.
 */
class ButtonLargeMasaar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView: TextView = TextView(context)

    private var clickListener: OnClickListener? = null
    private var lastClickTime: Long = 0

    init {
        val padding = dpToPxInt(14)
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        textView.gravity = Gravity.CENTER
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        textView.textSize = 16f
        addView(textView)

        background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(24).toFloat()
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
        isClickable = true
        super.setOnClickListener { dispatchDebouncedClick() }
    }

    // Ignores clicks that come less than a second after the previous one
    private fun dispatchDebouncedClick() {
        val currentTime = Date().time
        if (lastClickTime + 1000 > currentTime) {
            return
        }
        lastClickTime = currentTime
        clickListener?.onClick(this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }

    /**
     * The listener is stored and called through the debounce.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    companion object {
        /**
         * Binding adapter of the "readonly" attribute: while the form is busy the button is
         * disabled. Null counts as not busy.
         */
        @JvmStatic
        @BindingAdapter("readonly")
        fun setEnabledBinding(view: ButtonLargeMasaar, readonly: Boolean?) {
            view.isEnabled = readonly != true
        }
    }
}
