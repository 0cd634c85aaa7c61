/*
 * Shows a license agreement in a WebView, with a spinner choosing which language's asset page to
 * load, and moves on only once the accept checkbox is ticked. The license list comes from the
 * injected AppSettings; each Triplet2's third value is the spinner label and its first value is
 * the asset path. Navigation results go to the AppView host found in onAttach, and the arguments
 * decide whether the header offers a back action.
 */
package com.garratro.billet.commonlib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.databinding.LicenseAgreementBinding
import com.garratro.billet.commonlib.utils.Triplet2
import app.selection.AppView
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import javax.inject.Inject

@AndroidEntryPoint
class FragmentLicense : Hilt_FragmentLicense() {
    private lateinit var binding: LicenseAgreementBinding
    /**
     * Must be assigned before the spinner listener runs, since the lookup reads it; onCreateView
     * sets it before wiring the spinner.
     */
    private lateinit var mAssets: List<Triplet2>

    @Inject
    lateinit var config: AppSettings

    private var allowBack: Boolean = false

    private lateinit var mListener: AppView

    // Loads the license asset that matches the selected language
    private val onSelectListener = object : LabeledSpinner.SelectListener<String> {
        override fun onSelect(item: String?) {
            // Matches by label; if no entry matches, for example a null item with no null label,
            // the page stays unchanged.
            val asset = mAssets.firstOrNull { it.third == item }
            if (asset != null) {
                binding.webView.loadUrl("file:///android_asset/${asset.first}")
            }
        }
    }

    /**
     * Continues only when the checkbox is ticked; otherwise the host shows the not-accepted error
     * and the fragment stays.
     */
    private fun acceptLicense() = if (binding.cbAccept.isChecked) {
        mListener.fromFragmentLicenseFinished()
    } else {
        mListener.showError(R.string.license_not_accepted)
    }

    private fun onBack() {
        mListener.fromFragmentLicenseBack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is AppView -> context
            parentFragment is AppView -> parentFragment as AppView
            else -> throw RuntimeException(FragmentLicense::class.simpleName + " can be attached only to " + AppView::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Without arguments allowBack stays false; newInstance defaults it to true.
            allowBack = getBoolean(ARG_ALLOW_BACK)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LicenseAgreementBinding.inflate(inflater)
        mAssets = config.licenses
        HeaderEntrance(binding.headerEntrance.root,
            getString(R.string.license_title),
            if (allowBack) Runnable { onBack() } else null)

        with(binding.fLicenseLanguage) {
            setLabel("")
            setItems(mAssets.map { it.third })
            setOnSelectListener(onSelectListener)
        }
        // Loads the page for the item the spinner holds after setItems, so a license appears
        // before the user picks anything.
        onSelectListener.onSelect(binding.fLicenseLanguage.item)
        binding.fLicenseBtnNext.setOnClickListener { acceptLicense() }
        return binding.root
    }

    companion object {
        private const val ARG_ALLOW_BACK = "ARG_ALLOW_BACK"

        fun newInstance(allowBack: Boolean = true) = FragmentLicense().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_ALLOW_BACK, allowBack)
            }
        }
    }
}
