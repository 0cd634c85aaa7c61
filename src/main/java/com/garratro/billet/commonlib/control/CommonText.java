/*
 * Text input control on LabeledInputField that adds two-way data binding for a textvalue
 * attribute, binding adapters for readonly and hidden, styled attributes read in applyAttributes,
 * and a throttled click listener. Binding writes go through setTextValue, which calls setText only
 * when the text differs. Each edit then reaches the TextWatcher installed in applyAttributes,
 * which notifies the stored InverseBindingListener so binding reads the text back through
 * getTextValue. The chosen input type is mirrored in a field for getInputType.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Date;
import com.garratro.billet.commonlib.R;

/**
 * Пользовательский контрол с текстом.
 */
public final class CommonText extends LabeledInputField {

    /**
     * Set by data binding through setTextValueListener. It is null when no two-way binding is
     * attached, and then edits notify nobody.
     */
    @Nullable
    private InverseBindingListener attributeChangeListener = null;

    /**
     * Last value applied by setHidden, used to skip repeated requests.
     */
    private boolean hidden = false;

    /**
     * Mirrors the type given to the edit text. It stays 0 when applyAttributes got no attributes
     * and setInputType was never called.
     */
    private int inputType;

    /**
     * Time of the last accepted click in milliseconds; the starting value of 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;

    private View.OnClickListener clickListener;

    /**
     * Installed on the edit text in place of the caller's listener, so every click passes the
     * throttle first.
     */
    private final View.OnClickListener internalClickListener = this::onInternalClick;

    /**
     * Конструктор.
     *
     * @param context Контекст.
     */
    public CommonText(Context context) {
        super(context);
    }

    /**
     * Конструктор.
     *
     * @param context Контекст.
     * @param attrs   Ассоциированные свойства.
     */
    public CommonText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Конструктор.
     *
     * @param context  Контекст.
     * @param attrs    Ассоциированные свойства.
     * @param defStyle Style def.
     */
    public CommonText(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @return Текст внутри {@link EditText}.
     */
    @InverseBindingAdapter(attribute = "textvalue")
    @NonNull
    public static String getTextValue(CommonText text) {
        // Reads the current text; an empty field gives an empty string.
        return text.editText.getText().toString();
    }

    private void onInternalClick(View view) {
        // Uses wall-clock time, and ignored clicks do not move lastClickTime. For example, with
        // the last accepted click at 10000 ms, a click at 11000 is dropped and one at 11600
        // passes.
        long now = new Date().getTime();
        // Повторные нажатия чаще раза в 1,5 секунды игнорируются
        if (lastClickTime + 1500L > now) {
            return;
        } else {
            lastClickTime = now;
        }

        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Определяет видимость контрола.
     *
     * @param widget      Контрол.
     * @param visibleNext Скрыть ли контрол.
     */
    @androidx.databinding.BindingAdapter("hidden")
    public static void setHidden(@NonNull CommonText widget, Boolean visibleNext) {
        // A true visibleNext hides the widget as INVISIBLE, keeping its space, and false shows it.
        // A null value, or one equal to the stored flag, is ignored.
        if (visibleNext == null || widget.hidden == visibleNext) {
            return;
        }

        widget.hidden = visibleNext;

        BilletUtils.setVisibilityAnimated(widget, visibleNext ? INVISIBLE : VISIBLE);
    }

    /**
     * Установка слушателя изменений в атрибутах контрола.
     *
     * @param invalidationListener Слушатель.
     */
    @androidx.databinding.BindingAdapter("app:textvalueAttrChanged")
    public static void setTextValueListener(@NonNull CommonText widget, @Nullable InverseBindingListener invalidationListener) {
        // Replaces any earlier listener; null turns off change notification.
        widget.attributeChangeListener = invalidationListener;
    }

    /**
     * Устанавливает зависимое свойство readOnly.
     *
     * @param value Только для чтения.
     */
    @androidx.databinding.BindingAdapter("readonly")
    public static void bindReadonly(@NonNull CommonText widget, Boolean value) {
        // A null binding value leaves readonly as it is.
        if (value != null) {
            widget.setReadonly(value);
        }
    }

    /**
     * Устанавливает текст в input field.
     * <p>
     * Нужно обязательно сравнивать исходный текст перед установкой, потому что
     * инициация TextWatcher'а будет вызывать зацикливание и StackOverflow.
     */
    @androidx.databinding.BindingAdapter("textvalue")
    public static void setTextValue(CommonText textView, String value) {
        String oldValue = getTextValue(textView);
        // null counts as empty text, so binding null onto an empty field writes nothing. A
        // differing value is written and reported back to binding through the TextWatcher.
        if (!oldValue.equals(value == null ? "" : value)) {
            textView.editText.setText(value);
        }
    }

    /**
     * The TextWatcher reads the listener through this on every change, so a listener set later by
     * binding is still used.
     */
    static InverseBindingListener getAttributeChangeListener(CommonText o) {
        return o.attributeChangeListener;
    }

    public void setTextAndMoveCursor(String text, boolean moveFlag) {
        // When moveFlag is true, the cursor moves to the end of the text now in the field.
        super.setText(text);
        if (moveFlag) {
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public int getInputType() {
        return inputType;
    }

    /**
     * Adds no views of its own; this class only configures inherited ones in applyAttributes.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        // Without attributes nothing is configured, including the input type and the TextWatcher,
        // so two-way binding gets no change notifications for such instances.
        if (attrs == null) {
            return;
        }

        // Установка свойств из разметки.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonText);

        // Заголовок контрола.
        int id_title = a.getResourceId(R.styleable.CommonText_title, 0);
        if (id_title != 0) {
            labelView.setText(id_title);
        }
        boolean only_line = a.getBoolean(R.styleable.CommonText_onlyLine, false);
        if (only_line) {
            // onlyLine collapses the underline to zero height and keeps its other layout params.
            RelativeLayout.LayoutParams lpLine = (RelativeLayout.LayoutParams) underline.getLayoutParams();
            lpLine.height = 0;
            underline.setLayoutParams(lpLine);
        }

        // Обязательность контрола.
        boolean isMandatory = a.getBoolean(R.styleable.CommonText_mandatory, false);
        setMandatory(isMandatory);

        // Тип вводимых данных.
        inputType = InputType.TYPE_CLASS_TEXT;
        // Defaults to 2, plain text. 1 gives whole numbers, 3 decimal numbers and 4 email text;
        // any other value stays plain text.
        int dataType = a.getInt(R.styleable.CommonText_dataType, 2);
        if (dataType == 1) {
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (dataType == 3) {
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
        } else if (dataType == 4) {
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }

        editText.setInputType(inputType);

        // Установить listener на изменение текста.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override

            public void afterTextChanged(Editable s) {
                if (getAttributeChangeListener(CommonText.this) != null) {
                    getAttributeChangeListener(CommonText.this).onChange();
                }
            }
        });

        // Установка размера текста из разметки.
        if (a.hasValue(R.styleable.CommonText_textSize)) {
            // The size is read in pixels and applied as px, so no further scaling happens.
            editText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(
                            R.styleable.CommonText_textSize,
                            20));
        }

        // Запрет выделения текста в контроле.
        boolean isNonSelectable = a.getBoolean(R.styleable.CommonText_nonSelectable, false);
        if (isNonSelectable) {
            // Because onCreateActionMode returns false, the selection and insertion menus never
            // start. The other methods clear the menu or consume clicks if one does start.
            ActionMode.Callback cb = new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, @NonNull Menu menu) {
                    menu.clear();
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, @NonNull Menu menu) {
                    menu.clear();
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return true;
                }
            };
            editText.setCustomSelectionActionModeCallback(cb);
            editText.setCustomInsertionActionModeCallback(cb);
        }

        // Отображение контрола
        boolean isVisible = a.getBoolean(R.styleable.CommonText_visible, true);
        // Only labelContainer is hidden, not the whole control.
        if (!isVisible) {
            labelContainer.setVisibility(View.GONE);
        }

        a.recycle();
    }

    public void setInputType(int inputType) {
        // Keeps the field and the edit text in step so getInputType matches.
        this.inputType = inputType;
        editText.setInputType(inputType);
    }

    public void setInputType(int inputType, int maxLength) {
        setInputType(inputType);
        // Replaces all existing input filters with a single length limit.
        editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    public void clear() {
        // Goes through the TextWatcher, so a bound value is also updated to empty.
        editText.setText("");
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The listener is set on the edit text, not on this view; null also makes the edit text
        // non-clickable.
        clickListener = l;

        editText.setClickable(l != null);
        editText.setOnClickListener(l == null ? null : internalClickListener);
    }
}
