/*
 * Holds the scale, translation and alpha to apply to one carousel child. Alpha is clamped only
 * when it is read.
 */
package com.garratro.billet.commonlib.control.carousel;

public class ChildTransform {
    final float scaleX;
    final float scaleY;
    final float translationX;
    final float translationY;

    private final float alpha;

    public ChildTransform(
            final float scaleX,
            final float scaleY,
            final float translationX,
            final float translationY,
            final float alpha) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.alpha = alpha;
    }

    /**
     * A negative alpha maps to 0.05 rather than 0, so a child is never fully transparent. Values
     * above 1 are capped, for example -0.3 gives 0.05, 0.4 gives 0.4 and 1.4 gives 1.
     */
    float getAlpha() {
        if (alpha < 0) {
            return 0.05f;
        }
        return (alpha > 1) ? 1 : alpha;
    }
}
