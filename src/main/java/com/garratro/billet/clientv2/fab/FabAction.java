/*
 * Base for the button behaviours. It takes over the accent's click listener, debounces accepted
 * clicks again with its own 1500 ms window and hands them to the subclass through onAccentClicked.
 * It also provides show and hide for the FabVisibilityController interface.
 */
package com.garratro.billet.clientv2.fab;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Date;

public abstract class FabAction implements FabVisibilityController {

    @NonNull
    protected final FabAccent accent;

    private static final long CLICK_DEBOUNCE_MS = 1500;
    private long lastClickTime = 0;

    protected FabAction(@NonNull FabAccent accent) {
        this.accent = accent;
        accent.setOnClickListener(this::dispatchClick);
    }

    private void dispatchClick(View view) {
        long timestamp = new Date().getTime();
        if (lastClickTime + CLICK_DEBOUNCE_MS > timestamp) {
            // Skip too often clicks
            return;
        }
        lastClickTime = timestamp;
        // The accent dispatches with itself as the view, so this check passes for clicks coming
        // from the bound accent.
        if (view instanceof FabAccent) {
            onAccentClicked((FabAccent) view);
        }
    }

    @Override
    public void setVisibleAnimated(boolean isVisible, boolean animated) {
        // INVISIBLE rather than GONE, so the hidden button keeps its place in the layout.
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        if (animated) {
            BilletUtils.setVisibilityAnimated(accent, visibility);
        } else {
            accent.setVisibility(visibility);
            // Without animation the alpha is set together with the visibility, so it matches the
            // shown or hidden state directly.
            accent.setAlpha(isVisible ? 1.0f : 0.0f);
        }
    }

    @NonNull
    protected final Context getAppContext() {
        return accent.getContext();
    }

    protected abstract void onAccentClicked(@NonNull FabAccent accent);
}
