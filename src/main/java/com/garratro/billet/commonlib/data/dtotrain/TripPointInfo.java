/*
 * Gson-mapped trip point with an optional name and an optional service point. The localized name
 * comes from the service point, not from the name field.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import androidx.annotation.Nullable;

public class TripPointInfo {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    @Nullable
    public String name;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("servicePoint")
    @Nullable
    public ServicePointDto servicePoint;

    /**
     * Returns the service point's coach class name for the given locale, or null when servicePoint
     * is absent. It ignores the name field.
     */
    @Nullable
    public String getLocalizedName(String locale) {
        ServicePointDto servicePointDto = this.servicePoint;
        if (servicePointDto != null) {
            return servicePointDto.getCoachClassName(locale);
        }
        return null;
    }
}
