/*
 * Compound field that inflates common_time_field and shows a label, a time as hour and minute, an
 * accent-coloured mandatory mark and a button. The time is held as a pair of hour and minute, and
 * setDateValue and applyValueToDate convert between that pair and a Date. A button click goes
 * through onFieldClick, which drops clicks while disabled or repeated within 1.5 s, then calls the
 * listener from setOnClickListener with this field as the view. setEnabled fades the value, the
 * mark and the button between full and 0.35 alpha.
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

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;

import java.util.Calendar;
import java.util.Date;
import com.garratro.billet.commonlib.R;

/**
 * Field showing a time value (hours and minutes) with a label and a button.
 */
public class CommonTimeField extends RelativeLayout {
    /**
     * Alpha of the value, the mark and the button while the field is disabled.
     */
    private static final float DIM_ALPHA = 0.35f;

    /**
     * Поле ввода обязательное
     */
    private boolean mandatory = false;

    protected TextView labelView;
    protected TextView valueView;
    protected View separatorView;
    protected com.garratro.billet.commonlib.control.ImageButtonAccent button;
    /**
     * Its starting visibility comes from the layout, because setMandatory only changes it when the
     * flag actually changes.
     */
    private final TextView mandatoryView;
    /**
     * Kept separately from the view's own enabled state, since isEnabled and setEnabled are
     * overridden to use it.
     */
    private boolean enabled = true;
    /**
     * Null means no time is chosen; first is the hour and second is the minute.
     */
    @Nullable
    private NonNullPair<Integer, Integer> value;
    @Nullable
    private View.OnClickListener clickListener;

    /**
     * Time in milliseconds of the last click passed to the listener; it starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;

    public CommonTimeField(Context context) {
        this(context, null);
    }

    public void setLabel(int res) {
        labelView.setText(res);
    }

    public CommonTimeField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public CommonTimeField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Adds the layout's children to this view, and the findViewById calls below depend on the
        // ids in that layout.
        View.inflate(getContext(), R.layout.common_time_field, this);
        mandatoryView = findViewById(R.id.mandatory_mark);
        // Skipped in the layout editor, where AppSettings is not consulted.
        if (!isInEditMode())
            mandatoryView.setTextColor(AppSettings.getInstance().getAccentColor());
        labelView = findViewById(R.id.label);

        valueView = findViewById(R.id.value);

        separatorView = findViewById(R.id.separator);
        button = findViewById(R.id.button);
        button.setOnClickListener(clickHandler);

        // Runs after the child views are found, because it writes to labelView and valueView.
        applyAttributes(attrs);
    }

    /**
     * Instance initializers run before the constructor body, so this is already set when the
     * constructor passes it to the button.
     */
    private final OnClickListener clickHandler = this::onFieldClick;

    /**
     * Always animates from one fixed end to the other rather than from the current alpha; it is
     * called only when the enabled flag changes.
     */
    private void animateEnabledState() {
        ValueAnimator vl;
        if (enabled)
            vl = ValueAnimator.ofFloat(DIM_ALPHA, 1);
        else vl = ValueAnimator.ofFloat(1, DIM_ALPHA);
        Animator.AnimatorListener lr = new Animator.AnimatorListener() {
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
        };
        // A null interpolator makes ValueAnimator interpolate linearly over the 200 ms.
        vl.setDuration(200).setInterpolator(null);
        vl.setRepeatCount(0);
        vl.addUpdateListener(this::applyAnimatedAlpha);
        vl.addListener(lr);
        vl.start();
    }

    /**
     * A resource reference is resolved through Resources, and anything else is read as a
     * dimension; a result that is not positive, or any exception, yields defVal, and a value such
     * as 12.6 px is rounded to 13.
     */
    private int readDimensionAttr(TypedArray ta, int attr, int defVal) {
        int ai = 0;
        try {
            ai = ta.getResourceId(attr, 0);
        } catch (Exception ignored) {
        }
        try {
            if (ai != 0) {
                float size = getResources().getDimension(ai);
                if (size > 0) return Math.round(size);
            } else {
                float size = ta.getDimension(attr, defVal);
                if (size > 0) return Math.round(size);
            }
        } catch (Exception ignored) {
        }
        return defVal;
    }

    /**
     * All three views take the same animated value, so they always fade together.
     */
    private void applyAnimatedAlpha(ValueAnimator animation) {
        if (valueView != null) {
            valueView.setAlpha((Float) animation.getAnimatedValue());
            mandatoryView.setAlpha((Float) animation.getAnimatedValue());
            button.setAlpha(((Float) animation.getAnimatedValue()));
        }
    }

    /**
     * Example: after a click passed at 10000 ms, a click at 11000 is dropped because 11500 >
     * 11000, and one at 11500 passes.
     */
    private void onFieldClick(View view) {
        if (!enabled)
            return;
        // защита от двойного клика
        Date now = new Date();
        long fullClickTime = lastClickTime + 1500;
        if (fullClickTime <= now.getTime()) {
            if (clickListener != null) {
                // The time is recorded only when a listener exists, so clicks made with no
                // listener do not start a blocking window.
                lastClickTime = now.getTime();
                clickListener.onClick(this);
            }
        }
    }

    /**
     * Sets time (HH:mm part only) of provided {@link Date} accordingly with current time of field
     *
     * @param source Target {@link Date}
     * @return Updated or null if {@link #getValue()} returns null
     */
    @Nullable
    public Date applyValueToDate(@NonNull Date source) {
        // Reads through getValue, so a subclass override of it is respected.
        NonNullPair<Integer, Integer> value = getValue();
        if (value == null)
            return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(source);
        // Seconds and milliseconds are cleared, so a field at 9:05 applied to a source at
        // 17:42:31.250 gives 09:05:00.000 on the same day.
        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.MILLISECOND, 0);
        // value.first is the hour of day and value.second the minute, matching setDateValue.
        cal.set(Calendar.HOUR_OF_DAY, value.first);
        cal.set(Calendar.MINUTE, value.second);
        return cal.getTime();
    }

    /**
     * @return True, if field is mandatory for entry.
     * @see #setMandatory(boolean)
     */
    public boolean isMandatory() {
        return mandatory;
    }

    @NonNull
    public com.garratro.billet.commonlib.control.ImageButtonAccent getButton() {
        return button;
    }

    /**
     * @return Current value of the field.
     */
    @Nullable
    public NonNullPair<Integer, Integer> getValue() {
        return value;
    }

    protected void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTimeField);
            // The default label size is 12 sp converted to pixels, used when the attribute is
            // missing or not positive.
            int textSize = BilletUtils.spToPx(getContext(), 12);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, readDimensionAttr(ta, R.styleable.CommonTimeField_labelTextSize, textSize));
            int res = 0;
            try {
                // A label resource, if present, takes priority over labelString.
                res = ta.getResourceId(R.styleable.CommonTimeField_labelRes, 0);
            } catch (Exception ignored) {
            }
            if (res != 0) {
                try {
                    labelView.setText(getResources().getString(res));
                } catch (Resources.NotFoundException ex) {
                    // Игнорим ошибку.
                }
            } else {
                try {
                    labelView.setText(ta.getString(R.styleable.CommonTimeField_labelString));
                } catch (Exception ignored) {
                }
            }
            // 0 gives start, 1 gives centre and 2 gives end; any other number falls back to start.
            int gravity = ta.getInt(R.styleable.CommonTimeField_valueGravity, 0);
            if (gravity < 0 || gravity > 2)
                gravity = 0;
            if (gravity == 0)
                valueView.setGravity(Gravity.START);
            else if (gravity == 1)
                valueView.setGravity(Gravity.CENTER_HORIZONTAL);
            else
                valueView.setGravity(Gravity.END);

            ta.recycle();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @throws IllegalStateException Value is null.
     */
    @NonNull
    public NonNullPair<Integer, Integer> requireValue() {
        if (value == null) {
            throw new IllegalStateException("Date value is null.");
        }
        return value;
    }

    public void setValueTextSize(int unit, int size) {
        valueView.setTextSize(unit, size);
    }

    public void setButtonColor(@Nullable Integer value) {
        button.setColor(value);
    }

    /**
     * Sets field value based on provided date.
     *
     * @param date Input date. If null, {@link #setValue(NonNullPair)} is called with null as value.
     */
    public void setDateValue(@Nullable Date date) {
        if (date == null) {
            setValue(null);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Uses the default Calendar, so the hour is in the device's time zone and runs 0–23.
            setValue(NonNullPair.of(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        setEnabledInternal(isEnabled);
    }

    protected void setEnabledInternal(boolean newValue) {
        // True only when newValue differs from enabled, so the fade runs on real changes only.
        if (!enabled == newValue) {
            enabled = newValue;
            animateEnabledState();
        }
    }

    /**
     * Switches on and off mandatory mark of a field.
     */
    public void setMandatory(boolean flag) {
        if (mandatory != flag) {
            mandatory = flag;
            mandatoryView.setVisibility(mandatory ? VISIBLE : GONE);
        }
    }

    /**
     * Sets click listener for field.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // Not passed to the view itself; only button clicks reach this listener, through
        // onFieldClick.
        clickListener = listener;
    }

    /**
     * Sets value in hours and minutes of day.
     *
     * @param value If null, sets field value to unselected state.
     */
    public void setValue(@Nullable NonNullPair<Integer, Integer> value) {
        this.value = value;
        if (value == null)
            this.valueView.setText(null);
        else {
            // Example: hour 9 and minute 5 show as "9 : 05", since only the minute is padded to
            // two digits.
            String s = String.format("%1$d : %2$02d", value.first, value.second);
            this.valueView.setText(s);
        }
    }
}
