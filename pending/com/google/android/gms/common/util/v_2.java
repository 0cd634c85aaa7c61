package com.google.android.gms.common.util;

import androidx.annotation.NonNull;

import annotations.PublicApi;

/**
 * A single-method boolean test applied to a non-null value of type T.
 */
@PublicApi
public interface v_2<T> {
    @PublicApi
    boolean apply(@NonNull T t);
}
