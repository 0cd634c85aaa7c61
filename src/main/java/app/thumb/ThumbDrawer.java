package app.thumb;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.rtugeek.android.colorseekbar.BaseSeekBar;

/**
 * Custom thumb drawer interface
 */
public interface ThumbDrawer {

    /**
     * Draw the thumb.
     *
     * @param thumbBounds {@link RectF} of thumb
     * @param bar         {@link BaseSeekBar}
     * @param canvas      {@link Canvas}
     */
    void draw(RectF thumbBounds, BaseSeekBar bar, Canvas canvas);

    /**
     * Get height of {@link ThumbDrawer} implementation.
     *
     * @return Height of thumb in pixels
     */
    int getHeight();

    /**
     * Get width of {@link ThumbDrawer} implementation.
     *
     * @return Width of thumb in pixels
     */
    int getWidth();
}
