/*
 * JSON body with one field, "key", holding the constructor argument unchanged.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagKeyRequest {
    @SerializedName("key")
    @Expose
    public String key;

    public TagKeyRequest(String key) {
        this.key = key;
    }
}
