/*
 * Stores the host's click listener in its own field and registers a private handler with the base
 * view instead. That handler drops any click that arrives within 1500 ms of the last accepted one.
 * It forwards the remaining clicks only while the button is enabled.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import java.util.Date;

/**
 * Image button that shows its image in its own colours (no tint) on a transparent background.
 * Clicks pass through the same debounce as ImageButtonAccent.
 */
public class ImageButtonPlain extends AppCompatImageButton {

    private View.OnClickListener clickListener = null;
    private long lastClickTime = 0;
    private final long clickDelayMillis = 1500;

    public ImageButtonPlain(Context context) {
        this(context, null);
    }

    public ImageButtonPlain(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageButtonPlain(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        // This goes through super because the override below only stores the listener.
        super.setOnClickListener(this::onThrottledClick);
    }

    private void onThrottledClick(View view) {
        long currentTime = new Date().getTime();
        // For example, with the last click accepted at 10 000 ms, a click at 11 000 ms is dropped
        // (11 500 > 11 000). A click at 11 500 ms passes. A click while the button is disabled
        // also restarts the window.
        if (lastClickTime + clickDelayMillis > currentTime) {
            return;
        }
        lastClickTime = currentTime;
        if (clickListener != null && isEnabled()) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }
}
