/*
 * Shows a list of comparators in a PopupMenu and reports the chosen sort to the listener. Each
 * added sorter's menu order equals its index in comparators, and handleMenuItem uses that order to
 * pick it. selectedIndex and descending are shared by click handling, getCurrentComparator and
 * show. At least one sorter must be added before a click or a getCurrentComparator call, because
 * both index comparators[selectedIndex].
 */
package com.garratro.billet.commonlib.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.garratro.billet.commonlib.model.settings.AppSettings
import java.util.Comparator

/**
 * Helper class for handling sorting UI. Initialized with supplied sorter functions, shows
 * them in a PopupMenu and calls provided callback when the sort is changed.
 */
class SortMenu<T>(
    private val mListener: OnSortChangedListener<T>,
    menuAnchor: View,
    @DrawableRes reversedIconId: Int,
    @DrawableRes normalIconId: Int
) {

    private val menu: PopupMenu = PopupMenu(menuAnchor.context, menuAnchor)

    private val comparators = mutableListOf<Comparator<T>>()
    private val reversibleIndexes = mutableListOf<Int>()

    private var selectedIndex = 0
    private var descending = false

    private val menuClickListener = PopupMenu.OnMenuItemClickListener {
        return@OnMenuItemClickListener handleMenuItem(it)
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        // The order was set to the comparator's index by the add methods. For example, the third
        // added sorter has order 2.
        val clickedIndex = item.order

        // Clicking a different item selects it in ascending order, and clicking the selected item
        // flips the direction. With item 1 ascending, clicking 1 makes it descending, and then
        // clicking 2 gives index 2 ascending.
        selectedIndex = if (clickedIndex != selectedIndex) {
            descending = false
            clickedIndex
        } else {
            descending = !descending
            selectedIndex
        }

        val sorter = if (descending) {
            comparators[selectedIndex].reversed()
        } else {
            comparators[selectedIndex]
        }
        mListener.onSortChanged(sorter, selectedIndex, descending)

        return true
    }

    private val reversedIcon =
        ResourcesCompat.getDrawable(menuAnchor.context.resources, reversedIconId, null)
    private val normalIcon = ResourcesCompat.getDrawable(menuAnchor.context.resources, normalIconId, null)
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setForceShowIcon exists only from API 29, so older devices skip it.
            menu.setForceShowIcon(true)
        }
        reversedIcon?.setTint(AppSettings.getInstance().accentColor)
        normalIcon?.setTint(AppSettings.getInstance().accentColor)
    }

    private val indicatorDrawable = GradientDrawable().apply {
        val iconSize = BilletUtils.dpToPxInt(menuAnchor.context, 24)
        setSize(iconSize, iconSize)
        shape = GradientDrawable.OVAL
    }

    init {
        menu.setOnMenuItemClickListener(menuClickListener)
    }

    fun addSorter(name: String, sorter: Comparator<T>) {
        comparators.add(sorter)
        // Every item has group 1 and id 0, so items can be told apart only by their order.
        menu.menu.add(1, 0, comparators.size - 1, name)
    }

    fun addReversibleSorter(name: String, sorter: Comparator<T>) {
        comparators.add(sorter)
        menu.menu.add(1, 0, comparators.size - 1, name)
        // Only show reads this list. Click handling flips the direction for every sorter.
        reversibleIndexes.add(comparators.size - 1)
    }

    /**
     * An empty comparators list throws here.
     */
    fun getCurrentComparator() : Comparator<T> {
        return if (descending) {
            comparators[selectedIndex].reversed()
        } else {
            comparators[selectedIndex]
        }
    }

    private val clickListener = View.OnClickListener {
        onAnchorClick(it)
    }
    fun getClickListener() = clickListener

    private fun onAnchorClick(view: View) {
        show()
    }

    fun show() {
        // getItem takes a position, and the orders run 0 to n-1, so each position matches its
        // comparator index.
        for (index in 0 until menu.menu.size()) {
            var icon: Drawable? = indicatorDrawable
            if (index == selectedIndex) {
                // A reversible sorter shows reversedIcon when descending and normalIcon when
                // ascending, and a non-reversible sorter gets the opposite pair.
                icon = if (descending) {
                    if (reversibleIndexes.contains(selectedIndex)) {
                        reversedIcon
                    } else {
                        normalIcon
                    }
                } else {
                    if (reversibleIndexes.contains(selectedIndex)) {
                        normalIcon
                    } else {
                        reversedIcon
                    }
                }
            }
            menu.menu.getItem(index).icon = icon
        }

        menu.show()
    }

    interface OnSortChangedListener<E> {
        fun onSortChanged(sorter: Comparator<E>, index: Int, descending: Boolean)
    }
}
