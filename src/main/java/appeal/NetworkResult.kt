/*
 * Models the outcome of a network call as either a payload or an error with a message and a code.
 * The companion's factories log each error through AuditEvent before building it. The error can
 * then turn itself into display text or a UiError.
 */
package appeal

import android.content.Context
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.R

sealed class NetworkResult<out T> {
    class ErrorResult private constructor(val message: String, val code: Int) : NetworkResult<Nothing>() {
        fun localize(context: Context): String {
            // Sentinel codes map to a string resource and show [0] rather than the sentinel
            // itself. Any other code shows the stored message plus the code, so message "Timeout"
            // with code 504 gives "Timeout [504]".
            return when (code) {
                CODE_NOT_CONNECTED -> context.getString(R.string.error_no_connection) + " [0]"
                CODE_UNPARSED -> context.getString(R.string.error_unparsed) + " [0]"
                else -> "$message [$code]"
            }
        }

        fun toErrorInfo(): UiError {
            return when (code) {
                CODE_NOT_CONNECTED -> UiError(messageId = R.string.error_no_connection)
                CODE_UNPARSED -> UiError(messageId = R.string.error_unparsed)
                else -> UiError(messageText = "$message [$code]")
            }
        }

        companion object ErrorFactory {
            fun create(msg: String, code: Int): ErrorResult {
                return ErrorResult(msg, code)
            }
        }
    }

    data class SuccessResult<out T>(val payload: T) : NetworkResult<T>()

    companion object ResultFactory2 {
        private const val CODE_NOT_CONNECTED = -1234567890
        private const val CODE_UNPARSED = -1234567891

        /**
         * A null or blank msg becomes "Network error", but the audit log records the raw value, so
         * error(null, 500) logs "500 null".
         */
        fun error(msg: String?, code: Int): ErrorResult {
            AuditEvent.log("net", "$code $msg")
            return ErrorResult.create(if (msg.isNullOrBlank()) "Network error" else msg, code)
        }

        fun notConnected(): ErrorResult {
            AuditEvent.log("net", "not connected")
            return ErrorResult.create("", CODE_NOT_CONNECTED)
        }

        fun unparsed(): ErrorResult {
            AuditEvent.log("net", "unparsed")
            return ErrorResult.create("", CODE_UNPARSED)
        }
    }
}
