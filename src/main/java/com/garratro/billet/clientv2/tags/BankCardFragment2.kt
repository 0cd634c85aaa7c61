/*
 * Collects a bank card's number, expiry, CVC, holder name, display name and e-mail in a form
 * fragment, checks them and packs them into an NfcTag. onCreate reads the newInstance arguments.
 * onCreateView then wires each field's IME action so focus moves through PAN, expiry, CVC, holder
 * and name in that order. onActivityCreated hands the fragment to the TagsCallback found in
 * onAttach. getMessage returns the first error or null, and getNfcTag does no checks of its own,
 * so its expiry conversion relies on that validation having passed. A watcher on the PAN sets
 * pay3DsMatch, which decides whether getMessage also demands a valid e-mail.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MaskedAmountBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import app.storage.NfcTagRepository
import java.util.Calendar
import java.util.Locale
import java.util.stream.Collectors

class BankCardFragment2 : Fragment(), NfcTagView {
    private lateinit var binding: MaskedAmountBinding
    /**
     * Set in onAttach and used in onActivityCreated to register this fragment as the active tag
     * view.
     */
    private lateinit var listener: TagsCallback

    /**
     * Written by panWatcher on each PAN edit and read only by getMessage, where true makes the
     * e-mail field mandatory.
     */
    var pay3DsMatch = false
    /**
     * Built with the fragment, so the prefix list is read from AppSettings once per instance.
     */
    private val panWatcher = PanPrefixWatcher()

    private var title: String? = null
    /**
     * Mirrors the last setProgressVisible call; it gates the name field's read-only state and the
     * name checks in getMessage.
     */
    private var cardHolderVisible = false
    private var contentHint: String? = null
    /**
     * Comes from the arguments and is applied in onCreateView; every later setButtonEnabled call
     * overwrites it.
     */
    private var useNfc: Boolean = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins over the parent fragment; any other host fails at once, so listener is
        // never left uninitialized.
        if (context is TagsCallback) {
            listener = context
        } else if (parentFragment is TagsCallback) {
            listener = parentFragment as TagsCallback
        } else {
            throw RuntimeException(BankCardFragment2::class.simpleName + " can be attached only to " + TagsCallback::class.simpleName + " implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MaskedAmountBinding.inflate(inflater)

        // contentHint was filled from the arguments in onCreate, which runs before onCreateView,
        // so this shows or hides the caption for the initial hint.
        setError(contentHint)

        binding.thirdAmountInput.setLabel(R.string.pan)
        binding.thirdAmountInput.setMask(
            AppSettings.getInstance().cardNumberFormat,
            AppSettings.getInstance().cardMaskChar[0]
        )
        // On Next the PAN stays flagged while it is shorter than MIN_PAN_LENGTH; the full number
        // check waits for getMessage.
        binding.thirdAmountInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
            if (binding.thirdAmountInput.text.length < MIN_PAN_LENGTH) {
                binding.thirdAmountInput.showError()
            } else {
                binding.thirdAmountInput.clearFocus()
                binding.secondAmountInput.requestEditFocus()
            }
        }

        // This callback moves focus on the same way as Next, but without the length check.
        binding.thirdAmountInput.setTextEnteredListener {
            binding.thirdAmountInput.clearFocus()
            binding.secondAmountInput.requestEditFocus()
        }

        binding.thirdAmountInput.editText.addTextChangedListener(panWatcher)

        binding.secondAmountInput.setLabel(R.string.f_email_title_expire_date)
        binding.secondAmountInput.setMask("## / ##", '#')
        binding.secondAmountInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
            if (binding.secondAmountInput.text.length < MIN_EXPIRY_LENGTH) {
                binding.secondAmountInput.showError()
            } else {
                binding.secondAmountInput.clearFocus()
                binding.amountInput.requestEditFocus()
            }
        }
        binding.secondAmountInput.setTextEnteredListener {
            binding.secondAmountInput.clearFocus()
            binding.amountInput.requestEditFocus()
        }

        // The CVC mask holds three digits and MIN_CVC_LENGTH is 3, so only a code that fills the
        // mask passes.
        binding.amountInput.setMask("###", '#')
        binding.amountInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
            if (binding.amountInput.text.length < MIN_CVC_LENGTH) {
                binding.amountInput.showError()
            } else {
                binding.amountInput.clearFocus()
                binding.noteText.requestEditFocus()
            }
        }
        binding.amountInput.setTextEnteredListener {
            binding.amountInput.clearFocus()
            binding.noteText.requestEditFocus()
        }

        // The name field starts out holding the title from the arguments.
        binding.hintText.setText(title)

        // Always starts with the name field shown, which also wires the holder-to-name focus step;
        // binding must be inflated first.
        setProgressVisible(true)
        setButtonEnabled(useNfc)

        // The e-mail is prefilled only when the profile's address is verified; otherwise the field
        // is left as inflated.
        if (UserProfile.getCurrent().isEmailVerified)
            binding.labelText.text = UserProfile.getCurrent().email

        return binding.root
    }

    /**
     * Each call replaces both IME listeners. When shown, the holder's Next goes on to the name
     * field; when hidden, it closes the keyboard, and the name field's listener is removed so the
     * hidden field no longer reacts.
     */
    override fun setProgressVisible(visible: Boolean) {
        cardHolderVisible = visible
        if (visible) {
            binding.hintText.visibility = View.VISIBLE
            binding.noteText.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
                val cardHolder = normalizeCardHolder(binding.noteText.text)
                if (cardHolder == null)
                    binding.noteText.showError()
                else {
                    binding.noteText.clearFocus()
                    binding.hintText.requestEditFocus()
                }
            }
            binding.hintText.setEditorAction(EditorInfo.IME_ACTION_DONE) {
                if (TextUtils.isEmpty(binding.hintText.text))
                    binding.hintText.showError()
                else
                    binding.hintText.setKeyboardVisible(false)
            }
        } else {
            binding.hintText.visibility = View.GONE
            binding.hintText.setEditorAction(EditorInfo.IME_ACTION_UNSPECIFIED, null)
            binding.noteText.setEditorAction(EditorInfo.IME_ACTION_NEXT) {
                val cardHolder = normalizeCardHolder(binding.noteText.text)
                if (cardHolder == null)
                    binding.noteText.showError()
                else {
                    binding.noteText.clearFocus()
                    binding.noteText.setKeyboardVisible(false)
                }
            }
        }
    }

    override fun setError(error: String?) {
        // The value is kept so that an empty or null error hides the caption instead of leaving
        // old text visible.
        contentHint = error
        if (!TextUtils.isEmpty(contentHint)) {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.text = contentHint
        } else {
            binding.captionText.visibility = View.GONE
        }
    }

    fun setFieldsReadOnly(readOnly: Boolean) {
        binding.thirdAmountInput.setReadonly(readOnly)
        binding.secondAmountInput.setReadonly(readOnly)
        binding.amountInput.setReadonly(readOnly)
        binding.noteText.setReadonly(readOnly)

        // A hidden name field keeps whatever read-only state it already had.
        if (cardHolderVisible)
            binding.hintText.setReadonly(readOnly)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            // requireContext throws when the fragment is detached; the catch makes that case a
            // no-op for the icon, while useNfc below is still updated.
            try {
                binding.iconImage.visibility = View.VISIBLE
                val scaleUp = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.scale_up
                )
                binding.iconImage.startAnimation(scaleUp)
            } catch (ignore: Exception) {
                //do nothing
            }
        } else {
            binding.iconImage.animate().cancel()
            binding.iconImage.animate().setListener(null)
            binding.iconImage.visibility = View.GONE
        }
        // The flag is stored last, so it reflects the request even when the animation failed.
        useNfc = enabled
    }

    override fun getNfcTag(): NfcTag {
        return NfcTag().also {
            it.type = "bank_card"
            it.name = binding.hintText.text
            it.uid = binding.thirdAmountInput.text
            // Expiry is stored as "20YYMM" while the field holds "MMYY"
            it.code = "20" +
                    binding.secondAmountInput.text.substring(2) +
                    binding.secondAmountInput.text.substring(0, 2)
            it.cvc = binding.amountInput.text
            it.cardHolder = binding.noteText.text
            // alias carries the e-mail field.
            it.alias = binding.labelText.text
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists by now, so the PAN field can take focus before the listener is told
        // about this fragment.
        binding.thirdAmountInput.requestEditFocus()
        listener.onTagsEvent(this)
    }

    override fun setTag(tag: NfcTag) {
        // Tags that are not bank cards are ignored and leave the form untouched.
        if (!tag.isBankCard) return

        binding.thirdAmountInput.setNumbers(tag.alias)
        if (tag.code != null) {
            // This reverses the getNfcTag format: "202708" becomes "08" + "27" = "0827". A code
            // shorter than four characters throws.
            binding.secondAmountInput.setNumbers(
                tag.code!!.substring(4) +
                        tag.code!!.substring(2, 4)
            )
        }

        // An empty holder leaves the title prefill in the name field.
        if (!TextUtils.isEmpty(tag.cardHolder))
            binding.hintText.setText(tag.cardHolder)
    }


    override fun getMessage(): String? {
        // Checks the fields in screen order. The first failing field gets focus and an error mark,
        // and its message is returned; null means every check passed.
        if (binding.thirdAmountInput.text.length < MIN_PAN_LENGTH) {
            binding.thirdAmountInput.requestEditFocus()
            binding.thirdAmountInput.showError()
            return getString(R.string.v_pan_default)
        }

        if (!BilletUtils.isValidCardNumber(binding.thirdAmountInput.text)) {
            binding.thirdAmountInput.requestEditFocus()
            binding.thirdAmountInput.showError()
            return getString(R.string.v_pan_default)
        }

        if (binding.secondAmountInput.text.length < MIN_EXPIRY_LENGTH) {
            binding.secondAmountInput.requestEditFocus()
            binding.secondAmountInput.showError()
            return getString(R.string.v_expiry_default)
        }

        // Only the month range and the year are checked. YY maps to 2000 + YY, which must fall
        // between the current calendar year and 15 years later, so "1327" fails on month 13.
        // Non-digit text makes toInt throw and is reported the same way.
        try {
            val month = binding.secondAmountInput.text.substring(0, 2).toInt()
            val year = 2000 + binding.secondAmountInput.text.substring(2).toInt()
            val cal = Calendar.getInstance()
            if (month !in 1..12 || year < cal[Calendar.YEAR] || year > cal[Calendar.YEAR] + 15)
                throw Exception()
        } catch (ignore: Exception) {
            binding.secondAmountInput.requestEditFocus()
            binding.secondAmountInput.showError()
            return getString(R.string.v_expiry_default)
        }

        if (binding.amountInput.text.length < MIN_CVC_LENGTH) {
            binding.amountInput.requestEditFocus()
            binding.amountInput.showError()
            return getString(R.string.v_cvv_default)
        }

        val cardHolder = normalizeCardHolder(binding.noteText.text)
        if (cardHolder == null) {
            binding.noteText.requestEditFocus()
            binding.noteText.showError()
            return getString(R.string.v_match_name_prompt)
        }

        // The normalized form is written back, so getNfcTag stores the upper-case, single-spaced
        // holder name.
        binding.noteText.text = cardHolder

        if (cardHolderVisible)
            if (TextUtils.isEmpty(binding.hintText.text)) {
                binding.hintText.requestEditFocus()
                binding.hintText.showError()
                return getString(R.string.v_name_prompt)
            }

        // Collects stored tags whose name equals the entered name ignoring case; the lookup runs
        // even when the name field is hidden, but only counts when it is shown.
        val storedTags = NfcTagRepository.getSortedDisplayableTags().stream()
            .filter { it: NfcTag -> binding.hintText.text.equals(it.name, ignoreCase = true) }
            .collect(Collectors.toList())

        if (cardHolderVisible)
            if (storedTags.isNotEmpty()) {
                binding.hintText.requestEditFocus()
                binding.hintText.showError()
                return getString(R.string.v_reserved_name_prompt)
            }

        // An e-mail is required only when the PAN matched one of the configured 3DS prefixes.
        if (pay3DsMatch) {
            if (!BilletUtils.isValidEmail(binding.labelText.text)) {
                binding.labelText.requestEditFocus()
                binding.labelText.showError()
                return getString(R.string.p_email_default)
            }
        }

        return null
    }

    // Returns the upper-cased card holder name, or null if it is not at least two Latin words
    private fun normalizeCardHolder(value: String): String? {
        // Trimming drops every character up to and including the space, so control characters at
        // the ends go too; the loop then collapses inner runs of spaces to one.
        var res = value.trim { it <= ' ' }
        while (res.contains("  ")) {
            res = res.replace("  ", " ")
        }
        if (value.length < 3) return null

        // The first six characters are the allowed punctuation, and the rest are the Latin
        // letters.
        val valid = " '-.~`ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        for (c in res.toCharArray()) {
            if (valid.indexOf(c) == -1) return null
        }

        val words = res.split(" ".toRegex())
        val shortList = words.subList(0, words.indexOfLast { it.isNotEmpty() } + 1)
        // At least two words are needed; for example "ab" alone returns null.
        if (shortList.size < 2) return null

        // Each word must start with a Latin letter. For example, "  ab   c-d " becomes "AB C-D",
        // while "ab -cd" returns null because of the hyphen.
        val letters = valid.substring(6)
        for (word in shortList) {
            if (word.isEmpty()) return null
            if (letters.indexOf(word[0]) == -1) return null
        }
        return res.uppercase(Locale.getDefault())
    }

    /**
     * These minimums count characters of the field text as the input widgets report it.
     */
    private val MIN_PAN_LENGTH = 4
    private val MIN_EXPIRY_LENGTH = 4
    private val MIN_CVC_LENGTH = 3

    // Flags whether the entered PAN starts with one of the prefixes that require an e-mail for 3DS
    private inner class PanPrefixWatcher : TextWatcher {
        val pans = AppSettings.getInstance().pay3DsEmailPans

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val pan = BilletUtils.getNumbers(s?.toString())
            // Text with no digits keeps the previous flag, so clearing the PAN does not reset
            // pay3DsMatch.
            if (pan.isEmpty()) return
            // Any prefix match is enough; with an empty prefix list the flag is false.
            pay3DsMatch = pans.any { pan.startsWith(it) }
        }
    }

    companion object {
        private const val ARG_NAME: String = "argName"
        private const val ARG_CONTENT_HINT: String = "argContentHint"
        private const val ARG_USE_NFC: String = "ARG_USE_NFC"


        /**
         * The values travel in the arguments bundle, so onCreate can restore them after the
         * fragment is recreated.
         */
        fun newInstance(
            name: String?,
            contentHint: String?,
            useNfc: Boolean
        ): BankCardFragment2 {
            return BankCardFragment2().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putString(ARG_CONTENT_HINT, contentHint)
                    putBoolean(ARG_USE_NFC, useNfc)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, which uses title, contentHint and useNfc; without
        // arguments they keep their defaults.
        arguments?.let {
            title = it.getString(ARG_NAME)
            contentHint = it.getString(ARG_CONTENT_HINT)
            useNfc = it.getBoolean(ARG_USE_NFC)
        }
    }

}
