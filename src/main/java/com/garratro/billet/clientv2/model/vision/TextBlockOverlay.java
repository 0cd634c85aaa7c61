/*
 * Graphic that outlines one ML Kit text block on a GraphicOverlay with a stroke in the app's
 * accent colour. The block can be replaced through setTextBlock, so one graphic can follow
 * changing detections. draw maps the block's bounding box into overlay coordinates and strokes it.
 */
package com.garratro.billet.clientv2.model.vision;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class TextBlockOverlay extends GraphicOverlay.Graphic {

    /**
     * Not final so setTextBlock can replace it; it may be null, in which case draw paints nothing.
     */
    private com.google.mlkit.vision.text.Text.TextBlock textBlock;
    private final Paint borderPaint;

    TextBlockOverlay(GraphicOverlay overlay, com.google.mlkit.vision.text.Text.TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;

        borderPaint = new Paint();
        // The accent colour is read once here, so a later change in AppSettings does not recolour
        // an existing graphic.
        borderPaint.setColor(AppSettings.getInstance().getAccentColor());
        borderPaint.setStyle(Paint.Style.STROKE);
        // 5 dp converted to pixels through the app context, so the border scales with screen
        // density.
        borderPaint.setStrokeWidth(BilletUtils.dpToPxInt(BilletApp.getContext(), 5));
    }

    @Override
    public void draw(Canvas canvas) {
        if (textBlock == null) {
            return;
        }

        // Draws the bounding box around the text block.
        RectF rect = new RectF(textBlock.getBoundingBox());
        // Keeps left below right after translation.
        float x1 = translateX(rect.left);
        float x2 = translateX(rect.right);
        rect.left = Math.min(x1, x2);
        rect.right = Math.max(x1, x2);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, borderPaint);
    }

    public void setTextBlock(com.google.mlkit.vision.text.Text.TextBlock textBlock) {
        this.textBlock = textBlock;
    }
}
