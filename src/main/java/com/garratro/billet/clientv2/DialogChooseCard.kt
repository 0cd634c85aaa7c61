/*
 * Shows a dialog listing stored NFC tags by id, each drawn by a card holder together with its
 * active subscription and account, and reports a single choice back to the host. createDialog
 * packs the ids, title, dialog id and an optional bundle into arguments; onCreate unpacks them,
 * and onCreateView builds one holder per tag it finds. onHolderBound records the selected tag,
 * highlights its holder and enables the confirming button. The host, either the activity or a
 * parent fragment implementing FromDialogChooseCard, gets onCardChosen from confirmSelection or
 * onCardChoiceCancelled from any other dismissal, and notifyOnDismiss decides which.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.databinding.DialogBinding
import com.garratro.billet.clientv2.tags.impl.CardHolderProducer
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.storage.AccountRepository
import app.storage.NfcTagRepository

class DialogChooseCard : DialogFragment(), CardHolderAbstract.CardHolderListener {
    /**
     * Implemented by the host. dialogId and userData come back unchanged from createDialog's
     * arguments, so a host that opens several of these dialogs can route each result.
     */
    interface FromDialogChooseCard {
        fun onCardChosen(dialogId: Int, nfcTag: NfcTag, userData: Bundle? = null)
        fun onCardChoiceCancelled() {}
    }

    private lateinit var mListener: FromDialogChooseCard
    private var dialogId: Int = 0
    private lateinit var cardIds: LongArray
    private lateinit var title: String
    private var transitData: Bundle? = null
    private lateinit var binding: DialogBinding
    /**
     * Starts true so that any dismissal counts as a cancellation; only confirmSelection sets it to
     * false.
     */
    private var notifyOnDismiss: Boolean = true
    private val cardHolders: MutableList<CardHolderAbstract> = mutableListOf()
    /**
     * Stays null until the first onHolderBound call.
     */
    private var selectedTag: NfcTag? = null

    private fun confirmSelection() {
        // With nothing selected, the dialog stays open and shows a message instead of reporting a
        // result.
        val nfcTag = selectedTag ?: run {
            binding.messageBar.setText(R.string.dialog_choose_card_no_selection)
            return
        }
        // Cleared before dismiss() so that onDismiss does not also send onCardChoiceCancelled; the listener
        // gets exactly one callback per dialog.
        notifyOnDismiss = false
        dismiss()
        mListener.onCardChosen(dialogId, nfcTag, transitData)
    }

    /**
     * Of the listener overrides in this class, only onHolderBound acts; the rest do nothing or
     * return an empty string or null.
     */
    override fun getLabel(): String {
        return ""
    }

    override fun onDelayChanged(delay: Long) {
        // no-op
    }

    override fun onStart(startTime: Long) {
        // no-op
    }

    override fun onEnd(endTime: Long) {
        // no-op
    }

    override fun onLimit(limit: Long) {
        // no-op
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity is checked first and the parent fragment second, so an activity
        // that implements the interface takes precedence over a parent fragment that does too.
        if (context is FromDialogChooseCard) {
            mListener = context
        } else {
            val parentFragment = this.parentFragment
            if (parentFragment is FromDialogChooseCard) {
                mListener = parentFragment
            } else {
                throw RuntimeException("${DialogChooseCard::class.simpleName} can be attached only to ${FromDialogChooseCard::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogStyle)
        val args: Bundle? = arguments
        args?.let {
            // getInt returns 0 when the key is absent, and the array and title fall back to empty
            // values.
            dialogId = it.getInt(ARG_DIALOG_ID_KEY)
            cardIds = it.getLongArray(ARG_CARD_IDS_KEY) ?: longArrayOf()
            title = it.getString(ARG_TITLE_KEY) ?: ""
            transitData = it.getBundle(ARG_TRANSIT_DATA_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBinding.inflate(inflater)
        binding.header.setText(title)

        val cardHolderProducer = CardHolderProducer(this, null, true)

        // Loads every stored subscription once instead of querying per tag. If two active
        // subscriptions share a tagId, associateBy keeps the later one in the list; for example,
        // entries A and B for tag 7 map 7 to B.
        val allSubscriptions = BilletApp.getDatabase().boxFor(PurchasedSubscription::class.java).getAll()

        // Active subscriptions keyed by the tag they belong to
        val activeSubscriptionsMap = allSubscriptions
            .filter { subscription ->
                subscription.tagId > 0 && subscription.isActive
            }
            .associateBy { it.tagId }

        // Holders are added in cardIds order, and ids with no stored tag are skipped without a
        // holder, so the list can hold fewer cards than ids.
        for (i in cardIds.indices) {
            val tag = NfcTagRepository.findById(cardIds[i])
            if (tag == null) {
                continue
            }
            val holder = cardHolderProducer.onCreateTagViewHolder(binding.bodyLayout, tag)
            holder.bindTag(
                tag,
                activeSubscriptionsMap[tag.id],
                AccountRepository.findById(tag.accountId)
            )
            cardHolders.add(holder)
            binding.bodyLayout.addView(holder.view)
        }

        // Dismissing here leaves notifyOnDismiss true, so the listener receives onCardChoiceCancelled.
        binding.acceptButton.setOnClickListener { dismiss() }
        // Starts disabled and is enabled by onHolderBound, so confirmSelection is only reachable
        // through this button once a tag has been recorded.
        binding.cancelButton.isEnabled = false
        binding.cancelButton.setOnClickListener { confirmSelection() }

        return binding.root
    }

    override fun getBackground(): Bitmap? {
        return null
    }

    override fun onFrame(frame: Long) {
        // no-op
    }

    override fun onEntryClicked(event: EventEntry) {
        // no-op
    }

    override fun onTick(tick: Long) {
        // no-op
    }

    /**
     * Each call replaces the previous selection, so the last holder to report wins.
     */
    override fun onHolderBound(holder: CardHolderAbstract) {
        selectedTag = holder.tag
        binding.cancelButton.isEnabled = true

        // Highlight only the holder of the selected tag
        for (i in cardHolders) {
            // Uses equals on NfcTag, so the background of every other holder is cleared on each
            // call.
            if (i.tag != this.selectedTag) {
                i.view.background = null
            } else {
                i.view.background = DrawableUtils.createThemedDrawable(requireContext())
            }
        }
    }

    override fun onExpire(expireTime: Long) {
        // no-op
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including the one inside confirmSelection, which is why that
        // method clears the flag first.
        if (notifyOnDismiss) {
            mListener.onCardChoiceCancelled()
        }
    }

    override fun getSubtitle(): String {
        return ""
    }

    override fun onUpdate(updateTime: Long) {
        // no-op
    }

    override fun onWindow(window: Long) {
        // no-op
    }

    override fun onZone(zone: Long) {
        // no-op
    }

    companion object {
        private const val ARG_CARD_IDS_KEY = "ARG_CARD_IDS"
        private const val ARG_TITLE_KEY = "ARG_TITLE"
        private const val ARG_DIALOG_ID_KEY = "ARG_DIALOG_ID"
        private const val ARG_TRANSIT_DATA_KEY = "ARG_TRANSIT_DATA"

        /**
         * Arguments are used instead of constructor parameters so that they are still present if
         * the system recreates the fragment.
         */
        @JvmStatic
        fun createDialog(
            fm: FragmentManager,
            dialogId: Int,
            cardIds: LongArray,
            title: String,
            userData: Bundle? = null
        ) {
            val args = Bundle()
            args.putInt(ARG_DIALOG_ID_KEY, dialogId)
            args.putLongArray(ARG_CARD_IDS_KEY, cardIds)
            args.putString(ARG_TITLE_KEY, title)
            // A null userData is stored as null, so onCardChosen later receives null.
            args.putBundle(ARG_TRANSIT_DATA_KEY, userData)
            val dialog = DialogChooseCard()
            dialog.arguments = args
            // The fully qualified class name is used as the fragment tag.
            dialog.show(fm, DialogChooseCard::class.qualifiedName)
        }
    }
}
