/*
 * Immutable pair of two strings that can travel through an Android Parcel, with value equality and
 * a readable string form. writeToParcel writes first then second, and the Parcel constructor
 * reached through CREATOR reads them back in that same order, so both sides must change together.
 */
package com.garratro.billet.commonlib.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StringPair implements Parcelable {
    @NonNull
    public final String first;
    @NonNull
    public final String second;

    public StringPair(@NonNull final String first, @NonNull final String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected StringPair(@NonNull Parcel in) {
        first = in.readString();
        second = in.readString();
    }

    @NonNull
    public static StringPair of(@NonNull String a, @NonNull String b) {
        return new StringPair(a, b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StringPair)) return false;
        StringPair p = (StringPair) o;
        // Calls equals on this pair's own strings, so both must be non-null as annotated.
        return first.equals(p.first) && second.equals(p.second);
    }

    @Override
    public int hashCode() {
        // XOR means ("a", "b") and ("b", "a") share a hash but are not equal.
        return first.hashCode() ^ second.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PairString {" + first + " " + second + "}";
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }

    /**
     * Android locates this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<StringPair> CREATOR = new Creator<StringPair>() {
        @NonNull
        @Override
        public StringPair createFromParcel(@NonNull Parcel in) {
            return new StringPair(in);
        }

        @NonNull
        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };
}
