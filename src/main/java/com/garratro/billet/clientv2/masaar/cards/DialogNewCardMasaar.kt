/*
 * Shows a full-screen dialog that collects payment card number, expiry, CVV and holder name,
 * validates them, and packs them into an NfcTag of type "bank_card" for the injected NfcTagStore.
 * The static show() stores the card type's name in the arguments, and onCreate reads it back. Once
 * the view exists, onActivityCreated picks the matching segment, and the segment listener switches
 * which layout is visible and what the action button says. The host parent fragment or activity
 * must implement FromDialogNewCardMasaar, or attaching fails.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MasaarFormBinding
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.digitsOnly
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogNewCardMasaar : DialogNewCardHiltBase() {

    /**
     * Callback contract that onAttach requires of the host. The parent fragment is checked before
     * the activity.
     */
    interface FromDialogNewCardMasaar {

        fun onNfcTagReady(tag: NfcTag)
    }

    private lateinit var binding: MasaarFormBinding

    private var listener: FromDialogNewCardMasaar? = null

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Falls back to MASAAR when no argument or an unknown name is supplied.
     */
    private var cardType: DialogAddCardTypeMasaar.CardType =
        DialogAddCardTypeMasaar.CardType.MASAAR

    /**
     * Selecting radioSecond shows fourthLayout, hides secondLayout and labels the button "save
     * card". Any other id does the reverse and uses the "pay" label. INVISIBLE keeps the hidden
     * layout's space, so the form does not jump.
     */
    private fun updateCardTypeUi(checkedId: Int) {
        BilletUtils.setVisibilityAnimated(
            binding.fourthLayout,
            if (checkedId == binding.radioSecond.id) View.VISIBLE else View.INVISIBLE
        )
        BilletUtils.setVisibilityAnimated(
            binding.secondLayout,
            if (checkedId != binding.radioSecond.id) View.VISIBLE else View.INVISIBLE
        )
        binding.largeButton.textView.text =
            if (checkedId == binding.radioSecond.id) getString(R.string.label_save_card_upper) else getString(R.string.label_pay)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onSaveClick(v: View) {
        saveCard()
    }

    private fun onCardTypeChecked(segmentedControl: RadioGroup, checked: Int) {
        updateCardTypeUi(checked)
    }

    private fun showError(errorMessage: String) {
        MessageDialog.show(
            childFragmentManager,
            0,
            getString(R.string.error_sorry_there_was_an_error),
            errorMessage
        )
    }

    /**
     * Runs on the view's lifecycle scope, so the coroutine is cancelled when the dialog's view is
     * destroyed. Checks run in field order, and only the first failure is shown.
     */
    fun saveCard() = viewLifecycleOwner.lifecycleScope.launch {
        val cardNumber = binding.inputField4.text
        if (!BilletUtils.isValidCardNumber(cardNumber)) {
            showError(getString(R.string.title_enter_your_card_number))
            return@launch
        }
        val expiryDate = binding.inputField2.text
        // Separators are ignored, so "12/27" and "1227" both pass with four digits.
        if (expiryDate.digitsOnly().length != 4) {
            showError(getString(R.string.title_enter_your_card_expiry_date))
            return@launch
        }
        val cvv = binding.inputField1.text
        if (cvv.digitsOnly().length != 3) {
            showError(getString(R.string.label_enter_the_card_cvv))
            return@launch
        }
        val cardHolderName = validateCardholder(binding.inputField3.text)
        if (cardHolderName == null) {
            showError(getString(R.string.title_enter_card_holder_name))
            return@launch
        }


        var nfcTag = NfcTag()
        nfcTag.type = "bank_card"
        nfcTag.name = getString(R.string.lbl_payment_card)
        nfcTag.uid = cardNumber
        // MMYY -> YYMM, stored with the century prefix
        val expiryDigits = expiryDate.digitsOnly()
        // For example, "12/27" gives digits "1227", which becomes "27" + "12" = "2712", so code
        // becomes "202712".
        val expiryDateRevert =
            expiryDigits.substring(2) + expiryDigits.substring(0, 2)
        nfcTag.code = "20$expiryDateRevert"
        nfcTag.cvc = cvv
        nfcTag.cardHolder = cardHolderName
        // The wait banner and disabled button block repeat taps while the store call is suspended.
        binding.waitBanner.show()
        binding.largeButton.isEnabled = false
        val result = repoTags.deleteTag(nfcTag)
        result ?: return@launch
        when (result) {
            is NetworkResult.ErrorResult -> {
                showError(result.localize(requireContext()))
            }

            is NetworkResult.SuccessResult -> {
                // The dialog closes only from the banner's completion callback, after the success
                // message has been shown.
                binding.successBanner.show(viewLifecycleOwner.lifecycleScope) {
                    dismiss()
                }
            }
        }
        // Reached after either branch, so an error leaves the form editable for another attempt.
        binding.waitBanner.hide()
        binding.largeButton.isEnabled = true

    }

    /**
     * Returns the normalized, upper-cased name, or null when the input is not at least two
     * letter-initial words. For example, "  john   smith " is trimmed to "john   smith", collapsed
     * to "john smith", and returned as "JOHN SMITH".
     */
    private fun validateCardholder(v: String): String? {
        // Trim whitespace and control characters from both ends
        var start = 0
        var end = v.length - 1
        var gotFirstNonBlank = false
        // Until a non-blank is seen, start advances past leading characters at or below space,
        // including control characters. The flag then flips, and end retreats past trailing ones.
        // An all-blank input leaves an empty string.
        while (start <= end) {
            when {
                gotFirstNonBlank && v[end] <= ' ' -> --end
                !gotFirstNonBlank && v[start] <= ' ' -> ++start
                gotFirstNonBlank -> break
                !gotFirstNonBlank -> gotFirstNonBlank = true
            }
        }
        var s: String = v.subSequence(start, end + 1).toString()
        // Repeated replacement is needed because a single pass turns three spaces into two.
        while (s.contains("  ")) {
            s = s.replace("  ", " ")
        }
        if (v.length < 3)
            return null
        val chars = s.toCharArray()
        for (c in chars) {
            // Only ASCII letters and the characters space, ' - . ~ ` are accepted. Accented
            // letters and digits are rejected.
            if (" '-.~`".indexOf(c) == -1 && "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(
                    c
                ) == -1
            ) {
                return null
            }
        }
        // An empty string splits to one empty piece, which dropLastWhile removes, so size 0 fails
        // the two-word rule.
        val sa = s.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (sa.size < 2)
            return null
        for (s2 in sa) {
            if (s2.isEmpty())
                return null
            // Each word must begin with a letter, so "John -Smith" is rejected even though "-" is
            // an allowed character.
            val isAlpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".indexOf(s2[0]) != -1
            if (!isAlpha)
                return null
        }
        return s.uppercase(Locale.getDefault())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time rather than later, so a host without the interface is caught as
        // soon as the dialog is shown.
        listener = when {
            parentFragment is FromDialogNewCardMasaar -> parentFragment as FromDialogNewCardMasaar
            context is FromDialogNewCardMasaar -> context
            else -> throw RuntimeException(
                "${DialogNewCardMasaar::class.simpleName} can be attached only to ${FromDialogNewCardMasaar::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_BILLET_App)
        arguments?.let {
            it.getString(ARG_CARD_TYPE_KEY)?.let { cardTypeName ->
                try {
                    // An unrecognized name throws IllegalArgumentException, which is swallowed, so
                    // cardType keeps its default.
                    cardType = DialogAddCardTypeMasaar.CardType.valueOf(cardTypeName)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cancel button gets a black rounded background with a white tint, and the large
        // button triggers validation and submit.
        binding = MasaarFormBinding.inflate(inflater)
        binding.imageButton.setOnClickListener { onCancelClick(it) }
        binding.imageButton.background = DrawableUtils
            .createRoundedDrawable(
                getColor(requireContext(), R.color.black_primary),
                cornerRadius = 24f
            )
        binding.imageButton.setColor(getColor(requireContext(), R.color.white))
        binding.largeButton.setOnClickListener { onSaveClick(it) }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is registered before the initial segment is chosen, so that selection can
        // reach updateCardTypeUi.
        binding.segmentedControl.setOnCheckedChangeListener { segmentedControl, checked ->
            onCardTypeChecked(
                segmentedControl,
                checked
            )
        }
        // MASAAR maps to segment 0, and every other card type maps to segment 1.
        if (cardType == DialogAddCardTypeMasaar.CardType.MASAAR) {
            binding.segmentedControl.setCheckedSegmentIndex(0)
        } else {
            binding.segmentedControl.setCheckedSegmentIndex(1)
        }
    }

    companion object {

        private const val ARG_CARD_TYPE_KEY = "ARG_CARD_TYPE"

        /**
         * Passes the enum by name because Bundle stores strings directly. The fragment tag is the
         * class's qualified name.
         */
        fun show(fm: FragmentManager, cardType: DialogAddCardTypeMasaar.CardType) {
            val dialog = DialogNewCardMasaar()
            dialog.arguments = Bundle().apply {
                putString(ARG_CARD_TYPE_KEY, cardType.name)
            }
            dialog.show(fm, DialogNewCardMasaar::class.qualifiedName)
        }
    }

}
