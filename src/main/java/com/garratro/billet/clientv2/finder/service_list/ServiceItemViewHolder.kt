/*
 * Turns one service entry into a styled row: the constructor draws the outlined background, the
 * title ripple and the button click once, and bind fills the icon and texts from a ServiceType.
 * Both click paths pass this holder to the listener, which reads the current entry back through
 * getItem. bind stores the item and sets the title click handler again for every entry, so a
 * reused holder keeps no handler from its last entry.
 */
package com.garratro.billet.clientv2.finder.service_list

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import com.garratro.billet.clientv2.databinding.PrimaryDarkItemBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils

class ServiceItemViewHolder(private val binding: PrimaryDarkItemBinding,
                            private val listener: ServiceItemListener) {
    private var item: ServiceType? = null
    /**
     * This runs once per holder, so the background, ripple and button listener stay in place
     * across rebinds; only bind changes per entry.
     */
    init {
        binding.container.background = DrawableUtils.createStrokedDrawable(binding.root.context,
            cornerRadiusDp = 4)
        // The third RippleDrawable argument is the mask, which clips the ripple to a rectangle
        // with 4dp corners, matching the container's corner radius.
        binding.title.foreground =
            RippleDrawable(
                ColorStateList.valueOf(AppSettings.getInstance().textColor), null,
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = BilletUtils.dpToPxInt(binding.container.context, 4).toFloat()
                    setColor(
                        BilletUtils.withAlpha(
                            AppSettings.getInstance().textColor,
                            100
                        )
                    )
                })
        binding.button.setOnClickListener { listener.onSecondaryAction(this) }
    }
    fun getItem(): ServiceType? {
        return item
    }
    /**
     * This only swaps the stored item and leaves the views as they are; bind both stores the item
     * and redraws.
     */
    fun setItem(item: ServiceType?) {
        this.item = item
    }
    fun getBinding(): PrimaryDarkItemBinding {
        return binding
    }
    fun bind(item: ServiceType) {
        this.item = item
        binding.icon.setImageResource(item.iconResId)
        binding.label.setText(item.titleResId)
        binding.caption.setText(item.descriptionResId)
        // Only WASH_A_CAR gets a title click and a visible subtitle. Every other type hides the
        // subtitle and clears the title listener, so a holder moved from WASH_A_CAR to
        // BOOK_CAR_WASH stops calling onPrimaryAction.
        when(item) {
            ServiceType.WASH_A_CAR -> {
                binding.title.setOnClickListener { listener.onPrimaryAction(this) }
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = "2"
            }
            else -> {
                binding.subtitle.visibility = View.GONE
                binding.title.setOnClickListener(null)
            }
        }
    }
    interface ServiceItemListener {
        fun onPrimaryAction(holder: ServiceItemViewHolder)
        fun onSecondaryAction(holder: ServiceItemViewHolder)
    }
}
