/*
 * Fetches the coach seat directory asynchronously, in suspend style, and delivers the list through
 * a NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.CoachSeatDirectoryDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface CoachSeatRepository {
    @Nullable
    Object getCoachDirectory(@NotNull Continuation<? super NetworkResult<? extends List<CoachSeatDirectoryDto>>> continuation);
}
