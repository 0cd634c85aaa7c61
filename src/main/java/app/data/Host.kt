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
     * Built once at construction as UTF-8 Base64 of clientId, a colon, then clientSecret.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private val authorization = Base64.encode("$clientId:$clientSecret".toByteArray(Charsets.UTF_8))

    fun getAuthorization() = authorization

    fun getServerAddress() = address

    fun getHostName() = name

    fun getClientKey() = clientId

    fun getSecret() = clientSecret
}
