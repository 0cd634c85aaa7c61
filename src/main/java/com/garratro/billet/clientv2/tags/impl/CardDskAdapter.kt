/*
 * Shows NFC tags as bottom-sheet cards and forwards card actions to a CardDskListener. setData
 * replaces three collections together: tags, fares, and active subscriptions keyed by tag id.
 * Holders are built from BottomSheetBinding with this adapter as their listener, so holders get
 * editability from canEditTag and a card image from renderTagImage. A partial rebind that carries
 * an NfcTag payload copies the account id and name onto the stored tag before binding. Scrolling
 * and initial focus are reported through onTagFocused.
 */
package com.garratro.billet.clientv2.tags.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.BottomSheetBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.utils.ImageUtils
import app.storage.NfcTagRepository

@SuppressLint("NotifyDataSetChanged")
class CardDskAdapter(
    context: Context,
    private val listener: CardDskListener,
    private val style: Int,
    private val inflater: LayoutInflater,
    private val languageCode: String
) : RecyclerView.Adapter<CardItemDskContainer>(), CardItemDskContainer.CardItemListener {
    private val tags = ArrayList<NfcTag>()
    private val fares = ArrayList<Fare>()
    /**
     * Holds only active subscriptions with a positive tag id, one per tag.
     */
    private val subscriptionsByTagId = HashMap<Long, PurchasedSubscription>()
    private val defaultLogo: Bitmap?
    private val externalLogo: Bitmap?
    private var recyclerView: RecyclerView? = null

    /**
     * Both logos are loaded once per adapter and shared by every card.
     */
    init {
        setHasStableIds(true)
        defaultLogo =
            BitmapFactory.decodeResource(context.resources, 2131755417)
        externalLogo = ImageUtils.loadAssetBitmap(context, "logo_external_card.png")
    }

    fun scrollToTagId(tagId: Long) {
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
     * Each null argument leaves its collection empty; all three collections are replaced before a
     * single notifyDataSetChanged.
     */
    fun setData(
        result: List<NfcTag>?,
        subscriptions: List<PurchasedSubscription>?,
        fareResult: List<Fare>?
    ) {
        tags.clear()
        if (result != null) {
            tags.addAll(result)
        }
        fares.clear()
        if (fareResult != null) {
            fares.addAll(fareResult)
        }
        subscriptionsByTagId.clear()
        if (subscriptions != null) {
            for (subscription in subscriptions) {
                val tagId = subscription.tagId
                // A subscription with tag id 0 or an inactive one is skipped; if two active ones
                // share tag id 7, the later one replaces the earlier.
                if (tagId > 0 && subscription.isActive) {
                    subscriptionsByTagId.put(tagId, subscription)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateTag(tag: NfcTag) {
        // The tag is matched by equals; the tag passed as payload reaches the three-argument
        // onBindViewHolder.
        val indexOf = tags.indexOf(tag)
        if (indexOf > -1) {
            tags.removeAt(indexOf)
            tags.add(indexOf, tag)
            notifyItemChanged(indexOf, tag)
        }
    }

    fun addTag(tag: NfcTag) {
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

    /**
     * viewType is ignored because every item has type 0; each holder gets this adapter, the style
     * and the language code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemDskContainer {
        return CardItemDskContainer(
            BottomSheetBinding.inflate(
                inflater,
                parent,
                false
            ),
            this,
            style,
            languageCode
        )
    }

    override fun onBindViewHolder(holder: CardItemDskContainer, position: Int) {
        // Only the tag is handed over; subscription and logo data are reached through the listener
        // methods below.
        holder.bindTag(
            tags[position],
        )
    }

    override fun onBindViewHolder(
        holder: CardItemDskContainer,
        position: Int,
        payloads: List<Any?>
    ) {
        // The base implementation already does a full bind through the two-argument method, so
        // with a tag payload the holder is bound again after the fields are copied.
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is checked; an empty list or one that does not start with an
        // NfcTag ends after the base bind.
        if (payloads.isEmpty() || position < 0 || payloads[0] !is NfcTag) {
            return
        }
        val updatedTag = payloads[0]
        val boundTag = tags[position]
        // Only the account id and name are copied onto the stored instance; other fields of the
        // payload are left out.
        boundTag.setAccountId((updatedTag as NfcTag).accountId)
        boundTag.setName(updatedTag.name)
        onBindViewHolder(holder, position)
    }

    override fun getItemId(position: Int): Long {
        return tags[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun canEditTag(tag: NfcTag): Boolean {
        // Editable only if setData recorded an active subscription for this tag id.
        return subscriptionsByTagId.get(tag.id) != null
    }

    override fun renderTagImage(tag: NfcTag): Bitmap? {
        // External transport cards get the asset logo; all others get the resource logo.
        return if (tag.isExternalTransportCard) externalLogo else defaultLogo
    }

    /**
     * Holder callback names differ from the listener methods they call; keep these pairings when
     * renaming either side.
     */
    override fun onAddCard() {
        listener.onListRefreshRequested()
    }

    override fun isAdmin(): Boolean {
        return listener.hasPendingWork()
    }

    override fun blockTag(tagId: Long) {
        listener.onTagIdChosen(tagId)
    }

    override fun onTagBlock(tagId: Long) {
        // The tag is re-read by id, and the listener is skipped if the repository has none.
        NfcTagRepository.findById(tagId)?.let {
            listener.onTagActivated(it)
        }
    }

    override fun onBalanceRefresh(tagId: Long) {
        NfcTagRepository.findById(tagId)?.let {
            listener.onTagDetailsRequested(it)
        }
    }

    override fun onTagUpdate(tag: NfcTag) {
        // Unlike the id-based callbacks, this one forwards the holder's tag object with no
        // repository lookup.
        listener.onTagCheckoutRequested(tag)
    }

    override fun onTagDelete(tag: NfcTag) {
        listener.onTagEditRequested(tag)
    }

    override fun onRefresh(tagId: Long) {
        listener.onTagRemoveRequested(tagId)
    }

    override fun onEventSelected(event: EventEntry) {
        listener.onEventTapped(event)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Kept so scrollToTagId can scroll; before this call that method does nothing.
        this.recyclerView = recyclerView

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state triggers a lookup, so one focus event is sent per settled
                // scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll has stopped, and this is when we want to start looking for the new item
                    val tag = tagForView(this@CardDskAdapter, recyclerView)
                    if (tag != null) {
                        listenerOf(this@CardDskAdapter).onTagFocused(tag)
                    }
                }
            }
        })

        // The first tag is reported only if setData ran before the adapter was attached.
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
            // -1 means no card is completely visible, and nothing is reported then.
            if (position != noTag) {
                return tags[position]
            }
        }
        return null
    }

    /**
     * Every member is abstract, so implementers must handle all of them.
     */
    interface CardDskListener {
        fun onTagCheckoutRequested(tag: NfcTag)
        fun onTagRemoveRequested(tagId: Long)
        fun hasPendingWork(): Boolean
        fun onListRefreshRequested()
        fun onTagIdChosen(tagId: Long)
        fun onEventTapped(tag: EventEntry)
        fun onTagFocused(tag: NfcTag?)
        fun onTagDetailsRequested(tag: NfcTag)
        fun onTagActivated(tag: NfcTag)
        fun onTagEditRequested(tag: NfcTag)
    }

    companion object {
        /**
         * These helpers let the anonymous scroll listener reach the adapter's private listener and
         * lookup.
         */
        private fun listenerOf(adapter: CardDskAdapter): CardDskListener {
            return adapter.listener
        }

        private fun tagForView(adapter: CardDskAdapter, recyclerView: RecyclerView?): NfcTag? {
            return adapter.findTagForView(recyclerView)
        }
    }
}
