/*
 * A latitude and longitude pair. Gson reads and writes it under the keys x and y, it converts to a
 * map LatLng, and ObjectBox stores it as one delimited string through DbConverter. The fields are
 * boxed Floats so a stored or parsed value can be absent.
 */
package com.garratro.billet.commonlib.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.converter.PropertyConverter;

public class LatLonRaw {

    @Expose
    @SerializedName(value = "x")
    public Float latitude;

    @Expose
    @SerializedName(value = "y")
    public Float longitude;

    public LatLonRaw(final float x, final float y) {
        this.latitude = x;
        this.longitude = y;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Rejects zero on either axis as well as out-of-range values. For example, (55.7, 37.6) is
     * valid, while (0, 37.6) and (91, 10) are not.
     */
    public boolean isValid() {
        return Math.abs(latitude) > 0f
                && Math.abs(longitude) > 0f
                && Math.abs(latitude) <= 90
                && Math.abs(longitude) <= 180;
    }

    /**
     * Stores the pair as "latitude;longitude", for example (55.7, 37.6) becomes "55.7;37.6". A
     * null entity or either null field gives a null column.
     */
    public static class DbConverter implements PropertyConverter<LatLonRaw, String> {
        private static final String DIV = ";";

        @Override
        public String convertToDatabaseValue(final LatLonRaw entityProperty) {
            if (entityProperty == null
                    || entityProperty.latitude == null
                    || entityProperty.longitude == null) {
                return null;
            }

            return new StringBuilder()
                    .append(entityProperty.latitude)
                    .append(DIV)
                    .append(entityProperty.longitude).toString();
        }

        @Override
        public LatLonRaw convertToEntityProperty(final String databaseValue) {
            if (databaseValue == null) {
                return null;
            }

            // Reverses convertToDatabaseValue by splitting on ";" and parsing the first two parts,
            // so "55.7;37.6" becomes latitude 55.7 and longitude 37.6.
            final String[] parts = databaseValue.split(DIV);
            return new LatLonRaw(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
        }
    }
}
