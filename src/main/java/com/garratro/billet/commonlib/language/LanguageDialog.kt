/*
 * Builds a bottom sheet with one button per locale and disables the button for the language
 * already stored in UserPreferences. A tap on any other button opens a DialogCancelOk prompt, and
 * the prompt's result is what reaches the listener. onAttach has to resolve that listener before
 * any callback can use it. showConfirmDialog packs the name and code into a Bundle. That Bundle
 * returns through fromDialogCancelOkClosed, where the sheet dismisses itself and passes both
 * values on.
 */
package com.garratro.billet.commonlib.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.UserPreferences
import com.garratro.billet.commonlib.databinding.ShadowButtonBinding
import com.garratro.billet.commonlib.databinding.SingleContainerBinding
import dialogs.DialogCancelOk
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@AndroidEntryPoint
class LanguageDialog : BaseLanguageBottomSheet(), DialogCancelOk.Callback {

    /**
     * Assigned in onAttach and read only in fromDialogCancelOkClosed, so it is set before any
     * button can be tapped.
     */
    private lateinit var listener: LanguageDialogListener
    private lateinit var binding: SingleContainerBinding

    interface LanguageDialogListener {
        fun onLanguageSelected(name: String, code: String)
    }

    companion object {

        fun show(fm: FragmentManager) {
            LanguageDialog().show(fm, LanguageDialog::class.qualifiedName)
        }
    }

    /**
     * Hilt injects this field; its language value is compared with each locale code both when the
     * buttons are built and again before prompting.
     */
    @Inject lateinit var settings: UserPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = SingleContainerBinding.inflate(inflater)

        val names = FormatHelper.getLocaleNames().toList()
        val codes = FormatHelper.getLocaleCodes().toList()

        // zip stops at the shorter list, so 3 names and 2 codes give only 2 buttons; names and
        // codes must come back in matching order.
        val pairs = names.zip(codes)

        pairs.forEach { pair ->

            val buttonBinding = ShadowButtonBinding.inflate(layoutInflater, binding.containerViews, true)
            buttonBinding.button.setLabel(pair.first)
            // The tag keeps the locale code on the view, next to the label that shows the name.
            buttonBinding.button.tag = pair.second

            // The current language cannot be chosen again
            if (pair.second == settings.language) {
                buttonBinding.button.isEnabled = false
            } else {
                buttonBinding.button.setOnClickListener { showConfirmDialog(pair.first, pair.second) }
            }
        }

        return binding.root
    }

    /**
     * Nothing is shown when the code is not a String or already equals the stored language; the
     * second check covers a setting that changed after the buttons were built.
     */
    private fun showConfirmDialog(name: String, code: Any?) {

        if (code is String && code != settings.language) {

            val title = getString(R.string.language_change_title)
            val msg = getString(R.string.language_change_message, name)
            val ok = getString(R.string.language_change_confirm)
            // The Bundle carries name and code through DialogCancelOk so the callback can read
            // them back without fields on this fragment.
            val b = Bundle()
            b.putString("name", name)
            b.putString("code", code)
            DialogCancelOk.show(childFragmentManager, 0, title, msg, ok, true, true, b)
        }
    }

    override fun onAttach(context: Context) {

        BilletUtils.logTrace("ON ATTACH")
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment; if neither implements the
        // interface the attach fails with an exception.
        listener = if (context is LanguageDialog.LanguageDialogListener) {
            context
        } else {
            if (parentFragment is LanguageDialogListener) {
                parentFragment as LanguageDialogListener
            } else {
                throw RuntimeException(
                    LanguageDialog::class.simpleName +
                            " can be attached only to " +
                            LanguageDialogListener::class.simpleName +
                            " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
        getArguments()
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, okPressed: Boolean, cancelPressed: Boolean, b: Bundle?) {

        BilletUtils.logTrace("-----")

        if (cancelPressed && b != null) {

            val name = b.getString("name")
            val code = b.getString("code")

            // A missing or blank name or code leaves the sheet open and notifies no one.
            if (name != null && !name.isBlank() && code != null && !code.isBlank()) {

                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss()

                listener.onLanguageSelected(name, code)
            }
        }
    }
}
