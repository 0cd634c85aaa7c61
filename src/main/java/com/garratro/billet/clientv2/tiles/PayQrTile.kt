/*
 * Tile for the PAY_QR action, offering virtual cards followed by transport cards in one spinner.
 * The chosen card lives in selectedTag and its ID in menuTile.id1, and isComplete depends on a
 * card being chosen. createView restores the stored choice or falls back to the spinner's current
 * item. The view is a vertical stack: the spinner, an optional no-cards message and a 12dp spacer.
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
import com.garratro.billet.commonlib.utils.BilletUtils

class PayQrTile(tile: MenuTile) : BaseTile(tile) {
    private var selectedTag: NfcTag? = null

    init {
        menuTile.actionType = MenuTile.TileAction.PAY_QR.name
    }

    @Override
    override fun isComplete(): Boolean {
        return selectedTag != null
    }

    private fun onTagSelected(tag: NfcTag?) {
        selectTag(tag)
    }

    private fun selectTag(tag: NfcTag?) {
        selectedTag = tag
        // 0 marks that no card is selected.
        menuTile.id1 = tag?.id ?: 0L
    }

    @Override
    override fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.setLayoutParams(
            ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Vertical, so the message and spacer stack under the spinner.
        layout.setOrientation(LinearLayout.VERTICAL)
        val spinner = SpinnerNfcTag(context)
        spinner.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        spinner.setLabel(R.string.label_payment_cards)
        val tags: MutableList<NfcTag> = NfcTagRepository.getVirtualCards()
        // Transport cards are appended after the virtual ones, so both kinds share one list and
        // one ID lookup.
        tags.addAll(NfcTagRepository.getTransportCards())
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
        // Reached for a new tile or for a stored card that is gone; a null item from the spinner
        // leaves the tile incomplete with id1 0.
        if (selectedTag == null) {
            // select first card
            selectTag(spinner.getItem())
        }
        layout.addView(spinner)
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
            textView.setText(R.string.pay_qr_missing_cards_message)
            layout.addView(textView)
        }

        // bottom spacer
        val vParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BilletUtils.dpToPxInt(context, 12)
            )
        val v = View(context)
        v.setLayoutParams(vParams)
        layout.addView(v)
        return layout
    }
}
