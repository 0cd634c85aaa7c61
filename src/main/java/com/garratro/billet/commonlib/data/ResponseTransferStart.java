/*
 * Holds the order number from a transfer-start reply as a plain string.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class ResponseTransferStart {

    public String orderNumber;
}
