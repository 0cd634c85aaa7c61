/*
 * Thread factory that creates threads through the default factory and wraps each runnable so it
 * first resets its thread to default priority. Each thread is named with the prefix followed by a
 * running index in brackets. The atomic counter is shared by every thread this factory creates, so
 * concurrent calls still get distinct indices.
 */
package com.google.android.gms.common.util.concurrent;

import android.os.Process;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import annotations.PublicApi;

@PublicApi
public class c_2 implements ThreadFactory {
    private final ThreadFactory c = Executors.defaultThreadFactory();
    private final String a;
    private final AtomicInteger b;

    @PublicApi
    public c_2(@NonNull String namePrefix) {
        this.b = new AtomicInteger();
        Preconditions.checkNotNull(namePrefix, "Name must not be null");
        this.a = namePrefix;
    }

    @Override // java.util.concurrent.ThreadFactory
    @NonNull
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread newThread = this.c.newThread(() -> {
            Process.setThreadPriority(0);
            runnable.run();
        });
        // getAndIncrement yields the value before incrementing, so the first thread gets index 0:
        // prefix "worker" gives "worker[0]", then "worker[1]".
        int andIncrement = this.b.getAndIncrement();
        String valueOf = String.valueOf(andIncrement);
        String prefix = this.a;
        StringBuilder nameBuilder = new StringBuilder(prefix.length() + 1 + valueOf.length() + 1);
        nameBuilder.append(prefix);
        nameBuilder.append("[");
        nameBuilder.append(andIncrement);
        nameBuilder.append("]");
        newThread.setName(nameBuilder.toString());
        return newThread;
    }
}
