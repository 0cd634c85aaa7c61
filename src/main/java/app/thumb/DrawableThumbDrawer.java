package app.thumb;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.rtugeek.android.colorseekbar.BaseSeekBar;

/**
 * Custom Drawable based thumb drawer
 */
public class DrawableThumbDrawer implements ThumbDrawer {

    private final Drawable drawable;
    private int width;
    private int height;

    public DrawableThumbDrawer(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    /**
     * Uses the drawable's intrinsic size. Android reports -1 when a drawable has none, and that
     * value then becomes the reported width or height.
     */
    public DrawableThumbDrawer(Drawable thumbDrawable) {
        this.drawable = thumbDrawable;
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(RectF thumbBounds, BaseSeekBar bar, Canvas canvas) {
        // Float bounds are truncated to ints, so 10.9 becomes 10. The bar argument is ignored, and
        // the stored width and height do not affect what is drawn.
        final Rect bounds = new Rect((int) thumbBounds.left, (int) thumbBounds.top,
                (int) thumbBounds.right, (int) thumbBounds.bottom);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
