/*
 * Passes touch gestures to the chart through the base touch handler, reversing scroll and fling
 * direction and sending pinch zoom to the shared chartZoomer. The constructor replaces the base
 * detectors with ones wired to the two inner listeners. It also turns off value touch and value
 * selection, so gestures here only move or zoom the viewport.
 */
package com.garratro.billet.commonlib.charts;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ChartGestureHandler extends ChartTouchHandler {
    public ChartGestureHandler(Context context, Chart chart) {
        super(context, chart);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        isValueTouchEnabled = false;
        isValueSelectionEnabled = false;
    }

    protected class GestureListener extends BaseGestureListener {
        protected GestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The base fling receives negated velocities, so it moves opposite to the raw finger
            // motion. onScroll below reverses scroll distances the same way.
            return super.onFling(e1, e2, -velocityX, -velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, -distanceX, -distanceY);
        }
    }

    protected class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (ChartGestureHandler.this.isZoomEnabled) {
                // The scale is the ratio of finger spans: spreading from 100 to 120 pixels gives
                // 1.2, and ChartZoomer.zoom multiplies the viewport width and height by it. A
                // previous span of zero makes the ratio infinite, so it is reset to 1 and the size
                // stays the same.
                float scale = detector.getCurrentSpan() / detector.getPreviousSpan();
                if (Float.isInfinite(scale)) {
                    scale = 1.0F;
                }

                return ChartGestureHandler.this.chartZoomer.zoom(ChartGestureHandler.this.computator, detector.getFocusX(), detector.getFocusY(), scale);
            } else {
                return false;
            }
        }
    }
}
