/*
 * Base class for card list items. It holds the binding and a CardItemListener and declares the
 * hooks each item implements: bind, the empty state, menu visibility and ticket info.
 * updateStatusText is the shared step that subclasses call after binding. It sets the activation
 * and blocked labels from the tag's flags and the KEY_HAS_DSK setting.
 */
package com.garratro.billet.clientv2.tags.impl

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.SecureSettings

abstract class CardItem(binding: ViewBinding, mListener: CardItemListener) {
    protected open val binding: ViewBinding = binding

    protected val listener: CardItemListener = mListener

    /**
     * Item actions are reported through this interface. getTagImage may return null, in which case
     * the item shows no image.
     */
    interface CardItemListener {
        fun onDelete(id: Long)

        fun onUnblock(id: Long)

        fun onBlock(id: Long)

        fun onTransfer(tag: NfcTag)

        fun onDetails(tag: NfcTag)

        fun getTagImage(tag: NfcTag): Bitmap?
    }

    /**
     * Subclasses set this from the bound tag so that menu actions can report it.
     */
    abstract var id: Long

    abstract fun bind(tag: NfcTag, subscription: PurchasedSubscription?)

    abstract fun showEmptyState()

    abstract fun setMenuVisible(visible: Boolean)

    abstract fun setTicketInfo(
        ticketName: String,
        ticketDates: String,
        ticketPrice: String?
    )

    /**
     * A user or system block always shows only the blocked label. Otherwise the activation label
     * needs a bank card and the KEY_HAS_DSK setting.
     */
    protected fun updateStatusText(tag: NfcTag, textActive: TextView, textBlocked: TextView) {
        if (!tag.isBlocked && !tag.isSystemBlocked) {
            // The activated check comes first: a bank card with both theoremusActive and
            // theoremusAllowed set shows "activated", with no click action.
            if (tag.isBankCard && tag.theoremusActive && SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
                textActive.setText(R.string.activated)
                textActive.setOnClickListener(null)
                textActive.visibility = View.VISIBLE
                textBlocked.visibility = View.GONE
            } else if (tag.isBankCard && tag.theoremusAllowed && SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
                textActive.setText(R.string.activate)
                // Tapping the activate label reports listener.onBlock with the tag id.
                textActive.setOnClickListener { v: View? -> listener.onBlock(tag.id) }
                textActive.visibility = View.VISIBLE
                textBlocked.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // between cards.
                textActive.visibility = View.INVISIBLE
                textBlocked.visibility = View.GONE
            }
        } else {
            textActive.visibility = View.GONE
            textBlocked.visibility = View.VISIBLE
        }
    }
}
