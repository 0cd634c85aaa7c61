package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.google.android.material.color.MaterialColors;
import com.garratro.billet.commonlib.R;

public class ThemedButton extends AppCompatButton {

    public ThemedButton(Context context) {
        this(context, null);
    }

    public ThemedButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    /**
     * Takes the text color from AppSettings. When the SecureSettings feature is enabled, the
     * theme attribute wins, with AppSettings as the fallback. The color is not set in the layout
     * editor. The background switches to selectableItemBackground only when the theme resolves it.
     */
    public ThemedButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            int textColor = SecureSettings.isFeatureEnabled(context) ?
                    MaterialColors.getColor(
                            context, R.attr.themedButtonTextColor,
                            AppSettings.getInstance().getTextColor()) :
                    AppSettings.getInstance().getTextColor();
            setTextColor(textColor);
        }
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            setBackgroundResource(typedValue.resourceId);
        }
    }
}
