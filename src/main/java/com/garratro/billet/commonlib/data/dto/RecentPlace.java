/*
 * Stores named map locations in ObjectBox through BilletApp's box store, in three groups. Recent
 * places have neither isHome nor isWork set; home and work are single entries. Static methods
 * query and change the store directly. addRecentPlace keeps recent places unique by name and caps
 * their number at MAX_PLACE_COUNT. setHomePlace and setWorkPlace delete the old entry before
 * saving a new one.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.google.android.gms.maps.model.LatLng;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;
import java.util.List;

@Entity
public class RecentPlace {
    @Id
    public long id;
    @NonNull
    public String name;
    public long stopId;
    /**
     * Raw coordinates; getLatLng builds a new LatLng from them on each call.
     */
    double lat;
    double lng;
    public boolean isFavorite;

    boolean isHome;
    boolean isWork;

    /**
     * Creation time, fixed when the object is built; the created-order sorts compare it.
     */
    @NonNull
    final Date created;

    private static final int MAX_PLACE_COUNT = 20;

    /**
     * Sets every field, including id and created, which the public constructor leaves to defaults
     * or the clock.
     */
    RecentPlace(long id, @NonNull String name, long stopId, double lat, double lng, boolean isFavorite, boolean isHome, boolean isWork, @NonNull Date created) {
        this.id = id;
        this.name = name;
        this.stopId = stopId;
        this.lat = lat;
        this.lng = lng;
        this.isFavorite = isFavorite;
        this.isHome = isHome;
        this.isWork = isWork;
        this.created = created;
    }

    /**
     * id stays 0, so put stores this as a new object; all three flags start false.
     */
    public RecentPlace(@NonNull String name, @NonNull LatLng latlng, long stopId) {
        created = new Date();
        this.name = name;
        this.lat = latlng.latitude;
        this.lng = latlng.longitude;
        this.stopId = stopId;
    }

    /**
     * Returns null and stores nothing when a recent place with the same name exists; home and work
     * entries are not checked. Places come newest first, so with 20 or more stored, the entries
     * from index 19 on are removed. E.g. with 20 stored, index 19 goes, 19 remain, and the new one
     * makes 20.
     */
    @Nullable
    public static RecentPlace addRecentPlace(@NonNull String name, @NonNull LatLng latlng, long stopId) {
        RecentPlace recentPlace = new RecentPlace(name, latlng, stopId);
        List<RecentPlace> places = RecentPlace.getRecentPlaces(true);
        for (RecentPlace place : places) {
            if (name.equals(place.name)) {
                return null;
            }
        }
        if (places.size() > MAX_PLACE_COUNT - 1) {
            // delete oldest records
            BilletApp.getBoxStore().boxFor(RecentPlace.class).remove(places.subList(MAX_PLACE_COUNT - 1, places.size()));
        }

        BilletApp.getBoxStore().boxFor(RecentPlace.class).put(recentPlace);
        return recentPlace;
    }

    /**
     * Deletes every entry with neither flag set; home and work entries stay.
     */
    public static void removeRecentPlaces() {
        BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isWork, false)
                .and().equal(RecentPlaceEntityInfo.isHome, false)
                .sort((a, b) -> RecentPlace.compareByCreated(a, b))
                .build().remove();
    }

    public static void removeHomePlaces() {
        BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isHome, true)
                .build().remove();
    }

    public static void removeWorkPlaces() {
        BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isWork, true)
                .build().remove();
    }

    /**
     * Recent places only: newest first when createdOrder is true, otherwise favorites before
     * non-favorites.
     */
    @NonNull
    public static List<RecentPlace> getRecentPlaces(boolean createdOrder) {
        return BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isWork, false)
                .and().equal(RecentPlaceEntityInfo.isHome, false)
                .sort((createdOrder) ? (a, b) -> RecentPlace.compareByCreatedDesc(a, b) : (a, b) -> RecentPlace.compareByFavorite(a, b))
                .build().find();
    }

    /**
     * Returns the first stored home entry, or null when none exists.
     */
    @Nullable
    public static RecentPlace getHomePlace() {
        return BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isHome, true)
                .build().findFirst();
    }

    @Nullable
    public static RecentPlace getWorkPlace() {
        return BilletApp.getBoxStore().boxFor(RecentPlace.class)
                .query()
                .equal(RecentPlaceEntityInfo.isWork, true)
                .build().findFirst();
    }


    private static int compareByCreated(RecentPlace a, RecentPlace b) {
        return b.created.compareTo(a.created);
    }

    private static int compareByCreatedDesc(RecentPlace a, RecentPlace b) {
        return b.created.compareTo(a.created);
    }

    /**
     * Maps a favorite to 0 and any other place to 1, so favorites sort first and ties compare
     * equal.
     */
    private static int compareByFavorite(RecentPlace a, RecentPlace b) {
        return Integer.compare(a.isFavorite ? 0 : 1, b.isFavorite ? 0 : 1);
    }

    /**
     * Deleting every home entry first leaves the new one as the only home entry, which
     * getHomePlace then returns.
     */
    @NonNull
    public static RecentPlace setHomePlace(@NonNull String name, @NonNull LatLng latLng, long stopId) {
        removeHomePlaces();
        RecentPlace recentPlace = new RecentPlace(name, latLng, stopId);
        recentPlace.isHome = true;
        BilletApp.getBoxStore().boxFor(RecentPlace.class).put(recentPlace);
        return recentPlace;
    }

    @NonNull
    public static RecentPlace setWorkPlace(@NonNull String name, @NonNull LatLng latLng, long stopId) {
        removeWorkPlaces();
        RecentPlace recentPlace = new RecentPlace(name, latLng, stopId);
        recentPlace.isWork = true;
        BilletApp.getBoxStore().boxFor(RecentPlace.class).put(recentPlace);
        return recentPlace;
    }

    @NonNull
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * put inserts when id is 0 and otherwise overwrites the stored entry with this id.
     */
    public void save() {
        BilletApp.getBoxStore().boxFor(RecentPlace.class).put(this);
    }
}
