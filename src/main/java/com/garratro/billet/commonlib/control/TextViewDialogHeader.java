/*
 * Rounded-top dialog title that sets all of its styling in code. The three-argument constructor
 * fixes the padding, allows one to two lines of centred white 18 sp text, and builds a
 * GradientDrawable background whose fill colour depends on the runtime state. Sizes are converted
 * from dp to pixels once, using the given context.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.R;

public class TextViewDialogHeader extends AppCompatTextView {

    public TextViewDialogHeader(@NonNull Context context) {
        this(context, null);
    }

    public TextViewDialogHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDialogHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int radius = BilletUtils.dpToPxInt(context, 12);
        int horizontalPadding = BilletUtils.dpToPxInt(context, 16);
        int verticalPadding = BilletUtils.dpToPxInt(context, 8);
        // Top padding reuses the 16 dp horizontal value, so only the bottom edge gets the smaller
        // 8 dp.
        this.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, verticalPadding);
        this.setMaxLines(2);
        this.setMinLines(1);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setTextColor(Color.WHITE);
        var background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);

        // Fill colour is picked in order: grey in the layout editor, then the resource colour when
        // the secure feature flag is on, otherwise the app's text colour.
        if (isInEditMode()) {
            background.setColor(Color.GRAY);
        } else if (SecureSettings.isFeatureEnabled(context)) {
            background.setColor(ContextCompat.getColor(context, R.color.dialogHeaderColor));
        } else {
            background.setColor(AppSettings.getInstance().getTextColor());
        }
        // Only the top corners are rounded
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        this.setBackground(background);
    }
}
