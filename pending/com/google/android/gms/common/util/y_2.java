/*
 * Answers two process-level questions and caches each answer in a static field after it is first
 * computed. The first is the current process name, taken from the platform on API 28 and above, or
 * read from the first line of /proc/<pid>/cmdline before that. The second is whether the process
 * is isolated. The caches are plain statics with no synchronization, so concurrent first calls may
 * each compute and store the value.
 */
package com.google.android.gms.common.util;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import annotations.PublicApi;
import nullness.MaybeNull;

@PublicApi
public class y_2 {

    @MaybeNull
    private static String a;

    /**
     * Cached process id, where 0 means it has not been read yet.
     */
    private static int b;

    @MaybeNull
    private static Boolean c;

    private y_2() {
    }

    @PublicApi
    @Nullable
    public static String a() {
        // A null result is stored as null, so a failed lookup is attempted again on the next call.
        if (a == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                a = Application.getProcessName();
            } else {
                int pid = b;
                if (pid == 0) {
                    pid = Process.myPid();
                    b = pid;
                }
                String name = null;
                if (pid > 0) {
                    // Older platforms: read the process name from /proc/<pid>/cmdline
                    BufferedReader reader = null;
                    try {
                        StringBuilder pathBuilder = new StringBuilder(String.valueOf(pid).length() + 14);
                        pathBuilder.append("/proc/");
                        pathBuilder.append(pid);
                        pathBuilder.append("/cmdline");
                        String path = pathBuilder.toString();
                        // Disk reads are allowed only while opening the file. The previous policy
                        // is restored in the finally block even if the open fails, and readLine
                        // then runs under the restored policy.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                        String readLine = reader.readLine();
                        Preconditions.checkNotNull(readLine);
                        // Surrounding whitespace is trimmed. An IOException leaves the name null,
                        // and the reader is closed either way.
                        name = readLine.trim();
                    } catch (IOException ignored) {
                    } finally {
                        IOUtils.closeQuietly(reader);
                    }
                }
                a = name;
            }
        }
        return a;
    }

    public static boolean b() {
        Boolean isolated = c;
        if (isolated == null) {
            // The result, including the false fallback when reflection fails, is cached for the
            // rest of the process's life.
            if (u_2.o()) {
                isolated = Process.isIsolated();
            } else {
                // Process.isIsolated() is not public before API 28, so call it reflectively
                try {
                    Object result = Process.class.getDeclaredMethod("isIsolated").invoke(null);
                    if (result == null) {
                        throw new NullPointerException("expected a non-null reference");
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException ignored) {
                    isolated = Boolean.FALSE;
                }
            }
            c = isolated;
        }
        return isolated;
    }
}
