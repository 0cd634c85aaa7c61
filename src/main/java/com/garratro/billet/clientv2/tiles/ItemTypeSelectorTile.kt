/*
 * Menu tile with the NAVIGATE action that lets the user choose an ItemType and stores the choice
 * by enum name in menuTile.name1. createView builds a vertical layout holding a labelled spinner
 * of eligible types and preselects the type saved in tile.name1. It then registers
 * typeSelectListener and fires it once, so name1 matches the shown item even if the user never
 * touches the spinner. Both repositories come from the Hilt entry point on the application context
 * and are used only to test each type's applicability.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.ItemTypeSpinner
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.ItemType
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain

class ItemTypeSelectorTile(
    private val tile: MenuTile,
    private val listenerFragmentMain: ListenerFragmentMain,
) : BaseTile(tile) {

    private val ticketRepository =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config
    private val settingsRepository =
        EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).localSettings

    override fun isComplete(): Boolean = true
    /**
     * Kept in a field so that the same listener is both registered on the spinner and invoked for
     * the initial selection.
     */
    private val typeSelectListener = LabeledSpinner.SelectListener<ItemType> { this.onItemTypeSelected(it) }

    init {
        menuTile.actionType = "NAVIGATE"
    }

    override fun createView(context: Context): View {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layout = LinearLayout(context).apply {
            layoutParams = params
            this.orientation = LinearLayout.VERTICAL
        }

        val spinnerParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val spinner = ItemTypeSpinner(context).apply {
            layoutParams = spinnerParams
            setLabel(R.string.menu_item_type)
        }
        layout.addView(spinner)

        // Keeps, in enum order, only applicable non-action types that have a title resource,
        // leaving out TILES and any type the host reports as unsupported.
        val entries = ItemType.entries
            .filter {
                it.isApplicable(context, ticketRepository, settingsRepository, null) &&
                        !it.action && it.titleRes > 0 && it != ItemType.TILES &&
                        listenerFragmentMain.isTypeSupported(it)
            }
        spinner.setItems(entries)

        // Preselect type
        try {
            tile.name1?.let { name1 ->
                if (name1.isNotBlank()) {
                    // ItemType.valueOf throws for a name that matches no constant, and the catch
                    // below absorbs that.
                    spinner.selectItem(ItemType.valueOf(name1))
                }
            }
        } catch (e: Exception) {
            // An unknown stored type name keeps the default selection.
        }

        spinner.setOnSelectListener(typeSelectListener)
        typeSelectListener.onSelect(spinner.item)
        return layout
    }

    /**
     * Called when a type is selected.
     */
    private fun onItemTypeSelected(type: ItemType?) {
        // A null selection leaves the stored name unchanged.
        type?.let { menuTile.name1 = type.name }
    }
}
