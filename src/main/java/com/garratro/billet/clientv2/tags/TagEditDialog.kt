/*
 * Edits an NFC tag's name and, optionally, its account in a dialog. show() packs the tag and
 * account flag into arguments, onCreate reads them back, and onCreateView fills the text field and
 * account spinner from the tag. A confirm click checks the name, copies the inputs into the tag,
 * and saveTag sends it to the injected store. On success the local repository is updated and the
 * listener found in onAttach is told.
 */
package com.garratro.billet.clientv2.tags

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
import app.nfc.tag.NfcTagStore
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogWithFooterBinding
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TagEditDialog : BaseHiltTagEditDialog() {

    interface Listener {
        fun onTagEdited(tag: NfcTag)
    }

    @Inject
    lateinit var repoTags: NfcTagStore

    private lateinit var binding: DialogWithFooterBinding
    private var tag: NfcTag? = null
    private var useAccounts = false
    private lateinit var listener: Listener

    /**
     * The listener is looked up once, preferring the host context over the parent fragment. A host
     * that implements neither makes attaching throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is Listener) {
            context
        } else {
            if (parentFragment is Listener) {
                parentFragment as Listener
            } else {
                throw RuntimeException(
                    TagEditDialog::class.simpleName + " can be attached only to " +
                            Listener::class.simpleName + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)

        arguments?.let {
            // From API 33 the typed lookup is used. Older versions read an untyped Parcelable, and
            // the safe cast leaves tag null if it is not an NfcTag.
            tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_TAG_KEY, NfcTag::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_TAG_KEY) as? NfcTag
            }
            useAccounts = it.getBoolean(ARG_USE_ACCOUNTS_KEY)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogWithFooterBinding.inflate(inflater, container, false).apply {
            spinner.setLabel(R.string.account_title)
            spinner.setItems(AccountRepository.getAll())

            // The spinner gets the full account list first, so the tag's current account, if any,
            // can be preselected.
            val account: Account? = tag!!.account
            account?.let {
                spinner.selectItem(account)
            }
            // The views are only hidden, so the spinner still holds its selection, which
            // onConfirmClick reads when saving.
            if (!useAccounts) {
                infoText.visibility = View.GONE
                spinner.visibility = View.GONE
            }
            text.setText(tag!!.name)
            text.setEditorAction(6) {
                onInputChanged()
            }

            lightButton.setOnClickListener(confirmListener)
            accentButton.setOnClickListener(::onCancelClick)
        }
        return binding.root
    }


    /**
     * An empty name marks the field as an error and keeps the keyboard up; any other text hides
     * the keyboard.
     */
    private fun onInputChanged() {
        if (TextUtils.isEmpty(binding.text.getText())) {
            binding.text.applyErrorColors()
            return
        }
        binding.text.setKeyboardVisible(false)
    }

    private val confirmListener: View.OnClickListener = View.OnClickListener {
        onConfirmClick(it)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (TextUtils.isEmpty(binding.text.getText())) {
            binding.text.applyErrorColors()
            val string = getString(R.string.empty_name)
            showError(string)
            return
        }
        // Names compare case-insensitively and the edited tag is skipped by id. So renaming 'Work'
        // to 'work' on the same tag passes, while another tag already named 'WORK' blocks the
        // save.
        val filter = { card: NfcTag -> binding.text.getText().equals(card.name, ignoreCase = true) && tag!!.id != card.id }
        val matchingTags = NfcTagRepository.getSortedDisplayableTags().filter(filter)

        if (matchingTags.size > 0) {
            binding.text.applyErrorColors()
            val string = getString(R.string.duplicate_name)
            showError(string)
            return
        }


        // The name is written into the tag before the account check, and the tag is saved only
        // when the spinner has a selected item.
        tag!!.name = binding.text.getText()
        if (binding.spinner.getItem() != null) {
            tag!!.accountId = binding.spinner.getItem()!!.id
            saveTag(tag!!)

        }
    }


    private fun showError(string: String) {
        binding.messageBar.setText(string)
    }


    /**
     * The coroutine runs in the view lifecycle scope, so it is cancelled if the dialog's view is
     * destroyed. The confirm button stays disabled while it runs, so a second click can't start
     * another save.
     */
    private fun saveTag(tag: NfcTag) = viewLifecycleOwner.lifecycleScope.launch {
        binding.lightButton.isEnabled = false

        val response = repoTags.saveTag(tag)
        when (response) {
            is NetworkResult.ErrorResult -> {
                // Codes 4 and 9 get fixed messages; any other code uses the result's own localized
                // text.
                val message = when (response.code) {
                    4 -> getString(R.string.nfc_card_error_blocked)
                    9 -> getString(R.string.nfc_card_error_denied)
                    else -> response.localize(requireContext())
                }
                binding.messageBar.setText(message)
                binding.lightButton.isEnabled = true
            }

            is NetworkResult.SuccessResult -> {
                // The tag returned by the store, not the edited local copy, is stored and passed
                // to the listener.
                NfcTagRepository.save(response.payload as NfcTag)
                dismiss()
                listener.onTagEdited(response.payload as NfcTag)
            }
            // No result (the store gave none): the button is turned back on for another try.
            else -> binding.lightButton.isEnabled = true
        }
    }


    companion object {
        private const val ARG_TAG_KEY = "argTag"
        private const val ARG_USE_ACCOUNTS_KEY = "argUseAccounts"

        /**
         * The values go in an argument Bundle, so they survive the fragment being recreated. The
         * class name serves as the fragment tag.
         */
        fun show(fm: FragmentManager, tag: NfcTag?, useAccounts: Boolean) {
            TagEditDialog().apply {
                val arguments = Bundle()
                arguments.putParcelable(ARG_TAG_KEY, tag)
                arguments.putBoolean(ARG_USE_ACCOUNTS_KEY, useAccounts)
                setArguments(arguments)
            }
            .show(fm, TagEditDialog::class.java.canonicalName)
        }
    }
}
