/*
 * Timeline marker that draws a filled circle at its centre, an optional vertical line through it
 * and an optional smaller inner circle in a second colour. XML attributes are read once in the
 * constructor and routed through the public setters, which store state and request a redraw.
 * onDraw builds its paints lazily and draws in a fixed order, outer circle, then line, then inner
 * circle, so each layer covers the one before it.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class TripPointDot extends View {

    /**
     * Diameter in pixels; setSize keeps it at least 1.
     */
    private int dotSize = 10;
    private boolean showCenterDot = true;
    private LinePlacement linePlace = LinePlacement.BOTH;
    @ColorInt
    private int color;
    @Nullable
    private Integer lineWidthPx;
    @Nullable
    private Integer centerColor;
    private Rect lineRect;
    /**
     * Gap between the outer and inner circles: 2 dp taken from the application context, or a fixed
     * 4 px in the layout editor.
     */
    private final int centerPadding = isInEditMode() ? 4 : BilletUtils.dpToPxInt(BilletApp.getContext(), 2);

    /**
     * Rebuilt on the next draw after setCenterColor clears it, so a new centre colour takes
     * effect.
     */
    @Nullable
    private Paint centerDotPaint;
    private Paint dotPaint;

    public TripPointDot(@NonNull Context context) {
        this(context, null);
    }

    public TripPointDot(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPointDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (this.isInEditMode()) {
            this.color = Color.argb(255, 200, 100, 200);
        } else {
            // A colour of 0 is fully transparent, so at runtime nothing visible is drawn until
            // dotColor or setColor supplies a colour.
            this.color = 0;
        }

        if (attrs != null) {
            var ta = context.obtainStyledAttributes(attrs, R.styleable.TripPointDot);
            // The attribute value is doubled, so it acts as a radius: 6 px gives a 12 px diameter.
            this.setSize(ta.getDimensionPixelSize(R.styleable.TripPointDot_dotSize, 10) * 2);
            this.setLinePlace(LinePlacement.fromAttrIndex(ta.getInt(R.styleable.TripPointDot_linePlace, 0)));
            int centerColor = ta.getColor(R.styleable.TripPointDot_centerColor, 0);
            // A centre colour of 0 counts as unset, so a fully transparent centre cannot be chosen
            // from XML.
            if (centerColor != 0) {
                this.setCenterColor(centerColor);
            }
            var lineWidthAttr = R.styleable.TripPointDot_lineWidth;
            if (ta.hasValue(lineWidthAttr)) {
                this.setLineWidthPx(ta.getDimensionPixelSize(lineWidthAttr, 0));
            }

            var dotColorAttr = R.styleable.TripPointDot_dotColor;
            if (ta.hasValue(dotColorAttr)) {
                this.setColor(ta.getColor(dotColorAttr, Color.GREEN));
            }

            ta.recycle();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Draws nothing until the view has been laid out with a non-zero size.
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            return;
        }
        if (dotPaint == null) {
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(this.color);
        }

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int radius = dotSize / 2;

        if (showCenterDot) {
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
        if (this.linePlace != LinePlacement.NONE) {
            if (this.lineRect == null) {
                this.lineRect = new Rect();
            }
            // TOP runs from the view's top to the centre, BOTTOM from the centre to the bottom,
            // and BOTH spans the full height.
            this.lineRect.top = this.linePlace == LinePlacement.BOTTOM ? cy : 0;
            this.lineRect.bottom = this.linePlace == LinePlacement.TOP ? cy : this.getHeight();
            // Without an explicit width, the line is half the diameter: dotSize 12 gives cx-3 to
            // cx+3. Halving an odd width loses a pixel, so lineWidthPx 5 draws 4 px wide.
            this.lineRect.left = cx - (this.lineWidthPx != null ? this.lineWidthPx / 2 : this.dotSize / 4);
            this.lineRect.right = cx + (this.lineWidthPx != null ? this.lineWidthPx / 2 : this.dotSize / 4);
            // The line uses the dot paint, so it always shares the outer circle's colour.
            canvas.drawRect(this.lineRect, this.dotPaint);
        }

        if (centerColor != null && showCenterDot) {
            if (centerDotPaint == null) {
                centerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                centerDotPaint.setStyle(Paint.Style.FILL);
                centerDotPaint.setColor(centerColor);
            }
            // The inner radius is at least 1: radius 6 with padding 4 gives 2, and radius 3 gives
            // 1 instead of -1.
            canvas.drawCircle(cx, cy, Math.max(radius - centerPadding, 1), centerDotPaint);
        }
    }

    public enum LinePlacement {
        BOTH(0),
        TOP(1),
        BOTTOM(2),
        NONE(3);

        final int attrIndex;

        LinePlacement(int attrIndex) {
            this.attrIndex = attrIndex;
        }

        /**
         * Maps the XML integer to a placement; any value outside 0 to 3 falls back to BOTH.
         */
        static LinePlacement fromAttrIndex(int value) {
            for (var x : LinePlacement.values()) {
                if (x.attrIndex == value) {
                    return x;
                }
            }
            return BOTH;
        }
    }

    public void setCenterColor(@Nullable Integer centerColor) {
        this.centerColor = centerColor;
        this.centerDotPaint = null;
        invalidate();
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // The paint only exists after the first draw; until then onDraw creates it from the stored
        // colour.
        if (this.dotPaint != null) {
            this.dotPaint.setColor(this.color);
        }
        // Redraws are skipped in the layout editor, while setCenterColor and setLineWidthPx always
        // invalidate.
        if (!this.isInEditMode()) {
            invalidate();
        }
    }

    public void setLinePlace(@NonNull LinePlacement place) {
        this.linePlace = place;
        if (!this.isInEditMode()) {
            invalidate();
        }
    }

    public void setLineWidthPx(@Nullable Integer width) {
        this.lineWidthPx = width;
        invalidate();
    }

    public void setShowCenterDot(boolean showCenterDot) {
        this.showCenterDot = showCenterDot;
        if (!this.isInEditMode()) {
            invalidate();
        }
    }

    public void setSize(int px) {
        // Zero or negative sizes are ignored and leave the previous diameter in place.
        if (px < 1) {
            return;
        }
        this.dotSize = px;
        if (!this.isInEditMode()) {
            invalidate();
        }
    }
}
