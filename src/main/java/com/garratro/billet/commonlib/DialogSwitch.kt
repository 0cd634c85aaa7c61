/*
 * Shows a confirmation dialog with a title, message, switch and two buttons, and reports the
 * result to the hosting activity or parent fragment. Callers use the companion show(), which packs
 * every value into the fragment arguments. onCreate unpacks them and onCreateView binds them to
 * the views, so the texts survive when the fragment is re-created. The confirm button raises
 * okClicked before dismissing, and onDismiss reads the switch and hands the id, flag, switch state
 * and the untouched transitData bundle to the listener.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.ConfirmDialogBinding

class DialogSwitch : AppCompatDialogFragment() {
    /**
     * One host method serves every dialog it opens, so dialogId is the only way to tell which
     * dialog answered.
     */
    interface FromDialogSwitch {
        fun onDialogResult(dialogId: Int, okClicked: Boolean, checked: Boolean, transitData: Bundle?)
    }

    private lateinit var listener: FromDialogSwitch
    private lateinit var binding: ConfirmDialogBinding

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var dialogId: Int = 0
    private var transitData: Bundle? = null
    /**
     * Only the confirm button sets this to true, so the cancel button and any other dismissal
     * report false.
     */
    private var okClicked = false
    private var title = ""
    private var message = ""
    private var switchText = ""
    private var okButtonText = ""
    private var cancelButtonText = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. If neither implements
        // FromDialogSwitch, attaching fails with IllegalArgumentException.
        listener = when {
            context is FromDialogSwitch -> context
            parentFragment is FromDialogSwitch -> parentFragment as FromDialogSwitch
            else -> throw IllegalArgumentException(
                DialogSwitch::class.simpleName + " can be attached only to " +
                        FromDialogSwitch::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)

        // With no arguments every field keeps its default. A null string becomes "", so the blank
        // checks in onCreateView fall back to the default button labels.
        arguments?.apply {
            dialogId = getInt(KEY_DIALOG_ID)
            title = getString(KEY_TITLE) ?: ""
            message = getString(KEY_MESSAGE) ?: ""
            switchText = getString(KEY_SWITCH_TEXT) ?: ""
            okButtonText = getString(KEY_OK_BUTTON) ?: ""
            transitData = getBundle(KEY_TRANSIT_DATA)
            cancelButtonText = getString(KEY_CANCEL_BUTTON) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmDialogBinding.inflate(inflater)
        binding.dialogHeader.text = title
        binding.switchConfirm.text = switchText
        // A null okButtonText from show() arrives here as "" and gets the R.string.button_ok
        // label. Text made only of spaces also falls back.
        binding.btnConfirm.text = if (okButtonText.isBlank()) {
            getString(R.string.button_ok)
        } else {
            okButtonText
        }
        binding.btnCancel.text = if (cancelButtonText.isBlank()) {
            getString(R.string.button_cancel)
        } else {
            cancelButtonText
        }
        binding.textMessage.text = message

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // The flag must be set before dismiss(), because dismiss() leads to onDismiss, which
            // reads it.
            okClicked = true
            dismiss()
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // switch state is read before the view is torn down
        val checked = binding.switchConfirm.isChecked
        super.onDismiss(dialog)
        // The listener runs after the base dismissal, with transitData passed back exactly as
        // show() received it, or null.
        listener.onDialogResult(dialogId, okClicked, checked, transitData)
    }

    companion object {
        private const val KEY_DIALOG_ID = "ARG_DIALOG_ID"
        private const val KEY_TITLE = "ARG_TITLE"
        private const val KEY_MESSAGE = "ARG_MESSAGE"
        private const val KEY_SWITCH_TEXT = "ARG_SWITCH_TEXT"
        private const val KEY_OK_BUTTON = "ARG_OK_BTN"
        private const val KEY_TRANSIT_DATA = "ARG_TRANSIT_DATA"
        private const val KEY_CANCEL_BUTTON = "ARG_CANCEL_BTN"

        fun show(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            message: String,
            switchText: String,
            okButtonText: String? = null,
            cancelButtonText: String? = null,
            transitData: Bundle? = null
        ) {
            val dialog = DialogSwitch()
            dialog.arguments = Bundle().apply {
                putInt(KEY_DIALOG_ID, dialogId)
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_SWITCH_TEXT, switchText)
                putString(KEY_OK_BUTTON, okButtonText)
                putBundle(KEY_TRANSIT_DATA, transitData)
                putString(KEY_CANCEL_BUTTON, cancelButtonText)
            }
            // The qualified class name is used as the fragment tag.
            dialog.show(fm, DialogSwitch::class.qualifiedName)
        }
    }
}
