/*
 * Gson model of a route point with two raw coordinates and an optional work order that nests a
 * service and a service point. Accessors reach through this nullable chain and return null or ""
 * rather than throwing. isComplete combines those checks to decide whether the point is usable: it
 * needs a service id, an active service point and two valid coordinates.
 */
package com.garratro.billet.commonlib.data.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.LatLonRaw;
import com.garratro.billet.commonlib.dd.domain.routes.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoutePoint {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("latlon1")
    public LatLonRaw latlon1;

    @Expose
    @SerializedName("latlon2")
    public LatLonRaw latlon2;

    @Expose
    @SerializedName("deviceNum")
    @Nullable
    public String deviceNum;

    @Expose
    @SerializedName("workOrder")
    @Nullable
    private WorkOrder workOrder;

    public static class WorkOrder {
        @Expose
        @SerializedName("service")
        public Route service;

        @Expose
        @SerializedName("servicePoint")
        private ServicePoint servicePoint;

        public static class ServicePoint {
            @Expose
            @SerializedName("depId")
            private String depId;

            @Expose
            @SerializedName("regId")
            private String regId;

            @Expose
            @SerializedName("name")
            private String name;

            @Expose
            @SerializedName("type")
            private String type;

            @Expose
            @SerializedName("active")
            private boolean active;
        }
    }

    /**
     * getServiceId already checks workOrder, so a null work order fails the first condition. The
     * later conditions short-circuit before any field of a null object is read.
     */
    public boolean isComplete() {
        return getServiceId() != null &&
                workOrder != null &&
                workOrder.servicePoint != null &&
                workOrder.servicePoint.active &&
                latlon1 != null && latlon1.isValid() &&
                latlon2 != null && latlon2.isValid();
    }

    /**
     * Picks the first non-empty value of depId, regId and name. For example, depId "" and regId
     * "R7" give "R7"; with no service point at all the result is "".
     */
    @NonNull
    public String getDisplayName() {
        if (this.workOrder != null && this.workOrder.servicePoint != null) {
            if (!TextUtils.isEmpty(this.workOrder.servicePoint.depId))
                return this.workOrder.servicePoint.depId;
            if (!TextUtils.isEmpty(workOrder.servicePoint.regId))
                return this.workOrder.servicePoint.regId;
            if (!TextUtils.isEmpty(this.workOrder.servicePoint.name))
                return this.workOrder.servicePoint.name;
        }

        return "";
    }

    /**
     * Ids below 1 count as absent, so a service with id 0 gives null, which also makes isComplete
     * false.
     */
    @Nullable
    public Long getServiceId() {
        return (workOrder != null && workOrder.service != null && workOrder.service.id >= 1) ? workOrder.service.id : null;
    }

    @Nullable
    public String getServicePointType() {
        return (workOrder != null && workOrder.servicePoint != null) ? workOrder.servicePoint.type : null;
    }

    /**
     * Returns null, not a default position, when the raw value is missing or fails isValid, so
     * callers must check the result before placing it on a map.
     */
    @Nullable
    public LatLng getLatLon1() {
        if (latlon1 != null && latlon1.isValid()) {
            return latlon1.toLatLng();
        }
        return null;
    }

    @Nullable
    public LatLng getLatLon2() {
        if (latlon2 != null && latlon2.isValid()) {
            return latlon2.toLatLng();
        }
        return null;
    }
}
