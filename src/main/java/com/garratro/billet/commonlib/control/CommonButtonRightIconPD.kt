/*
 * Builds a pressable button from a RelativeLayout holding two 24dp icon slots, a single-line label
 * between them and a transparent full-size TextView laid on top that takes every touch. The
 * constructor reads the XML attributes, positions the children and draws the rounded stroked
 * background. Touches on the overlay shrink the whole button slightly while pressed. Clicks on the
 * overlay are debounced and then forwarded to the listener stored by setOnClickListener, passing
 * the button itself. The enabled flag, the stored listener and the last click time are shared by
 * the overlay's handlers, setEnabled and the data-binding adapters.
 */
package com.garratro.billet.commonlib.control

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.dpToPixels
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPx
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.pxToDpInt
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import com.garratro.billet.commonlib.utils.spToPx
import java.util.Date

@SuppressLint("ClickableViewAccessibility")
class CommonButtonRightIconPD @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr) {

    companion object {
        /**
         * Fixed child ids used by the RelativeLayout rules in init so the label can be placed
         * relative to the icons. They only need to be distinct within this layout.
         */
        private const val LEFT_ICON_ID = 1
        private const val RIGHT_ICON_ID = 2
        private const val LABEL_ID = 3
        /**
         * Alpha given to the icons and label when the button is disabled. animateAlpha fades
         * between this value and 1.
         */
        private const val DISABLED_ALPHA = 0.35f

        @BindingAdapter("hidden")
        @JvmStatic
        fun setHidden(view: CommonButtonRightIconPD, hidden: Boolean?) {
            // Null leaves the view untouched. The stored flag stops the visibility animation from
            // restarting when the binding pushes the same value again.
            if (hidden != null && hidden != view.hidden) {
                view.hidden = hidden

                // INVISIBLE rather than GONE, so a hidden button keeps its space in the parent
                // layout.
                setVisibilityAnimated(view, if (hidden) View.INVISIBLE else View.VISIBLE)
            }
        }

        @BindingAdapter("readonly")
        @JvmStatic
        fun setReadonly(view: CommonButtonRightIconPD, readonly: Boolean?) {
            // A null binding value is ignored. Otherwise readonly maps to the inverse of
            // setEnabled, which also fades the content.
            if (readonly != null) {
                view.isEnabled = !readonly
            }
        }
    }

    /**
     * Transparent overlay that covers the whole button. Every press and click goes through it
     * rather than through the RelativeLayout.
     */
    private val clickArea = ClickTextView(ctx)
    /**
     * White tint applied to both icons and to the label text.
     */
    private val unsetColor = Color.WHITE
    /**
     * Outside the layout editor the colour comes from the AppSettings singleton. The constructor
     * uses it only for the background drawable.
     */
    private val textColor = if (isInEditMode) {
        Color.GRAY
    } else {
        AppSettings.getInstance().textColor
    }
    private var enabled = true
    /**
     * Debounce window. A click is forwarded only if strictly more than 1000 ms have passed since
     * the last forwarded one. After a click at 5000, clicks at 5900 and 6000 are dropped and a
     * click at 6001 goes through.
     */
    private val CLICK_INTERVAL_MS = 1000L
    /**
     * Held in dp, default 8. The attribute value is converted back from pixels before being stored
     * here.
     */
    private var cornerRadius = 8

    private var onClickListener: OnClickListener? = null

    /**
     * Starts at 0, so the first click always passes the debounce check.
     */
    private var lastClickTime: Long = 0

    /**
     * True between ACTION_DOWN and the first event that restores the scale. It prevents a second
     * scaleUp on ACTION_UP after the finger has already left the area.
     */
    private var pressed = false

    /**
     * Mirrors the last value applied by the hidden binding adapter, not the view's actual
     * visibility.
     */
    private var hidden = false

    private val leftIcon = ImageView(ctx)
    private val rightIcon = ImageView(ctx)
    private val labelView = TextView(ctx)

    init {

        val horMargin = dpToPxInt(8)
        val verMargin = dpToPxInt(2)

        // Both icon views are fixed 24dp squares. Larger drawables are shrunk by CENTER_INSIDE.
        val iconMinSize = ctx.dpToPixels(24)
        // Иконка слева
        val leftParams = LayoutParams(iconMinSize, iconMinSize)
        leftParams.addRule(ALIGN_PARENT_START)
        leftParams.addRule(CENTER_VERTICAL)
        leftParams.setMargins(horMargin, verMargin, 0, verMargin)
        leftIcon.layoutParams = leftParams
        leftIcon.id = LEFT_ICON_ID
        leftIcon.setPadding(0, 0, 0, 0)
        leftIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        leftIcon.setColorFilter(unsetColor)
        addView(leftIcon)

        // Иконка справа
        val rightParams = LayoutParams(iconMinSize, iconMinSize)
        rightParams.addRule(ALIGN_PARENT_END)
        rightParams.addRule(CENTER_VERTICAL)
        rightParams.setMargins(0, verMargin, horMargin, verMargin)
        rightIcon.layoutParams = rightParams
        rightIcon.id = RIGHT_ICON_ID
        rightIcon.setPadding(0, 0, 0, 0)
        rightIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        rightIcon.setColorFilter(unsetColor)
        addView(rightIcon)

        // Текст между иконками
        val labelParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)

        labelParams.addRule(CENTER_VERTICAL)

        // A width of 0 combined with END_OF the left icon and START_OF the right icon stretches
        // the label over exactly the gap between the icons. Its text is then centred horizontally
        // in that gap.
        labelParams.addRule(END_OF, LEFT_ICON_ID)

        labelParams.addRule(START_OF, RIGHT_ICON_ID)
        labelParams.setMargins(0, verMargin, 0, verMargin)
        labelView.layoutParams = labelParams
        labelView.id = LABEL_ID

        labelView.typeface = Typeface.DEFAULT_BOLD

        labelView.setTextColor(unsetColor)
        labelView.maxLines = 1
        labelView.gravity = Gravity.CENTER_HORIZONTAL

        // Placeholder text so the layout editor preview is not empty.
        if (isInEditMode) {
            labelView.text = "Button"
        }

        addView(labelView)

        if (attrs != null) {
            val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CommonButtonRightIconPD)

            // Text size is read as a pixel dimension, with 14sp as the default.
            labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(R.styleable.CommonButtonRightIconPD_textSize, ctx.spToPx(14)).toFloat()
            )

            // When set, both icons become GONE and the label's width-0 params are replaced. The
            // label then wraps its text and is centred in the button with 8dp side margins.
            val onlyIcon = typedArray.getBoolean(R.styleable.CommonButtonRightIconPD_hideIcons, false)

            if (onlyIcon) {
                rightIcon.isVisible = false
                leftIcon.isVisible = false

                val labelParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                labelParams.addRule(CENTER_VERTICAL)
                labelParams.addRule(CENTER_HORIZONTAL)

                labelParams.setMargins(horMargin, verMargin, horMargin, verMargin)
                labelView.layoutParams = labelParams
            } else {
                // The icon goes into only one slot, right unless iconLeft is set. The other slot
                // keeps no drawable, and setIcon relies on that.
                if (typedArray.getBoolean(R.styleable.CommonButtonRightIconPD_iconLeft, false)) {
                    leftIcon.setImageResource(
                        typedArray.getResourceId(
                            R.styleable.CommonButtonRightIconPD_icon,
                            R.drawable.ic_button_default
                        )
                    )
                } else {
                    rightIcon.setImageResource(
                        typedArray.getResourceId(
                            R.styleable.CommonButtonRightIconPD_icon,
                            R.drawable.ic_button_default
                        )
                    )
                }
            }

            // Текст
            labelView.text = typedArray.getString(R.styleable.CommonButtonRightIconPD_text)

            // The label is bold by default. textRegular switches it to the normal typeface.
            if (typedArray.getBoolean(R.styleable.CommonButtonRightIconPD_textRegular, false)) {
                labelView.typeface = Typeface.DEFAULT
            }
            // The attribute arrives in pixels and is stored in dp. At density 2, a 16px value
            // becomes 8.
            cornerRadius = pxToDpInt(
                typedArray.getDimensionPixelSize(
                    R.styleable.CommonButtonRightIconPD_cornerRadius,
                    dpToPxInt(8)
                )
            )

            typedArray.recycle()
        }

        // Built after the attributes are read, so the configured corner radius is used. The stroke
        // colour is textColor.
        this.background = DrawableUtils.createStrokedDrawable(
            ctx, 0, textColor,
            0, cornerRadius
        )


        // И наконец «кликабельная зона» поверх:
        // 1) Создаём TextView поверх
        //    — он будет ловить клики и покрывать весь «кнопочный» размер.

        val clickParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // Despite WRAP_CONTENT, aligning to all four parent edges stretches the overlay over the
        // full button.
        clickParams.addRule(ALIGN_PARENT_START)
        clickParams.addRule(ALIGN_PARENT_END)
        clickParams.addRule(ALIGN_PARENT_TOP)
        clickParams.addRule(ALIGN_PARENT_BOTTOM)
        clickArea.layoutParams = clickParams


        // 2) Обрабатываем клики по clickArea:
        clickArea.setOnClickListener { v ->
            val now = Date().time
            val listener = onClickListener
            // Debounced forwarding. The listener receives the button itself, not the overlay view.
            if (listener != null && lastClickTime + CLICK_INTERVAL_MS < now) {
                lastClickTime = now
                listener.onClick(this)
            }
        }
        // Added last so it sits above the icons and label and receives the touches first.
        addView(clickArea)

        clickArea.setOnTouchListener { _, event ->
            this.handleTouch(event)
            // Returning false lets the TextView go on handling the touch stream and produce the
            // click. handleTouch only adds the press-scale effect.
            return@setOnTouchListener false
        }
    }

    @SuppressLint("AppCompatCustomView")
    private inner class ClickTextView(context: Context?) : TextView(context) {
        /**
         * Blocks the click, and reports it as not handled, when the button is disabled or has no
         * listener. Otherwise the normal click path runs the debounced handler set on the overlay.
         */
        override fun performClick(): Boolean {
            // Если компонент недоступен — сразу возвращаем false.
            if (!this@CommonButtonRightIconPD.enabled) {
                return false
            }

            val listener = this@CommonButtonRightIconPD.onClickListener
            // Если нет listener’а — тоже false
            if (listener == null) {
                return false
            }

            // Если всё хорошо — зовём super.performClick()
            return super.performClick()
        }
    }

    fun setText(@StringRes text: Int) {
        labelView.setText(text)
    }

    fun setText(text: String?) {
        labelView.text = text
    }

    private fun animateAlpha() {
        // The direction follows the new state: enabling fades 0.35 up to 1, disabling fades 1 down
        // to 0.35.
        val valueAnimator = if (enabled) {
            ValueAnimator.ofFloat(DISABLED_ALPHA, 1.0f)
        } else {
            ValueAnimator.ofFloat(1.0f, DISABLED_ALPHA)
        }
        // A null interpolator makes ValueAnimator run linearly over the 200 ms.
        valueAnimator.setDuration(200).interpolator = null
        valueAnimator.repeatCount = 0
        valueAnimator.addUpdateListener { animation ->
            applyAlpha(animation.animatedValue as Float)
        }
        // Empty listener. Each update is applied through the update listener above.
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


    /**
     * The event is in the overlay's own coordinates, so adding view.left and view.top moves it
     * into the parent coordinates used by the rect. With left 0 and right 300, an x of 320 gives
     * 320, which lies outside.
     */
    private fun isInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect(
            /* left = */ view.left, /* top = */
            view.top,
            /* right = */
            view.right,
            /* bottom = */
            view.bottom
        )
        return rect.contains(
            view.left + event.x.toInt(), view.top + event.y
                .toInt()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(event: MotionEvent) {
        // A disabled button gives no press feedback.
        if (!enabled) {
            return
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            scaleDown()
            pressed = true
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // The scale is restored once as soon as the finger slides outside the overlay. The
            // later ACTION_UP then skips it because pressed is already false.
            if (pressed && !isInside(clickArea, event)) {
                pressed = false
                scaleUp()
            }
        } else if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // The scale is always restored on cancel, whatever the pressed state.
            pressed = false
            scaleUp()
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (pressed) {
                pressed = false
                scaleUp()
            }
        }
    }

    /**
     * Scales this whole layout, background included, not just the overlay.
     */
    private fun scaleDown() {
        scaleX = 0.96f
        scaleY = 0.96f
    }


    private fun scaleUp() {
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * Only the children fade. The background drawable keeps full opacity.
     */
    private fun applyAlpha(alpha: Float) {
        rightIcon.alpha = alpha
        labelView.alpha = alpha
        leftIcon.alpha = alpha
    }


    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Repeated calls with the same value do nothing, which avoids restarting the fade.
     */
    override fun setEnabled(value: Boolean) {
        if (enabled == value) return
        enabled = value
        // Posted, so the fade starts on a later pass of the UI thread rather than inside this
        // call.
        post { animateAlpha() }
        if (value) {
            // Re-enabling reinstalls the same debounced handler that the constructor sets.
            clickArea.setOnClickListener { v ->
                val now = Date().time
                val listener = onClickListener
                if (listener != null && lastClickTime + CLICK_INTERVAL_MS < now) {
                    lastClickTime = now
                    listener.onClick(this)
                }
            }
        } else {
            // Disabling removes the overlay's click handler altogether. ClickTextView.performClick
            // also refuses while enabled is false.
            clickArea.background = null
            clickArea.setOnClickListener(null)
        }
    }

    /**
     * Replaces whichever slot already shows a drawable, checking the left one first. If neither
     * has one, as with hideIcons or no XML attributes, the call does nothing.
     */
    fun setIcon(@DrawableRes i: Int) {
        if (leftIcon.drawable != null) {
            leftIcon.setImageResource(i)
        } else if (rightIcon.drawable != null) {
            rightIcon.setImageResource(i)
        }
    }

    /**
     * Only stores the listener. The overlay's handler reads it at click time, so it can be set
     * before or after enabling, and the RelativeLayout itself never becomes clickable here.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }
}
