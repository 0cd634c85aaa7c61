/*
 * Builds a withdrawal request holding the amount in cents as a string, the username, a random
 * order code and the device time.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;
import java.util.UUID;

@Keep
public class RequestWithdrawYemen {

    public String amount;
    public String username;
    /**
     * Unique transaction code
     */
    public String extOrderNumber;
    public String terminalDate;

    public RequestWithdrawYemen(long amountCents, @NonNull String username) {
        this.amount = "" + amountCents;
        this.username = username;
        // Each instance gets a new random UUID, so resending the same object repeats its code
        // while a new object gets a new one.
        this.extOrderNumber = UUID.randomUUID().toString();
        this.terminalDate = FormatHelper.formatIsoZoned(new Date());
    }
}
