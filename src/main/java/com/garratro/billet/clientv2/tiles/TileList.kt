/*
 * Keeps an ordered in-memory list of MenuTile entries loaded from MenuTile.getAllTiles. After each
 * add, move or remove it calls MenuTile.updatePositions with the whole list. removeItem and
 * updateItem return -1 when the item is absent, and then leave storage untouched.
 */
package com.garratro.billet.clientv2.tiles

import com.garratro.billet.commonlib.data.dto.MenuTile

/**
 * Helper class to manage adding/removing tile operations
 */
class TileList {
    private val items: MutableList<MenuTile> = ArrayList()

    init {
        reload()
    }

    fun addItem(item: MenuTile): Int {
        // insert before the placeholder tile, if there is one
        var index = -1
        val size = items.size
        for (i in 0 until size) {
            val iTile: MenuTile = items[i]
            if ("ADD_TILE_PLACEHOLDER" == iTile.actionType) {
                index = i
                break
            }
        }
        if (index == -1) {
            items.add(item)
        } else {
            items.add(index, item)
        }
        MenuTile.deleteTile(item)
        MenuTile.updatePositions(items)
        return if (index == -1) items.size - 1 else index
    }

    fun size(): Int {
        return items.size
    }

    fun getItem(i: Int): MenuTile {
        if (i < 0 || i >= size()) {
            throw java.lang.IndexOutOfBoundsException("index = $i")
        }
        return items[i]
    }

    fun indexOfItem(item: MenuTile): Int {
        return items.indexOf(item)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            // no moves
            return
        }
        // Remove, then insert: moving from 0 to 2 in [A, B, C] gives [B, C, A], because toPosition
        // counts in the list after the removal.
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        MenuTile.updatePositions(items)
    }

    fun removeItem(item: MenuTile): Int {
        val index = items.indexOf(item)
        if (index > -1) {
            items.remove(item)
            MenuTile.saveTile(item)
            MenuTile.updatePositions(items)
        }
        return index
    }

    fun reload() {
        // Replaces the in-memory list entirely with what MenuTile.getAllTiles returns.
        items.clear()
        items.addAll(MenuTile.getAllTiles())
    }

    fun updateItem(item: MenuTile): Int {
        val index = items.indexOf(item)
        // Swaps in the given object at the same index, so its position is kept; equality decides
        // which entry is replaced.
        if (index > -1) {
            items.removeAt(index)
            items.add(index, item)
            MenuTile.deleteTile(item)
        }
        return index
    }
}
