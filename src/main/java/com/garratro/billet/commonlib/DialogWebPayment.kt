/*
 * Shows a full-screen dialog that hosts a WebView, opens a payment page in it and reports the
 * outcome to the host activity or parent fragment. show() packs every option into the arguments
 * Bundle, onCreate unpacks it, and onActivityCreated calls loadPage, which sends a raw POST body,
 * an auto-submitting HTML form or a plain GET request. Each navigation, and optionally each
 * console message source, is matched against the positive and negative URL fragments, and the
 * first match dismisses the dialog and calls onPaymentResult. Any other dismissal calls
 * onCancelled instead, because dismissAndNotify clears notifyOnDismiss before it dismisses.
 */
package com.garratro.billet.commonlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.databinding.DialogBannerBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dialogs.DialogCancelOk
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Dialog to display web view for payment service provider.
 *
 * @see FromDialogWebPayment
 */
class DialogWebPayment : DialogFragment(), DialogCancelOk.Callback {

    /**
     * Host contract. onAttach requires the activity or the parent fragment to implement it, and
     * each dialog ends with either onPaymentResult or onCancelled.
     */
    interface FromDialogWebPayment {
        fun onPaymentResult(dialogId: Int, success: Boolean, transit: Bundle?)
        fun onCancelled()
    }

    /**
     * Passed back unchanged in onPaymentResult so a host that opens several of these dialogs can
     * tell which one finished.
     */
    private var dialogId: Int = 0
    private lateinit var url: String
    /**
     * When non-null, it takes precedence over formData and is sent as the POST body of the first
     * request.
     */
    private var requestBody: ByteArray? = null
    /**
     * A LinkedHashMap, so the hidden inputs are written in the same order as the keys that show()
     * stored.
     */
    private var formData: LinkedHashMap<String, String>? = null
    private lateinit var title: String
    /**
     * Substring matched against navigated URLs and console source IDs, not compared as a full URL.
     */
    private var positiveUrl: String? = null
    private var negativeUrl: String? = null
    private lateinit var mListener: FromDialogWebPayment
    private var transit: Bundle? = null
    private var allowCamera: Boolean = false
    private var allowMic: Boolean = false
    private var searchConsole: Boolean = false
    /**
     * Stays true until a result is reported, and decides whether onDismiss also reports a
     * cancellation.
     */
    private var notifyOnDismiss = true
    /**
     * Only used for the auto-submitted form; requestBody always goes out as POST and the plain
     * loadUrl path as GET.
     */
    private var httpMethod: String = "POST"

    private lateinit var binding: DialogBannerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, and a host that implements neither
        // makes attaching throw.
        if (context is FromDialogWebPayment) mListener = context else if (parentFragment is FromDialogWebPayment) mListener = parentFragment as FromDialogWebPayment else throw RuntimeException(DialogWebPayment::class.simpleName + " can be attached only to " + FromDialogWebPayment::class.simpleName + " implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)

        // Back presses and outside taps cannot close the dialog, so it ends only through the
        // confirmed close button or a URL match.
        isCancelable = false

        // show() always sets arguments, and the lateinit url and title receive their values only
        // here.
        arguments?.let {
            dialogId  = it.getInt(KEY_DIALOG_ID)
            url       = it.getString(KEY_URL) ?: throw IllegalStateException("Url is null.")
            requestBody = it.getByteArray(KEY_REQUEST_BODY)
            // A null title falls back to the default payment title string.
            title     = it.getString(KEY_TITLE) ?: getString(R.string.dialog_web_payment_title)
            positiveUrl = it.getString(KEY_URL_POSITIVE)
            negativeUrl = it.getString(KEY_URL_NEGATIVE)
            transit   = it.getBundle(KEY_TRANSIT)
            allowCamera = it.getBoolean(KEY_ALLOW_CAMERA)
            allowMic    = it.getBoolean(KEY_ALLOW_MIC)
            searchConsole = it.getBoolean(KEY_SEARCH_CONSOLE)

            val formDataKeys = it.getStringArray(KEY_FORM_DATA_KEYS)
            val formDataValues = it.getStringArray(KEY_FORM_DATA_VALUES)
            // The form data is built only when both arrays are non-empty. zip stops at the shorter
            // array, and a repeated key keeps its last value.
            if (formDataValues != null && formDataValues.isNotEmpty()) {
                if (formDataKeys != null && formDataKeys.isNotEmpty()) {
                    formData = formDataKeys.zip(formDataValues).toMap(LinkedHashMap())
                }
            }
            httpMethod = it.getString(KEY_HTTP_METHOD) ?: "POST"
        }
    }

    /**
     * JavaScript is enabled because payment pages rely on scripts, and the auto-submitted form
     * uses an onload handler.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBannerBinding.inflate(inflater)

        binding.header.setText(title)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // File and content access are turned off, so loaded pages cannot read local files or
        // content providers.
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.allowContentAccess = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false

        binding.webView.webViewClient = PaymentWebViewClient()

        // The chrome client is installed only when one of these options is set. Otherwise console
        // messages are never inspected and permission requests keep WebView's default handling.
        if (allowCamera || allowMic || searchConsole) binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                if (searchConsole) {
                    val sourceId = consoleMessage.sourceId()
                    BilletUtils.logTrace("----- $sourceId")
                    if (sourceId != null) {
                        // The positive fragment is checked first, so a source that matches both
                        // fragments counts as success.
                        if (positiveUrl?.let { sourceId.contains(it) } == true) dismissAndNotify(true) else if (negativeUrl?.let { sourceId.contains(it) } == true) dismissAndNotify(false)
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }

            // Grants only the requested resources that are allowed. For example, a request for
            // video and audio with only allowCamera set grants video alone, and a request with no
            // allowed resources is denied.
            override fun onPermissionRequest(request: PermissionRequest) {
                val permissions = mutableSetOf<String>()
                request.resources.forEach {
                    if (allowCamera && it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) permissions.add(it)
                    else if (allowMic && it == PermissionRequest.RESOURCE_AUDIO_CAPTURE) permissions.add(it)
                }
                if (permissions.isNotEmpty()) request.grant(permissions.toTypedArray()) else request.deny()
            }
        }

        // The confirmation answer comes back through fromDialogCancelOkClosed.
        binding.closeButton.setOnClickListener { showConfirmDialog() }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped after dismissAndNotify, so the host never receives onCancelled after a payment
        // result.
        if (notifyOnDismiss) mListener.onCancelled()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With the debug setting on, loading waits for the post button, the init button loads a
        // fixed test page, and remote WebView debugging is enabled.
        if (AppSettings.getInstance().isLocalEnableWebViewDebug()) {
            binding.initButton.visibility = View.VISIBLE
            binding.initButton.setOnClickListener {
                val link = "https://www.json.org"
                binding.webView.loadUrl(link)
            }
            binding.postButton.visibility = View.VISIBLE
            binding.postButton.setOnClickListener {
                loadPage()
            }
            WebView.setWebContentsDebuggingEnabled(true)
        }
        else loadPage()
    }

    private fun parseQueryParams(url: String): Map<String, String?> {
        if (url.split("?").count() <= 1) return mapOf()

        val queryParams = url.split("?")[1]

        return queryParams.split("&").map { keyValue ->
            val arr = keyValue.split("=".toRegex(), 2)
            URLDecoder.decode(arr[0], StandardCharsets.UTF_8.name()) to if (arr.size > 1) URLDecoder.decode(arr[1], StandardCharsets.UTF_8.name()) else null
        }.toMap()
    }

    /**
     * Opened in childFragmentManager with request id 0 and a pre-translated title, message and OK
     * label.
     */
    private fun showConfirmDialog() {
        DialogCancelOk.show(childFragmentManager, 0, getString(R.string.dialog_confirm_title), getString(R.string.dialog_web_payment_exit_confirm), getString(R.string.dialog_cancel_ok_ok), true, true, null)
    }

    /**
     * The early return means only the first match reports a result. The flag is cleared before
     * dismissing so that onDismiss does not also call onCancelled.
     */
    private fun dismissAndNotify(success: Boolean) {
        if (!notifyOnDismiss) return
        notifyOnDismiss = false
        dismissAllowingStateLoss()
        mListener.onPaymentResult(dialogId, success, transit)
    }

    private fun checkPaymentUrl(inputUrl: String): Boolean {
        var url = inputUrl
        BilletUtils.logNotice("----- url to check: $url")
        try {
            url = url.lowercase(Locale.getDefault())
            url = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
        } catch (e: UnsupportedEncodingException) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
            return false
        }
        return if (positiveUrl?.let { url.contains(it) || inputUrl.contains(it) } == true) {
            BilletUtils.logTrace("FOUND POSITIVE: $positiveUrl")
            // Any exception thrown while dismissing is swallowed, so the URL is still reported as
            // handled and its load is blocked.
            try {
                dismissAndNotify(true)
            } catch (ignored: Exception) {
            }
            true
        } else if (negativeUrl?.let { url.contains(it) || inputUrl.contains(it) } == true) {
            BilletUtils.logTrace("FOUND NEGATIVE: $negativeUrl")
            try {
                dismissAndNotify(false)
            }
            catch (ignored: Exception) { }
            true
        }
        else false
    }

    /**
     * The origin keeps only the scheme and host, so a port in url is not included. The order is:
     * raw body, then the form, then a plain GET.
     */
    private fun loadPage() {
        val uri = URI(url)
        val origin = uri.scheme + "://" + uri.host
        requestBody?.let { return binding.webView.postUrl(url, it) }
        formData?.let {
            // A browser replaces the action URL's query string when it submits a GET form, so the
            // existing query parameters are copied into the form data first. A key already present
            // is overwritten by the query value, and a parameter without "=" is dropped.
            if ("GET".equals(httpMethod, true)) parseQueryParams(url).forEach { q ->
                q.value?.let { v -> it[q.key] = v }
            }
            // auto-submitted form that sends the form data to the payment page
            var html = "<html><body onload='form1.submit()'>"
            // Keys, values, action and method are HTML-escaped so that a quote inside them cannot
            // break out of the single-quoted attributes.
            html += "<br><br><br><br><br><center><h4>" + getString(R.string.dialog_web_payment_redirecting) + "</h4></center>"
            html += "<form id='form1' action='" + TextUtils.htmlEncode(url) + "' method='" + TextUtils.htmlEncode(httpMethod) + "'>"
            it.forEach { (key, value) -> html += "<input name='${TextUtils.htmlEncode(key)}' type='hidden' value='${TextUtils.htmlEncode(value)}' />" }
            html += "</form></body></html>"
            // Uses the payment site's origin as the base URL, so the generated page is not given a
            // blank origin.
            binding.webView.loadDataWithBaseURL(origin, html, "text/html", StandardCharsets.UTF_8.name(), null)
            return
        }
        // A plain GET that sends the computed Origin header.
        binding.webView.loadUrl(url, mapOf("Origin" to origin))
    }

    override fun fromDialogCancelOkClosed(requestId: Int, success: Boolean, dismissDialog: Boolean, transit: Bundle?) {
        // Dismissing here leaves notifyOnDismiss set, so onDismiss reports the closing to the host
        // as a cancellation.
        if (dismissDialog) dismiss()
    }

    override fun fromDialogCancelOkViewCreated(requestId: Int, dialog: DialogFragment) {
        super.fromDialogCancelOkViewCreated(requestId, dialog)
    }

    private inner class PaymentWebViewClient : WebViewClient() {

        /**
         * Called for top-level navigations, not for sub-resources, so only page URLs are matched
         * against the fragments.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return checkPaymentUrl(url)
        }

        /**
         * Hides the banner view with an animation after each page finishes loading.
         */
        override fun onPageFinished(view: WebView, url: String) {
            BilletUtils.setVisibilityAnimated(binding.banner, View.INVISIBLE)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            binding.messageBar.setText(R.string.banner_page_ssl_error)
        }

        override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
            // Only logs the threat type and then keeps the default safe-browsing response.
            BilletUtils.logTrace("----- onSafeBrowsingHit: $threatType")
            super.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    companion object {

        private const val KEY_DIALOG_ID         = "ARG_DIALOG_ID"
        private const val KEY_URL               = "ARG_URL"
        private const val KEY_REQUEST_BODY      = "ARG_REQUEST_BODY"
        private const val KEY_FORM_DATA_KEYS    = "ARG_FORM_DATA_KEYS"
        private const val KEY_FORM_DATA_VALUES  = "ARG_FORM_DATA_VALUES"
        private const val KEY_TITLE             = "ARG_TITLE"
        private const val KEY_URL_POSITIVE      = "ARG_URL_POSITIVE"
        private const val KEY_URL_NEGATIVE      = "ARG_URL_NEGATIVE"
        private const val KEY_TRANSIT           = "ARG_TRANSIT"
        private const val KEY_ALLOW_CAMERA      = "ARG_ALLOW_CAMERA"
        private const val KEY_ALLOW_MIC         = "ARG_ALLOW_MIC"
        private const val KEY_SEARCH_CONSOLE    = "ARG_SEARCH_CONSOLE"
        private const val KEY_HTTP_METHOD       = "ARG_HTTP_METHOD"

        /**
         * Bundle has no map type, so formData is stored as two parallel arrays taken from the same
         * map, which keeps keys and values in matching order. Null optional arguments are stored
         * as null and then fall back to their defaults in onCreate.
         */
        @JvmStatic
        fun show(fm: FragmentManager, url: String, dialogId: Int = 0,
                 title: String? = null,
                 requestBody: ByteArray? = null,
                 formData: Map<String, String>? = null,
                 positiveUrl: String? = null,
                 negativeUrl: String? = null,
                 transit: Bundle? = null,
                 allowCamera: Boolean = false,
                 allowMic: Boolean = false,
                 searchConsole: Boolean = false,
                 httpMethod: String = "POST",
        ) {
            val arguments = Bundle()
            arguments.putInt(KEY_DIALOG_ID, dialogId)
            arguments.putString(KEY_URL, url)
            arguments.putByteArray(KEY_REQUEST_BODY, requestBody)
            arguments.putString(KEY_TITLE, title)
            arguments.putString(KEY_URL_POSITIVE, positiveUrl)
            arguments.putString(KEY_URL_NEGATIVE, negativeUrl)
            arguments.putBundle(KEY_TRANSIT, transit)
            arguments.putBoolean(KEY_ALLOW_CAMERA, allowCamera)
            arguments.putBoolean(KEY_ALLOW_MIC, allowMic)
            arguments.putBoolean(KEY_SEARCH_CONSOLE, searchConsole)
            arguments.putString(KEY_HTTP_METHOD, httpMethod)
            if (formData != null) {
                arguments.putStringArray(KEY_FORM_DATA_KEYS, formData.keys.toTypedArray())
                arguments.putStringArray(KEY_FORM_DATA_VALUES, formData.values.toTypedArray())
            }

            val instance = DialogWebPayment()
            instance.arguments = arguments
            // The class's simple name is used as the fragment tag.
            instance.show(fm, DialogWebPayment::class.simpleName)
        }
    }
}
