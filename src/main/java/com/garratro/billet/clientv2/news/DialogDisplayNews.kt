/*
 * Shows one news item in a full-size dialog. The host supplies the item by id, header views get
 * its title and publish date, and a WebView renders its HTML body. The id goes from show() into
 * the arguments and is read back in onCreate. onAttach resolves the listener, onCreateView
 * inflates the binding, and onViewStateRestored fetches and renders the item. For unread items,
 * accent-coloured copies of the title and date are shown and then hidden after a delay, and only
 * then is the host told the item was loaded.
 */
package com.garratro.billet.clientv2.news

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.WebPageBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.NewsItem

@AndroidEntryPoint
class DialogDisplayNews : HiltBaseFragment() {

    /**
     * Implemented by the host context or the parent fragment. When getItemById returns null,
     * nothing is rendered and the loading banner stays visible.
     */
    interface FromDialogDisplayNews {
        fun getItemById(id: Long): NewsItem?
        fun onItemLoaded(item: NewsItem)

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun renderItem(item: NewsItem) {
        binding.actionText.text = item.title
        binding.messageText.text = FormatHelper.formatDateTime(item.publishDate)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.setSafeBrowsingEnabled(false)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.webViewClient = object : WebViewClient() {

            private fun hideLoadingIndicator() {
                // the dialog may already be detached when the delay ends
                if (getContext() == null) return
                binding.banner.hide()
            }

            // Limits every img to 95vw wide so large pictures fit the screen, then hides the
            // loading banner 300 ms later.
            override fun onPageFinished(view: WebView, url: String) {
                view.evaluateJavascript(
                    "let images = document.getElementsByTagName('img');" +
                            "\nfor (i = 0; i < images.length; i++)" +
                            "     images[i].style.maxWidth = '95vw';", null
                )

                BilletUtils.postDelayed(300) { hideLoadingIndicator() }
            }

            // Every link is handed to an external ACTION_VIEW activity. Returning true keeps the
            // WebView on the item's page, even when no activity can open the URL.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        // The HTML is sent as base64 of its UTF-8 bytes, so characters such as '#' or '%' and
        // non-ASCII text reach the WebView unchanged rather than being read as URL syntax.
        binding.webView.loadData(
            Base64.encodeToString(item.description.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
            "text/html; charset=utf-8", "base64"
        )
        // Read items only hide the highlight views. Unread items show them, and after DELAY_MILLIS
        // (750 ms) fade them out and report the item to the host.
        if (item.isRead) {
            binding.priceText.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
        } else {
            binding.priceText.text = item.title
            binding.priceText.setBackgroundColor(AppSettings.getInstance().accentColor)
            binding.titleText.text = FormatHelper.formatDateTime(item.publishDate)
            binding.titleText.setBackgroundColor(AppSettings.getInstance().accentColor)
            viewLifecycleOwner.lifecycleScope.launch {
                // The delay throws if the view lifecycle scope is cancelled, for example when the
                // dialog is closed within 750 ms. Returning then means onItemLoaded is never
                // called for that item.
                try {
                    delay(DELAY_MILLIS)
                } catch (e: Exception) {
                    return@launch
                }
                try {
                    BilletUtils.setVisibilityAnimated(binding.priceText, View.INVISIBLE)
                    BilletUtils.setVisibilityAnimated(binding.titleText, View.INVISIBLE)
                    mListener.onItemLoaded(item)
                } catch (e: Exception) {
                }
            }
        }
    }

    private lateinit var binding: WebPageBinding
    private lateinit var mListener: FromDialogDisplayNews
    private var itemId: Long = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the host context if it implements the interface, otherwise getParentFragment(). If
        // neither does, attaching throws, so mListener is always set once attach returns.
        if (context is FromDialogDisplayNews) {
            mListener = context
        } else {
            if (getParentFragment() is FromDialogDisplayNews) {
                mListener = getParentFragment() as FromDialogDisplayNews
            } else {
                throw RuntimeException(DialogDisplayNews::class.qualifiedName + " can be attached only to " + FromDialogDisplayNews::class.qualifiedName + " implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0L when there are no arguments, so the lookup becomes getItemById(0).
        itemId = getArguments()?.getLong(ARG_ITEM_KEY) ?: 0L
        setStyle(
            STYLE_NO_TITLE,
            R.style.FullsizeDialogTheme
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebPageBinding.inflate(getLayoutInflater())
        binding.actionText.setBackgroundColor(AppSettings.getInstance().textColor)
        binding.messageText.setBackgroundColor(AppSettings.getInstance().textColor)
        binding.button.setOnClickListener { v -> handleCloseClick(v) }
        return binding.root
    }

    /**
     * By this point the view exists and mListener is set, so rendering can use both. The banner
     * shown here stays until onPageFinished hides it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.banner.show()
        mListener.getItemById(itemId)?.let { renderItem(it) }
    }

    private fun handleCloseClick(v: View) {
        dismiss()
    }

    companion object {
        private const val ARG_ITEM_KEY = "argItem"
        private const val DELAY_MILLIS: Long = 750
        /**
         * Puts the item id in the arguments rather than a field, so a recreated dialog can read it
         * again in onCreate. The dialog is tagged with the class's simple name.
         */
        fun show(
            fm: FragmentManager,
            itemId: Long
        ) {
            val dlg = DialogDisplayNews()
            val bundle = Bundle()
            bundle.putLong(ARG_ITEM_KEY, itemId)
            dlg.setArguments(bundle)
            dlg.show(fm, DialogDisplayNews::class.simpleName)
        }
    }
}
