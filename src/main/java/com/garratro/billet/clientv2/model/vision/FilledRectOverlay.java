package com.garratro.billet.clientv2.model.vision;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

import com.garratro.billet.clientv2.control.GraphicOverlay;

/**
 * A filled rectangle graphic that covers the whole {@link GraphicOverlay}.
 */
public class FilledRectOverlay extends GraphicOverlay.Graphic {

    private final Paint paint;
    private final RectF bounds;

    FilledRectOverlay(GraphicOverlay overlay, final @ColorInt int fillColor) {
        super(overlay);
        paint = new Paint();

        // Fills the inner area of a rectangle with a color.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);

        // The overlay's right and bottom edges become the far corner, read once at construction. A
        // later resize does not change the filled area.
        bounds = new RectF(
                0,
                0,
                overlay.getRight(),
                overlay.getBottom()
        );
    }

    /**
     * Draws the rectangle with the supplied bounds and color.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }
}
