package com.garratro.billet.commonlib.bitmapzoom;

import android.graphics.Bitmap;

/**
 * Lets callers get the bitmap behind a drawable without knowing its class.
 */
public interface BitmapSource {
    /**
     * Get the Bitmap this Drawable wraps.
     *
     * @return The wrapped Bitmap instance.
     */
    public Bitmap getBitmap();
}
