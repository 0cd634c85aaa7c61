/*
 * Shows the pay-via-transport icon tinted white and forwards debounced clicks to onTertiaryClick.
 */
package com.garratro.billet.clientv2.fab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.garratro.billet.clientv2.R;

public class FabTertiaryAction extends FabAction {
    @NonNull
    private final FabActionListener listener;

    public FabTertiaryAction(@NonNull FabAccent accent,
                             @NonNull FabActionListener listener) {
        super(accent);
        this.listener = listener;

        Drawable fabImg = ResourcesCompat.getDrawable(getAppContext().getResources(), R.drawable.pay_via_transport, null);
        accent.setImageDrawable(fabImg);
        accent.setColorFilter(Color.WHITE);
    }

    @Override
    protected void onAccentClicked(@NonNull FabAccent accent) {
        listener.onTertiaryClick();
    }
}
