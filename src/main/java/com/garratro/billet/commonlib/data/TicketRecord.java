/*
 * Gson model of one ticket or payment history record: ids, dates, order and action details,
 * service and merchant names, amounts, tag and fare data, stop ids, coordinates and a parameter
 * map. A record can hold child records of the same type in its events list, so records can nest.
 * Fields are public and filled by Gson; missing keys leave objects null and the int actionType at
 * 0.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TicketRecord {
    @SerializedName("paymentDate")
    @Expose
    public String paymentDate;
    @SerializedName("id")
    @Expose
    public String id;
    @Expose
    @SerializedName("eventDate")
    public String eventDate;
    @SerializedName("ordernumber")
    @Expose
    public String orderNumber;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("actionType")
    @Expose
    public int actionType;
    @SerializedName("regId")
    @Expose
    public String regId;
    @SerializedName("depId")
    @Expose
    public String depId;
    @SerializedName("serviceId")
    @Expose
    public String serviceId;
    @SerializedName("serviceName")
    @Expose
    public String serviceName;
    /**
     * amount is text, while sourceAmount and deviceAmount below are boxed longs that stay null
     * when absent.
     */
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("amountCurrency")
    @Expose
    @Nullable
    public String amountCurrency;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("merchantName")
    @Expose
    public String merchantName;
    @SerializedName("merchantLogin")
    @Expose
    public String merchantLogin;
    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("deviceNum")
    @Expose
    public String deviceNum;
    @SerializedName("terminalDate")
    @Expose
    public String terminalDate;
    @SerializedName("idtagId")
    @Expose
    public String idtagId;
    @SerializedName("panHash")
    @Expose
    public String panHash;
    /**
     * Extra string parameters keyed by name; null when the JSON has no "parameters" key.
     */
    @SerializedName("parameters")
    @Expose
    @Nullable
    public Map<String, String> parameters;
    @SerializedName("idtagName")
    @Expose
    public String idtagName;
    @SerializedName("fareName")
    @Expose
    public String fareName;

    @SerializedName("fareShortName")
    @Expose
    public String fareShortName;

    @SerializedName("ticketNumber")
    @Expose
    public String ticketNumber;
    @SerializedName("transportType")
    @Expose
    public String transportType;

    @SerializedName("stpId1")
    @Expose
    public Long stpId1;
    @SerializedName("stpId2")
    @Expose
    public Long stpId2;

    /**
     * Child records of the same type, filled recursively by Gson; the list is null when the key is
     * absent.
     */
    @SerializedName("events")
    @Expose
    public List<TicketRecord> events;

    @SerializedName("idtagType")
    @Expose
    public String idtagType;

    @SerializedName("sourceAmount")
    @Expose
    public Long sourceAmount;
    @SerializedName("deviceAmount")
    @Expose
    public Long deviceAmount;

    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    /**
     * Localized fare and merchant names, each wrapping a map from key to text; either may be null.
     */
    @SerializedName("fare")
    @Expose
    @Nullable
    public LocalizedName fare;
    @SerializedName("merchant")
    @Expose
    @Nullable
    public LocalizedName merchant;
    @SerializedName("latlon1")
    @Expose
    public LatLonRaw latlon1;
    @SerializedName("latlon2")
    @Expose
    public LatLonRaw latlon2;

    /**
     * Wraps a "localizationMap" object; the map itself may be null even when the wrapper exists.
     */
    public static class LocalizedName {
        @SerializedName("localizationMap")
        @Expose
        @Nullable
        public Map<String, String> localizationMap;
    }
}
