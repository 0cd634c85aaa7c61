/*
 * Draws a filled triangle in one paint color, pointing left, up, right or down inside the
 * drawable's bounds. The constructor fixes the direction and color. onBoundsChange rebuilds the
 * triangle Path for each new size, and draw builds it lazily if no bounds change has happened yet,
 * then fills it. Color, alpha and filter changes all go to the single Paint, and getOpacity reads
 * that same Paint.
 */
package com.garratro.billet.commonlib.hint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

/**
 * Although it extends ColorDrawable, every override here draws from, or writes to, its own Paint
 * rather than the inherited color state.
 */
public class ArrowDrawable extends ColorDrawable {


    /**
     * Direction codes come from the constructor or from ViewUtils.gravityToDirection.
     * DIRECTION_NONE, or any other value, matches no case in buildPath, so the path stays empty
     * and nothing is filled.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_DOWN = 3;
    public static final int DIRECTION_NONE = 4;

    private final Paint paint;
    private Path path;
    private final int backgroundColor;
    private final int direction;

    ArrowDrawable(
        @ColorInt int foreground,
        int direction
    ) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundColor = Color.TRANSPARENT;
        paint.setColor(foreground);
        this.direction = direction;
    }

    /**
     * Points use only the bounds' width and height, measured from 0,0. For 20 by 10 bounds
     * pointing up, the points are (0,10), (10,0) and (20,10).
     */
    private synchronized void buildPath(Rect bounds) {
        path = new Path();

        switch (direction) {
            case DIRECTION_LEFT:
                // It currently is horizontal with base on the right
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height() / 2);
                path.lineTo(bounds.width(), 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
            case DIRECTION_UP:
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width() / 2, 0);
                path.lineTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height());
                break;
            case DIRECTION_RIGHT:
                // It currently is horizontal with base on the left
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height() / 2);
                path.lineTo(0, bounds.height());
                path.lineTo(0, 0);
                break;
            case DIRECTION_DOWN:
                path.moveTo(0, 0);
                path.lineTo(bounds.width() / 2, bounds.height());
                path.lineTo(bounds.width(), 0);
                path.lineTo(0, 0);
                break;
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        // This covers a draw that comes before any onBoundsChange.
        if (path == null) {
            buildPath(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public int getOpacity() {
        // A filter may alter alpha, so the code reports translucent without looking at the color.
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }
        int color = paint.getColor();
        // The unsigned shift keeps only the alpha byte, 0 to 255. For 0x80FF0000 it gives 128, so
        // the result is TRANSLUCENT.
        switch (color >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Without this rebuild, draw would keep reusing the path made for the old size.
        buildPath(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
