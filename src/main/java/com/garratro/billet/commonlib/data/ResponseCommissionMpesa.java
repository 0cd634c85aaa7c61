/*
 * Wraps a commission charge received as a string and converts it to cents on demand.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class ResponseCommissionMpesa {

    String charge;

    /**
     * @return charge in cents or null
     */
    @Nullable
    public Long getChargeCents() {
        // Null or non-integer text such as "12.5" throws NumberFormatException, which is caught to
        // return null, while "150" returns 150.
        try {
            return Long.parseLong(charge);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
