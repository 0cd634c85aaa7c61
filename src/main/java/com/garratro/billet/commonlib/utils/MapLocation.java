/*
 * Holds a map position and zoom level so they can travel as a Parcelable. writeToParcel writes the
 * LatLng and then the zoom. The private Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.garratro.billet.commonlib.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

@Keep
public final class MapLocation implements Parcelable {
    public static final Parcelable.Creator<MapLocation> CREATOR = new Parcelable.Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel source) {
            return new MapLocation(source);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    private LatLng location;
    private float zoom;

    public MapLocation(LatLng location, float zoom) {
        setLocationAndZoom(location, zoom);
    }

    private MapLocation(Parcel parcel) {
        // LatLng's own class loader is passed so the nested Parcelable can be recreated.
        location = parcel.readParcelable(LatLng.class.getClassLoader());
        zoom = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LatLng getLocation() {
        return location;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Replaces both values in one call. Neither value is checked, so a null location is stored as
     * given.
     */
    public void setLocationAndZoom(LatLng location, float zoom) {
        this.location = location;
        this.zoom = zoom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeFloat(zoom);
    }
}
