package com.garratro.billet.finger;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.R;

/**
 * Fingerprint sign shown while the app waits for a finger on the sensor: nested arcs that pulse
 * while {@link #startAnimation()} runs and flash red and shake on {@link #showError()}.
 */
public class FingerPrintView extends View {

    private static final long ERROR_MILLIS = 1000;
    private static final int RINGS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final int normalColor;
    private final int errorColor;
    @Nullable
    private ValueAnimator pulse;
    @Nullable
    private ObjectAnimator shake;
    private final Runnable endError = this::endError;

    public FingerPrintView(Context context) {
        this(context, null);
    }

    public FingerPrintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.colorAccent);
        errorColor = ContextCompat.getColor(context, R.color.error);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(normalColor);
    }

    /** Pulses the sign until {@link #stopAnimation()}. */
    public void startAnimation() {
        stopAnimation();
        pulse = ValueAnimator.ofFloat(1f, 0.3f);
        pulse.setDuration(700);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.addUpdateListener(a -> setAlpha((float) a.getAnimatedValue()));
        pulse.start();
    }

    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        setAlpha(1f);
    }

    /** A finger was not recognised: the sign turns red and shakes for a moment. */
    public void showError() {
        removeCallbacks(endError);
        paint.setColor(errorColor);
        invalidate();
        if (shake != null) {
            shake.cancel();
        }
        float d = getResources().getDisplayMetrics().density * 8;
        shake = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0, d, -d, d, -d, 0);
        shake.setDuration(400);
        shake.start();
        postDelayed(endError, ERROR_MILLIS);
    }

    /** Stops every animation and pending callback; called when the screen goes away. */
    public void destroy() {
        stopAnimation();
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
        removeCallbacks(endError);
        setTranslationX(0);
    }

    private void endError() {
        paint.setColor(normalColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = size / (2f * RINGS + 1);
        paint.setStrokeWidth(step / 2);
        for (int i = 1; i <= RINGS; i++) {
            float r = step * i;
            arc.set(cx - r, cy - r, cx + r, cy + r);
            // Each ring leaves a gap at the bottom, turned a little further per ring.
            canvas.drawArc(arc, 120 + i * 10, 300 - i * 12, false, paint);
        }
    }
}
