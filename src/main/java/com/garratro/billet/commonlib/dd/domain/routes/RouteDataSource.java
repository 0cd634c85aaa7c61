/*
 * Declares three asynchronous fetches, each taking an optional list of Long values and yielding a
 * NetworkResult that wraps a list: service stops, routes, or common route points.
 */
package com.garratro.billet.commonlib.dd.domain.routes;

import appeal.NetworkResult;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.common.RoutePoint;
import com.garratro.billet.commonlib.data.dto.ServiceStopRaw;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RouteDataSource {
    /**
     * Kotlin coroutine convention: the result arrives through the continuation, and the returned
     * Object is either that value or a suspension marker.
     */
    @Nullable
    Object fetchServiceStops(@Nullable List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends ServiceStopRaw>>> continuation);

    @Nullable
    Object fetchRoutes(@Nullable List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends Route>>> continuation);

    @Nullable
    Object fetchCommonStops(@Nullable List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends RoutePoint>>> continuation);
}
