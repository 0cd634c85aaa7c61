/*
 * An image view whose constructor tints the image once with the accent color from AppSettings; no
 * tint is applied in layout preview, and later accent changes do not reach views already created.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garratro.billet.commonlib.model.settings.AppSettings;

public class ImageViewAccent extends AppCompatImageView {
    public ImageViewAccent(Context context) {
        this(context, null);
    }

    public ImageViewAccent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewAccent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (! isInEditMode())
            setColorFilter(AppSettings.getInstance().getAccentColor());
    }
}
