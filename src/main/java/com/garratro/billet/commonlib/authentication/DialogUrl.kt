/*
 * Shows a settings dialog whose switches read and write flags in SecureSettings, then tells the
 * host when it closes. showDialog logs the app signatures and shows a new instance. onAttach binds
 * the host listener, and onCreateView loads each switch from its stored value before wiring its
 * handler. Each handler writes straight to SecureSettings, and the changed flag is the only state
 * shared between the handlers and onDismiss.
 */
package com.garratro.billet.commonlib.authentication

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.DialogUrlSettingsBinding
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.AppSignatureHelper
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogUrl : Hilt_DialogUrl() {
    private lateinit var binding: DialogUrlSettingsBinding
    private lateinit var mListener: SettingsListener

    @Inject lateinit var config: AppSettings

    /**
     * Set to true by the NFC log, long timeout and traffic handlers and never reset, so onDismiss
     * reports whether any of those switches was toggled in this dialog instance.
     */
    private var changed = false

    interface SettingsListener {
        fun onDialogClosed(changed: Boolean)
    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onNfcLogChanged(buttonView: CompoundButton, isChecked: Boolean) {
        changed = true
        SecureSettings.setBoolean(BilletApp.KEY_NFC_LOG, isChecked)
    }

    private fun onLongTimeoutChanged(buttonView: CompoundButton, isChecked: Boolean) {
        changed = true
        SecureSettings.setBoolean(BilletApp.KEY_LONG_TIMEOUT_OPTION, isChecked)
    }

    private fun onTestModeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checked stores "TEST", and onCreateView compares against that exact string, so any other
        // stored value shows the switch as unchecked.
        SecureSettings.setString(BilletApp.KEY_PAYMENT_PROVIDER_MODE, if (isChecked) "TEST" else "")
    }

    private fun onLogAllTrafficChanged(buttonView: CompoundButton, isChecked: Boolean) {
        changed = true
        SecureSettings.setBoolean("logAllTraffic", isChecked)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred over the parent fragment, and attach throws if neither
        // implements SettingsListener, so onDismiss can rely on mListener being set.
        mListener = if (context is SettingsListener) {
            context
        } else if (parentFragment is SettingsListener) {
            parentFragment as SettingsListener
        } else {
            throw RuntimeException(DialogUrl::class.simpleName
                    + " can be attached only to " + SettingsListener::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogUrlTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUrlSettingsBinding.inflate(inflater)
        binding.btnClose.setOnClickListener { onCloseClicked() }
        // Each switch gets its stored state before its listener is attached, so filling the view
        // runs no handler and leaves changed false.
        binding.dUrlLongTimeout.isChecked = SecureSettings.getBoolean(BilletApp.KEY_LONG_TIMEOUT_OPTION)
        binding.dUrlLongTimeout.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean -> onLongTimeoutChanged(v, isChecked) }
        // Logging all traffic: when the config forces it, the switch is on and locked
        if (config.isTrafficLoggingEnabled) {
            // No listener is attached in this branch, so the stored logAllTraffic value stays as
            // it is while the config forces logging.
            binding.dUrlSwitchTraffic.isChecked = true
            binding.dUrlSwitchTraffic.isClickable = false
            binding.dUrlSwitchTraffic.isEnabled = false
        } else {
            binding.dUrlSwitchTraffic.isChecked = SecureSettings.getBoolean("logAllTraffic")
            binding.dUrlSwitchTraffic.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean -> onLogAllTrafficChanged(v, isChecked) }
        }
        // "TEST" in s3 selects the test mode
        binding.dUrlSwitchHyperpay.isChecked = "TEST" == SecureSettings.getString(BilletApp.KEY_PAYMENT_PROVIDER_MODE)
        binding.dUrlSwitchHyperpay.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean -> onTestModeChanged(v, isChecked) }
        binding.dUrlSwitchNfcLog.isChecked = SecureSettings.getBoolean(BilletApp.KEY_NFC_LOG)
        binding.dUrlSwitchNfcLog.setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean -> onNfcLogChanged(v, isChecked) }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the close button or any other dismissal and hands the accumulated flag to the
        // host.
        mListener.onDialogClosed(changed)
    }

    companion object {
        fun showDialog(fm: FragmentManager) {
            // Each signature from AppSignatureHelper goes to both the debug and trace logs. A null
            // list only skips the logging, and the qualified class name becomes the fragment tag.
            val sha1List = AppSignatureHelper(BilletApp.getContext()).appSignatures
            if (sha1List != null) {
                for (sha1 in sha1List) {
                    val message = "----- SIGNATURE: $sha1"
                    BilletUtils.logDebug(message)
                    BilletUtils.logTrace(message)
                }
            }
            DialogUrl().show(fm, DialogUrl::class.qualifiedName)
        }
    }
}
