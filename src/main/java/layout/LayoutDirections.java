/*
 * One static lerp passes its three arguments to Interpolation.lerp and returns that value after
 * LayoutDirectionConverter.convert.
 */
package layout;

import androidx.compose.runtime.Stable;

import util.Interpolation;

public final class LayoutDirections {
    @Stable
    public static final float lerp(float start, float stop, float fraction) {
        return LayoutDirectionConverter.convert(Interpolation.lerp(start, stop, fraction));
    }
}
