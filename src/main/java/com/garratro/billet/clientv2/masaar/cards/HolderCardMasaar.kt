/*
 * Holds one card row. The constructor sets up the ripple, the rounded card background and the
 * click handlers once, and bindCard fills in the texts and picks a bank or NFC icon for the
 * current tag. Clicks on the row go to onCardClick and clicks on the header text go to
 * onDetailsClick, both with the last bound tag.
 */
package com.garratro.billet.clientv2.masaar.cards

import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.PageBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import app.data.UserPreferences

class HolderCardMasaar(
    private val binding: PageBinding,
    private val listener: CardListener,
    private val routeManager: RouteManager,
    private val settings: UserPreferences
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context
    /**
     * Holds the last tag passed to bindCard, which both handlers read at click time, so a recycled
     * holder reports its current tag and a click before any bind does nothing.
     */
    private var card: NfcTag? = null

    init {

        binding.root.isClickable = true
        binding.root.background = DrawableUtils.createRippleDrawable(context)
        binding.root.setOnClickListener {
            card?.let { listener.onCardClick(it) }
        }
        binding.headerText.setOnClickListener {
            card?.let { listener.onDetailsClick(it) }
        }


        binding.container.background = DrawableUtils.createRoundedDrawable(
            getColor(context, R.color.colorCard),
            cornerRadius = 16f
        )
    }

    fun bindCard(card: NfcTag) {
        this.card = card
        binding.subtitleText.text = card.name
        binding.footerText.text = card.displayText

        if (card.isBankCard) {
            binding.icon.setImageResource(R.drawable.ic_masaar_bank)
        } else {
            binding.icon.setImageResource(R.drawable.ic_masaar_nfc)
        }

    }

    interface CardListener {
        fun onCardClick(tag: NfcTag)
        fun onDetailsClick(tag: NfcTag)
    }
}
