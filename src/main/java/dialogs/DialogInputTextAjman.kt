/*
 * Asks for one line of text in a modal dialog, following the same argument, listener and button
 * flow as DialogInputText but with a different layout. The companion show() stores the request id,
 * tag, texts, input type and mandatory flag under the same keys DialogInputText uses. onCreate
 * reads them back, onCreateView binds them, and onAttach must find a FromDialogInputText host
 * first. Unlike the other dialog, an empty mandatory entry only loses focus, and a validation
 * error appears in a nested MessageDialog. The root also gets a background drawable built in code.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.databinding.InputDialogBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dialogs.DialogInputText.FromDialogInputText

class DialogInputTextAjman : AppCompatDialogFragment() {
    /**
     * These fields are filled from the arguments in onCreate. If there are no arguments they keep
     * these defaults, including inputType 0.
     */
    private var requestId: Int = 0
    private var tag: NfcTag? = null
    private var title: String? = null
    private var message: String? = null
    private var label: String? = null
    private var defaultValue: String? = null
    private var inputType: Int = 0
    private var mandatory: Boolean = false

    /**
     * This is assigned in onAttach and used by all three button handlers.
     */
    private lateinit var listener: FromDialogInputText
    private lateinit var binding: InputDialogBinding

    private val confirmClickListener = View.OnClickListener { v -> onOkClick(v) }

    private fun onOkClick(view: View) {
        // An empty mandatory entry is rejected with no visible message, only a loss of focus, and
        // the host's validator is not called.
        if (mandatory && TextUtils.isEmpty(binding.editInput.text)) {
            binding.editInput.clearFocus()
            return
        }

        val error = listener.validateInput(
            requestId, binding.editInput.text
        )
        if (error != null) {
            binding.editInput.clearFocus()
            // The error opens as a child dialog of this one with id 0. It uses this dialog's
            // title, or default_title when none was given.
            MessageDialog.show(
                childFragmentManager, 0,
                title ?: getString(R.string.default_title), error
            )
            return
        }

        // Dismissal is requested before onInputConfirmed is called with the entered text.
        dismiss()
        listener.onInputConfirmed(
            requestId, tag,
            binding.editInput.text
        )
    }

    /**
     * Skip reports a cancellation. It is wired only when input is not mandatory.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        listener.onInputCancelled(requestId, tag)
    }

    /**
     * Cancel closes the dialog without notifying the host at all.
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence over the parent fragment. If neither implements the
        // interface, attaching throws.
        if (context is FromDialogInputText) {
            listener = context
        } else if (parentFragment is FromDialogInputText) {
            listener = parentFragment as FromDialogInputText
        } else {
            throw RuntimeException(
                DialogInputTextAjman::class.simpleName + " can be attached only to "
                        + FromDialogInputText::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments are null, every field keeps its default.
        arguments?.let {
            requestId = it.getInt(ARG_ID_KEY)
            // The typed getParcelable is available from TIRAMISU. Earlier versions cast safely, so
            // a value of another type becomes null.
            tag = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_TAG_KEY, NfcTag::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_TAG_KEY) as? NfcTag
            }
            title = it.getString(ARG_TITLE_KEY)
            message = it.getString(ARG_MESSAGE_KEY)
            label = it.getString(ARG_LABEL_KEY)
            defaultValue = it.getString(ARG_DEFAULT_KEY)
            inputType = it.getInt(ARG_INPUT_TYPE_KEY, InputType.TYPE_CLASS_TEXT)
            mandatory = it.getBoolean(ARG_MANDATORY_KEY)
        }

        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InputDialogBinding.inflate(inflater)

        binding.textTitle.text = title
        binding.textMessage.text = message

        // A null label or default value is replaced by an empty string before it is set on the
        // view.
        binding.editInput.label = label ?: ""
        binding.editInput.text = defaultValue ?: ""
        // The input type is applied to the inner editText of editInput.
        binding.editInput.editText.inputType = inputType

        binding.okButton.setOnClickListener(confirmClickListener)
        if (mandatory) {
            binding.skipButton.visibility = View.GONE
        } else {
            binding.skipButton.setOnClickListener { v -> onCancelClick(v) }
        }
        binding.cancelButton.setOnClickListener { v -> onDismissClick(v) }

        // The root background is replaced by a drawable from DrawableUtils filled with
        // background_color, overriding what the layout provides.
        binding.root.background = DrawableUtils.createStrokedDrawable(
            requireContext(),
            0,
            BilletUtils.getColorValue(requireContext(), R.color.background_color),
            0,
            50
        )

        return binding.root
    }

    companion object {
        private const val ARG_ID_KEY = "ARG_ID"
        private const val ARG_TAG_KEY = "ARG_TAG"
        private const val ARG_TITLE_KEY = "argTitle"
        private const val ARG_MESSAGE_KEY = "argMessage"
        private const val ARG_LABEL_KEY = "argLabel"
        private const val ARG_DEFAULT_KEY = "argDefault"
        private const val ARG_INPUT_TYPE_KEY = "argInputType"
        private const val ARG_MANDATORY_KEY = "argMandatory"

        fun show(
            fm: FragmentManager, id: Int, tag: NfcTag?, title: String?, message: String?,
            label: String?, defaultValue: String?, inputType: Int, mandatory: Boolean
        ) {
            // This class is always created here, with no BilletApp check. Its own canonical name
            // is used as the fragment manager tag.
            val fragment = DialogInputTextAjman()
            fragment.arguments = Bundle().apply {
                putInt(ARG_ID_KEY, id)
                putParcelable(ARG_TAG_KEY, tag)
                putString(ARG_TITLE_KEY, title)
                putString(ARG_MESSAGE_KEY, message)
                putString(ARG_LABEL_KEY, label)
                putString(ARG_DEFAULT_KEY, defaultValue)
                putInt(ARG_INPUT_TYPE_KEY, inputType)
                putBoolean(ARG_MANDATORY_KEY, mandatory)
            }
            fragment.show(fm, DialogInputTextAjman::class.java.canonicalName)
        }
    }
}
