/*
 * Graphic that outlines a detected barcode and labels it, colouring both by whether the value
 * passes a digit-count check. getDisplayText picks the label: prefix plus the raw value with a
 * true flag, or defaultText with false. draw uses that flag to make the border and label green
 * with black text or red with white text, maps the bounding box into overlay coordinates, strokes
 * it and fills the label strip above it. Stroke width and text size are converted from dp once and
 * cached in static fields shared by all instances.
 */
package com.garratro.billet.clientv2.model.vision;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class TextOverlay extends GraphicOverlay.Graphic {

    /**
     * Zero means not computed yet; the first getStrokeWidth call fills it, and later calls reuse
     * it.
     */
    private static int cachedStrokeWidth = 0;
    /**
     * Lazy cache for the 14 dp text size; draw reads the field directly and relies on the
     * constructor having already called getTextSize.
     */
    private static int cachedTextSize = 0;

    private final String prefix;
    private final String defaultText;
    /**
     * Required count of digits in the value; 0 turns off the length check.
     */
    private final int expectedLength;
    private final com.google.mlkit.vision.barcode.common.Barcode barcode;
    private final Paint borderPaint;
    private final Paint textPaint;
    private final Paint backgroundPaint;

    TextOverlay(GraphicOverlay overlay, com.google.mlkit.vision.barcode.common.Barcode barcode, int expectedLength,
                String prefix, String defaultText) {
        super(overlay);

        this.barcode = barcode;
        this.expectedLength = expectedLength;
        this.prefix = prefix;
        this.defaultText = defaultText;

        borderPaint = new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getStrokeWidth());

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getTextSize());

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    private static int getStrokeWidth() {
        if (cachedStrokeWidth > 0) {
            return cachedStrokeWidth;
        } else {
            // If the conversion returns 0, the cache stays empty and the conversion runs again on
            // every call.
            cachedStrokeWidth = BilletUtils.dpToPxInt(BilletApp.getContext(), 2);

            return cachedStrokeWidth;
        }
    }

    private static int getTextSize() {
        if (cachedTextSize > 0) {
            return cachedTextSize;
        } else {
            cachedTextSize = BilletUtils.dpToPxInt(BilletApp.getContext(), 14);

            return cachedTextSize;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Computed once per draw, so the colours and the label text come from the same check.
        Pair<String, Boolean> displayText = getDisplayText();

        // red - not matching ; green - matching
        borderPaint.setColor(displayText.second ? Color.GREEN : Color.RED);
        backgroundPaint.setColor(displayText.second ? Color.GREEN : Color.RED);
        // white - not matching, black - matching
        textPaint.setColor(displayText.second ? Color.BLACK : Color.WHITE);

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

        // Strip height is text size plus two stroke widths; if the conversions give 42 px and 6
        // px, the strip is 54 px tall and the baseline sits 6 px above the box top.
        float textHeight = cachedTextSize + getStrokeWidth() * 2;
        float textWidth = textPaint.measureText(displayText.first);

        // Draws a label above the barcode showing the detected value.
        canvas.drawRect(rect.left - getStrokeWidth(), rect.top - textHeight,
                rect.left + textWidth + getStrokeWidth() * 2, rect.top, backgroundPaint);
        canvas.drawText(displayText.first, rect.left, rect.top - getStrokeWidth(), textPaint);
    }

    // Returns the label text and whether the detected value contains digits
    // of the expected count (any count when expectedLength is 0).

    @javax.annotation.Nullable
    public Pair<String, Boolean> getDisplayText() {
        // A null display value is treated like an empty one and yields defaultText with false.
        String displayValue = barcode.getDisplayValue() == null ? "" : barcode.getDisplayValue();

        if (TextUtils.isEmpty(displayValue)) {
            return Pair.create(defaultText, false);
        }

        // The length check uses the BilletUtils.digitsOnly result, while the label shows the full
        // unfiltered displayValue.
        String digits = BilletUtils.digitsOnly(displayValue);
        if (TextUtils.isEmpty(digits)) {
            return Pair.create(defaultText, false);
        }

        // With expectedLength 0, any value with a non-empty digitsOnly result matches.
        if (expectedLength == 0) {
            return Pair.create(prefix + " " + displayValue, true);
        } else {
            // With expectedLength 8, a value whose digitsOnly result has 7 characters gets
            // defaultText and false.
            if (digits.length() == expectedLength) {
                return Pair.create(prefix + " " + displayValue, true);
            } else {
                return Pair.create(defaultText, false);
            }
        }
    }
}
