/*
 * Provides a full-area overlay with a bordered, rounded card showing an indeterminate spinner
 * above a two-line wait message. The overlay is shown and hidden with an animated visibility
 * change. The init block reads optional colors through the BannerSuccessFrameLayout attribute set
 * and paints the overlay with the background color. A ButtonFrameLayout card takes the banner and
 * border colors, and the border color is also used for the message text. show and hide only toggle
 * visibility through setVisibilityAnimated.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.resolveThemeColor
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import com.garratro.billet.commonlib.R

class BannerWaitFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Outside the editor it starts hidden and clickable, so it swallows touches when visible;
        // in the editor it is drawn at 30 percent opacity for preview.
        if (!isInEditMode) {
            isClickable = true
            visibility = View.INVISIBLE
            alpha = 0f
        } else {
            alpha = 0.3f
        }

        val borderColor: Int
        val bgColor: Int

        // Theme-derived banner color, kept when the bannerColor attribute is absent.
        var bannerColor = context.resolveThemeColor(R.color.bannerBackgroundColor)

        var a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.BannerSuccessFrameLayout,
                0,
                0
            )
        bgColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_bgColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_bgColor,
            Color.TRANSPARENT
        ) else Color.TRANSPARENT

        bannerColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_bannerColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_bannerColor,
            bannerColor
        ) else bannerColor

        // White by default; this color draws both the card border and the message text.
        borderColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_borderColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_borderColor,
            Color.WHITE
        ) else Color.WHITE
        a.recycle()
        setBackgroundColor(bgColor)
        val buttonLayout =
            ButtonFrameLayout(context).apply {
                // A 160 by 128 dp card with 8 dp padding. Children of a FrameLayout are placed
                // inside that padding, so the spinner's top lands at 8 + 24 = 32 dp and reaches 56
                // dp, and the text starts at 8 + 68 = 76 dp.
                layoutParams = LayoutParams(160.dpToPxInt, 128.dpToPxInt).apply {
                    gravity = Gravity.CENTER
                }
                setCornerRadiusDp(12f)
                setBorderWidthDp(2f)
                setBorderColor(borderColor)
                setBackgroundColor(bannerColor)
                setPadding(8.dpToPxInt, 8.dpToPxInt, 8.dpToPxInt, 8.dpToPxInt)
            }
        addView(buttonLayout)
        val progress = ProgressBar(context).apply {
            layoutParams =
                LayoutParams(24.dpToPxInt, 24.dpToPxInt).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, 24.dpToPxInt, 0, 0)
                }

            isIndeterminate = true

        }
        buttonLayout.addView(progress)
        val text = TextView(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, 68.dpToPxInt, 0, 0)
                }

            // Two lines are always reserved, and longer text is cut with an ellipsis at the end.
            setLines(2)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            setText(R.string.waitMessage)
            setTextColor(borderColor)
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 14F
            )
        }
        buttonLayout.addView(text)
    }


    fun hide() {
        setVisibilityAnimated(this@BannerWaitFrameLayout, INVISIBLE)
    }

    fun show() {
        setVisibilityAnimated(this@BannerWaitFrameLayout, VISIBLE)
    }
}
