/*
 * Writes and reads a String-keyed map to and from a Parcel as a size followed by key and value
 * pairs, using -1 for a null map. writeMap chooses writeParcelable or writeSerializable from each
 * value's runtime type. readHashMap chooses the matching read from the declared value class, so
 * both sides must agree on the value kind and on the order of entries.
 */
package com.zentero.mobile.connect.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParcelUtils {

    // A size of -1 marks a null map.
    @Nullable
    public static <T> HashMap<String, T> readHashMap(@NonNull Parcel in, @NonNull Class<T> valueClazz) {
        HashMap<String, T> map = null;
        int size = in.readInt();
        if (size != -1) {
            map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                Object value;
                // The read is chosen from valueClazz, not from the data. Parcelable is tested
                // first, so a class that is both is read as Parcelable, matching the order in
                // writeMap.
                if (Parcelable.class.isAssignableFrom(valueClazz)) {
                    value = in.readParcelable(valueClazz.getClassLoader());
                } else if (Serializable.class.isAssignableFrom(valueClazz)) {
                    value = in.readSerializable();
                } else {
                    throw new IllegalArgumentException("Value should be Parcelable or Serializable");
                }
                // The cast is unchecked; a mismatched value would only fail later, where the
                // caller uses it as T.
                map.put(key, (T) value);
            }
        }
        return map;
    }

    public static <T> void writeMap(@NonNull Parcel dest, @Nullable Map<String, T> map) {
        if (map == null) {
            dest.writeInt(-1);
        } else {
            // An empty map writes 0 and no entries, which readHashMap turns into an empty map
            // rather than null.
            dest.writeInt(map.size());
            if (!map.isEmpty()) {
                for (String key : map.keySet()) {
                    dest.writeString(key);
                    T value = map.get(key);
                    // A null value fails both instanceof checks and throws, so maps with null
                    // values cannot be written.
                    if (value instanceof Parcelable) {
                        dest.writeParcelable((Parcelable) value, 0);
                    } else if (value instanceof Serializable) {
                        dest.writeSerializable((Serializable) value);
                    } else {
                        throw new IllegalArgumentException("Value should be Parcelable or Serializable");
                    }
                }
            }
        }
    }
}
