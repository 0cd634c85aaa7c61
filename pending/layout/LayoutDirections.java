package layout;

import androidx.compose.runtime.K0_2;

import util.Interpolation;

public final class LayoutDirections {
    @K0_2
    public static final float lerp(float start, float stop, float fraction) {
        // Only the interpolated result goes through the converter; start and stop are passed as
        // they are.
        return LayoutDirectionConverter.convert(Interpolation.lerp(start, stop, fraction));
    }
}
