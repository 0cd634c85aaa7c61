/*
 * Menu tile that marks its MenuTile with the ADD_VIRTUAL_CARD action and draws no content of its
 * own.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.garratro.billet.commonlib.data.dto.MenuTile

class AddVirtualCardTile(tile: MenuTile) : BaseTile(tile) {

    /**
     * Always reports complete, because there is nothing to configure.
     */
    override fun isComplete(): Boolean = true


    init {
        menuTile.actionType = "ADD_VIRTUAL_CARD"
    }


    /**
     * Returns an empty full-width layout with zero height, so the tile takes no visible space.
     */
    override fun createView(context: Context): View {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        return LinearLayout(context).apply {
            layoutParams = params
        }
    }
}
