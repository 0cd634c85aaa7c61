/*
 * Supplies a tile list from a TileList provider, picks a holder class for each tile action, and
 * lets the user reorder tiles by drag through the advrecyclerview draggable adapter contract.
 * Every edit goes to the provider first, and the position the provider reports drives the matching
 * notify call, so the provider's order is the adapter's order. Stale placeholder tiles found in
 * the provider are stripped at construction, and setPlaceholderVisible then adds or removes a
 * single placeholder instance. Clicks from holders are forwarded to a TileActionListener, and the
 * companion builds the rounded tile background.
 */
package com.garratro.billet.clientv2.tiles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.FrameButtonBinding
import com.garratro.billet.clientv2.databinding.ImageButtonBinding
import com.garratro.billet.clientv2.databinding.ProgressItemBinding
import com.garratro.billet.clientv2.databinding.ShadowedProgressBinding
import com.garratro.billet.clientv2.tiles.tiles.ActionTileHolder
import com.garratro.billet.clientv2.tiles.tiles.CurrencyTileHolder
import com.garratro.billet.clientv2.tiles.tiles.MenuTileViewHolder
import com.garratro.billet.clientv2.tiles.tiles.ProductTileHolder
import com.garratro.billet.clientv2.tiles.tiles.TileViewHolder
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import app.di.AppComponentEntryPoint

class AdapterTiles(
    private val listener: TileActionListener,
    private val provider: TileList,
    private val inflater: LayoutInflater,
    private val tileSpan: Int
) : RecyclerView.Adapter<TileViewHolder>(),
        DraggableItemAdapter<TileViewHolder>,
        TileViewHolder.TileListener
{

    // Resolved once per adapter from the application's Hilt component; only the currency holder
    // uses it, for price info.
    private val entryPoint =
            dagger.hilt.android.EntryPointAccessors.fromApplication(
                BilletApp.getContext(),
                AppComponentEntryPoint::class.java
            ).config

    // This flag is handed to every bound holder, and placeholderTile keeps the exact instance so
    // it can be removed by reference later.
    private var hasPlaceholder = false
    private var placeholderTile: MenuTile? = null

    init {
        setHasStableIds(true)

        // Remove placeholder tiles that are already stored in the provider.
        val clonedList = mutableListOf<MenuTile>()
        // Items are copied out first because removing from the provider while looping over its
        // indices would shift them and skip entries.
        val size = provider.size()
        for (i in 0 until size) {
            clonedList.add(provider.getItem(i))
        }
        for (tile in clonedList) {
            if (tile.tileAction == MenuTile.TileAction.ADD_TILE_PLACEHOLDER) {
                provider.removeItem(tile)
            }
        }
    }

    private fun createPlaceholderTile(context: Context): MenuTile {
        val tileAction = MenuTile.TileAction.ADD_TILE_PLACEHOLDER
        val sizePx = BilletUtils.dpToPxInt(context, 96)
        val icon = ImageUtils.loadScaledIcon(context, tileAction.iconRes, sizePx, sizePx)
        return MenuTile().apply {
            actionType = "ADD_TILE_PLACEHOLDER"
            canColorize = true
            // Int.MAX_VALUE gives the placeholder the largest position value any tile can have.
            position = Int.MAX_VALUE
            // If the icon fails to load, the tile is still created, just without a bitmap.
            icon?.let { setBitmap(it) }
            description = context.getString(tileAction.displayNameRes)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlaceholderVisible(context: Context, show: Boolean) {
        // Repeated calls with the same value do nothing. Each show builds a fresh placeholder
        // tile, and each hide removes the stored one.
        if (show != hasPlaceholder) {
            hasPlaceholder = show
            if (show) {
                val tile = createPlaceholderTile(context)
                placeholderTile = tile
                provider.addItem(tile)
            } else {
                placeholderTile?.let {
                    provider.removeItem(it)
                    placeholderTile = null
                }
            }
            // A full refresh is needed because every holder is bound with the hasPlaceholder flag,
            // not just the placeholder row.
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetTiles() {
        provider.reload()
        notifyDataSetChanged()
    }

    fun addTile(tile: MenuTile): Int {
        // The provider decides where the tile goes and returns that position, which is then
        // animated and returned to the caller.
        val insertedPosition = provider.addItem(tile)
        notifyItemInserted(insertedPosition)
        return insertedPosition
    }

    fun addTileAndRun(tile: MenuTile, runnable: Runnable?) {
        val position = provider.addItem(tile)
        notifyItemInserted(position)
        // The runnable is handed to the main thread only after the insert has been notified.
        runnable?.let { BilletUtils.runOnMainThread(it) }
    }

    fun indexOfTile(tile: MenuTile): Int =
        provider.indexOfItem(tile)

    override fun getItemCount() =
        provider.size()

    // Layout resource ids double as view types, so onCreateViewHolder must switch on the same ids;
    // for example, a BALANCE tile yields shadowed_progress and gets a CurrencyTileHolder.
    override fun getItemViewType(position: Int): Int =
        when (provider.getItem(position).tileAction) {
            MenuTile.TileAction.BALANCE -> R.layout.shadowed_progress
            MenuTile.TileAction.ADD_TILE_PLACEHOLDER -> R.layout.item_add_tile_placeholder
            MenuTile.TileAction.SUBSCRIPTION_MONITOR -> R.layout.image_button
            else -> R.layout.progress_item
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        return when(viewType) {
            R.layout.shadowed_progress -> {
                val binding = ShadowedProgressBinding.inflate(inflater, parent, false)
                @Suppress("DEPRECATION")
                CurrencyTileHolder(binding, tileSpan, entryPoint.getPriceInfo())
            }

            R.layout.image_button -> {
                val binding = ImageButtonBinding.inflate(inflater, parent, false)
                ProductTileHolder(binding)
            }

            R.layout.progress_item -> {
                val binding = ProgressItemBinding.inflate(inflater, parent, false)
                MenuTileViewHolder(binding, tileSpan)
            }

            else -> {
                // The placeholder's item_add_tile_placeholder type, and any other unmatched id,
                // lands here with a FrameButtonBinding.
                val binding = FrameButtonBinding.inflate(inflater, parent, false)
                ActionTileHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holderIn: TileViewHolder, position: Int) {
        val tile = provider.getItem(position)
        // The holder receives this adapter as its TileListener, so clicks come back through
        // onTileClick and onInfoClick.
        holderIn.bindTile(tile, hasPlaceholder, this)
    }

    override fun getItemId(position: Int): Long {
        return provider.getItem(position).id
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        BilletUtils.logTrace("fromPosition = $fromPosition, toPosition = $toPosition")

        // Only the provider is reordered here; no notify call is made during the move.
        provider.moveItem(fromPosition, toPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemDragStarted(position: Int) {
        // Every holder is rebound when a drag starts, and again when it ends.
        notifyDataSetChanged()
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean =
        true

    // Disabled holders cannot be picked up.
    override fun onCheckCanStartDrag(holder: TileViewHolder, position: Int, x: Int, y: Int) =
        holder.isEnabled()

    override fun onGetItemDraggableRange(holder: TileViewHolder, position: Int): ItemDraggableRange =
        ItemDraggableRange(0, itemCount - 2)

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemDragFinished(position: Int, target: Int, onFrame: Boolean) {
        // The drop positions are not used: the provider already holds the new order from
        // onMoveItem, so everything is rebound from it.
        notifyDataSetChanged()
    }

    fun removeTile(tile: MenuTile) {
        val removedIndex = provider.removeItem(tile)
        // A negative index means the provider did not hold the tile, so nothing is notified.
        if (removedIndex > -1)
            notifyItemRemoved(removedIndex)
    }

    fun removeTileAndRun(tile: MenuTile, runnable: Runnable?) {
        val removedIndex = provider.removeItem(tile)
        if (removedIndex > -1)
            notifyItemRemoved(removedIndex)
        // The runnable is handed off even when the tile was not found.
        runnable?.let { BilletUtils.runOnMainThread(it) }
    }

    fun updateTile(tile: MenuTile): Int {
        // removedIndex holds the position that updateItem reports. A negative value skips the
        // notify and is passed back to the caller unchanged.
        val removedIndex = provider.updateItem(tile)
        if (removedIndex > -1)
            notifyItemChanged(removedIndex)

        return removedIndex
    }

    override fun onTileClick(tileHolder: TileViewHolder, tile: MenuTile) {
        listener.onTileClicked(tileHolder, tile)
    }

    override fun onInfoClick(tileHolder: TileViewHolder, tile: MenuTile) {
        // Info clicks from the holder are reported to the listener as long presses.
        listener.onTileLongPressed(tileHolder, tile)
    }

    interface TileActionListener {
        fun onTileClicked(tileHolder: TileViewHolder, tile: MenuTile)
        fun onTileLongPressed(tileHolder: TileViewHolder, tile: MenuTile)
    }

    companion object {
        /**
         * Pixel sizes are computed on first use from that call's context, then reused for every
         * later call from any adapter.
         */
        private var strokeWidthPx: Int? = null
        private var cornerRadiusPx: Int? = null

        fun createTileBackground(context: Context): GradientDrawable {
            if (strokeWidthPx == null) {
                strokeWidthPx = BilletUtils.dpToPxInt(context, 1)
            }
            if (cornerRadiusPx == null) {
                cornerRadiusPx = BilletUtils.dpToPxInt(context, 12)
            }

            val colorStroke: Int
            val colorSurface: Int
            // With the feature enabled the tile gets an accent stroke on black; otherwise it gets
            // a text-colour stroke on white. Both colours are read from AppSettings at call time.
            if (SecureSettings.isFeatureEnabled(context)) {
                colorStroke = AppSettings.getInstance().accentColor
                colorSurface = Color.BLACK
            }
            else {
                colorStroke = AppSettings.getInstance().textColor
                colorSurface = Color.WHITE
            }

            // A new drawable is built on each call, so a caller can tint or mutate it without
            // affecting other tiles.
            val tileShape = GradientDrawable()
            tileShape.shape = GradientDrawable.RECTANGLE
            tileShape.setStroke(strokeWidthPx!!, colorStroke)
            // The eight values are x and y radii for the four corners, all equal here; for
            // example, 12dp becomes 24px on a screen with density 2.0.
            tileShape.cornerRadii = floatArrayOf(
                cornerRadiusPx!!.toFloat(), cornerRadiusPx!!.toFloat(),
                cornerRadiusPx!!.toFloat(), cornerRadiusPx!!.toFloat(),
                cornerRadiusPx!!.toFloat(), cornerRadiusPx!!.toFloat(),
                cornerRadiusPx!!.toFloat(), cornerRadiusPx!!.toFloat()
            )
            tileShape.setColor(colorSurface)

            return tileShape
        }
    }
}
