/*
 * Collects a name, email and comment, validates them and sends them to the server after the user
 * confirms. onCreateView prefills name and email from UserProfile and attaches one shared text
 * watcher, which keeps the submit button enabled only while all three fields are non-blank.
 * onSubmitClick validates the fields in order and passes the values in a Bundle to a
 * DialogCancelOk confirmation shown in childFragmentManager. fromDialogCancelOkClosed reads the
 * values back and calls submitFeedback. The server reply arrives in onSubmitResult, which shows
 * either the error or the success message.
 */
package com.garratro.billet.clientv2.enr

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.EditDialogBinding
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject

/**
 * Пожелания/замечания.
 */
@AndroidEntryPoint
class UserSuggestionDialog : BaseUserSuggestionEnrDialog(), DialogCancelOk.Callback {

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var binding: EditDialogBinding

    private fun submitFeedback(email: String, name: String, comment: String) {
        // The callback lambda captures this fragment and forwards the outcome to onSubmitResult.
        val handler = ApiClient.ResultCallback<Void> { result, exception -> onSubmitResult(result, exception) }

        binding.lightButton.showLoading()

        val api = ApiClient.getInstance()
        
        // The city host and language come from the injected settings and are sent along with the
        // user's fields.
        api.sendContactUsEmail(name, email, comment, config.cityHost, settings.language, handler)
    }

    private fun onSubmitResult(result: Void?, exception: RequestException?) {
        // The reply can arrive after the fragment is detached; returning early keeps
        // requireContext below from throwing.
        if (context == null) return

        if (exception != null) {
            binding.topMessage.setText(exception.getDisplayMessage(requireContext()))
            binding.lightButton.isEnabled = true
        } else {
            // dismiss is passed as the message's callback, so the dialog closes through the
            // success message and not at once.
            binding.bottomMessage.showResource(R.string.feedback_sent_dialog_title) { dismiss() }
            binding.lightButton.hideLoading()
            BilletUtils.hideKeyboard(binding.editText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditDialogBinding.inflate(inflater)

        val creds = UserProfile.getCurrent()

        binding.textField1.setText(creds.firstName)
        binding.textField.setText(creds.email)

        // The comment box gets an outline in the configured primary colour with 8 dp corners.
        binding.editText.background = DrawableUtils.createStrokedDrawable(requireContext(), config.primaryColor, cornerRadiusDp = 8)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The argument is ignored so the same watcher can serve all three fields. For example,
            // name "Ann", email "   " and comment "hi" leaves the button disabled.
            override fun afterTextChanged(s: Editable?) {
                binding.lightButton.isEnabled = (
                        (null != binding.textField1.text && !binding.textField1.text!!.isBlank())
                                && (null != binding.textField.text && !binding.textField.text!!.isBlank())
                                && (null != binding.editText.text && !binding.editText.text!!.isBlank())
                        )
            }
        }

        binding.textField1.editText!!.addTextChangedListener(watcher)
        binding.textField.editText!!.addTextChangedListener(watcher)
        binding.editText.addTextChangedListener(watcher)

        // One manual call sets the initial state from the prefilled values; with an empty comment
        // the button starts disabled.
        watcher.afterTextChanged(null)

        binding.accentButton.setOnClickListener {
            onCancelClick(it)
        }

        binding.lightButton.setOnClickListener {
            onSubmitClick(it)
        }

        return binding.root
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onSubmitClick(view: View?) {
        // The checks run in the order name, email, comment; the first failure shows its message,
        // focuses that field and stops.
        if (binding.textField1.text.isBlank()) {
            binding.topMessage.setText(R.string.error_field_name_empty)
            binding.textField1.requestEditFocus()

            return
        }
        
        // This check is stricter than the watcher's non-blank test: "abc" enables the button but
        // fails here.
        if (!BilletUtils.isValidEmail(binding.textField.text)) {
            binding.topMessage.setText(R.string.error_invalid_field_email)
            binding.textField.requestEditFocus()

            return
        }
        
        if (binding.editText.text.isBlank()) {
            binding.topMessage.setText(R.string.error_field_comment_empty)
            binding.editText.requestFocus()

            return
        }

        // The values are captured at click time and come back through the confirmation dialog; the
        // keys must match those read in fromDialogCancelOkClosed.
        val args = Bundle()

        args.putString("name", binding.textField1.text)
        args.putString("email", binding.textField.text)
        args.putString("comment", binding.editText.text.toString())

        DialogCancelOk.show(childFragmentManager, SEND_MESSAGE, getString(R.string.title_confirm_send), getString(R.string.message_confirmation), getString(R.string.proceed), true, true, args)
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, fromCancel: Boolean, fromOk: Boolean, data: Bundle?) {
        // Only an OK reply to this request code, with data, leads to sending; cancel or a missing
        // key does nothing.
        if (SEND_MESSAGE == requestCode && fromOk && null != data) {
            val name = data.getString("name")
            val email = data.getString("email")
            val comment = data.getString("comment")

            if (null != name && null != email && null != comment) {
                submitFeedback(email, name, comment)
            }
        }
    }

    companion object {
        /**
         * Request code that identifies the confirmation reply in fromDialogCancelOkClosed.
         */
        private const val SEND_MESSAGE = 1

        /**
         * Shows the dialog with empty arguments, tagged with the class's simple name.
         */
        fun showIn(fm: FragmentManager) {
            val args = Bundle()

            val dlg = UserSuggestionDialog()
            dlg.arguments = args
            dlg.show(fm, UserSuggestionDialog::class.simpleName)
        }
    }
}
