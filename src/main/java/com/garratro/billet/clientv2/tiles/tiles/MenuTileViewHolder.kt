/*
 * Shows one menu tile in a progress-item layout. Each bind fills the text, the image and its tint,
 * and the tile and info click handlers, and sets the border from the drag state.
 * onSelectionChanged shows or hides the info button and animates the image. isSelected and
 * setSelected work on the busy flag, whose value decides whether the progress spinner shows. The
 * init block styles the container and spinner once, before any bind.
 */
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
) : TileViewHolder(binding, binding.containerShadowed) {
    /**
     * Starts false, so the spinner stays hidden until setSelected(true).
     */
    private var busy = false
    private val draggable = true
    override fun onBindTile(listener: TileViewHolder.TileListener) {
        // With no tile attached, binding stops and the views keep what they showed before.
        val tile = getTile() ?: return
        val context = binding.root.context
        binding.text1.text = tile.description
        // Handlers are set again on each bind, so a reused holder reports its current tile.
        binding.containerShadowed.setOnClickListener{ listener.onTileClick(this, tile) }
        binding.button.setOnClickListener { listener.onInfoClick(this, tile) }
        binding.image.setImageBitmap(tile.decodeBitmap())
        // The filter is set or cleared every time because holders are reused; subscription monitor
        // tiles keep their own colours even when canColorize is true.
        if (tile.canColorize && tile.tileAction != MenuTile.TileAction.SUBSCRIPTION_MONITOR) {
            binding.image.setColorFilter(tintColor)
        } else {
            binding.image.clearColorFilter()
        }
        // Border colour follows the current drag state of the item
        val dragState = getDragState()
        // When isUpdated is false the border is left as it was, either the init colour or the last bound
        // value.
        if (dragState.isUpdated) {
            if (dragState.isActive || dragState.isDragging) {
                binding.containerShadowed.setBorderColor(
                    getColor(context!!, R.color.respect_gray)
                )
            } else {
                binding.containerShadowed.setBorderColor(
                    getColor(context!!, R.color.tile_background)
                )
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            BilletUtils.setVisibilityAnimated(binding.button, View.VISIBLE)
        } else {
            BilletUtils.setVisibilityAnimated(binding.button, View.INVISIBLE)
        }
        animateView(binding.image, selected)
    }

    override fun isSelected(): Boolean = busy

    override fun setSelected(selected: Boolean) {
        // Only a real change runs the fade, so calling setSelected(true) twice animates once.
        if (busy != selected) {
            busy = selected
            if (busy) {
                BilletUtils.setVisibilityAnimated(binding.progress, View.VISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(binding.progress, View.INVISIBLE)
            }
        }
    }

    override fun isEnabled(): Boolean {
        // Always true, so every tile reports itself enabled.
        return draggable
    }

    init {
        val context = binding.container.context
        binding.containerShadowed.setBackgroundColor(BilletUtils.getColorValue(context, R.color.tile_background))
        binding.containerShadowed.setRippleColor(
            BilletUtils.withAlpha(AppSettings.getInstance().textColor, 0x08)
        )
        // Starts gray, like an active drag border, and stays so until a bind sees an updated drag
        // state.
        binding.containerShadowed.setBorderColor(BilletUtils.getColorValue(context, R.color.respect_gray))
        binding.containerShadowed.setScaleOnClick(0.95f)
        binding.containerShadowed.setShadowSizeDp(8)
        if (SecureSettings.isFeatureEnabled(context)) {
            binding.progress.indeterminateTintList = ColorStateList
                .valueOf(AppSettings.getInstance().accentColor)
        } else {
            binding.progress.indeterminateTintList = ColorStateList
                .valueOf(AppSettings.getInstance().textColor)
        }
    }
}
