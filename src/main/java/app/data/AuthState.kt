/*
 * Closed set of states: three carry no data, Recaptcha2 carries a key, and Simple carries two
 * flags and a timeout.
 */
package app.data

sealed class AuthState {
    data object None : AuthState()
    data object NotConnected : AuthState()
    data object Unparsed : AuthState()
    data class Recaptcha2(val key: String) : AuthState()
    data class Simple(
        val needRegister: Boolean,
        val needChangePassword: Boolean,
        val timeoutSeconds: Int
    ) : AuthState()
}
