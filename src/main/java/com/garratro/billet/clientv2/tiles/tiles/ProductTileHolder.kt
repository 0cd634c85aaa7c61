/*
 * Shows a product tile with the tile's description, decoded icon and percent text. A click on the
 * container goes to onTileClick and a click on the info button goes to onInfoClick. The
 * constructor styles the shadowed container once, and each bind refreshes the content and sets the
 * border from the drag state. Selecting the tile fades in the info button and shakes the subtitle.
 */
package com.garratro.billet.clientv2.tiles.tiles

import android.content.Context
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageButtonBinding
import com.garratro.billet.clientv2.tiles.AdapterTiles
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.getColor

class ProductTileHolder(private val binding: ImageButtonBinding) :
    TileViewHolder(binding, binding.shadowedContainer) {
    private val clickable = true

    /**
     * This runs after the base class init. When shadows are enabled, it overrides the base's zero
     * shadow and translucent background with a white background, primary border and 8 dp shadow.
     */
    init {
        val context: Context = binding.frame.context
        binding.shadowedContainer.setBackgroundColor(
            BilletUtils.getColorValue(context, R.color.colorWhite)
        )
        binding.shadowedContainer
            .setRippleColor(BilletUtils.withAlpha(AppSettings.getInstance().textColor, 8))
        binding.shadowedContainer
            .setBorderColor(BilletUtils.getColorValue(context, R.color.colorPrimary))
        binding.shadowedContainer.setScaleOnClick(0.95f)
        binding.shadowedContainer.setShadowSizeDp(8)
    }

    /**
     * Always returns true, because clickable is a constant.
     */
    override fun isEnabled(): Boolean {
        return clickable
    }

    override fun onBindTile(listener: TileViewHolder.TileListener) {
        val tile = getTile() ?: return
        val context: Context = binding.root.context
        binding.titleText.setText(tile.description)
        binding.shadowedContainer.setOnClickListener {
            listener.onTileClick(this, tile)
        }
        binding.button.setOnClickListener {
            listener.onInfoClick(this, tile)
        }
        // A bitmap is decoded on every bind. The color filter is cleared so the icon keeps its own
        // colors.
        binding.icon.setImageBitmap(tile.decodeBitmap())
        binding.icon.clearColorFilter()
        // Set to visible on each bind because onSelectionChanged may have animated the tile.
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = tile.percentDisplay
        binding.subtitleText.background =
            AdapterTiles.createTileBackground(context)
        val dragState = getDragState()
        // The border color changes only when dragState.isUpdated is true; otherwise it keeps its earlier
        // value.
        if (dragState.isUpdated) {
            // The border is primary-colored while the tile is active or being dragged, and white
            // otherwise.
            if (dragState.isActive || dragState.isDragging) {
                binding.shadowedContainer.setBorderColor(
                    getColor(context, R.color.colorPrimary)
                )
            } else {
                binding.shadowedContainer.setBorderColor(
                    getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            BilletUtils.setVisibilityAnimated(binding.button, View.VISIBLE)
        } else {
            // INVISIBLE keeps the button's space in the layout.
            BilletUtils.setVisibilityAnimated(binding.button, View.INVISIBLE)
        }
        val subtitle: View = binding.subtitleText
        animateView(subtitle, selected)
    }

    fun getBinding(): ImageButtonBinding {
        return binding
    }
}
