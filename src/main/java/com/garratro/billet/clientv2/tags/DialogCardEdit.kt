/*
 * Lets the user rename one NfcTag in a full-screen dialog and sends the change to the server.
 * show() puts the tag into the arguments, onCreate reads it into mCard, and onCreateView puts its
 * name in the text field. A save click first checks the new name against the cached tag list, then
 * saveCard sends it through repoTags. Only on success is the result written to NfcTagRepository,
 * the dialog dismissed and the host told through FromDialogCardEdit.
 */
package com.garratro.billet.clientv2.tags

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogMessageBinding2
import com.garratro.billet.commonlib.data.dto.NfcTag
import dagger.hilt.android.AndroidEntryPoint
import java.util.stream.Collectors
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nfc.tag.NfcTagStore
import app.storage.NfcTagRepository

@AndroidEntryPoint
class DialogCardEdit : BaseHiltTagActionsDialog() {

    companion object {
        private const val ARG_CARD = "ARG_CARD";

        /**
         * A null card is still stored, and onCreate then throws IllegalStateException when it
         * reads the argument back.
         */
        fun show(fm: FragmentManager, card: NfcTag?) {
            val dialog = DialogCardEdit()
            val bundle = Bundle()
            bundle.putParcelable(ARG_CARD, card)
            dialog.arguments = bundle
            dialog.show(fm, DialogCardEdit::class.simpleName)
        }
    }

    @Inject
    lateinit var repoTags: NfcTagStore

    private lateinit var binding: DialogMessageBinding2
    private lateinit var mListener: FromDialogCardEdit
    private lateinit var mCard: NfcTag

    interface FromDialogCardEdit {
        fun onCardUpdated(card: NfcTag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before the parent fragment, so if both implement the interface,
        // the context gets the callback; any other host makes attaching fail.
        if (context is FromDialogCardEdit) {
            mListener = context
        } else if (parentFragment is FromDialogCardEdit) {
            mListener = parentFragment as (FromDialogCardEdit)
        } else {
            throw RuntimeException(
                DialogCardEdit::class.java.simpleName
                        + " can be attached only to "
                        + FromDialogCardEdit::class.java.simpleName
                        + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogAppFullscreen)
        arguments?.let {
            // API 33 added the typed getParcelable overload. Older releases use the untyped call
            // with a safe cast, so a value that is not an NfcTag also ends in the exception.
            mCard = (if (Build.VERSION.SDK_INT >= 33) it.getParcelable(ARG_CARD, NfcTag::class.java) else it.getParcelable<Parcelable>(ARG_CARD) as? NfcTag)
                ?: throw IllegalStateException("No tag argument.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMessageBinding2.inflate(inflater)
        binding.messageText.setText(mCard.name)
        // On the done key, a blank name only turns the field to error colours. A non-blank name
        // hides the keyboard and does not save.
        binding.messageText.setEditorAction(EditorInfo.IME_ACTION_DONE) {
            if (!binding.messageText.text.isNullOrBlank()) {
                binding.messageText.setKeyboardVisible(false)
            } else {
                binding.messageText.applyErrorColors()
            }
        }
        // The cancelButton starts the save path, and saveCard disables it while a request runs.
        // The acceptButton only closes the dialog.
        binding.cancelButton.setOnClickListener(saveClickListener)
        binding.acceptButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is set only in onCreateView, so this call must come after it.
        binding.messageText.requestEditFocus()
    }

    private val saveClickListener = View.OnClickListener { view: View -> onSaveClick(view) }
    private fun onSaveClick(view: View) {
        if (TextUtils.isEmpty(binding.messageText.text)) {
            binding.messageText.applyErrorColors()
            return
        }
        //Check if same name tag exists and is not same as card
        val foundTag = NfcTagRepository.getSortedDisplayableTags().stream().filter {
            binding.messageText.text.equals(it.name, ignoreCase = true) && mCard.id != it.id
        }.collect(Collectors.toList())
        if (!foundTag.isNullOrEmpty()) {
            binding.messageText.applyErrorColors()
            binding.messageBar.setText(R.string.name_exists)
            return
        }
        // mCard is changed in place before the request, so after a failed save it still holds the
        // new name.
        mCard.name = binding.messageText.text
        saveCard(mCard)
    }

    private fun saveCard(card: NfcTag): Job {
        // The request runs in the view lifecycle scope, so it is cancelled if the dialog's view is
        // destroyed first.
        return viewLifecycleOwner.lifecycleScope.launch {
            binding.cancelButton.isEnabled = false

            when (val result = repoTags.saveTag(card)) {
                is NetworkResult.ErrorResult -> {
                    // Codes 4 and 9 get fixed messages, and any other code uses the result's own
                    // localized text. Re-enabling the button lets the user retry.
                    binding.messageBar.setText(when (result.code) {
                        4 -> {
                            getString(R.string.tag_exists)
                        }
                        9 -> {
                            getString(R.string.unable_save_card)
                        }
                        else ->
                            result.localize(requireContext())
                    })
                    binding.cancelButton.isEnabled = true
                }
                is NetworkResult.SuccessResult<NfcTag> -> {
                    val card = result.payload
                    // The returned payload, not mCard, is cached and passed to the listener.
                    // dismiss runs before the callback.
                    NfcTagRepository.save(card)
                    dismiss()
                    mListener.onCardUpdated(card)
                }
                else -> {}
            }

        }
    }


}
