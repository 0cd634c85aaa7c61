/*
 * Fragment that binds the entry form to FragmentNumberSaViewModel and forwards its actions to the
 * host AppView. Both sign buttons hide the keyboard and run the view model's clickSignIn in a
 * coroutine, passing the host and a register flag, while back goes straight to the host. Timer
 * text and errors come back through LiveData observers, and the host shows each error before it is
 * cleared.
 */
package com.garratro.billet.commonlib.number

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.UserPreferences
import app.selection.AppView
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.EntryFormBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Number screen of the simplified flow: the phone number, then a one-time code, or a password
 * where password log-in is allowed for the number. Signing up also asks for an account name.
 */
@AndroidEntryPoint
class FragmentNumberSa : FragmentNumberSaBase() {

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: EntryFormBinding
    private lateinit var listener: AppView
    private val viewModel: FragmentNumberSaViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AppView, checked first on the context and then on the activity.
        // Any other host throws at attach.
        listener = when {
            context is AppView -> context
            activity is AppView -> activity as AppView
            else -> throw RuntimeException(FragmentNumberSa::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EntryFormBinding.inflate(inflater)
        // Needed so the LiveData bound in the layout is observed and updates the views for as long
        // as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.number = viewModel

        binding.btnBack.setOnClickListener { listener.fromFragmentNumberCommonBack() }
        // Next signs in with isRegister false. The underlined sign text below starts sign-up with
        // true.
        binding.btnNext.setOnClickListener { signIn(false) }
        binding.textSign.setOnClickListener { signIn(true) }
        BilletUtils.underlineText(binding.textSign)

        // Host without protocol, followed by the app version
        val serverShort = config.baseUrl.replace("https://", "").replace("http://", "")
        binding.textHost.text = serverShort + " / " + listener.appVersion

        viewModel.timerText.observe(viewLifecycleOwner) {
            // A null or blank timer value clears the text instead of formatting an empty value
            // into the resource.
            binding.textTimeout.text = if (it.isNullOrBlank()) null else getString(R.string.YD, it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                listener.showError(it.getMessage(requireContext()))
                // Cleared after showing, so a replayed value does not show the same error again.
                viewModel.clearError()
            }
        }
        return binding.root
    }

    private fun signIn(isRegister: Boolean) {
        BilletUtils.hideKeyboard(binding.editName)
        // Tied to the view lifecycle, so the call is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.clickSignIn(listener, isRegister) }
    }

    companion object {

        fun newInstance(): FragmentNumberSa {
            return FragmentNumberSa()
        }
    }
}
