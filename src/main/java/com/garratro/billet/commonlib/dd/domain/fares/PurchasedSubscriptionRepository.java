/*
 * Declares asynchronous operations for fares and purchased subscriptions: buying a fare from an
 * account, listing subscriptions, listing fares between an origin and a destination, and fetching
 * fare tickets. Each method follows the Kotlin suspend convention: the continuation receives the
 * result wrapped in NetworkResult, and the returned Object is either that value or a suspension
 * marker. DefaultImpls lets Java callers get the default value of an omitted argument.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.PurchasedSubscription;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface PurchasedSubscriptionRepository {
    @Nullable
    Object purchaseFareFromAccount(long accountId, long userId, @NotNull Fare fare, @Nullable List<Long> travelLegIds, @NotNull Continuation<? super NetworkResult<? extends PurchasedSubscription>> continuation);

    @Nullable
    Object getSubscriptions(@Nullable List<Long> carrierIds, @NotNull Continuation<? super NetworkResult<? extends List<? extends PurchasedSubscription>>> continuation);

    @Nullable
    Object getFaresForRoute(@Nullable String origin, @Nullable String destination, @Nullable List<Long> carrierIds, @NotNull Continuation<? super NetworkResult<? extends List<? extends Fare>>> continuation);

    @Nullable
    Object getFareDtos(@Nullable List<Long> carrierIds, @NotNull Continuation<? super NetworkResult<? extends List<? extends FareTicket>>> continuation);

    public static final class DefaultImpls {
        /**
         * Bit 1 of mask marks the first parameter as omitted, so carrierIds becomes null before
         * the real call; a non-null obj signals a super call, which is refused.
         */
        public static Object getSubscriptions(PurchasedSubscriptionRepository repository, List carrierIds, Continuation continuation, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubscriptions");
            }
            if ((mask & 1) != 0) {
                carrierIds = null;
            }
            return repository.getSubscriptions(carrierIds, continuation);
        }

        /**
         * Mask bits follow parameter order (accountId 1, userId 2, fare 4, travelLegIds 8), so
         * only travelLegIds can take its default of null here.
         */
        public static Object purchaseFareFromAccount(PurchasedSubscriptionRepository repository, long accountId, long userId, Fare fare, List travelLegIds, Continuation continuation, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: purchaseFareFromAccount");
            }
            if ((mask & 8) != 0) {
                travelLegIds = null;
            }
            return repository.purchaseFareFromAccount(accountId, userId, fare, travelLegIds, continuation);
        }
    }
}
