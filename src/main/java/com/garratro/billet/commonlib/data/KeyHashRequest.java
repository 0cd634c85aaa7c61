/*
 * JSON body with one field, "keyHash", set from the constructor argument as given.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyHashRequest {
    @SerializedName("keyHash")
    @Expose
    public String keyHash;

    public KeyHashRequest(String keyHash) {
        this.keyHash = keyHash;
    }
}
