/*
 * Fetches the station list asynchronously, in suspend style, and wraps the list in a
 * NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.TStation;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface StationRepository {
    @Nullable
    Object getStations(@NotNull Continuation<? super NetworkResult<? extends List<TStation>>> continuation);
}
