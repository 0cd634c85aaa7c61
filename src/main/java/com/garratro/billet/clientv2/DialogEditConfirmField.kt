/*
 * Collects a new phone number or e-mail, requests a confirmation code for it, then hands the value
 * and the entered code to the host found in onAttach. Arguments from newInstance choose the field
 * type and the prefilled value. The light button first sends a code through sendConfirmCode and
 * requestCode. When onCodeSent succeeds, smsSent becomes true, the code panel expands and the same
 * button is rewired to onConfirmClicked. smsSent, number and the typed code are saved in
 * onSaveInstanceState and restored in onViewStateRestored, and for phones without a single channel
 * OtpTransportDialog picks one and answers through onTransportSelected or onTransportDismissed.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.databinding.LightButtonDialogBinding
import com.garratro.billet.commonlib.transport.ContactChannel
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.OtpTransportDialog

class DialogEditConfirmField : DialogFragment(), OtpTransportDialog.TransportListener {

    /**
     * Host callback; onAttach sets it before any view exists, and only onConfirmClicked uses it.
     */
    private lateinit var mListener: FromDialogEditConfirmField
    private lateinit var binding: LightButtonDialogBinding

    /**
     * True once a code request succeeded; decides whether the code panel is open and whether the
     * light button confirms or resends.
     */
    private var smsSent = false

    private var fieldType : FieldType = FieldType.PHONE
    /**
     * Value the code was requested for: the e-mail as typed, or for phones the result of
     * BilletUtils.getNumbers; this value, not the field text, goes to onConfirm.
     */
    private var number: String = ""
    private var initialValue: String = ""

    fun interface FromDialogEditConfirmField {
        fun onConfirm(fieldType: FieldType, number: String, code: String)
    }

    enum class FieldType {
        PHONE,
        EMAIL
    }

    companion object {

        private const val KEY_SMS = "keySms"
        private const val KEY_CODE = "keyCode"
        private const val KEY_NUMBER = "keyNumber"
        private const val ARG_TYPE = "arg_type"
        private const val ARG_VALUE = "arg_value"

        /**
         * A null value is stored as is; onCreate then reads it with a default of "", since
         * Bundle.getString returns the default for a null entry.
         */
        fun newInstance(fieldType: FieldType, value: String?): DialogEditConfirmField {
            val dialog = DialogEditConfirmField()
            val args = Bundle()
            args.putString(ARG_TYPE, fieldType.name)
            args.putString(ARG_VALUE, value)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The activity is checked first, then the parent fragment; with neither, attaching throws, so
     * mListener is set whenever the dialog is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is FromDialogEditConfirmField -> mListener = context
            parentFragment is FromDialogEditConfirmField -> mListener = parentFragment as FromDialogEditConfirmField
            else -> throw RuntimeException(DialogEditConfirmField::class.simpleName +
                    " can be attached only to ${FromDialogEditConfirmField::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogTheme)
        // valueOf throws for a name that is not a FieldType constant; newInstance always stores a
        // valid name.
        fieldType = FieldType.valueOf(requireArguments().getString(ARG_TYPE, "PHONE"))
        initialValue = requireArguments().getString(ARG_VALUE, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LightButtonDialogBinding.inflate(inflater)

        if (fieldType == FieldType.EMAIL) {
            binding.titleText.setText(R.string.hrm_alert_edit_email_message)
            binding.firstText.setLabel(R.string.input_email_send_code)
            binding.secondText.setLabel(R.string.login_password)
            binding.secondText.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        } else {
            binding.titleText.setText(R.string.hrm_alert_edit_email_message)
            binding.firstText.setLabel(R.string.input_phone_send_code)
            binding.secondText.setLabel(R.string.phone)
            binding.secondText.inputType = InputType.TYPE_CLASS_PHONE
        }
        binding.secondText.setText(initialValue)

        // The accent button closes the dialog; the light button sends a code until a send
        // succeeds.
        binding.accentButton.setOnClickListener { view -> onBackClicked(view) }
        binding.lightButton.setOnClickListener { view -> onResendClicked(view) }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the digit form of the code is saved; number keeps the value the code was sent for.
        outState.putString(KEY_CODE, BilletUtils.getNumbers(binding.firstText.text))
        outState.putBoolean(KEY_SMS, smsSent)
        outState.putString(KEY_NUMBER, number)
    }

    /**
     * Runs after onCreateView, so binding exists; it reapplies what onCodeSent did before
     * recreation: height 0 hides the code panel, WRAP_CONTENT shows it, and a sent code makes the
     * light button confirm.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            binding.firstText.setText(savedInstanceState.getString(KEY_CODE))
            smsSent = savedInstanceState.getBoolean(KEY_SMS)
            number = savedInstanceState.getString(KEY_NUMBER, "")
        }
        binding.expandableLayout.layoutParams.height =
                if (smsSent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        binding.expandableLayout.requestLayout()
        if (smsSent) {
            binding.lightButton.setOnClickListener(confirmClickListener)
        }
    }

    /**
     * Reached after the user picks a channel in OtpTransportDialog; the message names the channel,
     * and the number goes to the phone argument with no e-mail.
     */
    override fun onTransportSelected(number: String, transportType: ContactChannel) {
        val message = getString(R.string.sms_sended_v,
                getString(transportType.descriptionRes))
        requestCode(null, number, message, transportType)
    }

    /**
     * The channel picker closed without a choice, so the buttons are made usable again.
     */
    override fun onTransportDismissed() {
        setControlsEnabled(true)
    }

    /**
     * Validates the field and stores number, then requests the code directly when a channel is
     * known, or shows the picker otherwise; e-mail always uses OTP_TO_LOGIN, so only phones can
     * reach the picker.
     */
    private fun sendConfirmCode() {
        val field = binding.secondText.text ?: ""
        val phone: String?
        val message: String
        val transportType: ContactChannel?

        if (fieldType == FieldType.EMAIL) {
            // validate e-mail
            if (!BilletUtils.isValidEmail(field)) {
                binding.messageBar.setText(R.string.email_invalid)
                return
            }
            number = field
            phone = number
        } else {
            number = BilletUtils.getNumbers(field)
            // Stops when getNumbers leaves nothing but blanks, before any request is made.
            if (number.isBlank()) {
                binding.messageBar.setText(R.string.input_phone_send_code_invalid)
                return
            }
            // The normalized phone is used only in the success message text.
            phone = BilletUtils.normalizePhoneWithContext(requireContext(), number)
        }

        message = getString(R.string.sms_sended_v, phone)
        transportType = if (fieldType == FieldType.EMAIL) ContactChannel.OTP_TO_LOGIN else
            OtpTransportDialog.getSingleTransport(requireContext())

        // The raw field text is sent, in the email argument for e-mail and the phone argument for
        // phones, and the other argument stays null.
        if (transportType != null) {
            // send code from here
            requestCode(if (fieldType == FieldType.EMAIL) field else null,
                if (fieldType == FieldType.PHONE) field else null,
                message, transportType)
        } else {
            // send code from dialog
            OtpTransportDialog.showDialog(childFragmentManager, field)
        }
    }

    /**
     * Held in one field so that onCodeSent and onViewStateRestored attach the same listener.
     */
    private val confirmClickListener = View.OnClickListener { view -> onConfirmClicked(view) }

    private fun onConfirmClicked(view: View) {
        if (activity == null) {
            return
        }
        val code = binding.firstText.text
        // The code must contain exactly 6 digits after getNumbers; the text passed to onConfirm is
        // the text as entered, not the digit-only form.
        if (code.isNullOrBlank() || BilletUtils.getNumbers(code).length != 6) {
            binding.messageBar.setText(R.string.enter_valid_confirmation_code)
            return
        }
        // The dialog is dismissed before the host is called, so the host gets the result after the
        // dialog has closed.
        setControlsEnabled(false)
        dismiss()
        mListener.onConfirm(fieldType, number, code)
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onResendClicked(view: View) {
        sendConfirmCode()
    }

    private fun requestCode(email: String?, phone: String?,
                            message: String,
                            transportType: ContactChannel) {
        // The caller's message is captured so onCodeSent can show it when the request succeeds.
        val callback = ApiClient.ResultCallback<Void> { result: Void?, requestException: RequestException? ->
            onCodeSent(message, result, requestException)
        }
        // Controls stay disabled until onCodeSent runs.
        setControlsEnabled(false)
        ApiClient.getInstance().sendContactDetailsCode(email, phone,
            transportType, callback)
    }

    private fun onCodeSent(message: String,
                           result: Void?,
                           requestException: RequestException?) {
        // The response can arrive after the dialog has left its activity; returning here avoids
        // touching the views.
        if (activity == null) {
            // fragment is detached from its activity
            return
        }
        setControlsEnabled(true)
        // On failure smsSent stays false, so the light button still resends.
        if (requestException != null) {
            binding.messageBar.setText(requestException.getDisplayMessage(requireContext()))
        } else {
            binding.expandableLayout.expand()
            smsSent = true
            binding.lightButton.setOnClickListener(confirmClickListener)
            // Locking the value field after a send keeps the confirmed value matching number.
            binding.secondText.setReadonly(true)
            binding.messageText.text = message
        }
    }

    /**
     * Disabling puts the light button into its loading state instead of setting isEnabled;
     * enabling only sets isEnabled back to true.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.accentButton.isEnabled = enabled
        if (enabled) {
            binding.lightButton.isEnabled = true
        } else {
            // the button shows its busy state instead of plain disabling
            binding.lightButton.showLoading()
        }
    }
}
