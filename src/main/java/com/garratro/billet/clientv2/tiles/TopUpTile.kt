/*
 * Tile for the TOPUP action that needs no input: isComplete always returns true, and the view it
 * builds is an empty full-width LinearLayout of height 0.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.garratro.billet.commonlib.data.dto.MenuTile

class TopUpTile(tile: MenuTile) : BaseTile(tile) {
    init {
        menuTile.actionType = MenuTile.TileAction.TOPUP.name
    }

    @Override
    override fun isComplete(): Boolean {
        return true
    }

    @Override
    override fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        ) // empty view
        return layout
    }
}
