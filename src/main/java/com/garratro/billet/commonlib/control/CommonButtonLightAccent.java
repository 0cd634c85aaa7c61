/*
 * Draws a pill-shaped accent button as two stacked horizontal layouts, each holding a copy of the
 * same label. The normal layout shows accent-coloured text over the bgColor background, and the
 * pressed layout shows white text over a background filled with the accent colour. The touch
 * listener swaps which layout is visible and which drawable is the view's background, and calls
 * performClick on a release that began and stayed inside the view. setEnabled posts an alpha
 * animation that fades the normal layout and its background. showProgress disables the button and
 * fades in a lazily created spinner, which only the animation run on re-enabling hides again.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class CommonButtonLightAccent extends FrameLayout {
    /**
     * Alpha the normal layout and its background reach when disabled; as a background alpha this
     * is round(0.35 * 255) = 89.
     */
    private static final float DISABLED_ALPHA = 0.35f;
    /**
     * Set on ACTION_DOWN only while enabled; MOVE and UP act only while it is true, so a gesture
     * that began while disabled never clicks.
     */
    private boolean pressed;
    /**
     * Kept alongside the superclass listener so performClick can refuse to click when none is set.
     */
    private View.OnClickListener clickListener;
    private ProgressBar progressBar;

    /**
     * Shadows View's own enabled state; isEnabled and performClick read this field rather than
     * super.
     */
    private boolean enabled = true;
    /**
     * True from showProgress until the animation run by re-enabling clears it; also stops
     * showProgress from fading the spinner in twice.
     */
    private boolean loading = false;

    /**
     * Both layouts sit in this FrameLayout with the same centred params; the style methods keep
     * exactly one of them VISIBLE.
     */
    private final LinearLayout normalLayout;
    private final LinearLayout pressedLayout;

    private final AppCompatTextView normalText;
    private final AppCompatTextView pressedText;

    /**
     * Rebuilt by setBgColor and faded by onAlphaUpdate; the pressed background is filled with the
     * accent colour and is never faded.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable pressedBackground;
    // Swaps between the normal and pressed layouts and clicks on release inside the view
    private final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (enabled) {
                applyPressedStyle();
                pressed = true;
            }
            // Consumed even while disabled so the rest of the gesture comes here and is ignored,
            // since pressed stays false.
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (pressed) {
                // Dragging out of bounds ends the press for good; moving back in does not restore
                // it, so the later UP does not click.
                if (!isTouchInside(v, event)) {
                    pressed = false;
                    applyNormalStyle();
                }
            }
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            applyNormalStyle();
            return true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pressed) {
                pressed = false;
                applyNormalStyle();
                performClick();
            }
            return true;
        }

        // Any other action, such as a secondary pointer, is left unconsumed.
        return false;
    };
    /**
     * Accent colour from AppSettings, or the defaultTextColor resource in the layout editor; it
     * colours the normal label and fills the pressed background.
     */
    private int textColor;
    /**
     * In pixels, applied to both labels with COMPLEX_UNIT_PX.
     */
    private int textSize;
    private String text;
    private int bgColor;

    public CommonButtonLightAccent(Context context) {
        this(context, null);
    }

    public CommonButtonLightAccent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButtonLightAccent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            textColor = BilletUtils.getColorValue(getContext(), R.color.defaultTextColor);
        } else {
            textColor = AppSettings.getInstance().getAccentColor();
        }

        bgColor = Color.TRANSPARENT;
        normalLayout = createLayout();
        pressedLayout = createLayout();

        int margin = BilletUtils.dpToPxInt(getContext(), 8);
        int buttonMargin = BilletUtils.dpToPxInt(getContext(), 8);
        // The params come from createLayout, so the cast to FrameLayout.LayoutParams holds; the
        // same object is then shared by both layouts, giving them identical 8dp margins.
        LayoutParams layoutParams = (LayoutParams) normalLayout.getLayoutParams();
        layoutParams.setMargins(buttonMargin, margin, buttonMargin, margin);
        normalLayout.setLayoutParams(layoutParams);
        pressedLayout.setLayoutParams(layoutParams);

        // Default of 13sp in pixels, replaced only by a positive textSize attribute.
        textSize = BilletUtils.spToPx(getContext(), 13);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER;
        // The labels are built before the attributes are read because setContent fills and
        // attaches them.
        normalText = new AppCompatTextView(getContext());
        normalText.setText(null);
        normalText.setLayoutParams(textLayoutParams);
        normalText.setMaxLines(1);
        normalText.setTypeface(normalText.getTypeface(), Typeface.BOLD);

        pressedText = new AppCompatTextView(getContext());
        pressedText.setText(null);
        pressedText.setLayoutParams(textLayoutParams);
        pressedText.setMaxLines(1);
        pressedText.setTypeface(normalText.getTypeface(), Typeface.BOLD);

        text = null;
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CommonButtonLightAccent);
            textSize = readDimensionAttr(arr, R.styleable.CommonButtonLightAccent_textSize, textSize);
            // A string resource reference is tried first and literal text only when there is none;
            // any failure leaves text null.
            int resourceId = 0;
            try {
                resourceId = arr.getResourceId(R.styleable.CommonButtonLightAccent_text, 0);
            } catch (Exception ignored) {}

            if (resourceId != 0) {
                try {
                    text = getResources().getString(resourceId);
                } catch (Resources.NotFoundException ignored) {}
            } else {
                try {
                    text = arr.getString(R.styleable.CommonButtonLightAccent_text);
                } catch (Exception ignored) {}
            }
            // Runs only when attributes exist; without them both labels stay detached and the
            // button is empty until setText.
            setContent(text);
            arr.recycle();
        }

        // Built after textColor is settled; bgColor is still transparent here, so the normal state
        // shows only the label.
        normalBackground = createBackground(bgColor);
        pressedBackground = createBackground(textColor);

        addView(normalLayout);
        addView(pressedLayout);

        applyNormalStyle();

        setOnTouchListener(touchListener);
    }

    /**
     * Fades from the opposite end to the value for the new state over 200 ms; a null interpolator
     * makes ValueAnimator interpolate linearly.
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
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });

        valueAnimator.start();

        // Re-enabling is the only path that clears loading, so the spinner from showProgress fades
        // out as the button fades back in.
        if (enabled && loading) {
            BilletUtils.setVisibilityAnimated(progressBar, INVISIBLE);
            loading = false;
        }
    }

    /**
     * Fill and 1dp stroke use the same colour, so the border blends into the fill; the eight radii
     * are the x and y radius of each of the four corners, all 20dp.
     */
    private GradientDrawable createBackground(int bgColor) {
        int buttonBorderSize = BilletUtils.dpToPxInt(getContext(), 1);
        float cornerRadius = BilletUtils.dpToPxInt(getContext(), 20);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[] {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
        });

        drawable.setColor(bgColor);
        drawable.setStroke(buttonBorderSize, bgColor);

        return drawable;
    }

    private LinearLayout createLayout() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    /**
     * A resource reference is resolved through Resources.getDimension and a literal through
     * TypedArray.getDimension; the result replaces defValue only when positive, after rounding, so
     * 14.6 px becomes 15. Zero, negative values or any exception keep defValue.
     */
    private int readDimensionAttr(TypedArray ta, int resourceAttr, int defValue) {
        int result = defValue;
        int resId = 0;
        try {
            resId = ta.getResourceId(resourceAttr, 0);
        } catch (Exception ignored) {}

        try {
            if (resId != 0) {
                float resourceValue = getResources().getDimension(resId);
                if (resourceValue > 0) {
                    result = Math.round(resourceValue);
                }
            } else {
                float directValue = ta.getDimension(resourceAttr, defValue);
                if (directValue > 0) {
                    result = Math.round(directValue);
                }
            }
        } catch (Exception ignored) {}

        return result;
    }

    /**
     * The rect is in parent coordinates while event coordinates are relative to the view, so
     * adding left and top aligns them; in effect the touch is tested against the view's own
     * bounds.
     */
    private boolean isTouchInside(@NonNull View view, @NonNull MotionEvent event) {
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY());
    }

    /**
     * Applies the animated value to the normal layout and, scaled to 0-255, to normalBackground;
     * 0.5 becomes round(127.5) = 128. The pressed layout keeps full alpha.
     */
    private void onAlphaUpdate(ValueAnimator animator) {
        normalLayout.setAlpha((Float) animator.getAnimatedValue());

        int alpha = Math.round((Float) animator.getAnimatedValue() * 255f);
        normalBackground.setAlpha(alpha);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layout in measurement, so the button keeps its
     * size when the styles swap.
     */
    private void applyPressedStyle() {
        setBackground(pressedBackground);
        pressedLayout.setVisibility(VISIBLE);
        normalLayout.setVisibility(INVISIBLE);
    }

    private void applyNormalStyle() {
        setBackground(normalBackground);
        pressedLayout.setVisibility(INVISIBLE);
        normalLayout.setVisibility(VISIBLE);
    }

    /**
     * Empty input is normalised to null. With text, both labels get the current size, accent or
     * white colour, and are attached once each; the indexOfChild check avoids re-adding a view
     * that already has this parent, which ViewGroup rejects. Without text both labels are
     * detached.
     */
    private void setContent(String text) {
        if (TextUtils.isEmpty(text)) {
            text = null;
        }

        this.text = text;

        if (!TextUtils.isEmpty(this.text)) {
            normalText.setText(this.text);
            normalText.setTextColor(textColor);
            normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (normalLayout.indexOfChild(normalText) == -1) {
                normalLayout.addView(normalText);
            }

            pressedText.setText(this.text);
            pressedText.setTextColor(Color.WHITE);
            pressedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (pressedLayout.indexOfChild(pressedText) == -1) {
                pressedLayout.addView(pressedText);
            }
        } else {
            pressedText.setText(null);
            normalText.setText(null);
            normalLayout.removeView(normalText);
            pressedLayout.removeView(pressedText);
        }
    }

    /**
     * Returns null rather than an empty string.
     */
    public String getText() {
        return TextUtils.isEmpty(text) ? null : text;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disables first, so the fade-out starts and touches stop clicking; a repeated call while
     * loading returns before touching the spinner.
     */
    public void showProgress() {
        if (enabled) {
            setEnabled(false);
        }

        if (loading) {
            return;
        }

        if (progressBar == null) {
            // Sized from the current width and height, so it relies on the view having been laid
            // out; a 300x44 px button where 2dp is 4 px gives a 40 px spinner.
            int diameter = Math.min(getWidth(), getHeight()) - BilletUtils.dpToPxInt(getContext(), 2);

            LayoutParams lp = new LayoutParams(diameter, diameter);
            lp.gravity = Gravity.CENTER;

            progressBar = new ProgressBar(getContext());
            progressBar.setLayoutParams(lp);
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

    @Override
    public boolean performClick() {
        // Refuses while disabled or with no listener; otherwise View.performClick calls the
        // listener registered through super.setOnClickListener.
        return enabled && clickListener != null && super.performClick();
    }

    /**
     * Replaces only the normal background and forces the normal style, even in the middle of a
     * press; setContent then reapplies the label.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        normalBackground = createBackground(bgColor);
        applyNormalStyle();
        setContent(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (!enabled) {
                applyNormalStyle();
            }
            post(this::animateAlpha);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // super also receives the listener so View.performClick can call it.
        clickListener = l;
        super.setOnClickListener(l);
    }

    public void setText(String text) {
        setContent(text);
    }

    /**
     * Takes pixels, not sp; an equal value skips rebuilding the labels.
     */
    public void setTextSize(int sizeInPx) {
        if (textSize != sizeInPx) {
            textSize = sizeInPx;
            setContent(text);
        }
    }
}
