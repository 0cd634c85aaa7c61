/*
 * Holds one fare ticket as read or written by Gson, with its dates kept as ISO strings and parsed
 * only when needed. getRemainingPercent turns startDate and expiryDate into the share of the
 * validity period still left. When the dates do not settle the result, it also reads the total
 * from the fare's PREPAID_UNITS rule and keeps the smaller of the time share and the units share.
 * formatPercent turns such a value, including the 101 and -1 markers, into display text.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

import app.nfc.tag.NfcTagRecord;

public class FareTicket {

    @Expose
    @SerializedName("activationDate")
    public String activationDate;

    @Expose
    @SerializedName("createdDate")
    public String createdDate;

    @Expose
    @SerializedName("expiryDate")
    public String expiryDate;

    @Expose
    @SerializedName("fare")
    public Fare fare;

    @Expose
    @SerializedName("idtag")
    public NfcTagRecord idTag;

    /**
     * Mapped from the JSON key "id", not "ticketId".
     */
    @Expose
    @SerializedName("id")
    public long ticketId;

    @Expose
    @SerializedName("startDate")
    public String startDate;

    @Expose
    @SerializedName("status")
    public int status;

    /**
     * Compared in getRemainingPercent against the total taken from the fare's PREPAID_UNITS rule.
     */
    @Expose
    @SerializedName("units")
    public int units;

    /**
     * This map and params stay null when the JSON has no matching key.
     */
    @Expose
    @SerializedName("localizationMap")
    public Map<String, String> localizationMap = null;

    @Expose
    @SerializedName("params")
    public Map<String, String> params = null;

    /**
     * Returns 0 when no fare is attached, so callers always get a number.
     */
    public int getFareValue() {
        if (this.fare == null) {
            return 0;
        }
        return this.fare.getPrepaidUnits();
    }

    /**
     * Values above 100, such as the 101 that getRemainingPercent gives before the start date, show
     * as "100%". Negatives, such as its -1 after expiry, show as "---", and null shows as "-".
     */
    public String formatPercent(Integer percentValue) {
        if (percentValue == null) {
            return "-";
        }
        if (percentValue.intValue() > 100) {
            return "100%";
        }
        if (percentValue.intValue() < 0) {
            return "---";
        }
        return percentValue + "%";
    }

    // Remaining share of the validity period, lowered to the remaining share of prepaid units
    // if that is smaller; 101 before the start date, -1 after the expiry date.
    @Nullable
    public Integer getRemainingPercent() {
        Integer percent = null;
        // Set to false when the dates alone decide the result, so the units rule is then skipped.
        boolean checkUnits = true;
        if (this.startDate != null && this.expiryDate != null) {
            try {
                long startTime = FormatHelper.parseIsoDate(this.startDate).getTime();
                long expiryTime = FormatHelper.parseIsoDate(this.expiryDate).getTime();
                long now = new Date().getTime();
                // If now equals startTime or expiryTime exactly, neither inner branch matches, so
                // percent stays null and the units rule alone decides.
                if (now <= startTime || now >= expiryTime) {
                    if (now < startTime) {
                        percent = 101;
                        checkUnits = false;
                    } else if (now > expiryTime) {
                        percent = -1;
                        checkUnits = false;
                    }
                } else {
                    // Share of the period still left, for example start 0, expiry 1000 and now 250
                    // give 750 / 10.0 = 75.
                    percent = Integer.valueOf((int) Math.round((expiryTime - now) / ((expiryTime - startTime) / 100.0d)));
                    // Keeps the rounded value within 0 to 100.
                    percent = Integer.valueOf(Math.min(Math.max(percent.intValue(), 0), 100));
                }
            } catch (Exception e) {
                // unparsable dates: only the prepaid units are checked
            }
        }
        if (checkUnits && this.fare != null && this.fare.fareRules != null && !this.fare.fareRules.isEmpty()) {
            for (FareRule fareRule : this.fare.fareRules) {
                if ("PREPAID_UNITS".equals(fareRule.ruleId)) {
                    try {
                        // value1 holds the total as a string; a non-number throws, and the catch
                        // then returns the time-based percent.
                        int totalUnits = Integer.parseInt(fareRule.value1);
                        // A total of zero or less skips the division and falls through to return
                        // the time-based percent.
                        if (totalUnits > 0) {
                            // For example, 30 units of a 120 total give 30 / 1.2 = 25, clamped to
                            // 0 to 100.
                            Integer unitsPercent = Integer.valueOf(Math.max(Math.min((int) Math.round(this.units / (totalUnits / 100.0d)), 100), 0));
                            // The smaller share wins, and on a tie the time share is returned;
                            // with no time share, the units share is returned.
                            if (percent != null && unitsPercent.intValue() >= percent.intValue()) {
                                return percent;
                            }
                            return unitsPercent;
                        }
                    } catch (Exception e) {
                        return percent;
                    }
                    // only the first prepaid units rule counts
                    return percent;
                }
            }
        }
        return percent;
    }
}
