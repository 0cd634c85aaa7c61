package com.google.android.gms.common.util.concurrent;

import android.os.Process;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import annotations.PublicApi;

/**
 * Every thread it creates gets the same name, and each runnable is wrapped to run at the default
 * thread priority before it reaches the default factory.
 */
@PublicApi
public class b_2 implements ThreadFactory {
    private final ThreadFactory b = Executors.defaultThreadFactory();
    private final String a;

    @PublicApi
    public b_2(@NonNull String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.a = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread newThread = this.b.newThread(() -> {
            Process.setThreadPriority(0);
            runnable.run();
        });
        // Set after the default factory names the thread, so this name replaces the default one.
        newThread.setName(this.a);
        return newThread;
    }
}
