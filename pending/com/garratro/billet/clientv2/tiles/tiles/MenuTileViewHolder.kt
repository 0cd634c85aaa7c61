package com.garratro.billet.clientv2.tiles.tiles

import android.content.res.ColorStateList
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ProgressItemBinding
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.getColor

class MenuTileViewHolder(
    val binding: ProgressItemBinding,
    private val tintColor: Int
) : TileViewHolder(binding, binding.shadowedFrame) {
    private var busy = false
    private val draggable = true
    override fun onBindTile(listener: TileViewHolder.TileListener) {
        val tile = tile ?: return
        val context = binding.root.context
        binding.text.text = tile.description
        binding.shadowedFrame.setOnClickListener{ listener.onTileClick(this, tile) }
        // The close button reports an info click, not a removal.
        binding.closeButton.setOnClickListener { listener.onInfoClick(this, tile) }
        binding.image.setImageBitmap(tile.decodeBitmap())
        // Subscription-monitor tiles keep their own colours even when canColorize is set.
        if (tile.canColorize && tile.tileAction != MenuTile.TileAction.SUBSCRIPTION_MONITOR) {
            binding.image.setColorFilter(tintColor)
        } else {
            binding.image.clearColorFilter()
        }
        // Border colour follows the current drag state of the item
        val dragState = getDragState()
        // When e() is false the border is left as it was, either the init colour or the last bound
        // value.
        if (dragState.e()) {
            if (dragState.b() || dragState.c()) {
                binding.shadowedFrame.setBorderColor(
                    getColor(context!!, R.color.respect_gray)
                )
            } else {
                binding.shadowedFrame.setBorderColor(
                    getColor(context!!, R.color.tile_background)
                )
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            BilletUtils.setVisibilityAnimated(binding.closeButton, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(binding.closeButton, View.INVISIBLE)
        }
        animateView(binding.image, selected)
    }

    /**
     * Here "selected" means busy: it only toggles the progress bar, while the close button and
     * image animation follow onSelectionChanged.
     */
    override val isSelected: Boolean
        get() = busy

    override fun setSelected(selected: Boolean) {
        // Skips repeated calls so the visibility animation runs only when the state actually
        // flips.
        if (busy != selected) {
            busy = selected
            if (busy) {
                BilletUtils.setVisibilityAnimated(binding.progressBar, View.VISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(binding.progressBar, View.INVISIBLE)
            }
        }
    }

    override fun isEnabled(): Boolean {
        return draggable
    }

    init {
        val context = binding.container.context
        binding.shadowedFrame.setBackgroundColor(BilletUtils.getColorValue(context, R.color.tile_background))
        binding.shadowedFrame.setRippleColor(
            BilletUtils.withAlpha(AppSettings.getInstance().textColor, 0x08)
        )
        binding.shadowedFrame.setBorderColor(BilletUtils.getColorValue(context, R.color.respect_gray))
        binding.shadowedFrame.setScaleOnClick(0.95f)
        binding.shadowedFrame.setShadowSizeDp(8)
        if (SecureSettings.isFeatureEnabled(context)) {
            binding.progressBar.indeterminateTintList = ColorStateList
                .valueOf(AppSettings.getInstance().accentColor)
        } else {
            binding.progressBar.indeterminateTintList = ColorStateList
                .valueOf(AppSettings.getInstance().textColor)
        }
    }
}
