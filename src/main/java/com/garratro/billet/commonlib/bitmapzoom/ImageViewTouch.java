/*
 * Keeps two matrices: baseMatrix fits the drawable inside the padded view by displayType, and
 * supplMatrix carries the user's zoom and pan; updateDisplay clamps supplMatrix, combines the two
 * into displayMatrix and hands that to the image view. Touch events feed a ScaleGestureDetector
 * and a GestureDetector, which zoom through zoomBy, pan in onScroll and zoom or reset on a double
 * tap. Layout changes, a new display type and a new bitmap each rebuild baseMatrix. A confirmed
 * tap is mapped back through the inverse of displayMatrix before the listener gets it.
 */
package com.garratro.billet.commonlib.bitmapzoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its bitmap by the display type and lets the user zoom it with two fingers
 * and move it with one. A single tap is reported in bitmap coordinates, so the caller can tell
 * which part of the image was touched whatever the zoom.
 */
public class ImageViewTouch extends AppCompatImageView {

    /**
     * Receives a single tap; x and y are the tapped point of the bitmap, in its own pixels.
     */
    public interface OnSingleTapListener {
        void onSingleTap(@NonNull MotionEvent e, int x, int y);
    }

    /**
     * Default upper zoom for supplMatrix, used whenever setImageBitmap gets a maxZoom of zero or
     * below.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * The fit of the image into the view; supplMatrix holds the user's zoom and scroll on top.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix supplMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private ImageDisplayTypes.DisplayType displayType = ImageDisplayTypes.DisplayType.FIT_IF_BIGGER;
    private boolean doubleTapEnabled = true;
    private boolean scaleEnabled = true;
    /**
     * Bounds on supplMatrix's own scale, so 1 means the fitted size; zoomBy clamps to them.
     */
    private float minZoom = 1f;
    private float maxZoom = MAX_ZOOM;
    @Nullable
    private OnSingleTapListener singleTapListener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix given to setImageMatrix; other
        // scale types ignore it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
                // The factor is relative to the previous handled event, so applying it to
                // supplMatrix each time adds up to the whole pinch.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return ImageViewTouch.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                // A double tap zooms in twice, or resets once the maximum is reached.
                final float scale = getScale();
                // With the default limit of 4, taps take the scale from 1 to 2 and from 2 to 4,
                // since 4 is not above the limit; at 4, doubling to 8 would be, so the user matrix
                // is reset to the fitted view.
                if (scale * 2f > maxZoom) {
                    supplMatrix.reset();
                    updateDisplay();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // A second finger or a running pinch is left to the scale detector, and the image
                // is not panned meanwhile.
                if (e2.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the last position minus the new one, so they are
                // negated to move the image with the finger.
                supplMatrix.postTranslate(-distanceX, -distanceY);
                updateDisplay();
                return true;
            }
        });
    }

    public void setDisplayType(@NonNull ImageDisplayTypes.DisplayType type) {
        if (displayType != type) {
            displayType = type;
            // The base matrix is rebuilt at once from the current size; requestLayout only leads
            // to another rebuild if the layout bounds change.
            requestLayout();
            resetBaseMatrix();
        }
    }

    @NonNull
    public ImageDisplayTypes.DisplayType getDisplayType() {
        return displayType;
    }

    public boolean isDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public boolean isQuickScaleEnabled() {
        return scaleDetector.isQuickScaleEnabled();
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setQuickScaleEnabled(boolean enabled) {
        scaleDetector.setQuickScaleEnabled(enabled);
    }

    public void setSingleTapListener(@Nullable OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    /**
     * The matrix the image is drawn with: the fit and the user's zoom and scroll together.
     */
    @NonNull
    public Matrix getDisplayMatrix() {
        return new Matrix(supplMatrix);
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {
        setImageBitmap(bm, null, -1, -1);
    }

    /**
     * Shows the bitmap with the given user matrix kept (null resets it). A zoom limit of -1 keeps
     * the default.
     */
    public void setImageBitmap(@Nullable Bitmap bitmap, @Nullable Matrix matrix, float minZoom, float maxZoom) {
        super.setImageDrawable(bitmap != null ? new ZoomBitmapDrawable(bitmap) : null);
        // Any limit of zero or below falls back, to 1 for the minimum and to MAX_ZOOM for the
        // maximum.
        this.minZoom = minZoom > 0 ? minZoom : 1f;
        this.maxZoom = maxZoom > 0 ? maxZoom : MAX_ZOOM;
        supplMatrix.reset();
        if (matrix != null) {
            supplMatrix.set(matrix);
        }
        resetBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetBaseMatrix();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees each event first, so onScroll can ask whether a pinch is in
        // progress; returning true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Maps the tap back through the display matrix into the bitmap and reports it.
     */
    protected boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        if (singleTapListener == null) {
            return false;
        }
        final Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse, and the tap is then not reported.
        if (!displayMatrix.invert(inverse)) {
            return false;
        }
        final float[] point = {e.getX(), e.getY()};
        inverse.mapPoints(point);
        // Example: with base scale 0.5, offset (0, 250) and no user zoom, a tap at (400, 500) maps
        // to bitmap point (800, 500). Taps on the empty margin give points outside the bitmap,
        // even negative ones.
        singleTapListener.onSingleTap(e, (int) point[0], (int) point[1]);
        return true;
    }

    private float getScale() {
        supplMatrix.getValues(matrixValues);
        // zoomBy and onDoubleTap scale both axes alike, so the x scale stands for the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        final float scale = getScale();
        // Example: at scale 3 a factor of 2 asks for 6, which is clamped to 4, so the step applied
        // is 4 / 3.
        final float target = Math.max(minZoom, Math.min(maxZoom, scale * factor));
        final float applied = target / scale;
        supplMatrix.postScale(applied, applied, focusX, focusY);
        updateDisplay();
    }

    private void resetBaseMatrix() {
        baseMatrix.reset();
        final Drawable drawable = getDrawable();
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            final float width = drawable.getIntrinsicWidth();
            final float height = drawable.getIntrinsicHeight();
            float scale = 1f;
            if (displayType == ImageDisplayTypes.DisplayType.FIT_TO_SCREEN
                    || (displayType == ImageDisplayTypes.DisplayType.FIT_IF_BIGGER
                    && (width > viewWidth || height > viewHeight))) {
                // Example: a 2000 by 1000 image in a 1000 by 1000 view gives scale min(0.5, 1) =
                // 0.5, so 1000 by 500, then offset (0, 250) to centre it. Under FIT_IF_BIGGER a
                // 500 by 400 image keeps scale 1 and is offset to (250, 300).
                scale = Math.min(viewWidth / width, viewHeight / height);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - width * scale) / 2f + getPaddingLeft(),
                    (viewHeight - height * scale) / 2f + getPaddingTop());
        }
        updateDisplay();
    }

    private void updateDisplay() {
        // Clamping first changes supplMatrix itself, so the correction carries into the next
        // gesture and displayMatrix shows the clamped position.
        keepInBounds();
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supplMatrix);
        setImageMatrix(displayMatrix);
    }

    /**
     * Stops the image from being moved out of the view: a smaller image stays centred, a larger
     * one keeps the view covered.
     */
    private void keepInBounds() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        final Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(supplMatrix);
        final RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        final float width = getWidth();
        final float height = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            // Example: in a 1000-wide view, an image 500 wide at left 0 moves by 250 to centre;
            // one 2000 wide with its left at 100 moves by -100 so its left edge meets the view's.
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        supplMatrix.postTranslate(dx, dy);
    }
}
