/*
 * Shows a payment QR code for one of the user's transport tags, or an error or placeholder state
 * when no code can be shown. When the view is ready, onActivityCreated calls
 * reloadOrLoadCurrentTag. That path can refresh accounts, tags and subscriptions, picks a tag in
 * loadCurrentTag, and routes it through showTag to loadTagQr. loadQr fetches a list of tokens, and
 * showCountdownQr displays each token until its expiry, then starts a new fetch. countDownTimer,
 * dialog and qrBitmap are shared by the state methods, the timer and the full-screen dialog
 * callbacks. mListener must be set in onAttach before any state method runs, because the error
 * path calls it.
 */
package com.garratro.billet.clientv2.qr

import android.content.Context
import android.graphics.Bitmap
import com.garratro.billet.commonlib.utils.ImageUtils
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings as GlobalSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColorCompat
import app.data.AppSettings
import app.data.UserPreferences
import qrrepo.QrPaymentToken
import qrkeys.QrKeysRepository
import accounts.AccountsRepository
import app.nfc.tag.NfcTagStore
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper
import appeal.AppealPrefs
import appeal.NetworkResult
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContentDisplayQrPayment : HiltQrPaymentFragment(), DialogChooseCard.FromDialogChooseCard,
    QrFullScreenDialog.DialogListener {

    /**
     * Implemented by the host activity or the parent fragment; onAttach resolves which one is
     * used.
     */
    interface Listener {
        fun onCloseRequested()
        fun showError(errorText: String)
        /**
         * Called from onActivityCreated with this fragment; the default body does nothing.
         */
        fun onContentAttached(content: ContentDisplayQrPayment) {}
    }

    companion object {
        private const val ARG_TAG_ID = "ARG_TAG_ID"
        private const val ARG_RELOAD_TAGS = "ARG_RELOAD_TAGS"
        private const val ARG_IN_BOTTOM_DIALOG = "ARG_IN_BOTTOM_DIALOG"
        private const val PLACEHOLDER_TEXT = "---"

        /**
         * A null tagId is stored as 0, which the rest of the class reads as "no explicit tag".
         */
        fun newInstance(tagId: Long? = null, reloadTags: Boolean = false, inBottomDialog: Boolean = false) = ContentDisplayQrPayment().apply {
            arguments = Bundle().apply {
                putLong(ARG_TAG_ID, tagId ?: 0L)
                putBoolean(ARG_RELOAD_TAGS, reloadTags)
                putBoolean(ARG_IN_BOTTOM_DIALOG, inBottomDialog)
            }
        }
    }

    @Inject lateinit var settings: UserPreferences
    @Inject lateinit var messageBus: AppealPrefs
    @Inject lateinit var repoFares: PurchasedSubscriptionRepository
    @Inject lateinit var config: AppSettings
    @Inject lateinit var repoTags: NfcTagStore
    @Inject lateinit var repoAccounts: AccountsRepository
    @Inject lateinit var repoQr: QrKeysRepository

    private lateinit var binding: DialogButtonsBinding
    private lateinit var mListener: Listener
    /**
     * 0 means no tag was requested. When it is 0, loadCurrentTag falls back to the saved or first
     * tag, and the choose, close and retry buttons may be shown.
     */
    private var tagId:Long = 0
    private var reloadTags:Boolean = false
    private var inBottomDialog:Boolean = false

    /**
     * Resolved once from the application context when the fragment is constructed, not from the
     * current theme.
     */
    private val errorColor = BilletApp.getContext().getColorCompat(R.color.error_red)
    private val viewModel by viewModels<QrTagViewModel>()

    /**
     * At most one timer runs, because every new countdown or error state cancels the previous one
     * first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Non-null only between onDialogReady and onDialogDismissed, so errors and new QR images reach
     * the dialog only while it is open.
     */
    private var dialog: QrFullScreenDialog? = null
    /**
     * Holds the last rendered QR image, so a dialog opened later can be given the current code
     * right away.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * The second argument becomes the title text and the dialog's card title; loadQr passes the
     * formatted balance there. This is the only state that enables messageBus, makes the
     * tap-to-open listener active and starts the divider rotation.
     */
    private fun showQrWithTitle(tag: String, token: String) {
        binding.iconImage.visibility = View.VISIBLE
        binding.dividerView.visibility = View.VISIBLE
        binding.titleText.text = token
        binding.messageText.visibility = View.GONE
        binding.firstButton.apply { isVisible = tagId == 0L }
        binding.secondButton.visibility = View.GONE
        startRotateAnimation()
        binding.valueText.visibility = View.VISIBLE
        messageBus.setEnabled(true)
        setTapToOpenDialog(true, tag, token)
        binding.shadowFrame.setBorderColor(config.accentColor)
    }

    /**
     * Used as the waiting state before tokens arrive. It cancels any running countdown and hides
     * the QR, so an old code is not shown while loading; the grey connection message stays until
     * loadQr replaces the state.
     */
    private fun showRetryState(token: String) {
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        countDownTimer?.cancel()
        binding.titleText.text = token
        binding.messageText.setText(R.string.qr_message_connection_error)
        binding.messageText.setTextColor(BilletUtils.getColorValue(requireContext(), R.color.grey))
        binding.messageText.visibility = View.VISIBLE
        binding.firstButton.apply { isVisible = tagId == 0L }
        binding.secondButton.visibility = View.GONE
        binding.valueText.visibility = View.VISIBLE
        binding.thirdButton.visibility = View.GONE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(config.accentColor)
    }

    /**
     * The error text is also passed to the listener. The retry button appears only when no
     * explicit tag was requested.
     */
    private fun showErrorState(token: String, error: String) {
        mListener.showError(error)
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        binding.titleText.text = token
        // Without an explicit tag the message gets the tagged-entity name filled in; with one, a
        // variant without that name is used.
        val errorMessageToShow = if (tagId == 0L) {
            getString(R.string.qr_message_error_fatal, getString(R.string.entity_tagged_name))
        } else {
            getString(R.string.qr_message_error_fatal_no_tagged_name)
        }
        showError(errorMessageToShow)
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
        binding.thirdButton.apply { isVisible = tagId == 0L }
        binding.valueText.visibility = View.VISIBLE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(errorColor)
    }

    /**
     * The close button appears only when no explicit tag was requested, so a caller that asked for
     * a specific tag gets no close button here.
     */
    private fun showNoBalanceState(token: String) {
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        binding.titleText.text = token
        val errorMessageToShow = getString(R.string.qr_message_error_no_balance)
        showError(errorMessageToShow)
        binding.firstButton.visibility = View.GONE
        binding.secondButton.apply { isVisible = tagId == 0L }
        binding.thirdButton.visibility = View.GONE
        binding.valueText.visibility = View.VISIBLE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(errorColor)
    }

    /**
     * No tag or balance is shown, so the title gets the placeholder and valueText is hidden.
     */
    private fun showNoTagsState() {
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        binding.titleText.text = PLACEHOLDER_TEXT
        val errorMessageToShow = getString(
            R.string.qr_message_error_validation,
            getString(R.string.blocked_entity_tagged_name)
        )
        showError(errorMessageToShow)
        binding.firstButton.visibility = View.GONE
        binding.secondButton.apply { isVisible = tagId == 0L }
        binding.thirdButton.visibility = View.GONE
        binding.valueText.visibility = View.GONE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(errorColor)
    }

    private fun showBlockedState() {
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        binding.titleText.text = PLACEHOLDER_TEXT
        showError(getString(R.string.transport_cards_disabled))
        binding.firstButton.visibility = View.GONE
        binding.secondButton.apply { isVisible = tagId == 0L }
        binding.thirdButton.visibility = View.GONE
        binding.valueText.visibility = View.GONE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(errorColor)
    }

    /**
     * Every button is hidden, so this state offers no action to leave it from here.
     */
    private fun showDataLoadErrorState() {
        binding.iconImage.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.dividerView.animation?.cancel()
        binding.titleText.text = PLACEHOLDER_TEXT
        showError(getString(R.string.qr_message_error_no_balance_load))
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
        binding.thirdButton.visibility = View.GONE
        binding.valueText.visibility = View.GONE
        setTapToOpenDialog(false)
        binding.shadowFrame.setBorderColor(errorColor)
    }

    /**
     * Cancels the countdown so the next token is not shown on top of the error, and mirrors the
     * message into the open dialog, if any.
     */
    private fun showError(errorMessage: String) {
        countDownTimer?.cancel()
        binding.messageText.text = errorMessage
        binding.messageText.setTextColor(errorColor)
        binding.messageText.visibility = View.VISIBLE
        dialog?.showError(errorMessage)
    }

    /**
     * Each item calls one of the state methods with placeholder text, without any network call.
     */
    private fun showDebugMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.shadowFrame)
        popupMenu.menu.add(1, 1, 1, "1. Data load error")
        popupMenu.menu.add(1, 2, 2, "2. QR disabled")
        popupMenu.menu.add(1, 3, 3, "3. No card(s)")
        popupMenu.menu.add(1, 4, 4, "4. Card(s) blocked")
        popupMenu.menu.add(1, 5, 5, "5. Low balance")
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> showErrorState(PLACEHOLDER_TEXT, "Error 100500: simulated")
                2 -> showDataLoadErrorState()
                3 -> showNoTagsState()
                4 -> showBlockedState()
                5 -> showNoBalanceState("0.00 USD")
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Shows entries[index] until its expiry time, then calls itself with index + 1. Once the index
     * passes the last entry, loadTagQr fetches a new batch. For example, with two tokens expiring
     * 30 s and 60 s from now, the first shows for about 30 s and the second for the next 30 s,
     * then a reload starts.
     */
    private fun showCountdownQr(tag: NfcTag, balance: String, entries: List<QrPaymentToken>, index: Int) {
        // The timer can call back after the fragment has left its activity; returning here stops
        // the chain.
        if (activity == null) return
        if (index >= entries.size) {
            loadTagQr(tag, balance)
            return
        }

        BilletUtils.logTrace("----- show index: $index")

        renderToken(entries[index].token)

        countDownTimer?.let { it.cancel() }
        // The duration is the time left until the token's expiry in milliseconds. A token that has
        // already expired gives a non-positive value, so the timer finishes at once and the next
        // entry is shown. The 200 ms tick only checks whether the fragment is still attached.
        countDownTimer = object : CountDownTimer(entries[index].expiry - Date().time, 200) {
            override fun onTick(millisUntilFinished: Long) {
                if (activity == null) {
                    countDownTimer?.let { it.cancel() }
                    BilletUtils.logTrace("---- on detach timer CANCEL")
                    return
                }
            }

            override fun onFinish() {
                if (activity == null) {
                    countDownTimer?.let { it.cancel() }
                } else {
                    showCountdownQr(tag, balance, entries, index + 1)
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Runs one full turn every 600 ms, forever, around the view's own centre, until a state method
     * or onDialogReady cancels it.
     */
    private fun startRotateAnimation() {
        binding.dividerView.visibility = View.VISIBLE
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 600L
        rotate.repeatMode = Animation.RESTART
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.dividerView.startAnimation(rotate)
    }

    /**
     * Chooses between a full network refresh and the local data, based on the flag read in
     * onCreate; the retry button uses the same choice.
     */
    private fun reloadOrLoadCurrentTag() {
        if (reloadTags) reloadTags() else loadCurrentTag()
    }

    /**
     * For an eligible tag, the balance check comes before the blocked check. The balance falls
     * back to the placeholder when the tag has no account.
     */
    private fun showTag(tag: NfcTag) {
        if (activity == null) return
        if (view == null) return

        binding.valueText.text = tag.name
        val balance = tag.account?.formattedBalance ?: PLACEHOLDER_TEXT

        when {
            viewModel.isEligibleTag(tag) -> showNoBalanceState(balance)
            tag.isBlocked -> showBlockedState()
            else -> loadTagQr(tag, balance)
        }
    }

    /**
     * The steps run in order: accounts, then tags, then subscriptions. A null reply at any step
     * stops silently with the current UI left in place. An account error is ignored and the flow
     * continues. A tag error shows the error state.
     */
    private fun reloadTags() = viewLifecycleOwner.lifecycleScope.launch {
        val repoTagsReply = repoAccounts.getAccounts()
        repoTagsReply ?: return@launch
        if (repoTagsReply is NetworkResult.SuccessResult) {
            AccountRepository.replaceAll(repoTagsReply.payload)
        }
        val repoFaresReply = repoTags.getAllTags()
        repoFaresReply ?: return@launch
        if (repoFaresReply is NetworkResult.ErrorResult) {
            showErrorState(PLACEHOLDER_TEXT, repoFaresReply.localize(requireContext()))
            return@launch
        }
        repoFaresReply as NetworkResult.SuccessResult
        NfcTagRepository.replaceAllAsync(repoFaresReply.payload)
        // Subscriptions are requested for the single id taken from config.longSetting.
        val pids = listOf(config.longSetting)
        val hhh = repoFares.getSubscriptions(pids)
        hhh ?: return@launch
        if (hhh is NetworkResult.SuccessResult)
            PurchaseHelper.setPurchased(hhh.payload)
        // Guarded by the activity check because the fragment may have detached during the network
        // calls.
        BilletUtils.runOnMainThread { if (activity != null) loadCurrentTag() }
    }

    /**
     * Precedence is an explicit tagId first, then the id saved under KEY_QR_PAYMENT_TAG_ID, then the first enabled
     * transport tag. A tagId of 0 means none was given.
     */
    private fun loadCurrentTag() {
        if (activity == null) return
        if (view == null) return

        // id of the tag whose QR was shown last
        val savedId = SecureSettings.getLong(BilletApp.KEY_QR_PAYMENT_TAG_ID)
        // Looked up even when tagId is set, but the explicit branch below replaces it.
        var tag = NfcTagRepository.findById(savedId)
        var balance: String?
        if (tagId > 0) {
            tag = NfcTagRepository.findById(tagId)
            // An explicit id that no longer matches a stored tag shows the no-tags state, with no
            // fallback to another tag.
            if (tag == null) showNoTagsState()
            else {
                when {
                    tag.isBlocked -> showBlockedState()
                    viewModel.isEligibleTag(tag) -> {
                        balance = tag.account?.formattedBalance
                        showNoBalanceState(balance ?: PLACEHOLDER_TEXT)
                    }

                    else -> showTag(tag)
                }
            }
            // With an explicit tag the fallback below is skipped, so a blocked explicit tag never
            // switches to another card.
            return
        } else {
            if (tag != null) {
                if (tag.isBlocked || viewModel.isEligibleTag(tag)) {
                    // The saved tag can no longer be used, so the saved id is reset to 0. A later
                    // call then goes straight to the first enabled tag.
                    SecureSettings.setLong(BilletApp.KEY_QR_PAYMENT_TAG_ID, 0)
                    tag = null
                }
            }
        }

        if (tag == null) {
            // A null list means the tags could not be read at all and gives the load-error state.
            // An empty list is checked again with true: when that list is also empty, the no-tags
            // state is shown; otherwise the blocked state is shown.
            val items = NfcTagRepository.getEnabledTransportTags(false)
            if (items == null) showDataLoadErrorState()
            else if (items.isEmpty()) {
                val all = NfcTagRepository.getEnabledTransportTags(true)
                if (all.isNullOrEmpty()) showNoTagsState()
                else showBlockedState()
            } else tag = items[0]
        }

        tag?.let { showTag(it) }
    }

    private fun loadTagQr(tag: NfcTag, token: String) {
        // Shown first so the UI leaves any earlier QR or error state while the request runs.
        showRetryState(token)
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                loadQr(tag, token)
            }
        } catch (e: Exception) {
            // the view may already be gone
        }
    }

    /**
     * Refreshes accounts before fetching tokens. A null reply at either step returns, leaving the
     * retry state shown by loadTagQr. An error reply shows the error state, with the balance as
     * the title.
     */
    private suspend fun loadQr(tag: NfcTag, balance: String) {
        val repoTagsReply = repoAccounts.getAccounts()
        repoTagsReply ?: return
        if (repoTagsReply is NetworkResult.ErrorResult) {
            showErrorState(balance, repoTagsReply.localize(requireContext()))
            return
        }
        if (repoTagsReply !is NetworkResult.SuccessResult) return
        AccountRepository.replaceAll(repoTagsReply.payload)

        val repoFaresReply = repoQr.getQrPaymentTokens(tag.id, config.formatQr)
        repoFaresReply ?: return

        if (repoFaresReply is NetworkResult.ErrorResult) {
            val errorMessage = repoFaresReply.localize(requireContext())
            showErrorState(balance, errorMessage)
            return
        }

        if (repoFaresReply is NetworkResult.SuccessResult) {

            showQrWithTitle(tag.name, balance)
            // The id is saved only after tokens arrive, so loadCurrentTag without an explicit id
            // reopens the last tag that produced a QR code.
            SecureSettings.setLong(BilletApp.KEY_QR_PAYMENT_TAG_ID, tag.id)
            showCountdownQr(
                tag, balance,
                repoFaresReply.payload,
                0
            )
        }
    }

    /**
     * Called by the card chooser opened from the first button. The chosen tag goes through the
     * same checks as any other, but it is not saved until its QR loads.
     */
    override fun onCardChosen(index: Int, tag: NfcTag, args: Bundle?) {
        showTag(tag)
    }

    private fun onDebugClick(view: View) = showDebugMenu()

    /**
     * The QR bitmap is encoded off the main thread with size 600, then applied on the main thread
     * to the inline image and to the dialog, if one is open.
     */
    private fun renderToken(token: String) = lifecycleScope.launch(Dispatchers.Main) {
        qrBitmap =
            async(Dispatchers.Default) { ImageUtils.createQrCode(token, 600) }.await()
        binding.iconImage.setImageBitmap(qrBitmap)
        dialog?.setQrImage(qrBitmap)
    }

    /**
     * When enabled, a tap opens the full-screen dialog with the given names, and the frame gets a
     * 4 dp shadow. When disabled, the listener is removed and the shadow drops to 0, so error
     * states cannot be tapped.
     */
    private fun setTapToOpenDialog(enabled: Boolean, tagName: String? = null, cardTitle: String? = null) {
        binding.shadowFrame.setOnClickListener(
            if (enabled) View.OnClickListener {
                QrFullScreenDialog.show(childFragmentManager, tagName, cardTitle)
            } else null
        )
        binding.shadowFrame.setShadowSizeDp(if (enabled) 4 else 0)
    }

    override fun onDialogDismissed() {
        dialog = null
        // A click listener is set only by showQrWithTitle, so the rotation restarts only when the
        // QR state is still current.
        if (binding.shadowFrame.hasOnClickListener) startRotateAnimation()
    }

    override fun onDialogReady(dialog: QrFullScreenDialog) {
        this.dialog = dialog
        dialog.setQrImage(qrBitmap)
        // Rotation is paused while the dialog covers the screen; onDialogDismissed restarts it.
        binding.dividerView.animation?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence over the parent fragment. If neither implements Listener,
        // attaching throws.
        mListener = when {
            context is Listener -> context
            parentFragment is Listener -> parentFragment as Listener
            else -> {
                throw RuntimeException("${ContentDisplayQrPayment::class.simpleName}" +
                        " can be attached only to ${Listener::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay in place: no explicit tag, no reload and not in a
        // bottom dialog.
        arguments?.let {
            tagId = it.getLong(ARG_TAG_ID)
            reloadTags = it.getBoolean(ARG_RELOAD_TAGS)
            inBottomDialog = it.getBoolean(ARG_IN_BOTTOM_DIALOG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        if (inBottomDialog) {
            // INVISIBLE rather than GONE, so these views keep their space in the layout; the state
            // methods still set titleText, but it stays hidden.
            binding.titleText.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            binding.captionText.visibility = View.INVISIBLE
        }
        binding.firstButton.setOnClickListener {
            // The chooser lists the ids of the enabled transport tags; when the list cannot be
            // read, an empty array is passed.
            val choiceSet:LongArray = (NfcTagRepository.getEnabledTransportTags(false) ?: emptyList()).map { it.id }.toLongArray()
            with(childFragmentManager) { DialogChooseCard.createDialog(this, 0, choiceSet, getString(R.string.dialog_caption_my_cards)) }
        }
        // The shadow starts at 0; it becomes 4 dp only when the QR state enables tapping.
        binding.shadowFrame.setShadowSizeDp(0)
        binding.shadowFrame.setOutlineWidthDp(2)
        binding.secondButton.setOnClickListener { mListener.onCloseRequested() }
        binding.thirdButton.setOnClickListener { reloadOrLoadCurrentTag() }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Disabled on every pause and enabled again only when showQrWithTitle runs, so it stays
        // off after a resume until a QR code is shown again.
        messageBus.setEnabled(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mListener.onContentAttached(this)
        // Only a value other than 16 changes the divider width, converting it from dp to pixels
        // before the layout is requested again.
        val qrPayBarWidth = GlobalSettings.getInstance().qrPayBarWidth
        if (qrPayBarWidth != 16) {
            binding.dividerView.layoutParams.width = dpToPxInt(qrPayBarWidth)
            binding.dividerView.requestLayout()
        }
        // Runs after the listener call and the layout change, so the first state is drawn with the
        // final divider width.
        reloadOrLoadCurrentTag()
    }
}
