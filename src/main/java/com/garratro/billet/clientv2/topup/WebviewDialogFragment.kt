/*
 * Shows a full-screen dialog whose WebView loads a url passed in through the fragment arguments.
 * It watches every resource the page requests and hands the first one that answers with a JSON
 * content type to the host's UrlListener, then closes itself. The host must implement UrlListener,
 * either as the activity or as the parent fragment, or attaching fails. Resource checks run on
 * WebView background threads, and the result is handed over on the main thread, where the one-shot
 * urlNotified flag is kept. A close button asks for confirmation through a child DialogCancelOk
 * before the dialog is dismissed.
 */
package com.garratro.billet.clientv2.topup

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.WebViewDialogBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import app.data.AppSettings
import app.data.UserPreferences
import topup.TopupRepository
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

@AndroidEntryPoint
class WebviewDialogFragment : InjectableTopupBaseFragment(), DialogCancelOk.Callback {

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTopup: TopupRepository

    private lateinit var binding: WebViewDialogBinding
    interface UrlListener {
        fun onUrlReady(url: String)
    }
    private lateinit var mListener: UrlListener
    private var urlNotified = false

    private var url = String()

    companion object {
        private const val ARG_URL_KEY = "ARG_URL"

        // Passing the url through the arguments Bundle lets it survive the fragment being
        // recreated, since onCreate reads it back from there.
        fun showDialog(fm: FragmentManager, url: String) {
            val fragment = WebviewDialogFragment()
            val arguments = Bundle()
            arguments.putString(ARG_URL_KEY, url)
            fragment.arguments = arguments
            fragment.show(fm, WebviewDialogFragment::class.simpleName)
        }
    }

    /**
     * Called from onActivityCreated, after onCreateView has set binding. JavaScript and DOM
     * storage are turned on, and file and content access are turned off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl(address: String) {
        binding.webView.settings.run {
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
        }
        binding.webView.webViewClient = WebClient()
        binding.webView.loadUrl(address)
    }

    private inner class WebClient : WebViewClient() {

        /**
         * A certificate error is only reported to the user through the message bar text.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            binding.messageBar.setText(R.string.url_connection_request_failed)
        }

        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            BilletUtils.logNotice("----- onSafeBrowsingHit: $threatType")
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Hides the wait banner that onCreateView shows, so the spinner stays up until the
            // first page completes.
            binding.bannerWaitLayout.hide()
        }

        /**
         * Runs on a WebView background thread for every resource, so the blocking connection in
         * checkJsonContent stays off the main thread. A JSON url gets an empty answer, so the
         * WebView does not request it a second time; any other is passed on to its own loading.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url: String? = request?.url?.toString()
            if (url != null) {
                return if (shouldInterceptUrl(url)) WebResourceResponse("application/json", "UTF-8", ByteArrayInputStream(ByteArray(0))) else super.shouldInterceptRequest(view, request)
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    // A url serving JSON is handed to the listener and the dialog is closed
    private fun shouldInterceptUrl(targetUrl: String): Boolean {
        val jsonContentType = checkJsonContent(targetUrl)

        return if (jsonContentType) {
            notifyUrlReady(targetUrl)
            true
        } else {
            false
        }
    }

    /**
     * Opens its own HttpURLConnection to the url just to read the Content-Type header. The match
     * is case-insensitive, so "application/json; charset=utf-8" gives true, and a missing header
     * gives false.
     */
    private fun checkJsonContent(targetUrl: String): Boolean {
        BilletUtils.logNotice("----- check url: $url")
        val connection: HttpURLConnection = URL(targetUrl).openConnection() as HttpURLConnection
        val contentType = connection.contentType
        BilletUtils.logNotice("----- content type: $contentType")
        connection.disconnect()
        return contentType?.contains("json", true) ?: false
    }

    private fun notifyUrlReady(targetUrl: String) {
        // Several JSON resources can be found in parallel. Guarding on urlNotified on the main
        // thread makes sure only the first one reaches the listener. The context and view checks
        // skip the call once the fragment is detached or its view is gone.
        BilletUtils.runOnMainThread {
            if (context == null) return@runOnMainThread
            if (view == null) return@runOnMainThread
            if (urlNotified) return@runOnMainThread
            urlNotified = true
            mListener.onUrlReady(targetUrl)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried before the parent fragment. mListener must be set here
        // because notifyUrlReady uses it without a check.
        mListener = if (context is UrlListener) {
            context
        } else if (parentFragment is UrlListener) {
            parentFragment as UrlListener
        } else {
            throw RuntimeException(WebviewDialogFragment::class.qualifiedName + " can be attached only to " + UrlListener::class.qualifiedName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
        // If the url argument is missing, the field falls back to an empty string.
        url = arguments?.getString(ARG_URL_KEY, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewDialogBinding.inflate(inflater)

        binding.headerView.setOnCLoseListener {
            showCloseDialog()
        }
        binding.bannerWaitLayout.show()

        return binding.root
    }

    /**
     * The id is not checked, because showCloseDialog is the only child dialog. The payment view is
     * closed only when the confirmation reports cancelled.
     */
    override fun fromDialogCancelOkClosed(id: Int, b: Boolean, cancelled: Boolean, data: Bundle?) {
        if (cancelled) {
            dismiss()
        }
    }

    override fun fromDialogCancelOkViewCreated(id: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(id, dialog)
    }

    private fun showCloseDialog() {
        DialogCancelOk.show(
            childFragmentManager,
            0,
            getString(R.string.dialog_close_payment_title),
            getString(R.string.dialog_close_payment_body),
            getString(R.string.action_cancel),
            true,
            true,
            null,
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadUrl(url)
    }
}
