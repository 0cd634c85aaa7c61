/*
 * Shows a full-screen dialog with a QR image, two text lines and a spinning bar, and turns the
 * window brightness to maximum while it is open. show() stores the texts as arguments. onAttach
 * resolves the listener from the activity or the target fragment. After the view exists,
 * onViewCreated sizes the image from the saved scale and hands the dialog to onDialogReady, so the
 * host can then call setQrImage or showError. Dismissal restores the earlier brightness before
 * telling the listener. Entered scale percents come back through validateValue and onConfirm.
 */
package com.garratro.billet.clientv2.qr

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MessageBarItemBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.dpToPxInt
import dialogs.DialogInputNumber
import dialogs.DialogInputNumber.FromDialogInputNumber

class QrFullScreenDialog : DialogFragment(), FromDialogInputNumber {

    private lateinit var listener: DialogListener
    private lateinit var binding: MessageBarItemBinding
    /**
     * Window brightness captured before the override; it may be the platform's negative "no
     * override" value, which restoring puts back.
     */
    private var savedBrightness = 0f
    /**
     * Guards restoreBrightness so a value that was never saved is not written, and the restore
     * happens only once.
     */
    private var brightnessOverridden = false
    private var spinnerStarted = false
    /**
     * Current scale as a fraction, used as the starting value, times 100, when the scale dialog
     * opens.
     */
    private var scalePercent = 0f


    companion object {
        private const val ARG_BALANCE_KEY = "ARG_BALANCE"
        private const val ARG_TAG_NAME_KEY = "ARG_TAG_NAME"

        fun show(fm: FragmentManager, tagName: String? = null, balance: String? = null){
            val fragment = QrFullScreenDialog()
            val args = Bundle()
            args.putString(ARG_BALANCE_KEY, balance)
            args.putString(ARG_TAG_NAME_KEY, tagName)
            fragment.arguments = args
            fragment.show(fm, QrFullScreenDialog::class.qualifiedName)
        }
    }

    private fun showScaleDialog(view: View) {
        DialogInputNumber.newInstance(childFragmentManager, 0, "DEBUG: set scale percent", "Set QR code scane in percents, 10..100. It will be divided by 100 and applied to QR code.", "Scale percent", scalePercent * 100.0, true)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun restoreBrightness(){
        if(brightnessOverridden){
            activity?.window?.let {
                val params = it.attributes
                params.screenBrightness = savedBrightness
                it.attributes = params
                brightnessOverridden = false
            }
        }
    }

    private fun maximizeBrightness(){
        activity?.window?.let {
            savedBrightness = it.attributes.screenBrightness
            val params = it.attributes
            params.screenBrightness = 1f
            it.attributes = params
            brightnessOverridden = true
        }
    }

    private fun applyScale(scale: Float) {
        scalePercent = scale
        // The side is the larger stored screen dimension times the scale, e.g. 1080x2400 at 0.4
        // gives 960 px for both the frame and the image.
        val imageSize = (SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH).coerceAtLeast(SecureSettings.getInt(BilletApp.KEY_SCREEN_HEIGHT)) * scale).toInt()
        binding.containerFrame.layoutParams.height = imageSize
        binding.containerFrame.layoutParams.width = imageSize
        binding.icon.layoutParams.height = imageSize
        binding.icon.layoutParams.width = imageSize

        // The running spin is cancelled before resizing and restarted at the end, so it turns with
        // the new size.
        binding.divider.animation?.cancel()
        binding.divider.layoutParams.height = imageSize

        // The bar width is 16 dp scaled the same way, e.g. 48 px at density 3 and scale 0.4 gives
        // 19 px; this replaces any width set in onActivityCreated.
        binding.divider.layoutParams.width = (16.dpToPxInt() * scale).toInt()
        binding.divider.requestLayout()

        startRotateAnimation()
    }

    private fun startRotateAnimation() {
        // Spins the bar about its own center, one linear turn every 600 ms, forever.
        val rotate = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 600
        rotate.repeatMode = Animation.RESTART
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.divider.startAnimation(rotate)
        // Lets setQrImage skip restarting a spin that is already running.
        spinnerStarted = true
    }

    override fun validateValue(code: Int, value: Double): String? {
        // Both 10 and 100 are accepted; returning null marks the value valid, and a message
        // rejects it.
        return if(value < 10 || value > 100)
            "Invalid scale percent!"
        else
            null
    }

    override fun onCancel(code: Int) {
        super<FromDialogInputNumber>.onCancel(code)
    }

    override fun onConfirm(code: Int, value: Double) {
        // Converts the entered percent to a fraction, e.g. 40 becomes 0.4.
        applyScale(value.toFloat() / 100)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked first; the target fragment is used only when the activity
        // is not a listener.
        listener = if(context is DialogListener) {
            context
        }
        else if(targetFragment is DialogListener){
            targetFragment as DialogListener
        }
        else {
            // Attaching to any other host fails at once, so listener is always set before the
            // later callbacks use it.
            throw RuntimeException("${QrFullScreenDialog::class.simpleName} can be attached only to ${DialogListener::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_DayNight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageBarItemBinding.inflate(inflater)

        // A missing argument leaves that text empty.
        binding.titleTwo.text = arguments?.getString(ARG_TAG_NAME_KEY)
        binding.title.text = arguments?.getString(ARG_BALANCE_KEY)
        binding.buttonTwo.setOnClickListener { view -> onCloseClicked(view) }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Brightness is restored before the listener runs, so the host sees the original window
        // state.
        restoreBrightness()
        listener.onDialogDismissed()
        super.onDismiss(dialog)
    }


    fun setQrImage(image: Bitmap?) {
        // Needs binding, so call only after onDialogReady has fired.
        binding.icon.setImageBitmap(image)
        if(!spinnerStarted){
            startRotateAnimation()
        }
    }

    fun showError(error: String) {
        binding.container.setText(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maximizeBrightness()
        applyScale(AppSettings.getInstance().scaleQrPay)
        listener.onDialogReady(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val barThickness = AppSettings.getInstance().qrPayBarWidth
        // At the default of 16 the scaled width from applyScale is kept; otherwise the setting is
        // applied in dp without scaling.
        if(barThickness != 16) {
            binding.divider.layoutParams.width = barThickness.dpToPxInt()
            binding.divider.requestLayout()
        }
    }


    interface DialogListener {
        fun onDialogReady(dialog: QrFullScreenDialog)
        fun onDialogDismissed()
    }
}
