/*
 * Lets the user edit the stored profile's first name, last name, gender and email, and sends the
 * changes to the server. onCreateView fills the form from the stored UserProfile and keeps the
 * loaded email in the email field's tag. onSaveClick checks the fields, copies them into the
 * profile and, when the contact-change code setting is on and the email differs from that tag,
 * requests a code and asks for it before saving. The dialog callback stores the code and runs the
 * save click again. onEmailSent handles the server result and persists the profile only on
 * success.
 */
package com.garratro.billet.clientv2.profileedit

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import app.data.SearchHistory
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.DialogRemoveAccount
import dialogs.DialogInputText
import com.garratro.billet.clientv2.databinding.TextFormBinding
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileEditFragment : Hilt_ProfileEditFragment(), DialogRemoveAccount.FromDialogRemoveAccount, DialogInputText.FromDialogInputText {

    private lateinit var binding: TextFormBinding
    /**
     * Read once when the fragment is built; onSaveClick changes this object before the server
     * answers, and UserProfile.save runs only after a successful response.
     */
    private val profile: UserProfile = UserProfile.getStored()

    /**
     * Code typed into the dialog; null means the code still has to be asked for. It is cleared
     * when a code is requested for a new address and when the server rejects the code.
     */
    private var emailCode: String? = null
    /**
     * Address the last code was requested for, so repeated saves for the same address do not
     * request another code.
     */
    private var codeSentTo: String? = null

    @Inject
    lateinit var credsRepo: SearchHistory

    private val saveClickListener = View.OnClickListener { onSaveClick(it) }
    private val navigateClickListener = View.OnClickListener { onNavigateClick(it) }


    /**
     * Fields are checked in this order: first name, then last name, then email. Names and gender
     * are assigned to the profile before the email check, so they stay set on it if that check
     * returns.
     */
    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Also reached from the dialog callback, which may run after the fragment has detached.
        if (context == null) return

        if (binding.subtitleText.text.isBlank()) {
            binding.subtitleText.highlightError()
            binding.subtitleText.focusField()
            mListener.showError(R.string.input_first_name_alert)
            return
        }
        if (binding.valueText.text.isBlank()) {
            binding.valueText.highlightError()
            binding.valueText.focusField()
            mListener.showError(R.string.input_last_name_alert)
            return
        }

        val firstName = binding.subtitleText.text
        profile.firstName = firstName
        val lastName = binding.valueText.text
        profile.lastName = lastName

        // Compared with the localized strings; the empty entry added in onCreateView falls to the
        // else branch.
        val sex = binding.spinner.item
        when (sex) {
            getString(R.string.sex_male) -> profile.setMale()
            getString(R.string.sex_female) -> profile.setFemale()
            else -> profile.setUnknownGender()
        }

        val email = binding.titleText.text
        if (!BilletUtils.isValidEmail(email)) {
            mListener.showError(R.string.email_alert)
            return
        }

        // Example: the tag holds "a@x" and the field "b@x", with codeSentTo null. A code is
        // requested for "b@x" and the dialog opens. After "123456" is entered, the second pass
        // finds codeSentTo equal to the field, so no new request is sent, and it attaches the code
        // and saves.
        if (AppSettings.getInstance().isChangeContactDetailsCodeEnabled) {
            // verification is enabled
            // start verification if only value changed from server value
            if (binding.titleText.text != binding.titleText.tag as String) {
                // check if code has already sent to this value
                if (binding.titleText.text != codeSentTo) {
                    // send this email to server and ask for message with code
                    // remember email to check against in future
                    codeSentTo = binding.titleText.text
                    // reset entered code if any
                    emailCode = null

                    // send this address
                    val sentTo = codeSentTo
                    // sentTo is captured so a failed request clears codeSentTo only if no other
                    // address has been requested since.
                    ApiClient.getInstance().sendContactDetailsCode(codeSentTo, null, null, ApiClient.ResultCallback { _, e ->
                        if (e != null) {
                            // let the next save request the code for this address again
                            if (codeSentTo == sentTo) codeSentTo = null
                            if (context != null) mListener.showError(e.getNetworkError(requireContext()))
                        }
                    })
                }
                // trying to save entered info
                if (emailCode == null) {
                    // ask for code (and do not save profile now)
                    DialogInputText.show(
                        this@ProfileEditFragment.childFragmentManager,
                        0,
                        null,
                        getString(R.string.input_code_title),
                        getString(R.string.input_code_message, codeSentTo),
                        getString(R.string.input_code_hint),
                        "",
                        2,
                        true
                    )
                    return  // do nothing, wait for code
                }
                // The code travels in the profile's params under "emailCode" with the edit
                // request.
                profile.params["emailCode"] = emailCode
            }
        }
        profile.email = email

        // save data to remote
        val apiCallback = ApiClient.ResultCallback<Void?> { v, e -> onEmailSent(v, e) }
        // Disabled until onEmailSent re-enables it, so a second request cannot start while one is
        // in flight.
        binding.rightButton.isEnabled = false
        ApiClient.getInstance().editUserProfile(profile, apiCallback)
    }


    private fun onNavigateClick(v: View) {
        DialogRemoveAccount.create().show(childFragmentManager, DialogRemoveAccount::class.java.simpleName)
    }

    /**
     * Invoked when the profile update request completes.
     *
     * @param e if `null` then the profile is successfully saved
     */
    private fun onEmailSent(v: Void?, e: RequestException?) {
        if (context == null) return

        binding.rightButton.isEnabled = true

        if (e != null) {
            // Server code 4 is treated as a wrong confirmation code. Clearing emailCode makes the
            // next save reopen the dialog, and no new code is requested because codeSentTo still
            // matches.
            if (e.serverCode == 4) {
                mListener.showError(R.string.incorrect_confirm_code)
                emailCode = null
            } else {
                val message = e.getNetworkError(requireContext())
                mListener.showError(message)
            }
        } else {
            // update saved info
            UserProfile.save(profile)
            // inform about data was changed
            mListener.showMessage(R.string.contact_details_saved)
            // go back to details page
            mListener.returnToDetails()
        }
    }

    /**
     * Asks the listener to go back, passing true.
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        mListener.goBack(true)
    }

    /**
     * Returns the user to authentication once the removal dialog reports success.
     */
    override fun onAccountRemoved() {
        // back to auth
        mListener.returnToAuth(/* if success */ true)
    }

    /**
     * Accepts only text of exactly six characters that equals what BilletUtils.getNumbers returns
     * for it; anything else gets the incorrect-code message.
     */
    override fun validateInput(type: Int, text: String): String? {
        if (text.isEmpty()) return getString(R.string.incorrect_confirm_code)
        val diigits = BilletUtils.getNumbers(text)
        if (diigits != text || text.length != 6) return getString(R.string.incorrect_confirm_code)
        return null
    }

    override fun onInputConfirmed(type: Int, tag: NfcTag?, text: String) {
        // remember code received
        emailCode = text
        // A null view is fine here because onSaveClick ignores its parameter. This repeats the
        // save with the stored code.
        saveClickListener.onClick(null)
    }

    override fun onInputCancelled(type: Int, tag: NfcTag?) {}

    /**
     * Passes the event id to the listener's feedback sender, together with a fixed version string
     * and flags.
     */
    override fun selectEvent(id: Long) {
        // send to support
        mListener.sendFeedback(
            null, "TRANSACTION ID: $id", "v5.18712.sample.release",
            true, true, false, true, true
        )
    }

    companion object {

        /**
         * Arguments are an empty Bundle; all data comes from UserProfile.getStored().
         */
        fun createInstance(): ProfileEditFragment {
            val args = Bundle()

            val fragment = ProfileEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mListener: ListenerFragmentMain

    /**
     * The listener is taken from the host activity first, then from the parent fragment, and the
     * method throws otherwise. Every callback uses mListener, so it must be set here first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                ProfileEditFragment::class.java.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    /**
     * Hands account loading to the listener with fixed arguments and passes the result consumer
     * through.
     */
    override fun loadAccountsAsync(next: Consumer<ApiResult<List<Account>>>) {
        mListener.loadAccounts(null, false, null, next)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextFormBinding.inflate(inflater)
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.backButton.setColor(AppSettings.getInstance().textColor)

        binding.subtitleText.text = profile.firstName
        binding.valueText.text = profile.lastName
        binding.titleText.text = profile.email
        if (AppSettings.getInstance().isChangeContactDetailsCodeEnabled) binding.titleText.setLabel(R.string.label_contacts_email_new)
        // The email as loaded is the baseline that onSaveClick compares against to decide whether
        // a code is needed.
        binding.titleText.tag = profile.email

        val list = ArrayList<String>()
        // The empty first entry stands for unknown gender and is selected when the profile is
        // neither male nor female.
        list.add("")
        list.add(getString(R.string.sex_male))
        list.add(getString(R.string.sex_female))
        binding.spinner.setItems(list)
        if (profile.isMale) binding.spinner.selectItem(getString(R.string.sex_male))
        else if (profile.isFemale) binding.spinner.selectItem(getString(R.string.sex_female))
        else binding.spinner.selectItem("")

        binding.rightButton.setOnClickListener(saveClickListener)

        // Shows the injected SearchHistory query, formatted through BilletUtils' phone
        // normalization, as read-only text.
        binding.hintText.text = BilletUtils.normalizePhoneWithContext(requireContext(), credsRepo.query)
        binding.hintText.setReadonly(true)

        binding.leftButton.setOnClickListener(navigateClickListener)

        return binding.root
    }

}
