/*
 * Shows the second onboarding page, which is an asset image, and forwards taps on btnNext and
 * textSkip to onNext and onSkip of the shared OnboardListener. Its Factory inflates the
 * NextSkipBinding and passes it to the private constructor. The view that getView returns is that
 * binding's root.
 */
package com.garratro.billet.commonlib.onboard

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.commonlib.databinding.NextSkipBinding
import com.garratro.billet.commonlib.utils.ImageUtils
import app.selection.ViewProvider

class OnboardPage2View private constructor(
    private val binding: NextSkipBinding,
    private val listener: OnboardPage3View.OnboardListener
) : ViewProvider {

    /**
     * The image is loaded and the listeners are wired once, in construction order, and never
     * changed afterwards.
     */
    init {
        binding.image.setImageBitmap(
            ImageUtils.loadAssetBitmap(binding.root.context, "content_onboard2_image.png")
        )
        binding.btnNext.setOnClickListener { listener.onNext() }
        binding.textSkip.setOnClickListener { listener.onSkip() }
    }

    override fun getView(): View {
        return binding.root
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, listener: OnboardPage3View.OnboardListener): OnboardPage2View {
            val binding = NextSkipBinding.inflate(inflater)
            return OnboardPage2View(binding, listener)
        }
    }

}
