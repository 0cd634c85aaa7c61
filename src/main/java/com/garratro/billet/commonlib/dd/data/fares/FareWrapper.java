/*
 * Gson model of a fare together with what qualifies it: the id tags, its kind (Rules), travel-leg
 * limits and a RuleSet of named fare rules. Fare's fareRules list must be scanned by ruleId,
 * whereas RuleSet gives each known rule id its own field. parsePeriodType turns a period name
 * string into a DateUtils.Period.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.nfc.tag.NfcTagRecord;

import com.garratro.billet.commonlib.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FareWrapper {

    @SerializedName("idtags")
    @Expose
    public List<NfcTagRecord> idtags;

    @SerializedName("fare")
    @Expose
    public Fare fare;

    /** The fare's kind: medium, duration, fixed period, unlimited use, quantity and round trip. */
    @SerializedName("rules")
    @Expose
    public Rules rules;

    /** The travel legs a fare is limited to; empty for fares valid everywhere. */
    @SerializedName("travelLegs")
    @Expose
    public List<TravelLeg> travelLegs;

    /**
     * This is a JSON object keyed by rule id rather than a list, so each rule kind is reached
     * through a field instead of by scanning.
     */
    @SerializedName("fareRules")
    @Expose
    public RuleSet fareRules;

    /**
     * A null or empty name gives null, and the alias "DATE" maps to DAY. Any other name must match
     * a Period constant exactly: "DAY" resolves through valueOf, while "day" throws
     * IllegalArgumentException and yields null.
     */
    @Nullable
    public static DateUtils.Period parsePeriodType(@Nullable String farePeriodName) {
        if (TextUtils.isEmpty(farePeriodName)) {
            return null;
        }

        if ("DATE".equals(farePeriodName)) {
            return DateUtils.Period.DAY;
        }

        try {
            return DateUtils.Period.valueOf(farePeriodName);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Gson fills only the fields whose key appears in the payload. Missing rules stay null and
     * unknown keys are skipped, so callers must null-check each field.
     */
    public static class RuleSet {
        @SerializedName("PURCHASE")
        @Expose
        public @Nullable FareRule purchase;

        @SerializedName("FEE_RATE")
        @Expose
        public @Nullable FareRule feeRate;

        @SerializedName("PREPAID_FEE_RATE")
        @Expose
        public @Nullable FareRule prepaidFeeRate;

        @SerializedName("PREPAID_EXPIRY")
        @Expose
        public @Nullable FareRule prepaidExpiry;

        @SerializedName("ARBITRARY_START_DATE")
        @Expose
        public @Nullable FareRule arbitraryStartDate;

        @SerializedName("QR_PAYMENT")
        @Expose
        public @Nullable FareRule qrPayment;

        @SerializedName("PREPAID_UNITS")
        @Expose
        public @Nullable FareRule prepaidUnits;

        @SerializedName("PREPAID_ACTIVATION")
        @Expose
        public @Nullable FareRule prepaidActivation;

        /** Price of the return journey of a round-trip fare. */
        @SerializedName("RETURN")
        @Expose
        public @Nullable FareRule returnPrice;
    }

    /**
     * A kind is present only when the payload sends it, and absent kinds stay null.
     */
    public static class Rules {
        @SerializedName("medium")
        @Expose
        public @Nullable RuleValue medium;

        @SerializedName("duration")
        @Expose
        public @Nullable RuleValue duration;

        @SerializedName("fixedPeriod")
        @Expose
        public @Nullable RuleValue fixedPeriod;

        @SerializedName("unlimited")
        @Expose
        public @Nullable RuleValue unlimited;

        @SerializedName("quantity")
        @Expose
        public @Nullable RuleValue quantity;

        @SerializedName("roundTrip")
        @Expose
        public @Nullable RuleValue roundTrip;
    }

    /** One rule of a fare: its name, its value and, for periods, the unit the value counts. */
    public static class RuleValue {
        @SerializedName("name")
        @Expose
        public String name;

        /**
         * The value is kept as a string; this class does no parsing.
         */
        @SerializedName("value")
        @Expose
        public String value;

        @SerializedName("unit")
        @Expose
        public String unit;
    }

    /**
     * Only the leg id is mapped; Gson drops any other leg data in the payload.
     */
    public static class TravelLeg {
        @SerializedName("id")
        @Expose
        public String id;
    }
}
