/*
 * Static checks for whether the running platform is at least a given API level, one method per
 * level, each annotated with @RequiresApi for the level it tests. The methods for levels up to 26
 * return true without reading the platform version, those for 28 to 34 compare
 * Build.VERSION.SDK_INT, and the level 35 check defers to BuildCompat.isAtLeastV().
 */
package com.google.android.gms.common.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import annotations.PublicApi;

@PublicApi
public final class u_2 {
    /**
     * Private, so the class only offers static methods and is never instantiated.
     */
    private u_2() {
    }

    /**
     * The deprecated checks, for levels 11 to 23, return a constant true instead of consulting the
     * device, so callers get the same answer on every platform.
     */
    @Deprecated
    @PublicApi
    @RequiresApi(api = 11)
    public static boolean a() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 12)
    public static boolean b() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 14)
    public static boolean c() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 15)
    public static boolean d() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 16)
    public static boolean e() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 17)
    public static boolean f() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 18)
    public static boolean g() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 19)
    public static boolean h() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 20)
    public static boolean i() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 21)
    public static boolean j() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 22)
    public static boolean k() {
        return true;
    }

    @Deprecated
    @PublicApi
    @RequiresApi(api = 23)
    public static boolean l() {
        return true;
    }

    /**
     * Levels 24 and 26 are not deprecated, but they also return a constant true rather than
     * reading SDK_INT.
     */
    @PublicApi
    @RequiresApi(api = 24)
    public static boolean m() {
        return true;
    }

    @PublicApi
    @RequiresApi(api = 26)
    public static boolean n() {
        return true;
    }

    /**
     * True on API 28 and later. y_2.b() uses this to decide whether Process.isIsolated() can be
     * called directly.
     */
    @PublicApi
    @RequiresApi(api = 28)
    public static boolean o() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /**
     * Each of these checks is made at call time and is not cached.
     */
    @PublicApi
    @RequiresApi(api = 29)
    public static boolean p() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * With SDK_INT 30, this check and every lower one return true, while r() through u() return
     * false.
     */
    @PublicApi
    @RequiresApi(api = 30)
    public static boolean q() {
        return Build.VERSION.SDK_INT >= 30;
    }

    @PublicApi
    @RequiresApi(api = 31)
    public static boolean r() {
        return Build.VERSION.SDK_INT >= 31;
    }

    @PublicApi
    @RequiresApi(api = 32)
    public static boolean s() {
        return Build.VERSION.SDK_INT >= 32;
    }

    @PublicApi
    @RequiresApi(api = 33)
    public static boolean t() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @PublicApi
    @RequiresApi(api = 34)
    public static boolean u() {
        return Build.VERSION.SDK_INT >= 34;
    }

    @PublicApi
    @RequiresApi(api = 35)
    public static boolean v() {
        // Unlike the other live checks, this answer comes from the androidx BuildCompat helper
        // rather than a direct SDK_INT comparison.
        return androidx.core.os.BuildCompat.isAtLeastV();
    }
}
