/*
 * Describes each contact channel with its code, resources and app lookup, and turns a channel into
 * an action on the device. Callers map a stored code to an entry with fromCode, filter entries
 * with isAvailable, and start one with openChannel, which reports a failed start as a message
 * string. For WhatsApp and Telegram, both isAvailable and openChannel read the bot URL from
 * AppSettings through getSettingsUrl and use packageResolver to find an installed client.
 */
package com.garratro.billet.commonlib.transport

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.R

/**
 * packageResolver returns the package to target, or null when none is found; fallbackLauncher
 * starts nothing and only formats the channel's message string resource with the given
 * description.
 */
enum class ContactChannel(
    val code: String,
    val titleRes: Int,
    val descriptionRes: Int,
    val packageName: String?,
    val packageResolver: (Context) -> String?,
    val fallbackLauncher: (Context, String) -> String?,
) {
    /**
     * Codes do not follow declaration order: OTP_TO_LOGIN is 0, WHATSAPP 1, TELEGRAM 2 and
     * EMAIL_IN_PROFILE 3, so lookups must use code rather than ordinal.
     */
    OTP_TO_LOGIN(
        code = "0",
        titleRes = R.drawable.channel_otp_to_login,
        descriptionRes = R.string.channelOtpToLoginDescription,
        packageName = null,
        packageResolver = { "" },
        fallbackLauncher = { ctx, desc ->
            ctx.getString(R.string.channelOtpToLoginMessage, desc)
        }
    ),
    /**
     * The packageResolver here always yields null, but neither openChannel nor isAvailable calls
     * it for this entry.
     */
    EMAIL_IN_PROFILE(
        code = "3",
        titleRes = R.drawable.channel_email_in_profile,
        descriptionRes = R.string.channelEmailInProfileDescription,
        packageName = "EMAIL",
        packageResolver = { null },
        fallbackLauncher = { ctx, desc ->
            ctx.getString(R.string.channelEmailInProfileMessage, desc)
        }
    ),
    WHATSAPP(
        code = "1",
        titleRes = R.drawable.channel_whatsapp,
        descriptionRes = R.string.channelWhatsappDescription,
        packageName = "WHATSAPP",
        packageResolver = { BilletUtils.findWhatsAppPackage(it) },
        fallbackLauncher = { ctx, desc ->
            ctx.getString(R.string.channelWhatsappMessage, desc)
        }
    ),
    TELEGRAM(
        code = "2",
        titleRes = R.drawable.channel_telegram,
        descriptionRes = R.string.channelTelegramDescription,
        packageName = "TELEGRAM",
        packageResolver = { BilletUtils.findTelegramPackage(it) },
        fallbackLauncher = { ctx, desc ->
            ctx.getString(R.string.channelTelegramMessage, desc)
        }
    ),
    ;

    companion object {
        /**
         * Linear search over entries: "2" gives TELEGRAM, while "5" or null gives null.
         */
        fun fromCode(code: String?): ContactChannel? =
            entries.find { it.code == code }

        fun getDefaultChannels(): List<ContactChannel> {
            return listOf(OTP_TO_LOGIN)
        }

        /**
         * Method checks valid code
         */
        fun isValidCode(code: String) = fromCode(code) != null

        /**
         * Opens the corresponding client app for the given channel.
         * Returns an error message if something goes wrong, otherwise null.
         */
        fun openChannel(context: Context, channel: ContactChannel?): String? {
            // OTP_TO_LOGIN falls into the else branch together with WhatsApp and Telegram.
            when (channel) {
                null -> return null

                // Opens the device's email app through ACTION_MAIN with CATEGORY_APP_EMAIL,
                // without using any URL.
                EMAIL_IN_PROFILE -> {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        return e.message
                    }
                }

                else -> {
                    // enabled holds the value of isDisableOtpTransportAppCheck; when it is true, a
                    // missing client app does not stop the launch.
                    val enabled = AppSettings.getInstance().isDisableOtpTransportAppCheck()
                    // OTP_TO_LOGIN has no settings URL, so it returns null here and opens nothing;
                    // WhatsApp or Telegram without a configured bot URL behave the same way.
                    val url = channel.getSettingsUrl() ?: return null

                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    // With a resolved package, the VIEW intent is pinned to that app. With none,
                    // the launch goes on only when enabled is true, leaving Android to pick a
                    // handler for the URL; otherwise null is returned and nothing is started.
                    when (val pkg = channel.packageResolver(context)) {
                        null -> if (!enabled) {
                            return null
                        }

                        else -> intent.setPackage(pkg)
                    }

                    // If no activity can handle the intent, startActivity throws, and the
                    // exception's message becomes the result.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        return e.message
                    }
                }
            }
            // Null stands both for a started activity and for the early returns above that started
            // nothing.
            return null
        }
    }

    /**
     * Checks if this channel is available on the current device.
     *
     * OTP_TO_LOGIN and EMAIL_IN_PROFILE are always available.
     * WhatsApp and Telegram need a settings URL; besides that, the
     * app must be found unless fallbackToSettings is true.
     */
    fun isAvailable(context: Context, fallbackToSettings: Boolean): Boolean {
        // Example: TELEGRAM with a bot URL but no Telegram package gives false when
        // fallbackToSettings is false and true when it is true. With no URL, it gives false either
        // way.
        when (this) {
            // Always available
            OTP_TO_LOGIN,
            EMAIL_IN_PROFILE,
                -> return true
            // Need a bot URL and, unless falling back, an installed app
            WHATSAPP,
            TELEGRAM -> {
                val url = getSettingsUrl()
                if (url == null) {
                    return false
                }

                val app = packageResolver(context)
                if (app != null || fallbackToSettings) {
                    return true
                }

                return false
            }
        }
    }

    /**
     * Returns the settings URL for Telegram or WhatsApp channels.
     * Returns null for all other channels or if the URL is not set.
     */
    fun getSettingsUrl(): String? {
        // The URL is read from AppSettings on each call; nothing is cached here.
        return when (this) {
            TELEGRAM -> AppSettings.getInstance().getTgOtpBot()
            WHATSAPP -> AppSettings.getInstance().getWpOtpBot()
            else -> null
        }
    }
}
