/*
 * Defines a menu tile with no visible content. At construction it marks its MenuTile with the
 * PAY_BY_CODE action type and always reports itself complete.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.garratro.billet.commonlib.data.dto.MenuTile

class PayByCodeTile(tile: MenuTile) : BaseTile(tile) {
    override fun createView(context: Context): View {
        val linearLayout = LinearLayout(context)
        // The zero height keeps the tile from taking up space in its parent.
        linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        return linearLayout
    }

    override fun isComplete(): Boolean {
        return true
    }

    init {
        tile.actionType = "PAY_BY_CODE"
    }
}
