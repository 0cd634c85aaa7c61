/*
 * Withdrawal result where success means responseCode is exactly 0; a null code counts as failure.
 */
package com.garratro.billet.commonlib.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class ResponseWithdrawYemen {
    public Integer responseCode;
    public String errorMessage;
    public int errorCode;

    public boolean isSuccess() {
        return responseCode != null && responseCode == 0;
    }
    public String getError() {
        // Formats "code: message", so errorCode 12 with an empty message gives "12: Unknown
        // error".
        return String.valueOf(errorCode) + ": " + (TextUtils.isEmpty(errorMessage) ? "Unknown error" : errorMessage);
    }
}
