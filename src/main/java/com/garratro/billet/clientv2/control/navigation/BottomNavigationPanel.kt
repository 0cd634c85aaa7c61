/*
 * Builds a bottom navigation bar on a TabLayout, with one tab per configured ItemType that passes
 * isApplicable, and tags each tab with its ItemType. The public methods all locate their tab
 * through findTab by reference identity and then change views inside the tab's custom layout. User
 * selections reach NavigateListener only while tabSelectedListener is attached. That happens after
 * setNavigateListener or setSelectedItem runs, and setSelectedItem detaches it for the duration of
 * its own selection.
 */
package com.garratro.billet.clientv2.control.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.EntryPointAccessors
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import app.di.AppComponentEntryPoint

class BottomNavigationPanel @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {
    private var navigateListener: NavigateListener? = null
    // Holds every configured entry, including ones skipped by isApplicable or later removed, so
    // itemCount can exceed getTabCount().
    private val items: List<ItemType>
    // Of type AppConfig (app.data.AppSettings), taken from the Hilt entry point's config; it
    // supplies bottomMenuContent and is passed to isApplicable.
    private val appSettings: AppConfig =
        EntryPointAccessors
            .fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java)
            .config
    // Holds the UserPreferences from the entry point's localSettings, also passed to isApplicable.
    private val appConfig: UserPreferences =
        EntryPointAccessors
            .fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java)
            .localSettings

    init {
        items = appSettings.bottomMenuContent
        // The preview tab has no ItemType tag, so the listener and findTab ignore it.
        if (isInEditMode()) {
            // Only for editor
            val tab = newTab()
            tab.setId(1)
            tab.setIcon(android.R.drawable.star_on)
            tab.setText("Nav Panel")
            addTab(tab)
        }

        // ColorStateList takes the first matching state set, so selected tabs get the accent
        // colour and all others white.
        val selectedState = intArrayOf(android.R.attr.state_selected)
        val normalState = intArrayOf(-android.R.attr.state_selected)
        val states = arrayOf(selectedState, normalState)
        val colors =
            intArrayOf(
                AppSettings.getInstance().accentColor,
                Color.rgb(255, 255, 255),
            )
        setBackgroundColor(AppSettings.getInstance().textColor)
        setTabIconTint(ColorStateList(states, colors))
        setTabTextColors(ColorStateList(states, colors))
        // Ids count only applicable items, so they run 1..n without gaps; with items A (skipped),
        // B and C, B gets id 1 and C gets id 2.
        var idx = 0
        for (item in items) {
            if (item.isApplicable(getContext(), appSettings, appConfig, null)) {
                val tab = newTab()
                tab.setCustomView(R.layout.tab_item)
                tab.setId(++idx)
                tab.setIcon(item.iconResId)
                tab.setText(item.titleRes)
                // Store the ItemType flavor for later queries
                tab.setTag(item)
                val tabContent = tab.view
                tabContent.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                addTab(tab)
            }
        }
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            private var skipNext = false

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (skipNext) {
                    skipNext = false
                    return
                }
                // Only tabs tagged with an ItemType produce a navigation callback.
                val x = tab.tag
                if (x is ItemType) {
                    val item: ItemType = x
                    // setSelectedItem may attach this listener before setNavigateListener sets the
                    // listener field, so it can still be null here.
                    navigateListener?.onItemSelected(item)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }

    // Until this or setSelectedItem runs, no selection listener is attached and taps do not
    // navigate.
    fun setNavigateListener(listener: NavigateListener) {
        this.navigateListener = listener
        addOnTabSelectedListener(tabSelectedListener)
    }

    // Finds the TabLayout.Tab associated with the given ItemType.
    private fun findTab(type: ItemType): TabLayout.Tab? {
        // Compares by reference (===), so an equal but distinct ItemType instance finds nothing;
        // the first matching tab wins.
        for (i in 0..<getTabCount()) {
            val tab = getTabAt(i)
            if (tab != null && tab.tag is ItemType) {
                val tabFlavor = tab.tag as ItemType
                if (type === tabFlavor) return tab
            }
        }
        return null
    }

    fun removeItem(item: ItemType) {
        val tab = findTab(item)
        // An item without a tab, for example one already removed, is ignored.
        if (tab != null) removeTab(tab)
    }

    // Reports the configured list size, not the number of tabs shown.
    val itemCount: Int
        get() = items.size

    fun setBadgeCount(
        item: ItemType,
        count: Int,
    ) {
        val tab = findTab(item)
        if (tab != null) {
            val tabContent = tab.customView
            if (tabContent != null) {
                // Needs R.id.text_badge_count in the tab's custom view; without it nothing
                // changes.
                val badgeText =
                    tabContent.findViewById<TextView>(
                        R.id.text_badge_count,
                    )
                badgeText?.run {
                    visibility = if (count > 0) VISIBLE else GONE
                    // Examples: 0 or negative hides the badge and empties it, 5 shows "5", 12
                    // shows "9+".
                    text =
                        if (count > 9) {
                            "9+"
                        } else if (count < 1) {
                            ""
                        } else {
                            count.toString()
                        }
                }
            }
        }
    }

    fun setIconTinted(
        item: ItemType,
        isTinted: Boolean,
    ) {
        val tab = findTab(item)
        if (tab != null) {
            val tabContent = tab.customView
            if (tabContent != null) {
                val icon = tabContent.findViewById<ImageView>(android.R.id.icon)
                // false clears any colour filter rather than restoring another tint.
                if (icon != null && isTinted) {
                    icon.setColorFilter(
                        AppSettings.getInstance().bottomMenuHighlightColor,
                    )
                } else if (icon != null) {
                    icon.setColorFilter(null)
                }
            }
        }
    }

    fun setIndicatorVisible(
        item: ItemType,
        isVisible: Boolean,
    ) {
        val tab = findTab(item)
        if (tab != null) {
            val tabContent = tab.customView
            if (tabContent != null) {
                // A layout without view_page_indicator leaves this a silent no-op.
                val indicator = tabContent.findViewById<View>(R.id.view_page_indicator)
                indicator?.visibility = if (isVisible) VISIBLE else GONE
            }
        }
    }

    fun setSelectedItem(item: ItemType) {
        // Detach the listener so the programmatic selection does not trigger navigation
        removeOnTabSelectedListener(tabSelectedListener)
        // First clears the current selection without an event, then resets that tab's icon to its
        // ItemType's iconResId.
        val prevPos = getSelectedTabPosition()
        if (prevPos != TabLayout.Tab.INVALID_POSITION) {
            val tab = getTabAt(prevPos)
            selectTab(null, false)

            // Extract the ItemType flavor from the selected tab
            var prevItem: ItemType? = null
            if (tab != null && tab.tag is ItemType) {
                prevItem = tab.tag as ItemType?
            }
            if (prevItem != null) tab!!.setIcon(prevItem.iconResId)
        }

        for (i in 0..<getTabCount()) {
            val tab = getTabAt(i)

            var buttonItem: ItemType? = null
            if (tab != null && tab.tag is ItemType) {
                buttonItem = tab.tag as ItemType?
            }
            // Matches by reference; if no tab matches, the bar is left with nothing selected.
            if (buttonItem === item) {
                selectTab(tab, true)
                break
            }
        }
        // Reattached even when no NavigateListener was set, so later user taps are forwarded.
        addOnTabSelectedListener(tabSelectedListener)
    }

    // Receives the ItemType of a tab the user selected; programmatic selection through
    // setSelectedItem does not call it.
    interface NavigateListener {
        fun onItemSelected(item: ItemType)
    }
}
