/*
 * Prompts for a number typed into a masked input field and reports one outcome to a listener keyed
 * by requestCode, returning the caller's extras bundle in each callback. show stores every setting
 * in the fragment arguments, onCreate copies them into fields, and onCreateView configures the
 * masked field and buttons from them. Confirm passes local checks and then the listener's
 * validateInput before onInputSubmitted is called, and skip calls onInputSkipped. Any other close,
 * including cancel, reaches onDismiss and onInputDismissed, and the shouldNotifyOnDismiss flag
 * keeps a submitted or skipped dialog from also reporting a dismissal.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.DialogMaskedInputBinding

class InputMaskedNumberDialog : DialogFragment() {

    interface Listener {
        fun validateInput(requestCode: Int, input: String?, extras: Bundle?): String?
        fun onInputSubmitted(requestCode: Int, input: String?, extras: Bundle?)
        fun onInputSkipped(requestCode: Int, extras: Bundle?)
        fun onInputDismissed(requestCode: Int, extras: Bundle?)
    }

    companion object {
        private const val ARG_REQUEST_CODE = "a0"
        private const val ARG_TITLE = "a1"
        private const val ARG_MESSAGE = "a2"
        private const val ARG_LABEL = "a3"
        private const val ARG_MASK = "a4"
        private const val ARG_MASK_CHAR = "a5"
        private const val ARG_DEFAULT_VALUE = "a6"
        private const val ARG_HIDE_CANCEL = "a7"
        private const val ARG_EXTRAS = "a8"

        @JvmStatic
        fun show(fm: FragmentManager, requestCode: Int, title: String?, message: String?, label: String?, mask: String?,
                 maskChar: String?, defaultValue: String?, hideCancel: Boolean, extras: Bundle?) {
            val args = Bundle()
            args.putInt(ARG_REQUEST_CODE, requestCode)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_LABEL, label)
            args.putString(ARG_MASK, mask)
            args.putString(ARG_MASK_CHAR, maskChar)
            args.putString(ARG_DEFAULT_VALUE, defaultValue)
            args.putBoolean(ARG_HIDE_CANCEL, hideCancel)
            args.putBundle(ARG_EXTRAS, extras)
            val dialog = InputMaskedNumberDialog()
            dialog.arguments = args
            dialog.show(fm, InputMaskedNumberDialog::class.qualifiedName)
        }
    }

    private lateinit var listener: Listener
    private lateinit var binding: DialogMaskedInputBinding
    private var requestCode = 0
    private var title: String? = null
    private var message: String? = null
    private var label: String? = null
    private var mask: String? = null
    private var maskChar: String? = null
    private var defaultValue: String? = null
    private var hideCancel = false
    private var extras: Bundle? = null
    // Cleared when the dialog is closed by submit or skip, so dismissal is not reported
    private var shouldNotifyOnDismiss = true

    private val confirmListener = View.OnClickListener { view -> onConfirmClick(view) }

    /**
     * Checks run in order and stop at the first failure. Empty input only recolors the field. A
     * length different from the view's maskCharCount shows errorIncompleteNumber, for example 4
     * characters against a count of 6. A non-null, non-empty string from validateInput is shown as
     * the message. Only when validateInput returns null or empty is the input submitted.
     */
    private fun onConfirmClick(view: View?) {
        val input: String = binding.maskedNumberInput.text
        if (TextUtils.isEmpty(input)) {
            binding.maskedNumberInput.clearFocus()
            binding.maskedNumberInput.applyErrorColors()
        } else if (binding.maskedNumberInput.maskCharCount != input.length) {
            binding.maskedNumberInput.clearFocus()
            binding.maskedNumberInput.applyErrorColors()
            binding.messageBar.setText(R.string.errorIncompleteNumber)
        } else {
            val error = listener.validateInput(requestCode, input, extras)
            if (error.isNullOrEmpty()) {
                // The flag is cleared before dismiss() so that onDismiss sees false and does not
                // also report onInputDismissed.
                shouldNotifyOnDismiss = false
                dismiss()
                listener.onInputSubmitted(requestCode, input, extras)
            } else {
                binding.maskedNumberInput.clearFocus()
                binding.maskedNumberInput.applyErrorColors()
                binding.messageBar.setText(error)
            }
        }
    }

    /**
     * Cancel leaves shouldNotifyOnDismiss set, so the listener learns of it through onDismiss as
     * onInputDismissed rather than by a call here.
     */
    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onSkipClick(view: View?) {
        shouldNotifyOnDismiss = false
        dismiss()
        listener.onInputSkipped(requestCode, extras)
    }

    /**
     * The hosting context takes precedence over the parent fragment; with neither implementing
     * Listener, attaching throws, so listener is set before any click or dismiss callback can run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else {
            throw RuntimeException(InputMaskedNumberDialog::class.simpleName + " can be attached only to " + Listener::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
        val args = arguments
        if (args != null) {
            requestCode = args.getInt(ARG_REQUEST_CODE)
            title = args.getString(ARG_TITLE)
            message = args.getString(ARG_MESSAGE)
            label = args.getString(ARG_LABEL)
            mask = args.getString(ARG_MASK)
            maskChar = args.getString(ARG_MASK_CHAR)
            defaultValue = args.getString(ARG_DEFAULT_VALUE)
            hideCancel = args.getBoolean(ARG_HIDE_CANCEL)
            extras = args.getBundle(ARG_EXTRAS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogMaskedInputBinding.inflate(inflater)
        binding.header.text = title
        binding.messageText.text = message
        // maskChar must be non-null and non-empty, since only its first character is passed as the
        // mask character.
        binding.maskedNumberInput.setMask(mask, maskChar!![0])
        binding.maskedNumberInput.setLabel(label)
        // A null or empty defaultValue leaves the field blank, so the non-null assertion below
        // only runs on a real string.
        if (!TextUtils.isEmpty(defaultValue)) {
            binding.maskedNumberInput.setNumbers(defaultValue!!)
        }
        binding.buttonOk.setOnClickListener(confirmListener)
        binding.buttonCancel.setOnClickListener { view -> onCancelClick(view) }
        // hideCancel hides the skip button, not cancel, and leaves it without a click listener;
        // the cancel button stays visible either way.
        if (hideCancel) {
            binding.buttonSkip.visibility = View.GONE
        } else {
            binding.buttonSkip.setOnClickListener { view -> onSkipClick(view) }
        }
        return binding.root
    }

    /**
     * Runs for each dismissal, but only closes that did not come from submit or skip reach
     * onInputDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldNotifyOnDismiss) {
            listener.onInputDismissed(requestCode, extras)
        }
    }

}
