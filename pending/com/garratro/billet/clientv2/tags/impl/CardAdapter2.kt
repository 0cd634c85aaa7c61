/*
 * Feeds a RecyclerView with NFC tag cards. submitTags replaces the list with the tags whose type
 * the current app mode allows, and indexes active subscriptions by tag id. onBindViewHolder then
 * gives each holder its tag, that tag's subscription and its account, and each tag's type picks
 * the holder class. The adapter is also the holders' callback: their actions come back as tag ids,
 * are looked up in NfcTagRepository where a full tag is needed, and are passed on to the
 * CardListener. When scrolling stops, the first visible tag is reported as the selected one.
 */
package com.garratro.billet.clientv2.tags.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ListHeaderBinding
import com.garratro.billet.clientv2.databinding.ListOptionsBinding
import com.garratro.billet.clientv2.tags.model.CardHolderBase
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.model.SecureSettings
import java.util.stream.Collectors
import kotlinx.coroutines.Job
import app.storage.NfcTagRepository

class CardAdapter2(
    private val context: Context,
    private val listener: CardListener,
    private val expanded: Boolean,
    private val recyclerView: RecyclerView,
) : RecyclerView.Adapter<CardHolderBase>(), CardHolderBase.CardHolderCallback {
    // Maps a tag type to its view type
    private val typeOrdinals = HashMap<String, Int>()

    /**
     * Read once at construction, handed to holders through getBackground, and may be null.
     */
    private val brandLogo = SecureSettings.getTagLogo(context)
    private val tags: ArrayList<NfcTag> = ArrayList()
    /**
     * Holds at most one subscription per tag; if several active subscriptions share a tagId, the
     * last one in the submitted list wins.
     */
    private val subscriptionsByTagId: MutableMap<Long, PurchasedSubscription> = HashMap()
    /**
     * Set in onAttachedToRecyclerView; until then scrollToTag does nothing.
     */
    private var attachedRecyclerView: RecyclerView? = null

    init {
        // Ids come from NfcTag.id, so tags in the list need distinct ids.
        setHasStableIds(true)
        typeOrdinals["bank_card"] = 0
        typeOrdinals["transport_card"] = 1
        typeOrdinals["virtual_card"] = 2
        typeOrdinals["e_wallet"] = 3
        typeOrdinals["token"] = 4
    }

    /**
     * Replaces both the tag list and the subscription index; a null argument leaves that
     * collection empty. Because everything changes, a full refresh is sent instead of per-item
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitTags(
        newTags: List<NfcTag>?,
        subscriptions: List<PurchasedSubscription>?
    ) {
        tags.clear()
        if (newTags != null) {
            tags.addAll(filterAllowedTags(newTags))
        }
        subscriptionsByTagId.clear()
        if (subscriptions != null) {
            for (subscription in subscriptions) {
                // Subscriptions with a tagId of zero or less, or that are not active, are skipped,
                // so their tags bind with a null subscription.
                if (subscription.tagId > 0 && subscription.isActive()) {
                    subscriptionsByTagId[subscription.tagId] = subscription
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun filterAllowedTags(newTags: List<NfcTag>): List<NfcTag> {
        // Bank-cards-only mode is checked first and wins if both flags are set. Example: with
        // neither flag, a list of bank_card, e_wallet and token tags keeps only the bank_card. No
        // mode lets token tags through.
        val allowedTypes = if (BilletApp.isBankCardsOnly) {
            listOf("bank_card")
        } else if (BilletApp.isEWalletOnly) {
            listOf("e_wallet")
        } else {
            listOf("transport_card", "virtual_card", "bank_card")
        }

        return newTags.stream()
            .filter { tag: NfcTag ->
                allowedTypes.contains(
                    tag.type
                )
            }
            .collect(Collectors.toList())
    }

    /**
     * The tag is found by NfcTag equality, not by id; a tag not in the list is ignored.
     */
    fun removeTag(tag: NfcTag) {
        val index = tags.indexOf(tag)
        if (index > -1) {
            tags.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The new tag is sent as the change payload, but onBindViewHolder here ignores payloads, so
     * the holder is fully rebound.
     */
    fun updateTag(tag: NfcTag) {
        val index = tags.indexOf(tag)
        if (index > -1) {
            tags.removeAt(index)
            tags.add(index, tag)
            notifyItemChanged(index, tag)
        }
    }

    /**
     * Appends without the type filter from submitTags and leaves the subscription index as it is.
     */
    fun addTag(tag: NfcTag) {
        tags.add(tag)
        notifyItemInserted(tags.size - 1)
    }

    /**
     * Only the first tag with a matching id is used; an unknown id does nothing.
     */
    fun scrollToTag(tagId: Long) {
        for (tag in tags) {
            if (tag.id == tagId) {
                val index = tags.indexOf(tag)
                if (index > -1 && attachedRecyclerView != null) {
                    attachedRecyclerView!!.scrollToPosition(index)
                }
                break
            }
        }
    }

    /**
     * View type 0 gets the header layout with CardViewHolder and 1 gets TagItemViewHolder. Every
     * other type gets GenericTagViewHolder on the options layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolderBase {
        if (viewType == 0) {
            val binding = ListHeaderBinding.inflate(
                LayoutInflater.from(context),
                recyclerView,
                false
            )
            return CardViewHolder(binding, this, expanded)
        } else if (viewType == 1) {
            val bind = ListOptionsBinding.inflate(
                LayoutInflater.from(context),
                recyclerView,
                false
            )
            return TagItemViewHolder(bind, this, expanded)
        }

        val bind = ListOptionsBinding.inflate(
            LayoutInflater.from(context),
            recyclerView,
            false
        )
        return GenericTagViewHolder(bind, this, expanded)
    }

    override fun onBindViewHolder(holder: CardHolderBase, position: Int) {
        val tag = tags.get(position)
        holder.bindTag(tag, subscriptionsByTagId[tag.id], tag.account)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun getItemId(position: Int): Long {
        return tags.get(position).id
    }

    override fun getItemViewType(position: Int): Int {
        // Types missing from typeOrdinals fall back to 0 and render as a header card.
        return typeOrdinals.getOrDefault(tags.get(position).type, 0)
    }

    override fun getBackground(): Bitmap? {
        return brandLogo
    }

    override fun getSubtitle(): String {
        return listener.footerTitle
    }

    override fun getLabel(): String {
        return listener.footerSubtitle
    }

    /**
     * Once scrolling settles, the first visible tag is reported as selected. The first tag is also
     * selected right away, so the listener has a selection before any scroll; an empty list
     * selects nothing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedRecyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val tag = getFirstVisibleTag(recyclerView)
                    if (tag != null) {
                        listener.onTagSelected(tag)
                    }
                }
            }
        })
        if (!tags.isEmpty()) {
            listener.onTagSelected(tags.get(0))
        }
    }

    /**
     * The layout manager is cast to LinearLayoutManager, so the list must use one. Returns null
     * when no adapter or manager is set or nothing is visible.
     */
    private fun getFirstVisibleTag(recyclerView: RecyclerView?): NfcTag? {
        if (recyclerView != null) {
            val l = recyclerView.layoutManager as LinearLayoutManager?
            if (l != null && recyclerView.adapter != null) {
                val firstPos = l.findFirstVisibleItemPosition()
                if (firstPos != RecyclerView.NO_POSITION) {
                    return tags.get(firstPos)
                }
            }
        }
        return null
    }


    /**
     * Callbacks that need a full tag reload it by id and drop the action if the repository no
     * longer has it. The others pass the id straight through.
     */
    override fun onExpire(id: Long) {
        listener.onTagRemove(id)
    }

    override fun onUpdate(id: Long) {
        val nfcTag = NfcTagRepository.findById(id)
        if (nfcTag != null) {
            listener.onTagActivate(nfcTag)
        }
    }

    /**
     * The Job returned by requestTagAction is not kept.
     */
    override fun onLimit(id: Long) {
        val tag = NfcTagRepository.findById(id)
        if (tag != null) {
            listener.requestTagAction(tag)
        }
    }

    override fun onZone(id: Long) {
        val nfcTag = NfcTagRepository.findById(id)
        if (nfcTag != null) {
            listener.onTagHide(nfcTag)
        }
    }

    override fun onFrame(id: Long) {
        val tag = NfcTagRepository.findById(id)
        if (tag != null) {
            listener.onTagPrimary(tag)
        }
    }

    override fun onDelayChanged(id: Long) {
        val nfcTag = NfcTagRepository.findById(id)
        if (nfcTag != null) {
            listener.onTagDetails(nfcTag)
        }
    }

    override fun onRefresh(id: Long) {
        listener.onTagScrolled(id)
    }

    override fun onPreview(id: Long) {
        listener.onTagPreview(id)
    }

    override fun onStart(id: Long) {
        val nfcTag = NfcTagRepository.findById(id)
        if (nfcTag != null) {
            listener.onTagEdit(nfcTag)
        }
    }

    override fun onEntryClicked(logEntry: EventEntry) {
        listener.onEventOpen(logEntry)
    }

    override fun onWindow(id: Long) {
        listener.onTagSyncRequest(id)
    }

    override fun onTick(id: Long) {
        val tag = NfcTagRepository.findById(id)
        if (tag != null) {
            listener.onTagShare(tag)
        }
    }

    /**
     * Members with default bodies are optional: the empty handlers ignore the action, and the
     * footer properties return fixed strings.
     */
    interface CardListener {
        fun onTagScrolled(tagId: Long)
        fun requestTagAction(tag: NfcTag): Job
        fun onTagSelected(tag: NfcTag?)

        fun onTagSyncRequest(tagId: Long)
        fun onTagEdit(tag: NfcTag) {}

        fun onTagPreview(tagId: Long)
        fun onTagRemove(tagId: Long)

        fun onTagPrimary(tag: NfcTag) {}
        fun onTagShare(tag: NfcTag)
        fun onTagDetails(tag: NfcTag) {}
        fun onTagHide(tag: NfcTag) {}
        fun onTagActivate(tag: NfcTag) {}

        val footerTitle: String
            get() = ""

        val footerSubtitle: String
            get() = "0"

        fun onEventOpen(logEntry: EventEntry)
    }
}
