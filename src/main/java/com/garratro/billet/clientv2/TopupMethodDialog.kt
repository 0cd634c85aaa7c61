/*
 * Dialog that lets the user pick one of two top-up link templates and confirm it for an NFC tag.
 * Both templates are read from app settings when the instance is created. Clicking either option
 * highlights it, stores its template and enables confirm. On confirm the tag is looked up by the
 * id given to show, its alias is put into the template and the result goes to the listener. A
 * dismissal without a confirmed pick reports onTopupDismissed instead.
 */
package com.garratro.billet.clientv2

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.storage.NfcTagRepository
import com.garratro.billet.clientv2.databinding.DialogFooterBinding6
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.DrawableUtils

class TopupMethodDialog : DialogFragment() {
    private lateinit var mListener: TopupMethodListener
    private lateinit var binding: DialogFooterBinding6

    /**
     * Stays 0 when show is called without a tag id.
     */
    private var selectedTagId: Long = 0
    /**
     * Both templates fall back to an empty string when the setting is absent, and applySelectedTag
     * treats an empty link as no choice.
     */
    private var secretLink: String = AppSettings.getInstance().getParam("topupLinkForHalyk", null) ?: ""
    private var qrLink: String = AppSettings.getInstance().getParam("topupLinkForKaspi", null) ?: ""
    private var link: String = ""
    /**
     * Cleared just before a successful confirm dismisses the dialog, so onDismiss does not also
     * report onTopupDismissed.
     */
    private var notifyOnDismiss: Boolean = true

    interface TopupMethodListener {
        fun onLinkSelected(link: String)
        /**
         * Has an empty default body, so implementers override it only when they need to react to
         * dismissal.
         */
        fun onTopupDismissed() {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, then the parent fragment; with neither, attaching throws.
        mListener = if (context is TopupMethodListener) {
            context
        } else if (parentFragment is TopupMethodListener) {
            parentFragment as TopupMethodListener
        } else {
            throw RuntimeException("${TopupMethodDialog::class.simpleName} can be attached only to ${TopupMethodListener::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme_Translucent)

        arguments?.let {
            selectedTagId = it.getLong(TAG_ID_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFooterBinding6.inflate(inflater)

        binding.topLayout.setOnClickListener(::onHalykClick)
        binding.topLayout.foreground = DrawableUtils.createRippleDrawable(requireContext())

        binding.bottomLayout.setOnClickListener(::onKaspiClick)
        binding.bottomLayout.foreground = DrawableUtils.createRippleDrawable(requireContext())

        binding.accentButton.setOnClickListener(::onCancelClick)

        // Enabled once a top-up link has been chosen
        binding.lightButton.isEnabled = false
        binding.lightButton.setOnClickListener(::onConfirmClick)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is still set for the cancel button and for any dismissal other than a
        // successful confirm.
        if (notifyOnDismiss) {
            mListener.onTopupDismissed()
        }
    }

    private fun applySelectedTag() {
        val selectedTag = NfcTagRepository.findById(selectedTagId)
        // The checks run in order: missing link first, then unknown tag. Each failure leaves the
        // dialog open with a message. The link can be empty even after a click if its setting was
        // absent.
        if (link.isEmpty()) {
            binding.messageBar.setText(R.string.label_dialog_message_select_link_needed)
        } else if (selectedTag == null) {
            binding.messageBar.setText(R.string.label_dialog_message_no_selected_tag)
        } else {
            // Set before dismiss so that the onDismiss triggered by it sees the cleared flag.
            notifyOnDismiss = false
            dismiss()

            // Substitute the tag alias into the link template
            var processedLink = link
            // For a template "pay?id=%var1%" and alias "A1", the listener receives "pay?id=A1"; a
            // template without the placeholder passes through unchanged.
            processedLink = processedLink.replace("%var1%", selectedTag.alias)

            mListener.onLinkSelected(processedLink)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun onHalykClick(view: View) {
        // Highlights this option and clears the other, so only one looks selected and the last
        // click decides the link.
        view.background = DrawableUtils.createThemedDrawable(requireContext())
        binding.bottomLayout.background = null
        link = secretLink
        binding.lightButton.isEnabled = true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun onKaspiClick(view: View) {
        // Mirrors the top option's handler but stores the second template.
        view.background = DrawableUtils.createThemedDrawable(requireContext())
        binding.topLayout.background = null
        link = qrLink
        binding.lightButton.isEnabled = true
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        applySelectedTag()
    }

    companion object {
        private const val TAG_ID_KEY = "ARG_SELECTED_TAG_ID"

        @JvmStatic
        fun show(fm: FragmentManager, tagId: Long? = null) {
            val args = Bundle()
            args.putLong(TAG_ID_KEY, tagId ?: 0)
            val dialog = TopupMethodDialog()
            dialog.arguments = args
            // The qualified class name serves as the fragment tag.
            dialog.show(fm, TopupMethodDialog::class.qualifiedName)
        }
    }

}
