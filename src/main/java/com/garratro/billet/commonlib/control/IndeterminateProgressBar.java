/*
 * Progress spinner that always runs in indeterminate mode and tints its animation with the app's
 * accent colour. Every constructor ends in the three-argument one, which turns on indeterminate
 * mode and applies a SRC_ATOP tint. In the layout editor the tint is a fixed magenta and
 * AppSettings is not read.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class IndeterminateProgressBar extends ProgressBar {

    public IndeterminateProgressBar(Context context) {
        // Passes null attributes, so every default comes from the theme's progress bar style.
        this(context, null);
    }

    public IndeterminateProgressBar(Context context, @Nullable AttributeSet attrs) {
        // XML inflation comes through here, so the theme's progressBarStyle supplies the defaults.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public IndeterminateProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setIndeterminate(true);
        this.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        if (this.isInEditMode()) {
            this.setIndeterminateTintList(ColorStateList.valueOf(Color.MAGENTA));
        } else {
            this.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
        }
    }
}
