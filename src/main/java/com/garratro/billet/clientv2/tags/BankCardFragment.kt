/*
 * Collects a bank card's number, expiry and holder name through three input widgets, checks them,
 * and turns them into an NfcTag of type "bank_card". Creation arguments fill name, hint and the
 * NFC flag in onCreate, and onCreateView wires the inputs so that focus moves from number to
 * expiry to holder. onActivityCreated hands the fragment to the host's TagsCallback. getMessage
 * returns null only when every check passes, getNfcTag reads the same widgets without checking
 * them, and setTag fills the widgets back from a stored tag.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MaskedNumberBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import java.util.stream.Collectors

/**
 * Allows to input bank card number, expiry time and card holder.
 */
class BankCardFragment : Fragment(), NfcTagView {

    /**
     * Resolved in onAttach and used in onActivityCreated, so a host that implements TagsCallback
     * in neither the activity nor the parent fragment fails at attach time.
     */
    private lateinit var mListener: TagsCallback

    private lateinit var binding: MaskedNumberBinding

    private var name: String? = null
    private var contentHint: String? = null
    /**
     * Set from the arguments, then kept in step by setButtonEnabled.
     */
    private var useNfc: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is preferred; the parent fragment is tried only when the activity is not a
        // TagsCallback.
        if (context is TagsCallback) {
            mListener = context
        } else {
            if (parentFragment is TagsCallback) {
                mListener = parentFragment as TagsCallback
            } else {
                throw RuntimeException(this::class.simpleName +
                    " can be attached only to ${TagsCallback::class.simpleName}" + " implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults: name and hint stay null and NFC stays
        // off.
        val args = arguments
        if (args != null) {
            name = args.getString(ARG_NAME_KEY)
            contentHint = args.getString(ARG_CONTENT_HINT_KEY)
            useNfc = args.getBoolean(ARG_USE_NFC_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MaskedNumberBinding.inflate(inflater)

        // The hint is shown only for non-empty text; otherwise its view keeps the layout's own
        // visibility.
        if (!TextUtils.isEmpty(contentHint)) {
            with (binding.hint) {
                visibility = View.VISIBLE
                text = contentHint
            }
        }

        // Card number.
        with (binding.secondAmountInput) {
            setLabel(R.string.card_number_and_expiry_time)
            // The placeholder is the first character of the cardMaskChar setting.
            setMask(
                AppSettings.getInstance()
                    .cardNumberFormat, AppSettings.getInstance().cardMaskChar[0])
            // On editor action id 5 the number is length-checked before focus may move on.
            setEditorAction(5) { validateCardNumber(this@BankCardFragment) }
            setTextEnteredListener { s -> onCardNumberEntered(this@BankCardFragment, s) }
        }

        // Expiry time.
        with (binding.amountInput) {
            setLabel(R.string.card_expiry_time)
            // Later code reads this text as month digits followed by year digits, for example
            // "0927" for month 09 and year 27.
            setMask("## / ##", '#')
            setEditorAction(5) { validateExpiry(this@BankCardFragment) }
            setTextEnteredListener { s -> onExpiryEntered(this@BankCardFragment, s) }
        }

        // Card holder.
        with (binding.label) {
            setText(name)
            setEditorAction(6) { validateHolder(this@BankCardFragment) }
        }

        // Shows or hides the pulsing NFC icon according to the argument.
        setButtonEnabled(useNfc)

        return binding.root
    }

    private fun validateCardNumber(view: BankCardFragment) {
        val cardNumber = view.binding.secondAmountInput
        // Only the length is checked here, with at least four characters; the full card check
        // happens in getMessage.
        if (cardNumber.text.length < MIN_CODE_LENGTH) {
            cardNumber.showError()
        } else {
            cardNumber.clearFocus()
            view.binding.amountInput.focusInput()
        }
    }

    /**
     * The entered text is ignored: completing the number always moves focus to the expiry input.
     */
    private fun onCardNumberEntered(view: BankCardFragment, s: String?) {
        view.binding.secondAmountInput.clearFocus()
        view.binding.amountInput.focusInput()
    }

    private fun validateExpiry(view: BankCardFragment) {
        val expiry = view.binding.amountInput
        // Anything shorter than four characters (MMYY) keeps focus here and shows the error.
        if (expiry.text.length < MIN_EXPIRY_LENGTH) {
            expiry.showError()
        } else {
            expiry.clearFocus()
            view.binding.label.focusInput()
        }
    }

    private fun onExpiryEntered(view: BankCardFragment, s: String?) {
        view.binding.amountInput.clearFocus()
        view.binding.label.focusInput()
    }

    /**
     * This is the end of the focus chain, so a non-empty holder only hides the keyboard.
     */
    private fun validateHolder(view: BankCardFragment) {
        val holder = view.binding.label
        if (TextUtils.isEmpty(holder.text)) {
            holder.showError()
        } else {
            holder.setKeyboardVisible(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Focus starts on the card number, and then the host receives this fragment as its
        // NfcTagView.
        binding.secondAmountInput.focusInput()
        mListener.onTagsEvent(this)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            // Any running animation is cancelled before a new pulse starts, so pulses do not
            // stack; any exception here is swallowed, which can leave the icon visible without a
            // pulse.
            try {
                if (binding.icon.animation != null) {
                    binding.icon.animation.cancel()
                }
                binding.icon.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(context, R.anim.nfc_pulse)
                binding.icon.startAnimation(anim)
            } catch (ignored: Exception) {
            }
        } else {
            if (binding.icon.animation != null) {
                binding.icon.animation.cancel()
            }
            // Clears the property-animator listener and removes the icon from the layout.
            binding.icon.animate().setListener(null)
            binding.icon.visibility = View.GONE
        }
        useNfc = enabled
    }

    override fun setProgressVisible(visible: Boolean) {
    }

    override fun setError(message: String?) {
    }

    /**
     * The checks run in order and the first failure wins: that field gets focus and an error mark,
     * and its message string is returned.
     */
    override fun getMessage(): String? {
        val cardNumber = binding.secondAmountInput.text
        if (cardNumber.length < MIN_CODE_LENGTH) {
            binding.secondAmountInput.focusInput()
            binding.secondAmountInput.showError()
            return getString(R.string.error_no_card_number)
        }
        // A number of sufficient length must also pass BilletUtils.isValidCardNumber.
        if (!BilletUtils.isValidCardNumber(binding.secondAmountInput.text)) {
            binding.secondAmountInput.focusInput()
            binding.secondAmountInput.showError()
            return getString(R.string.error_no_card_number)
        }
        if (binding.amountInput.text.length < MIN_EXPIRY_LENGTH) {
            binding.amountInput.focusInput()
            binding.amountInput.showError()
            return getString(R.string.error_no_card_expiry)
        }
        // For "1227" the month is 12 and the year is 2000 + 27 = 2027, which passes; "1319" fails
        // on the month and "0119" fails because 2019 is below 2020.
        val month = Integer.parseInt(binding.amountInput.text.substring(0, 2))
        val year = 2_000 + Integer.parseInt(binding.amountInput.text.substring(2))
        if (month < 1 || month > 12 || year < 2_020) {
            binding.amountInput.focusInput()
            binding.amountInput.showError()
            return getString(R.string.error_no_card_expiry)
        }
        if (TextUtils.isEmpty(binding.label.text)) {
            binding.label.focusInput()
            binding.label.showError()
            return getString(R.string.error_no_tag_name)
        }
        // A holder name is rejected when it contains any displayable tag's name, ignoring case, so
        // an existing "Visa" blocks "My visa card".
        val similarCards = NfcTagRepository.getSortedDisplayableTags()
            .stream()
            .filter { card -> binding.label.text.contains(card.name, ignoreCase = true) }
            .collect(Collectors.toList())
        if (similarCards.isNotEmpty()) {
            binding.label.focusInput()
            binding.label.showError()
            return getString(R.string.error_tag_name_already_exists)
        }

        return null
    }

    override fun getNfcTag(): NfcTag {
        val result = NfcTag()
        // The uid takes the whole card-number text as it is.
        result.type = "bank_card"
        result.name = binding.label.text
        result.uid = binding.secondAmountInput.text
        val expiryTime = binding.amountInput.text
        val month = expiryTime.substring(0, 2)
        val year = expiryTime.substring(2)
        // The code is stored as year then month, so expiry "0927" becomes "202709".
        result.code = "20${year}${month}"
        return result
    }

    override fun setTag(item: NfcTag) {
        // Tags that are not bank cards leave the widgets unchanged.
        if (!item.isBankCard) {
            return
        }

        // The number is restored from the tag's alias, not from its uid.
        binding.secondAmountInput.setNumbers(item.alias)

        if (item.code != null) {
            // This reverses getNfcTag's layout: "202709" gives year "27" and month "09", which are
            // fed back as "0927".
            val month = item.code!!.substring(4)
            val year = item.code!!.substring(2, 4)
            binding.amountInput.setNumbers(month + year)
        }

        // An empty card holder leaves the current label text in place.
        if (!TextUtils.isEmpty(item.cardHolder)) {
            binding.label.setText(item.cardHolder)
        }
    }

    companion object {

        /**
         * Name of the tag.
         */
        private const val ARG_NAME_KEY = "ARG_NAME"

        /**
         * Determines if the cancel button should not be displayed.
         */
        private const val ARG_HIDE_CANCEL_KEY = "ARG_HIDE_CANCEL"

        /**
         * Custom text displayed with the edits. This can be for instance some sort of instruction.
         */
        private const val ARG_CONTENT_HINT_KEY = "ARG_CONTENT_HINT"

        /**
         * Specifies if NFC reader is used.
         */
        private const val ARG_USE_NFC_KEY = "ARG_USE_NFC"

        /**
         * Also used by getMessage, so the editor check and the final check agree.
         */
        private const val MIN_CODE_LENGTH = 4

        private const val MIN_EXPIRY_LENGTH = 4

        /**
         * Creates a new instance of the fragment.
         *
         * @param name        Name of the tag.
         * @param hideCancel If cancel button should be hidden.
         * @param contentHint Custom text displayed with the edits. This can be for instance some sort of instruction.
         * @param useNfc      Specifies if NFC reader is used.
         * @return New instance of the fragment.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun newInstance(name: String?,
                        hideCancel: Boolean,
                        contentHint: String?,
                        useNfc: Boolean): BankCardFragment {
            val result = BankCardFragment()

            // Fragment arguments are kept when the fragment is recreated, so onCreate can read
            // them again.
            val args = Bundle()
            args.putString(ARG_NAME_KEY, name)
            args.putBoolean(ARG_HIDE_CANCEL_KEY, hideCancel)
            args.putString(ARG_CONTENT_HINT_KEY, contentHint)
            args.putBoolean(ARG_USE_NFC_KEY, useNfc)
            result.arguments = args

            return result
        }

    }

}
