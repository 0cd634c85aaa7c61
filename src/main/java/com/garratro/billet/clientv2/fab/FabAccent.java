/*
 * A floating action button that always paints its icon white and, outside the layout editor, fills
 * its background with the accent colour from the AppSettings singleton. Clicks never reach the
 * caller's listener directly. They pass through a 1500 ms debounce, and only accepted clicks are
 * forwarded to the listener kept in clickListener.
 */
package com.garratro.billet.clientv2.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Date;

public class FabAccent extends FloatingActionButton {

    @Nullable
    private View.OnClickListener clickListener;
    private static final long CLICK_DEBOUNCE_MS = 1500;
    private long lastClickTime = 0;

    public FabAccent(Context context) {
        this(context, null);
    }

    public FabAccent(Context context, @Nullable AttributeSet attrs) {
        // The two shorter constructors end here, so a button inflated from XML without its own
        // style gets the small tertiary floating action button style.
        this(context, attrs, R.attr.floatingActionButtonSmallTertiaryStyle);
    }

    public FabAccent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setBackgroundTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
        }
        setForegroundTintList(ColorStateList.valueOf(Color.WHITE));

        // The internal dispatcher is registered with the superclass, because this class's own
        // setOnClickListener only stores the listener; a caller can therefore never bypass the
        // debounce.
        super.setOnClickListener(this::dispatchClick);
    }

    private void dispatchClick(View view) {
        long timestamp = new Date().getTime();
        // The window runs from the last accepted click only, so skipped clicks do not extend it;
        // with a click accepted at 10000 ms, a click at 11000 is dropped (11500 > 11000) and one
        // at 11500 passes.
        if (lastClickTime + CLICK_DEBOUNCE_MS > timestamp) {
            // Skip too often clicks
            return;
        }
        lastClickTime = timestamp;
        if (clickListener != null) {
            // Passing this rather than the view argument keeps the source a FabAccent, which
            // FabAction's instanceof check relies on.
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        clickListener = listener;
    }
}
