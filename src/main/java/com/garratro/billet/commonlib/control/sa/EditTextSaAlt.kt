/*
 * Wraps an inflated text field inside a TextInputLayout and exposes its text to two-way data
 * binding through the "textvalue" attribute. Each constructor runs applyAttributes, which reads
 * the hint, icon and input-type attributes, draws a stroked border, and installs a text-change
 * callback that fires the listener stored by setTextValueAttrChanged. The binding adapters compare
 * against the current value before writing, so a value echoed back from the model does not reset
 * the field. readonly switches the inner field between TYPE_NULL and the input type saved from the
 * attributes.
 */
package com.garratro.billet.commonlib.control.sa

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.garratro.billet.commonlib.databinding.TextInputBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier

import com.google.android.material.textfield.TextInputLayout
import com.garratro.billet.commonlib.R

@Suppress("unused")
class EditTextSaAlt : TextInputLayout {
    /**
     * Attached to this layout as a child; property initializers run before any constructor body,
     * so applyAttributes can already use it.
     */
    private val binding = TextInputBinding.inflate(LayoutInflater.from(getContext()), this, true)
    /**
     * Stays null until data binding attaches; while it is null, text changes notify nobody.
     */
    private var valueListener: InverseBindingListener? = null

    var text: String = ""
        get() {
            // Reads the inner field on every access, so text typed by the user is returned even
            // though the setter never ran.
            field = binding.editText.text?.toString() ?: ""
            return field
        }
        set(value) {
            field = value
            binding.editText.setText(value)
        }

    var readonly = false
        set(value) {
            // Skipping an unchanged value avoids clearing focus or resetting the input type again.
            if (field != value) {
                if (value) {
                    clearFocus()
                    // TYPE_NULL together with a non-focusable field stops keyboard editing.
                    binding.editText.setInputType(InputType.TYPE_NULL)
                    binding.editText.setFocusable(false)
                } else {
                    // Restores the type read from the attributes, because TYPE_NULL replaced it.
                    binding.editText.setInputType(inputType)
                    binding.editText.setFocusableInTouchMode(true)
                }
                field = value
            }
        }

    var icon: Int? = null
        set(value) {
            field = value
            // Null and 0 both hide the start icon; 0 is what applyAttributes passes when no icon
            // attribute is set.
            if(value ?: 0 == 0){
                binding.editLayout.setStartIconVisible(false)
            } else {
                binding.editLayout.setStartIconVisible(true)
                binding.editLayout.setStartIconDrawable(value!!)
            }
        }

    /**
     * Remembered so readonly can restore it after switching to TYPE_NULL.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT


    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    @SuppressLint("SetTextI18n")
    private fun applyAttributes(attrs: AttributeSet?) {
        // In the layout editor, shows placeholder text instead of an empty field.
        if (isInEditMode) {
            text = "SA input"
        }
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EditTextSaAlt, 0, 0
        )
        val hintAttr =
            typedArray.getResourceId(R.styleable.EditTextSaAlt_hint, 0)
        if (hintAttr != 0) {
            binding.editText.hint = getContext().getString(hintAttr)
        } else {
            if (isInEditMode) {
                binding.editText.hint = "label"
            }
        }
        icon = typedArray.getResourceId(R.styleable.EditTextSaAlt_icon, 0)
        // A missing attribute defaults to 2, which falls into the else branch as plain text; 3,
        // for example, gives number input with decimals.
        val inputTypeStyle = typedArray.getInt(R.styleable.EditTextSaAlt_inputType, 2)
        inputType = when (inputTypeStyle) {
            1 -> InputType.TYPE_CLASS_NUMBER
            3 -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        typedArray.recycle()
        binding.editText.setInputType(inputType)
        val color =
            if (isInEditMode) Color.GRAY else AppSettings.getInstance().textColor

        val layout =
            DrawableUtils.createStrokedDrawable(
                context,
                color,
                Color.TRANSPARENT,
                1,
                8
            )

        background = layout
        // A tap anywhere on the layout moves focus into the inner field.
        setOnClickListener{
            binding.editText.requestFocus()
        }
        // Cleared so that only the stroked border drawn on the layout is visible.
        binding.editText.background = null
        // Every edit calls the binding listener, which then reads the new value back through
        // getTextValue.
        TextChangeNotifier(binding.editText) {
            if (valueListener != null) {
                valueListener!!.onChange()
                BilletUtils.logTrace("----- onChange: $it")
            }
        }
    }

    fun focusEditText() {
        binding.editText.requestFocus()
    }

    /**
     * An imeAction of 0 removes the listener. Any other value sets the IME option and runs the
     * action only for that action id, returning true to consume it; other ids return false and get
     * default handling.
     */
    fun setEditorAction(imeAction: Int, action: Runnable) {
        if(imeAction == 0){
            binding.editText.setOnEditorActionListener(null)
        } else {
            binding.editText.setImeOptions(imeAction)
            binding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(p0: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                    if (actionId == imeAction) {
                        action.run()
                        return true
                    }
                    return false
                }
            })
        }
    }


    companion object {
        @JvmStatic
        @InverseBindingAdapter(attribute = "textvalue")
        fun getTextValue(view: EditTextSaAlt): String {
            return view.text
        }

        @JvmStatic
        @BindingAdapter("app:textvalueAttrChanged")
        fun setTextValueAttrChanged(
            view: EditTextSaAlt, listener: InverseBindingListener?
        ) {
            view.valueListener = listener
        }

        @JvmStatic
        @BindingAdapter("readonly")
        fun setReadonlyBinding(
            view: EditTextSaAlt,
            readonly: Boolean?
        ) {
            // A null binding value leaves the current state as it is.
            if(readonly == null) return
            if(readonly != view.readonly){
                view.readonly = readonly
            }
        }

        @JvmStatic
        @BindingAdapter("textvalue")
        fun setTextBinding(
            view: EditTextSaAlt, text: String?
        ) {
            // Without this check, the model echoing back the text just typed would call setText
            // again and move the cursor; null is treated as "".
            if(text ?: "" != view.text){
                view.text = text ?: ""
            }
        }

    }

}
