/*
 * Text view that draws a faint oval behind itself while pressed, and that drops both the highlight
 * and its click listener when disabled. setEnabled and setColor both rebuild the background
 * through setEnabledColors. The listener is kept in its own field, so that enabling the view again
 * reattaches it.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Класс предоставляет {@link AppCompatTextView} с круглой подсветкой при нажатии.<br>
 * При вызове {@link #setEnabled(boolean)} убирает подсветку и отключает реакцию на нажатия.<br>
 */
public class CircleHighlightTextView extends AppCompatTextView {
    /**
     * Last value passed to setEnabled, starting as true; setColor uses it to decide whether to
     * draw the highlight.
     */
    private boolean enabledState = true;
    /**
     * Kept even while the view is disabled, so setEnabledColors(true) can hand it back to the
     * view.
     */
    private View.OnClickListener clickListener = null;
    private int colorValue = Color.GRAY;

    /**
     * @param context Параметр {@link Context}.
     */
    public CircleHighlightTextView(Context context) {
        this(context, null);
    }

    /**
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public CircleHighlightTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CircleHighlightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor gets no background and no listener wiring.
        if (!isInEditMode()) {
            setEnabledColors(true);
        }
    }

    /**
     * Calls super.setOnClickListener directly, bypassing the override, so detaching the listener
     * here leaves clickListener intact.
     */
    private void setEnabledColors(boolean value) {
        if (!value) {
            setBackground(null);
            super.setOnClickListener(null);
        } else {
            GradientDrawable drValue = new GradientDrawable();
            drValue.setShape(GradientDrawable.OVAL);
            drValue.setColor(colorValue);
            StateListDrawable drBack = new StateListDrawable();
            // The drawable fades out over 250 ms after release, and alpha 32 of 255 leaves the
            // oval about 12.5% opaque.
            drBack.setExitFadeDuration(250);
            drBack.setAlpha(32);

            // The pressed state is added first because a state list uses the first entry that
            // matches; the empty set matches every state, so adding it first would hide the oval.
            drBack.addState(new int[] {android.R.attr.state_pressed}, drValue);
            drBack.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));

            CircleHighlightTextView.this.setBackground(drBack);
            super.setOnClickListener(clickListener);
        }
    }

    public void setColor(int value) {
        colorValue = value;
        // While the view is disabled this only stores the colour, which is applied on the next
        // enable.
        setEnabledColors(enabledState);
    }

    /**
     * Сделать клавишу активной или неактивной
     */
    @Override
    public void setEnabled(boolean flag) {
        // Repeated calls with the same flag neither rebuild the background nor reattach the
        // listener.
        if (this.enabledState != flag) {
            this.enabledState = flag;
            setEnabledColors(flag);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        this.clickListener = l;
        // While the view is disabled the listener is only stored, and setEnabled(true) attaches it
        // later.
        if (enabledState)
            super.setOnClickListener(l);
    }
}
