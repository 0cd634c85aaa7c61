/*
 * Shows one news item in a WebView dialog. show() stores only the item's id and title in the
 * arguments, and onCreate reads them back. onActivityCreated then asks the host listener for the
 * full item by id. onAttach resolves that listener before any lookup happens. bindNews renders the
 * item's HTML description, and each page load schedules the loading banner to be hidden 300 ms
 * later.
 */
package com.garratro.billet.clientv2.masaar.news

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import model.NewsItem
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BannerWebViewBinding
import com.garratro.billet.clientv2.news.DialogDisplayNews
import com.garratro.billet.commonlib.utils.postDelayed
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewsDialogFragment : HiltFragment() {
	private lateinit var binding: BannerWebViewBinding
	private lateinit var listener: DialogDisplayNews.FromDialogDisplayNews
	private var newsId = 0L
	private var title: String = ""

	/**
	 * A parent fragment takes precedence over the activity as host. If neither implements the
	 * interface, attaching fails with a RuntimeException.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = if (parentFragment is DialogDisplayNews.FromDialogDisplayNews) {
			parentFragment as DialogDisplayNews.FromDialogDisplayNews
		} else if (context is DialogDisplayNews.FromDialogDisplayNews) {
			context
		} else {
			throw RuntimeException(
				NewsDialogFragment::class.qualifiedName + " can be attached only to " +
					DialogDisplayNews.FromDialogDisplayNews::class.qualifiedName + " implementation."
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NewsDialog)
		// If there are no arguments, the title falls back to an empty string and the id to 0.
		title = arguments?.getString(ARG_TITLE) ?: ""
		newsId = arguments?.getLong(ARG_NEWS_ITEM) ?: 0L
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = BannerWebViewBinding.inflate(inflater)
		binding.titleText.text = title
		binding.imageButton.setOnClickListener(::onBackClicked)
		return binding.root
	}

	private fun onBackClicked(view: View) {
		dismiss()
	}

	// Skipped when the fragment was detached or its view destroyed during the delay
	private fun showBannerDelayed(local: NewsDialogFragment) {
		if (local.context == null || local.view == null) {
			return
		}
		local.binding.banner.hide()
	}

	private fun bindNews(newsItem: NewsItem) {
		// The host is told about the item before any view is filled.
		listener.onItemLoaded(newsItem)

		// This branch only makes the subtitle visible and never hides it, so non-important items
		// keep the layout's default visibility.
		if (newsItem.important) {
			binding.subtitleText.visibility = View.VISIBLE
		}
		binding.webView.settings.javaScriptEnabled = true
		binding.webView.settings.allowContentAccess = true
		binding.webView.settings.safeBrowsingEnabled = false
		binding.webView.settings.builtInZoomControls = true
		binding.webView.settings.displayZoomControls = false
		binding.webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				// Keep images within the dialog width
				view.evaluateJavascript(
					"let images = document.getElementsByTagName('img');\n" +
						"for (i = 0; i < images.length; i++)     images[i].style.maxWidth = '95vw';", null
				)
				// Passing the fragment lets the delayed callback check that it is still attached
				// before touching the binding.
				postDelayed(300) { showBannerDelayed(this@NewsDialogFragment) }
			}

			// Links from the news content open outside the app
			override fun shouldOverrideUrlLoading(
				view: WebView,
				request: WebResourceRequest
			): Boolean {
				val intent = Intent(Intent.ACTION_VIEW, request.url)
				try {
					view.context.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					// No installed app handles this link; it is left unopened.
				}
				// Returning true stops the WebView from navigating, whether or not an external app
				// opened the link.
				return true
			}
		}
		// The HTML is base64-encoded so that characters such as '#' or '%' in the description are
		// not read as URL syntax by loadData.
		binding.webView.loadData(
			Base64.encodeToString(newsItem.description.toByteArray(), Base64.NO_PADDING),
			"text/html; charset=utf-8",
			"base64"
		)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The banner stays visible if the lookup finds no item, because only bindNews schedules
		// hiding it.
		binding.banner.show()
		val newsItem: NewsItem? = listener.getItemById(newsId)
		if (newsItem != null) {
			bindNews(newsItem)
		}
	}

	companion object {
		private const val ARG_NEWS_ITEM = "ARG_NEWS_ITEM"
		private const val ARG_TITLE = "ARG_TITLE"

		fun show(fm: FragmentManager, newsItem: NewsItem) {
			val dialog = NewsDialogFragment()
			val args = Bundle()
			args.putLong(ARG_NEWS_ITEM, newsItem.id)
			args.putString(ARG_TITLE, newsItem.title)
			dialog.arguments = args
			// The fragment is tagged with DialogDisplayNews's simple name, not this class's name.
			dialog.show(fm, DialogDisplayNews::class.simpleName)
		}
	}
}
