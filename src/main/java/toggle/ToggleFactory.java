/*
 * Maps a boolean to a Toggle constant: On for true, Off for false.
 */
package toggle;

import org.jetbrains.annotations.NotNull;

public final class ToggleFactory {
    @NotNull
    public static final Toggle of(boolean enabled) {
        return enabled ? Toggle.On : Toggle.Off;
    }
}
