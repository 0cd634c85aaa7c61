/*
 * Reports whether the app is an instant app, caching the flag together with the application
 * context it was computed for. When the same application context is passed again, the stored flag
 * is returned. Otherwise the flag is recomputed, either from the package manager or by probing for
 * an instant-apps runtime class, and both statics are replaced. The method is synchronized, so the
 * two cached fields are always updated together.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.u_2;

import annotations.PublicApi;

@PublicApi
public class b_2 {
    private static Context a = null;

    @Nullable
    private static Boolean b = null;

    @PublicApi
    public static synchronized boolean a(@NonNull Context context) {
        Boolean cached;
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = a;
        if (cachedContext != null && (cached = b) != null && cachedContext == applicationContext) {
            return cached.booleanValue();
        }
        b = null;
        if (u_2.n()) {
            b = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                b = Boolean.TRUE;
            } catch (ClassNotFoundException ignored) {
                b = Boolean.FALSE;
            }
        }
        a = applicationContext;
        return b.booleanValue();
    }
}
