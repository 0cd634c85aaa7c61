/*
 * Holds a tag balance and its currency as unparsed strings.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class ResponseTagBalance {

    public String balance;
    public String currency;
}
