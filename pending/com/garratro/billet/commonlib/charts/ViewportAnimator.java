/*
 * Animates the chart's viewport by running a ValueAnimator from 0 to 1. On each update it sets a
 * viewport interpolated between the stored start and target. The constructor registers this object
 * as both update listener and lifecycle listener, so start and end events go straight to the
 * AnimationListener. The end event places the chart exactly on the target. Without a per-call
 * duration, each run lasts 300 ms.
 */
package com.garratro.billet.commonlib.charts;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

@SuppressLint({"NewApi"})
public class ViewportAnimator implements ChartAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private final Chart chart;

    private ValueAnimator animator;
    private Viewport startViewport = new Viewport();
    private Viewport targetViewport = new Viewport();
    private Viewport currentViewport = new Viewport();
    private AnimationListener animationListener = new DummyAnimationListener();

    public ViewportAnimator(Chart chart) {
        this.chart = chart;
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setDuration(300L);
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        if (animationListener == null) {
            this.animationListener = new DummyAnimationListener();
        } else {
            this.animationListener = animationListener;
        }

    }

    @Override
    public void cancel() {
        // ValueAnimator.cancel also delivers onAnimationEnd, so a cancelled run still snaps the
        // chart to the target and reports finished.
        this.animator.cancel();
    }

    @Override
    public boolean isRunning() {
        // isStarted is also true during a start delay, not only while frames run.
        return this.animator.isStarted();
    }

    @Override
    public void animate(Viewport startViewport, Viewport targetViewport) {
        this.startViewport.set(startViewport);
        this.targetViewport.set(targetViewport);
        this.animator.setDuration(300L);
        this.animator.start();
    }

    @Override
    public void animate(Viewport startViewport, Viewport targetViewport, long duration) {
        this.startViewport.set(startViewport);
        this.targetViewport.set(targetViewport);
        this.animator.setDuration(duration);
        this.animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.animationListener.onAnimationStarted();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses the stored target rather than the last interpolated frame, so the final viewport is
        // exact even if the last update stopped short of fraction 1.
        this.chart.setCurrentViewport(this.targetViewport);
        this.animationListener.onAnimationFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction already has the animator's interpolator applied. Example: fraction
        // 0.25 with start top 100 and target top 60 gives top 90.
        float scale = animation.getAnimatedFraction();
        this.currentViewport.set(this.startViewport.left + (this.targetViewport.left - this.startViewport.left) * scale, this.startViewport.top + (this.targetViewport.top - this.startViewport.top) * scale, this.startViewport.right + (this.targetViewport.right - this.startViewport.right) * scale, this.startViewport.bottom + (this.targetViewport.bottom - this.startViewport.bottom) * scale);
        this.chart.setCurrentViewport(this.currentViewport);
    }
}
