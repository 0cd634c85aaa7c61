/*
 * Builds a chart view that draws with ChartPreviewRenderer, handles touches with
 * ChartGestureHandler and starts with dummy column data. The preview color getter and setter pass
 * through to the renderer's paint. Horizontal scroll ability is derived from the view's computed
 * scroll offset, range and extent.
 */
package com.garratro.billet.commonlib.charts;

import android.content.Context;
import android.util.AttributeSet;

public class ColumnChartView extends ColumnChartView2 {
    private static final String TAG = "ColumnChartView";
    protected ChartPreviewRenderer columnRenderer;

    public ColumnChartView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyle) {
        // The computator, renderer and touch handler are set before the renderer is installed and
        // data is applied, since those later calls run against them.
        super(context, attrs, defStyle);
        this.chartComputator = new DefaultChartComputator();
        this.columnRenderer = new ChartPreviewRenderer(context, this, this);
        this.touchHandler = new ChartGestureHandler(context, this);
        this.setChartRenderer(this.columnRenderer);
        this.setColumnChartData(ColumnChartData.generateDummyData());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int offset = this.computeHorizontalScrollOffset();
        // This is the scrollable distance. Example: range 1000 and extent 200 give 800, so a
        // positive direction can scroll while the offset is below 799 and a negative one while it
        // is above 0. Zero means the content fits and no direction scrolls.
        int range = this.computeHorizontalScrollRange() - this.computeHorizontalScrollExtent();
        if (range == 0) {
            return false;
        } else {
            return direction < 0 ? offset > 0 : offset < range - 1;
        }
    }

    public int getPreviewColor() {
        return this.columnRenderer.getColor();
    }

    public void setPreviewColor(int color) {
        // Only the paint changes here; the new color appears on the renderer's next drawChart, in
        // both fill and stroke.
        this.columnRenderer.setColor(color);
        androidx.core.view.ViewCompat.t1(this);
    }
}
