/*
 * Executor that posts every submitted runnable to a Handler built once on the given Looper, so
 * commands run in submission order on that Looper's thread.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import annotations.PublicApi;

@PublicApi
public class a_2 implements Executor {
    private final Handler a;

    @PublicApi
    public a_2(@NonNull Looper looper) {
        Handler looperHandler = new Handler(looper);
        this.a = looperHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(@NonNull Runnable command) {
        this.a.post(command);
    }
}
