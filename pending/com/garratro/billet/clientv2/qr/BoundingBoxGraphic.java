package com.garratro.billet.clientv2.qr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Draws one labelled box: a red outline around the source box, with a red tab above its top-left
 * corner holding the label in white.
 */
public class BoundingBoxGraphic extends GraphicOverlay.Graphic {

    private final String label;
    private final Barcode boxSource;

    private final Paint fillPaint;
    private final Paint strokePaint;
    private final Paint textPaint;

    private static volatile int strokeWidthCache;
    private static volatile int textSizeCache;

    BoundingBoxGraphic(@NonNull GraphicOverlay overlay, @NonNull Barcode boxSource, @NonNull String label) {
        super(overlay);
        this.boxSource = boxSource;
        this.label = label;

        // rect stroke paint
        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidthPx());

        // rect background paint
        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        // text paint
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSizePx());
    }

    /**
     * A cached 0 means not yet computed, so a result of 0 would be recomputed on every call.
     */
    private static int strokeWidthPx() {
        if (strokeWidthCache > 0) {
            return strokeWidthCache;
        } else {
            strokeWidthCache = BilletUtils.dpToPxInt(BilletApp.getContext(), 5);
            return strokeWidthCache;
        }
    }

    private static int textSizePx() {
        if (textSizeCache > 0) {
            return textSizeCache;
        } else {
            textSizeCache = BilletUtils.dpToPxInt(BilletApp.getContext(), 14);
            return textSizeCache;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Works on a copy, so the edits below leave the rectangle held by boxSource unchanged.
        RectF bbox = new RectF(boxSource.getBoundingBox());

        float left = translateX(bbox.left);
        float right = translateX(bbox.right);
        // translateX may reverse the two edges. min and max keep left as the smaller x.
        bbox.left = Math.min(left, right);
        bbox.right = Math.max(left, right);
        bbox.top = translateY(bbox.top);
        bbox.bottom = translateY(bbox.bottom);

        // draw rectangle
        canvas.drawRect(bbox, strokePaint);

        // draw text
        float textHeight = textSizePx() + strokeWidthPx() * 2;
        float textWidth = textPaint.measureText(label);

        canvas.drawRect(bbox.left - strokeWidthPx(), bbox.top - textHeight, bbox.left + textWidth + strokeWidthPx() * 2, bbox.top, fillPaint);
        // The baseline sits one stroke width above the box top, inside the tab.
        canvas.drawText(label, bbox.left, bbox.top - strokeWidthPx(), textPaint);
    }
}
