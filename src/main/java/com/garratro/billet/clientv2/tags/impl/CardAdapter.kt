/*
 * Feeds a RecyclerView with NFC tags and turns card callbacks from the view holders into calls on
 * a CardListener. The tags list is the only source for positions, stable ids and view types.
 * setTags passes incoming data through the holder factory's prepareTags before storing it. Most
 * holder callbacks carry only a tag id, which is looked up again in NfcTagRepository and dropped
 * if it is not found. After attaching, the adapter keeps the RecyclerView for scrollToTagId and
 * reports the first fully visible tag to onTagFocused each time scrolling settles.
 */
package com.garratro.billet.clientv2.tags.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.tags.model.TagAdapterDelegate
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.SecureSettings
import kotlinx.coroutines.Job
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper

@SuppressLint("NotifyDataSetChanged")
class CardAdapter(
    context: Context,
    private val listener: CardListener,
    leftToRight: Boolean
) : RecyclerView.Adapter<CardHolderAbstract>(), CardHolderAbstract.CardHolderListener {
    /**
     * List order is adapter position order, and each tag's id doubles as its stable item id.
     */
    private val tags = ArrayList<NfcTag>()
    private val logo: Bitmap?
    private val holderFactory: TagAdapterDelegate
    private var recyclerView: RecyclerView? = null

    init {
        // Stable ids make RecyclerView match holders to tags by id across notifyDataSetChanged, so
        // tag ids in the list should be distinct.
        setHasStableIds(true)
        // The factory gets this adapter as holder listener and the screen width from
        // SecureSettings; it creates holders, chooses view types and prepares the list.
        holderFactory = CardHolderProducer(this, SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH), false)
        logo = SecureSettings.getTagLogo(context)
    }

    /**
     * Does nothing when no tag has this id, or before onAttachedToRecyclerView has stored a view.
     */
    fun scrollToTagId(tagId: Long) {
        // Linear search; the first tag with a matching id wins.
        var result: NfcTag? = null
        for (tag in tags) {
            if (tag.id == tagId) {
                result = tag
                break
            }
        }

        if (result != null && (recyclerView != null)) {
            recyclerView!!.scrollToPosition(tags.indexOf(result))
        }
    }

    /**
     * A null argument just empties the list; otherwise whatever prepareTags returns is stored,
     * which need not be the same list that was passed in.
     */
    fun setTags(result: List<NfcTag>?) {
        tags.clear()
        if (result != null) {
            tags.addAll(holderFactory.prepareTags(result))
        }
        notifyDataSetChanged()
    }

    fun updateTag(tag: NfcTag) {
        // The tag is matched by equals and replaced in place; a tag that is not present is ignored
        // rather than added.
        val indexOf = tags.indexOf(tag)
        if (indexOf > -1) {
            tags.removeAt(indexOf)
            tags.add(indexOf, tag)
            // Passing the tag as payload lets the holder do a partial rebind.
            notifyItemChanged(indexOf, tag)
        }
    }

    fun addTag(tag: NfcTag) {
        // Appended at the end, so with 4 tags the new one is inserted at position 4.
        tags.add(tag)
        notifyItemInserted(tags.size - 1)
    }

    fun removeTag(tag: NfcTag) {
        val index = tags.indexOf(tag)
        if (index > -1) {
            tags.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolderAbstract {
        return holderFactory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: CardHolderAbstract, position: Int) {
        val tag = tags[position]
        // The subscription is looked up fresh on every bind by the tag's id.
        holder.bindTag(tag, PurchaseHelper.findSubscription(tag.id), tag.account)
    }

    override fun getItemId(position: Int): Long {
        return tags[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return holderFactory.getItemViewType(tags[position])
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun getSubtitle(): String =
        listener.footerText

    override fun getLabel(): String =
        listener.headerText

    override fun getBackground(): Bitmap? {
        return logo
    }

    override fun onStart(tagId: Long) {
        // The tag is re-read from the repository by id; if none is found, the listener is not
        // called.
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagEditRequested(tag) }
    }

    override fun onUpdate(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagDetailsRequested(tag) }
    }

    override fun onZone(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagRenameRequested(tag) }
    }

    override fun onWindow(tagId: Long) {
        // Only the id is forwarded here, with no repository lookup.
        listenerOf(this).onTagIdRemoved(tagId)
    }

    override fun onTick(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagCopied(tag) }
    }

    override fun onFrame(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagShared(tag) }
    }

    override fun onDelayChanged(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).onTagDeleteRequested(tag) }
    }

    override fun onExpire(tagId: Long) {
        listenerOf(this).onTagIdLongPressed(tagId)
    }

    override fun onEntryClicked(event: EventEntry) {
        listenerOf(this).onEventSelected(event)
    }

    override fun onLimit(tagId: Long) {
        val tag = NfcTagRepository.findById(tagId)
        tag?.let { listenerOf(this).startTagJob(tag) }
    }

    override fun onEnd(tagId: Long) {
        listenerOf(this).onTagDismissed(tagId)
    }

    override fun onHolderBound(holder: CardHolderAbstract) {
        // A bound holder is reported through onHolderRecycled.
        listenerOf(this).onHolderRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Kept so scrollToTagId can scroll; before this call that method does nothing.
        this.recyclerView = recyclerView

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state triggers a lookup, so focus is reported once per settled
                // scroll, not during dragging or flinging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll has stopped, and this is when we want to start looking for the new item
                    val tag = tagForView(this@CardAdapter, recyclerView)
                    if (tag != null) {
                        listenerOf(this@CardAdapter).onTagFocused(tag)
                    }
                }
            }
        })

        // The initial focus is sent only if tags were already set before attaching.
        if (!tags.isEmpty()) {
            // Focus on the first tag
            listener.onTagFocused(tags[0])
        }
    }

    private fun findTagForView(recyclerView: RecyclerView?): NfcTag? {
        if (recyclerView != null && recyclerView.layoutManager != null && recyclerView.adapter != null) {
            // The layout manager must be a LinearLayoutManager for this cast to succeed.
            val lm = recyclerView.layoutManager as LinearLayoutManager?
            val position = lm!!.findFirstCompletelyVisibleItemPosition()
            val noTag = -1
            // -1 means no item is completely visible, for example when a card is larger than the
            // viewport; no tag is reported then.
            if (position != noTag) {
                return tags[position]
            }
        }
        return null
    }

    /**
     * Members with bodies are optional for implementers; startTagJob returns a Job that onLimit
     * does not keep.
     */
    interface CardListener {
        fun startTagJob(tag: NfcTag): Job

        fun onTagEditRequested(tag: NfcTag) {}

        fun onTagDetailsRequested(tag: NfcTag)

        fun onHolderRecycled(holder: CardHolderAbstract) {}

        fun onTagRenameRequested(tag: NfcTag) {}

        fun onTagDeleteRequested(tag: NfcTag) {}

        fun onTagDismissed(tagId: Long)

        fun onEventSelected(event: EventEntry)

        val footerText: String
            get() = ""

        val headerText: String
            get() = "0"

        fun onTagIdLongPressed(tagId: Long)

        fun onTagIdRemoved(tagId: Long)

        fun onTagCopied(tag: NfcTag) {}

        fun onTagShared(tag: NfcTag) {}

        /**
         * Called when scrolling stops on a tag, and with the first tag when attached
         */
        fun onTagFocused(tag: NfcTag?)
    }

    companion object {
        /**
         * These helpers give the anonymous scroll listener access to the adapter's private
         * listener and lookup.
         */
        private fun listenerOf(adapter: CardAdapter): CardListener {
            return adapter.listener
        }

        private fun tagForView(adapter: CardAdapter, recyclerView: RecyclerView?): NfcTag? {
            return adapter.findTagForView(recyclerView)
        }
    }
}
