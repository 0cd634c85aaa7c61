/*
 * Reports denied and granted permission names and requests them all.
 */
package app.data;

import org.jetbrains.annotations.NotNull;

public interface PermissionSet {
    @NotNull
    String[] getDenied();

    @NotNull
    String[] getGranted();

    void requestAll();
}
