/*
 * Wraps a remote ticket API behind NfcTicketRepository. Every method except the cached branch of
 * getTicketPdf first checks connectivity, then calls one endpoint under config.baseUrl with a
 * bearer header built from credsRepo.title, and turns the HTTP response into a NetworkResult.
 * Successful bodies are mapped to domain types using settings.language, and error bodies are
 * parsed with Gson into ErrorDto for a message and code. The LockedTicket list produced by
 * getNfcTicketsForPurchase is the input type taken by findNfcTickets and getTicketStatuses.
 * Downloaded PDFs are kept in repoBinary so that later reads skip the network.
 */
package com.garratro.billet.commonlib.dd.data.intercity

import app.data.AppSettings
import app.data.SearchHistory
import app.data.UserPreferences
import binary.BinaryData
import app.binary.BinaryRepoLocal
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.di.net.bearer.ErrorDto
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository
import com.garratro.billet.commonlib.trip.domain.intercity.ResultCheck3Ds
import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket
import com.google.gson.Gson
import appeal.ConnectivityChecker
import appeal.NetworkResult
import java.util.concurrent.CancellationException

/**
 * Holds no mutable state of its own. config supplies the base URL, cityHost, session timeout and
 * ticket type codes, and credsRepo.title is inserted after "Bearer " on every request.
 */
class TrainTicketsRepoRemoteImpl(
    private val connectivity: ConnectivityChecker,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val apiService: TicketModule.TicketService,
    private val credsRepo: SearchHistory,
    private val repoBinary: BinaryRepoLocal,
) : NfcTicketRepository {

    /**
     * Posts the locked tickets, the NFC tag and config.cityHost as the project to buy_ticket_ext,
     * and returns the resulting tickets.
     */
    override suspend fun findNfcTickets(
        routes: List<LockedTicket>,
        tag: NfcTag
    ): NetworkResult<List<TrainTicket>>? =
        if (connectivity.isConnected()) {
            try {
                // Any exception thrown by the call or by the mapping below is caught further down,
                // so the method returns a result and never throws, apart from cancellation, which
                // returns null.
                val response = apiService.findTickets(
                    url = config.baseUrl + "/api/v2/tickets/buy_ticket_ext",
                    auth = "Bearer ${credsRepo.title}",
                    body = RequestPurchaseByTag(
                        project = config.cityHost,
                        lockedTickets = routes,
                        tag = tag,
                    )
                )

                if (response.isSuccessful) {
                    response
                        .body()
                        ?.mapNotNull { it.toDomain(settings.language) }
                        ?.let { NetworkResult.SuccessResult(it) }
                        ?: NetworkResult.unparsed()
                } else {
                    // If the error body is absent, Gson yields null and reading displayMessage
                    // then throws. If it is malformed JSON, fromJson throws. In both cases the
                    // generic catch below turns the failure into an error with code 0 and the
                    // exception message.
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                // A cancelled request yields no result
                null
            } catch (error: Exception) {
                // Code 0 marks failures that did not come from an HTTP status, such as I/O or
                // parsing errors.
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Checks the local binary store first. If any entry exists for id, the bytes of the first
     * entry are returned at once, without a connectivity check, so a ticket already downloaded can
     * be opened offline.
     */
    override suspend fun getTicketPdf(id: Long): NetworkResult<ByteArray>? =
        // A locally stored copy is served without going to the network
        repoBinary.read(id)?.firstOrNull()?.let {
            return NetworkResult.SuccessResult(it.bytes)
        } ?: if (connectivity.isConnected()) {
            try {
                // The language segment of the path is fixed to "en", and config.cityHost is sent
                // as the device value.
                val response = apiService.downloadFile(
                    url = "${config.baseUrl}/api/v2/tickets/$id/en/pdf",
                    auth = "Bearer ${credsRepo.title}",
                    device = config.cityHost
                )

                if (response.isSuccessful) {
                    // The whole PDF body is read into memory as a byte array before it is stored
                    // and returned.
                    response
                        .body()
                        ?.bytes()
                        ?.let {
                            // Stores the bytes under the ticket id before returning, so the next
                            // call for the same id is served by the branch at the top. A null body
                            // skips the store and gives unparsed.
                            repoBinary.store(
                                BinaryData(
                                    binaryId = id,
                                    bytes = it
                                )
                            )
                            NetworkResult.SuccessResult(it)
                        }
                        ?: NetworkResult.unparsed()
                } else {
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                // Cancellation yields null here as in the other methods, so callers must treat
                // null as "no result" rather than as an error.
                null
            } catch (error: Exception) {
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Asks the server to lock places for the given steps. The tag flag is sent as emergencyMode.
     */
    override suspend fun getNfcTicketsForPurchase(
        routes: List<TStep>,
        tag: Boolean,
    ): NetworkResult<List<LockedTicket>>? =
        if (connectivity.isConnected()) {
            try {
                val response = apiService.getPlaceAvailability(
                    url = config.baseUrl + "/api/v2/tickets/lock_ticket",
                    auth = "Bearer ${credsRepo.title}",
                    body = RequestLockTickets(
                        steps = routes,
                        emergencyMode = tag,
                    )
                )

                // Success requires a non-null, non-empty body in which at least one DTO converts.
                // With three DTOs of which one fails fromDto, the result holds two tickets. If all
                // three fail, the result is unparsed. This is stricter than findNfcTickets, where
                // an empty list is a success.
                when {
                    response.isSuccessful -> {
                        val payload = response.body()
                        if (payload != null) {
                            if (payload.isEmpty()) {
                                NetworkResult.unparsed()
                            } else {
                                val body = payload
                                    .mapNotNull {
                                        // Each locked ticket is given config.sessionTimeoutSeconds
                                        // as its validity, so the lock duration comes from client
                                        // config rather than the response.
                                        LockedTicket.fromDto(
                                            langCode = settings.language,
                                            validitySeconds = config.sessionTimeoutSeconds,
                                            lockedTicketDto = it
                                        )
                                    }
                                    .takeIf { it.isNotEmpty() }
                                if (body != null) {
                                    NetworkResult.SuccessResult(body)
                                } else {
                                    NetworkResult.unparsed()
                                }
                            }
                        } else {
                            NetworkResult.unparsed()
                        }
                    }
                    else -> {
                        // The error body is parsed the same way as in findNfcTickets, with the
                        // same code-0 fallback when the error body cannot be read.
                        Gson()
                            .fromJson(
                                response.errorBody()?.string(),
                                ErrorDto::class.java
                            )
                            .let { errorMessage ->
                                NetworkResult.error(msg = errorMessage.displayMessage,
                                    code = errorMessage.effectiveCode
                                )
                            }
                    }
                }
            } catch (e: CancellationException) {
                null
            } catch (error: Exception) {
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Lists the user's tickets from the slice endpoint, filtered by config.icTicketTypes and
     * sorted by createdDate descending, so the newest tickets come first.
     */
    override suspend fun getNfcTickets(): NetworkResult<List<TrainTicket>>? =
        if (connectivity.isConnected()) {
            try {
                val response = apiService.getTickets(
                    url = config.baseUrl + "/api/v2/tickets/slice",
                    auth = "Bearer ${credsRepo.title}",
                    codes = config.icTicketTypes,
                    direction = "DESC",
                    field = "createdDate"
                )

                if (response.isSuccessful) {
                    response
                        .body()
                        ?.content
                        ?.mapNotNull { it.toDomain(settings.language) }
                        ?.let { NetworkResult.SuccessResult(it) }
                        ?: NetworkResult.unparsed()
                } else {
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                null
            } catch (error: Exception) {
                // Unlike the other methods, an exception here yields unparsed rather than an error
                // carrying the exception message.
                NetworkResult.unparsed()
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Posts a return request for the ticket id with the type flag in the body. The success value
     * is the refundValue from the response, which may itself be null.
     */
    override suspend fun getTicketNumber(
        ticket: Long,
        type: Boolean,
    ): NetworkResult<String?>? =
        if (connectivity.isConnected()) {
            try {
                val response = apiService.reserveSeats(
                    url = "${config.baseUrl}/api/v2/tickets/$ticket/return",
                    auth = "Bearer ${credsRepo.title}",
                    body = RequestReturnTicketDto(type)
                )

                if (response.isSuccessful) {
                    response
                        .body()
                        ?.let { NetworkResult.SuccessResult(it.refundValue) }
                        ?: NetworkResult.unparsed()
                } else {
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                null
            } catch (error: Exception) {
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Starts the 3DS check for the given tickets. The success and fail URLs are built once and
     * both sent in the request and copied into the result, so the caller can recognise either
     * redirect.
     */
    override suspend fun getTicketStatuses(
        tickets: List<LockedTicket>,
    ): NetworkResult<ResultCheck3Ds?>? {
        return when {
            connectivity.isConnected() -> {
                val urlSuccess = config.baseUrl + "/success"
                val urlFail = config.baseUrl + "/fail"
                try {
                    // This method has a block body, so the when expression is returned explicitly
                    // and cancellation uses an explicit return null.
                    val response = apiService.createOrder(
                        url = "${config.baseUrl}/api/v2/payments/3ds/check",
                        auth = "Bearer ${credsRepo.title}",
                        body = RequestStart3DsPurchase(
                            tickets = tickets,
                            urlSuccess = urlSuccess,
                            urlFail = urlFail,
                        )
                    )

                    if (response.isSuccessful) {
                        response
                            .body()
                            ?.let {
                                // A result is built only when both ordernumber and url are
                                // present. If either is null, the chain falls through to unparsed.
                                it.ordernumber?.let { orderNumber ->
                                    it.url?.let { url ->
                                        ResultCheck3Ds(
                                            orderNumber = orderNumber,
                                            url = url,
                                            urlMethod = it.method,
                                            urlSuccess = urlSuccess,
                                            urlFail = urlFail,
                                            paymentParams = it.paymentParams?.toMutableMap()
                                                ?: mutableMapOf()
                                        )
                                    }
                                }
                            }
                            ?.let {
                                NetworkResult.SuccessResult(it)
                            }
                            ?: NetworkResult.unparsed()
                    } else {
                        Gson()
                            .fromJson(
                                response.errorBody()?.string(),
                                ErrorDto::class.java
                            )
                            .let { errorMessage ->
                                NetworkResult.error(msg = errorMessage.displayMessage,
                                    code = errorMessage.effectiveCode
                                )
                            }
                    }
                } catch (e: CancellationException) {
                    return null
                } catch (error: Exception) {
                    NetworkResult.error(msg = error.message,
                        code = 0
                    )
                }
            }

            else -> {
                NetworkResult.notConnected()
            }
        }
    }

    /**
     * Confirms a 3DS payment by order number. The content of the response body is ignored: any
     * non-null body gives SuccessResult(true) and a null body gives unparsed, so this method never
     * returns SuccessResult(false).
     */
    override suspend fun isNfcTagValid(orderNumber: String): NetworkResult<Boolean>? =
        if (connectivity.isConnected()) {
            try {
                val response = apiService.submitPassengerData(
                    url = "${config.baseUrl}/api/v2/payments/3ds/confirm",
                    auth = "Bearer ${credsRepo.title}",
                    body = RequestConfirm3DsPayment(
                        ordernumber = orderNumber
                    )
                )

                // A rejected confirmation arrives as a non-success status and is reported through
                // the ErrorDto path below.
                if (response.isSuccessful) {
                    response
                        .body()
                        ?.let { NetworkResult.SuccessResult(true) }
                        ?: run { NetworkResult.unparsed() }
                } else {
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                null
            } catch (error: Exception) {
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }

    /**
     * Asks the server to resend the ticket with the given id. Only the HTTP status decides the
     * outcome.
     */
    override suspend fun resendTicket(ticketId: Long): NetworkResult<Boolean>? =
        if (connectivity.isConnected()) {
            try {
                val response = apiService.resendTicket(
                    url = "${config.baseUrl}/api/v2/tickets/$ticketId/resend",
                    auth = "Bearer ${credsRepo.title}",
                )

                if (response.isSuccessful) {
                    // The unread body is closed to release the underlying response. Success is
                    // reported even when the body is null.
                    response.body()?.close()
                    NetworkResult.SuccessResult(true)
                } else {
                    // A failed resend is reported with the server's message and code when the
                    // error body parses. Otherwise the generic catch applies.
                    Gson()
                        .fromJson(
                            response.errorBody()?.string(),
                            ErrorDto::class.java
                        )
                        .let { errorMessage ->
                            NetworkResult.error(msg = errorMessage.displayMessage,
                                code = errorMessage.effectiveCode
                            )
                        }
                }
            } catch (e: CancellationException) {
                null
            } catch (error: Exception) {
                NetworkResult.error(msg = error.message,
                    code = 0
                )
            }
        } else {
            NetworkResult.notConnected()
        }
}
