/*
 * Provides a full-area overlay that shows a bordered, rounded card holding a tinted success icon,
 * and once shown runs a callback after a delay. The init block reads three optional colors from
 * XML attributes. The background color goes to the overlay, the banner and border colors go to a
 * ButtonFrameLayout card, and the border color also tints the icon. show animates the overlay in
 * inside a coroutine of the caller's scope, so cancelling that scope during the wait skips the
 * callback.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garratro.billet.commonlib.R

class BannerSuccessFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {

        // Outside the layout editor the overlay starts hidden and fully transparent, and being
        // clickable it consumes touches so views beneath cannot be tapped while it is visible.
        if (!isInEditMode) {
            isClickable = true
            visibility = View.INVISIBLE
            alpha = 0f
        }

        val steelGreenColor = Color.parseColor("#008000")

        val borderColor: Int
        val bannerColor: Int
        val bgColor: Int

        var a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.BannerSuccessFrameLayout,
                0,
                0
            )
        // Defaults when an attribute is absent: transparent overlay, white card, and the green
        // border color, which also tints the icon.
        bgColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_bgColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_bgColor, 0
        ) else Color.TRANSPARENT

        bannerColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_bannerColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_bannerColor, Color.WHITE
        ) else Color.WHITE

        borderColor = if (a.hasValue(R.styleable.BannerSuccessFrameLayout_borderColor)) a.getColor(
            R.styleable.BannerSuccessFrameLayout_borderColor, steelGreenColor
        ) else steelGreenColor
        a.recycle()
        setBackgroundColor(bgColor)
        val buttonLayout =
            ButtonFrameLayout(context).apply {
                // A 128 dp square card centered in the overlay, with a 96 dp icon centered inside
                // it.
                layoutParams = LayoutParams(128.dpToPxInt, 128.dpToPxInt).apply {
                    gravity = Gravity.CENTER
                }
                setCornerRadiusDp(12f)
                setBorderWidthDp(2f)
                setBorderColor(borderColor)
                setBackgroundColor(bannerColor)
            }
        addView(buttonLayout)
        val image = ImageView(context).apply {
            layoutParams =
                LayoutParams(96.dpToPxInt, 96.dpToPxInt).apply { gravity = Gravity.CENTER }
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.success_icon)
            imageTintList = ColorStateList.valueOf(borderColor)
        }
        buttonLayout.addView(image)
    }

    // Shows the banner, waits for delayMs and then runs action unless the job was cancelled
    fun show(scope: CoroutineScope, delayMs: Long = 2000, action: () -> Unit) {
        scope.launch {
            val success =
                try {
                    setVisibilityAnimated(this@BannerSuccessFrameLayout, VISIBLE)
                    // A cancellation during the delay lands in the catch, so action never runs for
                    // a cancelled job.
                    delay(delayMs)
                    true
                } catch (_: CancellationException) {
                    false
                }

            if (success) action()
        }
    }
}
