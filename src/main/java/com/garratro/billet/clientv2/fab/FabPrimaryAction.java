/*
 * Shows the pay-via-card icon in white on its accent and forwards debounced clicks to
 * onPrimaryClick.
 */
package com.garratro.billet.clientv2.fab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.garratro.billet.clientv2.R;

public class FabPrimaryAction extends FabAction {
    @NonNull
    private final FabActionListener listener;

    public FabPrimaryAction(@NonNull FabAccent accent,
                            @NonNull FabActionListener listener) {
        super(accent);
        this.listener = listener;

        // The drawable is loaded without a theme, and the white colour filter below recolours it
        // no matter what colours the resource itself uses.
        Drawable fabImg = ResourcesCompat.getDrawable(getAppContext().getResources(), R.drawable.btn_pay_via_card, null);
        accent.setImageDrawable(fabImg);
        accent.setColorFilter(Color.WHITE);
    }

    @Override
    protected void onAccentClicked(@NonNull FabAccent accent) {
        listener.onPrimaryClick();
    }

}
