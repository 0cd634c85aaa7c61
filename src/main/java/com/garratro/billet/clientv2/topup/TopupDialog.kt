/*
 * Runs a bottom-sheet top-up dialog: the user picks a stored card, enters an amount and starts a
 * payment through TopupRepository. newInstance puts the card id into the arguments, onCreate reads
 * it, and onActivityCreated either draws that card (or the first virtual or transport card) and
 * wires the buttons, or shows an empty state. Pressing pay parses the amount, converts it with the
 * configured price info, calls startTopup and opens the returned URL in DialogWebPayment or
 * WebviewDialogFragment. Completion comes back through onUrlReady or onPaymentResult, which notify
 * the TopupListener bound in onAttach and dismiss the dialog after the success banner.
 */
package com.garratro.billet.clientv2.topup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment.STYLE_NO_TITLE
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BannerDialogBinding
import com.garratro.billet.clientv2.tags.impl.CardHolderProducer
import com.garratro.billet.clientv2.userprofile.UserProfileDialog
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.DialogWebPayment
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColorCompat
import app.data.AppSettings
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import topup.TopupRepository
import app.storage.PurchaseHelper
import app.storage.NfcTagRepository

@AndroidEntryPoint
class TopupDialog : InjectableTopupFragment(),
    DialogChooseCard.FromDialogChooseCard,
    WebviewDialogFragment.UrlListener,
    UserProfileDialog.ProfileUpdateListener,
    DialogWebPayment.FromDialogWebPayment {

    /**
     * Zero means no card is selected. The value comes from the arguments, is replaced by the first
     * eligible card or by onCardChosen, and is read again when pay is pressed.
     */
    private var cardId: Long = 0L
    /**
     * Bound in onAttach, so onUrlReady relies on the dialog having been attached first.
     */
    private lateinit var listener: TopupListener
    private lateinit var binding: BannerDialogBinding

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTopup: TopupRepository

    private fun showProfileDialog() {
        UserProfileDialog.show(
            childFragmentManager,
        )
    }

    /**
     * Returns the launched Job. Each validation failure writes a message to messageBar and returns
     * before the wait banner appears.
     */
    private fun onContinueClick() =
        viewLifecycleOwner.lifecycleScope.launch {

            // A blank or non-numeric entry ends the flow here with the invalid-price message.
            val cost: Double = binding.searchField.text.toDoubleOrNull()
                ?: run {
                    binding.messageBar.setText(R.string.error_invalid_price)
                    return@launch
                }

            val priceInMinorUnits: Long
            val currencyCode: String

            // Both values are read from getPriceInfo, and any exception from either call is
            // reported as an invalid price instead of propagating.
            try {
                currencyCode = config.getPriceInfo().code
                priceInMinorUnits = config.getPriceInfo().toCents(cost)
            } catch (e: Exception) {
                binding.messageBar.setText(R.string.error_invalid_price)
                return@launch
            }

            // The card is looked up again at pay time, so a card removed since the dialog opened
            // also ends with the invalid-price message.
            val tag = NfcTagRepository.findById(cardId)
            tag ?: run {
                binding.messageBar.setText(R.string.error_invalid_price)
                return@launch
            }

            // CHECK PAYMENT
            binding.waitBanner.show()

            var successUrl: String? = null
            // The success URL exists only when the flag is set. The same value goes to startTopup
            // and to showPaymentDialog, so the return URL and the one the payment dialog watches
            // for match.
            if (config.isTopup8UseUrl) {
                successUrl = BilletUtils.getSuccessUrl()
            }

            val result = repoTopup.startTopup(
                amountInMinorUnits = priceInMinorUnits,
                currencyCode = currencyCode,
                cardNumber = tag.alias,
                returnUrl = successUrl,
            )

            result ?: run {
                return@launch
            }

            // An error result is localized into messageBar. A success payload is the payment URL.
            // Any other result only hides the banner.
            if (result is NetworkResult.ErrorResult) {
                val message = result.localize(requireContext())
                binding.messageBar.setText(message)
            } else if (result is NetworkResult.SuccessResult) {
                showPaymentDialog(result.payload, successUrl)
            }
            binding.waitBanner.hide()
        }

    /**
     * On close button click
     * @param v: View?
     */
    private fun onCloseButtonClick(v: View?) {
        dismiss()
    }

    private fun onEmptyCardClick(v: View?) {
        dismiss()
    }

    private fun onSelectCardClick(v: View?) {
        // Transport cards come first, then virtual cards, and their ids are passed in that order.
        // The chosen card returns through onCardChosen.
        val cards = NfcTagRepository.getTransportCards().toMutableList()
        cards.addAll(NfcTagRepository.getVirtualCards())

        // Collect card identifiers
        val ids = cards.map { it.id }
            .toLongArray()
        val message = getString(R.string.message_choose_card)
        DialogChooseCard.createDialog(
            fm = childFragmentManager,
            dialogId = 0,
            cardIds = ids,
            title = message
        )
    }

    private fun onProfileClick(v: View?) {
        showProfileDialog()

    }

    private fun onPayClick(v: View?) {
        onContinueClick()
    }

    /**
     * With the flag set, DialogWebPayment gets success and fail URLs and reports through
     * onPaymentResult. Otherwise WebviewDialogFragment shows the URL and reports through
     * onUrlReady.
     */
    private fun showPaymentDialog(url: String, successUrl: String?) {
        if (config.isTopup8UseUrl) {
            val title = getString(R.string.name_payment_system)
            DialogWebPayment.show(
                fm = childFragmentManager,
                url = url,
                dialogId = 0,
                title = title,
                positiveUrl = successUrl,
                negativeUrl = BilletUtils.getFailUrl(),
                httpMethod = "GET",
            )
        } else {
            WebviewDialogFragment.showDialog(
                childFragmentManager,
                url,
            )
        }
    }

    private fun updatePhoneLabel() {
        // Falls back from the formatted phone to the raw phone, then to the literal placeholder,
        // so the label always receives a value.
        val phone = BilletUtils.formatMobileDefault(UserProfile.getCurrent().phone)
            ?: UserProfile.getCurrent().phone
            ?: "<>"
        binding.primaryText.text = getString(R.string.hint_unified_table_phone, phone)
    }

    /**
     * Builds the card cell using the screen width stored in SecureSettings, binds it with the
     * subscription found for the tag id and the tag's account, and appends it to shadowFrame.
     * Callers that replace a card must clear the frame first.
     */
    private fun addCardView(tag: NfcTag) {
        // Create Producer
        val producer = CardHolderProducer(
            null,
            SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH),
            false
        )

        // Create card view
        val view = producer.onCreateTagViewHolder(binding.shadowFrame, tag)
        view.bindTag(
            tag,
            PurchaseHelper.findSubscription(tag.id),
            tag.account
        )

        // Add View
        binding.shadowFrame.addView(view.view)
    }

    // ---- [DialogChooseCard.FromDialogChooseCard] ---------------------------------------------

    /**
     * {@inheritDoc}
     */
    override fun onCardChoiceCancelled() {
        super<DialogChooseCard.FromDialogChooseCard>.onCardChoiceCancelled()
    }

    // ---- [UrlListener] -----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    override fun onUrlReady(url: String) {
        // The listener is told before the success banner runs, and dismiss happens only in the
        // banner's callback, which is scoped to the view lifecycle.
        listener.onTopupComplete()
        binding.successBanner.show(viewLifecycleOwner.lifecycleScope) {
            dismiss()
        }
    }

    override fun onPaymentResult(
        resultCode: Int,
        success: Boolean,
        extras: Bundle?
    ) {
        // Unsuccessful payments are ignored here. Success is routed through onUrlReady, so both
        // payment paths finish the same way.
        if (!success) return
        val url = BilletUtils.getSuccessUrl()
        onUrlReady(url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked before the parent fragment. If neither implements
        // TopupListener, attaching throws.
        listener =
            when {
                context is TopupListener -> context
                parentFragment is TopupListener -> parentFragment as TopupListener
                else -> throw RuntimeException("${TopupDialog::class.qualifiedName} " +
                        "can be attached only to " +
                        "${TopupListener::class.qualifiedName} " +
                        "implementation.")
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)

        // Selected card
        cardId = arguments?.getLong(CARD_ID_ARG, 0L) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        BannerDialogBinding.inflate(inflater)
            .also {
                binding = it
                binding.headerView.setOnCLoseListener(::onCloseButtonClick)
            }
            .root

    // ---- [UserProfileDialog.ProfileUpdateListener] -------------------------------------------

    /**
     * {@inheritDoc}
     */
    override fun onProfileUpdated(result: UserProfile, manual: Boolean?) {
        updatePhoneLabel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restore Card
        if (cardId == 0L) {
            // Runs only when no card id was passed, and picks the first stored card that is
            // virtual or transport. If none exists, cardId stays 0 and the lookup below finds
            // nothing.
            val firstCard = NfcTagRepository.getAll()
                .firstOrNull { it.isVirtualCard() || it.isTransportCard() }
            cardId = firstCard?.id ?: 0L
        }

        val tag = NfcTagRepository.findById(cardId)
        // No card to top up
        tag ?: run {
            // Empty state: the hint is shown, card selection is hidden, the pay button becomes
            // "add card" and only dismisses, and the profile button is removed.
            binding.hintText.background = DrawableUtils.createRoundedDrawable(
                requireContext().getColorCompat(R.color.non_transparent5),
                cornerRadius = 12f
            )
            binding.hintText.visibility = View.VISIBLE

            binding.secondIconButton.visibility = View.INVISIBLE
            binding.thirdIconButton.setLabel(getString(R.string.hint_unified_add_card))
            binding.thirdIconButton.iconHidden = true
            binding.thirdIconButton.setOnClickListener(::onEmptyCardClick)
            binding.firstIconButton.visibility = View.GONE
            return
        }
        // Add Card Cell
        addCardView(tag)
        // From here the card is drawn, and card selection, the phone label, the profile button and
        // the pay button are all wired.
        binding.hintText.visibility = View.GONE

        // Card selection
        binding.secondIconButton.setOnClickListener(::onSelectCardClick)

        // Phone
        updatePhoneLabel()

        binding.firstIconButton.setOnClickListener(::onProfileClick)
        binding.thirdIconButton.setOnClickListener(::onPayClick)
    }

    // DialogChooseCard.FromDialogChooseCard

    /**
     * {@inheritDoc}
     */
    override fun onCardChosen(code: Int, tag: NfcTag, extras: Bundle?) {
        // Updating cardId here makes the next pay press use the newly chosen card. The old cell is
        // removed before the new one is added, so only one card is shown.
        cardId = tag.id
        binding.shadowFrame.removeAllViews()
        addCardView(tag)
    }

    override fun onCancelled() {

    }

    companion object {
        private const val CARD_ID_ARG: String = "ARG_CARD_ID"

        fun newInstance(
            fm: FragmentManager,
            cardId: Long? = null,
        ) {
            val fragment: TopupDialog = TopupDialog()
            val args: Bundle = Bundle()
            // A null id is stored as 0, which makes onActivityCreated fall back to the first
            // eligible card.
            args.putLong(CARD_ID_ARG, cardId ?: 0L)
            fragment.arguments = args
            fragment.show(fm, TopupDialog::class.simpleName)
        }
    }
}
