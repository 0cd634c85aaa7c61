/*
 * Describes the fallback OTP delivery option with code "0". It has no label, and getDisplayName
 * returns null without launching anything; its Int properties hold string and drawable resource
 * ids.
 */
package app.otp.transport

import android.content.Context
import app.data.LocaleOption
import com.garratro.billet.commonlib.R
class DefaultOtpTransport : LocaleOption {
    override val code: String get() = "0"
    override val label: String? get() = null
    
    override val sortOrder: Int get() = R.string.otp_default_title
    override val nameResId: Int get() = R.string.otp_default_name
    override val flagResId: Int get() = R.drawable.ic_otp_default

    override val isDefault: Boolean = false
    override val isRtl: Boolean = true

    override fun getDisplayName(context: Context): String? = null
}
