/*
 * Runs one NFC card-emulation session inside a host screen and shows its progress. On each resume
 * it checks that NFC is on. If NFC is off, the host shows a snackbar that opens NFC settings. If
 * NFC is on, the fragment hands itself to the host through onContentAttached, and the host is
 * expected to call startEmulation with a token. Payment callbacks swap the icons (icon1 waiting,
 * icon2 success, icon3 fatal), vibrate, and show a message for three seconds; success and fatal
 * errors then report a result back through onNfcResult. onPause stops listening and disables the
 * library until the next resume.
 */
package com.garratro.billet.clientv2.nfc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.data.AppSettings
import app.data.UserPreferences
import qrkeys.QrKeysRepository
import bpc.billet.transport.bpclibrary.nfclibrary.NfcDeviceUtils
import bpc.billet.transport.bpclibrary.nfclibrary.NfcLibrary
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RelativeFrameImageBinding
import com.garratro.billet.clientv2.service.HceStateReceiver
import com.garratro.billet.clientv2.service.PaymentEventSubscriber
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment to show Nfc state.
 * It has two modes: Idle and Emulation.
 * In Emulation mode, NFC HCE emulation is on and the phone vibrates
 * when a transaction result arrives.
 */
@AndroidEntryPoint
class ContentShowNfc : HiltContentShowNfcFragment(), PaymentEventSubscriber.PaymentEventListener {

    /**
     * The host contract, taken in onAttach from the activity or, failing that, the parent
     * fragment.
     */
    interface FromContentShowNfc {
        fun showSnackbar(@StringRes text: Int, action: Runnable)
        fun onContentAttached(content: ContentShowNfc)

        fun showErrorText(textRes: Int)

        /**
         * Notify parent about [DialogShowNfc] completing.
         * @param result complete result
         */
        fun onNfcResult(result: Boolean)
    }

    @Inject
    lateinit var config: AppSettings
    @Inject
    lateinit var settings: UserPreferences
    @Inject
    lateinit var repoToken: QrKeysRepository

    /**
     * Stays null until the first startEmulation, then the same subscriber is reused and
     * re-registered on each start.
     */
    private var sessionManager: PaymentEventSubscriber? = null
    private lateinit var binding: RelativeFrameImageBinding
    /**
     * Set only in onAttach, so any callback that runs before attach would throw on this lateinit.
     */
    private lateinit var mListener: FromContentShowNfc

    /**
     * Show message and hide it after 3 seconds using [BilletUtils.postDelayed]
     *
     * @param resId     string resource id
     * @param hide      If true, notify listener with the result when the message is hidden
     * @param isSuccess result flag
     */
    private fun showStatusMessage(@StringRes resId: Int, hide: Boolean, isSuccess: Boolean) {
        binding.bodyText.setText(resId)
        binding.bodyText.visibility = View.VISIBLE
        // The delayed hide is never cancelled, so it can fire after the fragment has left its
        // host; hideStatusMessage guards against that.
        BilletUtils.postDelayed(3000) { hideStatusMessage(hide, isSuccess) }
    }

    /**
     * Hide status message for [ContentShowNfc]
     *
     * @param hide      If true, notify listener with the result
     * @param isSuccess result flag
     */
    private fun hideStatusMessage(hide: Boolean, isSuccess: Boolean) {
        // Returns early if the fragment is detached, so a late timer neither touches the view nor
        // reports a result.
        if (null == activity) return
        if (null == context) return
        binding.bodyText.visibility = View.INVISIBLE
        // Only success and fatal errors pass hide=true; the prompt and non-fatal errors just fade
        // out while the session continues.
        if (hide) {
            mListener.onNfcResult(isSuccess)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so it wins when both it and the parent fragment implement
        // the interface.
        if (context is FromContentShowNfc) {
            mListener = context
        } else if (parentFragment is FromContentShowNfc) {
            mListener = parentFragment as FromContentShowNfc
        } else {
            throw RuntimeException(
                ContentShowNfc::class.java.simpleName + " can be attached only to "
                        + FromContentShowNfc::class.java.simpleName + " implementation."
            )
        }
    }

    fun showIdleState() {
        // Unregisters first so that no late payment callback overwrites the idle icons.
        sessionManager?.unregister()
        binding.icon3.visibility = View.INVISIBLE
        binding.icon2.visibility = View.INVISIBLE
        binding.icon1.visibility = View.VISIBLE
        binding.bodyText.visibility = View.INVISIBLE
        binding.frame.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RelativeFrameImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Together with setAllowWork(false), this keeps emulation from running while paused;
        // onResume restarts it through onContentAttached.
        sessionManager?.unregister()
        NfcLibrary.setAllowWork(false, BilletApp.getContext())
    }

    /**
     * Configure HCE emulation with params calculated from token
     *
     * @param token emulation token
     */
    fun startEmulation(token: String) {
        NfcLibrary.configure(
            token,
            "com.example.android.afch",
            HceStateReceiver::class.java.name,
            BilletApp.getContext()
        )
        // Created lazily and kept, so repeated starts register the same subscriber again.
        if (sessionManager == null) {
            sessionManager = PaymentEventSubscriber()
        }
        sessionManager?.register(this)
        binding.icon3.visibility = View.INVISIBLE
        binding.icon2.visibility = View.INVISIBLE
        binding.icon1.visibility = View.VISIBLE
        binding.bodyText.visibility = View.VISIBLE
        showStatusMessage(R.string.nfc_hold_near_reader, false, false)
        // The frame is hidden during emulation and shown again by showIdleState.
        binding.frame.visibility = View.INVISIBLE
    }

    override fun onPaymentError(fatal: Boolean, @StringRes msgId: Int) {
        // If the fragment is already detached, it stops listening and shows nothing.
        if (null == context || null == activity) {
            sessionManager?.unregister()
            return
        }
        // A fatal error shows icon3, a longer vibration, and reports false after 3 s; a non-fatal
        // error keeps the icons and the session alive.
        if (fatal) {
            binding.icon1.visibility = View.INVISIBLE
            binding.icon3.visibility = View.VISIBLE
            BilletUtils.vibratePattern(requireContext(), longArrayOf(0, 250, 250, 500))
            showStatusMessage(msgId, true, false)
        } else {
            BilletUtils.vibratePattern(requireContext(), longArrayOf(0, 250))
            showStatusMessage(msgId, false, false)
        }
    }

    override fun onPaymentSuccess(@StringRes msgId: Int) {
        if (null == context) return
        if (null == activity) return
        // A success shows icon2 and reports true once the message hides 3 s later.
        BilletUtils.vibratePattern(requireContext(), longArrayOf(0, 1000))
        binding.icon1.visibility = View.INVISIBLE
        binding.icon2.visibility = View.VISIBLE
        showStatusMessage(msgId, true, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from NFC settings re-checks and starts emulation if
        // NFC is now on.
        val ret = NfcDeviceUtils.isNfcEnabled(requireContext())
        if (!ret) {
            mListener.showSnackbar(R.string.billet_nfc_hce_turn_on) { openNfcSettings() }
        } else {
            mListener.onContentAttached(this)
        }
    }

    private fun openNfcSettings() {
        if (null == context) return
        if (null == activity) return
        try {
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } catch (e: Exception) {
            mListener.showErrorText(R.string.fatal_generic_error)
        }
    }

    companion object {
        /**
         * Takes no arguments; the emulation token comes from the host through onContentAttached.
         */
        fun newInstance(): ContentShowNfc {
            return ContentShowNfc()
        }
    }
}
