/*
 * Shows a labelled, read-only date with a button, fading its value, mandatory mark and button when
 * disabled. The constructor inflates the layout and finds the child views. It then styles them
 * from XML attributes. Clicks reach the caller only through the button, via onInternalClick, which
 * checks the enabled flag and a 1.5 second gap. setValue stores the date and writes its formatted
 * text, and getValue or requireValue give it back.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;

public class CommonDateField extends RelativeLayout  {

	protected View divider;
	protected ImageButtonAccent button;
	/**
	 * Null means no date is set. The shown text is then empty.
	 */
	@Nullable
	private Date value;
	protected TextView labelView;
	protected TextView valueView;

	private final TextView mandatoryMark;
	private boolean mandatory = false;
	private boolean enabled = true;
	/**
	 * Time of the last click that reached the listener. It starts at 0, so the first click always
	 * gets through.
	 */
	private long lastClickTime;
	private static final float DIM_ALPHA = 0.35f;

	@Nullable
	private OnClickListener clickListener;
	private final OnClickListener internalClickListener = this::onInternalClick;


	/**
	 * Fades between DIM_ALPHA and 1 over 200 ms, in the direction of the new enabled flag. Passing
	 * null to setInterpolator makes ValueAnimator run linearly.
	 */
	private void animateAlpha() {
		final ValueAnimator va = (enabled) ?
				ValueAnimator.ofFloat(
						DIM_ALPHA,
						1f)
				: ValueAnimator.ofFloat(1f,
				DIM_ALPHA);
		va.setDuration(
				200)
				.setInterpolator(null);
		va.setRepeatCount(0);
		// Each animation frame sets the same alpha on the value, mandatory mark and button. The
		// label and divider are not faded.
		va.addUpdateListener(this::applyAlpha);
		va.addListener(new Animator.AnimatorListener() {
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
		va.start();
	}

	public CommonDateField(Context context) {
		this(context, null);
	}

	public CommonDateField(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonDateField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflates the layout into this view. The findViewById calls below depend on its ids.
		View.inflate(getContext(), R.layout.common_date_field, this);

		mandatoryMark = findViewById(R.id.field_mandatory);
		// Skipped in the layout editor preview, where AppSettings is not read.
		if (!isInEditMode())
			mandatoryMark.setTextColor((AppSettings.getInstance().getAccentColor()));
		labelView = findViewById(R.id.field_label);

		valueView = findViewById(R.id.field_value);

		divider = findViewById(R.id.field_divider);
		button = findViewById(R.id.field_button);
		// The button, not the whole field, is the click target for callers.
		button.setOnClickListener(internalClickListener);
		applyAttributes(attrs);
	}

	/**
	 * Reads a size attribute in pixels. A resource reference is resolved through getResources, and
	 * a literal value through the TypedArray. Missing, zero, negative or unreadable values give
	 * defaultValue. For example, an absent attribute makes getDimension return the default, which
	 * is rounded and returned.
	 */
	private int readDimension(TypedArray a, int index, int defaultValue) {
		int resId = 0;
		try {
			resId = a.getResourceId(index, 0);
		} catch (Exception e) {
			// no-op
		}
		try {
			if (resId != 0) {
				float v = getResources().getDimension(resId);
				if (v > 0f) return Math.round(v);
			} else {
				//noinspection ResourceType
				float raw = a.getDimension(index, defaultValue);
				if (raw > 0f) return Math.round(raw);
			}
		} catch (Exception e) {
			// no-op
		}
		return defaultValue;
	}

	private void applyAlpha(ValueAnimator updateVal) {
		// Only the value view is null-checked here. The mark and button are set from the same
		// constructor.
		if (valueView != null) {
			valueView.setAlpha((Float)updateVal.getAnimatedValue());
			mandatoryMark.setAlpha((Float)updateVal.getAnimatedValue());
			button.setAlpha((Float)updateVal.getAnimatedValue());
		}
	}

	// Ignores repeated clicks within 1.5 seconds
	private void onInternalClick(View v){
		if (!enabled) return;
		long current = new Date().getTime();
		// The gap is strict. With a last click at t, a click at t+1499 is dropped and one at
		// t+1500 passes.
		if (lastClickTime + 1500 > current) return;
		if (clickListener != null) {
			// The time is recorded only when a listener exists. Clicks with no listener do not
			// start the 1.5 second gap.
			lastClickTime = current;
			clickListener.onClick(this);
		}
	}

	public boolean isMandatory(){
		return mandatory;
	}

	@Nullable
	public Date getValue(){
		return value;
	}

	protected void applyAttributes(@Nullable AttributeSet attrs) {
		// Without attributes, the label, gravity and divider keep their values from the layout.
		if (attrs == null) return;
		int defaultTextSizePx = BilletUtils.spToPx(getContext(), 12);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.common_date_field);

		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(float)readDimension(a, R.styleable.common_date_field_labelTextSize, defaultTextSizePx));

		int labelId = 0;
		try {
			labelId = a.getResourceId(R.styleable.common_date_field_labelText, 0);
		} catch (Exception e) {
			// no-op
		}
		// A string resource id wins over literal text, and a missing resource leaves the label
		// unchanged.
		if (labelId != 0){
			try {
				labelView.setText(getResources().getString(labelId));
			} catch (Resources.NotFoundException e) {
				// no-op
			}
		} else try {
			labelView.setText(a.getString(R.styleable.common_date_field_labelText));
		}catch (Exception e) {
			// no-op
		}

		int gravity = a.getInt(R.styleable.common_date_field_textGravity, 0);
		// Maps 0 to start, 1 to centre and 2 to end. Any value outside 0 to 2 is treated as start.
		if (gravity < 0 || gravity > 2) gravity = 0;
		if (gravity == 0 ) valueView.setGravity(Gravity.START);
		else if (gravity == 1 ) valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		else valueView.setGravity(Gravity.END);

		boolean dividerVisible = a.getBoolean(R.styleable.common_date_field_dividerVisible, true);
		// INVISIBLE hides the divider but keeps its space in the layout.
		divider.setVisibility(dividerVisible ? View.VISIBLE : View.INVISIBLE);

		// The TypedArray must be recycled after its last read.
		a.recycle();
	}

	@NonNull
	public Date requireValue() {
		if (value == null)
			throw new IllegalStateException("Date value is null.");
		return value;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setValueTextSize(int unit, int size) {
		valueView.setTextSize(unit, size);
	}

	public void setButtonColor(@Nullable Integer color){
		button.setColor(color);
	}

	@Override
	public void setEnabled(boolean enabled) {
		setEnabledInternal(enabled);
	}

	protected void setEnabledInternal(boolean enabled){
		// Calls that don't change the flag return early, so the fade only runs on a real change.
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		animateAlpha();
	}

	public void setLabelColor(int color){
		labelView.setTextColor(color);
	}

	public void setMandatory(boolean mandatory) {
		// Repeated calls with the same value do nothing. GONE removes the mark's space entirely.
		if (this.mandatory == mandatory) return;
		this.mandatory = mandatory;
		mandatoryMark.setVisibility(this.mandatory ? VISIBLE : GONE);
	}

	@Override
	public void setOnClickListener(@Nullable OnClickListener listener) {
		clickListener = listener;
	}

	public void setTextColor(int color){
		valueView.setTextColor(color);
	}

	public void setValue(@Nullable Date value){
		this.value = value;
		if (value == null) valueView.setText(null);
		else {
			// Arabic, as read from the language_code string resource, uses the slash date format.
			// All other languages use FormatHelper.formatDate.
			String txt = "ar".equals(getContext().getString(R.string.language_code)) ?
					FormatHelper.formatDateSlash(value) : FormatHelper.formatDate(value);
			valueView.setText(txt);
		}
	}

	public void setLabel(String str){
		labelView.setText(str);
	}

	public void setLabel(int id){
		labelView.setText(id);
	}
}
