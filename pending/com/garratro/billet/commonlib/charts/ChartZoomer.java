/*
 * Changes the chart's current viewport for two kinds of zoom: an animated step around a touched
 * point, and an immediate pinch scale around a focus point. startZoom records the viewport and the
 * touch point in data units. computeScroll is then called repeatedly and rebuilds the viewport
 * from the scroller's current zoom until the scroller stops. Both paths end in applyViewport,
 * which changes only the axes that zoomType allows.
 */
package com.garratro.billet.commonlib.charts;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class ChartZoomer {
    public static final float ZOOM_AMOUNT = 0.25F;
    private ChartScroller scroller;
    private PointF touchPoint = new PointF();
    private PointF zoomFocusPoint = new PointF();
    private Viewport initialViewport = new Viewport();
    private ChartZoomType zoomType;

    public ChartZoomer(Context context, ChartZoomType zoomType) {
        this.scroller = new ChartScroller(context);
        this.zoomType = zoomType;
    }

    public ChartZoomType getZoomType() {
        return this.zoomType;
    }

    public void setZoomType(ChartZoomType zoomType) {
        this.zoomType = zoomType;
    }

    /**
     * Returns false once the scroller has no zoom step left, so callers know to stop polling.
     */
    public boolean computeScroll(ChartComputator computator) {
        if (!this.scroller.computeZoom()) {
            return false;
        } else {
            // Width and height shrink by the scroller's zoom fraction, and the touch point keeps
            // its relative position. Example: initial viewport left 0, right 100, bottom 0, top
            // 50, touch at (40, 20), zoom 0.25. That gives width 75, height 37.5 and both ratios
            // 0.4, so left 10, right 85, top 42.5, bottom 5.
            float currentLeft = (1.0F - this.scroller.getCurrentZoom()) * this.initialViewport.width();
            float currentTop = (1.0F - this.scroller.getCurrentZoom()) * this.initialViewport.height();
            float rightMargin = (this.touchPoint.x - this.initialViewport.left) / this.initialViewport.width();
            float bottomMargin = (this.touchPoint.y - this.initialViewport.bottom) / this.initialViewport.height();
            float left = this.touchPoint.x - currentLeft * rightMargin;
            float top = this.touchPoint.y + currentTop * (1.0F - bottomMargin);
            float right = this.touchPoint.x + currentLeft * (1.0F - rightMargin);
            float bottom = this.touchPoint.y - currentTop * bottomMargin;
            this.applyViewport(computator, left, top, right, bottom);
            return true;
        }
    }

    public boolean startZoom(MotionEvent e, ChartComputator computator) {
        // Stops any running zoom step before the viewport is captured, so the new step starts from
        // where the chart is now.
        this.scroller.forceFinished(true);
        this.initialViewport.set(computator.getCurrentViewport());
        // If the touch does not map to a data point, no zoom starts and the method returns false.
        if (!computator.rawPixelsToDataPoint(e.getX(), e.getY(), this.touchPoint)) {
            return false;
        } else {
            this.scroller.startZoom(0.25F);
            return true;
        }
    }

    public boolean zoom(ChartComputator computator, float x, float y, float scale) {
        // Example: content rect starts at x 0 and is 200 pixels wide, the finger is at x 50 over
        // data x 30, viewport width is 100 and scale is 1.2. The new width is 120, left is 30 − 50
        // × 120/200 = 0 and right is 120, so data x 30 stays under the finger.
        float newWidth = scale * computator.getCurrentViewport().width();
        float newHeight = scale * computator.getCurrentViewport().height();
        if (!computator.rawPixelsToDataPoint(x, y, this.zoomFocusPoint)) {
            return false;
        } else {
            float left = this.zoomFocusPoint.x - (x - computator.getContentRect().left) * (newWidth / (float) computator.getContentRect().width());
            float top = this.zoomFocusPoint.y + (y - computator.getContentRect().top) * (newHeight / (float) computator.getContentRect().height());
            this.applyViewport(computator, left, top, left + newWidth, top - newHeight);
            return true;
        }
    }

    /**
     * Axes that zoomType does not allow keep their current edges. A zoomType that matches none of
     * the three cases leaves the viewport unchanged.
     */
    private void applyViewport(ChartComputator computator, float left, float top, float right, float bottom) {
        Viewport viewport = computator.getCurrentViewport();
        if (ChartZoomType.HORIZONTAL_AND_VERTICAL == this.zoomType) {
            computator.setCurrentViewport(left, top, right, bottom);
        } else if (ChartZoomType.HORIZONTAL == this.zoomType) {
            computator.setCurrentViewport(left, viewport.top, right, viewport.bottom);
        } else if (ChartZoomType.VERTICAL == this.zoomType) {
            computator.setCurrentViewport(viewport.left, top, viewport.right, bottom);
        }

    }
}
