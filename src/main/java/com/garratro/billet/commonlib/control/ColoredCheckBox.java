/*
 * A CheckBox whose button is tinted with the app accent color when checked and white otherwise.
 * The tint list is built once, in the three-argument constructor that the other two constructors
 * call.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;

@SuppressLint("AppCompatCustomView")
public class ColoredCheckBox extends CheckBox {
    public ColoredCheckBox(Context context) {
        this(context, null);
    }

    public ColoredCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public ColoredCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters here: a ColorStateList uses the first state set that matches, and the
        // empty set matches every state. It must come last, or checked boxes would also be drawn
        // white.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}                              // regular
        };

        // Colors pair with the states above by index. The accent color is read once, so a later
        // change in AppSettings does not reach a checkbox that already exists.
        int[] colors = new int[]{
                AppSettings.getInstance().getAccentColor(), // checked
                Color.WHITE                // regular
        };
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, new ColorStateList(states, colors));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }
}
