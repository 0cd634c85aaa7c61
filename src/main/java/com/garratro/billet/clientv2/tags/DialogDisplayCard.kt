/*
 * Shows one NFC card in a full dialog and carries out the card's actions. Those actions are
 * renaming, choosing a default account, top-up, blocking, unblocking, paying debts and unlinking.
 * The dialog reads the card from its arguments in onCreate. onViewStateRestored then calls
 * refreshViews, which clears contentLayout and rebuilds every section in a fixed order. Each
 * action opens a child dialog tagged with a CODE_* request id. Its answer comes back through one
 * of the many callback interfaces the class implements: fromDialogCancelOkClosed,
 * onInputConfirmed, onConfirm or onAccountChosen. That callback makes a repository or ApiClient
 * call, saves the changed card to NfcTagRepository, rebuilds the views and tells the host listener
 * to reset its tag list.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.CardTopupDialog
import com.garratro.billet.clientv2.PaymentWebFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.TopupMethodDialog
import com.garratro.billet.clientv2.accounts.DialogChooseAccount
import com.garratro.billet.clientv2.control.HeaderBinder
import com.garratro.billet.clientv2.databinding.AccentImageTextBinding
import com.garratro.billet.clientv2.databinding.ItemRowBinding
import com.garratro.billet.clientv2.databinding.ScreenWithBannerBinding
import com.garratro.billet.clientv2.debts.DialogDebts
import com.garratro.billet.clientv2.tags.impl.CardHolderProducer
import com.garratro.billet.clientv2.tags.model.CardHolderAbstract
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.topup.TopupListener
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.clientv2.trips.BaseEventViewHolder
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.clientv2.trips.EventEntryViewHolder
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.control.ExpandableLinearLayout
import com.garratro.billet.commonlib.control.ShadowedFrameLayout
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import dialogs.DialogCancelOk
import dialogs.DialogInputNumber
import dialogs.DialogInputText
import events.EventsRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.nfc.tag.NfcTagStore
import app.storage.AccountRepository
import app.storage.EventRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper

@AndroidEntryPoint
class DialogDisplayCard : BaseHiltTagInfoDialog(), BaseEventViewHolder.EntryClickListener, DialogEventDetails.FromDialogEventDetails, DialogCancelOk.Callback, TopupUtils.TopupListener, DialogInputText.FromDialogInputText, DialogDebts.FromDialogDebts, DialogChooseAccount.FromDialogChooseAccount, TopupMethodDialog.TopupMethodListener, CardTopupDialog.DialogListener, DialogInputNumber.FromDialogInputNumber, PaymentWebFragment.PaymentFlowListener, HelpDialog.HelpDialogListener, SumHyperPayDialog.SumHyperPayListener, TopupListener {

    /**
     * The host contract, which onAttach resolves from the activity or the parent fragment. It is
     * told when the dialog closes or attaches, supplies the events and trip navigation, and is
     * asked to refresh its tag list or open a card.
     */
    interface FromDialogDisplayCard {
        fun onDialogClosed()
        fun onAttachedDialog(dialog: DialogDisplayCard)
        fun getEventsRepo() : ListenerFragmentMain
        fun onCardSelected(card: NfcTag)
        fun fromDialogDisplayCard_resetTags(card: NfcTag? = null)
    }

    /**
     * This is set in onAttach and used by callbacks that may run long after the user acts. The
     * host must outlive the dialog.
     */
    private lateinit var mListener: FromDialogDisplayCard

    private lateinit var binding : ScreenWithBannerBinding
    /**
     * This is the card being shown, taken from the arguments in onCreate. It is changed in place
     * (isUserBlocked, name, accountId) before being saved, so every later rebuild reads the
     * updated object.
     */
    private lateinit var card: NfcTag

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Color.RED holds only until onCreate replaces it with colorPrimary. It tints the block and
     * unlink items and fills the blocked banner.
     */
    private var accentColor = Color.RED

    /**
     * Errors go to messageBarOne; ordinary messages go to messageBarTwo and warnings go to
     * messageBarThree.
     */
    override fun showError(messageId: Int) {
        binding.messageBarOne.setText(messageId)
    }

    override fun showError(error: String) {
        binding.messageBarOne.setText(error)
    }

    private fun addActionButtons() {
        // 1. Rename
        run {
            // The label is formatted with card.name. Tapping it opens showUnblockDialog, which is
            // the name-editing input under CODE_EDIT_NAME.
            val message = getString(R.string.frm_card_ai_unblock, card.name)
            createActionItem(R.drawable.ic_edit, message) {
                showUnblockDialog()
            }.run {
                binding.contentLayout.addView(root)
            }
        }

        // 2. Default account
        card.account?.run {
            // This item appears only when the card has an account object; the account itself is
            // not read here. Tapping it lists all stored accounts for a new default.
            val message = getString(R.string.account_default)
            createActionItem(R.mipmap.ic_add_money, message) {
                chooseAccount()
            }.run {
                binding.contentLayout.addView(root)
            }
        }

        // 3. Topup
        if (TopupUtils.isTagTopupAllowed(card)) {
            // This item is added only when TopupUtils allows top-up for this card. The tap hands
            // the fragment and the card to TopupUtils with no preset amount.
            val message = getString(R.string.frc_topup, card.name)
            createActionItem(R.mipmap.bal_ic_recharge, message) {
                TopupUtils.openTopupForTag(this, null, card)
            }.run {
                binding.contentLayout.addView(root)
            }
        }

        // 4. Block, or pay debts / unblock when already blocked
        if (!card.isSystemBlocked && !card.isUserBlocked) {
            // When the card is not blocked, the item opens showDeleteDialog. That is a text input
            // under CODE_RENAME, and confirming it blocks the card on the server.
            val message = getString(R.string.frd_block_action)
            createActionItem(R.drawable.ic_unlink, message) {
                showDeleteDialog()
            }
        } else {
            // When the card is blocked, the same label covers two paths. A system block goes to
            // payDebts, and a user block goes to showUnlinkDialog, which asks before unblocking.
            val message = getString(R.string.frd_pay_debts)
            createActionItem(R.drawable.ic_unlink, message) {
                if (card.isSystemBlocked) {
                    payDebts()
                } else {
                    showUnlinkDialog()
                }
            }
        }.run {
            // This run block receives the binding returned by whichever branch ran, so both the
            // block item and the pay-debts item get the accent tint and are added.
            accent.setColorFilter(accentColor)
            title.setTextColor(accentColor)
            binding.contentLayout.addView(root)
        }

        // 5. Unlink
        val message = getString(R.string.frd_unlink_action)
        // The unlink item always asks for confirmation first. Which confirmation appears depends
        // on whether the card has a subscription and whether settings allow deleting such a card.
        createActionItem(R.drawable.ic_remove, message) {
            // When BilletApp.isUnlinkForced is set, the positive button reads the literal
            // "UNLINK". Otherwise it uses the common_cancel string.
            val unlink = if (BilletApp.isUnlinkForced) {
                "UNLINK"
            } else {
                getString(R.string.common_cancel)
            }
            // With no subscription, the plain warning goes out under CODE_DELETE. With a
            // subscription, isAllowDeleteWithSubscription decides between a CODE_DELETE warning
            // and an OK-only notice.
            val sub = PurchaseHelper.findSubscription(card.id)
            if (sub == null) {
                DialogCancelOk.show(
                    childFragmentManager,
                    CODE_DELETE,
                    getString(R.string.frd_attention),
                    getString(R.string.frd_unlinking),
                    unlink,
                    true,
                    true,
                    null
                )
            } else {
                if (AppSettings.getInstance().isAllowDeleteWithSubscription) {
                    DialogCancelOk.show(
                        childFragmentManager,
                        CODE_DELETE,
                        getString(R.string.frd_attention),
                        getString(R.string.frd_unlink_warning),
                        unlink,
                        true,
                        true,
                        null
                    )
                } else {
                    // CODE_CANCEL_ONLY is ignored at the top of fromDialogCancelOkClosed, so this
                    // notice can never lead to deletion.
                    DialogCancelOk.show(
                        childFragmentManager,
                        CODE_CANCEL_ONLY,
                        getString(R.string.frd_attention),
                        getString(R.string.desc_unlink_warning),
                        getString(R.string.common_ok),
                        true,
                        false,
                        null
                    )
                }
            }
        }.run {
            title.setTextColor(accentColor)
            accent.setColorFilter(accentColor)
            // The item is built in every case but added only when the card's kind has deletion
            // enabled in AppSettings. For example, a transport card is shown the item only if
            // isAllowDeleteTransport is true.
            val canDeleteVirtual = card.isVirtualCard && AppSettings.getInstance().isAllowDeleteVirtual
            val canDeleteTransport = card.isTransportCard && AppSettings.getInstance().isAllowDeleteTransport
            val canDeleteBank = card.isBankCard && AppSettings.getInstance().isAllowDeleteBank
            if (canDeleteBank || canDeleteTransport || canDeleteVirtual) binding.contentLayout.addView(root)
        }
    }

    private fun addSubscriptionView() {
        // CardHolderProducer receives the stored screen width. The holder is bound with the card,
        // its subscription (which may be null) and its account, then its view is appended as the
        // first section.
        val bindHelper = CardHolderProducer(null, SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH), false)
        val actionHolder : CardHolderAbstract = bindHelper.onCreateTagViewHolder(binding.contentLayout, card).apply {
            bindTag(card, PurchaseHelper.findSubscription(card.id), card.account)
        }
        binding.contentLayout.addView(actionHolder.view)
    }

    private fun addEventsCard() {
        // p8 is 8 dp and p16 is 16 dp, converted to pixels for this device.
        val p8 = BilletUtils.dpToPxInt(requireContext(), 8)
        val p16 = BilletUtils.dpToPxInt(requireContext(), 16)
        // This feature flag is read once here and passed through addEventViews to every
        // EventEntryViewHolder.
        val e = SecureSettings.isFeatureEnabled(requireContext())
        val cardFrame = ShadowedFrameLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(p16, p16, p16, p16)
            }
            setRippleColor(Color.TRANSPARENT)
            setBackgroundColor(BilletUtils.getColorValue(requireContext(), R.color.foreground))
            binding.contentLayout.addView(this)
        }
        val column = LinearLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            cardFrame.addView(this)
        }
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            val color = BilletUtils.getColorValue(context, R.color.textPrimaryInverse)
            setTextColor(color)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(p16, p16, p16, p8)
            setText(R.string.frc_latest_events)
            column.addView(this)
        }
        // The placeholder starts at height 0 and is revealed with expand() only after the rows are
        // added, so the list animates open instead of jumping.
        val placeHolder = ExpandableLinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
            orientation = LinearLayout.VERTICAL
            enableLinearInterpolator()
            column.addView(this)
        }
        // This is the spinner row shown while events load. addEventViews collapses it on a
        // successful result.
        val progress = ExpandableLinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(p16, p16, p16, p16)
            enableLinearInterpolator()
            gravity = Gravity.CENTER_HORIZONTAL
            ProgressBar(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    p16 * 2, p16 * 2
                )
                isIndeterminate = true
            }.also {
                addView(it)
            }
            column.addView(this)
        }
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. Each refreshViews call starts a new fetch.
        viewLifecycleOwner.lifecycleScope.launch {
            // It asks for at most 4 events for this card alone. Four is one more than the 3 rows
            // shown, so a full result of 4 tells addEventViews that a "see all" link is needed.
            val query = repoEvents.getEvents(
                null, null, listOf(card.id), 4, null
            )
            when (query) {
                is NetworkResult.ErrorResult -> {
                    showError(query.localize(requireContext()))
                }

                is NetworkResult.SuccessResult -> {
                    addEventViews(e, p16, progress, placeHolder, query.payload)
                }

                else -> Unit
            }
        }
    }

    /**
     * The success path of addEventsCard. Here e is the feature flag, f is the 16 dp padding in
     * pixels, and it is the fetched event list. Rows go into the collapsed container, which is
     * then expanded while the spinner collapses.
     */
    private fun addEventViews(
        e: Boolean,
        f: Int,
        progress: ExpandableLinearLayout,
        container: ExpandableLinearLayout,
        it: List<EventEntry>
    ) {
        // The method returns without changes when the fragment has no context or no view, because
        // views cannot be built or attached then.
        val m = context ?: return
        if (view == null) return
        if (it.isEmpty()) {
            TextView(m).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                val color = BilletUtils.getColorValue(context, R.color.textPrimaryInverse)
                setTextColor(color)
                minLines = 2
                setText(R.string.frc_latest_events_empty)
                setPadding(f, f, f, f)
                container.addView(this)
            }
        } else {
            // At most 3 rows are shown. A payload of 4 gives 3 rows plus the link, 2 gives 2 rows
            // and no link, and 0 gives the empty-state text.
            for (i in 0 until it.size.coerceAtMost(3)) {
                // Each row passes this dialog as the click listener, so a tap lands in
                // onEntryClick and opens event details as a child dialog.
                val itemBinding = ItemRowBinding.inflate(layoutInflater, container, false)
                val holder = EventEntryViewHolder(
                    itemBinding,
                    this,
                    true,
                    settings.language,
                    e,
                    config.isCompactMode(),
                )
                holder.bind(it[i])
                container.addView(itemBinding.root)
            }
        }
        // The link appears only for a payload of exactly 4, the size addEventsCard requested.
        if (it.size == 4) {
            AccentImageTextBinding.inflate(layoutInflater, container, false).apply {
                accent.visibility = View.GONE
                layout.gravity = Gravity.CENTER_HORIZONTAL
                title.setText(R.string.frc_latest_events_see_all)
                title.setTextColor(AppSettings.getInstance().textColor)
                // Tapping closes this dialog first, then asks the host to open the full view for
                // this card.
                layout.setOnClickListener {
                    dismiss()
                    mListener.onCardSelected(card)
                }
                layout.background = DrawableUtils.createRippleDrawable(requireContext())
                container.addView(root)
            }
        }
        // The collapse and expand are each posted through BilletUtils.runOnMainThread after all
        // rows have been added to the container.
        BilletUtils.runOnMainThread {
            progress.collapse()
        }
        BilletUtils.runOnMainThread {
            container.expand()
        }
    }

    /**
     * The spacer is 16 dp tall and 0 wide, giving vertical space only in the content column.
     */
    private fun addSpacer() {
        View(context).let {
            it.layoutParams = LinearLayout.LayoutParams(
                0, BilletUtils.dpToPxInt(it.context, 16)
            )
            binding.contentLayout.addView(it)
        }
    }

    /**
     * The input is tagged CODE_RENAME, carries the card and is prefilled with card.data. Its
     * result reaches onInputConfirmed, which blocks the card with the entered text.
     */
    private fun showDeleteDialog() {
        DialogInputText.show(
            childFragmentManager,
            CODE_RENAME,
            card,
            getString(R.string.frd_label_tag),
            getString(R.string.frd_label_descr),
            getString(R.string.frd_label_button),
            card.data,
            InputType.TYPE_CLASS_TEXT,
            false
        )
    }

    private fun chooseAccount() {
        // The dialog receives only account ids as a long array and request id 1. The chosen
        // account returns through onAccountChosen.
        val keys = AccountRepository.getAll().map { it.id }.toLongArray()
        val title = getString(R.string.account_default)
        DialogChooseAccount.show(childFragmentManager, 1, keys, title)
    }

    /**
     * This runs after the user confirms under CODE_DELETE. The server check comes first, and the
     * card's local data is removed only on success.
     */
    private fun deleteNfcTag(tag: NfcTag): Job = viewLifecycleOwner.lifecycleScope.launch {
        val query = repoTags.containsTag(tag.id)
        when (query) {
            is NetworkResult.ErrorResult -> {
                binding.messageBarOne.setText(query.localize(requireContext()))
            }

            is NetworkResult.SuccessResult -> {
                // The tag and its stored events are deleted locally before dismissing. The host
                // then resets its list with no card selected.
                NfcTagRepository.delete(tag.id)
                EventRepository.deleteByTag(tag.id)
                dismiss()
                mListener.fromDialogDisplayCard_resetTags(null)
            }

            else -> {}
        }
    }

    /**
     * It fetches up to 10 open authorization events for this card. Finding any means there is an
     * outstanding debt.
     */
    private fun payDebts(): Job = viewLifecycleOwner.lifecycleScope.launch {
        val query = repoEvents.getEvents(
            EventEntry.EventStatus.OPEN.apiCode,
            listOf(EventEntry.EventAction.AUTHORIZATION.apiCode),
            listOf(card.id),
            10,
            null
        )
        when (query) {
            is NetworkResult.ErrorResult -> {
                showError(query.localize(requireContext()))
            }

            is NetworkResult.SuccessResult -> {
                // With debts, it offers payment under CODE_SHOW_DEBTS. With none, it offers to
                // continue under CODE_UNBLOCK, which calls withdrawDisable. Both bundles carry the
                // card id.
                if (query.payload.isNotEmpty()) {
                    DialogCancelOk.show(
                        childFragmentManager,
                        CODE_SHOW_DEBTS,
                        getString(R.string.frd_debts_title),
                        getString(R.string.frd_debts_message, card.name),
                        getString(R.string.common_pay),
                        true,
                        true,
                        Bundle().apply {
                            putLong("id", card.id)
                        }
                    )
                } else {
                    DialogCancelOk.show(
                        childFragmentManager,
                        CODE_UNBLOCK,
                        getString(R.string.frd_suspend_title),
                        getString(R.string.frd_suspend_message, card.name),
                        getString(R.string.common_continue),
                        true,
                        true,
                        Bundle().apply {
                            putLong("id", card.id)
                        }
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The input carries no card and is prefilled with the current name. It uses CODE_EDIT_NAME, so
     * confirming it renames the card through repoTags.saveTag.
     */
    private fun showUnblockDialog() {
        DialogInputText.show(
            childFragmentManager,
            CODE_EDIT_NAME,
            null,
            getString(R.string.frc_edit_name),
            getString(R.string.frc_edit_name_hint),
            getString(R.string.frc_edit_name),
            card.name,
            InputType.TYPE_CLASS_TEXT,
            true
        )
    }

    /**
     * A banner in the accent color is added only for a blocked card. Its second line says whether
     * the block came from the system or the user.
     */
    private fun addBlockedView() {
        if (!card.isSystemBlocked && !card.isUserBlocked) return
        val p16 = BilletUtils.dpToPxInt(requireContext(), 16)
        ShadowedFrameLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(p16, p16, p16, p16)
            }
            setPadding(p16, p16, p16, p16)
            setBackgroundColor(accentColor)
            val darkColor = BilletUtils.adjustBrightness(accentColor, 0.7f)
            // The ripple uses the accent color at 0.7 brightness with alpha 40, so touches show as
            // a faint darker wash.
            setRippleColor(BilletUtils.withAlpha(darkColor, 40))
            // The banner tap does the same as the pay-debts item: payDebts for a system block, and
            // the unblock confirmation otherwise.
            setOnClickListener {
                if (card.isSystemBlocked) payDebts() else showUnlinkDialog()
            }
            binding.contentLayout.addView(this)
            val textLayout = LinearLayout(this@DialogDisplayCard.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }
            addView(textLayout)
            TextView(requireContext()).apply {
                setTextColor(Color.WHITE)
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setText(R.string.frc_blocked_title)
                textLayout.addView(this)
            }
            TextView(requireContext()).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setText(if (card.isSystemBlocked) R.string.frc_blocked_system else R.string.frc_blocked_user)
                textLayout.addView(this)
            }
            TextView(requireContext()).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setText(R.string.frc_blocked_desc)
                textLayout.addView(this)
            }
        }
    }

    private fun showUnlinkDialog() {
        val message = getString(R.string.frd_unlink_tag, card.name)
        val positive = getString(R.string.frd_cardinfo_title)
        DialogCancelOk.show(
            childFragmentManager,
            CODE_UNLINK,
            getString(R.string.frd_attention),
            message,
            positive,
            true,
            true,
            Bundle().apply {
                putLong("id", card.id)
            }
        )
    }

    /**
     * It inflates without attaching to contentLayout, so the caller decides whether to add
     * item.root. The unlink item uses this to stay hidden when deletion is not allowed.
     */
    private fun createActionItem(
        iconRes: Int,
        label: String,
        action: () -> Unit
    ): AccentImageTextBinding {
        val item = AccentImageTextBinding.inflate(layoutInflater, binding.contentLayout, false)
        item.accent.setImageResource(iconRes)
        item.title.setText(label)
        item.layout.setOnClickListener {
            action()
        }
        item.root.background = DrawableUtils.createRippleDrawable(requireContext())
        return item
    }

    companion object {
        private const val ARG_CARD_KEY = "ARG_CARD"

        /**
         * These are request ids for child dialogs. Each result callback compares the id it
         * receives against them to choose the next step.
         */
        private const val CODE_RENAME = 3
        private const val CODE_UNLINK = 4
        private const val CODE_DELETE = 5
        private const val CODE_CANCEL_ONLY = 6
        private const val CODE_SHOW_DEBTS = 8
        private const val CODE_UNBLOCK = 9
        /**
         * CODE_EDIT_NAME has the same value as CODE_UNBLOCK. They stay apart only because
         * CODE_EDIT_NAME returns through onInputConfirmed and CODE_UNBLOCK through
         * fromDialogCancelOkClosed.
         */
        private const val CODE_EDIT_NAME = 9

        /**
         * The card is passed as a Parcelable argument under ARG_CARD_KEY and read back in
         * onCreate. The fragment tag is the class's simple name.
         */
        fun show(fm: FragmentManager, card: NfcTag) {
            DialogDisplayCard().apply {
                arguments = Bundle().also {
                    it.putParcelable(ARG_CARD_KEY, card)
                }
            }.show(fm, DialogDisplayCard::class.simpleName)
        }
    }

    /**
     * The activity is checked before the parent fragment. If neither implements
     * FromDialogDisplayCard, attaching throws, so the dialog must be shown from such a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mListener = when {
            context is FromDialogDisplayCard -> context
            parentFragment is FromDialogDisplayCard -> parentFragment as FromDialogDisplayCard
            else -> throw RuntimeException(
                "${DialogDisplayCard::class.simpleName} can be attached only to ${FromDialogDisplayCard::class.simpleName} implementation.")
        }
    }

    /**
     * The card must be present in the arguments. A missing or non-NfcTag value throws
     * IllegalStateException before any view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.App_Dialog)
        arguments?.let {
            // On Android 13 and later, the typed getParcelable is used. Older versions use the
            // deprecated call plus a safe cast, so a wrong type also ends up in the throw.
            card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CARD_KEY, NfcTag::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_CARD_KEY) as? NfcTag
            } ?: throw IllegalStateException("No tag argument.")
        }
        // colorPrimary needs a context, so it is resolved here rather than in the field
        // initializer.
        accentColor = BilletUtils.getColorValue(requireContext(), R.color.colorPrimary)
    }

    /**
     * This only inflates the frame and the header; the header's close action dismisses the dialog.
     * The content sections are added later by refreshViews from onViewStateRestored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenWithBannerBinding.inflate(inflater)
        val title = getString(R.string.frc_title, card.name)
        HeaderBinder(binding, title) { dismiss() }
        return binding.root
    }

    /**
     * Text input is never rejected here, so an empty name or block text is passed on as given.
     */
    override fun validateInput(id: Int, value: String): String? {
        return null
    }

    /**
     * Amounts must be above 0 and at most AppSettings.maxTopupAmount. For example, with a maximum
     * of 100, 0 is rejected, 100.0 passes and 100.5 returns the limit message with the formatted
     * maximum.
     */
    override fun validateValue(type: Int, value: Double): String? {
        return when {
            value <= 0.0 -> {
                getString(R.string.ups_error_amount)
            }

            value > AppSettings.getInstance().maxTopupAmount -> {
                getString(R.string.top_limit_reached, config.getPriceInfo().let { FormatHelper.formatCurrency(it, AppSettings.getInstance().maxTopupAmount.toDouble()) })
            }

            else -> null
        }
    }

    /**
     * Event rows built in addEventViews call back here, and details open as a child dialog so this
     * card stays underneath.
     */
    override fun onEntryClick(entry: EventEntry) {
        DialogEventDetails.show(childFragmentManager, entry.id, true)
    }

    override fun onTopupSuccess() {
        showMessage(R.string.message_topup_success)
    }

    /** Closing the card top-up dialog asks nothing of this dialog. */
    override fun onCardTopupDismissed() {
    }

    override fun onTopupComplete() {
        showMessage(R.string.desc_transport_card_success_topup)
    }

    /**
     * Results from every DialogCancelOk opened here arrive in this method and are dispatched by
     * dialogId. Only positive answers act, and CODE_CANCEL_ONLY returns at once.
     */
    override fun fromDialogCancelOkClosed(
        dialogId: Int,
        cancelVisible: Boolean,
        isPositive: Boolean,
        args: Bundle?
    ) {
        if (dialogId == CODE_CANCEL_ONLY) return
        if (dialogId == CODE_DELETE && isPositive) {
            deleteNfcTag(card)
        }
        if (dialogId == CODE_UNLINK && isPositive) {
            // Confirming CODE_UNLINK clears the user block on the server using the card's keyHash.
            // The callback quits if the fragment lost its context or view before the reply came.
            ApiClient.getInstance().setTagBlocked(card.keyHash, false, null) setBlocked@{ _, error ->
                if (context == null || view == null) {
                    return@setBlocked
                }
                if (error != null) {
                    showError(error.getDisplayMessage(requireContext()))
                    return@setBlocked
                }
                // After the server agrees, the card is marked unblocked, saved locally, rebuilt on
                // screen and reported to the host.
                card.apply { isUserBlocked = false }.run {
                    NfcTagRepository.save(card)
                }
                refreshViews()
                mListener.fromDialogDisplayCard_resetTags()
            }
        }
        if (dialogId == CODE_SHOW_DEBTS && isPositive) {
            DialogDebts.newInstance(card.id).show(childFragmentManager, DialogDebts::class.java.simpleName)
        }
        // This is the no-debt branch of payDebts, which calls withdrawDisable for the card. On
        // success it only shows a message and does not rebuild the views.
        if (dialogId == CODE_UNBLOCK && isPositive) {
            ApiClient.getInstance().withdrawDisable(card.keyHash) removeTag@{ _, error ->
                if (context == null || view == null) return@removeTag
                if (error != null) {
                    showError(error.getDisplayMessage(requireContext()))
                    return@removeTag
                }
                showMessage(R.string.frc_successfully_suspended_dcs)
            }
        }
    }

    /**
     * Clearing first is required because this runs again after every change. Without
     * removeAllViews, each call would append a second copy of every section. The order fixes the
     * screen layout: subscription, events, blocked banner, spacer, actions, spacer.
     */
    fun refreshViews() {
        with (binding) {
            contentLayout.removeAllViews()

            addSubscriptionView()
            addEventsCard()
            addBlockedView()
            addSpacer()
            addActionButtons()
            addSpacer()

        }
    }

    /**
     * The host is notified after the base dismissal, whether the dialog closed by the header, by
     * "see all" or after a deletion.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onDialogClosed()
    }

    /**
     * A null or blank message is treated as success and shows the top-up success text. Otherwise
     * the message is shown as an error.
     */
    override fun onPaymentError(message: String?) {
        if (message.isNullOrBlank()) {
            showMessage(R.string.message_topup_success)
        } else {
            showError(message)
        }
    }

    /**
     * Only whether the message is null matters: null hides the waiting banner and anything else
     * shows it. The text itself is not displayed.
     */
    override fun showFullBanner(message: String?) {
        if (message == null) {
            binding.bannerWaitFrame.hide()
        } else {
            binding.bannerWaitFrame.show()
        }
    }

    override fun showMessage(messageId: Int) {
        binding.messageBarTwo.setText(messageId)
    }

    override fun showWarning(messageId: Int) {
        binding.messageBarThree.setText(messageId)
    }

    /**
     * This handles both text inputs. CODE_RENAME blocks the card through the API, and
     * CODE_EDIT_NAME saves a new name through repoTags.
     */
    override fun onInputConfirmed(id: Int, nfcTag: NfcTag?, value: String) {
        if (id == CODE_RENAME) {
            binding.bannerWaitFrame.show()
            // The entered value is sent along with the block request. The waiting banner is hidden
            // first in the callback, so it clears on both success and error.
            ApiClient.getInstance().setTagBlocked(card.keyHash, true, value) setBlocked@{ _, error ->
                if (context == null || view == null) return@setBlocked
                binding.bannerWaitFrame.hide()
                if (error != null) {
                    showError(error.getDisplayMessage(requireContext()))
                    return@setBlocked
                }
                card.apply { isUserBlocked = true }.run {
                    NfcTagRepository.save(card)
                }
                refreshViews()
                mListener.fromDialogDisplayCard_resetTags(null)
            }
        }
        // The new name is written into card before the request. On success the same object is
        // saved to NfcTagRepository, the screen is rebuilt and the host resets its tags.
        if (id == CODE_EDIT_NAME) {
            viewLifecycleOwner.lifecycleScope.launch {
                card.name = value
                binding.bannerWaitFrame.show()
                // If saveTag returns null, the coroutine ends here without the later banner hide.
                val query = repoTags.saveTag(card) ?: return@launch
                when (query) {
                    is NetworkResult.ErrorResult -> {
                        showError(query.localize(requireContext()))
                    }

                    is NetworkResult.SuccessResult -> {
                        NfcTagRepository.save(card)
                        refreshViews()
                        mListener.fromDialogDisplayCard_resetTags(null)
                    }

                    else -> {}
                }
                binding.bannerWaitFrame.hide()
            }
        }
    }

    /**
     * This is where the content is first built, because onViewStateRestored runs after
     * onCreateView and also on recreation. The host learns of the dialog only once its views
     * exist.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        refreshViews()

        mListener.onAttachedDialog(this)
    }

    /**
     * Cancelling the CODE_RENAME input still runs the confirmed path with an empty string.
     * Cancelling any other input does nothing.
     */
    override fun onInputCancelled(id: Int, nfcTag: NfcTag?) {
        if (id == CODE_RENAME) {
            onInputConfirmed(id, nfcTag, "")
        }
    }

    override fun onLinkSelected(url: String) {
        TopupUtils.openUrl(this, this, url)
    }

    override fun onEventAction(id: Long, fromEntry: Boolean) {
        DialogEventDetails.show(childFragmentManager, id, fromEntry)
    }

    /**
     * Trip opening is forwarded through the host's ListenerFragmentMain. The same call serves both
     * a tag id and an event id.
     */
    override fun onTagSelected(id: Long) {
        mListener.getEventsRepo().openTrip(id)
    }

    override fun onShowEvent(id: Long) {
        mListener.getEventsRepo().openTrip(id)
    }

    /**
     * Confirmed amounts are routed by request id to different TopupUtils entry points. Ids not
     * listed are ignored.
     */
    override fun onConfirm(id: Int, value: Double) {
        when(id) {
            7 -> {
                // The cast throws if the host activity is not ActivitySplash. The amount is
                // converted to cents with the configured price info and paired with the stored
                // top-up tag id.
                val splash = activity as ActivitySplash
                TopupUtils.startTopup(splash, null, config.getPriceInfo().toCents(value), SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID), this)
            }
            CODE_CANCEL_ONLY -> {
                TopupUtils.topUpAmount(this, this, value)
            }
            5 -> {
                TopupUtils.startTopupCheck(this, this, value)
            }
            CODE_SHOW_DEBTS -> {
                TopupUtils.startTopupWithAmount(this, this,  value)
            }
        }
    }

    /**
     * The waiting banner is shown and the host's HyperPay transaction state is reset before the
     * top-up starts with the confirmed amount and processing id.
     */
    override fun onConfirmed(amount: Long, description: String?, processingId: Long) {
        binding.bannerWaitFrame.show()
        mListener.getEventsRepo().resetHyperPayTransactionState()
        TopupUtils.startTopup(activity as ActivitySplash, description, amount, processingId, this)
    }

    /**
     * The chosen account id is written into card, then saved through repoTags. On success it is
     * stored locally, the screen is rebuilt and the host list is reset.
     */
    override fun onAccountChosen(id: Int, account: Account, args: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            card.accountId = account.id
            binding.bannerWaitFrame.show()
            val query = repoTags.saveTag(card) ?: return@launch
            when (query) {
                is NetworkResult.ErrorResult -> {
                    showError(query.localize(requireContext()))
                }

                is NetworkResult.SuccessResult -> {
                    NfcTagRepository.save(card)
                    refreshViews()
                    mListener.fromDialogDisplayCard_resetTags(null)
                }

                else -> {}
            }
            binding.bannerWaitFrame.hide()
        }
    }
}
