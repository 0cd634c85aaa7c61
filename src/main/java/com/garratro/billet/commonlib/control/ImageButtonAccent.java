/*
 * An image button tinted with the accent color from AppSettings (or a fixed color in layout
 * preview). It shows a faint rounded accent background only while pressed, a rounded checked
 * background on request, and a gray inactive tint when disabled. setOnClickListener stores the
 * caller's listener and registers an internal one with the superclass. That internal listener
 * drops clicks arriving within clickDelayMillis of the last accepted one and forwards the rest
 * only while enabled. setEnabledColors rebuilds every drawable from the current color; it runs at
 * construction, on setColor and on each enabled change.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Date;
import com.garratro.billet.commonlib.R;

public class ImageButtonAccent extends AppCompatImageButton {

    private @ColorInt int color;
    private GradientDrawable checkedBackground;
    private boolean enabled = true;
    private View.OnClickListener clickListener = null;
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between clicks that are let through; 1500 unless
     * setClickDelayMillis changes it.
     */
    private long clickDelayMillis = 1500;
    private final int cornerRadius;

    private final OnClickListener internalClickListener = this::onThrottledClick;

    public ImageButtonAccent(Context context) {
        this(context, null);
    }

    public ImageButtonAccent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageButtonAccent(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerRadius = BilletUtils.dpToPxInt(context, 8);

        // Layout preview cannot reach AppSettings, so a fixed color is used there.
        this.color = isInEditMode() ? Color.parseColor("#4444a0") : AppSettings.getInstance().getAccentColor();

        // In preview no drawables are built, so checkedBackground stays null and setChecked(true)
        // clears the background.
        if (! isInEditMode())
            setEnabledColors(true);
    }

    private void onThrottledClick(View view) {
        // Debouncing
        long currentTime = new Date().getTime();
        // The timestamp is stored before the enabled and listener checks, so a click while
        // disabled still starts a new quiet period. Example with a 1500 ms delay and last accepted
        // click at 10000: a click at 11000 is dropped (11500 > 11000), one at 11600 passes.
        if (lastClickTime + clickDelayMillis > currentTime) {
            return;
        }
        lastClickTime = currentTime;

        if (this.clickListener != null && this.enabled) {
            this.clickListener.onClick(view);
        }
    }

    private void setEnabledColors(boolean enabled) {
        if (enabled) {

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(color);

            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.setExitFadeDuration(250);
            // Alpha 32 of 255 keeps the pressed highlight faint.
            stateDrawable.setAlpha(32);
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            // The empty state set matches every state, so it must come after the pressed entry;
            // StateListDrawable uses the first entry that matches.
            stateDrawable.addState(new int[] {}, transparentDrawable);

            setBackground(stateDrawable);
            setColorFilter(color);

            // The checked background is rebuilt only in the enabled branch, so while disabled it
            // keeps the last enabled color.
            checkedBackground = new GradientDrawable();
            checkedBackground.setShape(GradientDrawable.RECTANGLE);
            checkedBackground.setCornerRadius(cornerRadius);
            checkedBackground.setColor(BilletUtils.withAlpha(color, 80));
        }
        else {
            setBackground(null);
            setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive));
        }
    }

    public void setChecked(boolean checked) {
        // This replaces the pressed-state background, so after unchecking there is no pressed
        // highlight until setColor or an enabled change rebuilds it.
        setBackground(checked ? checkedBackground : null);
    }

    public void setClickDelayMillis(long clickDelayMillis) {
        this.clickDelayMillis = clickDelayMillis;
    }

    public void setColor(@Nullable Integer color) {
        // Passing null falls back to the current accent color from AppSettings.
        this.color = color == null ? AppSettings.getInstance().getAccentColor() : color;
        setEnabledColors(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only this field is updated, not the superclass flag, so the button keeps receiving
        // clicks and onThrottledClick enforces the disabled state.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            setEnabledColors(enabled);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null listener unregisters the internal throttle entirely; any other listener is
        // reached only through it.
        clickListener = l;
        if (l == null)
            super.setOnClickListener(null);
        else
            super.setOnClickListener(internalClickListener);

    }
}
