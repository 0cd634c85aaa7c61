/*
 * Shows a ticket QR code in a dialog-styled screen with an optional header and an optional bottom
 * caption. One of the two factories puts the title, QR payload and caption into the argument
 * bundle; onCreate copies them into fields and onViewCreated binds them to the inflated layout.
 * For events, the header is composed by buildTitle from the stored event's price, fare, date,
 * time, transport and route. While resumed, the window is forced to full brightness, and the
 * earlier value is restored on pause.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import appeal.AppealPrefs
import com.garratro.billet.clientv2.databinding.AccentDialogHeaderBinding
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.TransportType
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings as CommonSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.ImageUtils
import com.google.zxing.WriterException
import app.data.UserPreferences
import app.storage.EventRepository

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * Окно отображения билета с QR кодом
 */
@AndroidEntryPoint
class QrTicketFragment : HiltFragment() {
    /**
     * Header text copied from the arguments in onCreate; when null, onViewCreated hides the header
     * view instead of showing empty text.
     */
    private var title: String? = null

    companion object {
        private const val TITLE_ARG = "ARG_TITLE"

        private const val QR_ARG = "ARG_QR"

        private const val BOTTOM_ARG = "ARG_BOTTOM"

        /** Создание экземпляра фрагмента для отображения QR по заданному номеру билета */
        fun createForEvent(context: Context, eventId: Long, qr: String, bottom: String?): QrTicketFragment {
            val iFragment = QrTicketFragment()
            val args = Bundle()
            args.putString(TITLE_ARG, buildTitle(EventRepository.findById(eventId)!!, context))
            args.putString(QR_ARG, qr)
            args.putString(BOTTOM_ARG, bottom)
            iFragment.arguments = args

            return iFragment
        }

        /** Создание экземпляра фрагмента для отображения QR другого формата */
        fun createForQr(title: String?, qr: String, bottom: String?): QrTicketFragment {
            val iFragment = QrTicketFragment()
            val args = Bundle()
            args.putString(TITLE_ARG, title)
            args.putString(QR_ARG, qr)
            args.putString(BOTTOM_ARG, bottom)
            iFragment.arguments = args

            return iFragment
        }

        @Suppress("LongMethod", "ComplexMethod")
        private fun buildTitle(event: EventEntry, context: Context): String {
            val noValue = context.getString(R.string.no_value)
            val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val date = dateFormat.format(event.terminalDate)
            val time = timeFormat.format(event.terminalDate)
            val unit = CurrencyUnit.ofCode(event.amountCurrency)
            var price = FormatHelper.formatCurrency(unit, event.amount)
            val fare = event.getFareName(noValue)
            if (fare != null && !fare.isBlank()) {
                // trimIndent drops the first and last blank lines and the common five-space
                // indent, so this appends "\n" plus the fare; for fare "Full", the price becomes
                // "<price>\nFull".
                price += "\n     \n     $fare\n     ".trimIndent()
            }
            var transport = TransportType.getDisplayName(event.transportType, noValue)
            // Bus, trolleybus and tram (any letter case) replace the TransportType name with local
            // string resources; any other type keeps the TransportType result.
            if ("bus".equals(event.transportType, ignoreCase = true)) {
                transport = context.getString(R.string.transport_type_bus)
            } else if ("trolleybus".equals(event.transportType, ignoreCase = true)) {
                transport = context.getString(R.string.transport_type_troll_bus)
            } else if ("tram".equals(event.transportType, ignoreCase = true)) {
                transport = context.getString(R.string.transport_type_tram)
            }
            val regId = event.regId
            // A blank or null regId falls back to depId. Example: regId "", depId "12" gives route
            // "<transport> 12\n"; if both are empty, the route is the transport name alone.
            var route = if (regId != null && !regId.isBlank()) {
                event.regId
            } else {
                event.depId
            }

            if (!TextUtils.isEmpty(route)) {
                route = "$transport $route\n"
            } else {
                route = transport
            }
            val serviceName = event.serviceName
            var title = context.getString(
                R.string.two_string_parameters, price, date,
                time, route, serviceName,
            )
            var entName: String? = ""
            if (!TextUtils.isEmpty(entName)) {
                entName = context.getString(R.string.enterprise_data, entName)
                title += "\n     \n     $entName\n     ".trimIndent()
            }

            return title
        }
    }

    /**
     * Assigned in onCreateView, so startQrSpinner and onViewCreated may only run after the view is
     * inflated.
     */
    private lateinit var binding: AccentDialogHeaderBinding

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Switched on in onStart and off in onStop, so it is enabled only while this screen is
     * started.
     */
    @Inject
    lateinit var messageBus: AppealPrefs

    private var qrData: String? = null
    private var bottomText: String? = null

    /**
     * Spins the divider view about its own centre from 0 to 360 degrees every 600 ms. It repeats
     * forever at a constant speed, because the interpolator is linear.
     */
    private fun startQrSpinner() {
        val spinAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
        )
        spinAnimation.duration = 600L
        spinAnimation.repeatMode = Animation.RESTART
        spinAnimation.repeatCount = Animation.INFINITE
        spinAnimation.interpolator = LinearInterpolator()
        binding.divider.startAnimation(spinAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017532)
        // With no arguments, all three fields stay null, so both the header and the bottom text
        // end up hidden.
        val args = arguments
        if (args != null) {
            title = args.getString(TITLE_ARG)
            qrData = args.getString(QR_ARG)
            bottomText = args.getString(BOTTOM_ARG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AccentDialogHeaderBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Window brightness as read in onResume; restored in onPause only when brightnessOverridden is
     * true.
     */
    private var savedBrightness: Float = 0f
    /**
     * Becomes true only after onResume has actually changed the window. This stops onPause from
     * writing the default 0f when there was no activity, and stops a second onPause from restoring
     * twice.
     */
    private var brightnessOverridden = false

    override fun onPause() {
        super.onPause()

        // Restore original brightness when fragment is paused
        if (brightnessOverridden) {
            val win = activity?.window ?: return
            val layoutParams = win.attributes
            layoutParams.screenBrightness = savedBrightness
            win.attributes = layoutParams
            brightnessOverridden = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Save current brightness and set to maximum when fragment becomes visible
        val win = activity?.window ?: return
        // A negative value here means the window follows the system brightness; saving and
        // restoring it returns the window to that mode.
        savedBrightness = win.attributes.screenBrightness

        val layoutParams = win.attributes
        layoutParams.screenBrightness = 1f // Full brightness
        win.attributes = layoutParams
        brightnessOverridden = true
    }

    override fun onStart() {
        super.onStart()
        messageBus.setEnabled(true) // Устанавливаем флаг
    }

    override fun onStop() {
        super.onStop()
        messageBus.setEnabled(false) // Сбрасываем флаг
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title != null) {
            binding.header.text = title
        } else {
            binding.header.visibility = View.GONE
        }

        // The close button is looked up by id rather than through the binding; clicking it
        // dismisses the dialog.
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        if (bottomText != null) {
            binding.text.text = bottomText
        } else {
            binding.text.visibility = View.GONE
        }

        // Widens the divider only when the setting differs from 16. The value is converted from dp
        // to pixels, and the cast requires the divider's parent to use FrameLayout.LayoutParams.
        if (CommonSettings.getInstance().qrReceiptBarWidth != 16) {
            val params = binding.divider.layoutParams
            (params as FrameLayout.LayoutParams).width = BilletUtils.dpToPxInt(
                requireContext(),
                CommonSettings.getInstance().qrReceiptBarWidth,
            )
            binding.divider.layoutParams = params
        }

        val qrImage = binding.icon
        try {
            // The spinner starts only after the bitmap is set. If encoding throws WriterException,
            // the invalid-QR drawable is shown and nothing spins.
            val bitmap = ImageUtils.createQrCode(qrData, 768)
            qrImage.setImageBitmap(bitmap)
            startQrSpinner()
        } catch (ignore: WriterException) {
            qrImage.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.invalid_qr_img))
        }
    }
}
