/*
 * A vertical pair of text views, a label above a value text, built in code and configured from the
 * ltv_ XML attributes. The constructor creates both views and applies attributes only when an
 * AttributeSet is given. It then fills placeholder text in the layout editor, and only after that
 * adds the two children. Sizes go through resolveDimension, which tries a referenced dimension
 * resource, then an inline dimension, then a default. The public setters forward directly to the
 * two child views.
 */
package com.garratro.billet.clientv2.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class LabeledTextView extends LinearLayout {

	private final TextView labelView;
	private final TextView textView;

	public LabeledTextView(@NonNull Context context) {
		this(context, null);
	}

	public LabeledTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetTextI18n")
	public LabeledTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);

		labelView = new TextView(context);
		labelView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// This is the default label colour. When attrs are given, the attrs branch always sets a
		// label colour, which replaces it.
		labelView.setTextColor(ContextCompat.getColor(context, R.color.colorTextTitle));

		textView = new TextView(context);
		textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (attrs != null) {
			final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledTextView);
			int stringId = a.getResourceId(R.styleable.LabeledTextView_ltv_label, 0);
			if (stringId != 0) {
				setLabel(context.getString(stringId));
			}
			stringId = a.getResourceId(R.styleable.LabeledTextView_ltv_text, 0);
			if (stringId != 0) {
				setText(context.getString(stringId));
			}
			// The text defaults to 16sp and the label to 12sp. Both are converted to pixels so
			// they can be applied with COMPLEX_UNIT_PX.
			float size = resolveDimension(a, R.styleable.LabeledTextView_ltv_textSize, BilletUtils.spToPx(context, 16));
			setTextViewSize(TypedValue.COMPLEX_UNIT_PX, size);

			size = resolveDimension(a, R.styleable.LabeledTextView_ltv_labelSize, BilletUtils.spToPx(context, 12));
			setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, size);

			// ltv_labelColor may be a colour resource reference or an inline colour. A reference
			// is resolved through Resources; otherwise the inline value is read, with
			// colorTextTitle as the fallback.
			stringId = a.getResourceId(R.styleable.LabeledTextView_ltv_labelColor, 0);
			if (stringId != 0) {
				setLabelColor(getResources().getColor(stringId));
			} else {
				int color = a.getColor(R.styleable.LabeledTextView_ltv_labelColor, getResources().getColor(R.color.colorTextTitle));
				setLabelColor(color);
			}
			// The text colour changes only when given as a resource reference; otherwise the
			// TextView keeps its own default colour.
			stringId = a.getResourceId(R.styleable.LabeledTextView_ltv_textColor, 0);
			if (stringId != 0) {
				setTextColor(getResources().getColor(stringId));
			}
			boolean end = a.getBoolean(R.styleable.LabeledTextView_ltv_gravityEnd, false);
			if (end) {
				setGravityEnd(true);
			}
			// A missing attribute gives the label one line and the text two. Without an
			// AttributeSet, neither limit is set.
			labelView.setMaxLines(a.getInt(R.styleable.LabeledTextView_ltv_labelMaxLines, 1));
			textView.setMaxLines(a.getInt(R.styleable.LabeledTextView_ltv_textMaxLines, 2));

			a.recycle();
		}
		// In the layout editor, empty views get sample text so the preview shows both lines.
		if(isInEditMode()) {
			if ("".equals(labelView.getText().toString())) {
				labelView.setText("Label");
			}
			if ("".equals(textView.getText().toString())) {
				textView.setText("Text goes here");
			}
		}
		// The children are added only after configuration, with the label always above the text.
		addView(labelView);
		addView(textView);
	}

	/**
	 * Returns a pixel size rounded to an int. Any exception while reading is swallowed and
	 * defaultPx is returned. For example, a 15.6px resource gives 16, while a zero or negative
	 * size falls back to defaultPx.
	 */
	private int resolveDimension(final TypedArray a, int attributeIndex, int defaultPx) {
		int resourceId = 0;
		try {
			resourceId = a.getResourceId(attributeIndex, 0);
		} catch (Exception e) {
		}
		try {
			if (resourceId != 0) {
				// attribute has value
				float size = getResources().getDimension(resourceId);
				if (size > 0)
					return Math.round(size);
			} else {
				// no such resource
				float size = a.getDimension(attributeIndex, defaultPx);
				if (size > 0)
					return Math.round(size);
			}
		} catch (Exception e) {
		}
		return defaultPx;
	}

	public void setLabelTextSize(int unit, float value) {
		labelView.setTextSize(unit, value);
	}

	public void setTextViewSize(int unit, float value) {
		textView.setTextSize(unit, value);
	}

	public TextView getLabelView() {
		return labelView;
	}

	public TextView getTextView() {
		return textView;
	}

	/**
	 * The gravity is set on the LinearLayout, so both children align to start or to end together.
	 */
	public void setGravityEnd(boolean end) {
		setGravity(end ? Gravity.END : Gravity.START);
	}

	public void setLabel(String label) {
		labelView.setText(label);
	}

	public void setText(@StringRes int resId) {
		textView.setText(resId);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setLabelColor(int color) {
		labelView.setTextColor(color);
	}

	public void setLabelVisibility(boolean visible) {
		// GONE, rather than INVISIBLE, lets the text move up into the label's space.
		labelView.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setTextMaxLines(int lines){
		textView.setMaxLines(lines);
	}
}
