/*
 * Password field with a show/hide toggle, built on LabeledInputField and wired for two-way data
 * binding on the textvalue attribute. The passwordHidden flag drives getInputType. initViews sets
 * it to hidden, and togglePasswordVisibility flips it, swaps the icon and reapplies the input
 * type. applyAttributes can turn off the text selection and insertion menus. The static binding
 * adapters push text into the view, read it back, and notify binding whenever the text changes.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.selection.StateView;

public final class CommonPassword extends LabeledInputField implements StateView {

	private boolean passwordHidden;
	private static final int VISIBLE_INPUT_TYPE = 0x91; // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
	private static final int HIDDEN_INPUT_TYPE = 0x81;  // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD

	/**
	 * Kept so the toggle can swap its drawable between the show and hide icons.
	 */
	private ImageView toggleButton;

	public CommonPassword(Context context) {
		super(context);
	}

	public CommonPassword(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonPassword(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getInputType() {
		return (passwordHidden) ? HIDDEN_INPUT_TYPE : VISIBLE_INPUT_TYPE;
	}

	@Override
	protected void initViews() {
		Runnable r = this::togglePasswordVisibility;
		// Must be set before getInputType runs on the next line, so the field starts masked.
		passwordHidden = true;
		editText.setInputType(getInputType());
		toggleButton = setIcon(R.drawable.ic_password_show, r);
	}

	@Override
	protected void applyAttributes(AttributeSet attrs) {
		if (attrs == null) return;
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.common_password);
		int labelId = a.getResourceId(R.styleable.common_password_labelText, 0);
		if (labelId != 0) labelView.setText(labelId);
		boolean disableTextSelection = a.getBoolean(R.styleable.common_password_disableSelection, false);
		if (disableTextSelection) {
			android.view.ActionMode.Callback selectionActionModeCallback = new android.view.ActionMode.Callback() {
				@Override
				public boolean onCreateActionMode(ActionMode mode, @NonNull Menu menu) {
					menu.clear();          // remove any items
					// Returning false stops the action mode from being created, so copy, cut and
					// paste menus never appear.
					return false;          // no action mode
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, @NonNull Menu menu) {
					menu.clear();          // remove any selection items from the menu
					return true;
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					return true;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
				}
			};
			editText.setCustomSelectionActionModeCallback(selectionActionModeCallback);
			editText.setCustomInsertionActionModeCallback(selectionActionModeCallback);
		}
		a.recycle();
	}

	private void togglePasswordVisibility() {
		// Changing the input type can move the cursor, so its position is saved and restored
		// afterwards.
		int selection = editText.getSelectionStart();
		if (passwordHidden) {
			passwordHidden = false;
			toggleButton.setImageDrawable(BilletUtils.getDrawableCompat(getContext(), R.drawable.ic_password_hide));
		} else {
			passwordHidden = true;
			toggleButton.setImageDrawable(BilletUtils.getDrawableCompat(getContext(), R.drawable.ic_password_show));
		}
		editText.setInputType(getInputType());
		editText.setSelection(selection);
	}

	@BindingAdapter(value = "textvalueAttrChanged")
	public static void bindTextValueListener(CommonPassword view, final InverseBindingListener listener){
		view.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Tells data binding the text changed, so it reads the new value through
				// getTextValue.
				listener.onChange();
			}
		});
	}

	@BindingAdapter(value = "readonly")
	public static void bindReadonly(CommonPassword view, Boolean value) {
		if (view != null && value != null){
			view.setReadonly(value);
		}
	}

	@BindingAdapter(value = "textvalue")
	public static void bindTextValue(CommonPassword view, String value) {
		if (view != null) {
			if (value == null) value = "";
			// Writing only when the text differs avoids resetting the field to its own value. That
			// reset would trigger the change listener again.
			if (!view.getText().equals(value)) {
				view.setText(value);
			}
		}
	}

	@InverseBindingAdapter(attribute = "textvalue")
	public static String getTextValue(CommonPassword view) {
		if (view != null) {
			return view.getText();
		}
		// A null view reads as empty text.
		return "";
	}
}
