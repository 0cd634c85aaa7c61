/*
 * Binds one NFC tag onto an image card. The constructor styles the shadowed frame and wires clicks
 * once, and bind fills in the title, subtitle and blocked icon along with a background bitmap that
 * the base class picks by tag type. Clicks pass through the static onCardClicked to the
 * CardClickListener, such as AdapterCardCarousel.
 */
package com.garratro.billet.clientv2.tiles

import android.graphics.Color
import android.view.View
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageCardBinding
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.utils.BilletUtils

class NfcTagViewHolder(
    private val binding: ImageCardBinding,
    private val clickListener: CardClickListener?,
    outlineColor: Int? = null,
)
    : CardHolderAbstract(binding)
{

    interface CardClickListener {
        fun onCardClick(holder: NfcTagViewHolder)
    }

    private val context = binding.root.context

    init {
        binding.shadowedFrame.setBackgroundColor(BilletUtils.getColorValue(context, R.attr.billetItemColor))
        // No click handler is set when there is no listener, so such cards report no clicks.
        if (clickListener != null) {
            binding.shadowedFrame.setOnClickListener { onCardClicked(this, it) }
        }
        binding.shadowedFrame.setScaleOnClick(alphaLow)
        binding.shadowedFrame.setShadowSizeDp(2)
        binding.shadowedFrame.setCornerRadiusDp(8)
        binding.shadowedFrame.setBitmapOutlineColor(outlineColor)
    }

    override fun bind(subscription: PurchasedSubscription?, account: Account?) {
        // bind does nothing until the base class holds a tag.
        val tag = tag ?: return
        val bitmap = getBackgroundBitmapColored(context, tag.type)
        binding.titleText.text = tag.name
        binding.subtitleText.text = tag.displayText
        binding.iconImage.visibility =
            if (tag.isUserBlocked || tag.isSystemBlocked) {
                View.VISIBLE
            }
            else {
                View.INVISIBLE
            }
        binding.shadowedFrame.setBitmap(bitmap)
        // The ripple is cleared and the text forced to white on every bind, overriding whatever
        // the layout set.
        binding.shadowedFrame.setRippleColor(Color.TRANSPARENT)
        binding.titleText.setTextColor(Color.WHITE)
        binding.subtitleText.setTextColor(Color.WHITE)
    }

    companion object {
        private fun onCardClicked(holder: NfcTagViewHolder, view: View) {
            holder.clickListener?.onCardClick(holder)
        }
    }
}
