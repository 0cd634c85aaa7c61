/*
 * Shows a dialog with a title, a button label and an image fetched by binary id, and reports the
 * user's choice to its host. The companion show() packs the values into the fragment arguments,
 * onCreate reads them back, onCreateView binds the text and click handlers, and
 * onViewStateRestored loads the image in the view lifecycle scope. The host is found in onAttach
 * and must implement FromDialogAdAlert. The buy button calls onUpdateRequested, while the edit
 * button sets the confirmed flag so that onDismiss calls onDialogDismissed; any other dismissal
 * reports nothing.
 */
package com.garratro.billet.clientv2.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import binary.BinaryData
import binary.BinaryRepository
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.IconButtonPairBinding
import com.garratro.billet.clientv2.masaar.DataDialogAdAlert
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColorCompat
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.AppSettings as AppConfig

@AndroidEntryPoint
class DialogAdAlert : HiltDialogFragmentBase() {

    /**
     * Callbacks the host receives: onUpdateRequested carries the url, version and title from the
     * arguments, and onDialogDismissed carries only the version.
     */
    interface FromDialogAdAlert {
        fun onUpdateRequested(url: String, version: String, title: String)
        fun onDialogDismissed(version: String)
    }

    @javax.inject.Inject
    lateinit var repoBinary: BinaryRepository

    @javax.inject.Inject
    lateinit var config: AppConfig

    private lateinit var mListener: FromDialogAdAlert
    private lateinit var binding: IconButtonPairBinding
    /**
     * Set only by the edit button; onDismiss reads it to decide whether to call onDialogDismissed.
     */
    private var confirmed = false
    /**
     * Stays 0 when there are no arguments, and this 0 is still passed to the repository when the
     * image loads.
     */
    private var bitmapId: Long = 0
    private var title: String = ""
    private var buttonText: String = ""
    private var url: String = ""
    private var version: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the parent fragment second. A null parentFragment
        // fails the is-check and falls through to the exception, so the dialog cannot run without
        // a listener.
        mListener = if (context is FromDialogAdAlert) {
            context
        } else {
            parentFragment.let {
                if (it is FromDialogAdAlert) {
                    it as FromDialogAdAlert
                } else {
                    throw RuntimeException(DialogAdAlert::class.simpleName + " can be attached only to " + FromDialogAdAlert::class.simpleName + " implementation.")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        arguments?.let{
            title = it.getString(ARG_TITLE) ?: ""
            buttonText = it.getString(ARG_BUTTON) ?: ""
            url = it.getString(ARG_URL) ?: ""
            version = it.getString(ARG_VERSION) ?: ""
            // getLong returns 0 when the key is absent, matching the field's default.
            bitmapId = it.getLong(ARG_BITMAP_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IconButtonPairBinding.inflate(inflater).also {
            it.movementInfoText.setText(title)
            it.buttonBuy.setLabel(buttonText)
            // The buy button is wired to confirm and the edit button to cancel.
            it.buttonBuy.setOnClickListener{ view -> onConfirmClicked(view) }
            it.buttonEdit.setOnClickListener{ view -> onCancelClicked(view) }
            // Gives the root a white background with a 12f corner radius.
            it.root.background = DrawableUtils.createRoundedDrawable(requireContext().getColorCompat(R.color.colorWhite), 12f)
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (confirmed)
            mListener.onDialogDismissed(version)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Load the dialog image by its binary id; a failed decode leaves the image empty.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a SuccessResult sets the image; a null result ends the coroutine, and any other
            // result leaves the image unchanged.
            when (val result = repoBinary.getBinaryItem(bitmapId)) {
                is NetworkResult.SuccessResult -> {
                    val bits = try {
                        // Both the payload cast and the decode sit inside the try, so a payload
                        // that is not BinaryData is logged and gives a null bitmap, just as a
                        // failed decode does.
                        val bytes = (result.payload as BinaryData).bytes
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    } catch (ex: Exception) {
                        null.also { AuditEvent.logException(ex) }
                    }
                    binding.movementInfoTextImage.setImageBitmap(bits)
                }

                null -> return@launch
                else -> {}
            }
        }
    }

    private fun onConfirmClicked(v: View) {
        // The flag is left false here, so onDismiss stays silent and only onUpdateRequested
        // reaches the host.
        dismiss()
        mListener.onUpdateRequested(url, version, title)
    }

    private fun onCancelClicked(v: View) {
        // Setting the flag before dismiss() is what makes onDismiss report
        // onDialogDismissed(version).
        confirmed = true
        dismiss()
    }

    companion object {
        private const val ARG_TITLE  = "arg_title"
        private const val ARG_BITMAP_ID = "ARG_BITMAP_ID"
        private const val ARG_BUTTON = "arg_button"
        private const val ARG_URL = "arg_url"
        private const val ARG_VERSION = "arg_version"

        /**
         * The dialog is added under its qualified class name as the fragment tag.
         */
        fun show(fm: FragmentManager, data: DataDialogAdAlert) {
            DialogAdAlert().also {
                val b = Bundle()
                b.putString(ARG_TITLE, data.title)
                b.putLong(ARG_BITMAP_ID, data.binaryId)
                b.putString(ARG_BUTTON, data.buttonText)
                b.putString(ARG_URL, data.link)
                b.putString(ARG_VERSION, data.version)
                it.arguments = b
                it.show(fm, DialogAdAlert::class.qualifiedName)
            }
        }
    }

    /** FromDialogAdAlert under the names the main screen (FragmentMainSa) implements it by. */
    interface Listener : FromDialogAdAlert {
        fun openUpdate(url: String, version: String, title: String)
        fun skipUpdate(version: String)
        /**
         * These default overrides forward the base callbacks, so an implementer writes only
         * openUpdate and skipUpdate.
         */
        override fun onUpdateRequested(url: String, version: String, title: String) = openUpdate(url, version, title)
        override fun onDialogDismissed(version: String) = skipUpdate(version)
    }
}
