/*
 * Shows a titled message with a single continue button. show packs the type, title and message
 * into the fragment arguments, and onCreate reads them back. Because the framework restores
 * arguments, these values survive when the dialog is recreated. onAttach picks the listener from
 * the host activity or the parent fragment, and pressing the button notifies that listener before
 * dismissing.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.ContinueMessageBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dialogs.DialogCancelOk
import com.garratro.billet.commonlib.R

class MessageDialog : DialogFragment() {
    private lateinit var binding: ContinueMessageBinding

    private var listener: DialogListener? = null
    private var type = 0
    private var message = ""
    private var title = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first and the parent fragment second. If neither implements
        // DialogListener, the listener stays null and the button only dismisses the dialog.
        listener =
            (if (context is DialogListener) context else if (parentFragment is DialogListener) parentFragment as DialogListener else null)
    }

    interface DialogListener {
        /**
         * The default body is empty, so an implementer may leave onConfirm out.
         */
        fun onConfirm() {}
    }

    private fun onOkClick(view: View) {
        // Runs before dismiss, so the listener is called while the dialog is still shown.
        listener?.onConfirm()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
        // When arguments are missing, the type stays 0 and both texts stay empty. A missing key
        // gives 0 or an empty string.
        arguments?.let {
            type = it.getInt(TYPE_KEY)
            title = it.getString(TITLE_KEY) ?: ""
            message = it.getString(MESSAGE_KEY) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, so it must not be used before onCreateView runs.
        binding = ContinueMessageBinding.inflate(inflater)
        binding.root.background = DrawableUtils.createStrokedDrawable(
            requireContext(),
            0,
            BilletUtils.getColorValue(requireContext(), R.color.dialogBackground),
            0,
            50
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageIcon.setImageResource(if (type == 0) R.drawable.message_icon else R.drawable.message_icon)
        binding.textTitle.text = title
        binding.textMessage.text = message
        binding.btnContinue.setOnClickListener { onOkClick(it) }
    }

    companion object {
        private const val TYPE_KEY = "ARG_TYPE"
        private const val TITLE_KEY = "ARG_TITLE"
        private const val MESSAGE_KEY = "ARG_MESSAGE"

        fun show(fm: FragmentManager, type: Int, title: String, message: String) {
            val dlg = MessageDialog()
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            args.putString(TITLE_KEY, title)
            args.putString(MESSAGE_KEY, message)
            dlg.arguments = args
            // The fragment tag comes from the DialogCancelOk class name, not from MessageDialog.
            dlg.show(fm, DialogCancelOk::class.simpleName)
        }
    }
}
