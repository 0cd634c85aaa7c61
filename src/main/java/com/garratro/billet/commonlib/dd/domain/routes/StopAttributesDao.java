/*
 * Storage access for StopAttributes keyed by stop id. It can read one, read several for a list of
 * ids, or save one and get a StopAttributes back. Every call takes a Kotlin Continuation.
 */
package com.garratro.billet.commonlib.dd.domain.routes;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface StopAttributesDao {
    @Nullable
    Object getAttributesList(@NotNull List<Long> stopIds, @NotNull Continuation<? super List<StopAttributes>> continuation);

    @Nullable
    Object saveAttributes(@NotNull StopAttributes stopAttributes, @NotNull Continuation<? super StopAttributes> continuation);

    @Nullable
    Object getAttributes(long stopId, @NotNull Continuation<? super StopAttributes> continuation);
}
