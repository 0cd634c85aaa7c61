package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BannerButtonsBinding
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColorCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lets the user rename a pending NFC tag supplied by its host and save it through the injected tag
 * store. The host is resolved in onAttach, and the card is bound only after the activity is
 * created. A successful save notifies the host before the dialog closes itself.
 */
@AndroidEntryPoint
class DialogEditCardMasaar : DialogEditCardHiltBase() {

    private lateinit var binding: BannerButtonsBinding

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTags: NfcTagStore

    /**
     * Set once in onAttach from the parent fragment or the hosting context, so it is ready before
     * onActivityCreated and any save.
     */
    private lateinit var mListener: FromDialogEditCardMasaar

    /**
     * Only here is the save button wired, so without a pending tag pressing it does nothing.
     */
    private fun bindCard(card: NfcTag) {
        binding.inputField.text = card.name
        binding.secondaryButton.setOnClickListener {
            saveCard(card)
        }
    }

    private fun showError(message: String) =
        MessageDialog.show(childFragmentManager, 0, getString(2131953206), message)

    /**
     * Launched in the view lifecycle scope, so a running save is cancelled when the dialog's view
     * is destroyed.
     */
    private fun saveCard(card: NfcTag) = viewLifecycleOwner.lifecycleScope.launch {
        val name = binding.inputField.text
        // A blank or whitespace-only name stops here, before the tag is changed or any request is
        // sent.
        if (name.isBlank()) {
            showError(getString(R.string.en_card_number_is_required))
            return@launch
        }
        // The tag object itself is renamed before saving, so it keeps the new name even if the
        // save then fails.
        card.name = name

        // Disabling the button prevents a second save from starting while this request is in
        // flight.
        binding.secondaryButton.isEnabled = false
        binding.waitFrame.show()

        val result = repoTags.saveTag(card) ?: return@launch
        when (result) {
            is NetworkResult.ErrorResult -> {
                showError(result.localize(requireContext()))
                binding.waitFrame.hide()
            }

            is NetworkResult.SuccessResult -> {
                binding.waitFrame.hide()
                mListener.onTagSaved(card)

                // The host is told first, then the success frame runs in the same lifecycle scope
                // and dismisses the dialog when it completes.
                binding.successFrame.show(viewLifecycleOwner.lifecycleScope, 2000) { dismiss() }
            }

            else -> {}
        }

        // Reached after both error and success results, so after an error the user can retry.
        binding.secondaryButton.isEnabled = true
    }

    interface FromDialogEditCardMasaar {

        fun getPendingTag(): NfcTag?

        fun onTagSaved(tag: NfcTag)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority over the activity; a host implementing neither makes
        // attaching fail.
        this.mListener = if (parentFragment is FromDialogEditCardMasaar) {
            parentFragment as FromDialogEditCardMasaar
        } else if (context is FromDialogEditCardMasaar) {
            context
        } else {
            throw RuntimeException(
                "${DialogEditCardMasaar::class.qualifiedName} can be attached only to ${FromDialogEditCardMasaar::class.qualifiedName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.FullWidthDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerButtonsBinding.inflate(inflater)
        binding.backButton.setOnClickListener { dismiss() }
        binding.backButton.background =
            DrawableUtils.createRoundedDrawable(requireContext().getColorCompat(R.color.theme_blue_light), 24f)
        binding.backButton.setColor(requireContext().getColorCompat(R.color.white))

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the binding already exists when the pending tag is shown.
        mListener.getPendingTag()?.let { bindCard(it) }
    }

    companion object {
        fun show(fm: FragmentManager) {
            val dialog = DialogEditCardMasaar()
            // The class's simple name serves as the fragment tag.
            dialog.show(fm, DialogEditCardMasaar::class.simpleName)
        }
    }
}
