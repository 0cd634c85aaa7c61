/*
 * Builds an ATM withdrawal registration. The constructor passes the amount and the optional
 * username down through WithdrawAtmData to WithdrawAtmPayment, which keeps the cents as a number
 * and puts the string details into a params map.
 */
package com.garratro.billet.commonlib.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

@Keep
public class RequestWithdrawAtmRegister {

    WithdrawAtmData data;

    /**
     * @param amountCents in cents of the transferred account
     * @param username user name [optional]
     */
    public RequestWithdrawAtmRegister(long amountCents, @Nullable String username) {
        this.data = new WithdrawAtmData(amountCents, username);
    }

    static class WithdrawAtmData {
        /**
         * Fixed marker, the same value that RequestWithdrawComplete uses.
         */
        String type = "transfer";
        WithdrawAtmPayment payment;

        WithdrawAtmData(long amountCents, @Nullable String username) {
            this.payment = new WithdrawAtmPayment(amountCents, username);
        }
    }

    static class WithdrawAtmPayment {
        long amountCents;
        Map<String, String> params;

        public WithdrawAtmPayment(long amountCents, @Nullable String username) {
            this.amountCents = amountCents;
            this.params = new HashMap<>();
            params.put("paymentType", "ATM");
            // TextUtils.isEmpty is true for both null and "", so in either case the username key
            // is left out rather than sent empty.
            if (!TextUtils.isEmpty(username))
                params.put("username", username);
        }
    }
}
