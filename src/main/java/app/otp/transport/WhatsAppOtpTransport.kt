/*
 * Describes the WhatsApp OTP option with code "1", built around a bot address. getDisplayName
 * opens that address with a view intent, restricted to an installed WhatsApp client when one is
 * found, and returns null on success or the exception message on failure.
 */
package app.otp.transport

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.data.LocaleOption
import com.garratro.billet.commonlib.R
class WhatsAppOtpTransport(private val botAddress: String) : LocaleOption {
    override val code: String get() = "1"
    override val label: String get() = "WHATSAPP"

    override val sortOrder: Int get() = R.string.otp_whatsapp_title
    override val nameResId: Int get() = R.string.otp_whatsapp_name
    override val flagResId: Int get() = R.drawable.ic_otp_whatsapp

    override val isDefault: Boolean = true
    override val isRtl: Boolean = false


    override fun getDisplayName(context: Context): String? {
        val uri = Uri.parse(botAddress)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageName = resolvePackageName(context)

        // Without a matching client, the intent is left unrestricted, so whichever app handles the
        // URI may receive it.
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
     * Tries the standard package before the business one. Each is accepted only when its launch
     * intent resolves to a default activity, and any exception from the package manager yields
     * null.
     */
    private fun resolvePackageName(context: Context): String? {
        try {
            val packageManager = context.packageManager

            val whatsAppIntent = packageManager.getLaunchIntentForPackage("com.whatsapp")
            if (whatsAppIntent != null) {
                val query =
                    packageManager.queryIntentActivities(whatsAppIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (query.isNotEmpty()) return "com.whatsapp"
            }

            val businessIntent = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b")
            if (businessIntent != null) {
                val query =
                    packageManager.queryIntentActivities(businessIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (query.isNotEmpty()) return "com.whatsapp.w4b"
            }

        } catch (e: Exception) {
            return null
        }
        return null
    }
}
