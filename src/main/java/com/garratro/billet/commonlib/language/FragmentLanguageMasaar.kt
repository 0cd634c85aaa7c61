/*
 * Shows a language screen built from fixed buttons, each carrying its locale code as its view tag.
 * Tapping one clears pendingMessage and either finishes the step through the host or saves the new
 * language and restarts the activity. A fourth button opens a separate dialog through the child
 * fragment manager. Because the class also implements LanguageChangeListener, onLanguageChanged
 * can be reached from outside these buttons. Long presses on the header count toward opening
 * extended login unless config disables it.
 */
package com.garratro.billet.commonlib.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar
import com.garratro.billet.commonlib.control.ajman.HeaderController
import com.garratro.billet.commonlib.databinding.LanguagePickerBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import app.selection.AppView
import app.data.AppSettings
import app.data.UserPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentLanguageMasaar: BaseLanguageMasaarFragment(), LanguageChangeListener {

	private lateinit var binding: LanguagePickerBinding

	@Inject lateinit var config: AppSettings
	@Inject lateinit var settings: UserPreferences

		private lateinit var mListener: AppView

	/**
	 * This counts header long presses for this fragment instance and is never reset here.
	 */
	private var extendedLoginTapCount = 0

	companion object {
		fun newInstance(): FragmentLanguageMasaar {
			return FragmentLanguageMasaar()
		}
	}

	/**
	 * The equality check means extended login opens exactly once, on the fifth long press; the
	 * sixth and later presses only increment the counter.
	 */
	private fun onHiddenTapReached() {
		extendedLoginTapCount++
		if (extendedLoginTapCount == 5) {
			mListener.showExtendedLoginFragment()
		}
	}

	private fun onLanguageItemClick(v: View) {
		// Views that are not ButtonLargeMasaar, or whose tag is not a String, are ignored, so each
		// language button must hold its locale code as a String tag.
		if (v !is ButtonLargeMasaar) return
		val selectedLocale = v.tag as? String ?: return

		settings.pendingMessage = null
		onLanguageChanged(selectedLocale)
	}

	/**
	 * This path does not clear pendingMessage itself, so callers that reach it directly leave that
	 * value unchanged.
	 */
	override fun onLanguageChanged(newCode: String) {
		if (settings.language == newCode) {
			mListener.fromFragmentLanguageFinished()
		} else {
			settings.language = newCode
			activity?.also { activity ->
				(activity as ActivityBase).restartActivity(activity)
			}
		}
	}

	override fun onAttach(context: Context) {
		BilletUtils.logTrace("ON ATTACH")
		super.onAttach(context)
		mListener = when {
			context is AppView -> context
			parentFragment is AppView -> parentFragment as AppView
			else -> throw RuntimeException(
				"${FragmentLanguageMasaar::class.simpleName} can be attached only to ${AppView::class.simpleName} implementation."
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = LanguagePickerBinding.inflate(inflater)
		val header = binding.fragmentHeader
		HeaderController(header)

		binding.arabicButton.setOnClickListener { onLanguageItemClick(it) }
		binding.englishButton.setOnClickListener { onLanguageItemClick(it) }
		binding.hindiButton.setOnClickListener { onLanguageItemClick(it) }
		binding.otherButton.setOnClickListener { OtherLanguageAjmanDialog.show(childFragmentManager) }

		if (!config.isDisableExtendedLogin) {
			// Returning true consumes the long press, so it does not also count as a regular click
			// on the header root.
			binding.fragmentHeader.root.setOnLongClickListener {
				onHiddenTapReached()
				true
			}
		}

		return binding.root
	}

}
