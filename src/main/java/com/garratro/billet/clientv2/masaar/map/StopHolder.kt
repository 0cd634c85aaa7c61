/*
 * Shows one stop in a list row: its name, its route names, a distance string, and a pair of images
 * of which one is shown at a time. The left image is shown when the state is true, and the right
 * image otherwise. bind sets the texts and applies the stop's saved state without animation;
 * setSelectedAnimated switches the same pair with animation. A tap on the row calls onStopClick,
 * and a tap on leftFrame calls onStopDetailClick. Both are ignored before the first bind.
 */
package com.garratro.billet.clientv2.masaar.map

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.FrameImageTextBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor

class StopHolder(
    private val binding: FrameImageTextBinding,
    private val listener: StopListener?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until bind; the click handlers check it before calling the listener.
     */
    private var stop: StopDisplay? = null

    interface StopListener {
        fun onStopClick(stop: StopDisplay, holder: StopHolder)

        fun onStopDetailClick(stop: StopDisplay, holder: StopHolder)
    }

    init {
        val context = binding.root.context
        binding.rightFrame.setBackground(
            DrawableUtils.createStrokedDrawable(
                context,
                strokeColor = getColor(context, com.garratro.billet.commonlib.R.color.accent),
                strokeWidthDp = 0,
                cornerRadiusDp = dpToPxInt(20)
            )
        )

        binding.root.setBackground(
            DrawableUtils.createRippleDrawable(
                context
            )
        )

        binding.root.setOnClickListener(View.OnClickListener {
            if (stop != null && listener != null) {
                listener.onStopClick(stop!!, this)
            }
        })

        // leftFrame has its own click listener, so a tap on it calls the detail callback rather
        // than the row callback.
        binding.leftFrame.setOnClickListener(View.OnClickListener {
            if (stop != null && listener != null) {
                listener.onStopDetailClick(stop!!, this)
            }
        })
    }

    /**
     * The two images always take opposite states. With visible true, leftImage is shown at alpha 1
     * and rightImage is hidden at alpha 0; with false, it is the reverse.
     */
    private fun applyVisibility(visible: Boolean, animated: Boolean) {
        if (animated) {
            BilletUtils.setVisibilityAnimated(
                binding.leftImage,
                if (visible) View.VISIBLE else View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.rightImage,
                if (visible) View.INVISIBLE else View.VISIBLE
            )
        } else {
            binding.leftImage.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
            binding.leftImage.setAlpha(if (visible) 1f else 0f)
            binding.rightImage.setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)
            binding.rightImage.setAlpha(if (visible) 0f else 1f)
        }
    }

    fun bind(stop: StopDisplay, distance: String) {
        this.stop = stop
        binding.subtitleText.setText(stop.name)
        binding.footerText.setText(stop.routeNames)
        binding.titleText.setText(distance)
        // No animation here, so a reused holder shows the new stop's state at once rather than
        // animating from the previous stop's state.
        applyVisibility(stop.isSaved, false)
    }

    fun setSelectedAnimated(selected: Boolean) {
        // Only the images change; stop.isSaved is not updated, so the next bind shows the saved
        // state again.
        applyVisibility(selected, true)
    }
}
