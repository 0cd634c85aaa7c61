/*
 * Asks the user whether to set up a PIN through separate buttons, and stores the answer before
 * returning the login data it was created with to its host. The credentials and tokens travel
 * through the arguments Bundle from newInstance to onCreate. onAttach picks the receiving AppView
 * from the Activity or the parent fragment. Two of the buttons write isPinEnabled and then report
 * completion. The back button opens the number screen without changing any setting.
 */
package com.garratro.billet.commonlib.pin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.UserPreferences
import app.selection.AppView
import com.garratro.billet.commonlib.databinding.PinSetupBinding
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentChoosePinAjman: Hilt_FragmentChoosePinAjman() {
    /**
     * Assigned in onAttach before any view exists, so every click handler below can use it
     * directly.
     */
    private lateinit var listener: AppView
    private lateinit var binding: PinSetupBinding
    /**
     * Nullable because the arguments may carry null or a value that is not a StringPair. Either
     * case is passed to the listener unchanged.
     */
    private var credentials: StringPair? = null
    private var tokens: StringPair? = null

    @Inject
    lateinit var settings: UserPreferences

    companion object {
        private const val CREDENTIALS_ARG = "ARG_CREDENTIALS"
        private const val TOKENS_ARG = "ARG_TOKENS"

        fun newInstance(credentials: StringPair?, tokens: StringPair?): FragmentChoosePinAjman {
            val fragment = FragmentChoosePinAjman()
            val args = Bundle()
            with (args) {
                putParcelable(CREDENTIALS_ARG, credentials)
                putParcelable(TOKENS_ARG, tokens)
            }
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Activity takes precedence over a parent fragment. Any other host throws, so the
        // fragment cannot run without a result receiver.
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException("${FragmentChoosePinAjman::class.java.simpleName} can be attached" +
                    " only to ${AppView::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists from API 33 only
        tokens = arguments?.let { args -> if (Build.VERSION.SDK_INT >= 33) args.getParcelable(TOKENS_ARG, StringPair::class.java) else args.getParcelable<Parcelable>(TOKENS_ARG) as? StringPair }
        // The cast with as? yields null on older APIs when the entry has another Parcelable type.
        credentials = arguments?.let { args -> if (Build.VERSION.SDK_INT >= 33) args.getParcelable(CREDENTIALS_ARG, StringPair::class.java) else args.getParcelable<Parcelable>(CREDENTIALS_ARG) as? StringPair }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinSetupBinding.inflate(inflater)
        // The skip button is wired to onPositiveClick, which stores true. The create button is
        // wired to onNegativeClick, which stores false.
        binding.skipButton.setOnClickListener {
            onPositiveClick(it)
        }
        binding.createButton.setOnClickListener {
            onNegativeClick(it)
        }
        binding.backButton.setOnClickListener {
            onNumberClick(it)
        }
        return binding.root
    }

    private fun onPositiveClick(v: View) {
        // The preference is written before the listener is called, so the host already sees the
        // new value when it handles completion.
        settings.isPinEnabled = true
        listener.fromFragmentChoosePinFinished(credentials, tokens)
    }

    private fun onNegativeClick(v: View) {
        settings.isPinEnabled = false
        listener.fromFragmentChoosePinFinished(credentials, tokens)
    }

    private fun onNumberClick(v: View) {
        // The false argument is passed through to the host. This path leaves the PIN setting and
        // the stored pairs untouched.
        listener.openFragmentNumber(false)
    }
}
