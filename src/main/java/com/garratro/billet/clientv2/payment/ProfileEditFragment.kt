/*
 * Edits the signed-in user's profile. onCreateView fills the form from UserProfile.getCurrent().
 * onSaveClick checks the fields, writes them into that profile and sends it with
 * ApiClient.editUserProfile. On success, onEmailSent saves the profile locally and closes the
 * screen. When the contact-details-code setting is on and the e-mail differs from the loaded one,
 * saving stops to request a code and show DialogInputText. onInputConfirmed then runs the save
 * again, and pendingEmail and emailCode carry the state between the two passes. The listener set
 * in onAttach must exist before onCreateView, because the header and every message go through it.
 */
package com.garratro.billet.clientv2.payment

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import app.data.SearchHistory
import app.selection.LoadingView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.DialogRemoveAccount
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.RightIconFormBinding
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogInputText
import javax.inject.Inject

@AndroidEntryPoint
class ProfileEditFragment : Hilt_ProfileEditFragment(), LoadingView, DialogRemoveAccount.FromDialogRemoveAccount, DialogInputText.FromDialogInputText {

    private lateinit var listener: ListenerFragmentMain
    /**
     * Read once when the fragment is built. Every edit changes this same reference, which is then
     * sent to editUserProfile and passed to UserProfile.save.
     */
    private val profile = UserProfile.getCurrent()
    private lateinit var binding: RightIconFormBinding
    private lateinit var header: HeaderView
    /**
     * The address the last code request was sent to. Each save compares against it, so one address
     * gets one request until the text changes.
     */
    private var pendingEmail: String? = null
    /**
     * The code the user entered for pendingEmail. It stays null until onInputConfirmed, and is
     * cleared when the address changes or the server answers with code 4.
     */
    private var emailCode: String? = null
    @Inject
    lateinit var credsRepo: SearchHistory

    private fun cancelEdit(view: View?) {
        listener.setLoading(false)
    }

    override fun onAccountRemoved() {
        listener.setLoading(true)
    }

    private fun openNextScreen(view: View?) {
        DialogRemoveAccount.create().show(childFragmentManager, DialogRemoveAccount::class.java.simpleName)
    }

    /**
     * The checks run in order: first name, last name, then e-mail. Each failing check shows its
     * error and returns. A blank or invalid e-mail also ends at the email_error message below.
     */
    private fun onSaveClick(view: View?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(binding!!.textField2.text)) {
            binding!!.textField2.applyErrorColors()
            binding!!.textField2.requestEditFocus()
            listener.showError(R.string.error_fill_first_name)
            return
        }
        if (TextUtils.isEmpty(binding!!.textField3.text)) {
            binding!!.textField3.applyErrorColors()
            binding!!.textField3.requestEditFocus()
            listener.showError(R.string.error_fill_last_name)
            return
        }
        profile!!.firstName = binding!!.textField2.text
        profile!!.lastName = binding!!.textField3.text
        val selectedItem = binding!!.spinner.item
        // The spinner's empty first entry, or any other text, maps to unknown gender.
        if (selectedItem == getString(R.string.male)) {
            profile!!.setMale()
        } else if (selectedItem == getString(R.string.female)) {
            profile!!.setFemale()
        } else {
            profile!!.setUnknownGender()
        }
        val emailText = binding!!.textField1.text
        if (emailText != null && !emailText.isBlank()) {
            if (BilletUtils.isValidEmail(binding!!.textField1!!.text)) {
                // A changed e-mail must be confirmed with a code sent to it when the setting is on
                if (AppSettings.getInstance().isChangeContactDetailsCodeEnabled()) {
                    // The tag holds the e-mail loaded in onCreateView, so an unchanged address
                    // skips the code step.
                    if (binding!!.textField1!!.text != binding!!.textField1!!.tag as String) {
                        // Example: the first save with new@x sends a code and opens the dialog.
                        // After the code is confirmed, the save runs again with the same text, so
                        // nothing is resent and emailCode is used. Changing the field to other@x
                        // sends a new code and drops the old one.
                        if (binding!!.textField1!!.text != pendingEmail) {
                            pendingEmail = binding!!.textField1!!.text
                            emailCode = null
                            // The send result is not awaited; the dialog opens straight away.
                            ApiClient.getInstance().sendContactDetailsCode(pendingEmail, null, null, null)
                        }
                        if (emailCode == null) {
                            DialogInputText.show(childFragmentManager, 0, null, getString(R.string.title_enter_code_sent),
                                    getString(R.string.enter_code_sent, pendingEmail), getString(R.string.confirm), "", InputType.TYPE_CLASS_NUMBER, true)
                            // Returns without submitting; onInputConfirmed calls this method
                            // again.
                            return
                        } else {
                            // The confirmation code goes to the server inside the profile's params
                            // map.
                            profile!!.params["emailCode"] = emailCode
                        }
                    }
                }
                profile!!.email = binding!!.textField1!!.text
                val resultCallback = ApiClient.ResultCallback<Void> { response: Void?, ex: RequestException? -> onEmailSent(response, ex) }
                // Stays disabled until onEmailSent re-enables it, so the save button cannot start
                // a second request meanwhile.
                binding!!.rightIconButton3!!.isEnabled = false
                ApiClient.getInstance().editUserProfile(profile, resultCallback)
                return
            }
        }
        listener.showError(R.string.email_error)
    }

    /**
     * Result callback of editUserProfile. If the fragment is no longer attached, it returns before
     * touching the views.
     */
    private fun onEmailSent(response: Void?, exception: RequestException?) {
        if (context == null) {
            return
        }
        binding!!.rightIconButton3!!.isEnabled = true
        if (exception != null) {
            // Server code 4 is reported as an invalid code. Clearing emailCode while keeping
            // pendingEmail makes the next save reopen the dialog without sending a new code.
            if (exception.serverCode == 4) {
                listener.showError(R.string.msg_code_invalid)
                emailCode = null
            } else {
                listener.showError(exception.getDisplayMessage(requireContext()))
            }
            return
        }
        // The profile is stored locally only after the server accepts it.
        UserProfile.save(profile)
        listener.showMessage(R.string.msg_successfully_updated)
        listener.closeScreen()
    }

    /**
     * Returns null when the input is valid. The input is accepted only if BilletUtils.getNumbers
     * returns it unchanged and it is six characters long. Anything else, including an empty
     * string, returns the invalid-code message.
     */
    override fun validateInput(transactionId: Int, code: String): String? {
        return if (code.isEmpty()) {
            getString(R.string.msg_code_invalid)
        } else {
            val digitsOnly = BilletUtils.getNumbers(code)
            if (digitsOnly == code && digitsOnly!!.length == 6) {
                null
            } else getString(R.string.msg_code_invalid)
        }
    }

    override fun onInputCancelled(transactionId: Int, tag: NfcTag?) {}
    /**
     * Stores the code, then repeats the save through the same listener the button uses, with a
     * null view.
     */
    override fun onInputConfirmed(transactionId: Int, tag: NfcTag?, input: String) {
        emailCode = input
        onSaveClickListener.onClick(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listenerFragmentMain2: ListenerFragmentMain
        // The host activity is tried first, then the parent fragment. If neither implements
        // ListenerFragmentMain, attaching fails with a RuntimeException.
        listenerFragmentMain2 = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(ProfileEditFragment::class.java.simpleName + " can be attached only to " +
                    ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
        listener = listenerFragmentMain2
    }

    /**
     * Delegates account loading to the listener with fixed default arguments.
     */
    override fun loadAccountsAsync(next: Consumer<ApiResult<List<Account>>>) {
        listener.loadAccounts(null, false, null, next)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RightIconFormBinding.inflate(inflater)
        // Depends on listener, which onAttach sets earlier in the fragment lifecycle.
        header = HeaderView(binding!!.includedHeader, getString(R.string.title_settings), listener)
        binding!!.textField2.text = profile!!.firstName
        binding!!.textField3.text = profile!!.lastName
        binding!!.textField1.text = profile!!.email
        if (AppSettings.getInstance().isChangeContactDetailsCodeEnabled()) {
            binding!!.textField1!!.setLabel(R.string.prompt_applicant_email_new)
        }
        // Keeps the loaded e-mail for the change check in onSaveClick.
        binding!!.textField1!!.tag = profile!!.email
        val items: MutableList<String?> = ArrayList<String?>()
        // The empty entry stands for unknown gender and is selected below when the profile is
        // neither male nor female.
        items.add("")
        items.add(getString(R.string.male))
        items.add(getString(R.string.female))
        binding!!.spinner.setItems(items)
        if (profile!!.isMale()) {
            binding!!.spinner.selectItem(getString(R.string.male))
        } else if (profile!!.isFemale()) {
            binding!!.spinner.selectItem(getString(R.string.female))
        } else {
            binding!!.spinner.selectItem("")
        }
        // The phone is shown read-only from credsRepo's query. This screen never writes it back.
        binding!!.textField4!!.text = BilletUtils.normalizePhoneWithContext(requireContext(), credsRepo!!.query)
        binding!!.textField4!!.setReadonly(true)
        binding!!.rightIconButton3!!.setOnClickListener(onSaveClickListener)
        binding!!.rightIconButton1!!.setOnClickListener(onCancelClickListener)
        binding!!.rightIconButton2!!.setOnClickListener(onOpenScreenClickListener)
        return binding!!.root
    }

    /**
     * These are property initializers, so they are set when the fragment is constructed, before
     * onCreateView attaches them to the buttons.
     */
    private val onCancelClickListener = View.OnClickListener { view: View? -> cancelEdit(view) }
    private val onOpenScreenClickListener = View.OnClickListener { authorization: View? -> openNextScreen(authorization) }
    private val onSaveClickListener = View.OnClickListener { view: View? -> onSaveClick(view) }
    /**
     * The LoadingView callbacks drive the header's badge area.
     */
    override fun setLoading(loading: Boolean) {
        header.setBadgeContainerVisible(loading)
    }

    /**
     * Sends the transaction id as feedback text through the listener.
     */
    override fun selectEvent(transactionId: Long) {
        listener.sendFeedback(null, "TRANSACTION ID: " + transactionId, "v5.18712.client.release",
                true, true, false, true, true)
    }

    override fun setCount(number: Int) {
        header.updateBadge(number)
    }

    companion object FACTORY {
        /**
         * Create instance of [ProfileEditFragment]
         *
         * @return new [ProfileEditFragment] instance
         */
        @JvmStatic
        fun create(): ProfileEditFragment {
            val fragment = ProfileEditFragment()
            // The arguments bundle is set but left empty.
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
