/*
 * Wraps a key hash for a whitelist request, and the constructor always sets mask to binary 1.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

@Keep
public class RequestAddTagToAclWhite {
    public String keyHash;
    public int mask;

    public RequestAddTagToAclWhite(String keyHash) {
        this.keyHash = keyHash;
        this.mask = 0b1;
    }
}
