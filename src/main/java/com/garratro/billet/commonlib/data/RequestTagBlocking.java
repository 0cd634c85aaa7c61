/*
 * Holds a tag's key hash and an optional description for a blocking request; description may be
 * null, while keyHash is marked non-null.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class RequestTagBlocking {

    public String keyHash;
    public String description;

    public RequestTagBlocking(@NonNull String keyHash, @Nullable String description) {
        this.keyHash = keyHash;
        this.description = description;
    }
}
