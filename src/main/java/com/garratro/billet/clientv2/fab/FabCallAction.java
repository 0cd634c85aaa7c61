/*
 * Sends every debounced click on its accent to the listener's onCallClick, without changing the
 * button's icon.
 */
package com.garratro.billet.clientv2.fab;

import androidx.annotation.NonNull;

public class FabCallAction extends FabAction {

    @NonNull
    private final FabActionListener listener;

    public FabCallAction(@NonNull FabAccent accent,
                         @NonNull FabActionListener listener) {
        super(accent);
        this.listener = listener;
    }

    @Override
    protected void onAccentClicked(@NonNull FabAccent accent) {
        listener.onCallClick();
    }
}
