/*
 * Holds one content entry as Gson maps it from JSON, with its id, content type, data payload and
 * creation date all kept as plain strings.
 */
package com.garratro.billet.commonlib.data.rest;

import com.google.gson.annotations.SerializedName;

public class ContentRecord {

    @com.google.gson.annotations.Expose
    @SerializedName("id")
    public String id;

    @com.google.gson.annotations.Expose
    @SerializedName("contentType")
    public String contentType;

    @com.google.gson.annotations.Expose
    @SerializedName("data")
    public String data;

    @com.google.gson.annotations.Expose
    @SerializedName("createdDate")
    public String createdDate;
}
