/*
 * Drawable that wraps a single bitmap. Its intrinsic and minimum size come from that bitmap when
 * it is constructed. draw stretches the bitmap into the current bounds, or draws it at the origin
 * at its own size when the bounds are empty. Alpha, color filter and anti-alias are all applied
 * through one shared Paint.
 */
package com.garratro.billet.commonlib.bitmapzoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class ZoomBitmapDrawable extends Drawable implements BitmapSource {
    protected Bitmap bitmap;
    protected Paint paint;
    protected int width;
    protected int height;

    /**
     * Construct a new {@link ZoomBitmapDrawable} based on bitmap.
     *
     * @param bitmap The Bitmap to drawn
     */
    public ZoomBitmapDrawable(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        // The size is read once here, and setBitmap does not change it, so a 200x100 bitmap
        // reports 200 and 100 from then on.
        width = bitmap.getWidth();
        height = this.bitmap.getHeight();
        paint = new Paint();
        // Dither and bitmap filtering smooth the image when it is scaled into larger or smaller
        // bounds.
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public ZoomBitmapDrawable(@NonNull Context context, @DrawableRes int bitmapResourceId) {
        this(BitmapFactory.decodeResource(context.getResources(), bitmapResourceId, createDecodeOptions()));
    }

    private static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options result = new BitmapFactory.Options();
        // A mutable bitmap lets later code change its pixels.
        result.inMutable = true;

        // NOTE: Do not miss this option
        result.inScaled = false;

        return result;
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * This method set anti alias value in the paint object
     *
     * @param preventDither true to enable anti-aliasing
     */
    public void setAntiAlias(boolean preventDither) {
        // The flag passed as preventDither switches anti-aliasing on the paint. invalidateSelf
        // asks the host view to redraw.
        paint.setAntiAlias(preventDither);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap would throw, so the drawable draws nothing instead.
        if (bitmap == null || bitmap.isRecycled())
            return;

        Rect b = getBounds();
        // A null source rect takes the whole bitmap, scaled to fill b. An empty b falls back to an
        // unscaled draw at (0,0).
        if (!b.isEmpty())
            canvas.drawBitmap(bitmap, null, b, paint);
        else
            canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public void setBitmap(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // The drawable always reports itself as translucent, whatever the bitmap's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
