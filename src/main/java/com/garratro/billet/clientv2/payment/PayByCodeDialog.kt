/*
 * Dialog for paying by a hand-typed code. The accept button and the keyboard's done action both
 * send the text to the view model, whose LiveData then drives the dialog. Fare and tag lists
 * reveal their spinners, and once farePicked is true the accept button checks the chosen fare and
 * tag instead. A confirmation opens a child DialogCancelOk carrying both ids; its result returns
 * through fromDialogCancelOkClosed, which passes them to dialogConfirmed. The resulting event goes
 * to the listener found in onAttach, and the dialog closes. Message, events and confirmation are
 * reset to null after handling, so each value is acted on once.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.SpinnerFormBinding
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk

/**
 * Pay by a typed transport code: the code the scanner would read is entered by hand, then the
 * user picks a fare and a card and confirms. Shares ViewmodelDialogPay with DialogPayScanEx; the
 * host activity or parent fragment must implement EventListener and is told of the payment event.
 */
@AndroidEntryPoint
class PayByCodeDialog : HiltPaymentFragment(), DialogCancelOk.Callback {

    companion object {
        /**
         * Tags the child confirmation dialog, so fromDialogCancelOkClosed ignores results carrying
         * any other code.
         */
        private const val REQUEST_CODE = 1

        fun show(fm: FragmentManager) {
            PayByCodeDialog().show(fm, PayByCodeDialog::class.simpleName)
        }
    }

    private lateinit var binding: SpinnerFormBinding
    private lateinit var mListener: EventListener
    private val viewModel: ViewmodelDialogPay by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred over the parent fragment. If neither implements
        // EventListener, attaching throws, so mListener is set before any view observer can use
        // it.
        mListener = when {
            context is EventListener -> context
            parentFragment is EventListener -> parentFragment as EventListener
            else -> throw RuntimeException(
                "${PayByCodeDialog::class.qualifiedName} can be attached only to " +
                        "${EventListener::class.qualifiedName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinnerFormBinding.inflate(inflater).also {
            it.dialogHeader.setText(R.string.tile_pay_by_code)
            it.bodyText.setLabel(R.string.input_code_hint)
            it.bodyText.setEditorAction(EditorInfo.IME_ACTION_DONE) { onCodeEntered() }
            // Both spinners stay hidden until the view model posts a list for them.
            it.fareSpinner.visibility = View.GONE
            it.nfcTagSpinner.visibility = View.GONE
            it.cancelButton.setOnClickListener { dismiss() }
            it.acceptButton.setOnClickListener { onCodeEntered() }
        }
        return binding.root
    }

    /** The typed code is looked up first; once fares are shown the button confirms instead. */
    private fun onCodeEntered() {
        viewModel.codeFoundOrEntered(binding.bodyText.text)
    }

    /**
     * Observers are registered here, after the view exists, with viewLifecycleOwner so they are
     * dropped when the view is destroyed.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.resetSelection(getString(R.string.dialog_pay_loading_fares))

        viewModel.message.observe(viewLifecycleOwner) { m ->
            m?.run {
                binding.messageBar.setText(getMessage(requireContext()))
                viewModel.message.value = null
            }
        }
        viewModel.fares.observe(viewLifecycleOwner) { list ->
            list?.run {
                // The select listener is detached while items are replaced and reattached
                // afterwards, so no selection callback fired during setItems reaches fareChange.
                binding.fareSpinner.setOnSelectListener(null)
                binding.fareSpinner.setItems(this)
                binding.fareSpinner.visibility = View.VISIBLE
                binding.fareSpinner.setOnSelectListener { viewModel.fareChange(it) }
            }
        }
        viewModel.tags.observe(viewLifecycleOwner) { list ->
            list?.run {
                binding.nfcTagSpinner.setItems(this)
                binding.nfcTagSpinner.visibility = View.VISIBLE
                // An empty tag list still shows its spinner but also writes the no-tags status to
                // the message bar.
                if (isEmpty()) {
                    binding.messageBar.setText(R.string.status_label_no_tags)
                }
            }
        }
        viewModel.farePicked.observe(viewLifecycleOwner) { picked ->
            if (picked == true) {
                // From here on, accept sends the spinner choices for checking instead of looking
                // the code up again.
                binding.acceptButton.setOnClickListener {
                    viewModel.checkFareAndTag(context, binding.fareSpinner.getItem(), binding.nfcTagSpinner.getItem())
                }
            }
        }
        // Accept is disabled only while loading is true; null or false leaves it enabled.
        viewModel.loading.observe(viewLifecycleOwner) { show ->
            binding.acceptButton.isEnabled = show != true
        }
        viewModel.events.observe(viewLifecycleOwner) { ev ->
            ev?.let {
                mListener.onEvent(it)
                viewModel.events.value = null
                dismiss()
            }
        }
        viewModel.confirmation.observe(viewLifecycleOwner) { confirm ->
            confirm?.let {
                // The ids travel in the confirmation dialog's bundle and come back in
                // fromDialogCancelOkClosed.
                val b = Bundle().apply {
                    putLong("fareId", it.fareId)
                    putLong("tagId", it.tagId)
                }
                DialogCancelOk.show(
                    childFragmentManager, REQUEST_CODE, getString(R.string.title_dialog_confirmation),
                    it.msg, getString(R.string.button_pay), true, true, b
                )
                viewModel.confirmation.value = null
            }
        }
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, dismissed: Boolean, confirmed: Boolean, bundle: Bundle?) {
        if (requestCode == REQUEST_CODE && confirmed && bundle != null) {
            val fareId = bundle.getLong("fareId")
            val tagId = bundle.getLong("tagId")
            // getLong yields 0 for a missing key, so a bundle lacking either id is dropped. For
            // example, fareId 5 with no tagId reads tagId as 0, and dialogConfirmed is not called.
            if (tagId >= 1 && fareId >= 1) {
                viewModel.dialogConfirmed(tagId, fareId)
            }
        }
    }
}
