/*
 * Draws the chart through the base renderer, then draws the current viewport as a rectangle on
 * top. One shared paint does both a translucent fill and an opaque border. setColor supplies the
 * paint color, but each draw overwrites its alpha, so only the RGB part of a set color shows.
 */
package com.garratro.billet.commonlib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ChartPreviewRenderer extends ChartRenderer {
    private static final int STROKE_WIDTH_DP = 2;
    private static final int FILL_ALPHA = 64;
    private static final int STROKE_ALPHA = 255;
    private Paint paint = new Paint();

    public ChartPreviewRenderer(Context context, Chart chart, ChartDataProvider dataProvider) {
        super(context, chart, dataProvider);
        this.paint.setAntiAlias(true);
        // The starting color is a packed ARGB int, and setColor replaces it.
        this.paint.setColor(-3355444);
        this.paint.setStrokeWidth((float) ChartUtils.dp2px(this.density, 2));
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void drawChart(Canvas canvas) {
        // The base chart is drawn first so that the viewport rectangle lands over it.
        super.drawChart(canvas);
        Viewport currentViewport = this.computator.getCurrentViewport();
        // Viewport edges are in data units. The computator converts them to pixels, and both
        // drawing passes reuse these four values.
        float left = this.computator.computeRawX(currentViewport.left);
        float top = this.computator.computeRawY(currentViewport.top);
        float right = this.computator.computeRawX(currentViewport.right);
        float bottom = this.computator.computeRawY(currentViewport.bottom);
        this.paint.setAlpha(64);
        this.paint.setStyle(Paint.Style.FILL);
        // The fill uses alpha 64 of 255, so the chart shows through. The stroke pass that follows
        // draws the border at full opacity on top of the fill.
        canvas.drawRect(left, top, right, bottom, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAlpha(255);
        canvas.drawRect(left, top, right, bottom, this.paint);
    }
}
