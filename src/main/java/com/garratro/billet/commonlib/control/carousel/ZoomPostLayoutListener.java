package com.garratro.billet.commonlib.control.carousel;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Shrinks the children away from the centre: one item away is scaled by 1 - scaleMultiplier, two
 * items away by 1 - 2 * scaleMultiplier, and so on, never below zero.
 */
public class ZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    private final float scaleMultiplier;

    public ZoomPostLayoutListener(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    @Override
    public ChildTransform transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
        final float scale = Math.max(0f, 1f - scaleMultiplier * Math.abs(itemPositionToCenterDiff));
        return new ChildTransform(scale, scale, 0f, 0f, 1f);
    }
}
