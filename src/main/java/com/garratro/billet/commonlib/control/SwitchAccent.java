/*
 * Switch that tints its thumb and track by checked and enabled state, and keeps its own enabled
 * flag instead of the superclass state. setChecked and setEnabled both end in updateColors, which
 * picks a color pair and applies it as a MULTIPLY color filter to the current thumb and track
 * drawables.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public class SwitchAccent extends Switch {

    /**
     * Returned by isEnabled; setEnabled never calls super.setEnabled and toggles clickable and
     * focusable instead.
     */
    private boolean enabledFlag = true;

    public SwitchAccent(Context context) {
        this(context, null);
    }

    public SwitchAccent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchStyle);
    }

    public SwitchAccent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after enabledFlag holds its initial true, so the colors reflect the enabled state
        // even if an overridden method ran during the superclass constructor while the flag still
        // read false.
        updateColors(isChecked());
    }

    private void updateColors(boolean isChecked) {
        if (isInEditMode()) {
            // Skipped in the layout editor, where the AppSettings accent color is not read.
            return;
        }
        int thumbColor;
        int trackColor;

        if (!enabledFlag) {
            // Disabled: a grey thumb at alpha 200 of 255 and a black track, whatever the checked
            // state.
            thumbColor = Color.argb(200, 180, 180, 180);
            trackColor = Color.argb(255, 0, 0, 0);
        } else if (isChecked) {
            thumbColor = AppSettings.getInstance().getAccentColor();
            trackColor = thumbColor;

        } else {
            thumbColor = Color.argb(255, 236, 236, 236);
            trackColor = Color.argb(255, 0, 0, 0);
        }

        Drawable thumbDrawable = getThumbDrawable();
        if (thumbDrawable != null) {
            // MULTIPLY scales each drawable's own colors by these values, so its white parts take
            // the chosen color.
            thumbDrawable.setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
        }
        Drawable trackDrawable = getTrackDrawable();
        if (trackDrawable != null) {
            trackDrawable.setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabledFlag;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateColors(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Repeated calls with the same value do nothing.
        if (enabledFlag != enabled) {
            enabledFlag = enabled;
            updateColors(isChecked());
            setClickable(enabled);
            setFocusable(enabled);
        }
    }


}
