/*
 * A custom Android button that draws a rounded, shadowed frame holding a one-line label with an
 * icon slot on each side. Each constructor runs applyAttributes, which reads the XML attributes
 * into the private fields and then builds the child views: a ShadowedFrameLayout, a horizontal row
 * inside it, and the left icon, label and right icon inside that. The click listener passed in by
 * callers is not attached to this view itself. It sits behind a debouncing listener on the inner
 * frame, and that listener is attached only while the button is enabled. updateColors gives the
 * frame, icons and label one shared color, chosen from the enabled state and the filled mode.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.garratro.billet.commonlib.utils.setBoldDefault
import java.util.Date
import kotlin.jvm.JvmStatic

class CommonButtonIconShadow : FrameLayout {
    /**
     * Inner frame that draws the border and shadow and receives the clicks; it is inset inside
     * this view by shadowSize so the shadow has room to draw.
     */
    private val shadowFrame: ShadowedFrameLayout = ShadowedFrameLayout(context)
    private val rowLayout = LinearLayout(context)
    private val labelView = TextView(context, null, 0, R.style.CommonButtonLabel)
    private val leftIcon = ImageView(context)
    private val rightIcon = ImageView(context)

    private var clickListener: OnClickListener? = null

    /**
     * Default label used when XML supplies none.
     */
    private var label = CommonButtonIconShadow::class.simpleName ?: "Button"

    /**
     * The layout editor preview uses gray here instead of reading AppSettings.
     */
    private val themeColor = if (this.isInEditMode)
        Color.GRAY
    else AppSettings.getInstance().textColor
    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX, so a 16dp default becomes 48px on a 3x
     * screen.
     */
    private var labelTextSize = dpToPxInt(16)
    private var labelCompact = false
    private var iconResId = R.drawable.ic_common_button_icon

    /**
     * Chooses which side shows the icon: true shows the left one, false the right one.
     */
    private var iconVisible = false

    /**
     * Hiding sets both icons to GONE. Showing again sets one icon VISIBLE and the other INVISIBLE,
     * which keeps its 24dp slot so the label stays centered.
     */
    var iconHidden = false
        set(value: Boolean) {
            if (value == field)
                return
            field = value
            if (field) {
                leftIcon.visibility = View.GONE
                rightIcon.visibility = View.GONE
            } else {
                leftIcon.visibility = if (iconVisible) View.VISIBLE else View.INVISIBLE
                rightIcon.visibility = if (!iconVisible) View.VISIBLE else View.INVISIBLE
            }
        }

    private var shadowSize = dpToPxInt(4)
    private var cornerRadius = dpToPxInt(12)
    private var backgroundColor = 0
    private var enabled = true
    private var enabledColor = themeColor
    private var disabledColor = getColor(context, R.color.common_button_disabled)
    private var filled = false

    private var allCaps = false


    private var wrapWidth = false
    private var wrapHeight = false

    private var lastClickTime = 0L
    var clickDelay = 300L

    // Ignores clicks that arrive within clickDelay of the previous accepted click.
    private val shadowClickListener = View.OnClickListener { view ->
        val now = Date()
        // With clickDelay 300 and the last accepted click at 1000 ms, a click at 1200 is dropped
        // because 1300 > 1200, while a click at 1300 is accepted.
        if (lastClickTime + clickDelay > now.time) {
            return@OnClickListener
        }
        lastClickTime = now.time
        // Reports the outer button, not the inner frame, as the clicked view.
        clickListener?.onClick(this)
    }

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * Attribute defaults are the current field values, so an absent attribute keeps the
     * initializer value. The views are built only after recycle, because their setup reads the
     * finished fields.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CommonButtonIconShadow, 0, 0).apply {


            setLabel(getString(R.styleable.CommonButtonIconShadow_label) ?: label)

            labelTextSize =
                getDimensionPixelSize(R.styleable.CommonButtonIconShadow_labelTextSize, labelTextSize)

            labelCompact =
                getBoolean(R.styleable.CommonButtonIconShadow_labelCompact, labelCompact)

            iconResId = getResourceId(R.styleable.CommonButtonIconShadow_icon, iconResId)
            iconVisible = getBoolean(
                R.styleable.CommonButtonIconShadow_iconVisible,
                iconVisible
            )

            // This runs the iconHidden setter before the icons are configured; their visibility is
            // set again further down in this method.
            iconHidden = getBoolean(
                R.styleable.CommonButtonIconShadow_iconHidden,
                iconHidden
            )

            cornerRadius = getDimensionPixelSize(R.styleable.CommonButtonIconShadow_cornerRadius, cornerRadius)
            shadowSize = getDimensionPixelSize(R.styleable.CommonButtonIconShadow_shadowSize, shadowSize)

            filled = getBoolean(R.styleable.CommonButtonIconShadow_filled, filled)
            // Filled mode swaps the colors: the theme color becomes the background and the content
            // turns white. The explicit color attributes read next can still override both.
            if (filled) {
                backgroundColor = themeColor
                enabledColor = Color.WHITE
            }

            allCaps = getBoolean(R.styleable.CommonButtonIconShadow_allCaps, allCaps)

            enabledColor = getColor(R.styleable.CommonButtonIconShadow_enabledColor, enabledColor)
            backgroundColor =
                getColor(R.styleable.CommonButtonIconShadow_backgroundColor, backgroundColor)
            disabledColor =
                getColor(R.styleable.CommonButtonIconShadow_disabledColor, disabledColor)

            try {
                // WRAP_CONTENT is -2, so a wrap_content layout_width reads back as the string
                // "-2". Any other value, including match_parent or a fixed size, counts as not
                // wrapping.
                wrapWidth = getString(R.styleable.CommonButtonIconShadow_android_layout_width) == "-2"
            } catch (ex: NumberFormatException) {
                BilletUtils.logTrace("----- Exception getting width: ${ex.message}")
            }

            try {
                wrapHeight = getString(R.styleable.CommonButtonIconShadow_android_layout_height) == "-2"
            } catch (ex: NumberFormatException) {
                BilletUtils.logTrace("----- Exception getting height: ${ex.message}")
            }


            recycle()
        }

        // Root container with margin for shadow
        FrameLayout.LayoutParams(
            if (wrapWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            if (wrapHeight) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(shadowSize, shadowSize, shadowSize, shadowSize)
        }.also {
            shadowFrame.layoutParams = it
        }
        shadowFrame.apply {
            // The frame takes dp, so the pixel sizes read from XML are converted back.
            setCornerRadiusDp(pxToDpInt(cornerRadius))
            setShadowSizeDp(pxToDpInt(shadowSize))
            setPadding(
                dpToPxInt(16),
                dpToPxInt(4),
                dpToPxInt(16),
                dpToPxInt(4)
            )
        };
        addView(shadowFrame)


        // === Внутренний LinearLayout с иконками и текстом ===
        rowLayout.orientation = LinearLayout.HORIZONTAL
        FrameLayout.LayoutParams(
            if (wrapWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER_VERTICAL
            rowLayout.layoutParams = it
        }
        rowLayout.gravity = Gravity.CENTER_VERTICAL
        shadowFrame.addView(rowLayout)

        // Левая иконка
        leftIcon.layoutParams =
            LinearLayout.LayoutParams(dpToPxInt(24), dpToPxInt(24))
        leftIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        leftIcon.setImageResource(iconResId)
        // Matches the iconHidden setter: GONE when hidden, otherwise the left icon is shown when
        // iconVisible is true.
        leftIcon.visibility =
            if (iconHidden) View.GONE else
                if (iconVisible)
                    View.VISIBLE
                else
                    View.INVISIBLE
        rowLayout.addView(leftIcon)

        // Центр — текст
        LinearLayout.LayoutParams(
            if (wrapWidth) ViewGroup.LayoutParams.WRAP_CONTENT else 0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // When the width is not wrapping, a zero width with weight 1 lets the label fill the
            // space between the two 24dp icons.
            if (!wrapWidth)
                weight = 1f
            labelView.layoutParams = this
        }
        if (!labelCompact) {
            labelView.setBoldDefault()
        }
        labelView.text = label
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize.toFloat())
        labelView.setLines(1)
        labelView.gravity = Gravity.CENTER_HORIZONTAL
        labelView.ellipsize = TextUtils.TruncateAt.END
        labelView.isAllCaps = allCaps
        rowLayout.addView(labelView)

        // Правая иконка
        rightIcon.layoutParams =
            LinearLayout.LayoutParams(dpToPxInt(24), dpToPxInt(24))
        rightIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        rightIcon.setImageResource(iconResId)
        rightIcon.visibility =
            if (iconHidden) View.GONE else
                if (iconVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
        rowLayout.addView(rightIcon)

        // This must come after all three children exist, because it tints every one of them.
        updateColors()

    }

    private fun updateColors() {
        // The enabled color, or the disabled color, is applied to the border, both icon tints and
        // the label text.
        val shadowColor = if (isEnabled) enabledColor else disabledColor
        // The background color is applied only in filled mode, where the border is transparent and
        // zero wide; outlined mode draws a 1dp border instead.
        if (filled) {
            shadowFrame.setBackgroundColor(backgroundColor)
            shadowFrame.setBorderColor(Color.TRANSPARENT)
            shadowFrame.setOutlineWidthDp(0)

        } else {
            shadowFrame.setBorderColor(shadowColor)
            shadowFrame.setOutlineWidthDp(1);
        }
        leftIcon.setColorFilter(shadowColor)
        rightIcon.setColorFilter(shadowColor)
        labelView.setTextColor(shadowColor)
    }

    /**
     * Reads only the field kept by this class, which setEnabled and setReadonly change.
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Stores the color and repaints. The frame shows it only in filled mode.
     */
    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color;
        updateColors()
    }

    /**
     * Returns early when the state is unchanged. Disabling removes the debouncing listener from
     * the frame, and enabling puts it back. clickListener is kept, so clicks work again after
     * re-enabling.
     */
    override fun setEnabled(value: Boolean) {
        if (value == enabled)
            return
        enabled = value
        updateColors()
        shadowFrame.setOnClickListener(if (value) shadowClickListener else null)
    }


    /**
     * While disabled, the listener is only stored; setEnabled(true) attaches the frame listener
     * later.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (isEnabled)
            shadowFrame.setOnClickListener(shadowClickListener)
        clickListener = l
    }

    fun getLabel() =
        label

    fun setLabel(value: String) {
        label = value
        labelView.text = value
    }

    companion object {
        @JvmStatic
        @BindingAdapter("readonly")
        fun setReadonly(view: CommonButtonIconShadow, b: Boolean?) {
            // A null binding value leaves the state as it is. Otherwise the button is enabled
            // exactly when readonly is false, and it is changed only when the current state
            // disagrees.
            if (b != null) {
                val value: Boolean = b
                if (value == view.isEnabled) {
                    view.isEnabled = !value
                }
            }
        }
    }
}
