/*
 * Image buttons tinted with a configurable color, with debounced clicks. setOnClickListener
 * installs internalClickListener in place of the caller's listener, so clicks reach the caller
 * only through that wrapper. The wrapper drops any click that comes within clickDelayMillis of the
 * previous click that passed this check, and only then checks the enabled flag. setEnabledColors
 * rebuilds the pressed background and the tint from color and enabled, and both setColor and
 * setEnabled go through it.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.Date
import com.garratro.billet.commonlib.R

/**
 * Tints the image with the color from [AppSettings] and shows a rounded highlight while pressed.
 * Clicks repeated within [clickDelayMillis] are ignored.
 */
class ImageButtonPrimaryDark : AppCompatImageButton {

    var clickDelayMillis: Int = 1500

    /**
     * Kept apart from the View's own enabled state: setEnabled stores the value here without
     * calling super, and the click wrapper reads it.
     */
    private var enabled = true
    private var lastClickTime = 0L
    private var clickListener: OnClickListener? = null
    private var color: Int = if (isInEditMode)
        Color.BLUE
    else
        AppSettings.getInstance().textColor
    private val cornerRadius = BilletUtils.dpToPxInt(context, 8)
    private val internalClickListener = OnClickListener { view ->
        val time = Date().time
        // Example with the 1500 ms delay: after a click at time T, a click at T+1000 is dropped
        // and one at T+1500 goes through. The time is recorded before the enabled check, so a
        // click made while disabled still starts a new delay window.
        if (this@ImageButtonPrimaryDark.lastClickTime + this@ImageButtonPrimaryDark.clickDelayMillis > time)
            return@OnClickListener
        this@ImageButtonPrimaryDark.lastClickTime = time
        this@ImageButtonPrimaryDark.clickListener?.let {
            if (this@ImageButtonPrimaryDark.enabled)
                it.onClick(view)
        }
    }

    constructor(context: Context) : super(context) {
        if (!isInEditMode)
            // Skipped in the layout editor, so the preview shows the image untinted with the
            // inherited background.
            setEnabledColors(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode)
            setEnabledColors(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (!isInEditMode)
            setEnabledColors(true)
    }

    private fun setEnabledColors(isEnabled: Boolean) {
        if (isEnabled) {
            val back =
                GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = this@ImageButtonPrimaryDark.cornerRadius.toFloat()
                        setColor(this@ImageButtonPrimaryDark.color)
                    }
            background =
                StateListDrawable()
                    .apply {
                        // The pressed state must be added before the wildcard, because a
                        // StateListDrawable uses the first entry that matches. The whole drawable
                        // is drawn at alpha 32 of 255 and fades out over 250 ms on release.
                        setExitFadeDuration(250)
                        alpha = 32
                        addState(intArrayOf(android.R.attr.state_pressed), back)
                        addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
                    }
            setColorFilter(this@ImageButtonPrimaryDark.color)
        } else {
            background = null
            setColorFilter(ContextCompat.getColor(context, R.color.disabledIcon))
        }
    }

    fun setColor(newColor: Int?) {
        this@ImageButtonPrimaryDark.color = newColor ?: AppSettings.getInstance().textColor
        setEnabledColors(enabled)
    }

    override fun setEnabled(enabled: Boolean) {
        if (this@ImageButtonPrimaryDark.enabled != enabled) {
            this@ImageButtonPrimaryDark.enabled = enabled
            setEnabledColors(enabled)
        }
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        this@ImageButtonPrimaryDark.clickListener = clickListener

        if (clickListener == null)
            super.setOnClickListener(null)
        else
            super.setOnClickListener(this@ImageButtonPrimaryDark.internalClickListener)
    }

    fun setSizeDp(sizeDp: Float) {
        val sizePx = BilletUtils.dpToPxInt(context, sizeDp);
        layoutParams =
            layoutParams?.apply {
                width = sizePx
                height = sizePx
            }
    }

}
