/*
 * An abstract labeled text field that inflates a shared layout with a label, mandatory mark, edit
 * text, underline and optional icon. Subclasses supply the input type, attribute parsing and extra
 * view setup. Colors follow focus: gaining focus paints label and underline in the accent color,
 * losing focus or clearFocus paints them inactive, and the error methods paint them red until the
 * next focus change. Disabling makes the field read-only and fades the edit text and mark. The
 * field can also return its text as UTF-8 bytes while overwriting its temporary copies.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import app.selection.StateView;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import com.garratro.billet.commonlib.R;

public abstract class LabeledInputField extends RelativeLayout implements StateView {

    /**
     * Alpha used for the edit text and mandatory mark while disabled.
     */
    private static final float DISABLED_ALPHA = 0.35f;
    private final TextView mandatoryMark;
    private boolean readonly = false;
    private boolean mandatory = false;
    /**
     * Disabling sets readonly as well, but setReadonly alone never changes this flag.
     */
    private boolean enabled = true;

    protected final LinearLayout labelContainer;
    protected TextView labelView;
    protected View underline;
    protected ImageView iconView;
    protected EditText editText;

    public LabeledInputField(Context context) {
        this(context, null);
    }

    public LabeledInputField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this layout first, so the findViewById calls below can find the children.
        inflate(getContext(), R.layout.labeled_input_field, this);

        labelContainer = findViewById(R.id.labelContainer);

        mandatoryMark = findViewById(R.id.mandatoryMark);
        if (! isInEditMode())
            mandatoryMark.setTextColor(AppSettings.getInstance().getAccentColor());

        labelView = findViewById(R.id.label);
        underline = findViewById(R.id.underline);
        iconView = findViewById(R.id.icon);
        editText = findViewById(R.id.editText);
        // The edit text's own background is removed; the separate underline view takes its place.
        editText.setBackground(null);

        applyInactiveColors();
        editText.setOnFocusChangeListener(this::onFocusChange);

        // applyAttributes and initViews are subclass methods called from this constructor, so
        // subclass fields initialized in declarations or subclass constructors are not yet set
        // when they run.
        applyAttributes(attrs);

        initViews();

        requestLayout();
    }

    private void animateEnabledChange() {
        // Starts from the opposite alpha: disabling fades 1 to 0.35 and enabling 0.35 to 1, over
        // 200 ms; a null interpolator means linear.
        ValueAnimator a = enabled ? ValueAnimator.ofFloat(DISABLED_ALPHA, 1) : ValueAnimator.ofFloat(1, DISABLED_ALPHA);

        a.setDuration(200).setInterpolator(null);
        a.setRepeatCount(0);
        a.addUpdateListener(this::applyAnimatedAlpha);
        a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
            }
            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }
            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        a.start();
    }

    private static void runOnClick(Runnable runnable, View view) {
        runnable.run();
    }

    private void applyAnimatedAlpha(ValueAnimator animation) {
        // Both views change together so the mark fades with the text.
        if (editText != null) {
            editText.setAlpha((float)animation.getAnimatedValue());
            mandatoryMark.setAlpha((float)animation.getAnimatedValue());
        }
    }

    protected abstract int getInputType();

    protected abstract void initViews();

    protected abstract void applyAttributes(AttributeSet attrs);

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Restores active colors whether or not the field has focus, unless it is read-only.
        applyActiveColors();
    }

    @Override
    public String getStateFieldText() {
        return editText.getText().toString();
    }

    protected void setEnabledState(boolean enabled, boolean animate) {
        // Parsed as (!this.enabled) == enabled, so it proceeds only when the state actually
        // changes: enabled true and call with false gives false == false, so it proceeds.
        if (! this.enabled == enabled) {
            this.enabled = enabled;
            // Readonly follows enabled, which also removes focus and switches input off when
            // disabling.
            setReadonly(! enabled);

            if (animate)
                animateEnabledChange();
            else {
                editText.setAlpha(enabled ? 1 : DISABLED_ALPHA);
                mandatoryMark.setAlpha(enabled ? 1 : DISABLED_ALPHA);
            }
        }
    }

    public void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing happens.
        if (imm == null)
            return;

        if (visible) {
            // Focus comes first so the soft keyboard attaches to this edit text.
            requestEditFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        else
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void clearFocus() {
        if (editText.isFocused()) {
            editText.clearFocus();
        }
        // Inactive colors are applied even when the edit text was not focused.
        applyInactiveColors();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    private void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            applyActiveColors();
        else
            applyInactiveColors();
    }

    private static boolean onEditorAction(
            final int imeOptions,
            final Runnable action,
            TextView receiver,
            int actionId,
            KeyEvent event) {
        // Only the registered action id is consumed; anything else returns false so the default
        // handling goes on.
        if (actionId == imeOptions) {
            action.run();
            return true;
        }
        return false;
    }

    public ImageView setIcon(@DrawableRes int drawableResId, @NonNull final Runnable clickAction) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(BilletUtils.getDrawableCompat(getContext(), drawableResId));
        // The clicked view is passed along but runOnClick ignores it and just runs the action.
        iconView.setOnClickListener(v -> runOnClick(clickAction, v));
        return iconView;
    }

    public void setEditorAction(final int imeOptions, final Runnable action) {
        // Zero removes the listener but leaves any IME options set earlier.
        if (imeOptions == 0)
            editText.setOnEditorActionListener(null);
        else {
            editText.setImeOptions(imeOptions);
            editText.setOnEditorActionListener((receiver, actionId, event) -> onEditorAction(imeOptions, action, receiver, actionId, event));
        }
    }

    public void setLabelTextSize(int units, int size) {
        labelView.setTextSize(units, size);
    }

    public void setEditTextSize(int units, int size) {
        editText.setTextSize(units, size);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setEnabledState(enabled, true);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public void setLabel(@StringRes int textResId) {
        labelView.setText(textResId);
    }

    public void setLabel(String text) {
        labelView.setText(text);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        if (this.mandatory != mandatory) {
            this.mandatory = mandatory;
            // Only changes are applied; the initial visibility comes from the inflated layout.
            mandatoryMark.setVisibility(mandatory ? VISIBLE : GONE);
        }
    }

    public boolean isReadonly() {
        return readonly;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        if (this.readonly != readonly) {
            if (readonly) {
                // Drops focus and paints inactive colors before input is switched off; the flag is
                // set only after this branch.
                clearFocus();
                editText.setInputType(InputType.TYPE_NULL);
                editText.setFocusable(false);
            }
            else {
                // The input type is asked from the subclass again rather than saved before going
                // read-only.
                int oldInputType = getInputType();
                editText.setInputType(oldInputType);
                // setFocusableInTouchMode(true) also makes the view focusable again, undoing
                // setFocusable(false).
                editText.setFocusableInTouchMode(true);
            }

            this.readonly = readonly;
        }
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Copies the text into a char array, encodes it as UTF-8, copies out the encoded bytes, then
     * overwrites each temporary buffer with '*'. For "aé" the result is 3 bytes. The Editable
     * inside the edit text is not cleared.
     */
    public byte[] getTextBytes() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(editText.getText());

        char[] chars = new char[stringBuilder.length()];
        stringBuilder.getChars(0, chars.length, chars, 0);
        CharBuffer charBuffer = CharBuffer.wrap(chars);

        ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
        // The encoder's backing array may be longer than the encoded text, so only position to
        // limit is copied.
        byte[] bytes = Arrays.copyOfRange(byteBuffer.array(),
                byteBuffer.position(), byteBuffer.limit());
        Arrays.fill(byteBuffer.array(), (byte) '*');
        // CharBuffer.wrap shares the chars array, so this fill and the next overwrite the same
        // array.
        Arrays.fill(charBuffer.array(), '*');
        Arrays.fill(chars, '*');
        for (int i = 0; i < stringBuilder.length(); ++i)
            stringBuilder.setCharAt(i, '*');

        return bytes;
    }

    public void applyActiveColors() {
        // Read-only fields keep their current colors.
        if (readonly)
            return;

        labelView.setTextColor(AppSettings.getInstance().getAccentColor());
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.inputText));
        underline.setBackgroundColor(AppSettings.getInstance().getAccentColor());
    }

    public void applyErrorColors() {
        // Only label and underline turn red; the edit text color stays as it was.
        labelView.setTextColor(BilletUtils.getColorValue(getContext(), R.color.error));
        underline.setBackgroundColor(BilletUtils.getColorValue(getContext(), R.color.error));
    }

    public void applyInactiveColors() {
        labelView.setTextColor(BilletUtils.getColorValue(getContext(), R.color.inactive));
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.inputText));
        underline.setBackgroundColor(BilletUtils.getColorValue(getContext(), R.color.inactive));
    }

    /** Marks the field as wrong: the name its callers use for applyErrorColors. */
    public void showError() {
        applyErrorColors();
    }

    /** Marks the field as wrong: the name some screens use for applyErrorColors. */
    public void highlightError() {
        applyErrorColors();
    }

    /** Puts the cursor into the field: the name some screens use for requestEditFocus. */
    public void focusField() {
        requestEditFocus();
    }

    /** Puts the cursor into the field: the name the bank card form uses for requestEditFocus. */
    public void focusInput() {
        requestEditFocus();
    }
}
