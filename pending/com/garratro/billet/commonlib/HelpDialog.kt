package com.garratro.billet.commonlib

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.DialogWebViewBinding

/**
 * Shows a help or policy text: HTML given as text, or a page given by its URL.
 */
class HelpDialog : DialogFragment() {

    interface HelpDialogListener {
        /** The close button was pressed; the dialog dismisses itself afterwards. */
        fun onRequestDismiss() {}

        /** The dialog is gone, whatever closed it. */
        fun onDismissed() {}
    }

    private lateinit var binding: DialogWebViewBinding
    private var listener: HelpDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is asked first; a host that implements neither gets no callbacks.
        listener = parentFragment as? HelpDialogListener ?: context as? HelpDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWebViewBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.title.text = args.getString(ARG_TITLE)
        val content = args.getString(ARG_CONTENT).orEmpty()
        if (content.startsWith("http://") || content.startsWith("https://")) {
            binding.webView.loadUrl(content)
        } else {
            binding.webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null)
        }
        binding.negativeButton.setOnClickListener {
            listener?.onRequestDismiss()
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (requireArguments().getBoolean(ARG_FULL_WIDTH)) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_FULL_WIDTH = "ARG_FULL_WIDTH"

        /**
         * @param content HTML text, or the URL of a page
         * @param fullWidth stretch the dialog to the window's width, for long documents
         */
        @JvmStatic
        @JvmOverloads
        fun show(fm: FragmentManager, title: String, content: String, fullWidth: Boolean = false) {
            val dialog = HelpDialog()
            dialog.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_CONTENT, content)
                putBoolean(ARG_FULL_WIDTH, fullWidth)
            }
            dialog.show(fm, HelpDialog::class.java.simpleName)
        }
    }
}
