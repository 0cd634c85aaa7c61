/*
 * Fetches train numbers with their classes asynchronously, in suspend style, and wraps the list in
 * a NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface TrainNumberRepository {
    @Nullable
    Object getTrainNumberClasses(@NotNull Continuation<? super NetworkResult<? extends List<? extends TrainNumberAndClasses>>> continuation);
}
