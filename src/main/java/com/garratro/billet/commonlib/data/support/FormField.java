/*
 * Holds one form field parsed by Gson, including its parameters, nested field lists and names per
 * language, and also passes it between Android components as a Parcelable. The name getters fall
 * back step by step from the requested language to English to the plain name. A second constructor
 * builds a day-period field from a time range and English and Arabic names. The parcel constructor
 * reads values in exactly the order writeToParcel writes them, and nested fields recurse through
 * CREATOR.
 */
package com.garratro.billet.commonlib.data.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form field with its params, nested fields and localized names.
 */
public class FormField implements Parcelable {

    @com.google.gson.annotations.Expose
    @SerializedName("id")
    public String id;

    @com.google.gson.annotations.Expose
    @SerializedName("shortName")
    public String shortName;

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    public String name;

    @com.google.gson.annotations.Expose
    @SerializedName("key")
    public String key;

    @com.google.gson.annotations.Expose
    @SerializedName("params")
    @Nullable
    public Map<String, String> params;

    @Nullable
    @com.google.gson.annotations.Expose
    @SerializedName("entityObjectFields")
    public List<FormField> entityObjectFields;

    @Nullable
    @com.google.gson.annotations.Expose
    @SerializedName("fieldsForTemplateId")
    public List<FormField> fieldsForTemplateId;

    @Nullable
    @com.google.gson.annotations.Expose
    @SerializedName("localizationMap")
    public Map<String, String> localizationMap;

    @com.google.gson.annotations.Expose
    @SerializedName("leaf")
    public boolean leaf;

    @Nullable
    @com.google.gson.annotations.Expose
    @SerializedName("stringV")
    public String stringV;

    /**
     * Uses the entry for lang if it is non-empty, and otherwise defers to getEnglishName. For
     * example, with {"en":"Morning","ar":""} and lang "ar", the empty Arabic entry falls through
     * and the result is "Morning".
     */
    @Nullable
    public String getLocalizedName(@NonNull String lang) {
        String lname = localizationMap == null ? null : localizationMap.get(lang);
        return TextUtils.isEmpty(lname) ? getEnglishName() : lname;
    }

    /**
     * Uses the "en" entry if it is non-empty, and otherwise the name field. If the map is null,
     * the result is name, which may itself be null.
     */
    @Nullable
    public String getEnglishName() {
        String lname = localizationMap == null ? null : localizationMap.get("en");
        return TextUtils.isEmpty(lname) ? name : lname;
    }


    /**
     * Builds a synthetic "day_period" field. The time range goes into params as "from" and "to",
     * and both names go into localizationMap, while the English text also serves as name and
     * shortName, so the fallbacks return it.
     */
    public FormField(long id, @NonNull String startTime, @NonNull String endTime, @NonNull String en, @NonNull String ar) {
        this.id = "" + id;

        Map<String, String> par = new HashMap<>();
        par.put("from", startTime);
        par.put("to", endTime);
        this.params = par;

        Map<String, String> arr = new HashMap<>();
        arr.put("en", en);
        arr.put("ar", ar);
        this.localizationMap = arr;

        this.shortName = en;
        this.name = en;
        this.key = "day_period";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Must read in the same order that writeToParcel writes, or each value lands in the wrong
     * field.
     */
    protected FormField(Parcel source) {
        this.id = source.readString();
        this.shortName = source.readString();
        this.name = source.readString();
        this.key = source.readString();
        this.params = BilletUtils.readStringMap(source);
        // Each nested list is rebuilt through the same CREATOR, which recurses into child fields.
        this.entityObjectFields = source.createTypedArrayList(CREATOR);
        this.fieldsForTemplateId = source.createTypedArrayList(CREATOR);
        this.localizationMap = BilletUtils.readStringMap(source);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order: four strings, the params map, the two nested lists, then localizationMap; the
        // parcel constructor depends on this sequence.
        dest.writeString(this.id);
        dest.writeString(this.shortName);
        dest.writeString(this.name);
        dest.writeString(this.key);
        BilletUtils.writeStringMap(this.params, dest);
        dest.writeTypedList(entityObjectFields);
        dest.writeTypedList(fieldsForTemplateId);
        BilletUtils.writeStringMap(localizationMap, dest);
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel, including the nested
     * lists read through createTypedArrayList.
     */
    public static final Creator<FormField> CREATOR = new Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel in) {
            return new FormField(in);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };
}
