/*
 * Animates the chart's viewport from a start rectangle to a target by posting a runnable to a
 * Handler about every 16 ms. Each run measures the time since animate, eases it with an
 * accelerate-decelerate curve and sets an interpolated viewport on the chart. Once past the
 * duration, it sets the exact target, clears running and notifies the listener. animate and cancel
 * write the start, target, duration and running fields that the runnable reads on its next frame.
 */
package com.garratro.billet.commonlib.charts;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class HandlerViewportAnimator implements ChartAnimator {
    final Chart chart;
    final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs this
     * animator, and that thread must have one.
     */
    final Handler handler;
    boolean running = false;
    long startTime;
    private Viewport startViewport = new Viewport();
    private Viewport targetViewport = new Viewport();
    private Viewport currentViewport = new Viewport();
    private long duration;
    /**
     * This placeholder listener lets every callback run without a null check.
     */
    private AnimationListener animationListener = new DummyAnimationListener();
    private final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            long elapsedTime = currentTime - HandlerViewportAnimator.this.startTime;
            // The test is strictly greater, so a frame landing exactly on the duration still
            // interpolates, with a fraction of 1.
            if (elapsedTime > HandlerViewportAnimator.this.duration) {
                HandlerViewportAnimator.this.running = false;
                // Removes any queued copy of this runnable, which ends the frame loop.
                HandlerViewportAnimator.this.handler.removeCallbacks(HandlerViewportAnimator.this.animationRunnable);
                HandlerViewportAnimator.this.chart.setCurrentViewport(HandlerViewportAnimator.this.targetViewport);
                HandlerViewportAnimator.this.animationListener.onAnimationFinished();
            } else {
                // Example: duration 300 and elapsed 150 give a fraction of 0.5, which the
                // accelerate-decelerate curve maps to 0.5. A start left of 0 and a target left of
                // 10 then give a current left of 5. The clamp keeps the eased value at or below 1.
                float scale = HandlerViewportAnimator.this.interpolator.getInterpolation((float) elapsedTime / (float) HandlerViewportAnimator.this.duration);
                scale = Math.min(scale, 1.0F);
                float diffLeft = (HandlerViewportAnimator.this.targetViewport.left - HandlerViewportAnimator.this.startViewport.left) * scale;
                float diffTop = (HandlerViewportAnimator.this.targetViewport.top - HandlerViewportAnimator.this.startViewport.top) * scale;
                float diffRight = (HandlerViewportAnimator.this.targetViewport.right - HandlerViewportAnimator.this.startViewport.right) * scale;
                float diffBottom = (HandlerViewportAnimator.this.targetViewport.bottom - HandlerViewportAnimator.this.startViewport.bottom) * scale;
                // currentViewport is reused every frame instead of allocating a new rectangle.
                HandlerViewportAnimator.this.currentViewport.set(HandlerViewportAnimator.this.startViewport.left + diffLeft, HandlerViewportAnimator.this.startViewport.top + diffTop, HandlerViewportAnimator.this.startViewport.right + diffRight, HandlerViewportAnimator.this.startViewport.bottom + diffBottom);
                HandlerViewportAnimator.this.chart.setCurrentViewport(HandlerViewportAnimator.this.currentViewport);
                // Schedules the next frame about 16 ms later. The loop ends only through the
                // elapsed-time branch or cancel.
                HandlerViewportAnimator.this.handler.postDelayed(this, 16L);
            }

        }
    };

    public HandlerViewportAnimator(Chart chart) {
        this.chart = chart;
        this.duration = 300L;
        // Default duration, which the two-argument animate also uses.
        this.handler = new Handler();
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        // Null resets the listener to the placeholder.
        if (animationListener == null) {
            this.animationListener = new DummyAnimationListener();
        } else {
            this.animationListener = animationListener;
        }

    }

    @Override
    public void cancel() {
        // Cancelling jumps the chart to the target and still reports onAnimationFinished, giving
        // the same end state as a completed run.
        this.running = false;
        this.handler.removeCallbacks(this.animationRunnable);
        this.chart.setCurrentViewport(this.targetViewport);
        this.animationListener.onAnimationFinished();
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void animate(Viewport startViewport, Viewport targetViewport) {
        this.startViewport.set(startViewport);
        this.targetViewport.set(targetViewport);
        this.duration = 300L;
        this.running = true;
        this.animationListener.onAnimationStarted();
        // The start time is taken after the listener callback, so time spent in onAnimationStarted
        // does not count toward the duration.
        this.startTime = SystemClock.uptimeMillis();
        this.handler.post(this.animationRunnable);
    }

    @Override
    public void animate(Viewport startViewport, Viewport targetViewport, long duration) {
        this.startViewport.set(startViewport);
        this.targetViewport.set(targetViewport);
        // Same steps as the two-argument form, but with the caller's duration. That duration holds
        // until the next animate call.
        this.duration = duration;
        this.running = true;
        this.animationListener.onAnimationStarted();
        this.startTime = SystemClock.uptimeMillis();
        this.handler.post(this.animationRunnable);
    }
}
