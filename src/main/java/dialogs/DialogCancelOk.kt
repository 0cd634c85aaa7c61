/*
 * Shows a confirm prompt with a title, a message, an OK button and an optional cancel button, and
 * reports the result to a Callback when it closes. Callers go through show or newInstance, which
 * pack every option into the fragment arguments. onCreate reads them back, onCreateView fills the
 * layout, each click sets a flag and dismisses, and onDismiss hands both flags plus the caller's
 * Bundle to the callback. show may route to DialogCancelOkAlt instead.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.R

class DialogCancelOk : DialogFragment() {
    /**
     * Implemented by the parent fragment or the host activity. The view-created hook has an empty
     * default, so implementers need only handle the close event, whose request id tells several
     * dialogs apart.
     */
    interface Callback {
        fun fromDialogCancelOkViewCreated(id: Int, dialog: DialogFragment) {}
        fun fromDialogCancelOkClosed(id: Int, cancel: Boolean, confirm: Boolean, arg: Bundle?)
    }

    private var requestId = 0
    private var title: String? = null
    private var message: String? = null
    private var label: String? = null
    private var canCancel = false
    /**
     * The caller's Bundle, returned in the close callback so caller context survives through the
     * fragment arguments.
     */
    private var transitBundle: Bundle? = null
    private var cancelOverride: String? = null

    private var callback: Callback? = null

    private lateinit var binding: DialogConfirmBinding

    /**
     * Both stay false when the dialog closes by back press or outside touch, so the callback then
     * sees cancel=false and confirm=false.
     */
    private var cancelClicked = false
    private var confirmClicked = false

    private fun onConfirmClick(v: View) {
        confirmClicked = true
        dismiss()
    }

    private fun onCancelClick(v: View) {
        cancelClicked = true
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Prefers a parent fragment that implements Callback, then the host context. If neither
        // does, callback stays null and the result is silently dropped.
        parentFragment.let { it as? Callback }?.also {
            callback = it
        } ?: let {
            (context as? Callback)?.also {
                callback = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only newInstance sets the arguments, and reading them here restores the options after
        // the fragment is recreated. Without arguments, canCancel stays false and isCancelable
        // keeps its default.
        arguments?.run {
            requestId = getInt(KEY_ID)
            title = getString(KEY_TITLE)
            message = getString(KEY_MESSAGE)
            label = getString(KEY_LABEL)
            canCancel = getBoolean(KEY_CAN_CANCEL)
            transitBundle = getBundle(KEY_TRANSIT)
            cancelOverride = getString(KEY_CANCEL_OVERRIDE)

            // KEY_CAN_DISMISS governs back press and outside touch, while KEY_CAN_CANCEL only
            // decides whether the cancel button is shown.
            isCancelable = getBoolean(KEY_CAN_DISMISS)
        }

        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmBinding.inflate(inflater)

        binding.textTitle.text = title
        binding.textMessage.text = message

        binding.btnOk.setOnClickListener(::onConfirmClick)
        // A null label keeps the layout's default OK caption.
        label?.let {
            binding.btnOk.text = it
        }

        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnCancel.setVisibility(if (canCancel) View.VISIBLE else View.GONE)

        // A non-blank override replaces the default cancel button caption
        cancelOverride?.takeIf { it.isNotBlank() }?.let {
            binding.btnCancel.text = it
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs for every way the dialog closes, after a click handler has set its flag, so exactly
        // one flag is true or neither is.
        callback?.fromDialogCancelOkClosed(requestId, cancelClicked, confirmClicked, transitBundle)
    }

    /**
     * Reads binding, so calling this before onCreateView throws. The onViewCreated callback is the
     * first point where it works.
     */
    fun applyTextSize(value: Int) {
        binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        binding.btnOk.setTextSize(BilletUtils.toPx(requireContext(), value).toInt())
        binding.btnCancel.setTextSize(BilletUtils.toPx(requireContext(), value).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the dialog to the callback once its views exist, so the callback can adjust them,
        // for example through applyTextSize.
        callback?.fromDialogCancelOkViewCreated(requestId, this)
    }

    /** A view added into the prompt's body: this dialog builds its body from texts only. */
    fun getCustomView(): View? = null

    companion object {
        /** The companion itself, under the name some callers show the dialog through. */
        val factory: Companion get() = this

        private const val KEY_ID = "ARG_ID"
        private const val KEY_TITLE = "ARG_TITLE"
        private const val KEY_MESSAGE = "ARG_MESSAGE"
        private const val KEY_LABEL = "ARG_LABEL"
        private const val KEY_CAN_DISMISS = "ARG_CAN_DISMISS"
        private const val KEY_CAN_CANCEL = "ARG_CAN_CANCEL"
        private const val KEY_TRANSIT = "ARG_TRANSIT"
        private const val KEY_CANCEL_OVERRIDE = "ARG_CANCEL_OVERRIDE"

        fun newInstance(
            id: Int,
            title: String,
            message: String,
            label: String?,
            dismissable: Boolean,
            cancelable: Boolean,
            arg: Bundle?,
            cancelOverride: String? = null
        ): DialogCancelOk {
            val fragment = DialogCancelOk()

            with(Bundle()) {
                putInt(KEY_ID, id)
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_LABEL, label)
                putBoolean(KEY_CAN_DISMISS, dismissable)
                putBoolean(KEY_CAN_CANCEL, cancelable)
                putBundle(KEY_TRANSIT, arg)
                putString(KEY_CANCEL_OVERRIDE, cancelOverride)

                fragment.arguments = this
            }

            return fragment
        }

        fun show(
            fm: FragmentManager,
            id: Int,
            title: String,
            message: String,
            label: String?,
            dismissable: Boolean,
            cancelable: Boolean,
            arg: Bundle?,
            cancelOverride: String? = null
        ) {
            // Either app flag sends the call to DialogCancelOkAlt, which takes no cancelOverride,
            // so the override applies only on the default path.
            if (BilletApp.useAltDialogs || BilletApp.useLegacyDialogs) {
                DialogCancelOkAlt.show(
                    fm,
                    id,
                    title,
                    message,
                    label,
                    dismissable,
                    cancelable,
                    arg,
                )
            } else {
                // The canonical class name becomes the fragment tag, under which the manager can
                // find the dialog.
                newInstance(
                    id,
                    title,
                    message,
                    label,
                    dismissable,
                    cancelable,
                    arg,
                    cancelOverride
                ).show(fm, DialogCancelOk::class.java.canonicalName)
            }
        }
    }
}
