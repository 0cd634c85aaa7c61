/*
 * Holds one Arabic and one English text value and carries them across Android parcels. The CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads the values in the
 * same order writeToParcel writes them.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LocalizationMap implements Parcelable {
    public static final Parcelable.Creator<LocalizationMap> CREATOR = new Parcelable.Creator<LocalizationMap>() {
        @Override // android.os.Parcelable.Creator
        public LocalizationMap createFromParcel(Parcel source) {
            return new LocalizationMap(source);
        }

        @Override // android.os.Parcelable.Creator
        public LocalizationMap[] newArray(int size) {
            return new LocalizationMap[size];
        }
    };

    public String ar;
    public String en;

    /**
     * Reads ar and then en. This order must match writeToParcel, or the two values come back
     * swapped.
     */
    protected LocalizationMap(Parcel in) {
        this.ar = in.readString();
        this.en = in.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ar);
        dest.writeString(this.en);
    }
}
