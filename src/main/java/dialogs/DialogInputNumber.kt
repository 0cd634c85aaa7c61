/*
 * Shows a dialog that asks for one number, checks it through the host and reports the accepted
 * value. newInstance stores the inputs in the arguments, and onCreate restores them. onCreateView
 * fills the views, prefills the default and wires the OK, skip and cancel buttons. Pressing OK
 * runs the mandatory-empty check, then parsing, then the host's validateValue, and stops with
 * error colors at the first failure; only a value that passes all three reaches onConfirm. The
 * skip button exists only for optional input and reports onCancel, while the cancel button closes
 * without any callback.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.databinding.InputNumberDialogBinding
import com.garratro.billet.commonlib.R

/**
 * A class of dialog for numerical data input
 */
class DialogInputNumber : AppCompatDialogFragment() {

    companion object {
        /**
         * Creates and shows the dialog immediately, with the class simple name as tag. Title,
         * message and label may be null, and a defaultValue of 0.0 means no prefilled text.
         */
        fun newInstance(fm: FragmentManager,
                        code : Int,
                        title : String?,
                        message : String?,
                        label : String?,
                        defaultValue : Double,
                        mandatory : Boolean)
        {
            val fragment = DialogInputNumber()
            val bundle = Bundle()
            bundle.putInt(ARG_CODE, code)
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_MESSAGE, message)
            bundle.putString(ARG_LABEL, label)
            bundle.putDouble(ARG_DEFAULT, defaultValue)
            bundle.putBoolean(ARG_MANDATORY, mandatory)
            fragment.arguments = bundle
            fragment.show(fm, DialogInputNumber::class.simpleName)
        }
        private const val ARG_CODE = "ARG_CODE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_LABEL = "ARG_LABEL"
        private const val ARG_DEFAULT = "ARG_DEFAULT"
        private const val ARG_MANDATORY = "ARG_MANDATORY"
    }

    private var code: Int = 0
    private var title: String? = null
    private var message: String? = null
    private var label: String? = null
    private var defaultValue: Double = 0.0
    private var mandatory: Boolean = false
    private var messageBar: MessageBar? = null
    private lateinit var listener : FromDialogInputNumber
    private lateinit var binding: InputNumberDialogBinding

    /**
     * An empty string from validateValue counts as success, since the OK handler tests the result
     * with TextUtils.isEmpty.
     */
    interface FromDialogInputNumber {
        /**
         * Method for validating of the number after input.
         * Called after the input was parsed as a number.
         * @return null if OK, or String with error message.
         */
        fun validateValue(code: Int, value: Double): String?

        /**
         * Called when the confirm button was pressed and the value passed validation.
         */
        fun onConfirm(code: Int, value: Double)

        /**
         * Called if optional parameter was selected and input is skipped
         */
        fun onCancel(code: Int) {}
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity is checked before the parent fragment. If neither implements the
        // interface, the attach fails with a RuntimeException.
        if (context is FromDialogInputNumber) listener = context else
        if (parentFragment is FromDialogInputNumber) listener = parentFragment as FromDialogInputNumber
        else
            throw RuntimeException(DialogInputNumber::class.java.simpleName
                    + " can be attached only to " + FromDialogInputNumber::class.qualifiedName + " implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogTheme)
        arguments?.let {
            code = it.getInt(ARG_CODE)
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            label = it.getString(ARG_LABEL)
            defaultValue = it.getDouble(ARG_DEFAULT)
            mandatory = it.getBoolean(ARG_MANDATORY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InputNumberDialogBinding.inflate(inflater)
        messageBar = binding.messageError
        binding.header.text = title
        binding.messageText.text = message
        binding.editNumber.setLabel(label)
        // a zero default leaves the field empty
        if (defaultValue != 0.0) {
            // Values within 1e-4 of a whole number are shown as that integer: 3.00004 rounds to 3
            // and is shown as "3", while 2.5 stays "2.5".
            if (Math.abs(defaultValue - Math.round(defaultValue).toDouble()) < 1e-4) {
                // integer value
                binding.editNumber.setText(java.lang.Long.toString(Math.round(defaultValue)))
            } else
                binding.editNumber.setText(java.lang.Double.toString(defaultValue))
        }
        binding.okButton.setOnClickListener(clickListener)
        // Mandatory input hides the skip button, which leaves only OK and cancel.
        if (mandatory)
            binding.skipButton.visibility = View.GONE
        else
            binding.skipButton.setOnClickListener {
                // The dialog is dismissed before onCancel runs, so the host's callback comes after
                // the dismiss request.
                dismiss()
                listener.onCancel(code)
            }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    private fun showError(error: String?) {
        // messageBar is set in onCreateView, so errors raised before the view exists are dropped.
        if (messageBar != null)
            messageBar!!.setText(error)
    }

    private val clickListener = View.OnClickListener {
        if (mandatory) {
            // An empty mandatory field gets only error colors and no message text.
            if (TextUtils.isEmpty(binding.editNumber.text)) {
                binding.editNumber.clearFocus()
                binding.editNumber.applyErrorColors()
                return@OnClickListener
            }
        }
        var value: Double
        try {
            value = java.lang.Double.parseDouble(binding.editNumber.text)
        } catch (e: NumberFormatException) {
            binding.editNumber.clearFocus()
            binding.editNumber.applyErrorColors()
            showError(getString(R.string.invalidNumber))
            return@OnClickListener
        }
        // Validation runs only on a parsed number. Any non-empty string it returns is shown in the
        // message bar and keeps the dialog open.
        var error: String? = listener.validateValue(code, value)
        if (!TextUtils.isEmpty(error)) {
            binding.editNumber.clearFocus()
            binding.editNumber.applyErrorColors()
            showError(error)
            return@OnClickListener
        }
        // As with skip, the dialog is dismissed before the host receives the value.
        dismiss()
        listener.onConfirm(code, value)
    }

}
