package util;

public final class Interpolation {
    private Interpolation() {
    }

    /**
     * Linear interpolation: start at fraction 0, stop at fraction 1.
     */
    public static float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }
}
