/*
 * Shows the first onboarding page, which is an image loaded from the app assets, and passes taps
 * on its next button and skip text to an OnboardPage3View.OnboardListener. Only the Factory can
 * build it, because it inflates the binding first, and getView hands out that binding's root.
 */
package com.garratro.billet.commonlib.onboard

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.commonlib.databinding.SkipButtonBinding
import com.garratro.billet.commonlib.utils.ImageUtils
import app.selection.ViewProvider

class OnboardPage1View private constructor(
    private val binding: SkipButtonBinding,
    private val listener: OnboardPage3View.OnboardListener
) : ViewProvider {

    /**
     * The bitmap is read from the asset during construction, so it is ready before getView is
     * first called.
     */
    init {
        binding.image.setImageBitmap(
            ImageUtils.loadAssetBitmap(binding.root.context, "content_onboard1_image.png")
        )
        binding.nextButton.setOnClickListener { listener.onNext() }
        binding.skipText.setOnClickListener { listener.onSkip() }
    }

    override fun getView(): View {
        return binding.root
    }

    /**
     * The constructor is private, so create is the only way to get a page with an inflated
     * binding.
     */
    companion object Factory {
        fun create(inflater: LayoutInflater, listener: OnboardPage3View.OnboardListener): OnboardPage1View {
            val binding = SkipButtonBinding.inflate(inflater)
            return OnboardPage1View(binding, listener)
        }
    }

}
