package com.garratro.billet.commonlib.control.dots

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Place of the page dots under the onboarding pages.
 */
class WormDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
