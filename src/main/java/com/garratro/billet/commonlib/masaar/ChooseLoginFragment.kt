/*
 * Onboarding screen that routes to the next step through the AppView host. The header action
 * returns to language selection, the login button opens number entry, and the guest button shows a
 * "Not implemented" message. The three page dots get stroked backgrounds, the wide one in the
 * configured primary color. The onboarding picture is read from assets once, kept in a field, and
 * set on the image view each time the fragment starts.
 */
package com.garratro.billet.commonlib.masaar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garratro.billet.commonlib.control.ajman.HeaderController
import com.garratro.billet.commonlib.databinding.OnboardingBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.data.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseLoginFragment : HiltChooseLoginFragmentBase() {

    companion object {
        fun newInstance() = ChooseLoginFragment()
    }

    private lateinit var mListener: AppView

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: OnboardingBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is searched on the activity, then on the parent fragment; otherwise attaching
        // throws.
        mListener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(
                "${ChooseLoginFragment::class.java.simpleName} can be attached only to " +
                    "${AppView::class.java.simpleName} implementation.",
            )
        }
    }

    private fun onOpenNumberClick(view: View) {
        mListener.openFragmentNumber(true)
    }

    private fun onNotImplementedClick(view: View) {
        mListener.showMessage("Not implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingBinding.inflate(inflater)

        HeaderController(
            binding.header,
            onAction = { mListener.openFragmentLanguage(false) }
        )

        // context!! requires the fragment to be attached while its view is created. The wide dot
        // uses config.primaryColor, while both round dots share one fixed light stroke color.
        binding.dotWide.background = DrawableUtils.createStrokedDrawable(
            context!!,
            strokeColor = config.primaryColor,
            strokeWidthDp = 3,
            cornerRadiusDp = 0
        )
        binding.dotRound1.background = DrawableUtils.createStrokedDrawable(
            context!!,
            strokeColor = Color.parseColor("#ededed"),
            strokeWidthDp = 3,
            cornerRadiusDp = 0
        )
        binding.dotRound2.background = DrawableUtils.createStrokedDrawable(
            context!!,
            strokeColor = Color.parseColor("#ededed"),
            strokeWidthDp = 3,
            cornerRadiusDp = 0
        )

        binding.loginButton.setOnClickListener {
            onOpenNumberClick(it)
        }
        binding.guestButton.setOnClickListener {
            onNotImplementedClick(it)
        }
        return binding.root
    }

    /**
     * The bitmap is held on the fragment, not the view, so it survives view recreation and the
     * asset is decoded at most once per successful load.
     */
    private var bitmap: Bitmap? = null

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. repeatOnLifecycle follows the fragment's own lifecycle and reruns the block
        // on every return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            this@ChooseLoginFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If loading yields null, nothing is shown and the load is tried again at the next
                // start.
                if (bitmap == null) {
                    bitmap = ImageUtils.loadAssetBitmap(requireContext(), "onboard/onboard_1.png")
                }
                bitmap?.let {
                    binding.onboardImage.setImageBitmap(it)
                }
            }
        }
    }
}
