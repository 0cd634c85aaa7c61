/*
 * Shows a bottom-sheet dialog that turns a QrResponse's tokens into QR code images and displays
 * them one after another, each until its expiry time. The QrResponse comes in through the fragment
 * arguments set by show(), and is read in onCreate. After the view is created, showTokens starts a
 * chain of CountDownTimers, and each timer's onFinish moves on to the next token. While the dialog
 * is visible, screen brightness is raised, and messageBus is enabled only between onResume and
 * onPause. The host is told through FromDialogShowQr when the dialog is dismissed.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.AppealPrefs
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogHeaderBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.common.QrResponse
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.logTrace
import com.garratro.billet.commonlib.utils.runDelayed
import com.garratro.billet.commonlib.utils.setVisibilityAnimated
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogShowQr(): HiltBottomSheetFragment() {

    /**
     * Enabled in onResume and disabled in onPause; the optional toggle button also switches it by
     * hand.
     */
    @Inject
    lateinit var messageBus: AppealPrefs

    /**
     * The button's tag holds the last state. A null tag counts as false, so the first click gives
     * true: a red icon, a hidden spinner and a disabled messageBus. The next click flips the tag
     * back to false: a white icon, an enabled messageBus and the spinner restarted.
     */
    private fun onToggleClick(btnView: View) {
        var toggled = btnView.tag != null
        toggled = if(toggled){
            !(btnView.tag as Boolean)
        } else {
            true
        }
        if (toggled) {
            (btnView as ImageButton).setColorFilter(Color.RED)
            binding.dialogIconSync.animation?.cancel()
            binding.dialogIconSync.visibility = View.INVISIBLE
            messageBus.setEnabled(false)
        } else {
            (btnView as ImageButton).setColorFilter(Color.WHITE)
            messageBus.setEnabled(true)
            binding.dialogIconSync.visibility = View.VISIBLE
            val rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 600L
            rotate.repeatMode = 1
            rotate.repeatCount = -1
            rotate.interpolator = LinearInterpolator()
            binding.dialogIconSync.startAnimation(rotate)
        }
        // Stored so the next click can invert it.
        btnView.tag = toggled
    }

    private val clickListener = View.OnClickListener {
        onToggleClick(it)
    }

    private lateinit var binding: DialogHeaderBinding2
    private lateinit var qrResponse : QrResponse
    private lateinit var listener : FromDialogShowQr

    private var scaleFactor = 0f

    /**
     * The host activity is checked first, then the parent fragment. If neither implements
     * FromDialogShowQr, attaching throws, so the caller must be such a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if(context !is FromDialogShowQr){
            if(parentFragment !is FromDialogShowQr){
                throw RuntimeException(
                    DialogShowQr::class.qualifiedName + " can be attached only to " +
                            FromDialogShowQr::class.qualifiedName + " implementation."
                )
            } else {
                parentFragment as FromDialogShowQr
            }
        } else {
            context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_ModalBottomSheet)
        // A missing or wrongly typed argument falls back to QrResponse(null, null). qrResponse is
        // assigned only when arguments exist, and show() always sets them.
        arguments?.apply {
            qrResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_TOKENS_KEY, QrResponse::class.java)
            } else {
                getParcelable<Parcelable>(ARG_TOKENS_KEY) as? QrResponse
            } ?: QrResponse(null, null)
        }
        // Read here because onCreate runs before onCreateView, which applies it to both icons.
        scaleFactor = AppSettings.getInstance().scaleQrPay
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHeaderBinding2.inflate(inflater)
        binding.dialogIconClose.scaleX = scaleFactor
        binding.dialogIconClose.scaleY = scaleFactor
        binding.dialogIconSync.scaleX = scaleFactor
        binding.dialogIconSync.scaleY = scaleFactor
        // The spinner rotates around its own centre, 600 ms per turn, repeating without end (-1),
        // until a click on the toggle cancels it.
        binding.root.apply {
            val rotate = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 600L
            rotate.repeatMode = 1
            rotate.repeatCount = -1
            rotate.interpolator = LinearInterpolator()
            binding.dialogIconSync.startAnimation(rotate)
        }
        // The toggle button is wired only when the app-wide flag allows it; otherwise it is
        // removed from the layout.
        if(BilletApp.qrToggleEnabled) {
            binding.dialogHeaderClose.setOnClickListener(clickListener)
        } else {
            binding.dialogHeaderClose.visibility = View.GONE
        }
        return binding.root
    }

    private var brightnessOverridden = false
    private var savedBrightness = 0f

    // Maximise screen brightness while the QR code is shown, restoring it afterwards
    override fun onStart() {
        super.onStart()
        activity?.window?.let { window ->
            savedBrightness = window.attributes.screenBrightness
            window.attributes = window.attributes.apply { screenBrightness = 1f }
            brightnessOverridden = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (brightnessOverridden) {
            activity?.window?.let { window ->
                window.attributes = window.attributes.apply { screenBrightness = savedBrightness }
                brightnessOverridden = false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onTokensDismissed()
    }

    override fun onResume() {
        super.onResume()
        messageBus.setEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        messageBus.setEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 300 ms delay lets the sheet appear before the first code is generated.
        runDelayed(300L) { showTokens() }
    }

    /**
     * The 600-pixel QR bitmap is built on the IO dispatcher and set on the main thread. The
     * message bar is then hidden.
     */
    private fun renderToken(token: String) = lifecycleScope.launch(Dispatchers.Main) {
        val deferred: Deferred<Bitmap> = this.async(Dispatchers.IO) {
            ImageUtils.createQrCode(token, 600)
        }
        val bitmap = deferred.await()
        binding.dialogIconClose.setImageBitmap(bitmap)
        binding.dialogHeaderMessageBarContainer.setVisibilityAnimated(View.INVISIBLE)
    }

    private var timer: CountDownTimer? = null

    /**
     * Each token stays on screen until its expiry. For example, an expiry 5000 ms from now gives a
     * 5000 ms timer, and its onFinish shows idx + 1. An expiry already in the past gives a
     * non-positive duration, so the next token follows at once. Past the last index the chain
     * stops, and the last code stays visible.
     */
    private fun showTokenAt(tokens: List<QrResponse.QrToken>, idx: Int){
        // A null context means the fragment is detached, which ends the chain.
        if(context == null) return
        if (idx >= tokens.size) return
        logTrace("----- show index: $idx")
        renderToken(tokens[idx].token)
        // Cancelling first ensures only one timer drives the chain.
        timer?.cancel()
        timer = object: CountDownTimer(tokens[idx].expiry - Date().time, 200L){
            override fun onTick(millisUntilFinished: Long) {
                // The 200 ms ticks only check for detachment, so a detached fragment stops its
                // timer early.
                if(context == null) {
                    timer?.cancel()
                    logTrace("---- on detach timer CANCEL")
                }
            }
            override fun onFinish() {
                if(context == null){
                    timer?.cancel()
                } else
                    showTokenAt(tokens, idx + 1)
            }
        }.start()
    }

    private fun showTokens() {
        if(context == null) return
        val tokens = qrResponse.getTokens()
        // With no tokens, no timer starts and the spinner is not made visible here.
        if(tokens.isEmpty()) return
        binding.dialogIconSync.setVisibilityAnimated(View.VISIBLE)
        showTokenAt(tokens, 0)
    }

    interface FromDialogShowQr {
        /**
         * The default is a no-op, so implementers may ignore dismissal.
         */
        fun onTokensDismissed() {}
    }

    companion object {

        /**
         * A null qrResponse is stored as is and falls back to QrResponse(null, null) in onCreate.
         */
        fun show(fm: FragmentManager, qrResponse: QrResponse?){
            DialogShowQr().apply {
                    arguments= Bundle().apply {
                        putParcelable(ARG_TOKENS_KEY, qrResponse)
                    }
                }.show(fm, DialogShowQr::class.simpleName)
            }

        private const val ARG_TOKENS_KEY = "ARG_TOKENS"
    }
}
