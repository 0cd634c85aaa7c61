/*
 * Builds a rounded, bordered button from an optional icon and one bold line of text, laid out side
 * by side in a centered horizontal row inside a frame. The constructor reads sizes, colors, icon
 * and text from XML attributes. It then builds two rounded drawables with the background and
 * foreground colors swapped, and attaches a touch listener. The listener shows the swapped style
 * while a finger is down and calls performClick when the finger lifts after a press that never
 * left the bounds. In checkable mode performClick toggles the checked state, keeps the swapped
 * style while checked and reports the new state to the checked-change listener; setChecked drives
 * the same path.
 */
package com.garratro.billet.commonlib.control;

import static com.garratro.billet.commonlib.utils.BilletUtils.dpToPxInt;
import static com.garratro.billet.commonlib.utils.BilletUtils.spToPx;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import com.garratro.billet.commonlib.R;

final public class CommonButtonImage extends FrameLayout {
    /**
     * Fill color of the normal style, and the content tint and border color of the pressed or
     * checked style.
     */
    private int bgColor;
    /**
     * Content tint and border color of the normal style, and the fill of the pressed or checked
     * style.
     */
    private int foreColor;
    private int cornerRadius;
    private int borderSize;

    /**
     * Both color setters rebuild this drawable and pressedBackground together, so the two styles
     * keep mirroring each other's colors.
     */
    private GradientDrawable normalBackground;
    private GradientDrawable pressedBackground;

    private LinearLayout contentLayout;
    private AppCompatImageView iconView;
    private AppCompatTextView textView;
    private int textSize;
    private int iconSize;
    /**
     * Set on ACTION_DOWN and cleared when the finger leaves the bounds, the gesture is cancelled
     * or the finger lifts; a release produces a click only while it is still set.
     */
    private boolean pressed;
    private int textMargin;
    private String text;
    /**
     * Comes from the checkable attribute. When false, performClick only forwards to a registered
     * click listener, and checked stays false.
     */
    private boolean checkable = false;
    private boolean checked = false;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Kept so performClick can tell whether a listener exists before taking the framework click
     * path.
     */
    private OnClickListener clickListener;

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonImage(@NonNull Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public CommonButtonImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pixel defaults are a 4dp text gap and corner radius, a 24dp icon, 14sp text and a 1dp
        // border; an attribute below can replace each one.
        textMargin = dpToPxInt(getContext(), 4);
        iconSize = dpToPxInt(getContext(), 24);
        textSize = spToPx(getContext(), 14);
        bgColor = Color.WHITE;
        foreColor = Color.MAGENTA;
        cornerRadius = textMargin;
        borderSize = dpToPxInt(getContext(), 1);

        int icon = 0;
        int hMargin = dpToPxInt(getContext(), 4);
        int vMargin = dpToPxInt(getContext(), 4);

        // Each attribute read is wrapped so that a malformed value leaves the default in place
        // instead of aborting inflation.
        if(attrs != null) {

            @SuppressLint("Recycle") TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonButtonImage);
            {
                try {
                    checkable = attrArray.getBoolean(R.styleable.CommonButtonImage_checkable, checkable);
                } catch (Exception ignored) {

                }

                borderSize = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_borderSize, borderSize);
                cornerRadius = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_cornerRadius, cornerRadius);
                textMargin = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_textMargin, textMargin);
                iconSize = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_iconSize, iconSize);
                textSize = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_textSize, textSize);
                hMargin = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_horizontalMargin, hMargin);
                vMargin = getDimensionAttr(attrArray, R.styleable.CommonButtonImage_verticalMargin, vMargin);

                foreColor = getColorAttr(attrArray, R.styleable.CommonButtonImage_foreColor, foreColor);
                bgColor = getColorAttr(attrArray, R.styleable.CommonButtonImage_bgColor, bgColor);

                try {
                    icon = attrArray.getResourceId(R.styleable.CommonButtonImage_icon, icon);
                } catch (Exception ignored) {

                }

                // The text may be a string resource or a literal. A literal has no resource id, so
                // getResourceId returns 0 and the raw string is read instead.
                int textId = 0;
                try {
                    textId = attrArray.getResourceId(R.styleable.CommonButtonImage_text, 0);
                } catch (Exception ignored) {

                }

                if(textId != 0) {
                    try {
                        text = getResources().getString(textId);
                    } catch (Resources.NotFoundException ignored) {

                    }
                } else {
                    try {
                        text = attrArray.getString(R.styleable.CommonButtonImage_text);
                    } catch (Exception e) {
                        text = null;
                    }
                }
            }

            attrArray.recycle();
        }

        // The frame margins set here become the gap between the button border and its content; the
        // 4dp defaults give 4dp on every side.
        contentLayout = createContentLayout();

        {
            FrameLayout.LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
            lp.setMargins(hMargin, vMargin, hMargin, vMargin);
            contentLayout.setLayoutParams(lp);
        }

        addView(contentLayout);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lp.gravity = Gravity.CENTER;

        textView = new AppCompatTextView(getContext());
        textView.setText(text);
        textView.setLayoutParams(lp);
        textView.setMaxLines(1);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lp.gravity = Gravity.CENTER;

        iconView = new AppCompatImageView(getContext());
        iconView.setLayoutParams(lp);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // If the icon is missing or cannot be loaded, the image view stays empty, and
        // updateContent then keeps it out of the row.
        if(icon != 0) {
            try {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
            } catch (Exception ignored) {

            }
        }

        // The pressed drawable swaps the colors: it is filled with foreColor and outlined with
        // bgColor.
        normalBackground = createBackground(bgColor, foreColor, borderSize, cornerRadius);
        pressedBackground = createBackground(foreColor, bgColor, borderSize, cornerRadius);

        // updateContent runs before the style is applied so the views it adds get tinted. The
        // touch listener is attached last, once every view it restyles exists.
        updateContent();
        showUncheckedStyle();

        setOnTouchListener(touchListener);
    }

    /**
     * Returns a rectangle with all four corners rounded by cornerRadius (an x and a y radius per
     * corner, eight values in all), filled with bgColor and stroked borderSize pixels wide in
     * foreColor.
     */
    private GradientDrawable createBackground(
        @ColorInt int bgColor,
        @ColorInt int foreColor,
        int borderSize,
        float cornerRadius
    ) {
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
     * Resolves a color given either as a color resource reference or as a literal color. A
     * reference that cannot be found, or a value that is not a color, yields defValue.
     */
    @ColorInt
    private int getColorAttr(TypedArray array, int index, @ColorInt int defValue) {
        int colorResId = 0;

        try {
            colorResId = array.getResourceId(index, 0);
        } catch (Exception ignored) {

        }

        if(colorResId != 0) {
            try {
                return ContextCompat.getColor(getContext(), colorResId);
            } catch (Resources.NotFoundException ignored) {
                return defValue;
            }
        }

        try {
            return array.getColor(index, defValue);
        } catch (RuntimeException ignored) {
            return defValue;
        }
    }

    /**
     * Resolves a dimension given as a dimen reference or an inline value to whole pixels, rounding
     * to the nearest. Negative values and read failures return defValue, while 0 is kept; for
     * example 1.5dp at density 2 is 3.0 px and returns 3.
     */
    private int getDimensionAttr(TypedArray array, int index, int defValue) {
        int dimResId = 0;

        try {
            dimResId = array.getResourceId(index, 0);
        } catch (Exception ignored) {

        }

        try {
            if(dimResId != 0) {
                float dimension = getResources().getDimension(dimResId);

                if (dimension >= 0) {
                    return Math.round(dimension);
                }

                return defValue;
            } else {
                float attr = array.getDimension(index, defValue);

                if (attr >= 0) {
                    return Math.round(attr);
                }

                return defValue;
            }
        } catch (Exception ignored) {

        }

        return defValue;
    }

    // Event coordinates are relative to the view, so they are shifted into the parent's frame
    private boolean isTouchInside(View view, MotionEvent event)
    {
        Rect r = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        // With view bounds (10,20)-(110,60), a touch at x=50, y=10 maps to (60,30), which is
        // inside; any negative x maps to the left of 10, which is outside.
        return r.contains(view.getLeft() + (int)event.getX(), view.getTop() +(int)event.getY());
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    private final OnTouchListener touchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning true for ACTION_DOWN makes this view receive the MOVE and UP events of the
            // same gesture.
            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                showCheckedStyle();
                pressed = true;

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Leaving the bounds ends the press for the rest of the gesture: moving back
                // inside does not set pressed again, so lifting there gives no click.
                if(pressed && !isTouchInside(view, event)) {
                    pressed = false;
                    // The style is restored to match the checked state rather than always reset to
                    // normal.
                    if(checked) { showCheckedStyle(); } else { showUncheckedStyle(); }
                }

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pressed = false;
                if(checked) { showCheckedStyle(); } else { showUncheckedStyle(); }

                return true;
            }
            else if(event.getActionMasked() == MotionEvent.ACTION_UP) {
                if(pressed) {
                    pressed = false;
                    // The unchecked style is shown first; in checkable mode performClick then
                    // repaints for the toggled state.
                    showUncheckedStyle();
                    performClick();
                }

                return true;
            }

            return false;
        }
    };

    private void showCheckedStyle() {
        this.setBackground(pressedBackground);
        this.textView.setTextColor(bgColor);
        this.iconView.setColorFilter(bgColor);
    }

    private void showUncheckedStyle() {
        this.setBackground(normalBackground);
        this.textView.setTextColor(foreColor);
        this.iconView.setColorFilter(foreColor);
    }

    /**
     * Syncs the row with the current icon and text. A child is added only when absent and removed
     * when its content is empty, so repeated calls never duplicate views. On the first call the
     * icon is added before the text, which puts it on the left. The gap between them sits on the
     * icon's right margin and is 0 when text is null.
     */
    private void updateContent() {
        if(iconView.getDrawable() != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            lp.rightMargin = text == null ? 0 : textMargin;
            iconView.setColorFilter(foreColor);

            // Only a positive size is applied; otherwise the icon keeps wrap-content sizing.
            if(iconSize > 0) {
                iconView.getLayoutParams().width = iconSize;
                iconView.getLayoutParams().height = iconSize;
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            if(contentLayout.indexOfChild(iconView) == -1) {
                contentLayout.addView(iconView);
            }
        } else {
            contentLayout.removeView(iconView);
        }

        if(!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(foreColor);

            if(contentLayout.indexOfChild(textView) == -1) {
                contentLayout.addView(textView);
            }

            // A value of -1 skips the explicit size, so the text view keeps its own.
            if(textSize != -1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } else {
            textView.setText(null);
            contentLayout.removeView(textView);
        }
    }

    @Nullable
    public String getText() {
        // Empty text is reported as null, so callers test only for null.
        return TextUtils.isEmpty(text) ? null : text;
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public boolean performClick() {
        // Outside checkable mode, a click reaches the framework, and so the listener, only when a
        // listener is set; otherwise false is returned.
        if(!checkable) {
            if(clickListener != null) {
                return super.performClick();
            }

            return false;
        }

        // Checkable mode: toggle the checked state and notify the listener
        if(this.checked) {
            this.checkable = false;
            this.showUncheckedStyle();
            this.checkable = true;
        } else {
            this.checkable = false;
            this.showCheckedStyle();
            this.checkable = true;
        }

        // The style for the new state is applied before the flag flips: with checked false, the
        // swapped style is shown and checked then becomes true.
        this.checked = !this.checked;

        if(this.checkedChangeListener != null) {
            // The listener receives null as its button argument, since this view is not a
            // CompoundButton.
            this.checkedChangeListener.onCheckedChanged(null, this.checked);
        }

        return true;
    }

    /**
     * Stores the inverse of the requested value so the toggle in performClick lands on it. For
     * example, setChecked(true) sets checked to false, then performClick shows the checked style,
     * flips it to true and notifies the listener. The listener fires even when the value is
     * unchanged, and the call does nothing outside checkable mode.
     */
    public void setChecked(boolean checked) {
        if(this.checkable) {
            this.checked = !checked;
            this.performClick();
        }
    }

    /**
     * Both drawables are rebuilt so the pressed style keeps the swapped colors, and the normal
     * background is shown.
     */
    public void setColorBg(@ColorInt int color) {
        this.bgColor = color;
        normalBackground = createBackground(bgColor, foreColor, borderSize, cornerRadius);
        pressedBackground = createBackground(foreColor, bgColor, borderSize, cornerRadius);
        setBackground(normalBackground);
    }

    /**
     * Also re-tints the icon and text, which use foreColor in the normal style.
     */
    public void setColorFore(@ColorInt int color) {
        this.foreColor = color;
        iconView.setColorFilter(foreColor);
        textView.setTextColor(foreColor);
        normalBackground = createBackground(bgColor, foreColor, borderSize, cornerRadius);
        pressedBackground = createBackground(foreColor, bgColor, borderSize, cornerRadius);
        setBackground(normalBackground);
    }

    public void setOnCheckedChangeListener(
        @Nullable CompoundButton.OnCheckedChangeListener listenerChecked
    ) {
        this.checkedChangeListener = listenerChecked;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored as well as passed to the framework, so performClick can check for it.
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    /**
     * Re-runs updateContent, which adds, updates or removes the text view; null or empty text
     * removes it.
     */
    public void setText(String text) {
        this.text = text;
        this.updateContent();
    }
}
