/*
 * Describes the Telegram OTP option with code "2", built around a bot address. getDisplayName
 * opens that address with a view intent, pinned to an installed Telegram client when
 * resolvePackageName finds one. It returns null on success, or the launch exception's message on
 * failure.
 */
package app.otp.transport

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.data.LocaleOption
import com.garratro.billet.commonlib.R
class TelegramOtpTransport(private val botAddress: String) : LocaleOption {
    override val code: String get() = "2"
    override val label: String get() = "TELEGRAM"

    override val sortOrder: Int get() = R.string.otp_telegram_title
    override val nameResId: Int get() = R.string.otp_telegram_name
    override val flagResId: Int get() = R.drawable.ic_otp_telegram

    override val isDefault: Boolean = true
    override val isRtl: Boolean = false

    override fun getDisplayName(context: Context): String? {
        val uri = Uri.parse(botAddress)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageName = resolvePackageName(context)

        // When no known client is found, the intent stays unpinned, so any app that handles the
        // URI may open it.
        if (packageName != null) {
            intent.setPackage(packageName)
        }

        return try {
            context.startActivity(intent)
            null
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Checks the main client package first, then the web build. A package counts only if it has a
     * launch intent that resolves to at least one default activity. Any package manager exception
     * is treated as not found.
     */
    private fun resolvePackageName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            
            val telegramIntent = packageManager.getLaunchIntentForPackage("org.telegram.messenger")
            if (telegramIntent != null) {
                val query = packageManager.queryIntentActivities(telegramIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (query.isNotEmpty()) return "org.telegram.messenger"
            }

            val telegramWebIntent = packageManager.getLaunchIntentForPackage("org.telegram.messenger.web")
            if (telegramWebIntent != null) {
                val query = packageManager.queryIntentActivities(telegramWebIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (query.isNotEmpty()) return "org.telegram.messenger.web"
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
