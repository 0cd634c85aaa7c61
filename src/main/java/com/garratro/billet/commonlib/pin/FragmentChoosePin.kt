/*
 * Lets the user choose, with a single switch, whether a PIN is used, then hands the login data it
 * was created with back to its host. newInstance packs the credentials and tokens into the
 * arguments Bundle, and onCreate reads them back. onAttach finds the host that receives the
 * result. Pressing the next button stores the PIN preference and passes both pairs on to the host
 * unchanged.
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
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.PinSwitchBinding
import com.garratro.billet.commonlib.utils.StringPair
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class FragmentChoosePin: Hilt_FragmentChoosePin() {
    /**
     * Set in onAttach, which runs before onCreateView. So the next button's handler can always
     * reach it without a null check.
     */
    private lateinit var listener: AppView
    private lateinit var binding: PinSwitchBinding
    /**
     * Both pairs stay null when no arguments were set or the stored entry is not a StringPair. A
     * null is forwarded to the listener as is.
     */
    private var credentials: StringPair? = null
    private var tokens: StringPair? = null

    @Inject
    lateinit var settings: UserPreferences

    companion object {
        private const val CREDENTIALS_ARG = "ARG_CREDENTIALS"
        private const val TOKENS_ARG = "ARG_TOKENS"

        @JvmStatic
        fun newInstance(credentials: StringPair?, tokens: StringPair?): FragmentChoosePin {
            val fragment = FragmentChoosePin()
            val args = Bundle()
            with (args) {
                putParcelable(CREDENTIALS_ARG, credentials)
                putParcelable(TOKENS_ARG, tokens)
            }
            // The arguments Bundle is restored by the framework when the fragment is recreated. So
            // onCreate can read the pairs again after a configuration change.
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting Activity is checked first. A parent fragment is used only when the Activity
        // does not implement AppView, and attaching with neither throws.
        listener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException("${FragmentChoosePin::class.java.simpleName} can be attached" +
                    " only to ${AppView::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists from API 33 only
        tokens = arguments?.let { args -> if (Build.VERSION.SDK_INT >= 33) args.getParcelable(TOKENS_ARG, StringPair::class.java) else args.getParcelable<Parcelable>(TOKENS_ARG) as? StringPair }
        // On older APIs the safe cast turns a value of another Parcelable type into null instead
        // of throwing.
        credentials = arguments?.let { args -> if (Build.VERSION.SDK_INT >= 33) args.getParcelable(CREDENTIALS_ARG, StringPair::class.java) else args.getParcelable<Parcelable>(CREDENTIALS_ARG) as? StringPair }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root gets no layout params from the parent.
        binding = PinSwitchBinding.inflate(inflater)
        HeaderEntrance(binding.root.findViewById(R.id.header), getString(R.string.choose_pin_title), null)
        binding.nextButton.setOnClickListener {
            onConfirmClick(it)
        }
        return binding.root
    }

    private fun onConfirmClick(v: View) {
        // The stored flag is the inverse of the switch: a checked switch saves false, and an
        // unchecked one saves true.
        settings.isPinEnabled = !binding.pinSwitch.isChecked
        listener.fromFragmentChoosePinFinished(credentials, tokens)
    }
}
