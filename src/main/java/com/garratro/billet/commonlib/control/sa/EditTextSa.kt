/*
 * Makes an optional icon and an EditText into a bordered row with two-way data binding on a
 * textvalue attribute and a readonly binding. Each constructor inflates the shared layout and runs
 * initViews. initViews reads the hint, icon and input type from the EditTextSa styleable, stores
 * the chosen input type, links focus changes to updateBackground and forwards text changes to the
 * bound InverseBindingListener. The stored inputType is what turning readonly off puts back after
 * the field was switched to TYPE_NULL. Binding writes go through setTextValueAttr, which ignores
 * values equal to the current text.
 */
package com.garratro.billet.commonlib.control.sa

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.garratro.billet.commonlib.databinding.EditTextIconBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.TextChangeNotifier
import com.garratro.billet.commonlib.R

class EditTextSa : LinearLayout {
  private val binding: EditTextIconBinding
  private var text = ""
  var readonly = false
    set(ro) {
      if (field == ro)
        return
      if (ro) {
        clearFocus()
        // TYPE_NULL stops the field from taking typed input while readonly. The editable type
        // stays in inputType so it can be restored.
        binding.editText.inputType = InputType.TYPE_NULL
        binding.editText.isFocusable = false
      }
      else {
        binding.editText.inputType = inputType
        // Setting focusable in touch mode to true also makes the view focusable again, which
        // reverses the readonly branch.
        binding.editText.isFocusableInTouchMode = true
      }
      // The field is assigned before updateBackground so the border reflects the new state.
      field = ro
      updateBackground()
    }
  var icon: Int? = null
    set(id) {
      field = id
      // A null or 0 id hides the icon with GONE so it takes no space. initViews passes 0 when no
      // icon attribute is given.
      if (id == null || id == 0) binding.icon.visibility = View.GONE
      else {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageResource(id)
      }
    }
  /**
   * Holds the editable input type chosen in initViews. readonly writes TYPE_NULL to the EditText
   * but leaves this field unchanged.
   */
  private var inputType = InputType.TYPE_CLASS_TEXT

  private var changeListener : InverseBindingListener? = null

  companion object {
    @InverseBindingAdapter(attribute = "textvalue")
    @kotlin.jvm.JvmStatic
    fun getTextValue(view: EditTextSa) : String {
      return view.getText()
    }
    @BindingAdapter("app:textvalueAttrChanged")
    @kotlin.jvm.JvmStatic
    fun setChangeListenerAttr(view: EditTextSa, listener: InverseBindingListener?) {
      view.changeListener = listener
    }

    @BindingAdapter("readonly")
    @kotlin.jvm.JvmStatic
    fun setReadonlyAttr(view: EditTextSa, value: Boolean?) {
      // A null binding value leaves readonly as it is.
      if (value != null && value != view.readonly) {
        view.readonly = value
      }
    }

    @BindingAdapter("textvalue")
    @kotlin.jvm.JvmStatic
    fun setTextValueAttr(view: EditTextSa, value: String?) {
      // Null counts as empty, and equal text is not written back, so a change already reported by
      // the field does not trigger another setText.
      if ((value ?: "") != view.getText()) {
        view.setText(value ?: "")
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initViews(attrs: AttributeSet?) {

    // Placeholder text appears only in the layout editor. Real instances start empty.
    if (isInEditMode) {
      setText("SA input")
    }

    context.obtainStyledAttributes(attrs, R.styleable.EditTextSa, 0, 0).run {
      val stringId = getResourceId(R.styleable.EditTextSa_hint, 0)
      // A missing hint resource gives id 0 and leaves the hint unset, except in the layout editor.
      if (stringId != 0) {
        binding.editText.hint = context.getString(stringId)
      } else if (isInEditMode) {
        binding.editText.hint = "label"
      }

      // Assigning through the icon setter shows or hides the icon right away.
      icon = getResourceId(R.styleable.EditTextSa_icon, 0)

      // Maps the styleable input type enum to EditText input type flags
      val inputTypeAttr = getInt(R.styleable.EditTextSa_inputType, 2)
      // Values 1 to 4 select number, text, decimal number and email address. Any other value gives
      // plain text, as does the default of 2 when the attribute is absent. For example, 3 yields
      // TYPE_CLASS_NUMBER combined with TYPE_NUMBER_FLAG_DECIMAL.
      inputType = when(inputTypeAttr) {
        1 -> InputType.TYPE_CLASS_NUMBER
        2 -> InputType.TYPE_CLASS_TEXT
        3 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        else -> InputType.TYPE_CLASS_TEXT
      }
      // The TypedArray is recycled after every attribute has been read. No getter on it may
      // follow.
      recycle()
    }

    // The stored type is applied here because the readonly setter only writes it when readonly is
    // turned off.
    binding.editText.inputType = inputType

    // Focus changes are ignored while readonly and in the layout editor, so the border only
    // follows focus on an editable field.
    binding.editText.setOnFocusChangeListener { _, _ ->
      if (readonly || isInEditMode) return@setOnFocusChangeListener
      updateBackground()
    }
    updateBackground()

    setOnClickListener { binding.editText.requestFocus() }
    // The EditText's own background is cleared so only the stroked border drawn by
    // updateBackground shows.
    binding.editText.background = null

    // Each change makes the bound listener read the value back through getTextValue. The new text
    // is also traced.
    TextChangeNotifier(binding.editText) { t ->
      changeListener?.let {
        it.onChange()
        BilletUtils.logTrace("----- onChange: ${t}")
      }
    }
  }

  private fun updateBackground() {
    val hasFocus = binding.editText.hasFocus()
    // Colour priority is layout-editor grey, then the readonly stroke, then the accent when
    // focused, then the text colour. The fourth drawable argument is 2 when focused and 1
    // otherwise.
    val color = if (isInEditMode) Color.GRAY
      else if (readonly)
        ResourcesCompat.getColor(context.resources, R.color.readonlyStroke, null)
      else if (hasFocus) AppSettings.getInstance().accentColor
      else AppSettings.getInstance().textColor

    background = DrawableUtils.createStrokedDrawable(context, color, 0, if (hasFocus) 2 else 1, 8)
  }

  fun getText(): String {
    // The cache is refreshed on every read. A null Editable yields an empty string.
    text = binding.editText.text?.toString() ?: ""
    return text
  }

  fun requestInputFocus() {
    binding.editText.requestFocus()
  }

  fun setOnEditorAction(actionId: Int, action: Runnable) {
    // IME_NULL removes any earlier handler instead of installing one.
    if (actionId == EditorInfo.IME_NULL) {
      binding.editText.setOnEditorActionListener(null)
      return
    }
    // The id also sets the keyboard action, and only that id is consumed. Others return false for
    // default handling.
    binding.editText.imeOptions = actionId
    binding.editText.setOnEditorActionListener { _, id, _ ->
      if (id == actionId) {
        action.run()
        true
      } else {
        false
      }
    }
  }

  fun setText(text: String) {
    this.text = text
    binding.editText.setText(this.text)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this, true)
    text = ""
    initViews(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this,    true)
    text = ""
    initViews(attrs)
  }

  constructor(context: Context) : super(context) {
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this, true)
    text = ""
    // With no AttributeSet, initViews reads the styleable with no layout values.
    initViews(null)
  }
}
