/*
 * Shows a feedback dialog with two switches and reports the user's choices back to a listener.
 * show packs every value into the fragment arguments, and onCreate reads them back into fields.
 * onCreateView seeds the switches from log and email, and onSendClick returns the pass-through
 * values together with the current switch states. onAttach picks the listener from the hosting
 * context or the parent fragment and must succeed before any click is handled, because listener is
 * read without checks.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.DialogSwitchesBinding

class FeedbackDialog : DialogFragment() {

    interface Listener {
        fun fromDialogFeedbackDone(context: Context, subject: String?, body: String?, version: String?, login: Boolean,
                                   config: Boolean, log: Boolean, email: Boolean)
    }

    companion object {
        private const val ARG_SUBJECT = "argSubject"
        private const val ARG_BODY = "argBody"
        private const val ARG_VERSION = "argVersion"
        private const val ARG_LOGIN = "argLogin"
        private const val ARG_CONFIG = "argConfig"
        private const val ARG_LOG = "argLog"
        private const val ARG_EMAIL = "argEmail"

        /**
         * Values travel in the arguments Bundle rather than through constructor parameters, so a
         * fragment recreated by the FragmentManager can still read them in onCreate; the canonical
         * class name serves as the fragment tag.
         */
        fun show(fm: FragmentManager, subject: String?, body: String?, version: String?, login: Boolean,
                 config: Boolean, log: Boolean, email: Boolean) {
            val args = Bundle()
            args.putString(ARG_SUBJECT, subject)
            args.putString(ARG_BODY, body)
            args.putString(ARG_VERSION, version)
            args.putBoolean(ARG_LOGIN, login)
            args.putBoolean(ARG_CONFIG, config)
            args.putBoolean(ARG_LOG, log)
            args.putBoolean(ARG_EMAIL, email)
            val dialog = FeedbackDialog()
            dialog.arguments = args
            dialog.show(fm, FeedbackDialog::class.java.canonicalName)
        }
    }

    private lateinit var listener: Listener
    private lateinit var binding: DialogSwitchesBinding
    private var subject: String? = null
    private var body: String? = null
    private var version: String? = null
    private var login = false
    private var config = false
    private var log = false
    private var email = false

    private fun onSendClick(view: View) {
        dismiss()
        // Prefer the parent fragment's context, fall back to the hosting activity
        val context: Context = parentFragment?.context ?: activity ?: return
        // The social switch is inverted relative to email: email true leaves switchAllowSocial
        // unchecked, and an untouched unchecked switch sends !false, which is true again. subject,
        // body, version, login and config are passed through exactly as they were given to show.
        listener.fromDialogFeedbackDone(context, subject, body, version, login, config, binding.switchAddLogs.isChecked, !binding.switchAllowSocial.isChecked)
    }

    /**
     * Cancel only dismisses; the listener is never called on this path.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The hosting context wins over the parent fragment when both implement Listener; if neither
     * does, attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else if (parentFragment is Listener) {
            listener = parentFragment as Listener
        } else {
            throw RuntimeException(FeedbackDialog::class.java.simpleName + " can be attached only to " + Listener::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            subject = args.getString(ARG_SUBJECT)
            body = args.getString(ARG_BODY)
            version = args.getString(ARG_VERSION)
            login = args.getBoolean(ARG_LOGIN)
            config = args.getBoolean(ARG_CONFIG)
            log = args.getBoolean(ARG_LOG)
            email = args.getBoolean(ARG_EMAIL)
        }
        // setStyle is called here in onCreate so the no-title style and theme are in place before
        // the dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogSwitchesBinding.inflate(layoutInflater)
        binding.switchAddLogs.isChecked = log
        binding.switchAllowSocial.isChecked = !email
        binding.buttonOk.setOnClickListener { view -> onSendClick(view) }
        binding.buttonCancel.setOnClickListener { view -> onCancelClick(view) }
        return binding.root
    }

}
