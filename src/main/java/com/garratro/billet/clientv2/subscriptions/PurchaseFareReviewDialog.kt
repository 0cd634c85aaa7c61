/*
 * Shows a fare's details for one NFC tag in a full-screen dialog and runs a purchase flow chosen
 * by the ticket store mode in the shared settings singleton. The purchase button opens a terms
 * dialog, a plain confirm dialog, or hands the fare back, depending on the strings and the mode.
 * Answers from those child dialogs come back through the two callbacks, told apart by
 * REQUEST_SECONDARY (terms) and REQUEST_PRIMARY (confirm). Mode 1 buys from the account through a
 * repository coroutine, and mode 2 chains start and confirm ApiClient callbacks. showLoading and
 * showMessage lock and unlock the dialog around each request, and the outcome goes to the listener
 * found in onAttach.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.AppSettings
import app.data.UserPreferences
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DetailDialogBinding
import com.garratro.billet.commonlib.DialogConfirmSwitch
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.rest.tron.Response_PurchaseFareConfirm
import com.garratro.billet.commonlib.data.rest.tron.Response_PurchaseFareStart
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PurchaseFareReviewDialog : Hilt_PurchaseFareReviewDialog(), DialogCancelOk.Callback, DialogConfirmSwitch.FromDialogConfirmSwitch {

    /**
     * The mode is read from the settings singleton on every call, so a mode change applies at the
     * next click without recreating the dialog.
     */
    private fun isModeThree(): Boolean {
        return com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()
            .getTicketStoreMode() == 3
    }

    private fun isModeOneOrTwo(): Boolean {
        return com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()
            .getTicketStoreMode() == 1 || com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()
            .getTicketStoreMode() == 2
    }

    /**
     * onFareSelected hands the fare back without buying it here, and onPurchased reports a
     * finished purchase from either mode 1 or mode 2.
     */
    interface SubscriptionReviewListener {
        fun onFareSelected(fare: Fare, tagId: Long)
        fun onPurchased(subscription: PurchasedSubscription?)
    }

    private lateinit var binding: DetailDialogBinding
    private lateinit var fare: Fare
    /**
     * Both ids stay 0 until onCreate reads them, and Bundle.getLong also yields 0 when the key is
     * absent.
     */
    private var tagId = 0L
    private var accountId = 0L

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    private lateinit var listener: SubscriptionReviewListener


    private val onPurchaseClickListener = View.OnClickListener {
        val title = getString(R.string.caption_additional_conditions)
        val ok = getString(R.string.action_accept_terms_and_conditions)
        // Uses the fare's own terms in the user's language. A null or blank value falls back to
        // the default text, with newlines replaced by <br> tags.
        var message = fare.getTermsAndConditions(settings.language)
        if (message.isNullOrBlank()) {
            message = getString(R.string.message_additional_conditions_txt)
                .replace("\n", "<br>")
        }
        // title and ok are resource strings and message has a resource fallback, so the later
        // branches run only if one of those resources is blank.
        if (title.isNotBlank() && message.isNotBlank() && ok.isNotBlank()) {
            val cancel = getString(R.string.action_cancel)
            DialogConfirmSwitch.showDialog(
                childFragmentManager, REQUEST_SECONDARY, title, message,
                ok, ok, null, true, cancel
            )
        } else if (isModeOneOrTwo()) {
            val caption = getString(R.string.caption_confirm_purchase)
            val prompt = getString(
                R.string.prompt_confirm_purchase_template,
                fare.name, fare.formatPrice()
            )
            DialogCancelOk.show(
                childFragmentManager,
                REQUEST_PRIMARY, caption, prompt, getString(R.string.action_purchase), true, true, null
            )
        } else if (isModeThree()) {
            // Any other mode skips confirmation and returns the fare to the host, closing this
            // dialog first.
            dismiss()
            listener.onFareSelected(fare, tagId)
        }
    }

    /**
     * Mode 1 purchase. It runs in the view's lifecycle scope, so the coroutine is cancelled if the
     * view is destroyed mid-request.
     */
    private fun launchPurchaseFare(): Job {
            return viewLifecycleOwner.lifecycleScope.launch {
                showLoading()
                // The last argument is a one-element list holding config.longSetting.
                val result = repoFares.purchaseFareFromAccount(
                    accountId,
                    tagId,
                    fare,
                    listOf<Long>(config.longSetting)
                ) ?: return@launch
                if (result is NetworkResult.ErrorResult) {
                    val context = requireContext()
                    // On error the message is shown and showMessage re-enables the buttons so the
                    // user can retry or close.
                    showMessage(result.localize(context))
                } else if (result is NetworkResult.SuccessResult) {
                    dismiss()
                    listener.onPurchased(result.payload as PurchasedSubscription)
                }
            }
        }

    /* MODE 2 */
    private fun requestPurchaseStart() {
        // If the tag is no longer in the local repository, the dialog closes without a message.
        val tag = NfcTagRepository.findById(tagId)
        if (tag == null) {
            dismiss()
            return
        }
        showLoading()
        // The callbacks check context first so that responses arriving after the dialog has
        // detached are ignored.
        ApiClient.getInstance()
            .startPurchaseFare(
                tag.id, fare.id
            ) { res: Response_PurchaseFareStart?, err: RequestException? ->
                if (context == null) return@startPurchaseFare
                if (err != null) {
                    showMessage(err.getDisplayMessage(requireContext()))
                    return@startPurchaseFare
                }
                // A missing order number means the start failed. A server error is shown as
                // "message (code)", for example "Limit reached (42)", otherwise a generic failure
                // text.
                if (res == null || TextUtils.isEmpty(res.ordernumber)) {
                    val message = if (res != null && !TextUtils.isEmpty(res.errorMessage)) {
                        String.format("%s (%s)", res.errorMessage, res.errorCode)
                    } else {
                        getString(R.string.msg_purchase_failed)
                    }
                    showMessage(message)
                    return@startPurchaseFare
                }
                // Only a non-empty order number reaches here, and it drives the second request.
                requestPurchaseConfirm(res.ordernumber!!)
            }
    }

    private fun requestPurchaseConfirm(ordernumber: String) {
        ApiClient.getInstance()
            .confirmPurchaseFare(
                ordernumber
            ) { res: Response_PurchaseFareConfirm?, err: RequestException? ->
                if (context == null) return@confirmPurchaseFare
                if (err != null) {
                    showMessage(err.getDisplayMessage(requireContext()))
                    return@confirmPurchaseFare
                }
                // Success needs the success flag and at least one ticket. Only the first ticket is
                // passed to the listener.
                if (res == null || !res.success || res.tickets == null || res.tickets.size == 0) {
                    showMessage(getString(R.string.msg_purchase_failed))
                    return@confirmPurchaseFare
                }
                dismiss()
                listener.onPurchased(PurchasedSubscription.fromSubscriptionDto(res.tickets[0]))
            }
    }

    /**
     * Disables the close button, puts the purchase button into its loading state and blocks back
     * or outside-touch cancel while a request runs.
     */
    private fun showLoading() {
        binding.primaryButton.isEnabled = false
        binding.secondaryButton.showLoading()
        isCancelable = false
    }

    /**
     * Undoes showLoading. A null or empty message leaves the message bar's previous text in place.
     */
    private fun showMessage(message: String?) {
        val messageIsEmpty = TextUtils.isEmpty(message)
        if (!messageIsEmpty) {
            binding.messageBar.setText(message)
        }
        binding.primaryButton.isEnabled = true
        binding.secondaryButton.isEnabled = true
        isCancelable = true
    }

    /**
     * The host activity is checked before the parent fragment. Any other host throws, so listener
     * is set whenever the dialog is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SubscriptionReviewListener) {
            listener = context
        } else if (parentFragment is SubscriptionReviewListener) {
            listener = parentFragment as SubscriptionReviewListener
        } else {
            throw RuntimeException(
                PurchaseFareReviewDialog::class.java.simpleName
                        + " can be attached only to "
                        + SubscriptionReviewListener::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * Receives the terms dialog answer. Accepting terms in mode 1 or 2 skips the separate confirm
     * dialog by calling the confirm handler directly with confirmed true. Other modes return the
     * fare to the host.
     */
    override fun onDialogResult(requestCode: Int, confirmed: Boolean, bundle: Bundle?) {
        if (requestCode == REQUEST_SECONDARY && confirmed) {
            val ticketStoreFlow = isModeOneOrTwo()
            if (ticketStoreFlow) {
                fromDialogCancelOkClosed(
                    REQUEST_PRIMARY,
                    false, true, null
                )
            } else {
                dismiss()
                listener.onFareSelected(fare, tagId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.WidgetsTheme_FullScreen)
        val arguments = getArguments()
        if (arguments == null) return
        // API 33 and later use the typed getParcelable. Older versions read an untyped Parcelable
        // and cast safely to Fare.
        val parsedFare = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(ARG_FARE_KEY, Fare::class.java)
        } else {
            arguments.getParcelable<Parcelable>(ARG_FARE_KEY) as? Fare
        }
        if (parsedFare == null) return
        fare = parsedFare
        tagId = arguments.getLong(ARG_TAG_ID_KEY)
        accountId = arguments.getLong(ARG_ACCOUNT_ID_KEY)
    }

    /**
     * Fills the views from the fare and the tag found by tagId, and wires the two buttons.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailDialogBinding.inflate(inflater)
        val tag = NfcTagRepository.findById(tagId)
        if (tag != null) {
            binding.thirdText.text = tag.displayText
            binding.secondText.text = tag.name
        } else {
            // With no matching tag, the tag section is hidden and the fare details still show.
            binding.contentLayout.visibility = View.GONE
        }
        binding.subValueText.text = fare.name
        binding.noteText.text = fare.formatPrice()
        binding.valueText.text = fare.description
        binding.footnoteView.text = fare.formatStartDate(requireContext(), null)
        if (fare.periodType === DateUtils.Period.DAY && fare.periodLength > 1000) {
            // Very long day-based periods are shown as indefinite.
            binding.captionView.setText(R.string.caption_indefinite_fare)
        } else {
            // For example, a 30-day fare shows its formatted end date here, while a day-based
            // period of 1001 goes to the indefinite branch.
            binding.captionView.text = fare.formatEndDate(requireContext(), null)
        }
        // The primary button only closes the dialog, and the secondary button starts the purchase
        // flow.
        binding.primaryButton.setOnClickListener { v: View? -> dismiss() }
        binding.secondaryButton.setOnClickListener(onPurchaseClickListener)
        return binding.root
    }

    /**
     * Reached from the confirm dialog, or directly from onDialogResult after terms are accepted in
     * mode 1 or 2.
     */
    override fun fromDialogCancelOkClosed(
        requestCode: Int,
        dismissed: Boolean,
        confirmed: Boolean,
        bundle: Bundle?
    ) {
        if (requestCode == REQUEST_PRIMARY && confirmed) {
            // The mode is read again here. Any mode other than 1 or 2 just closes the dialog.
            when (com.garratro.billet.commonlib.model.settings.AppSettings.getInstance()
                .getTicketStoreMode()) {
                1 -> launchPurchaseFare()
                2 -> requestPurchaseStart()
                else -> dismiss()
            }
        }
    }

    companion object {
        private const val ARG_FARE_KEY = "ARG_FARE"
        private const val ARG_TAG_ID_KEY = "ARG_TAG_ID"
        private const val ARG_ACCOUNT_ID_KEY = "ARG_ACCOUNT_ID"
        /**
         * The request codes tell the callbacks which child dialog produced an answer.
         */
        private const val REQUEST_PRIMARY = 1
        private const val REQUEST_SECONDARY = 2

        /**
         * Packs the fare and ids into the arguments that onCreate reads back, then shows the
         * dialog tagged with the class's simple name.
         */
        fun show(
            fm: FragmentManager,
            fare: Fare,
            tagId: Long,
            accountId: Long
        ) {
            val dialog = PurchaseFareReviewDialog()
            val args = Bundle()
            args.putParcelable(ARG_FARE_KEY, fare)
            args.putLong(ARG_TAG_ID_KEY, tagId)
            args.putLong(ARG_ACCOUNT_ID_KEY, accountId)
            dialog.arguments = args
            dialog.show(fm, PurchaseFareReviewDialog::class.simpleName)
        }
    }
}
