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
 * Shows a help page: a title over an HTML text, with a close button. The parent fragment, or
 * else the host activity, is told when it closes if it implements HelpDialogListener.
 */
class HelpDialog : DialogFragment() {

    interface HelpDialogListener {
        fun onRequestDismiss() {}
        /** The help page's action; a host that has none leaves it as it is. */
        fun onHelpDialogAction() {}
        /** The help page is done with; a host that needs nothing leaves it as it is. */
        fun onDone() {}
    }

    private var listener: HelpDialogListener? = null
    private lateinit var binding: DialogWebViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? HelpDialogListener ?: context as? HelpDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = requireArguments().getBoolean(KEY_CANCELABLE, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWebViewBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.title.text = args.getString(KEY_TITLE)
        binding.webView.loadDataWithBaseURL(null, args.getString(KEY_CONTENT) ?: "", "text/html", "UTF-8", null)
        binding.negativeButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onRequestDismiss()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val KEY_TITLE = "ARG_TITLE"
        private const val KEY_CONTENT = "ARG_CONTENT"
        private const val KEY_CANCELABLE = "ARG_CANCELABLE"

        /** content is HTML; a dialog that is not cancelable closes only by its button. */
        @JvmStatic
        @JvmOverloads
        fun show(fm: FragmentManager, title: String, content: String, cancelable: Boolean = true) {
            HelpDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CONTENT, content)
                    putBoolean(KEY_CANCELABLE, cancelable)
                }
            }.show(fm, HelpDialog::class.java.canonicalName)
        }
    }
}
