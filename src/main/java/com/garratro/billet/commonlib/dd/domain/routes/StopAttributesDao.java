package com.garratro.billet.commonlib.dd.domain.routes;

import U5.l_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style storage of attributes per stop, keyed by stop id; every result is delivered
 * through the continuation.
 */
public interface StopAttributesDao {
    @l_2
    Object getAttributesList(@NotNull List<Long> list, @NotNull Continuation<? super List<StopAttributes>> continuation);

    @l_2
    Object saveAttributes(@NotNull StopAttributes stopAttributes, @NotNull Continuation<? super StopAttributes> continuation);

    @l_2
    Object getAttributes(long j, @NotNull Continuation<? super StopAttributes> continuation);
}
