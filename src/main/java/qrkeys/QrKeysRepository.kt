/*
 * Suspend calls for staff-card QR strings, keys and payment tokens. A single NFC token needs a
 * non-null alias, while the QR token list accepts a null one.
 */
package qrkeys

import appeal.NetworkResult
import qrrepo.QrPaymentToken

/** QR payment keys and tokens (QrKeysRepoRemoteImpl). Null only on cancellation. */
interface QrKeysRepository {
    suspend fun getStaffCardQr(timeoutSec: Int?, alias: Long?, username: String?): NetworkResult<List<String>>?

    suspend fun getKeys(params: String, timeoutMin: Int): NetworkResult<List<String>>?

    suspend fun getQrPaymentTokens(alias: Long?, format: String?): NetworkResult<List<QrPaymentToken>>?

    suspend fun getNfcPaymentToken(alias: Long, format: String?): NetworkResult<QrPaymentToken>?
}
