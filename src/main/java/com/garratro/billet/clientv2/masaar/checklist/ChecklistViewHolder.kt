/*
 * RecyclerView row for a whole checklist. bind sets a ChecklistDetails data-binding model,
 * remembers the checklist, and picks the status text, colour and icon from its numeric status. The
 * click handler from init reads the remembered checklist at click time, so a reused row reports
 * the checklist it was last bound to, and taps before the first bind do nothing. The accent colour
 * comes from AppSettings, fetched through a Hilt entry point when the holder is constructed.
 */
package com.garratro.billet.clientv2.masaar.checklist

import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import checklist.Checklist
import app.data.AppSettings

class ChecklistViewHolder(private val binding: ShadowedFrameBinding,
                          listener: OnChecklistClickListener? = null) :
                        RecyclerView.ViewHolder(binding.root) {

    private var selectedChecklist: Checklist? = null

    /**
     * Resolved once per holder from the application's Hilt component through an entry point, not
     * injected.
     */
    private val themeProvider: AppSettings = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config // Hilt access

    init {
        // With no listener, the frame gets no click handler at all.
        if (listener != null) {
            binding.shadowFrame.setOnClickListener { v ->
                val checklist = selectedChecklist
                if (checklist != null) {
                    listener.onChecklistClicked(checklist)
                }
            }
        }
    }

    fun bind(checklist: Checklist) {
        binding.viewModel = ChecklistDetails(checklist)
        selectedChecklist = checklist
        val status = checklist.status
        // Status 6 shows the ok text and icon in the icon's own colours, and status 1 shows
        // unfinished with the theme accent and a tinted edit icon. Every other value clears the
        // text and shows the ripple drawable tinted primary.
        when (status) {

            6 -> {
                binding.textView.setText(R.string.qc_status_ok)
                binding.textView.setTextColor(
                    getColor(
                        binding.root.context,
                        R.color.error
                    )
                )
                binding.imageView.setImageResource(R.mipmap.ic_ok)
                // The filter is cleared because a recycled row may still carry the tint set by one
                // of the other branches.
                binding.imageView.clearColorFilter()
            }
            1 -> {
                binding.textView.setText(R.string.qc_status_unfinished)
                binding.textView.setTextColor(themeProvider.accentColor)
                binding.imageView.setImageResource(R.drawable.ic_edit)
                binding.imageView.setColorFilter(
                    getColor(
                        binding.root.context,
                        R.color.fg_0
                    )
                )
            }
            else -> {
                binding.textView.setText(null)
                binding.imageView.setImageResource(R.drawable.ripple)
                binding.imageView.setColorFilter(
                    getColor(
                        binding.root.context,
                        R.color.primary
                    )
                )
            }
        }
    }

    interface OnChecklistClickListener {
        fun onChecklistClicked(checklist: Checklist)
    }
}
