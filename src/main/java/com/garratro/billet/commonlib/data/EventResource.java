/*
 * Gson model of one event resource: a "type" string plus an attributes object holding the event's
 * ids, dates, status, amount, stop ids, coordinates and a free-form parameter map. All fields are
 * public and written directly by Gson, so a key absent from the JSON leaves an object field null
 * and the int actionType at 0.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class EventResource {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("attributes")
    @Expose
    public EventAttributes attributes;

    public static class EventAttributes {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("idtagId")
        @Expose
        public String idtagId;
        @SerializedName("action")
        @Expose
        public String action;
        @SerializedName("actionType")
        @Expose
        public int actionType;
        @SerializedName("eventDate")
        @Expose
        public String eventDate;
        @SerializedName("status")
        @Expose
        public String status;

        @SerializedName("orderNumber")
        @Expose
        public String orderNumber;
        @SerializedName("paymentDate")
        @Expose
        public String paymentDate;
        @SerializedName("terminalDate")
        @Expose
        public String terminalDate;

        @SerializedName("panHash")
        @Expose
        public String panHash;
        /**
         * The amount arrives as text, and its currency below is marked nullable and may be absent.
         */
        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("amountCurrency")
        @Expose
        @Nullable
        public String amountCurrency;

        @SerializedName("fareId")
        @Expose
        public String fareId;
        /**
         * Boxed Long, so a missing stop id stays null instead of becoming 0.
         */
        @SerializedName("stpId1")
        @Expose
        public Long stpId1;
        @SerializedName("stpId2")
        @Expose
        public Long stpId2;

        @SerializedName("latlon1")
        @Expose
        public LatLonRaw latlon1;
        @SerializedName("latlon2")
        @Expose
        public LatLonRaw latlon2;

        @SerializedName("deviceNum")
        @Expose
        public String deviceNum;
        @SerializedName("idtagType")
        @Expose
        public String idtagType;

        /**
         * Extra key/value pairs beyond the named fields; null when the key is absent from the
         * JSON.
         */
        @SerializedName("params")
        @Expose
        public Map<String, String> params;
    }
}
