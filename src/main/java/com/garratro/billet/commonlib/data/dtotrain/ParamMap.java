/*
 * Carries a single kind string across Android parcels. It can also be built empty and filled in
 * directly through the no-argument constructor.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ParamMap implements Parcelable {
    public static final Parcelable.Creator<ParamMap> CREATOR = new Parcelable.Creator<ParamMap>() {
        @Override // android.os.Parcelable.Creator
        public ParamMap createFromParcel(Parcel source) {
            return new ParamMap(source);
        }

        @Override // android.os.Parcelable.Creator
        public ParamMap[] newArray(int size) {
            return new ParamMap[size];
        }
    };
    public String kind;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the one string that writeToParcel writes, so any field added later must be written and
     * read in the same order.
     */
    protected ParamMap(Parcel in) {
        this.kind = in.readString();
    }

    /**
     * Leaves kind null until the caller sets it.
     */
    public ParamMap() {
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kind);
    }
}
