/*
 * Exposes a single non-null Android View to its callers.
 */
package app.selection;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewProvider {

    @NotNull
    View getView();
}
