/*
 * Package helpers for placing hint views. They give a view's bounds from its location and measured
 * size, find the root container to attach to, and resolve colors and drawables. They also convert
 * dp to pixels, adjust layout width and position, and turn a tooltip gravity into an arrow
 * direction for ArrowDrawable.
 */
package com.garratro.billet.commonlib.hint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

class ViewUtils {
    @NonNull
    static RectF getWindowRect(@NonNull View view) {
        int[] l = new int[2];
        view.getLocationInWindow(l);
        return new RectF(
                l[0], l[1],
                l[0] + view.getMeasuredWidth(),
                l[1] + view.getMeasuredHeight()
        );
    }

    @NonNull
    static RectF getScreenRect(@NonNull View view) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        return new RectF(
                l[0], l[1],
                l[0] + view.getMeasuredWidth(),
                l[1] + view.getMeasuredHeight()
        );
    }

    /**
     * The root must be a ViewGroup, or the cast throws ClassCastException. A lone FrameLayout
     * child is returned in place of the root itself.
     */
    static ViewGroup getRootFrameLayout(@NonNull View anchorView) {
        ViewGroup rootView = ((ViewGroup) anchorView.getRootView());
        if (rootView.getChildCount() == 1 && rootView.getChildAt(0) instanceof FrameLayout) {
            return (ViewGroup) rootView.getChildAt(0);
        } else {
            return rootView;
        }
    }

    static int resolveColor(Context context, @ColorRes int colorRes) {
        return context.getColor(colorRes);
    }

    static Drawable resolveDrawable(Context context, @DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * This uses the system display metrics, not a context's. At density 2.0, 8 dp becomes 16 px.
     */
    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    static void setTextAppearanceCompat(TextView tv, @StyleRes int textAppearanceRes) {
        tv.setTextAppearance(textAppearanceRes);
    }

    /**
     * The width is truncated, so 120.7 becomes 120. Without existing params, new ones take the
     * current height, which is 0 before layout.
     */
    static void setViewWidth(@NonNull View view, float width) {
        ViewGroup.LayoutParams cp = view.getLayoutParams();
        if(cp == null) {
            cp = new ViewGroup.LayoutParams((int)width, view.getHeight());
        } else {
            cp.width = (int)width;
        }
        view.setLayoutParams(cp);
    }

    static void setViewX(View view, int x) {
        view.setX(x);
    }

    static void setViewY(View view, int y) {
        view.setY(y);
    }

    // Maps the tooltip gravity to the direction the arrow points in.
    static int gravityToDirection(int tooltipGravity) {
        // Only these exact values match. Combined gravities such as TOP|START throw, and LEFT and
        // RIGHT differ from START and END, so they throw too.
        switch (tooltipGravity) {
            case Gravity.CENTER:
            case Gravity.BOTTOM:
                return ArrowDrawable.DIRECTION_UP;
            case Gravity.TOP:
                return ArrowDrawable.DIRECTION_DOWN;
            case Gravity.START:
                return ArrowDrawable.DIRECTION_RIGHT;
            case Gravity.END:
                return ArrowDrawable.DIRECTION_LEFT;
            default:
                throw new IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.");
        }
    }
}
