/*
 * Shows a language picker screen: a spinner of locale names preselected from the stored "locale"
 * setting, an optional last-login line and an optional privacy policy link. When the next button
 * is tapped, the chosen name is mapped to a locale code. If that code equals the saved language,
 * the host is told the step is finished; otherwise the code is saved and the hosting activity is
 * restarted. The host AppView is resolved in onAttach, and every click handler relies on it.
 */
package com.garratro.billet.commonlib.language

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.selection.AppView
import app.data.AppSettings
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentLanguage: BaseLanguageFragment() {

	private lateinit var binding : com.garratro.billet.commonlib.databinding.LanguageBinding
	@Inject lateinit var settings: UserPreferences
	@Inject lateinit var config: AppSettings

	private lateinit var mListener: AppView

	companion object {

		/**
		 * @return A new instance of fragment FragmentLanguage.
		 */
		fun newInstance(): FragmentLanguage {
			return FragmentLanguage()
		}
	}



	/**
	 * pendingMessage is cleared before the locale lookup, so it is cleared even when the spinner
	 * name maps to no code and the method returns early.
	 */
	private fun applySelectedLanguage(){
		settings.pendingMessage = null

		binding.run {
			val selectedLocale =
				FormatHelper.getLocaleCodeByName(languageSpinner.item) ?: return

			// When the language is unchanged, the next button is disabled, bannerText is revealed
			// only when the "isHeaderVisible" parameter equals 1, and control then passes to the
			// host.
			if (settings.language == selectedLocale){
				// If language is not changed, continue application flow
				nextButton.isEnabled = false
				if((config.getParamAsLong("isHeaderVisible") == 1L)){
					BilletUtils.setVisibilityAnimated(bannerText, View.VISIBLE)
				}
				mListener.fromFragmentLanguageFinished()
			}else{
				// If language changed, update saved language and
				// recreate Activity completely
				settings.language = selectedLocale
				activity?.also { activity ->
					(activity as ActivityBase).restartActivity(activity)
				}
			}
		}
	}

	/**
	 * Any exception from parsing the URL or starting the intent, for example when no app handles
	 * ACTION_VIEW, is shown through the host's error message instead of propagating.
	 */
	private fun openUrl(url: String) {
		try {
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			startActivity(browserIntent)
		} catch (e: Exception) {
			mListener.showError(R.string.errorMessage)
		}
	}

	override fun onAttach(context: Context) {
		BilletUtils.logTrace("ON ATTACH")
		super.onAttach(context)
		// The hosting context is checked before the parent fragment; if neither implements AppView
		// this throws, so mListener is always set once attach completes.
		mListener = when {
			context is AppView -> context
			parentFragment is AppView -> parentFragment as AppView
			else -> throw RuntimeException(
				"${FragmentLanguage::class.simpleName} can be attached only to ${AppView::class.java.simpleName} implementation."
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = com.garratro.billet.commonlib.databinding.LanguageBinding.inflate(inflater).apply {
			val headerItem = root.findViewById<View>(R.id.headerEntrance)
			val headerTitle = getString(R.string.headerTitle)
			// The header's completion callback is only wired when extended login is not disabled
			// in config.
			HeaderEntrance(headerItem, headerTitle, null).also { entrance ->
				if(!config.isDisableExtendedLogin) {
					entrance.setCompletionCallback {
						mListener.showExtendedLoginFragment()
					}
				}
			}
			nextButton.setOnClickListener { applySelectedLanguage() }

			languageSpinner.apply {
				val localeNames = FormatHelper.getLocaleNames()
				setItems(listOf(*localeNames))
				// The stored "locale" code is mapped back to a display name; when no name matches,
				// the spinner keeps its default selection.
				val selectedItem = FormatHelper.getLocaleNameByCode(SecureSettings.getString("locale"))
				if (selectedItem != null){
					selectItem(selectedItem)
				}
			}

			// The last-login and privacy policy views are only made visible when their values are
			// non-null; otherwise they keep their layout visibility.
			val lastLogin = settings.lastLogin
			if (lastLogin != null) {
				cityLostText.text = getString(R.string.lastLoginFormat,
						lastLogin)
				cityLostText.visibility = View.VISIBLE
			}
			val urlString : String? = config.privacyPolicyUrlValue
			if(urlString != null) {
				BilletUtils.underlineText(policyText)
				policyText.setOnClickListener { openUrl(urlString) }
				policyText.visibility = View.VISIBLE
			}
		}
		return binding.root
	}

}
