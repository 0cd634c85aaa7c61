/*
 * Shows an empty-state banner: an icon, a header, a message and a refresh button, each filled from
 * the view's styleable attributes, with a fallback when an attribute is missing. Taps on the
 * refresh button pass through a one-second throttle and then reach the listener stored by the
 * overridden setOnClickListener. setVisibleAnimated switches the banner between VISIBLE and
 * INVISIBLE, either animated through BilletUtils or at once.
 */
package com.garratro.billet.clientv2.masaar.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.databinding.RefreshMessageBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.Date

class BannerNoDataMasaar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as the parent attaches the inflated layout as children of the banner, so no
     * separate addView is needed.
     */
    private val binding = RefreshMessageBinding.inflate(LayoutInflater.from(context), this)
    private var lastClickTime: Long = 0
    private var clickListener: OnClickListener? = null

    init {
        orientation = VERTICAL

        // Attributes are read by index: 2 fills the message, 1 the header and 0 the icon; a
        // missing or blank text falls back to the fixed English default.
        context.obtainStyledAttributes(attrs, R.styleable.BannerNoDataMasaar, 0, 0).apply {
            binding.text.text = getText(2)?.toString()
                .let { if (it.isNullOrBlank()) "No data" else it }
            binding.textHeader.text = getText(1)?.toString()
                .let { if (it.isNullOrBlank()) "No data text" else it }
            // A resource id of 0 means the attribute was not set, so the default empty-path
            // drawable is used.
            val iconId = getResourceId(0, 0)
            binding.icon.setImageResource(
                if (iconId == 0) R.drawable.ic_search_path_empty_96 else iconId
            )
            // The TypedArray is recycled only after every attribute has been read from it.
            recycle()
        }

        binding.btnRefresh.setOnClickListener { onClickThrottled(it) }
    }

    // Ignores repeated taps within one second and reports the banner itself as the clicked view
    private fun onClickThrottled(view: View) {
        val timeMillis = Date().time
        // lastClickTime starts at 0, so the first tap always passes; with a tap at t, a tap at
        // t+1000 is dropped and one at t+1001 passes.
        if (lastClickTime + 1000 < timeMillis) {
            lastClickTime = timeMillis
            clickListener?.onClick(this)
        }
    }

    fun setVisibleAnimated(visible: Boolean, animated: Boolean) {
        if (animated) {
            if (visible) {
                BilletUtils.setVisibilityAnimated(this, View.VISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(this, View.INVISIBLE)
            }
        } else {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
            // Without animation, alpha is kept in step with visibility: 1 when shown, 0 when
            // hidden.
            alpha = if (visible) 1f else 0f
        }
    }

    /**
     * The listener is only stored and never passed to super, so a tap on the banner outside the
     * refresh button does not call it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
