/*
 * Shows the same confirm prompt on a different layout with a bordered background, reporting to
 * DialogCancelOk.Callback with the same id, flags and Bundle. The flow matches DialogCancelOk:
 * newInstance packs options into arguments, onCreate restores them, onCreateView binds views and
 * click listeners, and onDismiss delivers the result. It has no cancel caption override.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.databinding.DialogMessageBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.R

class DialogCancelOkAlt : DialogFragment() {
    private var requestId = 0
    private var title: String? = null
    private var message: String? = null
    private var label: String? = null
    private var canCancel = false
    private var transitBundle: Bundle? = null

    /**
     * Uses DialogCancelOk.Callback, so listeners handle both dialog kinds the same way.
     */
    private var callback: DialogCancelOk.Callback? = null

    private lateinit var binding: DialogMessageBinding

    /**
     * Stay false on a back press or outside touch, giving cancel=false and confirm=false in the
     * callback.
     */
    private var cancelClicked = false
    private var confirmClicked = false

    private fun onConfirmClick(v: View) {
        confirmClicked = true
        dismiss()
    }

    private fun onCancelClick(v: View) {
        cancelClicked = true
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Tries a parent fragment implementing the callback first, then the host context. If
        // neither implements it, the result goes nowhere.
        parentFragment.let { it as? DialogCancelOk.Callback }?.also {
            callback = it
        } ?: let {
            (context as? DialogCancelOk.Callback)?.also {
                callback = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Re-reading the arguments restores the options after recreation. Without arguments,
        // canCancel stays false and isCancelable keeps its default.
        arguments?.run {
            requestId = getInt(KEY_ID)
            title = getString(KEY_TITLE)
            message = getString(KEY_MESSAGE)
            label = getString(KEY_LABEL)
            canCancel = getBoolean(KEY_CAN_CANCEL)
            transitBundle = getBundle(KEY_TRANSIT)

            // The dismiss flag controls back press and outside touch, while the cancel flag only
            // controls the cancel button's visibility.
            isCancelable = getBoolean(KEY_CAN_DISMISS)
        }

        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMessageBinding.inflate(inflater)

        binding.textTitle.text = title
        binding.textMessage.text = message

        binding.btnOk.setOnClickListener(::onConfirmClick)
        // btnOk is a compound view here, so the caption goes to its inner textView. A null label
        // keeps the default caption.
        label?.let {
            binding.btnOk.textView.text = it
        }

        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnCancel.setVisibility(if (canCancel) View.VISIBLE else View.GONE)

        // Replaces the root background with a stroked drawable from DrawableUtils, colored by the
        // theme's dialog_border_color attribute. It needs requireContext, so it can only run while
        // the fragment is attached.
        val customBack = DrawableUtils.createStrokedDrawable(
            requireContext(),
            0,
            BilletUtils.getColorValue(requireContext(), R.attr.dialog_border_color),
            0,
            50
        )

        binding.root.background = customBack

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Fires for every close path after any click flag is set, so at most one flag is true.
        callback?.fromDialogCancelOkClosed(requestId, cancelClicked, confirmClicked, transitBundle)
    }

    /**
     * Throws if called before onCreateView sets binding. Sizes the title, the message and the OK
     * caption in sp.
     */
    fun applyTextSize(value: Int) {
        binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        binding.btnOk.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the dialog to the callback once its views exist, the first point where
        // applyTextSize works.
        callback?.fromDialogCancelOkViewCreated(requestId, this)
    }

    companion object {
        private const val KEY_ID = "ARG_ID"
        private const val KEY_TITLE = "ARG_TITLE"
        private const val KEY_MESSAGE = "ARG_MESSAGE"
        private const val KEY_LABEL = "ARG_LABEL"
        private const val KEY_CAN_DISMISS = "ARG_CAN_DISMISS"
        private const val KEY_CAN_CANCEL = "ARG_CAN_CANCEL"
        private const val KEY_TRANSIT = "ARG_TRANSIT"

        fun newInstance(
            id: Int,
            title: String,
            message: String,
            label: String?,
            dismissable: Boolean,
            cancelable: Boolean,
            arg: Bundle?
        ): DialogCancelOkAlt {
            val fragment = DialogCancelOkAlt()

            val args = Bundle()
            args.putInt(KEY_ID, id)
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            args.putString(KEY_LABEL, label)
            args.putBoolean(KEY_CAN_DISMISS, dismissable)
            args.putBoolean(KEY_CAN_CANCEL, cancelable)
            args.putBundle(KEY_TRANSIT, arg)

            fragment.arguments = args

            return fragment
        }

        fun show(
            fm: FragmentManager,
            id: Int,
            title: String,
            message: String,
            label: String?,
            dismissable: Boolean,
            cancelable: Boolean,
            arg: Bundle?
        ) {
            // The qualified class name serves as the fragment tag.
            newInstance(id, title, message, label, dismissable, cancelable, arg).show(
                fm,
                DialogCancelOkAlt::class.qualifiedName
            )
        }
    }
}
