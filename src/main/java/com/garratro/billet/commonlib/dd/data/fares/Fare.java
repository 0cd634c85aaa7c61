/*
 * Gson model of a fare, with helpers that derive display and prepaid values from it. Names and
 * descriptions are looked up in localizationMap, with fallbacks to the plain fields. Prepaid
 * values come from the first fareRules entry whose ruleId matches and are parsed from its strings,
 * giving 0 or null when the list, the rule or the parse is missing.
 */
package com.garratro.billet.commonlib.dd.data.fares;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Fare {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("shortName")
    @Expose
    public String shortName;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("active")
    @Expose
    public Boolean active;

    @SerializedName("fareRules")
    @Expose
    public List<FareRule> fareRules;

    @SerializedName("flagged")
    @Expose
    public Boolean flagged;

    @SerializedName("properties")
    @Expose
    public Map<String, String> properties;

    @SerializedName("localizationMap")
    @Expose
    public Map<String, String> localizationMap;

    /**
     * Prefers name, then shortName. TextUtils.isEmpty treats null and "" alike, so a fare with
     * neither yields "" and never null.
     */
    private String getDisplayName(){
        if(!TextUtils.isEmpty(name)){
            return name;
        }else if (!TextUtils.isEmpty(shortName)){
            return shortName;
        }
        return "";
    }

    @Nullable
    public String getDescription(@NonNull String currentLanguage){
        if(localizationMap == null){
            return description;
        }

        // The key is "description_" plus the language, e.g. "description_de". If that entry is
        // missing or empty it falls back to "description_en", then to the field, which
        // this.description reaches past the shadowing local.
        String description = localizationMap.get("description_"+currentLanguage);
        if(TextUtils.isEmpty(description)){
            description = localizationMap.get("description_"+"en");
        }

        if(TextUtils.isEmpty(description)){
            description = this.description;
        }

        return description;
    }

    public String getLocalizedName(@NonNull String currentLanguage){
        if(localizationMap == null){
            return getDisplayName();
        }

        // Names use the bare language code as key, e.g. "de", and have no English fallback. A
        // missing entry goes straight to getDisplayName, so the result is never null.
        String name = localizationMap.get(currentLanguage);
        if(TextUtils.isEmpty(name)){
            return getDisplayName();
        }else{
            return name;
        }
    }

    /**
     * Only the first PREPAID_FEE_RATE rule counts. Its value1 "150" gives 150, while null, "" or
     * "1.5" throw NumberFormatException and give 0, the same result as having no rule.
     */
    public long getPrepaidFeeRate(){
        if(fareRules == null){
            return  0;
        }
        for(FareRule rule : fareRules){
            if("PREPAID_FEE_RATE".equals(rule.ruleId)){
                try {
                    return Long.parseLong(rule.value1);
                }catch (NumberFormatException ex){
                    return 0;
                }
            }
        }
        return  0;
    }

    /**
     * Reads value2 of the same first PREPAID_FEE_RATE rule that getPrepaidFeeRate uses. Any
     * exception from CurrencyUnit.ofCode yields null.
     */
    @Nullable
    public CurrencyUnit getPrepaidFee(){
        if(fareRules == null){
            return  null;
        }
        for(FareRule rule : fareRules){
            if("PREPAID_FEE_RATE".equals(rule.ruleId)){
                try {
                    return CurrencyUnit.ofCode(rule.value2);
                }catch(Exception ex){
                    return null;
                }
            }
        }
        return  null;
    }

    /**
     * Получить лимит будущих поездок для абонементов
     * @return  колличество поездок
     */
    public int getPrepaidUnits(){
        // A null fareRules makes iterator() throw, and the catch turns that into 0, just as it
        // does for a non-numeric value1. Only the first PREPAID_UNITS rule is read.
        try {
                Iterator<FareRule> iterator = fareRules.iterator();
                while (iterator.hasNext()) {
                    FareRule rule = iterator.next();

                    if ("PREPAID_UNITS".equals(rule.ruleId)) {
                        return Integer.parseInt(rule.value1);
                    }
                }
            return 0;
        }catch(Exception ex){
            return 0;
        }
    }
}
