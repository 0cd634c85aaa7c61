package com.garratro.billet.clientv2.contract;

/**
 * A screen that may handle the back button itself before its host does (maps/ContentMapTrack).
 */
public interface ScreenHost {

    /** True when the screen consumed the back press; false lets the host handle it. */
    boolean onBackPressed();
}
