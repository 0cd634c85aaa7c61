/*
 * Shows a full-screen dialog where the user reviews a wash request and an offer, picks a payment
 * option and confirms. The companion `show` puts both ids into the arguments, `onCreate` looks
 * them up, and `onCreateView` builds the summary, the total, the payment choice and the confirm
 * button. Confirming opens a child `DialogCancelOk`, whose OK result arrives in
 * `fromDialogCancelOkClosed`. After a one-second pause that method dismisses this dialog and hands
 * the offer to the listener found in `onAttach`.
 */
package com.garratro.billet.clientv2.finder.request

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccountRadioBinding2
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.clientv2.tags.BankCardFragment2
import com.garratro.billet.clientv2.tags.NfcTagView
import com.garratro.billet.clientv2.tags.TagsCallback
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.model.settings.AppSettings
import app.data.AppSettings as AppConfig
import app.storage.AccountRepository
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

@AndroidEntryPoint
class DialogWashAcceptOffer : HiltDialogWashAcceptOffer(), DialogCancelOk.Callback, HelpDialog.HelpDialogListener, TagsCallback {
    interface FromDialogWashAcceptOffer {
        fun onOfferAccepted(offer: ServicePoint)
    }

    /**
     * Set in onAttach and cleared in onDetach, so the delayed accept callback reaches no one if
     * the dialog is detached by then.
     */
    private var listener: FromDialogWashAcceptOffer? = null

    private var binding: AccountRadioBinding2? = null
    private var serviceRequest: ServiceFindRequest? = null
    private var offer: ServicePoint? = null
    /**
     * Child card fragment that `rightButton` asks for a blocking message when the second payment
     * option is chosen.
     */
    private var validator: BankCardFragment2? = null

    @Inject
    lateinit var config: AppConfig

    private fun showHelp() {
        // The hint flag is stored before the file is read, so it is set even when the help text is
        // missing.
        SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
        val text = BilletUtils.readAssetText(requireContext(), "help/long/car_wash_request_pay.html")
        if (TextUtils.isEmpty(text)) {
            binding!!.messageBar.setText("Help file not found or empty.")
        } else {
            val title = getString(R.string.dialog_filter_help_title)
            HelpDialog.show(childFragmentManager, title, text!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so it wins when both implement the
        // interface; if neither does, attaching throws.
        listener = if (context is FromDialogWashAcceptOffer) {
            context
        } else if (parentFragment is FromDialogWashAcceptOffer) {
            parentFragment as FromDialogWashAcceptOffer
        } else {
            throw RuntimeException(
                DialogWashAcceptOffer::class.java.getSimpleName()
                    + " can be attached only to "
                    + ListenerFragmentMain::class.java.getSimpleName()
                    + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogCustom_Fullscreen_Double_Accent)
        val arg = getArguments()
        if (arg != null) {
            // `getLong` returns 0 for a missing key, and a null result from either lookup makes
            // the `!!` in onCreateView throw, so the arguments from `show` must name existing
            // records.
            serviceRequest = ServiceFindRequest.findById(arg.getLong(ARG_REQUEST_ID))
            offer = ServicePointStore.getInstance().findById(arg.getLong(ARG_OFFER_ID))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountRadioBinding2.inflate(inflater)
        binding?.header?.setText("Подтверждение и оплата")
        binding?.header?.setOnHelpListener { showHelp() }
        binding?.frameLayout?.addView(RequestSummaryView(layoutInflater, serviceRequest!!, offer!!).view)
        // The total line formats the request's price with FormatHelper, together with the value
        // read from the injected config.
        val quantity = config.getPriceInfo()
        val totalText = "ИТОГО: " + FormatHelper.formatCurrency(quantity, serviceRequest!!.price)
        binding!!.titleText.text = totalText
        binding?.radioButtonSecond?.buttonTintList =
            ColorStateList.valueOf(AppSettings.getInstance().accentColor)
        binding?.radioButtonFirst?.buttonTintList =
            ColorStateList.valueOf(AppSettings.getInstance().accentColor)
        // Checking the second button expands its section and collapses the first. Any other id,
        // including -1 when nothing is checked, does the reverse.
        binding!!.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding!!.radioButtonSecond.id) {
                binding?.expandableSecond?.expand()
                binding?.expandableFirst?.collapse()
            } else {
                binding?.expandableSecond?.collapse()
                binding?.expandableFirst?.expand()
            }
        }

        binding?.expandableSecond?.enableLinearInterpolator()
        binding?.expandableFirst?.enableLinearInterpolator()
        // A fresh random UUID is the first argument of each new validator. `replace` swaps out the
        // previous instance when the view is rebuilt instead of stacking a second one.
        val antiCode = UUID.randomUUID().toString()
        validator = BankCardFragment2.newInstance(antiCode, null, false)
        childFragmentManager.beginTransaction()
            .replace(R.id.validator_layout, validator!!)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
        binding?.accountSpinner?.setItems(AccountRepository.getAll())
        binding!!.leftButton.setOnClickListener { dismiss() }
        binding?.rightButton?.setOnClickListener {
            // The validator is consulted only for the second option. A non-null message is shown
            // in the bar and stops the flow; otherwise the confirmation dialog opens.
            val paymentMethod = binding!!.radioGroup.checkedRadioButtonId
            if (paymentMethod == binding!!.radioButtonSecond.id) {
                val antiAccidentError = validator!!.getMessage()
                if (antiAccidentError != null) {
                    showError(antiAccidentError)
                    return@setOnClickListener
                }
            }
            // The confirmation uses DIALOG_ID, so `fromDialogCancelOkClosed` can tell its result
            // apart from others.
            DialogCancelOk.newInstance(
                DIALOG_ID,
                getString(R.string.button_cancel),
                "Подтвердите резервацию мойки и оплату",
                "ПОДТВЕРЖДАЮ",
                true,
                true, null
            ).show(
                childFragmentManager,
                DialogCancelOk::class.qualifiedName
            )
        }
        return binding!!.root
    }

    // MARK: - Lifecycle

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun fromDialogCancelOkClosed(
        dialogId: Int,
        isCancelled: Boolean,
        isOk: Boolean,
        extra: Bundle?
    ) {
        // Only the OK close of this dialog's confirmation acts; a cancel or any other id is
        // ignored.
        if (dialogId == DIALOG_ID && isOk) {
            binding?.rightButton?.showProgress()
            // The coroutine is tied to lifecycleScope. If the fragment is destroyed during the
            // one-second delay, neither the dismiss nor the callback runs.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                BilletUtils.runOnMainThread(Runnable {
                    // The dialog is dismissed first, then the listener gets the offer; `offer!!`
                    // relies on the lookup in onCreate having succeeded.
                    dismiss()
                    listener?.onOfferAccepted(offer!!)
                })
            }
        }
    }

    /**
     * Sets the confirmation dialog's text size to 16 once its view exists.
     */
    override fun fromDialogCancelOkViewCreated(dialogId: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            dialog.applyTextSize(16)
        }
    }

    /**
     * NFC tag events are not used here; the only effect is hiding the tag view's progress
     * indicator.
     */
    override fun onTagsEvent(content: NfcTagView) {
        //ignore all tags.
        content.setProgressVisible(false)
    }

    override fun onRequestDismiss() {
        //ignore.
    }

    /**
     * Does nothing if binding is null.
     */
    fun showError(text: String) {
        binding?.messageBar?.setText(text)
    }

    companion object {
        /**
         * Identifies this dialog's confirmation in the `DialogCancelOk` callbacks.
         */
        private const val DIALOG_ID = 1
        private const val ARG_REQUEST_ID: String = "ARG_REQUEST_ID"
        private const val ARG_OFFER_ID: String = "ARG_OFFER_ID"

        /**
         * The ids travel in the arguments Bundle, which the framework restores with the fragment,
         * so onCreate can find them again after recreation.
         */
        @JvmStatic
        fun show(fm: FragmentManager, requestId: Long, offerId: Long) {
            val dialog: DialogWashAcceptOffer = DialogWashAcceptOffer()
            val args = Bundle()
            args.putLong(ARG_REQUEST_ID, requestId)
            args.putLong(ARG_OFFER_ID, offerId)
            dialog.setArguments(args)
            dialog.show(fm, DialogWashAcceptOffer::class.qualifiedName)
        }
    }
}
