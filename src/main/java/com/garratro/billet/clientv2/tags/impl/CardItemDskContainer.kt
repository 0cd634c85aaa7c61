/*
 * Builds the bottom-sheet content for one NFC tag by adding views to a LinearLayout, and relays
 * user actions to a CardItemListener. bindTag clears the container and adds the main card: a full
 * info card for matching uids, a compact card otherwise. It then either adds one action row and
 * stops, or goes on to add a card per child tag and a list of recent events. subscriptionViews
 * records every card added during a bind; the events section reads tag ids from it, so it must run
 * after all cards are added. Callbacks from the cards and event rows come back to this holder and
 * are forwarded to the listener.
 */
package com.garratro.billet.clientv2.tags.impl

import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccentActionsBinding
import com.garratro.billet.clientv2.databinding.BottomSheetBinding
import com.garratro.billet.clientv2.databinding.InfoCardBinding
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.clientv2.databinding.RightIconButtonBinding
import com.garratro.billet.clientv2.trips.BaseEventViewHolder
import com.garratro.billet.clientv2.trips.EventEntryViewHolder
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.ImageViewAccent
import com.garratro.billet.commonlib.control.TextViewPrimaryDark
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.PurchasedSubscriptionEntityInfo
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.EntryPointAccessors
import app.data.AppSettings
import app.di.AppComponentEntryPoint
import app.storage.EventRepository
import app.storage.NfcTagRepository
import kotlin.math.min

/**
 * Acts as the event-row click listener and as the card callback target, so that rows and cards
 * only need a reference to this holder.
 */
class CardItemDskContainer(
    binding: BottomSheetBinding, private val listener: CardItemListener,
    private val cardType: Int, private val languageCode: String
) :
    RecyclerView.ViewHolder(binding.getRoot()), BaseEventViewHolder.EntryClickListener, CardItem.CardItemListener {
    private val container: LinearLayout = binding.content
    /**
     * Obtained through the Hilt entry point once, in init; only its compact-mode flag is read
     * here.
     */
    private val preferences: AppSettings
    /**
     * Rebuilt on each bindTag, with the main card first and then the child cards in the order they
     * were added.
     */
    private val subscriptionViews: MutableList<CardItem> = ArrayList<CardItem>()
    private var tag: NfcTag? = null

    init {
        this.preferences =
            EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java)
                .getConfig()
    }

    /**
     * Collects up to 20 events for each card's tag, sorts them newest first, and keeps 20 overall.
     * Example: a main tag and two children with 20 events each give 60 events, of which the 20
     * newest are shown.
     */
    private fun addEventsSection(inflater: LayoutInflater) {
        val events: MutableList<EventEntry> = ArrayList<EventEntry>()
        for (item in this.subscriptionViews) {
            events.addAll(EventRepository.findByTagLimited(item.id, 20))
        }

        // The section header is added only when at least one event exists.
        if (events.size > 0) {
            val tv = TextViewPrimaryDark(itemView.getContext())
            tv.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD)
            tv.setGravity(Gravity.CENTER_HORIZONTAL)
            tv.setText(itemView.getContext().getString(R.string.events_ds100))
            val padding: Int = BilletUtils.dpToPxInt(itemView.getContext(), 16)
            tv.setPadding(padding, padding, padding, padding)
            container.addView(tv)
        }

        // newest events first
        if (events.size > 1) {
            events.sortByDescending { it.getSortDate() }
        }

        // min guards subList when fewer than 20 events were found.
        for (event in events.subList(0, min(events.size, 20))) {
            // Inflated with attachToRoot true, so each row is already in the container and needs
            // no addView.
            val itemBinding = ItemRowBinding.inflate(inflater, container, true)
            // Passing this as the click target routes row taps to onEntryClick, and from there to
            // listener.onEventSelected.
            val eventInfo = EventEntryViewHolder(
                itemBinding, this, false, languageCode, false,
                this.preferences.isCompactMode()
            )
            eventInfo.bind(event)
        }
    }

    /**
     * Returns true when an action row was added, which makes bindTag skip the child cards and the
     * events. If the DSK setting is false, no row is added whatever the tag is.
     */
    private fun addTagActions(tag: NfcTag, inflater: LayoutInflater): Boolean {
        if (!SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK)) {
        } else if (tag.isExternalTransportCard() && !listener.isAdmin()) {
            val actions = RightIconButtonBinding.inflate(inflater)
            actions.iconButton.setText(R.string.tag_verification)
            actions.iconButton.setOnClickListener(this.onAddCardClick())
            actions.titleText.setText(R.string.empty_verification)
            container.addView(actions.root)
            return true
        } else if (tag.isExternalTransportCard() && listener.isAdmin()) {
            val actions = RightIconButtonBinding.inflate(inflater)
            actions.iconButton.setVisibility(View.GONE)
            actions.titleText.setText(R.string.empty_verification_external)
            container.addView(actions.root)
            return true
        } else if (tag.isBankCard && tag.theoremusAllowed && !tag.theoremusActive) {
            val actions = RightIconButtonBinding.inflate(inflater)
            actions.iconButton.setText(R.string.start)
            actions.iconButton.setOnClickListener(this.onTheoremusClick(tag))
            actions.titleText.setText(R.string.theoremus_welcome)
            container.addView(actions.root)
            return true
        }
        return false
    }

    private fun onAddCardClick(): View.OnClickListener {
        return View.OnClickListener { listener.onAddCard() }
    }

    private fun onTheoremusClick(tag: NfcTag): View.OnClickListener {
        return View.OnClickListener { listener.blockTag(tag.id) }
    }

    /**
     * Each child card follows a centered 24dp dot image, and is recorded in subscriptionViews so
     * that its events are gathered too.
     */
    private fun addSubscriptionCard(tag: NfcTag, purchasedSubscription: PurchasedSubscription?) {
        val dot: Int = BilletUtils.dpToPxInt(container.getContext(), 24)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(dot, dot)
        params.gravity = Gravity.CENTER_HORIZONTAL


        val view = ImageViewAccent(container.getContext())
        view.setLayoutParams(params)
        view.setImageResource(R.drawable.elli)
        container.addView(view)

        val itemBinding = AccentActionsBinding.inflate(
            LayoutInflater.from(
                container.getContext()
            )
        )
        val item = CardItemDsk(itemBinding, this)
        item.bind(tag, purchasedSubscription)

        container.addView(itemBinding.getRoot())
        subscriptionViews.add(item)
    }

    /**
     * Loads every PurchasedSubscription stored for the tag id and returns the first one, in query
     * order, that is within its validity period, or null if none is.
     */
    private fun findActiveSubscription(id: Long): PurchasedSubscription? {
        val results = BilletApp.getBoxStore().boxFor(
            PurchasedSubscription::class.java
        ).query()
            .equal(
                PurchasedSubscriptionEntityInfo.TAG_ID_PROPERTY,
                id
            )
            .build().find()
        for (ticket in results) {
            if (ticket.isWithinValidityPeriod) return ticket
        }
        return null
    }

    override fun onEntryClick(event: EventEntry) {
        listener.onEventSelected(event)
    }

    /**
     * Block and unblock from a card are forwarded as blockTag and onBalanceRefresh respectively.
     */
    override fun onBlock(id: Long) {
        listener.blockTag(id)
    }

    override fun onUnblock(id: Long) {
        listener.onBalanceRefresh(id)
    }

    /**
     * The holder is reused, so each call wipes the container and subscriptionViews before
     * rebuilding from scratch.
     */
    fun bindTag(tag: NfcTag) {
        this.tag = tag

        val inflater: LayoutInflater = LayoutInflater.from(container.getContext())
        container.removeAllViews()
        subscriptionViews.clear()

        val binding: ViewBinding

        var item: CardItem
        // Tags whose uid starts with this prefix get the full info card built with cardType; any
        // other uid, including null, gets the compact card.
        if (tag.uid != null && tag.uid!!.startsWith("537460")) {
            val b39Binding = InfoCardBinding.inflate(inflater)
            binding = b39Binding
            item = CardItemDskFull(b39Binding, this, cardType)
        } else {
            val itemBinding = AccentActionsBinding.inflate(inflater)
            binding = itemBinding
            item = CardItemDsk(itemBinding, this)
        }

        // The main card is recorded first, so its tag's events are always included.
        subscriptionViews.add(item)
        item.bind(tag, findActiveSubscription(tag.id))
        container.addView(binding.getRoot())

        // Stops here when an action row was added.
        if (this.addTagActions(tag, inflater)) return

        // Each child tag is shown with its own active subscription.
        for (childTag in NfcTagRepository.getChildTags(tag.id)) {
            addSubscriptionCard(childTag, findActiveSubscription(childTag.id))
        }
        addEventsSection(inflater)
    }

    /**
     * Card callbacks go to differently named listener methods: onDelete calls onTagBlock,
     * onTransfer calls onTagUpdate, and onDetails calls onTagDelete.
     */
    override fun onDelete(id: Long) {
        listener.onTagBlock(id)
    }

    override fun onTransfer(tag: NfcTag) {
        listener.onTagUpdate(tag)
    }

    override fun onDetails(tag: NfcTag) {
        listener.onTagDelete(tag)
    }

    /**
     * Image rendering for the cards is left to the listener; null is passed through unchanged.
     */
    override fun getTagImage(tag: NfcTag): Bitmap? {
        return listener.renderTagImage(tag)
    }

    /**
     * Implemented by the screen hosting this holder; every action from the sheet ends in one of
     * these callbacks.
     */
    interface CardItemListener {
        fun onTagDelete(tag: NfcTag)

        fun blockTag(id: Long)

        fun onTagBlock(id: Long)

        fun onTagUpdate(tag: NfcTag)

        fun onRefresh(id: Long)

        fun renderTagImage(tag: NfcTag): Bitmap?

        fun onAddCard()

        fun onEventSelected(event: EventEntry)

        fun isAdmin(): Boolean

        fun onBalanceRefresh(tag: Long)

        fun canEditTag(tag: NfcTag): Boolean
    }
}
