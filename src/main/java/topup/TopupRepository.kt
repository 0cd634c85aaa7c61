package topup

import appeal.NetworkResult

/** Card and account top-ups (TopupRepoRemoteImpl). Null only on cancellation. */
interface TopupRepository {
    suspend fun startTopup(amountInMinorUnits: Long, currencyCode: String, cardNumber: String, returnUrl: String?): NetworkResult<String>?
}
