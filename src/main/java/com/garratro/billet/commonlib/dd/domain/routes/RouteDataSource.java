package com.garratro.billet.commonlib.dd.domain.routes;

import appeal.NetworkResult;

import U5.l_2;

import com.garratro.billet.commonlib.data.common.RoutePoint;
import com.garratro.billet.commonlib.data.dto.ServiceStopRaw;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Each fetch is a Kotlin suspend function: it takes a list of ids and resumes the continuation
 * with a NetworkResult holding the matching items.
 */
public interface RouteDataSource {
    @l_2
    Object fetchServiceStops(@l_2 List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends ServiceStopRaw>>> continuation);

    @l_2
    Object fetchRoutes(@l_2 List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends Route2>>> continuation);

    @l_2
    Object fetchCommonStops(@l_2 List<Long> list, @NotNull Continuation<? super NetworkResult<? extends List<? extends RoutePoint>>> continuation);
}
