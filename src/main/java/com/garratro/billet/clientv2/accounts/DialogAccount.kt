/*
 * Edits or creates an Account in a dialog. The host's FromDialogAccount listener supplies the
 * account object, which is shown as a name field and a current-account switch. On save the account
 * is validated, written back in place and returned through onAccountSaved. onAttach must resolve
 * the listener before onCreate fetches the account, and onCreateView then reads it, so the
 * lifecycle order is what readies the lateinit fields. An id of 0 gives the title and save button
 * their create wording.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccentDialogBinding
import com.garratro.billet.commonlib.data.dto.Account
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DialogAccount : com.garratro.billet.clientv2.accounts.AccountsAppCompatFragmentBase() {

    /**
     * The host activity or parent fragment implements this contract: it supplies the account,
     * decides name clashes and receives the result. onDialogCreated is an optional hook with an
     * empty default.
     */
    interface FromDialogAccount {

        fun onAccountSaved(account: Account)

        fun getAccount(): Account
        fun isDuplicateName(name: String, excludeId: Long): Boolean

        fun onDialogCreated(dialog: DialogAccount) {

        }


    }

    // components
    private lateinit var mListener: FromDialogAccount
    private lateinit var binding: AccentDialogBinding
    private lateinit var mAccount: Account

    // methods
    private fun validateAndSave(): Boolean {
        val accountName = binding.text.text
        if (accountName.isBlank()) {
            binding.text.clearFocus()
            binding.text.applyErrorColors()
            return false
        }

        mAccount.limit = 0.0
        mAccount.name = binding.text.text
        mAccount.isValid = true

        mAccount.isCurrent = binding.switchControl.isChecked
        if (mListener.isDuplicateName(mAccount.name, mAccount.id)) {
            binding.text.clearFocus()
            binding.text.applyErrorColors()
            return false
        }
        return true
    }

    /**
     * Runs on the keyboard's done action: an empty name only recolors the field, and a non-empty
     * one hides the keyboard without saving.
     */
    private fun validateNameField() {
        if (TextUtils.isEmpty(binding.text.text)) {
            binding.text.applyErrorColors()
        } else {
            binding.text.setKeyboardVisible(false)

        }
    }

    // event handlers
    private fun onSaveClicked(v: View) {
        // A failed check keeps the dialog open; on success the dialog is dismissed first, and then
        // the listener gets the updated account.
        if (validateAndSave()) {
            dismiss()
            mListener.onAccountSaved(mAccount)
        }
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred; a parent fragment is used only when the activity does
        // not implement the interface.
        mListener = if (context is FromDialogAccount) {
            context
        } else if (parentFragment is FromDialogAccount) {
            parentFragment as FromDialogAccount

        } else {
            throw RuntimeException(
                "${DialogAccount::class.java.simpleName} can be attached only to ${FromDialogAccount::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_UnitTest)
        mAccount = mListener.getAccount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccentDialogBinding.inflate(inflater).apply {
            header.setText(if (mAccount.id == 0L) R.string.accounts_dialog_title_create else R.string.accounts_dialog_title_edit)
            text.setText(mAccount.name)
            text.setEditorAction(EditorInfo.IME_ACTION_DONE) { validateNameField() }
            switchControl.isChecked = mAccount.isCurrent
            lightButton.setOnClickListener { onSaveClicked(it) }
            lightButton.text =
                if (mAccount.id == 0L) getString(R.string.forms_button_create) else getString(R.string.forms_button_save)
            accentButton.setOnClickListener { onCancelClicked(it) }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mListener.onDialogCreated(this)

    }

    companion object {

        /**
         * No arguments are set, so the account shown always comes from the listener's getAccount.
         */
        fun show(fm: FragmentManager) {
            val dialog = DialogAccount()

            dialog.show(fm, DialogAccount::class.simpleName)
        }
    }

}
