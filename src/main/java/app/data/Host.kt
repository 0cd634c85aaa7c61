/*
 * Holds one server's name, address and client credentials behind read-only getters, plus a derived
 * authorization value.
 */
package app.data

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

data class Host(
    private val name: String,
    private val address: String,
    private val clientId: String,
    private val clientSecret: String
) {
    /**
     * Computed once at construction: the UTF-8 bytes of clientId and clientSecret joined by a
     * colon, Base64-encoded.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private val encodedAuthorization = Base64.encode("$clientId:$clientSecret".toByteArray(Charsets.UTF_8))

    val authorization get() = encodedAuthorization

    val serverAddress get() = address

    val hostName get() = name

    val clientKey get() = clientId

    val secret get() = clientSecret
}
