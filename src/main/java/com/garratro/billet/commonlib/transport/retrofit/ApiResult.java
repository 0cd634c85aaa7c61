/*
 * Carries the outcome of one request: either a RequestException with a handled flag, or a success
 * payload that may be null. Callers can build results only through failure and success, because
 * both constructors are private and each one fills one side.
 */
package com.garratro.billet.commonlib.transport.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApiResult<T> {
    @Nullable
    public final RequestException error;
    /**
     * Set from the displayed argument of failure. A success always has false here.
     */
    public final boolean handled;
    @Nullable
    public final T data;

    private ApiResult(@NonNull RequestException error, boolean handled) {
        this.error = error;
        this.handled = handled;
        this.data = null;
    }

    private ApiResult(@Nullable T data) {
        this.handled = false;
        this.error = null;
        this.data = data;
    }

    @NonNull
    public static <T> ApiResult<T> failure(@NonNull RequestException error, boolean displayed) {
        return new ApiResult<>(error, displayed);
    }

    @NonNull
    public static <T> ApiResult<T> success(@Nullable T data) {
        return new ApiResult<>(data);
    }

    @NonNull
    public T getData() {
        return data;
    }

    /** The data of a success; a failure or a success without data throws. */
    @NonNull
    public T requireData() {
        if (data == null) {
            throw new IllegalStateException("No data in this result", error);
        }
        return data;
    }
}
