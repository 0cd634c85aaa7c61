/*
 * Shows the total account balance as a tile, formatted in the given currency with a line break as
 * divider. A click on the frame goes to onTileClick and a click on the back button goes to
 * onInfoClick. When the tile is selected, the back button fades in and the title shakes;
 * deselecting hides the button and stops the shake. updateBalance rereads the repository total
 * each time, so callers can refresh the text without rebinding.
 */
package com.garratro.billet.clientv2.tiles.tiles

import android.content.Context
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ShadowedProgressBinding
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.getColor
import app.storage.AccountRepository

class CurrencyTileHolder(
    private val binding: ShadowedProgressBinding,
    textColor: Int,
    private val currency: CurrencyUnit
) :
    TileViewHolder(binding, binding.shadowedFrame) {
    /**
     * A constant, so isEnabled always returns true for this tile.
     */
    private val clickable = true
    init {
        // The text color is applied once at construction, not on every bind.
        binding.titleText.setTextColor(textColor)
    }

    override fun isEnabled(): Boolean {
        return clickable
    }

    override fun onBindTile(listener: TileListener) {
        val tile = getTile() ?: return
        val context: Context = binding.root.context
        binding.shadowedFrame.setOnClickListener {
            listener.onTileClick(this, tile)
        }
        binding.backButton.setOnClickListener {
            listener.onInfoClick(this, tile)
        }
        binding.subtitleText.setText(R.string.balance)
        // Each bind also refreshes the balance, so the value is current whenever the tile is
        // rebound.
        updateBalance()
        val dragState = getDragState()
        // The border color changes only when dragState.isUpdated is true; otherwise it keeps its earlier
        // value.
        if (dragState.isUpdated) {
            // The border is primary-colored while the tile is active or being dragged, and white
            // otherwise.
            if (dragState.isActive || dragState.isDragging) {
                binding.shadowedFrame.setBorderColor(getColor(context, R.color.colorPrimary))
            } else {
                binding.shadowedFrame.setBorderColor(getColor(context, R.color.colorWhite))
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        if (selected) {
            BilletUtils.setVisibilityAnimated(binding.backButton, View.VISIBLE)
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            BilletUtils.setVisibilityAnimated(binding.backButton, View.INVISIBLE)
        }
        val title: View = binding.titleText
        animateView(title, selected)
    }

    fun updateBalance() {
        binding.titleText.setText(
            FormatHelper.formatCurrencyWithDivider(
                currency,
                AccountRepository.getTotalBalance(), "\n"
            )
        )
    }
}
