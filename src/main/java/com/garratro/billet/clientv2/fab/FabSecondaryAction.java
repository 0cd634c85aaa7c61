/*
 * Sets the same white pay-via-card icon as FabPrimaryAction. It differs only in forwarding
 * debounced clicks to onSecondaryClick, so the two can share one icon yet trigger different
 * actions.
 */
package com.garratro.billet.clientv2.fab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.garratro.billet.clientv2.R;

public class FabSecondaryAction extends FabAction {
    @NonNull
    private final FabActionListener listener;

    public FabSecondaryAction(@NonNull FabAccent accent,
                              @NonNull FabActionListener listener) {
        super(accent);
        this.listener = listener;

        Drawable fabImg = ResourcesCompat.getDrawable(getAppContext().getResources(), R.drawable.btn_pay_via_card, null);
        accent.setImageDrawable(fabImg);
        accent.setColorFilter(Color.WHITE);
    }

    @Override
    protected void onAccentClicked(@NonNull FabAccent accent) {
        listener.onSecondaryClick();
    }

}
