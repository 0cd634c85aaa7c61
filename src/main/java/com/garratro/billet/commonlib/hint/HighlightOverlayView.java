/*
 * Dims this whole view with a translucent overlay and leaves a clear hole over an anchor view. The
 * hole is a rectangle, a rounded rectangle or an oval, grown by an offset on every side. The
 * overlay is painted into a bitmap the size of this view. dispatchDraw rebuilds the bitmap when
 * onLayout has flagged it stale, or when it is missing or recycled, and then copies it onto the
 * canvas.
 */
package com.garratro.billet.commonlib.hint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("ViewConstructor")
public class HighlightOverlayView extends View {

    public final static int SHAPE_OVAL = 0;
    public final static int SHAPE_RECTANGLE = 1;
    public final static int SHAPE_ROUND_RECT = 2;

    private static final int OVERLAY_ALPHA = 120;

    private final View anchorView;
    private final int overlayColor;
    private final int highlightShape;
    private final float offset;
    private final float cornerRadius;

    /**
     * Set by onLayout and cleared only after a successful build, so a draw before measuring leaves
     * it true.
     */
    private boolean needsRebuild = true;
    private Bitmap overlayBitmap;

    HighlightOverlayView(Context context, View anchorView, int highlightShape, float offset, int overlayColor, float cornerRadius) {
        super(context);
        this.anchorView = anchorView;
        this.offset = offset;
        this.highlightShape = highlightShape;
        this.overlayColor = overlayColor;
        this.cornerRadius = cornerRadius;
    }

    private void createOverlayBitmap() {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Before measuring, nothing is built and dispatchDraw draws nothing.
        if (width > 0 && height > 0) {
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
            }
            overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas overlayCanvas = new Canvas(overlayBitmap);
            RectF outerRectangle = new RectF(0, 0, width, height);

            Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
            eraser.setColor(overlayColor);
            eraser.setAntiAlias(true);
            // This replaces the alpha of overlayColor with 120 out of 255.
            eraser.setAlpha(OVERLAY_ALPHA);
            overlayCanvas.drawRect(outerRectangle, eraser);

            eraser.setColor(Color.TRANSPARENT);
            // SRC_OUT keeps the source only where the destination is empty. The source here is
            // fully transparent, so every pixel the shape covers ends up clear, which punches the
            // hole.
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

            RectF anchor = ViewUtils.getWindowRect(anchorView);
            RectF self = ViewUtils.getWindowRect(this);
            // This turns the anchor's window position into this view's local coordinates. Example:
            // anchor at (100,200), self at (0,50), anchor size 40 by 20 and offset 8 give the rect
            // (92,142,148,178).
            anchor.offset(-self.left, -self.top);
            RectF rect = new RectF(
                anchor.left - offset,
                anchor.top - offset,
                anchor.left + anchorView.getMeasuredWidth() + offset,
                anchor.top + anchorView.getMeasuredHeight() + offset
            );

            if (highlightShape == SHAPE_RECTANGLE) {
                overlayCanvas.drawRect(rect, eraser);
            } else if (highlightShape == SHAPE_ROUND_RECT) {
                overlayCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, eraser);
            } else {
                overlayCanvas.drawOval(rect, eraser);
            }
            needsRebuild = false;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (needsRebuild || overlayBitmap == null || overlayBitmap.isRecycled()) {
            createOverlayBitmap();
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag makes the next draw rebuild the hole at the anchor's current place.
        needsRebuild = true;
    }
}
