/*
 * Shows a dialog that registers a transport card as a tag or, in balance-check mode, looks up a
 * card's balance. The card number can be typed, delivered by a camera scan dialog through
 * onScanned, or read over NFC when scan mode 1 turns reader mode on in onResume and off in
 * onPause. onCreateView reads the transport card mask from AppSettings into settings and shows or
 * hides the number, code, name and account fields to match, and most later methods dereference
 * settings with !!, so they rely on that step having run. Submitting either asks the server for
 * the balance, or builds an NfcTag, sends it through repoTags and reports the outcome to the
 * listener found in onAttach.
 */
package com.garratro.billet.clientv2.tags

import javax.inject.Inject
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.contract.ScanCallback
import android.content.Context
import android.content.DialogInterface
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.nfc.tag.NfcTagStore
import app.storage.NfcTagRepository
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.AccountFormBinding
import com.garratro.billet.clientv2.transport.NfcCardReader
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.ResponseTagBalance
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.AccountEntityInfo
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.model.settings.TransportCardMask
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fields are filled from the arguments in onCreate and from the settings in onCreateView.
 * ScanCallback delivers camera results through onScanned and onCameraError.
 */
@AndroidEntryPoint
class DialogTagNew : BaseHiltTagPickerDialog(), ScanCallback {

    /**
     * Inflated in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountFormBinding
    /**
     * Assigned in onAttach from the host context or the parent fragment, then used on dismiss, on
     * a successful save and when the attempt limit is reached.
     */
    private lateinit var listener: FromDialogTagNew
    /**
     * Default name from ARG_NAME, placed into the reference field unless balance-check mode hides
     * that field.
     */
    private var tagName: String? = null
    /**
     * When false, the account spinner and its hint are hidden. onCreate forces it to false in
     * balance-check mode.
     */
    private var useAccounts = false
    /**
     * Switches submit from saving a tag to requesting a balance, and hides the reference field and
     * the account spinner.
     */
    private var checkBalance = false
    /**
     * Set only in onCreateView; the !! dereferences elsewhere throw if they run before that.
     */
    private var settings: TransportCardMask? = null
    /**
     * Incremented only in countFailedAttempt, so failures add up for the whole life of this dialog
     * instance.
     */
    private var attempts = 0

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Kept as a field so that lightButton gets one fixed click listener that routes to
     * onSubmitClick.
     */
    private val submitListener = View.OnClickListener { v: View -> onSubmitClick(v) }
    /**
     * NfcAdapter calls a reader callback on a binder thread, not the main thread, which is why
     * onTagDiscovered hands its result to the main thread.
     */
    private val readerCallback =
        NfcAdapter.ReaderCallback { tag: Tag? -> onTagDiscovered(tag) }

    /**
     * Implemented by the host activity or the parent fragment; onAttach looks for it in that
     * order.
     */
    interface FromDialogTagNew {
        /**
         * Called from onDismiss, so it also follows a successful save and an exhausted attempt
         * limit, because both of those call dismiss().
         */
        fun onTagNewDismissed()

        /**
         * Is called when tag data was saved successfully
         */
        fun onTagSaved(tag: NfcTag)

        /**
         * Is called when attempt limit was reached.
         */
        fun onAttemptsExhausted()
    }

    /**
     * Both overloads replace the text in messageBar, so only the latest message is shown.
     */
    private fun showError(resId: Int) {
        binding.messageBar.setText(resId)
    }

    private fun showError(text: String) {
        binding.messageBar.setText(text)
    }

    /**
     * The pre-increment counts the current failure before the comparison. With a limit of 3, the
     * first two failures show add_nfc_not_found and the third dismisses the dialog and calls
     * onAttemptsExhausted.
     */
    private fun countFailedAttempt() {
        if (++attempts >= AppSettings.getInstance().getAddTransportErrorLimit()) {
            dismiss()
            listener.onAttemptsExhausted()
        } else {
            showError(R.string.add_nfc_not_found)
        }
    }

    /**
     * Hides contentLayout while the request runs so an earlier balance is not left on screen. The
     * reply arrives through the callback in onBalanceResponse.
     */
    private fun requestBalance(value: String) {
        binding.lightButton.showLoading()
        BilletUtils.setVisibilityAnimated(binding.contentLayout, View.INVISIBLE)
        ApiClient.getInstance().fetchTagBalance(
            value
        ) { response: ResponseTagBalance?, e: RequestException? ->
            this.onBalanceResponse(
                response,
                e
            )
        }
    }

    private fun onBalanceResponse(response: ResponseTagBalance?, e: RequestException?) {
        // The reply can arrive after the fragment has detached. Without this check, requireContext
        // would throw IllegalStateException and the views could already be gone.
        if (context == null) {
            return
        }
        // Re-enabled on every path, since requestBalance put the button into its loading state.
        binding.lightButton.setEnabled(true)
        if (e != null) {
            // Server code 4 shows add_nfc_not_found; any other request error shows the message the
            // exception builds for the current context.
            if (e.serverCode == 4) {
                showError(R.string.add_nfc_not_found)
            } else {
                showError(e.getDisplayMessage(requireContext()))
            }
        } else if (response == null) {
            showError(R.string.add_nfc_no_balance)
        } else {
            val currency: CurrencyUnit
            val balance: Long
            // If the currency code or the balance cannot be parsed, no_connection is shown and the
            // content stays hidden.
            try {
                currency = CurrencyUnit.ofCode(response.currency)
                balance = response.balance.toLong()
            } catch (ignored: Exception) {
                showError(R.string.no_connection)
                return
            }
            (binding.contentLayout.findViewById(R.id.balance) as TextView).setText(
                FormatHelper.formatAmountWithCurrency(
                    currency.toAmount(balance.toDouble()),
                    currency.getFractionDigits(),
                    currency.getCode()
                )
            )
            // Content becomes visible again only on this success path; every error path leaves it
            // as requestBalance left it, invisible.
            BilletUtils.setVisibilityAnimated(binding.contentLayout, View.VISIBLE)
        }
    }

    /**
     * Runs on the reader thread. A null tag is ignored, and so is a null result from
     * readTransportCard. A TagLostException is logged and dropped, so the user can simply tap the
     * card again.
     */
    private fun onTagDiscovered(tag: Tag?) {
        BilletUtils.logTrace("----- TAG DISCOVERED")
        if (tag == null) {
            return
        }
        BilletUtils.logTrace("---- TAG: " + tag)
        try {
            val card = NfcCardReader.readTransportCard(tag)
            if (card != null) {
                // View updates must run on the main thread, so the parsed card is posted there.
                BilletUtils.runOnMainThread { handleScannedTag(card) }
            }
        } catch (e: TagLostException) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
        }
    }

    private fun handleScannedTag(tag: NfcTag) {
        fillFromTag(tag)
    }

    /**
     * Checks run in this order: card number or alias with a duplicate check, then an early return
     * for balance check, then the code field, then the reference name. Only after all of them pass
     * is the NfcTag built.
     */
    private fun onSubmitClick(v: View) {
        // Local copy of settings; the !! on the next line throws if onCreateView has not run.
        val mask = this.settings
        if (mask!!.getNumberMask() == null) {
            val alias = binding.labelText.getText()
            if (alias.isBlank()) {
                binding.labelText.applyErrorColors()
                return
            }
            // The alias is compared case-insensitively with the alias of every stored tag.
            if (NfcTagRepository.getAll().any { tag -> binding.labelText.getText().equals(tag.getAlias(), ignoreCase = true) }) {
                binding.labelText.applyErrorColors()
                showError(R.string.add_nfc_exists)
                return
            }
        } else {
            if (binding.maskedAmount.getText().length < mask.getNumberMaskCount()) {
                binding.maskedAmount.applyErrorColors()
                return
            }
            if (NfcTagRepository.getAll().any { tag ->  binding.maskedAmount.getText().equals(tag.getAlias(), ignoreCase = true)}) {
                // In balance-check mode a number that is already saved is allowed, so the balance
                // of a registered card can still be checked.
                if (!checkBalance) {
                    binding.maskedAmount.applyErrorColors()
                    showError(R.string.add_nfc_exists)
                    return
                }
            }
        }
        // Balance-check mode ends here. The reference name, hidden in this mode, is never
        // validated.
        if (checkBalance) {
            val value = if (settings!!.getNumberMask() == null)
                binding.labelText.getText()
            else
                binding.maskedAmount.getText()
            requestBalance(value)
            return
        }
        // A code is needed only when no predefined code exists. A masked code must reach
        // getCodeMaskCount characters, and a free-text code must not be empty.
        if (settings!!.getPredefinedCode() == null) {
            if (settings!!.getCodeMask() == null) {
                if (TextUtils.isEmpty(binding.amountText.getText())) {
                    binding.amountText.applyErrorColors()
                    return
                }
            } else if (binding.maskedNumber.getText().length < settings!!.getCodeMaskCount()) {
                binding.maskedNumber.applyErrorColors()
                return
            }
        }
        // The name must not be empty and must differ, ignoring case, from the name of every tag in
        // getSortedDisplayableTags, which is a different list from the getAll used for aliases.
        if (TextUtils.isEmpty(binding.referenceText.getText())) {
            binding.referenceText.applyErrorColors()
            return
        } else if (NfcTagRepository.getSortedDisplayableTags()
                .any { tag-> binding.referenceText.getText().equals(tag.getName(), ignoreCase = true)  }
        ) {
            binding.referenceText.applyErrorColors()
            showError(R.string.add_nfc_name_exists)
            return
        }
        val tag = NfcTag()
        tag.setName(binding.referenceText.getText())
        tag.setType("transport_card")
        // Without a number mask the alias is the label text. In scan mode 2 the masked text must
        // be exactly 11 characters and only its first 10 are kept, so "12345678901" becomes
        // "1234567890". Otherwise the full masked text is used.
        if (mask.getNumberMask() == null) {
            tag.setAlias(binding.labelText.getText())
        } else if (2 == AppSettings.getInstance()
                .getTagNumberScanMode()
        ) {
            if (binding.maskedAmount.getText().length != 11) {
                binding.maskedAmount.applyErrorColors()
                return
            }
            val value = binding.maskedAmount.getText().substring(0, 10)
            tag.setAlias(value)
        } else {
            tag.setAlias(binding.maskedAmount.getText())
        }
        // The code comes from whichever source onCreateView left visible: the predefined code, the
        // masked code field or the free-text field.
        if (settings!!.getPredefinedCode() == null) {
            if (settings!!.getCodeMask() == null) {
                tag.setCode(binding.amountText.getText())
            } else {
                tag.setCode(binding.maskedNumber.getText())
            }
        } else {
            tag.setCode(settings!!.getPredefinedCode())
        }
        // The tag is sent only when the spinner returns a selected account, and the tag takes that
        // account's id.
        val account = binding.accountSpinner.getItem() as Account?
        account?.let {
            tag.setAccountId(account.getId())
            saveTag(tag)
        }

    }

    /**
     * IME "next" handler for the masked number. A value shorter than getNumberMaskCount is
     * flagged. Otherwise focus moves to the next visible field: reference when a predefined code
     * exists, masked code when a code mask exists, free-text code otherwise. In balance-check mode
     * with a predefined code there is no next field, so the keyboard is hidden.
     */
    private fun validateNumberField() {
        val value = binding.maskedAmount.getText()
        if (value.length < settings!!.getNumberMaskCount()) {
            binding.maskedAmount.applyErrorColors()
            return
        }
        binding.maskedAmount.clearFocus()

        if (checkBalance && settings!!.getPredefinedCode() != null) {
            BilletUtils.hideKeyboard(binding.maskedAmount)
            return
        }

        if (settings!!.getPredefinedCode() != null) {
            binding.referenceText.requestEditFocus()
        } else if (settings!!.getCodeMask() != null) {
            binding.maskedNumber.requestEditFocus()
        } else {
            binding.amountText.requestEditFocus()
        }
    }

    /**
     * Same focus chain as validateNumberField, but started by the masked field's text-entered
     * listener and without the length check.
     */
    private fun onNumberEntered(value: String?) {
        binding.maskedAmount.clearFocus()

        if (checkBalance && settings!!.getPredefinedCode() != null) {
            BilletUtils.hideKeyboard(binding.maskedAmount)
            return
        }

        if (settings!!.getPredefinedCode() != null) {
            binding.referenceText.requestEditFocus()
        } else if (settings!!.getCodeMask() != null) {
            binding.maskedNumber.requestEditFocus()
        } else {
            binding.amountText.requestEditFocus()
        }
    }

    /**
     * Same focus chain for the unmasked label field, which must not be empty first.
     */
    private fun validateTitleField() {
        if (TextUtils.isEmpty(binding.labelText.getText())) {
            binding.labelText.applyErrorColors()
            return
        }
        binding.labelText.clearFocus()

        if (checkBalance && settings!!.getPredefinedCode() != null) {
            BilletUtils.hideKeyboard(binding.labelText)
            return
        }

        if (settings!!.getPredefinedCode() != null) {
            binding.referenceText.requestEditFocus()
        } else if (settings!!.getCodeMask() != null) {
            binding.maskedNumber.requestEditFocus()
        } else {
            binding.amountText.requestEditFocus()
        }
    }

    /**
     * IME handler for the masked code. In balance-check mode the reference field is hidden, so the
     * keyboard is hidden instead of moving focus.
     */
    private fun validateSecondNumberField() {
        val value = binding.maskedNumber.getText()
        if (value.length < settings!!.getCodeMaskCount()) {
            binding.maskedNumber.applyErrorColors()
            return
        }
        binding.maskedNumber.clearFocus()

        if (checkBalance) {
            BilletUtils.hideKeyboard(binding.maskedNumber)
        } else {
            binding.referenceText.requestEditFocus()
        }
    }

    /**
     * IME handler for the free-text code. It rejects blank text and follows the same balance-check
     * rule as the masked code.
     */
    private fun validateSecondTitleField() {
        val value = binding.amountText.getText()
        if (value.isBlank()) {
            binding.amountText.applyErrorColors()
            return
        }
        binding.amountText.clearFocus()

        if (checkBalance) {
            BilletUtils.hideKeyboard(binding.amountText)
        } else {
            binding.referenceText.requestEditFocus()
        }
    }

    /**
     * Final IME "done" step: a non-blank name only closes the keyboard; submitting still needs the
     * button.
     */
    private fun validateNameField() {
        val value = binding.referenceText.getText()
        if (value.isBlank()) {
            binding.referenceText.applyErrorColors()
            return
        }
        binding.referenceText.setKeyboardVisible(false)
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Opens the camera scan dialog as a child, passing the number of digits the mask expects.
     */
    private fun onScanClick(v: View?) {
        DialogCameraTag.Companion.newInstance(settings!!.getNumberMaskCount())
            .show(childFragmentManager, DialogCameraTag::class.java.simpleName)
    }

    /**
     * Scan button handler used in scan mode 2.
     */
    private fun onSecondScanClick(v: View?) {
        DialogCameraTag.Companion.newInstance(settings!!.getNumberMaskCount()).show(
            childFragmentManager, DialogCameraTag::class.java.simpleName
        )
    }

    /**
     * Runs in the view lifecycle scope, so the coroutine is cancelled when the dialog's view is
     * destroyed. The button stays disabled while the call runs.
     */
    private fun saveTag(tag: NfcTag): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            binding.lightButton.setEnabled(false)

            repoTags.deleteTag(tag)?.let { result ->
                when (result) {
                    is NetworkResult.ErrorResult -> {
                        // Code 9 shows limit_card_count, code 4 counts toward the attempt limit,
                        // and any other code shows the result's localized message. The button is
                        // re-enabled after any error.
                        when (result.code) {
                            9 -> {
                                val text: String = getString(R.string.limit_card_count)
                                showError(text)
                            }

                            4 -> countFailedAttempt()
                            else -> showError(result.localize(requireContext()))
                        }
                        binding.lightButton.setEnabled(true)
                    }

                    is NetworkResult.SuccessResult<*> -> {
                        // The payload is stored locally before dismissal and before the listener
                        // is told, so the listener already finds it in NfcTagRepository.
                        NfcTagRepository.save(result.payload as NfcTag)
                        dismiss()
                        listener.onTagSaved(result.payload as NfcTag)
                    }
                }
            }
        }
    }

    /**
     * Posted from the reader thread, so it can run after detach; the context check stops it then.
     * A transport card's alias goes into whichever number field is visible; any other tag type
     * shows add_nfc_not_transport.
     */
    private fun fillFromTag(tag: NfcTag) {
        if (context == null) {
            return
        }
        if (tag.isTransportCard()) {
            if (settings!!.getNumberMask() == null) {
                binding.labelText.setText(tag.getAlias())
            } else {
                binding.maskedAmount.setNumbers(tag.getAlias())
            }
        } else {
            showError(R.string.add_nfc_not_transport)
        }
    }

    /**
     * Camera failures reported by the scan dialog appear in the message bar.
     */
    override fun onCameraError() {
        showError(R.string.camera_error)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context is tried first, then the result of getParentFragment(). If neither implements the
        // interface, attaching fails.
        if (context is FromDialogTagNew) {
            listener = context
        } else {
            val parent = getParentFragment()

            if (parent is FromDialogTagNew) {
                listener = parent
            } else {
                throw RuntimeException(DialogTagNew::class.java.getSimpleName() + " can be attached only to " + FromDialogTagNew::class.java.getSimpleName() + " implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.AppTheme_DialogFragment
        )

        // Without arguments, tagName stays null and both flags stay false.
        val arguments = getArguments()
        if (arguments != null) {
            this.tagName = arguments.getString(ARG_NAME)
            this.useAccounts = arguments.getBoolean(ARG_USE_ACCOUNTS)
            this.checkBalance = arguments.getBoolean(ARG_CHECK_BALANCE)
            if (checkBalance) {
                // we don't need account to check account balance;
                useAccounts = false
            }
        }
    }

    /**
     * Builds the form from settings: masked or plain number field, masked, free-text or no code
     * field, plus the account, name and button setup for the current mode.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountFormBinding.inflate(inflater, container, false)

        if (checkBalance) {
            binding.headerText.setText(R.string.add_nfc_check_title)
        }


        if (checkBalance) {
            binding.contentLayout.setVisibility(View.INVISIBLE)
        }


        this.settings = AppSettings.getInstance().getTransportCardMask()
        // The first character of getMaskChar is the placeholder for both masked fields.
        if (settings!!.getNumberMask() != null) {
            binding.labelText.setVisibility(View.GONE)
            binding.maskedAmount.setMask(
                settings!!.getNumberMask(),
                settings!!.getMaskChar()[0]
            )
            binding.maskedAmount.setLabel(R.string.add_nfc_amount)
            // IME "next" on the masked number runs the validate-and-advance chain.
            binding.maskedAmount.setEditorAction(EditorInfo.IME_ACTION_NEXT) { this.validateNumberField() }
            binding.maskedAmount.setTextEnteredListener { value: String? ->
                this.onNumberEntered(
                    value
                )
            }
        } else {
            binding.maskedAmount.setVisibility(View.GONE)
            binding.labelText.setEditorAction(EditorInfo.IME_ACTION_NEXT) { this.validateTitleField() }
        }


        // With a predefined code both code fields are hidden; otherwise only the one matching the
        // code mask is kept.
        if (settings!!.getPredefinedCode() == null) {
            if (settings!!.getCodeMask() != null) {
                binding.amountText.setVisibility(View.GONE)
                binding.maskedNumber.setMask(
                    settings!!.getCodeMask(),
                    settings!!.getMaskChar()[0]
                )
                binding.maskedNumber.setLabel(R.string.code)
                binding.maskedNumber.setEditorAction(EditorInfo.IME_ACTION_NEXT) { this.validateSecondNumberField() }
            } else {
                binding.maskedNumber.setVisibility(View.GONE)
                binding.amountText.setEditorAction(EditorInfo.IME_ACTION_NEXT) { this.validateSecondTitleField() }
            }
        } else {
            binding.amountText.setVisibility(View.GONE)
            binding.maskedNumber.setVisibility(View.GONE)
        }


        val hint = binding.hintText

        binding.accountSpinner.setLabel(R.string.account)
        // Accounts are loaded from the ObjectBox store, sorted by name.
        binding.accountSpinner.setItems(
            BilletApp.getBoxStore().boxFor(Account::class.java).query()
                .order(AccountEntityInfo.NAME)
                .build()
                .find()
        )

        // Hint and spinner are hidden when accounts are not used or a balance is being checked.
        if (!useAccounts || checkBalance) {
            hint.setVisibility(View.GONE)
            binding.accountSpinner.setVisibility(View.GONE)
        }



        if (checkBalance) {
            binding.referenceText.setVisibility(View.GONE)
        } else {
            binding.referenceText.setText(tagName)
            binding.referenceText.setEditorAction(EditorInfo.IME_ACTION_DONE) { this.validateNameField() }
        }


        if (checkBalance) {
            binding.lightButton.text = getString(R.string.check)
        }
        binding.lightButton.setOnClickListener(submitListener)


        binding.accentButton.setOnClickListener { v: View? -> this.onCancelClick(v) }

        // scan mode 1 and 2 each get their own scan dialog
        if (1 == AppSettings.getInstance()
                .getTagNumberScanMode()
        ) {
            binding.imageButton.setVisibility(View.VISIBLE)
            binding.imageButton.setOnClickListener { v: View? -> this.onScanClick(v) }
        } else if (2 == AppSettings.getInstance()
                .getTagNumberScanMode()
        ) {
            binding.imageButton.setVisibility(View.VISIBLE)
            binding.imageButton.setOnClickListener { v: View? -> this.onSecondScanClick(v) }
            if (!checkBalance) {
                // In scan mode 2 outside balance-check mode, the number can only be filled by
                // scanning.
                binding.maskedAmount.setReadonly(true)
            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Reader mode is turned off only in scan mode 1, the same condition under which onResume() turns
        // it on.
        if (1 == AppSettings.getInstance().getTagNumberScanMode()) {
            val adapter = NfcAdapter.getDefaultAdapter(getActivity())
            if (adapter != null && adapter.isEnabled()) {
                adapter.disableReaderMode(getActivity())
            }
        }
    }

    /**
     * Notifies the listener after every dismissal, whatever caused it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener.onTagNewDismissed()
    }

    /**
     * Only the digits of the scanned value are kept. A positive mask count sends them to the
     * masked field, otherwise to the label field.
     */
    override fun onScanned(rawValue: String) {
        BilletUtils.logTrace("SCANNED RAW VALUE: " + rawValue)
        val maskCount = settings!!.getNumberMaskCount()
        if (maskCount > 0) {
            binding.maskedAmount.setNumbers(BilletUtils.digitsOnly(rawValue))
        } else {
            binding.labelText.setText(BilletUtils.digitsOnly(rawValue))
        }
    }

    /**
     * Scan mode 1 reads NFC-A and NFC-B tags without the NDEF check. primaryText is shown only
     * when reader mode was actually enabled.
     */
    override fun onResume() {
        super.onResume()
        if (1 == AppSettings.getInstance().getTagNumberScanMode()) {
            val adapter = NfcAdapter.getDefaultAdapter(getActivity())
            if (adapter != null && adapter.isEnabled()) {
                adapter.enableReaderMode(
                    getActivity(), this.readerCallback,
                    (NfcAdapter.FLAG_READER_NFC_A or
                            NfcAdapter.FLAG_READER_NFC_B) or
                            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                    null
                )
                binding.primaryText.setVisibility(View.VISIBLE)
            } else {
                binding.primaryText.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_USE_ACCOUNTS = "ARG_USE_ACCOUNTS"
        private const val ARG_CHECK_BALANCE = "ARG_CHECK_BALANCE"


        /**
         * Opens the balance-check form with an empty name and no accounts, unless adding transport
         * cards is blocked.
         */
        fun show(listener: ListenerFragmentMain, parent: Fragment) {
            if (listener.isAddTransportCardsBlocked()) {
                listener.showErrorSticky(R.string.error_cards_blocked)
            } else {
                showDialog(parent.childFragmentManager, "", false, true)
            }
        }

        /**
         * Returns whether the dialog was shown. It refuses when adding is blocked or when the
         * stored card count has reached the limit. The default name uses count + 1, so with 2
         * cards it is numbered 3.
         */
        fun tryShow(l: ListenerFragmentMain, parent: Fragment): Boolean {
            if (l.isAddTransportCardsBlocked()) {
                l.showErrorSticky(R.string.error_cards_blocked)
                return false
            } else if (NfcTagRepository.countTransportCards() >= AppSettings.getInstance().getTransportCardLimit()) {
                val text = parent.getString(R.string.add_nfc_limit_reached, NfcTagRepository.countTransportCards())
                l.showWarningSticky(text)
                return false
            } else {
                val name = parent.getString(R.string.add_nfc_default_name, NfcTagRepository.countTransportCards() + 1L)
                val useAccounts = l.isItemTypeEnabled(ItemType.ACCOUNTS)
                showDialog(parent.childFragmentManager, name, useAccounts, false)
                return true
            }
        }

        /**
         * Passes the settings through arguments, which onCreate reads back. The canonical class
         * name is used as the fragment tag.
         */
        private fun showDialog(
            manager: FragmentManager,
            tagName: String,
            useAccounts: Boolean,
            checkBalance: Boolean
        ) {
            val dialog = DialogTagNew()
            val args = Bundle()
            args.putBoolean(ARG_USE_ACCOUNTS, useAccounts)
            args.putBoolean(ARG_CHECK_BALANCE, checkBalance)
            args.putString(ARG_NAME, tagName)
            dialog.setArguments(args)
            dialog.show(
                manager,
                DialogTagNew::class.java.canonicalName
            )
        }
    }

    /**
     * [FromDialogTagNew] under the name the screens implement it by; a screen that does nothing
     * when the dialog closes leaves [onTagNewDismissed] as it is.
     */
    interface Listener : FromDialogTagNew {
        /**
         * Default no-op, so implementers need only onTagSaved and onAttemptsExhausted.
         */
        override fun onTagNewDismissed() {}
    }
}
