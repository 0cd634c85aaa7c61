/*
 * Decides which tags the list shows and which holder class renders each one. prepareTags filters
 * by an allowlist chosen from app-wide flags. getItemViewType then maps each tag type to a number
 * through tagTypeOrder, and onCreateViewHolder turns that number into a holder;
 * onCreateTagViewHolder chains these last two steps.
 */
package com.garratro.billet.clientv2.tags.impl

import android.view.ViewGroup
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.tags.model.TagAdapterDelegate
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag

/**
 * Filters tags to the types shown by this build and picks a view holder from [NfcTag.getType].
 */
class CardHolderProducer(
    private val listener: CardHolderAbstract.CardHolderListener?,
    private val maxTags: Int?,
    private val isFullViewForSingleCard: Boolean,
) : TagAdapterDelegate {

    private val tagTypeOrder: MutableMap<String, Int> = HashMap()

    companion object {
        private const val CARD_TYPE_VIRTUAL = 2
        private const val CARD_TYPE_TRANSPORT = 1
        private const val CARD_TYPE_BANK = 0
    }

    init {
        tagTypeOrder["bank_card"] = CARD_TYPE_BANK
        tagTypeOrder["transport_card"] = CARD_TYPE_TRANSPORT
        tagTypeOrder["virtual_card"] = CARD_TYPE_VIRTUAL
        tagTypeOrder["e_wallet"] = 3
        tagTypeOrder["token"] = 4
    }

    override fun prepareTags(tags: List<NfcTag>): List<NfcTag> {
        val typeAllowed = mutableListOf<String>()
        // Bank-only is checked before e-wallet-only, so when both flags are set only bank cards
        // pass. Input order is kept, and tags of any other type are dropped.
        if (BilletApp.isBankCardsOnly) {
            typeAllowed.add("bank_card")
        } else if (BilletApp.isEWalletOnly) {
            typeAllowed.add("e_wallet")
        } else {
            typeAllowed.add("transport_card")
            typeAllowed.add("virtual_card")
            typeAllowed.add("bank_card")
        }
        val filtered = mutableListOf<NfcTag>()
        for (tag in tags) {
            if (typeAllowed.contains(tag.type)) {
                filtered.add(tag)
            }
        }

        return filtered
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolderAbstract {
        // e_wallet (3), token (4) and any other unmatched number fall to else and get a transport
        // holder.
        return when (viewType) {
            CARD_TYPE_BANK -> CardHolderBankVertical(parent, listener, maxTags, isFullViewForSingleCard)
            CARD_TYPE_TRANSPORT -> CardHolderTransportVertical(parent, listener, maxTags, isFullViewForSingleCard)
            CARD_TYPE_VIRTUAL -> CardHolderVirtualVertical(parent, listener, maxTags, isFullViewForSingleCard)
            else -> CardHolderTransportVertical(parent, listener, maxTags, isFullViewForSingleCard)
        }
    }

    override fun getItemViewType(tag: NfcTag): Int {
        // A type missing from tagTypeOrder gives 0, the bank view type, so an unknown type is
        // rendered by the bank holder.
        return tagTypeOrder[tag.type] ?: 0
    }

    override fun onCreateTagViewHolder(parent: ViewGroup, card: NfcTag): CardHolderAbstract {
        return onCreateViewHolder(parent, getItemViewType(card))
    }
}
