/*
 * Declares asynchronous ticket operations for NFC-based travel. They check whether a tag ID is
 * valid, match locked tickets against a scanned tag, and list or fetch tickets, their PDF bytes,
 * statuses and numbers. They also prepare locked tickets for the chosen routes and resend a sold
 * ticket. Each method follows the Kotlin suspend convention and wraps its result in NetworkResult.
 */
package com.garratro.billet.commonlib.trip.domain.intercity;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.commonlib.data.dto.NfcTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import appeal.NetworkResult;

public interface NfcTicketRepository {
    @Nullable
    Object isNfcTagValid(@NotNull String tagId, @NotNull Continuation<? super NetworkResult<Boolean>> continuation);

    /**
     * Takes both the locked tickets and the scanned tag, and yields the train tickets that result
     * from them.
     */
    @Nullable
    Object findNfcTickets(@NotNull List<LockedTicket> tickets, @NotNull NfcTag nfcTag, @NotNull Continuation<? super NetworkResult<? extends List<TrainTicket>>> continuation);

    @Nullable
    Object getNfcTickets(@NotNull Continuation<? super NetworkResult<? extends List<TrainTicket>>> continuation);

    @Nullable
    Object getTicketPdf(long ticketId, @NotNull Continuation<? super NetworkResult<byte[]>> continuation);

    @Nullable
    Object getTicketStatuses(@NotNull List<LockedTicket> tickets, @NotNull Continuation<? super NetworkResult<ResultCheck3Ds>> continuation);

    @Nullable
    Object getTicketNumber(long ticketId, boolean forceRefresh, @NotNull Continuation<? super NetworkResult<String>> continuation);

    /**
     * Turns route steps into locked tickets ready for purchase.
     */
    @Nullable
    Object getNfcTicketsForPurchase(@NotNull List<TStep> routes, boolean forceRefresh, @NotNull Continuation<? super NetworkResult<? extends List<LockedTicket>>> continuation);

    /**
     * Has the server send the sold ticket to its passenger again; a success always holds true.
     */
    @Nullable
    Object resendTicket(long ticketId, @NotNull Continuation<? super NetworkResult<Boolean>> continuation);
}
