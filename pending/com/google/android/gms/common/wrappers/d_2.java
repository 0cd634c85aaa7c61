/*
 * Lazily builds one c_2 on the first request and returns that same instance afterwards. The static
 * a(Context) forwards to the shared holder, whose synchronized b(Context) ensures that concurrent
 * first calls create only one instance.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import annotations.PublicApi;

/**
 * A process-wide holder that hands out one shared c_2.
 */
@PublicApi
public class d_2 {
    private static final d_2 b = new d_2();

    @Nullable
    private c_2 a = null;

    @PublicApi
    @NonNull
    public static c_2 a(@NonNull Context context) {
        return b.b(context);
    }

    @NonNull
    @VisibleForTesting
    public final synchronized c_2 b(@NonNull Context context) {
        if (this.a == null) {
            // Uses the application context when one exists and falls back to the given context
            // otherwise. Contexts passed after creation are ignored.
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            this.a = new c_2(context);
        }
        return this.a;
    }
}
