/*
 * Graphic that outlines one detected barcode on a GraphicOverlay and labels it with the barcode's
 * display value. The constructor builds three paints once: a white stroke for the border, black
 * text at the given size and a white fill for the label background. draw maps the barcode's
 * bounding box into overlay coordinates with translateX and translateY, strokes it, then fills a
 * label strip just above the box's top edge and writes the value in it.
 */
package com.garratro.billet.clientv2.model.vision;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.garratro.billet.clientv2.control.GraphicOverlay;

public class BarcodeOverlay extends GraphicOverlay.Graphic {

    private static final int BLACK = Color.BLACK;
    private static final int WHITE = Color.WHITE;
    /**
     * Border width in pixels; draw also uses it to move the label strip's left edge out and the
     * text baseline up.
     */
    private static final float STROKE_WIDTH = 4.0f;

    private final com.google.mlkit.vision.barcode.common.Barcode barcode;
    private final Paint borderPaint;
    private final Paint textPaint;
    private final Paint backgroundPaint;
    private final int textSize;

    BarcodeOverlay(GraphicOverlay overlay, com.google.mlkit.vision.barcode.common.Barcode barcode, int textSize) {
        super(overlay);

        this.barcode = barcode;

        borderPaint = new Paint();
        borderPaint.setColor(WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(BLACK);
        this.textSize = textSize;
        textPaint.setTextSize(textSize);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Throws rather than silently skipping, so a graphic built with a null barcode fails the
        // first time it is drawn.
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the barcode.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Keeps left below right after translation.
        float x1 = translateX(rect.left);
        float x2 = translateX(rect.right);
        rect.left = Math.min(x1, x2);
        rect.right = Math.max(x1, x2);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, borderPaint);
        // Strip height is the text size plus 8 px; with textSize 40 the strip runs from rect.top -
        // 48 to rect.top and is measured text width plus 12 px wide.
        float textHeight = textSize + 8;
        float textWidth = textPaint.measureText(barcode.getDisplayValue());

        // Draws a label above the barcode showing the detected value.
        canvas.drawRect(rect.left - STROKE_WIDTH, rect.top - textHeight,
                rect.left + textWidth + 8, rect.top, backgroundPaint);
        // The baseline sits STROKE_WIDTH (4 px) above the box top, inside the strip, with the text
        // starting at the box's translated left edge.
        canvas.drawText(barcode.getDisplayValue(), rect.left, rect.top - STROKE_WIDTH, textPaint);
    }
}
