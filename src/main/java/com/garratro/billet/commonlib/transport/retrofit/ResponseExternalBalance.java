/*
 * Plain public fields for a balance reply. @Keep stops code shrinking from renaming or removing
 * them.
 */
package com.garratro.billet.commonlib.transport.retrofit;

import androidx.annotation.Keep;

@Keep
public class ResponseExternalBalance {
    public long balance;
    public String code;
    public String currency;
    public String errorMessage;
    public String key;
    public String responseCodeDescription;
}
