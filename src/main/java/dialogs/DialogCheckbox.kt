/*
 * Shows a dialog with a header, a message, one checkbox and a row of one to three buttons, and
 * reports the user's choice with the checkbox state to a host callback. newInstance packs the
 * inputs into the fragment arguments and shows the dialog. onCreate reads them back, onCreateView
 * builds the button row, and onAttach picks the host that receives callbacks. A button press sets
 * the confirmed flag before dismissing, so onDismiss can tell a button press from any other way of
 * closing and reports only the latter through onDialogDismissed.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Size
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.CommonButtonLight
import com.garratro.billet.commonlib.control.CommonButtonLightAccent
import com.garratro.billet.commonlib.databinding.DialogCheckboxBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.R

class DialogCheckbox : AppCompatDialogFragment() {

    companion object {
        /**
         * Creates and shows the dialog at once instead of returning it, with the class simple name
         * as the fragment tag. defaultIndex picks which button gets the CommonButtonLight type; an
         * index outside the array gives every button the accent type.
         */
        fun newInstance(fm: FragmentManager,
                        dialogId : Int,
                        header : String,
                        message : String,
                        checkbox : String,
                        checked : Boolean,
                        @Size(min = 1, max = 3) buttons : Array<String>,
                        defaultIndex : Int ) {
            val bundle = Bundle()
            bundle.putInt(ARG_DIALOG_ID, dialogId)
            bundle.putString(ARG_HEADER, header)
            bundle.putString(ARG_MESSAGE, message)
            bundle.putString(ARG_CHECKBOX, checkbox)
            bundle.putBoolean(ARG_CHECKED, checked)
            bundle.putStringArray(ARG_BUTTONS, buttons)
            bundle.putInt(ARG_DEFAULT_INDEX, defaultIndex)
            val fragment = DialogCheckbox()
            fragment.arguments = bundle
            fragment.show(fm, DialogCheckbox::class.simpleName)
        }
        /**
         * Argument keys shared by newInstance and onCreate. A key changed on one side only makes
         * onCreate fall back to Bundle defaults such as 0, false or null.
         */
        private const val ARG_DIALOG_ID = "argDialogId"
        private const val ARG_HEADER = "argHeader"
        private const val ARG_MESSAGE = "argMessage"
        private const val ARG_CHECKBOX = "argCheckbox"
        private const val ARG_CHECKED = "argChecked"
        private const val ARG_BUTTONS = "argButtons"
        private const val ARG_DEFAULT_INDEX = "ARG_DEFAULT_INDEX"
    }

    interface FromDialogCheckbox {
        //called when any of buttons is clicked
        fun onButtonClicked(dialogId: Int, buttonIndex: Int, checked : Boolean)
        //called after dialog is dismissed with any mechanism except pressing dialog's buttons
        fun onDialogDismissed(dialogId: Int, checked: Boolean) {}
        //called when dialog's view is created
        fun onDialogViewCreated(dialog: DialogCheckbox) {}
    }

    private var dialogId: Int = 0
    private var header: String? = null
    private var message: String? = null
    private var checkboxText: String? = null
    private var checked: Boolean = false
    private var buttons: Array<String> = arrayOf()
    private var defaultIndex: Int = 0
    /**
     * Set by a button click before dismiss(), so the onDismiss that dismiss() triggers skips
     * onDialogDismissed.
     */
    private var confirmed = false
    private lateinit var listener : FromDialogCheckbox
    /**
     * Public so a host can reach the views from onDialogViewCreated. It is assigned in
     * onCreateView, so reading it earlier throws.
     */
    lateinit var binding: DialogCheckboxBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity wins over the parent fragment when both implement the interface.
        // With neither, attaching fails with a RuntimeException.
        listener = when {
            context is FromDialogCheckbox -> context
            parentFragment is FromDialogCheckbox -> parentFragment as FromDialogCheckbox
            else -> throw RuntimeException(
                    DialogCheckbox::class.java.simpleName
                            + " can be attached only to " +
                            FromDialogCheckbox::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogTheme)
        arguments?.let {
            dialogId = it.getInt(ARG_DIALOG_ID)
            header = it.getString(ARG_HEADER)
            message = it.getString(ARG_MESSAGE)
            checkboxText = it.getString(ARG_CHECKBOX)
            checked = it.getBoolean(ARG_CHECKED)
            // A missing button array becomes empty, which leaves the footer with no buttons.
            buttons = it.getStringArray(ARG_BUTTONS) ?: arrayOf()
            defaultIndex = it.getInt(ARG_DEFAULT_INDEX)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val buttonsSpacing = BilletUtils.dpToPxInt(BilletApp.getContext(), 8)
        val buttonsSize = BilletUtils.spToPx(BilletApp.getContext(), 14)
        binding = DialogCheckboxBinding.inflate(inflater)
        binding.header.text = header
        binding.message.text = message
        binding.checkbox.text = checkboxText
        binding.checkbox.isChecked = checked
        binding.checkbox.buttonTintList = ColorStateList.valueOf(AppSettings.getInstance().getAccentColor())

        var lp : LinearLayout.LayoutParams

        // Outer buttons get spacing only on their inner side. With three buttons, index 0 has a
        // right margin, index 1 has both, and index 2 has a left margin. A single button takes the
        // first branch and keeps a right margin.
        for (i in buttons.indices) {
            lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            if (i == 0) {
                lp.setMargins(0, 0, buttonsSpacing, 0)
            } else if  (i == buttons.size - 1) {
                lp.setMargins(buttonsSpacing, 0, 0, 0)
            } else {
                lp.setMargins(buttonsSpacing, 0, buttonsSpacing, 0)
            }
            // The button at defaultIndex is built as CommonButtonLight and all others as
            // CommonButtonLightAccent. Each stores its index in tag for the click listener.
            if (i == defaultIndex) {
                val button = CommonButtonLight(requireContext())
                button.layoutParams = lp
                button.tag = i
                button.text = buttons[i]
                button.setTextSize(buttonsSize)
                button.setOnClickListener(buttonClickListener)
                binding.footer.addView(button)
            } else {
                val button = CommonButtonLightAccent(context)
                button.layoutParams = lp
                button.tag = i
                button.text = buttons[i]
                button.setTextSize(buttonsSize)
                button.setOnClickListener(buttonClickListener)
                binding.footer.addView(button)
            }
            //adding weight to space
            if (i < buttons.size - 1) {
                // A zero-width view with weight 1 goes between each pair of buttons, so the
                // spacers split the footer's free width evenly. No spacer follows the last button.
                val lpSpace = LinearLayout.LayoutParams(0, 1)
                lpSpace.weight = 1.toFloat()
                val space = View(context)
                space.layoutParams = lpSpace
                binding.footer.addView(space)
            }
        }

        return binding.root
    }

    /**
     * One listener serves every button. It reports the current checkbox state rather than the
     * initial one, then closes the dialog.
     */
    private val buttonClickListener = View.OnClickListener { v->
        confirmed = true
        val index = v.tag as Int
        listener.onButtonClicked(dialogId, index, binding.checkbox.isChecked)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener.onDialogViewCreated(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            listener.onDialogDismissed(dialogId, binding.checkbox.isChecked)
        }
    }
}
