/*
 * A text view that opens to show a message and closes again after three seconds, animating its
 * layout height both ways. setString moves the call to the main thread. showMessage cancels any
 * pending hide, sets the text, expands, and schedules a Timer task that posts collapse back to the
 * main thread. heightAnimator holds the latest height animation, and hideTimer the latest pending
 * hide.
 */
package com.garratro.billet.commonlib.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TimedMessageView extends AppCompatTextView {
    /**
     * Both durations are in milliseconds: a 300 ms open or close animation and a 3 s display time.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int MESSAGE_DURATION = 3_000;

    private ValueAnimator heightAnimator;
    private Timer hideTimer;

    public TimedMessageView(@NonNull Context context) {
        this(context, null);
    }

    public void setString(@StringRes int stringId) {
        setString(getContext().getString(stringId));
    }

    public TimedMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setString(String text) {
        // View changes must happen on the main thread, so calls from other threads are posted
        // there.
        if (BilletUtils.isMainThread()) {
            showMessage(text, MESSAGE_DURATION);
        } else {
            BilletUtils.runOnMainThread(() -> showDefaultMessage(text));
        }
    }

    public TimedMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes each animated value into the layout height and asks for a new layout. This needs the
     * view to have LayoutParams, so it must already be attached to a parent.
     */
    private void updateCollapseHeight(ValueAnimator animation) {
        getLayoutParams().height = (int) animation.getAnimatedValue();
        requestLayout();
    }

    private void updateExpandHeight(ValueAnimator animation) {
        getLayoutParams().height = (int) animation.getAnimatedValue();
        requestLayout();
    }

    private void showDefaultMessage(String s) {
        showMessage(s, MESSAGE_DURATION);
    }

    private void showMessage(String text, int duration) {

        if (getContext() == null) {
            return;
        }

        // Cancelling the old timer keeps it from closing a newer message early; a second message
        // sent 2 s after the first still stays for the full 3 s.
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        setText(text);
        expand();

        // A new Timer is created each time, because a cancelled Timer cannot schedule further
        // tasks.
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so collapse is posted back to the main thread.
                BilletUtils.runOnMainThread(TimedMessageView.this::collapse);
            }
        }, duration);
    }

    public void collapse() {
        // Closes from the current height down to 0.
        heightAnimator = ValueAnimator.ofInt(getHeight(), 0);
        heightAnimator.setDuration(ANIMATION_DURATION);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.addUpdateListener(this::updateCollapseHeight);
        heightAnimator.start();
    }

    public void expand() {
        // Measuring at the exact current width with an unbounded height gives the height the text
        // needs; the view then grows from 0 to that height. An overshoot tension of 1.5 lets it
        // briefly go past the target before settling.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        heightAnimator = ValueAnimator.ofInt(0, getMeasuredHeight());

        heightAnimator.setDuration(ANIMATION_DURATION);
        heightAnimator.setInterpolator(new OvershootInterpolator(1.5f));

        heightAnimator.addUpdateListener(this::updateExpandHeight);
        heightAnimator.start();
    }
}
