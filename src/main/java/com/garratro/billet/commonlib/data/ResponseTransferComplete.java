/*
 * Holds the two integer result codes returned when a transfer is completed.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class ResponseTransferComplete {

    public int errorCode;
    public int responseCode;
}
