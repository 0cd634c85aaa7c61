/*
 * Fetches class and profile prices for trips between two IDs within a time window, asynchronously
 * and wrapped in a NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface TripRepository {
    @Nullable
    Object getTrips(long originId, long destinationId, long startTime, long endTime, @NotNull Continuation<? super NetworkResult<? extends List<ClassProfilePrice>>> continuation);
}
