/*
 * Either one of two cases without data, or Success holding a Bitmap image with a session string.
 */
package app.data

import android.graphics.Bitmap

sealed class CaptchaResult {
    data object Unparsed : CaptchaResult()
    data object NotConnected : CaptchaResult()
    data class Success(val image: Bitmap, val session: String) : CaptchaResult()
}
