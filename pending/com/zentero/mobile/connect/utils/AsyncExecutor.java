/*
 * Runs a Callback's call() on a cached thread pool and hands the result to onSuccess on the main
 * thread, through a Handler bound to the main looper. CallTask does the background work and then
 * posts a PostResult, which calls onSuccess wherever the handler runs. An exception from call()
 * reaches onError on the worker thread, not the main thread.
 */
package com.zentero.mobile.connect.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncExecutor {

    private final Handler mainHandler;
    private final Executor executor;

    public AsyncExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
    }

    public <R> void execute(@NonNull Callback<R> callback) {
        try {
            executor.execute(new CallTask<>(mainHandler, callback));
        } catch (Exception e) {
            // Catches a failed submission, such as a RejectedExecutionException from the pool;
            // onError then runs on the caller's thread.
            callback.onError(e);
        }
    }

    // Runs the callback in the background and posts its result to the handler's thread.
    public static class CallTask<T> implements Runnable {

        private final Callback<T> callback;
        private final Handler handler;

        public CallTask(@NonNull Handler handler, @NonNull Callback<T> callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                final T result = callback.call();
                // The post is reached only when call() returns normally, so each task ends in
                // either onSuccess or onError.
                handler.post(new PostResult<>(callback, result));
            } catch (Exception e) {
                callback.onError(e);
            }
        }
    }

    public static class PostResult<T> implements Runnable {

        private final Callback<T> callback;
        private final T result;

        public PostResult(@NonNull Callback<T> callback, @Nullable T result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run() {
            callback.onSuccess(result);
        }
    }
}
