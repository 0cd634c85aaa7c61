/*
 * Lays out one image card per NfcTag in a FrameLayout and fans the cards out horizontally. setTags
 * rebuilds the children and the holder list, and onLayout moves every card after the first to the
 * right according to its index.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ImageCardBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.BilletUtils

class NfcTagsLayout : FrameLayout {
    companion object {
        /**
         * This is the share of the width across which the cards after the first are spaced.
         */
        private const val SPLIT_RATIO = .7f
    }

    private val inflater = LayoutInflater.from(context)
    private val tagColor = BilletUtils.getColorValue(context, R.color.color_support_04)
    private val tags: MutableList<NfcTag> = mutableListOf()
    private val tagViews: MutableList<NfcTagViewHolder> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For example, with a width of 1000 and three cards: viewWidth is 700, reservedWidth is
        // 300 and padding is 175. Card 1 is shifted by 475, card 2 by 650, and card 0 is not
        // moved.
        val width = (right - left).toFloat()
        val viewWidth = width * SPLIT_RATIO
        val reservedWidth = width - viewWidth
        val padding = viewWidth / (tagViews.size + 1)
        // The first card stays in place, the others are fanned out to the right
        tagViews.forEachIndexed { index, holder ->
            if (index > 0) holder.view.translationX = reservedWidth + padding * index
        }
    }

    /**
     * Replaces the stored tags, the holders and all child views together. Each card is bound with
     * the shared tagColor and null for the other arguments. An empty list leaves the layout empty.
     */
    fun setTags(tags: List<NfcTag>) {
        this.tags.clear()
        this.tags += tags
        removeAllViews()
        tagViews.clear()
        tags.forEach { tag ->
            tagViews += NfcTagViewHolder(ImageCardBinding.inflate(inflater, this, false), null, tagColor).also {
                it.bindTag(tag, null, null)
                addView(it.view)
            }
        }
    }
}
