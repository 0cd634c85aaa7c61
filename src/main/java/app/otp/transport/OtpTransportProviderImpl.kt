/*
 * Builds the transport lists once, at construction, from a comma-separated code list in the
 * settings. Codes "0", "1" and "2" add the default, WhatsApp and Telegram transports to both
 * lists, but the latter two only when their bot address is non-blank. Code "3" adds e-mail to the
 * full list only. An empty list falls back to the default, and findByCode searches the full list.
 */
package app.otp.transport

import app.data.AppSettings
import app.data.LocaleOption
import app.data.LocaleRegistry

class OtpTransportProviderImpl(config: AppSettings) : LocaleRegistry {
    override val default: LocaleOption = DefaultOtpTransport()

    override val supported: List<LocaleOption>
    
    override val all: List<LocaleOption>
    
    init {
        val supportedList = mutableListOf<LocaleOption>()
        val allList = mutableListOf<LocaleOption>()
        
        val otpTransports = config.otpCodeProvider ?: ""
        // A missing setting becomes the empty string, which splits into one empty entry that
        // matches no code. Entries are not trimmed, so " 1" is skipped, while a repeated code such
        // as "1,1" adds its transport twice.
        val list = otpTransports.split(',')
        
        for (code in list) {
            when (code) {
                default.code -> {
                    supportedList.add(default)
                    allList.add(default)
                }

                "1" -> {
                    val url = config.wpOtpBot?.takeIf { it.isNotBlank() }
                    if (url != null) {
                        val transport = WhatsAppOtpTransport(url)
                        supportedList.add(transport)
                        allList.add(transport)
                    }
                }

                "2" -> {
                    val url = config.tgOtpBot?.takeIf { it.isNotBlank() }
                    if (url != null) {
                        val transport = TelegramOtpTransport(url)
                        supportedList.add(transport)
                        allList.add(transport)
                    }
                }
                
                "3" -> {
                    // E-mail is only offered in the full list
                    val emailTransport = EmailOtpTransport()
                    allList.add(emailTransport)
                }
            }
        }
        
        // For example, "3" alone leaves supported empty, so supported gets the default while all
        // holds only e-mail.
        if (supportedList.isEmpty()) {
            supportedList.add(default)
        }
        if (allList.isEmpty()) {
            allList.add(default)
        }
        
        supported = supportedList.toList()
        all = allList.toList()
    }

    /**
     * Returns the first match in all, so a null or unknown code yields null.
     */
    override fun findByCode(code: String?): LocaleOption? {
        return all.firstOrNull { it.code == code }
    }
}
