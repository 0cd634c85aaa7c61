/*
 * Hosts a map content fragment in a title-less dialog with a back button and two message bars. The
 * content is added as a child fragment only on first creation and reports back through
 * FromContentMapStd, which this dialog turns into text on the message bars. onAttach must find a
 * FromDialogMapStd in the host activity or parent fragment, or attaching fails.
 */
package com.garratro.billet.clientv2.maps

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BackMessageBinding
import com.garratro.billet.commonlib.model.settings.AppSettings

class DialogMapStd : DialogFragment(), ContentMapStd.FromContentMapStd {

    companion object {
        fun show(fm: FragmentManager) {
            DialogMapStd().show(fm, DialogMapStd::class.simpleName)
        }
    }

    private lateinit var mListener: FromDialogMapStd
    private lateinit var binding: BackMessageBinding

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCloseRequested() {
        // do nothing
    }

    /**
     * Forwards to the host listener. The interface gives onDismissRequested an empty body, so this
     * does nothing unless the host overrides it.
     */
    override fun onContentAttached(content: ContentMapStd) {
        mListener.onDismissRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity receives the callbacks.
        mListener = if (context is FromDialogMapStd) {
            context
        } else if (parentFragment is FromDialogMapStd) {
            parentFragment as FromDialogMapStd
        } else throw RuntimeException("${DialogMapStd::class.qualifiedName} can be attached only to ${FromDialogMapStd::class.qualifiedName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ApplicationTheme_Dialog_MM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackMessageBinding.inflate(inflater)
        // The content is added through the child fragment manager, so its lifecycle follows this
        // dialog; after a recreation the manager restores it.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().run {
            add(binding.contentFrame.id, ContentMapStd.newInstance())
            commit()
        }

        binding.backButton.setColor(AppSettings.getInstance().textColor)
        binding.backButton.setOnClickListener(::onCloseClick)

        return binding.root
    }

    /**
     * Needs onCreateView to have run first: binding is lateinit, and reading it earlier throws.
     */
    override fun showError(error: String) {
        binding.messageBar.setText(error)
    }

    override fun showWarning(warning: String) {
        binding.secondMessageBar.setText(warning)
    }

    interface FromDialogMapStd {
        /**
         * Has an empty default body, so a host may implement the interface without overriding it.
         */
        fun onDismissRequested() {}
    }
}
