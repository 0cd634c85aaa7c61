package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;

/**
 * Starts a transfer between two accounts. It is confirmed later with RequestTransferComplete.
 */
@Keep
public class RequestTransferStart {

    String sourceAccountId;
    String targetAccountId;
    long amount;
    String terminalDate;

    /**
     * @param amount      in cents of the transferred account
     * @param fromAccount source account id
     * @param toAccount   destination account id
     */
    public RequestTransferStart(long amount, long fromAccount, long toAccount) {
        // The amount stays a long number, while the account ids are sent as decimal strings.
        this.amount = amount;
        this.sourceAccountId = "" + fromAccount;
        this.targetAccountId = "" + toAccount;
        // terminalDate is the device time at construction.
        this.terminalDate = FormatHelper.formatIsoZoned(new Date());
    }
}
