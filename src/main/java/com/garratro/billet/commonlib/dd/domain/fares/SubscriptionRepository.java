/*
 * Keeps a collection of subscription stubs: replace it entirely, read it back or add a single
 * stub. The methods follow the Kotlin suspend convention and pass results straight to the
 * continuation, not wrapped in NetworkResult.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.SubscriptionStub;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SubscriptionRepository {
    /**
     * Swaps the whole stored list for the given one, rather than merging.
     */
    @Nullable
    Object replaceSubscriptionStubs(@NotNull List<? extends SubscriptionStub> subscriptions, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getSubscriptionStubs(@NotNull Continuation<? super List<? extends SubscriptionStub>> continuation);

    @Nullable
    Object storeSubscriptionStub(@NotNull SubscriptionStub subscriptionStub, @NotNull Continuation<? super Unit> continuation);
}
