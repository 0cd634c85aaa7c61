/*
 * Common show and hide contract for the button behaviours. Its factory methods pick the concrete
 * FabAction from static BilletApp flags when they are called.
 */
package com.garratro.billet.clientv2.fab;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;

public interface FabVisibilityController {
    void setVisibleAnimated(boolean isVisible, boolean animated);

    @NonNull
    static FabVisibilityController createSecondary(@NonNull FabAccent fabSecondary,
                                            @NonNull FabActionListener listener) {
        // With isAltFab set, the accent calls onSecondaryClick; otherwise it calls onPrimaryClick
        // with the same icon.
        if (BilletApp.isAltFab) {
            return new FabSecondaryAction(fabSecondary, listener);
        } else {
            return new FabPrimaryAction(fabSecondary, listener);
        }
    }

    @NonNull
    static FabVisibilityController createPrimary(@NonNull FabAccent fabPrimary,
                                                @NonNull FabActionListener listener) {
        // isCallFab is checked first, so with both flags set the result is FabCallAction. With
        // neither set, the popup menu is used.
        if (BilletApp.isCallFab) {
            return new FabCallAction(fabPrimary, listener);
        } else if (BilletApp.isAltFab) {
            return new FabTertiaryAction(fabPrimary, listener);
        }
        return new FabMenuAction(fabPrimary, listener);
    }
}
