/*
 * A dialog fragment that, when its action button is tapped, hides the keyboard, disables the
 * button, shows a wait banner and pauses three seconds before fetching all tags from the injected
 * tag store. An error result is shown in a child message dialog. A success result hides the wait
 * banner, notifies the listener resolved in onAttach, and shows a success banner that dismisses
 * the dialog. onAttach must set the listener and onCreateView must set the binding before any tap,
 * since listenerNext uses both.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BannerStatusBinding
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColorCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore

@AndroidEntryPoint
class DialogTopupMasaar : DialogTopupHiltBase() {

    private lateinit var binding: BannerStatusBinding

    private lateinit var mListener: FromDialogTopupMasaar

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTags: NfcTagStore

    private fun showError(s: String) {
        MessageDialog.show(
            childFragmentManager,
            0,
            getString(R.string.error),
            s
        )
    }

    /**
     * The coroutine runs in the view's lifecycle scope, so destroying the view cancels it; a
     * cancellation during the delay is caught and ends the coroutine before any view is touched.
     */
    private fun listenerNext() = viewLifecycleOwner.lifecycleScope.launch {
            BilletUtils.hideKeyboard(binding.inputField)
            binding.actionButton.isEnabled = false
            binding.waitBanner.show()
            try {
                delay(3000)
            } catch (ex: Exception) {
                return@launch
            }
            val result = repoTags.getAllTags() ?: return@launch
            // Any result other than error or success only re-enables the button below, leaving the
            // wait banner as it is.
            when (result) {
                is NetworkResult.ErrorResult -> {
                    showError(result.localize(requireContext()))
                    binding.waitBanner.hide()
                }
                is NetworkResult.SuccessResult -> {
                    binding.waitBanner.hide()
                    mListener.onTopupSuccess()
                    // The success banner runs in the same view scope and calls dismiss() once it
                    // finishes.
                    binding.successBanner.show(viewLifecycleOwner.lifecycleScope) { dismiss() }
                }
                else -> Unit
            }
            // This runs after both error and success, so the button can be tapped again while the
            // success banner is still showing.
            binding.actionButton.isEnabled = true
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getParentFragment() is checked before the host context, and if neither implements the callback,
        // attaching fails at once.
        mListener = if(getParentFragment() is FromDialogTopupMasaar) {
            getParentFragment() as FromDialogTopupMasaar
        } else if (context is FromDialogTopupMasaar) {
            context
        } else {
            throw RuntimeException(DialogTopupMasaar::class.qualifiedName+" can be attached only to "+FromDialogTopupMasaar::class.qualifiedName+" implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside can close the dialog at any point, including during the
        // wait.
        setCancelable(true)
        setStyle(1,R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerStatusBinding.inflate(inflater)

        // colorButton closes the dialog without starting a top-up.
        binding.colorButton.setOnClickListener { dismiss() }
        binding.colorButton.background = DrawableUtils.createRoundedDrawable(
            color = requireContext().getColorCompat(R.color.zenLight_rose),
            cornerRadius = 24f
        )
        binding.colorButton.setColor(
            requireContext().getColorCompat(R.color.zenLight_pink)
        )
        binding.messageText.background = DrawableUtils.createRoundedDrawable(
            color = requireContext().getColorCompat(R.color.zenLight_gray),
            cornerRadius = 12f
        )
        binding.inputField.background = null

        // Each tap launches a new coroutine, which disables the button as its first step.
        binding.actionButton.setOnClickListener { listenerNext() }
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The field is reset to "0" each time onViewStateRestored runs.
        binding.inputField.setText("0")
    }

    interface FromDialogTopupMasaar  {
        fun onTopupSuccess()
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The simple class name serves as the fragment tag.
            DialogTopupMasaar().show(fm, DialogTopupMasaar::class.simpleName)
        }
    }
}
