package app.camera;

import androidx.annotation.RestrictTo;
import androidx.camera.core.C_2;
import androidx.camera.core.impl.S0_2;
import androidx.camera.core.impl.f0_2;
import androidx.camera.core.x_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CameraSession extends S0_2 {
    /**
     * Accepted values for setMode; nothing in this interface checks that a mode is in range.
     */
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;

    void addListener(Listener listener);

    /**
     * The default does nothing, so implementations that ignore settings need not override it.
     */
    default void applySettings(f0_2 config) {
    }

    String encode(String str);

    List<List<C_2>> getFrameGroups();

    int getState();

    List<x_2> getStreams();

    void removeListener(Listener listener);

    void setMode(int mode);

    void setOutputs(List<x_2> list);

    void shutdown();

    interface Listener {
        void onChanged(int oldValue, int newValue);
    }

    /**
     * Source retention: the marker is dropped at compile time and cannot be seen at runtime.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }
}
