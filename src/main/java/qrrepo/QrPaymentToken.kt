package qrrepo

/**
 * A payment token shown as a QR code or sent over NFC (QrKeysRepository): its text and the moment
 * (epoch milliseconds) it stops being valid.
 */
data class QrPaymentToken(
    val token: String,
    val expiry: Long,
)
