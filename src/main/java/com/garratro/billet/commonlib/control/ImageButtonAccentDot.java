/*
 * A frame that stacks an ImageButtonAccent filling the frame with a small round dot ImageView
 * drawn on top. Both children are configured from XML attributes: icon, button padding, dot
 * margins, radius, colors and initial visibility. Enabled state, click listener and padding are
 * forwarded to the inner button, so it does the click throttling and the frame keeps zero padding.
 * When enabled changes, the dot's drawable is regenerated in the enabled or disabled color.
 * setDotVisible animates the dot's visibility through BilletUtils.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class ImageButtonAccentDot extends FrameLayout {
    private final ImageButtonAccent button;
    private final ImageView dot;
    private boolean dotVisible;
    private int dotColor, disabledDotColor;
    private boolean enabled = true;
    /**
     * Dot radius in dp for the drawable's intrinsic size only; the on-screen size comes from the
     * dotRadius attribute in the layout params.
     */
    int dotSize = 6;

    public ImageButtonAccentDot(Context context) {
        this(context, null);
    }

    public ImageButtonAccentDot(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageButtonAccentDot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute read must happen before the recycle call at the end of the constructor.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonAccentDot);

        button = new ImageButtonAccent(context);
        button.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final int padding = a.getDimensionPixelOffset(R.styleable.ImageButtonAccentDot_buttonPadding, 0);
        button.setPadding(padding, padding, padding, padding);
        // Falls back to default_icon when no icon attribute is given.
        button.setImageResource(a.getResourceId(R.styleable.ImageButtonAccentDot_icon, R.drawable.default_icon));
        addView(button);

        int marginH = a.getDimensionPixelOffset(R.styleable.ImageButtonAccentDot_dotMarginHorizontal, BilletUtils.dpToPxInt(context, 4));
        int marginV = a.getDimensionPixelOffset(R.styleable.ImageButtonAccentDot_dotMarginTop, BilletUtils.dpToPxInt(context, 4));
        // The attribute is a radius, doubled for the view's width and height; the default 6 dp
        // gives a 12 dp square.
        int diameter = a.getDimensionPixelOffset(R.styleable.ImageButtonAccentDot_dotRadius, BilletUtils.dpToPxInt(context, 6)) * 2;
        dotColor = a.getColor(R.styleable.ImageButtonAccentDot_dotColor, Color.RED);
        disabledDotColor = a.getColor(R.styleable.ImageButtonAccentDot_disabledDotColor, Color.rgb(0xcc, 0xa0, 0xa0));
        dotVisible = a.getBoolean(R.styleable.ImageButtonAccentDot_dotVisible, true);

        // No gravity is set, so FrameLayout puts the dot at its top-start corner, offset by the
        // horizontal margin and the top margin.
        LayoutParams params = new FrameLayout.LayoutParams(diameter, diameter);
        params.setMargins(marginH, marginV, marginH, 0);

        dot = new ImageView(context);
        dot.setLayoutParams(params);
        dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dot.setImageDrawable(createDotDrawable(dotColor));
        // A dot hidden from XML gets both zero alpha and INVISIBLE, not just one of them.
        if (! dotVisible) {
            dot.setAlpha(0);
            dot.setVisibility(INVISIBLE);
        }
        // Added after the button so the dot is drawn above it.
        addView(dot);

        a.recycle();
    }

    @NonNull
    private Drawable createDotDrawable(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);

        // dotSize 6 gives a 12 dp intrinsic oval; FIT_CENTER scales it to whatever size the layout
        // params give the dot view.
        int diameter = BilletUtils.dpToPxInt(getContext(), dotSize * 2);
        drawable.setSize(diameter, diameter);
        drawable.setColor(color);
        return drawable;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setDotVisible(boolean dotVisible) {
        // The flag changes at once, so isDotVisible reports the new value while the animation may
        // still be running.
        this.dotVisible = dotVisible;

        BilletUtils.setVisibilityAnimated(dot, dotVisible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Compares against this frame's own flag; the inner button tracks its enabled state
        // separately.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            button.setEnabled(enabled);
            dot.setImageDrawable(createDotDrawable(enabled ? dotColor : disabledDotColor));
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        button.setOnClickListener(l);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The frame's own padding is forced to zero so the button fills it; the requested values
        // move to the inner button.
        super.setPadding(0, 0, 0, 0);
        button.setPadding(left, top, right, bottom);
    }
}
