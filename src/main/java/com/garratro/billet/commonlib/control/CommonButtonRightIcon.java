/*
 * Builds an outlined rounded button from a RelativeLayout: a 24dp icon pinned to each side, a
 * one-line bold label stretched between them, and a transparent click area laid over everything.
 * The click area carries the ripple and receives all touches. Touches on it shrink the whole
 * button while held and then fall through to its own click handling, which forwards to the stored
 * listener at most once per second. setEnabled switches the click area's ripple and listener on or
 * off and posts an alpha fade of the icons and label. showProgress disables the button and fades
 * in a full-size spinner, which re-enabling or hideProgress fades out again.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BindingAdapter;

import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Date;
import com.garratro.billet.commonlib.R;

public class CommonButtonRightIcon extends RelativeLayout {
    private static final float DISABLED_ALPHA = 0.35f;
    /**
     * Fixed ids give the RelativeLayout rules END_OF and START_OF something to anchor to.
     */
    private static final int LEFT_ICON_ID = 1;
    private static final int RIGHT_ICON_ID = 2;
    private static final int TEXT_VIEW_ID = 3;
    private static final int PROGRESS_VIEW_ID = 4;

    /**
     * Called with this button, not the click area, as the clicked view.
     */
    private View.OnClickListener clickListener;
    private ProgressBar progressBar;
    private boolean pressed;
    /**
     * Last value applied by the hidden binding adapter, so a repeated equal value does nothing.
     */
    private boolean hidden = false;
    /**
     * Shadows View's enabled state; the inner click area reads it through the outer instance.
     */
    private boolean enabled = true;
    private boolean loading = false;

    private RippleClickArea clickArea;

    private final ImageView rightIcon;
    private final ImageView leftIcon;
    private final TextView label;

    // Minimum time between two delivered clicks
    private final long clickInterval = 1000L;
    /**
     * Wall-clock time of the last delivered click; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Shared by the border, ripple, label and icon tints: the accent colour when SecureSettings
     * enables the feature, otherwise the app text colour, and black in the layout editor.
     */
    private final int iconColor;

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (v, event) -> onRippleTouch(v, event);

    public CommonButtonRightIcon(Context context) {
        this(context, null);
    }

    public CommonButtonRightIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButtonRightIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Horizontal icon margin of 8dp and a 2dp vertical inset used by each child.
        int margin = BilletUtils.dpToPxInt(context, 8);
        int ripplePadding = BilletUtils.dpToPxInt(context, 2);

        if (isInEditMode()) {
            iconColor = Color.BLACK;
        } else {
            iconColor = SecureSettings.isFeatureEnabled(context)
                    ? AppSettings.getInstance().getAccentColor()
                    : AppSettings.getInstance().getTextColor();
        }

        int size = BilletUtils.dpToPxInt(context, 24);

        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.addRule(ALIGN_PARENT_START);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(margin, ripplePadding, margin, ripplePadding);

        leftIcon = new ImageView(context);
        leftIcon.setLayoutParams(layoutParams);
        leftIcon.setId(LEFT_ICON_ID);
        leftIcon.setPadding(0, 0, 0, 0);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftIcon.setColorFilter(iconColor);
        addView(leftIcon);

        layoutParams = new LayoutParams(size, size);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(margin, ripplePadding, margin, ripplePadding);

        rightIcon = new ImageView(context);
        rightIcon.setLayoutParams(layoutParams);
        rightIcon.setId(RIGHT_ICON_ID);
        rightIcon.setPadding(0, 0, 0, 0);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setColorFilter(iconColor);
        addView(rightIcon);

        // Zero width with END_OF and START_OF stretches the label over the space between the
        // icons, even when an icon has no drawable.
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.addRule(END_OF, LEFT_ICON_ID);
        layoutParams.addRule(START_OF, RIGHT_ICON_ID);
        layoutParams.setMargins(0, ripplePadding, 0, ripplePadding);

        label = new TextView(context, null, 0, R.style.CommonButtonLabel);
        label.setLayoutParams(layoutParams);
        label.setId(TEXT_VIEW_ID);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setTextColor(iconColor);
        label.setMaxLines(1);
        label.setGravity(Gravity.CENTER_HORIZONTAL);

        // Placeholder text so the layout editor preview is not empty.
        if (isInEditMode()) {
            label.setText("Button");
        }

        addView(label);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonButtonRightIcon);
            // Defaults to 14sp converted to pixels and is applied in pixel units.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.CommonButtonRightIcon_textSize, BilletUtils.spToPx(context, 14)));
            boolean textOnly = ta.getBoolean(R.styleable.CommonButtonRightIcon_textOnly, false);
            // textOnly hides both icons and replaces the label params so it wraps its text and
            // sits centred in the button.
            if (textOnly) {
                rightIcon.setVisibility(View.GONE);
                leftIcon.setVisibility(View.GONE);

                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(CENTER_VERTICAL);
                layoutParams.addRule(CENTER_HORIZONTAL);
                layoutParams.setMargins(margin, ripplePadding, margin, ripplePadding);
                label.setLayoutParams(layoutParams);
            } else if (ta.getBoolean(R.styleable.CommonButtonRightIcon_leftIcon, false)) {
                leftIcon.setImageResource(ta.getResourceId(R.styleable.CommonButtonRightIcon_icon, R.drawable.defaultIcon));
            } else {
                rightIcon.setImageResource(ta.getResourceId(R.styleable.CommonButtonRightIcon_icon, R.drawable.defaultIcon));
            }

            label.setText(ta.getString(R.styleable.CommonButtonRightIcon_text));

            if (ta.getBoolean(R.styleable.CommonButtonRightIcon_notBold, false)) {
                label.setTypeface(Typeface.DEFAULT);
            }

            ta.recycle();
        }

        label.setTextColor(iconColor);
        rightIcon.setColorFilter(iconColor);
        leftIcon.setColorFilter(iconColor);

        // Same unchecked look that setChecked(false) produces: iconColor border, transparent fill.
        setBackground(createBackground(iconColor, Color.TRANSPARENT));

        // Aligned to all four parent edges and added last, so the click area covers the whole
        // button and sits above every other child.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_START);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);

        clickArea = new RippleClickArea(context);
        clickArea.setLayoutParams(layoutParams);
        clickArea.setBackground(getRippleBackground());
        // Initial handler; setEnabled(true) later installs handleEnabledClick instead.
        clickArea.setOnClickListener(this::handleRippleClick);

        addView(clickArea);

        clickArea.setOnTouchListener(touchListener);
    }

    /**
     * The ripple is tinted with iconColor and has no content layer; the opaque gray mask only
     * limits the ripple to an 8dp rounded rectangle.
     */
    private RippleDrawable getRippleBackground() {
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.RECTANGLE);
        mask.setCornerRadius(BilletUtils.dpToPxInt(getContext(), 8));
        mask.setColor(Color.GRAY);

        return new RippleDrawable(ColorStateList.valueOf(iconColor), null, mask);
    }

    /**
     * Runs as a posted task after setEnabled and fades linearly over 200 ms. The loading branch
     * usually finds loading already cleared, because setEnabled(true) calls hideProgress before
     * this runs.
     */
    private void animateAlpha() {
        ValueAnimator valueAnimator =
                enabled
                        ? ValueAnimator.ofFloat(DISABLED_ALPHA, 1)
                        : ValueAnimator.ofFloat(1, DISABLED_ALPHA);
        valueAnimator.setDuration(200).setInterpolator(null);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(this::onAlphaUpdate);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {}

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {}

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {}

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {}
        });

        valueAnimator.start();

        if (enabled && loading) {
            BilletUtils.setVisibilityAnimated(progressBar, INVISIBLE);
            loading = false;
        }
    }

    @NonNull
    private GradientDrawable createBackground(int borderColor, int fillColor) {
        int buttonBorderSize = BilletUtils.dpToPxInt(getContext(), 1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(BilletUtils.dpToPxInt(getContext(), 8));

        drawable.setColor(fillColor);
        drawable.setStroke(buttonBorderSize, borderColor);

        return drawable;
    }

    /**
     * Event coordinates are relative to the view, so adding its left and top tests them against
     * the view's own bounds.
     */
    private boolean isTouchInside(@NonNull View view, @NonNull MotionEvent event) {
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY());
    }

    /**
     * Only the icons and label fade; the outlined background and the click area keep full alpha.
     */
    private void onAlphaUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        setThisAlpha(value);
    }

    /**
     * Debounced by wall-clock time with a strict comparison: after a click at 5000 ms, clicks at
     * 5800 or 6000 ms are dropped and one at 6001 ms goes through. Dropped clicks do not move
     * lastClickTime.
     */
    private void handleRippleClick(View v) {
        long newClickTime = new Date().getTime();
        if (clickListener != null && lastClickTime + clickInterval < newClickTime) {
            lastClickTime = newClickTime;
            clickListener.onClick(this);
        }
    }

    // Shrinks the button while pressed; the click itself is left to the click area
    private boolean onRippleTouch(View v, MotionEvent event) {
        // Returns false in every case so the click area still runs its own touch handling, which
        // draws the ripple and performs the click; while disabled no scaling happens.
        if (!enabled) return false;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaleDown();
            pressed = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (pressed) {
                // Leaving the bounds restores full size; moving back in does not shrink it again.
                if (!isTouchInside(clickArea, event)) {
                    pressed = false;
                    scaleUp();
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            scaleUp();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pressed) {
                pressed = false;
                scaleUp();
            }
        }

        return false;
    }

    /**
     * Same one-second debounce as handleRippleClick; installed by setEnabled(true).
     */
    private void handleEnabledClick(View v) {
        long newClickTime = new Date().getTime();
        if (clickListener != null && lastClickTime + clickInterval < newClickTime) {
            lastClickTime = newClickTime;
            clickListener.onClick(this);
        }
    }

    /**
     * Null is ignored; INVISIBLE keeps the button's space in the layout while it is hidden.
     */
    @BindingAdapter("hidden")
    public static void setHidden(@NonNull CommonButtonRightIcon button, Boolean hidden) {
        if (hidden != null && hidden != button.hidden) {
            button.hidden = hidden;
            BilletUtils.setVisibilityAnimated(button, hidden ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * Null is ignored; readonly true disables the button and false enables it.
     */
    @BindingAdapter("readonly")
    public static void setReadonly(@NonNull CommonButtonRightIcon button, Boolean readonly) {
        if (readonly != null) {
            button.setEnabled(!readonly);
        }
    }

    /**
     * 4% shrink around the view's pivot, its centre unless a pivot has been set.
     */
    private void scaleDown() {
        setScaleX(0.96f);
        setScaleY(0.96f);
    }

    private void setThisAlpha(float alphaValue) {
        rightIcon.setAlpha(alphaValue);
        label.setAlpha(alphaValue);
        leftIcon.setAlpha(alphaValue);
    }

    private void scaleUp() {
        setScaleX(1);
        setScaleY(1);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Each call builds a new background; checked fills it with iconColor passed through
     * BilletUtils.withAlpha with 80.
     */
    public void setChecked(boolean checked) {
        GradientDrawable drawable;
        if (checked) {
            drawable = createBackground(iconColor, BilletUtils.withAlpha(iconColor, 80));
        } else {
            drawable = createBackground(iconColor, Color.TRANSPARENT);
        }

        setBackground(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;

        this.enabled = enabled;
        post(this::animateAlpha);

        if (enabled) {
            clickArea.setBackground(getRippleBackground());
            clickArea.setOnClickListener(this::handleEnabledClick);
            hideProgress();
        } else {
            clickArea.setBackground(null);
            clickArea.setOnClickListener(null);
        }
    }

    /**
     * Replaces whichever icon already has a drawable, preferring the left; when neither has one,
     * as with textOnly, nothing changes.
     */
    public void setIcon(@DrawableRes int drawableRes) {
        if (leftIcon.getDrawable() != null) {
            leftIcon.setImageResource(drawableRes);
        } else if (rightIcon.getDrawable() != null) {
            rightIcon.setImageResource(drawableRes);
        }
    }

    /**
     * true removes the tint so the drawables show their own colours; false reapplies iconColor.
     */
    public void setIconColoured(boolean coloured) {
        if (coloured) {
            leftIcon.clearColorFilter();
            rightIcon.clearColorFilter();
        } else {
            leftIcon.setColorFilter(iconColor);
            rightIcon.setColorFilter(iconColor);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setText(@StringRes int text) {
        label.setText(text);
    }

    public void showProgress() {
        if (enabled) {
            setEnabled(false);
        }

        if (loading) {
            return;
        }

        if (progressBar == null) {
            // -1 is MATCH_PARENT, so the spinner fills the button minus a 2dp margin on every
            // side.
            LayoutParams lp = new LayoutParams(-1, -1);
            int margin = BilletUtils.dpToPxInt(getContext(), 2);
            lp.setMargins(margin, margin, margin, margin);
            lp.addRule(CENTER_IN_PARENT);

            progressBar = new ProgressBar(getContext());
            progressBar.setLayoutParams(lp);
            progressBar.setId(PROGRESS_VIEW_ID);
            progressBar.setIndeterminate(true);
            progressBar.setIndeterminateTintList(
                    ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
            progressBar.setAlpha(0f);
            progressBar.setVisibility(INVISIBLE);
            addView(progressBar);
        }

        BilletUtils.setVisibilityAnimated(progressBar, VISIBLE);
        loading = true;
    }

    public void hideProgress() {
        // Does nothing unless showProgress has made the spinner visible.
        if (loading) {
            BilletUtils.setVisibilityAnimated(progressBar, INVISIBLE);
            loading = false;
        }
    }

    @SuppressLint("AppCompatCustomView")
    private class RippleClickArea extends TextView {
        private RippleClickArea(Context context) {
            super(context);
        }

        @Override
        public boolean performClick() {
            return enabled && clickListener != null && super.performClick();
        }
    }
}
