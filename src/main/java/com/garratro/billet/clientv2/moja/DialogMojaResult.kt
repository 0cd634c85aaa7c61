/*
 * Full-screen dialog that lists SearchResultMoja results under a header showing the departure
 * name, departure date and destination name. newInstance packs the results and names into the
 * arguments, and onCreate reads them back. onCreateView then builds the header and schedules the
 * list adapter to be attached 200 ms later. Picking a result or closing the dialog is reported to
 * a host implementing FromDialogMojaResult, which onAttach resolves before any of these callbacks
 * can run. The notifyOnDismiss flag links the two paths: a pick clears it, so the dismissal that
 * follows tells the host not to notify.
 */
package com.garratro.billet.clientv2.moja

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.databinding.ListDialogBinding3
import com.garratro.billet.commonlib.data.dtotrain.SearchResultMoja
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.android.material.color.MaterialColors

internal class DialogMojaResult : DialogFragment(), AdapterMojaResult.ResultSelectListener {
    private lateinit var binding: ListDialogBinding3
    private lateinit var listener: FromDialogMojaResult
    private var results: List<SearchResultMoja>? = null
    private var fromName: String? = null
    private var fromDate: String? = null
    private var destName: String? = null
    /**
     * This stays true for any plain close, such as the accent button. It becomes false only when a
     * result is picked.
     */
    private var notifyOnDismiss = true

    override fun onResultSelected(item: SearchResultMoja) {
        // The flag is cleared before dismiss(), so whenever onDismiss runs it reports
        // notify=false. After that, the host receives the chosen item.
        notifyOnDismiss = false
        dismiss()
        listener.onItemChosen(item = item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is looked up first as the activity context and then as the parent fragment. If
        // neither implements FromDialogMojaResult, attaching throws, so the dialog must be shown
        // from such a host.
        listener = if (context is FromDialogMojaResult) context as FromDialogMojaResult
        else if (parentFragment is FromDialogMojaResult) parentFragment as FromDialogMojaResult
        else throw RuntimeException(
            "${DialogMojaResult::class.java.simpleName} can be attached only" +
                    " to ${FromDialogMojaResult::class.java.simpleName} implementation."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before DialogFragment creates its dialog, so the
        // title-less full-screen theme takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_FullScreenDialog)
        arguments?.let {
            // From Android 13 (TIRAMISU) the typed getParcelableArrayList overload is used. Older
            // releases fall back to the untyped call.
            results =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList(
                    ARG_RESULT,
                    SearchResultMoja::class.java
                ) else it.getParcelableArrayList(ARG_RESULT)
            fromName = it.getString(ARG_FROM_NAME)
            fromDate = it.getString(ARG_FROM_DATE)
            destName = it.getString(ARG_DEST_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListDialogBinding3.inflate(layoutInflater)
        // When SecureSettings reports the feature as enabled, the theme attribute
        // selectableBackground is resolved and the text colour is used only if the attribute is
        // missing. Otherwise the text colour is applied directly.
        binding.contentLayout.setBackgroundColor(
            if (SecureSettings.isFeatureEnabled(this@DialogMojaResult.requireContext()))
                MaterialColors.getColor(
                    this@DialogMojaResult.requireContext(),
                    R.attr.selectableBackground,
                    AppSettings.getInstance().getTextColor()
                )
            else AppSettings.getInstance().getTextColor()
        )
        // In the departure slot, the name is the main text and the date is the label.
        binding.contentLayout.findViewById<LabeledTextView>(R.id.depts_slot).apply {
            setText(fromName)
            setLabel(fromDate)
        }
        binding.contentLayout.findViewById<LabeledTextView>(R.id.arrs_slot).apply {
            setText(destName)
            // The arrival slot shows the destination with an empty label.
            setLabel("")
        }
        binding.accentButton.setOnClickListener { dismiss() }
        // The result list is filled in shortly after the view is created
        BilletUtils.postDelayed(200) { setupResultList() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal reaches the host, and a pick differs only in notify=false. The
        // interface's default body ignores it.
        listener.onDialogDismissed(notify = notifyOnDismiss)
    }

    private fun setupResultList() {
        // The delayed call can fire after the view has been destroyed. In that case there is
        // nothing to attach an adapter to, so it returns early.
        if (view == null) return
        binding.listView.adapter = AdapterMojaResult(
            context = requireContext(),
            listener = this@DialogMojaResult,
            items = results!!
        )
    }

    internal interface FromDialogMojaResult {
        fun onItemChosen(item: SearchResultMoja)
        /**
         * The empty default body means a host only has to implement onItemChosen.
         */
        fun onDialogDismissed(notify: Boolean) {}
    }

    companion object {
        private const val ARG_RESULT = "argResult"
        private const val ARG_FROM_NAME = "argFromName"
        private const val ARG_FROM_DATE = "argFromDate"
        private const val ARG_DEST_NAME = "argDestName"
        private const val ARG_PERIOD_NAME = "argPeriodName"

        fun newInstance(
            results: List<SearchResultMoja>,
            fromName: String,
            fromDate: String,
            destName: String,
            periodName: String,
        ): DialogMojaResult {
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            bundle.putParcelableArrayList(ARG_RESULT, ArrayList(results))
            bundle.putString(ARG_FROM_NAME, fromName)
            bundle.putString(ARG_FROM_DATE, fromDate)
            bundle.putString(ARG_DEST_NAME, destName)
            bundle.putString(ARG_PERIOD_NAME, periodName)
            return DialogMojaResult().apply { arguments = bundle }
        }
    }
}
