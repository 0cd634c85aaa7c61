/*
 * Makes an icon-and-EditText row act as a password field with two-way data binding on a textvalue
 * attribute, plus readonly and hidden bindings. Each constructor inflates the shared layout and
 * then calls initViews. initViews sets the password input type, hint and icon, links focus changes
 * to updateBackground, and forwards edits reported by TextChangeNotifier to the
 * InverseBindingListener kept in changeListener. Binding writes pass through setTextValueAttr,
 * which skips values equal to the current text, so a change read back through getTextValue is not
 * written again. The stroked border is rebuilt whenever focus or readonly changes.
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

class EditPasswordSa : LinearLayout {
  private val binding: EditTextIconBinding
  private var text = ""
  // Initial state is taken from the inflated visibility without touching it
  var hidden = visibility == View.INVISIBLE
    set(h) {
      // Returning on an unchanged value avoids restarting the visibility animation when the same
      // state is applied again.
      if (field == h) return

      field = h
      BilletUtils.setVisibilityAnimated(this, if (field) INVISIBLE else View.VISIBLE)
    }
  var readonly = false
    set(ro) {
      if (field == ro)
        return
      // Focus is cleared before the field stops being focusable, so a readonly field is never left
      // holding the keyboard.
      if (ro) {
        clearFocus()
        binding.editText.isFocusable = false
      }
      else {
        // Setting focusable in touch mode to true also makes the view focusable again, which
        // undoes the isFocusable = false from the readonly branch.
        binding.editText.isFocusableInTouchMode = true
      }
      // The field is assigned before updateBackground so the stroke colour is picked from the new
      // readonly value.
      field = ro
      updateBackground()
    }

  private var changeListener : InverseBindingListener? = null

  companion object {
    @InverseBindingAdapter(attribute = "textvalue")
    @kotlin.jvm.JvmStatic
    fun getTextValue(view: EditPasswordSa) : String {
      return view.getText()
    }
    @BindingAdapter("textvalue")
    @kotlin.jvm.JvmStatic
    fun setTextValueAttr(view: EditPasswordSa, value: String?) {
      // Null counts as empty, and equal text is not written. For example, a null model value
      // against an empty field writes nothing, so no change notification loops back into the
      // binding.
      if ((value ?: "") != view.getText()) {
        view.setText(value ?: "")
      }
    }
    @BindingAdapter("app:textvalueAttrChanged")
    @kotlin.jvm.JvmStatic
    fun setChangeListenerAttr(view: EditPasswordSa, listener: InverseBindingListener?) {
      view.changeListener = listener
    }

    @BindingAdapter("readonly")
    @kotlin.jvm.JvmStatic
    fun setReadonlyAttr(view: EditPasswordSa, value: Boolean?) {
      // A null binding value leaves readonly as it is.
      if (value != null && value != view.readonly) {
        view.readonly = value
      }
    }

    @BindingAdapter("hidden")
    @kotlin.jvm.JvmStatic
    fun setHiddenAttr(view: EditPasswordSa, value: Boolean?) {
      // A null binding value keeps the current visibility, the same rule as readonly.
      if (value != null && value != view.hidden) {
        view.hidden = value
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initViews() {
    binding.editText.setHint(R.string.passwordHint)
    binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    // Focus changes are ignored while readonly, when the field cannot take focus, and in the
    // layout editor, where the stroke stays grey.
    binding.editText.setOnFocusChangeListener { _, _ ->
      if (readonly || isInEditMode) return@setOnFocusChangeListener
      updateBackground()
    }
    updateBackground()
    binding.icon.setImageResource(R.drawable.password_icon)

    setOnClickListener {
      binding.editText.requestFocus()
    }
    // The EditText's own background is removed so only this layout's stroked border shows.
    binding.editText.background = null

    // Each reported change asks the bound listener to read the value back through getTextValue.
    // With no listener bound, nothing happens.
    TextChangeNotifier(binding.editText) { _ ->
      changeListener?.let {
        it.onChange()
        BilletUtils.logTrace("----- onChange")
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
    // The cache is refreshed from the EditText on every read, so the result reflects the current
    // content. A null Editable yields an empty string.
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
    // The same id becomes the keyboard action, and only that id is consumed. Returning false for
    // other ids leaves them to default handling.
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

  fun setHint(hint: String) {
    binding.editText.setHint(hint)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    // binding has to be assigned in each constructor before initViews, which reads it.
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this, true)
    text = ""

    initViews()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this,    true)
    text = ""

    initViews()
  }

  constructor(context: Context) : super(context) {
    binding = EditTextIconBinding.inflate(LayoutInflater.from(context), this, true)
    text = ""

    initViews()
  }
}
