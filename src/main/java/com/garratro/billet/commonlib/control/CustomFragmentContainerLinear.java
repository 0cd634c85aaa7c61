/*
 * Linear layout that can shift itself vertically by a fraction of its height and horizontally by a
 * fraction of its width. If setYFraction is called while the height is still zero, the fraction is
 * stored and applied again from a one-shot pre-draw listener after layout.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.garratro.billet.commonlib.data.dto.AuditEvent;

/**
 * {@inheritDoc}<br>
 * Extended functionality:
 * <ul>
 * <li>Can be slided up/down by {@link #setYFraction(float)}</li>
 * </ul>
 */
public class CustomFragmentContainerLinear extends LinearLayout {
    /**
     * Last requested fraction, which the pre-draw callback applies again once a height is known.
     */
    private float yFraction = 0;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public CustomFragmentContainerLinear(Context context) {
        this(context, null);
    }

    public CustomFragmentContainerLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFragmentContainerLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Removes itself before applying the fraction, so it runs only once; returning true lets the
     * current draw proceed.
     */
    private boolean onPreDrawSetYFraction() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        setYFraction(yFraction);
        return true;
    }

    /**
     * Позволяет двигать фрагмент на долю высоты container-а. При 1.0 fragment не
     * отображается, при 0.0 отображается полностью, при 0.5 наполовину, при -0.5 на 150%
     *
     * @param fraction доля высоты container-a
     */
    public void setYFraction(float fraction) {
        try {
            yFraction = fraction;

            if (getHeight() == 0) {
                // The listener field is set once and never cleared, so only the first call made at
                // zero height registers it.
                if (preDrawListener == null) {
                    preDrawListener = this::onPreDrawSetYFraction;
                    getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
                return;
            }
            // Example: a height of 800 px with a fraction of 0.25 moves the layout 200 px down.
            float translationY = getHeight() * fraction;
            setTranslationY(translationY);
        } catch (Exception ex) {
            // Any failure is logged instead of being thrown to the caller.
            AuditEvent.logException(ex);
        }
    }

    /**
     * @param offset
     *            0 - mid, -0.5 - left, 0.5 - right
     */
    public void setZoomSlideHorizontal(float offset) {

        final float width = getWidth();

        // Example: a width of 600 px with an offset of -0.5 moves the layout 300 px left.
        setTranslationX(width * offset);
        // The pivot is set to the centre; integer division rounds it down for odd sizes.
        setPivotX(getWidth() / 2);
        setPivotY(getHeight() / 2);
    }
}
