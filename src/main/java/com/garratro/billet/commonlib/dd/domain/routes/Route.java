package com.garratro.billet.commonlib.dd.domain.routes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.LatLonRaw;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Маршрут
 */
public class Route {

    /** Идентификатор. */
    @Expose
    @SerializedName("id")
    public long id;

    /** Номер. */
    @Expose
    @SerializedName("shortName")
    public String shortName;

    /** Название. */
    @Expose
    @SerializedName("name")
    public String name;
    /** Описание. */
    @Expose
    @SerializedName("description")
    public String description;

    /** Признак активности. */
    @Expose
    @SerializedName("active")
    public boolean active;

    /** Остановки. */
    @Expose
    @SerializedName("serviceStps")
    @Nullable
    public List<RouteStop> serviceStops;

    @Expose
    @SerializedName("localizationMap")
    @Nullable
    public Map<String, String> localizationMap;

    /**
     * Параметры маршрута.
     * К известным параметрам относятся:
     * 1. seqno - номер маршрута
     * 2. hideForMobile - признак скрытия маршрута
     */
    @Expose
    @SerializedName("params")
    @Nullable
    public Map<String, String> params;

    /** Позиция. */
    @Expose(deserialize = false, serialize = false)
    public int position;

    /**
     * Not serialized. getSortedStops fills it once, so changes to serviceStops after the first
     * call are not reflected.
     */
    @Expose(deserialize = false, serialize = false)
    @Nullable
    private List<RouteStop> cachedStops;

    /** Получает номер маршрута по параметру seqno. */
    public int getSeqno() {
        // Example: "12" gives 12. A missing key, null params, or text such as "12a" fall through
        // to the default.
        try {
            String seqnoValue = params != null ? params.get("seqno") : null;
            if (seqnoValue != null) {
                return Integer.parseInt(seqnoValue);
            }
        } catch (Exception e) {
            // ignore
        }
        // Routes without a usable seqno get the largest int, so they come after every numbered
        // route in an ascending order.
        return Integer.MAX_VALUE;
    }

    /**
     * Возвращает упорядоченный список остановок, у которых указаны координаты.
     *
     * @return не равен null
     */
    @NonNull
    public List<RouteStop> getSortedStops() {
        // Built only on the first call. The cached list itself is returned, so changes a caller
        // makes to it persist for later callers.
        if (cachedStops == null) {
            cachedStops = new ArrayList<>();
            if (serviceStops != null) {
                for (RouteStop stop : serviceStops) {
                    // Stops without valid coordinates are left out.
                    if (RouteStop.isLocated(stop)) {
                        cachedStops.add(stop);
                    }
                }
            }

            // ArrayList.sort is stable, so stops with equal seqno keep their order from
            // serviceStops.
            cachedStops.sort((one, two) -> Integer.compare(one.seqno, two.seqno)); // упорядочиваем список
        }
        return cachedStops;
    }

    /**
     * Определяет, используются ли несколько масок.
     *
     * @return true - используются несколько масок
     * false - одна или ни одной из-за отсутствия точек (координат)
     */
    public boolean hasMultipleMasks() {
        // Only located stops with a non-null mask count. Example: masks 1, 1, 2 give true; masks
        // 1, 1 give false.
        Set<Integer> masks = new HashSet<>();
        if (serviceStops != null) {
            for (RouteStop stop : serviceStops) {
                if (RouteStop.isLocated(stop) && stop.mask != null) {
                    masks.add(stop.mask);
                }
            }
        }
        return masks.size() > 1;
    }

    /**
     * True when any stop's trip point lists this route's id, as a whole decimal number, within
     * finalRouteIds. Stops with a missing point, params or ids are skipped.
     */
    public boolean hasFinalRouteId() {
        if (serviceStops != null) {
            for (RouteStop stop : serviceStops) {
                if (stop.tripPoint == null) { continue; }
                if (stop.tripPoint.params == null) { continue; }
                if (stop.tripPoint.params.finalRouteIds == null) { continue; }
                for (String part : stop.tripPoint.params.finalRouteIds.split("\\D+")) {
                    if (part.equals(id + "")) { return true; }
                }
            }
        }
        return false;
    }

    /**
     * Остановка маршрута.
     */
    public static class RouteStop {

        /** Идентификатор. */
        @Expose
        @SerializedName("id")
        public long id;
        /**
         * Номер в маршруте.
         */
        @Expose
        @SerializedName("seqno")
        public int seqno;

        /** Маска. */
        @Expose
        @SerializedName("mask")
        @Nullable
        public Integer mask;

        /** Координаты. */
        @Expose
        @SerializedName("latlon")
        public LatLonRaw latLon;

        /** Точка остановки. */
        @Expose
        @SerializedName("serviceTripPoint")
        @Nullable
        public StopPoint tripPoint;

        /**
         * A stop counts as located when its latLon is present and LatLonRaw.isValid accepts it.
         */
        static boolean isLocated(RouteStop value) {
            return value.hasValidLatLon();
        }

        private boolean hasValidLatLon() {
            return latLon != null && latLon.isValid();
        }
    }

    /**
     * Точка остановки.
     */
    public static class StopPoint {

        /** Идентификатор точки. */
        @Expose
        @SerializedName("id")
        public long id;

        /** Короткое название точки. */
        @Expose
        @SerializedName("shortName")
        public String shortName;

        /** Наименование точки. */
        @Expose
        @SerializedName("name")
        public String name;

        /** Координаты. */
        @Expose
        @SerializedName("latlon")
        public LatLonRaw latLon;

        /** Признак активности. */
        @Expose
        @SerializedName("active")
        public boolean active;

        /** локализация */
        @Expose
        @SerializedName("localizationMap")
        @Nullable
        public Map<String, String> localizationMap;

        /** Параметры. */
        @Nullable
        @Expose
        @SerializedName("params")
        public RouteParams params;

    }

    /**
     * Параметры {@link StopPoint#params}.
     */
    public static class RouteParams {

        /** Идентификаторы маршрутов, в которые входит эта точка как конечная. */
        @Nullable
        @Expose
        @SerializedName("finalRouteIds")
        public String finalRouteIds;
    }

    /** Проверка скрытия маршрута в мобильном приложении */
    public boolean isHiddenForMobile() {
        // Null params or a missing key means the route is shown.
        String paramValue = (params == null) ? null : params.get("hideForMobile");
        if (paramValue == null) {
            return false;
        }
        // The value is trimmed before comparing: " TRUE " or "1" hide the route, while any other
        // text, such as "yes", leaves it shown.
        return "true".equalsIgnoreCase(paramValue.trim()) || "1".equals(paramValue.trim());
    }
}
