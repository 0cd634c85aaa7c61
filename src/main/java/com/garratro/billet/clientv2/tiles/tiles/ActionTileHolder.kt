/*
 * Binds a plain button tile that reports clicks on its color button with the bound tile. It passes
 * no shadowed area to the base class and ignores selection changes.
 */
package com.garratro.billet.clientv2.tiles.tiles

import com.garratro.billet.clientv2.databinding.FrameButtonBinding

class ActionTileHolder(private val binding: FrameButtonBinding) :
    TileViewHolder(binding, null) {
    override fun onBindTile(listener: TileListener) {
        val tile = getTile() ?: return
        binding.colorButton.setOnClickListener {
            listener.onTileClick(this, tile)
        }
    }

    override fun onSelectionChanged(selected: Boolean) {

    }

    fun getBinding(): FrameButtonBinding {
        return binding
    }
}
