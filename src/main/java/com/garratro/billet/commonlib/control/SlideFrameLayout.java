/*
 * Frame layout that can be shifted vertically or horizontally by a fraction of its own size. Once
 * the view has a height, setYFraction sets translationY to height times fraction. Before the view
 * is measured, it instead registers a one-shot pre-draw listener that reruns it with the stored
 * fraction. Exceptions raised along the way are logged and swallowed.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.garratro.billet.commonlib.data.dto.AuditEvent;

public class SlideFrameLayout extends FrameLayout {
    /**
     * Last requested vertical fraction; the deferred listener reads it, so only the newest value
     * set before the first draw takes effect.
     */
    private float yFraction = 0;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlideFrameLayout(Context context) {
        this(context, null);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setYFraction(float fraction) {
        try {
            this.yFraction = fraction;
            if (this.getHeight() == 0) {
                // Not measured yet: apply the fraction right before the next draw
                if (preDrawListener == null) {
                    preDrawListener = () -> {
                        // The listener removes itself before reapplying, so it fires once; it
                        // returns true so the pending draw goes ahead.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        setYFraction(yFraction);
                        return true;
                    };
                    getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
            } else {
                // Example: a height of 400 with fraction 0.25 gives a 100 px shift down, and
                // fraction -1 moves the view up by its full height.
                var yTranslation = this.getHeight() * fraction;
                this.setTranslationY(yTranslation);
            }
        } catch (Exception e) {
            AuditEvent.logException(e);
        }
    }

    public void setZoomSlideHorizontal(float fraction) {
        this.setTranslationX(this.getWidth() * fraction);
        // The pivot is placed at the centre using integer division, so a width of 301 gives a
        // pivot of 150.
        this.setPivotX(getWidth() / 2);
        this.setPivotY(getHeight() / 2);
    }
}
