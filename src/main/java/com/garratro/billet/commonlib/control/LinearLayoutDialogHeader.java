/*
 * Builds a dialog title bar in code: a horizontal row with a background whose top corners are
 * rounded, a centered white title that takes the spare width, and a help button at the right. The
 * three constructors chain down to the last one, which creates both child views once, so setText,
 * setIcon and setOnHelpListener only reconfigure those views. The background is gray in the layout
 * editor, the theme's dialogHeaderColor when SecureSettings reports the feature enabled, and the
 * app's text color otherwise. The help button stays invisible until a non-null help listener is
 * set.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class LinearLayoutDialogHeader extends LinearLayout {
    private final TextView titleView;
    private final ImageButtonColor helpButton;

    public LinearLayoutDialogHeader(@NonNull Context context) {
        this(context, null);
    }

    public LinearLayoutDialogHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public LinearLayoutDialogHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        // The help button is a 40dp square; dpToPxInt turns this and the paddings below into
        // pixels for the current screen density.
        int iconSize = BilletUtils.dpToPxInt(context, 40);

        final int padding = BilletUtils.dpToPxInt(context, 16);
        final int halfPadding = BilletUtils.dpToPxInt(context, 8);
        // Rows get 16dp of side padding and 8dp above and below; the 16dp value is reused as the
        // corner radius further down.
        setPadding(padding, halfPadding, padding, halfPadding);
        setGravity(Gravity.CENTER);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        if (isInEditMode()) {
            shape.setColor(Color.GRAY);
        } else if(SecureSettings.isFeatureEnabled(getContext())){
            TypedValue typedValue = new TypedValue();
            // Passing true resolves references, so typedValue.data holds the final color value
            // rather than a resource reference.
            context.getTheme().resolveAttribute(R.attr.dialogHeaderColor, typedValue, true);
            shape.setColor(typedValue.data);
        } else {
            shape.setColor(AppSettings.getInstance().getTextColor());
        }

        float padding2 = padding;
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two top corners are rounded, with a radius equal to the 16dp padding.
        shape.setCornerRadii(new float[] { padding2, padding2, padding2, padding2, 0, 0, 0, 0 });
        setBackground(shape);

        titleView = new TextView(context);
        titleView.setMaxLines(2);
        titleView.setMinLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, halfPadding, 0);
        // Zero width with weight 1 makes the title take all width left after the fixed 40dp help
        // button.
        LayoutParams layoutParams1 = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.weight = 1.0f;
        titleView.setLayoutParams(layoutParams1);
        if (isInEditMode()) {
            titleView.setText(getClass().getSimpleName());
        }
        addView(titleView);

        helpButton = new ImageButtonColor(context);
        helpButton.setColor(Color.WHITE);
        helpButton.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
        LayoutParams layoutParams2 = new LayoutParams(iconSize, iconSize);
        helpButton.setImageResource(R.drawable.help_icon);
        helpButton.setLayoutParams(layoutParams2);
        // INVISIBLE keeps the button's 40dp slot in the layout, so the title's width and centering
        // do not change when a help listener is later attached.
        helpButton.setVisibility(INVISIBLE);
        addView(helpButton);
    }

    public void setText(@Nullable String text) {
        titleView.setText(text);
    }

    public void setText(@StringRes int text) {
        titleView.setText(text);
    }

    public ImageButtonColor getButton() {
        return this.helpButton;
    }

    public void setIcon(int drawable) {
        this.helpButton.setImageResource(drawable);
    }

    public void setOnHelpListener(@Nullable Runnable helpListener) {
        // A null listener removes the click handler and hides the button; a non-null one is
        // wrapped so the button's view argument is ignored and the button becomes visible.
        this.helpButton.setOnClickListener(helpListener == null ? null : view -> runAction(helpListener, view));
        this.helpButton.setVisibility(helpListener == null ? INVISIBLE : VISIBLE);
    }

    private static void runAction(Runnable helpAction, View view) {
        helpAction.run();
    }
}
