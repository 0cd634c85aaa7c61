/*
 * Stores and looks up class and profile prices for routes, in suspend style, with results passed
 * straight to the continuation rather than wrapped in NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RouteRepository {
    @Nullable
    Object store(@NotNull List<ClassProfilePrice> routes, @NotNull Continuation<? super Unit> continuation);

    /**
     * Lookup takes only the origin and destination strings.
     */
    @Nullable
    Object getByClassAndProfile(@NotNull String origin, @NotNull String destination, @NotNull Continuation<? super List<ClassProfilePrice>> continuation);
}
