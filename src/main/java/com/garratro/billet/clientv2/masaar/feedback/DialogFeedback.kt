/*
 * Collects a comment in a dialog and leaves the sending to DialogFeedbackViewModel. The title
 * arrives in the arguments set by show, goes to the view model in onCreate and fills the title
 * view. Pressing masaarButton reads connectivity at that moment and passes the result to
 * submitAppeal, while colorButton only dismisses. Four LiveData observers then drive the screen:
 * loading locks the send button and shows the wait banner, each error or message is shown once in
 * a MessageDialog, and success shows a banner whose callback dismisses the dialog.
 */
package com.garratro.billet.clientv2.masaar.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.FeedbackFragmentBinding
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl
import dagger.hilt.android.AndroidEntryPoint

/**
 * Feedback form: the text typed in is sent as an appeal under the title given to show. A blank
 * text or a missing connection is refused before anything is sent.
 */
@AndroidEntryPoint
class DialogFeedback : BaseHiltFragment() {

    /**
     * Marks the hosts that open this dialog.
     */
    interface Listener

    /**
     * Scoped to this fragment by viewModels(), so it and its pending state outlive a view being
     * recreated.
     */
    private val viewModel: DialogFeedbackViewModel by viewModels()

    private lateinit var binding: FeedbackFragmentBinding

    /**
     * Empty until onCreate reads ARG_TITLE. It stays empty when there are no arguments or no title
     * in them.
     */
    private var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme)
        title = arguments?.getString(ARG_TITLE) ?: ""
        // The title names the subject of the appeal.
        viewModel.setHeaderSend(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackFragmentBinding.inflate(inflater)
        // The comment field is bound two ways to the view model's headerText.
        binding.feedback = viewModel
        // Without a lifecycle owner, the LiveData bound in the layout would not push updates into
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleView.text = title
        binding.colorButton.setOnClickListener { dismiss() }
        binding.masaarButton.setOnClickListener {
            // Connectivity is checked once per tap and is not observed. The view model only gets
            // the boolean.
            viewModel.submitAppeal(ConnectivityCheckerImpl(requireContext()).isConnected())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value counts as not loading, so the button stays enabled until loading first
        // becomes true.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.masaarButton.isEnabled = loading != true
            if (loading == true) binding.waitBanner.show() else binding.waitBanner.hide()
        }
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Cleared before the dialog is shown, so an observer attached to a recreated view
                // sees null and does not show the same error again.
                viewModel.errorState.value = null
                MessageDialog.show(childFragmentManager, 0, getString(R.string.error), error.getMessage(requireContext()))
            }
        }
        viewModel.messageResId.observe(viewLifecycleOwner) { resId ->
            if (resId != null) {
                // Same one-shot pattern as errorState. A string resource id is turned into text
                // here, with the error title.
                viewModel.messageResId.value = null
                MessageDialog.show(childFragmentManager, 0, getString(R.string.error), getString(resId))
            }
        }
        viewModel.successState.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                viewModel.successState.value = null
                // The success flag is cleared first, so the banner and the dismiss it triggers
                // happen once per success.
                binding.successBanner.show(viewLifecycleOwner.lifecycleScope) { dismiss() }
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title goes into the arguments and not a field, so it is read back when the system
         * recreates the fragment. The class's simple name is the tag.
         */
        fun show(fm: FragmentManager, title: String) {
            val dialog = DialogFeedback()
            dialog.arguments = Bundle().apply { putString(ARG_TITLE, title) }
            dialog.show(fm, DialogFeedback::class.simpleName)
        }
    }
}
