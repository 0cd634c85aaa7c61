package com.garratro.billet.commonlib.bitmapzoom;

/**
 * How {@link ImageViewTouch} places a new image before the user zooms or pans.
 */
public final class ImageDisplayTypes {

    private ImageDisplayTypes() {
    }

    public enum DisplayType {
        /** The image keeps its own pixel size, centred in the view. */
        NONE,
        /** The image is scaled up or down to fit the view, centred. */
        FIT_TO_SCREEN
    }
}
