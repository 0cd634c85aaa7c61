/*
 * Language picker screen: one button is built per locale from FormatHelper's paired name and code
 * lists. A tap either finishes this step through the AppView host, when the locale is already
 * saved, or saves the new locale and restarts the activity. Long presses on the header text and
 * the logo can open extended login unless the configuration disables it.
 */
package com.garratro.billet.commonlib.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonButtonIconShadow
import com.garratro.billet.commonlib.databinding.HeaderBannerBinding
import com.garratro.billet.commonlib.databinding.ShadowButtonBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.BilletUtils
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import javax.inject.Inject

@AndroidEntryPoint
class FragmentLanguageSa : BaseLanguageSaFragment() {

    companion object {
        fun newInstance() = FragmentLanguageSa()
    }

    private lateinit var mListener: AppView

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: HeaderBannerBinding
    private val languageButtons: MutableList<CommonButtonIconShadow> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is looked up on the activity first, then on the parent fragment; if neither is
        // an AppView, attaching fails with a RuntimeException.
        mListener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(
                "${FragmentLanguageSa::class.simpleName} can be attached only to ${AppView::class.simpleName} implementation.",
            )
        }
    }

    /**
     * The counters are never reset here, and the unlock needs both to equal exactly three. So with
     * right at 3 and left at 4 it does not open.
     */
    private var leftLongPressCount = 0
    private var rightLongPressCount = 0

    // Three long presses on both the header and the logo open the extended login.
    private fun checkExtendedLoginUnlock() {
        if (rightLongPressCount == 3 && leftLongPressCount == 3) {
            mListener.showExtendedLoginFragment()
        }
    }

    private fun onLanguageTagClicked(view: View) {
        val tag = view.tag as? String ?: return
        // An empty string is written under BilletApp.KEY_S5 on every language choice, including
        // re-choosing the current locale.
        SecureSettings.setString(BilletApp.KEY_S5, "")
        selectLanguage(tag)
    }

    private fun onLanguageButtonClicked(buttonBinding: ShadowButtonBinding, view: View) {
        // The tag is read from the binding's button; the clicked view argument is not used.
        onLanguageTagClicked(buttonBinding.button)
    }

    private fun onRightLongPress(view: View): Boolean {
        rightLongPressCount++
        checkExtendedLoginUnlock()
        return true
    }

    private fun onLeftLongPress(view: View): Boolean {
        leftLongPressCount++
        checkExtendedLoginUnlock()
        return true
    }

    private fun selectLanguage(localeTag: String) {
        // All buttons are disabled first so a second tap cannot start another selection. Neither
        // branch re-enables them, because the flow either leaves this screen or restarts the
        // activity.
        languageButtons.forEach { it.isEnabled = false }
        if (settings.language == localeTag) {
            // The banner text animates in only when the "languageBanner" parameter equals 1.
            val isAnnotationDescriptionVisible = (config.getParamAsLong("languageBanner") == 1L)
            if (isAnnotationDescriptionVisible) {
                BilletUtils.setVisibilityAnimated(binding.textBanner, View.VISIBLE)
            }
            mListener.fromFragmentLanguageFinished()
        } else {
            settings.language = localeTag
            activity?.let {
                // The host activity must be an ActivityBase, or this cast throws.
                val activityBase = it as ActivityBase
                activityBase.restartActivity(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeaderBannerBinding.inflate(inflater)
        // zip pairs names and codes by position and stops at the shorter list, so 4 names with 3
        // codes give 3 buttons. Each code becomes its button's tag for onLanguageTagClicked.
        FormatHelper.getLocaleNames().toList().zip(FormatHelper.getLocaleCodes().toList()).forEach {
            val buttonBinding = ShadowButtonBinding.inflate(layoutInflater, binding.containerButtons, true)
            buttonBinding.button.setLabel(it.first)
            buttonBinding.button.setTag(it.second)
            buttonBinding.button.setOnClickListener { view ->
                onLanguageButtonClicked(buttonBinding, view)
            }
            languageButtons.add(buttonBinding.button)
        }
        // With extended login disabled, no long-press listeners are set, so both counters stay at
        // zero and the unlock never fires.
        if (!config.isDisableExtendedLogin) {
            binding.textHeaderLarge.setClickable(true)
            binding.textHeaderLarge.setFocusable(true)
            binding.textHeaderLarge.setOnLongClickListener { onRightLongPress(it) }
            binding.imageLogo.setClickable(true)
            binding.imageLogo.setFocusable(true)
            binding.imageLogo.setOnLongClickListener { onLeftLongPress(it) }
        }
        return binding.root
    }
}
