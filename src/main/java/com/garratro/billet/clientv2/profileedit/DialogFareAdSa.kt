/*
 * Shows a dialog with a title, a text, an action label and an image fetched by id, all read from
 * arguments that the companion's show packs into a Bundle. onAttach resolves the listener from the
 * host activity first and then from the parent fragment. onCreate reads the arguments and
 * onCreateView fills the bound views. onViewStateRestored marks the ad as shown in user
 * preferences, loads the image bytes in the view's lifecycle scope, and only after that wires the
 * accept button. The accept button dismisses and calls onAdAccepted, while the close and confirm
 * buttons only dismiss.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import app.data.UserPreferences
import appeal.NetworkResult
import binary.BinaryRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ButtonsMessageBarBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogFareAdSa : DialogFareAdSaHiltBase() {

    private lateinit var binding: ButtonsMessageBarBinding
    /**
     * Set in onAttach, before any click handler can run; if neither the activity nor the parent
     * fragment implements the interface, attaching throws instead.
     */
    private lateinit var listener: FromDialogFareAdSa

    @Inject
    lateinit var repoBinary: BinaryRepository

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Zero when no id argument is passed, since Bundle.getLong returns 0 for a missing key.
     */
    private var imageId: Long = 0L
    private var title: String = ""
    private var text: String = ""
    private var button: String = ""

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Confirm and close behave the same way: neither one notifies the listener, and only the
     * accept handler set after loading does.
     */
    private fun onConfirmClicked(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity takes precedence, and the parent fragment is checked only when the context
        // does not implement the interface.
        if (context is FromDialogFareAdSa) {
            listener = context
        } else {
            if (parentFragment !is FromDialogFareAdSa) {
                throw RuntimeException("${DialogFareAdSa::class.qualifiedName} can be attached only to ${FromDialogFareAdSa::class.qualifiedName} implementation.")
            } else {
                listener = parentFragment as FromDialogFareAdSa
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)

        // Missing arguments, or a null arguments Bundle, fall back to empty strings and an id of
        // 0, so the views never receive null.
        title = arguments?.getString(ARG_TITLE_KEY) ?: ""
        text = arguments?.getString(ARG_TEXT_KEY) ?: ""
        button = arguments?.getString(ARG_BUTTON_KEY) ?: ""
        imageId = arguments?.getLong(ARG_IMAGE_ID_KEY) ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonsMessageBarBinding.inflate(inflater, container, false)

        with(binding) {
            val context = requireContext()

            root.background = DrawableUtils.createRoundedDrawable(
                getColor(context, R.color.background_light), 12f)

            frame.background = DrawableUtils.createRoundedDrawable(config.primaryColor, 8f)

            // The title argument fills subtitleText and the text argument fills titleText.
            subtitleText.text = title
            titleText.text = text

            // The label goes on secondShadowIconButton, but its click handler is attached later,
            // in onViewStateRestored, not here.
            secondShadowIconButton.setLabel(button)
            colorButton.setColor(Color.WHITE)
            colorButton.setOnClickListener(::onConfirmClicked)
            shadowIconButton.setOnClickListener(::onCloseClicked)
        }

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs on every view state restore, so the flag is set again each time the view is
        // recreated, not only on first display.
        settings.isFareAdShown = true
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result returns from the coroutine before the accept handler below is set, so
            // in that case the accept button gets no click handler from this class.
            val result = repoBinary.getBinaryItem(imageId) ?: return@launch
            if (result is NetworkResult.SuccessResult) {
                try {
                    // Decode failures are logged and swallowed, so the dialog still shows, only
                    // without an image.
                    val bitmap: Bitmap = ImageUtils.decodeScaled(result.payload.bytes, 800)
                    binding.image.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    BilletUtils.logError(e)
                }
            }

            // Set only after the load attempt, so tapping accept before the image request finishes
            // has no effect from this class.
            binding.secondShadowIconButton.setOnClickListener {
                dismiss()
                listener.onAdAccepted()
            }
        }
    }

    interface FromDialogFareAdSa {
        /**
         * The empty default body lets hosts that ignore acceptance implement the interface without
         * writing any code.
         */
        fun onAdAccepted() {}
    }

    companion object {
        private const val ARG_TITLE_KEY = "ARG_TITLE"
        private const val ARG_TEXT_KEY = "ARG_TEXT"
        private const val ARG_BUTTON_KEY = "ARG_BUTTON"
        private const val ARG_IMAGE_ID_KEY = "ARG_IMAGE_ID"

        /**
         * The dialog is added to the FragmentManager under its simple class name as the tag.
         */
        fun show(fm: FragmentManager, title: String, text: String, button: String, imageId: Long) {
            val dialog = DialogFareAdSa()
            val args = Bundle().apply {
                putString(ARG_TITLE_KEY, title)
                putString(ARG_TEXT_KEY, text)
                putString(ARG_BUTTON_KEY, button)
                putLong(ARG_IMAGE_ID_KEY, imageId)
            }
            dialog.arguments = args
            dialog.show(fm, DialogFareAdSa::class.simpleName)
        }
    }
}
