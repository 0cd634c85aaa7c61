/*
 * Request body that names the order to confirm by its order number; the constructor requires a
 * non-null value.
 */
package com.garratro.billet.commonlib.data.rest.tron;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class Request_PurchaseFareConfirm {
    String ordernumber;

    public Request_PurchaseFareConfirm(@NonNull String ordernumber) {

        this.ordernumber = ordernumber;
    }
}
