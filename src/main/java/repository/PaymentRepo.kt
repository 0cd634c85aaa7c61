/*
 * Two payment calls that differ only in how the payment point is named, by transport code or
 * terminal id. Both send a location and return an EventEntry.
 */
package repository

import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.EventEntry

/** QR payments (PaymentRepoRemoteImpl). Null only on cancellation. */
interface PaymentRepo {
    suspend fun payByTransportCode(idTagId: Long, fareId: Long, code: String, latitude: Double, longitude: Double): NetworkResult<EventEntry>?

    suspend fun payByTerminalId(idTagId: Long, fareId: Long, terminalId: String, latitude: Double, longitude: Double): NetworkResult<EventEntry>?
}
