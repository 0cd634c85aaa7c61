/*
 * Keeps a digit field in the shape of a mask, where each maskChar marks a slot for one typed digit
 * and other characters stay as literals. On each edit, the text watcher pulls the typed digits out
 * with enteredDigits. It then writes them back through applyMask and places the cursor. When as
 * many digits are entered as the mask has slots, the watcher notifies a TextEnteredListener.
 * setMask sets the shared mask state that all these methods read.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.selection.StateView;

public final class CommonMaskedNumber extends LabeledInputField implements StateView {

	private String mask;
	/**
	 * Number of slots in the mask, counted when setMask runs.
	 */
	private int maskCharCount;
	private char maskChar;
	private TextEnteredListener textEnteredListener;

	public CommonMaskedNumber(Context context) {
		super(context);
	}

	public CommonMaskedNumber(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonMaskedNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Fills the slots left to right with the digits of value, and keeps literals and any unfilled
	 * slots. For example, with mask "## ##" and slot '#', the value "123" becomes "12 3#". An
	 * empty mask returns value as it is.
	 */
	private String applyMask(String value){
		if (TextUtils.isEmpty(mask)) return value;
		StringBuilder b = new StringBuilder();
		char[] val = BilletUtils.digitsOnly(value).toCharArray();
		char[] msk = mask.toCharArray();
		int i = 0;
		for (char ch : msk){
			if (i < val.length && ch == maskChar){
				b.append(val[i++]);
			}else {
				b.append(ch);
			}
		}
		return b.toString();
	}

	/**
	 * Returns the digits typed into the slots of value, walking it against the mask so that
	 * literal characters of the mask, digits included, are skipped.
	 */
	private String enteredDigits(String value) {
		StringBuilder b = new StringBuilder();
		int j = 0;
		for (char c : value.toCharArray()) {
			boolean slot = j < mask.length() && mask.charAt(j) == maskChar;
			// A literal in the mask that matches in place is skipped. For example, with mask "1
			// ###" the text "1 23#" yields "23", because the leading 1 is a literal.
			if (j < mask.length() && !slot && c == mask.charAt(j)) {
				j++;
			} else if (c == maskChar) {
				if (slot) j++;
			} else if (Character.isDigit(c)) {
				b.append(c);
				if (slot) j++;
			}
		}
		return b.toString();
	}

	private static boolean isMaskChar(char maskCh, int ch) {
		return ch == maskCh;
	}

	/**
	 * Puts the cursor on the first empty slot, or at the end when every slot is filled. For
	 * example, "12 3#" puts it at index 4.
	 */
	private void setCursorLocation(@Nullable String value){
		if (TextUtils.isEmpty(mask)) return;
		String str = (TextUtils.isEmpty(value)) ? editText.getText().toString() : value;
		int i = str.indexOf(maskChar);
		if (i > -1){
			editText.setSelection(i);
		}else {
			editText.setSelection(str.length());
		}
	}

	@Override
	public @NonNull String getText(){
		// Strips every non-digit, so digits that are literals in the mask are part of the result.
		return BilletUtils.digitsOnly(super.getText());
	}

	/**
	 * Copies characters of str into the slots in order, without filtering them. Slots past the end
	 * of str keep maskChar, and characters beyond the slot count are ignored.
	 */
	public void setNumbers(@NonNull String str) {
		StringBuilder sb = new StringBuilder();
		int j = 0;
		for(int i = 0; i < mask.length(); ++i) {
			if (mask.charAt(i) != maskChar || j >= str.length()) {
				sb.append(mask.charAt(i));
			} else {
				sb.append(str.charAt(j));
				++j;
			}
		}
		editText.setText(sb.toString());
	}

	public void setMask(String newMask, char ch) {
		mask = newMask;
		editText.setText(newMask);
		maskChar = ch;
		// Counts the occurrences of ch in the new mask, which is the number of digits needed to
		// complete the field.
		maskCharCount = (int)newMask.chars().filter((value) ->
				CommonMaskedNumber.isMaskChar(ch, value)).count();
	}

	@Override
	protected int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}

	public int getMaskCharCount(){
		return maskCharCount;
	}

	@Override
	protected void initViews() {
		editText.setInputType(getInputType());
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Guards against reacting to the replacement made below
			private boolean editing = false;
			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(mask)) return;
				// s.replace below calls this watcher again. The flag makes that nested call clear
				// itself and return, instead of reformatting again.
				if (editing) {
					editing = false;
					return;
				}
				editing = true;
				String string = s.toString();
				// Text shorter than the mask means a character was removed. The cursor is then put
				// back where the user left it, rather than jumped to the next slot.
				boolean reverse = string.length() < mask.length();
				int sel = editText.getSelectionStart();
				String txt = applyMask(enteredDigits(string));
				s.replace(0, s.length(), txt);
				if (!reverse) CommonMaskedNumber.this.setCursorLocation(txt);
				else if (sel != -1)
					CommonMaskedNumber.this.editText.setSelection(sel);
				// Counts only the digits in the slots, not digits that are literals in the mask.
				// It fires on every change while the counts match.
				if (enteredDigits(txt).length() == CommonMaskedNumber.this.getMaskCharCount() &&
						CommonMaskedNumber.this.textEnteredListener != null) {
					CommonMaskedNumber.this.textEnteredListener.onTextEntered(CommonMaskedNumber.this.getText());

				}
			}
		});
	}

	@Override
	protected void applyAttributes(AttributeSet attrs) {
		if (attrs == null) return;
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.common_masked_number);
		int labelId = a.getResourceId(R.styleable.common_masked_number_labelText, 0);
		if (labelId != 0) labelView.setText(labelId);
		setMandatory(a.getBoolean(R.styleable.common_masked_number_mandatory, false));
		boolean enabled = a.getBoolean(R.styleable.common_masked_number_enabled, true);
		setEnabledState(enabled, false);
		// Gives the layout editor preview a sample mask to draw.
		if (isInEditMode()) setMask("1 555 ### ###", '#');
		a.recycle();
	}

	@Override
	public String getStateFieldText() {
		return BilletUtils.digitsOnly(super.getText());
	}

	public void setTextEnteredListener(TextEnteredListener listener) {
		this.textEnteredListener = listener;
	}

	public interface TextEnteredListener {
		void onTextEntered(String text);
	}
}
