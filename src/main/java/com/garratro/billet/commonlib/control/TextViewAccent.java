/*
 * Text view whose text color is set once at construction to the AppSettings accent color, or to a
 * fixed color when shown in the layout editor.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class TextViewAccent extends AppCompatTextView {

    public TextViewAccent(Context context) {
        this(context, null);
    }

    public TextViewAccent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewAccent(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set only in the constructor; nothing in this class reads the accent color again
        // afterwards.
        if (!isInEditMode()) {
            setTextColor(AppSettings.getInstance().getAccentColor());
        } else {
            setTextColor(Color.parseColor("#cc8822"));
        }
    }
}
