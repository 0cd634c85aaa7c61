/*
 * Shows a full-screen dialog with the support email and phone number taken from AppSettings.
 * Tapping the phone number opens the dialer. Tapping the email opens a mail chooser with a body
 * built from SearchHistory.query. The close button dismisses the dialog, and every dismissal is
 * reported to a listener that onAttach takes from the host activity or the parent fragment.
 */
package com.garratro.billet.clientv2.enr

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.data.SearchHistory
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogFooterBinding3
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Диалог контактов.
 */
@AndroidEntryPoint
class ContactUsDialog : BaseContactUsEnrDialog() {

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var credsRepo: SearchHistory

    private lateinit var binding: DialogFooterBinding3

    private var notifyOnDismiss = true

    /**
     * ACTION_DIAL only fills the number into the dialer and does not place the call, so no call
     * permission is needed.
     */
    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        startActivity(intent)
    }

    private fun onPhoneClick(phone: String, view: View?) {
        dialPhone(phone)
    }

    private fun onEmailClick(email: String, view: View?) {
        sendEmail(email)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity receives the callback. If neither does, dismissals notify nobody.
        listener = when {
            context is ContactUsListener -> context
            parentFragment is ContactUsListener -> parentFragment as ContactUsListener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFooterBinding3.inflate(inflater)

        // A null email leaves the label empty, without underline or click handler, so nothing can
        // be tapped.
        val email = config.supportEmailValue
        binding.accentText1.text = email

        if (email != null) {
            BilletUtils.underlineText(binding.accentText1)
            binding.accentText1.setOnClickListener { onEmailClick(email, it) }
        }

        val phone = config.supportPhoneValue
        binding.accentText2.text = phone

        if (phone != null) {
            BilletUtils.underlineText(binding.accentText2)
            binding.accentText2.setOnClickListener { onPhoneClick(phone, it) }
        }

        binding.button.setOnClickListener { onCloseClick(it) }

        return binding.root
    }

    private fun sendEmail(email: String) {
        var body: String
        // Any exception while reading the query or formatting the string falls back to the "[no
        // login]" body, so an email can still be composed.
        try {
            body = getString(R.string.mailto_body_fmt, credsRepo.query) + '\n'
        } catch (ignore: Exception) {
            body = getString(R.string.mailto_body_fmt, "[no login]") + '\n'
        }

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        // The mailto: selector limits the chooser to mail apps, while the ACTION_SEND intent still
        // carries the recipient, subject and body.
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        emailIntent.selector = selectorIntent

        // requireContext throws if the fragment is detached; it is only reached from a click while
        // the dialog is shown.
        requireContext().startActivity(Intent.createChooser(emailIntent, requireContext().getString(R.string.messaging_app_chooser_title)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The listener is called after the base dismissal, so the dialog is already closing when
        // it is notified.
        if (true == notifyOnDismiss) {
            listener?.onContactDismissed()
        }
    }

    /**
     * The default empty body lets implementers skip the callback.
     */
    public interface ContactUsListener {
        fun onContactDismissed() {}
    }

    private var listener: ContactUsListener? = null

    companion object {
        /**
         * JvmStatic lets Java callers write ContactUsDialog.show(fm); the fragment tag is the
         * class's simple name.
         */
        @JvmStatic
        fun show(fm: FragmentManager) {
            val args = Bundle()

            val dlg = ContactUsDialog()
            dlg.arguments = args
            dlg.show(fm, ContactUsDialog::class.simpleName)
        }
    }
}
