/*
 * Describes the e-mail OTP option with code "3", whose getDisplayName opens the device's e-mail
 * app and reports the outcome as nullable error text.
 */
package app.otp.transport

import android.content.Context
import android.content.Intent
import app.data.LocaleOption
import com.garratro.billet.commonlib.R
class EmailOtpTransport : LocaleOption {
    override val code: String get() = "3"
    override val label: String get() = "EMAIL"

    override val sortOrder: Int get() = R.string.otp_email_title
    override val nameResId: Int get() = R.string.otp_email_name
    override val flagResId: Int get() = R.drawable.ic_otp_email

    override val isDefault: Boolean = true
    override val isRtl: Boolean = false

    override fun getDisplayName(context: Context): String? {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }
        // Returns null when the launch succeeds. If startActivity throws, for example when no app
        // handles the e-mail category, the exception's message is returned, and that message may
        // itself be null.
        return try {
            context.startActivity(intent)
            null
        } catch (e: Exception) {
            e.message
        }
    }
}
