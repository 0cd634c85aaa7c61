/*
 * Immutable holder for an optional AttributionSource that is set once in the constructor and
 * returned unchanged by its accessor; null is allowed both in and out.
 */
package com.google.android.gms.common.wrappers;

import android.content.AttributionSource;

import androidx.annotation.Nullable;

import annotations.PublicApi;

@PublicApi
public final class a_2 {
    @Nullable
    private final AttributionSource a;

    @PublicApi
    public a_2(@Nullable AttributionSource attributionSource) {
        this.a = attributionSource;
    }

    @PublicApi
    @Nullable
    public AttributionSource a() {
        return this.a;
    }
}
