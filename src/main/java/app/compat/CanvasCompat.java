/*
 * Thin static wrappers that open an alpha-blended offscreen layer on a Canvas, plus a one-method
 * drawing callback type.
 */
package app.compat;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    private CanvasCompat() {}

    /**
     * Returns the save count from Canvas.saveLayerAlpha, which restoreToCount later takes to pop
     * the layer; alpha runs from 0 to 255.
     */
    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF bounds,
            int alpha) {
        return canvas.saveLayerAlpha(bounds, alpha);
    }

    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top,
            float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public interface CanvasDrawer {
        void draw(@NonNull Canvas canvas);
    }

}
