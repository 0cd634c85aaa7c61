package app.callback;

import androidx.annotation.NonNull;

import annotations.inherit.InheritedMarker;

/**
 * The callback passed to subscribe receives results wrapped in ResultValue.
 */
public interface ResultSource<T> {
    void subscribe(@NonNull ResultCallback<T> callback);

    interface ResultCallback<T> {
        @InheritedMarker
        void onResult(ResultValue<T> value);
    }
}
