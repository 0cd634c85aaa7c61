package com.garratro.billet.commonlib.bitmapzoom;

/**
 * How ImageViewTouch fits its image into the view before any zoom.
 */
public final class ImageDisplayTypes {

    private ImageDisplayTypes() {
    }

    public enum DisplayType {
        /**
         * The image keeps its own size.
         */
        NONE,
        /**
         * The image is scaled up or down to fit the view.
         */
        FIT_TO_SCREEN,
        /**
         * The image is scaled down to fit the view, and never up.
         */
        FIT_IF_BIGGER
    }
}
