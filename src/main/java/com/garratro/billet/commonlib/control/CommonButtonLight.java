/*
 * Builds a pill-shaped text button whose pressed look is a second, pre-built layout stacked in the
 * same frame. Pressing therefore only swaps the background and toggles which layout is visible.
 * The fill color comes from application settings (a resource color in the layout editor), the
 * foreground is white, and the pressed layout and drawable use the two colors swapped. Disabling
 * blocks touches and clicks and fades the normal layout and background to 35% alpha; enabling
 * fades them back. showLoading disables the button and overlays a centered spinner, which
 * hideLoading or re-enabling removes.
 */
package com.garratro.billet.commonlib.control;

import static com.garratro.billet.commonlib.utils.BilletUtils.dpToPxInt;
import static com.garratro.billet.commonlib.utils.BilletUtils.getColorValue;
import static com.garratro.billet.commonlib.utils.BilletUtils.setVisibilityAnimated;
import static com.garratro.billet.commonlib.utils.BilletUtils.spToPx;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.R;

public class CommonButtonLight extends FrameLayout {
    /**
     * Alpha the normal layout and background reach while disabled; enabling animates from this
     * value back to 1.
     */
    private static final float disabledAlpha = 0.35f;
    private final int bgColor;
    private final int foreColor;
    private final GradientDrawable normalBackground;
    private final GradientDrawable pressedBackground;

    /**
     * Both layouts hold the same text in opposite colors and occupy the same place in the frame;
     * only one is visible at a time.
     */
    private final LinearLayout normalLayout;
    private final LinearLayout pressedLayout;

    private final AppCompatTextView normalTextView;
    private final AppCompatTextView pressedTextView;
    private int textSize;
    private String text;
    /**
     * This view keeps its own enabled flag, which isEnabled, the touch listener, performClick and
     * animateAlpha all read.
     */
    private boolean enabled = true;

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonLight(@NonNull Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonLight(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonLight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // isInEditMode is true in the layout editor preview, where a resource color is used
        // instead of the settings singleton.
        if(isInEditMode()) {
            bgColor = getColorValue(getContext(), R.color.button_background);
        } else {
            bgColor = AppSettings.getInstance().getTextColor();
        }

        foreColor = getColorValue(getContext(), android.R.color.white);

        normalLayout = createContentLayout();
        pressedLayout = createContentLayout();

        int vMargin = dpToPxInt(getContext(), 8);
        int hMargin = dpToPxInt(getContext(), 24);

        // The same LayoutParams object is set on both layouts, so their margins (24dp sideways,
        // 8dp vertically) stay identical and the pressed text sits exactly over the normal text.
        FrameLayout.LayoutParams lp = (LayoutParams) normalLayout.getLayoutParams();

        lp.setMargins(hMargin, vMargin, hMargin, vMargin);

        normalLayout.setLayoutParams(lp);
        pressedLayout.setLayoutParams(lp);

        textSize = spToPx(getContext(), 13);

        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );

        textLp.gravity = Gravity.CENTER;

        // The text views must exist before attributes are read, because setContent below fills and
        // attaches them. Without attributes they stay detached, and the button shows no text until
        // setText is called.
        normalTextView = new AppCompatTextView(getContext());
        normalTextView.setText(null);
        normalTextView.setLayoutParams(textLp);
        normalTextView.setMaxLines(1);
        normalTextView.setTypeface(normalTextView.getTypeface(), Typeface.NORMAL);

        pressedTextView = new AppCompatTextView(getContext());
        pressedTextView.setText(null);
        pressedTextView.setLayoutParams(textLp);
        pressedTextView.setMaxLines(1);
        pressedTextView.setTypeface(normalTextView.getTypeface(), Typeface.NORMAL);

        text = null;

        if(attrs != null) {
            @SuppressLint("Recycle") TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonButtonLight);

            // A zero or negative size keeps the 13sp default, because getDimensionAttr accepts
            // only positive values.
            textSize = getDimensionAttr(attrArray, R.styleable.CommonButtonLight_textSize, textSize);

            int textId = 0;
            try {
                textId = attrArray.getResourceId(R.styleable.CommonButtonLight_text, 0);
            } catch (Exception ignored) {

            }

            if(textId != 0) {
                try {
                    text = getResources().getString(textId);
                } catch (Resources.NotFoundException ignored) {

                }
            } else {
                try {
                    text = attrArray.getString(R.styleable.CommonButtonLight_text);
                } catch (Exception e) {
                    text = null;
                }
            }

            setContent(text);

            attrArray.recycle();
        }

        // The backgrounds are built once the final colors are known; the pressed one is filled
        // white and bordered with bgColor.
        normalBackground = createBackground(bgColor, foreColor);
        pressedBackground = createBackground(foreColor, bgColor);

        // normalLayout goes in first and pressedLayout over it; a later progress bar is added on
        // top of both.
        addView(normalLayout);
        addView(pressedLayout);

        showNormalLayout();

        this.setOnTouchListener(touchListener);
    }

    /**
     * Runs a 200 ms linear animation of alpha between 0.35 and 1, in the direction given by the
     * enabled flag, and applies each frame through applyAnimatedAlpha. The flag is read when the
     * posted call runs, not when setEnabled posted it.
     */
    private void animateAlpha() {
        ValueAnimator valueAnimator;

        if(enabled) {
            valueAnimator = ValueAnimator.ofFloat(disabledAlpha, 1f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(1f, disabledAlpha);
        }

        valueAnimator
            .setDuration(200)
            .setInterpolator(null);

        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animation -> applyAnimatedAlpha(animation));

        valueAnimator.addListener(new Animator.AnimatorListener() {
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

        valueAnimator.start();

        // Re-enabling also ends a loading state, so hideLoading is not needed after
        // setEnabled(true).
        if(enabled && loading) {
            setVisibilityAnimated(progressBar, INVISIBLE);
            loading = false;
        }
    }

    /**
     * loading stays true from showLoading until hideLoading or re-enabling. progressBar is created
     * by the first showLoading and reused after that.
     */
    private boolean loading = false;
    private ProgressBar progressBar;

    /**
     * The 1dp border and 20dp corners are fixed and do not depend on the view's height.
     */
    private GradientDrawable createBackground(
        @ColorInt int bgColor,
        @ColorInt int foreColor
    ) {
        int borderSize = dpToPxInt(getContext(), 1);
        float cornerRadius = dpToPxInt(getContext(), 20);

        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadii(new float[] {
            cornerRadius,cornerRadius,
            cornerRadius,cornerRadius,
            cornerRadius,cornerRadius,
            cornerRadius,cornerRadius
        });

        bg.setColor(bgColor);
        bg.setStroke(borderSize, foreColor);

        return bg;
    }

    private LinearLayout createContentLayout() {
        FrameLayout.LayoutParams lp = new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        );

        lp.gravity = Gravity.CENTER;

        LinearLayout res = new LinearLayout(getContext());
        res.setLayoutParams(lp);
        res.setOrientation(LinearLayout.HORIZONTAL);
        res.setGravity(Gravity.CENTER);

        return res;
    }

    /**
     * Resolves a dimen reference or inline dimension to rounded pixels, accepting only strictly
     * positive values; 0, negatives and read failures give defValue. For example, 6.6 px becomes
     * 7.
     */
    private int getDimensionAttr(TypedArray attrArray, int attrId, int defValue) {
        int textSizeResId = 0;

        try {
            textSizeResId = attrArray.getResourceId(attrId, 0);
        } catch (Exception ignored) {

        }

        try {
            if(textSizeResId != 0) {
                float dimension = getResources().getDimension(textSizeResId);

                if (dimension > 0) {
                    return Math.round(dimension);
                }

                return defValue;
            } else {
                float attr = attrArray.getDimension(attrId, defValue);

                if (attr > 0) {
                    return Math.round(attr);
                }

                return defValue;
            }
        } catch (Exception ignored) {

        }

        return defValue;
    }

    /**
     * Same lifecycle as in the touch listener: set on DOWN and cleared on leaving the bounds, on
     * cancel or on release.
     */
    private boolean pressed;

    // Event coordinates are relative to the view, so they are shifted into the parent's frame
    private boolean isTouchInside(View view, MotionEvent event)
    {
        Rect r = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        // With bounds (0,0)-(200,40), a touch at x=210, y=5 maps to (210,5), which lies outside,
        // so the press ends.
        return r.contains(view.getLeft() + (int)event.getX(), view.getTop() +(int)event.getY());
    }

    /**
     * Maps the animated fraction to the view alpha and to the drawable alpha on the 0–255 scale;
     * for example, 0.35 becomes round(89.25) = 89. Only the normal layout and background are
     * faded, because setEnabled(false) switches to them first.
     */
    private void applyAnimatedAlpha(@NonNull ValueAnimator valueAnimator) {
        normalLayout.setAlpha((float)valueAnimator.getAnimatedValue());

        int newAlpha = Math.round((float)valueAnimator.getAnimatedValue() * 255);
        normalBackground.setAlpha(newAlpha);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    private final OnTouchListener touchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // While disabled, every event is consumed and ignored, so no pressed style appears and
            // no click happens.
            if(!enabled) {
                return true;
            }

            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                showPressedLayout();
                pressed = true;

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Leaving the bounds ends the press for the rest of the gesture, so lifting the
                // finger later gives no click.
                if(pressed && !isTouchInside(view, event)) {
                    pressed = false;
                    showNormalLayout();
                }

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pressed = false;
                showNormalLayout();

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_UP) {
                if(pressed) {
                    pressed = false;
                    showNormalLayout();
                    performClick();
                }

                return true;
            }

            return false;
        }
    };

    private void showPressedLayout() {
        this.setBackground(pressedBackground);
        pressedLayout.setVisibility(VISIBLE);
        normalLayout.setVisibility(INVISIBLE);
    }

    private void showNormalLayout() {
        this.setBackground(normalBackground);
        pressedLayout.setVisibility(INVISIBLE);
        normalLayout.setVisibility(VISIBLE);
    }

    /**
     * Turns empty text into null. It then either fills both text views (normal in white, pressed
     * in bgColor, both at textSize pixels) and attaches them when absent, or clears and detaches
     * both. The constructor, setText and setTextSize all call it, so it has to stay safe to
     * repeat.
     */
    private void setContent(String text) {
        if(TextUtils.isEmpty(text)) {
            this.text = null;
        } else {
            this.text = text;
        }

        if(!TextUtils.isEmpty(this.text)) {
            normalTextView.setText(this.text);
            normalTextView.setTextColor(foreColor);
            normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if(normalLayout.indexOfChild(normalTextView) == -1) {
                normalLayout.addView(normalTextView);
            }

            pressedTextView.setText(this.text);
            pressedTextView.setTextColor(bgColor);
            pressedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if(pressedLayout.indexOfChild(pressedTextView) == -1) {
                pressedLayout.addView(pressedTextView);
            }

        } else {
            pressedTextView.setText(null);
            normalTextView.setText(null);
            normalLayout.removeView(normalTextView);
            pressedLayout.removeView(pressedTextView);
        }
    }

    @Nullable
    public String getText() {
        return TextUtils.isEmpty(text) ? null : text;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Size in pixels; a changed value is reapplied to both text views through setContent.
     */
    public void setTextSize(int px) {
        if(this.textSize != px) {
            this.textSize = px;
            setContent(this.text);
        }
    }

    /**
     * Disables the button first, which switches to the normal layout and posts the fade. The
     * spinner size comes from the view's size at the first call: a 300×40 px button at density 2
     * gets a 36×36 px spinner, and later calls reuse it.
     */
    public void showLoading() {
        if(enabled) {
            this.setEnabled(false);
        }

        if(!loading) {
            if(progressBar == null) {
                int progressSize = Math.min(getWidth(), getHeight()) - dpToPxInt(getContext(), 2);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(progressSize, progressSize);
                lp.gravity = Gravity.CENTER;
                progressBar = new ProgressBar(getContext());
                progressBar.setLayoutParams(lp);
                progressBar.setIndeterminate(true);
                // The spinner starts fully transparent and invisible and is tinted with the accent
                // color from settings.
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
                progressBar.setAlpha(0f);
                progressBar.setVisibility(INVISIBLE);
                addView(progressBar);
            }

            setVisibilityAnimated(progressBar, VISIBLE);
            loading = true;
        }
    }

    public void hideLoading() {
        // Does not re-enable the button; setEnabled(true) has to be called separately and also
        // hides the spinner.
        if(loading) {
            setVisibilityAnimated(progressBar, INVISIBLE);
            loading = false;
        }
    }

    private OnClickListener clickListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {
        // A click goes through only when the button is enabled and a listener was set; otherwise
        // false is returned without calling the framework.
        return enabled && clickListener != null && super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Acts only on a real change. Disabling resets to the normal layout so the fade applies to
        // what is visible, and the animation is posted to the view's message queue instead of
        // running inline.
        if(this.enabled != enabled) {
            this.enabled = enabled;

            if(!enabled) {
                showNormalLayout();
            }

            post(this::animateAlpha);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    public void setText(String text) {
        this.setContent(text);
    }

    /**
     * The CharSequence overload is converted to a String and goes through the same setContent
     * path.
     */
    public void setText(@NonNull CharSequence text) {
        this.setContent(text.toString());
    }
}
