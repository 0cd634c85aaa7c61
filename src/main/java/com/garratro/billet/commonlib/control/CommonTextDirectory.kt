/*
 * Shows a labelled, read-only field whose content is the comma-joined display names of a list of
 * ListItem, with an optional mandatory marker and a clear button that empties the list. Taps on
 * the inflated root are debounced to one per 1500 ms and then forwarded to the stored listener,
 * after which the label and underline switch to their active colours. Disabling turns off the root
 * and the clear button and fades the root's alpha.
 */
package com.garratro.billet.commonlib.control

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.selection.ListItem
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.ControlLabelBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColorValue
import java.util.Date

class CommonTextDirectory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        private const val DISABLED_ALPHA = 0.35f
        /**
         * Applies each animation frame to the binding's root view.
         */
        private fun updateAlpha(it: CommonTextDirectory, animation: ValueAnimator) =
            it.binding.root.apply {
                alpha = animation.animatedValue as Float
            }

        /**
         * Goes through the items setter, so the content text is cleared as well.
         */
        private fun clearItemsOnClick(it: CommonTextDirectory, v: View) {
            it.items = listOf()
        }

        private fun handleRootClick(it: CommonTextDirectory, v: View) {
            it.notifyClick()
        }
    }

    private val binding: ControlLabelBinding = ControlLabelBinding.inflate(
        LayoutInflater.from(context),
        this@CommonTextDirectory,
        true
    )

    /**
     * Passed to getDisplayName each time items is assigned. It must be set before items, because
     * changing it later does not rebuild the text.
     */
    var currentLanguage: String? = null

    var mandatory: Boolean = false
        set(value) {
            // When false is assigned while the value is already false, as the attribute default
            // does, the marker keeps the visibility given by the layout.
            if (field == value) return // avoid unnecessary update
            field = value
            binding.textMandatory.isVisible = value
        }

    var label: String = ""
        set(value) {
            field = value
            binding.textLabel.text = value
        }

    var items: List<ListItem> = emptyList()
        set(value) {
            field = value
            if (field.isEmpty()) {
                binding.textContent.text = null
            } else {
                // joinToString uses ", " as the separator, so items named A and B are shown as "A,
                // B".
                binding.textContent.text = field.joinToString { it.getDisplayName(context, currentLanguage) }
            }
        }

    private var enabled = true
    private var lastClickTime: Long = 0
    private var onClickListener: OnClickListener? = null

    init {
        if (!isInEditMode) {
            //set accent color for mandatory attribute
            binding.textMandatory.setTextColor(AppSettings.getInstance().accentColor)
        }
        // Run after the accent colour is applied. The attribute setters below update the inflated
        // views immediately.
        applyAttributes(attrs)
    }

    fun setLabel(@StringRes labelRes: Int) {
        label = context.getString(labelRes)
    }

    private fun animateAlpha() {
        val valueAnimator = if (enabled) {
            ValueAnimator.ofFloat(DISABLED_ALPHA, 1.0f)
        } else {
            ValueAnimator.ofFloat(1.0f, DISABLED_ALPHA)
        }
        valueAnimator
            .setDuration(200)
            .interpolator = null
        valueAnimator.repeatCount = 0
        valueAnimator.addUpdateListener { animation -> updateAlpha(this, animation) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                // nothing
            }

            override fun onAnimationCancel(animation: Animator) {
                // nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // nothing
            }
        })
        valueAnimator.start()
    }

    private fun notifyClick() {
        onClickListener?.let { listener ->
            val now = Date().time
            // Blocked while the last click is less than 1500 ms old. With a last click at 10000, a
            // click at 11499 is dropped and one at 11500 passes.
            if (lastClickTime + 1500 > now) return
            lastClickTime = now

            listener.onClick(this)
            // Active colours are applied only after a click actually reaches a listener. They stay
            // until applyInactiveColors is called.
            applyActiveColors()
        }

    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonTextDirectory)
            mandatory = typedArray.getBoolean(R.styleable.CommonTextDirectory_mandatory, false)
            if (typedArray.getBoolean(R.styleable.CommonTextDirectory_hideClear, false)) {
                binding.btnClear.isVisible = false
            }
            // A non-empty string is used directly. Otherwise a non-zero resource id is resolved
            // through setLabel.
            typedArray.getString(R.styleable.CommonTextDirectory_label) //text
                ?.takeIf(String::isNotEmpty)
                ?.let { label = it }
                ?:typedArray.getResourceId(R.styleable.CommonTextDirectory_label, 0).takeIf { it != 0 }?.let { setLabel(it) }

            typedArray.recycle()
        }

        binding.btnClear.setOnClickListener { v -> clearItemsOnClick(this, v) }
    }

    private fun applyActiveColors() {
        binding.textLabel.setTextColor(context.getColorValue(R.color.label_active))
        binding.textContent.setTextColor(ContextCompat.getColor(context, R.color.text_content))
        binding.underline.setBackgroundColor(context.getColorValue(R.color.label_active))
    }

    /**
     * Leaves the content text colour as applyActiveColors set it.
     */
    fun applyInactiveColors() {
        binding.textLabel.setTextColor(context.getColorValue(R.color.label_inactive))
        binding.underline.setBackgroundColor(context.getColorValue(R.color.label_inactive))
    }

    override fun isEnabled() = enabled

    fun setContentTextSize(unit: Int, size: Int) {
        binding.textContent.setTextSize(unit, size.toFloat())
    }

    override fun setEnabled(value: Boolean) {
        if (enabled == value) { //nothing to do
            return
        } else {
            enabled = value
            // A disabled root view does not dispatch clicks, so notifyClick stops firing without
            // any check of enabled.
            binding.root.isEnabled = value
            binding.btnClear.isEnabled = value
            animateAlpha()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The root handler is installed even for a null listener, in which case notifyClick does
        // nothing. A non-null listener also gets a transparent ripple background as touch
        // feedback.
        binding.root.setOnClickListener { v -> handleRootClick(this, v) }
        l?.let { binding.root.background = DrawableUtils.createRippleDrawable(context, Color.TRANSPARENT) }
            ?: let { binding.root.background = null }
        onClickListener = l
    }
}
