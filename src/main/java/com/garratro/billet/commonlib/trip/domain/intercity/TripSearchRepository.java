/*
 * Searches trips between two IDs on a departure date with several filters, asynchronously in
 * suspend style, and delivers the list through a NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface TripSearchRepository {
    /**
     * Transfers and both reservation flags are separate booleans; the train number and coach class
     * lists and the service point type may be null, while project and searchMode are required.
     */
    @Nullable
    Object searchTrips(@NotNull String project, long fromId, long toId, @NotNull Date departureDate, boolean transfers, boolean withReservations, boolean withoutReservations, @Nullable List<String> trainNumbers, @Nullable List<String> coachClassIds, @NotNull String searchMode, @Nullable String servicePointType, @NotNull Continuation<? super NetworkResult<? extends List<TTrip>>> continuation);
}
