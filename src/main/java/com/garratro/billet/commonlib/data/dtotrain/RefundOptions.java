/*
 * Gson-mapped refund options. By default, apply is true, the fare kind is partial_refund, and
 * zones is an empty array rather than null.
 */
package com.garratro.billet.commonlib.data.dtotrain;

public class RefundOptions {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("apply")
    public boolean apply = true;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fareKind")
    public String fareKind = "partial_refund";

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("zones")
    public String[] zones = new String[0];
}
