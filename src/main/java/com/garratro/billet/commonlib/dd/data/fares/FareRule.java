/*
 * Gson-mapped fare rule: ruleId names its kind, and Fare parses value1 as a number and hands
 * value2 to CurrencyUnit.ofCode.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareRule {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("ruleId")
    @Expose
    public String ruleId;

    @SerializedName("value1")
    @Expose
    public String value1;

    @SerializedName("value2")
    @Expose
    public String value2;
}
