/*
 * Text view whose color is fixed once at construction, outside layout preview. With the
 * SecureSettings feature enabled it uses the theme attribute textPrimaryDarkColor, falling back to
 * the AppSettings text color when the attribute is unresolved; otherwise it uses the AppSettings
 * color directly. All three constructors make the same choice.
 */
package com.garratro.billet.commonlib.control

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.google.android.material.color.MaterialColors
import com.garratro.billet.commonlib.R

class TextViewPrimaryDark : AppCompatTextView {
    constructor(context: Context) : super(context) {
        // In preview the color from attributes or style is kept.
        if (!isInEditMode) {
            val color = if (SecureSettings.isFeatureEnabled(context)){
                MaterialColors.getColor(
                    context,
                    R.attr.textPrimaryDarkColor,
                    AppSettings.getInstance().textColor
                )
            } else {
                AppSettings.getInstance().textColor
            }
            setTextColor(color)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            // Set after super, so it overrides any textColor given in XML.
            setTextColor(
                if (SecureSettings.isFeatureEnabled(context))
                    MaterialColors.getColor(
                        context,
                        R.attr.textPrimaryDarkColor,
                        AppSettings.getInstance().textColor
                        )
                else AppSettings.getInstance().textColor
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (!isInEditMode) {
            setTextColor(
                if (SecureSettings.isFeatureEnabled(context))
                    MaterialColors.getColor(
                        context,
                        R.attr.textPrimaryDarkColor,
                        AppSettings.getInstance().textColor
                    )
                else AppSettings.getInstance().textColor
            )
        }
    }
}
