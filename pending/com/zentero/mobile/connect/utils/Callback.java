/*
 * Base for AsyncExecutor tasks: override call() for the background work; by default call() returns
 * null, onSuccess does nothing and onError prints the stack trace.
 */
package com.zentero.mobile.connect.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

public abstract class Callback<T> implements Callable<T> {

    @Override
    public T call() throws Exception {
        return null;
    }

    public void onSuccess(@Nullable T result) {
    }

    public void onError(@NonNull Exception error) {
        error.printStackTrace();
    }

}
