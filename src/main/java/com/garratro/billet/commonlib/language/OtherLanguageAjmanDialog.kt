/*
 * Shows a bottom sheet of language options from the LanguageSelect layout and reports the tapped
 * language code to a LanguageChangeListener after a short pause. onCreateView collects the root's
 * SelectableText1 children and routes their clicks to onOptionSelected. Each click clears the
 * other options, cancels any pending report and starts a new one in lifecycleScope. The listener
 * comes from onAttach, which runs before the view exists.
 */
package com.garratro.billet.commonlib.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.selection.AppView
import com.garratro.billet.commonlib.control.ajman.SelectableText1
import com.garratro.billet.commonlib.databinding.LanguageSelectBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garratro.billet.commonlib.R

class OtherLanguageAjmanDialog : BottomSheetDialogFragment() {

    private lateinit var listener: LanguageChangeListener
    private lateinit var binding: LanguageSelectBinding
    /**
     * Filled once in onCreateView; only direct children of the root are included, so nested
     * options are neither wired nor cleared.
     */
    private val selectableTexts = ArrayList<SelectableText1>()
    /**
     * Holds the pending delayed report; each click replaces it.
     */
    private var selectionJob: Job? = null

    companion object {

        fun show(fm: FragmentManager) {
            OtherLanguageAjmanDialog().apply { arguments = Bundle() }.show(fm, OtherLanguageAjmanDialog::class.qualifiedName)
        }
    }

    override fun onAttach(context: Context) {
        BilletUtils.logTrace("ON ATTACH")
        super.onAttach(context)
        // The activity is tried first, then the parent fragment; otherwise attaching throws.
        listener =
            if (context is LanguageChangeListener) context else if (parentFragment is LanguageChangeListener) parentFragment as LanguageChangeListener else throw RuntimeException(
                OtherLanguageAjmanDialog::class.simpleName + " can be attached only to " + AppView::class.simpleName + " implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
        getArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = LanguageSelectBinding.inflate(inflater)

        binding.root.children.forEach{ if (it is SelectableText1) {
            it.setOnClickListener(::onOptionSelected)
            selectableTexts.add(it)
        }}

        return binding.root
    }

    fun onOptionSelected(btn: View) {

        // Clicks on views that are not SelectableText1 or lack a String tag are ignored.
        if (btn is SelectableText1 && btn.tag is String) {

            val code = btn.tag as String

            // Tap A at 0 ms and B at 300 ms: A's job is cancelled and only B's code is reported,
            // at about 800 ms.
            selectionJob?.cancel()
            selectableTexts.filter { it != btn }.forEach { it.setItemSelected(false) }
            // Short pause before reporting the choice; a newer click cancels it
            selectionJob = lifecycleScope.launch {
                // The coroutine belongs to the fragment's lifecycle, so if the fragment is
                // destroyed within the 500 ms, no code is reported.
                delay(500)
                listener.onLanguageChanged(code)
            }
        }
    }
}
