/*
 * Holds one large card row. The constructor sets a white button over a background image loaded
 * from assets once, and bindCard swaps the shown card and its two texts.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ButtonCardBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.ImageUtils.loadAssetBitmap

class HolderCardLargeMasaar(
    private val binding: ButtonCardBinding,
    private val listener: LargeCardListener,
    showButton : Boolean= true
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context
    /**
     * Set by bindCard and read by the click handler, so a click before any bind does nothing.
     */
    private var card: NfcTag? = null

    init {
        val bgBitmap = loadAssetBitmap(
            context,
            "branding/masaar/bg_card_masaar_1.png"
        )
        binding.imageView.setImageBitmap(bgBitmap)
        binding.colorButton.setColor(Color.WHITE)

        if (showButton) {
            binding.colorButton.setOnClickListener {
                card?.let { listener.onCardClick(it) }

            }
        } else {
            // With the button hidden, no click listener is attached, so this holder never calls
            // the listener.
            binding.colorButton.visibility = View.GONE
        }
    }

    fun bindCard(card: NfcTag) {
        this.card = card
        binding.labeledText.setText(card.name)
        binding.textView1.text = card.displayText
    }

    interface LargeCardListener {
        fun onCardClick(tag: NfcTag)
        fun onCardLongClick(tag: NfcTag)
    }
}
