/*
 * Reads optional fields from a JSONObject, treating a missing key as null, or as false for
 * booleans, instead of throwing. A key that is present but holds the wrong type still throws
 * JSONException.
 */
package com.zentero.mobile.connect.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    @Nullable
    public static String[] getStringArray(@NonNull JSONObject jsonObject, @NonNull String key) throws JSONException {
        if (jsonObject.has(key)) {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            // An empty array also yields null, so callers cannot tell it apart from a missing key.
            if (jsonArray.length() > 0) {
                String[] array = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    array[i] = jsonArray.getString(i);
                }
                return array;
            }
        }
        return null;
    }

    @Nullable
    public static String getString(@NonNull JSONObject jsonObject, @NonNull String key) throws JSONException {
        if (jsonObject.has(key)) {
            return jsonObject.getString(key);
        } else {
            return null;
        }
    }

    @NonNull
    public static Boolean getBoolean(@NonNull JSONObject jsonObject, @NonNull String key) throws JSONException {
        // The result is autoboxed, so the declared Boolean is never null.
        if (jsonObject.has(key)) {
            return jsonObject.getBoolean(key);
        } else {
            return false;
        }
    }

}
