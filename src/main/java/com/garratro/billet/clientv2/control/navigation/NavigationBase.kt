/*
 * Keeps one navigation listener set through attachListener; the item queries and callbacks are
 * final here and only return fixed defaults (false, 0) or do nothing.
 */
package com.garratro.billet.clientv2.control.navigation

import com.garratro.billet.commonlib.model.ItemType

 abstract class NavigationBase {
    fun isAvailable(item: ItemType?): Boolean = false

    fun getEventCount(item: ItemType?): Int = 0

    fun setEventCount(item: ItemType, count: Int) { }

    fun onItemSelected(item: ItemType) { }

    fun onItemClicked(item: ItemType) { }

     fun attachListener(listener: NavigationController.NavigationControllerListener?) {
        this.listener = listener
    }

    /**
     * Subclasses read this; it stays null until attachListener is called.
     */
    protected var listener : NavigationController.NavigationControllerListener? = null
}
