/*
 * Fetches the list of train persons asynchronously, in suspend style, wrapped in a NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface TrainPersonRepository {
    @Nullable
    Object getPersons(@NotNull Continuation<? super NetworkResult<? extends List<TrainPerson>>> continuation);
}
