/*
 * Shows a selectable row with a label, plus a value that can show a country's dial code and flag.
 * Both constructors inflate the layout and then call applyAttributes, which reads XML styling and
 * wires the select button. Clicks from the button or from the root pass through the enabled check
 * and a click-time throttle in handleClick before reaching the stored listener. After an accepted
 * click, the row switches to active colors. The enabled state is kept in the view's own field, and
 * each change fades the row's alpha.
 */
package com.garratro.billet.commonlib.control

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.garratro.billet.commonlib.databinding.ItemSelectBinding
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.Date
import com.garratro.billet.commonlib.R

class ListItemView : FrameLayout {
    /**
     * Holds the view's own enabled flag. isEnabled and setEnabled read and write this field, and
     * both click paths check it.
     */
    private var enabled = true
    private val binding: ItemSelectBinding

    private var clickListener: OnClickListener? = null
    /**
     * Holds the wall-clock time of the last accepted click. It starts at 0, so the first click
     * always passes the 1500 ms check.
     */
    private var lastClickTime: Long = 0
    var currentLanguage: String? = null

    var item: Country? = null
        set(value) {
            field = value
            // Checks the field that was just assigned, so a null value clears both the text and
            // the flag.
            if (item == null) {
                binding.textContent.text = null
                binding.imgFlag.setImageDrawable(null)
            } else {
                binding.textContent.text = value!!.getDialCodeText()
                binding.imgFlag.setImageResource(
                    value.getFlagResId()
                )
            }
        }

    var label: String = ""
        set(text) {
            field = text
            binding.textLabel.text = text
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context, attrs
    ) {
        binding =
            ItemSelectBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding =
            ItemSelectBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)
    }

    /**
     * Resolves the string resource and assigns it through the label setter, so the text view is
     * updated as well.
     */
    fun setLabel(@StringRes resId: Int) {
        val text: String = getContext().getString(resId)
        label = text
    }

    /**
     * Runs after enabled has already changed, so the fade goes toward the new state. Disabling
     * fades from 1.0 to 0.35 over 200 ms, and enabling fades back up.
     */
    private fun animateAlpha() {
        val animator: ValueAnimator
        animator = if (enabled) {
            ValueAnimator.ofFloat(DISABLED_ALPHA, 1.0f)
        } else {
            ValueAnimator.ofFloat(1.0f, DISABLED_ALPHA)
        }
        // A null interpolator makes the ValueAnimator progress linearly.
        animator.setDuration(200).setInterpolator(null)
        animator.repeatCount = 0
        animator.addUpdateListener { animation: ValueAnimator -> applyAlpha(animation) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun applyAlpha(animation: ValueAnimator) {
        binding.root.alpha = (animation.getAnimatedValue() as Float)
    }

    private fun handleClick() {
        // Without a listener, clicks do nothing, and lastClickTime and the colors stay unchanged.
        if (this.clickListener != null) {
            val time: Long = Date().getTime()
            // Ignore repeated clicks within 1.5 seconds
            if (lastClickTime + 1500 > time) return
            // Rejected clicks do not update this time, so the window counts from the last accepted
            // click. For example, an accepted click at 10000 blocks a click at 11000, because
            // 11500 > 11000, but a click at 11600 is accepted.
            lastClickTime = time
            clickListener!!.onClick(this)
            // Runs after the listener returns, so any color change the listener makes to these
            // views is overwritten with the active colors.
            applyActiveColors()
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // With no attributes, styling is skipped, but the select button is still wired below.
        if (attrs != null) {
            val a: TypedArray =
                getContext()
                    .obtainStyledAttributes(attrs, R.styleable.ListItemView)
            val hideLabel: Boolean =
                a.getBoolean(R.styleable.ListItemView_hideLabel, false)
            if (hideLabel) binding.textLabel.visibility = GONE
            val showUnderline: Boolean = a.getBoolean(R.styleable.ListItemView_showUnderline, false)
            // The underline is hidden unless showUnderline is set to true.
            if (!showUnderline) binding.underline.visibility = GONE
            val labelResId: Int = R.styleable.ListItemView_label
            val labelText: String? = a.getString(labelResId)
            // A plain string value takes priority. Otherwise the value is read as a resource id,
            // and 0 means no label was given.
            if (labelText == null || labelText.length == 0) {
                val id: Int = a.getResourceId(labelResId, 0)
                if (id != 0) setLabel(id)
            } else {
                this.label = labelText
            }
            // Each size and color falls back to the view's current value, so any attribute that is
            // left out keeps the layout's own style. The current text size is a pixel float that
            // is truncated to an int.
            binding.textContent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(
                    R.styleable.ListItemView_valueTextSize,
                    binding.textContent.textSize.toInt()
                ).toFloat()
            )
            binding.textContent.setTextColor(
                a.getColor(
                    R.styleable.ListItemView_valueTextColor,
                    binding.textContent.currentTextColor
                )
            )
            binding.textLabel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(
                    R.styleable.ListItemView_labelTextSize,
                    binding.textLabel.textSize.toInt()
                ).toFloat()
            )
            binding.textLabel.setTextColor(
                a.getColor(
                    R.styleable.ListItemView_labelTextColor,
                    binding.textLabel.currentTextColor
                )
            )
            // The TypedArray must be recycled only after every read above.
            a.recycle()
        }
        binding.btnSelect.setOnClickListener { v: View? -> this.onButtonClick(v) }
    }

    /**
     * The select button and root clicks both check enabled before handleClick.
     */
    private fun onButtonClick(v: View?) {
        if (enabled) handleClick()
    }

    /**
     * Is reached only through the root listener installed in setOnClickListener.
     */
    private fun onRootClick(v: View?) {
        if (enabled) handleClick()
    }

    /**
     * The label and underline use itemActive through BilletUtils, while the value text uses
     * itemActiveText.
     */
    private fun applyActiveColors() {
        binding.textLabel.setTextColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.itemActive
            )
        )
        binding.textContent.setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.itemActiveText
            )
        )
        binding.underline.setBackgroundColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.itemActive
            )
        )
    }

    /**
     * Resets only the label and the underline. The value text keeps the active color set by
     * applyActiveColors.
     */
    fun applyInactiveColors() {
        binding.textLabel.setTextColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.itemInactive
            )
        )
        binding.underline.setBackgroundColor(
            BilletUtils.getColorValue(
                getContext(),
                R.color.itemInactive
            )
        )
    }

    fun setLabelTextSize(unit: Int, size: Int) {
        binding.textLabel.setTextSize(unit, size.toFloat())
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Does not call super, so the View's own enabled state is left untouched. Setting the same
     * value again returns early and starts no animation.
     */
    override fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        animateAlpha()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on the inflated root, not on this view. handleClick later calls the
        // stored listener with this view as the argument. Passing null still installs the root
        // listener, but clicks then reach nothing.
        binding.root.setOnClickListener { v: View? -> this.onRootClick(v) }
        this.clickListener = listener
    }

    companion object {
        /**
         * This alpha is the end point of the fade when disabled and the start point when
         * re-enabled.
         */
        private const val DISABLED_ALPHA = 0.35f
    }
}
