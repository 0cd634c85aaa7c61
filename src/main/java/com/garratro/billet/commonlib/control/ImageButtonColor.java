/*
 * An image button tinted with a caller-chosen color (gray until setColor) that shows a faint
 * circular background while pressed and an inactive gray tint when disabled. The constructor
 * registers an internal listener with the superclass once. setOnClickListener only swaps the
 * stored listener, and the internal one forwards clicks to it while enabled, throttled to one per
 * second, passing this button as the view. Enabled state lives in its own field, which isEnabled
 * reports; setEnabled does not touch the superclass flag.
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

import java.util.Date;
import com.garratro.billet.commonlib.R;

public class ImageButtonColor extends AppCompatImageButton {

    private boolean enabled = true;
    private View.OnClickListener clickListener = null;
    @ColorInt private int color = Color.GRAY;
    private long lastClickTime = 0;

    private final OnClickListener internalClickListener = this::onThrottledClick;

    public ImageButtonColor(Context context) {
        this(context, null);
    }

    public ImageButtonColor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageButtonColor(Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (! isInEditMode())
            setEnabledColors(true);

        // Registering here also makes the view clickable, so taps always reach the throttle even
        // before a listener is set.
        super.setOnClickListener(internalClickListener);
    }

    private void onThrottledClick(View view) {
        // These checks come before the timestamp, so ignored clicks while disabled or without a
        // listener do not start a quiet period.
        if (! enabled || clickListener == null)
            return;

        // Debouncing
        long currentTime = new Date().getTime();
        // Fixed one-second gap: with a last accepted click at 5000, a click at 5800 is dropped and
        // one at 6000 passes.
        if (lastClickTime + 1000 > currentTime) {
            return;
        }
        lastClickTime = currentTime;

        clickListener.onClick(this);
    }

    private void setEnabledColors(boolean enabled) {
        if (enabled) {
            GradientDrawable drawable = new GradientDrawable();
            // An oval, so the pressed highlight is a circle on a square button.
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);

            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.setExitFadeDuration(250);
            stateDrawable.setAlpha(32);
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            stateDrawable.addState(new int[] {}, transparentDrawable);

            setBackground(stateDrawable);
            setColorFilter(color);
        }
        else {
            setBackground(null);
            setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive));
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setColor(@Nullable Integer color) {
        // Null only removes the tint; the stored color and the background stay, and the next
        // enabled change reapplies the old color.
        if (color == null)
            clearColorFilter();
        else {
            this.color = color;
            setEnabledColors(enabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            setEnabledColors(enabled);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The superclass keeps the internal listener, so passing null just makes clicks do
        // nothing.
        clickListener = l;
    }
}
