/*
 * Shows a staff-card QR code fetched from repoQrKeys, valid for QR_LIFETIME_SECONDS, with a
 * progress bar that counts down its remaining life. A tap on iconButton runs loadQr, which shows
 * the loading state, fetches the token in the view's coroutine scope, then calls either showQrCode
 * or showError. showQrCode renders the bitmap off the main thread and starts a CountDownTimer
 * whose onFinish returns the screen to the expired state. The binding and timer fields are shared
 * by every state method. onAttach must set mListener before onCreateView passes it to HeaderView,
 * and binding must be inflated before onViewStateRestored touches it.
 */
package com.garratro.billet.clientv2.qr

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import appeal.AppealPrefs
import appeal.NetworkResult
import app.data.SearchHistory
import qrkeys.QrKeysRepository
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ProgressScreenBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Screen that displays a time-limited QR code.
 */
@AndroidEntryPoint
class QrCodeFragment: HiltQrAjmdrvFragment() {
    companion object {
        /**
         * Used both as the lifetime sent to the repository and as the timer length (15 * 1000 =
         * 15000 ms), so changing it keeps the two in step.
         */
        private const val QR_LIFETIME_SECONDS = 15

        fun newInstance(): QrCodeFragment {
            return QrCodeFragment()
        }
    }

    private lateinit var binding: ProgressScreenBinding
    private var qrBitmap: Bitmap? = null
    /**
     * Holds the running countdown, so a new showQrCode or onDestroyView can cancel it.
     */
    private var timer: CountDownTimer? = null

    @Inject
    lateinit var repoQrKeys: QrKeysRepository

    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var messageBus: AppealPrefs

    private lateinit var mListener: ListenerFragmentMain
    /**
     * Resolved once from the application context when the fragment is built; only showError uses
     * it.
     */
    private val errorBorderColor = getColor(BilletApp.getContext(), R.color.colorActiveBorder)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; if neither implements the
        // interface the attach fails, so mListener is always set once onAttach returns.
        this.mListener = when {
            context is ListenerFragmentMain ->
                context
            parentFragment is ListenerFragmentMain ->
                parentFragment as ListenerFragmentMain
            else ->
                throw RuntimeException(
                    "${QrCodeFragment::class.simpleName} can be attached " +
                            "only to ${ListenerFragmentMain::class.simpleName} implementation."
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ProgressScreenBinding.inflate(inflater)
        HeaderView(binding.includedContent, getString(R.string.menu_validate_qr), this.mListener)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks after the view is gone; onTick and onFinish also check view for
        // ticks already queued.
        timer?.cancel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.secondaryText.text = credsRepo.query
        binding.colorButton.setOnClickListener(this::onMenuIconClick)
        binding.iconButton.setOnClickListener { loadQr() }
        binding.secondShadowFrame.setShadowSizeDp(0)
        binding.secondShadowFrame.setOutlineWidthDp(2)
        binding.firstShadowFrame.setShadowSizeDp(4)
        binding.firstShadowFrame.setOutlineWidthDp(2)

        // Uses the shorter screen side minus a 32 dp margin, e.g. 1080 × 2340 px at density 3
        // gives 1080 − 96 = 984 px, so the enlarged code fits across the screen.
        val minSize = SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH).coerceAtMost(
                SecureSettings.getInt(BilletApp.KEY_SCREEN_HEIGHT)) - dpToPxInt(32)
        binding.firstShadowFrame.layoutParams.height = minSize
        binding.firstShadowFrame.requestLayout()
        // Tapping the enlarged frame hides it again; it is reopened only through secondShadowFrame
        // while a code is active.
        binding.firstShadowFrame.setOnClickListener {
            BilletUtils.setVisibilityAnimated(binding.firstShadowFrame, View.INVISIBLE)
        }

        // Every new view starts expired, so a code is requested only after the user taps
        // iconButton.
        showExpiredState()
    }

    private fun loadQr() {
        if (view == null) {
            return
        }
        showLoadingState()
        // Launched in the view lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result ends the coroutine with no further state change, so the loading
            // caption and the disabled button remain.
            val result = repoQrKeys.getStaffCardQr(QR_LIFETIME_SECONDS, null, null) ?: return@launch
            when(result) {
                is NetworkResult.ErrorResult -> {
                    showError(result.localize(requireContext()))
                }
                is NetworkResult.SuccessResult -> {
                    // Only the first payload entry is rendered.
                    showQrCode(result.payload[0])
                }
            }
        }
    }

    private fun onMenuIconClick(v: View) {
        showDebugMenu()
    }

    /**
     * Runs in the fragment's lifecycleScope; await resumes on Main, so both images are set on the
     * UI thread with the same bitmap.
     */
    private fun renderToken(token: String) = lifecycleScope.launch(Dispatchers.Main) {
        // Render to bitmap in I/O thread.
        qrBitmap = async(Dispatchers.IO) {
            ImageUtils.createQrCode(token, 600)
        }.await()
        binding.secondImage.setImageBitmap(qrBitmap)
        binding.firstImage.setImageBitmap(qrBitmap)
    }

    /**
     * With no listener the small frame cannot open the enlarged view, and its 0 dp shadow marks it
     * as inactive.
     */
    private fun setQrFrameActive(active: Boolean) {
        binding.secondShadowFrame.setOnClickListener(
            if (active) {
                View.OnClickListener {
                    BilletUtils.setVisibilityAnimated(binding.firstShadowFrame, View.VISIBLE)
                }
            } else {
                null
            }
        )
        binding.secondShadowFrame.setShadowSizeDp(if (active) 4 else 0)
    }

    private fun showQrCode(token: String) {
        // Code in functions {@code showError()}, {@code showLoadingState()},
        // {@code showQrCode()} and {@code showExpiredState()} may be executed in any order.
        // Each call must be self-sufficient.

        binding.secondImage.visibility = View.VISIBLE
        binding.captionText.visibility = View.GONE
        messageBus.setEnabled(true)

        setQrFrameActive(active = true)
        binding.secondShadowFrame.setBorderColor(AppSettings.getInstance().textColor)
        binding.iconButton.isEnabled = false

        renderToken(token)
        BilletUtils.setVisibilityAnimated(binding.progressIndicator, View.VISIBLE)

        // Cancels any earlier countdown so that only one timer drives the progress bar.
        timer?.cancel()
        // Ticks every 50 ms over 15000 ms, about 300 updates.
        val newTimer = object: CountDownTimer(QR_LIFETIME_SECONDS * 1000L, 50L) {
            override fun onFinish() {
                if (view != null) {
                    showExpiredState()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The timer can outlive the view, so it cancels itself on the first tick with no
                // view.
                view ?: run {
                    timer?.cancel()
                    return
                }
                // The value falls from 100 to 0; at 7500 ms left it is 100 × 7500 / 15 / 1000 =
                // 50.
                binding.progressIndicator.progress =
                    (100 * millisUntilFinished.toFloat() / QR_LIFETIME_SECONDS / 1000.0).toInt()
            }
        }
        newTimer.start()
        timer = newTimer
    }

    /**
     * Re-enables iconButton so a new code can be requested, and turns messageBus off along with
     * the active frame.
     */
    private fun showExpiredState() {
        binding.secondImage.visibility = View.GONE
        binding.captionText.setText(R.string.qr_invalid)
        binding.captionText.setTextColor(BilletUtils.getColorValue(requireContext(), R.color.colorText))
        binding.captionText.visibility = View.VISIBLE
        binding.iconButton.isEnabled = true

        setQrFrameActive(active = false)
        messageBus.setEnabled(false)
        binding.secondShadowFrame.setBorderColor(AppSettings.getInstance().textColor)

        BilletUtils.setVisibilityAnimated(binding.progressIndicator, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.firstShadowFrame, View.INVISIBLE)
    }

    private fun showLoadingState() {
        binding.secondImage.visibility = View.GONE
        binding.captionText.setText(R.string.common_loading)
        binding.captionText.setTextColor(BilletUtils.getColorValue(requireContext(), R.color.colorText))
        binding.captionText.visibility = View.VISIBLE
        // Kept disabled until a result arrives, so repeated taps cannot start parallel requests.
        binding.iconButton.isEnabled = false

        setQrFrameActive(active = false)
        binding.secondShadowFrame.setBorderColor(AppSettings.getInstance().textColor)

        BilletUtils.setVisibilityAnimated(binding.progressIndicator, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.firstShadowFrame, View.INVISIBLE)
    }

    /**
     * The caption and a running timer are left as they are; if a countdown is still active, its
     * onFinish later switches to the expired state.
     */
    private fun showError(message: String) {
        mListener.showError(message)
        binding.secondImage.visibility = View.GONE
        binding.iconButton.isEnabled = true

        setQrFrameActive(active = false)
        // The border color is the only visual mark of the error on this screen; the message itself
        // goes to the listener.
        binding.secondShadowFrame.setBorderColor(errorBorderColor)

        BilletUtils.setVisibilityAnimated(binding.progressIndicator, View.INVISIBLE)
        BilletUtils.setVisibilityAnimated(binding.firstShadowFrame, View.INVISIBLE)
    }

    private fun showDebugMenu() {
        val popup = PopupMenu(requireContext(), binding.colorButton)
        popup.menu.add(1, 1, 1, "1. Data load error")
        // Item 1 simulates a load error; the listener returns true for every item, consuming the
        // click.
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> {
                    showError("Error 100500: simulated")
                }
            }
            true
        }
        popup.show()
    }
}
