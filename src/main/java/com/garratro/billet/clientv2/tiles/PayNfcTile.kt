/*
 * Tile for the PAY_NFC action that lets the user pick one of the virtual cards from
 * NfcTagRepository. The chosen card is kept in selectedTag and its ID is written into
 * menuTile.id1, so the choice is stored with the tile. isComplete is true only while a card is
 * chosen. createView restores an earlier choice from id1 and adds a notice when no cards exist.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.SpinnerNfcTag
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.data.dto.NfcTag

class PayNfcTile(tile: MenuTile) : BaseTile(tile) {
    private var selectedTag: NfcTag? = null

    init {
        menuTile.actionType = MenuTile.TileAction.PAY_NFC.name
    }

    @Override
    override fun isComplete(): Boolean {
        return selectedTag != null
    }

    private fun onTagSelected(tag: NfcTag?) {
        selectTag(tag)
    }

    private fun selectTag(tag: NfcTag?) {
        // id1 holds the chosen card ID, or 0 when nothing is selected.
        selectedTag = tag
        menuTile.id1 = tag?.id ?: 0L
    }

    @Override
    override fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val spinner = SpinnerNfcTag(context)
        spinner.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        spinner.setLabel(R.string.label_payment_cards)
        val tags: MutableList<NfcTag> = NfcTagRepository.getVirtualCards()
        spinner.setItems(tags)
        spinner.setOnSelectListener { tag: NfcTag? -> this.onTagSelected(tag) }

        // select specified card
        for (tag in tags) {
            if (tag.id == menuTile.id1) {
                selectTag(tag)
                spinner.selectItem(tag)
                break
            }
        }
        // Covers a new tile with id1 0 or a stored card that is no longer listed; whatever
        // spinner.getItem() returns becomes the selection, and a null result leaves the tile
        // incomplete with id1 0.
        if (selectedTag == null) {
            // select first card
            selectTag(spinner.getItem())
        }
        layout.addView(spinner)
        // With no cards, a 16sp text from pay_nfc_missing_cards_message is added after the
        // spinner.
        if (tags.size == 0) {
            val textParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val textView = TextView(context)
            textView.setLayoutParams(textParams)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            textView.setText(R.string.pay_nfc_missing_cards_message)
            layout.addView(textView)
        }
        return layout
    }
}
