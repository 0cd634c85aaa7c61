/*
 * Bottom-sheet dialog that hosts ContentShowNfc as a child fragment and holds the emulation token.
 * show() puts the token in the arguments, onCreate reads it, and onActivityCreated places the
 * child in contentLayout. When the child resumes with NFC on, onContentAttached starts emulation
 * with that token. The child's snackbar and error text appear in bottomBar and topBar. The child's
 * final result dismisses the dialog and is forwarded to the host.
 */
package com.garratro.billet.clientv2.nfc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MessageBarDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Dialog to show emulation on.
 */
class DialogShowNfc : BottomSheetDialogFragment(), ContentShowNfc.FromContentShowNfc {

    /**
     * Must be implemented by the activity or parent fragment, since onAttach throws otherwise;
     * here it is only called with a non-null value.
     */
    interface FromDialogShowNfc {
        fun onDialogResult(result: Boolean?)
    }

    /**
     * Stays empty when there are no arguments or no token under the key, and is passed to
     * startEmulation unchanged.
     */
    private var token = ""
    private lateinit var mListener: FromDialogShowNfc
    private lateinit var binding: MessageBarDialogBinding

    override fun showSnackbar(@StringRes text: Int, action: Runnable) {
        binding.bottomBar.showResource(text, action)
    }

    override fun onContentAttached(content: ContentShowNfc) {
        // Called on every child resume with NFC on, so emulation restarts with the same token
        // after a pause.
        content.startEmulation(token)
    }

    override fun showErrorText(textRes: Int) {
        binding.topBar.setText(textRes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FromDialogShowNfc) {
            mListener = context
        } else if (parentFragment is FromDialogShowNfc) {
            mListener = parentFragment as FromDialogShowNfc
        } else {
            throw RuntimeException(
                DialogShowNfc::class.java.simpleName + " can be attached only to "
                        + FromDialogShowNfc::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A swipe or back-press dismissal does not pass through onNfcResult, so the host gets no
        // onDialogResult then.
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.Billet_AppTheme_Dialog_Style)
        if (arguments != null) {
            token = requireArguments().getString(tokenArgKey) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageBarDialogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Dismiss the dialog and notify callback to [DialogShowNfc] parent
     * @param result result of operation
     */
    override fun onNfcResult(result: Boolean) {
        // Dismisses before notifying; mListener was fixed at attach, so it stays usable
        // afterwards.
        dismiss()
        mListener.onDialogResult(result)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Add NFC fragment to dialog fragment layout.
        val transaction = childFragmentManager.beginTransaction()
        // Needs the binding, which onCreateView has already set by this point; replace keeps a
        // single child in the container.
        transaction.replace(binding.contentLayout.id, ContentShowNfc.newInstance())
        transaction.commit()
    }

    companion object {
        private const val tokenArgKey = "ARG_TOKEN"
        /**
         * The dialog is tagged with its class name in the given FragmentManager.
         */
        fun show(fm: FragmentManager, token: String) {
            val f = DialogShowNfc()
            val args = Bundle()
            args.putString(tokenArgKey, token)
            f.arguments = args
            f.show(fm, DialogShowNfc::class.java.name)
        }
    }
}
