/*
 * Shows a modal dialog that asks for one line of text and reports the result to a host that
 * implements FromDialogInputText. The companion show() packs the request id, NFC tag, texts, input
 * type and mandatory flag into the fragment arguments. onCreate reads them back, and onCreateView
 * binds them to the layout. onAttach must find a listener before any button can fire. OK accepts
 * the text only after the mandatory check and the host's validateInput both pass; it then
 * dismisses and calls onInputConfirmed. Skip reports onInputCancelled, while cancel closes the
 * dialog silently. Depending on BilletApp flags, show() may create DialogInputTextAjman instead.
 */
package dialogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.databinding.DialogInputBinding

class DialogInputText : AppCompatDialogFragment() {
    /**
     * validateInput returns null to accept the text or a message to display. requestId and tag are
     * passed back unchanged so one host can tell several dialogs apart.
     */
    interface FromDialogInputText {
        fun validateInput(requestId: Int, value: String): String?
        fun onInputConfirmed(requestId: Int, tag: NfcTag?, value: String)
        fun onInputCancelled(requestId: Int, tag: NfcTag?)
    }

    /**
     * These fields are filled from the arguments in onCreate. If there are no arguments they keep
     * these defaults, so inputType stays 0 rather than TYPE_CLASS_TEXT.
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
     * This is assigned in onAttach, which runs before any click handler can use it.
     */
    private lateinit var listener: FromDialogInputText
    private lateinit var binding: DialogInputBinding

    private val confirmClickListener = View.OnClickListener { v: View -> onOkClick(v) }

    private fun onOkClick(view: View) {
        // An empty mandatory field is rejected before the host is asked, so validateInput never
        // receives empty text in that case. Only error colours are shown and no message text
        // appears.
        if (mandatory && TextUtils.isEmpty(binding.inputText.getText())) {
            binding.inputText.clearFocus()
            binding.inputText.applyErrorColors()
            return
        }

        val error = listener.validateInput(
            requestId,
            binding.inputText.getText()
        )
        // A non-null result from the host is shown under the field and keeps the dialog open for
        // another try.
        if (error != null) {
            binding.inputText.clearFocus()
            binding.inputText.applyErrorColors()
            binding.errorMessage.setText(error)
            return
        }

        // Dismissal is requested before the host is notified, so the host's callback runs with
        // this dialog already on its way out.
        dismiss()
        listener.onInputConfirmed(
            requestId, tag,
            binding.inputText.getText()
        )
    }

    /**
     * Skip is the only path that reports a cancellation, and it is wired only when the input is
     * not mandatory.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        listener.onInputCancelled(requestId, tag)
    }

    /**
     * Cancel closes the dialog without calling either onInputConfirmed or onInputCancelled.
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity wins. A host that implements neither makes attaching throw.
        if (context is FromDialogInputText) {
            listener = context
        } else if (parentFragment is FromDialogInputText) {
            listener = parentFragment as FromDialogInputText
        } else {
            throw RuntimeException(
                (DialogInputText::class.simpleName + " can be attached only to "
                        + FromDialogInputText::class.simpleName + " implementation.")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = this.arguments
        if (args != null) {
            requestId = args.getInt(ARG_ID_KEY)
            // On API 33 and later the typed lookup is used. Older versions read the value untyped
            // and cast safely, so a value of another type becomes null.
            tag =
                if (Build.VERSION.SDK_INT >= 33) args.getParcelable(
                    ARG_TAG_KEY, NfcTag::class.java
                ) else args.getParcelable<Parcelable>(
                    ARG_TAG_KEY
                ) as? NfcTag
            title = args.getString(ARG_TITLE_KEY)
            message = args.getString(ARG_MESSAGE_KEY)
            label = args.getString(ARG_LABEL_KEY)
            defaultValue = args.getString(ARG_DEFAULT_KEY)
            // TYPE_CLASS_TEXT applies only when the key is absent, but show() always writes this
            // key.
            inputType = args.getInt(ARG_INPUT_TYPE_KEY, InputType.TYPE_CLASS_TEXT)
            mandatory = args.getBoolean(ARG_MANDATORY_KEY)
        }

        // setStyle is called in onCreate so that it takes effect before the dialog and its view
        // are built.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBinding.inflate(inflater)

        binding.inputTitle.setText(title)
        binding.messageText.setText(message)

        binding.inputText.setLabel(label)
        binding.inputText.setText(defaultValue)
        binding.inputText.setInputType(inputType)

        binding.okButton.setOnClickListener(confirmClickListener)
        // When input is mandatory, skip is hidden, leaving only OK and cancel.
        if (mandatory)
            binding.skipButton.visibility = View.GONE
        else
            binding.skipButton.setOnClickListener { v -> this.onCancelClick(v) }

        binding.cancelButton.setOnClickListener { v -> this.onDismissClick(v) }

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
            label: String?, defaultValue: String?,
            inputType: Int, mandatory: Boolean
        ) {
            // Both classes read the same argument keys, so the same bundle works for whichever one
            // is chosen.
            val f: AppCompatDialogFragment = if (BilletApp.isAjman || BilletApp.isAjmanTheme)
                DialogInputTextAjman()
            else
                DialogInputText()

            val args = Bundle()
            args.putInt(ARG_ID_KEY, id)
            args.putParcelable(ARG_TAG_KEY, tag)
            args.putString(ARG_TITLE_KEY, title)
            args.putString(ARG_MESSAGE_KEY, message)
            args.putString(ARG_LABEL_KEY, label)
            args.putString(ARG_DEFAULT_KEY, defaultValue)
            args.putInt(ARG_INPUT_TYPE_KEY, inputType)
            args.putBoolean(ARG_MANDATORY_KEY, mandatory)
            f.setArguments(args)

            // The fragment manager tag is DialogInputText's canonical name even when the other
            // class was created.
            f.show(fm, DialogInputText::class.java.getCanonicalName())
        }
    }
}
