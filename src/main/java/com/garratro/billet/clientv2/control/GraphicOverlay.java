package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over a camera preview. Each {@link Graphic} works in the coordinates of the
 * analysed image; the overlay scales them to its own size (the preview fills the view, centred and
 * cropped) and mirrors them for a front camera.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;

    private float scaleFactor = 1f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;

    /**
     * One item drawn on the overlay. Subclasses draw in view coordinates, converting image
     * coordinates with {@link #translateX} and {@link #translateY}.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(@NonNull GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Converts an x coordinate of the image to the overlay's, mirrored when flipped. */
        public float translateX(float x) {
            float scaled = x * overlay.scaleFactor - overlay.postScaleWidthOffset;
            return overlay.isImageFlipped ? overlay.getWidth() - scaled : scaled;
        }

        /** Converts a y coordinate of the image to the overlay's. */
        public float translateY(float y) {
            return y * overlay.scaleFactor - overlay.postScaleHeightOffset;
        }
    }

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateTransformation());
    }

    /** Removes every graphic. */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /** Adds a graphic, drawn on the next pass. */
    public void add(@NonNull Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the size of the analysed image, already turned upright, and whether it is mirrored.
     * Graphics are scaled from this size to the overlay.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            throw new IllegalArgumentException("image width and height must be positive");
        }
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        updateTransformation();
        postInvalidate();
    }

    private void updateTransformation() {
        if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float viewAspect = (float) getWidth() / getHeight();
        float imageAspect = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (viewAspect > imageAspect) {
            // The image is taller than the view: it is scaled to the width and cropped top and bottom.
            scaleFactor = (float) getWidth() / imageWidth;
            postScaleHeightOffset = ((float) getWidth() / imageAspect - getHeight()) / 2;
        } else {
            // The image is wider: scaled to the height and cropped left and right.
            scaleFactor = (float) getHeight() / imageHeight;
            postScaleWidthOffset = ((float) getHeight() * imageAspect - getWidth()) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateTransformation();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
