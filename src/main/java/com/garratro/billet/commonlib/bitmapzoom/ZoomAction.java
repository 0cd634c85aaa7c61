/*
 * Callback with one no-argument method, execute, run when the caller chooses.
 */
package com.garratro.billet.commonlib.bitmapzoom;

public interface ZoomAction {
    void execute();
}
