/*
 * Shows a dialog where the user enters an amount and a mobile number, then sends a payment request
 * through ApiClient once the user confirms. The host, which is the context or parent fragment
 * implementing WithdrawHost, supplies the maximum amount and is told when the request succeeds.
 * The phone field starts disabled and filled from credsRepo.query. A TextWatcher reformats the
 * number as the user types and enables the submit button only for a possible mobile number.
 * Submitting checks the amount and opens a DialogCancelOk, passing the values in a Bundle that
 * fromDialogCancelOkClosed reads back, so its keys must match on both sides.
 */
package com.garratro.billet.clientv2.driver

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.LabeledDialogBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonButtonLight
import com.garratro.billet.commonlib.control.CommonText
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.model.settings.AppSettings as UiSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.SearchHistory
import dialogs.DialogCancelOk
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import app.storage.AccountRepository
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class WithdrawFragment : HiltDialogTopupYemenBase(), DialogCancelOk.Callback {

    /**
     * These references stay null until onCreateView assigns them, and the listeners use them with
     * !!, so the listeners rely on the view already existing.
     */
    private var messageBar: MessageBar? = null
    private var amountInput: CommonText? = null
    private var phoneInput: CommonText? = null
    /**
     * Assigned in onAttach, so it is available before onCreateView reads the maximum amount.
     */
    private var host: WithdrawHost? = null
    private var phoneUtil: PhoneNumberUtil? = null
    private var submitButton: CommonButtonLight? = null

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var config: AppSettings

    /**
     * getMaxAmount is used twice: it fills the limit label and it rejects larger amounts on
     * submit. It is compared directly with the entered value.
     */
    interface WithdrawHost {
        fun onTransferSuccess()
        fun getMaxAmount(): Double
    }

    companion object {
        @JvmStatic
        fun newInstance(): WithdrawFragment {
            val args = Bundle()
            val fragment = WithdrawFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host comes from the context first, then from getParentFragment(); without either, attaching fails.
        host = if (context is WithdrawHost) {
            context
        } else if (getParentFragment() is WithdrawHost) {
            getParentFragment() as WithdrawHost
        } else {
            throw RuntimeException(WithdrawFragment::class.java.simpleName + " can be attached only to " + WithdrawHost::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set here, before the dialog and its view are created.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    private val phoneWatcher = object : TextWatcher {
        // Set just before the watcher writes formatted text back. The next callback then only
        // moves the cursor to the end and does not format the text again.
        private var suppressNextChange = false
        // Holds the last text that was formatted, so an edit that leaves the getNumbers result
        // unchanged skips reformatting.
        private var lastRawText: String? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (suppressNextChange) {
                suppressNextChange = false;
                phoneInput!!.editText.setSelection(s.length)
                return
            }

            // Empty text returns early and leaves the submit button's state as it was.
            if (TextUtils.isEmpty(s)) return

            val rawText = s.toString()
            val normInput = BilletUtils.getNumbers(rawText)
            try {
                // Because of the "+" prefix and the null region, the input is parsed as an
                // international number, so it must begin with a country code or parsing fails.
                val number = phoneUtil!!.parse("+$normInput", null)
                submitButton!!.isEnabled = number != null && phoneUtil!!.isPossibleNumberForType(number, PhoneNumberUtil.PhoneNumberType.MOBILE)
            } catch (any: NumberParseException) {
                submitButton!!.isEnabled = false
            }

            // If the previous and current text give the same getNumbers result, the text stays as
            // typed, with no new formatting.
            if (lastRawText != null && BilletUtils.getNumbers(lastRawText!!) == normInput)
                return

            lastRawText = rawText
            phoneUtil!!.run {
                // A new formatter is created on each change and seeded with '+'. Only the
                // characters '0' to '9' of the raw text are fed to it, and the last value it
                // returns is the whole formatted string.
                val formatter = getAsYouTypeFormatter(Locale.getDefault().country)
                var newText = formatter.inputDigit('+')
                for (char in rawText.toCharArray()) {
                    if (char in '0'..'9') {
                        newText = formatter.inputDigit(char)
                    }
                }

                // put the formatted phone into the input
                if (newText != rawText) {
                    suppressNextChange = true
                    phoneInput!!.setText(newText)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LabeledDialogBinding2.inflate(inflater)
        val root = binding.root
        // A new parser instance is created each time the view is created.
        phoneUtil = PhoneNumberUtil.createInstance(BilletApp.getContext())
        messageBar = binding.messageBar

        // Set up inputs.
        amountInput = binding.textFirst
        submitButton = binding.lightButton.apply { setOnClickListener(clickListener) }
        // Turning the switch on lets the user edit the phone number. Turning it off makes the
        // field read-only again and restores the normalized query value.
        binding.switchControl.setOnCheckedChangeListener { buttonView, isChecked ->
            phoneInput!!.isEnabled = isChecked
            if (!isChecked) {
                phoneInput!!.setText(BilletUtils.normalizePhoneWithContext(requireContext(), credsRepo.query))
            }
        }

        phoneInput = binding.textSecond.apply { isEnabled = false }
        // The watcher is added before the initial setText so that the stored number is formatted
        // at once and the button state is set.
        phoneInput!!.editText.addTextChangedListener(phoneWatcher)
        phoneInput!!.setText(credsRepo.query)

        binding.labeledText.apply {
            setLabelColor(UiSettings.getInstance().accentColor)
            setTextColor(UiSettings.getInstance().accentColor)
            // The label shows the host's maximum amount, formatted with the price info.
            setText(FormatHelper.formatCurrency(config.getPriceInfo(), host!!.getMaxAmount()))
        }

        // This button closes the dialog without sending anything.
        binding.accentButton.setOnClickListener { dismiss() }
        return root
    }

    /**
     * Unparsable text and any amount below 1 both reach the same error through the
     * NumberFormatException. For example, "0.5" and "abc" both show the incorrect-amount message.
     */
    private val clickListener = View.OnClickListener {
        // Do some validation.
        var doubleVal = 0.0
        try {
            doubleVal = amountInput!!.text.toDouble()
            if (doubleVal < 1)
                throw NumberFormatException("")
        } catch (nfe: NumberFormatException) {
            messageBar!!.setText(R.string.mse_error_incorrect_amount)
            return@OnClickListener
        }

        if (doubleVal > host!!.getMaxAmount()) {
            messageBar!!.setText(R.string.mse_error_amount_exceed_max)
            return@OnClickListener
        }

        // The checked amount is converted with toCents into the Long that is sent with the
        // request.
        val amount = config.getPriceInfo().toCents(doubleVal);

        // Show dialog and go.
        val args = Bundle().apply {
            putLong("amount", amount);
            putString("user", BilletUtils.getNumbers(phoneInput!!.text))
        }

        // The message shows the formatted amount and the phone number as it is displayed.
        DialogCancelOk.newInstance(
            0,
            getString(R.string.mse_dialog_buy_title),
            getString(R.string.mse_dialog_buy_message, FormatHelper.formatCurrency(config.getPriceInfo(), doubleVal), phoneInput!!.text),
            getString(R.string.mse_dialog_buy_ok),
            true, true, args
        ).show(getChildFragmentManager(), DialogCancelOk::class.java.canonicalName)
    }

    /**
     * A request is sent only when the dialog was confirmed and returned its args. The account id
     * comes from the first entry of AccountRepository.getAll().
     */
    override fun fromDialogCancelOkClosed(requestCode: Int, cancelOverride: Boolean, confirmed: Boolean, args: Bundle?) {
        if (confirmed && args != null) {
            submitButton!!.showLoading()
            ApiClient.getInstance().checkPayment3ds(
                args.getLong("amount"),
                args.getString("user")!!,
                AccountRepository.getAll()[0].id
            ) { _: Void?, exception: RequestException? ->
                if (getContext() != null && messageBar != null) {
                    if (exception != null) {
                        messageBar!!.setText(exception.getDisplayMessage(requireContext()))
                        submitButton!!.setEnabled(true)
                    } else {
                        dismiss()
                        host!!.onTransferSuccess()
                    }
                }
            }
        }
    }
}
