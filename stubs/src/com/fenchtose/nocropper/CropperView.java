package com.fenchtose.nocropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the image cropper view of the nocropper library, which no registry this build
 * reaches serves. One layout holds it and no code calls it, so it is only a view that lays out.
 */
public class CropperView extends FrameLayout {

    public CropperView(Context context) {
        super(context);
    }

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
