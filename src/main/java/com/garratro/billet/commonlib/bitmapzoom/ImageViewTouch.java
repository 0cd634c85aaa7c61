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
 * Image view that the user zooms with two fingers (or a double tap) and pans with one. A single
 * tap is reported in the coordinates of the bitmap, whatever the zoom, so callers can hit-test
 * the places they drew into it.
 */
public class ImageViewTouch extends AppCompatImageView {

    /** A confirmed single tap; x and y are bitmap pixels. */
    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent e, int x, int y);
    }

    private static final float DEFAULT_MIN_ZOOM = 1f;
    private static final float DEFAULT_MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /** Places the image in the view as the display type says. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base placement. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    private ImageDisplayTypes.DisplayType displayType = ImageDisplayTypes.DisplayType.FIT_TO_SCREEN;
    private float minZoom = DEFAULT_MIN_ZOOM;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private boolean doubleTapEnabled = true;
    private boolean scaleEnabled = true;
    @Nullable
    private OnSingleTapListener singleTapListener;
    /** A matrix given with the bitmap, applied once the view has its size. */
    @Nullable
    private Matrix pendingMatrix;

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
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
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
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                return reportSingleTap(e);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                if (getScale() > minZoom) {
                    suppMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM / getScale(), e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setSingleTapListener(@Nullable OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setDisplayType(@NonNull ImageDisplayTypes.DisplayType type) {
        if (type != displayType) {
            displayType = type;
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @NonNull
    public ImageDisplayTypes.DisplayType getDisplayType() {
        return displayType;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    public boolean isDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** Zooming by double tap and drag. */
    public void setQuickScaleEnabled(boolean enabled) {
        scaleDetector.setQuickScaleEnabled(enabled);
    }

    public boolean isQuickScaleEnabled() {
        return scaleDetector.isQuickScaleEnabled();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmap(bm, null, -1, -1);
    }

    /**
     * Shows a bitmap with a given zoom and pan (as {@link #getDisplayMatrix()} returned it), so an
     * image redrawn into a new bitmap keeps the user's view. A zoom limit below 1 keeps the
     * default.
     */
    public void setImageBitmap(@Nullable Bitmap bm, @Nullable Matrix matrix, float minZoom, float maxZoom) {
        this.minZoom = minZoom > 0 ? minZoom : DEFAULT_MIN_ZOOM;
        this.maxZoom = maxZoom > 0 ? maxZoom : DEFAULT_MAX_ZOOM;
        pendingMatrix = matrix == null ? null : new Matrix(matrix);
        super.setImageBitmap(bm);
        suppMatrix.reset();
        updateBaseMatrix();
    }

    /** A copy of the user's current zoom and pan. */
    @NonNull
    public Matrix getDisplayMatrix() {
        return new Matrix(suppMatrix);
    }

    /** The current zoom, 1 being the base placement. */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    private boolean reportSingleTap(MotionEvent e) {
        if (singleTapListener == null || getDrawable() == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {e.getX(), e.getY()};
        inverse.mapPoints(point);
        singleTapListener.onSingleTap(e, (int) point[0], (int) point[1]);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(minZoom, Math.min(maxZoom, getScale() * factor));
        float applied = target / getScale();
        suppMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        baseMatrix.reset();
        if (d == null || vw <= 0 || vh <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float scale = 1f;
        if (displayType == ImageDisplayTypes.DisplayType.FIT_TO_SCREEN && dw > 0 && dh > 0) {
            scale = Math.min(vw / dw, vh / dh);
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        if (pendingMatrix != null) {
            suppMatrix.set(pendingMatrix);
            pendingMatrix = null;
        }
        applyMatrix();
    }

    /** Shows base and user matrix together, keeping the image from sliding out of view. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && getHeight() > 0) {
            displayMatrix.set(baseMatrix);
            displayMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            displayMatrix.mapRect(rect);
            suppMatrix.postTranslate(center(rect.left, rect.right, getWidth()), center(rect.top, rect.bottom, getHeight()));
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    /** The shift that keeps the span [start, end] over the view: centred if smaller, edge to edge if larger. */
    private static float center(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
