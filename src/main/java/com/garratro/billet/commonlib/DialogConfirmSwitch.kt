/*
 * Shows a confirmation dialog whose confirm button works only while its switch is on, and reports
 * the outcome to the host when it closes. The static showDialog packs every setting into the
 * fragment arguments, onCreate reads them back, and onCreateView fills the views and wires the
 * buttons. Whichever way the dialog closes, onDismiss passes the dialog id, whether confirm was
 * pressed, and the caller's transit bundle to the FromDialogConfirmSwitch found in onAttach.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.ConfirmDialogBinding
import com.garratro.billet.commonlib.utils.DrawableUtils

class DialogConfirmSwitch : DialogFragment() {
    /**
     * Receives the result in onDismiss; onAttach sets it, so a dismissal before attachment would
     * throw on this lateinit.
     */
    private lateinit var mListener: FromDialogConfirmSwitch
    private lateinit var binding: ConfirmDialogBinding
    private var dialogId: Int = 0
    private var transitData: Bundle? = null
    private var messageHtml: Boolean = false
    /**
     * Stays false unless the confirm button was pressed, so cancel, back or an outside tap all
     * report false.
     */
    private var switchChecked: Boolean = false
    private var title = ""
    private var message = ""
    private var switchText = ""
    private var okBtn = ""
    private var cancelBtn = ""

    private fun updateMessage() {
        if (messageHtml) {
            // With messageHtml set, the message is run through DrawableUtils.fromHtml before
            // display; otherwise it is shown as plain text.
            binding.textMessage.setText(DrawableUtils.fromHtml(message))
        } else {
            binding.textMessage.setText(message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, so if both the activity and a parent fragment
        // implement the interface, the activity gets the result.
        mListener = when {
            context is FromDialogConfirmSwitch -> context
            parentFragment is FromDialogConfirmSwitch -> parentFragment as FromDialogConfirmSwitch
            else -> throw IllegalArgumentException(DialogConfirmSwitch::class.simpleName + " can be attached only to " + FromDialogConfirmSwitch::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_confirm)
        arguments?.apply {
            dialogId = getInt(ARG_DIALOG_ID)
            // Bundle.getString with a default also returns "" when the stored value is null, so a
            // missing argument gives an empty string.
            title = getString(ARG_TITLE, "")
            message = getString(ARG_MESSAGE, "")
            switchText = getString(ARG_SWITCH_TEXT, "")
            okBtn = getString(ARG_OK_BTN, "")
            transitData = getBundle(ARG_TRANSIT_DATA)
            messageHtml = getBoolean(ARG_MESSAGE_HTML)
            // showDialog stores a null cancelBtn by default, which arrives here as "".
            cancelBtn = getString(ARG_CANCEL_BTN, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ConfirmDialogBinding.inflate(inflater)
        binding.dialogHeader.setText(title)
        binding.switchConfirm.setText(switchText)
        binding.btnConfirm.setText(okBtn)
        // A blank label falls back to the cancel string resource; for example, cancelBtn = null
        // becomes "" in onCreate and then shows the default.
        binding.btnCancel.setText(
            cancelBtn
                .takeIf {
                    it.isNotBlank()
                } ?: getString(R.string.cancel)
        )

        updateMessage()

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // This flag is set before dismiss() so that onDismiss already sees it when it reports.
            switchChecked = true
            dismiss()
        }
        // Confirm is only possible while the switch is on
        binding.switchConfirm.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirm.isEnabled = isChecked
        }
        // The switch starts off and confirm starts disabled each time the view is built;
        // unchecking the switch again disables confirm.
        binding.btnConfirm.isEnabled = false
        binding.switchConfirm.isChecked = false
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, so the listener gets exactly this callback and no separate
        // cancel event.
        mListener.onDialogResult(dialogId, switchChecked, transitData)
    }

    companion object {
        private const val ARG_DIALOG_ID = "ARG_DIALOG_ID"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_SWITCH_TEXT = "ARG_SWITCH_TEXT"
        private const val ARG_OK_BTN = "ARG_OK_BTN"
        private const val ARG_TRANSIT_DATA = "ARG_TRANSIT_DATA"
        private const val ARG_MESSAGE_HTML = "ARG_MESSAGE_HTML"
        private const val ARG_CANCEL_BTN = "ARG_CANCEL_BTN"

        /**
         * The fragment is shown under its qualified class name as tag; transitData is returned
         * unchanged in the result.
         */
        @JvmStatic
        fun showDialog(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            message: String,
            switchText: String,
            okBtn: String,
            transitData: Bundle?,
            messageHtml: Boolean = false,
            cancelBtn: String? = null
        ) {
            DialogConfirmSwitch().apply {
                Bundle().apply {
                    putInt(ARG_DIALOG_ID, dialogId)
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_SWITCH_TEXT, switchText)
                    putString(ARG_OK_BTN, okBtn)
                    putBundle(ARG_TRANSIT_DATA, transitData)
                    putBoolean(ARG_MESSAGE_HTML, messageHtml)
                    putString(ARG_CANCEL_BTN, cancelBtn)
                }.also {
                    arguments = it
                }
                show(
                    fm, DialogConfirmSwitch::class.qualifiedName
                )
            }
        }
    }

    interface FromDialogConfirmSwitch {
        /**
         * isCheckd is true only when the user turned the switch on and pressed confirm.
         */
        fun onDialogResult(dialogId: Int, isCheckd: Boolean, transitData: Bundle?)
    }
}
