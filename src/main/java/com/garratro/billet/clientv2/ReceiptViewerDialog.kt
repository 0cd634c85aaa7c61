/*
 * Packs the receipt text and title into fragment arguments in show(), applies a full-screen style
 * in onCreate, and in onCreateView reads both arguments back to fill the header and load the text
 * into the WebView.
 */
package com.garratro.billet.clientv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.databinding.WebViewDialogBinding

/**
 * Shows a receipt the server sent as text (HTML or plain) full screen, under the given title.
 */
class ReceiptViewerDialog : DialogFragment() {

    companion object {
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The arguments Bundle is kept when the system recreates the fragment, so the receipt and
         * title survive, for example, a rotation.
         */
        fun show(fm: FragmentManager, content: String, title: String) {
            val fragment = ReceiptViewerDialog()
            fragment.arguments = Bundle().apply {
                putString(ARG_CONTENT, content)
                putString(ARG_TITLE, title)
            }
            fragment.show(fm, ReceiptViewerDialog::class.simpleName)
        }
    }

    private lateinit var binding: WebViewDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it belongs here rather than
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewDialogBinding.inflate(inflater)
        binding.headerView.setText(arguments?.getString(ARG_TITLE))
        binding.headerView.setOnCLoseListener { dismiss() }
        // Nothing in this class shows the wait banner again.
        binding.bannerWaitLayout.visibility = View.GONE
        // Both base and history URLs are null, and the text is always treated as HTML, so plain
        // text loses its line breaks.
        binding.webView.loadDataWithBaseURL(
            null,
            arguments?.getString(ARG_CONTENT) ?: "",
            "text/html",
            "UTF-8",
            null
        )
        return binding.root
    }
}
