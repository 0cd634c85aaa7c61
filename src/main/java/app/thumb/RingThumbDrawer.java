package app.thumb;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.rtugeek.android.colorseekbar.AlphaSeekBar;
import com.rtugeek.android.colorseekbar.BaseSeekBar;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Draws a filled disc with a ring of ringSize pixels around it, plus a stroked border over the
 * ring. The reported size is square.
 */
public class RingThumbDrawer implements ThumbDrawer {

    private final Paint borderPaint;
    private final Paint solidPaint;
    private final Paint fillPaint;
    private int ringBorderColor = Color.BLACK;
    private int ringBorderSize;
    private int ringSolidColor = Color.BLACK;
    private final Path outerPath;
    private final Path innerPath;
    private int size;
    private int ringSize = 10;

    public RingThumbDrawer(int size, int ringSolidColor, int ringBorderColor) {
        borderPaint = new Paint();
        solidPaint = new Paint();
        fillPaint = new Paint();
        outerPath = new Path();
        innerPath = new Path();

        this.size = size;
        this.ringBorderColor = ringBorderColor;

        borderPaint.setAntiAlias(true);
        solidPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);

        // Only the border is stroked. The solid and fill paints keep the default fill style, so
        // the ring path and the disc are painted solid.
        borderPaint.setStyle(Paint.Style.STROKE);

        setRingBorderColor(ringBorderColor);
        setRingSolidColor(ringSolidColor);
        // The border width defaults to 3 pixels. ringSize keeps its field default of 10.
        setRingBorderSize(3);
    }

    @Override
    public void draw(RectF thumbBounds, BaseSeekBar bar, Canvas canvas) {

        float x = thumbBounds.centerX();
        float y = thumbBounds.centerY();

        outerPath.reset();
        innerPath.reset();

        // fillPaint is updated only for these two bar types. For any other bar it keeps whatever
        // colour it had on the previous draw. For AlphaSeekBar only the alpha changes, and the RGB from
        // earlier calls stays.
        if (bar instanceof ColorSeekBar) {
            ColorSeekBar barColor = (ColorSeekBar) bar;
            fillPaint.setColor(barColor.getColor());
        } else if (bar instanceof AlphaSeekBar) {
            AlphaSeekBar barAlpha = (AlphaSeekBar) bar;
            fillPaint.setAlpha(barAlpha.getAlphaValue());
        }

        // The radius comes from the height alone, so a wider-than-tall bounds still gives a
        // circle. Example: height 30 and ringSize 10 give r = 15 and innerR = 5.
        float r = thumbBounds.height() / 2f;
        float innerR = r - ringSize;
        //RingThumb
        outerPath.addCircle(x, y, r, Path.Direction.CW); // 添加大圆
        innerPath.addCircle(x, y, innerR, Path.Direction.CW); // 添加小圆
        outerPath.op(innerPath, Path.Op.DIFFERENCE); // 取两圆的差异部分
        // Order matters: the disc is drawn first, then the solid ring, then the border stroke on
        // top, so the outline is not covered.
        canvas.drawCircle(x, y, innerR, fillPaint);
        canvas.drawPath(outerPath, solidPaint);
        canvas.drawPath(outerPath, borderPaint);
    }

    @Override
    public int getHeight() {
        return size;
    }

    public int getRingBorderColor() {
        return ringBorderColor;
    }

    @Override
    public int getWidth() {
        return size;
    }

    public int getRingBorderSize() {
        return ringBorderSize;
    }

    public int getRingSize() {
        return ringSize;
    }

    public int getRingSolidColor() {
        return ringSolidColor;
    }

    public void setRingBorderColor(int ringBorderColor) {
        this.ringBorderColor = ringBorderColor;
        borderPaint.setColor(ringBorderColor);
    }

    public void setRingBorderSize(int ringBorderSize) {
        this.ringBorderSize = ringBorderSize;
        borderPaint.setStrokeWidth(ringBorderSize);
    }

    public void setRingSize(int ringSize) {
        this.ringSize = ringSize;
    }

    public void setRingSolidColor(int ringSolidColor) {
        this.ringSolidColor = ringSolidColor;
        solidPaint.setColor(ringSolidColor);
    }
}
