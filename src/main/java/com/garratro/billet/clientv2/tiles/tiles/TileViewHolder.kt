package com.garratro.billet.clientv2.tiles.tiles

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ShadowedFrameLayout
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import kotlin.random.Random
import recyclerview.viewholders.DraggableViewHolder

/**
 * The tile view holder base class.
 * It holds binding to the tile layout, defines tile animation and interaction.
 */
abstract class TileViewHolder(
    /**
     * Binding of the tile layout; its root view becomes the item view.
     */
    binding: ViewBinding,
    /**
     * The clickable view with a rounded shadow; may be null.
     */
    tileViewArea: ShadowedFrameLayout?
) : DraggableViewHolder(binding.root) {
    /**
     * Read by subclasses through getTile() in onBindTile; null until bindTile or setTile.
     */
    private var tile: MenuTile? = null
    private var selected = false
    /**
     * Always false in the base class; subclasses override isEnabled.
     */
    private val enabled = false
    /**
     * "Shake animation"
     */
    private var animatorSet: AnimatorSet? = null

    init {
        // With shadows enabled, the tile area is flattened: no outline, no shadow, no border, and
        // the text color at alpha 16 as background.
        if (BilletApp.useShadows) {
            if (tileViewArea != null) {
                tileViewArea.setOutlineWidthDp(0)
                tileViewArea.setShadowSizeDp(0)
                tileViewArea.setBackgroundColor(
                    BilletUtils.withAlpha(AppSettings.getInstance().textColor, 16)
                )
                tileViewArea.setBorderColor(0)
            }
        }
    }

    protected fun animateView(view: View, shake: Boolean) {
        // The animator is loaded once per holder and reused on later calls.
        var animatorSet: AnimatorSet? = animatorSet
        if (animatorSet == null && shake) {
            val context = view.context
            animatorSet = AnimatorInflater.loadAnimator(context, R.anim.anim_tile_shake) as AnimatorSet
            animatorSet.setTarget(view)
            this.animatorSet = animatorSet
        } else if (!shake && animatorSet != null && animatorSet.isStarted) {
            animatorSet.cancel()
        }
        if (shake) {
            // A random delay of 0 to 299 ms keeps tiles from shaking in step.
            this.animatorSet!!.startDelay = random.nextInt(300).toLong()
            this.animatorSet!!.start()
        } else {
            // Cancel can leave the view part-way through a rotation, so it is put back to 0.
            if (this.animatorSet != null) {
                //Removes the view's rotation property if the animatorSet exists.
                view.rotation = 0f
            }
        }
    }

    open fun isEnabled(): Boolean {
        return enabled
    }

    open fun isSelected(): Boolean {
        return selected
    }

    fun getTile(): MenuTile? {
        return tile
    }

    fun bindTile(tile: MenuTile, selected: Boolean, listener: TileListener) {
        // The tile is stored before onBindTile, since subclasses return early when getTile() is
        // null.
        this.tile = tile
        onBindTile(listener)
        onSelectionChanged(selected)
    }

    protected abstract fun onBindTile(listener: TileListener)

    /**
     * When `selected` == true the tile should run its shake animation.
     *
     * @param selected boolean.
     */
    protected abstract fun onSelectionChanged(selected: Boolean)

    open fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setTile(tile: MenuTile?) {
        this.tile = tile
    }

    /**
     * Provides handy generalized interface to manage the tile clicks.
     */
    interface TileListener {
        fun onTileClick(holder: TileViewHolder, tile: MenuTile)
        fun onInfoClick(holder: TileViewHolder, tile: MenuTile)
    }

    companion object {
        /**
         * One generator shared by all holders.
         */
        private val random = Random.Default

        fun getRandom(): Random.Default {
            return random
        }
    }
}
