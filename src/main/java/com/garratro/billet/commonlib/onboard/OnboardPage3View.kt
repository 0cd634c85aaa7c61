/*
 * Shows the last onboarding page, whose buttons send sign-in, sign-up and back actions to an
 * OnboardListener. It also declares that listener, which all three onboarding pages share. Its
 * Factory inflates the OneTimeSignBinding before calling the private constructor.
 */
package com.garratro.billet.commonlib.onboard

import android.view.LayoutInflater
import android.view.View
import com.garratro.billet.commonlib.databinding.OneTimeSignBinding
import app.selection.ViewProvider

class OnboardPage3View private constructor(
    private val binding: OneTimeSignBinding,
    private val listener: OnboardListener
) : ViewProvider {

    init {
        binding.btnSignIn.setOnClickListener { listener.onLogin() }
        binding.btnSignUp.setOnClickListener { listener.onRegister() }
        // The button has a click handler, but it starts INVISIBLE, so it keeps its layout space
        // and cannot be tapped until code outside this class makes it visible.
        binding.btnOneTime.setOnClickListener { listener.onBack() }
        binding.btnOneTime.visibility = View.INVISIBLE
    }

    override fun getView(): View {
        return binding.root
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, listener: OnboardListener): OnboardPage3View {
            val binding = OneTimeSignBinding.inflate(inflater)
            return OnboardPage3View(binding, listener)
        }
    }

    /**
     * onNext and onSkip are called by the first two pages, and onLogin, onRegister and onBack are
     * called by this page.
     */
    interface OnboardListener {
        fun onNext()
        fun onSkip()
        fun onLogin()
        fun onRegister()
        fun onBack()
    }
}
