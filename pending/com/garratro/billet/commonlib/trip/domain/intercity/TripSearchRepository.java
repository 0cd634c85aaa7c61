package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface TripSearchRepository {
    /**
     * trainNumbers, classes and sortOrder may be null. searchType, date and languageCode are
     * required.
     */
    @Nullable
    Object searchTrips(@NotNull String searchType, long originId, long destinationId, @NotNull Date date, boolean roundTrip, boolean directOnly, boolean availableOnly, @Nullable List<String> trainNumbers, @Nullable List<String> classes, @NotNull String languageCode, @Nullable String sortOrder, @NotNull Continuation<? super NetworkResult<? extends List<TTrip>>> continuation);
}
