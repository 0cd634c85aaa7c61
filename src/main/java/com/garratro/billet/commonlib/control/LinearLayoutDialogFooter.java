/*
 * A horizontal row for dialog footers that aligns its children to the right and centers them
 * vertically. It pads 16 dp on the sides and bottom and 8 dp on top. Its background has only the
 * bottom corners rounded by 12 dp, filled from the theme attribute dialogFooterBackground, or gray
 * in layout preview.
 */
package com.garratro.billet.commonlib.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class LinearLayoutDialogFooter extends LinearLayout {

    public LinearLayoutDialogFooter(@NonNull Context context) {
        this(context, null);
    }

    public LinearLayoutDialogFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RtlHardcoded")
    public LinearLayoutDialogFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        int radius = BilletUtils.dpToPxInt(context, 12);
        int padding = BilletUtils.dpToPxInt(context, 16);
        setPadding(padding, BilletUtils.dpToPxInt(context, 8), padding, padding);
        // RIGHT rather than END keeps buttons on the right in right-to-left layouts too; the
        // SuppressLint annotation covers this.
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);

        if (isInEditMode())
            gradient.setColor(Color.GRAY);
        else {
            TypedValue tv = new TypedValue();
            // resolveRefs is true, so a color resource reference resolves to the color value in
            // tv.data.
            context.getTheme().resolveAttribute(R.attr.dialogFooterBackground, tv, true);
            gradient.setColor(tv.data);
        }

        // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left: the
        // four zeros square the top corners and the four radius values round the bottom ones.
        gradient.setCornerRadii(new float[]{0f, 0f, 0f, 0f,radius, radius, radius, radius});
        this.setBackground(gradient);
    }
}
