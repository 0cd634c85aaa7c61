/*
 * Base class for navigation controllers. At construction it pulls app config and local settings
 * from the Hilt entry point. It keeps one listener that receives dismiss, share, refresh and
 * item-open events. Every hook is open with an empty or default body (0 or false), so a subclass
 * overrides only what it supports. A listener must be attached through attachListener before a
 * subclass can report anything to it.
 */
package com.garratro.billet.clientv2.control.navigation

import app.data.AppSettings
import app.data.UserPreferences
import app.di.AppComponentEntryPoint
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.ItemType
import dagger.hilt.android.EntryPointAccessors

abstract class NavigationController {
    /**
     * Resolved when the instance is created, so the application context returned by
     * BilletApp.getContext() must already exist by then; the same applies to dataProvider.
     */
    protected val balanceProvider: AppSettings = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config
    protected var listener: NavigationControllerListener? = null

    fun attachListener(listener: NavigationControllerListener?) {
        this.listener = listener
    }
    
    protected val dataProvider: UserPreferences =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).localSettings

    /**
     * Each callback has an empty default body, so implementers override only the events they
     * handle.
     */
    interface NavigationControllerListener {
        fun onDismiss() { }
        fun onSocialShare(item: SocialType, account: String) { }
        fun onRefresh() { }
        fun onItemOpened(item: ItemType) { }
    }

    open fun getItemCounter(type: ItemType?): Int = 0

    open fun isItemEnabled(type: ItemType?): Boolean = false

    open fun setBalance(balance: String) { }

    open fun onRedDotChanged(visible: Boolean) { }

    open fun setEventCount(item: ItemType, count: Int) { }

    open fun setItemEndIcon(item: ItemType, icon: Int?) { }

    open fun onItemSelected(item: ItemType) { }

    open fun onItemActivated(itemType: ItemType) { }

    open fun onAttached() { }

    open fun setVersion(version: String) { }
}
